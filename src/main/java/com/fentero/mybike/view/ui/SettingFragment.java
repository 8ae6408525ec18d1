/*
 * A settings screen inside MainActivity. onCreateView binds the toolbar and twelve row views, sets
 * the title and back button, then initView fills every row through setRow. Nine rows carry a
 * switch that starts from the stored value in sp and writes each toggle back. Three of those
 * switches also make MainActivity reload its vehicles. The other three rows have no switch;
 * onClick and push open a fragment for them on top of this one.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;

/**
 * Settings: one switch row per reminder setting kept in SharedPreferencesUtil, and rows that open
 * the custom notifications, the software information and the about page.
 */
public class SettingFragment extends BaseFragment {
    private Unbinder unbinder;
    /**
     * Set in onCreateView by casting mActivity, so this fragment must be hosted by a MainActivity
     * or the cast throws ClassCastException.
     */
    private MainActivity activity;
    @BindView(R.id.toolbar_left_btn)
    ImageView toolbarLiftBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Every row view, including the app info and about rows, must contain setting_item_lab,
     * setting_item_info and setting_item_switch, because setRow looks all three up and uses them
     * without a null check.
     */
    @BindView(R.id.setting_group1)
    View settingGroup1;
    @BindView(R.id.setting_group2)
    View settingGroup2;
    @BindView(R.id.setting_group3)
    View settingGroup3;
    @BindView(R.id.setting_group4)
    View settingGroup4;
    @BindView(R.id.setting_group5)
    View settingGroup5;
    @BindView(R.id.setting_group6)
    View settingGroup6;
    @BindView(R.id.setting_group7)
    View settingGroup7;
    @BindView(R.id.setting_group8)
    View settingGroup8;
    @BindView(R.id.setting_group9)
    View settingGroup9;
    @BindView(R.id.setting_group10)
    View settingGroup10;
    @BindView(R.id.setting_app_info)
    View settingAppInfoGroup;
    @BindView(R.id.setting_about)
    View settingAboutGroup;
    /**
     * Labels and info lines, one pair per row, read when the view is bound. The miss-record row is
     * the exception: it fetches its two strings with getString in initView.
     */
    @BindString(R.string.lab_setting)
    String title;
    @BindString(R.string.lab_maintenance_notify)
    String maintenanceNotifyLab;
    @BindString(R.string.lab_maintenance_info)
    String maintenanceInfoLab;
    @BindString(R.string.lab_insurance_notify)
    String insuranceNotifyLab;
    @BindString(R.string.lab_insurance_info)
    String insuranceInfoLab;
    @BindString(R.string.lab_inspection_notify)
    String inspectionNotifyLab;
    @BindString(R.string.lab_inspection_info)
    String inspectionInfoLab;
    @BindString(R.string.lab_oil_change_notify)
    String oilChangeNotifyLab;
    @BindString(R.string.lab_oil_change_info)
    String oilChangeInfoLab;
    @BindString(R.string.lab_software_info)
    String softwareInfoLab;
    @BindString(R.string.lab_about)
    String aboutLab;
    @BindString(R.string.lab_tire_notify)
    String tireNotifyLab;
    @BindString(R.string.lab_tire_info)
    String tireInfoLab;
    @BindString(R.string.lab_all_insurance_notify)
    String allInsuranceNotifyLab;
    @BindString(R.string.lab_all_insurance_info)
    String allInsuranceInfoLab;
    @BindString(R.string.lab_mileage_update_daily_notify)
    String mileageUpdateDailyNotifyLab;
    @BindString(R.string.lab_mileage_update_daily_info)
    String mileageUpdateDailyInfoLab;
    @BindString(R.string.lab_custom_notification)
    String customNotificationLab;
    @BindString(R.string.lab_custom_notification_info)
    String customNotificationInfoLab;
    @BindString(R.string.lab_notification_sound)
    String notificationSoundLab;
    @BindString(R.string.lab_notification_sound_info)
    String notificationSoundInfoLab;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        // An empty arguments bundle; nothing in this class reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) mActivity;
        toolbarTitle.setText(title);
        // Back pops the top back-stack entry of MainActivity's fragment manager.
        toolbarLiftBtn.setOnClickListener(v -> activity.getSupportFragmentManager().popBackStack());
        initView();
        return view;
    }

    /**
     * The insurance and inspection switches reload the vehicle list, which arms or cancels their
     * due-date alarms.
     */
    private void initView() {
        // Each switch row takes its starting state from an sp getter, and the lambda writes every
        // toggle straight back. The CompoundButton argument goes unused.
        setRow(settingGroup1, maintenanceNotifyLab, maintenanceInfoLab, sp.isOpenMaintenanceSwitch(), (b, on) -> sp.setMaintenanceSwitch(on));
        setRow(settingGroup2, insuranceNotifyLab, insuranceInfoLab, sp.isOpenInsuranceSwitch(), (b, on) -> {
            sp.setInsuranceSwitch(on);
            // Runs on every toggle, on or off, so the vehicle data is fetched again each time.
            activity.reGetVehicle();
        });
        setRow(settingGroup3, inspectionNotifyLab, inspectionInfoLab, sp.isOpenInspectionSwitch(), (b, on) -> {
            sp.setInspectionSwitch(on);
            activity.reGetVehicle();
        });
        setRow(settingGroup4, oilChangeNotifyLab, oilChangeInfoLab, sp.isOpenOilChangeSwitch(), (b, on) -> sp.setOilChangeSwitch(on));
        setRow(settingGroup5, tireNotifyLab, tireInfoLab, sp.isOpenTireSwitch(), (b, on) -> sp.setTireSwitch(on));
        setRow(settingGroup6, allInsuranceNotifyLab, allInsuranceInfoLab, sp.isOpenAllInsuranceSwitch(), (b, on) -> {
            sp.setAllInsuranceSwitch(on);
            activity.reGetVehicle();
        });
        setRow(settingGroup7, mileageUpdateDailyNotifyLab, mileageUpdateDailyInfoLab, sp.isOpenMileageUpdateDailySwitch(), (b, on) -> sp.setMileageUpdateDailySwitch(on));
        setRow(settingGroup8, getString(R.string.lab_miss_record_notify), getString(R.string.lab_miss_record_info), sp.isOpenMissRecordSwitch(), (b, on) -> sp.setMissRecordSwitch(on));
        // Passing false and no listener hides this row's switch. The row then acts only as a
        // button handled in onClick.
        setRow(settingGroup9, customNotificationLab, customNotificationInfoLab, false, null);
        setRow(settingGroup10, notificationSoundLab, notificationSoundInfoLab, sp.isOpenNotificationSoundSwitch(), (b, on) -> sp.setNotificationSoundSwitch(on));
        // A null info string hides the second line. These two rows are also buttons, not switches.
        setRow(settingAppInfoGroup, softwareInfoLab, null, false, null);
        setRow(settingAboutGroup, aboutLab, null, false, null);
    }

    /**
     * Fills one row; without a listener the row has no switch, and without info no second line.
     */
    private void setRow(View group, String lab, String info, boolean isOpen, CompoundButton.OnCheckedChangeListener listener) {
        ((TextView) group.findViewById(R.id.setting_item_lab)).setText(lab);
        TextView infoLab = group.findViewById(R.id.setting_item_info);
        infoLab.setText(info);
        // GONE rather than INVISIBLE, so a row without info takes no space for that line.
        infoLab.setVisibility(info == null ? View.GONE : View.VISIBLE);
        SwitchCompat itemSwitch = group.findViewById(R.id.setting_item_switch);
        // A row without a listener hides its switch, but the switch is still set to isOpen.
        itemSwitch.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        itemSwitch.setChecked(isOpen);
        // The switch is checked before the listener is attached. In the other order, loading the
        // stored value could fire the listener, writing sp and reloading vehicles with no user
        // action.
        itemSwitch.setOnCheckedChangeListener(listener);
    }

    @OnClick({R.id.setting_group9, R.id.setting_app_info, R.id.setting_about})
    protected void onClick(View view) {
        // The cases match the @OnClick ids, and any other id does nothing.
        switch (view.getId()) {
            case R.id.setting_group9:
                push(CustomNotificationFragment.newInstance());
                break;
            case R.id.setting_app_info:
                push(SoftInfoFragment.newInstance());
                break;
            case R.id.setting_about:
                push(AboutFragmant.newInstance());
                break;
        }
    }

    private void push(Fragment fragment) {
        // This adds rather than replaces in main_frame_layout, so this fragment's view stays
        // beneath the new one. The back-stack entry lets popBackStack remove it again. The tag is
        // the class's simple name.
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .add(R.id.main_frame_layout, fragment, fragment.getClass().getSimpleName()).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the fields stay null until the next onCreateView.
        unbinder.unbind();
    }
}
