/*
 * Binds a CustomCommonStoreFragment to its inflated layout. The constructor looks up each required
 * view by id under source, casts it and stores it in the target's fields. It routes clicks on the
 * back, delete and check buttons to target.onClick and reads the add and edit titles from
 * resources. unbind undoes this once by nulling the view fields and detaching the click listeners;
 * it must follow the constructor, and a second call throws.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class CustomCommonStoreFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private CustomCommonStoreFragment target;

    /**
     * The three button views are kept so that unbind can remove their listeners; the check button
     * has no target field, so this class holds the only reference to it.
     */
    private View toolbarBackBtnView;
    private View toolbarDelBtnView;
    private View toolbarCheckBtnView;

    public CustomCommonStoreFragment_ViewBinding(CustomCommonStoreFragment target, View source) {
        this.target = target;

        View view;
        // The description names the field and method, so a missing id raises an error that says
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
        target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
        toolbarBackBtnView = view;
        // DebouncingOnClickListener drops a second click that comes before the first has been
        // handled, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_del_btn, "field 'toolbarDelBtn' and method 'onClick'");
        target.toolbarDelBtn = Utils.castView(view, R.id.toolbar_del_btn, "field 'toolbarDelBtn'", ImageView.class);
        toolbarDelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.customLab = Utils.findRequiredViewAsType(source, R.id.custom_lab, "field 'customLab'", TextView.class);
        target.storeEdit = Utils.findRequiredViewAsType(source, R.id.store_edit, "field 'storeEdit'", EditText.class);
        target.phoneEdit1 = Utils.findRequiredViewAsType(source, R.id.phone_edit_1, "field 'phoneEdit1'", EditText.class);
        target.phoneEdit2 = Utils.findRequiredViewAsType(source, R.id.phone_edit_2, "field 'phoneEdit2'", EditText.class);
        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "method 'onClick'");
        toolbarCheckBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Titles are strings, not views, so unbind leaves them set.
        target.addTitle =  resources.getString(R.string.lab_add_common_store);
        target.editTitle =  resources.getString(R.string.lab_edit_common_store);
    }

    @Override
    public void unbind() {
        CustomCommonStoreFragment target = this.target;
        // A second unbind finds target null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBackBtn = null;
        target.toolbarTitle = null;
        target.toolbarDelBtn = null;
        target.customLab = null;
        target.storeEdit = null;
        target.phoneEdit1 = null;
        target.phoneEdit2 = null;
        target.addressEdit = null;

        // Detaching the listeners lets the anonymous listeners, which hold target, be released
        // with the views.
        toolbarBackBtnView.setOnClickListener(null);
        toolbarBackBtnView = null;
        toolbarDelBtnView.setOnClickListener(null);
        toolbarDelBtnView = null;
        toolbarCheckBtnView.setOnClickListener(null);
        toolbarCheckBtnView = null;
    }
}
