/*
 * Binds SoftInfoFragment's cancel button and version label from the inflated view and sends
 * debounced cancel-button clicks to target.onClick. unbind clears both fields, detaches the
 * listener, and throws if it is called a second time.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class SoftInfoFragment_ViewBinding implements Unbinder {
  private SoftInfoFragment target;

  private View clickedToolbarCancelBtn;

  public SoftInfoFragment_ViewBinding(final SoftInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn' and method 'onClick'");
    // castView checks that the view already found is an ImageView. The listener is set on the
    // plain View, while the fragment gets the typed reference.
    target.toolbarCancelBtn = Utils.castView(view, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn'", ImageView.class);
    clickedToolbarCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.softInfoVerLab = Utils.findRequiredViewAsType(source, R.id.soft_info_ver_lab, "field 'softInfoVerLab'", TextView.class);
  }

  @Override
  public void unbind() {
    SoftInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCancelBtn = null;
    target.softInfoVerLab = null;

    // Uses the private copy because target.toolbarCancelBtn was nulled just above.
    clickedToolbarCancelBtn.setOnClickListener(null);
    clickedToolbarCancelBtn = null;
  }
}
