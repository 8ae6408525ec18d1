/*
 * Connects Go2PlayStoreDialog to an inflated layout. The constructor finds each view by id, stores
 * it in the dialog's package-visible fields, and installs click listeners that forward to the
 * dialog's onClick. The three clickable views are kept here so that unbind can detach their
 * listeners. unbind is meant to run once after construction: it nulls the dialog's fields and
 * listeners and throws if called again.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class Go2PlayStoreDialog_ViewBinding implements Unbinder {
    private Go2PlayStoreDialog target;

    /**
     * view7f090128 holds the close icon, view7f09012b the decline button and view7f090129 the
     * confirm button, kept so unbind can remove their listeners.
     */
    private View view7f090128;
    private View view7f09012b;
    private View view7f090129;

    public Go2PlayStoreDialog_ViewBinding(final Go2PlayStoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with the quoted description in its message, when the
        // layout lacks the id or the view has a different type.
        target.dialogMessageTitle = Utils.findRequiredViewAsType(source, R.id.dialog_message_title, "field 'dialogMessageTitle'", TextView.class);
        target.dialogMessageContent = Utils.findRequiredViewAsType(source, R.id.dialog_message_content, "field 'dialogMessageContent'", TextView.class);
        // This view is both a field and a click source, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.dialog_message_cancel_btn, "field 'cancelBtn' and method 'onClick'");
        target.cancelBtn = Utils.castView(view, R.id.dialog_message_cancel_btn, "field 'cancelBtn'", ImageView.class);
        view7f090128 = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives in quick
        // succession, so one tap does not dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_message_not_confirm_btn, "field 'notConfirmBtn' and method 'onClick'");
        target.notConfirmBtn = Utils.castView(view, R.id.dialog_message_not_confirm_btn, "field 'notConfirmBtn'", Button.class);
        view7f09012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm button has no field in the dialog, so this binding is its only reference.
        view = Utils.findRequiredView(source, R.id.dialog_message_confirm_btn, "method 'onClick'");
        view7f090129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Go2PlayStoreDialog target = this.target;
        // A null target means unbind already ran. Setting it to null first is what makes a repeat
        // call detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogMessageTitle = null;
        target.dialogMessageContent = null;
        target.cancelBtn = null;
        target.notConfirmBtn = null;

        // Removing the listeners drops the anonymous classes that capture the dialog, so the views
        // no longer reference it.
        view7f090128.setOnClickListener(null);
        view7f090128 = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
        view7f090129.setOnClickListener(null);
        view7f090129 = null;
    }
}
