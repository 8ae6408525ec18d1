/*
 * Connects the views of an inflated add-common-store layout to fields of an AddCommonStoreFragment
 * and sends clicks on the back, custom-store and check views to the fragment's onClick. It also
 * fills the title string from resources. unbind clears the fields and detaches the three
 * listeners, and a second call throws.
 */
package com.fentero.mybike.view.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.fentero.mybike.view.AllDisplayGridView;

public class AddCommonStoreFragment_ViewBinding implements Unbinder {
  private AddCommonStoreFragment target;

  /**
   * Holds the three views that received listeners, so unbind can detach them; the labels, grid and
   * list are bound without handlers.
   */
  private View view7f0903da;

  private View view7f0900d2;

  private View view7f0903e1;

  /**
   * Every lookup throws if the id is absent from source or has the wrong class, so the fragment's
   * layout must contain all ten views.
   */
  public AddCommonStoreFragment_ViewBinding(final AddCommonStoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cityLab = Utils.findRequiredViewAsType(source, R.id.city_lab, "field 'cityLab'", TextView.class);
    target.districtLab = Utils.findRequiredViewAsType(source, R.id.district_lab, "field 'districtLab'", TextView.class);
    target.streetLab = Utils.findRequiredViewAsType(source, R.id.street_lab, "field 'streetLab'", TextView.class);
    target.storeLab = Utils.findRequiredViewAsType(source, R.id.store_lab, "field 'storeLab'", TextView.class);
    // The grid must be the app's own AllDisplayGridView class for the type check to pass.
    target.addressTypeView = Utils.findRequiredViewAsType(source, R.id.address_type_grid_view, "field 'addressTypeView'", AllDisplayGridView.class);
    target.storeRcv = Utils.findRequiredViewAsType(source, R.id.store_rcv, "field 'storeRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_store_lab, "field 'customStoreLab' and method 'onClick'");
    target.customStoreLab = Utils.castView(view, R.id.custom_store_lab, "field 'customStoreLab'", TextView.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "field 'toolbarCheckBtn' and method 'onClick'");
    // In this layout the check button must be an ImageButton, so a layout that uses a plain
    // ImageView for this id fails the castView check.
    target.toolbarCheckBtn = Utils.castView(view, R.id.toolbar_check_btn, "field 'toolbarCheckBtn'", ImageButton.class);
    view7f0903e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a string is read here, so no Context beyond the one behind the source view is needed.
    Resources res = source.getContext().getResources();
    target.title = res.getString(R.string.lab_add_common_store);
  }

  @Override
  public void unbind() {
    // Nulling target before anything else makes a repeat call throw rather than clear the fields
    // twice.
    AddCommonStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarTitle = null;
    target.cityLab = null;
    target.districtLab = null;
    target.streetLab = null;
    target.storeLab = null;
    target.addressTypeView = null;
    target.storeRcv = null;
    target.customStoreLab = null;
    target.toolbarCheckBtn = null;

    // The listeners capture the fragment, so removing them keeps views that outlive the binding
    // from holding on to it.
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
  }
}
