/*
 * Binds a TeachDialog's ViewPager and PageIndicatorView to its fields and forwards clicks on the
 * cancel button to its onClick. unbind clears these once and throws if called again.
 */
package com.fentero.mybike.view.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.rd.PageIndicatorView;

public class TeachDialog_ViewBinding implements Unbinder {
  private TeachDialog target;

  private View cancelBtnClickView;

  @UiThread
  public TeachDialog_ViewBinding(final TeachDialog target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    // The cancel button has no field in TeachDialog, only a click handler. It is therefore held
    // only in cancelBtnClickView, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dialog_teach_cancel_btn, "method 'onClick'");
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageIndicatorView = null;

    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
