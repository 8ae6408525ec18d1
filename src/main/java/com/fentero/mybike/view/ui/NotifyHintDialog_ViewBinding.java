/*
 * Connects NotifyHintDialog to its layout. The constructor looks up the title, content and both
 * buttons by id, assigns them to the dialog's package-visible fields, and routes both buttons'
 * clicks to the dialog's onClick. unbind, which may run only once, clears those fields and removes
 * both click listeners.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class NotifyHintDialog_ViewBinding implements Unbinder {
  private NotifyHintDialog target;

  private View dialogNotifyCancelBtnView;
  private View dialogNotifyCheckBtnView;

  public NotifyHintDialog_ViewBinding(final NotifyHintDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or the view is
    // not of the stated type.
    target.dialogNotifyTitle = Utils.findRequiredViewAsType(source, R.id.dialog_notify_title, "field 'dialogNotifyTitle'", TextView.class);
    target.dialogNotifyContent = Utils.findRequiredViewAsType(source, R.id.dialog_notify_content, "field 'dialogNotifyContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_notify_cancel_btn, "field 'dialogNotifyCancelBtn' and method 'onClick'");
    target.dialogNotifyCancelBtn = Utils.castView(view, R.id.dialog_notify_cancel_btn, "field 'dialogNotifyCancelBtn'", Button.class);
    dialogNotifyCancelBtnView = view;
    // Debounced clicks from both buttons go to the same onClick, which uses the view id to tell
    // confirm from cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_notify_check_btn, "field 'dialogNotifyCheckBtn' and method 'onClick'");
    target.dialogNotifyCheckBtn = Utils.castView(view, R.id.dialog_notify_check_btn, "field 'dialogNotifyCheckBtn'", Button.class);
    dialogNotifyCheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyHintDialog target = this.target;
    // Unbinding twice throws an IllegalStateException, since target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogNotifyTitle = null;
    target.dialogNotifyContent = null;
    target.dialogNotifyCancelBtn = null;
    target.dialogNotifyCheckBtn = null;

    // The listeners are removed so the buttons stop referring to the dialog once the bindings are
    // cleared.
    dialogNotifyCancelBtnView.setOnClickListener(null);
    dialogNotifyCancelBtnView = null;
    dialogNotifyCheckBtnView.setOnClickListener(null);
    dialogNotifyCheckBtnView = null;
  }
}
