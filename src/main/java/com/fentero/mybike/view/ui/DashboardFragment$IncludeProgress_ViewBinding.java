/*
 * Looks up the four required views of one progress block inside a given root view and stores them
 * in an IncludeProgress holder. unbind clears those references again. The constructor does all the
 * binding, and unbind may run only once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class DashboardFragment$IncludeProgress_ViewBinding implements Unbinder {

  private DashboardFragment.IncludeProgress target;

  public DashboardFragment$IncludeProgress_ViewBinding(
      DashboardFragment.IncludeProgress target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the found view has another type.
    target.dashboardDueDateLab = Utils
        .findRequiredViewAsType(source, R.id.dashboard_due_date_lab,
            "field 'dashboardDueDateLab'", TextView.class);
    target.dashboardDueDateValue = Utils
        .findRequiredViewAsType(source, R.id.dashboard_due_date_value,
            "field 'dashboardDueDateValue'", TextView.class);
    target.dashboardProgressBar = Utils
        .findRequiredViewAsType(source, R.id.dashboard_progress_bar,
            "field 'dashboardProgressBar'", ProgressBar.class);
    target.dashboardProgressBarLab = Utils
        .findRequiredViewAsType(source, R.id.dashboard_progress_bar_lab,
            "field 'dashboardProgressBarLab'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target and setting the field to null before clearing makes a second unbind call
    // throw IllegalStateException.
    DashboardFragment.IncludeProgress target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.dashboardDueDateLab = null;
    target.dashboardDueDateValue = null;
    target.dashboardProgressBar = null;
    target.dashboardProgressBarLab = null;
  }
}
