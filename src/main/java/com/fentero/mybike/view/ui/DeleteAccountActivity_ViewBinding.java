/*
 * Binds DeleteAccountActivity's views, click handler and title string for ButterKnife.bind(this).
 * The one-argument constructor uses the window's decor view as the source. Two buttons forward
 * debounced clicks to target.onClick. unbind clears the view fields and listeners once.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View toolbarLeftBtnView;

  private View forgotPwdConfirmBtnView;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    // The decor view holds the whole content set by setContentView, so every id can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLeftBtn' and method 'onClick'");
    target.toolbarLeftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLeftBtn'", ImageView.class);
    toolbarLeftBtnView = view;
    // The debounced listener drops a second tap while the first is still pending, so the
    // confirmation dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_confirm_btn, "field 'forgotPwdConfirmBtn' and method 'onClick'");
    target.forgotPwdConfirmBtn = Utils.castView(view, R.id.forgot_pwd_confirm_btn, "field 'forgotPwdConfirmBtn'", Button.class);
    forgotPwdConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The @BindString value is read once from resources at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.deleteTitle = res.getString(R.string.lab_delete_account_title);
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; deleteTitle keeps its string.
    target.toolbarLeftBtn = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.pwd = null;
    target.forgotPwdConfirmBtn = null;

    // Removing the listeners keeps the two views from holding a reference to the activity.
    toolbarLeftBtnView.setOnClickListener(null);
    toolbarLeftBtnView = null;
    forgotPwdConfirmBtnView.setOnClickListener(null);
    forgotPwdConfirmBtnView = null;
  }
}
