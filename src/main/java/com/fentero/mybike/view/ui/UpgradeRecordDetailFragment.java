/*
 * Shows, creates or edits one upgrade record with its list of upgrade items and an optional photo,
 * choosing add, detail or edit mode from the tag argument. setupToolbar and initView branch on
 * that mode, and the toolbar edit button switches detail mode to edit mode in place. The record's
 * main fields live in a child fragment placed in the frame layout, which this fragment finds by
 * class-name tag to read or fill. The details list backs the adapter, and every add, delete or
 * edit refreshes it with replaceData. Saving and deleting go through the view model, whose success
 * status pops this screen off the activity's back stack.
 */
package com.fentero.mybike.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.fentero.mybike.models.UpgradeRecordWithDetail;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.utils.BottomSheetDialogUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.view.adapter.UpgradeRecordDetailAdapter;
import com.fentero.mybike.viewmodel.UpgradeRecordDetailViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ui dealing with upgrade record detail
 */
public class UpgradeRecordDetailFragment extends BaseFragment {

    /**
     * Mode values. Each newInstance factory stores one, and setupToolbar, initView, onClick and
     * the callbacks compare the current tag against them.
     */
    static final String TAG_UPGRADE_RECORD_ADD = "upgrade_add";
    static final String TAG_UPGRADE_RECORD_DETAIL = "upgrade_detail";
    static final String TAG_UPGRADE_RECORD_EDIT = "upgrade_edit";

