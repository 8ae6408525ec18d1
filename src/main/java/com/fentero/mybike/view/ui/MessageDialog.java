/*
 * Shows a fixed title and message in a dialog fragment. newInstance stores both strings in the
 * arguments, onCreate copies them into fields, and onViewCreated writes them into the views that
 * ButterKnife bound in onCreateView. Both buttons go to one click handler. It dismisses the dialog
 * in both cases and, for confirm, then calls the callback. onDestroyView releases the bindings, so
 * the view fields must not be used after it.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;

/**
 * Dialog with a title and a message. Confirm closes it and runs the callback, if one is set;
 * cancel only closes it.
 */
public class MessageDialog extends BaseDialogFragment {
    /**
     * Argument keys shared by newInstance and onCreate; they must match for the text to reach the
     * views.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_MSG = "KEY_MSG";

    @BindView(R.id.dialog_message_title)
    TextView dialogMessageTitle;
    @BindView(R.id.dialog_message_content)
    TextView dialogMessageContent;
    private Unbinder unbinder;
    /**
     * Stays empty if the dialog has no arguments.
     */
    private String title = "";
    private String msg = "";
    private ConfirmCallback callback;

    public static MessageDialog newInstance(String title, String msg) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MSG, msg);
        MessageDialog fragment = new MessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than from saved state, because fragment arguments survive
        // recreation and these plain fields do not.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(KEY_TITLE);
            msg = args.getString(KEY_MSG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogMessageTitle.setText(title);
        dialogMessageContent.setText(msg);
    }

    @OnClick({R.id.dialog_message_confirm_btn, R.id.dialog_message_cancel_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_message_confirm_btn:
                // Dismiss is requested before the callback runs, so confirm closes the dialog even
                // when no callback is set.
                dismiss();
                if (callback != null) {
                    callback.onClick();
                }
                break;
            case R.id.dialog_message_cancel_btn:
                dismiss();
                break;
        }
    }

    public interface ConfirmCallback {
        void onClick();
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
        // A second unbind throws, so this must run once per created view.
        unbinder.unbind();
        removeThis(MessageDialog.class);
    }
}
