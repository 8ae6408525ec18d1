/*
 * Shows help topics as a grouped list. onCreateView binds the views, sets the toolbar title, gets
 * HelperViewModel and observes its helper groups, then creates the adapter and requests the data.
 * Each update copies the groups into helperList, which the group header decoration and the item
 * click handler both index by position. Tapping an item opens the sub-helper screen for that entry
 * through MainActivity.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.HelperGroup;
import com.fentero.mybike.view.adapter.HelperAdapter;
import com.fentero.mybike.view.decoration.GroupDecoration;
import com.fentero.mybike.viewmodel.HelperViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelperFragment extends BaseFragment {

    @BindView(R.id.toolbar_left_btn)
    ImageView toolbarLiftBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.helper_rcv)
    RecyclerView helperRcv;
    Unbinder unbinder;

    @BindString(R.string.lab_helper)
    String title;
    private HelperAdapter adapter;
    private HelperViewModel viewModel;
    private MainActivity activity;
    /**
     * Mirrors the adapter's data. The decoration and click handler read from it by position, so it
     * must hold the same entries in the same order.
     */
    private List<HelperGroup> helperList = new ArrayList<>();

    public static HelperFragment newInstance() {
        Bundle args = new Bundle();

        HelperFragment fragment = new HelperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HelperFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_helper, container, false);
        unbinder = ButterKnife.bind(this, view);

        // setupViewModel runs before initView creates the adapter. This is safe because LiveData
        // delivers values only once the view lifecycle is started, after onCreateView returns.
        setupToolbar();
        setupViewModel();
        initView();

        return view;
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(HelperViewModel.class);
        viewModel.getHelpers().observe(getViewLifecycleOwner(), new Observer<List<HelperGroup>>() {
            @Override
            public void onChanged(List<HelperGroup> helperGroups) {
                // A null value means no data yet, so another load is requested instead of clearing
                // the list.
                if (helperGroups != null) {
                    helperList.clear();
                    helperList.addAll(helperGroups);
                    adapter.replaceData(helperGroups);
                } else {
                    viewModel.getHelperData();
                }
            }
        });
    }

    private void initView() {
        activity = (MainActivity) mActivity;
        helperRcv.setHasFixedSize(true);
        helperRcv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts empty; the rows arrive through the observer's replaceData.
        adapter = new HelperAdapter(null);
        viewModel.getHelperData();
        // Header text comes from helperList by adapter position, so a position beyond the copied
        // list would fail.
        helperRcv.addItemDecoration(new GroupDecoration(mActivity, new GroupDecoration.GroupCallback() {
            @Override
            public String getGroupStr(int pos) {
                return helperList.get(pos).getGroupName();
            }
        }));
        helperRcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) {
                    // The position is mapped through helperList to find the sub group to open.
                    activity.startSubHelper(helperList.get(position).getSubGroupName());
                }
            }
        });
    }


    private void setupToolbar() {
        toolbarTitle.setText(title);
    }

    @OnClick(R.id.toolbar_left_btn)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_btn:
                if (isFastClick()) {
                    // activity is assigned in initView, so this relies on onCreateView having run.
                    activity.getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
