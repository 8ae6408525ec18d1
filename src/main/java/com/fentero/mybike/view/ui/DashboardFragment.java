/*
 * Builds the home dashboard for the selected bike. Bound views show the fuel price and its trend,
 * fuel statistics, a medal, seven countdown bars for insurance, exhaust inspection and
 * mileage-based maintenance, and a list of the user's custom reminders for that bike. Data flows
 * from DashboardViewModel LiveData into the observers set up in setViewModel; that method must run
 * before initView, which already asks the view model for gas prices. refresh and bike selection
 * both call setProgressInfo, which requests dashboard info. Its observer fills the bars and uses
 * flags kept in the preference store sp to decide whether to raise a notification or schedule an
 * alarm. Two popups, one for fuel prices and one for bike selection, drop below the toolbar, and
 * whether the oil popup is null also decides whether several toolbar clicks act.
 */
package com.fentero.mybike.view.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseApplication;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.core.receiver.DueDateAlarmReceiver;
import com.fentero.mybike.core.receiver.TimeAlarmReceiver;
import com.fentero.mybike.models.CustomNoticeData;
import com.fentero.mybike.models.tables.Gas;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.service.MessageIntentService;
import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.DrawableUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.utils.JumpNumberUtil;
import com.fentero.mybike.view.ExpandPopupWindow;
import com.fentero.mybike.view.adapter.CustomNoticeProgressAdapter;
import com.fentero.mybike.view.adapter.DashboardBikeAdapter;
import com.fentero.mybike.view.adapter.OilDetailAdapter;
import com.fentero.mybike.viewmodel.DashboardViewModel;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import me.trojx.dancingnumber.DancingNumberView;

public class DashboardFragment extends BaseFragment {

