/*
 * Edits one maintenance reminder, chosen by the type argument (oil, injection, transmission or
 * back_tire): the mileage at which the item is due and a notice mileage. onCreate loads the stored
 * values from SharedPreferencesUtil. initView copies them into the working strings new_mile and
 * new_notice_mile and into the two edit boxes, and TextWatchers then keep those strings and the
 * hint lines in step with typing. The toolbar saves through CustomNoticeModel on a worker thread,
 * resets to fixed numbers, or leaves after comparing working values with loaded ones. The model's
 * success LiveData shows a dialog and pops the back stack.
 */
package com.fentero.mybike.view.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.viewmodel.CustomNoticeModel;

import java.io.IOException;

public class BasicNotificationFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String KEY_TYPE = "KEY_TYPE";

    MainActivity activity;
    Unbinder unbinder;
    CustomNoticeModel viewModel;

    /**
     * Reminder kind; every switch in this class matches it against "oil", "injection",
     * "transmission" and "back_tire", and a value matching none of them takes no branch.
     */
    String type;
    /**
     * Working values as text, read by the save check and the change check. They are updated by
     * initView, the tab handlers, reset and the edit-box watchers.
     */
    String new_mile;
    String new_notice_mile;
    /**
     * Chosen tire type "0", "1" or "2". It is assigned only by selectTab and selectTabReset and is
     * passed unchanged to updateNotice.
     */
    String new_tire_type;
    /**
     * Recomputed from false on every accepted back press; true when any working value differs from
     * its loaded baseline.
     */
    private boolean hasChange = false;

    /**
     * Source of the stored reminder values read in onCreate.
     */
    private SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();

    private final String DEFAULT_MILE_OIL = "1000";
    private final String DEFAULT_MILE_OIL_NOTICE = "200";
    private final String DEFAULT_MILE_INJECTION = "10000";
    private final String DEFAULT_MILE_INJECTION_NOTICE = "200";
    private final String DEFAULT_MILE_TRANSMISSION = "20000";
    private final String DEFAULT_MILE_TRANSMISSION_NOTICE = "200";
    private final String DEFAULT_MILE_BACK_TIRE_NORMAL = "8000";
    private final String DEFAULT_MILE_BACK_TIRE_SEMI_SLICK = "6000";
    private final String DEFAULT_MILE_BACK_TIRE_SLICK = "4000";
    private final String DEFAULT_MILE_BACK_TIRE_NORMAL_NOTICE = "200";
    private final String DEFAULT_MILE_BACK_TIRE_SEMI_SLICK_NOTICE = "200";
    private final String DEFAULT_MILE_BACK_TIRE_SLICK_NOTICE = "200";
    private final String DEFAULT_BACK_TIRE_TYPE = "0";

    /**
     * Baselines for the change check and the values selectTab loads per tire type; onCreate
     * replaces these initializers with the stored preferences.
     */
    private String default_mile_oil = "1000";
    private String default_mile_oil_notice = "200";
    private String default_mile_injection = "10000";
    private String default_mile_injection_notice = "200";
    private String default_mile_transmission = "20000";
    private String default_mile_transmission_notice = "200";
    private String default_mile_back_tire_normal = "8000";
    private String default_mile_back_tire_semi_slick = "6000";
    private String default_mile_back_tire_slick = "4000";
    private String default_mile_back_tire_normal_notice = "200";
    private String default_mile_back_tire_semi_slick_notice = "200";
    private String default_mile_back_tire_slick_notice = "200";
    private String default_back_tire_type = "0";

    @BindView(R.id.toolbar_basic_notification_left_btn)
    ImageView toolbarLeftBtn;
    @BindView(R.id.toolbar_basic_notification_save_btn)
    ImageView toolbarSaveBtn;
    @BindView(R.id.toolbar_basic_notification_reset_btn)
    ImageView toolbarResetBtn;
    @BindView(R.id.fragment_basic_notification_basic_lab)
    TextView notificationMileTitle;
    /**
     * Tire-type row; only the back_tire case in initView makes it visible.
     */
    @BindView(R.id.fragment_basic_notification_tire_type)
    View back_tire_type_view;
    @BindView(R.id.fragment_basic_notification_mile)
    View custom_notification_mile;
    @BindView(R.id.fragment_basic_notification_mile_remind)
    View custom_notification_mile_remind;
    /**
     * Hint lines rewritten whenever a mileage changes: hint3 gets the due mileage twice plus the
     * due mileage minus the notice mileage, and hint4 gets the due mileage twice plus the notice
     * mileage.
     */
    @BindView(R.id.fragment_basic_notification_mile_remind_hint2)
    TextView notificationHint;
    @BindView(R.id.fragment_basic_notification_mile_remind_hint3)
    TextView notificationMileHint;
    @BindView(R.id.fragment_basic_notification_mile_remind_hint4)
    TextView notificationMileNoticeHint;

    /**
     * Holders for views inside the included rows, bound in onCreateView after the fragment's own
     * views exist. Two instances of the same holder class serve the due-mileage row and the notice
     * row.
     */
    private backTireTypeLayout backTireTypeLayout = new backTireTypeLayout();
    private notificationMileLayout notificationMileLayout = new notificationMileLayout();
    private notificationMileLayout notificationMileRemindLayout = new notificationMileLayout();

    public BasicNotificationFragment() {

    }

    /**
     * Stores the reminder kind in the arguments Bundle so onCreate can read it, including after
     * the system recreates the fragment from its saved arguments.
     */
    public static BasicNotificationFragment newInstance(String type) {
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString(KEY_TYPE, type);
        BasicNotificationFragment fragment = new BasicNotificationFragment();
        fragment.setArguments(fragmentBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(KEY_TYPE);
        }
        // onCreate runs before onCreateView, so these baselines are ready when initView copies
        // them. Each stored value is turned into text so it can be compared by equals with the
        // edit-box text held in new_mile and new_notice_mile.
        default_mile_oil = sp.getChangeOilIndex().toString();
        default_mile_oil_notice = sp.getChangeOilNoticeIndex().toString();
        default_mile_injection = sp.getInjectionCleanIndex().toString();
        default_mile_injection_notice = sp.getInjectionCleanNoticeIndex().toString();
        default_mile_transmission = sp.getTransmissionIndex().toString();
        default_mile_transmission_notice = sp.getTransmissionNoticeIndex().toString();
        default_mile_back_tire_normal = sp.getBackTireNormalIndex().toString();
        default_mile_back_tire_normal_notice = sp.getBackTireNormalNoticeIndex().toString();
        default_mile_back_tire_semi_slick = sp.getBackTireSemiSlickIndex().toString();
        default_mile_back_tire_semi_slick_notice = sp.getBackTireSemiSlickNoticeIndex().toString();
        default_mile_back_tire_slick = sp.getBackTireSlickIndex().toString();
        default_mile_back_tire_slick_notice = sp.getBackTireSlickNoticeIndex().toString();
        default_back_tire_type = sp.getBackTireTypeIndex().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_notification, container, false);
        // The fragment is bound first because the next three calls need back_tire_type_view and
        // the two row views it assigns. Only this binding's Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ButterKnife.bind(backTireTypeLayout, back_tire_type_view);
        ButterKnife.bind(notificationMileLayout, custom_notification_mile);
        ButterKnife.bind(notificationMileRemindLayout, custom_notification_mile_remind);
        setupToolbar();
        setupViewModel();
        // initView runs last. It sets the activity field that the toolbar listeners and the
        // observer read when they fire, and it attaches the text watchers only after filling the
        // boxes.
        initView();
        return view;
    }

    private void setupViewModel() {
        // The factory comes from Injection with the host activity. The observer is tied to the
        // view lifecycle, so it stops delivering after onDestroyView.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(CustomNoticeModel.class);
        viewModel.getIsSuccess().observe(getViewLifecycleOwner(), isSuccess -> {
            // Success shows a message and pops this page off the back stack; failure shows a
            // message and keeps the page open, so the user can edit and save again.
            if (isSuccess) {
                MessageDialog.newInstance("提示", "更新完成").show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
                activity.getSupportFragmentManager().popBackStack();
            }else{
                MessageDialog.newInstance("提示", "更新失敗").show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
            }
        });
    }

    private void setupToolbar() {
        // Back button: checks whether anything changed before leaving. A change opens a dialog
        // whose confirm runs the save handler and whose cancel pops the back stack without saving;
        // no change pops immediately.
        toolbarLeftBtn.setOnClickListener(view -> {
            // isFastClick is inherited from the base class; when it returns false the press does
            // nothing at all.
            if (isFastClick()) {
                hasChange = false;
                switch (type) {
                    case "oil":
                        // Example: stored oil values are 1000 and 200 and the user types 1500 in
                        // the first box; "1500".equals("1000") is false, so hasChange becomes
                        // true. The comparison is textual, so "01000" also counts as a change.
                        if (!(new_mile.equals(default_mile_oil)) || !(new_notice_mile.equals(default_mile_oil_notice))) {
                            hasChange = true;
                        }
                        break;
                    case "injection":
                        if (!(new_mile.equals(default_mile_injection)) || !(new_notice_mile.equals(default_mile_injection_notice))) {
                            hasChange = true;
                        }
                        break;
                    case "transmission":
                        if (!(new_mile.equals(default_mile_transmission)) || !(new_notice_mile.equals(default_mile_transmission_notice))) {
                            hasChange = true;
                        }
                        break;
                    case "back_tire":
                        // For back tires, a different tire type counts as a change by itself. The
                        // mileages are compared with the stored values of the tire type loaded in
                        // onCreate.
                        if (!(new_tire_type.equals(default_back_tire_type))) {
                            hasChange = true;
                        }
                        switch (default_back_tire_type) {
                            case "0":
                                if (!(new_mile.equals(default_mile_back_tire_normal)) || !(new_notice_mile.equals(default_mile_back_tire_normal_notice))) {
                                    hasChange = true;
                                }
                                break;
                            case "1":
                                if (!(new_mile.equals(default_mile_back_tire_semi_slick)) || !(new_notice_mile.equals(default_mile_back_tire_semi_slick_notice))) {
                                    hasChange = true;
                                }
                                break;
                            case "2":
                                if (!(new_mile.equals(default_mile_back_tire_slick)) || !(new_notice_mile.equals(default_mile_back_tire_slick_notice))) {
                                    hasChange = true;
                                }
                                break;
                        }
                        break;
                }
                if (hasChange) {
                    final NotifyHintDialog dialog = NotifyHintDialog.newInstance("提示", "設定有變更過，是否儲存？");
                    dialog.setCancelBtn("不儲存");
                    dialog.setConfirmBtn("儲存");
                    dialog.setCallback(new NotifyHintDialog.ConfirmCallback() {
                        @Override
                        public void onClick() {
                            // Reuses the save listener, so the same 10 km check applies; if it
                            // fails, a message appears and the page stays open.
                            toolbarSaveBtn.callOnClick();
                        }
                    }, new NotifyHintDialog.CancelCallback() {
                        @Override
                        public void onClick() {
                            ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                        }
                    });

                    dialog.show(activity.getSupportFragmentManager(), NotifyHintDialog.class.getSimpleName());
                } else {
                    ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                }
            }
        });

        toolbarSaveBtn.setOnClickListener((view) -> {
            // The due mileage must exceed the notice mileage by at least 10. For example, 1000 and
            // 995 give 5 and show the message, while 1000 and 200 give 800 and go on to save.
            if (Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile) < 10) {
                MessageDialog.newInstance("提示", "提醒里程數必須小於更換里程數 10 Km以上").show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
            } else {
                // Run the code you want to run asynchronously
                new Thread() {
                    public void run() {
                        try {
                            // updateNotice declares IOException and runs off the main thread here;
                            // its outcome reaches the page only through the getIsSuccess observer
                            // from setupViewModel. The vehicle id is read from the activity's
                            // vehicle list at the getBikeSelected index.
                            viewModel.updateNotice(activity, activity.getVehicleList(), ((Vehicle) activity.getVehicleList().get(activity.getBikeSelected())).getId(), type, new_mile, new_notice_mile,new_tire_type);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();


            }

        });

        toolbarResetBtn.setOnClickListener(view -> {
            // Reset writes fixed numbers rather than the stored preferences, and only to the
            // screen and the working values; nothing is persisted until save is pressed.
            switch (type) {
                case "oil":
                    // The working values are set before the boxes, so when setText fires the
                    // watchers the hint arithmetic reads matching numbers: 1000 minus 200 shows
                    // 800.
                    new_mile = "1000";
                    new_notice_mile = "200";
                    notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), "1000", "1000", "" + (Integer.parseInt("1000") - Integer.parseInt("200")))));
                    notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), "1000", "1000", "200")));
                    notificationMileLayout.notificationMileEdit.setText("1000");
                    notificationMileRemindLayout.notificationMileEdit.setText("200");
                    break;

                case "injection":
                    new_mile = "10000";
                    new_notice_mile = "200";
                    notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), "10000", "10000", "" + (Integer.parseInt("10000") - Integer.parseInt("200")))));
                    notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), "10000", "10000", "200")));
                    notificationMileLayout.notificationMileEdit.setText("10000");
                    notificationMileRemindLayout.notificationMileEdit.setText("200");
                    break;

                case "transmission":
                    new_mile = "20000";
                    new_notice_mile = "200";
                    notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), "20000", "20000", "" + (Integer.parseInt("20000") - Integer.parseInt("200")))));
                    notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), "20000", "20000", "200")));
                    notificationMileLayout.notificationMileEdit.setText("20000");
                    notificationMileRemindLayout.notificationMileEdit.setText("200");
                    break;

                case "back_tire":
                    // Keeps the currently chosen tire type and restores that type's fixed mileages
                    // through selectTabReset; for example, type "1" gives 6000 and 200.
                    switch (new_tire_type) {
                        case "0":
                            new_mile = "8000";
                            new_notice_mile = "200";
                            selectTabReset(backTireTypeLayout.backTireTypeNormal);
                            break;
                        case "1":
                            new_mile = "6000";
                            new_notice_mile = "200";
                            selectTabReset(backTireTypeLayout.backTireTypeSemiSlick);
                            break;
                        case "2":
                            new_mile = "4000";
                            new_notice_mile = "200";
                            selectTabReset(backTireTypeLayout.backTireTypeSlick);
                            break;
                    }
                    // Labels and hints are rewritten here as well, so the screen is complete
                    // whichever tire type was active.
                    notificationMileTitle.setText(R.string.lab_custom_notification_basic_back_tire);
                    notificationHint.setText(String.format(getString(R.string.lab_basic_notification_remind_hint_type), "更換後輪"));
                    notificationMileLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_back_tire);
                    notificationMileRemindLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_back_tire_remind);
                    notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), new_mile, new_mile, "" + (Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile)))));
                    notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), new_mile, new_mile, new_notice_mile)));
                    notificationMileLayout.notificationMileEdit.setText(new_mile);
                    notificationMileRemindLayout.notificationMileEdit.setText(new_notice_mile);
                    break;
            }

        });

    }

    private void initView() {
        // The host must be a MainActivity for this cast to succeed. The field is used later by the
        // save handler, the observer, the dialogs and openFragmentPage.
        activity = (MainActivity) mActivity;
        switch (type) {
            case "oil":
                new_mile = default_mile_oil;
                new_notice_mile = default_mile_oil_notice;
                notificationMileTitle.setText(R.string.lab_custom_notification_basic_oil);
                notificationHint.setText(String.format(getString(R.string.lab_basic_notification_remind_hint_type), "更換機油"));
                // The third format argument is the due mileage minus the notice mileage; stored
                // values 1000 and 200 give 800.
                notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), default_mile_oil, default_mile_oil, "" + (Integer.parseInt(default_mile_oil) - Integer.parseInt(default_mile_oil_notice)))));
                notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), default_mile_oil, default_mile_oil, default_mile_oil_notice)));
                notificationMileLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_oil);
                notificationMileLayout.notificationMileEdit.setText(default_mile_oil);
                notificationMileRemindLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_oil_remind);
                notificationMileRemindLayout.notificationMileEdit.setText(default_mile_oil_notice);
                break;

            case "injection":
                new_mile = default_mile_injection;
                new_notice_mile = default_mile_injection_notice;
                notificationMileTitle.setText(R.string.lab_custom_notification_basic_injection);
                notificationHint.setText(String.format(getString(R.string.lab_basic_notification_remind_hint_type), "清潔噴射系統"));
                notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), default_mile_injection, default_mile_injection, "" + (Integer.parseInt(default_mile_injection) - Integer.parseInt(default_mile_injection_notice)))));
                notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), default_mile_injection, default_mile_injection, default_mile_injection_notice)));
                notificationMileLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_injection);
                notificationMileLayout.notificationMileEdit.setText(default_mile_injection);
                notificationMileRemindLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_injection_remind);
                notificationMileRemindLayout.notificationMileEdit.setText(default_mile_injection_notice);
                break;

            case "transmission":
                new_mile = default_mile_transmission;
                new_notice_mile = default_mile_transmission_notice;
                notificationMileTitle.setText(R.string.lab_custom_notification_basic_transmission);
                notificationHint.setText(String.format(getString(R.string.lab_basic_notification_remind_hint_type), "保養傳動系統"));
                notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), default_mile_transmission, default_mile_transmission, "" + (Integer.parseInt(default_mile_transmission) - Integer.parseInt(default_mile_transmission_notice)))));
                notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), default_mile_transmission, default_mile_transmission, default_mile_transmission_notice)));
                notificationMileLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_transmission);
                notificationMileLayout.notificationMileEdit.setText(default_mile_transmission);
                notificationMileRemindLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_transmission_remind);
                notificationMileRemindLayout.notificationMileEdit.setText(default_mile_transmission_notice);
                break;

            case "back_tire":
                backTireTypeLayout.backTireTypeLab.setText("後輪種類");
                // Only this case shows the tire-type row; the other kinds fill only the two
                // mileage rows.
                back_tire_type_view.setVisibility(View.VISIBLE);
                notificationMileTitle.setText(R.string.lab_custom_notification_basic_back_tire);
                notificationHint.setText(String.format(getString(R.string.lab_basic_notification_remind_hint_type), "更換後輪"));
                notificationMileLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_back_tire);
                notificationMileRemindLayout.notificationMileLab.setText(R.string.lab_basic_notification_setting_back_tire_remind);
                // selectTab highlights the stored tire type and loads that type's values into
                // new_tire_type, new_mile, new_notice_mile and the boxes, so the lines after this
                // switch repeat its work with the same values.
                switch (default_back_tire_type) {
                    case "0":
                        new_mile = default_mile_back_tire_normal;
                        new_notice_mile = default_mile_back_tire_normal_notice;
                        selectTab(backTireTypeLayout.backTireTypeNormal);
                        break;
                    case "1":
                        new_mile = default_mile_back_tire_semi_slick;
                        new_notice_mile = default_mile_back_tire_semi_slick_notice;
                        selectTab(backTireTypeLayout.backTireTypeSemiSlick);
                        break;
                    case "2":
                        new_mile = default_mile_back_tire_slick;
                        new_notice_mile = default_mile_back_tire_slick_notice;
                        selectTab(backTireTypeLayout.backTireTypeSlick);
                        break;
                }
                notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), new_mile, new_mile, "" + (Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile)))));
                notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), new_mile, new_mile, new_notice_mile)));
                notificationMileLayout.notificationMileEdit.setText(new_mile);
                notificationMileRemindLayout.notificationMileEdit.setText(new_notice_mile);
                break;
        }

        // The watchers are added after the boxes are filled, so the initial setText calls above do
        // not reach them. Later setText calls from selectTab, selectTabReset and reset do reach
        // them.
        notificationMileLayout.notificationMileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                new_mile = editable.toString();
                // An empty box is treated as 0 so that parseInt below gets a number. Clearing the
                // box while the notice is 200 shows 0, 0 and -200 in the hint.
                if (new_mile.length() == 0) {
                    new_mile = "0";
                }

                notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), new_mile, new_mile, "" + (Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile)))));
                notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), new_mile, new_mile, new_notice_mile)));
            }
        });

        notificationMileRemindLayout.notificationMileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same handling for the notice box: with a due mileage of 1000 and the box
                // cleared, the hint shows a difference of 1000.
                new_notice_mile = editable.toString();
                if (new_notice_mile.length() == 0) {
                    new_notice_mile = "0";
                }
                notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), new_mile, new_mile, "" + (Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile)))));
                notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), new_mile, new_mile, new_notice_mile)));

            }
        });

    }

    /**
     * The tire tabs are wired by the fragment-level ButterKnife binding, because their ids lie
     * inside the view passed to ButterKnife.bind(this, view).
     */
    @OnClick({R.id.back_tire_type_normal, R.id.back_tire_type_semi_slick, R.id.back_tire_type_slick})
    protected void onClick(View view) {
        switch (view.getId()) {
            //===Back Tire Type===//
            case R.id.back_tire_type_normal:
                selectTab(backTireTypeLayout.backTireTypeNormal);
                break;
            case R.id.back_tire_type_semi_slick:
                selectTab(backTireTypeLayout.backTireTypeSemiSlick);
                break;
            case R.id.back_tire_type_slick:
                selectTab(backTireTypeLayout.backTireTypeSlick);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields assigned by ButterKnife.bind(this, view); it must come after
        // super.onDestroyView and run once per created view.
        unbinder.unbind();
    }

    /**
     * Makes one tire tab the selection: that tab is selected and colored colorBlack25, and the
     * other two are unselected and white. It then records the type code and loads that type's
     * stored mileages, which overwrites anything typed in the boxes.
     */
    private void selectTab(TextView tab) {
        tab.setSelected(true);
        // Any view that is neither the normal tab nor the semi-slick tab falls into the final
        // branch and becomes type "2".
        if (tab.getId() == R.id.back_tire_type_normal) {
            new_tire_type = "0";
            backTireTypeLayout.backTireTypeNormal.setTextColor(getResources().getColor(R.color.colorBlack25));
            backTireTypeLayout.backTireTypeSemiSlick.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeSlick.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeSemiSlick.setSelected(false);
            backTireTypeLayout.backTireTypeSlick.setSelected(false);

        } else if (tab.getId() == R.id.back_tire_type_semi_slick) {
            new_tire_type = "1";
            backTireTypeLayout.backTireTypeSemiSlick.setTextColor(getResources().getColor(R.color.colorBlack25));
            backTireTypeLayout.backTireTypeNormal.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeSlick.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeNormal.setSelected(false);
            backTireTypeLayout.backTireTypeSlick.setSelected(false);


        } else {
            new_tire_type = "2";
            backTireTypeLayout.backTireTypeSlick.setTextColor(getResources().getColor(R.color.colorBlack25));
            backTireTypeLayout.backTireTypeSemiSlick.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeNormal.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeSemiSlick.setSelected(false);
            backTireTypeLayout.backTireTypeNormal.setSelected(false);
        }

        switch (new_tire_type) {
            case "0":
                new_mile = default_mile_back_tire_normal;
                new_notice_mile = default_mile_back_tire_normal_notice;
                break;
            case "1":
                new_mile = default_mile_back_tire_semi_slick;
                new_notice_mile = default_mile_back_tire_semi_slick_notice;
                break;
            case "2":
                new_mile = default_mile_back_tire_slick;
                new_notice_mile = default_mile_back_tire_slick_notice;
                break;
        }
        // Example: stored normal values 8000 and 200 give a difference of 7800 in the hint. The
        // setText calls that follow also fire the watchers, which re-read the same values.
        notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), new_mile, new_mile, "" + (Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile)))));
        notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), new_mile, new_mile, new_notice_mile)));
        notificationMileLayout.notificationMileEdit.setText(new_mile);
        notificationMileRemindLayout.notificationMileEdit.setText(new_notice_mile);
    }

    /**
     * Works like selectTab but loads the fixed reset numbers 8000, 6000 or 4000, each with 200,
     * instead of the stored ones; only the reset handler calls it.
     */
    private void selectTabReset(TextView tab) {
        tab.setSelected(true);
        if (tab.getId() == R.id.back_tire_type_normal) {
            new_tire_type = "0";
            backTireTypeLayout.backTireTypeNormal.setTextColor(getResources().getColor(R.color.colorBlack25));
            backTireTypeLayout.backTireTypeSemiSlick.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeSlick.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeSemiSlick.setSelected(false);
            backTireTypeLayout.backTireTypeSlick.setSelected(false);

        } else if (tab.getId() == R.id.back_tire_type_semi_slick) {
            new_tire_type = "1";
            backTireTypeLayout.backTireTypeSemiSlick.setTextColor(getResources().getColor(R.color.colorBlack25));
            backTireTypeLayout.backTireTypeNormal.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeSlick.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeNormal.setSelected(false);
            backTireTypeLayout.backTireTypeSlick.setSelected(false);

        } else {
            new_tire_type = "2";
            backTireTypeLayout.backTireTypeSlick.setTextColor(getResources().getColor(R.color.colorBlack25));
            backTireTypeLayout.backTireTypeSemiSlick.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeNormal.setTextColor(Color.WHITE);
            backTireTypeLayout.backTireTypeSemiSlick.setSelected(false);
            backTireTypeLayout.backTireTypeNormal.setSelected(false);
        }

        switch (new_tire_type) {
            case "0":
                new_mile = "8000";
                new_notice_mile = "200";
                break;
            case "1":
                new_mile = "6000";
                new_notice_mile = "200";
                break;
            case "2":
                new_mile = "4000";
                new_notice_mile = "200";
                break;
        }
        notificationMileHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile), new_mile, new_mile, "" + (Integer.parseInt(new_mile) - Integer.parseInt(new_notice_mile)))));
        notificationMileNoticeHint.setText(Html.fromHtml(String.format(getString(R.string.lab_basic_notification_remind_hint_mile_notice), new_mile, new_mile, new_notice_mile)));
        notificationMileLayout.notificationMileEdit.setText(new_mile);
        notificationMileRemindLayout.notificationMileEdit.setText(new_notice_mile);
    }

    /**
     * Adds the given page over main_frame_layout and records the transaction on the back stack, so
     * a back press removes it and shows this page again. It depends on activity, which initView
     * sets.
     */
    public void openFragmentPage(Fragment fragment, String tag) {
        FragmentManager mFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.add(R.id.main_frame_layout, fragment, tag);
        mFragmentTransaction.commit();
    }

    /**
     * Holder for the tire-type row; the matching binding class fills its fields from the row view.
     */
    static class backTireTypeLayout {
        @BindView(R.id.back_tire_type_lab)
        TextView backTireTypeLab;
        @BindView(R.id.back_tire_type_normal)
        TextView backTireTypeNormal;
        @BindView(R.id.back_tire_type_semi_slick)
        TextView backTireTypeSemiSlick;
        @BindView(R.id.back_tire_type_slick)
        TextView backTireTypeSlick;
    }

    /**
     * Holder for one mileage row with a label and an edit box. It is instantiated twice, once for
     * the due mileage and once for the notice mileage.
     */
    static class notificationMileLayout {
        @BindView(R.id.notification_mile_lab)
        TextView notificationMileLab;
        @BindView(R.id.notification_mile_btn)
        EditText notificationMileEdit;
    }
}
