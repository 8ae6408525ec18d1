/*
 * A dialog fragment with one phone field and a confirm and a cancel button. onCreateView inflates
 * the layout and binds the field and both buttons with ButterKnife. Both buttons call onClick:
 * confirm reads the trimmed number, dismisses, then hands the number to the callback set through
 * setCallback, while cancel only dismisses. onDestroyView releases the bindings and calls
 * removeThis with this class.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;

/**
 * Asks for the account's phone number so a verification code can be sent to it.
 */
public class ResendAuthCodeDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_resend_auth_code_phone)
    EditText dialogResendAuthCodePhone;
    /**
     * Set in onCreateView and used once in onDestroyView, so every created view is unbound exactly
     * once.
     */
    private Unbinder unbinder;
    private ConfirmCallback callback;

    public interface ConfirmCallback {
        void onClick(String account);
    }

    public static ResendAuthCodeDialog newInstance() {
        return new ResendAuthCodeDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_resend_auth_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Confirm closes the dialog and hands the number on.
     */
    @OnClick({R.id.dialog_resend_auth_code_confirm_btn, R.id.dialog_resend_auth_code_cancel_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_resend_auth_code_confirm_btn:
                // Trimmed, so spaces around the number are dropped. An empty field still gives an
                // empty string, which is passed on unchanged.
                String account = dialogResendAuthCodePhone.getText().toString().trim();
                // The text is already read into account here, so the dismiss teardown cannot lose
                // it.
                dismiss();
                // With no callback set, confirm only closes the dialog.
                if (callback != null) {
                    callback.onClick(account);
                }
                break;
            case R.id.dialog_resend_auth_code_cancel_btn:
                dismiss();
                break;
        }
    }

    /**
     * The callback is a plain field, so a recreated dialog has none until it is set again.
     */
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
        removeThis(ResendAuthCodeDialog.class);
    }
}
