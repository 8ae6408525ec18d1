/*
 * Binds a WashRecordCenterModifyFragment to its inflated layout. The constructor looks up each
 * required view under source and stores it in a fragment field. It sends taps on six of those
 * views to the fragment's single onClick(View), and it resolves three colors into int fields. The
 * six clickable views are also kept in private fields so that unbind can remove their listeners.
 * unbind must run once, after the constructor; it nulls every fragment field set here, detaches
 * the listeners, and throws if it is called a second time.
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

/**
 * Holds the fragment only between construction and unbind, and a null target marks a binding that
 * has already been cleared.
 */
public class WashRecordCenterModifyFragment_ViewBinding implements Unbinder {
  private WashRecordCenterModifyFragment target;

  /**
   * The clickable views are kept here as well as on the fragment, so unbind can still reach them
   * after it has nulled the fragment's references.
   */
  private View bikeGroupView;

  private View washRecordDateValueView;

  private View washRecordTypeNormalView;

  private View washRecordTypeBeautyView;

  private View washRecordTypeWaxingView;

  private View selectStoreView;

  /**
   * source must be a root that contains every id looked up below; a missing id, or a view of the
   * wrong type, makes the lookup throw and stops binding partway.
   */
  public WashRecordCenterModifyFragment_ViewBinding(
      final WashRecordCenterModifyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, it holds the found view while the fragment field, the
    // private copy and the listener are set.
    View view;
    target.choiceBikeImg = Utils.findRequiredViewAsType(source, R.id.choice_bike_img, "field 'choiceBikeImg'", ImageView.class);
    target.choiceBikeLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_lab, "field 'choiceBikeLab'", TextView.class);
    target.choiceBikeSubLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_sub_lab, "field 'choiceBikeSubLab'", TextView.class);
    // bikeGroup keeps the plain View type, so no cast is done; the description string is only used
    // in the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.wash_record_selected_bike, "field 'bikeGroup' and method 'onClick'");
    target.bikeGroup = view;
    bikeGroupView = view;
    // All six listeners call the same target.onClick, so the fragment has to tell the clicked
    // views apart itself, for example by id. The debouncing base class ignores a click that
    // arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.washRecordDateLab = Utils.findRequiredViewAsType(source, R.id.wash_record_date_lab, "field 'washRecordDateLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wash_record_date_value, "field 'washRecordDateValue' and method 'onClick'");
    // The view is found as a plain View first and then cast, so one reference serves both the
    // typed field and the listener.
    target.washRecordDateValue = Utils.castView(view, R.id.wash_record_date_value, "field 'washRecordDateValue'", TextView.class);
    washRecordDateValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks are bound in one step with the typed lookup and get no private
    // copy.
    target.washRecordType = Utils.findRequiredViewAsType(source, R.id.wash_record_type, "field 'washRecordType'", TextView.class);
    target.washRecordMileage = Utils.findRequiredViewAsType(source, R.id.wash_record_mileage, "field 'washRecordMileage'", TextView.class);
    target.washRecordAmount = Utils.findRequiredViewAsType(source, R.id.wash_record_amount, "field 'washRecordAmount'", TextView.class);
    target.washRecordStore = Utils.findRequiredViewAsType(source, R.id.wash_record_store, "field 'washRecordStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wash_record_type_normal, "field 'washRecordTypeNormal' and method 'onClick'");
    target.washRecordTypeNormal = Utils.castView(view, R.id.wash_record_type_normal, "field 'washRecordTypeNormal'", TextView.class);
    washRecordTypeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wash_record_type_beauty, "field 'washRecordTypeBeauty' and method 'onClick'");
    target.washRecordTypeBeauty = Utils.castView(view, R.id.wash_record_type_beauty, "field 'washRecordTypeBeauty'", TextView.class);
    washRecordTypeBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wash_record_type_waxing, "field 'washRecordTypeWaxing' and method 'onClick'");
    target.washRecordTypeWaxing = Utils.castView(view, R.id.wash_record_type_waxing, "field 'washRecordTypeWaxing'", TextView.class);
    washRecordTypeWaxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are looked up as EditText, so binding fails if the layout puts a plain TextView
    // at any of these ids.
    target.washRecordMileageEdit = Utils.findRequiredViewAsType(source, R.id.wash_record_mileage_edit, "field 'washRecordMileageEdit'", EditText.class);
    target.washRecordAmountEdit = Utils.findRequiredViewAsType(source, R.id.wash_record_amount_edit, "field 'washRecordAmountEdit'", EditText.class);
    target.washRecordStoreEdit = Utils.findRequiredViewAsType(source, R.id.wash_record_store_edit, "field 'washRecordStoreEdit'", EditText.class);
    target.washRecordAddressEdit = Utils.findRequiredViewAsType(source, R.id.wash_record_address_edit, "field 'washRecordAddressEdit'", EditText.class);
    target.washRecordKmLab = Utils.findRequiredViewAsType(source, R.id.wash_record_km_lab, "field 'washRecordKmLab'", TextView.class);
    target.washRecordNtLab = Utils.findRequiredViewAsType(source, R.id.wash_record_nt_lab, "field 'washRecordNtLab'", TextView.class);
    target.todayTitleLab = Utils.findRequiredViewAsType(source, R.id.today_title_lab, "field 'todayTitleLab'", TextView.class);
    target.todayLab = Utils.findRequiredViewAsType(source, R.id.today_lab, "field 'todayLab'", TextView.class);
    target.currentMileageTitleLab = Utils.findRequiredViewAsType(source, R.id.current_mileage_title_lab, "field 'currentMileageTitleLab'", TextView.class);
    target.currentMileageLab = Utils.findRequiredViewAsType(source, R.id.current_mileage_lab, "field 'currentMileageLab'", TextView.class);
    target.currentMileageLab2 = Utils.findRequiredViewAsType(source, R.id.current_mileage_lab2, "field 'currentMileageLab2'", TextView.class);
    // The binding's own selectStoreView field shares its name with the fragment field, and both
    // receive the same view.
    view = Utils.findRequiredView(source, R.id.select_store_view, "field 'selectStoreView' and method 'onClick'");
    target.selectStoreView = view;
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Colors are resolved from the source view's context, so they follow that layout's resources
    // and theme; ContextCompat keeps the lookup working across API levels.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.colorBlack1F);
    target.white = ContextCompat.getColor(context, R.color.colorGrayEF);
    target.gray = ContextCompat.getColor(context, R.color.colorGray82);
  }

  /**
   * Releases everything the constructor attached, and can be called only once.
   */
  @Override
  public void unbind() {
    WashRecordCenterModifyFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as spent even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's view fields lets the fragment outlive its view without keeping the
    // view tree reachable.
    target.choiceBikeImg = null;
    target.choiceBikeLab = null;
    target.choiceBikeSubLab = null;
    target.bikeGroup = null;
    target.washRecordDateLab = null;
    target.washRecordDateValue = null;
    target.washRecordType = null;
    target.washRecordMileage = null;
    target.washRecordAmount = null;
    target.washRecordStore = null;
    target.washRecordTypeNormal = null;
    target.washRecordTypeBeauty = null;
    target.washRecordTypeWaxing = null;
    target.washRecordMileageEdit = null;
    target.washRecordAmountEdit = null;
    target.washRecordStoreEdit = null;
    target.washRecordAddressEdit = null;
    target.washRecordKmLab = null;
    target.washRecordNtLab = null;
    target.todayTitleLab = null;
    target.todayLab = null;
    target.currentMileageTitleLab = null;
    target.currentMileageLab = null;
    target.currentMileageLab2 = null;
    target.selectStoreView = null;

    // The listeners are removed because each anonymous listener captures target, so a view would
    // otherwise keep the fragment reachable; after that, each private view field is dropped.
    bikeGroupView.setOnClickListener(null);
    bikeGroupView = null;
    washRecordDateValueView.setOnClickListener(null);
    washRecordDateValueView = null;
    washRecordTypeNormalView.setOnClickListener(null);
    washRecordTypeNormalView = null;
    washRecordTypeBeautyView.setOnClickListener(null);
    washRecordTypeBeautyView = null;
    washRecordTypeWaxingView.setOnClickListener(null);
    washRecordTypeWaxingView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
  }
}
