/*
 * ButterKnife.bind in ResendAuthCodeDialog.onCreateView creates this. The constructor looks up the
 * phone field and both buttons in the inflated view, and unbind undoes each of these steps.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

/**
 * Binds ResendAuthCodeDialog's phone field and routes both buttons to its onClick.
 */
public class ResendAuthCodeDialog_ViewBinding implements Unbinder {
  private ResendAuthCodeDialog target;

  /**
   * Both buttons are kept so unbind can remove their listeners.
   */
  private View dialogResendAuthCodeConfirmBtnView;
  private View dialogResendAuthCodeCancelBtnView;

  public ResendAuthCodeDialog_ViewBinding(final ResendAuthCodeDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, so dialog_resend_auth_code
    // must contain all three ids.
    target.dialogResendAuthCodePhone = Utils.findRequiredViewAsType(source, R.id.dialog_resend_auth_code_phone, "field 'dialogResendAuthCodePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_resend_auth_code_confirm_btn, "method 'onClick'");
    dialogResendAuthCodeConfirmBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted, so a fast
    // double tap on confirm calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_resend_auth_code_cancel_btn, "method 'onClick'");
    dialogResendAuthCodeCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResendAuthCodeDialog target = this.target;
    // target also acts as the bound flag. It is nulled on the first call, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogResendAuthCodePhone = null;

    // Removing the listeners stops late clicks from reaching a dialog whose field is now null.
    dialogResendAuthCodeConfirmBtnView.setOnClickListener(null);
    dialogResendAuthCodeConfirmBtnView = null;
    dialogResendAuthCodeCancelBtnView.setOnClickListener(null);
    dialogResendAuthCodeCancelBtnView = null;
  }
}
