/*
 * onCreateView binds the cancel button and version label with ButterKnife, then fills the label by
 * applying format_soft_info_ver to getVersionName. onClick handles only the cancel id, and
 * onDestroyView releases the bindings.
 */
package com.fentero.mybike.view.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;

/**
 * Software information opened from the settings: shows the installed app version. The toolbar
 * cancel button pops the back stack.
 */
public class SoftInfoFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.toolbar_cancel_btn)
    ImageView toolbarCancelBtn;
    @BindView(R.id.soft_info_ver_lab)
    TextView softInfoVerLab;

    public static SoftInfoFragment newInstance() {
        Bundle args = new Bundle();
        SoftInfoFragment fragment = new SoftInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soft_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If the version cannot be read, the label still shows the format, with an empty string
        // where the version would go.
        softInfoVerLab.setText(getString(R.string.format_soft_info_ver, getVersionName()));
        return view;
    }

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    private String getVersionName() {
        try {
            // Looks up this app's own package with flags 0, which is enough for versionName. A
            // null name is turned into "".
            String name = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when the package name is not found. The label then shows no version instead
            // of the screen failing.
            return "";
        }
    }

    @OnClick({R.id.toolbar_cancel_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_cancel_btn:
                ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null until the view is created again.
        unbinder.unbind();
    }
}
