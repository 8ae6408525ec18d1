/*
 * Shows one vehicle's details and lets the user edit them. The vehicle id travels from newInstance
 * through the arguments to onCreate. onCreateView binds the views and each row group, then
 * registers the view model observers before initView starts loading the vehicle and brand list.
 * The vehicle observer fills the rows and seeds request from the loaded data. Each edit callback
 * then writes its change to the row text, request and updateVehicle together and reveals the
 * confirm button. Saving goes through callUpdate, and the update-status observer either pops the
 * fragment when isBack is set or resets the edit state.
 */
package com.fentero.mybike.view.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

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
import com.fentero.mybike.models.YearTypeBean;
import com.fentero.mybike.models.api.request.VehicleUpdateRequest;
import com.fentero.mybike.models.tables.Products;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.BottomSheetDialogUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.viewmodel.VehicleDetailViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VehicleDetailFragment extends BaseFragment {

    private static final String KEY_ID = "KEY_ID";
    /**
     * These request codes are handed to the two date pickers and the gallery picker, and
     * onActivityResult dispatches on them.
     */
    private static final int BIRTH_REQUEST_CODE = 1;
    private static final int DUEDATE_REQUEST_CODE = 18;
    private static final int IMG_REQUEST_CODE = 16;
    /**
     * Both the product and the year buttons call the same getProductList, so clickType tells the
     * shared products observer which list dialog to build.
     */
    private static final int CLICK_TYPE_PRODUCT = 1;
    private static final int CLICK_TYPE_YEAR = 2;
    @BindView(R.id.bike_detail_img)
    CircleImageView bikeDetailImg;
    @BindView(R.id.bike_detail_nickname)
    TextView bikeDetailNickname;
    @BindView(R.id.bike_detail_group_1)
    View brandGroup;
    @BindView(R.id.bike_detail_group_2)
    View productGroup;
    @BindView(R.id.bike_detail_group_3)
    View exhaustGroup;
    @BindView(R.id.bike_detail_group_4)
    View birthdayGroup;
    @BindView(R.id.bike_detail_group_5)
    View insuranceDueDateGroup;

    @BindView(R.id.bike_detail_group_6)
    View mileageGroup;
    @BindView(R.id.bike_detail_group_8)
    View storeGroup;
    @BindView(R.id.bike_detail_camera_btn)
    ImageView bikeDetailCameraBtn;
    @BindView(R.id.item_basic_lab)
    TextView itemBasicLab;

    @BindView(R.id.toolbar_confirm_btn)
    TextView toolbarConfirmBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindString(R.string.lab_check_network_status)
    String network_status_lab;
    @BindString(R.string.lab_bike_detail)
    String title;
    @BindView(R.id.bike_detail_del)
    View delGroup;
    @BindView(R.id.bike_detail_group_9)
    View yearGroup;

    private IncludedModifyLayout brandLayout = new IncludedModifyLayout();
    private IncludedModifyLayout productLayout = new IncludedModifyLayout();
    private IncludedModifyLayout exhaustLayout = new IncludedModifyLayout();
    private IncludedModifyLayout birthdayLayout = new IncludedModifyLayout();
    private IncludedModifyLayout insuranceDueDateLayout = new IncludedModifyLayout();

    @BindView(R.id.bike_detail_group_7)
    View oilGroup;
    private IncludedModifyLayout oilLayout = new IncludedModifyLayout();
    private IncludedModifyLayout storeLayout = new IncludedModifyLayout();
    private IncludedModifyLayout mileageLayout = new IncludedModifyLayout();
    private IncludedModifyLayout yearLayout = new IncludedModifyLayout();

    /**
     * Replaced by the brands observer and passed as-is to the brand list dialog.
     */
    private ArrayList<String> brands = new ArrayList<>();
    private ArrayList<Products> products = new ArrayList<>();
    /**
     * Holds only the products offered for the selected year, in the same order as the product
     * dialog items, so a picked position indexes it directly.
     */
    private ArrayList<Products> yearProducts = new ArrayList<>();
    /**
     * isUpdate turns true on the first edit and makes leaving prompt to save. isBack records that
     * leaving was requested, so a successful update pops the fragment.
     */
    private Boolean isUpdate = false;
    private Boolean isBack = false;
    /**
     * Both objects go to updateVehicle together, and every edit callback keeps them in step.
     */
    private VehicleUpdateRequest request = new VehicleUpdateRequest();
    private Vehicle updateVehicle = new Vehicle();

    private long id;
    Unbinder unbinder;
    private MainActivity activity;
    private VehicleDetailViewModel viewModel;
    private int clickType = 0;
    /**
     * Passed to updateVehicle to say which dates were picked; they are set in onActivityResult.
     */
    private Boolean isChangeBirthDate = false;
    private Boolean isChangeDueDate = false;

    public static VehicleDetailFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        VehicleDetailFragment fragment = new VehicleDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments id stays 0, and setPhoto then loads nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong(KEY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bike_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each group view is the source for its row's three views, so these calls must run after
        // the main bind has filled the group fields.
        ButterKnife.bind(brandLayout, brandGroup);
        ButterKnife.bind(productLayout, productGroup);
        ButterKnife.bind(exhaustLayout, exhaustGroup);
        ButterKnife.bind(birthdayLayout, birthdayGroup);
        ButterKnife.bind(mileageLayout, mileageGroup);
        ButterKnife.bind(insuranceDueDateLayout,insuranceDueDateGroup);
        ButterKnife.bind(oilLayout, oilGroup);
        ButterKnife.bind(storeLayout, storeGroup);
        ButterKnife.bind(yearLayout, yearGroup);
        toolbarTitle.setText(title);
        // Observers are registered before initView issues the requests whose results they receive.
        setupViewModel();
        initView();
        return view;
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(VehicleDetailViewModel.class);
        viewModel.getVehicle().observe(getViewLifecycleOwner(), updateVehicle -> {
            // Keeping the latest loaded object means that later edits change the same instance
            // that is sent on save.
            this.updateVehicle = updateVehicle;
            bikeDetailNickname.setText(updateVehicle.getNikeName());
            brandLayout.value.setText(updateVehicle.getBrand());
            productLayout.value.setText(updateVehicle.getProductName());
            exhaustLayout.value.setText(updateVehicle.getExhaustVol());
            birthdayLayout.value.setText(updateVehicle.getBirth());
            // Null, empty or "1000-01-01" is shown as "-", and the due-date click handler checks
            // for that dash.
            insuranceDueDateLayout.value.setText((updateVehicle.getInsuranceDueDate() != null && !updateVehicle.getInsuranceDueDate().isEmpty()&&!updateVehicle.getInsuranceDueDate().equals("1000-01-01")) ?  updateVehicle.getInsuranceDueDate() : "-");
            // Shows whichever of getMaxKmS and getRecordKm is larger as a float, for example
            // "1200" against "900" shows "1200 Km".
            if (updateVehicle.getMaxKmS() != null && Float.parseFloat(updateVehicle.getMaxKmS()) > Float.parseFloat(updateVehicle.getRecordKm())) {
                mileageLayout.value.setText(updateVehicle.getMaxKmS() != null ? updateVehicle.getMaxKmS() + " Km" : "-");
            } else {
                mileageLayout.value.setText(updateVehicle.getRecordKm() != null ? updateVehicle.getRecordKm() + " Km" : "-");
            }

            // An empty oil value leaves the row's existing text unchanged.
            if (updateVehicle.getUsedOil() != null && !updateVehicle.getUsedOil().isEmpty()) {
                oilLayout.value.setText(updateVehicle.getUsedOil());
            }

            // Store and address are joined by a newline, with "-" for a missing part;
            // StoreModifyCallback splits on the same newline.
            StringBuffer buffer = new StringBuffer();
            if (updateVehicle.getStore() != null && !updateVehicle.getStore().isEmpty()) {
                buffer.append(updateVehicle.getStore());
            } else {
                buffer.append("-");
            }
            buffer.append("\n");
            if (updateVehicle.getAddress() != null && !updateVehicle.getAddress().isEmpty()) {
                buffer.append(updateVehicle.getAddress());
            } else {
                buffer.append("-");
            }
            storeLayout.value.setText(buffer.toString());
            // Year 0 is shown as "-", which callUpdate and the product filter treat as no year.
            if (updateVehicle.getYear() != 0) {
                yearLayout.value.setText(String.valueOf(updateVehicle.getYear()));
            } else {
                yearLayout.value.setText("-");
            }

            // Seeding every field from the loaded vehicle means an update also sends the fields
            // the user did not edit.
            request.setId(updateVehicle.getId());
            request.setNickName(updateVehicle.getNikeName());
            request.setBirthday(updateVehicle.getBirth());
            request.setOil(updateVehicle.getUsedOil());
            request.setDuedate(updateVehicle.getInsuranceDueDate());
            request.setMileage(String.valueOf(updateVehicle.getMaxKmS()));
            request.setInsuranceLimit(updateVehicle.getInsuranceLimit());
            request.setStore(updateVehicle.getStore());
            request.setAddress(updateVehicle.getAddress());
            request.setBrandName(updateVehicle.getBrand());
            request.setProductName(updateVehicle.getProductName());
            request.setYear(updateVehicle.getYear());
        });
        viewModel.getBrands().observe(getViewLifecycleOwner(), list -> {
            brands.clear();
            brands.addAll(list);
        });
        viewModel.getProducts().observe(getViewLifecycleOwner(), list -> {
            if (clickType == CLICK_TYPE_PRODUCT) {//車型
                products.clear();
                products.addAll(list);
                yearProducts.clear();
                ArrayList<String> items = new ArrayList<>();
                // A product is kept once if any of its parsed years equals the year row text; the
                // break prevents duplicates. If the row shows "-", no year string matches and the
                // dialog list is empty.
                for (int i = 0; i < products.size(); i++) {
                    ArrayList<Products> list1 = new ArrayList<>();
                    List<YearTypeBean> yearTypeBeanList = GsonUtil.toNoHeaderList(products.get(i).getYearTypeBeansString(), YearTypeBean.class);
                    for (int y = 0; y < yearTypeBeanList.size(); y++) {
                        if (String.valueOf(yearTypeBeanList.get(y).getYear()).equals(yearLayout.value.getText().toString())) {
                            items.add(products.get(i).getName());
                            yearProducts.add(products.get(i));
                            break;
                        }
                    }
                }
                // Skips creating a second list dialog while one with this tag is already present.
                if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    createListDialog(items, "選擇車型", new ProductCallback());
                }
            } else if (clickType == CLICK_TYPE_YEAR) {//年份
                products.clear();
                products.addAll(list);
                // years from 2004 up to the current year
                ArrayList<String> items = new ArrayList<>();
                // The bound is inclusive, giving current year − 2004 + 1 entries; the loaded
                // products are stored but play no part in the year list.
                for (int y = 0; y <= (Calendar.getInstance().get(Calendar.YEAR) - 2004); y++) {
                    items.add("" + (y + 2004));
                }
                if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    createListDialog(items, "選擇年份", new YearCallback());
                }


            }
        });
        viewModel.getShowLoading().observe(getViewLifecycleOwner(), bean -> {
            if (bean.isShow()) {
                showLoadingDialog(bean.getContent());
            } else {
                dismissLoadingDialog();
            }
        });

        // On success with isBack set, the fragment is popped; otherwise the edit state is reset
        // and the confirm button hidden. Either way reGetVehicle runs. A failure clears isBack, so
        // a later back press prompts again.
        viewModel.getUpdateStatus().observe(getViewLifecycleOwner(), status -> {
            if (status) {
                if (isBack) {
                    getFragmentManager().popBackStack();
                } else {
                    isUpdate = false;
                    isBack = false;
                    toolbarConfirmBtn.setVisibility(View.GONE);
                }
                activity.reGetVehicle();
            } else {
                isBack = false;
            }
        });
    }

    private void initView() {
        // The cast throws ClassCastException unless the host is a MainActivity. The observers and
        // listeners below rely on this field.
        activity = (MainActivity) mActivity;
        //call網路取出車輛詳細資訊並設定ui;順便取出品牌表
        viewModel.getVehicleDetail(id);
        viewModel.getBrandList();
        //init UI
        brandLayout.lab.setText("車輛廠牌");
        productLayout.lab.setText("車型");
        exhaustLayout.lab.setText("排氣量");
        birthdayLayout.lab.setText("行照發照日");
        mileageLayout.lab.setText("最新里程紀錄");
        insuranceDueDateLayout.lab.setText("強制險到期日");

        oilLayout.lab.setText("常用汽油");
        storeLayout.lab.setText("常用保修車行");
        yearLayout.lab.setText("年份");
        // The delete row uses the item_basic layout rather than IncludedModifyLayout, so its views
        // are looked up by hand.
        TextView labTextView = delGroup.findViewById(R.id.item_basic_lab);
        ImageView imageView = delGroup.findViewById(R.id.item_basic_img);
        labTextView.setText("刪除車輛");
        labTextView.setTextColor(Color.parseColor("#d0021b"));
        imageView.setVisibility(View.GONE);

        //click
        brandLayout.btn.setOnClickListener(v -> {
            if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                createListDialog(brands, "選擇廠牌", new BrandCallback());
            }
        });
        productLayout.btn.setOnClickListener(v -> {
            // Acts only when isFastClick returns true, and sets clickType before the request so
            // the products observer takes the product path.
            if (isFastClick()) {
                clickType = CLICK_TYPE_PRODUCT;
                viewModel.getProductList(brandLayout.value.getText().toString());
            }
        });
        yearLayout.btn.setOnClickListener(v -> {
            if (isFastClick()) {
                clickType = CLICK_TYPE_YEAR;
                viewModel.getProductList(brandLayout.value.getText().toString());
            }
        });
        // Exhaust and mileage get no edit button; exhaust is filled from the chosen product
        // instead.
        exhaustLayout.btn.setVisibility(View.GONE);
        birthdayLayout.btn.setOnClickListener(v -> {
            if (getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                DatePickerDialog dialog = DatePickerDialog.newInstance(0);
                // Birth dates are capped at today and open at the date shown in the row.
                dialog.setMax(calendarUtil.getWithOutTimeCalendar());
                dialog.setDateTime(calendarUtil.stringToCalendar(birthdayLayout.value.getText().toString()));
                dialog.setTargetFragment(VehicleDetailFragment.this, BIRTH_REQUEST_CODE);
                dialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
            }
        });

        insuranceDueDateLayout.btn.setOnClickListener(v -> {
            if (getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                DatePickerDialog dialog = DatePickerDialog.newInstance(1);
                String string = insuranceDueDateLayout.value.getText().toString();
                // A "-" row cannot be parsed, so the picker then opens at today; due dates cannot
                // be earlier than today.
                if(string.equals("-")){
                    dialog.setDateTime(calendarUtil.getWithOutTimeCalendar());
                }else{
                    dialog.setDateTime(calendarUtil.stringToCalendar(string));
                }
                dialog.setMin(calendarUtil.getWithOutTimeCalendar());
                dialog.setTargetFragment(VehicleDetailFragment.this, DUEDATE_REQUEST_CODE);
                dialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
            }
        });

        mileageLayout.btn.setVisibility(View.GONE);
        oilLayout.btn.setOnClickListener(v -> {
            if (getFragmentManager().findFragmentByTag(OilModifyDialog.class.getSimpleName()) == null) {
                OilModifyDialog dialog = OilModifyDialog.newInstance(oilLayout.value.getText().toString());
                dialog.setCallback(new OilModifyCallback());
                dialog.show(getFragmentManager(), OilModifyDialog.class.getSimpleName());
            }
        });
        storeLayout.btn.setOnClickListener(v -> {
            if (getFragmentManager().findFragmentByTag(StoreModifyDialog.class.getSimpleName()) == null) {
                StoreModifyDialog dialog = StoreModifyDialog.newInstance(storeLayout.value.getText().toString());
                dialog.setCallback(new StoreModifyCallback());
                dialog.show(getFragmentManager(), StoreModifyDialog.class.getSimpleName());
            }
        });
    }

    /**
     * Both disk and memory caching are disabled, so a new image stored at the same URI is reloaded
     * instead of served from cache.
     */
    private void setPhoto() {
        if (id != 0) {
            Uri imgUri = PhotoUtil.getVehicleImgUri(id);
            if (imgUri != null) {
                GlideApp.with(this).load(imgUri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bikeDetailImg);
            } else {
                GlideApp.with(this).load(R.drawable.bg_circle_bike_selected).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bikeDetailImg);
            }
        }
    }

    /**
     * Only the first edit changes anything; isUpdate is cleared again only by a successful update.
     */
    private void setConfirmBtnVisibility() {
        if (toolbarConfirmBtn.getVisibility() == View.GONE) {
            isUpdate = true;
            toolbarConfirmBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bike_detail_modify_nickname, R.id.toolbar_confirm_btn, R.id.toolbar_left_btn, R.id.bike_detail_del, R.id.bike_detail_camera_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.bike_detail_modify_nickname:
                if (getFragmentManager().findFragmentByTag(ModifyDialog.class.getSimpleName()) == null) {
                    createModifyDialog("修改暱稱", bikeDetailNickname.getText().toString(), new ModifiedNickNameCallback());
                }
                break;

            case R.id.bike_detail_del:
                // Deleting is refused when getVehicleList holds exactly one vehicle.
                if (activity.getVehicleList().size() != 1) {
                    BottomSheetDialogUtil.create(activity, false, false, "刪除愛車", new SheetCallback());
                } else {
                    Toast.makeText(activity, "我們幫你保留至少一台機車", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.toolbar_confirm_btn:
                callUpdate(null);
                break;

            case R.id.toolbar_left_btn:
                // With no pending edits the fragment pops. Otherwise isBack is set before the
                // prompt, so that saving from the prompt leaves on success.
                if (!isUpdate) {
                    getFragmentManager().popBackStack();
                } else {
                    isBack = true;
                    createModifyAlertDialog();
                }
                break;

            case R.id.bike_detail_camera_btn:
                if (hasPermission()) {
                    // This simple name resolves to the SheetCallback field (camera or gallery),
                    // not to the nested class of the same name.
                    BottomSheetDialogUtil.create(activity, false, true, "",SheetCallback);
                } else {
                    requestPermission();
                }
                break;
        }
    }

    /**
     * Checks run in order: product, network, year. Only when all pass is the update sent and the
     * given prompt dismissed; on failure the prompt stays open.
     */
    private void callUpdate(AlertDialog alertDialog) {
        if (productLayout.value.getText().toString().equals("-")) {
            Toast.makeText(activity, "請務必選擇車型", Toast.LENGTH_SHORT).show();
        } else if (!ba.checkNetworkStatus()) {
            Toast.makeText(activity, network_status_lab, Toast.LENGTH_SHORT).show();
        } else if (yearLayout.value.getText().toString().equals("-")) {
            Toast.makeText(activity, "請務必選擇年份", Toast.LENGTH_SHORT).show();
        } else {
            // The result arrives through the getUpdateStatus observer, not here.
            viewModel.updateVehicle(activity, request, updateVehicle, isChangeDueDate, isChangeBirthDate);
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }

    }

    private void createModifyDialog(String title, String content, ModifyDialog.ConfirmCallback callback) {
        ModifyDialog dialog = ModifyDialog.newInstance(title, content);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), ModifyDialog.class.getSimpleName());
    }

    private void createListDialog(ArrayList<String> items, String title, ListDialog.ItemClickCallback callback) {
        ListDialog dialog = ListDialog.newInstance(items, title);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the date picker reports a picked date with result code 1
        if (resultCode == 1 && requestCode == BIRTH_REQUEST_CODE) {
            // The picked date arrives as a serialized Calendar under "INTENT_KEY_CALENDAR".
            Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
            String birth = calendarUtil.getDateFormat(calendar.getTime());
            birthdayLayout.value.setText(birth);
            request.setBirthday(birth);
            updateVehicle.setBirth(birth);
            // The inspection date is set to five years after the licence date, formatted with
            // getDateFormat2. It goes to updateVehicle only, not to request.
            Calendar birthCalendar = CalendarUtil.getInstance().stringToCalendar(birth);
            birthCalendar.add(Calendar.YEAR, 5);
            updateVehicle.setInspectionDate(CalendarUtil.getInstance().getDateFormat2(birthCalendar.getTime()));
            isChangeBirthDate = true;
            setConfirmBtnVisibility();
        } else if (resultCode == 1 && requestCode == DUEDATE_REQUEST_CODE) {
            Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
            String dueDate = calendarUtil.getDateFormat(calendar.getTime());
            // The view model derives the insurance limit from the picked date, and it is stored in
            // both request and updateVehicle.
            int type = viewModel.getInsuranceLimit(calendar.getTime());
            insuranceDueDateLayout.value.setText(dueDate);
            request.setDuedate(dueDate);
            request.setInsuranceLimit(type);
            updateVehicle.setInsuranceDueDate(dueDate);
            updateVehicle.setInsuranceLimit(type);
            isChangeDueDate = true;
            setConfirmBtnVisibility();
        } else if (resultCode == Activity.RESULT_OK && requestCode == IMG_REQUEST_CODE) {
            Uri uri = data.getData();
            activity.startCropImage(uri, "TAG_VEHICLE", id);
        }
    }

    void onKeyDown(int keyCode, KeyEvent event) {
        // Back with no pending edits pops; every other case sets isBack and opens the save prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isUpdate) {
            getFragmentManager().popBackStack();
        } else {
            isBack = true;
            createModifyAlertDialog();
        }
    }

    /**
     * Handles the delete sheet, and reacts only to "TAG_DEL".
     */
    private class SheetCallback implements BottomSheetDialogUtil.ClickCallback {
        @Override
        public void onClick(String type) {
            if (type.equals("TAG_DEL")) {
                createMsgDialog();
            }
        }
    }
    private BottomSheetDialogUtil.ClickCallback SheetCallback = type -> {
            if (type.equals("TAG_CAMERA")) {
                activity.startHeadCamera("TAG_VEHICLE", id);
            } else if (type.equals("TAG_GALLERY")) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, IMG_REQUEST_CODE);
            }
    };

    private void createMsgDialog() {
        MessageDialog dialog = MessageDialog.newInstance("刪除愛車", getString(R.string.lab_del_vehicle));
        dialog.setCallback(() -> {
            // isBack is set before deleting, so that a true update status afterwards pops the
            // fragment.
            isBack = true;
            viewModel.deleteVehicle(activity, updateVehicle);
        });
        if (getFragmentManager().findFragmentByTag(MessageDialog.class.getSimpleName()) == null) {
            dialog.show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
        }
    }

    private void createModifyAlertDialog() {
        // Both buttons are created with null listeners, and their real listeners are attached once
        // the dialog is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("提醒").setMessage("您的資料有變更，是否儲存？").setNegativeButton("離開", null).setPositiveButton("儲存", null).create();
        // The buttons exist only after the dialog is shown. Custom listeners also stop the
        // automatic dismiss, so a failed callUpdate keeps the prompt open.
        alertDialog.setOnShowListener(dialogInterface -> {
            Button success = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            success.setTextColor(Color.BLACK);
            success.setTypeface(Typeface.create("", Typeface.BOLD));
            cancel.setTextColor(ContextCompat.getColor(activity, R.color.colorGray82));
            success.setOnClickListener(view -> {
                callUpdate(alertDialog);
            });
            cancel.setOnClickListener(view -> {
                alertDialog.dismiss();
                getFragmentManager().popBackStack();
            });
        });
        // Cancelling with back or an outside touch clears isBack, so a later successful save does
        // not pop the fragment.
        alertDialog.setOnCancelListener(dialogInterface -> isBack = false);
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases only the main view bindings made in onCreateView.
        unbinder.unbind();
    }

    void refresh() {
        // Only the photo is reloaded; the other rows are not refreshed here.
        setPhoto();
    }

    private class ModifiedNickNameCallback implements ModifyDialog.ConfirmCallback {
        @Override
        public void onClick(ModifyDialog diag, String content) {
            // A name must be 1 to 12 characters. A 13-character name is rejected with a toast, and
            // the dialog stays open.
            if (content.isEmpty()) {
                Toast.makeText(activity, "請輸入暱稱", Toast.LENGTH_SHORT).show();
            } else if (content.length() > 12) {
                Toast.makeText(activity, "暱稱長度過長，請重新輸入", Toast.LENGTH_SHORT).show();
            } else {
                bikeDetailNickname.setText(content);
                request.setNickName(content);
                updateVehicle.setNikeName(content);
                diag.dismiss();
                setConfirmBtnVisibility();
            }
        }
    }

    private class OilModifyCallback implements OilModifyDialog.ConfirmCallback {
        @Override
        public void onClick(OilModifyDialog diag, String content) {
            // An empty oil choice is rejected, and the dialog stays open.
            if (content.isEmpty()) {
                Toast.makeText(activity, "請選擇常用油品", Toast.LENGTH_SHORT).show();
            } else {
                oilLayout.value.setText(content);
                request.setOil(content);
                updateVehicle.setUsedOil(content);
                diag.dismiss();
                setConfirmBtnVisibility();
            }
        }
    }

    private class StoreModifyCallback implements StoreModifyDialog.ConfirmCallback {
        @Override
        public void onClick(StoreModifyDialog diag, String content) {
            // Expects "store\naddress" text. A "-" part becomes "" in request and updateVehicle,
            // while the row keeps showing the dash.
            storeLayout.value.setText(content);
            String[] array = content.split("\n");
            request.setStore(array[0].equals("-") ? "" : array[0]);
            updateVehicle.setStore(array[0].equals("-") ? "" : array[0]);
            request.setAddress(array[1].equals("-") ? "" : array[1]);
            updateVehicle.setAddress(array[1].equals("-") ? "" : array[1]);
            diag.dismiss();
            setConfirmBtnVisibility();
        }
    }

    private class BrandCallback implements ListDialog.ItemClickCallback {
        //選完後

        @Override
        public void onClick(String content, int posistion) {
            // Product, year and exhaust depend on the brand, so they are reset to "-", "" or 0.
            // callUpdate then refuses to save until a product and a year are chosen again.
            brandLayout.value.setText(content);
            productLayout.value.setText("-");
            yearLayout.value.setText("-");
            exhaustLayout.value.setText("-");
            updateVehicle.setBrand(content);
            updateVehicle.setProductName("");
            updateVehicle.setYear(0);
            updateVehicle.setExhaustVol("");
            request.setBrandName(content);
            request.setProductName("");
            request.setYear(0);
            setConfirmBtnVisibility();
        }
    }

    private class ProductCallback implements ListDialog.ItemClickCallback {

        @Override
        public void onClick(String content, int posistion) {
            productLayout.value.setText(content);
            // posistion indexes yearProducts, which the products observer built in the same order
            // as the dialog items.
            exhaustLayout.value.setText(String.valueOf(yearProducts.get(posistion).getExhaust()));
            request.setProductName(content);
            updateVehicle.setProductName(content);
            updateVehicle.setExhaustVol(String.valueOf(yearProducts.get(posistion).getExhaust()));
            setConfirmBtnVisibility();
        }
    }

    private class YearCallback implements ListDialog.ItemClickCallback {

        @Override
        public void onClick(String content, int position) {
            yearLayout.value.setText(content);
            // The content always comes from the year list, so it is a plain number that parseInt
            // accepts.
            updateVehicle.setYear(Integer.parseInt(content));
            request.setYear(Integer.parseInt(content));

            productLayout.value.setText("-");//select year,change to not select year's type
            exhaustLayout.value.setText("-");
            updateVehicle.setProductName("");
            updateVehicle.setExhaustVol("");
            request.setProductName("");

            setConfirmBtnVisibility();
        }
    }

    /**
     * Holds the label, button and value views of one included row, filled through
     * ButterKnife.bind(layout, group) by VehicleDetailFragment$IncludedModifyLayout_ViewBinding.
     */
    static class IncludedModifyLayout {
        @BindView(R.id.modify_group_lab)
        TextView lab;
        @BindView(R.id.modify_group_btn)
        TextView btn;
        @BindView(R.id.modify_group_value)
        TextView value;
    }
}
