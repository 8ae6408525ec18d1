/*
 * Connects OilRecordFragment's annotated fields and click handler to views in its inflated layout,
 * and undoes that on unbind. The constructor finds each required view by id, casts it to the
 * field's type, and sends clicks from the back button, add button and bike selector to
 * target.onClick through DebouncingOnClickListener. It also loads the title string from resources.
 * The three clickable views are kept in fields so unbind can detach their listeners.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OilRecordFragment_ViewBinding implements Unbinder {
    private OilRecordFragment target;

    private View view7f0903e7;

    private View view7f0902d1;

    private View view7f0902e5;

    public OilRecordFragment_ViewBinding(final OilRecordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLiftBtn' and method 'onClick'");
        target.toolbarLiftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLiftBtn'", ImageView.class);
        view7f0903e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.choiceBikeImg = Utils.findRequiredViewAsType(source, R.id.choice_bike_img, "field 'choiceBikeImg'", ImageView.class);
        target.choiceBikeLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_lab, "field 'choiceBikeLab'", TextView.class);
        target.choiceBikeSubLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_sub_lab, "field 'choiceBikeSubLab'", TextView.class);
        target.oilRecordRcv = Utils.findRequiredViewAsType(source, R.id.oil_record_rcv, "field 'oilRecordRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.oil_record_fab, "field 'oilRecordFab' and method 'onClick'");
        target.oilRecordFab = Utils.castView(view, R.id.oil_record_fab, "field 'oilRecordFab'", FloatingActionButton.class);
        view7f0902d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The bike selector has no field, only a click handler, so it is kept only for unbinding.
        view = Utils.findRequiredView(source, R.id.oil_record_selected_bike, "method 'onClick'");
        view7f0902e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The title is resolved through the layout's own context.
        Context context = source.getContext();
        target.title = context.getResources().getString(R.string.lab_oil_record);
    }

    @Override
    public void unbind() {
        OilRecordFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarLiftBtn = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.choiceBikeImg = null;
        target.choiceBikeLab = null;
        target.choiceBikeSubLab = null;
        target.oilRecordRcv = null;
        target.oilRecordFab = null;

        // Listeners are removed as well, so the views no longer reach the fragment through
        // target.onClick.
        view7f0903e7.setOnClickListener(null);
        view7f0903e7 = null;
        view7f0902d1.setOnClickListener(null);
        view7f0902d1 = null;
        view7f0902e5.setOnClickListener(null);
        view7f0902e5 = null;
    }
}