    /**
     * Argument keys read back in onCreate.
     */
    private static final String KEY_TAG = "KEY_TAG";
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_POSITION = "KEY_POSITION";
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private static final int IMG_REQUEST_CODE = 20;
    private static final int CAMERA_REQUEST_CODE = 19;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_cancel_btn)
    ImageView toolbarCancelBtn;
    @BindView(R.id.toolbar_check_btn)
    ImageButton toolbarCheckBtn;
    @BindView(R.id.toolbar_edit_btn)
    TextView toolbarEditBtn;
    @BindView(R.id.toolbar_del_btn)
    ImageView toolbarDelBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.upgrade_record_detail_frame_layout)
    FrameLayout upgradeRecordDetailFrameLayout;
    @BindView(R.id.upgrade_record_detail_rcv)
    RecyclerView upgradeRecordDetailRcv;
    @BindView(R.id.upgrade_record_img)
    ImageView upgradeRecordImg;
    @BindView(R.id.upgrade_record_add_icon)
    ImageView upgradeRecordAddImg;
    /**
     * These colours are injected at bind time. yellow is the add-mode background, black is the
     * detail-mode toolbar and frame, and white is the detail-mode title text.
     */
    @BindColor(R.color.colorYellow)
    int yellow;
    @BindColor(R.color.colorBlack25)
    int black;
    @BindColor(R.color.colorGrayEF)
    int white;
    @BindString(R.string.lab_upgrade_record_detail)
    String detail_title;
    @BindString(R.string.lab_upgrade_record_edit)
    String edit_title;
    @BindString(R.string.lab_new_upgrade_record)
    String new_title;
    @BindString(R.string.lab_check_network_status)
    String network_status;

    /**
     * Backs the adapter. It is replaced by the loaded list in detail mode and changed in place by
     * addUpgradeDetail and by the delete and edit callbacks.
     */
    private List<UpgradeDetail> details = new ArrayList<>();
    /**
     * Filled by a background task started in setupViewModel, so it stays empty until that task has
     * run.
     */
    public List<CommonStore> commonStores = new ArrayList<>();
    private MainActivity activity;
    private UpgradeRecordDetailAdapter adapter;
    private UpgradeRecord record;
    Unbinder unbinder;
    private UpgradeRecordDetailViewModel viewModel;
    /**
     * Current mode. It starts as "" and is taken from the arguments in onCreate, and the edit
     * button switches it to TAG_UPGRADE_RECORD_EDIT.
     */
    private String tag = "";
    /**
     * Record id from the arguments. It is 0 when the factory did not set it, and it is used to
     * load the record and to look up its stored photo.
     */
    private long id;
    /**
     * Adapter position of the last clicked item. The delete and edit bottom-sheet callbacks act on
     * this position.
     */
    private int selectedItemPos = 0;
    /**
     * Photo shown for the record: the stored image, the camera target, or the compressed gallery
     * copy. null means no photo, and then the edit button and deleteImg show the add icon.
     */
    private Uri cameraUri = null;
    /**
     * -1 means no position was passed. Any other value makes setAdapterLongClick open the add-item
     * flow for that position.
     */
    private int position = -1;
    private UpgradeRecordWithDetail recordDetail;

    /**
     * show Upgrade record detail
     *
     * @param tag represent this size is update or insert
     */
    public static UpgradeRecordDetailFragment newInstance(String tag) {

        // All three factories put KEY_TAG, so onCreate always finds a mode.
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        UpgradeRecordDetailFragment fragment = new UpgradeRecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A passed position makes setAdapterLongClick call startAddFixItemByPosition when the list is
     * set up outside detail mode.
     */
    public static UpgradeRecordDetailFragment newInstance(String tag, int position) {

        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putInt(KEY_POSITION, position);
        UpgradeRecordDetailFragment fragment = new UpgradeRecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param tag represent this size is update or insert
     * @param id  if this size need to update, need this id
     */
    public static UpgradeRecordDetailFragment newInstance(String tag, long id) {

        // Used for detail mode, where the id selects the record to load and its photo.
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putLong(KEY_ID, id);
        UpgradeRecordDetailFragment fragment = new UpgradeRecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong falls back to 0 and getInt falls back to -1 when the factory did not put
            // those keys.
            tag = bundle.getString(KEY_TAG);
            id = bundle.getLong(KEY_ID);
            position = bundle.getInt(KEY_POSITION, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_upgrade_record_detail, container, false);
        // Binding must come first, because setupToolbar, setupViewModel and initView all use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        ViewCompat.setNestedScrollingEnabled(upgradeRecordDetailRcv, false);
        setupToolbar();
        // The observers registered here use activity and adapter, which initView assigns
        // afterwards. This order works only because the LiveData observers are not called before
        // the view lifecycle starts.
        setupViewModel();
        initView();
        return view;
    }

    /**
     * In add mode the toolbar is yellow with a cancel icon and only the check button. In detail
     * mode it is black with a back arrow and only the edit button. Edit mode changes only the
     * title, the check icon and the button visibility, and keeps the colours already set.
     */
    private void setupToolbar() {

        if (TAG_UPGRADE_RECORD_ADD.equals(tag)) {

            toolbarTitle.setText(new_title);
            toolbarTitle.setTextColor(black);
            Glide.with(UpgradeRecordDetailFragment.this).load(R.drawable.ic_cancel_black).into(toolbarCancelBtn);
            toolbar.setBackgroundColor(yellow);
            toolbarEditBtn.setVisibility(View.GONE);
            toolbarCheckBtn.setVisibility(View.VISIBLE);
            toolbarDelBtn.setVisibility(View.GONE);

        } else if (TAG_UPGRADE_RECORD_DETAIL.equals(tag)) {

            toolbarTitle.setText(detail_title);
            toolbarTitle.setTextColor(white);
            Glide.with(UpgradeRecordDetailFragment.this).load(R.drawable.ic_arrow_left).into(toolbarCancelBtn);
            toolbar.setBackgroundColor(black);
            toolbarEditBtn.setVisibility(View.VISIBLE);
            toolbarCheckBtn.setVisibility(View.GONE);
            toolbarDelBtn.setVisibility(View.GONE);

        } else if (TAG_UPGRADE_RECORD_EDIT.equals(tag)) {

            toolbarTitle.setText(edit_title);
            toolbarCheckBtn.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_check_white));
            toolbarCheckBtn.setVisibility(View.VISIBLE);
            toolbarDelBtn.setVisibility(View.VISIBLE);
            toolbarEditBtn.setVisibility(View.GONE);
        }
    }

    private void setupViewModel() {

        // The view model is scoped to this fragment and built by the injected factory.
        viewModel = ViewModelProviders.of(UpgradeRecordDetailFragment.this, Injection.provideViewModelFactory(mActivity)).get(UpgradeRecordDetailViewModel.class);
        // Only a true status acts: it refreshes the selected vehicle, closes the loading dialog,
        // may open the store-rating dialog, and leaves the screen. false is ignored.
        viewModel.getApiStatus().observe(getViewLifecycleOwner(), isSuccess -> {
            if (isSuccess) {
                activity.reGetSelectedVehicle();
                dismissLoadingDialog();
                if(!sp.isShowScore()){
                    activity.createPlayStoreDialog();
                }
                activity.getSupportFragmentManager().popBackStack();
            }
        });

        // A loaded record replaces record and details, refreshes the list and fills the detail
        // child.
        viewModel.getRecordDetail().observe(getViewLifecycleOwner(), data -> {
            recordDetail = data;
            record = recordDetail.record;
            details = recordDetail.details;
            adapter.replaceData(details);
            showDetailData();
            // The photo area changes only when a stored image exists for this id. If none exists,
            // the add icon and the image are left as they are.
            if (PhotoUtil.isUpgradeRecordImgExist(id)) {
                cameraUri = PhotoUtil.getUpgradeRecordImgUrl(id);
                upgradeRecordAddImg.setVisibility(View.GONE);
                if (cameraUri != null) {
                    GlideApp.with(UpgradeRecordDetailFragment.this).load(cameraUri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(upgradeRecordImg);
                } else {
                    GlideApp.with(UpgradeRecordDetailFragment.this).load(R.drawable.ic_photo_bg).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(upgradeRecordImg);
                }
            }
        });
        // The emitted value carries both the show flag and the text for the loading dialog.
        viewModel.getShowLoading().observe(getViewLifecycleOwner(), isShow -> {
            if (isShow.isShow()) {
                showLoadingDialog(isShow.getContent());
            } else {
                dismissLoadingDialog();
            }
        });
        // The DAO query runs on a single worker thread so it stays off the main thread. shutdown
        // still lets the queued task finish, then releases the thread.
        ExecutorService storeExecutor = Executors.newSingleThreadExecutor();
        storeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                commonStores = viewModel.getCommonStoreDao();
            }
        });
        storeExecutor.shutdown();
    }

    private void initView() {

        // The cast assumes the host is MainActivity. Many later calls go through this reference.
        activity = (MainActivity) mActivity;
        // Add mode puts the editable child fragment in the frame. The transaction goes on the
        // child back stack, and the child is found later by its class-name tag.
        if (TAG_UPGRADE_RECORD_ADD.equals(tag)) {
            upgradeRecordDetailFrameLayout.setBackgroundColor(yellow);
            UpgradeRecordCenterModifyFragment fragment = UpgradeRecordCenterModifyFragment.newInstance(tag);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.upgrade_record_detail_frame_layout, fragment, UpgradeRecordCenterModifyFragment.class.getSimpleName());
            transaction.commit();
        } else if (TAG_UPGRADE_RECORD_DETAIL.equals(tag)) {
            upgradeRecordDetailFrameLayout.setBackgroundColor(black);
            UpgradeRecordCenterDetailFragment fragment = UpgradeRecordCenterDetailFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.upgrade_record_detail_frame_layout, fragment, UpgradeRecordCenterDetailFragment.class.getSimpleName());
            transaction.commit();
            viewModel.getRecordDetail(id);
        }
        // The adapter wraps the same details list instance, and replaceData is called on it after
        // every change.
        adapter = new UpgradeRecordDetailAdapter(details, activity);
        upgradeRecordDetailRcv.setHasFixedSize(true);
        upgradeRecordDetailRcv.setLayoutManager(new LinearLayoutManager(activity));
        upgradeRecordDetailRcv.setAdapter(adapter);
        adapter.setHeaderView(createHeaderView());
        // Outside detail mode items can be clicked and a footer offers adding. Detail mode instead
        // shows an empty message, with the header and footer kept next to it.
        if (!TAG_UPGRADE_RECORD_DETAIL.equals(tag)) {
            setAdapterLongClick();
        } else {
            adapter.setHeaderFooterEmpty(true, true);
            adapter.setEmptyView(createEmptyView());
        }
    }

    /**
     * Adds the footer and a plain item-click listener. The listener opens a bottom sheet and
     * records the clicked index for itemCallback and editDetailCallback.
     */
    private void setAdapterLongClick() {

        adapter.setFooterView(createFooterView());
        // The lambda's position parameter shadows the field of the same name. The index is stored
        // before the user picks an action, and the sheet's callback reads it only after that pick.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BottomSheetDialogUtil.create(activity, true, false, "刪除項目", itemCallback);
            selectedItemPos = position;
        });

        // When a position was passed in, the add-item flow opens at once and focus is cleared in
        // the editable child. This runs on each call, from initView and again from the edit
        // button.
        if (adapter != null && position != -1) {
            activity.startAddFixItemByPosition(position);
            UpgradeRecordCenterModifyFragment fragment = (UpgradeRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterModifyFragment.class.getSimpleName());
            if (fragment != null) { fragment.clearFocus(); } }
    }

    private View createHeaderView() {

        // The header is inflated with the list as parent only for layout params. It is not
        // attached, because the adapter places it.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_detail_header, upgradeRecordDetailRcv, false);
        TextView headerTitle = headerView.findViewById(R.id.detail_header_title);
        headerTitle.setText("升級明細");
        TextView headerItemTitle = headerView.findViewById(R.id.detail_header_item);
        headerItemTitle.setText("升級項目");
        return headerView;
    }

    private View createFooterView() {

        View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_detail_footer, upgradeRecordDetailRcv, false);
        Button addBtn = footerView.findViewById(R.id.detail_footer_add_btn);
        addBtn.setText("+ 新增升級項目");
        // Opens the upgrade equipment picker and clears focus in the editable child before
        // leaving.
        addBtn.setOnClickListener(view -> {
            // go to add Upgrade
            activity.startEquipment("TYPE_UPGRADE");
            UpgradeRecordCenterModifyFragment fragment = (UpgradeRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterModifyFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.clearFocus();
            }
        });
        return footerView;
    }

    private View createEmptyView() {

        TextView textView = new TextView(activity);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.colorGray82));
        textView.setText("沒有維修明細");
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are in pixels, not dp.
        params.setMargins(0, 100, 0, 86);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * One handler for every bound toolbar button and the photo views, dispatched by view id.
     */
    @OnClick({R.id.toolbar_cancel_btn, R.id.toolbar_check_btn, R.id.upgrade_record_add_icon, R.id.upgrade_record_img, R.id.toolbar_edit_btn, R.id.toolbar_del_btn})
    protected void onClick(View view) {

        switch (view.getId()) {

            case R.id.toolbar_cancel_btn:
                // Pops the activity's back stack, so this fragment closes without saving.
                activity.getSupportFragmentManager().popBackStack();
                break;

            case R.id.toolbar_check_btn:
                // Validation runs before the network check. In detail mode the check button is
                // hidden, so neither branch runs there.
                if (checkData()) {
                    if (!ba.checkNetworkStatus()) {
                        Toast.makeText(activity, network_status, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TAG_UPGRADE_RECORD_ADD.equals(tag)) {

                        addUpgradeRecord();
                    } else if (TAG_UPGRADE_RECORD_EDIT.equals(tag)) {

                        editUpgradeRecord();
                    }
                }
                break;

            case R.id.toolbar_del_btn:
                if(!ba.checkNetworkStatus()){
                    Toast.makeText(activity, network_status, Toast.LENGTH_LONG).show();
                    return;
                }
                // Deletes the loaded record. Success comes back through the api status observer,
                // which closes the screen.
                viewModel.deleteRecord(activity, record);
                break;

            case R.id.upgrade_record_img:
                // The preview opens only when a photo is shown, that is when the add icon is
                // hidden. The flag tells the preview whether the record is read-only or being
                // modified.
                if (upgradeRecordAddImg.getVisibility() != View.VISIBLE) {
                    if (TAG_UPGRADE_RECORD_DETAIL.equals(tag)) {
                        activity.startPreviewImg("FLAG_DETAIL", cameraUri);
                    } else {
                        activity.startPreviewImg("FLAG_MODIFY", cameraUri);
                    }
                }
                break;

            case R.id.toolbar_edit_btn:
                // Switches to edit mode in place. The editable child replaces the detail child
                // without a back-stack entry, and the footer and click listener are enabled.
                tag = TAG_UPGRADE_RECORD_EDIT;
                setupToolbar();
                // go to edit fragment
                UpgradeRecordCenterModifyFragment fragment = UpgradeRecordCenterModifyFragment.newInstance(tag);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.upgrade_record_detail_frame_layout, fragment, UpgradeRecordCenterModifyFragment.class.getSimpleName());
                transaction.commit();
                setAdapterLongClick();
                // The adapter is set on the list again after setAdapterLongClick has added the
                // footer and listener.
                upgradeRecordDetailRcv.setAdapter(adapter);
                if (cameraUri == null) {
                    upgradeRecordAddImg.setVisibility(View.VISIBLE);
                }
                break;


            case R.id.upgrade_record_add_icon:
                // Without permission only the request is made, so the user must tap again after
                // granting it. In detail mode the sheet does not open.
                if (hasPermission()) {
                    if (!TAG_UPGRADE_RECORD_DETAIL.equals(tag)) {
                        BottomSheetDialogUtil.create(activity, false, true, "", callback);
                    }
                } else {
                    requestPermission();
                }
                break;
        }
    }

    private void showDetailData() {

        // Relies on the read-only child that initView adds in detail mode.
        UpgradeRecordCenterDetailFragment fragment = (UpgradeRecordCenterDetailFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterDetailFragment.class.getSimpleName());
        fragment.upgradeRecordDetailTime.setText(record.getDate());
        fragment.upgradeRecordDetailType.setText(record.getType());
        fragment.upgradeRecordDetailMileageValue.setText(record.getMileage() + " Km");
        // An empty store or address is shown as "-".
        fragment.upgradeRecordDetailStoreValue.setText(record.getStore().isEmpty() ? "-" : record.getStore());
        fragment.upgradeRecordDetailAddressValue.setText(record.getAddress().isEmpty() ? "-" : record.getAddress());
        fragment.upgradeRecordDetailAmountValue.setText(record.getAmount() + " TWD");
        StringBuilder items = new StringBuilder();
        // Joins the items with " / " and then drops the trailing separator. For items A and B the
        // builder holds "A / B / " (8 chars), and substring(0, 5) gives "A / B". With no items the
        // text is "".
        for (UpgradeDetail detail : details) {
            items.append(detail.getItem()).append(" / ");
        }
        fragment.upgradeRecordDetailItemValue.setText(items.length() > 3 ? items.substring(0, items.length() - 3) : "");

    }

    /**
     * Appends a new item and refreshes the list. The total amount in the child is recalculated
     * only in add mode; in edit mode that field is left alone.
     */
    void addUpgradeDetail(String item, String qty, int option, String amount, String note) {

        UpgradeDetail data = new UpgradeDetail(item, qty, option, amount, note);
        details.add(data);
        adapter.replaceData(details);
        if (tag.equals(TAG_UPGRADE_RECORD_ADD)) {
            UpgradeRecordCenterModifyFragment fragment = (UpgradeRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterModifyFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.setTotalAmount(viewModel.sumDetailAmount(details));
            }
        }
    }

    /**
     * callback to click action in bottom sheet dialog
     */
    private BottomSheetDialogUtil.ClickCallback callback = action -> {

        // The camera path creates the target file first. From Android N on it passes a
        // FileProvider content URI with write permission, and below N a plain file URI. cameraUri
        // keeps that target while the camera runs.
        if (action.equals("TAG_CAMERA")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = PhotoUtil.createUpgradeRecordFile(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraUri = FileProvider.getUriForFile(activity, "com.fentero.mybike.file_provider", file);
            } else {
                cameraUri = Uri.fromFile(file);
            }
            Log.e("cameraUri", cameraUri + "");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);

        } else if (action.equals("TAG_GALLERY")) {
            // The gallery path asks for openable images through a chooser. The result arrives
            // under IMG_REQUEST_CODE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMG_REQUEST_CODE);
        }
    };

    /**
     * Acts on the item at selectedItemPos. Delete removes it and, in add mode, recalculates the
     * total in the child.
     */
    private BottomSheetDialogUtil.ClickCallback itemCallback = action -> {
        if (action.equals("TAG_DEL")) {
            details.remove(selectedItemPos);
            adapter.replaceData(details);
            if (tag.equals(TAG_UPGRADE_RECORD_ADD)) {
                UpgradeRecordCenterModifyFragment fragment = (UpgradeRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterModifyFragment.class.getSimpleName());
                if (fragment != null) {
                    fragment.setTotalAmount(viewModel.sumDetailAmount(details));
                }
            }
        } else if(action.equals("TAG_EDIT")){
            // Edit opens the item dialog only when no dialog with that tag is found, so repeated
            // taps do not stack dialogs. It is prefilled with the item's current values.
            if (getFragmentManager().findFragmentByTag(AddFixItemDialog.class.getSimpleName()) == null) {
                UpgradeDetail detail = adapter.getItem(selectedItemPos);
                AddFixItemDialog editDialog = AddFixItemDialog.newInstance(detail.getItem(), detail.getQty(), detail.getOption(), detail.getAmount(), detail.getNote(), -1);
                editDialog.setCallback(this.editDetailCallback);
                editDialog.show(activity.getSupportFragmentManager(), AddFixItemDialog.class.getSimpleName());
            }
        }
    };

    /**
     * Empty quantity or amount shows a toast and keeps the dialog open. Otherwise the stored item
     * is updated in place with qty, amount, option and note, but not its name.
     */
    private AddFixItemDialog.ConfirmCallback editDetailCallback = (dialog, item, qty, option, amount, note) -> {
        if (qty.isEmpty()) {
            Toast.makeText(mActivity, "請輸入數量", Toast.LENGTH_SHORT).show();
        } else if (amount.isEmpty()) {
            Toast.makeText(mActivity, "請輸入金額", Toast.LENGTH_SHORT).show();
        } else {
            UpgradeDetail detail = details.get(selectedItemPos);
            detail.setQty(qty);
            detail.setAmount(amount);
            detail.setOption(option);
            detail.setNote(note);
            adapter.replaceData(details);
            dialog.dismiss();
            if (tag.equals(TAG_UPGRADE_RECORD_ADD)) {
                UpgradeRecordCenterModifyFragment fragment = (UpgradeRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterModifyFragment.class.getSimpleName());
                if (fragment != null) { fragment.setTotalAmount(viewModel.sumDetailAmount(details)); } } } };

    /**
     * The loaded record. It stays null until the record arrives, so in add mode it stays null.
     */
    UpgradeRecord getRecord() {

        return record;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this fragment's data.
     */
    List<UpgradeDetail> getUpgradeDetails() {
        return details;
    }

    /**
     * The photo file is deleted only in edit mode. In every mode the reference is cleared and the
     * placeholder and add icon come back.
     */
    void deleteImg() {
        if (tag.equals(TAG_UPGRADE_RECORD_EDIT) && cameraUri != null) {
            FileUtils.uriToFile(activity, cameraUri).delete();
        }
        cameraUri = null;
        upgradeRecordAddImg.setVisibility(View.VISIBLE);
        GlideApp.with(activity).load(R.drawable.fix_photo_bg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(upgradeRecordImg);
    }

    private void addUpgradeRecord() {

        // Sends the fields built from the child and the adapter's items to the view model. Success
        // comes back through the api status observer.
        viewModel.checkUpgradeRecord(activity, getUpgradeRecord(), adapter.getData(), TAG_UPGRADE_RECORD_ADD);
    }

    private void editUpgradeRecord() {

        viewModel.checkUpgradeRecord(activity, getUpgradeRecord(), adapter.getData(), TAG_UPGRADE_RECORD_EDIT);
    }

    /**
     * Builds a new record from the editable child's fields with a fixed type string. Add mode
     * takes the vehicle from the child's selection, while edit copies the vehicle and id from the
     * loaded record. Without the child an empty record is returned.
     */
    private UpgradeRecord getUpgradeRecord() {
        UpgradeRecordCenterModifyFragment fragment = (UpgradeRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterModifyFragment.class.getSimpleName());
        UpgradeRecord uRecord = new UpgradeRecord();
        if (fragment != null) {
            // set UpgradeRecord
            uRecord.setDate(fragment.upgradeRecordDateValue.getText().toString());
            uRecord.setType("升級");
            uRecord.setMileage(fragment.upgradeRecordMileageEdit.getText().toString());
            uRecord.setAmount(fragment.upgradeRecordAmountEdit.getText().toString());
            uRecord.setStore(fragment.upgradeRecordStoreEdit.getText().toString());
            uRecord.setAddress(fragment.upgradeRecordAddress.getText().toString());
            // if upgradeRecord is add
            if (tag.equals(TAG_UPGRADE_RECORD_ADD)) {

                uRecord.setVid(fragment.getSelectedBike());
                // if upgradeRecord is edit
            } else {
                uRecord.setVid(record.getVid());
                uRecord.setId(record.getId());
            }
        }
        return uRecord;
    }

    /**
     * handles the picked date and the image from camera or gallery
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 7 and result code 1 carries a Calendar. Its formatted date is
        // written into the editable child.
        if (requestCode == 7 && resultCode == 1) {

            Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
            UpgradeRecordCenterModifyFragment fragment = (UpgradeRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterModifyFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.setDateValue(calendarUtil.getDateFormat2(calendar.getTime()));
            }

        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // cameraUri keeps the capture URI set before launch. Only the displayed image comes
            // from the compressed result. If compression throws, cameraUri is cleared and the add
            // icon is shown again.
            Uri uri = null;
            try {
                uri = viewModel.compressImg(activity, PhotoUtil.createUpgradeRecordFile(0));
            } catch (Exception e) {
                e.printStackTrace();
                cameraUri = null;
                upgradeRecordAddImg.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "圖片處理失敗", Toast.LENGTH_SHORT).show();
                return;
            }
            GlideApp.with(activity).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(upgradeRecordImg);
            upgradeRecordAddImg.setVisibility(View.GONE);

        } else if (requestCode == IMG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // Cleared first, so a failed copy leaves no stale photo behind. On success cameraUri
            // points at the compressed copy.
            cameraUri = null;
            try {
                cameraUri = viewModel.copyAndCompressImg(activity, data.getData());
            } catch (Exception e) {
                e.printStackTrace();
                upgradeRecordAddImg.setVisibility(View.VISIBLE);
                Toast.makeText(activity, "圖片處理失敗", Toast.LENGTH_SHORT).show();
                return;
            }
            GlideApp.with(activity).load(cameraUri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(upgradeRecordImg);
            upgradeRecordAddImg.setVisibility(View.GONE);
        }
    }

    /**
     * Checks that the mileage and amount fields in the editable child are filled. Each missing
     * field adds a numbered line, so two missing fields give "1. …" and "2. …" in one error
     * dialog.
     */
    private boolean checkData() {

        UpgradeRecordCenterModifyFragment fragment = (UpgradeRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(UpgradeRecordCenterModifyFragment.class.getSimpleName());
        int count = 1;
        String title = "";
        if (fragment != null) {
            if (fragment.upgradeRecordMileageEdit.getText().toString().isEmpty()) {
                title += "" + count++ + ". 目前里程欄位為必填\n";
            }
            if (fragment.upgradeRecordAmountEdit.getText().toString().isEmpty()) {
                title += "" + count++ + ".總價欄位為必填";
            }
            if (title.isEmpty()) {
                return true;
            } else {
                activity.createErrDialog("輸入錯誤", title);
            }
        }
        // Reached when a field is missing or when the editable child is absent. In the second case
        // no message is shown.
        return false;
    }


    @Override
    public void onDestroyView() {
        // Temporary upgrade images are removed before the view is torn down. Unbinding comes last,
        // after the base class.
        PhotoUtil.deleteTempUpgradeRecordImg();
        super.onDestroyView();
        unbinder.unbind();
    }
}
