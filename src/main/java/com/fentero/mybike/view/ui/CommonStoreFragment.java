/*
 * Shows the user's saved stores in a RecyclerView fed by CommonStoreViewModel. onCreateView binds
 * the views and sets the title. It then calls setupViewModel, which registers a LiveData observer
 * that pushes each list into the adapter, and then initView, which creates that adapter and asks
 * the view model to load. Tapping an item's edit child opens the edit form with that store's id.
 * The toolbar buttons go back or start the add flow, and refresh() repeats the load request.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.view.adapter.CommonStoreAdapter;
import com.fentero.mybike.viewmodel.CommonStoreViewModel;

public class CommonStoreFragment extends BaseFragment {

    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindString(R.string.lab_common_store)
    String title;
    @BindView(R.id.common_store_rcv)
    RecyclerView commonStoreRcv;
    Unbinder unbinder;

    CommonStoreViewModel viewModel;
    CommonStoreAdapter adapter;

    private MainActivity activity;

    public static CommonStoreFragment newInstance() {
        Bundle args = new Bundle();
        CommonStoreFragment fragment = new CommonStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //生命週期-fragment建立檢視
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_store, container, false);
        unbinder = ButterKnife.bind(this, view);

        //取字串資源R.string.lab_common_store
        toolbarTitle.setText(title);

        //設置view model
        setupViewModel();

        //畫面設置
        initView();

        return view;
    }

    //設置view model
    private void setupViewModel() {
        //透過viewmodel元件取得需要的viewmodel
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(CommonStoreViewModel.class);
        Log.e("viewModel", viewModel.toString() + " ");

        // LiveData only delivers to an observer whose owner is at least STARTED, and the view
        // lifecycle reaches that only after onCreateView returns. So this lambda cannot run before
        // initView has assigned the adapter, even though it is registered first.
        viewModel.getCommonStores().observe(getViewLifecycleOwner(), data -> {
            adapter.replaceData(data);
        });
    }

    //畫面設置
    private void initView() {
        activity = (MainActivity) mActivity;

        // Only the request is made here; the list arrives through the getCommonStores observer
        // registered in setupViewModel.
        viewModel.getCommonStore();

        commonStoreRcv.setHasFixedSize(true);
        commonStoreRcv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with null data, so the empty view set next is what shows until the
        // first replaceData call.
        adapter = new CommonStoreAdapter(null);
        adapter.setEmptyView(createEmptyView());

        //item子view監聽
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_common_store_edit://編輯
                    // Passes the edit tag and the tapped row's store id, which
                    // CustomCommonStoreFragment reads back as KEY_TAG and KEY_ID.
                    activity.startCustomCommonStore(CustomCommonStoreFragment.TAG_CUSTOM_STORE_EDIT, this.adapter.getItem(position).getId());
                    break;
            }
        });

        commonStoreRcv.setAdapter(adapter);
    }

    /**
     * 刷新資料
     */
    void refresh() {
        viewModel.getCommonStore();
    }

    //生成自訂義空view
    private View createEmptyView() {
        // Inflating with the RecyclerView as root but not attaching gives the view layout params
        // from that parent, so getLayoutParams below is not null.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_view, commonStoreRcv, false);

        // Density-dependent height: for example, 320 dp becomes 640 px on a screen with density
        // 2.0.
        int height = DisplayUtil.convertDpToPx(activity, 320);

        TextView emptyLab = emptyView.findViewById(R.id.empty_lab);
        emptyLab.setText("沒有常用車行");

        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = height;
        emptyView.setLayoutParams(params);

        return emptyView;
    }

    //元件點擊監聽
    @OnClick({R.id.toolbar_back_btn,
            R.id.toolbar_add_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_btn://回上一頁
                // Navigation only happens when isFastClick() returns true.
                if (isFastClick()) ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                break;
            case R.id.toolbar_add_btn://新增常用車行
                if (isFastClick()) ((MainActivity) mActivity).startAddCommonStoreStep1();
                break;
        }
    }

}
