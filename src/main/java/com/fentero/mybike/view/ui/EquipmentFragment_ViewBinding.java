/*
 * Connects an EquipmentFragment to its inflated layout: the constructor fills the three view
 * fields and two string fields and routes clicks on the back and search buttons to target.onClick,
 * and unbind undoes the view and listener parts. EquipmentFragment obtains it through
 * ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class EquipmentFragment_ViewBinding implements Unbinder {
  private EquipmentFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131297255;

  private View view2131296735;

  @UiThread
  public EquipmentFragment_ViewBinding(final EquipmentFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.gridViewEquipment = Utils.findRequiredViewAsType(source, R.id.equipment_grid_view, "field 'gridViewEquipment'", GridView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "method 'onClick'");
    view2131297255 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one tap does not push the add
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings come from the source view's context; unbind does not clear them.
    target.fixTitle = res.getString(R.string.lab_fix_record_item);
    target.upgradeTitle = res.getString(R.string.lab_upgrade_record_item);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentFragment target = this.target;
    // target is nulled before anything else, so a second unbind hits this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.gridViewEquipment = null;
    target.editSearch = null;

    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
