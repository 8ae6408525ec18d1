/*
 * Builds each screen's view model with the repositories it needs, giving the same nine repository
 * instances to every model it creates. ViewModelProvider calls create with the requested class.
 * The method walks a fixed chain of isAssignableFrom checks and returns the first match, so one
 * factory instance serves every view model listed here. Any class not in the chain ends in
 * IllegalArgumentException.
 */
package com.fentero.mybike.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.repo.CommonStoreRepository;
import com.fentero.mybike.repo.FixRepository;
import com.fentero.mybike.repo.HelperRepository;
import com.fentero.mybike.repo.InsuranceRepository;
import com.fentero.mybike.repo.OilRepository;
import com.fentero.mybike.repo.UpgradeRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.repo.WashRepository;

public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The repositories are held for the factory's lifetime. Each view model built here shares
     * these same instances instead of getting its own.
     */
    private VehicleRepository vehicleRepository;

    private OilRepository oilRepository;

    private HelperRepository helperRepository;

    private AuthRepository authRepository;

    private FixRepository fixRepository;

    private InsuranceRepository insuranceRepository;

    private WashRepository washRepository;

    private CommonStoreRepository commonStoreRepository;

    private UpgradeRepository upgradeRepository;

    /**
     * The parameter order differs from the field order (auth comes first, vehicle fourth). All
     * nine types are distinct, so swapped arguments fail to compile rather than mixing up
     * repositories.
     */
    public ViewModelFactory(
            AuthRepository authRepository,
            OilRepository oilRepository,
            HelperRepository helperRepository,
            VehicleRepository vehicleRepository,
            FixRepository fixRepository,
            InsuranceRepository insuranceRepository,
            WashRepository washRepository,
            CommonStoreRepository commonStoreRepository,
            UpgradeRepository upgradeRepository
    ) {
        this.authRepository = authRepository;
        this.oilRepository = oilRepository;
        this.helperRepository = helperRepository;
        this.vehicleRepository = vehicleRepository;
        this.fixRepository = fixRepository;
        this.insuranceRepository = insuranceRepository;
        this.washRepository = washRepository;
        this.commonStoreRepository = commonStoreRepository;
        this.upgradeRepository = upgradeRepository;
    }

    /**
     * isAssignableFrom is true when modelClass is the listed class or a supertype of it. A request
     * for a supertype shared by several listed models returns the first one checked, so the order
     * of branches matters in that case. modelClass.cast already checks the type at run time; the
     * extra (T) cast only keeps the generic signature.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(DashboardViewModel.class))
            return (T) modelClass.cast(new DashboardViewModel(oilRepository, vehicleRepository));

        if (modelClass.isAssignableFrom(HelperViewModel.class))
            return (T) modelClass.cast(new HelperViewModel(helperRepository));

        // VehicleDetailViewModel's constructor is package-private, so this factory in the same
        // package is where it is built.
        if (modelClass.isAssignableFrom(VehicleDetailViewModel.class))
            return (T) modelClass.cast(new VehicleDetailViewModel(vehicleRepository));

        if (modelClass.isAssignableFrom(RegisteredViewModel.class))
            return (T) modelClass.cast(new RegisteredViewModel(vehicleRepository, authRepository));

        // LoginViewModel takes seven of the nine repositories, all except helper and insurance.
        if (modelClass.isAssignableFrom(LoginViewModel.class))
            return (T) modelClass.cast(new LoginViewModel(
                    authRepository, vehicleRepository, oilRepository,
                    fixRepository, washRepository, commonStoreRepository, upgradeRepository
            ));

        if (modelClass.isAssignableFrom(MainViewModel.class))
            return (T) modelClass.cast(new MainViewModel(authRepository, vehicleRepository));

        if (modelClass.isAssignableFrom(AddBikeViewModel.class))
            return (T) modelClass.cast(new AddBikeViewModel(vehicleRepository));

        // Detail models for fix, wash and upgrade records also get the vehicle and common store
        // repositories, while their list models below get only their own record repository.
        if (modelClass.isAssignableFrom(FixRecordDetailViewModel.class))
            return (T) modelClass.cast(new FixRecordDetailViewModel(
                    fixRepository, vehicleRepository, commonStoreRepository
            ));

        if (modelClass.isAssignableFrom(FixRecordViewModel.class))
            return (T) modelClass.cast(new FixRecordViewModel(fixRepository));

        if (modelClass.isAssignableFrom(OilRecordDetailViewModel.class))
            return (T) modelClass.cast(new OilRecordDetailViewModel(oilRepository, vehicleRepository));

        if (modelClass.isAssignableFrom(ForgotPwdViewModel.class))
            return (T) modelClass.cast(new ForgotPwdViewModel(authRepository));

        if (modelClass.isAssignableFrom(AccountViewModel.class))
            return (T) modelClass.cast(new AccountViewModel(authRepository));

        if (modelClass.isAssignableFrom(ReportViewModel.class))
            return (T) modelClass.cast(new ReportViewModel(vehicleRepository));

        if (modelClass.isAssignableFrom(NotifyInboxViewModel.class))
            return (T) modelClass.cast(new NotifyInboxViewModel(vehicleRepository));

        if (modelClass.isAssignableFrom(InsuranceDetailViewModel.class))
            return (T) modelClass.cast(new InsuranceDetailViewModel(insuranceRepository, vehicleRepository));

        if (modelClass.isAssignableFrom(LaunchViewModel.class))
            return (T) modelClass.cast(new LaunchViewModel(authRepository, vehicleRepository));

        if (modelClass.isAssignableFrom(WashRecordDetailViewModel.class))
            return (T) modelClass.cast(new WashRecordDetailViewModel(
                    washRepository, vehicleRepository, commonStoreRepository
            ));

        if (modelClass.isAssignableFrom(WashRecordViewModel.class))
            return (T) modelClass.cast(new WashRecordViewModel(washRepository));

        if (modelClass.isAssignableFrom(CommonStoreViewModel.class))
            return (T) modelClass.cast(new CommonStoreViewModel(commonStoreRepository));

        if (modelClass.isAssignableFrom(UpgradeRecordDetailViewModel.class))
            return (T) modelClass.cast(new UpgradeRecordDetailViewModel(
                    upgradeRepository, vehicleRepository, commonStoreRepository
            ));

        if (modelClass.isAssignableFrom(UpgradeRecordViewModel.class))
            return (T) modelClass.cast(new UpgradeRecordViewModel(upgradeRepository));

        if (modelClass.isAssignableFrom(CustomNoticeModel.class))
            return (T) modelClass.cast(new CustomNoticeModel(vehicleRepository));

        // This is reached for any class not matched above. A new view model needs its own branch
        // here with its repositories, or creating it will throw.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
