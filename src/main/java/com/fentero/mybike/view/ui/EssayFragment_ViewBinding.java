/*
 * Connects an EssayFragment to its inflated layout: the constructor fills the title and web view
 * fields from the given source view and sends cancel-button clicks to target.onClick, and unbind
 * clears them. EssayFragment creates it through ButterKnife.bind in onCreateView and releases it
 * in onDestroyView.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class EssayFragment_ViewBinding implements Unbinder {
  private EssayFragment target;

  private View view2131297248;

  @UiThread
  public EssayFragment_ViewBinding(final EssayFragment target, View source) {
    this.target = target;

    View view;
    target.essayTitle = Utils.findRequiredViewAsType(source, R.id.essay_title, "field 'essayTitle'", TextView.class);
    target.essayWebView = Utils.findRequiredViewAsType(source, R.id.essay_web_view, "field 'essayWebView'", WebView.class);
    // The cancel button must exist in the layout, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "method 'onClick'");
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayFragment target = this.target;
    // target is nulled first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.essayTitle = null;
    target.essayWebView = null;

    // Dropping the listener stops the button from calling into a fragment whose view is gone.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
  }
}
