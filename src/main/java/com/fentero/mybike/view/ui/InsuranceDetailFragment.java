/*
 * Shows the details of one insurance policy of a vehicle, either compulsory or full cover as
 * chosen by the type argument. newInstance packs the type and vehicle id into arguments, onCreate
 * reads them, and onCreateView binds views, sets labels for the type and then asks the view model
 * to load the policy. Each loaded response fills the text views and writes the end date, and for
 * compulsory cover a limit, back into the vehicle currently selected in MainActivity. The toolbar
 * goes back or opens the edit screen, and the static finishFragment closes the most recently
 * created instance from outside.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.api.request.InsuranceRequest;
import com.fentero.mybike.models.api.response.InsuranceResponse;
import com.fentero.mybike.viewmodel.InsuranceDetailViewModel;

import java.lang.ref.WeakReference;

public class InsuranceDetailFragment extends BaseFragment {
    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_edit_btn)
    TextView toolbarEditBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_all_insurance)
    ConstraintLayout layoutAllInsurance;
    @BindView(R.id.insurance_start_date_title)
    TextView insuranceStartDateTitle;
    @BindView(R.id.insurance_start_date)
    TextView insuranceStartDate;
    @BindView(R.id.insurance_end_date_title)
    TextView insuranceEndDateTitle;
    @BindView(R.id.insurance_end_date)
    TextView insuranceEndDate;
    @BindView(R.id.insurance_agency)
    TextView insuranceAgency;
    @BindView(R.id.insurance_total_price)
    TextView insuranceTotalPrice;
    @BindView(R.id.insurance_total_price_title)
    TextView insuranceTotalPriceTitle;
    @BindView(R.id.insurance_theft)
    TextView insuranceTheft;
    @BindView(R.id.insurance_car_accident_loss)
    TextView insuranceCarAccidentLoss;
    @BindView(R.id.insurance_driver_hurt)
    TextView insuranceDriverHurt;
    @BindView(R.id.insurance_driver_hurt_title)
    TextView insuranceDriverHurtTitle;
    @BindView(R.id.insurance_passenger_hurt)
    TextView insurancePassengerHurt;
    @BindView(R.id.insurance_three)
    TextView insuranceThree;
    @BindView(R.id.insurance_excess)
    TextView insuranceExcess;
    @BindString(R.string.lab_insurance_compulsory)
    String insuranceCompulsory;
    @BindString(R.string.lab_insurance_all)
    String insuranceAll;
    Unbinder unbinder;
    /**
     * -1 means no arguments were given, which matches neither type constant and so neither switch
     * branch in initView.
     */
    private int insuranceType = -1;
    private long vid;
    private MainActivity activity;
    InsuranceResponse insuranceResponse = null;
    InsuranceDetailViewModel viewModel;
    /**
     * Points weakly to the latest created instance, set in initView, so finishFragment can reach
     * it without keeping a destroyed fragment in memory.
     */
    private static WeakReference<InsuranceDetailFragment> sFragmentRef;
    private static final String KEY_INSURANCE_TYPE = "KEY_INSURANCE_TYPE";
    private static final String KEY_VID = "KEY_VID";
    private static final int COMPULSORY_INSURANCE = 1;
    private static final int ALL_INSURANCE = 2;
    private static String ADD_TAG = "ADD_TAG";
    private static String EDIT_TAG = "EDIT_TAG";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: initView assigns activity, which setViewModel passes into the load
        // request, and onCreate has already set insuranceType and vid by the time this runs.
        setupTitleBar();
        initView();
        setViewModel();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            insuranceType = args.getInt(KEY_INSURANCE_TYPE);
            // vid stays 0 when the arguments are missing.
            vid = args.getLong(KEY_VID);
        }
    }

    public static InsuranceDetailFragment newInstance(int insuranceType, long vid) {

        Bundle args = new Bundle();
        args.putInt(KEY_INSURANCE_TYPE, insuranceType);
        args.putLong(KEY_VID, vid);
        InsuranceDetailFragment fragment = new InsuranceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTitleBar() {
        // The title is the bound label plus a suffix; any type other than compulsory falls to the
        // full-cover label.
        toolbarTitle.setText((insuranceType == COMPULSORY_INSURANCE) ? insuranceCompulsory + "內容" : insuranceAll + "內容");
    }

    private void initView() {
        activity = (MainActivity) mActivity;
        sFragmentRef = new WeakReference<>(this);
        // This condition tests for full cover, so an unknown type shows the compulsory label here,
        // the reverse of the toolbar title.
        insuranceTotalPriceTitle.setText(getString((insuranceType == ALL_INSURANCE) ? R.string.lab_insurance_all : R.string.lab_insurance_compulsory) + "保險項目");
        switch (insuranceType) {
            case COMPULSORY_INSURANCE:
                insuranceStartDateTitle.setText(getString(R.string.lab_insurance_start_date));
                insuranceEndDateTitle.setText(getString(R.string.lab_insurance_end_date));
                // The full-cover section is hidden for compulsory cover and shown for full cover;
                // for any other type its visibility stays as inflated.
                layoutAllInsurance.setVisibility(View.GONE);
                break;
            case ALL_INSURANCE:
                insuranceStartDateTitle.setText(getString(R.string.lab_all_insurance_start_date));
                insuranceEndDateTitle.setText(getString(R.string.lab_all_insurance_end_date));
                layoutAllInsurance.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setViewModel() {
        // The view model is scoped to this fragment and built by the shared factory; the load
        // starts before observing, and the observer is tied to the view lifecycle so updates stop
        // once the view is destroyed.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(InsuranceDetailViewModel.class);
        viewModel.getInsurance(activity, getRequest());
        // A null emission leaves the views unchanged.
        viewModel.getInsurance().observe(getViewLifecycleOwner(), insuranceResponse -> {
            if (insuranceResponse != null) {
                this.insuranceResponse = insuranceResponse;
                // "1000-01-01" is treated as an unset date
                insuranceStartDate.setText(this.insuranceResponse.getStartDate() == null || this.insuranceResponse.getStartDate().isEmpty() ||
                        this.insuranceResponse.getStartDate().equals("1000-01-01") ? "" : this.insuranceResponse.getStartDate());
                insuranceEndDate.setText(this.insuranceResponse.getEndDate() == null || this.insuranceResponse.getEndDate().isEmpty() ||
                        this.insuranceResponse.getEndDate().equals("1000-01-01") ? "" : this.insuranceResponse.getEndDate());
                insuranceAgency.setText(this.insuranceResponse.getAgency());
                // Full cover shows the total price and any other type the single price, each
                // framed by the cost label and the currency label.
                insuranceTotalPrice.setText(getString(R.string.lab_all_insurance_cost) +
                        ((insuranceType == InsuranceDetailFragment.ALL_INSURANCE) ? this.insuranceResponse.getTotalPrice() : this.insuranceResponse.getPrice()) +
                        getString(R.string.lab_dollar));
                insuranceTheft.setText(this.insuranceResponse.getStealPrice() + getString(R.string.lab_million));
                insuranceCarAccidentLoss.setText(this.insuranceResponse.getHitPrice() + getString(R.string.lab_million));
                insuranceDriverHurtTitle.setText("3.駕駛人傷害險");
                // Multi-line fields join several response values with fixed labels and newlines
                // inside one TextView.
                insuranceDriverHurt.setText(this.insuranceResponse.getInjuryYear() + "年期\n" +
                        "傷害醫療 " + this.insuranceResponse.getInjuryMedicalPrice() + getString(R.string.lab_million) + "\n" +
                        "殘廢死亡 " + this.insuranceResponse.getInjuryDeathPrice() + getString(R.string.lab_million));
                insuranceThree.setText("體傷或死亡 " + this.insuranceResponse.getThreeDeathPrice() + getString(R.string.lab_million) + "\n" +
                        "意外事故總額 " + this.insuranceResponse.getThreeAccidentPrice() + getString(R.string.lab_million) + "\n" +
                        "事故財損 " + this.insuranceResponse.getThreePropertyPrice() + getString(R.string.lab_million));
                insurancePassengerHurt.setText("傷害 " + this.insuranceResponse.getPassengerInjuryPrice() + getString(R.string.lab_million) +
                        " | 事故總額 " + this.insuranceResponse.getPassengerAccidentPrice() + getString(R.string.lab_million));
                insuranceExcess.setText(this.insuranceResponse.getExcessPrice() + getString(R.string.lab_million));
                // The response is copied into the vehicle at the selected index of the activity's
                // list, so other screens see the new due date; only compulsory cover also gets a
                // limit, which the view model computes from the end date parsed into a Date.
                if (insuranceType == COMPULSORY_INSURANCE) {
                    activity.getVehicleList().get(activity.getBikeSelected()).setInsuranceDueDate(this.insuranceResponse.getEndDate());
                    activity.getVehicleList().get(activity.getBikeSelected()).setInsuranceLimit(
                            viewModel.getInsuranceLimit(calendarUtil.stringToCalendar(this.insuranceResponse.getEndDate()).getTime()));
                } else {
                    activity.getVehicleList().get(activity.getBikeSelected()).setInsuranceAllDueDate(this.insuranceResponse.getEndDate());
                }
            }
        });
    }

    private InsuranceRequest getRequest() {
        // Built from the stored token, the vehicle id and the type, the same type that picks the
        // labels.
        InsuranceRequest request = new InsuranceRequest();
        request.setToken(sp.getToken());
        request.setVid(vid);
        request.setType(insuranceType);
        return request;
    }

    @OnClick({R.id.toolbar_back_btn, R.id.toolbar_edit_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                // Each action runs only when isFastClick returns true.
                if (isFastClick()) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.toolbar_edit_btn:
                if (isFastClick()) {
                    // Passes the last loaded response, still null if none has arrived yet,
                    // together with EDIT_TAG.
                    activity.startAddInsuranceFragment(insuranceResponse, insuranceType, vid, EDIT_TAG);
                }
                break;
        }
    }

    public static void finishFragment() {
        // Does nothing when no instance was created or it has been collected.
        if (sFragmentRef != null && sFragmentRef.get() != null) {
            // The soft keyboard is hidden first, using the focused view's window token, and only
            // when some view has focus.
            if (sFragmentRef.get().activity.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) sFragmentRef.get().activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(sFragmentRef.get().activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Pops the top entry of the activity's back stack, whichever fragment that is.
            sFragmentRef.get().activity.getSupportFragmentManager().popBackStack();
        }
    }
}
