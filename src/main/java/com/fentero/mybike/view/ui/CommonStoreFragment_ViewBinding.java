/*
 * Connects CommonStoreFragment's annotated fields and click handler to the views of its inflated
 * layout, and undoes that. The constructor looks up each required view and assigns the back
 * button, title and list fields. It attaches debounced listeners that forward back and add clicks
 * to target.onClick, and loads the title string from resources. unbind clears the fields and
 * listeners and works once only.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class CommonStoreFragment_ViewBinding implements Unbinder {
  private CommonStoreFragment target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view7f0903da;

  private View view7f0903d4;

  @UiThread
  public CommonStoreFragment_ViewBinding(final CommonStoreFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.commonStoreRcv = Utils.findRequiredViewAsType(source, R.id.common_store_rcv, "field 'commonStoreRcv'", RecyclerView.class);
    // The add button has no field in the fragment, so only its listener is wired and remembered.
    view = Utils.findRequiredView(source, R.id.toolbar_add_btn, "method 'onClick'");
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.lab_common_store);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonStoreFragment target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.commonStoreRcv = null;

    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
