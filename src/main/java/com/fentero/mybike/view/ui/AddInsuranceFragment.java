/*
 * Lets the user add, edit or clear one vehicle's insurance record, either as a compulsory policy
 * with a single price or as a full policy with itemized amounts, chosen by insuranceType. A
 * factory packs the type, vehicle id, an add/edit tag and, in edit mode, an existing
 * InsuranceResponse into the arguments; onCreate reads them back, onCreateView binds the views,
 * fills them in initView and only then subscribes to the view model. The check button validates
 * the form and sends a request built from the fields, while the delete button sends one with blank
 * values and placeholder dates; both go through viewModel.updateInsurance. On reported success the
 * observer pops this screen through the static finishFragment, may open the detail screen, and
 * copies due dates from sp into the selected vehicle. A date picker returns the start date through
 * onActivityResult, which also sets the end date one or two years later.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.api.request.InsuranceAllRequest;
import com.fentero.mybike.models.api.request.InsuranceCompulsoryRequest;
import com.fentero.mybike.models.api.request.InsuranceRequest;
import com.fentero.mybike.models.api.response.InsuranceResponse;
import com.fentero.mybike.viewmodel.InsuranceDetailViewModel;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class AddInsuranceFragment extends BaseFragment{
    Unbinder unbinder;

    /**
     * Cast of mActivity, used for navigation, the support fragment manager and the vehicle list;
     * the cast assumes the host is a MainActivity.
     */
    private MainActivity activity;
    /**
     * Set in initView to the most recently shown instance so the static finishFragment can reach
     * it; the weak reference does not keep a destroyed fragment reachable.
     */
    private static WeakReference<AddInsuranceFragment> sFragmentRef;

    @BindView(R.id.insurance_type_lab)
    TextView insuranceTypeLab;
    @BindView(R.id.insurance_start_date_edit)
    TextView insuranceStartDateEdit;
    @BindView(R.id.insurance_end_date_edit)
    TextView insuranceEndDateEdit;
    @BindView(R.id.insurance_agency_edit)
    EditText insuranceAgencyEdit;
    @BindView(R.id.insurance_total_price)
    TextView insuranceTotalPriceLab;
    @BindView(R.id.insurance_total_price_edit)
    EditText insuranceTotalPriceEdit;
    @BindView(R.id.insurance_theft_edit)
    EditText insuranceTheftEdit;
    @BindView(R.id.insurance_car_accident_loss_edit)
    EditText insuranceCarAccidentLossEdit;
    @BindView(R.id.insurance_hurt_year_edit)
    EditText insuranceHurtYearEdit;
    @BindView(R.id.insurance_hurt_medical_edit)
    EditText insuranceHurtMedicalEdit;
    @BindView(R.id.insurance_disabled_death_edit)
    EditText insuranceDisabledDeathEdit;
    @BindView(R.id.insurance_three_hurt_or_death_edit)
    EditText insuranceThreeHurtOrDeathEdit;
    @BindView(R.id.insurance_three_accident_amount_edit)
    EditText insuranceThreeAccidentAmountEdit;
    @BindView(R.id.insurance_three_property_loss_edit)
    EditText insuranceThreePropertyLossEdit;
    @BindView(R.id.insurance_passenger_hurt_edit)
    EditText insurancePassengerHurtEdit;
    @BindView(R.id.insurance_passenger_accident_amount_edit)
    EditText insurancePassengerAccidentAmountEdit;
    @BindView(R.id.insurance_excess_edit)
    EditText insuranceExcessEdit;

    @BindView(R.id.insurance_start_date)
    TextView insuranceStartDateLab;
    @BindView(R.id.insurance_end_date)
    TextView insuranceEndDateLab;
    /**
     * Lab one and lab two form a two-way toggle for the policy length; onActivityResult reads lab
     * one's selected state to choose between adding two years and adding one.
     */
    @BindView(R.id.insurance_deadline_lab_one)
    TextView insuranceDeadlineLabOne;
    @BindView(R.id.insurance_deadline_lab_two)
    TextView insuranceDeadlineLabTwo;
    /**
     * Holds the itemized fields and is shown only for ALL_INSURANCE.
     */
    @BindView(R.id.layout_all_insurance)
    ConstraintLayout layoutAllInsurance;

    InsuranceDetailViewModel viewModel;

    /**
     * Any insuranceType other than these two makes getRequest and getEmptyRequest return null, and
     * initView lays such a type out like the compulsory form.
     */
    private final static int COMPULSORY_INSURANCE = 1;
    private final static int ALL_INSURANCE = 2;
    private static final String KEY_INSURANCE_TYPE = "KEY_INSURANCE_TYPE";
    private static final String KEY_INSURANCE="KEY_INSURANCE";
    private static final String KEY_VID = "KEY_VID";
    private static final String KEY_TAG = "KEY_TAG";
    /**
     * Compared against tag in the success observer; a tag matching neither value skips navigation
     * and only updates the vehicle's due dates.
     */
    private static String ADD_TAG = "ADD_TAG";
    private static String EDIT_TAG = "EDIT_TAG";
    /**
     * Set by the delete button and reset in initView; the edit-mode success branch reads it to
     * decide whether to open a fresh detail screen.
     */
    private boolean isDelete = false;
    /**
     * Stays -1 only when the fragment has no arguments.
     */
    private int insuranceType = -1;
    private long vid;
    private String tag;
    /**
     * Null in add mode; in edit mode it supplies the values that initView writes into the form.
     */
    InsuranceResponse insuranceResponse = null;


    /**
     * Request code given to the date picker as target request code and checked in
     * onActivityResult.
     */
    static final int REQUEST_CODE = 101;

    /**
     * Add-mode factory with no existing record, so initView leaves every field empty.
     */
    public static AddInsuranceFragment newInstance(int insuranceType, long vid, String Ttag) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INSURANCE_TYPE, insuranceType);
        bundle.putLong(KEY_VID, vid);
        bundle.putString(KEY_TAG, Ttag);
        AddInsuranceFragment fragment = new AddInsuranceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit-mode factory; the extra record argument makes initView pre-fill the form from it.
     */
    public static AddInsuranceFragment newInstance(InsuranceResponse insuranceResponse, int insuranceType, long vid, String Ttag) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INSURANCE_TYPE, insuranceType);
        bundle.putLong(KEY_VID, vid);
        bundle.putString(KEY_TAG, Ttag);
        bundle.putParcelable(KEY_INSURANCE, insuranceResponse);
        AddInsuranceFragment fragment = new AddInsuranceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            insuranceType = bundle.getInt(KEY_INSURANCE_TYPE);
            vid = bundle.getLong(KEY_VID);
            tag = bundle.getString(KEY_TAG);
            insuranceResponse = (InsuranceResponse) bundle.getSerializable(KEY_INSURANCE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_insurance, container, false);

        // Binding must come before initView, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) mActivity;
        initView();
        // Registered after initView; the observer uses the view lifecycle owner, so it stops when
        // the view is destroyed.
        setViewModel();
        return view;
    }

    private void setViewModel() {
        // Scoped to this fragment, so a new view created for the same fragment instance reuses the
        // same view model.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(InsuranceDetailViewModel.class);
        viewModel.getUpdateIsSuccess().observe(getViewLifecycleOwner(), isSuccess -> {
            if(isSuccess){
                // Edit success pops both this screen and the detail screen; after a delete a new
                // detail screen is opened for the same type and vehicle.
                if(tag.equals(EDIT_TAG)){
                    AddInsuranceFragment.finishFragment();
                    InsuranceDetailFragment.finishFragment();
                    if(isDelete){
                        activity.startInsuranceDetailFragment(insuranceType,vid);
                    }
                }else if(tag.equals(ADD_TAG)){
                    AddInsuranceFragment.finishFragment();
                    activity.startInsuranceDetailFragment(insuranceType,vid);
                }
                // Runs for every success whatever the tag, updating the in-memory vehicle at
                // getBikeSelected with the due dates held in sp.
                activity.getVehicleList().get(activity.getBikeSelected()).setInsuranceAllDueDate(sp.getInsuranceAllDate());
                activity.getVehicleList().get(activity.getBikeSelected()).setInsuranceDueDate(sp.getInsuranceDate());
            }
        });
    }

    private void initView() {

        activity = (MainActivity) mActivity;
        isDelete = false;
        // Each new view replaces the static reference, so finishFragment acts on the latest
        // instance.
        sFragmentRef = new WeakReference<>(this);
        insuranceStartDateLab.setText(getString(insuranceType == ALL_INSURANCE ? R.string.lab_all_insurance_start_date : R.string.lab_insurance_start_date));
        insuranceEndDateLab.setText(getString(insuranceType == ALL_INSURANCE ? R.string.lab_all_insurance_end_date : R.string.lab_insurance_end_date));
        insuranceTypeLab.setText(insuranceType == ALL_INSURANCE ? getString(R.string.lab_insurance_all) : getString(R.string.lab_insurance_compulsory));
        insuranceTotalPriceLab.setText(insuranceType == ALL_INSURANCE ? getString(R.string.lab_insurance_all)+"保險項目" : getString(R.string.lab_insurance_compulsory)+"保險項目");
        // The itemized layout is GONE for the compulsory form, taking no space.
        layoutAllInsurance.setVisibility(insuranceType == ALL_INSURANCE ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps lab two's space, so lab one stays where it is when
        // shown alone.
        insuranceDeadlineLabTwo.setVisibility(insuranceType == ALL_INSURANCE ? View.INVISIBLE : View.VISIBLE);

        // Lab one gets a single-tab background when it stands alone in the full form and a
        // left-tab background when paired with lab two.
        insuranceDeadlineLabOne.setBackground(insuranceType == ALL_INSURANCE ? getResources().getDrawable(R.drawable.selector_tab_single_yellow) : getResources().getDrawable(R.drawable.selector_tab_left_yellow));
        // The full form's keyboard action moves on to the next field; the compulsory form's
        // finishes input.
        insuranceTotalPriceEdit.setImeOptions(insuranceType == ALL_INSURANCE ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);

        // Default state: lab two selected and lab one not, which onActivityResult treats as a
        // one-year period.
        setSelectedTrue(insuranceDeadlineLabTwo);
        setSelectedFalse(insuranceDeadlineLabOne);

        if (insuranceResponse != null) {
            // The placeholder date written by getEmptyRequest is shown as an empty field, so a
            // cleared record reopens blank.
            insuranceStartDateEdit.setText(insuranceResponse.getStartDate().equals("1000-01-01") ? "" : insuranceResponse.getStartDate());
            insuranceEndDateEdit.setText(insuranceResponse.getEndDate().equals("1000-01-01") ? "" : insuranceResponse.getEndDate());
            insuranceAgencyEdit.setText(insuranceResponse.getAgency());

            if (insuranceType == ALL_INSURANCE) {
                // Zero amounts appear as empty fields, which getRequest turns back into 0; an
                // injury year of 0 shows as "1", matching getRequest's default of 1 for an empty
                // field.
                insuranceTotalPriceEdit.setText(insuranceResponse.getTotalPrice() == 0 ? "" : String.valueOf(insuranceResponse.getTotalPrice()));
                insuranceTheftEdit.setText(insuranceResponse.getStealPrice() == 0 ? "" : String.valueOf(insuranceResponse.getStealPrice()));
                insuranceCarAccidentLossEdit.setText(insuranceResponse.getHitPrice() == 0 ? "" : String.valueOf(insuranceResponse.getHitPrice()));
                insuranceHurtYearEdit.setText(insuranceResponse.getInjuryYear() == 0 ? "1" : String.valueOf(insuranceResponse.getInjuryYear()));
                insuranceHurtMedicalEdit.setText(insuranceResponse.getInjuryMedicalPrice() == 0 ? "" : String.valueOf(insuranceResponse.getInjuryMedicalPrice()));
                insuranceDisabledDeathEdit.setText(insuranceResponse.getInjuryDeathPrice() == 0 ? "" : String.valueOf(insuranceResponse.getInjuryDeathPrice()));
                insuranceThreeHurtOrDeathEdit.setText(insuranceResponse.getThreeDeathPrice() == 0 ? "" : String.valueOf(insuranceResponse.getThreeDeathPrice()));
                insuranceThreeAccidentAmountEdit.setText(insuranceResponse.getThreeAccidentPrice() == 0 ? "" : String.valueOf(insuranceResponse.getThreeAccidentPrice()));
                insuranceThreePropertyLossEdit.setText(insuranceResponse.getThreePropertyPrice() == 0 ? "" : String.valueOf(insuranceResponse.getThreePropertyPrice()));
                insurancePassengerHurtEdit.setText(insuranceResponse.getPassengerInjuryPrice() == 0 ? "" : String.valueOf(insuranceResponse.getPassengerInjuryPrice()));
                insurancePassengerAccidentAmountEdit.setText(insuranceResponse.getPassengerAccidentPrice() == 0 ? "" : String.valueOf(insuranceResponse.getPassengerAccidentPrice()));
                insuranceExcessEdit.setText(insuranceResponse.getExcessPrice() == 0 ? "" : String.valueOf(insuranceResponse.getExcessPrice()));
            } else {
                // The compulsory record stores its amount in price, not totalPrice, but it goes
                // into the same total price field.
                insuranceTotalPriceEdit.setText(insuranceResponse.getPrice() == 0 ? "" : String.valueOf(insuranceResponse.getPrice()));
                // The toggle is derived from stored dates only when a real start date exists;
                // otherwise the default selection stays.
                if(!insuranceResponse.getStartDate().equals("1000-01-01")){
                    Calendar endTime = calendarUtil.stringToCalendar(insuranceResponse.getEndDate());
                    Calendar startTime = calendarUtil.stringToCalendar(insuranceResponse.getStartDate());
                    // Length of the insurance period in whole years
                    long date = (endTime.getTime().getTime() - startTime.getTime().getTime()) / 31536000 / 1000;
                    // A 365-day span gives 31536000000 ms / 31536000 / 1000 = 1, so lab two stays
                    // selected; 730 days gives 2 and selects lab one, and a 731-day span with a
                    // leap day still gives 2 because of integer division.
                    if (date < 2) {
                        setSelectedTrue(insuranceDeadlineLabTwo);
                        setSelectedFalse(insuranceDeadlineLabOne);
                    } else {
                        setSelectedTrue(insuranceDeadlineLabOne);
                        setSelectedFalse(insuranceDeadlineLabTwo);
                    }
                }
            }
        }
    }

    /**
     * Marks a toggle label selected with gray text; the cast requires the view to be a TextView.
     */
    private void setSelectedTrue(View view) {
        view.setSelected(true);
        ((TextView) view).setTextColor(getResources().getColor(R.color.colorGrayEF));
    }

    /**
     * Reverses setSelectedTrue: clears the selected state and uses black text.
     */
    private void setSelectedFalse(View view) {
        view.setSelected(false);
        ((TextView) view).setTextColor(getResources().getColor(R.color.colorBlack1F));
    }

    /**
     * Builds the save request from the current fields. In the full form an empty amount becomes 0
     * and an empty injury year becomes 1. Integer.parseInt throws NumberFormatException on
     * non-digit text or a value beyond int range; onClick catches it and sends nothing.
     */
    private InsuranceRequest getRequest() {
        if (insuranceType == ALL_INSURANCE) {
            InsuranceAllRequest request = new InsuranceAllRequest();
            request.setToken(sp.getToken());
            request.setVid(vid);
            request.setType(insuranceType);
            request.setAgency(insuranceAgencyEdit.getText().toString());
            request.setStartDate(insuranceStartDateEdit.getText().toString());
            request.setEndDate(insuranceEndDateEdit.getText().toString());
            request.setTotalPrice(insuranceTotalPriceEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceTotalPriceEdit.getText().toString()));
            request.setStealPrice(insuranceTheftEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceTheftEdit.getText().toString()));
            request.setHitPrice(insuranceCarAccidentLossEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceCarAccidentLossEdit.getText().toString()));
            request.setInjuryYear(insuranceHurtYearEdit.getText().toString().isEmpty() ? 1 : Integer.parseInt(insuranceHurtYearEdit.getText().toString()));
            request.setInjuryMedicalPrice(insuranceHurtMedicalEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceHurtMedicalEdit.getText().toString()));
            request.setInjuryDeathPrice(insuranceDisabledDeathEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceDisabledDeathEdit.getText().toString()));
            request.setThreeDeathPrice(insuranceThreeHurtOrDeathEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceThreeHurtOrDeathEdit.getText().toString()));
            request.setThreeAccidentPrice(insuranceThreeAccidentAmountEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceThreeAccidentAmountEdit.getText().toString()));
            request.setThreePropertyPrice(insuranceThreePropertyLossEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceThreePropertyLossEdit.getText().toString()));
            request.setPassengerInjuryPrice(insurancePassengerHurtEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insurancePassengerHurtEdit.getText().toString()));
            request.setPassengerAccidentPrice(insurancePassengerAccidentAmountEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insurancePassengerAccidentAmountEdit.getText().toString()));
            request.setExcessPrice(insuranceExcessEdit.getText().toString().isEmpty() ? 0 : Integer.parseInt(insuranceExcessEdit.getText().toString()));
            request.setContent("");
            return request;
        } else if (insuranceType == COMPULSORY_INSURANCE) {
            InsuranceCompulsoryRequest request = new InsuranceCompulsoryRequest();
            request.setToken(sp.getToken());
            request.setVid(vid);
            request.setType(insuranceType);
            request.setAgency(insuranceAgencyEdit.getText().toString());
            request.setStartDate(insuranceStartDateEdit.getText().toString());
            request.setEndDate(insuranceEndDateEdit.getText().toString());
            // Parsed without an empty check; checkData has already rejected an empty total price
            // before this runs.
            request.setPrice(Integer.parseInt(insuranceTotalPriceEdit.getText().toString()));
            return request;
        }
        return null;
    }

    /**
     * Builds a request that clears the record: empty agency, the placeholder date for both dates,
     * and zero for every amount, including an injury year of 0, which initView later shows as "1".
     */
    private InsuranceRequest getEmptyRequest() {
        Calendar startDate = calendarUtil.stringToCalendar(insuranceStartDateEdit.getText().toString());

        if (insuranceType == ALL_INSURANCE) {
            InsuranceAllRequest request = new InsuranceAllRequest();
            request.setToken(sp.getToken());
            request.setVid(vid);
            request.setType(insuranceType);
            request.setAgency("");
            request.setStartDate("1000-01-01");
            request.setEndDate("1000-01-01");
            request.setTotalPrice(0);
            request.setStealPrice(0);
            request.setHitPrice(0);
            request.setInjuryYear(0);
            request.setInjuryMedicalPrice(0);
            request.setInjuryDeathPrice(0);
            request.setThreeDeathPrice(0);
            request.setThreeAccidentPrice(0);
            request.setThreePropertyPrice(0);
            request.setPassengerInjuryPrice(0);
            request.setPassengerAccidentPrice(0);
            request.setExcessPrice(0);
            request.setContent("");
            return request;
        } else if (insuranceType == COMPULSORY_INSURANCE) {
            InsuranceCompulsoryRequest request = new InsuranceCompulsoryRequest();
            request.setToken(sp.getToken());
            request.setVid(vid);
            request.setType(insuranceType);
            request.setAgency("");
            request.setStartDate("1000-01-01");
            request.setEndDate("1000-01-01");
            request.setPrice(0);
            return request;
        }
        return null;
    }

    /**
     * Requires only that agency and total price are non-empty, showing a long toast and returning
     * false at the first empty one; number format is checked later by the parse in getRequest.
     */
    private boolean checkData() {
        if (insuranceAgencyEdit.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), "保險投保機構為必填欄位", Toast.LENGTH_LONG).show();
            return false;
        }

        if (insuranceTotalPriceEdit.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), "保險項目總保險費為必填欄位", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @OnClick({R.id.insurance_deadline_lab_two, R.id.insurance_deadline_lab_one, R.id.insurance_start_date_edit, R.id.toolbar_back_btn, R.id.toolbar_check_btn,R.id.toolbar_delete_btn})
    public void onClick(View view) {
        // Parsed from the current start field on every click, though only the toggle and
        // date-picker branches use it.
        Calendar startDate = calendarUtil.stringToCalendar(insuranceStartDateEdit.getText().toString());
        switch (view.getId()) {
            // Clicking lab one selects lab two and sets the end date to start plus one year, the
            // same pairing onActivityResult uses when lab one is not selected.
            case R.id.insurance_deadline_lab_one:
                setSelectedTrue(insuranceDeadlineLabTwo);
                setSelectedFalse(insuranceDeadlineLabOne);
                startDate.add(Calendar.YEAR, 1);
                insuranceEndDateEdit.setText(calendarUtil.getDateFormat(startDate.getTime()));
                break;
            // Clicking lab two selects lab one and sets the end date to start plus two years.
            case R.id.insurance_deadline_lab_two:
                setSelectedTrue(insuranceDeadlineLabOne);
                setSelectedFalse(insuranceDeadlineLabTwo);
                startDate.add(Calendar.YEAR, 2);
                insuranceEndDateEdit.setText(calendarUtil.getDateFormat(startDate.getTime()));
                break;
            case R.id.insurance_start_date_edit:
                // The dialog is looked up by its class-name tag so repeated taps do not open a
                // second picker.
                if (getFragmentManager().findFragmentByTag(DatePickerDialog.class.getSimpleName()) == null) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(1);
                    datePickerDialog.setDateTime(startDate);
                    // The target fragment and REQUEST_CODE route the picked date back to
                    // onActivityResult.
                    datePickerDialog.setTargetFragment(this, REQUEST_CODE);
                    datePickerDialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
                }
                break;
            case R.id.toolbar_back_btn:
                // Acts only when isFastClick returns true, so rapid repeated taps do not pop more
                // than one entry.
                if (isFastClick()) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.toolbar_check_btn:
                if(isFastClick()){
                    // A parse failure in getRequest is caught here, a toast is shown and
                    // updateInsurance is not called.
                    if(checkData()){
                        try {
                            viewModel.updateInsurance(activity, getRequest());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), "保險金額格式錯誤", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.toolbar_delete_btn:
                if(isFastClick()){
                    // Set before the request so that the success observer, which runs afterwards,
                    // sees the delete.
                    isDelete = true;
                    viewModel.updateInsurance(activity, getEmptyRequest());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //只接收requestCode=REQUEST_CODE的請求
        if (requestCode == REQUEST_CODE) {
            // Only result code 1 is handled; other results leave both dates unchanged.
            if (resultCode == 1) {
                //取得資料
                Calendar calendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
                insuranceStartDateEdit.setText(calendarUtil.getDateFormat(calendar.getTime()));
                Calendar endCalendar = (Calendar) data.getSerializableExtra("INTENT_KEY_CALENDAR");
                // Mirrors the toggle: with lab one unselected the period is one year, with it
                // selected two years; for example, a one-year selection ends one calendar year
                // after the picked day.
                if (!insuranceDeadlineLabOne.isSelected()) {
                    endCalendar.add(Calendar.YEAR, 1);
                } else {
                    endCalendar.add(Calendar.YEAR, 2);
                }
                insuranceEndDateEdit.setText(calendarUtil.getDateFormat(endCalendar.getTime()));
            }
        }
    }

    /**
     * Static so the view-model observer, or another screen, can close the current instance. It
     * does nothing when no instance is registered or it has been collected; otherwise it hides the
     * soft keyboard if a view has focus, then pops the top entry of the activity's back stack.
     */
    public static void finishFragment() {
        if (sFragmentRef != null && sFragmentRef.get() != null) {
            if (sFragmentRef.get().activity.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) sFragmentRef.get().activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(sFragmentRef.get().activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            sFragmentRef.get().activity.getSupportFragmentManager().popBackStack();
        }
    }
}
