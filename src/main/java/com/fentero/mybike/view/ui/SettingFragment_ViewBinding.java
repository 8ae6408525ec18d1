/*
 * Binds SettingFragment's toolbar views, ten setting-group rows and the app-info and about rows,
 * then copies its label strings from resources into the fragment's fields. The constructor does
 * all lookups at once against the inflated source view. Every lookup is required, so a layout that
 * lacks one of these ids fails the bind instead of leaving a field null. Three rows share one
 * click path into target.onClick, and their views are also kept here so unbind can detach those
 * listeners after the fragment's fields are cleared. unbind may run only once; a second call
 * throws.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state as the already-unbound
   * marker.
   */
  private SettingFragment target;

  /**
   * Held apart from target.settingGroup9 because unbind nulls the fragment fields before it
   * removes listeners.
   */
  private View clickedSettingGroup9;

  private View clickedSettingAppInfo;

  private View clickedSettingAbout;

  /**
   * Each required lookup throws if the id is missing from source and names the field in its
   * message, so layout ids and fragment fields must stay in step.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarLiftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLiftBtn'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.settingGroup1 = Utils.findRequiredView(source, R.id.setting_group1, "field 'settingGroup1'");
    target.settingGroup2 = Utils.findRequiredView(source, R.id.setting_group2, "field 'settingGroup2'");
    target.settingGroup3 = Utils.findRequiredView(source, R.id.setting_group3, "field 'settingGroup3'");
    target.settingGroup4 = Utils.findRequiredView(source, R.id.setting_group4, "field 'settingGroup4'");
    target.settingGroup5 = Utils.findRequiredView(source, R.id.setting_group5, "field 'settingGroup5'");
    target.settingGroup6 = Utils.findRequiredView(source, R.id.setting_group6, "field 'settingGroup6'");
    target.settingGroup7 = Utils.findRequiredView(source, R.id.setting_group7, "field 'settingGroup7'");
    target.settingGroup8 = Utils.findRequiredView(source, R.id.setting_group8, "field 'settingGroup8'");
    // The same View goes into the fragment field and into the private field. Both point to one
    // object, so nulling either reference does not detach the listener.
    view = Utils.findRequiredView(source, R.id.setting_group9, "field 'settingGroup9' and method 'onClick'");
    target.settingGroup9 = view;
    clickedSettingGroup9 = view;
    // The debouncing listener drops further clicks that arrive before the current one is handled,
    // so a fast double tap triggers one onClick, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is the only argument, and it is the only thing that differs between the
        // row 9, app info and about handlers.
        target.onClick(clicked);
      }
    });
    target.settingGroup10 = Utils.findRequiredView(source, R.id.setting_group10, "field 'settingGroup10'");
    view = Utils.findRequiredView(source, R.id.setting_app_info, "field 'settingAppInfoGroup' and method 'onClick'");
    target.settingAppInfoGroup = view;
    clickedSettingAppInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'settingAboutGroup' and method 'onClick'");
    target.settingAboutGroup = view;
    clickedSettingAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // The strings are read once here from the source view's context, so the fragment's label
    // fields hold the text resolved at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.lab_setting);
    target.maintenanceNotifyLab = res.getString(R.string.lab_maintenance_notify);
    target.maintenanceInfoLab = res.getString(R.string.lab_maintenance_info);
    target.insuranceNotifyLab = res.getString(R.string.lab_insurance_notify);
    target.insuranceInfoLab = res.getString(R.string.lab_insurance_info);
    target.inspectionNotifyLab = res.getString(R.string.lab_inspection_notify);
    target.inspectionInfoLab = res.getString(R.string.lab_inspection_info);
    target.oilChangeNotifyLab = res.getString(R.string.lab_oil_change_notify);
    target.oilChangeInfoLab = res.getString(R.string.lab_oil_change_info);
    target.softwareInfoLab = res.getString(R.string.lab_software_info);
    target.aboutLab = res.getString(R.string.lab_about);
    target.tireNotifyLab = res.getString(R.string.lab_tire_notify);
    target.tireInfoLab = res.getString(R.string.lab_tire_info);
    target.allInsuranceNotifyLab = res.getString(R.string.lab_all_insurance_notify);
    target.allInsuranceInfoLab = res.getString(R.string.lab_all_insurance_info);
    target.mileageUpdateDailyNotifyLab = res.getString(R.string.lab_mileage_update_daily_notify);
    target.mileageUpdateDailyInfoLab = res.getString(R.string.lab_mileage_update_daily_info);
    target.customNotificationLab = res.getString(R.string.lab_custom_notification);
    target.customNotificationInfoLab = res.getString(R.string.lab_custom_notification_info);
    target.notificationSoundLab = res.getString(R.string.lab_notification_sound);
    target.notificationSoundInfoLab = res.getString(R.string.lab_notification_sound_info);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a repeated call hits
    // the null check and throws IllegalStateException.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLiftBtn = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.settingGroup1 = null;
    target.settingGroup2 = null;
    target.settingGroup3 = null;
    target.settingGroup4 = null;
    target.settingGroup5 = null;
    target.settingGroup6 = null;
    target.settingGroup7 = null;
    target.settingGroup8 = null;
    target.settingGroup9 = null;
    target.settingGroup10 = null;
    target.settingAppInfoGroup = null;
    target.settingAboutGroup = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // the fragment.
    clickedSettingGroup9.setOnClickListener(null);
    clickedSettingGroup9 = null;
    clickedSettingAppInfo.setOnClickListener(null);
    clickedSettingAppInfo = null;
    clickedSettingAbout.setOnClickListener(null);
    clickedSettingAbout = null;
  }
}
