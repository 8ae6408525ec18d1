/*
 * Shows one repair record in one of three modes chosen by the tag argument: adding a new record,
 * viewing a stored one, or editing it. The mode decides which child fragment fills the frame
 * layout and whether the line-item list below it can be changed. View mode asks the view model for
 * the record by id. The observed result fills record, details, the child fields and the saved
 * photo. Add, edit and delete all build a record from the child's fields plus the adapter's items
 * and pass it to viewModel.checkFixRecord. When the observed API status turns true, the screen
 * refreshes the vehicle and leaves. onCreate must read the arguments before onCreateView, and
 * setupViewModel must run before initView, because initView already calls the view model.
 */
package com.fentero.mybike.view.ui;

import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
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
import com.fentero.mybike.models.FixRecordWithDetail;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.utils.BottomSheetDialogUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.view.adapter.FixRecordDetailAdapter;
import com.fentero.mybike.viewmodel.FixRecordDetailViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixRecordDetailFragment extends BaseFragment {


    /**
     * Set in initView by casting mActivity, so it is null until then; observers and click handlers
     * only use it after that point.
     */
    private MainActivity activity;

    /**
     * The working list of line items: swapped whole by the record observer, then changed in place
     * by addFixDetail and the delete and edit callbacks, each of which ends by calling
     * adapter.replaceData(details).
     */
    private List<FixDetail> details = new ArrayList<>();

    /**
     * Filled from a background thread started in setupViewModel, so it stays empty until that task
     * has finished.
     */
    public List<CommonStore> commonStores = new ArrayList<>();

    @BindView(R.id.fix_record_add_icon)
    ImageView fixRecordAddImg;

    @BindView(R.id.fix_record_img)
    ImageView fixRecordImg;

    @BindView(R.id.fix_record_detail_frame_layout)
    FrameLayout fixRecordDetailFrameLayout;

    @BindView(R.id.fix_record_detail_rcv)
    RecyclerView fixRecordDetailRcv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_check_btn)
    ImageButton toolbarCheckBtn;

    @BindView(R.id.toolbar_cancel_btn)
    ImageView toolbarCancelBtn;

    @BindView(R.id.toolbar_del_btn)
    ImageView toolbarDelBtn;

    @BindView(R.id.toolbar_edit_btn)
    TextView toolbarEditBtn;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindString(R.string.lab_new_fix_record)
    String new_title;

    @BindString(R.string.lab_fix_record_edit)
    String edit_title;

    @BindString(R.string.lab_fix_record_detail)
    String detail_title;

    @BindString(R.string.lab_check_network_status)
    String network_status;

    @BindColor(R.color.colorYellow)
    int yellow;

    /**
     * Despite its name, this holds colorGrayEF, and setupToolbar uses it as the title colour in
     * view mode.
     */
    @BindColor(R.color.colorGrayEF)
    int white;

    @BindColor(R.color.colorBlack25)
    int black;

    private static final int CAMERA_REQUEST_CODE = 19;   //拍照
    private static final int IMG_REQUEST_CODE = 20;   //讀取相簿

    Unbinder unbinder;
    /**
     * Current screen mode; empty if no arguments were given, and switched from view to edit by the
     * edit button.
     */
    private String tag = "";

    private static final String KEY_TAG = "KEY_TAG";
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_POSITION = "KEY_POSITION";
    static final String TAG_FIX_RECORD_DETAIL = "fix_detail";
    static final String TAG_FIX_RECORD_ADD = "fix_add";
    static final String TAG_FIX_RECORD_EDIT = "fix_edit";
    /**
     * Passed only as a flag to checkFixRecord when deleting; it never becomes the value of tag.
     */
    static final String TAG_FIX_RECORD_DELETE = "fix_delete";

    /**
     * Index into details of the last clicked list item, read later by itemCallback and
     * editDetailCallback.
     */
    private int selectedItemPos = 0;
    private FixRecordDetailAdapter adapter;
    /**
     * Uri of the photo currently shown; null means no photo is attached.
     */
    private Uri cameraUri = null;
    private FixRecordDetailViewModel viewModel;
    /**
     * -1 means no position argument; any other value makes setAdapterLongClick open the equipment
     * screen at that position.
     */
    private int position = -1;
    /**
     * Bundle.getLong returns 0 when KEY_ID is absent, so the add and position factories leave this
     * at 0.
     */
    private long id;
    /**
     * Set only by the record observer, so it stays null in add mode; getFixRecord and the delete
     * button rely on it outside add mode.
     */
    private FixRecord record;
    private FixRecordWithDetail recordDetail;

    public FixRecordDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that passes only the mode; position then reads back as -1 and id as 0.
     */
    public static FixRecordDetailFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, tag);
        FixRecordDetailFragment fragment = new FixRecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory that also passes a list position, which setAdapterLongClick uses to open the
     * equipment screen at once.
     */
    public static FixRecordDetailFragment newInstance(String tag, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, tag);
        bundle.putInt(KEY_POSITION, position);
        FixRecordDetailFragment fragment = new FixRecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory that also passes the record id used to load the record and find its photo.
     */
    public static FixRecordDetailFragment newInstance(String tag, long id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, tag);
        bundle.putLong(KEY_ID, id);
        FixRecordDetailFragment fragment = new FixRecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            tag = bundle.getString(KEY_TAG);
            // The defaults matter: a missing id gives 0, and a missing position gives -1, which is
            // the "not set" value checked in setAdapterLongClick.
            id = bundle.getLong(KEY_ID);
            position = bundle.getInt(KEY_POSITION,-1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fix_record_detail,container,false);
        unbinder = ButterKnife.bind(this,view);
        // Nested scrolling is turned off on the list so it does not join a parent's nested scroll.
        ViewCompat.setNestedScrollingEnabled(fixRecordDetailRcv,false);
        setupToolbar();
        setupViewModel();
        initView();
        return view;
    }

    /**
     * Sets the toolbar for the current tag and is called again after the edit button switches the
     * mode. The edit branch changes only the title, check icon and button visibility, so it keeps
     * whatever colours and cancel icon the toolbar already had; after the edit button those are
     * the view-mode ones.
     */
    private void setupToolbar() {
        if (TAG_FIX_RECORD_ADD.equals(tag)){
            toolbarTitle.setText(new_title);
            toolbarTitle.setTextColor(black);
            Glide.with(this).load(R.drawable.ic_cancel_black).into(toolbarCancelBtn);
            toolbar.setBackgroundColor(yellow);
            toolbarEditBtn.setVisibility(View.GONE);
            toolbarCheckBtn.setVisibility(View.VISIBLE);
            toolbarDelBtn.setVisibility(View.GONE);

        }else if (TAG_FIX_RECORD_DETAIL.equals(tag)){
            toolbarTitle.setText(detail_title);
            toolbarTitle.setTextColor(white);
            Glide.with(this).load(R.drawable.ic_arrow_left).into(toolbarCancelBtn);
            toolbar.setBackgroundColor(black);
            toolbarEditBtn.setVisibility(View.VISIBLE);
            toolbarCheckBtn.setVisibility(View.GONE);
            toolbarDelBtn.setVisibility(View.GONE);

        }else if(TAG_FIX_RECORD_EDIT.equals(tag)){
            toolbarTitle.setText(edit_title);
            toolbarCheckBtn.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.ic_check_white));
            toolbarCheckBtn.setVisibility(View.VISIBLE);
            toolbarDelBtn.setVisibility(View.VISIBLE);
            toolbarEditBtn.setVisibility(View.GONE);
        }
    }

    private void setupViewModel() {
        ViewModelProvider.Factory factory =  Injection.provideViewModelFactory(mActivity);
        viewModel = ViewModelProviders.of(this,factory).get(FixRecordDetailViewModel.class);
        // Only a true status is handled: refresh the vehicle, close the loading dialog, offer the
        // store rating dialog unless sp.isShowScore() says it was shown, then pop this screen. A
        // false status does nothing here.
        viewModel.getApiStatus().observe(getViewLifecycleOwner(),status ->{
            if (status){
                activity.reGetSelectedVehicle();
                dismissLoadingDialog();
                if (!sp.isShowScore()){
                    activity.createPlayStoreDialog();
                }
                activity.getSupportFragmentManager().popBackStack();
            }
        });

        // Replaces record and details with the loaded values, refreshes the list and the child
        // fields, then shows the photo stored under this id if one exists. The add icon is hidden
        // once a stored photo is found, even if its Uri comes back null and the placeholder is
        // drawn instead.
        viewModel.getRecordDetail().observe(getViewLifecycleOwner(),recordDetailWithDetail ->{
            recordDetail = recordDetailWithDetail;
            record = recordDetailWithDetail.record;
            details = recordDetailWithDetail.details;
            adapter.replaceData(details);
            showDetailData();
            if (PhotoUtil.isFixRecordImgExist(id)){
                cameraUri = PhotoUtil.getFixRecordImgUrl(id);
                fixRecordAddImg.setVisibility(View.GONE);
                if (cameraUri != null) {
                    GlideApp.with(this).load(cameraUri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(fixRecordImg);
                } else {
                    GlideApp.with(this).load(R.drawable.ic_photo_bg).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(fixRecordImg);
                }
            }
        });

        viewModel.getShowLoading().observe(getViewLifecycleOwner(),showLoading->{
            if (showLoading.isShow()){
                showLoadingDialog(showLoading.getContent());
            }else {
                dismissLoadingDialog();
            }
        });

        // A one-off single-thread executor; shutdown lets the already queued task finish and then
        // lets the thread end.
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
     * Adds the child fragment for the mode under its class simple name, which is the tag every
     * later findFragmentByTag uses. Add mode gets the modify fragment. View mode gets the detail
     * fragment and asks for the record. An initial edit tag adds no child. The list then always
     * gets a header; non-view modes also get a footer and item clicks, and view mode gets an empty
     * view instead.
     */
    private void initView() {
        activity = (MainActivity)mActivity;
        if (TAG_FIX_RECORD_ADD.equals(tag)){
            fixRecordDetailFrameLayout.setBackgroundColor(yellow);
            FixRecordCenterModifyFragment modifyFragment = FixRecordCenterModifyFragment.newInstance(tag);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.fix_record_detail_frame_layout,modifyFragment,FixRecordCenterModifyFragment.class.getSimpleName());
            transaction.commit();
        }else if (TAG_FIX_RECORD_DETAIL.equals(tag)){
            fixRecordDetailFrameLayout.setBackgroundColor(black);
            FixRecordCenterDetailFragment detailFragment = FixRecordCenterDetailFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.fix_record_detail_frame_layout,detailFragment,FixRecordCenterDetailFragment.class.getSimpleName());
            transaction.commit();
            viewModel.getRecordDetail(id);
        }

        adapter = new FixRecordDetailAdapter(details,activity);
        fixRecordDetailRcv.setHasFixedSize(true);
        fixRecordDetailRcv.setLayoutManager(new LinearLayoutManager(activity));
        fixRecordDetailRcv.setAdapter(adapter);
        adapter.setHeaderView(createHeaderView());
        if (!TAG_FIX_RECORD_DETAIL.equals(tag)){
            setAdapterLongClick();
        }else {
            // Keeps the header and footer on screen when the list is empty, so the empty text
            // shows under the header.
            adapter.setHeaderFooterEmpty(true,true);
            adapter.setEmptyView(createEmptyView());
        }

    }

    /**
     * Despite its name, this sets a plain item click listener and adds the footer. A click stores
     * the position and opens a bottom sheet whose choices go to itemCallback. It is called from
     * initView and again from the edit button.
     */
    private void setAdapterLongClick(){
        adapter.setFooterView(createFooterView());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BottomSheetDialogUtil.create(activity,true,false,"刪除項目",itemCallback);
            selectedItemPos = position;
        });
        // Runs only when a position argument was given; it opens the equipment screen at that
        // position and clears focus in the modify fragment, if one is present.
        if (adapter != null && this.position != -1){
            activity.startEquipmentWithPosition("TYPE_FIX",this.position);
            FixRecordCenterModifyFragment fixRecordCenterModifyFragment = (FixRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterModifyFragment.class.getSimpleName());
            if (fixRecordCenterModifyFragment != null){
                fixRecordCenterModifyFragment.clearFocus();
            }
        }
    }

    private View createHeaderView(){
        // Inflated against the list with attachToRoot false, so it takes the list's layout params
        // without being added to it directly.
        return LayoutInflater.from(activity).inflate(R.layout.layout_detail_header,fixRecordDetailRcv,false);
    }

    private View createFooterView(){
        View footerView = LayoutInflater.from(activity).inflate(R.layout.layout_detail_footer,fixRecordDetailRcv,false);
        Button button = footerView.findViewById(R.id.detail_footer_add_btn);
        button.setText("+ 新增保修項目");
        // Opens the equipment screen of type TYPE_FIX and clears focus in the modify fragment, if
        // one is present.
        button.setOnClickListener(v->{
            activity.startEquipment("TYPE_FIX");
            FixRecordCenterModifyFragment fixRecordCenterModifyFragment = (FixRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterModifyFragment.class.getSimpleName());
            if (fixRecordCenterModifyFragment != null){
                fixRecordCenterModifyFragment.clearFocus();
            }
        });
        return footerView;
    }

    private View createEmptyView(){
        TextView textView = new TextView(activity);
        textView.setTextColor(ContextCompat.getColor(activity,R.color.colorGray82));
        textView.setText("沒有維修明細");
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels (100 on top, 86 below), so their size on screen depends on
        // the screen density.
        params.setMargins(0,100,0,86);
        textView.setLayoutParams(params);
        return textView;
    }

    @OnClick({R.id.fix_record_add_icon,R.id.fix_record_img,R.id.toolbar_check_btn,R.id.toolbar_cancel_btn,R.id.toolbar_edit_btn,R.id.toolbar_del_btn})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.fix_record_add_icon:
                // The permission is checked first. With the permission granted, view mode still
                // opens nothing, so only add and edit can attach a photo.
                if (hasPermission()){
                    if (!TAG_FIX_RECORD_DETAIL.equals(tag)){
                        BottomSheetDialogUtil.create(activity,false,true,"",callback);
                    }
                }else {
                    requestPermission();
                }
                break;
            case R.id.toolbar_check_btn:
                // Order of checks: the required fields are checked first, then the network, and
                // only then is the add or edit request sent; a failed check leaves everything
                // unchanged.
                if (checkData()){
                    if (!ba.checkNetworkStatus()){
                        Toast.makeText(activity,network_status,Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TAG_FIX_RECORD_ADD.equals(tag)){
                        addFixRecord();
                    }else if (TAG_FIX_RECORD_EDIT.equals(tag)){
                        editFixRecord();
                    }
                }
                break;
            case R.id.toolbar_cancel_btn:
                activity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.toolbar_edit_btn:
                // Switches view mode to edit in place. The tag is changed first so setupToolbar
                // and the new modify fragment both see the edit mode. The detail child is replaced
                // without a back stack entry. Item clicks and the footer are turned on, and the
                // add icon appears only when no photo is attached.
                tag = TAG_FIX_RECORD_EDIT;
                setupToolbar();

                FixRecordCenterModifyFragment modifyFragment = FixRecordCenterModifyFragment.newInstance(tag);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fix_record_detail_frame_layout,modifyFragment,FixRecordCenterModifyFragment.class.getSimpleName());
                transaction.commit();

                setAdapterLongClick();
                fixRecordDetailRcv.setAdapter(adapter);

                if (cameraUri == null){
                    fixRecordAddImg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.toolbar_del_btn:

                // Deletion needs the network. It sends the current field values with the delete
                // flag and then deletes the loaded record.
                if (!ba.checkNetworkStatus()){
                    Toast.makeText(activity,network_status,Toast.LENGTH_LONG).show();
                    return;
                }
                viewModel.checkFixRecord(activity,getFixRecord(),adapter.getData(),TAG_FIX_RECORD_DELETE);
                viewModel.deleteRecord(activity,record);
                break;
            case R.id.fix_record_img:
                // Preview opens only when a photo is shown, which is when the add icon is hidden;
                // the flag tells the preview screen whether the record is read-only.
                if (fixRecordAddImg.getVisibility() != View.VISIBLE){
                    if (TAG_FIX_RECORD_DETAIL.equals(tag)) {
                        activity.startPreviewImg("FLAG_DETAIL", cameraUri);
                    } else {
                        activity.startPreviewImg("FLAG_MODIFY", cameraUri);
                    }
                }
                break;
        }
    }

    /**
     * Writes the loaded record into the detail child's views; an empty store or address shows "-".
     * Item names are joined with " / " and the trailing separator is cut off. For example, items A
     * and B build "A / B / " (length 8), and substring(0,5) gives "A / B". An empty list or a
     * single empty name (" ", length 3) gives "".
     */
    private void showDetailData() {
        FixRecordCenterDetailFragment detailFragment = (FixRecordCenterDetailFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterDetailFragment.class.getSimpleName());
        detailFragment.fixRecordDetailTime.setText(record.getDate());
        detailFragment.fixRecordDetailType.setText(record.getType());
        detailFragment.fixRecordDetailMileageValue.setText(record.getMileage() + " Km");
        detailFragment.fixRecordDetailStoreValue.setText(record.getStore().isEmpty() ? "-" : record.getStore());
        detailFragment.fixRecordDetailAddressValue.setText(!record.getAddress().isEmpty() ? record.getAddress() : "-");
        detailFragment.fixRecordDetailAmountValue.setText(record.getAmount()+ " TWD");

        StringBuilder builder = new StringBuilder();
        for (FixDetail detail : details){
            builder.append(detail.getItem()).append(" / ");
        }
        String itemName = builder.length() > 3 ? builder.substring(0,builder.length()-3) : "";
        detailFragment.fixRecordDetailItemValue.setText(itemName);
    }

    /**
     * Appends a new item and refreshes the list. Only in add mode is the total recomputed through
     * the view model and written into the modify fragment; in edit mode the total field is left as
     * the user typed it.
     */
    void addFixDetail(String item , String qty , int option , String amount,String note){
        FixDetail detail = new FixDetail(item,qty,option,amount,note);
        details.add(detail);
        adapter.replaceData(details);
        if (tag.equals(TAG_FIX_RECORD_ADD)) {
            FixRecordCenterModifyFragment fixRecordCenterModifyFragment = (FixRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterModifyFragment.class.getSimpleName());
            if (fixRecordCenterModifyFragment != null) {
                fixRecordCenterModifyFragment.setTotalAmount(viewModel.sumDetailAmount(details));
            }
        }
    }

    /**
     * Returns the loaded record, which is null in add mode.
     */
    FixRecord getRecord(){
        return record;
    }

    /**
     * Returns the same list object this fragment keeps changing.
     */
    List<FixDetail> getFixDetails(){
        return details;
    }

    /**
     * Removes the photo. In edit mode the file behind cameraUri is also deleted; otherwise the Uri
     * is only forgotten. The placeholder and the add icon are then shown again.
     */
    void deleteImg(){
        if (tag.equals(TAG_FIX_RECORD_EDIT) && cameraUri != null) {
            FileUtils.uriToFile(activity,cameraUri).delete();
        }
        cameraUri = null;
        fixRecordAddImg.setVisibility(View.VISIBLE);
        GlideApp.with(activity).load(R.drawable.fix_photo_bg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(fixRecordImg);
    }

    /**
     * Handles the photo source chosen in the bottom sheet. For the camera, cameraUri is set to the
     * target file (slot 0) before launch, and onActivityResult later reads the same file. For the
     * gallery, any openable image is requested through a chooser.
     */
    private BottomSheetDialogUtil.ClickCallback callback = action ->{
        if (action.equals("TAG_CAMERA")){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File uri = PhotoUtil.createFixRecordFile(0);
            if (Build.VERSION.SDK_INT>=24){
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraUri = FileProvider.getUriForFile(activity, "com.fentero.mybike.file_provider", uri);
            }else {
                cameraUri = Uri.fromFile(uri);
            }
            Log.e("cameraUri",""+cameraUri);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);

        }else if (action.equals("TAG_GALLERY")){
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);//可開啟的
            intent.setType("image/*");//圖片
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMG_REQUEST_CODE);
        }
    };

    /**
     * Acts on the item at selectedItemPos. TAG_DEL removes it, refreshes the list and, in add mode
     * only, recomputes the total. TAG_EDIT opens AddFixItemDialog prefilled with that item, but
     * only when no such dialog is already found.
     */
    private BottomSheetDialogUtil.ClickCallback itemCallback = new BottomSheetDialogUtil.ClickCallback() {
        @Override
        public void onClick(String action) {
            if (action.equals("TAG_DEL")){
                details.remove(selectedItemPos);
                adapter.replaceData(details);
                if (tag.equals(TAG_FIX_RECORD_ADD)) {
                    FixRecordCenterModifyFragment fixRecordCenterModifyFragment = (FixRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterModifyFragment.class.getSimpleName());
                    if (fixRecordCenterModifyFragment != null) {
                        fixRecordCenterModifyFragment.setTotalAmount(viewModel.sumDetailAmount(details));
                    }
                }
            }else if (action.equals("TAG_EDIT")){
                Fragment fragment = getFragmentManager().findFragmentByTag(AddFixItemDialog.class.getSimpleName());
                if (fragment == null){
                    FixDetail detail = adapter.getItem(selectedItemPos);
                    AddFixItemDialog dialog = AddFixItemDialog.newInstance(detail.getItem(), detail.getQty(), detail.getOption(),detail.getAmount(),detail.getNote(),-1);
                    dialog.setCallback(editDetailCallback);
                    dialog.show(activity.getSupportFragmentManager(),AddFixItemDialog.class.getSimpleName());
                }
            }
        }
    };

    /**
     * Saves an edited item only when quantity and amount are both filled in. It updates the
     * existing FixDetail in place; the item name argument is not applied, so the name never
     * changes. The dialog is dismissed only on success, and the total is recomputed only in add
     * mode. On failure the missing quantity is reported before the missing amount.
     */
    private AddFixItemDialog.ConfirmCallback editDetailCallback = new AddFixItemDialog.ConfirmCallback() {
        @Override
        public void onClick(Dialog dialog,String item, String qty, int option,String amount,String note) {
            if (!qty.isEmpty()&&!amount.isEmpty()){
                FixDetail detail = details.get(selectedItemPos);
                detail.setQty(qty);
                detail.setAmount(amount);
                detail.setOption(option);
                detail.setNote(note);
                adapter.replaceData(details);
                dialog.dismiss();
                if (tag.equals(TAG_FIX_RECORD_ADD)) {
                    FixRecordCenterModifyFragment fixRecordCenterModifyFragment = (FixRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterModifyFragment.class.getSimpleName());
                    if (fixRecordCenterModifyFragment != null) {
                        fixRecordCenterModifyFragment.setTotalAmount(viewModel.sumDetailAmount(details));
                    }
                }
            }else {
                if (qty.isEmpty()){
                    Toast.makeText(mActivity,"請輸入數量",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mActivity,"請輸入金額",Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 7 with result code 1 carries a Calendar under INTENT_KEY_CALENDAR; it is
        // formatted with getDateFormat2 and written into the modify fragment's date field, if that
        // fragment exists.
        if (requestCode == 7 && resultCode == 1){
            Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
            FixRecordCenterModifyFragment modifyFragment = (FixRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterModifyFragment.class.getSimpleName());
            if (modifyFragment != null){
                String date = calendarUtil.getDateFormat2(calendar.getTime());
                modifyFragment.setDateValue(date);
            }

        }else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK){

            // The camera was given EXTRA_OUTPUT, so data carries no image and is not read here.
            // The photo is read back from the createFixRecordFile(0) file the request pointed at.
            // cameraUri keeps the Uri handed to the camera, not the one compressImg returns. If
            // compression throws, cameraUri is cleared and no image is shown.
            Uri uri = null;
            try {
                uri = viewModel.compressImg(activity,PhotoUtil.createFixRecordFile(0));
            } catch (Exception e) {
                e.printStackTrace();
                cameraUri = null;
                return;
            }
            GlideApp.with(activity).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(fixRecordImg);
            fixRecordAddImg.setVisibility(View.GONE);

        }else if (requestCode == IMG_REQUEST_CODE && resultCode == RESULT_OK){

            // A gallery pick is copied and compressed, and cameraUri switches to the copy. If that
            // throws, cameraUri is left as it was and no image is shown.
            Uri uri = null;
            try {
                Uri selectImgUri = data.getData();
                uri = viewModel.copyAndCompressImg(activity,selectImgUri);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            cameraUri = uri;
            GlideApp.with(activity).load(cameraUri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(fixRecordImg);
            fixRecordAddImg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when a modify fragment exists and both mileage and total price are filled
     * in. The messages are numbered through i. With both fields empty the text is "1. …\n2.…".
     * With only the price empty it starts at "1." because i was never raised.
     */
    private boolean checkData() {
        FixRecordCenterModifyFragment modifyFragment = (FixRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterModifyFragment.class.getSimpleName());
        if (modifyFragment != null){
            int i = 1;
            String err = "";
            if (modifyFragment.fixRecordMileageEdit.getText().toString().isEmpty()){
                err +=(""+i+". 目前里程欄位為必填\n");
                i++;
            }
            if (modifyFragment.fixRecordAmountEdit.getText().toString().isEmpty()){
                err += (""+i+".總價欄位為必填");
            }
            if (err.isEmpty()){
                return true;
            }else {
                activity.createErrDialog("輸入錯誤", err);
            }
        }
        return false;
    }

    /**
     * The add flag tells checkFixRecord to insert the record built from the fields together with
     * the adapter's current items.
     */
    private void addFixRecord() {
        viewModel.checkFixRecord(activity,getFixRecord(),adapter.getData(),TAG_FIX_RECORD_ADD);
    }

    /**
     * Same as addFixRecord but with the edit flag; getFixRecord carries over the loaded id and
     * vehicle.
     */
    private void editFixRecord(){
        viewModel.checkFixRecord(activity,getFixRecord(),adapter.getData(),TAG_FIX_RECORD_EDIT);
    }

    /**
     * Builds a new FixRecord from the modify fragment's fields. In add mode the vehicle comes from
     * the selected bike. Otherwise the vehicle and id are copied from the loaded record so the
     * request targets that same row. With no modify fragment present, an empty FixRecord is
     * returned.
     */
    private FixRecord getFixRecord(){
        FixRecordCenterModifyFragment modifyFragment = (FixRecordCenterModifyFragment) getChildFragmentManager().findFragmentByTag(FixRecordCenterModifyFragment.class.getSimpleName());
        FixRecord fixRecord = new FixRecord();
        if (modifyFragment != null){
            fixRecord.setDate(modifyFragment.fixRecordDateValue.getText().toString());
            fixRecord.setType(modifyFragment.oldType.getText().toString());
            fixRecord.setMileage(modifyFragment.fixRecordMileageEdit.getText().toString());
            fixRecord.setAmount(modifyFragment.fixRecordAmountEdit.getText().toString());
            fixRecord.setStore(modifyFragment.fixRecordStoreEdit.getText().toString());
            fixRecord.setAddress(modifyFragment.fixRecordAddress.getText().toString());

            if (tag.equals(TAG_FIX_RECORD_ADD)) {
                fixRecord.setVid(modifyFragment.getSelectedBike());
            } else{
                fixRecord.setVid(record.getVid());
                fixRecord.setId(record.getId());
            }
        }
        return fixRecord;
    }

    @Override
    public void onDestroyView() {
        // Temporary record images are deleted before the view is torn down, and the views are
        // unbound last.
        PhotoUtil.deleteTempFixRecordImg();
        super.onDestroyView();
        unbinder.unbind();
    }
}
