/*
 * Binds a StepOneFragment to its inflated layout. The constructor finds each required view in the
 * source hierarchy and assigns it to the fragment's fields. It attaches debouncing click listeners
 * to the resend button, the can't-receive-code text and the next button, and all three forward to
 * the fragment's single onClick. Those three views are also kept in this object's fields so that
 * unbind can detach their listeners. unbind then nulls the fragment's fields and throws if it is
 * called a second time.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class StepOneFragment_ViewBinding implements Unbinder {
  private StepOneFragment target;

  /**
   * Holds the resend button only so unbind can remove its listener; the same view is also stored
   * in the fragment's step1ResendBtn field.
   */
  private View view7f090393;

  private View view7f09038f;

  private View view7f090391;

  public StepOneFragment_ViewBinding(final StepOneFragment target, View source) {
    this.target = target;

    View view;
    target.topGroup = Utils.findRequiredView(source, R.id.step1_top, "field 'topGroup'");
    target.step1Img = Utils.findRequiredViewAsType(source, R.id.step1_img, "field 'step1Img'", ImageView.class);
    target.step1Account = Utils.findRequiredViewAsType(source, R.id.step1_account, "field 'step1Account'", EditText.class);
    // The description string only appears in the error ButterKnife reports when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.step1_resend_btn, "field 'step1ResendBtn' and method 'onClick'");
    target.step1ResendBtn = Utils.castView(view, R.id.step1_resend_btn, "field 'step1ResendBtn'", Button.class);
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.step1AuthCode = Utils.findRequiredViewAsType(source, R.id.step1_auth_code, "field 'step1AuthCode'", EditText.class);
    target.step1Pwd = Utils.findRequiredViewAsType(source, R.id.step1_pwd, "field 'step1Pwd'", EditText.class);
    target.step1AgainPwd = Utils.findRequiredViewAsType(source, R.id.step1_again_pwd, "field 'step1AgainPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.step1_cant_receive_auth_code, "field 'step1CantReceiveAuthCode' and method 'onClick'");
    target.step1CantReceiveAuthCode = Utils.castView(view, R.id.step1_cant_receive_auth_code, "field 'step1CantReceiveAuthCode'", TextView.class);
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button is looked up only to receive clicks, so no fragment field is assigned for
    // it.
    view = Utils.findRequiredView(source, R.id.step1_next, "method 'onClick'");
    view7f090391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepOneFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topGroup = null;
    target.step1Img = null;
    target.step1Account = null;
    target.step1ResendBtn = null;
    target.step1AuthCode = null;
    target.step1Pwd = null;
    target.step1AgainPwd = null;
    target.step1CantReceiveAuthCode = null;

    // Removing each listener drops the reference the anonymous listener class holds to the
    // fragment.
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
    view7f090391.setOnClickListener(null);
    view7f090391 = null;
  }
}
