/*
 * Binds a tire and mileage notification fragment to its layout. The constructor fills ten fragment
 * fields and makes three tire-type views forward clicks to the fragment's one onClick method.
 * unbind empties those fields and removes the three listeners. It works only once after
 * construction.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class BasicNotificationFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs, which then clears it to mark the bindings as released.
   */
  private BasicNotificationFragment target;

  /**
   * Holds back_tire_type_normal so that unbind can detach it. The next two hold
   * back_tire_type_slick and back_tire_type_semi_slick, in that order.
   */
  private View view2131296763;

  private View view2131296765;

  private View view2131296764;

  public BasicNotificationFragment_ViewBinding(final BasicNotificationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or, for typed lookups, if the view has
    // the wrong class. A broken layout therefore fails here rather than later with a null field.
    target.toolbarLeftBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_basic_notification_left_btn, "field 'toolbarLeftBtn'", ImageView.class);
    target.toolbarSaveBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_basic_notification_save_btn, "field 'toolbarSaveBtn'", ImageView.class);
    target.toolbarResetBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_basic_notification_reset_btn, "field 'toolbarResetBtn'", ImageView.class);
    target.notificationMileTitle = Utils.findRequiredViewAsType(source, R.id.fragment_basic_notification_basic_lab, "field 'notificationMileTitle'", TextView.class);
    target.notificationHint = Utils.findRequiredViewAsType(source, R.id.fragment_basic_notification_mile_remind_hint2, "field 'notificationHint'", TextView.class);
    target.notificationMileHint = Utils.findRequiredViewAsType(source, R.id.fragment_basic_notification_mile_remind_hint3, "field 'notificationMileHint'", TextView.class);
    target.notificationMileNoticeHint = Utils.findRequiredViewAsType(source, R.id.fragment_basic_notification_mile_remind_hint4, "field 'notificationMileNoticeHint'", TextView.class);
    // These three are stored only as plain View, since no type check is asked for.
    target.back_tire_type_view = Utils.findRequiredView(source, R.id.fragment_basic_notification_tire_type, "field 'back_tire_type_view'");
    target.custom_notification_mile = Utils.findRequiredView(source, R.id.fragment_basic_notification_mile, "field 'custom_notification_mile'");
    target.custom_notification_mile_remind = Utils.findRequiredView(source, R.id.fragment_basic_notification_mile_remind, "field 'custom_notification_mile_remind'");
    // The three tire-type options share target.onClick, which has to tell them apart from the view
    // it is passed. Each is debounced, so a click that arrives before the previous click's
    // re-enable has run is dropped.
    view = Utils.findRequiredView(source, R.id.back_tire_type_normal, "method 'onClick'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tire_type_semi_slick, "method 'onClick'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tire_type_slick, "method 'onClick'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BasicNotificationFragment target = this.target;
    // A second unbind throws, because the first one has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftBtn = null;
    target.toolbarSaveBtn = null;
    target.toolbarResetBtn = null;
    target.notificationMileTitle = null;
    target.notificationHint = null;
    target.notificationMileHint = null;
    target.notificationMileNoticeHint = null;
    target.back_tire_type_view = null;
    target.custom_notification_mile = null;
    target.custom_notification_mile_remind = null;

    // The listeners capture the fragment, so they are removed before the view references are
    // dropped, which leaves no view keeping the fragment reachable.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
  }
}
