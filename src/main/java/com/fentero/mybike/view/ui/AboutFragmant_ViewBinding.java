/*
 * Connects an AboutFragmant to its inflated views: the constructor looks up the WebView and the
 * cancel button under the given root view and routes cancel-button taps to the fragment's onClick.
 * unbind reverses this exactly once by nulling the field, detaching the listener and dropping the
 * fragment reference, and a second call throws IllegalStateException.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AboutFragmant_ViewBinding implements Unbinder {
    private AboutFragmant target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View view7f120023;

    public AboutFragmant_ViewBinding(AboutFragmant target, View source) {
        this.target = target;

        View view;
        // Lookup fails if the id is missing or the view is not a WebView, and the quoted text
        // names the field in that error.
        target.aboutWeb = Utils.findRequiredViewAsType(source, R.id.about_web, "field 'aboutWeb'", WebView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "method 'onClick'");
        view7f120023 = view;
        // The debouncing listener suppresses rapid repeated taps before onClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragmant target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutWeb = null;

        view7f120023.setOnClickListener(null);
        view7f120023 = null;
    }
}
