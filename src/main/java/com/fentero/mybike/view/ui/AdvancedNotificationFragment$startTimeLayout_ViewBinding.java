/*
 * Binds the label and the date TextView of a startTimeLayout holder to views under one root, and
 * nulls them again on unbind.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AdvancedNotificationFragment$startTimeLayout_ViewBinding implements Unbinder {
    private AdvancedNotificationFragment.startTimeLayout target;

    public AdvancedNotificationFragment$startTimeLayout_ViewBinding(AdvancedNotificationFragment.startTimeLayout target, View source) {
        this.target = target;

        target.startTimeLab = Utils.findRequiredViewAsType(source, R.id.start_time_lab, "field 'startTimeLab'", TextView.class);
        // The date field is a TextView, not an EditText, so the date can only change through code
        // such as a date picker result.
        target.startTimeBtn = Utils.findRequiredViewAsType(source, R.id.start_time_btn, "field 'startTimeBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind throw instead of clearing again.
        AdvancedNotificationFragment.startTimeLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startTimeLab = null;
        target.startTimeBtn = null;
    }
}
