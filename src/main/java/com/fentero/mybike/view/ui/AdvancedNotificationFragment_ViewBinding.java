/*
 * Binds a notification-settings fragment to its layout. The constructor stores sixteen views in
 * the fragment's fields and attaches click forwarding to four further views that have no field.
 * Every listener calls the fragment's one onClick method. unbind empties those fields and detaches
 * the listeners, and it can succeed only once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AdvancedNotificationFragment_ViewBinding implements Unbinder {
  /**
   * Acts as the live-binding flag: it is non-null until unbind runs.
   */
  private AdvancedNotificationFragment target;

  /**
   * This field and the three after it exist only so that unbind can reach the clickable views.
   * They hold notice_type_time, notice_type_mile, start_time_btn and time_period_unit, in that
   * order.
   */
  private View view2131296808;

  private View view2131296807;

  private View view2131296781;

  private View view2131296782;

  public AdvancedNotificationFragment_ViewBinding(final AdvancedNotificationFragment target,
      View source) {
    this.target = target;

    View view;
    // The three toolbar image views are stored as fields but get no listener in this class, so any
    // click handling for them has to be set up elsewhere.
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_advanced_notification_left_btn, "field 'toolbarLeftBtn'", ImageView.class);
    target.toolbarSaveBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_advanced_notification_save_btn, "field 'toolbarSaveBtn'", ImageView.class);
    target.toolbarDeleteBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_advanced_notification_delete_btn, "field 'toolbarDeleteBtn'", ImageView.class);
    target.notificationMileTotal = Utils.findRequiredViewAsType(source, R.id.fragment_advanced_notification_mile_total, "field 'notificationMileTotal'", TextView.class);
    target.notificationMileHintNormal = Utils.findRequiredViewAsType(source, R.id.fragment_advanced_notification_mile_remind_hint1, "field 'notificationMileHintNormal'", TextView.class);
    target.notificationMileHint = Utils.findRequiredViewAsType(source, R.id.fragment_advanced_notification_mile_remind_hint2, "field 'notificationMileHint'", TextView.class);
    target.notificationMileNoticeHint = Utils.findRequiredViewAsType(source, R.id.fragment_advanced_notification_mile_remind_hint3, "field 'notificationMileNoticeHint'", TextView.class);
    target.notificationTimeHintNormal = Utils.findRequiredViewAsType(source, R.id.fragment_advanced_notification_time_remind_hint1, "field 'notificationTimeHintNormal'", TextView.class);
    target.notificationTimeHint = Utils.findRequiredViewAsType(source, R.id.fragment_advanced_notification_time_remind_hint2, "field 'notificationTimeHint'", TextView.class);
    // With no type argument, findRequiredView still throws when the id is missing but does no
    // cast, so these fields receive a plain View.
    target.notice_title_view = Utils.findRequiredView(source, R.id.fragment_advanced_notification_title, "field 'notice_title_view'");
    target.notice_type_view = Utils.findRequiredView(source, R.id.fragment_advanced_notification_notice_type, "field 'notice_type_view'");
    target.notification_mile_view = Utils.findRequiredView(source, R.id.fragment_advanced_notification_mile, "field 'notification_mile_view'");
    target.notification_mile_notice_view = Utils.findRequiredView(source, R.id.fragment_advanced_notification_mile_notice, "field 'notification_mile_notice_view'");
    target.notification_mile_start_view = Utils.findRequiredView(source, R.id.fragment_advanced_notification_mile_start, "field 'notification_mile_start_view'");
    target.time_period_view = Utils.findRequiredView(source, R.id.fragment_advanced_notification_time_period, "field 'time_period_view'");
    target.start_time_view = Utils.findRequiredView(source, R.id.fragment_advanced_notification_start_time, "field 'start_time_view'");
    // The two notice-type views and the two time controls have no fragment field. onClick has to
    // identify them from the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.notice_type_time, "method 'onClick'");
    view2131296808 = view;
    // The debouncing listener ignores a click that comes in before the previous click's posted
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_type_mile, "method 'onClick'");
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_btn, "method 'onClick'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_period_unit, "method 'onClick'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvancedNotificationFragment target = this.target;
    // Throws on a repeated call, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Emptying the fragment's view fields keeps it from holding on to views once unbound.
    target.toolbarLeftBtn = null;
    target.toolbarSaveBtn = null;
    target.toolbarDeleteBtn = null;
    target.notificationMileTotal = null;
    target.notificationMileHintNormal = null;
    target.notificationMileHint = null;
    target.notificationMileNoticeHint = null;
    target.notificationTimeHintNormal = null;
    target.notificationTimeHint = null;
    target.notice_title_view = null;
    target.notice_type_view = null;
    target.notification_mile_view = null;
    target.notification_mile_notice_view = null;
    target.notification_mile_start_view = null;
    target.time_period_view = null;
    target.start_time_view = null;

    // Each listener captures the fragment, so clearing it breaks the path from a view back to the
    // fragment. The view field is then nulled as well.
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}
