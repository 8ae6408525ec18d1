/*
 * Collects a new bike's details on one form and sends them to the view model to be saved. Brand,
 * model and year are picked from list dialogs: the brand list is loaded on start, and each model
 * or year click fetches the brand's products, which the products observer filters and shows as a
 * dialog. Two dates are picked in a DatePickerDialog and come back through onActivityResult. A
 * photo comes from the camera or a document picker. The confirm button checks the network,
 * validates the form and builds a Vehicle and a VehicleUpdateRequest from the same fields. A
 * mileage TextWatcher keeps that field as a short number with at most one decimal digit.
 */
package com.fentero.mybike.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindColor;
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
import com.fentero.mybike.viewmodel.AddBikeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddBikeFragment extends BaseFragment {
    private static final int CLICK_TYPE_PRODUCT = 1;
    private static final int CLICK_TYPE_YEAR = 2;
    private static final int IMG_REQUEST_CODE = 17;
    private static final int REQUEST_CODE_DUE_DATE = 6;    //保險到期
    private static final int REQUEST_CODE_LICENSE_DATE = 5; //發照日

    @BindString(R.string.lab_add_bike)
    String title;
    @BindString(R.string.lab_check_network_status)
    String lab_network_status;
    @BindColor(R.color.colorGrayEF)
    int white;
    @BindColor(R.color.colorBlack1F)
    int black;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_check_btn)
    ImageView toolbarCheckBtn;
    @BindView(R.id.add_bike_nickname)
    EditText addBikeNickname;
    @BindView(R.id.add_bike_img)
    CircleImageView addBikeImg;
    @BindView(R.id.add_bike_camera_btn)
    ImageView addBikeCameraBtn;
    @BindView(R.id.add_bike_brand)
    TextView addBikeBrand;
    @BindView(R.id.add_bike_type)
    TextView addBikeType;
    @BindView(R.id.add_year)
    TextView addYear;
    @BindView(R.id.add_bike_cc)
    TextView addBikeCc;
    @BindView(R.id.add_bike_cpc)
    TextView addBikeCpc;
    @BindView(R.id.add_bike_fpcc)
    TextView addBikeFpcc;
    @BindView(R.id.add_bike_92)
    TextView addBike92;
    @BindView(R.id.add_bike_95)
    TextView addBike95;
    @BindView(R.id.add_bike_98)
    TextView addBike98;
    @BindView(R.id.add_bike_diesel)
    TextView addBikeDiesel;
    @BindView(R.id.add_bike_store)
    EditText addBikeStore;
    @BindView(R.id.add_bike_address)
    EditText addBikeAddress;
    @BindView(R.id.add_bike_license_plate_date)
    TextView addBikeLicensePlateDate;
    @BindView(R.id.add_bike_mileage)
    EditText addBikeMileage;
    @BindView(R.id.add_bike_due_date)
    TextView addBikeDueDate;
    Unbinder unbinder;

    private MainActivity activity;
    private AddBikeViewModel viewModel;
    private TextView oldOilTab;
    private TextView oldCompanyTab;
    /**
     * Brand names from the view model, fed to the brand dialog; replaced whole on each update.
     */
    private ArrayList<String> brands = new ArrayList<>();
    /**
     * Last product list fetched for the current brand; later read by ProductCallback and
     * getVehicle to find exhaust and average fuel.
     */
    private ArrayList<Products> products = new ArrayList<>();
    /**
     * Set by setPhoto when a vehicle image URI exists; passed to insertVehicle.
     */
    private boolean isTakePic = false;
    private int clickType = 0; //記錄點擊的按鈕類型，1：車型，2：年份

    public static AddBikeFragment newInstance() {
        Bundle bundle = new Bundle();

        AddBikeFragment fragment = new AddBikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_bike, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast means this fragment must be hosted by MainActivity.
        activity = (MainActivity) mActivity;

        // setViewModel must run before initView, because initView calls viewModel.getBrandList and
        // its result reaches the observer set up here.
        setupTitleBar();
        setViewModel();
        initView();
        return view;
    }

    private void setViewModel() {
        viewModel = ViewModelProviders.of(this,
                Injection.provideViewModelFactory(activity)).get(AddBikeViewModel.class);

        // Observers use the view lifecycle owner, so they stop when the view is destroyed and are
        // not stacked up when the view is rebuilt.
        viewModel.getBrands().observe(getViewLifecycleOwner(), brands -> {
            this.brands.clear();
            this.brands.addAll(brands);
        });

        // One product fetch serves two buttons; clickType, set in onClick just before the fetch,
        // decides whether the result becomes a model dialog or a year dialog.
        viewModel.getProducts().observe(getViewLifecycleOwner(), products -> {
            if (clickType == CLICK_TYPE_PRODUCT) {
                this.products.clear();
                this.products.addAll(products); //紀錄撈出的所有車型


                ArrayList<String> dialogProducts = new ArrayList<>(); //記錄該年份的車型

                // Keeps only models whose year list contains the year now shown in addYear. If no
                // year is picked yet, nothing matches and the dialog is empty.
                for (int i = 0; i < this.products.size(); i++) {
                    ArrayList<Integer> years = new ArrayList<>();
                    List<YearTypeBean> yearTypeBeans = GsonUtil.toNoHeaderList(this.products.get(i).getYearTypeBeansString(), YearTypeBean.class);

                    for (int j = 0; j < yearTypeBeans.size(); j++) {
                        if (String.valueOf(yearTypeBeans.get(j).getYear())
                                .equals(addYear.getText().toString())) {
                            dialogProducts.add(this.products.get(i).getName());
                            break;
                        }
                    }
                }

                // Skips showing when a ListDialog with this tag is already in the fragment
                // manager, so a repeated delivery does not open a second dialog.
                if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null)  //判斷 listDialog 究竟顯示未顯示過！
                    createListDialog(dialogProducts, "選擇車型", new ProductCallback());

            } else if (clickType == CLICK_TYPE_YEAR) {
                this.products.clear();
                this.products.addAll(products);
                ArrayList<String> dialogYears = new ArrayList<>(); //記錄會用到的年份；2004~今年


                // Walks from 2004 up to the current calendar year, so the dialog is in ascending
                // order. A year is added once, as soon as any product lists it; isExist then stops
                // the product loop. For example, if only one product lists 2010 and 2012, the
                // dialog shows "2010" and "2012".
                for (int i = 2004; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
                    boolean isExist = false;

                    for (int j = 0; j < this.products.size(); j++) {
                        ArrayList<Integer> years = new ArrayList<>();
                        List<YearTypeBean> yearTypeBeans = GsonUtil.toNoHeaderList(this.products.get(j).getYearTypeBeansString(), YearTypeBean.class);

                        for (int k = 0; k < yearTypeBeans.size(); k++) {
                            if (String.valueOf(yearTypeBeans.get(k).getYear()).equals(String.valueOf(i))) {
                                dialogYears.add(i + "");
                                isExist = true;
                                break;
                            }
                        }

                        if (isExist) {
                            break;
                        }
                    }
                }

                if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null)  //判斷 listDialog 究竟顯示未顯示過！
                    createListDialog(dialogYears, "選擇年份", new YearCallback());
            }
        });


        // On a successful save, the chosen due date is stored in preferences and the insurance-all
        // date is reset to the fixed value. The activity is then asked to reload vehicles before
        // this screen is popped.
        viewModel.getIsSuccess().observe(getViewLifecycleOwner(), isSuccess -> {
            if (isSuccess) {
                sp.setInsuranceDate(addBikeDueDate.getText().toString());
                sp.setInsuranceAllDate("1970/01/01");
                activity.reGetVehicle();
                activity.getSupportFragmentManager().popBackStack();
            }
        });

        // The loading dialog follows the view model's flag; the content text is shown only while
        // it is on.
        viewModel.getShowLoading().observe(getViewLifecycleOwner(), showLoadingBean -> {
            if (showLoadingBean.isShow()) {
                showLoadingDialog(showLoadingBean.getContent());
            } else {
                dismissLoadingDialog();
            }
        });
    }

    private void initView() {
        // Requests brands now, so the list is ready before the brand button is tapped.
        viewModel.getBrandList();

        // Sets the default selection: one tab per group (company and oil) is selected and black,
        // and the rest are white. The oldCompanyTab and oldOilTab fields must be set here, because
        // tabSelected dereferences them.
        addBikeCpc.setSelected(true);
        addBikeCpc.setTextColor(black);
        addBike92.setSelected(true);
        addBike92.setTextColor(black);

        addBikeFpcc.setTextColor(white);
        addBike95.setTextColor(white);
        addBike98.setTextColor(white);
        addBikeDiesel.setTextColor(white);

        oldCompanyTab = addBikeCpc;
        oldOilTab = addBike92;

        addBikeMileage.addTextChangedListener(new MileageTextListener());
    }

    private void setupTitleBar() {
        toolbarTitle.setText(title);
    }

    @OnClick({R.id.add_bike_cpc, R.id.add_bike_fpcc,
            R.id.add_bike_92, R.id.add_bike_95, R.id.add_bike_98, R.id.add_bike_diesel,
            R.id.add_bike_camera_btn, R.id.add_bike_brand, R.id.add_bike_type, R.id.add_year,
            R.id.add_bike_license_plate_date, R.id.add_bike_due_date,
            R.id.toolbar_check_btn, R.id.toolbar_cancel_btn})
    protected void onClick(View view) {

        switch (view.getId()) {
            //區隔上下兩行內容
            case R.id.add_bike_cpc:
            case R.id.add_bike_fpcc:
                tabSelected((TextView) view);
                break;

            case R.id.add_bike_92:
            case R.id.add_bike_95:
            case R.id.add_bike_98:
            case R.id.add_bike_diesel:
                tabSelected((TextView) view);
                break;


            case R.id.toolbar_cancel_btn:
                // Pops the screen only when isFastClick() returns true.
                if (isFastClick()) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                break;

            case R.id.toolbar_check_btn:

                //檢查網路
                if (!ba.checkNetworkStatus()) {
                    Toast.makeText(activity, lab_network_status, Toast.LENGTH_SHORT).show();
                    break;
                }

                // getVehicle and getRequest parse the year with Integer.valueOf and the dates with
                // stringToCalendar. They rely on checkData having rejected empty fields.
                if (checkData()) {
                    //Update Database
                    viewModel.insertVehicle(isTakePic, getVehicle(), getRequest(), activity);
                }
                break;

            case R.id.add_bike_brand:
                if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null)  //判斷 listDialog 究竟顯示未顯示過！
                    createListDialog(brands, "選擇廠牌", new BrandCallback());

                break;

            case R.id.add_bike_type:
                // clickType must be set before the fetch, since the products observer reads it
                // when the result arrives.
                clickType = CLICK_TYPE_PRODUCT;
                viewModel.getProductList(addBikeBrand.getText().toString());
                break;

            case R.id.add_year:
                clickType = CLICK_TYPE_YEAR;
                viewModel.getProductList(addBikeBrand.getText().toString());
                break;

            case R.id.add_bike_camera_btn:
                // With permission, a bottom sheet offers camera or gallery (see SheetCallback);
                // without it, permission is requested and the sheet is not shown on this tap.
                if (hasPermission()) {
                    BottomSheetDialogUtil.create(activity,
                            false, true, "", new SheetCallback());
                } else {
                    requestPermission();
                }
                break;

            case R.id.add_bike_license_plate_date:
                // The license date opens on the current field value, or on today when the field is
                // empty. It cannot be after today. The result returns to onActivityResult under
                // REQUEST_CODE_LICENSE_DATE through the target fragment.
                if (getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(0);
                    if (addBikeLicensePlateDate.getText().toString().isEmpty()) {
                        datePickerDialog.setDateTime(calendarUtil.getWithOutTimeCalendar());
                    } else {
                        datePickerDialog.setDateTime(calendarUtil.stringToCalendar(
                                addBikeLicensePlateDate.getText().toString()));
                    }
                    datePickerDialog.setMax(calendarUtil.getWithOutTimeCalendar());
                    datePickerDialog.setTargetFragment(this, REQUEST_CODE_LICENSE_DATE);
                    datePickerDialog.show(activity.getSupportFragmentManager(),
                            DatePickerDialog.class.getSimpleName());
                }

                break;

            case R.id.add_bike_due_date:
                // The insurance due date works the same way, but its lower bound is today, so only
                // today or later can be picked.
                if (getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(1);
                    if (addBikeDueDate.getText().toString().isEmpty()) {
                        datePickerDialog.setDateTime(calendarUtil.getWithOutTimeCalendar());
                    } else {
                        datePickerDialog.setDateTime(calendarUtil.stringToCalendar(
                                addBikeDueDate.getText().toString()));
                    }
                    datePickerDialog.setMin(calendarUtil.getWithOutTimeCalendar());
                    datePickerDialog.setTargetFragment(this, REQUEST_CODE_DUE_DATE);
                    datePickerDialog.show(activity.getSupportFragmentManager(),
                            DatePickerDialog.class.getSimpleName());
                }
                break;

        }

    }

    /**
     * Keeps exactly one selected tab per group: the company tabs form one group, and every other
     * id falls to the oil group. Tapping the tab that is already selected changes nothing.
     * Otherwise the new tab turns black and selected, and the previous one turns white and
     * unselected.
     */
    private void tabSelected(TextView view) {
        switch (view.getId()) {
            case R.id.add_bike_cpc:
            case R.id.add_bike_fpcc:
                if (!view.equals(oldCompanyTab)) {
                    view.setTextColor(black);
                    view.setSelected(true);
                    oldCompanyTab.setTextColor(white);
                    oldCompanyTab.setSelected(false);
                    oldCompanyTab = view;
                }
                break;

            default:
                if (!view.equals(oldOilTab)) {
                    view.setTextColor(black);
                    view.setSelected(true);
                    oldOilTab.setTextColor(white);
                    oldOilTab.setSelected(false);
                    oldOilTab = view;
                }
                break;
        }
    }

    /**
     * Shows the dialog under the ListDialog class name, which is the tag the duplicate checks look
     * for.
     */
    private void createListDialog(ArrayList<String> data, String title, ListDialog.ItemClickCallback callback) {
        ListDialog listDialog = ListDialog.newInstance(data, title);
        listDialog.setCallback(callback);
        listDialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    private VehicleUpdateRequest getRequest() {
        VehicleUpdateRequest request = new VehicleUpdateRequest();
        // A new vehicle is sent with id 0.
        request.setId(0l);
        request.setToken(sp.getToken());

        request.setNickName(addBikeNickname.getText().toString());
        request.setBrandName(addBikeBrand.getText().toString());
        request.setProductName(addBikeType.getText().toString());
        request.setBirthday(addBikeLicensePlateDate.getText().toString());
        request.setMileage(addBikeMileage.getText().toString());
        request.setDuedate(addBikeDueDate.getText().toString());

        //建檔只會有： 92/95/98/柴油 四種
        request.setOil(oldCompanyTab.getText().toString() + " " + oldOilTab.getText().toString());

        request.setStore(addBikeStore.getText().toString());
        request.setAddress(addBikeAddress.getText().toString());

        //強制險理賠
        request.setInsuranceLimit(viewModel.getInsuranceLimit(
                calendarUtil.stringToCalendar(addBikeDueDate.getText().toString()).getTime()));

        request.setYear(Integer.valueOf(addYear.getText().toString()));

        return request;
    }

    private Vehicle getVehicle() {
        Vehicle vehicle = new Vehicle();

        vehicle.setNikeName(addBikeNickname.getText().toString());
        vehicle.setBrand(addBikeBrand.getText().toString());
        vehicle.setProductName(addBikeType.getText().toString());
        vehicle.setBirth(addBikeLicensePlateDate.getText().toString());
        vehicle.setInsuranceDueDate(addBikeDueDate.getText().toString());
        vehicle.setExhaustVol(addBikeCc.getText().toString());
        vehicle.setRecordKm(addBikeMileage.getText().toString());
        // Mileage typed at creation fills both the recorded km and the max km fields.
        vehicle.setMaxKmS(addBikeMileage.getText().toString());
        vehicle.setYear(Integer.valueOf(addYear.getText().toString()));

        //定檢日期
        Calendar calendar = CalendarUtil.getInstance().stringToCalendar(addBikeLicensePlateDate.getText().toString());
        calendar.add(Calendar.YEAR, 5);
        vehicle.setInspectionDate(CalendarUtil.getInstance().getDateFormat2(calendar.getTime()));

        String oil = "";
        // Maps the selected oil tab text to a full fuel name: "92", "95" and "98" get their
        // unleaded names. Any other text, such as the diesel tab, becomes "柴油".
        switch (oldOilTab.getText().toString()) {
            case "92":
                oil = "92無鉛汽油";
                break;
            case "95":
                oil = "95無鉛汽油";
                break;
            case "98":
                oil = "98無鉛汽油";
                break;
            default:
                oil = "柴油";
                break;
        }

        //透過 products api 來取得平均燃油
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getName().equals(addBikeType.getText().toString())) {
                ArrayList<Integer> years = new ArrayList<>();
                List<YearTypeBean> yearTypeBeans = GsonUtil.toNoHeaderList(products.get(i).getYearTypeBeansString(), YearTypeBean.class);

                for (int j = 0; j < yearTypeBeans.size(); j++) {
                    if (String.valueOf(yearTypeBeans.get(j).getYear())
                            .equals(addYear.getText().toString())) {
                        vehicle.setAvg_fuel(yearTypeBeans.get(j).getAvg_com());
                        break;
                    }
                }
            }
        }


        // Unlike the request, the stored vehicle uses the full fuel name from the mapping above.
        vehicle.setUsedOil(oldCompanyTab.getText().toString() + " " + oil);
        vehicle.setStore(addBikeStore.getText().toString());
        vehicle.setAddress(addBikeAddress.getText().toString());

        vehicle.setInsuranceLimit(viewModel.getInsuranceLimit(
                calendarUtil.stringToCalendar(vehicle.getInsuranceDueDate()).getTime()));

        return vehicle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Date results are handled whatever the resultCode is. They read the Calendar extra sent
        // back by DatePickerDialog and format it into the matching field.
        if (requestCode == REQUEST_CODE_LICENSE_DATE) {
            Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
            addBikeLicensePlateDate.setText(calendarUtil.getDateFormat(calendar.getTime()));

        } else if (requestCode == REQUEST_CODE_DUE_DATE) {
            Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
            addBikeDueDate.setText(calendarUtil.getDateFormat(calendar.getTime()));

        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMG_REQUEST_CODE) {
                Uri uri = data.getData();
                activity.startCropImage(uri, "TAG_VEHICLE", 0l);
            }
        }

    }

    /**
     * Collects every problem into one numbered message, not stopping at the first. For example, an
     * empty nickname and an empty brand give "1. ..." and "2. ..." on separate lines. The nickname
     * must be non-empty and at most 8 characters. The method returns true only when there is no
     * message; otherwise it shows the error dialog and returns false.
     */
    private boolean checkData() {
        String content = "";
        int i = 1;

        if (addBikeNickname.getText().toString().isEmpty()) {
            content += i++ + ". " + "愛車暱稱欄位為必填\n";
        } else if (addBikeNickname.getText().toString().length() > 8) {
            content += i++ + ". " + "暱稱欄位過長，請重新輸入\n";
        }

        if (addBikeBrand.getText().toString().isEmpty()) {
            content += i++ + ". " + "廠牌欄位為必填\n";
        }

        if (addBikeType.getText().toString().isEmpty()) {
            content += i++ + ". " + "車型欄位為必填\n";
        }

        if (addYear.getText().toString().isEmpty()) {
            content += i++ + ". " + "年份欄位為必填\n";
        }

        if (addBikeLicensePlateDate.getText().toString().isEmpty()) {
            content += i++ + ". " + "發照日期欄位為必填\n";
        }

        if (addBikeMileage.getText().toString().isEmpty()) {
            content += i++ + ". " + "目前里程欄位為必填\n";
        }

        if (addBikeDueDate.getText().toString().isEmpty()) {
            content += i + ". " + "強制險到期日欄位為必填\n";
        }

        if (content.isEmpty()) {
            return true;
        } else {
            activity.createErrDialog("輸入錯誤", content);
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and deletes the temporary vehicle image, so a photo taken here does
        // not remain after the screen closes.
        unbinder.unbind();
        PhotoUtil.deleteTempVehicleImg();
    }

    /**
     * Shows the vehicle image stored for id 0 when there is one, otherwise a placeholder drawable.
     * Disk and memory caches are skipped, so a new image written to the same URI is loaded fresh
     * and not served from cache.
     */
    private void setPhoto() {
        Uri uri = PhotoUtil.getVehicleImgUri(0l);
        if (uri != null) {
            GlideApp.with(this)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(addBikeImg);
            isTakePic = true;
        } else {
            GlideApp.with(this)
                    .load(R.drawable.bg_circle_bike_selected)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(addBikeImg);
        }
    }

    /**
     * Package-visible entry that only reloads the photo through setPhoto.
     */
    void refresh() {
        setPhoto();
    }

    private class SheetCallback implements BottomSheetDialogUtil.ClickCallback {
        @Override
        public void onClick(String msg) {
            // "TAG_CAMERA" hands over to the activity's camera flow. Any other choice opens a
            // document picker for images, and its result comes back as IMG_REQUEST_CODE.
            if (msg.equals("TAG_CAMERA")) {
                activity.startHeadCamera("TAG_VEHICLE", 0l);
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, IMG_REQUEST_CODE);
            }
        }
    }

    private class BrandCallback implements ListDialog.ItemClickCallback {
        @Override
        public void onClick(String msg, int pos) {
            // Model, year and exhaust depend on the brand, so picking a brand clears them.
            addBikeBrand.setText(msg);
            addBikeCc.setText("");
            addBikeType.setText("");
            addYear.setText("");
        }
    }

    private class ProductCallback implements ListDialog.ItemClickCallback {
        @Override
        public void onClick(String msg, int pos) {
            addBikeType.setText(msg);

            // Sets the exhaust label from each cached product with the chosen name, for example an
            // exhaust of 125 shows "125 c.c.".
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getName().equals(msg)) {
                    addBikeCc.setText(products.get(i).getExhaust() + " c.c.");
                }
            }

        }
    }

    private class YearCallback implements ListDialog.ItemClickCallback {
        @Override
        public void onClick(String msg, int pos) {
            // Model and exhaust depend on the year, so picking a year clears them.
            addYear.setText(msg);
            addBikeCc.setText("");
            addBikeType.setText("");
        }
    }

    /**
     * Limits mileage input. Text without a point is capped at 6 characters. Otherwise a leading
     * zero is removed, a missing leading zero is restored, empty text becomes "0", and only one
     * decimal digit is kept.
     */
    private class MileageTextListener implements TextWatcher {

        private int editStart;
        private int editCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remembers where the last edit was and how many characters it added, so
            // afterTextChanged can undo just the typed character.
            editStart = start;
            editCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener is removed while it edits s and added back at the end, because every
            // delete or insert here would call it again.
            addBikeMileage.removeTextChangedListener(this);
            String content = s.toString();

            // Measured on the text before any of the edits below, and again before the trim.
            int prePointIndex = s.toString().indexOf("."); // 無小數點就會回傳-1

            //一開始無小數點
            if (s.length() > 6 && prePointIndex == -1) {
                // Removes the last character the user typed, not simply the tail. For example,
                // typing "7" at the end of "123456" gives start 6 and count 1, so end is 7 and
                // index 6 is deleted, leaving "123456". When count is 0 (a deletion), the final
                // character is removed.
                int end = editCount > 0 ? editStart + editCount : s.length();
                s.delete(end - 1, end);
            } else {
                // For example, "05" becomes "5". "0.5" first becomes ".5", and the next check puts
                // the zero back, so it stays "0.5".
                if (content.startsWith("0") && content.length() > 1) {
                    //替換0開頭的字串
                    s.delete(0, 1);
                }

                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }

                if (s.toString().isEmpty()) {
                    s.insert(0, "0");
                }

                prePointIndex = s.toString().indexOf(".");

                // Trims a second decimal digit, for example "1.25" has the point at index 1 and 4
                // - 1 - 1 = 2 digits after it, so the last one is cut, leaving "1.2". Only one
                // character is removed per call.
                if (prePointIndex > 0) {
                    if (s.length() - 1 - prePointIndex > 1) {
                        s.delete(s.length() - 1, s.length());
                    }
                }

            }

            addBikeMileage.addTextChangedListener(this);
        }
    }
}
