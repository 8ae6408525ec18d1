/*
 * Account screen for the user held by MainActivity: it shows the account fields, lets the user
 * edit name, nickname, email and birthday through dialogs, changes the head photo and lists the
 * user's vehicles. Edits are sent to AccountViewModel.updateUserData. The view model's
 * modify-return LiveData then reports a key/value pair, which setupViewModel writes into the
 * matching row and into the shared User object. onCreateView must bind the fragment and then the
 * four row holders before setupViewModel and initView, because both use bound fields. Date and
 * gallery results come back through onActivityResult, while text edits come back through
 * ConfirmCallback lambdas.
 */
package com.fentero.mybike.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.models.tables.User;
import com.fentero.mybike.utils.BottomSheetDialogUtil;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.view.adapter.AccountAdapter;
import com.fentero.mybike.viewmodel.AccountViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

public class AccountFragment extends BaseFragment {
    /**
     * These request codes tell onActivityResult apart: REQUEST_CODE for the birthday date picker
     * (its target fragment) and IMG_REQUEST_CODE for the gallery document picker.
     */
    private static final int REQUEST_CODE = 4;
    private static final int IMG_REQUEST_CODE = 9;

    private Unbinder unbinder;
    private AccountViewModel viewModel;
    private MainActivity activity;
    /**
     * The observer in setupViewModel updates this object, so later dialogs open with the latest
     * confirmed values.
     */
    private User user;

    private AccountAdapter adapter;

    //include layout
    private IncludedModifyLayout accountGroupPhone;
    /**
     * The four holders are created and bound in onCreateView, each wrapping one included row view.
     */
    private IncludedModifyLayout accountGroupName;
    private IncludedModifyLayout accountGroupMail;
    private IncludedModifyLayout accountGroupBirth;

    /**
     * Holds one include's label, modify button and value; ButterKnife fills it against a single
     * row view.
     */
    static class IncludedModifyLayout {
        @BindView(R.id.modify_group_lab) TextView accountGroupLab;
        @BindView(R.id.modify_group_btn) TextView accountGroupModifyBtn;
        @BindView(R.id.modify_group_value) TextView accountGroupValue;
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar_left_btn) ImageView toolbarLiftBtn;

    @BindView(R.id.account_group_1) View accountPhone;
    @BindView(R.id.account_group_2) View accountName;
    @BindView(R.id.account_group_3) View accountMail;
    @BindView(R.id.account_group_4) View accountBirth;
    @BindView(R.id.account_group_pwd) View accountPwd;
    @BindView(R.id.account_group_statement) View accountStatement;
    @BindView(R.id.account_group_delete) View accountDelete;

    @BindString(R.string.lab_check_network_status) String network_status_lab;

    @BindView(R.id.account_img) CircleImageView accountImg;
    @BindView(R.id.account_camera_btn) ImageView accountCameraBtn;

