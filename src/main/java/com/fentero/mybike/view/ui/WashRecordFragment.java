/*
 * Shows the wash records for one vehicle chosen from the list held by MainActivity. A summary
 * header shows the vehicle's picture, name and model plus the first record's date and mileage, and
 * a record list opens the edit screen on tap. onCreateView binds the views, registers the
 * view-model observer, then builds the adapter; the observer fills the list and the summary
 * whenever the records change. Picking another vehicle in a list dialog updates the selected
 * index, redraws the header and asks the view model to load that vehicle's records.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.fentero.mybike.view.adapter.WashRecordAdapter;
import com.fentero.mybike.viewmodel.WashRecordViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WashRecordFragment extends BaseFragment {

    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @BindView(R.id.choice_bike_img)
    ImageView choiceBikeImg;
    @BindView(R.id.choice_bike_lab)
    TextView choiceBikeLab;
    @BindView(R.id.choice_bike_sub_lab)
    TextView choiceBikeSubLab;
    @BindView(R.id.wash_record_last_time)
    TextView washRecordLastTime;
    @BindView(R.id.wash_record_last_time_value)
    TextView washRecordLastTimeValue;
    @BindView(R.id.wash_record_last_mileage)
    TextView washRecordLastMileage;
    @BindView(R.id.wash_record_last_mileage_value)
    TextView washRecordLastMileageValue;
    @BindView(R.id.wash_record_next_date)
    TextView washRecordNextDate;
    @BindView(R.id.wash_record_next_date_value)
    TextView washRecordNextDateValue;
    @BindView(R.id.wash_record_rcv)
    RecyclerView washRecordRcv;
    @BindView(R.id.wash_record_fab)
    FloatingActionButton washRecordFab;

    private WashRecordViewModel viewModel;

    @BindString(R.string.lab_wash_record)
    String title;


    private List<Vehicle> vehicles;
    /**
     * Index into vehicles shared by the header, refresh and the dialog callback; it must stay in
     * range, since setBikeGroup and refresh index the list with it directly.
     */
    private int selected;

    Unbinder unbinder;

    private WashRecordAdapter adapter;

    private MainActivity activity;

    public static WashRecordFragment newInstance() {

        Bundle args = new Bundle();
        WashRecordFragment fragment = new WashRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wash_record, container, false);
        // Must run before anything touches the bound fields below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        toolbarTitle.setText(title);

        // The observer registered here uses adapter, which initView only creates afterwards; this
        // works because LiveData delivers only once its owner is started, which is after
        // onCreateView returns.
        setupViewModel();

        initView();

        return view;
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(WashRecordViewModel.class);

        Log.e("viewModel", viewModel.toString() + " ");

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so it does not write into views that unbind has cleared.
        viewModel.getRecords().observe(getViewLifecycleOwner(), washRecords -> {

            adapter.replaceData(washRecords);

            // The first element feeds the summary; for example, a first record with getKmS() of
            // 1200 shows "1200 km". An empty list resets both values to "-", so a previous
            // vehicle's numbers do not linger.
            if (washRecords.size() > 0) {
                washRecordLastTimeValue.setText(washRecords.get(0).getDate());

                washRecordLastMileageValue.setText(washRecords.get(0).getKmS()+" km");


            } else {
                washRecordLastTimeValue.setText("-");
                washRecordLastMileageValue.setText("-");
            }
        });
    }

    private void initView() {

        // The host must be MainActivity; the vehicle list and selected index are read once here,
        // and afterwards only the dialog callback changes the index.
        activity = (MainActivity) mActivity;
        vehicles = activity.getVehicleList();
        selected = activity.getBikeSelected();

        setBikeGroup();

        washRecordRcv.setHasFixedSize(true);
        washRecordRcv.setLayoutManager(new LinearLayoutManager(activity));

        // Starts with no data; the observer supplies it, and the empty view shows until then or
        // whenever a vehicle has no records.
        adapter = new WashRecordAdapter(null);
        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Passes the id of the adapter's item at the tapped position to the edit screen.
            activity.startEditWashRecord(adapter.getItem(position).getId());
        });
        washRecordRcv.setAdapter(adapter);

        washRecordNextDateValue.setText("-");

    }

    private View createEmptyView() {

        // Inflating against washRecordRcv without attaching gives the view layout params from that
        // parent; the height change below needs them, and without a parent getLayoutParams would
        // return null.
        View empty = LayoutInflater.from(activity).inflate(R.layout.layout_empty_view, washRecordRcv, false);
        //set empty view height
        int height = DisplayUtil.convertDpToPx(activity, 320);


        TextView emptyLab = empty.findViewById(R.id.empty_lab);
        emptyLab.setText("目前沒有洗車紀錄");


        // Fixes the empty view's height at 320dp, converted to pixels for the current display.
        ViewGroup.LayoutParams params = empty.getLayoutParams();
        params.height = height;
        empty.setLayoutParams(params);

        return empty;
    }

    void refresh() {

        // Only requests the load; the list and summary change through the getRecords observer set
        // up in setupViewModel.
        viewModel.getWashRecord(vehicles.get(selected).getId());

    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @OnClick({R.id.toolbar_back_btn, R.id.wash_record_fab, R.id.wash_record_selected_bike})
    protected void onClick(View v) {

        switch (v.getId()) {
            case R.id.toolbar_back_btn:
                // Back and add act only when isFastClick() returns true.
                if (isFastClick())
                    ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                break;

            case R.id.wash_record_fab:
                if (isFastClick())
                    ((MainActivity) mActivity).startAddWashRecord();
                break;

            case R.id.wash_record_selected_bike:

                // Skips opening another dialog while one with the same tag is already in the
                // fragment manager.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName());
                if (fragment == null) {
                    // Names are added in vehicles order, so the position the dialog reports maps
                    // straight back to an index into vehicles.
                    ArrayList<String> list = new ArrayList<>();
                    for (Vehicle vehicle : vehicles) {
                        list.add(vehicle.getNikeName());
                    }
                    createListDialog(list, "選擇其他愛車",callback);
                }
                break;
        }


    }

    private void setBikeGroup() {

        File f = PhotoUtil.createVehicleImg(vehicles.get(selected).getId());

        // Falls back to a default drawable when the vehicle has no stored picture file.
        if (FileUtils.isExist(f)) {

            // Skips both disk and memory caching, so a picture replaced at the same file path is
            // read again instead of being served from Glide's cache.
            GlideApp.with(mActivity)
                    .load(f)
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

    /**
     * Takes the dialog's position as the new selected index, then redraws the header before
     * requesting that vehicle's records.
     */
    private ListDialog.ItemClickCallback callback = new ListDialog.ItemClickCallback() {
        @Override
        public void onClick(String name, int position) {

            selected = position;
            setBikeGroup();
            refresh();
        }
    };


    private void createListDialog(ArrayList<String> list, String title, ListDialog.ItemClickCallback callback) {

        ListDialog dialog = ListDialog.newInstance(list, title);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and detaches their click listeners; this may run only once
        // per bind.
        unbinder.unbind();
    }
}
