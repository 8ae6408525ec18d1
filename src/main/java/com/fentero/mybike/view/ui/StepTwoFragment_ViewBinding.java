/*
 * Connects a StepTwoFragment to its inflated layout. The constructor finds each required view in
 * source by id and stores it in the fragment's fields. It also routes clicks on the birthday text,
 * the statement button and the next button to the fragment's single onClick method. The three
 * clicked views are also kept here, so that unbind can detach their listeners later. unbind must
 * run once after the constructor: it nulls the fragment's view fields and the listeners, and a
 * second call throws.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class StepTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private StepTwoFragment target;

  private View birthdayClickView;

  private View statementBtnClickView;

  private View nextBtnClickView;

  @UiThread
  public StepTwoFragment_ViewBinding(final StepTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails here when the
    // view is bound rather than later as a null field.
    target.topGroup = Utils.findRequiredView(source, R.id.step2_top, "field 'topGroup'");
    target.step2Img = Utils.findRequiredViewAsType(source, R.id.step2_img, "field 'step2Img'", ImageView.class);
    target.step2Name = Utils.findRequiredViewAsType(source, R.id.step2_name, "field 'step2Name'", EditText.class);
    target.step2Nickname = Utils.findRequiredViewAsType(source, R.id.step2_nickname, "field 'step2Nickname'", EditText.class);
    target.step2Email = Utils.findRequiredViewAsType(source, R.id.step2_email, "field 'step2Email'", EditText.class);
    // The birthday view is both a field and a click target, so it is found once as a plain View,
    // cast to TextView for the field, and kept in birthdayClickView for unbind.
    view = Utils.findRequiredView(source, R.id.step2_birthday, "field 'step2Birthday' and method 'onClick'");
    target.step2Birthday = Utils.castView(view, R.id.step2_birthday, "field 'step2Birthday'", TextView.class);
    birthdayClickView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession. All three click
    // targets forward to the same onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.step2Checkbox = Utils.findRequiredViewAsType(source, R.id.step2_checkbox, "field 'step2Checkbox'", AppCompatCheckBox.class);
    target.step2StatementLab = Utils.findRequiredViewAsType(source, R.id.step2_statement_lab, "field 'step2StatementLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.step2_statement_btn, "field 'step2StatementBtn' and method 'onClick'");
    target.step2StatementBtn = Utils.castView(view, R.id.step2_statement_btn, "field 'step2StatementBtn'", Button.class);
    statementBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step2_next_btn, "field 'step2NextBtn' and method 'onClick'");
    target.step2NextBtn = Utils.castView(view, R.id.step2_next_btn, "field 'step2NextBtn'", Button.class);
    nextBtnClickView = view;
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
    StepTwoFragment target = this.target;
    // Guards against a second unbind, which would otherwise try to clear fields through a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topGroup = null;
    target.step2Img = null;
    target.step2Name = null;
    target.step2Nickname = null;
    target.step2Email = null;
    target.step2Birthday = null;
    target.step2Checkbox = null;
    target.step2StatementLab = null;
    target.step2StatementBtn = null;
    target.step2NextBtn = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener classes after the binding is cleared.
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    statementBtnClickView.setOnClickListener(null);
    statementBtnClickView = null;
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;
  }
}
