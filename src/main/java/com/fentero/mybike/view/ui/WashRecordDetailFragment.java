/*
 * Shows, adds, edits and deletes a single wash record, with the mode held in `tag` (add, detail or
 * edit). onCreate reads the mode from the arguments, and the mode then decides how setupToolbar
 * styles the toolbar and which child fragment initView places in the frame layout. The edit button
 * switches detail mode to edit mode in place. On save, checkData validates the child form,
 * getWashRecord builds a WashRecord from it, and the view model receives that record. Its LiveData
 * streams (api status, record detail, loading) are observed in setupViewModel. Photos come from
 * the camera or the gallery through a bottom-sheet callback and onActivityResult, and the URI of
 * the current photo is kept in cameraUri.
 */
package com.fentero.mybike.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.utils.BottomSheetDialogUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.viewmodel.WashRecordDetailViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WashRecordDetailFragment extends BaseFragment {
    @BindView(R.id.toolbar_cancel_btn) ImageView      toolbarCancelBtn;
    @BindView(R.id.toolbar_title) TextView          toolbarTitle;
    @BindView(R.id.toolbar_check_btn) ImageButton    toolbarCheckBtn;
    @BindView(R.id.toolbar_del_btn) ImageView        toolbarDelBtn;
    @BindView(R.id.toolbar) Toolbar            toolbar;
    @BindView(R.id.toolbar_edit_btn) TextView       toolbarEditBtn;
    @BindView(R.id.wash_record_add_icon) ImageView      washRecordAddImg;
    @BindView(R.id.wash_record_detail_rcv) RecyclerView     washRecordDetailRcv;
    @BindView(R.id.wash_record_detail_frame_layout) FrameLayout       washRecordDetailFrameLayout;
    @BindView(R.id.layout_bg) ConstraintLayout layoutBg;
    @BindView(R.id.wash_record_img_group) ConstraintLayout washRecordImgGroup;
    @BindView(R.id.wash_record_img) ImageView      washRecordImg;
    /**
     * Despite the names, white is bound to the GrayEF colour and black to the Black25 colour.
     * These two, together with yellow, set the toolbar and background colours for each mode.
     */
    @BindColor(R.color.colorYellow) int yellow;
    @BindColor(R.color.colorGrayEF) int white;
    @BindColor(R.color.colorBlack25) int black;
    @BindString(R.string.lab_check_network_status) String network_status;
    @BindString(R.string.lab_new_wash_record) String new_title;
    @BindString(R.string.lab_wash_record_detail) String detail_title;
    @BindString(R.string.lab_wash_record_edit) String edit_title;
    Unbinder            unbinder;
    private WashRecordDetailViewModel viewModel;
    /**
     * Starts as an empty list and is replaced on a background thread started in setupViewModel, so
     * readers may still see the empty list until that thread has finished.
     */
    public List<CommonStore>           commonStores = new ArrayList<>();
    /**
     * Stays empty when no arguments were given, and then no mode branch matches anywhere. The edit
     * button overwrites it with TAG_WASH_RECORD_EDIT.
     */
    private String                     tag          = "";
    static final String TAG_WASH_RECORD_DETAIL = "wash_detail";
    static final String TAG_WASH_RECORD_ADD    = "wash_add";
    static final String TAG_WASH_RECORD_EDIT   = "wash_edit";
    private static final String KEY_TAG        = "KEY_TAG";
    private static final String KEY_ID         = "KEY_ID";
    private static final String KEY_POSITION   = "KEY_POSITION";
    private        int    selectedItemPos = 0;
    /**
     * Current photo URI. It is set by the camera callback, by a gallery result or by an existing
     * stored image. deleteImg resets it to null, and it is passed to the preview screen.
     */
    private        Uri    cameraUri       = null;
    /**
     * Defaults to 0 when KEY_ID was not supplied, because Bundle.getLong returns 0 for a missing
     * key.
     */
    private        long   id;
    private        int    position        = -1;
    /**
     * Filled by the record-detail observer. Edit saves and deletes take vid and id from it, so it
     * must be loaded before those run.
     */
    private        WashRecord record;
    private        MainActivity activity;

    /**
     * "TAG_CAMERA" launches the camera, which writes into the file from createWashRecordFile(0L).
     * "TAG_GALLERY" opens an openable-content picker filtered to images. Any other type does
     * nothing.
     */
    private BottomSheetDialogUtil.ClickCallback callback = type -> {
        if (type.equals("TAG_CAMERA")) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = PhotoUtil.createWashRecordFile(0L);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraUri = FileProvider.getUriForFile(activity, "com.fentero.mybike" + ".file_provider", file);
            }
            else {
                cameraUri = Uri.fromFile(file);
            }
            // With EXTRA_OUTPUT the camera writes the full image into that file and returns no
            // image data, so onActivityResult opens the same file again.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        }
        else if (type.equals("TAG_GALLERY")) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMG_REQUEST_CODE);
        }
    };
    /**
     * Request codes that onActivityResult uses to tell the camera and gallery results apart. They
     * must also differ from 7, which that method handles as a date result.
     */
    private static final int    CAMERA_REQUEST_CODE = 19;
    private static final int    IMG_REQUEST_CODE    = 20;

    /**
     * Used for add mode. id then reads as 0 and position as -1 in onCreate.
     */
    public static WashRecordDetailFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, tag);

        WashRecordDetailFragment fragment = new WashRecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores a position alongside the mode, and onCreate reads it back into position.
     */
    public static WashRecordDetailFragment newInstance(String tag, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, tag);
        bundle.putInt(KEY_POSITION, position);

        WashRecordDetailFragment fragment = new WashRecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used when a stored record is opened. initView loads the record and its image by this id.
     */
    public static WashRecordDetailFragment newInstance(String tag, long id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, tag);
        bundle.putLong(KEY_ID, id);

        WashRecordDetailFragment fragment = new WashRecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments the defaults stay in place: tag "", id 0 and position -1.
        if (args != null) {
            tag = args.getString(KEY_TAG);
            id = args.getLong(KEY_ID);
            position = args.getInt(KEY_POSITION, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_wash_record_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Turns off nested scrolling for the RecyclerView so that it does not take part in nested
        // scrolling with an enclosing scroll container.
        ViewCompat.setNestedScrollingEnabled(washRecordDetailRcv, false);
        // Views are bound first because all three calls below touch them. setupViewModel must run
        // before initView, since detail mode in initView calls viewModel.getRecordDetail(id).
        setupToolbar();
        setupViewModel();
        initView();
        return view;
    }

    /**
     * Add mode gets a yellow bar, a black title, a cancel icon and only the check button. Detail
     * mode gets a black bar, a white-coloured title, a back arrow and only the edit button. Edit
     * mode changes only the title, the check icon and which buttons are visible, so it keeps the
     * colours and cancel icon set before it, which are the detail-mode ones after the edit button.
     */
    private void setupToolbar() {
        if (TAG_WASH_RECORD_ADD.equals(tag)) {
            toolbarTitle.setText(new_title);
            toolbarTitle.setTextColor(black);
            Glide.with(this).load(R.drawable.ic_cancel_black).into(toolbarCancelBtn);
            toolbar.setBackgroundColor(yellow);
            toolbarEditBtn.setVisibility(View.GONE);
            toolbarCheckBtn.setVisibility(View.VISIBLE);
            toolbarDelBtn.setVisibility(View.GONE);
        }
        else if (TAG_WASH_RECORD_DETAIL.equals(tag)) {
            toolbarTitle.setText(detail_title);
            toolbarTitle.setTextColor(white);
            Glide.with(this).load(R.drawable.ic_arrow_left).into(toolbarCancelBtn);
            toolbar.setBackgroundColor(black);
            toolbarEditBtn.setVisibility(View.VISIBLE);
            toolbarCheckBtn.setVisibility(View.GONE);
            toolbarDelBtn.setVisibility(View.GONE);
        }
        else if (TAG_WASH_RECORD_EDIT.equals(tag)) {
            toolbarTitle.setText(edit_title);
            toolbarCheckBtn.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_check_white));
            toolbarCheckBtn.setVisibility(View.VISIBLE);
            toolbarDelBtn.setVisibility(View.VISIBLE);
            toolbarEditBtn.setVisibility(View.GONE);
        }
    }

    private void setupViewModel() {
        // The ViewModel is scoped to this fragment and built by the factory from Injection.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(WashRecordDetailViewModel.class);
        // A false status is ignored. On true, the selected vehicle is refreshed and loading is
        // dismissed. The activity's createPlayStoreDialog is called only when sp.isShowScore() is
        // false, and then this fragment is popped off the activity's back stack.
        viewModel.getApiStatus().observe(getViewLifecycleOwner(), isSuccess -> {
            if (isSuccess) {
                activity.reGetSelectedVehicle();
                dismissLoadingDialog();
                if (!sp.isShowScore()) {
                    activity.createPlayStoreDialog();
                }
                activity.getSupportFragmentManager().popBackStack();
            }
        });

        viewModel.getRecordDetail().observe(getViewLifecycleOwner(), washRecord -> {
            record = washRecord;
            // Fills the child detail fragment, which must already have been added under its
            // class-name tag.
            showDetailData();

            if (PhotoUtil.isWashRecordImgExist(id)) {
                cameraUri = PhotoUtil.getWashRecordImgUrl(id);
                washRecordAddImg.setVisibility(View.GONE);
                Log.e("cameraUri", cameraUri + "");
                if (cameraUri != null) {
                    // Both caches are skipped so that a file rewritten at the same path is read
                    // again instead of being served from Glide's cache.
                    GlideApp.with(this)
                            .load(cameraUri)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(washRecordImg);
                }
                else {
                    GlideApp.with(this)
                            .load(R.drawable.ic_photo_bg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(washRecordImg);
                }
            }
        });
        viewModel.getShowLoading().observe(getViewLifecycleOwner(), bean -> {
            if (bean.isShow()) {
                showLoadingDialog(bean.getContent());
            }
            else {
                dismissLoadingDialog();
            }
        });

        // The store list is fetched on a one-off single-thread executor, off the main thread.
        // shutdown() still lets the queued task finish and then frees the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                commonStores = viewModel.getCommonStoreDao();
            }
        });
        executor.shutdown();
    }

    /**
     * The host must be a MainActivity, or the cast throws ClassCastException. Add mode adds the
     * modify form with yellow backgrounds. Detail mode adds the read-only view with black
     * backgrounds and loads the record. Any other tag adds no child fragment.
     */
    private void initView() {
        activity = (MainActivity) mActivity;
        if (TAG_WASH_RECORD_ADD.equals(tag)) {
            washRecordDetailFrameLayout.setBackgroundColor(yellow);
            washRecordImgGroup.setBackgroundColor(yellow);
            layoutBg.setBackgroundColor(yellow);
            WashRecordCenterModifyFragment modifyFragment = WashRecordCenterModifyFragment.newInstance(tag);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            // The simple class name is the tag that getWashRecord, checkData and onActivityResult
            // later pass to findFragmentByTag, so it has to stay the same in every place.
            transaction.add(R.id.wash_record_detail_frame_layout, modifyFragment, WashRecordCenterModifyFragment.class.getSimpleName());
            transaction.commit();
        }
        else if (TAG_WASH_RECORD_DETAIL.equals(tag)) {
            washRecordDetailFrameLayout.setBackgroundColor(black);
            washRecordImgGroup.setBackgroundColor(black);
            layoutBg.setBackgroundColor(black);
            WashRecordCenterDetailFragment detailFragment = WashRecordCenterDetailFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.wash_record_detail_frame_layout, detailFragment, WashRecordCenterDetailFragment.class.getSimpleName());
            transaction.commit();
            // Requested after the transaction is committed, so the observer's showDetailData looks
            // for a detail fragment that has already been added.
            viewModel.getRecordDetail(id);
        }
    }

    @OnClick({R.id.toolbar_cancel_btn, R.id.toolbar_check_btn, R.id.toolbar_edit_btn, R.id.wash_record_add_icon, R.id.wash_record_img, R.id.toolbar_del_btn})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_cancel_btn:
                // Pops the activity's back stack, which closes this screen without saving.
                activity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.toolbar_check_btn:
                // Order of checks: form validation, then network, then dispatch by mode. In detail
                // mode the check button is hidden and neither branch matches.
                if (checkData()) {
                    if (!ba.checkNetworkStatus()) {
                        Toast.makeText(activity, network_status, Toast.LENGTH_LONG)
                             .show();
                        return;
                    }
                    if (TAG_WASH_RECORD_ADD.equals(tag)) {
                        addWashRecord();
                    }
                    else if (TAG_WASH_RECORD_EDIT.equals(tag)) {
                        editFixRecord();
                    }
                }
                break;
            case R.id.toolbar_del_btn:
                if (!ba.checkNetworkStatus()) {
                    Toast.makeText(activity, network_status, Toast.LENGTH_LONG)
                         .show();
                    return;
                }
                // The result of the delete comes back through the view model, and record must hold
                // the loaded detail.
                viewModel.deleteRecord(activity, record);
                break;
            case R.id.toolbar_edit_btn:
                // Switches detail to edit in place: the mode changes, the toolbar is restyled and
                // the read-only child is replaced by the form. This replace is not added to the
                // back stack.
                tag = TAG_WASH_RECORD_EDIT;
                setupToolbar();
                WashRecordCenterModifyFragment modifyFragment = WashRecordCenterModifyFragment.newInstance(tag);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.wash_record_detail_frame_layout, modifyFragment, WashRecordCenterModifyFragment.class.getSimpleName());
                transaction.commit();
                break;
            case R.id.wash_record_add_icon:
                // With permission granted, the picker opens only outside detail mode. Without it,
                // only the request is made and no picker is shown.
                if (hasPermission()) {
                    if (!TAG_WASH_RECORD_DETAIL.equals(tag)) {
                        BottomSheetDialogUtil.create(activity, false, true, "", callback);
                    }
                }
                else {
                    requestPermission();
                }
                break;
            case R.id.wash_record_img:
                // A preview opens only while a photo is shown, that is while the add icon is
                // hidden. The flag tells the preview screen whether this is a detail view or a
                // modify view.
                if (washRecordAddImg.getVisibility() != View.VISIBLE) {
                    if (TAG_WASH_RECORD_DETAIL.equals(tag)) {
                        activity.startPreviewImg("FLAG_DETAIL", cameraUri);
                    }
                    else {
                        activity.startPreviewImg("FLAG_MODIFY", cameraUri);
                    }
                }

                break;
        }
    }

    /**
     * Wash type 1 and type 2 map to the first two labels, and any other value, including 0, maps
     * to the third. An empty store name or address shows "-". For example, amount 300 is shown as
     * "300 TWD".
     */
    private void showDetailData() {
        WashRecordCenterDetailFragment fragment = (WashRecordCenterDetailFragment) getChildFragmentManager().findFragmentByTag(WashRecordCenterDetailFragment.class.getSimpleName());
        fragment.washRecordDetailTime.setText(record.getDate());

        if (record.getWashType() == 1) {
            fragment.washRecordDetailType.setText("一般洗車");
        }
        else if (record.getWashType() == 2) {
            fragment.washRecordDetailType.setText("洗車打蠟");
        }
        else {
            fragment.washRecordDetailType.setText("精緻美容");
        }
        fragment.washRecordDetailMileageValue.setText(record.getKmS() + " Km");
        fragment.washRecordDetailStoreValue.setText(record.getStoreName()
                                                          .isEmpty() ? "-" : record.getStoreName());
        fragment.washRecordDetailAddressValue.setText(record.getStoreAddress()
                                                            .isEmpty() ? "-" : record.getStoreAddress());
        fragment.washRecordDetailAmountValue.setText(record.getAmount() + " TWD");

    }

    /**
     * Package-private accessor that returns null until the detail observer has run.
     */
    WashRecord getRecord() {
        return record;
    }

    /**
     * Only in edit mode is the file behind cameraUri deleted. In the other modes only the
     * reference is dropped. In every mode the add icon and the placeholder image come back.
     */
    void deleteImg() {
        if (tag.equals(TAG_WASH_RECORD_EDIT)) {
            if (cameraUri != null) {
                FileUtils.uriToFile(activity, cameraUri)
                         .delete();
            }
        }
        cameraUri = null;
        washRecordAddImg.setVisibility(View.VISIBLE);
        GlideApp.with(activity)
                .load(R.drawable.fix_photo_bg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(washRecordImg);
    }

    /**
     * Add and edit both go through checkWashRecord, and the mode string tells the view model which
     * operation to run.
     */
    private void addWashRecord() {
        viewModel.checkWashRecord(activity, getWashRecord(), TAG_WASH_RECORD_ADD);
    }

    private void editFixRecord() {
        viewModel.checkWashRecord(activity, getWashRecord(), TAG_WASH_RECORD_EDIT);
    }

    /**
     * The form labels are mapped back in the reverse of showDetailData: first label to 1, second
     * to 2, anything else to 3. If the form fragment is missing, a blank WashRecord is returned.
     */
    private WashRecord getWashRecord() {
        WashRecordCenterModifyFragment fragment = (WashRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(WashRecordCenterModifyFragment.class.getSimpleName());
        WashRecord rRecord = new WashRecord();
        if (fragment != null) {
            rRecord.setDate(fragment.washRecordDateValue.getText()
                                                        .toString());
            if (fragment.oldType.getText()
                                .toString()
                                .equals("一般洗車")) {
                rRecord.setWashType(1);
            }
            else if (fragment.oldType.getText()
                                     .toString()
                                     .equals("洗車打蠟")) {
                rRecord.setWashType(2);
            }
            else {
                rRecord.setWashType(3);
            }
            rRecord.setKmS(fragment.washRecordMileageEdit.getText()
                                                         .toString());
            // Integer.valueOf throws on empty or non-numeric text. checkData runs before this is
            // reached and rejects text that is empty or not an int.
            rRecord.setAmount(Integer.valueOf(fragment.washRecordAmountEdit.getText()
                                                                           .toString()));
            rRecord.setStoreAddress(fragment.washRecordAddressEdit.getText()
                                                                  .toString());
            rRecord.setStoreName(fragment.washRecordStoreEdit.getText()
                                                             .toString());
            // A new record takes its vehicle from the form's selected bike and gets id 0. An
            // edited record keeps the vid and id of the loaded record, which must not be null.
            if (tag.equals(TAG_WASH_RECORD_ADD)) {
                rRecord.setVid(fragment.getSelectedBike());
                rRecord.setId(0L);
            }
            else {
                Log.e("EDIT ID", record.getVid() + " " + record.getId());
                rRecord.setVid(record.getVid());
                rRecord.setId(record.getId());
            }
        }
        return rRecord;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 7 with result code 1 carries a Calendar under "INTENT_KEY_CALENDAR". It is
        // formatted with getDateFormat2 into the form's date field.
        if (requestCode == 7 && resultCode == 1) {
            Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
            WashRecordCenterModifyFragment fragment = (WashRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(WashRecordCenterModifyFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.setDateValue(calendarUtil.getDateFormat2(calendar.getTime()));
            }
        }
        else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            try {
                // If compression throws, a message is shown and the photo is left as it was.
                uri = viewModel.compressImg(activity, PhotoUtil.createWashRecordFile(0L));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "圖片處理失敗", Toast.LENGTH_LONG).show();
                return;
            }

            // The compressed file is shown with caching off. cameraUri keeps the file URI set when
            // the camera was launched.
            GlideApp.with(activity)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(washRecordImg);
            // Hiding the add icon is what lets a click on the image open the preview.
            washRecordAddImg.setVisibility(View.GONE);
        }
        else if (requestCode == IMG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            try {
                // The picked image is copied and compressed. On failure a message is shown and
                // cameraUri is left as it was.
                uri = viewModel.copyAndCompressImg(activity, data.getData());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "圖片處理失敗", Toast.LENGTH_LONG).show();
                return;
            }
            // After a successful copy, cameraUri points at the compressed copy, and preview and
            // deleteImg then work on that copy.
            cameraUri = uri;
            GlideApp.with(activity)
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(washRecordImg);
            washRecordAddImg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a numbered error message. For example, empty mileage and amount "abc" give "1. " plus
     * the mileage message and a newline, then "2." plus the format message. num only advances
     * after the mileage check. If any message was built, a dialog shows it and false is returned.
     * If the form fragment is missing, false is returned with no dialog.
     */
    private boolean checkData() {
        WashRecordCenterModifyFragment fragment = (WashRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(WashRecordCenterModifyFragment.class.getSimpleName());
        if (fragment != null) {
            String str = "";
            int num = 1;
            if (fragment.washRecordMileageEdit.getText()
                                              .toString()
                                              .isEmpty()) {
                str += num + ". " + "目前里程欄位為必填" + "\n";
                num++;
            }
            if (fragment.washRecordAmountEdit.getText()
                                             .toString()
                                             .isEmpty()) {
                str += num + "." + "總價欄位為必填";
            }
            else if (!isInt(fragment.washRecordAmountEdit.getText()
                                                         .toString())) {
                str += num + "." + "總價欄位格式錯誤";
            }
            if (str.isEmpty()) {
                return true;
            }

            activity.createErrDialog("輸入錯誤", str);
        }
        return false;
    }

    /**
     * parseInt accepts an optional sign and decimal digits only. Empty text, decimals such as
     * "12.5" and values outside the int range such as "3000000000" return false.
     */
    private boolean isInt(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        // The temporary wash photo is deleted while the views are still bound, and ButterKnife
        // unbinds after the superclass has torn down the view.
        PhotoUtil.deleteTempWashRecordImg();
        super.onDestroyView();
        unbinder.unbind();
    }
}
