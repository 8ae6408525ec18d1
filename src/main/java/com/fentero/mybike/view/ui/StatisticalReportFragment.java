/*
 * Shows a monthly cost and usage report for the vehicle chosen in MainActivity. onCreate reads the
 * flag and calendar packed by newInstance. onCreateView binds the fragment's views and two
 * IncludeLayout holders, then runs setupViewModel before initView, because initView asks the
 * ReportViewModel for the month tab data. The report LiveData fills the totals, the first group
 * and the second group with its level badge, and the loading LiveData shows or hides a dialog. Tab
 * taps and swipes shift the month tabs through changeTab. The toolbar title opens a vehicle popup,
 * and both a vehicle pick and the current button reload the tabs for today's month.
 */
package com.fentero.mybike.view.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.DrawableUtil;
import com.fentero.mybike.view.ExpandPopupWindow;
import com.fentero.mybike.view.GestureViewGroup;
import com.fentero.mybike.view.adapter.DashboardBikeAdapter;
import com.fentero.mybike.view.adapter.ReportAdapter;
import com.fentero.mybike.viewmodel.ReportViewModel;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Calendar;
import java.util.List;

public class StatisticalReportFragment extends BaseFragment {

    /**
     * Argument keys. KEY_IS_CALENDAR stores a Calendar as a Serializable.
     */
    private static final String KEY_IS_CALENDAR = "KEY_IS_CALENDAR";
    private static final String KEY_IS_CURRENT_MON = "KEY_IS_CURRENT_MON";

    /**
     * Tints for the level badge: red for a negative level, yellow for zero, green for a positive
     * one.
     */
    @BindColor(R.color.colorRed)
    int red;
    @BindColor(R.color.colorGreenHeight)
    int green;
    @BindColor(R.color.colorYellow)
    int yellow;
    /**
     * Icons drawn left of the badge text for the same three level cases.
     */
    @BindDrawable(R.drawable.ic_check_black)
    Drawable goodImg;
    @BindDrawable(R.drawable.ic_trend_flat_black)
    Drawable normalImg;
    @BindDrawable(R.drawable.ic_cancel)
    Drawable poorImg;
    /**
     * Format string that gets the daily average string, or "-", as its only argument.
     */
    @BindString(R.string.format_daily_cost)
    String format_cost;

