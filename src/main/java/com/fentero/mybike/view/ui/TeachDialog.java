/*
 * A tutorial dialog whose pager shows TeachAdapter's pages, linked to a page indicator.
 * onCreateView binds the views. onViewCreated attaches the adapter and then the indicator, and
 * onStart sizes the window each time the dialog starts. The cancel button dismisses, and
 * onDestroyView unbinds and calls removeThis with this class.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseDialogFragment;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.view.adapter.TeachAdapter;
import com.rd.PageIndicatorView;

/**
 * The tutorial: the pages of Constant.TEACH_IMGS in a pager with a page indicator, closed by its
 * cancel button.
 */
public class TeachDialog extends BaseDialogFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    private Unbinder unbinder;

    public static TeachDialog newInstance() {
        Bundle args = new Bundle();
        TeachDialog fragment = new TeachDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 90% of the screen in both directions, so each page shows whole.
        Window window = getDialog().getWindow();
        // When there is no window or no activity, the size is skipped and the dialog keeps its
        // default size. Example: a 1080 by 1920 screen gives 972 by 1728, with fractions cut off
        // by the int casts.
        if (window != null && activity != null) {
            window.setLayout((int) (0.9 * DisplayUtil.getPhoneWidth(activity)), (int) (0.9 * DisplayUtil.getPhoneHeight(activity)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_teach, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is set before setViewPager, so the indicator is linked to a pager that
        // already has its pages.
        viewPager.setAdapter(new TeachAdapter(activity));
        pageIndicatorView.setViewPager(viewPager);
    }

    @OnClick(R.id.dialog_teach_cancel_btn)
    protected void onClick(View view) {
        // Dismissing tears the view down, which reaches onDestroyView and its unbind and
        // removeThis.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Runs after unbind, on every destroyed view of this dialog.
        removeThis(TeachDialog.class);
    }
}
