/*
 * Connects a VehicleDetailFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment, routes five clickable views to the fragment's single
 * onClick, and copies two string resources into it. It also keeps the clickable views in its own
 * fields so that unbind can detach their listeners later. unbind may run only once: it nulls the
 * fragment's view fields, removes the listeners and drops the fragment reference, and a second
 * call throws.
 */
package com.fentero.mybike.view.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VehicleDetailFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, so null here means the bindings were already
     * cleared.
     */
    private VehicleDetailFragment target;

    /**
     * Kept only so unbind can remove the listener, because each anonymous listener below captures
     * the fragment and would keep it reachable from the view.
     */
    private View cameraBtnView;
    private View delGroupView;
    private View toolbarConfirmBtnView;
    private View toolbarLeftBtnView;
    private View modifyNicknameView;

    public VehicleDetailFragment_ViewBinding(final VehicleDetailFragment target, View source) {
        this.target = target;

        //   bindView -> Main layout
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.bikeDetailImg = Utils.findRequiredViewAsType(source, R.id.bike_detail_img, "field 'bikeDetailImg'", CircleImageView.class);
        // Looked up as a plain View and then cast, because this view serves both a field and a
        // click listener. The description string names both and is used in the exception if the id
        // is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.bike_detail_camera_btn, "field 'bikeDetailCameraBtn' and method 'onClick'");
        target.bikeDetailCameraBtn = Utils.castView(view, R.id.bike_detail_camera_btn, "field 'bikeDetailCameraBtn'", ImageView.class);
        cameraBtnView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled. Every clickable view forwards to the same target.onClick, so that method must
        // tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bikeDetailNickname = Utils.findRequiredViewAsType(source, R.id.bike_detail_nickname, "field 'bikeDetailNickname'", TextView.class);
        target.itemBasicLab = Utils.findRequiredViewAsType(source, R.id.item_basic_lab, "field 'itemBasicLab'", TextView.class);
        // The nine group rows are bound as plain Views with no cast, so a view of any type with
        // these ids is accepted.
        target.brandGroup = Utils.findRequiredView(source, R.id.bike_detail_group_1, "field 'brandGroup'");
        target.productGroup = Utils.findRequiredView(source, R.id.bike_detail_group_2, "field 'productGroup'");
        target.exhaustGroup = Utils.findRequiredView(source, R.id.bike_detail_group_3, "field 'exhaustGroup'");
        target.birthdayGroup = Utils.findRequiredView(source, R.id.bike_detail_group_4, "field 'birthdayGroup'");
        target.insuranceDueDateGroup = Utils.findRequiredView(source, R.id.bike_detail_group_5, "field 'insuranceDueDateGroup'");
        target.mileageGroup = Utils.findRequiredView(source, R.id.bike_detail_group_6, "field 'mileageGroup'");
        target.oilGroup = Utils.findRequiredView(source, R.id.bike_detail_group_7, "field 'oilGroup'");
        target.storeGroup = Utils.findRequiredView(source, R.id.bike_detail_group_8, "field 'storeGroup'");
        target.yearGroup = Utils.findRequiredView(source, R.id.bike_detail_group_9, "field 'yearGroup'");
        View view2 = Utils.findRequiredView(source, R.id.bike_detail_del, "field 'delGroup' and method 'onClick'");
        target.delGroup = view2;
        delGroupView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.toolbar_confirm_btn, "field 'toolbarConfirmBtn' and method 'onClick'");
        target.toolbarConfirmBtn = Utils.castView(view3, R.id.toolbar_confirm_btn, "field 'toolbarConfirmBtn'", TextView.class);
        toolbarConfirmBtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound only for its click, since the fragment has no field for this view, so unbind
        // clears just its listener.
        View view4 = Utils.findRequiredView(source, R.id.toolbar_left_btn, "method 'onClick'");
        toolbarLeftBtnView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.bike_detail_modify_nickname, "method 'onClick'");
        modifyNicknameView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bind fragment's resource
        Resources resources = source.getContext().getResources();
        target.title = resources.getString(R.string.lab_bike_detail);
        target.network_status_lab = resources.getString(R.string.lab_check_network_status);
    }

    @Override
    public void unbind() {
        VehicleDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below, so a repeated unbind call fails the null check above.
        this.target = null;

        //  Main Layout
        target.toolbarTitle = null;
        target.bikeDetailImg = null;
        target.bikeDetailCameraBtn = null;
        target.bikeDetailNickname = null;
        target.itemBasicLab = null;
        target.brandGroup = null;
        target.productGroup = null;
        target.exhaustGroup = null;
        target.birthdayGroup = null;
        target.insuranceDueDateGroup = null;
        target.mileageGroup = null;
        target.oilGroup = null;
        target.storeGroup = null;
        target.yearGroup = null;
        target.delGroup = null;
        target.toolbarConfirmBtn = null;

        // Detaching each listener releases the fragment it captured, and these fields are always
        // set by the constructor before unbind can run.
        cameraBtnView.setOnClickListener(null);
        cameraBtnView = null;
        delGroupView.setOnClickListener(null);
        delGroupView = null;
        toolbarConfirmBtnView.setOnClickListener(null);
        toolbarConfirmBtnView = null;
        toolbarLeftBtnView.setOnClickListener(null);
        toolbarLeftBtnView = null;
        modifyNicknameView.setOnClickListener(null);
        modifyNicknameView = null;
    }
}
