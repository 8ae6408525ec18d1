/*
 * Shows the oil-consumption records of one vehicle from the hosting MainActivity's vehicle list,
 * with that vehicle's photo, nickname, brand and product name above a RecyclerView. onCreateView
 * binds the views, sets the title, registers an observer on the view model's records and then
 * builds the adapter that the observer fills. Picking another vehicle in a ListDialog changes
 * selected, redraws the header and asks the view model for that vehicle's records, which come back
 * through the same observer. Tapping a row's header expands or collapses its details, while the
 * row's edit control and the add button hand off to the activity.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.view.adapter.OilRecordAdapter;
import com.fentero.mybike.viewmodel.OilRecordDetailViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OilRecordFragment extends BaseFragment {
    @BindView(R.id.toolbar_left_btn)
    ImageView toolbarLiftBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.choice_bike_img)
    ImageView choiceBikeImg;
    @BindView(R.id.choice_bike_lab)
    TextView choiceBikeLab;
    @BindView(R.id.choice_bike_sub_lab)
    TextView choiceBikeSubLab;
    @BindView(R.id.oil_record_rcv)
    RecyclerView oilRecordRcv;
    @BindView(R.id.oil_record_fab)
    FloatingActionButton oilRecordFab;
    @BindString(R.string.lab_oil_record)
    String title;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields and listeners.
     */
    Unbinder unbinder;
    private MainActivity activity;
    /**
     * Owned by the activity; setBikeGroup, refresh and the dialog all index it with selected, so
     * it must not be empty and selected must stay in range.
     */
    private List<Vehicle> vehicles;
    /**
     * Index into vehicles of the vehicle shown; it starts from the activity's choice and changes
     * only through the dialog callback.
     */
    private int selected;
    private OilRecordAdapter adapter;
    private OilRecordDetailViewModel viewModel;

    /**
     * The argument bundle stays empty, because every piece of state is read from the hosting
     * activity in initView.
     */
    public static OilRecordFragment newInstance() {
        Bundle args = new Bundle();
        OilRecordFragment fragment = new OilRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oil_record, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupTitleBar();
        setViewModel();
        initView();
        return view;
    }

    private void setupTitleBar() {
        toolbarTitle.setText(title);
    }

    private void setViewModel() {
        // Scoped to this fragment, so the same view model instance survives a rebuilt view.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity))
                .get(OilRecordDetailViewModel.class);
        // Tied to the view lifecycle, so an observer added on each onCreateView goes away with its
        // view instead of piling up, and it receives values only once the view is started, after
        // initView has created the adapter.
        viewModel.getRecords().observe(getViewLifecycleOwner(), oilRecords -> {
            // Reverses a copy of the delivered list, so the adapter shows the last delivered
            // record first.
            oilRecords = new ArrayList<>(oilRecords);
            Collections.reverse(oilRecords);
            adapter.replaceData(oilRecords);
        });
    }

    private void initView() {
        // mActivity must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) mActivity;
        vehicles = activity.getVehicleList();
        selected = activity.getBikeSelected();
        setBikeGroup();

        oilRecordRcv.setHasFixedSize(true);
        oilRecordRcv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data, so the empty view shows until the observer calls replaceData.
        adapter = new OilRecordAdapter(null, activity);
        adapter.setEmptyView(createEmptyView());
        oilRecordRcv.setAdapter(adapter);

        // The lambda's adapter parameter hides the field, hence this.adapter inside.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_oil_record_group_top) {
                // The detail group is looked up in the row currently on screen at that position
                // and its visibility flips between VISIBLE and GONE.
                View group = this.adapter.getViewByPosition(oilRecordRcv,
                        position, R.id.item_oil_record_group);
                if (group.getVisibility() == View.GONE) {
                    group.setVisibility(View.VISIBLE);
                } else {
                    group.setVisibility(View.GONE);
                }
            } else if (view.getId() == R.id.item_oil_record_edit) {
                // Passes the clicked record's id so the activity opens that record for editing.
                activity.startEditOilRecord(this.adapter.getItem(position).getId());
            }
        });
    }

    private View createEmptyView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_view, oilRecordRcv, false);
        // The empty view gets a fixed height of 320 dp, converted to pixels for its layout params.
        int height = DisplayUtil.convertDpToPx(mActivity, 320);
        TextView emptyLab = view.findViewById(R.id.empty_lab);
        emptyLab.setText("目前沒有油耗紀錄");
        ImageView emptyImg = view.findViewById(R.id.empty_img);
        Glide.with(this).load(R.drawable.ic_empty2).into(emptyImg);
        // Not null, because inflating with oilRecordRcv as parent and attachToRoot false gives the
        // view layout params from that parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
        return view;
    }

    private void setBikeGroup() {
        // The photo file is keyed by vehicle id; if no such file exists, a default drawable is
        // shown instead.
        File imgFile = PhotoUtil.createVehicleImg(vehicles.get(selected).getId());
        if (FileUtils.isExist(imgFile)) {
            // Disk and memory caching are both skipped, so a photo replaced at the same path shows
            // its new content.
            GlideApp.with(mActivity).load(imgFile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(choiceBikeImg);
        } else {
            GlideApp.with(mActivity).load(R.drawable.bg_circle_bike_selected)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(choiceBikeImg);
        }
        choiceBikeLab.setText(vehicles.get(selected).getNikeName());
        // The subtitle is the brand and product name joined by one space.
        choiceBikeSubLab.setText(vehicles.get(selected).getBrand() + " " + vehicles.get(selected).getProductName());
    }

    @OnClick({R.id.oil_record_fab, R.id.oil_record_selected_bike, R.id.toolbar_left_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.oil_record_fab: {
                if (isFastClick()) activity.startAddOilRecord();
                break;
            }
            case R.id.toolbar_left_btn: {
                if (isFastClick()) activity.getSupportFragmentManager().popBackStack();
                break;
            }
            case R.id.oil_record_selected_bike: {
                FragmentManager fm = activity.getSupportFragmentManager();
                // The tag check stops repeated taps from stacking a second dialog while one is
                // showing; it must match the tag used in createListDialog.
                if (fm.findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    ArrayList<String> items = new ArrayList<>();
                    // Items are added in list order, so the index the dialog returns maps straight
                    // onto selected.
                    for (Vehicle vehicle : vehicles) {
                        items.add(vehicle.getNikeName());
                    }
                    createListDialog(items, "選擇其他愛車", callback);
                }
                break;
            }
        }
    }

    private void createListDialog(ArrayList<String> items, String title, ListDialog.ItemClickCallback callback) {
        ListDialog dialog = ListDialog.newInstance(items, title);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    /**
     * Header and records change together: the image and labels are redrawn and a reload is
     * requested for the newly chosen vehicle.
     */
    private ListDialog.ItemClickCallback callback = new ListDialog.ItemClickCallback() {
        @Override
        public void onClick(String name, int index) {
            selected = index;
            setBikeGroup();
            refresh();
        }
    };

    /**
     * Returns nothing itself; the loaded records reach the adapter through the observer set up in
     * setViewModel.
     */
    void refresh() {
        viewModel.getRecordList(vehicles.get(selected).getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
