/*
 * Connects LoginActivity's fields and its onClick handler to the views in a root view. The logo
 * and the two text fields are looked up by id. The forgot-password link and the two buttons are
 * also kept in their own fields and given click listeners that forward to target.onClick. unbind
 * nulls every field and removes those listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners after
   * the target's own fields have been nulled.
   */
  private View view7f070081;

  private View view7f07007e;

  private View view7f070080;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'loginLogo'", ImageView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    // findRequiredView keeps the raw view for the listener, and castView then assigns the typed
    // field. The description string names the field and method in the error raised if the view is
    // missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.login_forgot_pwd, "field 'loginForgotPwd' and method 'onClick'");
    target.loginForgotPwd = Utils.castView(view, R.id.login_forgot_pwd, "field 'loginForgotPwd'", TextView.class);
    view7f070081 = view;
    // DebouncingOnClickListener keeps rapid repeated taps from all being delivered to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sign_in_btn, "field 'loginSignInBtn' and method 'onClick'");
    target.loginSignInBtn = Utils.castView(view, R.id.login_sign_in_btn, "field 'loginSignInBtn'", Button.class);
    view7f07007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sign_up_btn, "field 'loginSignUpBtn' and method 'onClick'");
    target.loginSignUpBtn = Utils.castView(view, R.id.login_sign_up_btn, "field 'loginSignUpBtn'", Button.class);
    view7f070080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call, before the
    // listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLogo = null;
    target.loginAccount = null;
    target.loginPwd = null;
    target.loginForgotPwd = null;
    target.loginSignInBtn = null;
    target.loginSignUpBtn = null;

    view7f070081.setOnClickListener(null);
    view7f070081 = null;
    view7f07007e.setOnClickListener(null);
    view7f07007e = null;
    view7f070080.setOnClickListener(null);
    view7f070080 = null;
  }
}
