/*
 * Shows a list of help entries under one title. The title comes from the arguments; it sets the
 * toolbar text and is passed to HelperViewModel, whose getSubHelpers LiveData fills the
 * RecyclerView adapter. Tapping a row, or calling clickItemPosition from outside, opens the
 * entry's title and URL through MainActivity.startEssay. onCreateView runs the setup in a fixed
 * order: toolbar, then view model, then list. The back arrow pops the host activity's fragment
 * back stack.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.tables.Helper;
import com.fentero.mybike.view.adapter.SubHelperAdapter;
import com.fentero.mybike.viewmodel.HelperViewModel;

public class SubHelperFragment extends BaseFragment {

    /**
     * Argument key for the title, which is used both for display and as the view model query.
     */
    private static String KEY_SUBSTR = "KEY_SUBSTR";

    public static SubHelperFragment newInstance(String title) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_SUBSTR, title);

        SubHelperFragment fragment = new SubHelperFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @BindView(R.id.toolbar_left_btn)
    ImageView toolbarLiftBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.helper_sub_rcv)
    RecyclerView helperSubRcv;
    Unbinder unbinder;

    private MainActivity activity;

    private HelperViewModel viewModel;

    private String title = "";

    private SubHelperAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString without a default returns null if the key is missing, and that null then
            // replaces the "" default of title.
            title = arguments.getString(KEY_SUBSTR);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_helper_sub, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupTitleBar();
        setupViewModel();
        initView();
        return view;
    }

    private void setupTitleBar() {
        toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorGrayEF));
        Glide.with(this).load(R.drawable.ic_arrow_left_black).into(toolbarLiftBtn);
        toolbarTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack1F));
        toolbarTitle.setText(title);
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity))
                .get(HelperViewModel.class);

        // The observer uses adapter, which initView assigns only after this call. This works
        // because LiveData delivers only to an observer whose lifecycle is started, and the view
        // lifecycle starts after onCreateView returns.
        viewModel.getSubHelpers().observe(getViewLifecycleOwner(), subHelpers -> {
            adapter.replaceData(subHelpers);
        });
    }

    private void initView() {
        // The host must be a MainActivity, or this cast throws ClassCastException. The field is
        // later used by the back arrow.
        activity = ((MainActivity)mActivity);
        // Passes the title to the view model; the rows themselves arrive through the getSubHelpers
        // observer registered in setupViewModel.
        viewModel.getSubHelperData(title);

        adapter = new SubHelperAdapter(null);

        helperSubRcv.setHasFixedSize(true);
        helperSubRcv.setLayoutManager(new LinearLayoutManager(mActivity));
        helperSubRcv.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field, so this.adapter is used to fetch the
        // Helper at the tapped position.
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            Helper helper = this.adapter.getItem(position);
            if (helper != null) {
                String title = helper.getTitle();
                String link = helper.getUrl();
                ((MainActivity)mActivity).startEssay(title, link);
            }
        }));
    }

    /**
     * Lets other code open an entry by index. Before initView has run, adapter is null and the
     * call does nothing.
     */
    public void clickItemPosition(int index) {
        if (adapter == null) {
            return;
        }
        Helper helper = adapter.getItem(index);
        if (helper != null) {
            String title = helper.getTitle();
            String link = helper.getUrl();
            ((MainActivity)mActivity).startEssay(title, link);
        }
    }

    @OnClick(R.id.toolbar_left_btn)
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_btn: {
                // The back stack is popped only when isFastClick() returns true.
                if (isFastClick()) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
