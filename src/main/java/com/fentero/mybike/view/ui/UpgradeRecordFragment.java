/*
 * Shows the upgrade records of one vehicle picked from MainActivity's vehicle list, with the
 * latest record's date and mileage in a header. onCreateView binds the views, creates the view
 * model and registers its getRecords() observer, then reads the vehicle list and selected index
 * from the activity and builds the list. The observer refills the adapter and header each time the
 * view model emits records, which refresh() requests for the selected vehicle. Picking another
 * vehicle in a ListDialog changes selected, redraws the vehicle header and refreshes; record, FAB
 * and back taps are handed to the activity.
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
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.view.adapter.UpgradeRecordAdapter;
import com.fentero.mybike.viewmodel.UpgradeRecordViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the upgrade records of the vehicle chosen from the activity's vehicle list, newest first,
 * with the latest date and mileage; a tap opens a record, the FAB adds one.
 */
public class UpgradeRecordFragment extends BaseFragment {
    /**
     * The host cast to MainActivity and its vehicle list, both taken once in initView and read by
     * every later step.
     */
    private MainActivity activity;
    private List<Vehicle> vehicles;
    Unbinder unbinder;
    /**
     * Index into vehicles of the shown vehicle; it starts at the activity's getBikeSelected() and
     * is changed here only by the dialog callback, which does not write it back to the activity.
     */
    private int selected;
    private UpgradeRecordViewModel viewModel;
    private UpgradeRecordAdapter adapter;

    @BindView(R.id.upgrade_record_fab)
    FloatingActionButton upgradeRecordFab;
    @BindView(R.id.upgrade_record_rcv)
    RecyclerView upgradeRecordRcv;
    @BindView(R.id.upgrade_record_last_time_value)
    TextView upgradeRecordLastTimeValue;
    @BindView(R.id.upgrade_record_last_mileage_value)
    TextView upgradeRecordLastMileageValue;
    @BindView(R.id.choice_bike_img)
    ImageView choiceBikeImg;
    @BindView(R.id.choice_bike_lab)
    TextView choiceBikeLab;
    @BindView(R.id.choice_bike_sub_lab)
    TextView choiceBikeSubLab;
    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindString(R.string.lab_upgrade_record)
    String title;

    /**
     * The arguments are an empty Bundle, so getArguments() is non-null although nothing is passed.
     */
    public static UpgradeRecordFragment newInstance() {
        UpgradeRecordFragment fragment = new UpgradeRecordFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public UpgradeRecordFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upgrade_record, container, false);
        // unbinder is kept for onDestroyView, which clears the bound fields.
        unbinder = ButterKnife.bind(this, view);
        toolbarTitle.setText(title);
        // setupViewModel runs before initView creates adapter, which its observer uses; this works
        // because LiveData delivers only to a started owner, and the view lifecycle is not started
        // until onCreateView has returned.
        setupViewModel();
        initView();
        return view;
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(UpgradeRecordViewModel.class);
        viewModel.getRecords().observe(getViewLifecycleOwner(), list -> {
            adapter.replaceData(list);
            // The list comes newest first, so its first record is the latest one.
            if (list.size() > 0) {
                upgradeRecordLastTimeValue.setText(list.get(0).getDate());
                // For example a first record with mileage 1400 shows "1400 km".
                upgradeRecordLastMileageValue.setText(list.get(0).getMileage() + " km");
            } else {
                // An empty list resets both header values to a dash, so a vehicle with no records
                // does not keep the previous vehicle's values.
                upgradeRecordLastTimeValue.setText("-");
                upgradeRecordLastMileageValue.setText("-");
            }
        });
    }

    private void initView() {
        // The host must be a MainActivity; any other host fails here with a ClassCastException.
        activity = (MainActivity) mActivity;
        vehicles = activity.getVehicleList();
        selected = activity.getBikeSelected();
        // setBikeGroup reads vehicles.get(selected), so the list must be non-empty and selected in
        // range by this point.
        setBikeGroup();

        upgradeRecordRcv.setHasFixedSize(true);
        upgradeRecordRcv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no data; it stays empty until the observer delivers records.
        adapter = new UpgradeRecordAdapter(null);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener((adapter, view, position) ->
                activity.startEditUpgradeRecord(this.adapter.getItem(position).getId()));
        upgradeRecordRcv.setAdapter(adapter);
    }

    private View createEmptyView() {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_view, upgradeRecordRcv, false);
        TextView textView = emptyView.findViewById(R.id.empty_lab);
        textView.setText("目前沒有改裝升級紀錄");
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        // The empty view's height is fixed at 320 dp, converted to pixels for this display.
        params.height = DisplayUtil.convertDpToPx(activity, 320);
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    /**
     * Loads the selected vehicle's records; they come back through the getRecords() observer.
     */
    void refresh() {
        // selected must be a valid index into vehicles.
        viewModel.getUpgradeRecord(vehicles.get(selected).getId());
    }

    /**
     * The dialog lists the vehicles in order, so its position is a vehicle index.
     */
    private ListDialog.ItemClickCallback callback = (str, position) -> {
        selected = position;
        setBikeGroup();
        refresh();
    };

    /**
     * The FAB and back actions run only when isFastClick() returns true.
     */
    @OnClick({R.id.upgrade_record_fab, R.id.upgrade_record_selected_bike, R.id.toolbar_back_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.upgrade_record_fab:
                if (isFastClick()) {
                    activity.startAddUpgradeRecord();
                }
                break;
            case R.id.upgrade_record_selected_bike:
                // A dialog already shown under the ListDialog tag blocks a second one, so repeated
                // taps on the selector open one dialog.
                Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName());
                if (prev == null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (Vehicle vehicle : vehicles) {
                        list.add(vehicle.getNikeName());
                    }
                    ListDialog listDialog = ListDialog.newInstance(list, "選擇其他愛車");
                    listDialog.setCallback(callback);
                    listDialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
                }
                break;
            case R.id.toolbar_back_btn:
                if (isFastClick()) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    private void setBikeGroup() {
        // The photo is looked for at the file PhotoUtil builds from the vehicle id; when no file
        // exists there the default bike drawable is loaded instead.
        File image = PhotoUtil.createVehicleImg(vehicles.get(selected).getId());
        // Caching is off because a vehicle's photo path is fixed and the photo may be replaced.
        GlideApp.with(mActivity)
                .load(FileUtils.isExist(image) ? image : R.drawable.bg_circle_bike_selected)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(choiceBikeImg);
        choiceBikeLab.setText(vehicles.get(selected).getNikeName());
        // The subtitle is the brand and product name joined by one space.
        choiceBikeSubLab.setText(vehicles.get(selected).getBrand() + " " + vehicles.get(selected).getProductName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the view fields and click listeners; the getRecords observer is tied to
        // the view lifecycle, which is destroyed before this method runs, so it no longer writes
        // to the cleared fields.
        unbinder.unbind();
    }
}
