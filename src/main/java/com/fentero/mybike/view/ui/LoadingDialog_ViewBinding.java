/*
 * Assigns LoadingDialog's content TextView from the source view on construction and nulls it again
 * on unbind. Unbinding twice throws IllegalStateException, because the target reference is cleared
 * the first time.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.dialogLoadingContent = Utils.findRequiredViewAsType(source, R.id.dialog_loading_content, "field 'dialogLoadingContent'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLoadingContent = null;
  }
}
