/*
 * Builds the wash-record form hosted by a WashRecordDetailFragment, in one of two modes chosen by
 * the tag argument. In add mode the user picks a vehicle from MainActivity's list; in edit mode
 * the parent's existing record is shown with the vehicle picker hidden and a restyled look. The
 * vehicle picker, the store-entry choice and the common-store list are each shown as a ListDialog,
 * and their callbacks write back into the form fields. Date picking goes to a DatePickerDialog
 * whose target is the parent fragment. The package-private methods at the end expose the chosen
 * bike and accept date and amount values, so they need the views to still be bound.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WashRecordCenterModifyFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the mode tag; onCreate reads it back, so the tag
     * survives re-creation of the fragment.
     */
    private static final String KEY_TAG = "KEY_TAG";
    /**
     * Request code sent with the parent fragment as the date dialog's target, so the parent can
     * tell this dialog's result apart from its other requests.
     */
    static final int REQUEST_CODE = 7;
    @BindColor(R.color.colorBlack1F)
    int black;
    /**
     * Holds the colorGrayEF resource; edit mode uses it as the text color for the date value, unit
     * labels and inputs.
     */
    @BindColor(R.color.colorGrayEF)
    int white;
    @BindColor(R.color.colorGray82)
    int gray;

    @BindView(R.id.choice_bike_img)
    ImageView choiceBikeImg;
    @BindView(R.id.choice_bike_lab)
    TextView choiceBikeLab;
    @BindView(R.id.choice_bike_sub_lab)
    TextView choiceBikeSubLab;
    @BindView(R.id.wash_record_selected_bike)
    View bikeGroup;
    @BindView(R.id.wash_record_date_lab)
    TextView washRecordDateLab;
    @BindView(R.id.wash_record_date_value)
    TextView washRecordDateValue;
    @BindView(R.id.wash_record_type)
    TextView washRecordType;
    @BindView(R.id.wash_record_type_normal)
    TextView washRecordTypeNormal;
    @BindView(R.id.wash_record_type_waxing)
    TextView washRecordTypeWaxing;
    @BindView(R.id.wash_record_type_beauty)
    TextView washRecordTypeBeauty;
    @BindView(R.id.wash_record_mileage)
    TextView washRecordMileage;
    @BindView(R.id.wash_record_mileage_edit)
    EditText washRecordMileageEdit;
    @BindView(R.id.wash_record_km_lab)
    TextView washRecordKmLab;
    @BindView(R.id.wash_record_amount)
    TextView washRecordAmount;
    @BindView(R.id.wash_record_amount_edit)
    EditText washRecordAmountEdit;
    @BindView(R.id.wash_record_nt_lab)
    TextView washRecordNtLab;
    @BindView(R.id.wash_record_store)
    TextView washRecordStore;
    @BindView(R.id.wash_record_store_edit)
    EditText washRecordStoreEdit;
    @BindView(R.id.select_store_view)
    View selectStoreView;
    @BindView(R.id.wash_record_address_edit)
    EditText washRecordAddressEdit;

    @BindView(R.id.today_title_lab)
    TextView todayTitleLab;
    @BindView(R.id.current_mileage_title_lab)
    TextView currentMileageTitleLab;
    @BindView(R.id.today_lab)
    TextView todayLab;
    @BindView(R.id.current_mileage_lab)
    TextView currentMileageLab;
    @BindView(R.id.current_mileage_lab2)
    TextView currentMileageLab2;

    /**
     * Last tab passed to selectTab, overwritten on every selection.
     */
    TextView oldType;

    /**
     * Mode string from the arguments: initView treats only "wash_edit" as edit mode, while
     * selectTab treats only "wash_add" as add mode, so any other value gets the add layout with
     * edit-mode tab colors.
     */
    private String tag;
    private Unbinder unbinder;
    private MainActivity activity;

    /**
     * Index into vehicles of the bike shown in the header; it starts from the activity's selection
     * and is replaced by the position picked in the vehicle dialog.
     */
    private int selected;
    private List<Vehicle> vehicles;

    /**
     * Puts the mode tag in the arguments bundle rather than a field, so onCreate can restore it
     * after the system re-creates the fragment.
     */
    public static WashRecordCenterModifyFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        WashRecordCenterModifyFragment fragment = new WashRecordCenterModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString(KEY_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_wash_record_center_modify, container, false);
        // Binding must come before initView, which writes into the bound views; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    /**
     * The date label starts at today and the bike header is filled from the activity's selection
     * in both modes. Edit mode then restyles the fields, hides the bike picker and the
     * today/mileage summary, and overwrites the fields from the parent's record. The mileage
     * watcher is attached last, so text loaded by setRecordData does not pass through it.
     */
    private void initView() {
        activity = (MainActivity) mActivity;
        washRecordDateValue.setText(calendarUtil.getDateFormat2(calendarUtil.getWithOutTimeCalendar().getTime()));

        vehicles = activity.getVehicleList();
        selected = activity.getBikeSelected();

        // Runs in both modes, so the activity's vehicle list must hold an entry at the selected
        // index even when editing.
        setBikeGroup();

        if (tag.equals("wash_edit")) {

            bikeGroup.setVisibility(View.GONE);

            washRecordDateLab.setTextColor(gray);
            washRecordDateValue.setTextColor(white);
            washRecordType.setTextColor(gray);
            washRecordMileage.setTextColor(gray);
            washRecordAmount.setTextColor(gray);
            washRecordStore.setTextColor(gray);
            washRecordTypeNormal.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_left_black));
            washRecordTypeWaxing.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_center_black));
            washRecordTypeBeauty.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_right_black));
            washRecordKmLab.setTextColor(white);
            washRecordNtLab.setTextColor(white);

            // Arguments are text size in sp, then bottom and left padding in pixels converted from
            // dp.
            setBlackStyle(washRecordMileageEdit, 24, 0, DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(washRecordAmountEdit, 24, DisplayUtil.convertDpToPx(activity, 4), DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(washRecordStoreEdit, 16, DisplayUtil.convertDpToPx(activity, 6), DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(washRecordAddressEdit, 14, DisplayUtil.convertDpToPx(activity, 6), 0);

            todayLab.setVisibility(View.GONE);
            currentMileageLab.setVisibility(View.GONE);
            todayTitleLab.setVisibility(View.GONE);
            currentMileageTitleLab.setVisibility(View.GONE);
            currentMileageLab2.setVisibility(View.GONE);

            // Replaces today's date set above with the record's date and fills the remaining
            // fields from the parent's record.
            setRecordData();

        } else {

            // New records default to the normal wash type.
            selectTab(washRecordTypeNormal);

            vehicles = activity.getVehicleList();
            selected = activity.getBikeSelected();

            final Vehicle bike = vehicles.get(selected);

            todayLab.setText(calendarUtil.getDateFormat2(calendarUtil.getWithOutTimeCalendar().getTime()));
            // Shows whichever kilometre string parses to the larger float, keeping the original
            // string: with "1200.5" and "980" the label shows "1200.5", and on a tie it shows the
            // record value.
            currentMileageLab.setText(Float.parseFloat(bike.getMaxKmS()) > Float.parseFloat(bike.getRecordKm())
                    ? bike.getMaxKmS()
                    : bike.getRecordKm()
            );
        }
        washRecordMileageEdit.addTextChangedListener(new MileageTextListener());

    }

    /**
     * Applies the edit-mode look to one input. Padding is set as left, top 0, right 0, bottom, so
     * the two int arguments fill only the left and bottom slots.
     */
    private void setBlackStyle(EditText editView, int textSize, int paddingBottom, int paddingLeft) {
        editView.setTextColor(white);
        editView.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_edit_text_gray));
        editView.setTextSize(textSize);
        editView.setPadding(paddingLeft, 0, 0, paddingBottom);
        // the cursor drawable has no public setter here, so set the hidden field
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editView, R.drawable.bg_cursor_gray);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field lookup fails, the cursor keeps its default look; the color, background,
            // size and padding set above still apply.
            e.printStackTrace();
        }
    }

    /**
     * Reads the record from the parent, so this fragment must be hosted by a
     * WashRecordDetailFragment. Wash type 1 maps to normal, 2 to waxing, and any other value to
     * beauty.
     */
    private void setRecordData() {
        final WashRecord record = ((WashRecordDetailFragment) getParentFragment()).getRecord();

        washRecordDateValue.setText(record.getDate());

        if (record.getWashType() == 1) {
            selectTab(washRecordTypeNormal);
        } else if (record.getWashType() == 2) {
            selectTab(washRecordTypeWaxing);
        } else {
            selectTab(washRecordTypeBeauty);
        }

        // Filled before initView attaches the mileage watcher, so the stored value is shown
        // exactly as String.valueOf gives it, without the watcher's trimming.
        washRecordMileageEdit.setText(String.valueOf(record.getKmS()));
        washRecordAmountEdit.setText(String.valueOf(record.getAmount()));
        washRecordStoreEdit.setText(record.getStoreName());
        washRecordAddressEdit.setText(record.getStoreAddress());

    }

    /**
     * Handles the three wash-type tabs, the date label, the bike header and the store chooser.
     * Each dialog opens only when no fragment with that dialog's class-name tag is already in the
     * activity's fragment manager, which keeps repeated taps from stacking dialogs.
     */
    @OnClick({R.id.wash_record_type_normal, R.id.wash_record_type_waxing, R.id.wash_record_type_beauty, R.id.wash_record_date_value, R.id.wash_record_selected_bike, R.id.select_store_view})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.wash_record_type_normal:
                selectTab(washRecordTypeNormal);
                break;
            case R.id.wash_record_type_waxing:
                selectTab(washRecordTypeWaxing);
                break;
            case R.id.wash_record_type_beauty:
                selectTab(washRecordTypeBeauty);
                break;
            case R.id.wash_record_date_value:
                // The picker starts from the date currently shown, such as the record's date in
                // edit mode, and is capped at today with the time part removed.
                Calendar cal = calendarUtil.stringToCalendar2(washRecordDateValue.getText().toString());
                if (activity.getSupportFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                    DatePickerDialog dialog = DatePickerDialog.newInstance(1);
                    dialog.setMax(calendarUtil.getWithOutTimeCalendar());
                    dialog.setDateTime(cal);
                    // The dialog targets the parent with REQUEST_CODE, so the picked date is
                    // delivered to the parent, not here; without a parent, no dialog is shown.
                    WashRecordDetailFragment f = (WashRecordDetailFragment) getParentFragment();
                    if (f != null) {
                        dialog.setTargetFragment(f, REQUEST_CODE);
                        dialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
                    }
                }
                break;

            case R.id.wash_record_selected_bike:
                if (activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    // Nicknames are added in the order of vehicles, so the position reported to
                    // callback indexes vehicles directly.
                    ArrayList<String> list = new ArrayList<>();
                    for (Vehicle vehicle : vehicles) {
                        list.add(vehicle.getNikeName());
                    }
                    createListDialog(list, "選擇其他愛車", callback);
                }
                break;
            case R.id.select_store_view:
                Log.e("wash_record_store_edit", "wash_record_store_edit");
                ArrayList<String> list = new ArrayList<>();
                // SelectTypeCallback compares the picked text with this second entry, so the two
                // strings must match exactly.
                list.add("選擇常用車行");
                list.add("自訂輸入車行");
                if (activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    // The vehicle list and the store chooser share one tag, so an open vehicle
                    // list also keeps the store chooser from opening.
                    createListDialog(list, "輸入車行方式", new SelectTypeCallback());
                }
                break;
        }
    }

    // limits mileage input to 6 integer digits and one decimal place
    private class MileageTextListener implements TextWatcher {
        /**
         * Start and length of the text inserted by the latest change, recorded by onTextChanged so
         * afterTextChanged can find the character to drop.
         */
        private int editStart;
        private int editCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            editStart = start;
            editCount = count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removed while s is edited and re-added at the end; otherwise the delete and insert
            // calls below would re-enter this method.
            washRecordMileageEdit.removeTextChangedListener(this);
            final String str = s.toString();
            // dotPos is taken from the text as it was before any edit in this pass, and is taken
            // again before the decimals are trimmed.
            int dotPos = s.toString().indexOf(".");

            // With no dot, more than 6 characters loses the one just typed, so "1234567" becomes
            // "123456".
            if (s.length() > 6 && dotPos == -1) {
                // When editCount is 0, as on a pure deletion, the last character is dropped
                // instead.
                int end = editCount > 0 ? editStart + editCount : s.length();
                s.delete(end - 1, end);
            } else {
                // Uses str, the text before this pass's edits: "05" becomes "5", and "0.5" briefly
                // becomes ".5" before the next step restores "0.5".
                if (str.startsWith("0") && str.length() > 1) {
                    s.delete(0, 1);
                }
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }
                // Clearing the field leaves "0" instead of an empty string.
                if (s.toString().isEmpty()) {
                    s.insert(0, "0");
                }
                // Only the last character is removed in each pass, so one typed character past the
                // first decimal is dropped: "12.34" becomes "12.3". Once a dot is present, the
                // six-character cap above no longer applies.
                dotPos = s.toString().indexOf(".");
                if (dotPos > 0) {
                    final int CanInputDigits = 1;
                    if (s.length() - 1 - dotPos > CanInputDigits) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
            }

            washRecordMileageEdit.addTextChangedListener(this);

        }
    }

    /**
     * Marks one wash-type tab selected, unselects the other two and recolors all three. With tag
     * "wash_add" the chosen tab gets opaque white text and the others black; in every other mode
     * the two colors are swapped.
     */
    private void selectTab(TextView view) {
        oldType = view;
        view.setSelected(true);
        if (view.getId() == R.id.wash_record_type_normal) {
            if (tag.equals("wash_add")) {
                washRecordTypeNormal.setTextColor(0xffFFFFFF);
                washRecordTypeWaxing.setTextColor(black);
                washRecordTypeBeauty.setTextColor(black);
            } else {
                washRecordTypeNormal.setTextColor(black);
                washRecordTypeWaxing.setTextColor(0xffFFFFFF);
                washRecordTypeBeauty.setTextColor(0xffFFFFFF);
            }
            washRecordTypeWaxing.setSelected(false);
            washRecordTypeBeauty.setSelected(false);
        } else if (view.getId() == R.id.wash_record_type_waxing) {

            if (tag.equals("wash_add")) {
                washRecordTypeNormal.setTextColor(black);
                washRecordTypeWaxing.setTextColor(0xffFFFFFF);
                washRecordTypeBeauty.setTextColor(black);
            } else {
                washRecordTypeNormal.setTextColor(0xffFFFFFF);
                washRecordTypeWaxing.setTextColor(black);
                washRecordTypeBeauty.setTextColor(0xffFFFFFF);
            }

            washRecordTypeNormal.setSelected(false);
            washRecordTypeBeauty.setSelected(false);

        } else {

            if (tag.equals("wash_add")) {
                washRecordTypeNormal.setTextColor(black);
                washRecordTypeWaxing.setTextColor(black);
                washRecordTypeBeauty.setTextColor(0xffFFFFFF);
            } else {
                washRecordTypeNormal.setTextColor(0xffFFFFFF);
                washRecordTypeWaxing.setTextColor(0xffFFFFFF);
                washRecordTypeBeauty.setTextColor(black);
            }

            washRecordTypeWaxing.setSelected(false);
            washRecordTypeNormal.setSelected(false);
        }
    }

    /**
     * Shows a ListDialog under its class-name tag, the same tag the callers check to avoid
     * duplicates.
     */
    private void createListDialog(ArrayList<String> list, String title, ListDialog.ItemClickCallback callback) {
        ListDialog dialog = ListDialog.newInstance(list, title);
        dialog.setCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    /**
     * Refreshes the header for the vehicle at selected. A photo file derived from the vehicle id
     * is loaded if it exists, otherwise a default drawable. Disk and memory caching are both
     * skipped, so a photo replaced at the same path is read again.
     */
    private void setBikeGroup() {
        File img = PhotoUtil.createVehicleImg(vehicles.get(selected).getId());

        if (FileUtils.isExist(img)) {
            GlideApp
                    .with(mActivity)
                    .load(img)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(choiceBikeImg);
        } else {
            GlideApp
                    .with(mActivity)
                    .load(R.drawable.bg_circle_bike_selected)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(choiceBikeImg);
        }

        choiceBikeLab.setText(vehicles.get(selected).getNikeName());
        // The subtitle is the brand and product name joined by one space.
        choiceBikeSubLab.setText(vehicles.get(selected).getBrand() + " " + vehicles.get(selected).getProductName());
    }

    /**
     * Choosing custom entry enables the address field, focuses the store field and forces the soft
     * keyboard open. Any other choice disables the address field and offers the parent's common
     * stores by name.
     */
    private class SelectTypeCallback implements ListDialog.ItemClickCallback {

        @Override
        public void onClick(String str,int position) {
            if (str.equals("自訂輸入車行")) {
                washRecordAddressEdit.setEnabled(true);
                washRecordStoreEdit.requestFocus();

                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                washRecordAddressEdit.setEnabled(false);

                ArrayList<String> list = new ArrayList<>();
                // Store names are added in commonStores order, so CommonStoreCallback can use the
                // reported position as an index into that same list.
                for (int i = 0; i < ((WashRecordDetailFragment) getParentFragment()).commonStores.size(); i++) {
                    list.add(((WashRecordDetailFragment) getParentFragment()).commonStores.get(i).getStoreName());
                }

                if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    createListDialog(list, "選擇常用車行", new CommonStoreCallback());
                }
            }
        }
    }

    /**
     * Copies the name and address of the picked common store into the two fields, indexing the
     * parent's commonStores by the list position.
     */
    private class CommonStoreCallback implements ListDialog.ItemClickCallback {

        @Override
        public void onClick(String str,int position) {
            washRecordStoreEdit.setText(((WashRecordDetailFragment) getParentFragment()).commonStores.get(position).getStoreName());
            washRecordAddressEdit.setText(((WashRecordDetailFragment) getParentFragment()).commonStores.get(position).getStoreAddress());
        }
    }

    /**
     * Handles the vehicle picker: updates selected, redraws the header and recomputes the
     * current-mileage label with the same larger-value rule as initView.
     */
    private ListDialog.ItemClickCallback callback = new ListDialog.ItemClickCallback() {
        @Override
        public void onClick(String str,int position) {
            selected = position;
            setBikeGroup();

            Vehicle bike = vehicles.get(selected);
            currentMileageLab.setText(Float.parseFloat(bike.getMaxKmS()) > Float.parseFloat(bike.getRecordKm())
                    ? bike.getMaxKmS()
                    : bike.getRecordKm()
            );
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are cleared, so setDateValue, setTotalAmount and
        // clearFocus work only while the view exists.
        unbinder.unbind();
    }

    void setDateValue(String dateValue) {
        washRecordDateValue.setText(dateValue);
    }

    /**
     * Returns the id of the vehicle at selected, not the index itself.
     */
    long getSelectedBike() {
        return vehicles.get(selected).getId();
    }

    void clearFocus() {
        washRecordMileageEdit.clearFocus();
        washRecordAmountEdit.clearFocus();
        washRecordStoreEdit.clearFocus();
        washRecordAddressEdit.clearFocus();
    }

    void setTotalAmount(String totalAmount) {
        washRecordAmountEdit.setText(totalAmount);
    }
}
