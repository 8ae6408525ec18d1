/*
 * Shows a modal dialog with a title, body text and an image, all passed in as fragment arguments
 * by newInstance and read back in onCreate. Views are bound in onCreateView and filled in
 * onViewCreated, so the arguments are read before the view exists, and onStart then sizes the
 * window. The cancel button dismisses the dialog, and each dismissal reaches onDismiss, which
 * notifies an optional CloseListener.
 */
package com.fentero.mybike.view.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;
import com.fentero.mybike.utils.DisplayUtil;

public class ImgDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_send_title)
    TextView dialogSendTitle;
    @BindView(R.id.dialog_send_content)
    TextView dialogSendContent;
    @BindView(R.id.dialog_send_img)
    ImageView dialogSendImg;
    private Unbinder unbinder;
    private String title;
    private String content;
    private int resid;
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_CONTENT = "KEY_CONTENT";
    private static final String KEY_IMG = "KEY_IMG";
    private CloseListener listener;

    /**
     * Values go into a Bundle rather than fields so they survive the system recreating the
     * fragment.
     */
    public static ImgDialog newInstance(String title, String content, int resid) {

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putInt(KEY_IMG, resid);
        ImgDialog fragment = new ImgDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            if (activity != null) {
                // Width is 90% of the screen width, truncated to int, so a 1080 px screen gives
                // 972 px; height is a fixed 296 dp converted to pixels. Nothing is resized when
                // the activity reference is null.
                window.setLayout((int) (0.9 * DisplayUtil.getPhoneWidth(activity)), DisplayUtil.convertDpToPx(getContext(), 296));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(KEY_TITLE);
            content = args.getString(KEY_CONTENT);
            // A missing image key reads back as 0.
            resid = args.getInt(KEY_IMG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_img, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        dialogSendTitle.setText(title);
        dialogSendContent.setText(content);
        dialogSendImg.setImageResource(resid);
    }

    @OnClick(R.id.dialog_send_cancel_btn)
    protected void onClick() {
        getDialog().dismiss();
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Must be set before the dialog is dismissed for the close callback to fire.
     */
    void setListener(CloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; with none set, dismissal does nothing extra.
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references and the click listener so they no longer point at
        // the destroyed view; a second unbind would throw.
        unbinder.unbind();
        removeThis(ImgDialog.class);
    }
}
