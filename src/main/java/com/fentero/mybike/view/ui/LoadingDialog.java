/*
 * Stores its text in the fragment arguments, binds its only view when the view is created, and
 * fills in the text once that view exists. When the view is destroyed it unbinds and calls
 * removeThis.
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
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;

/**
 * Progress dialog with one line of text, shown while a request runs.
 */
public class LoadingDialog extends BaseDialogFragment {
    private static final String KEY_MESSAGE = "KEY_MESSAGE";

    @BindView(R.id.dialog_loading_content)
    TextView dialogLoadingContent;
    private Unbinder unbinder;
    private String message = "";

    /**
     * The message goes into the arguments, which the fragment manager keeps across recreation, so
     * a restored dialog shows the same text.
     */
    public static LoadingDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        LoadingDialog fragment = new LoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getString falls back to an empty text both when the key is missing and when a null
            // was stored.
            message = args.getString(KEY_MESSAGE, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogLoadingContent.setText(message);
    }

    /**
     * Changes the text; also works before the view exists, since the text is kept in the
     * arguments that onCreate reads.
     */
    public void setContent(String message) {
        this.message = message;
        if (getArguments() != null) {
            getArguments().putString(KEY_MESSAGE, message);
        }
        // The view field is null before onCreateView and again after unbind, so at those times the
        // text is only stored.
        if (dialogLoadingContent != null) {
            dialogLoadingContent.setText(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls dialogLoadingContent, which the null check in setContent relies on.
        unbinder.unbind();
        removeThis(LoadingDialog.class);
    }
}
