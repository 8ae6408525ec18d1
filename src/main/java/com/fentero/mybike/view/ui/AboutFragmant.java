/*
 * Shows a static about page from the app's assets in a WebView and closes itself when the toolbar
 * cancel button is tapped. Views are bound in onCreateView and released in onDestroyView through
 * the Unbinder kept between the two calls.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;

public class AboutFragmant extends BaseFragment {
    /**
     * Set in onCreateView and consumed in onDestroyView; unbinding the same binding twice throws.
     */
    private Unbinder unbinder;
    @BindView(R.id.about_web)
    WebView aboutWeb;

    /**
     * The arguments bundle is empty but is still attached, so the fragment carries a bundle after
     * recreation.
     */
    public static AboutFragmant newInstance() {
        Bundle args = new Bundle();
        AboutFragmant fragment = new AboutFragmant();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_about, container, false);
        unbinder = ButterKnife.bind(this, parentView);
        // This must come after ButterKnife.bind, because aboutWeb stays null until the binding
        // fills it.
        aboutWeb.loadUrl("file:///android_asset/about.html");
        return parentView;
    }

    @OnClick({R.id.toolbar_cancel_btn})
    protected void onClick(final View view) {
        switch (view.getId()) {
            // Closing pops the host's back stack, so it relies on mActivity being a BaseActivity
            // and on this fragment having been added to that back stack.
            case R.id.toolbar_cancel_btn:
                ((BaseActivity)mActivity).getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
