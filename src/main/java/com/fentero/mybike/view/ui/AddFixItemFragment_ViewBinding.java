/*
 * Binds AddFixItemFragment's toolbar title and item list to its layout. It forwards debounced
 * clicks on the toolbar's left button to the fragment's onClick. unbind clears these fields and
 * the listener and may run only once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AddFixItemFragment_ViewBinding implements Unbinder {
  private AddFixItemFragment target;

  /**
   * Holds the toolbar's left button so unbind can remove its listener.
   */
  private View view2131297255;

  public AddFixItemFragment_ViewBinding(final AddFixItemFragment target, View source) {
    this.target = target;

    View view;
    target.titleLab = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleLab'", TextView.class);
    target.addFixItemRcv = Utils.findRequiredViewAsType(source, R.id.add_fix_item_rcv, "field 'addFixItemRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "method 'onClick'");
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddFixItemFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLab = null;
    target.addFixItemRcv = null;

    view2131297255.setOnClickListener(null);
    view2131297255 = null;
  }
}
