package com.fentero.mybike.view.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.models.YearTypeBean;
import com.fentero.mybike.models.api.request.RegisteredRequest;
import com.fentero.mybike.models.tables.Products;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.viewmodel.RegisteredViewModel;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sign-up in three steps (account, personal details, first bike), each a fragment shown in turn
 * in one container. The steps' views stay alive while hidden, since registered() reads all three.
 */
public class RegisteredActivity extends BaseActivity {

    private RegisteredViewModel viewModel;
    private StepOneFragment stepOne;
    private StepTwoFragment stepTwo;
    private StepThreeFragment stepThree;
    private ArrayList<String> brands = new ArrayList<>();
    /**
     * The products of the chosen brand for the chosen year, in the order the type list shows them.
     */
    private ArrayList<Products> yearProducts = new ArrayList<>();

    /**
     * The step header each step fragment binds into its stepN_top include.
     */
    public static class TopGroup {
        @BindView(R.id.registered_top_index1)
        TextView registeredTopIndex1;
        @BindView(R.id.registered_top_index2)
        TextView registeredTopIndex2;
        @BindView(R.id.registered_top_index3)
        TextView registeredTopIndex3;
        @BindView(R.id.top_lab)
        TextView topLab;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisteredActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        setupViewModel();

        stepOne = StepOneFragment.newInstance();
        stepTwo = StepTwoFragment.newInstance();
        stepThree = StepThreeFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.registered_container, stepOne)
                .commit();

        // Both run on the same single thread: the brands are read once the products are stored.
        viewModel.getProduct();
        viewModel.getBrandList();
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(this)).get(RegisteredViewModel.class);

        viewModel.getBrands().observe(this, list -> {
            brands.clear();
            brands.addAll(list);
        });

        viewModel.getProducts().observe(this, this::showProducts);

        viewModel.getCodeResponse().observe(this, codeResponse -> {
            stepOne.createSMSDialog();
            setReciprocalBtn();
        });

        viewModel.getBtnLab().observe(this, lab -> stepOne.step1ResendBtn.setText(lab));
        viewModel.getBtnEnable().observe(this, enable -> stepOne.step1ResendBtn.setEnabled(enable));

        viewModel.getIsLogin().observe(this, isLogin -> {
            if (isLogin) {
                MainActivity.startActivity(this);
                initFCM();
                finish();
            }
        });

        viewModel.getShowLoading().observe(this, bean -> {
            if (bean.isShow()) {
                showLoadingDialog(bean.getContent());
            } else {
                dismissLoadingDialog();
            }
        });
    }

    private void initFCM() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().subscribeToTopic("mybike_all_device");
    }

    /**
     * Starts the resend countdown of step one, if a code was sent in the last three minutes.
     */
    void setReciprocalBtn() {
        viewModel.reciprocalBtn();
    }

    /**
     * Asks the server to send a sign-up code to the phone.
     */
    void getCode(String phone) {
        viewModel.getVerifyCode(this, phone);
    }

    void startTwoFragment() {
        showStep(stepOne, stepTwo);
    }

    void startThreeFragment() {
        showStep(stepTwo, stepThree);
    }

    /**
     * Hides the current step and shows the next, adding it on first use.
     */
    private void showStep(Fragment current, Fragment next) {
        if (next.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(current).show(next).commit();
        } else {
            getSupportFragmentManager().beginTransaction().hide(current)
                    .add(R.id.registered_container, next).commit();
        }
    }

    /**
     * Back goes to the previous step and clears the step left; from step one it closes.
     */
    @Override
    public void onBackPressed() {
        if (stepThree.isAdded() && !stepThree.isHidden()) {
            stepThree.resetData();
            getSupportFragmentManager().beginTransaction().hide(stepThree).show(stepTwo).commit();
        } else if (stepTwo.isAdded() && !stepTwo.isHidden()) {
            stepTwo.resetData();
            getSupportFragmentManager().beginTransaction().hide(stepTwo).show(stepOne).commit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows a list dialog for step three's brand, year and type pickers.
     */
    void createListDialog(ArrayList<String> list, String title, ListDialog.ItemClickCallback callback) {
        ListDialog listDialog = ListDialog.newInstance(list, title);
        listDialog.setCallback(callback);
        listDialog.show(getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    /**
     * The brands of the product list loaded from the server when this screen opened.
     */
    ArrayList<String> getBrandList() {
        return brands;
    }

    /**
     * Loads the brand's products; showProducts opens the year or the type list, as
     * StepThreeFragment.clickType asks.
     */
    void callGetProduct(String brand) {
        viewModel.getProductList(brand);
    }

    /**
     * Years from 2004 to this year in which the brand has a product, or the brand's products of
     * the chosen year.
     */
    private void showProducts(List<Products> products) {
        if (StepThreeFragment.clickType == 2) {
            ArrayList<String> years = new ArrayList<>();
            for (int year = 2004; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
                for (Products product : products) {
                    if (hasYear(product, String.valueOf(year))) {
                        years.add(String.valueOf(year));
                        break;
                    }
                }
            }
            stepThree.createYearListDialog(years);
        } else if (StepThreeFragment.clickType == 1) {
            yearProducts.clear();
            ArrayList<String> names = new ArrayList<>();
            for (Products product : products) {
                if (hasYear(product, StepThreeFragment.step3YearSelect)) {
                    yearProducts.add(product);
                    names.add(product.getName());
                }
            }
            stepThree.createListDialog(names);
        }
    }

    private boolean hasYear(Products product, String year) {
        for (YearTypeBean bean : GsonUtil.toNoHeaderList(product.getYearTypeBeansString(), YearTypeBean.class)) {
            if (String.valueOf(bean.getYear()).equals(year)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The displacement of the type picked at this position of the type list.
     */
    int getProductExhaust(String productName, int position) {
        return yearProducts.get(position).getExhaust();
    }

    /**
     * Sends the three steps' entries to the server; on success the new account is loaded and
     * the main screen opens.
     */
    void registered() {
        RegisteredRequest request = new RegisteredRequest();
        request.setCell(stepOne.step1Account.getText().toString());
        request.setPassword(CryptoUtil.encrypt(stepOne.step1Pwd.getText().toString()));
        request.setName(stepTwo.step2Name.getText().toString());
        request.setNickname(stepTwo.step2Nickname.getText().toString());
        request.setBirthday(stepTwo.step2Birthday.getText().toString());
        request.setEmail(stepTwo.step2Email.getText().toString());
        request.setVehicleNickname(stepThree.step3BikeNickname.getText().toString());
        request.setBrandName(stepThree.step3BikeBrand.getText().toString());
        request.setProductName(stepThree.step3Type.getText().toString());
        request.setYear(Integer.valueOf(stepThree.step3Year.getText().toString()));
        request.setVehicleBirthday(stepThree.step3LicensePlateDate.getText().toString());
        request.setMileage(stepThree.step3Mileage.getText().toString());
        request.setExhaustVol(stepThree.step3Cc.getText().toString());
        viewModel.callRegistered(this, request);
    }
}
