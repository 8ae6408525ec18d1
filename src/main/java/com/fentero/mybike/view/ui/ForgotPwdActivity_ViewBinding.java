/*
 * Binds ForgotPwdActivity's fields to views in its layout, attaches a debounced click listener to
 * each of the four views the activity's onClick handles, and loads the two title strings that
 * initView chooses between. unbind nulls the fields and detaches those listeners, and it works
 * only once per instance.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ForgotPwdActivity target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view7f0901a8;

  private View view7f0903e7;

  private View view7f0901ac;

  private View view7f0901a7;

  @UiThread
  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
    // Uses the window's decor view as the search root, so the views can be found only after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field and method from the description, when the id
    // is absent, so binding never finishes with a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn' and method 'onClick'");
    target.toolbarLeftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", ImageView.class);
    view7f0903e7 = view;
    // All four listeners forward to the single onClick, which switches on the view id; debouncing
    // suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.forgotPwdReciprocal = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_reciprocal, "field 'forgotPwdReciprocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_resend_btn, "field 'forgotPwdResendBtn' and method 'onClick'");
    target.forgotPwdResendBtn = Utils.castView(view, R.id.forgot_pwd_resend_btn, "field 'forgotPwdResendBtn'", Button.class);
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgotPwdAuthCode = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_auth_code, "field 'forgotPwdAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_cant_receive, "field 'forgotPwdCantReceive' and method 'onClick'");
    target.forgotPwdCantReceive = Utils.castView(view, R.id.forgot_pwd_cant_receive, "field 'forgotPwdCantReceive'", TextView.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgotPwdPwd = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_pwd, "field 'forgotPwdPwd'", EditText.class);
    target.forgotPwdAgain = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_again, "field 'forgotPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_confirm_btn, "field 'forgotPwdConfirmBtn' and method 'onClick'");
    target.forgotPwdConfirmBtn = Utils.castView(view, R.id.forgot_pwd_confirm_btn, "field 'forgotPwdConfirmBtn'", Button.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both titles are loaded from the source view's context resources, and initView later shows
    // changeTitle or forgotTitle depending on the mode.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.forgotTitle = res.getString(R.string.lab_forgot_pwd_title);
    target.changeTitle = res.getString(R.string.lab_chang_pwd);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwdActivity target = this.target;
    // Nulling this.target before clearing fields makes a second unbind throw rather than repeat
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.forgotPwdReciprocal = null;
    target.forgotPwdResendBtn = null;
    target.forgotPwdAuthCode = null;
    target.forgotPwdCantReceive = null;
    target.forgotPwdPwd = null;
    target.forgotPwdAgain = null;
    target.forgotPwdConfirmBtn = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes capture.
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
  }
}
