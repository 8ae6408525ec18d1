/*
 * Fills the label, the numeric edit field and the unit TextView of a timePeriodLayout holder from
 * one root view, and clears all three on unbind.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AdvancedNotificationFragment$timePeriodLayout_ViewBinding implements Unbinder {
    private AdvancedNotificationFragment.timePeriodLayout target;

    public AdvancedNotificationFragment$timePeriodLayout_ViewBinding(AdvancedNotificationFragment.timePeriodLayout target, View source) {
        this.target = target;

        target.timePeriodLab = Utils.findRequiredViewAsType(source, R.id.time_period_lab, "field 'timePeriodLab'", TextView.class);
        // The count input comes from time_period_btn as an EditText; the unit beside it at
        // time_period_unit stays a TextView, set from code.
        target.timePeriodEdit = Utils.findRequiredViewAsType(source, R.id.time_period_btn, "field 'timePeriodEdit'", EditText.class);
        target.timePeriodUnit = Utils.findRequiredViewAsType(source, R.id.time_period_unit, "field 'timePeriodUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is captured and nulled before the three fields, so calling unbind twice throws
        // the already-cleared error.
        AdvancedNotificationFragment.timePeriodLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timePeriodLab = null;
        target.timePeriodEdit = null;
        target.timePeriodUnit = null;
    }
}
