/*
 * Screen for adding a new fuel-up record or editing an existing one, chosen by the tag argument.
 * In add mode it preselects the active vehicle, today's date and default tabs, and text watchers
 * tie the fields together: a tab change asks the view model for a gas price, the discount field
 * rewrites the price, and price and amount recompute volume. In edit mode it switches to a dark
 * style, loads the record by id and fills the fields when the view model's record LiveData emits.
 * Saving validates the fields in checkData, builds a fresh OilRecord from the widgets and passes
 * it to the view model; when the status LiveData reports true, the fragment pops itself off the
 * back stack.
 */
package com.fentero.mybike.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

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
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.viewmodel.OilRecordDetailViewModel;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Four tab groups (fill type, pay mode, company, product) each keep one selected TextView in the
 * old* fields. Most behavior branches on tag, which is read once in onCreate and is expected to be
 * TAG_ADD or TAG_EDIT; setupTitleBar calls tag.equals, so a missing tag throws.
 */
public class OilRecordDetailFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_del_btn)
    ImageView toolbarDelBtn;
    @BindView(R.id.toolbar_cancel_btn)
    ImageView toolbarCancelBtn;
    @BindView(R.id.toolbar_check_btn)
    ImageButton toolbarCheckBtn;
    @BindView(R.id.oil_record_detail_scan)
    ImageView oilRecordDetailScan;

    /**
     * Row showing the chosen vehicle; tapping it opens the vehicle list, and edit mode hides it.
     */
    @BindView(R.id.oil_record_detail_selected_bike)
    View BikeGroup;
    @BindView(R.id.choice_bike_img)
    ImageView choiceBikeImg;
    @BindView(R.id.choice_bike_lab)
    TextView choiceBikeLab;
    @BindView(R.id.choice_bike_sub_lab)
    TextView choiceBikeSubLab;

    @BindView(R.id.oil_record_type_full)
    TextView oilRecordTypeFull;
    @BindView(R.id.oil_record_type_not_enough)
    TextView oilRecordTypeNotEnough;
    @BindView(R.id.oil_record_mode_cash)
    TextView oilRecordModeCash;
    @BindView(R.id.oil_record_mode_card)
    TextView oilRecordModeCard;
    @BindView(R.id.oil_record_company_cpc)
    TextView oilRecordCompanyCpc;
    @BindView(R.id.oil_record_company_fpcc)
    TextView oilRecordCompanyFpcc;
    @BindView(R.id.oil_record_product_92)
    TextView oilRecordProduct92;
    @BindView(R.id.oil_record_product_95)
    TextView oilRecordProduct95;
    @BindView(R.id.oil_record_product_98)
    TextView oilRecordProduct98;
    @BindView(R.id.oil_record_product_diesel)
    TextView oilRecordProductDiesel;

    @BindView(R.id.oil_record_detail_date_value)
    TextView oilRecordDetailDateValue;
    @BindView(R.id.oil_record_price)
    EditText oilRecordPrice;
    @BindView(R.id.oil_record_price_discount)
    EditText oilRecordPriceDiscount;
    @BindView(R.id.oil_record_amount)
    EditText oilRecordAmount;
    @BindView(R.id.oil_record_oil_volume)
    EditText oilRecordOilVolume;
    @BindView(R.id.oil_record_mileage)
    EditText oilRecordMileage;
    @BindView(R.id.current_mileage_lab)
    TextView currentMileageLab;
    @BindView(R.id.last_time_date_lab)
    TextView lastTimeDateLab;

    @BindView(R.id.oil_record_detail_layout)
    ConstraintLayout oilRecordDetailLayout;
    @BindView(R.id.oil_record_detail_date)
    TextView oilRecordDetailDate;
    @BindView(R.id.oil_record_type)
    TextView oilRecordType;
    @BindView(R.id.oil_record_mode)
    TextView oilRecordMode;
    @BindView(R.id.oil_record_price_lab)
    TextView oilRecordPriceLab;
    @BindView(R.id.oil_record_price_discount_lab)
    TextView oilRecordPriceDiscountLab;
    @BindView(R.id.oil_record_company)
    TextView oilRecordCompany;
    @BindView(R.id.oil_record_amount_lab)
    TextView oilRecordAmountLab;
    @BindView(R.id.oil_record_volume_lab)
    TextView oilRecordVolumeLab;
    @BindView(R.id.oil_record_price_lab2)
    TextView oilRecordPriceLab2;
    @BindView(R.id.oil_record_price_discount_lab2)
    TextView oilRecordPriceDiscountLab2;
    @BindView(R.id.oil_record_amount_lab2)
    TextView oilRecordAmountLab2;
    @BindView(R.id.oil_record_volume_lab2)
    TextView oilRecordVolumeLab2;
    @BindView(R.id.oil_record_product)
    TextView oilRecordProduct;
    @BindView(R.id.oil_record_mileage_lab)
    TextView oilRecordMileageLab;
    @BindView(R.id.oil_record_mileage_lab2)
    TextView oilRecordMileageLab2;
    @BindView(R.id.current_mileage_lab2)
    TextView currentMileageLab2;
    @BindView(R.id.last_time_date_title_lab)
    TextView lastTimeDateTitleLab;
    @BindView(R.id.current_mileage_title_lab)
    TextView currentMileageTitleLab;

    @BindString(R.string.lab_oil_record_edit)
    String edit_title;
    @BindString(R.string.lab_oil_record_add)
    String add_title;
    @BindString(R.string.lab_check_network_status)
    String networkStatus;

    @BindColor(R.color.colorBlack1F)
    int black;
    @BindColor(R.color.colorBlack25)
    int black25;
    @BindColor(R.color.colorGray82)
    int gray;
    @BindColor(R.color.colorGrayEF)
    int white;


    private static final String KEY_TAG = "KEY_TAG";
    private static final String KEY_ID = "KEY_ID";
    /**
     * Shared by the date picker and the scanner; onActivityResult tells them apart by result code
     * 1 for a date and 2 for a scan.
     */
    private static final int REQUEST_CODE = 8;

    /**
     * Mode values passed to newInstance; setupTitleBar, initView, selectedTab, setTabTextColor and
     * getOilRecord all branch on them.
     */
    static final String TAG_EDIT = "TAG_EDIT";
    static final String TAG_ADD = "TAG_ADD";

    Unbinder unbinder;
    private String tag;
    private long id;
    private MainActivity activity;
    private OilRecordDetailViewModel viewModel;
    private OilRecord oilRecord;
    private DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Filled only in add mode from the activity's list; selectBikeIndex indexes into it.
     */
    private List<Vehicle> vehicles;
    private int selectBikeIndex;
    /**
     * Last price delivered by the gas-price lookup. The discount watcher derives the price from
     * it, and it is null until the first lookup result arrives.
     */
    private String oilPrice;
    /** Set while the price lookup of a scanned invoice's product is pending, so its values stay. */
    private boolean keepScanned;

    /**
     * Currently selected tab of each group. Add mode starts them at the group heading labels and
     * edit mode at oilRecordPriceLab2, so the first selectedTab call has a view to deselect and
     * recolor.
     */
    private TextView oldType, oldMode, oldCompany, oldProduct;

    /**
     * Called by the vehicle ListDialog. position indexes vehicles because the dialog list is built
     * from it in the same order; setBikeGroup then redraws the row and, in add mode, may change
     * the company and product tabs.
     */
    private ListDialog.ItemClickCallback callback = new ListDialog.ItemClickCallback() {
        @Override
        public void onClick(String text, int position) {
            selectBikeIndex = position;
            OilRecordDetailFragment.this.setBikeGroup();
        }
    };

    /**
     * Factory for add mode; no KEY_ID is stored, so Bundle.getLong in onCreate leaves id at 0.
     */
    public static OilRecordDetailFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        OilRecordDetailFragment fragment = new OilRecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for edit mode; id names the record that initView asks the view model to load.
     */
    public static OilRecordDetailFragment newInstance(String tag, long id) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putLong(KEY_ID, id);
        OilRecordDetailFragment fragment = new OilRecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString(KEY_TAG);
            id = bundle.getLong(KEY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_oil_record_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        activity = (MainActivity) mActivity;
        // setupTitleBar and initView read tag, and initView calls viewModel, so setViewModel must
        // run before initView.
        setupTitleBar();
        setViewModel();
        initView();
        return rootView;
    }

    private void setupTitleBar() {
        // Edit mode swaps in the cancel and check icons, shows the delete button and uses a light
        // title over the dark toolbar; add mode only sets the title text.
        if (tag.equals(TAG_EDIT)) {
            Glide.with(this).load(R.drawable.ic_cancel).into(toolbarCancelBtn);
            toolbarCheckBtn.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_check_white));
            toolbarDelBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setTextColor(white);
            toolbarTitle.setText(edit_title);
        } else if (tag.equals(TAG_ADD)) {
            toolbarTitle.setText(add_title);
        }
    }

    private void setViewModel() {
        // The ViewModel is scoped to this fragment and built by the Injection factory; every
        // observer uses getViewLifecycleOwner, so they stop with the view.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(activity)).get(OilRecordDetailViewModel.class);
        viewModel.getStatus().observe(getViewLifecycleOwner(), status -> {
            // Success refreshes the activity's selected vehicle, closes the loading dialog, offers
            // the store rating dialog unless sp.isShowScore() is true, and leaves this screen. A
            // false status is ignored.
            if (status) {
                activity.reGetSelectedVehicle();
                dismissLoadingDialog();
                if (!sp.isShowScore()) {
                    activity.createPlayStoreDialog();
                }
                activity.getSupportFragmentManager().popBackStack();
            }
        });
        viewModel.getOilRecord().observe(getViewLifecycleOwner(), oilRecord -> {
            // Only edit mode requests a record, so this fills the fields once it loads; a null
            // record leaves them untouched.
            this.oilRecord = oilRecord;
            defaultData();
        });

        // Each lookup result but a scanned invoice's overwrites the price and resets the discount
        // to "0". The discount write fires PriceDiscountTextListener, which sets the price again
        // from oilPrice, so oilPrice must be assigned before either setText.
        viewModel.getGasPrice().observe(getViewLifecycleOwner(), price -> {
            oilPrice = price;
            // oilPrice is still updated in this case, so later discount edits start from the
            // looked-up price while the scanned price stays in the field.
            if (keepScanned) {
                keepScanned = false;
                return;
            }
            oilRecordPrice.setText(price);
            oilRecordPriceDiscount.setText("0");
        });

        viewModel.getShowLoading().observe(getViewLifecycleOwner(), bean -> {
            if (bean.isShow()) {
                showLoadingDialog(bean.getContent());
            } else {
                dismissLoadingDialog();
            }
        });

        viewModel.getInsertStatus().observe(getViewLifecycleOwner(), integer -> {
            // Only status 3 is acted on: showMissRecordDialog asks for confirmation and, if given,
            // inserts the record.
            switch (integer) {
                case 3:
                    showMissRecordDialog();
                    break;
            }
        });
    }

    private void initView() {
        // Edit mode loads the record by id, hides the vehicle row and scan button, and restyles
        // everything dark. No price, discount, amount or volume watchers are attached here, so
        // loaded values are shown as stored without recomputation.
        if (tag.equals(TAG_EDIT)) {
            oldProduct = oldCompany = oldMode = oldType = oilRecordPriceLab2;
            toolbar.setBackgroundColor(black25);
            viewModel.getRecord(id);
            BikeGroup.setVisibility(View.GONE);
            oilRecordDetailLayout.setBackgroundColor(black25);
            oilRecordDetailScan.setVisibility(View.GONE);
            oilRecordDetailDate.setTextColor(gray);
            oilRecordDetailDateValue.setTextColor(white);

            oilRecordType.setTextColor(gray);
            oilRecordMode.setTextColor(gray);
            oilRecordPriceLab.setTextColor(gray);
            oilRecordPriceDiscountLab.setTextColor(gray);
            oilRecordCompany.setTextColor(gray);
            oilRecordAmountLab.setTextColor(gray);
            oilRecordVolumeLab.setTextColor(gray);
            oilRecordMileageLab.setTextColor(gray);
            oilRecordProduct.setTextColor(gray);

            oilRecordPriceLab2.setTextColor(white);
            oilRecordPriceDiscountLab2.setTextColor(white);
            oilRecordAmountLab2.setTextColor(white);
            oilRecordMileageLab2.setTextColor(white);
            oilRecordVolumeLab2.setTextColor(white);

            lastTimeDateTitleLab.setTextColor(gray);
            lastTimeDateLab.setTextColor(white);
            currentMileageTitleLab.setTextColor(gray);
            currentMileageLab.setTextColor(white);
            currentMileageLab2.setTextColor(white);

            setBlackStyle(oilRecordPrice);
            setBlackStyle(oilRecordPriceDiscount);
            setBlackStyle(oilRecordAmount);
            setBlackStyle(oilRecordMileage);
            setBlackStyle(oilRecordOilVolume);

            oilRecordTypeFull.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_left_black));
            oilRecordTypeNotEnough.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_right_black));
            oilRecordModeCash.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_left_black));
            oilRecordModeCard.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_right_black));
            oilRecordCompanyCpc.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_left_black));
            oilRecordCompanyFpcc.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_right_black));
            oilRecordProduct92.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_left_black));
            oilRecordProduct95.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_center_black));
            oilRecordProduct98.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_center_black));
            oilRecordProductDiesel.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_right_black));

            oilRecordTypeFull.setTextColor(white);
            oilRecordTypeNotEnough.setTextColor(white);
            oilRecordModeCash.setTextColor(white);
            oilRecordModeCard.setTextColor(white);
            oilRecordCompanyCpc.setTextColor(white);
            oilRecordCompanyFpcc.setTextColor(white);
            oilRecordProduct92.setTextColor(white);
            oilRecordProduct95.setTextColor(white);
            oilRecordProduct98.setTextColor(white);
            oilRecordProductDiesel.setTextColor(white);

            // Last-record date and current mileage are shown only in add mode.
            lastTimeDateLab.setVisibility(View.GONE);
            currentMileageLab.setVisibility(View.GONE);
            lastTimeDateTitleLab.setVisibility(View.GONE);
            currentMileageTitleLab.setVisibility(View.GONE);
            currentMileageLab2.setVisibility(View.GONE);
        } else {
            oldType = oilRecordType;
            oldMode = oilRecordMode;
            oldCompany = oilRecordCompany;
            oldProduct = oilRecordProduct;

            oilRecordPrice.addTextChangedListener(new PriceTextListener());
            oilRecordPriceDiscount.addTextChangedListener(new PriceDiscountTextListener());
            oilRecordAmount.addTextChangedListener(new AmountTextListener());
            oilRecordOilVolume.addTextChangedListener(new VolumeTextListener());

            selectBikeIndex = activity.getBikeSelected();
            vehicles = activity.getVehicleList();
            Vehicle vehicle = vehicles.get(selectBikeIndex);
            // Each of these four selections runs a gas-price lookup inside selectedTab; the
            // earlier ones still read the company and product heading labels held in oldCompany
            // and oldProduct.
            selectedTab(oilRecordTypeFull);
            selectedTab(oilRecordModeCash);
            selectedTab(oilRecordCompanyCpc);
            selectedTab(oilRecordProduct92);
            // Defaults the record date to today with the time of day cleared.
            oilRecordDetailDateValue.setText(calendarUtil.getDateFormat2(calendarUtil.getWithOutTimeCalendar().getTime()));
            // setBikeGroup can override the company and product defaults just chosen from the
            // vehicle's used-oil text.
            setBikeGroup();
        }
        // Mileage normalization applies in both modes.
        oilRecordMileage.addTextChangedListener(new MileageTextListener());
    }

    /**
     * Copies the loaded record into the widgets. Pay mode 1 selects cash and any other value card;
     * a company other than "cpc" selects fpcc; the product string goes through
     * selectedTab(String).
     */
    private void defaultData() {
        if (oilRecord != null) {
            oilRecordDetailDateValue.setText(oilRecord.getDate());
            oilRecordPrice.setText(oilRecord.getOilPrice());
            oilRecordPriceDiscount.setText(oilRecord.getOilPriceDiscount());
            oilRecordAmount.setText(oilRecord.getAmount());
            oilRecordMileage.setText(oilRecord.getMileage());
            oilRecordOilVolume.setText(oilRecord.getVolume());
            if (oilRecord.isFullType()) {
                selectedTab(oilRecordTypeFull);
            } else {
                selectedTab(oilRecordTypeNotEnough);
            }
            if (oilRecord.getPayMode() == 1) {
                selectedTab(oilRecordModeCash);
            } else {
                selectedTab(oilRecordModeCard);
            }
            if (oilRecord.getCompany().equals("cpc")) {
                selectedTab(oilRecordCompanyCpc);
            } else {
                selectedTab(oilRecordCompanyFpcc);
            }
            selectedTab(oilRecord.getProduct());
        }
    }

    /**
     * Dark edit-mode look for an input: light text, gray edit-text background, 10dp left and 4dp
     * bottom padding, and a gray cursor set by reflection on TextView's private
     * mCursorDrawableRes. If that field cannot be found or set, the exception is printed and the
     * default cursor stays.
     */
    private void setBlackStyle(EditText editText) {
        editText.setTextColor(white);
        editText.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_edit_text_gray));
        editText.setPadding(DisplayUtil.convertDpToPx(activity, 10), 0, 0, DisplayUtil.convertDpToPx(activity, 4));
        Field field;
        try {
            field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, R.drawable.bg_cursor_gray);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a stored or scanned product code to its tab: "92", "95" and "98" match exactly, and any
     * other string selects diesel.
     */
    private void selectedTab(String product) {
        switch (product) {
            case "92":
                selectedTab(oilRecordProduct92);
                break;
            case "95":
                selectedTab(oilRecordProduct95);
                break;
            case "98":
                selectedTab(oilRecordProduct98);
                break;
            default:
                selectedTab(oilRecordProductDiesel);
                break;
        }
    }

    /**
     * Selects a tab and deselects the previous one in its group, grouping by view id; any id not
     * listed falls into the product group. Reselecting the current tab only sets it selected
     * again, with no color change. In add mode every call, a reselect included, then requests a
     * gas price for the current company and product.
     */
    private void selectedTab(TextView textView) {
        textView.setSelected(true);
        switch (textView.getId()) {
            case R.id.oil_record_type_full:
            case R.id.oil_record_type_not_enough:
                if (!textView.equals(oldType)) {
                    oldType.setSelected(false);
                    setTabTextColor(textView, oldType);
                    oldType = textView;
                }
                break;
            case R.id.oil_record_mode_cash:
            case R.id.oil_record_mode_card:
                if (!textView.equals(oldMode)) {
                    oldMode.setSelected(false);
                    setTabTextColor(textView, oldMode);
                    oldMode = textView;
                }
                break;
            case R.id.oil_record_company_cpc:
            case R.id.oil_record_company_fpcc:
                if (!textView.equals(oldCompany)) {
                    oldCompany.setSelected(false);
                    setTabTextColor(textView, oldCompany);
                    oldCompany = textView;
                }
                break;
            default:
                if (!textView.equals(oldProduct)) {
                    oldProduct.setSelected(false);
                    setTabTextColor(textView, oldProduct);
                    oldProduct = textView;
                }
                break;
        }

        if (tag.equals(TAG_ADD)) {
            // The company label is mapped to cpc or fpcc the same way getOilRecord maps it. If the
            // product text equals the heading string checked here, the lookup uses "92" instead.
            String com = oldCompany.getText().equals("中油") ? "cpc" : "fpcc";
            String pro = oldProduct.getText().toString();
            if (pro.equals("油種類")) pro = "92";
            viewModel.getGasPrice(com, pro);
        }
    }

    /**
     * Add mode shows the selected tab in opaque white 0xffffffff and the deselected one in black;
     * edit mode reverses this with the black and white color resources.
     */
    private void setTabTextColor(TextView selected, TextView un_selected) {
        if (tag.equals(TAG_ADD)) {
            selected.setTextColor(0xffffffff);
            un_selected.setTextColor(black);
        } else {
            selected.setTextColor(black);
            un_selected.setTextColor(white);
        }
    }

    /**
     * Shows the selected vehicle's photo, or a placeholder when no image file exists, along with
     * its nickname and brand line. In add mode it then picks company and product from the
     * vehicle's used-oil text, and finally loads the last record's mileage and date off the main
     * thread.
     */
    private void setBikeGroup() {
        File file = PhotoUtil.createVehicleImg(vehicles.get(selectBikeIndex).getId());
        if (FileUtils.isExist(file)) {
            // Both Glide caches are bypassed, so each call reads the file as it currently is on
            // disk.
            GlideApp.with(mActivity)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(choiceBikeImg);
        } else {
            GlideApp.with(mActivity)
                    .load(R.drawable.bg_circle_bike_selected)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(choiceBikeImg);
        }
        choiceBikeLab.setText(vehicles.get(selectBikeIndex).getNikeName());
        choiceBikeSubLab.setText(vehicles.get(selectBikeIndex).getBrand() + " " + vehicles.get(selectBikeIndex).getProductName());
        String used = vehicles.get(selectBikeIndex).getUsedOil();
        if (used != null && !used.isEmpty()) {
            // Product checks run in the order 92, 95, 98, so text containing both 92 and 95
            // selects 92. Text without the company label that maps to cpc selects fpcc, and text
            // with none of the three numbers selects diesel.
            if (tag.equals(TAG_ADD)) {
                if (used.contains("中油")) {
                    selectedTab(oilRecordCompanyCpc);
                } else {
                    selectedTab(oilRecordCompanyFpcc);
                }
                if (used.contains("92")) {
                    selectedTab(oilRecordProduct92);
                } else if (used.contains("95")) {
                    selectedTab(oilRecordProduct95);
                } else if (used.contains("98")) {
                    selectedTab(oilRecordProduct98);
                } else {
                    selectedTab(oilRecordProductDiesel);
                }
            }
        }

        final Vehicle vehicle = vehicles.get(selectBikeIndex);
        // The two view-model queries run on a new thread, and only their results touch views,
        // posted back through runOnUiThread.
        new Thread(() -> {
            final String km = viewModel.getLastRecordKm(vehicle.getId());
            final String date = viewModel.getLastRecordDate(vehicle.getId());

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the view was destroyed in the meantime, unbind has nulled the ButterKnife
                    // fields, so the result is dropped.
                    if (currentMileageLab == null) return;
                    currentMileageLab.setText(km);
                    lastTimeDateLab.setText(date);
                }
            });
        }).start();
    }

    @OnClick({R.id.oil_record_detail_date_value, R.id.toolbar_check_btn, R.id.toolbar_cancel_btn, R.id.oil_record_detail_selected_bike, R.id.oil_record_detail_scan, R.id.toolbar_del_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_cancel_btn:
                if (isFastClick()) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                break;
            // Saving needs a network connection and a passing checkData; the mode decides whether
            // the built record is submitted to checkInsertion as an add or as an edit.
            case R.id.toolbar_check_btn:
                if (!ba.checkNetworkStatus()) {
                    Toast.makeText(activity, networkStatus, Toast.LENGTH_SHORT).show();
                } else if (checkData()) {
                    if (tag.equals(TAG_ADD)) {
                        addOilRecord();
                    } else {
                        editOilRecord();
                    }
                }
                break;
            case R.id.oil_record_detail_date_value:
                // The picker starts at the displayed date, cannot go past today, and opens only
                // when none with its tag is showing. The chosen date returns through
                // onActivityResult with result code 1.
                Calendar calendar = calendarUtil.stringToCalendar2(oilRecordDetailDateValue.getText().toString());
                if (getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                    DatePickerDialog dialogF = DatePickerDialog.newInstance(1);
                    dialogF.setMax(calendarUtil.getWithOutTimeCalendar());
                    dialogF.setDateTime(calendar);
                    dialogF.setTargetFragment(this, REQUEST_CODE);
                    dialogF.show(getFragmentManager(), DatePickerDialog.class.getSimpleName());
                }
                break;
            case R.id.oil_record_detail_selected_bike:
                // Only one list dialog at a time; its items are vehicle nicknames in vehicles
                // order, so the callback's position lines up with selectBikeIndex.
                if (activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    ArrayList<String> list = new ArrayList<>();
                    for (Vehicle vehicle : vehicles) {
                        list.add(vehicle.getNikeName());
                    }
                    createListDialog(list, "選擇其他愛車", callback);
                }
                break;
            case R.id.oil_record_detail_scan:
                // The scanner's result returns through onActivityResult with result code 2.
                if (hasPermission()) {
                    startActivityForResult(new Intent(activity, ScannerActivity.class), REQUEST_CODE);
                } else {
                    requestPermission();
                }
                break;
            case R.id.toolbar_del_btn:
                // Deletes the record loaded in edit mode; the delete button is visible only there.
                if (!ba.checkNetworkStatus()) {
                    Toast.makeText(activity, networkStatus, Toast.LENGTH_SHORT).show();
                } else {
                    viewModel.deleteRecord(activity, oilRecord);
                }
                break;
        }
    }

    @OnClick({R.id.oil_record_type_full, R.id.oil_record_type_not_enough, R.id.oil_record_mode_card,
            R.id.oil_record_mode_cash, R.id.oil_record_company_fpcc, R.id.oil_record_company_cpc,
            R.id.oil_record_product_diesel, R.id.oil_record_product_92, R.id.oil_record_product_98, R.id.oil_record_product_95
    })
    void onTabClick(View view) {
        TextView textView = (TextView) view;
        selectedTab(textView);
    }

    private void createListDialog(ArrayList<String> mList, String title, ListDialog.ItemClickCallback callback) {
        ListDialog dialog = ListDialog.newInstance(mList, title);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    /**
     * Collects every failure into one numbered message and shows it in an error dialog, returning
     * true only when there is none. Example: a valid price with empty amount and empty volume
     * gives "1." for amount and "2." for volume; an empty price with empty mileage gives "1." and
     * "2.".
     */
    private boolean checkData() {
        String message = "", price = oilRecordPrice.getText().toString();
        // number of the next error line; the price check takes number 1 when it fails
        int num = 2;

        if (price.isEmpty()) {
            message += 1 + ". 油價欄位為必填\n";
        } else if (ArithUtil.compareTo(oilRecordPrice.getText().toString(), "0") <= 0) {
            message += 1 + ". 油價輸入必須大於零\n";
        } else {
            num = 1;
        }

        if (oilRecordAmount.getText().toString().isEmpty()) {
            message += num + ". 總價欄位為必填\n";
            num++;
        }

        if (oilRecordOilVolume.getText().toString().isEmpty()) {
            message += num + ". 油量欄位為必填\n";
            num++;
        } else if (ArithUtil.compareTo(oilRecordOilVolume.getText().toString(), "0") <= 0) {
            message += num + ". 油量輸入必須大於零\n";
            num++;
        }

        // Mileage is the last check, so it adds no newline and does not advance num.
        if (oilRecordMileage.getText().toString().isEmpty()) {
            message += num + ". 目前里程欄位為必填";
        }

        if (message.isEmpty()) return true;
        activity.createErrDialog("輸入錯誤", message);
        return false;
    }

    /**
     * Both paths build the record the same way and differ only in the tag passed to
     * checkInsertion.
     */
    private void addOilRecord() {
        viewModel.checkInsertion(activity, getOilRecord(), TAG_ADD);
    }

    private void editOilRecord() {
        viewModel.checkInsertion(activity, getOilRecord(), TAG_EDIT);
    }

    /**
     * Creates a new OilRecord from the current widgets rather than changing the loaded one. Type,
     * pay mode and company come from the selected tabs' label text, so changing those labels
     * changes what is saved. Pay mode is 1 for the cash label and 2 otherwise, and product is the
     * product tab's own text.
     */
    private OilRecord getOilRecord() {
        OilRecord oilRecord = new OilRecord();
        oilRecord.setDate(oilRecordDetailDateValue.getText().toString());
        oilRecord.setFullType(oldType.getText().toString().equals("加滿"));
        oilRecord.setPayMode(oldMode.getText().toString().equals("現金") ? 1 : 2);
        oilRecord.setCompany(oldCompany.getText().toString().equals("中油") ? "cpc" : "fpcc");
        oilRecord.setProduct(oldProduct.getText().toString());

        oilRecord.setOilPrice(oilRecordPrice.getText().toString());
        oilRecord.setOilPriceDiscount(oilRecordPriceDiscount.getText().toString());
        oilRecord.setMileage(oilRecordMileage.getText().toString());
        oilRecord.setAmount(oilRecordAmount.getText().toString());
        oilRecord.setVolume(oilRecordOilVolume.getText().toString());

        oilRecord.setMileage(oilRecordMileage.getText().toString());
        // Edit mode carries over the loaded record's vid and id, so this.oilRecord must already be
        // loaded; add mode takes vid from the selected vehicle.
        if (tag.equals(TAG_EDIT)) {
            oilRecord.setVid(this.oilRecord.getVid());
            oilRecord.setId(this.oilRecord.getId());
        } else {
            oilRecord.setVid(vehicles.get(selectBikeIndex).getId());
        }
        return oilRecord;
    }

    /**
     * Fills the form from a scanned invoice. Order matters: setting price and amount fires their
     * watchers, which overwrite volume from price and amount, so the scanned volume is written
     * last to win.
     */
    void setScannerResult(String date, String product, String price, String amount, String volume) {
        oilRecordDetailDateValue.setText(date);
        keepScanned = true;
        selectedTab(product);
        oilRecordPrice.setText(price);
        oilRecordAmount.setText(amount);
        oilRecordOilVolume.setText(volume);
    }

    /**
     * Confirming calls insertRecord with a freshly built record. The dialog is shown only when
     * none with its tag is already open.
     */
    private void showMissRecordDialog() {
        NotifyHintDialog dialog = NotifyHintDialog.newInstance("油耗異常提醒", "提醒油耗異常(大於150%原廠油耗)，可能是\n里程、油量輸入不正確或油耗紀錄漏記，\n是否儲存此筆油耗？");
        dialog.setCancelBtn("取消");
        dialog.setConfirmBtn("繼續");
        dialog.setCallback(() -> viewModel.insertRecord(activity, getOilRecord()));
        if (activity.getSupportFragmentManager().findFragmentByTag(NotifyHintDialog.class.getSimpleName()) == null) {
            dialog.show(activity.getSupportFragmentManager(), NotifyHintDialog.class.getSimpleName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries the picker's Calendar; code 2 carries the scan, whose total and
        // qty extras become amount and volume.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
            oilRecordDetailDateValue.setText(calendarUtil.getDateFormat2(calendar.getTime()));
        } else if (requestCode == REQUEST_CODE && resultCode == 2) {
            setScannerResult(data.getStringExtra("date"), data.getStringExtra("product")
                    , data.getStringExtra("price"), data.getStringExtra("total")
                    , data.getStringExtra("qty"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which the background query in setBikeGroup checks before
        // writing.
        unbinder.unbind();
    }

    /**
     * Limits a mileage with no decimal point to six characters and allows one decimal digit. Each
     * watcher removes itself while editing, because changing the Editable would otherwise call it
     * again.
     */
    private class MileageTextListener implements TextWatcher {

        private int editStart;
        private int editCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records where the last edit landed, so an over-long value loses the character just
            // typed, not the last one. Example: typing 9 at the front of "123456" gives start 0
            // and count 1, so index 0 is deleted and "123456" is restored.
            editStart = start;
            editCount = count;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            oilRecordMileage.removeTextChangedListener(this);
            String text = editable.toString();
            int decimal_poi = editable.toString().indexOf(".");
            if (editable.length() > 6 && decimal_poi == -1) {
                // When the change removed text, count is 0 and the end of the text is used
                // instead.
                int end = editCount > 0 ? editStart + editCount : editable.length();
                editable.delete(end - 1, end);
            } else {
                // Only one leading zero goes per change: "05" becomes "5", and "0.5" becomes ".5"
                // and then "0.5" through the next check.
                if (text.startsWith("0") && text.length() > 1) {
                    editable.delete(0, 1);
                }
                if (editable.toString().startsWith(".")) {
                    editable.insert(0, "0");
                }
                // Clearing the field leaves "0" rather than an empty value.
                if (editable.toString().isEmpty()) {
                    editable.insert(0, "0");
                }
                decimal_poi = editable.toString().indexOf(".");
                // More than one digit after the point drops the last character, so "12.34" becomes
                // "12.3".
                if (decimal_poi > 0) {
                    if (editable.length() - 1 - decimal_poi > 1) {
                        editable.delete(editable.length() - 1, editable.length());
                    }
                }
            }
            oilRecordMileage.addTextChangedListener(this);
        }
    }

    /**
     * Same normalization as mileage, but with no length cap and up to two decimal digits, so
     * "3.456" becomes "3.45".
     */
    private class VolumeTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            oilRecordOilVolume.removeTextChangedListener(this);
            String text = editable.toString();

            if (text.startsWith("0") && text.length() > 1) {
                editable.delete(0, 1);
            }
            if (editable.toString().startsWith(".")) {
                editable.insert(0, "0");
            }
            if (editable.toString().isEmpty()) {
                editable.insert(0, "0");
            }

            int decimal_poi = editable.toString().indexOf(".");
            if (decimal_poi > 0) {
                if (editable.length() - 1 - decimal_poi > 2) {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }
            oilRecordOilVolume.addTextChangedListener(this);
        }
    }

    /**
     * Rewrites the amount as a plain integer, so "007" becomes "7" and an empty field becomes "0",
     * then recomputes volume from the current price and this amount. Integer.parseInt accepts only
     * a whole number within int range.
     */
    private class AmountTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            oilRecordAmount.removeTextChangedListener(this);
            String newAmount;

            if (editable.length() == 0) {
                newAmount = "0";
            } else {
                newAmount = String.format(Locale.US, "%d", Integer.parseInt(editable.toString()));
            }
            editable.clear();
            editable.append(newAmount);

            String newVolume = viewModel.autoArithVolume(oilRecordPrice.getText().toString(), newAmount);
            // Writing volume fires VolumeTextListener, which only normalizes the text and does not
            // feed back into amount or price.
            oilRecordOilVolume.setText(newVolume);
            oilRecordAmount.addTextChangedListener(this);
        }
    }

    /**
     * Normalizes the discount like the price field, then writes the price that autoSubVolume
     * derives from the discount and oilPrice. That write fires PriceTextListener, which recomputes
     * volume.
     */
    private class PriceDiscountTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            oilRecordPriceDiscount.removeTextChangedListener(this);
            String text = editable.toString();

            if (text.startsWith("0") && text.length() > 1) {
                editable.delete(0, 1);
            }
            if (editable.toString().startsWith(".")) {
                editable.insert(0, "0");
            }
            if (editable.toString().isEmpty()) {
                editable.insert(0, "0");
            }

            int decimal_poi = editable.toString().indexOf(".");
            if (decimal_poi > 0) {
                if (editable.length() - 1 - decimal_poi > 2) {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }

            // The base is oilPrice, not the price field's current text, so each discount edit
            // derives the price from the last lookup result.
            oilRecordPrice.setText(viewModel.autoSubVolume(editable.toString(), oilPrice, oilPrice));
            oilRecordPriceDiscount.addTextChangedListener(this);
        }
    }

    /**
     * Normalizes the price (leading zero, leading point, empty field, at most two decimals) and
     * recomputes volume from it and the amount. It writes volume, not amount, so editing the price
     * keeps the amount fixed.
     */
    private class PriceTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            oilRecordPrice.removeTextChangedListener(this);
            String text = editable.toString();

            if (text.startsWith("0") && text.length() > 1) {
                editable.delete(0, 1);
            }
            if (editable.toString().startsWith(".")) {
                editable.insert(0, "0");
            }
            if (editable.toString().isEmpty()) {
                editable.insert(0, "0");
            }

            int decimal_poi = editable.toString().indexOf(".");
            if (decimal_poi > 0) {
                if (editable.length() - 1 - decimal_poi > 2) {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }

            String newOilVolume = viewModel.autoArithVolume(editable.toString(), oilRecordAmount.getText().toString());
            oilRecordOilVolume.setText(newOilVolume);
            oilRecordPrice.addTextChangedListener(this);
        }
    }
}
