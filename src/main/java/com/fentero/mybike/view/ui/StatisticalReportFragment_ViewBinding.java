/*
 * Binds StatisticalReportFragment's toolbar controls, report amount labels, scroll and gesture
 * containers, app bar and dim overlay. It then resolves three colors, three drawables and a cost
 * format string into fragment fields. All lookups run in the constructor against the inflated
 * source, and each is required, so a missing or wrongly typed view fails the bind. Clicks on the
 * current button, the title and the back button are debounced and passed to target.onClick with
 * the clicked view. Those three views are kept privately so unbind can detach their listeners
 * after it nulls the fragment's fields; a second unbind throws.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;
import com.fentero.mybike.view.GestureViewGroup;
import com.google.android.material.appbar.AppBarLayout;

public class StatisticalReportFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already cleared.
   */
  private StatisticalReportFragment target;

  /**
   * These private copies of the clickable views survive unbind's clearing of the matching fragment
   * fields.
   */
  private View clickedToolbarCurrentBtn;

  private View clickedToolbarTitle;

  private View clickedToolbarBackBtn;

  public StatisticalReportFragment_ViewBinding(final StatisticalReportFragment target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View for the listener, then cast for the typed fragment field.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_current_btn, "field 'toolbarCurrentBtn' and method 'onClick'");
    target.toolbarCurrentBtn = Utils.castView(view, R.id.toolbar_current_btn, "field 'toolbarCurrentBtn'", TextView.class);
    clickedToolbarCurrentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is the only argument, and the title and back button use the same
        // forwarding.
        target.onClick(clicked);
      }
    });
    target.toolbarTabRcv = Utils.findRequiredViewAsType(source, R.id.toolbar_tab_rcv, "field 'toolbarTabRcv'", RecyclerView.class);
    target.reportContentTotalAmount = Utils.findRequiredViewAsType(source, R.id.report_content_total_amount, "field 'reportContentTotalAmount'", TextView.class);
    target.reportContentLab = Utils.findRequiredViewAsType(source, R.id.report_content_lab, "field 'reportContentLab'", TextView.class);
    target.reportDailyCost = Utils.findRequiredViewAsType(source, R.id.report_daily_cost, "field 'reportDailyCost'", TextView.class);
    // These four are typed as AppCompatTextView, so the layout must use that class or a subclass
    // for these ids or the cast fails.
    target.reportOilAmount = Utils.findRequiredViewAsType(source, R.id.report_oil_amount, "field 'reportOilAmount'", AppCompatTextView.class);
    target.reportFixAmount = Utils.findRequiredViewAsType(source, R.id.report_fix_amount, "field 'reportFixAmount'", AppCompatTextView.class);
    target.reportWashAmount = Utils.findRequiredViewAsType(source, R.id.report_wash_amount, "field 'reportWashAmount'", AppCompatTextView.class);
    target.reportUpgradeAmount = Utils.findRequiredViewAsType(source, R.id.report_upgrade_amount, "field 'reportUpgradeAmount'", AppCompatTextView.class);
    target.reportScrollView = Utils.findRequiredViewAsType(source, R.id.report_scroll_view, "field 'reportScrollView'", NestedScrollView.class);
    target.statisticalReportContentLayout = Utils.findRequiredViewAsType(source, R.id.statistical_report_content_layout, "field 'statisticalReportContentLayout'", GestureViewGroup.class);
    // The id statistical_report_content_layout2 binds to reportCenterGroupView, not to a field
    // named after the id, and the error message names that field.
    target.reportCenterGroupView = Utils.findRequiredViewAsType(source, R.id.statistical_report_content_layout2, "field 'reportCenterGroupView'", GestureViewGroup.class);
    // Kept as plain View, so no type check is applied to these included layouts.
    target.includeLayout1 = Utils.findRequiredView(source, R.id.report_include1, "field 'includeLayout1'");
    target.includeLayout2 = Utils.findRequiredView(source, R.id.report_include2, "field 'includeLayout2'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout2, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    clickedToolbarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbarArrowImg = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow_img, "field 'toolbarArrowImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'toolbarBackBtn' and method 'onClick'");
    target.toolbarBackBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'toolbarBackBtn'", ImageView.class);
    clickedToolbarBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dimLayout = Utils.findRequiredView(source, R.id.dim_layout, "field 'dimLayout'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colors become ARGB ints at bind time through ContextCompat, which also works on API
    // levels that lack Context.getColor.
    target.red = ContextCompat.getColor(context, R.color.colorRed);
    target.yellow = ContextCompat.getColor(context, R.color.colorYellow);
    target.green = ContextCompat.getColor(context, R.color.colorGreenHeight);
    target.normalImg = ContextCompat.getDrawable(context, R.drawable.ic_trend_flat_black);
    target.goodImg = ContextCompat.getDrawable(context, R.drawable.ic_check_black);
    target.poorImg = ContextCompat.getDrawable(context, R.drawable.ic_cancel);
    target.format_cost = res.getString(R.string.format_daily_cost);
  }

  @Override
  public void unbind() {
    StatisticalReportFragment target = this.target;
    // Throws on a second call because this.target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarCurrentBtn = null;
    target.toolbarTabRcv = null;
    target.reportContentTotalAmount = null;
    target.reportContentLab = null;
    target.reportDailyCost = null;
    target.reportOilAmount = null;
    target.reportFixAmount = null;
    target.reportWashAmount = null;
    target.reportUpgradeAmount = null;
    target.reportScrollView = null;
    target.statisticalReportContentLayout = null;
    target.reportCenterGroupView = null;
    target.includeLayout1 = null;
    target.includeLayout2 = null;
    target.mAppBarLayout = null;
    target.toolbarTitle = null;
    target.toolbarArrowImg = null;
    target.toolbarBackBtn = null;
    target.toolbar = null;
    target.dimLayout = null;

    // Listeners are detached through the private copies, since the fragment fields were nulled
    // above.
    clickedToolbarCurrentBtn.setOnClickListener(null);
    clickedToolbarCurrentBtn = null;
    clickedToolbarTitle.setOnClickListener(null);
    clickedToolbarTitle = null;
    clickedToolbarBackBtn.setOnClickListener(null);
    clickedToolbarBackBtn = null;
  }
}
