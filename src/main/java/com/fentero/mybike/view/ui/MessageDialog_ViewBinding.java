/*
 * Connects a MessageDialog to its inflated layout. The constructor looks up the two text views and
 * the two buttons in source, stores the text views in the dialog's fields and sends clicks on
 * either button to the dialog's onClick. unbind reverses this and may be called only once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

/**
 * Binds MessageDialog's title and message and routes both buttons to its onClick.
 */
public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View dialogMessageConfirmBtnView;
  private View dialogMessageCancelBtnView;

  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // type.
    target.dialogMessageTitle = Utils.findRequiredViewAsType(source, R.id.dialog_message_title, "field 'dialogMessageTitle'", TextView.class);
    target.dialogMessageContent = Utils.findRequiredViewAsType(source, R.id.dialog_message_content, "field 'dialogMessageContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_message_confirm_btn, "method 'onClick'");
    // Kept only so unbind can detach the listener.
    dialogMessageConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_message_cancel_btn, "method 'onClick'");
    dialogMessageCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMessageTitle = null;
    target.dialogMessageContent = null;

    dialogMessageConfirmBtnView.setOnClickListener(null);
    dialogMessageConfirmBtnView = null;
    dialogMessageCancelBtnView.setOnClickListener(null);
    dialogMessageCancelBtnView = null;
  }
}
