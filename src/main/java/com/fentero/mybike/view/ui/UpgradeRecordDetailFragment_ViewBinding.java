/*
 * ButterKnife.bind for UpgradeRecordDetailFragment creates this. The constructor writes ten view
 * fields of the fragment and gives six of them a debounced listener. Every listener calls the same
 * onClick, which tells them apart by id. The constructor also reads three colors and four strings
 * into the fragment. unbind nulls the ten view fields and removes the six listeners; the colors
 * and strings stay set.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

/**
 * Binds UpgradeRecordDetailFragment's toolbar, item list and photo controls, routes their clicks to
 * onClick and loads its colors and title strings.
 */
public class UpgradeRecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * target also acts as the bound flag: unbind nulls it first, so a second call throws
   * IllegalStateException.
   */
  private UpgradeRecordDetailFragment target;

  /**
   * The six clickable views, kept here so unbind can still remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View toolbarCancelBtnView;
  private View toolbarCheckBtnView;
  private View toolbarEditBtnView;
  private View toolbarDelBtnView;
  private View upgradeRecordImgView;
  private View upgradeRecordAddIconView;

  public UpgradeRecordDetailFragment_ViewBinding(final UpgradeRecordDetailFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws when the id is missing, with a message naming the field and the
    // method. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn' and method 'onClick'");
    target.toolbarCancelBtn = Utils.castView(view, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn'", ImageView.class);
    toolbarCancelBtnView = view;
    // A click arriving before the listener's reset is posted is dropped, so a fast double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "field 'toolbarCheckBtn' and method 'onClick'");
    // toolbarCheckBtn must be an ImageButton and toolbarEditBtn below it a TextView. The layout's
    // view types must match, or castView throws.
    target.toolbarCheckBtn = Utils.castView(view, R.id.toolbar_check_btn, "field 'toolbarCheckBtn'", ImageButton.class);
    toolbarCheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_edit_btn, "field 'toolbarEditBtn' and method 'onClick'");
    target.toolbarEditBtn = Utils.castView(view, R.id.toolbar_edit_btn, "field 'toolbarEditBtn'", TextView.class);
    toolbarEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_del_btn, "field 'toolbarDelBtn' and method 'onClick'");
    target.toolbarDelBtn = Utils.castView(view, R.id.toolbar_del_btn, "field 'toolbarDelBtn'", ImageView.class);
    toolbarDelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no click handler, so they are cast in one lookup and not kept for
    // unbind.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.upgradeRecordDetailFrameLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_frame_layout, "field 'upgradeRecordDetailFrameLayout'", FrameLayout.class);
    target.upgradeRecordDetailRcv = Utils.findRequiredViewAsType(source, R.id.upgrade_record_detail_rcv, "field 'upgradeRecordDetailRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_record_img, "field 'upgradeRecordImg' and method 'onClick'");
    target.upgradeRecordImg = Utils.castView(view, R.id.upgrade_record_img, "field 'upgradeRecordImg'", ImageView.class);
    upgradeRecordImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id upgrade_record_add_icon binds to the field upgradeRecordAddImg; the id and field
    // names differ.
    view = Utils.findRequiredView(source, R.id.upgrade_record_add_icon, "field 'upgradeRecordAddImg' and method 'onClick'");
    target.upgradeRecordAddImg = Utils.castView(view, R.id.upgrade_record_add_icon, "field 'upgradeRecordAddImg'", ImageView.class);
    upgradeRecordAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Colors and strings are read once, from the context of the bound view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Field names and color ids differ: black comes from colorBlack25 and white from colorGrayEF,
    // so go by the id when changing these.
    target.yellow = ContextCompat.getColor(context, R.color.colorYellow);
    target.black = ContextCompat.getColor(context, R.color.colorBlack25);
    target.white = ContextCompat.getColor(context, R.color.colorGrayEF);
    // Three toolbar titles, for detail, edit and new, that the fragment can choose between, plus a
    // network status message.
    target.detail_title = res.getString(R.string.lab_upgrade_record_detail);
    target.edit_title = res.getString(R.string.lab_upgrade_record_edit);
    target.new_title = res.getString(R.string.lab_new_upgrade_record);
    target.network_status = res.getString(R.string.lab_check_network_status);
  }

  @Override
  public void unbind() {
    UpgradeRecordDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is touched, so even a partly failed unbind cannot be repeated.
    this.target = null;

    // Only view fields are cleared. The colors and strings set in the constructor remain on the
    // fragment.
    target.toolbar = null;
    target.toolbarCancelBtn = null;
    target.toolbarCheckBtn = null;
    target.toolbarEditBtn = null;
    target.toolbarDelBtn = null;
    target.toolbarTitle = null;
    target.upgradeRecordDetailFrameLayout = null;
    target.upgradeRecordDetailRcv = null;
    target.upgradeRecordImg = null;
    target.upgradeRecordAddImg = null;

    // Each listener is removed before its reference is dropped, so a queued click cannot call
    // onClick on a fragment whose view fields are now null.
    toolbarCancelBtnView.setOnClickListener(null);
    toolbarCancelBtnView = null;
    toolbarCheckBtnView.setOnClickListener(null);
    toolbarCheckBtnView = null;
    toolbarEditBtnView.setOnClickListener(null);
    toolbarEditBtnView = null;
    toolbarDelBtnView.setOnClickListener(null);
    toolbarDelBtnView = null;
    upgradeRecordImgView.setOnClickListener(null);
    upgradeRecordImgView = null;
    upgradeRecordAddIconView.setOnClickListener(null);
    upgradeRecordAddIconView = null;
  }
}
