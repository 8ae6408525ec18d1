/*
 * Assigns ListDialog's title and list fields from the views with matching ids in the source view;
 * Utils.findRequiredViewAsType fails with the given field description if a view is missing or of
 * the wrong type. unbind nulls both fields.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class ListDialog_ViewBinding implements Unbinder {
  private ListDialog target;

  public ListDialog_ViewBinding(ListDialog target, View source) {
    this.target = target;

    target.dialogListTitle = Utils.findRequiredViewAsType(source, R.id.dialog_list_title, "field 'dialogListTitle'", TextView.class);
    target.dialogListRcv = Utils.findRequiredViewAsType(source, R.id.dialog_list_rcv, "field 'dialogListRcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListDialog target = this.target;
    // The target is dropped on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogListTitle = null;
    target.dialogListRcv = null;
  }
}
