/*
 * Binds the views of a fix-record editing fragment to that fragment's fields, wires five clickable
 * views to its single onClick handler, and copies three colors onto it, all inside the
 * constructor. Lookups fail fast: ButterKnife's Utils throws IllegalStateException naming the
 * field when an id is absent from the inflated source view. The constructor also keeps the
 * clickable views in private fields so that unbind can later null every bound field and detach
 * every listener. unbind works once per binding, and a second call throws.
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

public class FixRecordCenterModifyFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, and that null also
   * serves as the already-unbound flag.
   */
  private FixRecordCenterModifyFragment target;

  /**
   * This field and the four View fields below are kept only so unbind can remove the click
   * listeners set in the constructor.
   */
  private View bikeGroupView;

  private View fixRecordDateValueView;

  private View fixRecordTypeRegularView;

  private View fixRecordTypeGeneralView;

  private View selectStoreView;

  public FixRecordCenterModifyFragment_ViewBinding(final FixRecordCenterModifyFragment target,
      View source) {
    this.target = target;

    View view;
    target.choiceBikeImg = Utils.findRequiredViewAsType(source, R.id.choice_bike_img, "field 'choiceBikeImg'", ImageView.class);
    target.choiceBikeLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_lab, "field 'choiceBikeLab'", TextView.class);
    target.choiceBikeSubLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_sub_lab, "field 'choiceBikeSubLab'", TextView.class);
    // The bike group is stored as a plain View with no cast, so any widget type at this id is
    // accepted. The description string is what the exception reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.fix_record_selected_bike, "field 'bikeGroup' and method 'onClick'");
    target.bikeGroup = view;
    bikeGroupView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has run
    // again, so a fast double tap reaches onClick once. Every clickable view here forwards the
    // clicked view to the same target.onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fixRecordDateLab = Utils.findRequiredViewAsType(source, R.id.fix_record_date_lab, "field 'fixRecordDateLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fix_record_date_value, "field 'fixRecordDateValue' and method 'onClick'");
    // The view is found first as a plain View and then cast. A wrong widget type at this id
    // therefore fails with an IllegalStateException naming the field, not a bare
    // ClassCastException.
    target.fixRecordDateValue = Utils.castView(view, R.id.fix_record_date_value, "field 'fixRecordDateValue'", TextView.class);
    fixRecordDateValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fixRecordType = Utils.findRequiredViewAsType(source, R.id.fix_record_type, "field 'fixRecordType'", TextView.class);
    target.fixRecordMileage = Utils.findRequiredViewAsType(source, R.id.fix_record_mileage, "field 'fixRecordMileage'", TextView.class);
    target.fixRecordAmount = Utils.findRequiredViewAsType(source, R.id.fix_record_amount, "field 'fixRecordAmount'", TextView.class);
    target.fixRecordStore = Utils.findRequiredViewAsType(source, R.id.fix_record_store, "field 'fixRecordStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fix_record_type_regular, "field 'fixRecordTypeRegular' and method 'onClick'");
    target.fixRecordTypeRegular = Utils.castView(view, R.id.fix_record_type_regular, "field 'fixRecordTypeRegular'", TextView.class);
    fixRecordTypeRegularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_record_type_general, "field 'fixRecordTypeGeneral' and method 'onClick'");
    target.fixRecordTypeGeneral = Utils.castView(view, R.id.fix_record_type_general, "field 'fixRecordTypeGeneral'", TextView.class);
    fixRecordTypeGeneralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four inputs must be EditText, unlike the TextView labels above. A layout that puts a
    // plain TextView at any of these ids fails the type check.
    target.fixRecordMileageEdit = Utils.findRequiredViewAsType(source, R.id.fix_record_mileage_edit, "field 'fixRecordMileageEdit'", EditText.class);
    target.fixRecordAmountEdit = Utils.findRequiredViewAsType(source, R.id.fix_record_amount_edit, "field 'fixRecordAmountEdit'", EditText.class);
    target.fixRecordStoreEdit = Utils.findRequiredViewAsType(source, R.id.fix_record_store_edit, "field 'fixRecordStoreEdit'", EditText.class);
    target.fixRecordAddress = Utils.findRequiredViewAsType(source, R.id.fix_record_address, "field 'fixRecordAddress'", EditText.class);
    target.fixRecordKmLab = Utils.findRequiredViewAsType(source, R.id.fix_record_km_lab, "field 'fixRecordKmLab'", TextView.class);
    target.fixRecordNtLab = Utils.findRequiredViewAsType(source, R.id.fix_record_nt_lab, "field 'fixRecordNtLab'", TextView.class);
    target.todayTitleLab = Utils.findRequiredViewAsType(source, R.id.today_title_lab, "field 'todayTitleLab'", TextView.class);
    target.todayLab = Utils.findRequiredViewAsType(source, R.id.today_lab, "field 'todayLab'", TextView.class);
    target.currentMileageTitleLab = Utils.findRequiredViewAsType(source, R.id.current_mileage_title_lab, "field 'currentMileageTitleLab'", TextView.class);
    target.currentMileageLab = Utils.findRequiredViewAsType(source, R.id.current_mileage_lab, "field 'currentMileageLab'", TextView.class);
    target.currentMileageLab2 = Utils.findRequiredViewAsType(source, R.id.current_mileage_lab2, "field 'currentMileageLab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_store_view, "field 'selectStoreView' and method 'onClick'");
    target.selectStoreView = view;
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The colors are resolved once, from the source view's context, and the fragment keeps those
    // values for the life of the binding. The field named white receives colorGrayEF and the field
    // named black receives colorBlack1F.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.colorBlack1F);
    target.white = ContextCompat.getColor(context, R.color.colorGrayEF);
    target.gray = ContextCompat.getColor(context, R.color.colorGray82);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before anything else. A second
    // unbind call therefore throws instead of touching already-nulled fields.
    FixRecordCenterModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiceBikeImg = null;
    target.choiceBikeLab = null;
    target.choiceBikeSubLab = null;
    target.bikeGroup = null;
    target.fixRecordDateLab = null;
    target.fixRecordDateValue = null;
    target.fixRecordType = null;
    target.fixRecordMileage = null;
    target.fixRecordAmount = null;
    target.fixRecordStore = null;
    target.fixRecordTypeRegular = null;
    target.fixRecordTypeGeneral = null;
    target.fixRecordMileageEdit = null;
    target.fixRecordAmountEdit = null;
    target.fixRecordStoreEdit = null;
    target.fixRecordAddress = null;
    target.fixRecordKmLab = null;
    target.fixRecordNtLab = null;
    target.todayTitleLab = null;
    target.todayLab = null;
    target.currentMileageTitleLab = null;
    target.currentMileageLab = null;
    target.currentMileageLab2 = null;
    target.selectStoreView = null;

    // Each anonymous listener captures target. Without detaching them, a view that outlives the
    // fragment's view would keep the fragment reachable and could still call its onClick.
    bikeGroupView.setOnClickListener(null);
    bikeGroupView = null;
    fixRecordDateValueView.setOnClickListener(null);
    fixRecordDateValueView = null;
    fixRecordTypeRegularView.setOnClickListener(null);
    fixRecordTypeRegularView = null;
    fixRecordTypeGeneralView.setOnClickListener(null);
    fixRecordTypeGeneralView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
  }
}
