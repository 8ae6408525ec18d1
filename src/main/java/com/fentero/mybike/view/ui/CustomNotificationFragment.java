/*
 * Shows the notification settings for the selected bike. The screen has a header with the bike's
 * name, product and picture, four fixed rows that open BasicNotificationFragment with a kind key,
 * an add row, and a list of custom notices kept as JSON in sp and filtered by the current vehicle
 * id. Picking another bike in the drop-down window updates the activity's selection and the
 * header, asks the view model for notices and refilters the list; a MyBikeEvent of type 0 triggers
 * the same refilter. onCreate registers with the bus and onDestroy unregisters.
 */
package com.fentero.mybike.view.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.fentero.mybike.models.CustomNoticeData;
import com.fentero.mybike.models.MyBikeEvent;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.view.ExpandPopupWindow;
import com.fentero.mybike.view.adapter.CustomNoticeAdapter;
import com.fentero.mybike.view.adapter.DashboardBikeAdapter;
import com.fentero.mybike.viewmodel.DashboardViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomNotificationFragment extends BaseFragment{
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar_left_btn) ImageView toolbarLiftBtn;
    @BindView(R.id.dim_layout)
    View dimLayout;

    @BindView(R.id.custom_notification_select_bike)
    View selectBikeGroup;
    @BindView(R.id.custom_notification_group1)
    View custom_notificationGroup1;
    @BindView(R.id.custom_notification_group2)
    View custom_notificationGroup2;
    @BindView(R.id.custom_notification_group3)
    View custom_notificationGroup3;
    @BindView(R.id.custom_notification_group4)
    View custom_notificationGroup4;
    @BindView(R.id.custom_notification_group5)
    View custom_notificationGroup5;

    /**
     * Plain holder that ButterKnife.bind fills from the header group view in onCreateView; its
     * fields stay null until then.
     */
    static class SelectBikeLayout {
        @BindView(R.id.layout_select_bike_name)
        TextView selectBikeName;
        @BindView(R.id.layout_select_bike_product)
        TextView selectBikeProduct;
        @BindView(R.id.layout_select_bike_img)
        ImageView selectBikeImg;
    }

    /**
     * One class serves the four fixed rows; each instance below is bound to a different group
     * view, so the same ids resolve to different rows.
     */
    static class BasicNotificationLayout {
        @BindView(R.id.basic_notification_lab)
        TextView basicNotificationLab;
        @BindView(R.id.basic_notification_btn)
        ImageView basicNotificationEdit;
    }

    static class AddNotificationLayout {
        @BindView(R.id.add_notification_lab)
        TextView addNotificationLab;
        @BindView(R.id.add_notification_btn)
        ImageView addNotificationEdit;
    }

    /**
     * These are created with the fragment but filled only by the binds in onCreateView, so any use
     * before that sees null views.
     */
    private SelectBikeLayout selectBikeLayout = new SelectBikeLayout();
    private BasicNotificationLayout oilNotificationLayout= new BasicNotificationLayout();
    private BasicNotificationLayout injectionNotificationLayout = new BasicNotificationLayout();
    private BasicNotificationLayout transmissionNotificationLayout = new BasicNotificationLayout();
    private BasicNotificationLayout backTireNotificationLayout = new BasicNotificationLayout();
    private AddNotificationLayout addNotificationLayout = new AddNotificationLayout();

    @BindString(R.string.lab_custom_notification_title) String title;
    @BindString(R.string.lab_about) String aboutLab;
    @BindString(R.string.lab_custom_notification_basic_oil) String oilNotificationLab;
    @BindString(R.string.lab_custom_notification_basic_injection) String injectionNotificationLab;
    @BindString(R.string.lab_custom_notification_basic_transmission) String transmissionNotificationLab;
    @BindString(R.string.lab_custom_notification_basic_back_tire) String backTireNotificationLab;
    @BindString(R.string.lab_add_custom_notification) String addNotificationLab;
    @BindString(R.string.lab_software_info) String softwareInfoLab;

    /**
     * Vehicle id used to filter custom notices; it stays 0 when the activity has no vehicles, so
     * only notices stored with vid 0 match.
     */
    private long currentVid ;
    private MainActivity activity;
    /**
     * A new window is made on each bike-selector tap, and the item click handler reads this field
     * to dismiss whichever window is current.
     */
    private ExpandPopupWindow bikeWindow;
    private RecyclerView customNoticeListRcv;
    /**
     * This same list instance is handed to customNoticeAdapter, so it is cleared and refilled in
     * place and the adapter is told to redraw rather than being given a new list.
     */
    private List<CustomNoticeData> customNoticeDataList;
    private CustomNoticeAdapter customNoticeAdapter;

    Unbinder unbinder;
    private EventBus mEventBus;
    private DashboardViewModel viewModel;

    public static CustomNotificationFragment newInstance() {
        Bundle args = new Bundle();
        CustomNotificationFragment fragment = new CustomNotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread, so it can update the adapter directly; for example, stored notices
     * with vid 5, 7 and 5 and a currentVid of 5 leave two entries.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(MyBikeEvent event){
        // type 0: the stored custom notices changed, reload those of the current bike
        if(event.getType() == 0){
            customNoticeDataList.clear();
            // An empty stored string skips both the parsing and the adapter notification.
            if(sp.getCustomNotice().length() != 0) {
                List<CustomNoticeData> customNoticeDataList1 = GsonUtil.toNoHeaderList(sp.getCustomNotice(), CustomNoticeData.class);
                for (CustomNoticeData customNoticeData : customNoticeDataList1) {
                    if (customNoticeData.getVid() == currentVid)
                        customNoticeDataList.add(customNoticeData);
                }
                customNoticeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus is looked up once per instance, and register pairs with unregister in onDestroy,
        // so both follow the fragment's lifetime rather than its view's.
        if (mEventBus == null) {
            mEventBus = EventBus.getDefault();
        }
        mEventBus.register(this);

        // The provider is keyed to this fragment, so the DashboardViewModel survives view
        // recreation; the factory comes from Injection with the host activity.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity))
                .get(DashboardViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_notification, container, false);
        // The fragment's own bind must come first, because it fills selectBikeGroup and the group
        // views that the row binds below use as roots.
        unbinder = ButterKnife.bind(this, rootView);
        // Only the fragment's unbinder is kept, so onDestroyView clears the fragment's fields
        // while the row holders keep their view references.
        ButterKnife.bind(selectBikeLayout, selectBikeGroup);
        ButterKnife.bind(oilNotificationLayout, custom_notificationGroup1);
        ButterKnife.bind(injectionNotificationLayout, custom_notificationGroup2);
        ButterKnife.bind(transmissionNotificationLayout, custom_notificationGroup3);
        ButterKnife.bind(backTireNotificationLayout, custom_notificationGroup4);
        ButterKnife.bind(addNotificationLayout, custom_notificationGroup5);

        // initView assigns activity, which the layout manager and adapter below need, so it must
        // run before them.
        setupToolbar();
        initView();

        customNoticeListRcv = rootView.findViewById(R.id.custom_notification_rcv);
        customNoticeListRcv.setHasFixedSize(true);
        customNoticeListRcv.setLayoutManager(new LinearLayoutManager(activity));
        // Taken only when the vehicle list is not empty, as in initView.
        if (activity.getVehicleList().size() > 0) {
            currentVid = activity.getVehicleList().get(activity.getBikeSelected()).getId();
        }
        customNoticeDataList = new ArrayList<>();
        if(sp.getCustomNotice().length() != 0) {
            List<CustomNoticeData> customNoticeDataList1 = GsonUtil.toNoHeaderList(sp.getCustomNotice(), CustomNoticeData.class);
            for (CustomNoticeData customNoticeData : customNoticeDataList1) {
                if (customNoticeData.getVid() == currentVid)
                    customNoticeDataList.add(customNoticeData);
            }
        }
        customNoticeAdapter = new CustomNoticeAdapter(customNoticeDataList, activity);
        customNoticeListRcv.setAdapter(customNoticeAdapter);
        // Opens the advanced page for the tapped notice; position indexes the same filtered list
        // that the adapter shows.
        customNoticeAdapter.setOnItemClickListener((adapter, view, position) ->
                openFragmentPage(AdvancedNotificationFragment.newInstance(customNoticeDataList.get(position)), AdvancedNotificationFragment.class.getSimpleName()));
        return rootView;
    }

    private void setupToolbar() {
        toolbarTitle.setText(title);
        // Pops the top back-stack entry only when isFastClick returns true.
        toolbarLiftBtn.setOnClickListener(view1 -> {
            if (isFastClick())
                ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
        });
    }

    private void initView() {
        // The vehicle list and the selected index below both come from this MainActivity cast.
        activity = (MainActivity) mActivity;
        oilNotificationLayout.basicNotificationLab.setText(oilNotificationLab);
        injectionNotificationLayout.basicNotificationLab.setText(injectionNotificationLab);
        transmissionNotificationLayout.basicNotificationLab.setText(transmissionNotificationLab);
        backTireNotificationLayout.basicNotificationLab.setText(backTireNotificationLab);
        addNotificationLayout.addNotificationLab.setText(addNotificationLab);

        List<Vehicle> vehicleList = activity.getVehicleList();
        // With no vehicles, the header keeps its layout defaults.
        if (vehicleList.size() > 0) {
            setProgressInfo(vehicleList.get(activity.getBikeSelected()));
        }

    }

    /**
     * The four fixed rows share BasicNotificationFragment and differ only in the key string; the
     * add row and the bike header are handled separately.
     */
    @OnClick({R.id.custom_notification_group1, R.id.custom_notification_group2, R.id.custom_notification_group3,
            R.id.custom_notification_group4, R.id.custom_notification_group5, R.id.custom_notification_select_bike})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.custom_notification_group1:
                openFragmentPage(BasicNotificationFragment.newInstance("oil"), BasicNotificationFragment.class.getSimpleName());
                break;
            case R.id.custom_notification_group2:
                openFragmentPage(BasicNotificationFragment.newInstance("injection"), BasicNotificationFragment.class.getSimpleName());
                break;
            case R.id.custom_notification_group3:
                openFragmentPage(BasicNotificationFragment.newInstance("transmission"), BasicNotificationFragment.class.getSimpleName());
                break;
            case R.id.custom_notification_group4:
                openFragmentPage(BasicNotificationFragment.newInstance("back_tire"), BasicNotificationFragment.class.getSimpleName());
                break;
            case R.id.custom_notification_group5:
                // Custom notices are capped at three per bike: with a list size of 2 the add page
                // opens, and with 3 or more a MessageDialog is shown and no page opens.
                if(customNoticeDataList.size()>= 3){
                    MessageDialog messageDialog = MessageDialog.newInstance("提示",
                            "自訂通知上限為3個");
                    messageDialog.show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
                }else
                    openFragmentPage(AdvancedNotificationFragment.newInstance(), AdvancedNotificationFragment.class.getSimpleName());
                break;
            case R.id.custom_notification_select_bike:
                createBikeListWindow();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields bound in onCreateView; the next onCreateView binds them again.
        unbinder.unbind();
    }

    private void createBikeListWindow(){
        // The toolbar is darkened while the window is open and reset in the dismiss listener
        // below.
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack19));

        bikeWindow = new ExpandPopupWindow(activity);
        View v  = initBikeListView();
        // The window height is one 60 dp row per vehicle; for example, if 60 dp converts to 180
        // px, three vehicles give 540 px.
        int expandHeight = DisplayUtil.convertDpToPx(activity,60) * activity.getVehicleList().size();
        bikeWindow.setContentView(v);
        bikeWindow.setFocusable(true);
        bikeWindow.setHeight(expandHeight);
        bikeWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        bikeWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, with a transparent background and outside touch enabled, so a tap outside
        // closes the window and fires the dismiss listener.
        bikeWindow.setOutsideTouchable(true);
        bikeWindow.setAnimationView(v, expandHeight, 300);
        bikeWindow.showAsDropDown(toolbar, 0, 0,Gravity.BOTTOM);
        // The dim layer is shown here and hidden only by the dismiss listener.
        dimLayout.setVisibility(View.VISIBLE);

        bikeWindow.setOnDismissListener(() -> {
            dimLayout.setVisibility(View.GONE);
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack25));
        });
    }

    private View initBikeListView(){
        // Inflated without a parent because the popup window becomes its container.
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_selected_bike_window, null);
        RecyclerView bikeListRcv = v.findViewById(R.id.select_bike_window_rcv);
        bikeListRcv.setHasFixedSize(true);
        bikeListRcv.setLayoutManager(new LinearLayoutManager(activity));

        DashboardBikeAdapter bikeAdapter = new DashboardBikeAdapter(activity.getVehicleList(), activity);
        // Passes the activity's current selection index to the adapter before it is attached.
        bikeAdapter.setSelectedIndex(activity.getBikeSelected());
        bikeListRcv.setAdapter(bikeAdapter);
        bikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Written to the activity first, so that initView and onCreateView use this bike when
            // the view is rebuilt.
            activity.setBikeSelected(position);
            // getMaxKmS is a string; a value that Float.parseFloat cannot read throws
            // NumberFormatException here, before the header, window and list are updated.
            MainActivity.currentMiles = Float.parseFloat(bikeAdapter.getData().get(position).getMaxKmS());

            setProgressInfo(bikeAdapter.getData().get(position));
            if (bikeWindow.isShowing()) {
                bikeWindow.dismiss();
            }
            // A failure in getNotice is printed and swallowed, so the notice list below still
            // switches to the new bike.
            try {
                viewModel.getNotice(getContext(), bikeAdapter.getData().get(position));
            }catch (Exception e){
                e.printStackTrace();
            }

            // currentVid must change before the refilter, which keeps only notices whose vid
            // equals it.
            currentVid = bikeAdapter.getData().get(position).getId();
            customNoticeDataList.clear();
            if(sp.getCustomNotice().length() != 0) {
                List<CustomNoticeData> customNoticeDataList1 = GsonUtil.toNoHeaderList(sp.getCustomNotice(), CustomNoticeData.class);
                for (CustomNoticeData customNoticeData : customNoticeDataList1) {
                    if (customNoticeData.getVid() == currentVid)
                        customNoticeDataList.add(customNoticeData);
                }
                customNoticeAdapter.notifyDataSetChanged();
            }
        });
        return v;
    }

    private void setProgressInfo(Vehicle vehicle){
        selectBikeLayout.selectBikeName.setText(vehicle.getNikeName());
        selectBikeLayout.selectBikeProduct.setText(vehicle.getBrand()+ " " + vehicle.getProductName());

        // An id of 0 skips the image load and leaves whatever picture the view already shows.
        if (vehicle.getId() != 0) {
            Uri vehicleImgUri = PhotoUtil.getVehicleImgUri(vehicle.getId());
            // Without a stored photo uri, the default bike drawable is loaded instead.
            if(vehicleImgUri != null) {
                // Disk and memory caches are bypassed, so each load reads the uri again and picks
                // up a new photo saved at the same uri.
                GlideApp.with(this)
                        .load(vehicleImgUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(selectBikeLayout.selectBikeImg);
            }else{
                GlideApp.with(this)
                        .load(R.drawable.bg_circle_bike_selected)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(selectBikeLayout.selectBikeImg);
            }
        }
    }

    /**
     * Adds the page on top in main_frame_layout rather than replacing, so this fragment stays
     * beneath and the back-stack entry lets a pop remove the new page; every call here passes the
     * class's simple name as the tag.
     */
    public  void openFragmentPage(Fragment fragmentName, String tag){
        FragmentTransaction transaction =  activity.getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.add(R.id.main_frame_layout, fragmentName, tag);
        transaction.commit();
    }
}
