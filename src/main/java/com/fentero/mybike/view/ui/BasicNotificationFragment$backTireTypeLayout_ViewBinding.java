/*
 * Binds the four TextViews of a back-tire-type holder to views found under a source view, and
 * clears them again. The constructor looks up each view by id and assigns it to a field of the
 * target. unbind() nulls those fields and the stored target, so a second unbind() throws
 * IllegalStateException.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class BasicNotificationFragment$backTireTypeLayout_ViewBinding implements Unbinder {
  private BasicNotificationFragment.backTireTypeLayout target;

  public BasicNotificationFragment$backTireTypeLayout_ViewBinding(
      BasicNotificationFragment.backTireTypeLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing under source or the view is
    // not a TextView; the quoted text names the field in that error.
    target.backTireTypeLab = Utils.findRequiredViewAsType(source, R.id.back_tire_type_lab, "field 'backTireTypeLab'", TextView.class);
    target.backTireTypeNormal = Utils.findRequiredViewAsType(source, R.id.back_tire_type_normal, "field 'backTireTypeNormal'", TextView.class);
    target.backTireTypeSemiSlick = Utils.findRequiredViewAsType(source, R.id.back_tire_type_semi_slick, "field 'backTireTypeSemiSlick'", TextView.class);
    target.backTireTypeSlick = Utils.findRequiredViewAsType(source, R.id.back_tire_type_slick, "field 'backTireTypeSlick'", TextView.class);
  }

  @Override
  public void unbind() {
    BasicNotificationFragment.backTireTypeLayout target = this.target;
    // Clearing this.target before the fields is what makes a repeated unbind() hit this check
    // instead of writing to a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTireTypeLab = null;
    target.backTireTypeNormal = null;
    target.backTireTypeSemiSlick = null;
    target.backTireTypeSlick = null;
  }
}
