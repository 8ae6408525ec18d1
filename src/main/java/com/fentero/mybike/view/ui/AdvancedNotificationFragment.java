/*
 * Screen for creating or editing a custom notice that fires either by mileage or by time period.
 * Form values are copied into the new_* fields by text watchers, the period list dialog callback
 * and the date picker result; those fields feed the hint texts and the save request. onCreate
 * reads optional arguments into mCustomNoticeData and isModify; onCreateView binds the fragment,
 * then each sub-layout holder, then sets up the toolbar, the view model and initView. Save and
 * delete call the view model on a new thread, and the success LiveData observer posts an event,
 * shows a dialog and pops the back stack.
 */
package com.fentero.mybike.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.CustomNoticeData;
import com.fentero.mybike.models.MyBikeEvent;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.viewmodel.CustomNoticeModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AdvancedNotificationFragment extends BaseFragment {
    /**
     * Key under which newInstance(CustomNoticeData) stores the notice; its presence in the
     * arguments is what both onCreate and initView check to enter edit mode.
     */
    private static final String ARG_KEY_MODIFY_NOTICE = "arg_key_modify_notice";

    /**
     * These container views are the roots passed to ButterKnife.bind for the holder objects in
     * onCreateView, so the fragment's own bind must run before those calls.
     */
    @BindView(R.id.fragment_advanced_notification_title)
    View notice_title_view;
    @BindView(R.id.fragment_advanced_notification_notice_type)
    View notice_type_view;
    /**
     * notificationMileHint gets the first formatted text in updateMileHint and
     * notificationMileNoticeHint the second; the Normal hints and the total only have their
     * visibility switched by selectTab.
     */
    @BindView(R.id.fragment_advanced_notification_mile_remind_hint2)
    TextView notificationMileHint;
    @BindView(R.id.fragment_advanced_notification_mile_remind_hint1)
    TextView notificationMileHintNormal;
    @BindView(R.id.fragment_advanced_notification_mile_remind_hint3)
    TextView notificationMileNoticeHint;
    @BindView(R.id.fragment_advanced_notification_mile_total)
    TextView notificationMileTotal;
    @BindView(R.id.fragment_advanced_notification_time_remind_hint2)
    TextView notificationTimeHint;
    @BindView(R.id.fragment_advanced_notification_time_remind_hint1)
    TextView notificationTimeHintNormal;
    @BindView(R.id.fragment_advanced_notification_mile_notice)
    View notification_mile_notice_view;
    @BindView(R.id.fragment_advanced_notification_mile_start)
    View notification_mile_start_view;
    @BindView(R.id.fragment_advanced_notification_mile)
    View notification_mile_view;
    @BindView(R.id.fragment_advanced_notification_start_time)
    View start_time_view;
    @BindView(R.id.fragment_advanced_notification_time_period)
    View time_period_view;
    @BindView(R.id.toolbar_advanced_notification_delete_btn)
    ImageView toolbarDeleteBtn;
    @BindView(R.id.toolbar_advanced_notification_left_btn)
    ImageView toolbarLeftBtn;
    @BindView(R.id.toolbar_advanced_notification_save_btn)
    ImageView toolbarSaveBtn;
    /**
     * Holds only the fragment's own bindings and is released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * String copies of the mileage edit texts, parsed with Integer.parseInt during save validation
     * and in updateMileHint; the watchers store an empty edit as "0". The defaults match the texts
     * initView writes.
     */
    String new_mile = "2000";
    String new_notice_mile = "200";
    String new_start_mile = "200";
    String new_title = "";
    /**
     * Count followed by the unit text, for example "1" plus the third period_list entry; it is
     * used only in the time hint.
     */
    private String new_period = "1週";
    /**
     * Count sent on save; parsed from the period edit, and 0 when the edit is empty.
     */
    int new_period_num = 1;

    /**
     * Cycle code 1 to 4, equal to the period_list index plus one; the default 3 matches the third
     * list entry and case 3 of the switch in initView.
     */
    int new_period_unit = 3;

    /**
     * Today's date in yyyy/MM/dd, taken when the fragment is constructed; replaced by the stored
     * start date in edit mode or by the date picker result.
     */
    String new_start_time = (String) DateFormat.format("yyyy/MM/dd", Calendar.getInstance().getTime());
    /**
     * Set only by the text watchers, which are added after initView writes the initial texts, so
     * prefilled values do not set it; the back button reads it to decide whether to offer saving.
     */
    private boolean hasChange = false;

    // 1 = mileage notice, 2 = time notice
    int notice_type = 1;
    /**
     * Filled in initView; the order of the entries defines the unit codes that PeriodCallback
     * derives from the clicked index.
     */
    private ArrayList<String> period_list = new ArrayList<>();
    /**
     * Stays 0 for a new notice and takes the stored id in edit mode; it is sent with both update
     * and delete.
     */
    int notice_id;
    private SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
    /**
     * Holder objects for the included sub-layouts. The three notificationMileLayout instances
     * share one class but are bound to different container views, so each has its own label and
     * edit field.
     */
    private notificationTitleLayout notificationTitleLayout = new notificationTitleLayout();
    private noticeTypeLayout noticeTypeLayout = new noticeTypeLayout();
    private notificationMileLayout notificationMileLayout = new notificationMileLayout();
    private notificationMileLayout notificationMileRemindLayout = new notificationMileLayout();
    private notificationMileLayout notificationMileStartLayout = new notificationMileLayout();
    private timePeriodLayout timePeriodLayout = new timePeriodLayout();
    private startTimeLayout startTimeLayout = new startTimeLayout();
    /**
     * Assigned in initView by casting mActivity; the click listeners read it when they run.
     */
    MainActivity activity;
    CustomNoticeModel viewModel;
    private CustomNoticeData mCustomNoticeData;
    /**
     * Forwarded to updateCustomNotice; it becomes true only when edit arguments are present.
     */
    boolean isModify = false;
    /**
     * Request code given to the date picker through setTargetFragment and checked in
     * onActivityResult.
     */
    static final int REQUEST_CODE = 101;
    /**
     * Starts with id 0, the value used when creating a notice.
     */
    public AdvancedNotificationFragment() {
        notice_id = 0;
    }

    /**
     * Creates the fragment without arguments, so it opens in create mode.
     */
    public static AdvancedNotificationFragment newInstance() {
        return new AdvancedNotificationFragment();
    }

    /**
     * Puts the notice into the arguments as a Serializable so onCreate can restore it and switch
     * to edit mode.
     */
    public static AdvancedNotificationFragment newInstance(CustomNoticeData customNoticeData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_KEY_MODIFY_NOTICE, customNoticeData);
        AdvancedNotificationFragment fragment = new AdvancedNotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs before onCreateView, so mCustomNoticeData, isModify and notice_id are ready when
     * initView reads them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(ARG_KEY_MODIFY_NOTICE)) {
            mCustomNoticeData = (CustomNoticeData) getArguments().getSerializable(ARG_KEY_MODIFY_NOTICE);
            Log.e("log", "mCustomNoticeData" + mCustomNoticeData.getTitle() + getDate(mCustomNoticeData.getStart_date()));
            isModify = true;
            notice_id = mCustomNoticeData.getId();
        }
    }

    /**
     * The order matters: the fragment's bind fills the container views that the holder binds need,
     * and initView uses the holders and the activity. setupToolbar and setupViewModel run before
     * initView assigns activity, but their listeners read it only when invoked.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_advanced_notification, viewGroup, false);
        this.unbinder = ButterKnife.bind((Object) this, inflate);
        ButterKnife.bind(this.notificationTitleLayout, this.notice_title_view);
        ButterKnife.bind(this.noticeTypeLayout, this.notice_type_view);
        ButterKnife.bind(this.timePeriodLayout, this.time_period_view);
        ButterKnife.bind(this.startTimeLayout, this.start_time_view);
        ButterKnife.bind(this.notificationMileLayout, this.notification_mile_view);
        ButterKnife.bind(this.notificationMileRemindLayout, this.notification_mile_notice_view);
        ButterKnife.bind(this.notificationMileStartLayout, this.notification_mile_start_view);
        setupToolbar();
        setupViewModel();
        initView();
        return inflate;
    }

    /**
     * The view model comes from the factory in Injection, and the observer is tied to the view
     * lifecycle, so it stops when the view is destroyed. A true status posts a MyBikeEvent, shows
     * a message and pops this fragment; false only shows a message.
     */
    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(this.mActivity)).get(CustomNoticeModel.class);

        viewModel.getIsSuccess().observe(getViewLifecycleOwner(), status -> {
            if (status) {
                EventBus.getDefault().post(new MyBikeEvent(0, ""));
                MessageDialog.newInstance("提示", "更新完成").show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
                activity.getSupportFragmentManager().popBackStack();
            } else {
                MessageDialog.newInstance("提示", "更新失敗").show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
            }
        });
    }

    /**
     * Wires the toolbar buttons: back with an optional save prompt, save with mileage validation,
     * and delete.
     */
    private void setupToolbar() {
        this.toolbarLeftBtn.setOnClickListener(view -> {
            // Clicks that isFastClick rejects are ignored.
            if (isFastClick()) {
                if (hasChange) {
                    NotifyHintDialog newInstance = NotifyHintDialog.newInstance("提示", "設定有變更過，是否儲存？");
                    newInstance.setCancelBtn("不儲存");
                    newInstance.setConfirmBtn("儲存");
                    newInstance.setCallback(new NotifyHintDialog.ConfirmCallback() {
                        public void onClick() {
                            // Confirming triggers the save button's own listener, so the same
                            // validation and thread are reused.
                            toolbarSaveBtn.callOnClick();
                        }
                    }, new NotifyHintDialog.CancelCallback() {
                        public void onClick() {
                            ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                        }
                    });
                    newInstance.show(activity.getSupportFragmentManager(), NotifyHintDialog.class.getSimpleName());
                    return;
                }
                ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
            }
        });

        this.toolbarSaveBtn.setOnClickListener(view -> {
            // The rule applies only to mileage notices: change mileage minus reminder mileage must
            // be at least 10. With 2000 and 200 the gap is 1800 and the save goes ahead; with 2000
            // and 1995 the gap is 5 and only the dialog is shown.
            if (notice_type == 1 && Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile) < 10) {
                MessageDialog.newInstance("提示", "提醒里程數必須小於更換里程數 10 Km以上").show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
            }else{
                // The update runs on a new thread rather than the UI thread; the outcome comes
                // back through the getIsSuccess observer.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Both the vehicle id and its name come from the vehicle list entry at
                            // the activity's selected index, together with the current form
                            // fields, notice_type and isModify.
                            viewModel.updateCustomNotice(activity,activity.getVehicleList().get(activity.getBikeSelected()).getId(),activity.getVehicleList().get(activity.getBikeSelected()).getNikeName(),notice_id,new_title,notice_type,new_mile,new_notice_mile,new_start_mile,new_period_unit,new_period_num,new_start_time,isModify);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });

        // Delete also runs on a new thread and uses notice_id, which is 0 in create mode.
        this.toolbarDeleteBtn.setOnClickListener(view -> new Thread() {
            @Override
            public void run() {
                try {
                    viewModel.deleteCustomNotice(activity,activity.getVehicleList().get(activity.getBikeSelected()).getId(),notice_id);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start());
    }

    /**
     * Writes labels and defaults, overwrites them from mCustomNoticeData in edit mode, selects the
     * notice type, renders both hints, and only then attaches the watchers.
     */
    private void initView() {
        this.activity = (MainActivity)mActivity;
        period_list.add("年");
        period_list.add("月");
        period_list.add("週");
        period_list.add("日");
        notificationTitleLayout.notificationTitleLab.setText("通知名稱");
        notificationMileLayout.notificationMileLab.setText("更換里程");
        notificationMileRemindLayout.notificationMileLab.setText("提醒里程");
        notificationMileStartLayout.notificationMileLab.setText("計算起始里程");
        noticeTypeLayout.noticeTypeLab.setText("通知設定（里程/時間）");

        // These defaults mirror the initial new_* field values, so the hints agree with the fields
        // before any edit.
        notificationTitleLayout.notificationTitleEdit.setText("");
        notificationMileLayout.notificationMileEdit.setText("2000");
        notificationMileRemindLayout.notificationMileEdit.setText("200");
        notificationMileStartLayout.notificationMileEdit.setText("200");

        timePeriodLayout.timePeriodLab.setText("通知時間週期設定");
        timePeriodLayout.timePeriodEdit.setText("1");
        timePeriodLayout.timePeriodUnit.setText("週");
        startTimeLayout.startTimeLab.setText("起始時間");
        startTimeLayout.startTimeBtn.setText(new_start_time);

        // Mileage is preselected; in edit mode the type check below may switch it to time.
        selectTab(noticeTypeLayout.noticeTypeMile);

        // In edit mode the fields are filled before the edit texts, and the texts are set before
        // the watchers exist, so hasChange stays false.
        if (getArguments() != null && getArguments().containsKey(ARG_KEY_MODIFY_NOTICE)){
            new_title = mCustomNoticeData.getTitle();
            new_mile = String.valueOf(mCustomNoticeData.getChange_mileage());
            new_notice_mile = String.valueOf(mCustomNoticeData.getNotice_mileage());
            new_start_mile = String.valueOf(mCustomNoticeData.getMileage_start_from());
            new_start_time = getDate(mCustomNoticeData.getStart_date());
            notificationTitleLayout.notificationTitleEdit.setText(mCustomNoticeData.getTitle());
            notificationMileLayout.notificationMileEdit.setText(String.valueOf(mCustomNoticeData.getChange_mileage()));
            notificationMileRemindLayout.notificationMileEdit.setText(String.valueOf(mCustomNoticeData.getNotice_mileage()));
            notificationMileStartLayout.notificationMileEdit.setText(String.valueOf(mCustomNoticeData.getMileage_start_from()));
            timePeriodLayout.timePeriodEdit.setText(String.valueOf(mCustomNoticeData.getSet_time()));
            startTimeLayout.startTimeBtn.setText(getDate(mCustomNoticeData.getStart_date()));
            // The count is read back from the edit text that was just set from getSet_time.
            new_period_num = Integer.parseInt(timePeriodLayout.timePeriodEdit.getText().toString());

            // Maps the stored cycle 1 to 4 onto the unit text, new_period and new_period_unit, in
            // the same order as period_list. Any other value leaves the default unit text and code
            // 3.
            switch (mCustomNoticeData.getCycle()){
                case 1:
                    timePeriodLayout.timePeriodUnit.setText("年");
                    new_period = mCustomNoticeData.getSet_time() + "年";
                    new_period_unit = 1;
                    break;
                case 2:
                    timePeriodLayout.timePeriodUnit.setText("月");
                    new_period = mCustomNoticeData.getSet_time() + "月";
                    new_period_unit = 2;
                    break;
                case 3:
                    timePeriodLayout.timePeriodUnit.setText("週");
                    new_period = mCustomNoticeData.getSet_time() + "週";
                    new_period_unit = 3;
                    break;
                case 4:
                    timePeriodLayout.timePeriodUnit.setText("日");
                    new_period = mCustomNoticeData.getSet_time() + "日";
                    new_period_unit = 4;
                    break;
            }

            // Type 1 selects mileage; every other value selects time.
            if (mCustomNoticeData.getType() == 1) {
                selectTab(noticeTypeLayout.noticeTypeMile);
            }else{
                selectTab(noticeTypeLayout.noticeTypeTime);
            }
        }

        notificationMileTotal.setText("當前總里程： " + (activity).getCurrentMiles() + " 公里");
        // Renders both hints once from the current fields, since the watchers are attached only
        // afterwards.
        updateMileHint();
        updateTimeHint();
        // Each watcher stores the text, marks the form changed and refreshes the hint that depends
        // on it.
        notificationMileLayout.notificationMileEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                hasChange = true;
                new_mile = editable.toString();
                // An empty edit becomes "0" so that parseInt in updateMileHint and in the save
                // check gets a number.
                if (new_mile.length() == 0) {
                    new_mile = "0";
                }
                updateMileHint();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        notificationMileRemindLayout.notificationMileEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                hasChange = true;
                new_notice_mile = editable.toString();
                if (new_notice_mile.length() == 0) {
                    new_notice_mile = "0";
                }
                updateMileHint();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        notificationMileStartLayout.notificationMileEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                hasChange = true;
                new_start_mile = editable.toString();
                if (new_start_mile.length() == 0) {
                    new_start_mile = "0";
                }
                updateMileHint();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        // The title appears in both hint texts, so both are refreshed.
        notificationTitleLayout.notificationTitleEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                hasChange = true;
                new_title = editable.toString();
                updateMileHint();
                updateTimeHint();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });

        timePeriodLayout.timePeriodEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                hasChange = true;
                // An empty count becomes 0 before parsing.
                if (editable.toString().length() == 0) {
                    new_period_num = 0;
                } else {
                    new_period_num = Integer.parseInt(editable.toString());
                }
                // Rebuilds the period from the new count and the unit text currently shown; for
                // example, 2 with the third unit gives "2" followed by that unit.
                new_period = new_period_num + timePeriodLayout.timePeriodUnit.getText().toString();
                updateTimeHint();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Handles the type tabs, the date field and the unit field, all of which live inside the
     * included sub-layouts.
     */
    @OnClick({ R.id.notice_type_mile, R.id.notice_type_time, R.id.time_period_unit, R.id.start_time_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time_btn:
                // The picker starts at the current date, not at new_start_time; its result arrives
                // in onActivityResult through the target fragment.
                DatePickerDialog newInstance = DatePickerDialog.newInstance(1);
                newInstance.setDateTime(Calendar.getInstance());
                newInstance.setTargetFragment(this, REQUEST_CODE);
                newInstance.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
                return;
            case R.id.notice_type_mile:
                selectTab(noticeTypeLayout.noticeTypeMile);
                return;
            case R.id.notice_type_time:
                selectTab(noticeTypeLayout.noticeTypeTime);
                return;
            case R.id.time_period_unit:
                // A ListDialog already found under its tag blocks a second one.
                if (this.getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    this.createListDialog(this.period_list, "選擇週期", new PeriodCallback());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only the fragment's own bindings are released here.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    /**
     * Only resultCode 1 with this request code is handled; the Calendar is read from the
     * INTENT_KEY_CALENDAR extra, formatted as yyyy/MM/dd, then stored and shown.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            Calendar ca = (Calendar) intent.getSerializableExtra("INTENT_KEY_CALENDAR");
            startTimeLayout.startTimeBtn.setText(DateFormat.format("yyyy/MM/dd", ca.getTime()));
            new_start_time = (String) DateFormat.format("yyyy/MM/dd", ca.getTime());
            updateTimeHint();
        }
    }

    /**
     * Sets notice_type, highlights the chosen tab and deselects the other, then shows only the
     * views for that type. An id matching neither tab only marks that view as selected.
     */
    private void selectTab(TextView textView) {
        textView.setSelected(true);
        if (textView.getId() == R.id.notice_type_mile) {
            notice_type = 1;
            noticeTypeLayout.noticeTypeMile.setTextColor(getResources().getColor(R.color.colorBlack25));
            // -1 is the color int 0xFFFFFFFF, which is opaque white.
            noticeTypeLayout.noticeTypeTime.setTextColor(-1);
            noticeTypeLayout.noticeTypeTime.setSelected(false);

            time_period_view.setVisibility(View.GONE);
            start_time_view.setVisibility(View.GONE);
            notificationTimeHintNormal.setVisibility(View.GONE);
            notificationTimeHint.setVisibility(View.GONE);
            notification_mile_view.setVisibility(View.VISIBLE);
            notification_mile_notice_view.setVisibility(View.VISIBLE);
            notification_mile_start_view.setVisibility(View.VISIBLE);
            notificationMileTotal.setVisibility(View.VISIBLE);
            notificationMileHintNormal.setVisibility(View.VISIBLE);
            notificationMileHint.setVisibility(View.VISIBLE);
            notificationMileNoticeHint.setVisibility(View.VISIBLE);

        } else if (textView.getId() == R.id.notice_type_time) {
            notice_type = 2;
            noticeTypeLayout.noticeTypeTime.setTextColor(getResources().getColor(R.color.colorBlack25));
            noticeTypeLayout.noticeTypeMile.setTextColor(-1);
            noticeTypeLayout.noticeTypeMile.setSelected(false);

            time_period_view.setVisibility(View.VISIBLE);
            start_time_view.setVisibility(View.VISIBLE);
            notificationTimeHintNormal.setVisibility(View.VISIBLE);
            notificationTimeHint.setVisibility(View.VISIBLE);
            notification_mile_view.setVisibility(View.GONE);
            notification_mile_notice_view.setVisibility(View.GONE);
            notification_mile_start_view.setVisibility(View.GONE);
            notificationMileTotal.setVisibility(View.GONE);
            notificationMileHintNormal.setVisibility(View.GONE);
            notificationMileHint.setVisibility(View.GONE);
            notificationMileNoticeHint.setVisibility(View.GONE);
        }
    }

    /**
     * Formats two HTML string resources. The first gets the start mileage, change mileage, title
     * and the reminder point, change minus reminder: with 2000 and 200 that is "1800". The second
     * gets the reminder mileage itself.
     */
    private void updateMileHint() {
        notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_advanced_notification_remind_hint_mile),
                new_start_mile,
                new_mile,
                new_title,
                new_start_mile,
                new_mile,
                String.valueOf(Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile)))));

        notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_advanced_notification_remind_hint_mile_notice),
                new_start_mile,
                new_mile,
                new_title,
                new_start_mile,
                new_mile,
                new_notice_mile)));
    }

    /**
     * Formats the time notice resource with the start date, period text and title, then renders it
     * as HTML.
     */
    private void updateTimeHint() {
        notificationTimeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_advanced_notification_time_notice),
                new_start_time,
                new_period,
                new_title)));
    }

    /**
     * Shows the list under the ListDialog class name as its tag, the same tag onClick checks to
     * avoid duplicates.
     */
    private void createListDialog(ArrayList<String> arrayList, String str, ListDialog.ItemClickCallback itemClickCallback) {
        ListDialog newInstance = ListDialog.newInstance(arrayList, str);
        newInstance.setCallback(itemClickCallback);
        newInstance.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    /**
     * View holder for the title sub-layout, filled by ButterKnife.bind in onCreateView.
     */
    static class notificationTitleLayout {
        @BindView(R.id.notification_title_btn)
        EditText notificationTitleEdit;
        @BindView(R.id.notification_title_lab)
        TextView notificationTitleLab;

        notificationTitleLayout() {
        }
    }

    /**
     * View holder for the type selector; its two tabs are also handled by the fragment's onClick.
     */
    static class noticeTypeLayout {
        @BindView(R.id.notice_type_lab)
        TextView noticeTypeLab;
        @BindView(R.id.notice_type_mile)
        TextView noticeTypeMile;
        @BindView(R.id.notice_type_time)
        TextView noticeTypeTime;

        noticeTypeLayout() {
        }
    }

    /**
     * One class used for all three mileage rows; only the label text set in initView tells them
     * apart.
     */
    static class notificationMileLayout {
        @BindView(R.id.notification_mile_btn)
        EditText notificationMileEdit;
        @BindView(R.id.notification_mile_lab)
        TextView notificationMileLab;

        notificationMileLayout() {
        }
    }

    /**
     * View holder for the period row; the unit TextView opens the list dialog through onClick.
     */
    static class timePeriodLayout {
        @BindView(R.id.time_period_btn)
        EditText timePeriodEdit;
        @BindView(R.id.time_period_lab)
        TextView timePeriodLab;
        @BindView(R.id.time_period_unit)
        TextView timePeriodUnit;

        timePeriodLayout() {
        }
    }

    /**
     * View holder for the start date row; the date TextView opens the date picker through onClick.
     */
    static class startTimeLayout {
        @BindView(R.id.start_time_btn)
        TextView startTimeBtn;
        @BindView(R.id.start_time_lab)
        TextView startTimeLab;

        startTimeLayout() {
        }
    }

    /**
     * Receives the chosen unit text and its index; the index plus one becomes the cycle code, so
     * index 2 gives 3. new_period is built from the raw edit text, so it is empty before the unit
     * when the count field is empty.
     */
    private class PeriodCallback implements ListDialog.ItemClickCallback {
        public void onClick(String str, int i) {
            timePeriodLayout.timePeriodUnit.setText(str);
            new_period = timePeriodLayout.timePeriodEdit.getText().toString() + str;
            new_period_unit = i + 1;
            updateTimeHint();
        }
    }

    /**
     * Formats epoch milliseconds as yyyy/MM/dd in the default time zone.
     */
    private String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String date = format.format(new Date(time));
        return date;
    }
}
