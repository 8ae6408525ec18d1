/*
 * Ties a ModifyDialog to its layout. It looks up the title view, the edit field and both buttons
 * in source, and assigns the first two to the dialog's fields. It routes both buttons' clicks to
 * onClick, where the view id picks the action. unbind detaches the listeners and clears the
 * fields, once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

/**
 * Binds ModifyDialog's title and text field and routes both buttons to its onClick.
 */
public class ModifyDialog_ViewBinding implements Unbinder {
  private ModifyDialog target;

  private View dialogModifyConfirmBtnView;
  private View dialogModifyCancelBtnView;

  public ModifyDialog_ViewBinding(final ModifyDialog target, View source) {
    this.target = target;

    View view;
    target.dialogModifyTitle = Utils.findRequiredViewAsType(source, R.id.dialog_modify_title, "field 'dialogModifyTitle'", TextView.class);
    // The lookup checks that the view is an EditText, so a layout with another widget at this id
    // fails at bind time.
    target.dialogModifyContent = Utils.findRequiredViewAsType(source, R.id.dialog_modify_content, "field 'dialogModifyContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_modify_confirm_btn, "method 'onClick'");
    dialogModifyConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_modify_cancel_btn, "method 'onClick'");
    // Both buttons share one target method, and the id of p0 selects confirm or cancel there.
    dialogModifyCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogModifyTitle = null;
    target.dialogModifyContent = null;

    // Detaching the listener keeps later clicks from reaching a dialog whose fields are now null.
    dialogModifyConfirmBtnView.setOnClickListener(null);
    dialogModifyConfirmBtnView = null;
    dialogModifyCancelBtnView.setOnClickListener(null);
    dialogModifyCancelBtnView = null;
  }
}
