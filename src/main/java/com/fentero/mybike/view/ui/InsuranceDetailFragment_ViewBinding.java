/*
 * Wires the insurance detail screen. Nineteen views are looked up in the inflated source and
 * written into the fragment, the back and edit buttons call the fragment's onClick, and two label
 * strings are read from resources. All binding happens at once in the constructor; unbind clears
 * the view fields and both listeners and may run only once.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

/**
 * Binds InsuranceDetailFragment's toolbar and insurance fields, routes back and edit to onClick
 * and loads the two insurance-type titles.
 */
public class InsuranceDetailFragment_ViewBinding implements Unbinder {
  private InsuranceDetailFragment target;

  /**
   * These hold the back and edit buttons so unbind can remove their listeners after it has nulled
   * the fragment's typed fields.
   */
  private View toolbarBackBtnView;
  private View toolbarEditBtnView;

  public InsuranceDetailFragment_ViewBinding(final InsuranceDetailFragment target, View source) {
    this.target = target;

    View view;
    // The button is looked up once as a plain View and then cast, so one object serves as the
    // listener holder and as the typed ImageView field. A view of another class makes castView
    // throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
    toolbarBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and edit share onClick with the tapped view as argument; the debouncing listener
        // lets only the first of a quick run of taps through.
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_edit_btn, "field 'toolbarEditBtn' and method 'onClick'");
    // The edit control must be a TextView in the layout, not an ImageView, or this cast throws.
    target.toolbarEditBtn = Utils.castView(view, R.id.toolbar_edit_btn, "field 'toolbarEditBtn'", TextView.class);
    toolbarEditBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Every view from here on is display-only, with no listener, yet each lookup still throws if
    // its id is missing.
    target.layoutAllInsurance = Utils.findRequiredViewAsType(source, R.id.layout_all_insurance, "field 'layoutAllInsurance'", ConstraintLayout.class);
    target.insuranceStartDateTitle = Utils.findRequiredViewAsType(source, R.id.insurance_start_date_title, "field 'insuranceStartDateTitle'", TextView.class);
    target.insuranceStartDate = Utils.findRequiredViewAsType(source, R.id.insurance_start_date, "field 'insuranceStartDate'", TextView.class);
    target.insuranceEndDateTitle = Utils.findRequiredViewAsType(source, R.id.insurance_end_date_title, "field 'insuranceEndDateTitle'", TextView.class);
    target.insuranceEndDate = Utils.findRequiredViewAsType(source, R.id.insurance_end_date, "field 'insuranceEndDate'", TextView.class);
    target.insuranceAgency = Utils.findRequiredViewAsType(source, R.id.insurance_agency, "field 'insuranceAgency'", TextView.class);
    target.insuranceTotalPrice = Utils.findRequiredViewAsType(source, R.id.insurance_total_price, "field 'insuranceTotalPrice'", TextView.class);
    target.insuranceTotalPriceTitle = Utils.findRequiredViewAsType(source, R.id.insurance_total_price_title, "field 'insuranceTotalPriceTitle'", TextView.class);
    target.insuranceTheft = Utils.findRequiredViewAsType(source, R.id.insurance_theft, "field 'insuranceTheft'", TextView.class);
    target.insuranceCarAccidentLoss = Utils.findRequiredViewAsType(source, R.id.insurance_car_accident_loss, "field 'insuranceCarAccidentLoss'", TextView.class);
    target.insuranceDriverHurt = Utils.findRequiredViewAsType(source, R.id.insurance_driver_hurt, "field 'insuranceDriverHurt'", TextView.class);
    target.insuranceDriverHurtTitle = Utils.findRequiredViewAsType(source, R.id.insurance_driver_hurt_title, "field 'insuranceDriverHurtTitle'", TextView.class);
    target.insurancePassengerHurt = Utils.findRequiredViewAsType(source, R.id.insurance_passenger_hurt, "field 'insurancePassengerHurt'", TextView.class);
    target.insuranceThree = Utils.findRequiredViewAsType(source, R.id.insurance_three, "field 'insuranceThree'", TextView.class);
    target.insuranceExcess = Utils.findRequiredViewAsType(source, R.id.insurance_excess, "field 'insuranceExcess'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both titles are read with the source view's context at bind time, and unbind leaves them on
    // the fragment.
    target.insuranceCompulsory = res.getString(R.string.lab_insurance_compulsory);
    target.insuranceAll = res.getString(R.string.lab_insurance_all);
  }

  @Override
  public void unbind() {
    InsuranceDetailFragment target = this.target;
    // The check comes before anything is cleared, so a second call only throws and changes no
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.toolbarEditBtn = null;
    target.toolbar = null;
    target.layoutAllInsurance = null;
    target.insuranceStartDateTitle = null;
    target.insuranceStartDate = null;
    target.insuranceEndDateTitle = null;
    target.insuranceEndDate = null;
    target.insuranceAgency = null;
    target.insuranceTotalPrice = null;
    target.insuranceTotalPriceTitle = null;
    target.insuranceTheft = null;
    target.insuranceCarAccidentLoss = null;
    target.insuranceDriverHurt = null;
    target.insuranceDriverHurtTitle = null;
    target.insurancePassengerHurt = null;
    target.insuranceThree = null;
    target.insuranceExcess = null;

    // The listeners reach the fragment through the captured target, so removing them releases it.
    toolbarBackBtnView.setOnClickListener(null);
    toolbarBackBtnView = null;
    toolbarEditBtnView.setOnClickListener(null);
    toolbarEditBtnView = null;
  }
}
