/*
 * Connects an AccountFragment to the views of its inflated layout. The constructor finds each id
 * under source, casts it where the field has a narrower type, stores it in the fragment, and gives
 * each clickable view a debouncing listener that passes the tapped view to the fragment's onClick.
 * The clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. The constructor must run before the fragment reads a bound field, and unbind
 * may run only once.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds AccountFragment's toolbar, profile rows, photo and bike list, routes its buttons to
 * onClick and loads its network-status text.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private AccountFragment target;

  private View toolbarLeftBtnView;
  private View accountGroupPwdView;
  private View accountGroupStatementView;
  private View accountGroupDeleteView;
  private View accountCameraBtnView;
  private View accountAddBikeBtnView;
  /**
   * This view has no field on the fragment, so this is the only reference to it and the only way
   * unbind can reach its listener.
   */
  private View accountModifyNicknameView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception that is thrown when the id is
    // missing from the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is first found untyped, so that the same object can be cast for the field, kept for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_btn, "field 'toolbarLiftBtn' and method 'onClick'");
    target.toolbarLiftBtn = Utils.castView(view, R.id.toolbar_left_btn, "field 'toolbarLiftBtn'", ImageView.class);
    toolbarLeftBtnView = view;
    // A DebouncingOnClickListener drops taps that come before the main thread gets back to its
    // queue, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button calls the same onClick, and p0 is the tapped view, so onClick can tell the
        // buttons apart by its id.
        target.onClick(p0);
      }
    });
    // These four profile rows are bound as plain View, so any view type in the layout fits. Their
    // field names do not follow the numbered ids.
    target.accountPhone = Utils.findRequiredView(source, R.id.account_group_1, "field 'accountPhone'");
    target.accountName = Utils.findRequiredView(source, R.id.account_group_2, "field 'accountName'");
    target.accountMail = Utils.findRequiredView(source, R.id.account_group_3, "field 'accountMail'");
    target.accountBirth = Utils.findRequiredView(source, R.id.account_group_4, "field 'accountBirth'");
    view = Utils.findRequiredView(source, R.id.account_group_pwd, "field 'accountPwd' and method 'onClick'");
    target.accountPwd = view;
    accountGroupPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_group_statement, "field 'accountStatement' and method 'onClick'");
    target.accountStatement = view;
    accountGroupStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_group_delete, "field 'accountDelete' and method 'onClick'");
    target.accountDelete = view;
    accountGroupDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountImg = Utils.findRequiredViewAsType(source, R.id.account_img, "field 'accountImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.account_camera_btn, "field 'accountCameraBtn' and method 'onClick'");
    target.accountCameraBtn = Utils.castView(view, R.id.account_camera_btn, "field 'accountCameraBtn'", ImageView.class);
    accountCameraBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountBikeRcv = Utils.findRequiredViewAsType(source, R.id.account_bike_rcv, "field 'accountBikeRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.account_add_bike_btn, "field 'accountAddBikeBtn' and method 'onClick'");
    target.accountAddBikeBtn = Utils.castView(view, R.id.account_add_bike_btn, "field 'accountAddBikeBtn'", TextView.class);
    accountAddBikeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click.
    view = Utils.findRequiredView(source, R.id.account_modify_nickname, "method 'onClick'");
    accountModifyNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The label is read once, from the resources in force when the binding is made. unbind leaves
    // it in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.network_status_lab = res.getString(R.string.lab_check_network_status);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // Clearing target before the fields means a repeated call fails here, before it would
    // dereference the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarLiftBtn = null;
    target.accountPhone = null;
    target.accountName = null;
    target.accountMail = null;
    target.accountBirth = null;
    target.accountPwd = null;
    target.accountStatement = null;
    target.accountDelete = null;
    target.accountImg = null;
    target.accountCameraBtn = null;
    target.accountBikeRcv = null;
    target.accountAddBikeBtn = null;

    // Removing a listener drops that anonymous class's reference to target, so the views no longer
    // keep the fragment reachable.
    toolbarLeftBtnView.setOnClickListener(null);
    toolbarLeftBtnView = null;
    accountGroupPwdView.setOnClickListener(null);
    accountGroupPwdView = null;
    accountGroupStatementView.setOnClickListener(null);
    accountGroupStatementView = null;
    accountGroupDeleteView.setOnClickListener(null);
    accountGroupDeleteView = null;
    accountCameraBtnView.setOnClickListener(null);
    accountCameraBtnView = null;
    accountAddBikeBtnView.setOnClickListener(null);
    accountAddBikeBtnView = null;
    accountModifyNicknameView.setOnClickListener(null);
    accountModifyNicknameView = null;
  }
}
