/*
 * Connects PreviewImgFragment's photo view, delete button and click handler to views in its
 * inflated layout. Delete and cancel clicks go to target.onClick through
 * DebouncingOnClickListener, and unbind clears the fields and removes both listeners.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PreviewImgFragment_ViewBinding implements Unbinder {
    private PreviewImgFragment target;

    private View view7f0903e4;

    private View view7f0903e0;

    public PreviewImgFragment_ViewBinding(final PreviewImgFragment target, View source) {
        this.target = target;

        View view;
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_del_btn, "field 'toolbarDelBtn' and method 'onClick'");
        target.toolbarDelBtn = Utils.castView(view, R.id.toolbar_del_btn, "field 'toolbarDelBtn'", ImageButton.class);
        view7f0903e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cancel has no field, only the click handler, so it is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "method 'onClick'");
        view7f0903e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PreviewImgFragment target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.toolbarDelBtn = null;

        view7f0903e4.setOnClickListener(null);
        view7f0903e4 = null;
        view7f0903e0.setOnClickListener(null);
        view7f0903e0 = null;
    }
}
