/*
 * Binds the label and edit box of one mileage-row holder to views under a source view, and clears
 * them again. unbind() nulls both fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class BasicNotificationFragment$notificationMileLayout_ViewBinding implements Unbinder {
  private BasicNotificationFragment.notificationMileLayout target;

  public BasicNotificationFragment$notificationMileLayout_ViewBinding(
      BasicNotificationFragment.notificationMileLayout target, View source) {
    this.target = target;

    target.notificationMileLab = Utils.findRequiredViewAsType(source, R.id.notification_mile_lab, "field 'notificationMileLab'", TextView.class);
    // The edit box is looked up by the notification_mile_btn id but must be an EditText, or
    // binding fails with a message naming notificationMileEdit.
    target.notificationMileEdit = Utils.findRequiredViewAsType(source, R.id.notification_mile_btn, "field 'notificationMileEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    BasicNotificationFragment.notificationMileLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationMileLab = null;
    target.notificationMileEdit = null;
  }
}
