/*
 * A form for adding a saved store, or for editing or deleting one, with the mode chosen by the tag
 * argument. onCreate reads the tag and store id. onCreateView sets the toolbar for the mode,
 * observes the view model's API status and, in edit mode, loads the store on a worker thread and
 * fills the fields on the UI thread. Confirm builds a fresh CommonStore from the fields, keeping
 * the id when editing, and passes it to insertCommonStore. Delete is allowed only after the load
 * finishes, and a true status closes the loading dialog and returns to the store list.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.viewmodel.CommonStoreViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomCommonStoreFragment extends BaseFragment {

    //Key
    private static final String KEY_TAG = "KEY_TAG";
    private static final String KEY_ID = "KEY_ID";
    /**
     * Add-mode tag; neither this nor the edit tag disables the other's fields, only the toolbar
     * differs.
     */
    static final String TAG_CUSTOM_STORE_ADD = "custom_store_add";
    static final String TAG_CUSTOM_STORE_EDIT = "custom_store_edit";

    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.custom_lab)
    TextView customLab;
    @BindView(R.id.toolbar_del_btn)
    ImageView toolbarDelBtn;
    @BindView(R.id.store_edit)
    EditText storeEdit;
    @BindView(R.id.phone_edit_1)
    EditText phoneEdit1;
    @BindView(R.id.phone_edit_2)
    EditText phoneEdit2;
    @BindView(R.id.address_edit)
    EditText addressEdit;
    Unbinder unbinder;

    @BindString(R.string.lab_add_common_store)
    String addTitle;
    @BindString(R.string.lab_edit_common_store)
    String editTitle;

    CommonStoreViewModel viewModel;

    private MainActivity activity;
    private CommonStore editCommonStore;
    /**
     * Becomes true only after the edit-mode load fills the fields, which gates delete so the blank
     * placeholder store is never deleted.
     */
    private boolean storeLoaded = false;

    private String tag = "";
    /**
     * Stays -1 only when no arguments exist; initView loads a store only when the id is not -1.
     */
    private long id = -1;

    public static CustomCommonStoreFragment newInstance(String tag, long id) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putLong(KEY_ID, id);
        CustomCommonStoreFragment fragment = new CustomCommonStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //生命週期-fragment建立
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // May be null if absent; setupToolbar compares with constant.equals(tag), so a null or
            // unknown tag leaves the toolbar as laid out.
            tag = bundle.getString(KEY_TAG);
            id = bundle.getLong(KEY_ID);
        }
    }

    //生命週期-fragment建立檢視
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_common_store, container, false);
        unbinder = ButterKnife.bind(this, view);

        //標題區設置
        setupToolbar();

        //設置view model
        setupViewModel();

        //畫面設置
        initView();

        return view;
    }

    //標題區設置
    private void setupToolbar() {
        if (TAG_CUSTOM_STORE_ADD.equals(tag)) {//新增
            toolbarTitle.setText(addTitle);
            toolbarDelBtn.setVisibility(View.GONE);
            customLab.setVisibility(View.VISIBLE);
        } else if (TAG_CUSTOM_STORE_EDIT.equals(tag)) {//編輯
            toolbarTitle.setText(editTitle);
            toolbarDelBtn.setVisibility(View.VISIBLE);
            customLab.setVisibility(View.GONE);
        }
    }

    //設置view model
    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(CommonStoreViewModel.class);

        // Only a true status reacts: it closes the dialog, calls homeFragment() and then opens the
        // store list with startCommonStore(). The activity field it uses is set in initView, which
        // has run by the time the view lifecycle starts and delivers.
        viewModel.getApiStatus().observe(getViewLifecycleOwner(), status -> {
            if (status) {
                dismissLoadingDialog();
                activity.homeFragment();
                activity.startCommonStore();
            }
        });
    }

    //畫面設置
    private void initView() {
        activity = (MainActivity) mActivity;

        // A blank placeholder, so onClick can call getId() in add mode or before the edit load
        // completes.
        editCommonStore = new CommonStore();

        // Loads only when both a real id and the edit tag were given.
        if (id != -1 && TAG_CUSTOM_STORE_EDIT.equals(tag)) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The database read happens on the executor thread, and the fields are filled
                    // afterwards on the UI thread.
                    editCommonStore = viewModel.getCommonStoreWithId(id);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been destroyed and unbound while loading, which
                            // nulls storeEdit, so the fields are left untouched.
                            if (storeEdit == null) {
                                return;
                            }
                            storeEdit.setText(editCommonStore.getStoreName());
                            phoneEdit1.setText(editCommonStore.getPhone());
                            phoneEdit2.setText(editCommonStore.getPhone2());
                            addressEdit.setText(editCommonStore.getStoreAddress());
                            storeLoaded = true;
                        }
                    });
                }
            });
            // shutdown lets the submitted task finish and then ends the executor's thread.
            executor.shutdown();
        }
    }

    //元件點擊監聽
    @OnClick({R.id.toolbar_back_btn,
            R.id.toolbar_check_btn,
            R.id.toolbar_del_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_btn://回上一頁
                if (isFastClick()) ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                break;
            case R.id.toolbar_check_btn://確認新增或修改
                if (isFastClick()) {
                    CommonStore commonStore = new CommonStore();

                    Log.e("EDIT", tag + " / " + editCommonStore.getId());

                    // An edit carries the same id; once the server takes it, the old row is
                    // replaced by the new one.
                    if (TAG_CUSTOM_STORE_EDIT.equals(tag)) {//編輯常用車行操作-先將原資料複寫上id
                        // In add mode the id is left at CommonStore's default.
                        commonStore.setId(editCommonStore.getId());
                    }

                    //共通操作
                    commonStore.setStoreName(storeEdit.getText().toString());
                    commonStore.setPhone(phoneEdit1.getText().toString());
                    commonStore.setPhone2(phoneEdit2.getText().toString());
                    commonStore.setStoreAddress(addressEdit.getText().toString());

                    //insert設定: saved on the server, then locally; a true status returns to the list.
                    viewModel.insertCommonStore(activity, commonStore);
                }
                break;
            case R.id.toolbar_del_btn://刪除常用車行資料
                // A delete tapped before the store has loaded is ignored.
                if (isFastClick() && storeLoaded) viewModel.deleteCommonStore(activity, editCommonStore);
                break;
        }
    }

    void refresh() {

    }

}
