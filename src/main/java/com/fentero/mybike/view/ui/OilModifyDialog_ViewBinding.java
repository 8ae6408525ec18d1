/*
 * Connects OilModifyDialog to its inflated layout. The constructor looks up the two text fields
 * and two buttons by id, stores the fields on the dialog, and gives each of the four views a click
 * listener that forwards to the dialog's onClick. Each view is kept, so unbind can detach the
 * listeners and null out the dialog's fields and its own references, after which a second unbind
 * throws.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class OilModifyDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; null once unbind has run, which is how a repeated unbind is detected.
     */
    private OilModifyDialog target;

    /**
     * Views carrying listeners, kept only so unbind can remove those listeners.
     */
    private View view7f090139;
    private View view7f09013a;
    private View view7f090138;
    private View view7f090130;

    public OilModifyDialog_ViewBinding(final OilModifyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.dialog_oil_modify_company, "field 'dialogOilModifyCompany' and method 'onClick'");
        target.dialogOilModifyCompany = Utils.castView(view, R.id.dialog_oil_modify_company, "field 'dialogOilModifyCompany'", TextView.class);
        view7f090139 = view;
        // A debouncing listener ignores a click that follows too soon after the last one, so a
        // quick double tap opens only one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_oil_modify_product, "field 'dialogOilModifyProduct' and method 'onClick'");
        target.dialogOilModifyProduct = Utils.castView(view, R.id.dialog_oil_modify_product, "field 'dialogOilModifyProduct'", TextView.class);
        view7f09013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The buttons are only wired to onClick; the dialog keeps no field for them.
        view = Utils.findRequiredView(source, R.id.dialog_oil_modify_cancel_btn, "method 'onClick'");
        view7f090138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_modify_confirm_btn, "method 'onClick'");
        view7f090130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field first, so a second call finds null and
        // throws instead of clearing twice.
        OilModifyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogOilModifyCompany = null;
        target.dialogOilModifyProduct = null;

        // Removing each listener drops its reference to the dialog, so the views no longer hold
        // it.
        view7f090139.setOnClickListener(null);
        view7f090139 = null;
        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
        view7f090138.setOnClickListener(null);
        view7f090138 = null;
        view7f090130.setOnClickListener(null);
        view7f090130 = null;
    }
}
