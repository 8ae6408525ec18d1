/*
 * Binds a fix-record detail fragment's toolbar buttons, record list, frame container and image
 * views to its fields, and routes six clickable views to its one onClick. It also copies three
 * colors and four strings onto the fragment. Lookups by id throw IllegalStateException when a view
 * is missing or has the wrong type, so a layout mismatch fails at bind time. The clickable views
 * are kept in private fields so unbind can strip their listeners after nulling the fragment's
 * fields; unbind works once and throws on a repeat.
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

public class FixRecordDetailFragment_ViewBinding implements Unbinder {
  private FixRecordDetailFragment target;

  /**
   * This field and the other five View fields are kept only so unbind can remove the click
   * listeners set in the constructor.
   */
  private View toolbarCancelBtnView;

  private View toolbarCheckBtnView;

  private View toolbarDelBtnView;

  private View toolbarEditBtnView;

  private View fixRecordImgView;

  private View fixRecordAddIconView;

  public FixRecordDetailFragment_ViewBinding(final FixRecordDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched, cast to the type its fragment field declares, stored for
    // unbinding, and given a debouncing listener that forwards to target.onClick. The check button
    // is cast to ImageButton, cancel and delete to ImageView, and edit to TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn' and method 'onClick'");
    target.toolbarCancelBtn = Utils.castView(view, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn'", ImageView.class);
    toolbarCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "field 'toolbarCheckBtn' and method 'onClick'");
    target.toolbarCheckBtn = Utils.castView(view, R.id.toolbar_check_btn, "field 'toolbarCheckBtn'", ImageButton.class);
    toolbarCheckBtnView = view;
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
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_edit_btn, "field 'toolbarEditBtn' and method 'onClick'");
    target.toolbarEditBtn = Utils.castView(view, R.id.toolbar_edit_btn, "field 'toolbarEditBtn'", TextView.class);
    toolbarEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fixRecordDetailFrameLayout = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_frame_layout, "field 'fixRecordDetailFrameLayout'", FrameLayout.class);
    target.fixRecordDetailRcv = Utils.findRequiredViewAsType(source, R.id.fix_record_detail_rcv, "field 'fixRecordDetailRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fix_record_img, "field 'fixRecordImg' and method 'onClick'");
    target.fixRecordImg = Utils.castView(view, R.id.fix_record_img, "field 'fixRecordImg'", ImageView.class);
    fixRecordImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id here is fix_record_add_icon, but the field filled is fixRecordAddImg. Any error
    // message from this lookup cites fixRecordAddImg.
    view = Utils.findRequiredView(source, R.id.fix_record_add_icon, "field 'fixRecordAddImg' and method 'onClick'");
    target.fixRecordAddImg = Utils.castView(view, R.id.fix_record_add_icon, "field 'fixRecordAddImg'", ImageView.class);
    fixRecordAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Colors and strings are read once, from the source view's context and Resources, so they
    // reflect the configuration at bind time. The field named white takes colorGrayEF and the
    // field named black takes colorBlack25.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.black = ContextCompat.getColor(context, R.color.colorBlack25);
    target.yellow = ContextCompat.getColor(context, R.color.colorYellow);
    target.white = ContextCompat.getColor(context, R.color.colorGrayEF);
    // Four strings are copied into plain String fields, so the fragment reads them without doing
    // its own resource lookups.
    target.new_title = res.getString(R.string.lab_new_fix_record);
    target.detail_title = res.getString(R.string.lab_fix_record_detail);
    target.edit_title = res.getString(R.string.lab_fix_record_edit);
    target.network_status = res.getString(R.string.lab_check_network_status);
  }

  @Override
  public void unbind() {
    FixRecordDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so a second unbind fails at the null check
    // above.
    this.target = null;

    target.toolbarCancelBtn = null;
    target.toolbarCheckBtn = null;
    target.toolbarDelBtn = null;
    target.toolbarTitle = null;
    target.toolbarEditBtn = null;
    target.toolbar = null;
    target.fixRecordDetailFrameLayout = null;
    target.fixRecordDetailRcv = null;
    target.fixRecordImg = null;
    target.fixRecordAddImg = null;

    // Removing the listeners breaks the link from each view back to the fragment, which the
    // anonymous listeners hold through target.
    toolbarCancelBtnView.setOnClickListener(null);
    toolbarCancelBtnView = null;
    toolbarCheckBtnView.setOnClickListener(null);
    toolbarCheckBtnView = null;
    toolbarDelBtnView.setOnClickListener(null);
    toolbarDelBtnView = null;
    toolbarEditBtnView.setOnClickListener(null);
    toolbarEditBtnView = null;
    fixRecordImgView.setOnClickListener(null);
    fixRecordImgView = null;
    fixRecordAddIconView.setOnClickListener(null);
    fixRecordAddIconView = null;
  }
}
