/*
 * Connects ImgDialog to its inflated layout: the constructor looks up each required view by id and
 * wires the cancel button to ImgDialog.onClick, and unbind undoes all of it once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class ImgDialog_ViewBinding implements Unbinder {
    private ImgDialog target;

    private View view7f090141;

    @UiThread
    public ImgDialog_ViewBinding(ImgDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view has the wrong type,
        // and names the field in the message.
        target.dialogSendTitle = Utils.findRequiredViewAsType(source, R.id.dialog_send_title, "field 'dialogSendTitle'", TextView.class);
        target.dialogSendContent = Utils.findRequiredViewAsType(source, R.id.dialog_send_content, "field 'dialogSendContent'", TextView.class);
        target.dialogSendImg = Utils.findRequiredViewAsType(source, R.id.dialog_send_img, "field 'dialogSendImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dialog_send_cancel_btn, "method 'onClick'");
        view7f090141 = view;
        // The debouncing listener suppresses rapid repeated taps, so one burst of taps does not
        // run onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgDialog target = this.target;
        // Nulling target first makes a second unbind fail fast instead of touching already cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogSendTitle = null;
        target.dialogSendContent = null;
        target.dialogSendImg = null;

        view7f090141.setOnClickListener(null);
        view7f090141 = null;
    }
}
