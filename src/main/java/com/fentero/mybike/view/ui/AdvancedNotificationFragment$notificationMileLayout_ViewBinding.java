/*
 * Binds the label and the edit field of a notificationMileLayout holder to views under one root
 * view, and nulls both again on unbind.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AdvancedNotificationFragment$notificationMileLayout_ViewBinding implements Unbinder {
    private AdvancedNotificationFragment.notificationMileLayout target;

    public AdvancedNotificationFragment$notificationMileLayout_ViewBinding(AdvancedNotificationFragment.notificationMileLayout target, View source) {
        this.target = target;

        target.notificationMileLab = Utils.findRequiredViewAsType(source, R.id.notification_mile_lab, "field 'notificationMileLab'", TextView.class);
        // The edit field is taken from the notification_mile_btn id and must be an EditText there,
        // or the lookup fails.
        target.notificationMileEdit = Utils.findRequiredViewAsType(source, R.id.notification_mile_btn, "field 'notificationMileEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing target before nulling the fields makes a repeated unbind throw the
        // already-cleared error.
        AdvancedNotificationFragment.notificationMileLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationMileLab = null;
        target.notificationMileEdit = null;
    }
}
