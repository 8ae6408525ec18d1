/*
 * Connects FeedbackFragment to its inflated layout: it fills the three input and label fields and
 * routes both toolbar buttons to the fragment's onClick. unbind reverses this and can run only
 * once.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * The button is kept so unbind can detach its listener.
   */
  private View view7f0903da;

  private View view7f0903ec;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the view or it has
    // the wrong type.
    target.feedbackMail = Utils.findRequiredViewAsType(source, R.id.feedback_mail, "field 'feedbackMail'", EditText.class);
    target.feedbackContentLab = Utils.findRequiredViewAsType(source, R.id.feedback_content_lab, "field 'feedbackContentLab'", TextView.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "method 'onClick'");
    view7f0903da = view;
    // Both buttons share the fragment's onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_send_btn, "method 'onClick'");
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // Nulling target first makes a second unbind fail fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackMail = null;
    target.feedbackContentLab = null;
    target.feedbackContent = null;

    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
  }
}
