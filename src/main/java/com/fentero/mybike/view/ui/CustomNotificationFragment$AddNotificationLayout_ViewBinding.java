/*
 * Binds an AddNotificationLayout holder to the views under source: the label TextView and the add
 * button ImageView are found by id, cast and stored in the holder's fields. unbind nulls both
 * fields once; calling it again throws IllegalStateException because target is already cleared.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class CustomNotificationFragment$AddNotificationLayout_ViewBinding implements Unbinder {
    private CustomNotificationFragment.AddNotificationLayout target;

    public CustomNotificationFragment$AddNotificationLayout_ViewBinding(CustomNotificationFragment.AddNotificationLayout target, View source) {
        this.target = target;

        target.addNotificationLab = Utils.findRequiredViewAsType(source, R.id.add_notification_lab, "field 'addNotificationLab'", TextView.class);
        // The ImageView comes from the add_notification_btn id, even though the field is named
        // addNotificationEdit.
        target.addNotificationEdit = Utils.findRequiredViewAsType(source, R.id.add_notification_btn, "field 'addNotificationEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomNotificationFragment.AddNotificationLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addNotificationLab = null;
        target.addNotificationEdit = null;
    }
}
