/*
 * Shows the fix-record history of one vehicle taken from the hosting MainActivity's vehicle list.
 * The screen has a header with the vehicle's photo and names, a list of records, and summaries of
 * the last date and last mileage. onCreateView binds the views, registers a LiveData observer on
 * FixRecordViewModel, and then builds the adapter; the observer fills the adapter and summaries
 * whenever records arrive. Picking another vehicle in a ListDialog updates selected, redraws the
 * header and asks the view model to reload. Taps on a record or the add button go to MainActivity,
 * and back pops the back stack.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.view.adapter.FixRecordAdapter;
import com.fentero.mybike.viewmodel.FixRecordViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FixRecordFragment extends BaseFragment {
    private MainActivity activity;
    private List<Vehicle> vehicles;
    Unbinder unbinder;
    /**
     * Index into vehicles of the bike on display. Every use calls vehicles.get(selected), so the
     * list must be non-empty and the index within bounds.
     */
    private int selected;
    private FixRecordViewModel viewModel;
    private FixRecordAdapter adapter;

    @BindView(R.id.fix_record_fab)
    FloatingActionButton fixRecordFab;

    @BindView(R.id.fix_record_rcv)
    RecyclerView fixRecordRcv;

    @BindView(R.id.fix_record_last_time)
    TextView fixRecordLastTime;
    @BindView(R.id.fix_record_last_time_value)
    TextView fixRecordLastTimeValue;

    @BindView(R.id.fix_record_last_mileage)
    TextView fixRecordLastMileage;
    @BindView(R.id.fix_record_last_mileage_value)
    TextView fixRecordLastMileageValue;

    @BindView(R.id.fix_record_next_date)
    TextView fixRecordNextDate;
    @BindView(R.id.fix_record_next_date_value)
    TextView fixRecordNextDateValue;
    @BindView(R.id.choice_bike_img)
    ImageView choiceBikeImg;

    @BindView(R.id.choice_bike_lab)
    TextView choiceBikeLab;

    @BindView(R.id.choice_bike_sub_lab)
    TextView choiceBikeSubLab;

    @BindString(R.string.lab_fix_record)
    String title;
    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    public static FixRecordFragment newInstance() {
        FixRecordFragment fragment = new FixRecordFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public FixRecordFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fix_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        toolbarTitle.setText(title);
        // setupViewModel runs before initView creates the adapter. This works because LiveData
        // delivers to an observer only once the view lifecycle has started, which is after
        // onCreateView has returned.
        setupViewModel();
        initView();

        return view;
    }

    private void setupViewModel(){
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(FixRecordViewModel.class);

        // The first element of each delivered list supplies the last date and mileage; for
        // example, a first record with mileage 1200 shows "1200 km". An empty list shows "-" in
        // both places.
        viewModel.getRecords().observe(getViewLifecycleOwner(), list -> {
            adapter.replaceData(list);
            if (list.size() > 0) {
                fixRecordLastTimeValue.setText(list.get(0).getDate());
                fixRecordLastMileageValue.setText(list.get(0).getMileage() + " km");
            } else {
                fixRecordLastTimeValue.setText("-");
                fixRecordLastMileageValue.setText("-");
            }
        });
    }

    private void initView(){
        activity = (MainActivity) mActivity;
        vehicles = activity.getVehicleList();
        selected = activity.getBikeSelected();
        setBikeGroup();

        fixRecordRcv.setHasFixedSize(true);
        fixRecordRcv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with null data and shows the empty view until the observer calls
        // replaceData.
        adapter = new FixRecordAdapter(null);
        adapter.setEmptyView(createEmptyView());
        // The lambda's own adapter parameter shadows the field, so this.adapter is used to fetch
        // the clicked record. That record's id goes to MainActivity to open it for editing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            activity.startEditFixRecord(this.adapter.getItem(position).getId());
        });

        fixRecordRcv.setAdapter(adapter);

        fixRecordNextDateValue.setText("-");
    }

    private View createEmptyView(){
        // Inflating with fixRecordRcv as the parent, but not attaching to it, gives the view
        // layout params, so getLayoutParams below is not null.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_view, fixRecordRcv, false);
        // 320 dp is converted to pixels by DisplayUtil and becomes the empty view's fixed height.
        int margin = 320;
        int margin_px = DisplayUtil.convertDpToPx(activity, margin);

        TextView textView = emptyView.findViewById(R.id.empty_lab);
        textView.setText("目前沒有保修紀錄");

        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = margin_px;
        emptyView.setLayoutParams(params);

        return emptyView;
    }

    /**
     * Only requests a load for the selected vehicle's id. The records reach the screen through the
     * getRecords observer, not through a return value.
     */
    void refresh(){
        viewModel.getFixRecord(vehicles.get(selected).getId());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * The dialog position is used directly as an index into vehicles. This holds because the
     * dialog list is built from vehicles in the same order.
     */
    private ListDialog.ItemClickCallback callback = (str, position) -> {
        selected = position;
        setBikeGroup();
        refresh();
    };

    @OnClick({R.id.fix_record_fab, R.id.fix_record_selected_bike, R.id.toolbar_back_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.fix_record_fab:
                if (isFastClick()) {
                    ((MainActivity) mActivity).startAddFixRecord();
                }
                break;
            case R.id.fix_record_selected_bike:
                // Looking up a dialog by the same tag that createListDialog uses keeps a second
                // tap from stacking another picker on top.
                Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName());

                if (prev == null) {
                    ArrayList<String> list = new ArrayList<>();
                    for(Vehicle vehicle : vehicles){
                        list.add(vehicle.getNikeName());
                    }

                    createListDialog(list,  "選擇其他愛車", callback);
                }
                break;
            case R.id.toolbar_back_btn:
                if (isFastClick()) {
                    ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    private void setBikeGroup(){
        // If a photo file exists for this vehicle's id, it is loaded with disk and memory caching
        // both off, so a photo replaced at the same path shows fresh. Otherwise a default drawable
        // is shown.
        File image = PhotoUtil.createVehicleImg(vehicles.get(selected).getId());
        if (FileUtils.isExist(image)) {
            GlideApp.with(mActivity)
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(choiceBikeImg);

        } else {
            GlideApp.with(mActivity)
                    .load(R.drawable.bg_circle_bike_selected)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(choiceBikeImg);
        }

        choiceBikeLab.setText(vehicles.get(selected).getNikeName());
        choiceBikeSubLab.setText(vehicles.get(selected).getBrand() + " " + vehicles.get(selected).getProductName());
    }

    private void createListDialog(ArrayList<String> list, String title, ListDialog.ItemClickCallback callback) {
        ListDialog listDialog = ListDialog.newInstance(list, title);
        listDialog.setCallback(callback);
        listDialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding so the bound view fields are nulled once the fragment's
        // view is gone.
        unbinder.unbind();
    }
}
