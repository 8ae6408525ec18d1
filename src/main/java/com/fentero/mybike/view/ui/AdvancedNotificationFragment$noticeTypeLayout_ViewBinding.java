/*
 * Fills the three TextView fields of a noticeTypeLayout holder from one view tree, and later
 * clears them so the holder no longer references those views.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AdvancedNotificationFragment$noticeTypeLayout_ViewBinding implements Unbinder {
    private AdvancedNotificationFragment.noticeTypeLayout target;

    /**
     * Each field is looked up by resource id inside source; findRequiredViewAsType fails when a
     * view is absent or has another type.
     */
    public AdvancedNotificationFragment$noticeTypeLayout_ViewBinding(AdvancedNotificationFragment.noticeTypeLayout target, View source) {
        this.target = target;

        target.noticeTypeLab = Utils.findRequiredViewAsType(source, R.id.notice_type_lab, "field 'noticeTypeLab'", TextView.class);
        target.noticeTypeMile = Utils.findRequiredViewAsType(source, R.id.notice_type_mile, "field 'noticeTypeMile'", TextView.class);
        target.noticeTypeTime = Utils.findRequiredViewAsType(source, R.id.notice_type_time, "field 'noticeTypeTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read and nulled before the fields are cleared, so a second unbind call hits
        // the null check and throws instead of clearing twice.
        AdvancedNotificationFragment.noticeTypeLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noticeTypeLab = null;
        target.noticeTypeMile = null;
        target.noticeTypeTime = null;
    }
}
