/*
 * Wires a fragment to its layout: the constructor looks up each view by id under a root view,
 * stores it in a field of OilRecordDetailFragment, and reads colours and strings from resources
 * into fields of the same fragment. Sixteen of the views get click listeners. Six of them forward
 * taps to the fragment's onClick and ten forward to onTabClick, always passing the tapped view.
 * The binder keeps its own references to those sixteen views so that unbind can detach their
 * listeners. The expected order is one construction followed by at most one unbind, because a
 * second unbind throws.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class OilRecordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views, colours and strings. It is set to null by unbind, and
   * that null marks the bindings as already cleared.
   */
  private OilRecordDetailFragment target;

  /**
   * This field and the fifteen like it below keep the clickable views separately from the
   * fragment's fields. unbind nulls the fragment's fields before it reaches the listeners, so it
   * relies on these references to detach them.
   */
  private View cancelBtnView;

  private View checkBtnView;

  private View delBtnView;

  private View bikeGroupView;

  private View dateValueView;

  private View scanView;

  private View typeFullView;

  private View typeNotEnoughView;

  private View modeCashView;

  private View modeCardView;

  private View companyCpcView;

  private View companyFpccView;

  private View product92View;

  private View product95View;

  private View product98View;

  private View productDieselView;

  /**
   * The source must be the root of the inflated layout that contains every id looked up here. Each
   * lookup runs in turn, so the first missing or mistyped view aborts construction, and any fields
   * after it are left unassigned.
   */
  public OilRecordDetailFragment_ViewBinding(final OilRecordDetailFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when the id is absent under
    // source. The description string is put into that exception's message, so it names both the
    // field and the handler method for this view.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout declares a
    // different type, so the layout and this field's declared type must agree.
    target.toolbarCancelBtn = Utils.castView(view, R.id.toolbar_cancel_btn, "field 'toolbarCancelBtn'", ImageView.class);
    cancelBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks from any debouncing listener
    // until a re-enable it posts to the main thread has run. A quick double tap on this button, or
    // on any other bound button, therefore reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed, so the fragment's single onClick must tell the toolbar
        // buttons, bike group, date and scan views apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "field 'toolbarCheckBtn' and method 'onClick'");
    target.toolbarCheckBtn = Utils.castView(view, R.id.toolbar_check_btn, "field 'toolbarCheckBtn'", ImageButton.class);
    checkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that only need a
    // field and have no listener.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_del_btn, "field 'toolbarDelBtn' and method 'onClick'");
    target.toolbarDelBtn = Utils.castView(view, R.id.toolbar_del_btn, "field 'toolbarDelBtn'", ImageView.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other clickable views, this one goes through no castView step, so the fragment
    // field accepts it as a plain View of whatever type the layout declares.
    view = Utils.findRequiredView(source, R.id.oil_record_detail_selected_bike, "field 'BikeGroup' and method 'onClick'");
    target.BikeGroup = view;
    bikeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.choiceBikeImg = Utils.findRequiredViewAsType(source, R.id.choice_bike_img, "field 'choiceBikeImg'", ImageView.class);
    target.choiceBikeLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_lab, "field 'choiceBikeLab'", TextView.class);
    target.choiceBikeSubLab = Utils.findRequiredViewAsType(source, R.id.choice_bike_sub_lab, "field 'choiceBikeSubLab'", TextView.class);
    target.oilRecordDetailDate = Utils.findRequiredViewAsType(source, R.id.oil_record_detail_date, "field 'oilRecordDetailDate'", TextView.class);
    // The date value is both a TextView field and a click target routed to onClick rather than
    // onTabClick.
    view = Utils.findRequiredView(source, R.id.oil_record_detail_date_value, "field 'oilRecordDetailDateValue' and method 'onClick'");
    target.oilRecordDetailDateValue = Utils.castView(view, R.id.oil_record_detail_date_value, "field 'oilRecordDetailDateValue'", TextView.class);
    dateValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_record_detail_scan, "field 'oilRecordDetailScan' and method 'onClick'");
    target.oilRecordDetailScan = Utils.castView(view, R.id.oil_record_detail_scan, "field 'oilRecordDetailScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oilRecordType = Utils.findRequiredViewAsType(source, R.id.oil_record_type, "field 'oilRecordType'", TextView.class);
    // The type, mode, company and product options all route to onTabClick. For example, a tap on
    // the oil_record_product_95 view calls target.onTabClick with that same view, and the fragment
    // tells which option was chosen from that view.
    view = Utils.findRequiredView(source, R.id.oil_record_type_full, "field 'oilRecordTypeFull' and method 'onTabClick'");
    target.oilRecordTypeFull = Utils.castView(view, R.id.oil_record_type_full, "field 'oilRecordTypeFull'", TextView.class);
    typeFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls back through the final constructor parameter, so it holds a reference
        // to the fragment until unbind removes it from the view.
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_record_type_not_enough, "field 'oilRecordTypeNotEnough' and method 'onTabClick'");
    target.oilRecordTypeNotEnough = Utils.castView(view, R.id.oil_record_type_not_enough, "field 'oilRecordTypeNotEnough'", TextView.class);
    typeNotEnoughView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.oilRecordMode = Utils.findRequiredViewAsType(source, R.id.oil_record_mode, "field 'oilRecordMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oil_record_mode_cash, "field 'oilRecordModeCash' and method 'onTabClick'");
    target.oilRecordModeCash = Utils.castView(view, R.id.oil_record_mode_cash, "field 'oilRecordModeCash'", TextView.class);
    modeCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_record_mode_card, "field 'oilRecordModeCard' and method 'onTabClick'");
    target.oilRecordModeCard = Utils.castView(view, R.id.oil_record_mode_card, "field 'oilRecordModeCard'", TextView.class);
    modeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The company header is a plain TextView with no listener, and only the two option views after
    // it are clickable.
    target.oilRecordCompany = Utils.findRequiredViewAsType(source, R.id.oil_record_company, "field 'oilRecordCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oil_record_company_cpc, "field 'oilRecordCompanyCpc' and method 'onTabClick'");
    target.oilRecordCompanyCpc = Utils.castView(view, R.id.oil_record_company_cpc, "field 'oilRecordCompanyCpc'", TextView.class);
    companyCpcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_record_company_fpcc, "field 'oilRecordCompanyFpcc' and method 'onTabClick'");
    target.oilRecordCompanyFpcc = Utils.castView(view, R.id.oil_record_company_fpcc, "field 'oilRecordCompanyFpcc'", TextView.class);
    companyFpccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.oilRecordProduct = Utils.findRequiredViewAsType(source, R.id.oil_record_product, "field 'oilRecordProduct'", TextView.class);
    // The four product options are bound the same way. Each keeps its own holder field so that
    // unbind can detach each listener separately.
    view = Utils.findRequiredView(source, R.id.oil_record_product_92, "field 'oilRecordProduct92' and method 'onTabClick'");
    target.oilRecordProduct92 = Utils.castView(view, R.id.oil_record_product_92, "field 'oilRecordProduct92'", TextView.class);
    product92View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_record_product_95, "field 'oilRecordProduct95' and method 'onTabClick'");
    target.oilRecordProduct95 = Utils.castView(view, R.id.oil_record_product_95, "field 'oilRecordProduct95'", TextView.class);
    product95View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_record_product_98, "field 'oilRecordProduct98' and method 'onTabClick'");
    target.oilRecordProduct98 = Utils.castView(view, R.id.oil_record_product_98, "field 'oilRecordProduct98'", TextView.class);
    product98View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_record_product_diesel, "field 'oilRecordProductDiesel' and method 'onTabClick'");
    target.oilRecordProductDiesel = Utils.castView(view, R.id.oil_record_product_diesel, "field 'oilRecordProductDiesel'", TextView.class);
    productDieselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The price, discount, amount, volume and mileage labels and inputs only get fields, with no
    // listeners. Any input handling on them has to be set up by the fragment itself.
    target.oilRecordPriceLab = Utils.findRequiredViewAsType(source, R.id.oil_record_price_lab, "field 'oilRecordPriceLab'", TextView.class);
    target.oilRecordPriceDiscountLab = Utils.findRequiredViewAsType(source, R.id.oil_record_price_discount_lab, "field 'oilRecordPriceDiscountLab'", TextView.class);
    // The price, discount, amount, volume and mileage inputs are checked as EditText. A layout
    // that uses a plain TextView for any of them would make this constructor throw.
    target.oilRecordPrice = Utils.findRequiredViewAsType(source, R.id.oil_record_price, "field 'oilRecordPrice'", EditText.class);
    target.oilRecordPriceDiscount = Utils.findRequiredViewAsType(source, R.id.oil_record_price_discount, "field 'oilRecordPriceDiscount'", EditText.class);
    target.oilRecordAmountLab = Utils.findRequiredViewAsType(source, R.id.oil_record_amount_lab, "field 'oilRecordAmountLab'", TextView.class);
    target.oilRecordAmount = Utils.findRequiredViewAsType(source, R.id.oil_record_amount, "field 'oilRecordAmount'", EditText.class);
    target.oilRecordVolumeLab = Utils.findRequiredViewAsType(source, R.id.oil_record_volume_lab, "field 'oilRecordVolumeLab'", TextView.class);
    target.oilRecordOilVolume = Utils.findRequiredViewAsType(source, R.id.oil_record_oil_volume, "field 'oilRecordOilVolume'", EditText.class);
    target.oilRecordMileageLab = Utils.findRequiredViewAsType(source, R.id.oil_record_mileage_lab, "field 'oilRecordMileageLab'", TextView.class);
    target.oilRecordMileage = Utils.findRequiredViewAsType(source, R.id.oil_record_mileage, "field 'oilRecordMileage'", EditText.class);
    target.oilRecordPriceLab2 = Utils.findRequiredViewAsType(source, R.id.oil_record_price_lab2, "field 'oilRecordPriceLab2'", TextView.class);
    target.oilRecordPriceDiscountLab2 = Utils.findRequiredViewAsType(source, R.id.oil_record_price_discount_lab2, "field 'oilRecordPriceDiscountLab2'", TextView.class);
    target.oilRecordAmountLab2 = Utils.findRequiredViewAsType(source, R.id.oil_record_amount_lab2, "field 'oilRecordAmountLab2'", TextView.class);
    target.oilRecordVolumeLab2 = Utils.findRequiredViewAsType(source, R.id.oil_record_volume_lab2, "field 'oilRecordVolumeLab2'", TextView.class);
    target.oilRecordMileageLab2 = Utils.findRequiredViewAsType(source, R.id.oil_record_mileage_lab2, "field 'oilRecordMileageLab2'", TextView.class);
    // The container is cast to ConstraintLayout, so changing the root layout type in XML requires
    // changing this class as well.
    target.oilRecordDetailLayout = Utils.findRequiredViewAsType(source, R.id.oil_record_detail_layout, "field 'oilRecordDetailLayout'", ConstraintLayout.class);
    target.lastTimeDateTitleLab = Utils.findRequiredViewAsType(source, R.id.last_time_date_title_lab, "field 'lastTimeDateTitleLab'", TextView.class);
    target.lastTimeDateLab = Utils.findRequiredViewAsType(source, R.id.last_time_date_lab, "field 'lastTimeDateLab'", TextView.class);
    target.currentMileageTitleLab = Utils.findRequiredViewAsType(source, R.id.current_mileage_title_lab, "field 'currentMileageTitleLab'", TextView.class);
    target.currentMileageLab = Utils.findRequiredViewAsType(source, R.id.current_mileage_lab, "field 'currentMileageLab'", TextView.class);
    target.currentMileageLab2 = Utils.findRequiredViewAsType(source, R.id.current_mileage_lab2, "field 'currentMileageLab2'", TextView.class);
    // The toolbar is the androidx appcompat Toolbar imported above, not the platform one. A layout
    // using the framework Toolbar class would fail this type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    // Colours and strings are resolved once, from the context of the source view, at bind time.
    // The fragment's fields keep these values until the constructor runs again with a new source.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int and not a resource id. Note that the
    // field called white receives colorGrayEF and the field called black receives colorBlack1F.
    target.white = ContextCompat.getColor(context, R.color.colorGrayEF);
    target.black = ContextCompat.getColor(context, R.color.colorBlack1F);
    target.black25 = ContextCompat.getColor(context, R.color.colorBlack25);
    target.gray = ContextCompat.getColor(context, R.color.colorGray82);
    // These three strings are read through the Resources object rather than the context, with the
    // same result. Unlike the view fields, they are not cleared by unbind.
    target.add_title = res.getString(R.string.lab_oil_record_add);
    target.edit_title = res.getString(R.string.lab_oil_record_edit);
    target.networkStatus = res.getString(R.string.lab_check_network_status);
  }

  @Override
  public void unbind() {
    // target is copied into a local before this.target is cleared, so the rest of the method can
    // still null the fragment's fields.
    OilRecordDetailFragment target = this.target;
    // A second unbind, or an unbind after a constructor that threw, ends here with this exception
    // and not a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first so the binder holds no reference to the fragment even if a later step
    // throws.
    this.target = null;

    // Only view fields are nulled. The colour ints and strings set at bind time stay in the
    // fragment, and any fragment code that touches these views after unbind will hit null.
    target.toolbarCancelBtn = null;
    target.toolbarCheckBtn = null;
    target.toolbarTitle = null;
    target.toolbarDelBtn = null;
    target.BikeGroup = null;
    target.choiceBikeImg = null;
    target.choiceBikeLab = null;
    target.choiceBikeSubLab = null;
    target.oilRecordDetailDate = null;
    target.oilRecordDetailDateValue = null;
    target.oilRecordDetailScan = null;
    target.oilRecordType = null;
    target.oilRecordTypeFull = null;
    target.oilRecordTypeNotEnough = null;
    target.oilRecordMode = null;
    target.oilRecordModeCash = null;
    target.oilRecordModeCard = null;
    target.oilRecordCompany = null;
    target.oilRecordCompanyCpc = null;
    target.oilRecordCompanyFpcc = null;
    target.oilRecordProduct = null;
    target.oilRecordProduct92 = null;
    target.oilRecordProduct95 = null;
    target.oilRecordProduct98 = null;
    target.oilRecordProductDiesel = null;
    target.oilRecordPriceLab = null;
    target.oilRecordPriceDiscountLab = null;
    target.oilRecordPrice = null;
    target.oilRecordPriceDiscount = null;
    target.oilRecordAmountLab = null;
    target.oilRecordAmount = null;
    target.oilRecordVolumeLab = null;
    target.oilRecordOilVolume = null;
    target.oilRecordMileageLab = null;
    target.oilRecordMileage = null;
    target.oilRecordPriceLab2 = null;
    target.oilRecordPriceDiscountLab2 = null;
    target.oilRecordAmountLab2 = null;
    target.oilRecordVolumeLab2 = null;
    target.oilRecordMileageLab2 = null;
    target.oilRecordDetailLayout = null;
    target.lastTimeDateTitleLab = null;
    target.lastTimeDateLab = null;
    target.currentMileageTitleLab = null;
    target.currentMileageLab = null;
    target.currentMileageLab2 = null;
    target.toolbar = null;

    // Removing each listener drops the anonymous object that captured the fragment. Without this
    // step, the views would keep the fragment reachable for as long as the views themselves live.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    bikeGroupView.setOnClickListener(null);
    bikeGroupView = null;
    dateValueView.setOnClickListener(null);
    dateValueView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    typeFullView.setOnClickListener(null);
    typeFullView = null;
    typeNotEnoughView.setOnClickListener(null);
    typeNotEnoughView = null;
    modeCashView.setOnClickListener(null);
    modeCashView = null;
    modeCardView.setOnClickListener(null);
    modeCardView = null;
    companyCpcView.setOnClickListener(null);
    companyCpcView = null;
    companyFpccView.setOnClickListener(null);
    companyFpccView = null;
    product92View.setOnClickListener(null);
    product92View = null;
    product95View.setOnClickListener(null);
    product95View = null;
    product98View.setOnClickListener(null);
    product98View = null;
    // This is the last of the sixteen listener removals. After it, the binder references neither
    // the fragment nor any view, and every later call to unbind throws the exception above.
    productDieselView.setOnClickListener(null);
    productDieselView = null;
  }
}
