/*
 * Wires a WashRecordDetailFragment to its inflated layout. The constructor looks up each required
 * view under source, casts it to the declared widget type and stores it in the fragment's fields.
 * It then reads three colors and four strings from the source view's context. Six of the views
 * also get a debouncing click listener that forwards to the fragment's single onClick(View), which
 * tells the buttons apart by view id. unbind reverses this once, clearing the fragment's view
 * fields and detaching those six listeners; a second call throws.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class WashRecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WashRecordDetailFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view; the same holds for the other
   * five View fields below.
   */
  private View cancelBtnView;

  private View checkBtnView;

  private View delBtnView;

  private View editBtnView;

  private View washRecordImgView;

  private View addIconView;

  public WashRecordDetailFragment_ViewBinding(final WashRecordDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent
    // under source, so a layout missing any of these views fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn' and method 'onClick'");
    // castView reuses the view already found and checks its type, so a mismatch between the layout
    // and the declared field type shows up here as an exception.
    target.toolbarCancelBtn = Utils.castView(view, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn'", ImageView.class);
    cancelBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts after the
    // previous click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "field 'toolbarCheckBtn' and method 'onClick'");
    target.toolbarCheckBtn = Utils.castView(view, R.id.toolbar_check_btn, "field 'toolbarCheckBtn'", ImageButton.class);
    checkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_del_btn, "field 'toolbarDelBtn' and method 'onClick'");
    target.toolbarDelBtn = Utils.castView(view, R.id.toolbar_del_btn, "field 'toolbarDelBtn'", ImageView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, because no listener needs the
    // raw view.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_edit_btn, "field 'toolbarEditBtn' and method 'onClick'");
    target.toolbarEditBtn = Utils.castView(view, R.id.toolbar_edit_btn, "field 'toolbarEditBtn'", TextView.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.washRecordDetailFrameLayout = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_frame_layout, "field 'washRecordDetailFrameLayout'", FrameLayout.class);
    target.washRecordDetailRcv = Utils.findRequiredViewAsType(source, R.id.wash_record_detail_rcv, "field 'washRecordDetailRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wash_record_img, "field 'washRecordImg' and method 'onClick'");
    target.washRecordImg = Utils.castView(view, R.id.wash_record_img, "field 'washRecordImg'", ImageView.class);
    washRecordImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wash_record_add_icon, "field 'washRecordAddImg' and method 'onClick'");
    target.washRecordAddImg = Utils.castView(view, R.id.wash_record_add_icon, "field 'washRecordAddImg'", ImageView.class);
    addIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.washRecordImgGroup = Utils.findRequiredViewAsType(source, R.id.wash_record_img_group, "field 'washRecordImgGroup'", ConstraintLayout.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", ConstraintLayout.class);

    // Colors go through ContextCompat and strings through the same context's resources; these are
    // plain values copied into the fragment, so unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.black = ContextCompat.getColor(context, R.color.colorBlack25);
    target.yellow = ContextCompat.getColor(context, R.color.colorYellow);
    target.white = ContextCompat.getColor(context, R.color.colorGrayEF);
    target.new_title = res.getString(R.string.lab_new_wash_record);
    target.detail_title = res.getString(R.string.lab_wash_record_detail);
    target.edit_title = res.getString(R.string.lab_wash_record_edit);
    target.network_status = res.getString(R.string.lab_check_network_status);
  }

  @Override
  public void unbind() {
    WashRecordDetailFragment target = this.target;
    // Lets unbind run at most once; target is cleared before the fields, so any later call stops
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCancelBtn = null;
    target.toolbarCheckBtn = null;
    target.toolbarDelBtn = null;
    target.toolbarTitle = null;
    target.toolbarEditBtn = null;
    target.toolbar = null;
    target.washRecordDetailFrameLayout = null;
    target.washRecordDetailRcv = null;
    target.washRecordImg = null;
    target.washRecordAddImg = null;
    target.washRecordImgGroup = null;
    target.layoutBg = null;

    // Each listener captures target, so it is detached before its view reference is dropped;
    // otherwise the view would keep the fragment reachable.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    washRecordImgView.setOnClickListener(null);
    washRecordImgView = null;
    addIconView.setOnClickListener(null);
    addIconView = null;
  }
}
