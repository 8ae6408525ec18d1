/*
 * Connects UpgradeRecordCenterModifyFragment to its inflated layout. The constructor finds each
 * view by id, checks its type and stores it in the fragment's fields. It attaches debounced click
 * listeners to three views that all forward to the fragment's onClick, and resolves three colours
 * from the layout's context. The clickable views are also held here, so unbind can detach their
 * listeners after it has nulled the fragment's fields. unbind works once; a second call throws.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class UpgradeRecordCenterModifyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as cleared.
   */
  private UpgradeRecordCenterModifyFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those before it removes the
   * listeners.
   */
  private View bikeGroupView;

  private View dateValueView;

  private View selectStoreView;

  public UpgradeRecordCenterModifyFragment_ViewBinding(
      final UpgradeRecordCenterModifyFragment target, View source) {
    this.target = target;

    target.choiceBikeImg = Utils.findRequiredViewAsType(source, R.id.choice_bike_img, "field 'choiceBikeImg'", ImageView.class);
    target.choiceBikeLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_lab, "field 'choiceBikeLab'", TextView.class);
    target.choiceBikeSubLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_sub_lab, "field 'choiceBikeSubLab'", TextView.class);
    View view;
    // The shared local view receives both the field and the listener, and its reference is saved
    // for unbind.
    target.bikeGroup = view = Utils.findRequiredView(source, R.id.upgrade_record_selected_bike, "field 'bikeGroup' and method 'onClick'");
    bikeGroupView = view;
    // Debounced, so a tap arriving right on the heels of another is dropped before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upgradeRecordDateLab = Utils.findRequiredViewAsType(source, R.id.upgrade_record_date_lab, "field 'upgradeRecordDateLab'", TextView.class);
    // Looked up as a plain View for the listener, then cast to TextView for the typed field.
    target.upgradeRecordDateValue = Utils.castView(view = Utils.findRequiredView(source, R.id.upgrade_record_date_value, "field 'upgradeRecordDateValue' and method 'onClick'"), R.id.upgrade_record_date_value, "field 'upgradeRecordDateValue'", TextView.class);
    dateValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upgradeRecordMileage = Utils.findRequiredViewAsType(source, R.id.upgrade_record_mileage, "field 'upgradeRecordMileage'", TextView.class);
    target.upgradeRecordAmount = Utils.findRequiredViewAsType(source, R.id.upgrade_record_amount, "field 'upgradeRecordAmount'", TextView.class);
    target.upgradeRecordStore = Utils.findRequiredViewAsType(source, R.id.upgrade_record_store, "field 'upgradeRecordStore'", TextView.class);
    target.upgradeRecordMileageEdit = Utils.findRequiredViewAsType(source, R.id.upgrade_record_mileage_edit, "field 'upgradeRecordMileageEdit'", EditText.class);
    target.upgradeRecordAmountEdit = Utils.findRequiredViewAsType(source, R.id.upgrade_record_amount_edit, "field 'upgradeRecordAmountEdit'", EditText.class);
    target.upgradeRecordStoreEdit = Utils.findRequiredViewAsType(source, R.id.upgrade_record_store_edit, "field 'upgradeRecordStoreEdit'", EditText.class);
    target.upgradeRecordAddress = Utils.findRequiredViewAsType(source, R.id.upgrade_record_address, "field 'upgradeRecordAddress'", EditText.class);
    target.upgradeRecordKmLab = Utils.findRequiredViewAsType(source, R.id.upgrade_record_km_lab, "field 'upgradeRecordKmLab'", TextView.class);
    target.upgradeRecordNtLab = Utils.findRequiredViewAsType(source, R.id.upgrade_record_nt_lab, "field 'upgradeRecordNtLab'", TextView.class);
    target.todayTitleLab = Utils.findRequiredViewAsType(source, R.id.today_title_lab, "field 'todayTitleLab'", TextView.class);
    target.todayLab = Utils.findRequiredViewAsType(source, R.id.today_lab, "field 'todayLab'", TextView.class);
    target.currentMileageTitleLab = Utils.findRequiredViewAsType(source, R.id.current_mileage_title_lab, "field 'currentMileageTitleLab'", TextView.class);
    target.currentMileageLab = Utils.findRequiredViewAsType(source, R.id.current_mileage_lab, "field 'currentMileageLab'", TextView.class);
    target.currentMileageLab2 = Utils.findRequiredViewAsType(source, R.id.current_mileage_lab2, "field 'currentMileageLab2'", TextView.class);
    target.selectStoreView = Utils.findRequiredView(source, R.id.select_store_view, "field 'selectStoreView' and method 'onClick'");
    // This binding field shares the fragment field's name and takes its value, so the listener can
    // still be cleared after the fragment's copy is nulled.
    selectStoreView = target.selectStoreView;
    selectStoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The colours are resolved against the inflated layout's context and fill the fragment's
    // colour fields.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.colorBlack1F);
    target.white = ContextCompat.getColor(context, R.color.colorGrayEF);
    target.gray = ContextCompat.getColor(context, R.color.colorGray82);
  }

  @Override
  public void unbind() {
    UpgradeRecordCenterModifyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiceBikeImg = null;
    target.choiceBikeLab = null;
    target.choiceBikeSubLab = null;
    target.bikeGroup = null;
    target.upgradeRecordDateLab = null;
    target.upgradeRecordDateValue = null;
    target.upgradeRecordMileage = null;
    target.upgradeRecordAmount = null;
    target.upgradeRecordStore = null;
    target.upgradeRecordMileageEdit = null;
    target.upgradeRecordAmountEdit = null;
    target.upgradeRecordStoreEdit = null;
    target.upgradeRecordAddress = null;
    target.upgradeRecordKmLab = null;
    target.upgradeRecordNtLab = null;
    target.todayTitleLab = null;
    target.todayLab = null;
    target.currentMileageTitleLab = null;
    target.currentMileageLab = null;
    target.currentMileageLab2 = null;
    target.selectStoreView = null;

    // Listeners are removed through the saved references, since the fragment's view fields are now
    // null.
    bikeGroupView.setOnClickListener(null);
    bikeGroupView = null;
    dateValueView.setOnClickListener(null);
    dateValueView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
  }
}
