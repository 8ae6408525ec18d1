/*
 * Connects an insurance-editing fragment's fields to views in an already inflated layout and
 * routes clicks from six views to that fragment's single onClick method. The constructor looks up
 * each view in source, checks its type and writes it straight into a field of target, so those
 * fields must not be private. Views that also take clicks are kept in this object's own fields so
 * that unbind can detach their listeners later. The constructor must run once, and unbind at most
 * once after it.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AddInsuranceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether bindings are still live
   * and clears it so that a second call fails.
   */
  private AddInsuranceFragment target;

  /**
   * Holds the insurance_deadline_lab_one view only so that unbind can remove its listener. Use
   * these field names as they stand: they do not follow binding order, and view2131296289 holds
   * the toolbar check button.
   */
  private View view2131296285;

  private View view2131296288;

  private View view2131296289;

  private View view2131296329;

  private View view2131296330;

  private View view2131296331;

  public AddInsuranceFragment_ViewBinding(final AddInsuranceFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each view that needs a listener, because the raw view is needed both
    // for the cast and for setOnClickListener.
    View view;
    // findRequiredViewAsType throws if source has no view with this id or if the view is not a
    // TextView, and the quoted description names the field in the error.
    target.insuranceTypeLab = Utils.findRequiredViewAsType(source, R.id.insurance_type_lab, "field 'insuranceTypeLab'", TextView.class);
    // The description names both the field and onClick, so a missing view reports everything that
    // depended on it; castView then checks the type as a separate step.
    view = Utils.findRequiredView(source, R.id.insurance_deadline_lab_one, "field 'insuranceDeadlineLabOne' and method 'onClick'");
    target.insuranceDeadlineLabOne = Utils.castView(view, R.id.insurance_deadline_lab_one, "field 'insuranceDeadlineLabOne'", TextView.class);
    view2131296285 = view;
    // Each listener forwards to the same target.onClick, so the fragment must tell the sources
    // apart by the clicked view, for example by its id. DebouncingOnClickListener drops a click
    // that arrives before the re-enable posted by an earlier click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_deadline_lab_two, "field 'insuranceDeadlineLabTwo' and method 'onClick'");
    target.insuranceDeadlineLabTwo = Utils.castView(view, R.id.insurance_deadline_lab_two, "field 'insuranceDeadlineLabTwo'", TextView.class);
    view2131296288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.insuranceStartDateLab = Utils.findRequiredViewAsType(source, R.id.insurance_start_date, "field 'insuranceStartDateLab'", TextView.class);
    target.insuranceEndDateLab = Utils.findRequiredViewAsType(source, R.id.insurance_end_date, "field 'insuranceEndDateLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.insurance_start_date_edit, "field 'insuranceStartDateEdit' and method 'onClick'");
    target.insuranceStartDateEdit = Utils.castView(view, R.id.insurance_start_date_edit, "field 'insuranceStartDateEdit'", TextView.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The end-date view is bound as a field only and gets no listener, unlike the start-date view
    // above.
    target.insuranceEndDateEdit = Utils.findRequiredViewAsType(source, R.id.insurance_end_date_edit, "field 'insuranceEndDateEdit'", TextView.class);
    target.insuranceAgencyEdit = Utils.findRequiredViewAsType(source, R.id.insurance_agency_edit, "field 'insuranceAgencyEdit'", EditText.class);
    target.layoutAllInsurance = Utils.findRequiredViewAsType(source, R.id.layout_all_insurance, "field 'layoutAllInsurance'", ConstraintLayout.class);
    target.insuranceTotalPriceLab = Utils.findRequiredViewAsType(source, R.id.insurance_total_price, "field 'insuranceTotalPriceLab'", TextView.class);
    target.insuranceTotalPriceEdit = Utils.findRequiredViewAsType(source, R.id.insurance_total_price_edit, "field 'insuranceTotalPriceEdit'", EditText.class);
    target.insuranceTheftEdit = Utils.findRequiredViewAsType(source, R.id.insurance_theft_edit, "field 'insuranceTheftEdit'", EditText.class);
    target.insuranceCarAccidentLossEdit = Utils.findRequiredViewAsType(source, R.id.insurance_car_accident_loss_edit, "field 'insuranceCarAccidentLossEdit'", EditText.class);
    target.insuranceHurtYearEdit = Utils.findRequiredViewAsType(source, R.id.insurance_hurt_year_edit, "field 'insuranceHurtYearEdit'", EditText.class);
    target.insuranceHurtMedicalEdit = Utils.findRequiredViewAsType(source, R.id.insurance_hurt_medical_edit, "field 'insuranceHurtMedicalEdit'", EditText.class);
    target.insuranceDisabledDeathEdit = Utils.findRequiredViewAsType(source, R.id.insurance_disabled_death_edit, "field 'insuranceDisabledDeathEdit'", EditText.class);
    target.insuranceThreeHurtOrDeathEdit = Utils.findRequiredViewAsType(source, R.id.insurance_three_hurt_or_death_edit, "field 'insuranceThreeHurtOrDeathEdit'", EditText.class);
    target.insuranceThreeAccidentAmountEdit = Utils.findRequiredViewAsType(source, R.id.insurance_three_accident_amount_edit, "field 'insuranceThreeAccidentAmountEdit'", EditText.class);
    target.insuranceThreePropertyLossEdit = Utils.findRequiredViewAsType(source, R.id.insurance_three_property_loss_edit, "field 'insuranceThreePropertyLossEdit'", EditText.class);
    target.insurancePassengerHurtEdit = Utils.findRequiredViewAsType(source, R.id.insurance_passenger_hurt_edit, "field 'insurancePassengerHurtEdit'", EditText.class);
    target.insurancePassengerAccidentAmountEdit = Utils.findRequiredViewAsType(source, R.id.insurance_passenger_accident_amount_edit, "field 'insurancePassengerAccidentAmountEdit'", EditText.class);
    target.insuranceExcessEdit = Utils.findRequiredViewAsType(source, R.id.insurance_excess_edit, "field 'insuranceExcessEdit'", EditText.class);
    // Toolbar buttons are bound for clicks only: no fragment field holds them, so the view fields
    // here are the only references kept.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "method 'onClick'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_delete_btn, "method 'onClick'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "method 'onClick'");
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: it empties every fragment field it set and detaches every listener
   * it installed.
   */
  @Override
  public void unbind() {
    AddInsuranceFragment target = this.target;
    // A second call lands here because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so even if a later step throws, the bindings count as
    // released.
    this.target = null;

    // Nulling these stops the fragment from holding views of a layout it no longer shows.
    target.insuranceTypeLab = null;
    target.insuranceDeadlineLabOne = null;
    target.insuranceDeadlineLabTwo = null;
    target.insuranceStartDateLab = null;
    target.insuranceEndDateLab = null;
    target.insuranceStartDateEdit = null;
    target.insuranceEndDateEdit = null;
    target.insuranceAgencyEdit = null;
    target.layoutAllInsurance = null;
    target.insuranceTotalPriceLab = null;
    target.insuranceTotalPriceEdit = null;
    target.insuranceTheftEdit = null;
    target.insuranceCarAccidentLossEdit = null;
    target.insuranceHurtYearEdit = null;
    target.insuranceHurtMedicalEdit = null;
    target.insuranceDisabledDeathEdit = null;
    target.insuranceThreeHurtOrDeathEdit = null;
    target.insuranceThreeAccidentAmountEdit = null;
    target.insuranceThreePropertyLossEdit = null;
    target.insurancePassengerHurtEdit = null;
    target.insurancePassengerAccidentAmountEdit = null;
    target.insuranceExcessEdit = null;

    // Removing the listeners matters because each anonymous listener captures target. If they
    // stayed, a view would keep the fragment reachable after unbinding.
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}
