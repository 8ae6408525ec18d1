/*
 * Connects a notificationTitleLayout holder to the label TextView and the title EditText found
 * under the given root, and drops both references on unbind.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AdvancedNotificationFragment$notificationTitleLayout_ViewBinding implements Unbinder {
    private AdvancedNotificationFragment.notificationTitleLayout target;

    public AdvancedNotificationFragment$notificationTitleLayout_ViewBinding(AdvancedNotificationFragment.notificationTitleLayout target, View source) {
        this.target = target;

        target.notificationTitleLab = Utils.findRequiredViewAsType(source, R.id.notification_title_lab, "field 'notificationTitleLab'", TextView.class);
        // The title input comes from the notification_title_btn id, which must be an EditText
        // inside source for the lookup to succeed.
        target.notificationTitleEdit = Utils.findRequiredViewAsType(source, R.id.notification_title_btn, "field 'notificationTitleEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        // target is captured and nulled first, so a second unbind call throws rather than running
        // again.
        AdvancedNotificationFragment.notificationTitleLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationTitleLab = null;
        target.notificationTitleEdit = null;
    }
}