    @BindView(R.id.toolbar_current_btn)
    TextView toolbarCurrentBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_arrow_img)
    ImageView toolbarArrowImg;
    /**
     * Given a yellow background with only the bottom corners rounded in initView.
     */
    @BindView(R.id.statistical_report_content_layout2)
    GestureViewGroup reportCenterGroupView;
    /**
     * Reports left and right swipes, which initView turns into changeTab calls.
     */
    @BindView(R.id.statistical_report_content_layout)
    GestureViewGroup statisticalReportContentLayout;
    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    /**
     * Dim layer shown only while the vehicle popup is open.
     */
    @BindView(R.id.dim_layout)
    View dimLayout;
    /**
     * Visible only while the app bar is fully expanded.
     */
    @BindView(R.id.report_daily_cost)
    TextView reportDailyCost;
    @BindView(R.id.report_content_total_amount)
    TextView reportContentTotalAmount;
    @BindView(R.id.report_content_lab)
    TextView reportContentLab;
    @BindView(R.id.report_oil_amount)
    AppCompatTextView reportOilAmount;
    @BindView(R.id.report_fix_amount)
    AppCompatTextView reportFixAmount;
    @BindView(R.id.report_wash_amount)
    AppCompatTextView reportWashAmount;
    @BindView(R.id.report_upgrade_amount)
    AppCompatTextView reportUpgradeAmount;
    /**
     * Month tabs laid out in a three-column grid. Index 1 is treated as the centre tab.
     */
    @BindView(R.id.toolbar_tab_rcv)
    RecyclerView toolbarTabRcv;
    @BindView(R.id.report_scroll_view)
    NestedScrollView reportScrollView;
    /**
     * Roots of the two included report groups. onCreateView binds each one into its own
     * IncludeLayout holder.
     */
    @BindView(R.id.report_include1)
    View includeLayout1;
    @BindView(R.id.report_include2)
    View includeLayout2;
    @BindView(R.id.app_bar_layout2)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * View holder for one included report group. The same class serves both groups: value, lab and
     * unit fields without a suffix form the headline row, and suffixes 1 to 5 are the smaller
     * rows. Its fields are filled by StatisticalReportFragment$IncludeLayout_ViewBinding.
     */
    static class IncludeLayout {
        @BindView(R.id.report_group_value1)
        TextView reportGroupValue1;
        @BindView(R.id.report_group_value)
        AppCompatTextView reportGroupValue;
        @BindView(R.id.report_group_value2)
        TextView reportGroupValue2;
        @BindView(R.id.report_group_value3)
        TextView reportGroupValue3;
        @BindView(R.id.report_group_value4)
        TextView reportGroupValue4;
        @BindView(R.id.report_group_value5)
        TextView reportGroupValue5;

        @BindView(R.id.report_group_lab)
        TextView reportGroupLab;
        @BindView(R.id.report_group_lab1)
        TextView reportGroupLab1;
        @BindView(R.id.report_group_lab2)
        TextView reportGroupLab2;
        @BindView(R.id.report_group_lab3)
        TextView reportGroupLab3;
        @BindView(R.id.report_group_lab4)
        TextView reportGroupLab4;
        @BindView(R.id.report_group_lab5)
        TextView reportGroupLab5;

        @BindView(R.id.report_group_unit1)
        TextView reportGroupUnit1;
        @BindView(R.id.report_group_unit)
        TextView reportGroupUnit;
        @BindView(R.id.report_group_unit2)
        TextView reportGroupUnit2;
        @BindView(R.id.report_group_unit3)
        TextView reportGroupUnit3;
        @BindView(R.id.report_group_unit4)
        TextView reportGroupUnit4;
        @BindView(R.id.report_group_unit5)
        TextView reportGroupUnit5;

        @BindView(R.id.line_bottom2)
        View lineBottom2;
        @BindView(R.id.line_bottom)
        View lineBottom;

        /**
         * Level badge. Only the second group's badge is made visible and styled, from the report's
         * fuel level.
         */
        @BindView(R.id.report_group_index)
        TextView reportGroupIndex;
    }

    /**
     * Host activity's support FragmentManager, used by the back button to pop the back stack.
     */
    private FragmentManager fm;
    /**
     * Vehicle popup, replaced each time the title is tapped. The vehicle list's click handler
     * reads it to dismiss the popup.
     */
    private ExpandPopupWindow window;
    private List<Vehicle> vehicles;
    private Calendar currentCalendar;
    private ReportAdapter adapter;
    /**
     * Index into vehicles. It starts from MainActivity's selection and is then changed only here,
     * by popup picks.
     */
    private int selectedVehicle;
    private MainActivity activity;
    private ReportViewModel viewModel;

    /**
     * Created eagerly so both holders exist before ButterKnife fills them in onCreateView.
     */
    private IncludeLayout reportDataFirstGroup = new IncludeLayout();
    private IncludeLayout reportDataSecondGroup = new IncludeLayout();
    /**
     * Stays true when the fragment has no arguments.
     */
    private boolean isCurrentMon = true;

    /**
     * Covers only the fragment's own bindings and is released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Packs the flag and calendar into the arguments Bundle, which the system keeps when it
     * recreates the fragment. onCreate reads them back from there.
     */
    public static StatisticalReportFragment newInstance(boolean isCurrentMon, Calendar calendar) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_CURRENT_MON, isCurrentMon);
        bundle.putSerializable(KEY_IS_CALENDAR, calendar);
        StatisticalReportFragment fragment = new StatisticalReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, currentCalendar stays null and isCurrentMon keeps its default of
        // true.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isCurrentMon = bundle.getBoolean(KEY_IS_CURRENT_MON);
            currentCalendar = (Calendar) bundle.getSerializable(KEY_IS_CALENDAR);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_statistical_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each include is bound to its own holder. Both includes must contain every id the holder
        // requires, including rows the second group hides later.
        ButterKnife.bind(reportDataFirstGroup, includeLayout1);
        ButterKnife.bind(reportDataSecondGroup, includeLayout2);
        // Casting here means the fragment works only when hosted by MainActivity; any other host
        // throws ClassCastException.
        fm = ((MainActivity) mActivity).getSupportFragmentManager();
        // Must come before initView, which calls viewModel to build the tab adapter.
        setupViewModel();
        initView();
        return view;
    }

    private void setupViewModel() {
        // Scoped to this fragment, with the factory supplied by Injection.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(ReportViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // bound TextViews are not touched after onDestroyView.
        viewModel.getReport().observe(getViewLifecycleOwner(), response -> {
            // Null or empty strings fall back to "-" for the totals, counts and fuel values, and
            // to "0" for the four amount fields. For example, an empty cost shows "-", while a
            // null fuel amount shows "0".
            reportContentTotalAmount.setText(
                    response.getCost() != null && !response.getCost().isEmpty() ? response.getCost() : "-"
            );
            reportDailyCost.setText(String.format(format_cost,
                    response.getCost_day_avg() != null && !response.getCost_day_avg().isEmpty() ? response.getCost_day_avg() : "-")
            );
            reportOilAmount.setText(
                    response.getFuel_amount() != null && !response.getFuel_amount().isEmpty() ? response.getFuel_amount() : "0"
            );
            reportFixAmount.setText(
                    response.getFix_amount() != null && !response.getFix_amount().isEmpty() ? response.getFix_amount() : "0"
            );
            reportWashAmount.setText(
                    response.getWash_amount() != null && !response.getWash_amount().isEmpty() ? response.getWash_amount() : "0"
            );
            reportUpgradeAmount.setText(
                    response.getUpgrade_amount() != null && !response.getUpgrade_amount().isEmpty() ? response.getUpgrade_amount() : "0"
            );
            // The first group uses the headline row and all five smaller rows.
            reportDataFirstGroup.reportGroupValue.setText(
                    response.getKm() != null && !response.getKm().isEmpty() ? response.getKm() : "-"
            );
            reportDataFirstGroup.reportGroupValue1.setText(
                    response.getFix_repair_times() != null && !response.getFix_repair_times().isEmpty() ? response.getFix_repair_times() : "-"
            );
            reportDataFirstGroup.reportGroupValue2.setText(
                    response.getFix_maintenance_times() != null && !response.getFix_maintenance_times().isEmpty() ? response.getFix_maintenance_times() : "-"
            );
            reportDataFirstGroup.reportGroupValue3.setText(
                    response.getFuel_times() != null && !response.getFuel_times().isEmpty() ? response.getFuel_times() : "-"
            );
            reportDataFirstGroup.reportGroupValue4.setText(
                    response.getUpgrade_times() != null && !response.getUpgrade_times().isEmpty() ? response.getUpgrade_times() : "-"
            );
            reportDataFirstGroup.reportGroupValue5.setText(
                    response.getWash_times() != null && !response.getWash_times().isEmpty() ? response.getWash_times() : "-"
            );
            // The second group fills only the headline row and rows 1 to 3, because initView hides
            // rows 4 and 5.
            reportDataSecondGroup.reportGroupValue.setText(
                    response.getFuel_avg() != null && !response.getFuel_avg().isEmpty() ? response.getFuel_avg() : "-"
            );
            reportDataSecondGroup.reportGroupValue1.setText(
                    response.getFuel_best() != null && !response.getFuel_best().isEmpty() ? response.getFuel_best() : "-"
            );
            reportDataSecondGroup.reportGroupValue2.setText(
                    response.getFuel_worst() != null && !response.getFuel_worst().isEmpty() ? response.getFuel_worst() : "-"
            );
            reportDataSecondGroup.reportGroupValue3.setText(
                    response.getFuel_use() != null && !response.getFuel_use().isEmpty() ? response.getFuel_use() : "-"
            );
            reportDataSecondGroup.reportGroupIndex.setVisibility(View.VISIBLE);
            // Negative level is poor, zero normal, positive good
            int nLevel = response.getFuel_level();
            // The icon size is 20dp converted to pixels, shared by all three badge cases.
            int size = DisplayUtil.convertDpToPx(mActivity, 20);
            // For example, level -2 gives a red "Poor" badge with white 14sp text, level 0 a
            // yellow "Normal" badge with black 10sp text, and level 3 a green "Good" badge with
            // black 14sp text.
            if (nLevel < 0) {
                // Bounds are set first because setCompoundDrawables draws a drawable with its
                // existing bounds.
                poorImg.setBounds(0, 0, size, size);
                DrawableUtil.changeDrawableColor(reportDataSecondGroup.reportGroupIndex, red);
                reportDataSecondGroup.reportGroupIndex.setTextColor(0xFFFFFFFF);
                reportDataSecondGroup.reportGroupIndex.setText("Poor");
                reportDataSecondGroup.reportGroupIndex.setTextSize(14);
                reportDataSecondGroup.reportGroupIndex.setCompoundDrawables(poorImg, null, null, null);
            } else if (nLevel == 0) {
                normalImg.setBounds(0, 0, size, size);
                DrawableUtil.changeDrawableColor(reportDataSecondGroup.reportGroupIndex, yellow);
                reportDataSecondGroup.reportGroupIndex.setTextColor(0xFF000000);
                reportDataSecondGroup.reportGroupIndex.setText("Normal");
                reportDataSecondGroup.reportGroupIndex.setTextSize(10);
                reportDataSecondGroup.reportGroupIndex.setCompoundDrawables(normalImg, null, null, null);
            } else {
                goodImg.setBounds(0, 0, size, size);
                DrawableUtil.changeDrawableColor(reportDataSecondGroup.reportGroupIndex, green);
                reportDataSecondGroup.reportGroupIndex.setTextColor(0xFF000000);
                reportDataSecondGroup.reportGroupIndex.setText("Good");
                reportDataSecondGroup.reportGroupIndex.setTextSize(14);
                reportDataSecondGroup.reportGroupIndex.setCompoundDrawables(goodImg, null, null, null);
            }
        });
        // Shows the dialog with the bean's text while loading, and dismisses it otherwise.
        viewModel.getShowLoading().observe(getViewLifecycleOwner(), showLoadingBean -> {
            if (showLoadingBean.isShow()) {
                showLoadingDialog(showLoadingBean.getContent());
            } else {
                dismissLoadingDialog();
            }
        });
    }

    private void initView() {
        activity = (MainActivity) mActivity;
        // vehicles must contain the activity's selected index, or get throws
        // IndexOutOfBoundsException.
        selectedVehicle = activity.getBikeSelected();
        vehicles = activity.getVehicleList();
        toolbarTitle.setText(vehicles.get(selectedVehicle).getNikeName());
        toolbarTabRcv.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        toolbarTabRcv.setLayoutManager(manager);
        // Seeds the tabs with the view model's month entries for the selected vehicle around
        // currentCalendar.
        adapter = new ReportAdapter(
                viewModel.getCurrentMonthAdapter(getSelectedVehicleId(), mActivity, currentCalendar)
        );
        toolbarTabRcv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> changeTab(position));
        // A left gesture tag selects tab 0 (one month back). Any other tag selects tab 2 (one
        // month forward).
        statisticalReportContentLayout.setCallback(tag -> {
            if (tag.equals(GestureViewGroup.TAG_GESTURE_L))
                changeTab(0);
            else
                changeTab(2);
        });
        // An offset of 0 means the app bar is fully expanded. Any collapse hides the daily cost
        // with INVISIBLE, which keeps its space so the layout does not jump.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (i == 0) {
                reportDailyCost.setVisibility(View.VISIBLE);
            } else {
                reportDailyCost.setVisibility(View.INVISIBLE);
            }
        });

        // Once setCornerRadii is given, it takes precedence over setCornerRadius. The array pairs
        // run top-left, top-right, bottom-right, bottom-left, so only the bottom corners get a
        // radius of 20px.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ContextCompat.getColor(activity, R.color.colorYellow));
        shape.setCornerRadius(20);
        shape.setCornerRadii(new float[]{0, 0, 0, 0, 20, 20, 20, 20});
        reportCenterGroupView.setBackground(shape);

        // Labels and units are fixed in code. In the first group, unit4 and unit5 keep whatever
        // the layout defines.
        reportDataFirstGroup.reportGroupLab.setText("本月行駛里程數");
        reportDataFirstGroup.reportGroupUnit.setText("Km");
        reportDataFirstGroup.reportGroupLab1.setText("本月維修次數");
        reportDataFirstGroup.reportGroupLab2.setText("本月保養次數");
        reportDataFirstGroup.reportGroupLab3.setText("本月加油次數");
        reportDataFirstGroup.reportGroupLab4.setText("本月升級次數");
        reportDataFirstGroup.reportGroupLab5.setText("本月洗車次數");
        reportDataFirstGroup.reportGroupUnit1.setText("次");
        reportDataFirstGroup.reportGroupUnit2.setText("次");
        reportDataFirstGroup.reportGroupUnit3.setText("次");

        reportDataSecondGroup.reportGroupLab.setText("本月平均油耗");
        reportDataSecondGroup.reportGroupUnit.setText("Km/L");
        reportDataSecondGroup.reportGroupLab1.setText("本月最佳油耗");
        reportDataSecondGroup.reportGroupLab2.setText("本月最差油耗");
        reportDataSecondGroup.reportGroupLab3.setText("本月用油量");
        reportDataSecondGroup.reportGroupUnit1.setText("Km/L");
        reportDataSecondGroup.reportGroupUnit2.setText("Km/L");
        reportDataSecondGroup.reportGroupUnit3.setText("L");
        // The second group uses only four rows. Rows 4 and 5 are set to GONE so they take up no
        // space.
        reportDataSecondGroup.reportGroupLab4.setVisibility(View.GONE);
        reportDataSecondGroup.reportGroupUnit4.setVisibility(View.GONE);
        reportDataSecondGroup.reportGroupValue4.setVisibility(View.GONE);
        reportDataSecondGroup.reportGroupLab5.setVisibility(View.GONE);
        reportDataSecondGroup.reportGroupUnit5.setVisibility(View.GONE);
        reportDataSecondGroup.reportGroupValue5.setVisibility(View.GONE);

    }

    // Selecting a side tab shifts the three-month window one month back or forward
    private void changeTab(int id) {
        // Index 1 is the centre tab, so tapping it changes nothing.
        if (id == 1) return;
        // Marks the tapped side tab as selected and clears the centre tab before the list shifts.
        adapter.setSelect(toolbarTabRcv, id, true);
        adapter.setSelect(toolbarTabRcv, 1, false);
        // The view model returns the entry one month away (-1 or +1). Going back with tabs [A,B,C]
        // inserts P to give [P,A,B,C], then removes index 3 to give [P,A,B]. Going forward appends
        // N to give [A,B,C,N], then removes index 0 to give [B,C,N].
        if (id < 1) {
            adapter.addData(0, viewModel.changeCalendar(-1, getSelectedVehicleId(), mActivity));
            adapter.remove(3);
        } else {
            adapter.addData(3, viewModel.changeCalendar(1, getSelectedVehicleId(), mActivity));
            adapter.remove(0);
        }
    }

    /**
     * Uses the popup-chosen index, so tabs reload for the vehicle currently shown in the title.
     */
    private long getSelectedVehicleId() {
        return vehicles.get(selectedVehicle).getId();
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_current_btn, R.id.toolbar_title})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                fm.popBackStack();
                break;
            case R.id.toolbar_title:
                showVehicleWindow();
                break;
            // Resets the tabs to the current month using today's calendar without a time part, for
            // the selected vehicle.
            case R.id.toolbar_current_btn:
                adapter.replaceData(viewModel.getCurrentMonthAdapter(
                        getSelectedVehicleId(),
                        activity,
                        CalendarUtil.getInstance().getWithOutTimeCalendar()));
                break;
        }
    }

    /**
     * Restyles the toolbar before opening, and the dismiss listener undoes it. The height is 60dp
     * per vehicle, so three vehicles give a popup 180dp tall in pixels.
     */
    private void showVehicleWindow() {
        setToolbarWhenWindowDisplay(true);
        window = new ExpandPopupWindow(activity);
        View view = initVehicleWindowView();
        int height = DisplayUtil.convertDpToPx(activity, 60) * activity.getVehicleList().size();

        window.setContentView(view);
        window.setFocusable(true);
        window.setHeight(height);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background is set together with setOutsideTouchable so that touches
        // outside the popup dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setAnimationView(view, height, 200);
        window.showAsDropDown(toolbar, 0, 0, Gravity.BOTTOM);
        window.setOnDismissListener(() -> setToolbarWhenWindowDisplay(false));
    }

    /**
     * Toggles the arrow icon through Glide, hides the back and current buttons, shows the dim
     * layer and swaps the toolbar colours. The false branch restores the normal look.
     */
    private void setToolbarWhenWindowDisplay(boolean isDisplay) {
        GlideApp.with(this)
                .load(isDisplay ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down_black)
                .into(toolbarArrowImg);

        toolbarBackBtn.setVisibility(isDisplay ? View.INVISIBLE : View.VISIBLE);
        toolbarCurrentBtn.setVisibility(isDisplay ? View.INVISIBLE : View.VISIBLE);
        dimLayout.setVisibility(isDisplay ? View.VISIBLE : View.GONE);

        if (isDisplay) {
            toolbarTitle.setTextColor(0xFFFFFFFF);
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack19));
        } else {
            toolbarTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorBlack1F));
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorYellow));
        }
    }

    private View initVehicleWindowView() {
        // Inflated with a null root because the popup provides the parent when it is shown.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_selected_bike_window, null);
        RecyclerView bikeRecyclerView = view.findViewById(R.id.select_bike_window_rcv);
        bikeRecyclerView.setHasFixedSize(true);
        bikeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DashboardBikeAdapter adapter = new DashboardBikeAdapter(vehicles, activity);
        // Highlights the vehicle now shown in the title.
        adapter.setSelectedIndex(selectedVehicle);
        bikeRecyclerView.setAdapter(adapter);
        // Here the local adapter lists vehicles, while this.adapter is the month-tab adapter. A
        // pick updates the index and title, closes the popup, and reloads the tabs for the current
        // month of the new vehicle.
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            selectedVehicle = i;
            toolbarTitle.setText(vehicles.get(selectedVehicle).getNikeName());
            if (window.isShowing())
                window.dismiss();
            this.adapter.replaceData(viewModel.getCurrentMonthAdapter(
                    getSelectedVehicleId(),
                    activity,
                    CalendarUtil.getInstance().getWithOutTimeCalendar())
            );
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fragment's own bound view fields. The next onCreateView binds them again.
        unbinder.unbind();
    }
}
