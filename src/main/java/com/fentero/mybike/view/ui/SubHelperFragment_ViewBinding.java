/*
 * Binds a SubHelperFragment's toolbar arrow, title, toolbar and RecyclerView to the fragment's
 * fields by id, and routes arrow clicks to the fragment's onClick. unbind, called once from
 * onDestroyView, nulls those fields and removes the arrow's listener; a second call throws.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class SubHelperFragment_ViewBinding implements Unbinder {
  private SubHelperFragment target;

  private View toolbarLeftBtnClickView;

  @UiThread
  public SubHelperFragment_ViewBinding(final SubHelperFragment target, View source) {
    this.target = target;

    View view;
    // The arrow is both the field toolbarLiftBtn and a click target, so it is found once, cast to
    // ImageView, and kept in toolbarLeftBtnClickView for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLiftBtn' and method 'onClick'");
    target.toolbarLiftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLiftBtn'", ImageView.class);
    toolbarLeftBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Every lookup here throws if its id is absent from the inflated layout, so setup code in
    // onCreateView can use these fields without null checks.
    target.helperSubRcv = Utils.findRequiredViewAsType(source, R.id.helper_sub_rcv, "field 'helperSubRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubHelperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLiftBtn = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.helperSubRcv = null;

    toolbarLeftBtnClickView.setOnClickListener(null);
    toolbarLeftBtnClickView = null;
  }
}
