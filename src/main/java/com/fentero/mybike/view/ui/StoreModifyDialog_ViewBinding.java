/*
 * Connects a StoreModifyDialog to its inflated layout. It finds the cancel button, the two text
 * fields and the confirm button by id and stores them in the dialog's fields. Clicks on both
 * buttons go to the dialog's onClick, which branches on the view id. unbind reverses this once,
 * clearing the fields and detaching both listeners, and a second call throws.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class StoreModifyDialog_ViewBinding implements Unbinder {
  private StoreModifyDialog target;

  private View cancelBtnClickView;

  private View confirmBtnClickView;

  @UiThread
  public StoreModifyDialog_ViewBinding(final StoreModifyDialog target, View source) {
    this.target = target;

    View view;
    // Cancel is bound as a TextView, not a Button, yet is still a click target. The view is kept
    // in cancelBtnClickView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.dialog_store_modify_cancel_btn, "field 'dialogStoreModifyCancelBtn' and method 'onClick'");
    target.dialogStoreModifyCancelBtn = Utils.castView(view, R.id.dialog_store_modify_cancel_btn, "field 'dialogStoreModifyCancelBtn'", TextView.class);
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws when the view is bound if the layout lacks either text field, since onViewCreated
    // writes to both without null checks.
    target.dialogStoreModify = Utils.findRequiredViewAsType(source, R.id.dialog_store_modify, "field 'dialogStoreModify'", EditText.class);
    target.dialogStoreModifyAddress = Utils.findRequiredViewAsType(source, R.id.dialog_store_modify_address, "field 'dialogStoreModifyAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_modify_confirm_btn, "field 'dialogModifyConfirmBtn' and method 'onClick'");
    target.dialogModifyConfirmBtn = Utils.castView(view, R.id.dialog_modify_confirm_btn, "field 'dialogModifyConfirmBtn'", Button.class);
    confirmBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreModifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogStoreModifyCancelBtn = null;
    target.dialogStoreModify = null;
    target.dialogStoreModifyAddress = null;
    target.dialogModifyConfirmBtn = null;

    // Detaching the listeners drops the anonymous classes' references to the dialog, so the
    // cleared views no longer reach it.
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
    confirmBtnClickView.setOnClickListener(null);
    confirmBtnClickView = null;
  }
}
