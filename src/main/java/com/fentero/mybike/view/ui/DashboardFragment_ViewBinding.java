/*
 * Connects the dashboard fragment to its layout in one constructor pass: typed views are looked up
 * by id and stored in the fragment, and eighteen clickable views each get a debouncing listener
 * that forwards to onClick. Six of those clickable views (the oil group, the modify label and four
 * action buttons) have no fragment field and are referenced only by this binding. Resources are
 * read last, through the source view's context. unbind nulls the fragment's view fields, detaches
 * all eighteen listeners, and fails if called a second time.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import me.trojx.dancingnumber.DancingNumberView;

/**
 * Binds DashboardFragment's toolbar, gauges, progress rows and action menu, routes their clicks to
 * onClick and loads its colors, trend icons, formats and kanban sentences. The menu button's
 * click is set by the fragment itself.
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind copies it to a local and nulls it before
   * touching any field, so the spent state is visible at once.
   */
  private DashboardFragment target;

  /**
   * One holder per clickable view, eighteen in all. unbind uses these, not the fragment fields, to
   * detach listeners, and they are the only way to reach the six views that have no fragment
   * field.
   */
  private View toolbarNotifyBtnView;
  private View toolbarTitleView;
  private View dashboardMedalImgView;
  private View dashboardProgressGroup1View;
  private View dashboardProgressGroup2View;
  private View dashboardProgressGroup3View;
  private View dashboardProgressGroup4View;
  private View dashboardProgressGroup5View;
  private View dashboardProgressGroup6View;
  private View dashboardProgressGroup7View;
  private View dashboardFabFixView;
  private View dashboardFabOilView;
  private View dashboardOilGroupView;
  private View dashboardModifyLabView;
  private View dashboardFabUpgradeView;
  private View dashboardFabCallStoreView;
  private View dashboardFabWashCarView;
  private View dashboardFabInsuranceView;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // dimLayout and the three status bars are taken as plain View, so the layout may use any class
    // for them. The typed lookups throw IllegalStateException when the view is not an instance of
    // the named class.
    target.dimLayout = Utils.findRequiredView(source, R.id.dim_layout, "field 'dimLayout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarBg = Utils.findRequiredViewAsType(source, R.id.toolbar_bg, "field 'toolbarBg'", ImageView.class);
    target.toolbarMenuBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_btn, "field 'toolbarMenuBtn'", ImageView.class);
    target.toolbarArrowImg = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow_img, "field 'toolbarArrowImg'", ImageView.class);
    // Clickable typed views take two steps, findRequiredView and then castView. The untyped View
    // is kept for unbind while the fragment gets the ImageView; a missing id throws before the
    // cast is tried.
    view = Utils.findRequiredView(source, R.id.toolbar_notify_btn, "field 'toolbarNotifyBtn' and method 'onClick'");
    target.toolbarNotifyBtn = Utils.castView(view, R.id.toolbar_notify_btn, "field 'toolbarNotifyBtn'", ImageView.class);
    toolbarNotifyBtnView = view;
    // The debouncing listener ignores clicks on every debounced view until a reset posted to the
    // main thread runs, so two quick taps, even on two different buttons, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the same way, so onClick must tell the
        // eighteen views apart by the view it receives.
        target.onClick(p0);
      }
    });
    // The title is both a typed field and a click target, so it follows the same two-step lookup
    // as the notify button.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarNotifyPoint = Utils.findRequiredView(source, R.id.toolbar_notify_point, "field 'toolbarNotifyPoint'");
    target.dashboardMileageLab = Utils.findRequiredViewAsType(source, R.id.dashboard_mileage_lab, "field 'dashboardMileageLab'", TextView.class);
    target.dashboardStatusBar1 = Utils.findRequiredView(source, R.id.dashboard_status_bar1, "field 'dashboardStatusBar1'");
    // This label and the last-capacity label must be AppCompatTextView instances, while the
    // average label only needs to be a TextView. A layout change to a plain TextView here makes
    // binding throw.
    target.dashboardLastOilConsumption = Utils.findRequiredViewAsType(source, R.id.dashboard_last_oil_consumption, "field 'dashboardLastOilConsumption'", AppCompatTextView.class);
    target.dashboardStatusBar2 = Utils.findRequiredView(source, R.id.dashboard_status_bar2, "field 'dashboardStatusBar2'");
    target.dashboardAvgOilConsumption = Utils.findRequiredViewAsType(source, R.id.dashboard_avg_oil_consumption, "field 'dashboardAvgOilConsumption'", TextView.class);
    target.dashboardStatusBar3 = Utils.findRequiredView(source, R.id.dashboard_status_bar3, "field 'dashboardStatusBar3'");
    target.dashboardLastOilCapacity = Utils.findRequiredViewAsType(source, R.id.dashboard_last_oil_capacity, "field 'dashboardLastOilCapacity'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.dashboard_medal_img, "field 'dashboardMedalImg' and method 'onClick'");
    target.dashboardMedalImg = Utils.castView(view, R.id.dashboard_medal_img, "field 'dashboardMedalImg'", ImageView.class);
    dashboardMedalImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dashboardMedalLab = Utils.findRequiredViewAsType(source, R.id.dashboard_medal_lab, "field 'dashboardMedalLab'", TextView.class);
    // The oil price must be a DancingNumberView, so the layout is tied to that library class.
    target.dashboardOilPrice = Utils.findRequiredViewAsType(source, R.id.dashboard_oil_price, "field 'dashboardOilPrice'", DancingNumberView.class);
    target.dashboardOilLab = Utils.findRequiredViewAsType(source, R.id.dashboard_oil_lab, "field 'dashboardOilLab'", TextView.class);
    target.dashboardOilLab2 = Utils.findRequiredViewAsType(source, R.id.dashboard_oil_lab2, "field 'dashboardOilLab2'", TextView.class);
    target.dashboardOilIndicator = Utils.findRequiredViewAsType(source, R.id.dashboard_oil_indicator, "field 'dashboardOilIndicator'", TextView.class);
    // The seven progress rows are stored untyped, and each gets its own listener. Their binding
    // order has no effect on clicks, since each click carries its own view.
    view = Utils.findRequiredView(source, R.id.dashboard_progress_group1, "field 'progressGroup1' and method 'onClick'");
    target.progressGroup1 = view;
    dashboardProgressGroup1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_progress_group2, "field 'progressGroup2' and method 'onClick'");
    target.progressGroup2 = view;
    dashboardProgressGroup2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_progress_group3, "field 'progressGroup3' and method 'onClick'");
    target.progressGroup3 = view;
    dashboardProgressGroup3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_progress_group4, "field 'progressGroup4' and method 'onClick'");
    target.progressGroup4 = view;
    dashboardProgressGroup4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_progress_group5, "field 'progressGroup5' and method 'onClick'");
    target.progressGroup5 = view;
    dashboardProgressGroup5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_progress_group6, "field 'progressGroup6' and method 'onClick'");
    target.progressGroup6 = view;
    dashboardProgressGroup6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_progress_group7, "field 'progressGroup7' and method 'onClick'");
    target.progressGroup7 = view;
    dashboardProgressGroup7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The action menu itself gets no listener here; only its buttons forward clicks.
    target.dashboardFabMenu = Utils.findRequiredViewAsType(source, R.id.dashboard_fab_menu, "field 'dashboardFabMenu'", FloatingActionMenu.class);
    // dashboardFabFix and dashboardFabOil get typed fields, unlike the four action buttons further
    // down, so the fragment can reach them directly.
    view = Utils.findRequiredView(source, R.id.dashboard_fab_fix, "field 'dashboardFabFix' and method 'onClick'");
    target.dashboardFabFix = Utils.castView(view, R.id.dashboard_fab_fix, "field 'dashboardFabFix'", FloatingActionButton.class);
    dashboardFabFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_fab_oil, "field 'dashboardFabOil' and method 'onClick'");
    target.dashboardFabOil = Utils.castView(view, R.id.dashboard_fab_oil, "field 'dashboardFabOil'", FloatingActionButton.class);
    dashboardFabOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The binding puts no text in the kanban label; kanban_array, read at the end, is stored on
    // the fragment separately.
    target.dashboardKanban = Utils.findRequiredViewAsType(source, R.id.dashboard_kanban, "field 'dashboardKanban'", TextView.class);
    target.dashboardBg4 = Utils.findRequiredView(source, R.id.dashboard_bg4, "field 'dashboardBg4'");
    // From here on the quoted text names only the method. These six views have no fragment field,
    // so the holders in this class are their only reference outside the view tree.
    view = Utils.findRequiredView(source, R.id.dashboard_oil_group, "method 'onClick'");
    dashboardOilGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_modify_lab, "method 'onClick'");
    dashboardModifyLabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_fab_upgrade, "method 'onClick'");
    dashboardFabUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_fab_call_store, "method 'onClick'");
    dashboardFabCallStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_fab_wash_car, "method 'onClick'");
    dashboardFabWashCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_fab_insurance, "method 'onClick'");
    dashboardFabInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Colors and drawables go through ContextCompat, which works on older API levels and resolves
    // them against the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The three colors are stored as resolved ARGB ints, not resource ids, so the fragment can
    // pass them straight to setters that take a color.
    target.green = ContextCompat.getColor(context, R.color.colorGreenHeight);
    target.red = ContextCompat.getColor(context, R.color.colorRed);
    target.yellow = ContextCompat.getColor(context, R.color.colorYellow);
    // All three trend drawables are loaded once here and kept on the fragment; unbind does not
    // clear them.
    target.ic_up = ContextCompat.getDrawable(context, R.drawable.ic_trend_up_white);
    target.ic_down = ContextCompat.getDrawable(context, R.drawable.ic_trend_down_black);
    target.ic_flat = ContextCompat.getDrawable(context, R.drawable.ic_trend_flat_black);
    // Both formats are stored as raw format strings for the fragment to fill, read once at bind
    // time.
    target.cpcFormat = res.getString(R.string.format_cpc_lab);
    target.fpccFormat = res.getString(R.string.format_fpcc_lab);
    // getStringArray returns the entries in the order the resource lists them.
    target.kanban_array = res.getStringArray(R.array.kanban_array);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind stops here with IllegalStateException. Otherwise the listener holders,
    // already null, would throw NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled first and then the listeners; the resource fields set
    // in the constructor are left untouched.
    target.dimLayout = null;
    target.toolbar = null;
    target.toolbarBg = null;
    target.toolbarMenuBtn = null;
    target.toolbarArrowImg = null;
    target.toolbarNotifyBtn = null;
    target.toolbarTitle = null;
    target.toolbarNotifyPoint = null;
    target.dashboardMileageLab = null;
    target.dashboardStatusBar1 = null;
    target.dashboardLastOilConsumption = null;
    target.dashboardStatusBar2 = null;
    target.dashboardAvgOilConsumption = null;
    target.dashboardStatusBar3 = null;
    target.dashboardLastOilCapacity = null;
    target.dashboardMedalImg = null;
    target.dashboardMedalLab = null;
    target.dashboardOilPrice = null;
    target.dashboardOilLab = null;
    target.dashboardOilLab2 = null;
    target.dashboardOilIndicator = null;
    target.progressGroup1 = null;
    target.progressGroup2 = null;
    target.progressGroup3 = null;
    target.progressGroup4 = null;
    target.progressGroup5 = null;
    target.progressGroup6 = null;
    target.progressGroup7 = null;
    target.dashboardFabMenu = null;
    target.dashboardFabFix = null;
    target.dashboardFabOil = null;
    target.dashboardKanban = null;
    target.dashboardBg4 = null;

    // Each listener is removed before its holder is nulled, since the holder is the last handle
    // this class has on that view.
    toolbarNotifyBtnView.setOnClickListener(null);
    toolbarNotifyBtnView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
    dashboardMedalImgView.setOnClickListener(null);
    dashboardMedalImgView = null;
    dashboardProgressGroup1View.setOnClickListener(null);
    dashboardProgressGroup1View = null;
    dashboardProgressGroup2View.setOnClickListener(null);
    dashboardProgressGroup2View = null;
    dashboardProgressGroup3View.setOnClickListener(null);
    dashboardProgressGroup3View = null;
    dashboardProgressGroup4View.setOnClickListener(null);
    dashboardProgressGroup4View = null;
    dashboardProgressGroup5View.setOnClickListener(null);
    dashboardProgressGroup5View = null;
    dashboardProgressGroup6View.setOnClickListener(null);
    dashboardProgressGroup6View = null;
    dashboardProgressGroup7View.setOnClickListener(null);
    dashboardProgressGroup7View = null;
    dashboardFabFixView.setOnClickListener(null);
    dashboardFabFixView = null;
    dashboardFabOilView.setOnClickListener(null);
    dashboardFabOilView = null;
    // These six are the views with no fragment field; without these calls their listeners would
    // keep capturing the fragment.
    dashboardOilGroupView.setOnClickListener(null);
    dashboardOilGroupView = null;
    dashboardModifyLabView.setOnClickListener(null);
    dashboardModifyLabView = null;
    dashboardFabUpgradeView.setOnClickListener(null);
    dashboardFabUpgradeView = null;
    dashboardFabCallStoreView.setOnClickListener(null);
    dashboardFabCallStoreView = null;
    dashboardFabWashCarView.setOnClickListener(null);
    dashboardFabWashCarView = null;
    dashboardFabInsuranceView.setOnClickListener(null);
    dashboardFabInsuranceView = null;
  }
}
