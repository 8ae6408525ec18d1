/*
 * Connects an EssayActivity to its views: the constructors fill the title and web view fields and
 * send cancel-button clicks to target.onClick, and unbind clears those fields and the listener.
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

public class EssayActivity_ViewBinding implements Unbinder {
  private EssayActivity target;

  private View view2131297248;

  @UiThread
  public EssayActivity_ViewBinding(EssayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EssayActivity_ViewBinding(final EssayActivity target, View source) {
    this.target = target;

    View view;
    target.essayTitle = Utils.findRequiredViewAsType(source, R.id.essay_title, "field 'essayTitle'", TextView.class);
    target.essayWebView = Utils.findRequiredViewAsType(source, R.id.essay_web_view, "field 'essayWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_btn, "method 'onClick'");
    view2131297248 = view;
    // Debouncing collapses rapid repeated clicks into one.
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
    EssayActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.essayTitle = null;
    target.essayWebView = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
  }
}
