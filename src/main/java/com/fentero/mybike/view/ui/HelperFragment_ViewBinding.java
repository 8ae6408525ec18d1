/*
 * Connects HelperFragment to its inflated layout. The constructor assigns its toolbar and list
 * views by id, routes left toolbar button clicks to its onClick, and reads the title string from
 * the resources of the layout's context. unbind nulls the view fields and the listener but leaves
 * title set, and it throws if called again.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class HelperFragment_ViewBinding implements Unbinder {
    private HelperFragment target;

    /**
     * Holds the left toolbar button so unbind can remove its listener.
     */
    private View view7f0903e7;

    public HelperFragment_ViewBinding(final HelperFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener; it throws, naming the quoted
        // field and method, when the id is missing.
        view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLiftBtn' and method 'onClick'");
        target.toolbarLiftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLiftBtn'", ImageView.class);
        view7f0903e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.helperRcv = Utils.findRequiredViewAsType(source, R.id.helper_rcv, "field 'helperRcv'", RecyclerView.class);

        // The title is resolved through the source view's context, so it follows that context's
        // locale and configuration.
        Context context = source.getContext();
        target.title = context.getResources().getString(R.string.lab_helper);
    }

    @Override
    public void unbind() {
        HelperFragment target = this.target;
        // A null target means unbind already ran; clearing it first is what detects a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLiftBtn = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.helperRcv = null;

        // Removing the listener drops the anonymous class that captures the fragment.
        view7f0903e7.setOnClickListener(null);
        view7f0903e7 = null;
    }
}
