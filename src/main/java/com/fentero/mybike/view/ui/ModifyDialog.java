/*
 * Lets the user edit one string under a title. newInstance packs the title and starting text into
 * the arguments, onCreate copies them into fields, and onViewCreated fills the bound title view
 * and edit field. Confirm passes the dialog itself and the current text to the callback without
 * closing; cancel only dismisses. onDestroyView releases the bindings and then calls removeThis.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Edits one line of text. Confirm hands the text to the callback and leaves the dialog open: the
 * callback dismisses it once the text is accepted.
 */
public class ModifyDialog extends BaseDialogFragment {
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_CONTENT = "KEY_CONTENT";

    @BindView(R.id.dialog_modify_title)
    TextView dialogModifyTitle;
    @BindView(R.id.dialog_modify_content)
    EditText dialogModifyContent;
    private Unbinder unbinder;
    private String title = "";
    private String content = "";
    private ConfirmCallback callback;

    /**
     * The dialog is passed in so the callback can dismiss it after checking the text, or leave it
     * open so the user can correct it.
     */
    public interface ConfirmCallback {
        void onClick(ModifyDialog dialog, String content);
    }

    public static ModifyDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        ModifyDialog fragment = new ModifyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(KEY_TITLE);
            content = args.getString(KEY_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_modify, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogModifyTitle.setText(title);
        dialogModifyContent.setText(content);
        // Places the cursor after the starting text: for "Ann" the selection is 3, so typing
        // appends.
        dialogModifyContent.setSelection(dialogModifyContent.getText().length());
    }

    @OnClick({R.id.dialog_modify_confirm_btn, R.id.dialog_modify_cancel_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_modify_confirm_btn:
                // With no callback set, confirm does nothing and the dialog stays open.
                if (callback != null) {
                    // The text is read at click time, so it holds the user's edits rather than the
                    // starting content.
                    callback.onClick(this, dialogModifyContent.getText().toString());
                }
                break;
            case R.id.dialog_modify_cancel_btn:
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
        // unbind nulls the bound views, so nothing may read dialogModifyContent after this.
        unbinder.unbind();
        removeThis(ModifyDialog.class);
    }
}
