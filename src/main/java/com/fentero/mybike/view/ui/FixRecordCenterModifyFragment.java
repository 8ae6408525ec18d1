/*
 * Builds the add/edit form for a vehicle maintenance record, shown as a child of
 * FixRecordDetailFragment, which it reaches through getParentFragment() for the stored record and
 * its common store list. The mode string passed to newInstance chooses the layout style in
 * initView: "fix_edit" hides the bike picker, switches to a dark gray style and fills the fields
 * from the parent's record; any other value shows today's date and the chosen bike's current
 * mileage. The vehicle list and the selected index come from MainActivity; the bike picker
 * callback changes that index, and getSelectedBike reads it back. The date picker and the list
 * dialogs are single-instance, and the picker's result goes to the parent fragment under
 * REQUEST_CODE.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The containing fragment must be a FixRecordDetailFragment, and the host activity must be a
 * MainActivity, because both are cast directly.
 */
public class FixRecordCenterModifyFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the mode string in the arguments bundle.
     */
    private static final String KEY_TAG = "KEY_TAG";
    /**
     * Mode string. initView tests it against "fix_edit" and selectTab tests it against "fix_add",
     * so it must not be null once the views are built.
     */
    private String tag;
    private Unbinder unbinder;
    private MainActivity activity;
    private List<Vehicle> vehicles;
    /**
     * Request code given to the date picker with the parent as its target. It is package-private
     * so that the parent can match the result it receives.
     */
    static final int REQUEST_CODE = 7;
    /**
     * Index into vehicles. It starts from MainActivity's selection and only the bike picker
     * callback changes it.
     */
    private int selected;

    @BindView(R.id.fix_record_selected_bike)
    View bikeGroup;
    @BindView(R.id.choice_bike_img)
    ImageView choiceBikeImg;
    @BindView(R.id.choice_bike_lab)
    TextView choiceBikeLab;
    @BindView(R.id.choice_bike_sub_lab)
    TextView choiceBikeSubLab;

    @BindView(R.id.fix_record_date_lab)
    TextView fixRecordDateLab;
    @BindView(R.id.fix_record_date_value)
    TextView fixRecordDateValue;
    @BindView(R.id.fix_record_type_regular)
    TextView fixRecordTypeRegular;
    @BindView(R.id.fix_record_type_general)
    TextView fixRecordTypeGeneral;

    @BindView(R.id.fix_record_mileage)
    TextView fixRecordMileage;
    @BindView(R.id.fix_record_km_lab)
    TextView fixRecordKmLab;
    @BindView(R.id.fix_record_mileage_edit)
    EditText fixRecordMileageEdit;
    @BindView(R.id.fix_record_amount)
    TextView fixRecordAmount;
    @BindView(R.id.fix_record_nt_lab)
    TextView fixRecordNtLab;
    @BindView(R.id.fix_record_amount_edit)
    EditText fixRecordAmountEdit;
    @BindView(R.id.fix_record_type)
    TextView fixRecordType;
    @BindView(R.id.fix_record_store)
    TextView fixRecordStore;

    @BindView(R.id.fix_record_store_edit)
    EditText fixRecordStoreEdit;
    @BindView(R.id.fix_record_address)
    EditText fixRecordAddress;

    @BindView(R.id.today_lab)
    TextView todayLab;
    @BindView(R.id.current_mileage_lab)
    TextView currentMileageLab;
    @BindView(R.id.today_title_lab)
    TextView todayTitleLab;
    @BindView(R.id.current_mileage_title_lab)
    TextView currentMileageTitleLab;
    @BindView(R.id.current_mileage_lab2)
    TextView currentMileageLab2;

    @BindColor(R.color.colorBlack1F)
    int black;
    @BindColor(R.color.colorGray82)
    int gray;
    /**
     * The field named white holds the light gray colorGrayEF, not Color.WHITE. It is the text
     * color for the dark edit style.
     */
    @BindColor(R.color.colorGrayEF)
    int white;

    @BindView(R.id.select_store_view)
    View selectStoreView;

    /**
     * The mode is kept in the arguments rather than in a field, so it is still there when the
     * system recreates the fragment.
     */
    public static FixRecordCenterModifyFragment newInstance(String tag) {
        final Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        final FixRecordCenterModifyFragment fragment = new FixRecordCenterModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, tag stays null.
            this.tag = bundle.getString(KEY_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_fix_record_center_modify, container, false);
        // Binding has to happen before initView, which reads every bound view. The Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        activity = (MainActivity) mActivity;
        // Defaults the date to today with the time stripped. In edit mode, setRecordData
        // overwrites it afterwards.
        fixRecordDateValue.setText(calendarUtil.getDateFormat2(calendarUtil.getWithOutTimeCalendar().getTime()));

        vehicles = activity.getVehicleList();
        selected = activity.getBikeSelected();
        // vehicles and selected must be assigned before this call, because setBikeGroup indexes
        // the list with them.
        setBikeGroup();

        if (tag.equals("fix_edit")) {
            bikeGroup.setVisibility(View.GONE);
            fixRecordDateLab.setTextColor(gray);
            fixRecordDateValue.setTextColor(white);
            fixRecordType.setTextColor(gray);
            fixRecordMileage.setTextColor(gray);
            fixRecordAmount.setTextColor(gray);
            fixRecordStore.setTextColor(gray);
            fixRecordTypeRegular.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_left_black));
            fixRecordTypeGeneral.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_tab_right_black));
            fixRecordKmLab.setTextColor(white);
            fixRecordNtLab.setTextColor(white);
            // The arguments are the text size in sp, then the bottom and start padding in pixels
            // converted from dp.
            setBlackStyle(fixRecordMileageEdit, 24, 0, DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(fixRecordAmountEdit, 24, DisplayUtil.convertDpToPx(activity, 4), DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(fixRecordStoreEdit, 16, DisplayUtil.convertDpToPx(activity, 6), DisplayUtil.convertDpToPx(activity, 10));
            setBlackStyle(fixRecordAddress, 14, DisplayUtil.convertDpToPx(activity, 6), 0);

            todayLab.setVisibility(View.GONE);
            currentMileageLab.setVisibility(View.GONE);
            todayTitleLab.setVisibility(View.GONE);
            currentMileageTitleLab.setVisibility(View.GONE);
            currentMileageLab2.setVisibility(View.GONE);
            // This runs after the listener-free setup, so the stored mileage is set before the
            // watcher exists and is not filtered on load.
            setRecordData();
        } else {
            selectTab(fixRecordTypeRegular);
            vehicles = activity.getVehicleList();
            selected = activity.getBikeSelected();
            Vehicle bike = vehicles.get(selected);
            todayLab.setText(calendarUtil.getDateFormat2(calendarUtil.getWithOutTimeCalendar().getTime()));
            // Shows the larger of the two mileage strings, compared as floats. For example, maxKmS
            // "1200.5" and recordKm "1180" show "1200.5", the original string. Both values must
            // parse as floats.
            currentMileageLab.setText(String.valueOf(Float.parseFloat(bike.getMaxKmS()) > Float.parseFloat(bike.getRecordKm()) ? bike.getMaxKmS() : bike.getRecordKm()));
        }
        // The watcher is attached last, so only the user's own typing is filtered.
        fixRecordMileageEdit.addTextChangedListener(new MileageTextListener());
    }

    private void setBlackStyle(EditText editText, int textSize, int paddingBottom, int paddingStart) {
        editText.setTextColor(white);
        editText.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_edit_text_gray));
        editText.setTextSize(textSize);
        // setPadding takes left, top, right, bottom, so paddingStart goes to the left edge and the
        // top and right padding are set to zero.
        editText.setPadding(paddingStart, 0, 0, paddingBottom);
        // The cursor drawable can only be swapped through the hidden TextView field
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.bg_cursor_gray);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    private void setRecordData() {
        // Reads the record held by the parent fragment.
        FixRecord fixRecord = ((FixRecordDetailFragment) getParentFragment()).getRecord();
        fixRecordDateValue.setText(fixRecord.getDate());
        // Only this exact type string selects the regular tab. Any other value selects the general
        // tab.
        if (fixRecord.getType().equals("定期保養"))
            selectTab(fixRecordTypeRegular);
        else selectTab(fixRecordTypeGeneral);
        fixRecordMileageEdit.setText(fixRecord.getMileage());
        fixRecordAmountEdit.setText(fixRecord.getAmount());
        fixRecordStoreEdit.setText(fixRecord.getStore());
        fixRecordAddress.setText(fixRecord.getAddress());
    }

    @OnClick({R.id.fix_record_date_value, R.id.fix_record_type_regular, R.id.fix_record_type_general, R.id.select_store_view, R.id.fix_record_selected_bike})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.fix_record_date_value:
                // The displayed text is parsed back into a Calendar, so the picker opens on the
                // date currently shown. This needs the text to stay in the format
                // stringToCalendar2 expects.
                Calendar calendar = calendarUtil.stringToCalendar2(fixRecordDateValue.getText().toString());
                // The tag lookup stops repeated taps from stacking a second picker.
                if (activity.getSupportFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(1);
                    // Today, without time, is the latest date the picker allows.
                    datePickerDialog.setMax(calendarUtil.getWithOutTimeCalendar());
                    datePickerDialog.setDateTime(calendar);
                    FixRecordDetailFragment detailFragment = (FixRecordDetailFragment) getParentFragment();
                    // With no parent fragment, the picker is never shown, because its result could
                    // not be delivered.
                    if (detailFragment != null) {
                        datePickerDialog.setTargetFragment(detailFragment, REQUEST_CODE);
                        datePickerDialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
                    }
                }
                break;
            case R.id.fix_record_type_regular:
                selectTab(fixRecordTypeRegular);
                break;
            case R.id.fix_record_type_general:
                selectTab(fixRecordTypeGeneral);
                break;
            case R.id.select_store_view:
                Log.e("wash_record_store_edit", "wash_record_store_edit");
                ArrayList<String> list = new ArrayList<>();
                list.add("選擇常用車行");
                list.add("自訂輸入車行");
                // All list dialogs share one tag, so this check stops a menu opening while any
                // other list dialog is present.
                if (activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    createListDialog(list, "輸入車行方式", new SelectTypeCallback());
                }
                break;

            case R.id.fix_record_selected_bike:
                if (activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    ArrayList<String> strings = new ArrayList<>();
                    // Names are added in list order, so the index the dialog returns is also the
                    // index into vehicles.
                    for (Vehicle vehicle : vehicles) {
                        strings.add(vehicle.getNikeName());
                    }
                    createListDialog(strings, "選擇其他愛車", callback);
                }
                break;
        }
    }

    /**
     * Holds the tab most recently passed to selectTab.
     */
    TextView oldType;

    /**
     * Marks the given tab selected and the other one unselected, then colors them. In "fix_add"
     * mode the selected tab gets pure white and the other black. In any other mode the selected
     * tab gets black and the other the light gray held in white.
     */
    private void selectTab(TextView view) {
        oldType = view;
        view.setSelected(true);
        if (view.getId() == R.id.fix_record_type_regular) {
            if (tag.equals("fix_add")) {
                fixRecordTypeRegular.setTextColor(Color.WHITE);
                fixRecordTypeGeneral.setTextColor(black);
            } else {
                fixRecordTypeRegular.setTextColor(black);
                fixRecordTypeGeneral.setTextColor(white);
            }
            fixRecordTypeGeneral.setSelected(false);
        } else {
            if (tag.equals("fix_add")) {
                fixRecordTypeRegular.setTextColor(black);
                fixRecordTypeGeneral.setTextColor(Color.WHITE);
            } else {
                fixRecordTypeRegular.setTextColor(white);
                fixRecordTypeGeneral.setTextColor(black);
            }
            fixRecordTypeRegular.setSelected(false);
        }
    }

    private class SelectTypeCallback implements ListDialog.ItemClickCallback {
        @Override
        public void onClick(String str, int i) {
            // The choice is made by matching the item's label text, not its index. The custom
            // option enables the address field, focuses the store field and forces the soft
            // keyboard open.
            if (str.equals("自訂輸入車行")) {
                fixRecordAddress.setEnabled(true);
                fixRecordStoreEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                fixRecordAddress.setEnabled(false);
                ArrayList<String> list = new ArrayList<>();
                // Store names are listed in the same order as the parent's commonStores, so
                // CommonStoreCallback can use the clicked index directly on that list.
                for (int j = 0; j < ((FixRecordDetailFragment) getParentFragment()).commonStores.size(); j++) {
                    list.add(((FixRecordDetailFragment) getParentFragment()).commonStores.get(j).getStoreName());
                }
                if (getFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName()) == null) {
                    createListDialog(list, "選擇常用車行", new CommonStoreCallback());
                }
            }
        }
    }

    private class CommonStoreCallback implements ListDialog.ItemClickCallback {
        @Override
        public void onClick(String str, int i) {
            // Fills both the store name and the address from the common store at the clicked
            // index.
            fixRecordStoreEdit.setText(((FixRecordDetailFragment) getParentFragment()).commonStores.get(i).getStoreName());
            fixRecordAddress.setText(((FixRecordDetailFragment) getParentFragment()).commonStores.get(i).getStoreAddress());
        }
    }

    /**
     * Every list dialog is shown under the class-name tag that the click handlers check before
     * opening one.
     */
    private void createListDialog(ArrayList<String> items, String title, ListDialog.ItemClickCallback callback) {
        ListDialog listDialog = ListDialog.newInstance(items, title);
        listDialog.setCallback(callback);
        listDialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    private void setBikeGroup() {
        // Uses the vehicle's photo file if it exists, otherwise a placeholder drawable. Both the
        // disk and memory caches are skipped, so a photo replaced at the same path is reloaded.
        File bikeImg = PhotoUtil.createVehicleImg(vehicles.get(selected).getId());
        if (FileUtils.isExist(bikeImg)) {
            GlideApp.with(mActivity).load(bikeImg).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(choiceBikeImg);
        } else GlideApp.with(mActivity).load(R.drawable.bg_circle_bike_selected).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(choiceBikeImg);
        choiceBikeLab.setText(vehicles.get(selected).getNikeName());
        // The subtitle is the brand and the product name joined by one space.
        choiceBikeSubLab.setText(vehicles.get(selected).getBrand() + " " + vehicles.get(selected).getProductName());
    }

    /**
     * Handles the bike picker. i is the index into vehicles, so the header and the current mileage
     * are refreshed for the newly chosen bike, using the same larger-of-two rule as initView.
     */
    private ListDialog.ItemClickCallback callback = new ListDialog.ItemClickCallback() {
        @Override
        public void onClick(String str, int i) {
            selected = i;
            setBikeGroup();
            Vehicle bike = vehicles.get(selected);
            currentMileageLab.setText(String.valueOf(Float.parseFloat(bike.getMaxKmS()) > Float.parseFloat(bike.getRecordKm()) ? bike.getMaxKmS() : bike.getRecordKm()));
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view hierarchy is gone.
        unbinder.unbind();
    }

    // Keeps the mileage input to at most 6 integer digits and one decimal place
    private class MileageTextListener implements TextWatcher {

        /**
         * Where the latest change began and how many characters it inserted, taken from
         * onTextChanged. afterTextChanged uses them to find the character just typed.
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
            // The watcher detaches itself while it edits, so its own deletes and inserts do not
            // call it again. It reattaches at the end.
            fixRecordMileageEdit.removeTextChangedListener(this);
            String str = s.toString();
            int index = s.toString().indexOf(".");
            // The length limit applies only while there is no dot. Typing "7" at the end of
            // "123456" gives start 6 and count 1, so end is 7 and index 6 is deleted, restoring
            // "123456". When nothing was inserted (count 0), the last character is removed
            // instead.
            if (s.length() > 6 && index == -1) {
                int end = editCount > 0 ? editStart + editCount : s.length();
                s.delete(end - 1, end);
            } else {
                // Only one leading zero is removed per change. "05" becomes "5", and a pasted
                // "005" becomes "05".
                if (str.startsWith("0") && str.length() > 1) {
                    s.delete(0, 1);
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }
                // Clearing the field leaves "0". A lone "0" is kept because the check above
                // requires more than one character.
                if (s.toString().isEmpty()) {
                    s.insert(0, "0");
                }
                // index is taken again after the zero fixes above. With it, one decimal
                // place is kept, e.g. "12.34" becomes "12.3".
                index = s.toString().indexOf(".");
                if (index > 0) {
                    // Only the last character is removed per change, so a pasted "1.234" ends as
                    // "1.23".
                    if (s.length() - 1 - index > 1) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
            }
            fixRecordMileageEdit.addTextChangedListener(this);
        }
    }

    /**
     * Replaces the displayed date. The text must stay parseable by stringToCalendar2, because a
     * later tap on the date reads it back.
     */
    void setDateValue(String date) {
        fixRecordDateValue.setText(date);
    }

    /**
     * Returns the id of the bike chosen now, including any change made through the bike picker.
     */
    long getSelectedBike() {
        return vehicles.get(selected).getId();
    }

    /**
     * Takes focus off all four text inputs.
     */
    void clearFocus() {
        fixRecordMileageEdit.clearFocus();
        fixRecordAmountEdit.clearFocus();
        fixRecordStoreEdit.clearFocus();
        fixRecordAddress.clearFocus();
    }

    /**
     * Overwrites the amount field with the given text. The mileage watcher is not attached to this
     * field.
     */
    void setTotalAmount(String amount) {
        fixRecordAmountEdit.setText(amount);
    }
}
