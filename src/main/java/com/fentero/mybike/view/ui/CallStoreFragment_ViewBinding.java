/*
 * Connects CallStoreFragment's annotated fields, string and click method to an inflated layout,
 * and undoes that on request. The constructor looks up each view by id, stores it in the fragment,
 * attaches debouncing click listeners that forward to target.onClick, and finally reads the title
 * string from the layout's resources. The six clickable views are also kept here, since two of
 * them have no fragment field, so unbind can detach their listeners. unbind clears target first
 * and throws if called again, then nulls every bound field.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class CallStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as released.
   */
  private CallStoreFragment target;

  /**
   * These six references exist only so unbind can remove the click listeners; back button and copy
   * label are held nowhere else.
   */
  private View viewMaintenanceLab;

  private View viewImgExpand;

  private View viewHelpLab;

  private View viewAddStoreLab;

  private View viewToolbarBackBtn;

  private View viewCopyLab;

  public CallStoreFragment_ViewBinding(final CallStoreFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the id is missing or the view has another type; the string names
    // the field in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.titleLab = Utils.findRequiredViewAsType(source, R.id.title_lab, "field 'titleLab'", TextView.class);
    target.contentLab = Utils.findRequiredViewAsType(source, R.id.content_lab, "field 'contentLab'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_expand, "field 'imgExpand' and method 'onClick'");
    target.imgExpand = Utils.castView(view, R.id.img_expand, "field 'imgExpand'", ImageView.class);
    viewImgExpand = view;
    // ButterKnife's debouncing listener drops a click that arrives before re-enabling is posted to
    // the main thread, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.maintenance_lab, "field 'maintenanceLab' and method 'onClick'");
    target.maintenanceLab = Utils.castView(view, R.id.maintenance_lab, "field 'maintenanceLab'", TextView.class);
    viewMaintenanceLab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_lab, "field 'helpLab' and method 'onClick'");
    target.helpLab = Utils.castView(view, R.id.help_lab, "field 'helpLab'", TextView.class);
    viewHelpLab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
    target.lineCopyTextLab = Utils.findRequiredViewAsType(source, R.id.line_copy_text_lab, "field 'lineCopyTextLab'", TextView.class);
    target.commonStoreRcv = Utils.findRequiredViewAsType(source, R.id.common_store_rcv, "field 'commonStoreRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_store_lab, "field 'addStoreLab' and method 'onClick'");
    target.addStoreLab = Utils.castView(view, R.id.add_store_lab, "field 'addStoreLab'", TextView.class);
    viewAddStoreLab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click method is bound here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "method 'onClick'");
    viewToolbarBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_lab, "method 'onClick'");
    viewCopyLab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved through the layout's own context, so it follows that context's
    // configuration.
    target.title = res.getString(R.string.lab_call_store);
  }

  @Override
  public void unbind() {
    CallStoreFragment target = this.target;
    // A second unbind call fails fast instead of silently nulling fields of a fragment it no
    // longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.titleLab = null;
    target.contentLab = null;
    target.imgExpand = null;
    target.layoutLine = null;
    target.maintenanceLab = null;
    target.helpLab = null;
    target.txtLine = null;
    target.lineCopyTextLab = null;
    target.commonStoreRcv = null;
    target.addStoreLab = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    viewImgExpand.setOnClickListener(null);
    viewImgExpand = null;
    viewMaintenanceLab.setOnClickListener(null);
    viewMaintenanceLab = null;
    viewHelpLab.setOnClickListener(null);
    viewHelpLab = null;
    viewAddStoreLab.setOnClickListener(null);
    viewAddStoreLab = null;
    viewToolbarBackBtn.setOnClickListener(null);
    viewToolbarBackBtn = null;
    viewCopyLab.setOnClickListener(null);
    viewCopyLab = null;
  }
}
