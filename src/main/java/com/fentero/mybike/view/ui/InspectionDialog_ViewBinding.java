/*
 * Binds InspectionDialog to its layout: it fills the btnAlready field and routes clicks from all
 * three buttons to the dialog's single onClick(View), which tells them apart by id. unbind clears
 * the field and detaches every listener, and may run only once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class InspectionDialog_ViewBinding implements Unbinder {
    private InspectionDialog target;

    private View view7f090122;
    private View view7f090133;
    private View view7f090128;

    @UiThread
    public InspectionDialog_ViewBinding(InspectionDialog target, View source) {
        this.target = target;

        View view;
        // The already button is looked up once and used both for the field, after a checked cast
        // to Button, and for its click listener.
        view = Utils.findRequiredView(source, R.id.dialog_already, "field 'btnAlready' and method 'onClick'");
        target.btnAlready = Utils.castView(view, R.id.dialog_already, "field 'btnAlready'", Button.class);
        view7f090122 = view;
        // Each listener passes the clicked view through, and the debouncing wrapper suppresses
        // rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_net_yet, "method 'onClick'");
        view7f090133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_message_cancel_btn, "method 'onClick'");
        view7f090128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAlready = null;

        // Listeners are removed so the views no longer hold a reference back to the dialog.
        view7f090122.setOnClickListener(null);
        view7f090122 = null;
        view7f090133.setOnClickListener(null);
        view7f090133 = null;
        view7f090128.setOnClickListener(null);
        view7f090128 = null;
    }
}
