/*
 * Connects NotifyFragment to its layout by writing the fragment's package-visible view fields and
 * attaching click listeners. The constructor finds each required id in the inflated view, casts it
 * where the field needs a specific type, and forwards clicks to the fragment's onClick. unbind
 * undoes this exactly once: it clears the fields and detaches every listener it attached.
 * References to the clickable views are kept here only so their listeners can be removed later.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  private View notifySelectAllView;
  private View notifyDeleteSelectedView;
  private View notifyReadSelectedView;
  private View toolbarLeftBtnView;
  private View toolbarEditBtnView;

  /**
   * The description strings are used in the error raised when a required id is not in the layout.
   */
  public NotifyFragment_ViewBinding(final NotifyFragment target, View source) {
    this.target = target;

    target.notifyRcv = Utils.findRequiredViewAsType(source, R.id.notify_rcv, "field 'notifyRcv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notify_select_all, "field 'notifySelectAll' and method 'onClick'");
    target.notifySelectAll = Utils.castView(view, R.id.notify_select_all, "field 'notifySelectAll'", TextView.class);
    notifySelectAllView = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_delete_selected, "field 'notifyDeleteSelected' and method 'onClick'");
    target.notifyDeleteSelected = Utils.castView(view, R.id.notify_delete_selected, "field 'notifyDeleteSelected'", TextView.class);
    notifyDeleteSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_read_selected, "field 'notifyReadSelected' and method 'onClick'");
    target.notifyReadSelected = Utils.castView(view, R.id.notify_read_selected, "field 'notifyReadSelected'", TextView.class);
    notifyReadSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notifyEditLayout = Utils.findRequiredViewAsType(source, R.id.notify_edit_layout, "field 'notifyEditLayout'", ConstraintLayout.class);
    // The two toolbar buttons have no field in the fragment. Only their click handler is wired,
    // and the view is kept here so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "method 'onClick'");
    toolbarLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_edit_btn, "method 'onClick'");
    toolbarEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyFragment target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyRcv = null;
    target.notifySelectAll = null;
    target.notifyDeleteSelected = null;
    target.notifyReadSelected = null;
    target.notifyEditLayout = null;

    // Each listener is detached so the views no longer hold callbacks that capture the fragment.
    notifySelectAllView.setOnClickListener(null);
    notifySelectAllView = null;
    notifyDeleteSelectedView.setOnClickListener(null);
    notifyDeleteSelectedView = null;
    notifyReadSelectedView.setOnClickListener(null);
    notifyReadSelectedView = null;
    toolbarLeftBtnView.setOnClickListener(null);
    toolbarLeftBtnView = null;
    toolbarEditBtnView.setOnClickListener(null);
    toolbarEditBtnView = null;
  }
}
