/*
 * Binds the three text views of one included modify row into a
 * VehicleDetailFragment.IncludedModifyLayout by id, and implements Unbinder so that unbind clears
 * them again.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class VehicleDetailFragment$IncludedModifyLayout_ViewBinding implements Unbinder {
  private VehicleDetailFragment.IncludedModifyLayout target;

  public VehicleDetailFragment$IncludedModifyLayout_ViewBinding(
      VehicleDetailFragment.IncludedModifyLayout target, View source) {
    this.target = target;

    target.lab = Utils.findRequiredViewAsType(source, R.id.modify_group_lab, "field 'lab'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.modify_group_btn, "field 'btn'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.modify_group_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleDetailFragment.IncludedModifyLayout target = this.target;
    // A second unbind throws, because target is nulled on the first call; the three fields are
    // cleared only after that check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lab = null;
    target.btn = null;
    target.value = null;
  }
}
