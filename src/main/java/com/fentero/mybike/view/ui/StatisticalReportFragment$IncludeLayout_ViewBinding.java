/*
 * Looks up each view of one included report-group layout by its id and stores it in the matching
 * field of a StatisticalReportFragment.IncludeLayout holder. Unbinding later sets those same
 * fields back to null. The constructor has to run before any holder field is read. Unbind works
 * only once, because a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class StatisticalReportFragment$IncludeLayout_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private StatisticalReportFragment.IncludeLayout target;

  /**
   * Each lookup searches only inside source. Two holders bound to two different included layouts
   * therefore each get their own views, even though the ids are the same.
   */
  public StatisticalReportFragment$IncludeLayout_ViewBinding(StatisticalReportFragment.IncludeLayout target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from source or the view has another class. Every id listed here must exist in each layout
    // bound to this holder.
    target.reportGroupValue = Utils.findRequiredViewAsType(source, R.id.report_group_value, "field 'reportGroupValue'", AppCompatTextView.class);
    target.reportGroupLab = Utils.findRequiredViewAsType(source, R.id.report_group_lab, "field 'reportGroupLab'", TextView.class);
    target.reportGroupUnit = Utils.findRequiredViewAsType(source, R.id.report_group_unit, "field 'reportGroupUnit'", TextView.class);
    target.reportGroupLab1 = Utils.findRequiredViewAsType(source, R.id.report_group_lab1, "field 'reportGroupLab1'", TextView.class);
    target.reportGroupLab2 = Utils.findRequiredViewAsType(source, R.id.report_group_lab2, "field 'reportGroupLab2'", TextView.class);
    target.reportGroupLab3 = Utils.findRequiredViewAsType(source, R.id.report_group_lab3, "field 'reportGroupLab3'", TextView.class);
    target.reportGroupLab4 = Utils.findRequiredViewAsType(source, R.id.report_group_lab4, "field 'reportGroupLab4'", TextView.class);
    target.reportGroupLab5 = Utils.findRequiredViewAsType(source, R.id.report_group_lab5, "field 'reportGroupLab5'", TextView.class);
    target.reportGroupValue1 = Utils.findRequiredViewAsType(source, R.id.report_group_value1, "field 'reportGroupValue1'", TextView.class);
    target.reportGroupUnit1 = Utils.findRequiredViewAsType(source, R.id.report_group_unit1, "field 'reportGroupUnit1'", TextView.class);
    target.reportGroupValue2 = Utils.findRequiredViewAsType(source, R.id.report_group_value2, "field 'reportGroupValue2'", TextView.class);
    target.reportGroupUnit2 = Utils.findRequiredViewAsType(source, R.id.report_group_unit2, "field 'reportGroupUnit2'", TextView.class);
    target.reportGroupValue3 = Utils.findRequiredViewAsType(source, R.id.report_group_value3, "field 'reportGroupValue3'", TextView.class);
    target.reportGroupUnit3 = Utils.findRequiredViewAsType(source, R.id.report_group_unit3, "field 'reportGroupUnit3'", TextView.class);
    target.reportGroupValue4 = Utils.findRequiredViewAsType(source, R.id.report_group_value4, "field 'reportGroupValue4'", TextView.class);
    target.reportGroupUnit4 = Utils.findRequiredViewAsType(source, R.id.report_group_unit4, "field 'reportGroupUnit4'", TextView.class);
    target.reportGroupValue5 = Utils.findRequiredViewAsType(source, R.id.report_group_value5, "field 'reportGroupValue5'", TextView.class);
    target.reportGroupUnit5 = Utils.findRequiredViewAsType(source, R.id.report_group_unit5, "field 'reportGroupUnit5'", TextView.class);
    // The two divider lines are bound as plain View with no type check, because only their
    // presence is needed.
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom2 = Utils.findRequiredView(source, R.id.line_bottom2, "field 'lineBottom2'");
    target.reportGroupIndex = Utils.findRequiredViewAsType(source, R.id.report_group_index, "field 'reportGroupIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticalReportFragment.IncludeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks this binding as spent for the guard above.
    this.target = null;

    // Nulling every field drops the holder's references to the inflated views, while the holder
    // object itself can stay alive.
    target.reportGroupValue = null;
    target.reportGroupLab = null;
    target.reportGroupUnit = null;
    target.reportGroupLab1 = null;
    target.reportGroupLab2 = null;
    target.reportGroupLab3 = null;
    target.reportGroupLab4 = null;
    target.reportGroupLab5 = null;
    target.reportGroupValue1 = null;
    target.reportGroupUnit1 = null;
    target.reportGroupValue2 = null;
    target.reportGroupUnit2 = null;
    target.reportGroupValue3 = null;
    target.reportGroupUnit3 = null;
    target.reportGroupValue4 = null;
    target.reportGroupUnit4 = null;
    target.reportGroupValue5 = null;
    target.reportGroupUnit5 = null;
    target.lineBottom = null;
    target.lineBottom2 = null;
    target.reportGroupIndex = null;
  }
}
