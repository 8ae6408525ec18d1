/*
 * Shows a message dialog with a title, a body, an optional close icon, an optional decline button
 * and a confirm button that this code never hides. newInstance packs the settings into the
 * arguments, onCreate reads them back, and onViewCreated applies them to the views bound in
 * onCreateView. Each button press dismisses the dialog, and confirm or decline is also reported to
 * a ConfirmCallback set through setCallback. The view methods depend on the fragment lifecycle
 * order, because the views exist only between onCreateView and onDestroyView.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;

public class Go2PlayStoreDialog extends BaseDialogFragment {
    /**
     * The values travel in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so the title, message and flags survive a rotation.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_MSG = "KEY_MSG";
    private static final String KEY_CANCEL = "KEY_CANCEL";
    private static final String KEY_NOT_CONFIRM = "KEY_NOT_CONFIRM";

    private String title;
    private String msg;
    /**
     * These defaults stay when there are no arguments, and then both optional buttons are hidden.
     */
    private boolean isCancel = false;
    private boolean isNotConfirm = false;

    @BindView(R.id.dialog_message_title)
    TextView dialogMessageTitle;
    @BindView(R.id.dialog_message_content)
    TextView dialogMessageContent;
    @BindView(R.id.dialog_message_cancel_btn)
    ImageView cancelBtn;
    @BindView(R.id.dialog_message_not_confirm_btn)
    Button notConfirmBtn;
    Unbinder unbinder;

    /**
     * The callback is not in the arguments, so after the system recreates the dialog it is null
     * and the buttons only dismiss until setCallback is called again.
     */
    private ConfirmCallback callback;

    public Go2PlayStoreDialog() {
    }

    /**
     * isCancel controls the close icon and isNoConfirm controls the decline button. For example,
     * newInstance("T", "M", true, false) shows the close icon and hides the decline button.
     */
    public static Go2PlayStoreDialog newInstance(String title, String msg, boolean isCancel, boolean isNoConfirm) {
        Bundle args = new Bundle();

        args.putString(KEY_TITLE, title);
        args.putString(KEY_MSG, msg);
        args.putBoolean(KEY_CANCEL, isCancel);
        args.putBoolean(KEY_NOT_CONFIRM, isNoConfirm);

        Go2PlayStoreDialog fragment = new Go2PlayStoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was built without newInstance, and then the field
        // defaults apply.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            msg = bundle.getString(KEY_MSG);
            isCancel = bundle.getBoolean(KEY_CANCEL);
            isNotConfirm = bundle.getBoolean(KEY_NOT_CONFIRM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_play_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView has bound the views, so the fields are non-null here.
        dialogMessageTitle.setText(title);
        dialogMessageContent.setText(msg);

        // GONE is used rather than INVISIBLE, so a hidden button takes no layout space.
        if (!isCancel) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }

        if (!isNotConfirm) {
            notConfirmBtn.setVisibility(View.GONE);
        } else {
            notConfirmBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.dialog_message_cancel_btn, R.id.dialog_message_not_confirm_btn, R.id.dialog_message_confirm_btn})
    protected void onClick(View view) {
        // The close icon dismisses without calling the callback, so the caller receives neither
        // true nor false. Confirm and decline dismiss even when no callback is set.
        switch (view.getId()) {
            case R.id.dialog_message_cancel_btn:
                getDialog().dismiss();
                break;
            case R.id.dialog_message_confirm_btn:
                if (callback != null) {
                    callback.onClick(true);
                }
                getDialog().dismiss();
                break;
            case R.id.dialog_message_not_confirm_btn:
                if (callback != null) {
                    callback.onClick(false);
                }
                getDialog().dismiss();
                break;
        }
    }


    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners. A second unbind would throw, so this
        // must run once per onCreateView.
        unbinder.unbind();
        removeThis(Go2PlayStoreDialog.class);
    }

    /**
     * Receives true from the confirm button and false from the decline button. The close icon
     * never calls it.
     */
    public interface ConfirmCallback {
        void onClick(boolean isConfirm);
    }

}
