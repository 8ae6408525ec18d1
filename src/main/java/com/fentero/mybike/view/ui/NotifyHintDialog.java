/*
 * A dialog with a title, a message and confirm and cancel buttons. newInstance stores the title
 * and message in the arguments, and onCreate reads them back. Button labels and callbacks are
 * plain fields set through setters, and the labels only take effect if they are set before
 * onViewCreated applies them. Either button dismisses the dialog and then runs its callback if one
 * is set. When the view is destroyed, the bindings are released and removeThis is called with this
 * class.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;
import com.fentero.mybike.utils.DrawableUtil;

public class NotifyHintDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_notify_title)
    TextView dialogNotifyTitle;

    @BindView(R.id.dialog_notify_content)
    TextView dialogNotifyContent;

    @BindView(R.id.dialog_notify_cancel_btn)
    Button dialogNotifyCancelBtn;

    @BindView(R.id.dialog_notify_check_btn)
    Button dialogNotifyCheckBtn;

    private ConfirmCallback callback;
    private CancelCallback cancelCallback;
    Unbinder unbinder;
    /**
     * The fields start as empty strings. bundle.getString returns null when a key is absent, so
     * title and msg can become null.
     */
    private String title = "";
    private String msg = "";
    /**
     * A null or empty label keeps the text the button has in the layout.
     */
    private String cancelBtnStr = "";
    private String confirmBtnStr = "";

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_MSG = "KEY_MSG";

    /**
     * Only the title and message are carried in the arguments Bundle.
     */
    public static NotifyHintDialog newInstance(String title, String msg) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MSG, msg);
        NotifyHintDialog fragment = new NotifyHintDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            msg = bundle.getString(KEY_MSG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notification, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cancel button and the colorGray82 resource color are passed to
        // DrawableUtil.changeDrawableColor.
        DrawableUtil.changeDrawableColor(dialogNotifyCancelBtn, ContextCompat.getColor(getContext(), R.color.colorGray82));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The labels are applied here, once per view creation. A setter called later does not
        // update a dialog that is already showing.
        dialogNotifyTitle.setText(title);
        dialogNotifyContent.setText(msg);
        if (confirmBtnStr != null && !confirmBtnStr.isEmpty()) {
            dialogNotifyCheckBtn.setText(confirmBtnStr);
        }
        if (cancelBtnStr != null && !cancelBtnStr.isEmpty()) {
            dialogNotifyCancelBtn.setText(cancelBtnStr);
        }
    }

    @OnClick({R.id.dialog_notify_check_btn, R.id.dialog_notify_cancel_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_notify_check_btn:
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does so after this one has been asked to close.
                getDialog().dismiss();
                if (callback != null) {
                    callback.onClick();
                }
                break;

            case R.id.dialog_notify_cancel_btn:
                getDialog().dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onClick();
                }
                break;
        }
    }

    public interface ConfirmCallback {
        void onClick();
    }

    public interface CancelCallback {
        void onClick();
    }

    /**
     * This overload replaces only the confirm callback and keeps any existing cancel callback.
     */
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Either argument may be null, and a null callback makes that button only dismiss the dialog.
     */
    public void setCallback(ConfirmCallback callback, CancelCallback cancelCallback) {
        this.callback = callback;
        this.cancelCallback = cancelCallback;
    }

    public void setCancelBtn(String cancelBtnStr) {
        this.cancelBtnStr = cancelBtnStr;
    }

    public void setConfirmBtn(String confirmBtnStr) {
        this.confirmBtnStr = confirmBtnStr;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        removeThis(NotifyHintDialog.class);
    }
}