    @BindView(R.id.account_bike_rcv) RecyclerView accountBikeRcv;
    @BindView(R.id.account_add_bike_btn) TextView accountAddBikeBtn;

    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_account, container, false);
        unbinder = ButterKnife.bind(this, parentView);

        // The holders are bound against row views that the fragment-level bind just above filled
        // in, so that bind must run first.
        accountGroupPhone = new IncludedModifyLayout();
        accountGroupName = new IncludedModifyLayout();
        accountGroupMail = new IncludedModifyLayout();
        accountGroupBirth = new IncludedModifyLayout();

        ButterKnife.bind(accountGroupPhone, accountPhone);
        ButterKnife.bind(accountGroupName, accountName);
        ButterKnife.bind(accountGroupMail, accountMail);
        ButterKnife.bind(accountGroupBirth, accountBirth);

        setupViewModel();
        initView();
        return parentView;
    }

    private void setupViewModel() {
        // The provider scopes the view model to this fragment, and the factory comes from
        // Injection.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(AccountViewModel.class);
        viewModel.getModifyReturn().observe(getViewLifecycleOwner(), map -> {
            String key = map.get("key");
            String value = map.get("value")!=null?map.get("value"):"";

            switch (key != null?key:""){
                case "name":
                    accountGroupName.accountGroupValue.setText(value);
                    user.setName(value);
                    break;
                // Nickname has no row of its own and only drives the toolbar title.
                case "nickname":
                    user.setNickName(value);
                    setTitle();
                    break;
                case "email":
                    accountGroupMail.accountGroupValue.setText(value);
                    user.setMail(value);
                    break;
                case "birthday":
                    accountGroupBirth.accountGroupValue.setText(value);
                    user.setBirth(value);
                    break;
            }
        });
        // Shows or hides the shared loading dialog while an update request is in flight.
        viewModel.getShowLoading().observe(getViewLifecycleOwner(), observable->{
            if(observable.isShow()) showLoadingDialog(observable.getContent());
            else dismissLoadingDialog();
        });
    }

    private void initView() {
        // This cast requires the host to be MainActivity; the vehicle list, photo and navigation
        // calls all go through it.
        activity = (MainActivity) mActivity;
        user = activity.getUserInfo();

        setTitle();

        //set data
        accountGroupPhone.accountGroupLab.setText("帳號（手機號碼）");
        // The phone row is the account id and cannot be edited, so its modify button is removed
        // from the layout.
        accountGroupPhone.accountGroupModifyBtn.setVisibility(View.GONE);
        accountGroupPhone.accountGroupValue.setText(user.getAccount());
        accountGroupName.accountGroupLab.setText("姓名");
        accountGroupName.accountGroupValue.setText(user.getName());

        accountGroupName.accountGroupModifyBtn.setOnClickListener(view -> {
            // The tag lookup stops a second ModifyDialog from opening while one is already shown,
            // for example on a double tap.
            if(activity.getSupportFragmentManager().findFragmentByTag(ModifyDialog.class.getSimpleName())==null) {
                createModifyDialog("修改姓名", user.getName(), nameCallback);
            }
        });
        accountGroupMail.accountGroupLab.setText("電子郵件信箱");
        accountGroupMail.accountGroupValue.setText(user.getMail());

        accountGroupMail.accountGroupModifyBtn.setOnClickListener((view -> {
            if(activity.getSupportFragmentManager().findFragmentByTag(ModifyDialog.class.getSimpleName())==null) {
                createModifyDialog("修改電子信箱", user.getMail(), mailCallback);
            }
        }));
        accountGroupBirth.accountGroupLab.setText("生日");
        accountGroupBirth.accountGroupValue.setText(user.getBirth());

        accountGroupBirth.accountGroupModifyBtn.setOnClickListener((view -> {
            if(getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName())==null) {
                // The selectable date is capped by calendarUtil's date-without-time calendar and
                // preset from the stored birthday; the result comes back to onActivityResult under
                // REQUEST_CODE.
                DatePickerDialog dialog = DatePickerDialog.newInstance(1);
                dialog.setMax(calendarUtil.getWithOutTimeCalendar());
                dialog.setDateTime(calendarUtil.stringToCalendar(user.getBirth()));
                dialog.setTargetFragment(this, REQUEST_CODE);
                dialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
            }
        }));
        //set item lab
        ((TextView)accountPwd.findViewById(R.id.item_basic_lab)).setText("更改密碼");
        ((TextView)accountStatement.findViewById(R.id.item_basic_lab)).setText("使用者條款");
        ((TextView)accountDelete.findViewById(R.id.item_basic_lab)).setText("刪除帳號");

        //set recycler view
        accountBikeRcv.setHasFixedSize(true);
        accountBikeRcv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The list starts empty and is filled by setVehicle.
        adapter = new AccountAdapter(null);
        accountBikeRcv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Opens the vehicle's detail only when isFastClick returns true.
            if(isFastClick())
                activity.startBikeDetail(adapter.getItem(i).getId());
        });
    }

    private void setTitle(){
        // A non-empty nickname is preferred, so an empty nickname with the name "A" shows "A".
        String title = user.getNickName().isEmpty()?user.getName():user.getNickName();
        toolbarTitle.setText(title);
    }

    private void setHeadPhoto(){
        Uri uri = PhotoUtil.getUserImgUri();
        // Both disk and memory caches are skipped, so a new photo saved under the same URI is
        // reloaded rather than served from cache.
        if(uri!=null) {
            GlideApp.with(this).load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(accountImg);
        } else {
            GlideApp.with(this).load(R.drawable.ic_user_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(accountImg);
        }
    }

    void setVehicle(){
        // adapter is null until initView runs, so a call made before the view exists does nothing.
        if(adapter!=null) {
            adapter.replaceData(activity.getVehicleList());

            // The add button appears only below four vehicles: with 3 it is visible, and with 4 it
            // becomes invisible while keeping its layout space.
            if(activity.getVehicleList().size()<4) {
                accountAddBikeBtn.setVisibility(View.VISIBLE);
            } else {
                accountAddBikeBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.account_camera_btn, R.id.toolbar_left_btn, R.id.account_add_bike_btn,
        R.id.account_modify_nickname, R.id.account_group_pwd, R.id.account_group_statement, R.id.account_group_delete})
    protected void onClick(final View view) {
        switch (view.getId()) {
            case R.id.account_camera_btn:
                // The camera or gallery sheet opens only once the permission is held; otherwise
                // the permission is requested first.
                if(hasPermission())
                    BottomSheetDialogUtil.create(activity, false, true,"", SheetCallback);
                else
                    requestPermission();
                break;
            case R.id.toolbar_left_btn:
                if(isFastClick())
                    activity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.account_modify_nickname:
                if(activity.getSupportFragmentManager().findFragmentByTag(ModifyDialog.class.getSimpleName())==null) {
                    createModifyDialog("修改暱稱", user.getNickName(), nickNameCallback);
                }
                break;
            case R.id.account_add_bike_btn:
                if(isFastClick())
                    activity.startAddBike();
                break;
            case R.id.account_group_pwd:
                if(isFastClick()) {
                    ForgotPwdActivity.startActivity(activity, "TAG_CHANGE");
                }
                break;
            case R.id.account_group_delete:
                DeleteAccountActivity.startActivity(activity);
                break;
            case R.id.account_group_statement:
                EssayActivity.startActivity(activity, "MyBike APP 使用聲明暨同意條款", "file:///android_asset/statement.html");
                break;
        }
    }

    /**
     * The dialog is shown under the class-name tag that the duplicate checks look up.
     */
    private void createModifyDialog(String title, String content, ModifyDialog.ConfirmCallback callback){
        ModifyDialog dialog = ModifyDialog.newInstance(title, content);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), ModifyDialog.class.getSimpleName());
    }

    /**
     * Reloads the head photo and the vehicle list from the activity's current state.
     */
    void refresh(){
        setHeadPhoto();
        setVehicle();
    }

    /**
     * In every callback below, the dialog stays open when a check fails so the user can retry, and
     * it is dismissed only after the update is dispatched.
     */
    private ModifyDialog.ConfirmCallback nickNameCallback = ((dialog, msg) -> {
        if(!ba.checkNetworkStatus()){
            Toast.makeText(activity, network_status_lab, Toast.LENGTH_SHORT).show();
        } else {
            // An empty nickname is accepted, and setTitle then falls back to the name.
            viewModel.updateUserData(activity,"nickname", msg);
            dialog.dismiss();
        }
    });
    private ModifyDialog.ConfirmCallback nameCallback = ((dialog, msg) -> {
        // A name must not be empty.
        if(msg.isEmpty()){
            Toast.makeText(activity, "請輸入姓名", Toast.LENGTH_SHORT).show();
        } else if(!ba.checkNetworkStatus()){
            Toast.makeText(activity, network_status_lab, Toast.LENGTH_SHORT).show();
        } else {
            viewModel.updateUserData(activity, "name", msg);
            dialog.dismiss();
        }
    });
    private ModifyDialog.ConfirmCallback mailCallback = ((dialog, msg) -> {
        if(!ba.checkNetworkStatus()){
            Toast.makeText(activity, network_status_lab, Toast.LENGTH_SHORT).show();
        } else if(!msg.isEmpty()) {
            // Only text matching the platform email pattern is sent.
            if(Patterns.EMAIL_ADDRESS.matcher(msg).matches()) {
                viewModel.updateUserData(activity, "email", msg);
                dialog.dismiss();
            } else {
                Toast.makeText(activity, "請輸入符合的電子信箱格式", Toast.LENGTH_LONG).show();
            }
        }
    });
    private BottomSheetDialogUtil.ClickCallback SheetCallback = ( tag -> {
        // Camera hands off to the activity's head-camera flow, while gallery opens a document
        // picker for any image type and returns the pick under IMG_REQUEST_CODE.
        if(tag.equals("TAG_CAMERA")) {
            activity.startHeadCamera("TAG_ACCOUNT", 0L);
        } else if(tag.equals("TAG_GALLERY")) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, IMG_REQUEST_CODE);
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CODE:
                // Only result code 1 is handled; the picked Calendar is formatted by calendarUtil
                // and sent as the birthday, and the row updates later through the modify-return
                // observer.
                if(resultCode == 1){
                    Calendar cal = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
                    String birth = calendarUtil.getDateFormat(cal.getTime());
                    if (!ba.checkNetworkStatus()) {
                        Toast.makeText(activity, network_status_lab, Toast.LENGTH_SHORT).show();
                    } else {
                        viewModel.updateUserData(activity, "birthday", birth);
                    }
                }
                break;
            case IMG_REQUEST_CODE:
                // A cancelled pick is ignored, and a chosen image URI goes to the activity's crop
                // flow tagged for this screen.
                if(resultCode != Activity.RESULT_OK) break;
                Uri uri = data.getData();
                activity.startCropImage(uri, "TAG_ACCOUNT", 0L);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the fragment's bound fields are null, so nothing may touch them once the
        // view is destroyed.
        unbinder.unbind();
    }
}
