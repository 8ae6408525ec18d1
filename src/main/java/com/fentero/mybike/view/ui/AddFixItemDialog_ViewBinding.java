/*
 * Wires an AddFixItemDialog to its layout through ButterKnife's Unbinder contract. The constructor
 * looks up each required view by id, stores it in the dialog's fields, and attaches debounced
 * listeners to the cancel and confirm buttons. Both listeners call the dialog's single onClick.
 * unbind reverses all of this and may run only once per binding.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AddFixItemDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private AddFixItemDialog target;

  /**
   * Keeps the cancel button so unbind can remove its listener later.
   */
  private View view2131296533;

  /**
   * Keeps the confirm button so unbind can remove its listener later.
   */
  private View view2131296534;

  public AddFixItemDialog_ViewBinding(AddFixItemDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails right away if the view id is absent from the layout or has a different
    // type, so layout and dialog fields must stay in step.
    target.dialogAddFixTitle = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_title, "field 'dialogAddFixTitle'", TextView.class);
    target.dialogAddFixQuantity = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_quantity, "field 'dialogAddFixQuantity'", EditText.class);
    target.dialogAddFixAmount = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_amount, "field 'dialogAddFixAmount'", EditText.class);
    target.dialogAddFixNote = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_note, "field 'dialogAddFixNote'", EditText.class);
    target.dialogAddFixRadioBtn1 = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_radio_btn_1, "field 'dialogAddFixRadioBtn1'", AppCompatRadioButton.class);
    target.dialogAddFixRadioBtn2 = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_radio_btn_2, "field 'dialogAddFixRadioBtn2'", AppCompatRadioButton.class);
    target.dialogAddFixRadioBtn3 = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_radio_btn_3, "field 'dialogAddFixRadioBtn3'", AppCompatRadioButton.class);
    target.dialogAddFixRadioGroup = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_radio_group, "field 'dialogAddFixRadioGroup'", RadioGroup.class);
    target.dialogAddFixGroup = Utils.findRequiredViewAsType(source, R.id.dialog_add_fix_group, "field 'dialogAddFixGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.dialog_add_fix_cancel, "method 'onClick'");
    view2131296533 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on cancel or confirm reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both buttons call the same target.onClick, which must tell them apart by the clicked
        // view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_add_fix_confirm_btn, "method 'onClick'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddFixItemDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogAddFixTitle = null;
    target.dialogAddFixQuantity = null;
    target.dialogAddFixAmount = null;
    target.dialogAddFixNote = null;
    target.dialogAddFixRadioBtn1 = null;
    target.dialogAddFixRadioBtn2 = null;
    target.dialogAddFixRadioBtn3 = null;
    target.dialogAddFixRadioGroup = null;
    target.dialogAddFixGroup = null;

    // Removing the listener drops the anonymous listener's hold on the dialog, so the button no
    // longer keeps it reachable.
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
