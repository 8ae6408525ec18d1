/*
 * Binds a BasicNotificationLayout holder to one notification row: the label TextView and the edit
 * button ImageView are found by id under source and stored in the holder. The same class serves
 * every row that uses these ids, with one instance per row root. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class CustomNotificationFragment$BasicNotificationLayout_ViewBinding implements Unbinder {
    private CustomNotificationFragment.BasicNotificationLayout target;

    public CustomNotificationFragment$BasicNotificationLayout_ViewBinding(CustomNotificationFragment.BasicNotificationLayout target, View source) {
        this.target = target;

        target.basicNotificationLab = Utils.findRequiredViewAsType(source, R.id.basic_notification_lab, "field 'basicNotificationLab'", TextView.class);
        target.basicNotificationEdit = Utils.findRequiredViewAsType(source, R.id.basic_notification_btn, "field 'basicNotificationEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomNotificationFragment.BasicNotificationLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.basicNotificationLab = null;
        target.basicNotificationEdit = null;
    }
}