  @BindView(R.id.dim_layout)
  View dimLayout;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.toolbar_bg)
  ImageView toolbarBg;
  @BindView(R.id.toolbar_menu_btn)
  ImageView toolbarMenuBtn;
  @BindView(R.id.toolbar_arrow_img)
  ImageView toolbarArrowImg;
  @BindView(R.id.toolbar_notify_btn)
  ImageView toolbarNotifyBtn;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar_notify_point)
  View toolbarNotifyPoint;
  @BindView(R.id.dashboard_mileage_lab)
  TextView dashboardMileageLab;
  @BindView(R.id.dashboard_status_bar1)
  View dashboardStatusBar1;
  @BindView(R.id.dashboard_last_oil_consumption)
  AppCompatTextView dashboardLastOilConsumption;
  @BindView(R.id.dashboard_status_bar2)
  View dashboardStatusBar2;
  @BindView(R.id.dashboard_avg_oil_consumption)
  TextView dashboardAvgOilConsumption;
  @BindView(R.id.dashboard_status_bar3)
  View dashboardStatusBar3;
  @BindView(R.id.dashboard_last_oil_capacity)
  AppCompatTextView dashboardLastOilCapacity;
  @BindView(R.id.dashboard_medal_img)
  ImageView dashboardMedalImg;
  @BindView(R.id.dashboard_medal_lab)
  TextView dashboardMedalLab;
  @BindView(R.id.dashboard_oil_price)
  DancingNumberView dashboardOilPrice;
  @BindView(R.id.dashboard_oil_lab)
  TextView dashboardOilLab;
  @BindView(R.id.dashboard_oil_lab2)
  TextView dashboardOilLab2;
  @BindView(R.id.dashboard_oil_indicator)
  TextView dashboardOilIndicator;
  /**
   * Each progress group is an included layout. onCreateView binds one IncludeProgress holder to
   * each group, and the group numbers do not follow the field order: group1 is oil, group2 the
   * rear tire, group5 inspection, and group6 and group7 insurance.
   */
  @BindView(R.id.dashboard_progress_group1)
  View progressGroup1;
  @BindView(R.id.dashboard_progress_group2)
  View progressGroup2;
  @BindView(R.id.dashboard_progress_group3)
  View progressGroup3;
  @BindView(R.id.dashboard_progress_group4)
  View progressGroup4;
  @BindView(R.id.dashboard_progress_group5)
  View progressGroup5;
  @BindView(R.id.dashboard_progress_group6)
  View progressGroup6;
  @BindView(R.id.dashboard_progress_group7)
  View progressGroup7;

  @BindView(R.id.dashboard_fab_menu)
  FloatingActionMenu dashboardFabMenu;
  @BindView(R.id.dashboard_fab_fix)
  FloatingActionButton dashboardFabFix;
  @BindView(R.id.dashboard_fab_oil)
  FloatingActionButton dashboardFabOil;
  @BindView(R.id.dashboard_kanban)
  TextView dashboardKanban;
  @BindView(R.id.dashboard_bg4)
  View dashboardBg4;

  //各進度條繫結
  static class IncludeProgress {

    @BindView(R.id.dashboard_due_date_lab)
    TextView dashboardDueDateLab;
    @BindView(R.id.dashboard_due_date_value)
    TextView dashboardDueDateValue;
    @BindView(R.id.dashboard_progress_bar)
    ProgressBar dashboardProgressBar;
    @BindView(R.id.dashboard_progress_bar_lab)
    TextView dashboardProgressBarLab;
  }

  //   強制险進度條
  private IncludeProgress insuranceProgress = new IncludeProgress();
  //   任意险進度條
  private IncludeProgress insuranceAllProgress = new IncludeProgress();
  //   排氣檢驗進度條
  private IncludeProgress vehicleProgress = new IncludeProgress();
  //   機油進度條
  private IncludeProgress maintenanceProgress = new IncludeProgress();
  //   噴油系統清洗進度條
  private IncludeProgress injectionProgress = new IncludeProgress();
  //   傳動系統保養進度條
  private IncludeProgress transmissionProgress = new IncludeProgress();
  //   輪胎更換進度條
  private IncludeProgress backTireProgress = new IncludeProgress();

  /**
   * Views inside the oil popup. They are looked up each time initOilDetailView inflates it, and
   * updateSelectedOilDetail writes to them, so they must be set before it runs.
   */
  private TextView detail_price;
  private TextView detail_product;
  private ImageView detail_trend_img;

  //popupWindow
  private ExpandPopupWindow bikeWindow;
  /**
   * Non-null only while the fuel price popup exists. dismissOilWindow resets it to null, and the
   * menu, notify and title clicks test it to decide whether they act.
   */
  private ExpandPopupWindow oilWindow;

  /**
   * Colors shared by the fuel status bars, their texts and the oil price trend chip.
   */
  @BindColor(R.color.colorGreenHeight)
  int green;
  @BindColor(R.color.colorRed)
  int red;
  @BindColor(R.color.colorYellow)
  int yellow;
  @BindDrawable(R.drawable.ic_trend_up_white)
  Drawable ic_up;
  @BindDrawable(R.drawable.ic_trend_down_black)
  Drawable ic_down;
  @BindDrawable(R.drawable.ic_trend_flat_black)
  Drawable ic_flat;

  @BindString(R.string.format_cpc_lab)
  String cpcFormat;
  @BindString(R.string.format_fpcc_lab)
  String fpccFormat;
  /**
   * Pool that randomKanban picks a sentence from. It must not be empty, since Random.nextInt(0)
   * throws IllegalArgumentException.
   */
  @BindArray(R.array.kanban_array)
  String[] kanban_array;

  private DashboardViewModel viewModel;

  //油價資料
  private List<Gas> gases = new ArrayList<>();

  Unbinder unbinder;
  /**
   * Oil index read from preferences by setDashboardOilData. That method reads gases.get(index),
   * while initOilDetailView matches gas ids against index + 1, so the two views agree only when
   * each gas id equals its list position plus one.
   */
  private int index;
  /**
   * Id of the vehicle whose dashboard info arrived last. Custom notices are filtered by this id.
   */
  private long currentVid;

  //油價趨勢圖示大小
  private int size_20px;

  /**
   * Host activity, cast from mActivity in onCreateView. The cast throws ClassCastException if the
   * fragment is attached to anything other than MainActivity.
   */
  private MainActivity activity;

  /**
   * Custom notices of the current vehicle. The list is rebuilt on every dashboard update and
   * handed to a new adapter.
   */
  private List<CustomNoticeData> customNoticeProgressList;
  private CustomNoticeProgressAdapter customNoticeProgressAdapter;
  private RecyclerView customNoticeProgressRcv;

  public static DashboardFragment newInstance() {
    Bundle args = new Bundle();

    DashboardFragment fragment = new DashboardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
    // The fragment's own fields are bound first, so the progress group views exist before each
    // holder below is bound into its group.
    unbinder = ButterKnife.bind(this, view);
    // This pairing decides where each countdown appears. onClick picks its action by group id, so
    // pairing a different holder with a group moves the bar but not the click action.
    ButterKnife.bind(maintenanceProgress, progressGroup1);
    ButterKnife.bind(backTireProgress, progressGroup2);
    ButterKnife.bind(injectionProgress, progressGroup3);
    ButterKnife.bind(transmissionProgress, progressGroup4);
    ButterKnife.bind(vehicleProgress, progressGroup5);
    ButterKnife.bind(insuranceProgress, progressGroup6);
    ButterKnife.bind(insuranceAllProgress, progressGroup7);

    activity = (MainActivity) mActivity;

    // Marks all four mileage notifications as already sent. The observer notifies only while a
    // flag is false, so opening the dashboard does not raise them by itself.
    sp.setChangeOilPush(true);
    sp.setInjectionCleanPush(true);
    sp.setTransmissionPush(true);
    sp.setBackTirePush(true);

    // Order matters: setViewModel creates viewModel, which initView then uses to call
    // getAllGasPrice.
    setTitleBar();
    setViewModel();
    initView();
    // The LiveData observers dispatch only once the view lifecycle is started, after this method
    // returns, so this recycler is configured before the dashboard observer sets its adapter.
    customNoticeProgressRcv = view.findViewById(R.id.dashboard_recyclerView);
    customNoticeProgressRcv.setHasFixedSize(true);
    customNoticeProgressRcv.setLayoutManager(new LinearLayoutManager(activity));
    return view;
  }

  //設置ToolbarView
  private void setTitleBar() {
    // While the oil popup is showing, the menu button closes it instead of opening the drawer.
    // With no popup shown, the drawer opens and the following dismissOilWindow call does nothing.
    toolbarMenuBtn.setOnClickListener(view -> {
      if (oilWindow != null && !oilWindow.isShowing()) {
        activity.openDrawer();
      } else if (oilWindow == null) {
        activity.openDrawer();
      }
      dismissOilWindow();
    });
  }

  private void setViewModel() {
    // The view model is scoped to this fragment and built by the factory from Injection.
    viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity))
        .get(DashboardViewModel.class);
    // Replaces the cached gas list and redraws the price. setDashboardOilData indexes into gases,
    // so the response must contain the stored oil index.
    viewModel.getGases().observe(getViewLifecycleOwner(), response -> {
      gases.clear();
      gases.addAll(response);
      setDashboardOilData();
    });
    // Runs on each dashboard info result, a map of keyed values. The casts unbox Integer or Float
    // entries and throw ClassCastException if a key holds another type. Keys cast without a null
    // check, such as FUEL_COLOR, VOLUME_COLOR and MEDAL, must be present, or unboxing throws
    // NullPointerException.
    viewModel.getDashboardInfo().observe(getViewLifecycleOwner(), response -> {
      // The vehicle is taken from the activity's current selection, not from the response, so that
      // selection must still match the vehicle this info was requested for.
      MainActivity.currentNickName = activity.getVehicleList().get(activity.getBikeSelected())
          .getNikeName();
      currentVid = activity.getVehicleList().get(activity.getBikeSelected()).getId();

      //自訂提醒在此push
      customNoticeProgressList = new ArrayList<>();
      // The stored JSON holds custom notices for all vehicles. Only entries whose vid matches
      // currentVid are listed and checked for reminders. When nothing is stored, the recycler
      // keeps whatever adapter it had.
      if (sp.getCustomNotice().length() != 0) {
        List<CustomNoticeData> customNoticeList = GsonUtil
            .toNoHeaderList(sp.getCustomNotice(), CustomNoticeData.class);
        for (CustomNoticeData data : customNoticeList) {
          if (data.getVid() == currentVid) {
            customNoticeProgressList.add(data);
            Log.e("LOG", "getType" + data.getType());
            Log.e("LOG", "getShouldPush" + data.getShouldPush());
            Log.e("LOG",
                "getMaxKm" + activity.getVehicleList().get(activity.getBikeSelected()).getMaxKmS());
            // Type 2 reminds by elapsed days and type 1 by mileage. Notices of other types are
            // listed but trigger nothing.
            switch (data.getType()) {
              case 2:
                //依日期推播
                //第一步算出日期差距cycle
                switch (data.getCycle()) {
                  // Cycle length in days: code 1 counts 365-day years, 2 counts 30-day months, 3
                  // weeks and 4 single days, so code 2 with set_time 3 gives 90. For any other
                  // code the field cycle keeps its value from the previous notice, or its initial
                  // 7.
                  case 1:
                    cycle = 365 * data.getSet_time();
                    break;
                  case 2:
                    cycle = 30 * data.getSet_time();
                    break;
                  case 3:
                    cycle = 7 * data.getSet_time();
                    break;
                  case 4:
                    cycle = data.getSet_time();
                    break;
                }
                // value is the number of days left in the current cycle. With cycle 90 and an
                // absolute day offset of 180, 180 % 90 = 0, so value is 90; that equals cycle and
                // the push branch is taken. At 181 value is 89 and the notice is re-armed. A
                // one-day cycle is fixed at value 1.
                if (cycle == 1) {
                  value = 1;
                } else {
                  value = cycle - Math.abs(getProgressValue(getDate(data.getStart_date()))) % cycle;
                }
                Log.e("LOG", "getLastPushDate" + data.getLastPushDate());
                Log.e("LOG", "getDate" + getDate(Calendar.getInstance().getTimeInMillis()));
                //如果提醒間隔剛好等於自己所設定的期限      且 逾期日期大於0      且 可以推播      則開始推播
                //或者週期為1天，需限制一天只推播一次
                if ((value == cycle && data.getShouldPush() && Math
                    .abs(getProgressValue(getDate(data.getStart_date()))) > 0) || (cycle == 1 && (
                    data.getLastPushDate() == null || !data.getLastPushDate()
                        .equals(getDate(Calendar.getInstance().getTimeInMillis()))))) {
                  // The alarm is scheduled on a new thread using ba, request code 1, and the
                  // CalendarUtil calendar set to hour 12 and minute 0. Every date-based custom
                  // notice uses request code 1, the same code the re-arm branch cancels.
                  new Thread() {
                    @Override
                    public void run() {
                      Intent timeReceiverTent = new Intent(ba, TimeAlarmReceiver.class);
                      timeReceiverTent
                          .putExtra("TITLE", data.getNickName() + " 的" + data.getTitle() + "已到期");
                      timeReceiverTent.putExtra("CONTENT", "請留意更換的日期");
                      timeReceiverTent.putExtra("TYPE", 5);
                      Calendar calendar = CalendarUtil.getInstance().getWithOutTimeCalendar();
                      calendar.set(Calendar.HOUR_OF_DAY, 12);
                      calendar.set(Calendar.MINUTE, 0);
                      AlarmUtil
                          .setReminder(ba, TimeAlarmReceiver.class, calendar, 1, timeReceiverTent);
                    }
                  }.start();
                  //可以推播變false
                  data.setShouldPush(false);
                  //紀錄推播日期
                  data.setLastPushDate(getDate(Calendar.getInstance().getTimeInMillis()));
                  // The notice is disarmed and stamped with today's date before being persisted,
                  // so the same boundary or day does not fire twice.
                  setShouldPush(data);
                } else if (value < cycle) {
                  //當提醒間隔小於自己所設定的期限，將可以推播變true
                  if (!anyPushedToday(customNoticeList)) {
                    // The shared alarm is cancelled only if no stored notice, for any vehicle, was
                    // pushed today. This keeps a notice that re-arms from cancelling an alarm that
                    // another notice set today.
                    AlarmUtil.cancelReminder(ba, TimeAlarmReceiver.class, 1);
                  }
                  // Inside a cycle the notice is re-armed and persisted on every update, even when
                  // it was already armed.
                  data.setShouldPush(true);
                  setShouldPush(data);
                }
                break;
              // Mileage left until the next change. With change_mileage 1000, a start of 500 and a
              // current 2300 km, (2300 - 500) % 1000 = 800, so value is 200. getMaxKmS must parse
              // as a float. A zero change_mileage gives NaN, and then neither branch below runs.
              case 1:
                //依里程推播
                value = data.getChange_mileage() - (
                    Float.parseFloat(activity.getVehicleList().get(activity.getBikeSelected())
                        .getMaxKmS()) - data.getMileage_start_from())
                    % data.getChange_mileage();
                Log.e("LOG", "value" + value);
                //如果剩餘里程小於自己所設定的提醒里程     且 可以推播      則開始推播
                if (value < data.getNotice_mileage() && data.getShouldPush()) {
                  // This notifies at once instead of through an alarm. With notice_mileage 300,
                  // the example above fires once. The notice then stays disarmed until the
                  // remainder wraps after the next change and value is back at 300 or more.
                  showNotification(activity, data.getNickName() + " 的" + data.getTitle() + "即將到期",
                      "請留意更換的里程", 5);
                  //可以推播變false
                  data.setShouldPush(false);
                  setShouldPush(data);
                  //當提醒距離大於等於自己所設定的提醒里程，將可以推播變true
                } else if (value >= data.getNotice_mileage()) {
                  data.setShouldPush(true);
                  setShouldPush(data);
                }
                break;
            }
          }
        }
        // A new adapter is built on every update and replaces the previous list.
        customNoticeProgressAdapter = new CustomNoticeProgressAdapter(customNoticeProgressList,
            activity);
        customNoticeProgressRcv.setAdapter(customNoticeProgressAdapter);
      }

      // A stored 1000/01/01 hides group 6 just like a missing entry. The label shows the date as
      // stored, INSURANCE_VALUE gives the days left and INSURANCE_MAX the bar maximum.
      if (response.get("INSURANCE_LAB") != null &&
          !response.get("INSURANCE_LAB").equals("1000/01/01")) {
        insuranceProgress.dashboardDueDateValue
            .setText(String.valueOf(response.get("INSURANCE_LAB")));
        // Zero or negative days left turn the label red and show the expiry warning; positive days
        // show a white countdown.
        int value = (int) response.get("INSURANCE_VALUE");
        if (value <= 0) {
          insuranceProgress.dashboardProgressBarLab.setTextColor(Color.RED);
          insuranceProgress.dashboardProgressBarLab.setText("您的保險已經到期，請儘速續保以免受罰");
        } else {
          insuranceProgress.dashboardProgressBarLab.setTextColor(Color.WHITE);
          insuranceProgress.dashboardProgressBarLab
              .setText(String.format(Locale.US, "還剩%d天", value));
        }
        setProgressBar(insuranceProgress.dashboardProgressBar,
            (int) response.get("INSURANCE_MAX"), value);
        progressGroup6.setVisibility(View.VISIBLE);
      } else {
        progressGroup6.setVisibility(View.GONE);
      }

      Log.e("LOG", "INSURANCE_ALL_LAB" + response.get("INSURANCE_ALL_LAB"));
      // Uses the same rules as group 6 with the INSURANCE_ALL keys. In addition, a value of
      // 1970/01/01 hides the group again after it has been filled.
      if (response.get("INSURANCE_ALL_LAB") != null && !response
          .get("INSURANCE_ALL_LAB").equals("1000/01/01")) {

        insuranceAllProgress.dashboardDueDateValue
            .setText(String.valueOf(response.get("INSURANCE_ALL_LAB")));
        int value = (int) response.get("INSURANCE_ALL_VALUE");

        if (value <= 0) {
          insuranceAllProgress.dashboardProgressBarLab.setTextColor(Color.RED);
          insuranceAllProgress.dashboardProgressBarLab.setText("您的保險已經到期，請儘速續保以免失去保障");
        } else {
          insuranceAllProgress.dashboardProgressBarLab.setTextColor(Color.WHITE);
          insuranceAllProgress.dashboardProgressBarLab
              .setText(String.format(Locale.US, "還剩%d天", value));
        }

        setProgressBar(insuranceAllProgress.dashboardProgressBar,
            (int) response.get("INSURANCE_ALL_MAX"), value);

        progressGroup7.setVisibility(View.VISIBLE);
        Calendar c = CalendarUtil.getInstance().getWithOutTimeCalendar();
        Calendar cl = CalendarUtil.getInstance()
            .stringToCalendar2(String.valueOf(response.get("INSURANCE_ALL_LAB"))
                .replace("-", "/"));
        cl.add(Calendar.MONTH, 1);

        if (response.get("INSURANCE_ALL_LAB").equals("1970/01/01")) {
          progressGroup7.setVisibility(View.GONE);
        }

      } else {
        progressGroup7.setVisibility(View.GONE);
      }

      //處理排氣檢驗邏輯
      if (response.get("INSPECTION_LAB") != null) {
        vehicleProgress.dashboardDueDateValue
            .setText(String.valueOf(response.get("INSPECTION_LAB")));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = calendarUtil
            .stringToCalendar(String.valueOf(response.get("INSPECTION_LAB"))
                .replace("/", "-"));
        long timeInMillis = calendar.getTimeInMillis();
        Date dueDate = new Date(timeInMillis);

        // calendar is reused: after the due timestamp is read it moves to the 1st of the previous
        // month, so timeInMillis must be taken first.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        long timeInMillis1 = calendar.getTimeInMillis();
        Date expirationDate = new Date(timeInMillis1);

        Calendar calendar1 = calendarUtil
            .stringToCalendar(String.valueOf(response.get("INSPECTION_LAB"))
                .replace("/", "-"));
        calendar1.add(Calendar.MONTH, 1);
        // getActualMaximum is read after the month change, so it gives the last day of the
        // following month, for example 28 or 29 for February.
        calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));

        long timeInMillis2 = calendar1.getTimeInMillis();
        Date futureDate = new Date(timeInMillis2);
        //計算到期日與可檢驗開始日的天數差
        long differenceInDays = (timeInMillis - timeInMillis1) / (1000 * 60 * 60 * 24);

        Log.e("INSPECTION_LAB", "elapsedDays" + differenceInDays);

        Date now = new Date();
        int value = (int) response.get("INSPECTION_VALUE");

        Log.e("INSPECTION_LAB", "value" + value);
        Log.e("INSPECTION_LAB", "beforeDate" + expirationDate);
        Log.e("INSPECTION_LAB", "dueDate" + dueDate);
        Log.e("INSPECTION_LAB", "afterDate" + futureDate);

        //可檢驗開始日已過，且剩餘天數在區間內或期限尚未結束
        if (expirationDate.before(now) && (value <= differenceInDays || futureDate.after(now))) {
          vehicleProgress.dashboardProgressBarLab.setTextColor(Color.RED);
          vehicleProgress.dashboardProgressBarLab
              .setText("已可進行排氣檢驗，期限為：" + sdf.format(expirationDate) + " ~ " + sdf
                  .format(futureDate));

          setProgressBar(vehicleProgress.dashboardProgressBar,
              (int) response.get("INSPECTION_MAX"), 0);
        } else {
          vehicleProgress.dashboardProgressBarLab.setTextColor(Color.WHITE);
          vehicleProgress.dashboardProgressBarLab
              .setText(String.format(Locale.US, "還剩%d天", value));
          setProgressBar(vehicleProgress.dashboardProgressBar,
              (int) response.get("INSPECTION_MAX"), value);
        }
        progressGroup5.setVisibility(View.VISIBLE);
      } else {
        progressGroup5.setVisibility(View.GONE);
      }
      // Maintenance
      if (response.get("MAINTENANCE_MAX") != null) {
        maintenanceProgress.dashboardDueDateValue.setText(
            String.format(Locale.US, "%.1f Km", response.get("MAINTENANCE_MAX")));
        float value = (float) response.get("MAINTENANCE_VALUE");
        int index = sp.getChangeOilIndex();
        int maxKm = Math.round((float) response.get("MAINTENANCE_MAX"));
        if (value <= 0) {
          // 超過建議里程
          maintenanceProgress.dashboardProgressBarLab.setTextColor(Color.RED);
          maintenanceProgress.dashboardProgressBarLab.setText("已經行駛超過建議里程，請多加留意");
        } else {
          maintenanceProgress.dashboardProgressBarLab.setTextColor(Color.WHITE);
          maintenanceProgress.dashboardProgressBarLab
              .setText(String.format(Locale.US, "還剩%.1f公里", value));
        }

        // Notifies only when the km left drop below the notice threshold while the push flag is
        // false, then sets the flag so the message goes out once. Within this fragment these flags
        // are only ever set to true.
        if (value < sp.getChangeOilNoticeIndex() && !sp.getChangeOilPush()) {
          sp.setChangeOilPush(true);
          if (value <= 0) {
            showNotification(activity,
                activity.getVehicleList().get(activity.getBikeSelected()).getNikeName()
                    + " 的機油已超過更換里程", "請留意機油更換的里程", 5);
          } else {
            showNotification(activity,
                activity.getVehicleList().get(activity.getBikeSelected()).getNikeName()
                    + " 的機油即將需要更換", "請留意機油更換的里程", 5);
          }
        }

        Log.e("LOG", "maintenance_max" + maxKm);
        Log.e("LOG", "maintenance_value" + value);
        // value is truncated to int for the bar, so 0.6 km left shows as 0. ProgressBar clamps
        // values above its max and below zero.
        setProgressBar(maintenanceProgress.dashboardProgressBar, index, (int) value);
        progressGroup1.setVisibility(View.VISIBLE);
      } else {
        progressGroup1.setVisibility(View.GONE);
      }
      //噴射系統清洗
      if (response.get("JET_MAINTENANCE_MAX") != null) {
        injectionProgress.dashboardDueDateValue.setText(
            String.format(Locale.US, "%.1f Km", response.get("JET_MAINTENANCE_MAX")));
        float value = (float) response.get("JET_MAINTENANCE_VALUE");
        int index = sp.getInjectionCleanIndex();
        int maxKm = Math.round((float) response.get("JET_MAINTENANCE_MAX"));
        if (value <= 0) {
          injectionProgress.dashboardProgressBarLab.setTextColor(Color.RED);
          injectionProgress.dashboardProgressBarLab.setText("已經行駛超過建議里程，請多加留意");
        } else {
          injectionProgress.dashboardProgressBarLab.setTextColor(Color.WHITE);
          injectionProgress.dashboardProgressBarLab
              .setText(String.format(Locale.US, "還剩%.1f公里", value));
        }
        if (value < sp.getInjectionCleanNoticeIndex() && !sp.getInjectionCleanPush()) {
          sp.setInjectionCleanPush(true);
          if (value <= 0) {
            showNotification(activity,
                activity.getVehicleList().get(activity.getBikeSelected()).getNikeName()
                    + " 的噴射系統已超過清潔里程", "請留意噴射系統清潔的里程", 5);
          } else {
            showNotification(activity,
                activity.getVehicleList().get(activity.getBikeSelected()).getNikeName()
                    + " 的噴射系統即將需要清潔", "請留意噴射系統清潔的里程", 5);
          }
        }
        setProgressBar(injectionProgress.dashboardProgressBar, index, (int) value);
        progressGroup3.setVisibility(View.VISIBLE);
      } else {
        progressGroup3.setVisibility(View.GONE);
      }
      // 傳動系統保養
      if (response.get("TRAIN_MAINTENANCE_MAX") != null) {
        transmissionProgress.dashboardDueDateValue.setText(String
            .format(Locale.US, "%.1f Km", response.get("TRAIN_MAINTENANCE_MAX")));
        float value = (float) response.get("TRAIN_MAINTENANCE_VALUE");
        int index = sp.getTransmissionIndex();
        int maxKm = Math.round((float) response.get("TRAIN_MAINTENANCE_MAX"));
        if (value <= 0) {
          transmissionProgress.dashboardProgressBarLab.setTextColor(Color.RED);
          transmissionProgress.dashboardProgressBarLab.setText("已經行駛超過建議里程，請多加留意");
        } else {
          transmissionProgress.dashboardProgressBarLab.setTextColor(Color.WHITE);
          transmissionProgress.dashboardProgressBarLab
              .setText(String.format(Locale.US, "還剩%.1f公里", value));
        }
        if (value < sp.getTransmissionNoticeIndex() && !sp.getTransmissionPush()) {
          sp.setTransmissionPush(true);
          if (value <= 0) {
            showNotification(activity,
                activity.getVehicleList().get(activity.getBikeSelected()).getNikeName()
                    + " 的傳動系統已超過保養里程", "請留意傳動系統保養的里程", 5);
          } else {
            showNotification(activity,
                activity.getVehicleList().get(activity.getBikeSelected()).getNikeName()
                    + " 的傳動系統即將需要保養", "請留意傳動系統保養的里程", 5);
          }
        }
        setProgressBar(transmissionProgress.dashboardProgressBar, index, (int) value);
        progressGroup4.setVisibility(View.VISIBLE);
      } else {
        progressGroup4.setVisibility(View.GONE);
      }
      // 後輪更換
      if (response.get("TIRE_MAX") != null) {
        backTireProgress.dashboardDueDateValue
            .setText(String.format(Locale.US, "%.1f Km", response.get("TIRE_MAX")));
        float value = (float) response.get("TIRE_VALUE");
        int index = sp.getBackTireNormalIndex();
        int maxKm = Math.round((float) response.get("TIRE_MAX"));
        int backTireType = sp.getBackTireFixTypeIndex();
        switch (backTireType) {
          case 0:
            index = sp.getBackTireNormalIndex();
            break;
          case 1:
            index = sp.getBackTireSemiSlickIndex();
            break;
          case 2:
            index = sp.getBackTireSlickIndex();
            break;
        }
        Log.e("LOG", "tire_max" + maxKm);
        if (value <= 0) {
          backTireProgress.dashboardProgressBarLab.setTextColor(Color.RED);
          backTireProgress.dashboardProgressBarLab.setText("輪胎使用已超過建議里程，建議替換輪胎");
          // Over the mileage, the bar is drawn empty instead of negative.
          setProgressBar(backTireProgress.dashboardProgressBar, index, 0);
        } else {
          backTireProgress.dashboardProgressBarLab.setTextColor(Color.WHITE);
          backTireProgress.dashboardProgressBarLab
              .setText(String.format(Locale.US, "還剩%.1f公里", value));
          setProgressBar(backTireProgress.dashboardProgressBar, index, (int) value);
        }
        int noticeIndex = sp.getBackTireNormalNoticeIndex();
        int backTireTypeIndex = sp.getBackTireTypeIndex();
        switch (backTireTypeIndex) {
          case 0:
            noticeIndex = sp.getBackTireNormalNoticeIndex();
            break;
          case 1:
            noticeIndex = sp.getBackTireSemiSlickNoticeIndex();
            break;
          case 2:
            noticeIndex = sp.getBackTireSlickNoticeIndex();
            break;
        }
        if (value < noticeIndex && !sp.getBackTirePush()) {
          sp.setBackTirePush(true);
          // Unlike the other blocks, the over-mileage message needs a value below 0, so exactly 0
          // km left sends the due-soon message.
          if (value < 0) {
            showNotification(activity,
                activity.getVehicleList().get(activity.getBikeSelected()).getNikeName()
                    + " 的後輪已超過更換里程", "請留意後輪更換的里程", 5);
          } else {
            showNotification(activity,
                activity.getVehicleList().get(activity.getBikeSelected()).getNikeName()
                    + " 的後輪即將需要更換", "請留意後輪更換的里程", 5);
          }
        }
        progressGroup2.setVisibility(View.VISIBLE);
      } else {
        progressGroup2.setVisibility(View.GONE);
      }
      //最新燃油狀態更新
      if ((int) response.get("FUEL_COLOR") == 0) {
        DrawableUtil.changeDrawableColor(dashboardStatusBar1, yellow);
        dashboardLastOilConsumption.setTextColor(yellow);
      } else if ((int) response.get("FUEL_COLOR") > 1) {
        DrawableUtil.changeDrawableColor(dashboardStatusBar1, green);
        dashboardLastOilConsumption.setTextColor(green);
      } else {
        DrawableUtil.changeDrawableColor(dashboardStatusBar1, red);
        dashboardLastOilConsumption.setTextColor(red);
      }
      // LAST_FUEL must print as a parseable float. The number is animated over 500 ms.
      JumpNumberUtil.startAnim(dashboardLastOilConsumption,
          Float.parseFloat(String.valueOf(response.get("LAST_FUEL"))), 500);
      //平均油耗
      dashboardAvgOilConsumption.setText(String.valueOf(response.get("AVG_FUEL")));
      //最近加油量
      dashboardLastOilCapacity.setText(String.valueOf(response.get("LAST_VOLUME")));
      // VOLUME_COLOR differs from FUEL_COLOR: 0 is yellow, exactly 1 is green, and anything else
      // is red.
      if ((int) response.get("VOLUME_COLOR") == 0) {
        DrawableUtil.changeDrawableColor(dashboardStatusBar3, yellow);
        dashboardLastOilCapacity.setTextColor(yellow);
      } else if ((int) response.get("VOLUME_COLOR") == 1) {
        DrawableUtil.changeDrawableColor(dashboardStatusBar3, green);
        dashboardLastOilCapacity.setTextColor(green);
      } else {
        DrawableUtil.changeDrawableColor(dashboardStatusBar3, red);
        dashboardLastOilCapacity.setTextColor(red);
      }
      //勳章顯示及更新
      switch ((int) response.get("MEDAL")) {
        case 0:
          GlideApp.with(this).load(R.drawable.ic_medal1)
              .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(dashboardMedalImg);
          dashboardMedalLab.setText(R.string.lab_medal1);
          dashboardMedalLab.setTextColor(Color.WHITE);
          break;
        case 1:
          GlideApp.with(this).load(R.drawable.ic_medal2)
              .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(dashboardMedalImg);
          dashboardMedalLab.setText(R.string.lab_medal2);
          dashboardMedalLab.setTextColor(getResources().getColor(R.color.colorBronze));
          break;
        case 2:
          GlideApp.with(this).load(R.drawable.ic_medal3)
              .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(dashboardMedalImg);
          dashboardMedalLab.setText(R.string.lab_medal3);
          dashboardMedalLab.setTextColor(getResources().getColor(R.color.colorSilver));
          break;
        case 3:
          GlideApp.with(this).load(R.drawable.ic_medal4)
              .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
              .into(dashboardMedalImg);
          dashboardMedalLab.setText(R.string.lab_medal4);
          dashboardMedalLab.setTextColor(getResources().getColor(R.color.colorGold));
          break;
      }
      //訊息通知狀態的更新
      if (response.get("NOTIFY_COUNT") != null) {
        if ((int) response.get("NOTIFY_COUNT") != 0) {
          DrawableUtil.changeDrawableColor(toolbarNotifyPoint, Color.parseColor("#c55664"));
          toolbarNotifyPoint.setVisibility(View.VISIBLE);
          if (sp.isOpenNotificationSoundSwitch()) {
            playHorn(getContext());
          }
        } else {
          toolbarNotifyPoint.setVisibility(View.GONE);
        }
      }
      if (response.get("CURRENT_KM") != null) {
        float km = (float) response.get("CURRENT_KM");
        // The mileage is also written to the static MainActivity.currentMiles.
        MainActivity.currentMiles = (float) response.get("CURRENT_KM");
        dashboardMileageLab.setText(String.valueOf(km));
      }
    });
    // Positive message counts vibrate for 200 ms and show a hint dialog. createHintDialog skips
    // showing it if a dialog with the same tag is already attached.
    viewModel.getMsgCount().observe(getViewLifecycleOwner(), response -> {
      if (response > 0) {
        ba.setVibrate(200);
        String content = "你有 " + response + " 則訊息通知，請點擊右上角鈴鐺查看";
        createHintDialog("訊息通知", content);
      }
    });
    // The activity's loading dialog follows the view model's show and hide events.
    viewModel.getShowLoading().observe(getViewLifecycleOwner(), response -> {
      if (response.isShow()) {
        activity.showLoadingDialog(response.getContent());
      } else {
        activity.dismissLoadingDialog();
      }
    });
  }

  private void initView() {
    // size_20px must be set before setDashboardOilData sizes the trend icons. The prices requested
    // here reach setDashboardOilData through the getGases observer.
    size_20px = DisplayUtil.convertDpToPx(mActivity, 20);
    viewModel.getAllGasPrice();
    dashboardFabMenu.setClosedOnTouchOutside(true);

    insuranceProgress.dashboardDueDateLab.setText("強制險到期日");
    insuranceAllProgress.dashboardDueDateLab.setText("任意險到期日");
    vehicleProgress.dashboardDueDateLab.setText("排氣檢驗到期日");
    maintenanceProgress.dashboardDueDateLab.setText("機油更換里程倒數");
    injectionProgress.dashboardDueDateLab.setText("噴射系統清洗里程倒數");
    transmissionProgress.dashboardDueDateLab.setText("傳動系統保養里程倒數");
    backTireProgress.dashboardDueDateLab.setText("後輪更換里程倒數");
  }

  //設置首頁的各車進度
  private void setProgressInfo(Vehicle vehicle) {
    // Called from refresh and when a bike is picked. The title and oil index update at once, while
    // the dashboard info request is posted 300 ms later on a Handler bound to the calling thread's
    // Looper.
    toolbarTitle.setText(vehicle.getNikeName());
    //設置正確的加油站
    setDisplayOil(vehicle);

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        viewModel.getDashBoardInfo(vehicle);
      }
    }, 300);

    //重新隨機每日一句
    randomKanban();
  }

  //設置預設加油站index
  private void setDisplayOil(Vehicle vehicle) {
    // Maps the vehicle's fuel name to a gas index: 92, 95 and 98 give 0, 1 and 2, anything else
    // gives 3, and 4 is added when the name lacks the 中油 marker. A name without that marker that
    // contains 95 gives 5; a null or empty name gives 0.
    String usedOil = vehicle.getUsedOil();
    int oilIndex = 0;
    if (usedOil != null && !usedOil.isEmpty()) {
      int pivot = 0;
      if (!usedOil.contains("中油")) {
        pivot = 4;
      }

      if (usedOil.contains("92")) {
        oilIndex = 0;
      } else if (usedOil.contains("95")) {
        oilIndex = 1;
      } else if (usedOil.contains("98")) {
        oilIndex = 2;
      } else {
        oilIndex = 3;
      }
      oilIndex = oilIndex + pivot;
    }

    sp.setOilIndex(oilIndex);
    // The index is always stored, but the price redraws only when gases are already loaded.
    // Otherwise the getGases observer redraws it later.
    if (gases != null && gases.size() > 0) {
      setDashboardOilData();
    }
  }

  //隨機換日語句
  private void randomKanban() {
    int count = kanban_array.length;
    Random rand = new Random();
    dashboardKanban.setText(kanban_array[rand.nextInt(count)]);
  }

  //設置Progress Bar
  private void setProgressBar(ProgressBar progressBar, int maxValue, int value) {
    // The bar first jumps to value, then setProgressAnimation replays it from 0.
    progressBar.setMax(maxValue);
    progressBar.setProgress(value);
    setProgressAnimation(progressBar, value);
  }

  /**
   * One handler covers all the listed views. The toolbar notify and title clicks act only while no
   * oil popup exists. The FAB actions and the medal pass through isFastClick, and the FAB actions
   * close the menu without animation.
   */
  @OnClick({R.id.toolbar_notify_btn, R.id.dashboard_oil_group, R.id.dashboard_modify_lab,
      R.id.toolbar_title, R.id.dashboard_fab_upgrade, R.id.dashboard_fab_call_store,
      R.id.dashboard_fab_wash_car, R.id.dashboard_fab_fix, R.id.dashboard_fab_oil,
      R.id.dashboard_fab_insurance, R.id.dashboard_progress_group1, R.id.dashboard_progress_group2,
      R.id.dashboard_progress_group3, R.id.dashboard_progress_group4, R.id.dashboard_progress_group5,
      R.id.dashboard_progress_group6, R.id.dashboard_progress_group7, R.id.dashboard_medal_img})
  protected void onClick(View v) {
    switch (v.getId()) {
      case R.id.toolbar_notify_btn:
        if (oilWindow == null) {
          activity.startNotify();
        }
        break;
      case R.id.toolbar_title:
        //代表沒有oilWindow才可以打開
        if (oilWindow == null) {
          createBikeListWindow();
        }
        break;
      case R.id.dashboard_oil_group:
        createOilWindow();
        break;
      case R.id.dashboard_modify_lab:
        activity.createMileageModifyDialog();
        break;
      case R.id.dashboard_medal_img:
        //第一級勳章導引至油耗知識，否則導引到如何取得勳章
        if (isFastClick()) {
          if (dashboardMedalLab.getText().toString()
              .equals(getString(R.string.lab_medal1))) {
            activity.startSubHelper("油耗知識", 0);
          } else {
            activity.startSubHelper("如何獲得省油大王獎牌", 0);
          }
        }
        break;
      //fab按鈕
      case R.id.dashboard_fab_fix:
        if (isFastClick()) {
          activity.startAddFixRecord();
          dashboardFabMenu.close(false);
        }
        break;
      case R.id.dashboard_fab_oil:
        if (isFastClick()) {
          activity.startAddOilRecord();
          dashboardFabMenu.close(false);
        }
        break;
      case R.id.dashboard_fab_upgrade:
        if (isFastClick()) {
          activity.startAddUpgradeRecord();
          dashboardFabMenu.close(false);
        }
        break;
      case R.id.dashboard_fab_wash_car:
        if (isFastClick()) {
          activity.startAddWashRecord();
          dashboardFabMenu.close(false);
        }
        break;
      case R.id.dashboard_fab_call_store:
        if (isFastClick()) {
          activity.startCallStore();
          dashboardFabMenu.close(false);
        }
        break;
      case R.id.dashboard_fab_insurance:
        if (isFastClick()) {
          activity.startInsuranceTypeFragment();
          dashboardFabMenu.close(false);
        }
        break;

      //進度條點擊事件
      case R.id.dashboard_progress_group1:
        activity.startAddFixRecordByPosition(3);
        break;
      case R.id.dashboard_progress_group2:
        activity.startAddFixRecordByPosition(0);
        break;
      case R.id.dashboard_progress_group3:
        activity.startAddFixRecordByPosition(4);
        break;
      case R.id.dashboard_progress_group4:
        activity.startAddFixRecordByPosition(5);
        break;
      case R.id.dashboard_progress_group5:
        // The inspection dialog opens only when vehicles exist and uses the currently selected
        // one.
        List<Vehicle> vehicles = activity.getVehicleList();
        if (vehicles.size() > 0) {
          Vehicle vehicle = vehicles.get(activity.getBikeSelected());
          createInspectionDialog(vehicle);
        }
        break;
      case R.id.dashboard_progress_group6:
      case R.id.dashboard_progress_group7:
        activity.startInsuranceTypeFragment();
        break;
    }
  }

  //依照index取出的油價及漲跌顯示
  private void setDashboardOilData() {
    // gases must hold an element at the stored index, or get throws IndexOutOfBoundsException.
    // getIncrement must be a valid decimal string, or the BigDecimal constructor throws
    // NumberFormatException.
    index = sp.getOilIndex();
    dashboardOilPrice.setText(gases.get(index).getPrice());
    dashboardOilPrice.setDuration(700);
    dashboardOilPrice.setFormat("%.1f");
    dashboardOilPrice.dance();
    String oilLabel;
    if (gases.get(index).getCompany().equals("cpc")) {
      oilLabel = String.format(cpcFormat, gases.get(index).getType());
    } else {
      oilLabel = String.format(fpccFormat, gases.get(index).getType());
    }
    dashboardOilLab.setText(oilLabel);
    // The chip shows the size of the change without its minus sign. The sign, parsed below, picks
    // red with the up icon, green with the down icon, or yellow with the flat icon.
    dashboardOilIndicator.setText(gases.get(index).getIncrement().replace("-", "").trim());
    float increment = new BigDecimal(gases.get(index).getIncrement()).floatValue();
    if (increment > 0) {
      // setCompoundDrawables draws with the drawable's current bounds, so they are set to 20 dp
      // first.
      ic_up.setBounds(0, 0, size_20px, size_20px);
      DrawableUtil.changeDrawableColor(dashboardOilIndicator, red);
      dashboardOilIndicator.setCompoundDrawables(ic_up, null, null, null);
      dashboardOilIndicator.setTextColor(Color.WHITE);
    } else if (increment < 0) {
      ic_down.setBounds(0, 0, size_20px, size_20px);
      DrawableUtil.changeDrawableColor(dashboardOilIndicator, green);
      dashboardOilIndicator.setCompoundDrawables(ic_down, null, null, null);
      dashboardOilIndicator.setTextColor(Color.BLACK);
    } else {
      ic_flat.setBounds(0, 0, size_20px, size_20px);
      DrawableUtil.changeDrawableColor(dashboardOilIndicator, yellow);
      dashboardOilIndicator.setCompoundDrawables(ic_flat, null, null, null);
      dashboardOilIndicator.setTextColor(Color.BLACK);
    }
  }

  //設置加油detail的內容
  private View initOilDetailView() {
    // The content is inflated again every time the popup is created, so the detail views and the
    // list reflect the current index and gases.
    View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_oil_detail_window, null);
    View oil_selected_view = contentView.findViewById(R.id.oil_detail_selected_view);
    detail_price = contentView.findViewById(R.id.oil_detail_selected_value);
    detail_product = contentView.findViewById(R.id.oil_detail_selected_product);
    detail_trend_img = contentView.findViewById(R.id.oil_detail_selected_img);
    RecyclerView oilRv = contentView.findViewById(R.id.oil_detail_rcv);
    //初始化設置oil recycler data
    List<Gas> list = new ArrayList<>();
    // Splits gases: the one whose id is index + 1 fills the header, and the rest go to the list.
    // Ids are 1-based while the index is 0-based, and the click handler below stores the item's
    // tag minus 1.
    for (Gas gas : gases) {
      if (gas.getId() == index + 1) {
        updateSelectedOilDetail(gas);
      } else {
        list.add(gas);
      }
    }
    OilDetailAdapter oilDetailAdapter = new OilDetailAdapter(list);
    oilRv.setHasFixedSize(true);
    oilRv.setLayoutManager(new LinearLayoutManager(mActivity));
    oilRv.setAdapter(oilDetailAdapter);
    //點擊加油站，更改sharePreference數值，並更新油價顯示
    oilDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
      // The oil index and price update on every click, but the popup closes only when isFastClick
      // allows it.
      sp.setOilIndex((int) view.getTag() - 1);
      setDashboardOilData();
      if (isFastClick()) {
        dismissOilWindow();
      }
    });
    //點擊反白區域時dismiss加油界面
    oil_selected_view.setOnClickListener(v -> dismissOilWindow());
    return contentView;
  }

  //設置機車選單的內容
  private View initBikeListView() {
    View contentView = LayoutInflater.from(activity)
        .inflate(R.layout.layout_selected_bike_window, null);
    RecyclerView oilRv = contentView.findViewById(R.id.select_bike_window_rcv);
    oilRv.setHasFixedSize(true);
    oilRv.setLayoutManager(new LinearLayoutManager(activity));
    //rcv設置adapter
    DashboardBikeAdapter adapter = new DashboardBikeAdapter(activity.getVehicleList(), activity);
    //加入新增車按鈕
    if (activity.getVehicleList().size() < 4) {
      // The add-bike footer appears only while fewer than four vehicles exist.
      // createBikeListWindow uses the same test to size the popup.
      View footerView = createFooterView(oilRv);
      adapter.setFooterView(footerView);
    }
    //設置選取車輛
    adapter.setSelectedIndex(activity.getBikeSelected());
    oilRv.setAdapter(adapter);
    // Picking a bike stores the selection, reloads its dashboard and closes the popup, then
    // requests its notices. Exceptions from getNotice are only printed. The four mileage flags are
    // then marked as sent, so switching bikes does not raise them.
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      activity.setBikeSelected(position);
      setProgressInfo((Vehicle) adapter.getData().get(position));
      if (bikeWindow.isShowing()) {
        bikeWindow.dismiss();
      }
      try {
        viewModel.getNotice(getContext(), (Vehicle) adapter.getData().get(position));
      } catch (Exception e) {
        e.printStackTrace();
      }
      sp.setChangeOilPush(true);
      sp.setInjectionCleanPush(true);
      sp.setTransmissionPush(true);
      sp.setBackTirePush(true);
    });
    return contentView;
  }

  private View createFooterView(RecyclerView parent) {
    // Reuses the bike item layout for the footer, hiding the product text and the check mark.
    View footerView = LayoutInflater.from(activity).inflate(R.layout.item_select_bike, parent, false);
    TextView itemNameTv = footerView.findViewById(R.id.item_select_bike_name);
    TextView itemProductTv = footerView.findViewById(R.id.item_select_bike_product);
    ImageView itemImg = footerView.findViewById(R.id.item_select_bike_img);
    ImageView itemChooseImg = footerView.findViewById(R.id.item_select_bike_check_img);
    itemProductTv.setVisibility(View.GONE);
    itemChooseImg.setVisibility(View.GONE);
    itemNameTv.setText("新增機車");
    Glide.with(this).load(R.drawable.bg_circle_bike_add).into(itemImg);
    // The footer closes the list before the add-bike screen opens, so the dismiss listener
    // restores the toolbar.
    footerView.setOnClickListener(v -> {
      if (bikeWindow.isShowing()) {
        bikeWindow.dismiss();
      }
      activity.startAddBike();
    });
    return footerView;
  }

  //fab按鈕狀態
  boolean isFabOpen() {
    return dashboardFabMenu.isOpened();
  }

  void closeFab() {
    dashboardFabMenu.close(false);
  }

  //加油站detail window狀態
  boolean isOpenOilWindow() {
    // True only while the oil popup exists and is showing.
    return (oilWindow != null && oilWindow.isShowing());
  }

  void dismissOilWindow() {
    // Dismissing also restores the menu icon and drops the reference, so the next oil-group click
    // builds a new popup.
    if (oilWindow != null && oilWindow.isShowing()) {
      oilWindow.dismiss();
      Glide.with(this).load(R.drawable.ic_menu).into(toolbarMenuBtn);
      oilWindow = null;
    }
  }

  private void createOilWindow() {
    //為null時才建立
    if (oilWindow == null) {
      // The menu icon becomes a cancel icon while the popup is open, and the handler in
      // setTitleBar then closes it.
      Glide.with(this).load(R.drawable.ic_cancel).into(toolbarMenuBtn);
      oilWindow = new ExpandPopupWindow(mActivity);
      //為dialog顯示及動畫讓出螢幕出高度
      int toolbarHeight = toolbar.getMeasuredHeight();
      // The height is the screen height minus the toolbar and status bar, so the popup fills
      // everything below the toolbar. The toolbar must already be measured, or getMeasuredHeight
      // returns 0.
      int hideContentHeight =
          DisplayUtil.getPhoneHeight(mActivity) - (toolbarHeight + DisplayUtil.getStatusHeight(
              mActivity));
      View contentView = initOilDetailView();
      oilWindow.setContentView(contentView);
      oilWindow.setHeight(hideContentHeight);
      oilWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
      // The popup is not focusable, so touches outside it still reach the dashboard, such as the
      // menu button that closes it.
      oilWindow.setFocusable(false);
      oilWindow.setBackgroundDrawable(new ColorDrawable(0));
      oilWindow.setAnimationView(contentView, hideContentHeight, 300);
      oilWindow.showAsDropDown(toolbar, 0, 0, Gravity.BOTTOM);
    }
  }

  private void createBikeListWindow() {
    // Hides the toolbar buttons and background and darkens the toolbar while the list is open. The
    // dismiss listener restores them and the down arrow.
    toolbarMenuBtn.setVisibility(View.INVISIBLE);
    toolbarNotifyBtn.setVisibility(View.INVISIBLE);
    toolbarBg.setVisibility(View.INVISIBLE);
    toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack19));
    //TitleView箭頭
    Glide.with(this).load(R.drawable.ic_arrow_up).into(toolbarArrowImg);
    bikeWindow = new ExpandPopupWindow(activity);
    // The height is 60 dp per row, counting the footer row when fewer than four bikes exist: two
    // bikes give three rows, 180 dp, and four bikes give 240 dp.
    View contentView = initBikeListView();
    //顯示內容高度為：(機車數量 + 新增列) *　行高度
    int hideContentHeight =
        DisplayUtil.convertDpToPx(activity, 60) * (activity.getVehicleList().size()
            + (activity.getVehicleList().size() < 4 ? 1 : 0));
    bikeWindow.setContentView(contentView);
    // Being focusable with outside touch on, the popup closes on an outside tap or back press, and
    // either way fires the dismiss listener.
    bikeWindow.setFocusable(true);
    bikeWindow.setHeight(hideContentHeight);
    bikeWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    bikeWindow.setBackgroundDrawable(new ColorDrawable(0));
    bikeWindow.setOutsideTouchable(true);
    bikeWindow.setAnimationView(contentView, hideContentHeight, 300);
    bikeWindow.showAsDropDown(toolbar, 0, 0, Gravity.BOTTOM);
    dimLayout.setVisibility(View.VISIBLE);
    bikeWindow.setOnDismissListener(() -> {
      dimLayout.setVisibility(View.GONE);
      toolbarMenuBtn.setVisibility(View.VISIBLE);
      toolbarNotifyBtn.setVisibility(View.VISIBLE);
      toolbarBg.setVisibility(View.VISIBLE);
      toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack25));
      Glide.with(this).load(R.drawable.ic_arrow_down).into(toolbarArrowImg);
    });
  }

  /**
   * Fills the oil popup header with the price, product label and a black trend icon loaded through
   * Glide. It needs the detail views that initOilDetailView looks up.
   */
  private void updateSelectedOilDetail(Gas gas) {
    detail_price.setText(gas.getPrice());
    String oilLabel;
    if (gas.getCompany().equals("cpc")) {
      oilLabel = String.format(cpcFormat, gas.getType());
    } else {
      oilLabel = String.format(fpccFormat, gas.getType());
    }
    detail_product.setText(oilLabel);
    float increment = new BigDecimal(gas.getIncrement()).floatValue();
    if (increment > 0) {
      Glide.with(this).load(R.drawable.ic_trend_up_black).into(detail_trend_img);
    } else if (increment < 0) {
      Glide.with(this).load(R.drawable.ic_trend_down_black).into(detail_trend_img);
    } else {
      Glide.with(this).load(R.drawable.ic_trend_flat_black).into(detail_trend_img);
    }
  }

  //顯示訊息通知的Hint dialog
  private void createHintDialog(String title, String msg) {
    // The dialog's callback opens the notification screen. The dialog is shown only if no fragment
    // with its tag is attached.
    NotifyHintDialog dialog = NotifyHintDialog.newInstance(title, msg);
    dialog.setCallback(() -> activity.startNotify());
    if (activity.getSupportFragmentManager()
        .findFragmentByTag(NotifyHintDialog.class.getSimpleName()) == null) {
      dialog.show(activity.getSupportFragmentManager(), NotifyHintDialog.class.getSimpleName());
    }
  }

  //設置動畫
  private void setProgressAnimation(final ProgressBar pb, int progressTo) {
    // Animates from 0 to the target over 700 ms each time it is called, setting the bar's progress
    // on every frame.
    ValueAnimator animator = ValueAnimator.ofInt(0, progressTo).setDuration(700);
    animator.addUpdateListener(valueAnimator -> {
      pb.setProgress((Integer) valueAnimator.getAnimatedValue());
    });
    animator.start();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases only the fragment-level bindings made by the first ButterKnife.bind call in
    // onCreateView.
    unbinder.unbind();
  }

  //設置排氣確認的Hint Dialog
  private void createInspectionDialog(Vehicle vehicle) {
    // The dialog receives the due date currently shown on the inspection bar. Both the tag check
    // and the show call use MessageDialog's name, so any attached fragment with that tag stops
    // this dialog from showing.
    InspectionDialog dialog = InspectionDialog.newInstance(
        vehicleProgress.dashboardDueDateValue.getText().toString());
    dialog.setCallback(callbackInspection);
    if (getFragmentManager().findFragmentByTag(MessageDialog.class.getSimpleName()) == null) {
      dialog.show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
    }
  }

  //排氣檢驗日期確認時，更換日期，呼叫下次設定提醒
  private InspectionDialog.ConfirmCallback callbackInspection = confirm -> {
    // On confirm, a background thread advances the inspection date, reloads the vehicle and its
    // dashboard, and reschedules the due-date alarm with request code vehicle id + 2000,
    // cancelling the previous alarm under that code first. The vehicle is read when the thread
    // runs, using the selection at that moment.
    if (confirm) {
      List<Vehicle> vehicles = activity.getVehicleList();
      if (vehicles.size() > 0) {
        //執行緒
        new Thread() {
          @Override
          public void run() {
            Vehicle vehicle = vehicles.get(activity.getBikeSelected());
            //更新排氣檢驗日期
            try {
              viewModel.updateInspectionDate(vehicle,
                  viewModel.getInspectionLab(vehicle.getBirth(), true));
            } catch (Exception e) {
              e.printStackTrace();
            }
            //重新取得選擇的車輛資料
            activity.reGetSelectedVehicle();
            //重新取得dashboard資料
            viewModel.getDashBoardInfo(vehicle);
            //重新設置下次notification
            AlarmUtil.cancelReminder(getContext(), DueDateAlarmReceiver.class,
                (int) vehicle.getId() + 2000);
            // The extras carry the new due date in milliseconds. getInspectionLab is called three
            // times with the same arguments, so every call must return the same date string.
            Intent dueDateReceiverInent = new Intent(ba, DueDateAlarmReceiver.class);
            dueDateReceiverInent.putExtra("NAME", vehicle.getNikeName());
            dueDateReceiverInent.putExtra("ID", (int) vehicle.getId() + 2000);
            //type 2是排氣
            dueDateReceiverInent.putExtra("TYPE", 2);
            dueDateReceiverInent.putExtra("DATE", CalendarUtil.getInstance()
                .stringToCalendar2(
                    viewModel.getInspectionLab(vehicle.getBirth(), true).replace("-", "/"))
                .getTime().getTime());
            //設置排氣檢驗提醒日
            Calendar c = CalendarUtil.getInstance().stringToCalendar2(
                viewModel.getInspectionLab(vehicle.getBirth(), true).replace("-", "/"));
            //提醒日為到期日前一個月的1號12點
            c.add(Calendar.MONTH, -1);
            // The alarm fires at hour 12 on the 1st of the month before the new due date, which
            // matches the opening of the window shown on the inspection bar.
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.DATE, 1);
            Log.e("排氣檢驗到期日提醒",
                CalendarUtil.getInstance().getDateFormat2(new Date(c.getTime().getTime())) + " ");
            AlarmUtil
                .setReminder(ba, DueDateAlarmReceiver.class, c, (int) vehicle.getId() + 2000,
                    dueDateReceiverInent);
          }
        }.start();
      }
    }
  };

  /**
   * Shows a system notification, vibrates for 500 ms, forwards the title, content and type to
   * MessageIntentService, and honks when sound is enabled. Every call in this fragment passes type
   * 5.
   */
  private void showNotification(Context c, String title, String content, int type) {
    AlarmUtil.showNotification(c, MainActivity.class, title, content);
    BaseApplication.getInstance().setVibrate(500);

    Intent msgIntent = new Intent(c, MessageIntentService.class);
    msgIntent.putExtra("TYPE", type);
    msgIntent.putExtra("TITLE", title);
    msgIntent.putExtra("CONTENT", content);
    c.startService(msgIntent);
    if (sp.isOpenNotificationSoundSwitch()) {
      playHorn(c);
    }
  }

  private void playHorn(Context c) {
    // Each call creates a new player, which releases itself when playback completes.
    MediaPlayer player = MediaPlayer.create(c, R.raw.scooter_honking);
    player.setOnCompletionListener(MediaPlayer::release);
    player.start();
  }

  /**
   * Returns true if any notice in the list, for any vehicle, has today's yyyy/MM/dd date as its
   * lastPushDate. A null date never matches.
   */
  private boolean anyPushedToday(List<CustomNoticeData> list) {
    String today = getDate(Calendar.getInstance().getTimeInMillis());
    for (CustomNoticeData n : list) {
      if (today.equals(n.getLastPushDate())) {
        return true;
      }
    }
    return false;
  }

  //將自訂提醒的推播狀態存回設定
  private void setShouldPush(CustomNoticeData cn) {
    // Re-reads the stored JSON on every call, so earlier writes during the same update are kept.
    // It replaces the first entry with a matching id and writes the whole list back; with an
    // unknown id the list is written back unchanged.
    List<CustomNoticeData> customNoticeList = new ArrayList<>();
    if (sp.getCustomNotice().length() != 0) {
      customNoticeList = GsonUtil.toNoHeaderList(sp.getCustomNotice(), CustomNoticeData.class);
    }
    for (int i = 0; i < customNoticeList.size(); i++) {
      if (customNoticeList.get(i).getId() == cn.getId()) {
        customNoticeList.set(i, cn);
        break;
      }
    }
    sp.setCustomNotice(GsonUtil.toString(customNoticeList));
  }

  /**
   * Scratch fields for the custom notice loop: value holds the days or km left, and cycle the
   * cycle length in days, which starts at 7 and keeps its last value between notices.
   */
  float value = 0;
  int cycle = 7;

  private String getDate(long timestamp) {
    // Uses yyyy/MM/dd in the default locale and time zone. These strings are compared with the
    // stored lastPushDate, so the format must match the stored dates.
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
    return df.format(new Date(timestamp));
  }

  //取得指定日期與現在相差的天數
  private int getProgressValue(String startDate) {
    // Days from now to startDate, plus one. The millisecond difference is divided by the length of
    // one day through ArithUtil.div with scale 0, so a start date in the past gives a negative
    // count.
    long difference = CalendarUtil.getInstance()
        .stringToCalendar2(startDate)
        .getTimeInMillis() - new Date().getTime();
    return ArithUtil.div(String.valueOf(difference), String.valueOf((long) 24 * 60 * 60 * 1000), 0, 0)
        .intValue() + 1;
  }

  void refresh() {
    // Loads the selected bike's dashboard only when vehicles exist, and always requests the
    // message count, whose observer may show the hint dialog.
    activity.setNavDrawerLock(true);
    List<Vehicle> vehicles = activity.getVehicleList();
    if (vehicles.size() > 0) {
      setProgressInfo(vehicles.get(activity.getBikeSelected()));
    }
    viewModel.getMessageCount();
  }

}
