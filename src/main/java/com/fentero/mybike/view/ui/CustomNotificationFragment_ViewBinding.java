/*
 * Looks up the notification screen's views by id in the inflated source view and writes them into
 * the fragment's fields. Clicks on the bike selector and the five group rows go to the fragment's
 * single onClick, and eight strings are copied from the resources into its fields. The constructor
 * does all of this at once, so the fragment can use these fields only after binding. unbind undoes
 * the view part and may run only once.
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

/**
 * Binds CustomNotificationFragment's toolbar and rows, routes the rows to onClick and loads its
 * texts.
 */
public class CustomNotificationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here marks the binding as
   * spent.
   */
  private CustomNotificationFragment target;

  /**
   * The six clickable views are also kept here so that unbind can still detach their listeners
   * after it has nulled the fragment's fields.
   */
  private View customNotificationSelectBikeView;
  private View customNotificationGroup1View;
  private View customNotificationGroup2View;
  private View customNotificationGroup3View;
  private View customNotificationGroup4View;
  private View customNotificationGroup5View;

  public CustomNotificationFragment_ViewBinding(final CustomNotificationFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required. If the layout lacks the id, or the view is of another class,
    // Butter Knife throws IllegalStateException naming the field in the quoted text, and fields
    // bound before that line stay set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLiftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_left_btn, "field 'toolbarLiftBtn'", ImageView.class);
    target.dimLayout = Utils.findRequiredView(source, R.id.dim_layout, "field 'dimLayout'");
    // No cast is made for the rows, because the fragment fields take any View, so the layout may
    // use any view class for them.
    view = Utils.findRequiredView(source, R.id.custom_notification_select_bike, "field 'selectBikeGroup' and method 'onClick'");
    target.selectBikeGroup = view;
    customNotificationSelectBikeView = view;
    // The debouncing listener drops further clicks on any debounced view until its reset, posted
    // to the main thread, has run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows share onClick and pass the tapped view, so the fragment tells them apart
        // from that view alone.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_notification_group1, "field 'custom_notificationGroup1' and method 'onClick'");
    target.custom_notificationGroup1 = view;
    customNotificationGroup1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_notification_group2, "field 'custom_notificationGroup2' and method 'onClick'");
    target.custom_notificationGroup2 = view;
    customNotificationGroup2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_notification_group3, "field 'custom_notificationGroup3' and method 'onClick'");
    target.custom_notificationGroup3 = view;
    customNotificationGroup3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_notification_group4, "field 'custom_notificationGroup4' and method 'onClick'");
    target.custom_notificationGroup4 = view;
    customNotificationGroup4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_notification_group5, "field 'custom_notificationGroup5' and method 'onClick'");
    target.custom_notificationGroup5 = view;
    customNotificationGroup5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are read once with the source view's context, so they reflect that context's
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.lab_custom_notification_title);
    target.aboutLab = res.getString(R.string.lab_about);
    target.oilNotificationLab = res.getString(R.string.lab_custom_notification_basic_oil);
    target.injectionNotificationLab = res.getString(R.string.lab_custom_notification_basic_injection);
    target.transmissionNotificationLab = res.getString(R.string.lab_custom_notification_basic_transmission);
    target.backTireNotificationLab = res.getString(R.string.lab_custom_notification_basic_back_tire);
    target.addNotificationLab = res.getString(R.string.lab_add_custom_notification);
    target.softwareInfoLab = res.getString(R.string.lab_software_info);
  }

  @Override
  public void unbind() {
    CustomNotificationFragment target = this.target;
    // Without this check a second unbind would reach the listener holders, which are already null;
    // here it fails with a clear message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the strings set in the constructor stay on the fragment after
    // unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarLiftBtn = null;
    target.dimLayout = null;
    target.selectBikeGroup = null;
    target.custom_notificationGroup1 = null;
    target.custom_notificationGroup2 = null;
    target.custom_notificationGroup3 = null;
    target.custom_notificationGroup4 = null;
    target.custom_notificationGroup5 = null;

    // Removing each listener drops the anonymous class that captured the fragment, so a view that
    // outlives the binding no longer calls into it.
    customNotificationSelectBikeView.setOnClickListener(null);
    customNotificationSelectBikeView = null;
    customNotificationGroup1View.setOnClickListener(null);
    customNotificationGroup1View = null;
    customNotificationGroup2View.setOnClickListener(null);
    customNotificationGroup2View = null;
    customNotificationGroup3View.setOnClickListener(null);
    customNotificationGroup3View = null;
    customNotificationGroup4View.setOnClickListener(null);
    customNotificationGroup4View = null;
    customNotificationGroup5View.setOnClickListener(null);
    customNotificationGroup5View = null;
  }
}
