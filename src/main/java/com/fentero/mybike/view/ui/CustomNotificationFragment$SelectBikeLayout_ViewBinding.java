/*
 * Binds a SelectBikeLayout holder to the bike header row: the bike name and product TextViews and
 * the bike ImageView are found by id under source, cast and stored in the holder's fields. unbind
 * clears all three; target is set to null first, so a second call throws IllegalStateException
 * rather than running again.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class CustomNotificationFragment$SelectBikeLayout_ViewBinding implements Unbinder {
    private CustomNotificationFragment.SelectBikeLayout target;

    public CustomNotificationFragment$SelectBikeLayout_ViewBinding(CustomNotificationFragment.SelectBikeLayout target, View source) {
        this.target = target;

        target.selectBikeName = Utils.findRequiredViewAsType(source, R.id.layout_select_bike_name, "field 'selectBikeName'", TextView.class);
        target.selectBikeProduct = Utils.findRequiredViewAsType(source, R.id.layout_select_bike_product, "field 'selectBikeProduct'", TextView.class);
        target.selectBikeImg = Utils.findRequiredViewAsType(source, R.id.layout_select_bike_img, "field 'selectBikeImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustomNotificationFragment.SelectBikeLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectBikeName = null;
        target.selectBikeProduct = null;
        target.selectBikeImg = null;
    }
}
