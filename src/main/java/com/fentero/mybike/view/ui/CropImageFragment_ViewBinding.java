/*
 * Connects CropImageFragment's crop view and its three toolbar buttons to the inflated layout. The
 * constructor assigns cropImg and gives the back, rotate and check buttons debounced listeners
 * that forward to target.onClick. unbind clears the field and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.fentero.mybike.view.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.isseiaoki.simplecropview.CropImageView;

public class CropImageFragment_ViewBinding implements Unbinder {
  private CropImageFragment target;

  /**
   * Button views are kept only so unbind can remove their listeners; none of them has a field in
   * the fragment.
   */
  private View view7f0903da;

  private View view7f0903eb;

  private View view7f0903e1;

  @UiThread
  public CropImageFragment_ViewBinding(final CropImageFragment target, View source) {
    this.target = target;

    View view;
    // This fails with the quoted field name if the view is missing or is not a CropImageView.
    target.cropImg = Utils.findRequiredViewAsType(source, R.id.crop_img, "field 'cropImg'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "method 'onClick'");
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_rotate_btn, "method 'onClick'");
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "method 'onClick'");
    view7f0903e1 = view;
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
    CropImageFragment target = this.target;
    // Guards against unbinding twice, since target is nulled just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImg = null;

    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
  }
}
