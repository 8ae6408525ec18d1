/*
 * Drives the form for adding or editing an upgrade record: a vehicle card, a date, mileage,
 * amount, store and address fields. The tag from the arguments picks the mode. "upgrade_edit"
 * hides the vehicle card and the today/current-mileage labels, restyles the fields in
 * light-on-dark colours and fills them from the parent UpgradeRecordDetailFragment's record. Any
 * other tag shows today's date and the vehicle's larger mileage value. The vehicle list and
 * selected index come from the hosting MainActivity; list dialogs change the vehicle or the store,
 * and the date picker reports back to the parent fragment. Package-private methods at the end let
 * the parent read the chosen vehicle id, push a date or total amount, and clear focus.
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
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpgradeRecordCenterModifyFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the mode tag and onCreate reads it back.
     */
    private static final String KEY_TAG = "KEY_TAG";
    private Unbinder unbinder;
    @BindView(R.id.choice_bike_img) ImageView choiceBikeImg;
    @BindView(R.id.choice_bike_lab) TextView choiceBikeLab;
    @BindView(R.id.choice_bike_sub_lab) TextView choiceBikeSubLab;
    @BindView(R.id.upgrade_record_selected_bike) View bikeGroup;
    @BindView(R.id.upgrade_record_date_lab) TextView upgradeRecordDateLab;
    @BindView(R.id.upgrade_record_date_value) TextView upgradeRecordDateValue;
    @BindView(R.id.upgrade_record_mileage) TextView upgradeRecordMileage;
    @BindView(R.id.upgrade_record_amount) TextView upgradeRecordAmount;
    @BindView(R.id.upgrade_record_store) TextView upgradeRecordStore;
    @BindView(R.id.upgrade_record_mileage_edit) EditText upgradeRecordMileageEdit;
    @BindView(R.id.upgrade_record_amount_edit) EditText upgradeRecordAmountEdit;
    @BindView(R.id.upgrade_record_store_edit) EditText upgradeRecordStoreEdit;
    @BindView(R.id.upgrade_record_address) EditText upgradeRecordAddress;
    @BindView(R.id.upgrade_record_km_lab) TextView upgradeRecordKmLab;
    @BindView(R.id.upgrade_record_nt_lab) TextView upgradeRecordNtLab;
    @BindView(R.id.today_title_lab) TextView todayTitleLab;
    @BindView(R.id.today_lab) TextView todayLab;
    @BindView(R.id.current_mileage_title_lab) TextView currentMileageTitleLab;
    @BindView(R.id.current_mileage_lab) TextView currentMileageLab;
    @BindView(R.id.current_mileage_lab2) TextView currentMileageLab2;
    @BindView(R.id.select_store_view) View selectStoreView;
    @BindColor(R.color.colorBlack1F) int black;
    @BindColor(R.color.colorGrayEF) int white;
    @BindColor(R.color.colorGray82) int gray;
    /**
     * Mode switch read in initView; only the exact value "upgrade_edit" selects edit mode, and it
     * stays null unless the arguments carry it.
     */
    private String tag;
    private MainActivity activity;
    private List<Vehicle> vehicles;
    /**
     * Index into vehicles; setBikeGroup, getSelectedBike and the mileage label all call
     * vehicles.get(selected), so it must stay within the list's range.
     */
    private int selected;
    TextView oldType;
    /**
     * Request code passed with the parent fragment to setTargetFragment on the date dialog.
     */
    static final int REQUEST_CODE = 7;

    public static UpgradeRecordCenterModifyFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        UpgradeRecordCenterModifyFragment fragment = new UpgradeRecordCenterModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getString(KEY_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_upgrade_record_center_modify, container, false);
        // Binding has to come before initView, which touches the bound fields; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        activity = (MainActivity) mActivity;
        // Defaults the date to today without a time part; in edit mode setRecordData overwrites
        // it.
        upgradeRecordDateValue.setText(calendarUtil.getDateFormat2(calendarUtil.getWithOutTimeCalendar().getTime()));
        vehicles = activity.getVehicleList();
        selected = activity.getBikeSelected();
        // The card is filled before the mode branch, so in edit mode it is populated even though
        // it is then hidden.
        setBikeGroup();
        if (tag.equals("upgrade_edit")) {
            bikeGroup.setVisibility(View.GONE);
            upgradeRecordDateLab.setTextColor(gray);
            upgradeRecordDateValue.setTextColor(white);
            upgradeRecordMileage.setTextColor(gray);
            upgradeRecordAmount.setTextColor(gray);
            upgradeRecordStore.setTextColor(gray);
            upgradeRecordKmLab.setTextColor(white);
            upgradeRecordNtLab.setTextColor(white);
            // The last two arguments are bottom and left padding in pixels converted from dp, and
            // the size is in sp; the store field gets 16, for example.
            setBlackStyle(upgradeRecordMileageEdit, 24, 0, DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(upgradeRecordAmountEdit, 24, DisplayUtil.convertDpToPx(activity, 4), DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(upgradeRecordStoreEdit, 16, DisplayUtil.convertDpToPx(activity, 6), DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(upgradeRecordAddress, 14, DisplayUtil.convertDpToPx(activity, 6), 0);
            todayLab.setVisibility(View.GONE);
            currentMileageLab.setVisibility(View.GONE);
            todayTitleLab.setVisibility(View.GONE);
            currentMileageTitleLab.setVisibility(View.GONE);
            currentMileageLab2.setVisibility(View.GONE);
            setRecordData();
        } else {
            vehicles = activity.getVehicleList();
            selected = activity.getBikeSelected();
            Vehicle v = vehicles.get(selected);
            todayLab.setText(calendarUtil.getDateFormat2(calendarUtil.getWithOutTimeCalendar().getTime()));
            // Parses both mileage strings as floats and shows whichever is larger, e.g. maxKmS
            // "120.5" against recordKm "98" shows "120.5"; on a tie recordKm is shown, and a
            // non-numeric string makes parseFloat throw.
            currentMileageLab.setText(String.valueOf(Float.parseFloat(v.getMaxKmS()) > Float.parseFloat(v.getRecordKm()) ? v.getMaxKmS() : v.getRecordKm()));
        }
        // Added after setRecordData, so the mileage loaded from a record is not reformatted by the
        // watcher.
        upgradeRecordMileageEdit.addTextChangedListener(new MileageTextListener());
    }

    private void setBlackStyle(EditText editText, int textSize, int paddingBottom, int paddingLeft) {
        editText.setTextColor(white);
        editText.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_edit_text_gray));
        editText.setTextSize(textSize);
        // setPadding takes left, top, right, bottom, so paddingLeft goes first and paddingBottom
        // last.
        editText.setPadding(paddingLeft, 0, 0, paddingBottom);
        // The cursor drawable is a private TextView field, so it is swapped via reflection.
        try {
            Field setField = TextView.class.getDeclaredField("mCursorDrawableRes");
            setField.setAccessible(true);
            setField.set(editText, R.drawable.bg_cursor_gray);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void setRecordData() {
        // Requires the parent fragment to be an UpgradeRecordDetailFragment; any other parent
        // fails the cast.
        UpgradeRecord record = ((UpgradeRecordDetailFragment) getParentFragment()).getRecord();
        upgradeRecordDateValue.setText(record.getDate());
        upgradeRecordMileageEdit.setText(record.getMileage());
        upgradeRecordAmountEdit.setText(record.getAmount());
        upgradeRecordStoreEdit.setText(record.getStore());
        upgradeRecordAddress.setText(record.getAddress());
    }

    /**
     * The binding class routes all three views here with debounced listeners; the view id chooses
     * the branch.
     */
    @OnClick({R.id.upgrade_record_date_value, R.id.upgrade_record_selected_bike, R.id.select_store_view})
    protected void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.upgrade_record_date_value:
                // The label's current text seeds the picker, so a date loaded from a record opens
                // selected.
                Calendar calendar = calendarUtil.stringToCalendar2(upgradeRecordDateValue.getText().toString());
                // The lookup by the dialog's class name keeps a second picker from stacking on a
                // repeated tap.
                if (activity.getSupportFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                    DatePickerDialog dialog = DatePickerDialog.newInstance(1);
                    // Dates after today cannot be picked.
                    dialog.setMax(calendarUtil.getWithOutTimeCalendar());
                    dialog.setDateTime(calendar);
                    UpgradeRecordDetailFragment parent = (UpgradeRecordDetailFragment) getParentFragment();
                    if (parent != null) {
                        dialog.setTargetFragment(parent, REQUEST_CODE);
                        dialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
                    }
                }
                break;
            case R.id.upgrade_record_selected_bike:
                if (activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    ArrayList<String> itemList = new ArrayList<>();
                    // Names are listed in vehicles order, so the position given to callback is
                    // directly the vehicle index.
                    for (Vehicle e : vehicles) {
                        itemList.add(e.getNikeName());
                    }
                    createListDialog(itemList, "選擇其他愛車", callback);
                }
                break;
            case R.id.select_store_view:
                Log.e("wash_record_store_edit", "wash_record_store_edit");
                ArrayList<String> itemList = new ArrayList<>();
                itemList.add("選擇常用車行");
                itemList.add("自訂輸入車行");
                if (activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    createListDialog(itemList, "輸入車行方式", new SelectTypeCallback());
                }
                break;
        }
    }

    /**
     * Shows the dialog under its class's simple name, the same tag the click branches check before
     * opening another.
     */
    private void createListDialog(ArrayList<String> lists, String title, ListDialog.ItemClickCallback callback) {
        ListDialog listDialog = ListDialog.newInstance(lists, title);
        listDialog.setCallback(callback);
        listDialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    /**
     * Makes the picked position the selected vehicle, then refreshes the card and the
     * current-mileage label by the same larger-value rule used in initView.
     */
    private ListDialog.ItemClickCallback callback = new ListDialog.ItemClickCallback() {
        @Override
        public void onClick(String item, int position) {
            selected = position;
            setBikeGroup();
            Vehicle v = vehicles.get(selected);
            currentMileageLab.setText(String.valueOf(Float.parseFloat(v.getMaxKmS()) > Float.parseFloat(v.getRecordKm()) ? v.getMaxKmS() : v.getRecordKm()));
        }
    };

    /**
     * Uses the vehicle's stored photo if its file exists, else a default drawable; disk and memory
     * caching are both off, so the file is loaded anew on each call.
     */
    private void setBikeGroup() {
        File bike = PhotoUtil.createVehicleImg(vehicles.get(selected).getId());
        if (FileUtils.isExist(bike)) {
            GlideApp.with(mActivity).load(bike).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(choiceBikeImg);
        } else {
            GlideApp.with(mActivity).load(R.drawable.bg_circle_bike_selected).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(choiceBikeImg);
        }
        choiceBikeLab.setText(vehicles.get(selected).getNikeName());
        // Subtitle is brand and product name joined by one space.
        choiceBikeSubLab.setText(vehicles.get(selected).getBrand() + " " + vehicles.get(selected).getProductName());
    }

    private class SelectTypeCallback implements ListDialog.ItemClickCallback {
        @Override
        public void onClick(String item, int position) {
            // The custom-entry option enables the address field, focuses the store field and
            // forces the soft keyboard open.
            if (item.equals("自訂輸入車行")) {
                upgradeRecordAddress.setEnabled(true);
                upgradeRecordStoreEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                // The common-store option disables the address field and lists the parent's
                // commonStores names in order, so CommonStoreCallback can index commonStores by
                // the clicked position.
                upgradeRecordAddress.setEnabled(false);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < ((UpgradeRecordDetailFragment) getParentFragment()).commonStores.size(); i++) {
                    list.add(((UpgradeRecordDetailFragment) getParentFragment()).commonStores.get(i).getStoreName());
                }
                if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    createListDialog(list, "選擇常用車行", new CommonStoreCallback());
                }
            }
        }
    }

    private class CommonStoreCallback implements ListDialog.ItemClickCallback {
        @Override
        public void onClick(String item, int position) {
            // Store name and address both come from the same commonStores entry at the clicked
            // position.
            upgradeRecordStoreEdit.setText(((UpgradeRecordDetailFragment) getParentFragment()).commonStores.get(position).getStoreName());
            upgradeRecordAddress.setText(((UpgradeRecordDetailFragment) getParentFragment()).commonStores.get(position).getStoreAddress());
        }
    }

    // Keeps the mileage input to six digits without a decimal point, or one decimal place.
    private class MileageTextListener implements TextWatcher {

        /**
         * Captured in onTextChanged for afterTextChanged: where the change began and how many
         * characters it inserted.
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
            // Detached while this method edits s, so its own deletes and inserts do not call it
            // again; re-attached at the end.
            upgradeRecordMileageEdit.removeTextChangedListener(this);
            String str = s.toString();
            int position = s.toString().indexOf(".");
            // Over six characters with no point, the character just inserted is removed: typing
            // "7" at index 3 of "123456" gives start 3, count 1, end 4, and deletes it, leaving
            // "123456"; with count 0 the last character goes.
            if (s.length() > 6 && position == -1) {
                int end = editCount > 0 ? editStart + editCount : s.length();
                s.delete(end - 1, end);
            } else {
                // Drops one leading zero: "05" becomes "5", and "0.5" becomes ".5" before the next
                // step restores it.
                if (str.startsWith("0") && str.length() > 1) {
                    s.delete(0, 1);
                }
                // A leading point gets a zero in front, so ".5" becomes "0.5".
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }

                // Clearing the field leaves "0" rather than an empty string.
                if (s.toString().isEmpty()) {
                    s.insert(0, "0");
                }

                // "position" is taken again after the edits above. Past one decimal place,
                // the last character is dropped: "12.34" becomes "12.3".
                position = s.toString().indexOf(".");
                if (position > 0) {
                    if (s.length() - 1 - position > 1) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
            }
            upgradeRecordMileageEdit.addTextChangedListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; anything called after this that touches them would see null.
        unbinder.unbind();
    }

    /**
     * Writes a date string into the label, e.g. one picked in the date dialog.
     */
    void setDateValue(String date) {
        upgradeRecordDateValue.setText(date);
    }

    /**
     * Id of the vehicle at the current index; in edit mode the card is hidden, so this stays the
     * activity's selection.
     */
    long getSelectedBike() {
        return vehicles.get(selected).getId();
    }

    void clearFocus() {
        upgradeRecordMileageEdit.clearFocus();
        upgradeRecordAmountEdit.clearFocus();
        upgradeRecordStoreEdit.clearFocus();
        upgradeRecordAddress.clearFocus();
    }

    /**
     * Replaces whatever is typed in the amount field with the given string.
     */
    void setTotalAmount(String totalAmount) {
        upgradeRecordAmountEdit.setText(totalAmount);
    }
}
