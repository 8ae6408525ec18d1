/*
 * Fills a RegisteredActivity.TopGroup with the three step index labels and the header label found
 * in source, and clears all four fields on unbind. It holds no listeners, so unbinding only drops
 * view references.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

/**
 * Fills the step header holder from its included layout and clears it again on unbind.
 */
public class RegisteredActivity$TopGroup_ViewBinding implements Unbinder {
  private RegisteredActivity.TopGroup target;

  public RegisteredActivity$TopGroup_ViewBinding(RegisteredActivity.TopGroup target,
      View source) {
    this.target = target;

    // Every id must exist under source as a TextView, or binding throws with the field's name.
    target.registeredTopIndex1 = Utils.findRequiredViewAsType(source, R.id.registered_top_index1, "field 'registeredTopIndex1'", TextView.class);
    target.registeredTopIndex2 = Utils.findRequiredViewAsType(source, R.id.registered_top_index2, "field 'registeredTopIndex2'", TextView.class);
    target.registeredTopIndex3 = Utils.findRequiredViewAsType(source, R.id.registered_top_index3, "field 'registeredTopIndex3'", TextView.class);
    target.topLab = Utils.findRequiredViewAsType(source, R.id.top_lab, "field 'topLab'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisteredActivity.TopGroup target = this.target;
    // A second unbind throws here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registeredTopIndex1 = null;
    target.registeredTopIndex2 = null;
    target.registeredTopIndex3 = null;
    target.topLab = null;
  }
}
