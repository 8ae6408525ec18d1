/*
 * Connects the views of an inflated add-bike layout to fields of an AddBikeFragment, sends clicks
 * on fourteen views to the fragment's single onClick method, and fills two colour ints and two
 * strings from resources. The constructor needs the already-inflated root as source, because every
 * lookup is a required one. unbind undoes the binding and may run only once. Each view that
 * received a listener is also kept in one of the view7f… fields, so unbind can detach exactly
 * those listeners.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddBikeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null value here is what marks
   * the binding as already released.
   */
  private AddBikeFragment target;

  /**
   * This field and the thirteen like it keep only the views that got click listeners; views bound
   * without a handler, such as toolbarTitle or addBikeNickname, are not held here.
   */
  private View view7f0903e1;

  private View view7f09005a;

  private View view7f090059;

  private View view7f090065;

  private View view7f09006a;

  private View view7f090061;

  private View view7f09005e;

  private View view7f09005c;

  private View view7f09005f;

  private View view7f090055;

  private View view7f090056;

  private View view7f090057;

  private View view7f09005d;

  private View view7f0903e0;

  /**
   * Every lookup throws if the id is absent from source or the view has the wrong class, so a
   * layout missing any one of these views fails at bind time rather than later in the fragment.
   */
  public AddBikeFragment_ViewBinding(final AddBikeFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is looked up once as a plain View and then type-checked by castView, so the same
    // instance goes to the fragment field and to view7f0903e1 for later listener removal; the
    // description string names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.toolbar_check_btn, "field 'toolbarCheckBtn' and method 'onClick'");
    target.toolbarCheckBtn = Utils.castView(view, R.id.toolbar_check_btn, "field 'toolbarCheckBtn'", ImageView.class);
    view7f0903e1 = view;
    // Butterknife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap leads to one onClick call instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners forward to the same target.onClick, which must tell the source
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.addBikeImg = Utils.findRequiredViewAsType(source, R.id.add_bike_img, "field 'addBikeImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.add_bike_camera_btn, "field 'addBikeCameraBtn' and method 'onClick'");
    target.addBikeCameraBtn = Utils.castView(view, R.id.add_bike_camera_btn, "field 'addBikeCameraBtn'", ImageView.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname field is an EditText with no click handler, unlike the brand, type and year
    // rows around it, which take input through onClick.
    target.addBikeNickname = Utils.findRequiredViewAsType(source, R.id.add_bike_nickname, "field 'addBikeNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bike_brand, "field 'addBikeBrand' and method 'onClick'");
    target.addBikeBrand = Utils.castView(view, R.id.add_bike_brand, "field 'addBikeBrand'", TextView.class);
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bike_type, "field 'addBikeType' and method 'onClick'");
    target.addBikeType = Utils.castView(view, R.id.add_bike_type, "field 'addBikeType'", TextView.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_year, "field 'addYear' and method 'onClick'");
    target.addYear = Utils.castView(view, R.id.add_year, "field 'addYear'", TextView.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bike_license_plate_date, "field 'addBikeLicensePlateDate' and method 'onClick'");
    target.addBikeLicensePlateDate = Utils.castView(view, R.id.add_bike_license_plate_date, "field 'addBikeLicensePlateDate'", TextView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // addBikeCc and addBikeMileage are bound without listeners, so taps on them never reach
    // onClick.
    target.addBikeCc = Utils.findRequiredViewAsType(source, R.id.add_bike_cc, "field 'addBikeCc'", TextView.class);
    target.addBikeMileage = Utils.findRequiredViewAsType(source, R.id.add_bike_mileage, "field 'addBikeMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bike_due_date, "field 'addBikeDueDate' and method 'onClick'");
    target.addBikeDueDate = Utils.castView(view, R.id.add_bike_due_date, "field 'addBikeDueDate'", TextView.class);
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bike_cpc, "field 'addBikeCpc' and method 'onClick'");
    target.addBikeCpc = Utils.castView(view, R.id.add_bike_cpc, "field 'addBikeCpc'", TextView.class);
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bike_fpcc, "field 'addBikeFpcc' and method 'onClick'");
    target.addBikeFpcc = Utils.castView(view, R.id.add_bike_fpcc, "field 'addBikeFpcc'", TextView.class);
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four fuel views (92, 95, 98 and diesel) each get their own listener, but all go to the
    // shared onClick, which must work out from the view which one was tapped.
    view = Utils.findRequiredView(source, R.id.add_bike_92, "field 'addBike92' and method 'onClick'");
    target.addBike92 = Utils.castView(view, R.id.add_bike_92, "field 'addBike92'", TextView.class);
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bike_95, "field 'addBike95' and method 'onClick'");
    target.addBike95 = Utils.castView(view, R.id.add_bike_95, "field 'addBike95'", TextView.class);
    view7f090056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bike_98, "field 'addBike98' and method 'onClick'");
    target.addBike98 = Utils.castView(view, R.id.add_bike_98, "field 'addBike98'", TextView.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bike_diesel, "field 'addBikeDiesel' and method 'onClick'");
    target.addBikeDiesel = Utils.castView(view, R.id.add_bike_diesel, "field 'addBikeDiesel'", TextView.class);
    view7f09005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addBikeStore = Utils.findRequiredViewAsType(source, R.id.add_bike_store, "field 'addBikeStore'", EditText.class);
    target.addBikeAddress = Utils.findRequiredViewAsType(source, R.id.add_bike_address, "field 'addBikeAddress'", EditText.class);
    // The cancel button is not stored on the fragment at all; the binding keeps it only in
    // view7f0903e0 so the listener can be removed, which is why the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "method 'onClick'");
    view7f0903e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Colours and strings are resolved after all views, from the context of the source view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The colours are read once as plain int values at bind time, so later changes to resources or
    // theme do not reach target.black or target.white.
    target.black = ContextCompat.getColor(context, R.color.colorBlack1F);
    target.white = ContextCompat.getColor(context, R.color.colorGrayEF);
    target.title = res.getString(R.string.lab_add_bike);
    target.lab_network_status = res.getString(R.string.lab_check_network_status);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field nulled before any other work, so a second call
    // finds null and throws instead of clearing things twice.
    AddBikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the colour ints and resource strings set by the
    // constructor stay on the fragment.
    target.toolbarTitle = null;
    target.toolbarCheckBtn = null;
    target.addBikeImg = null;
    target.addBikeCameraBtn = null;
    target.addBikeNickname = null;
    target.addBikeBrand = null;
    target.addBikeType = null;
    target.addYear = null;
    target.addBikeLicensePlateDate = null;
    target.addBikeCc = null;
    target.addBikeMileage = null;
    target.addBikeDueDate = null;
    target.addBikeCpc = null;
    target.addBikeFpcc = null;
    target.addBike92 = null;
    target.addBike95 = null;
    target.addBike98 = null;
    target.addBikeDiesel = null;
    target.addBikeStore = null;
    target.addBikeAddress = null;

    // Each anonymous listener captures the fragment, so detaching it keeps a view that outlives
    // this binding from keeping the fragment reachable.
    view7f0903e1.setOnClickListener(null);
    view7f0903e1 = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
    view7f0903e0.setOnClickListener(null);
    view7f0903e0 = null;
  }
}
