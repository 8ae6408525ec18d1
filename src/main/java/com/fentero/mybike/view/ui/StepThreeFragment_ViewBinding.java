/*
 * Binds a StepThreeFragment to the step-three layout. The confirm button and the brand, year,
 * model and licence-date views each get a debouncing listener that forwards to the fragment's
 * single onClick, which tells them apart by view id. The top group, image, nickname, displacement
 * and mileage views are assigned without listeners. The five clickable views are kept here so
 * unbind can detach their listeners after nulling the fragment's fields, and a second unbind
 * throws.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class StepThreeFragment_ViewBinding implements Unbinder {
  private StepThreeFragment target;

  /**
   * Each of these five fields holds one clicked view so unbind can remove its listener later.
   */
  private View view7f0903a2;

  private View view7f09039f;

  private View view7f0903a8;

  private View view7f0903a7;

  private View view7f0903a4;

  public StepThreeFragment_ViewBinding(final StepThreeFragment target, View source) {
    this.target = target;

    View view;
    // The top group is bound as a plain View; the fragment binds its indicator views separately
    // afterwards.
    target.topGroup = Utils.findRequiredView(source, R.id.step3_top, "field 'topGroup'");
    target.step3Img = Utils.findRequiredViewAsType(source, R.id.step3_img, "field 'step3Img'", ImageView.class);
    target.step3BikeNickname = Utils.findRequiredViewAsType(source, R.id.step3_bike_nickname, "field 'step3BikeNickname'", EditText.class);
    target.step3Cc = Utils.findRequiredViewAsType(source, R.id.step3_cc, "field 'step3Cc'", TextView.class);
    target.step3Mileage = Utils.findRequiredViewAsType(source, R.id.step3_mileage, "field 'step3Mileage'", EditText.class);
    // The same view is both cast to the Button field and stored in view7f0903a2 for unbinding.
    view = Utils.findRequiredView(source, R.id.step3_confirm, "field 'step3Confirm' and method 'onClick'");
    target.step3Confirm = Utils.castView(view, R.id.step3_confirm, "field 'step3Confirm'", Button.class);
    view7f0903a2 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step3_bike_brand, "field 'step3BikeBrand' and method 'onClick'");
    target.step3BikeBrand = Utils.castView(view, R.id.step3_bike_brand, "field 'step3BikeBrand'", TextView.class);
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The year and model views are TextViews that act as buttons, so each is both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.step3_year, "field 'step3Year' and method 'onClick'");
    target.step3Year = Utils.castView(view, R.id.step3_year, "field 'step3Year'", TextView.class);
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step3_type, "field 'step3Type' and method 'onClick'");
    target.step3Type = Utils.castView(view, R.id.step3_type, "field 'step3Type'", TextView.class);
    view7f0903a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step3_license_plate_date, "field 'step3LicensePlateDate' and method 'onClick'");
    target.step3LicensePlateDate = Utils.castView(view, R.id.step3_license_plate_date, "field 'step3LicensePlateDate'", TextView.class);
    view7f0903a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepThreeFragment target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topGroup = null;
    target.step3Img = null;
    target.step3BikeNickname = null;
    target.step3Cc = null;
    target.step3Mileage = null;
    target.step3Confirm = null;
    target.step3BikeBrand = null;
    target.step3Year = null;
    target.step3Type = null;
    target.step3LicensePlateDate = null;

    // Detaching each listener drops the anonymous class's reference to the fragment.
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
  }
}
