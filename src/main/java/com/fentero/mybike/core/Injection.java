/*
 * Builds a ViewModelFactory from the app's repositories. It opens the shared AppDatabase, gets
 * each repository through its getInstance method, and passes the database to all of them except
 * InsuranceRepository. A new factory is built on every call.
 */
package com.fentero.mybike.core;

import android.content.Context;

import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.repo.CommonStoreRepository;
import com.fentero.mybike.repo.FixRepository;
import com.fentero.mybike.repo.HelperRepository;
import com.fentero.mybike.repo.InsuranceRepository;
import com.fentero.mybike.repo.OilRepository;
import com.fentero.mybike.repo.UpgradeRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.repo.WashRepository;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.viewmodel.ViewModelFactory;

public class Injection {

    public static ViewModelFactory provideViewModelFactory(Context context) {
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        AuthRepository authRepository = AuthRepository.getInstance(appDatabase);
        OilRepository oilRepository = OilRepository.getInstance(appDatabase);
        HelperRepository helperRepository = HelperRepository.getInstance(appDatabase);
        VehicleRepository vehicleRepository = VehicleRepository.getInstance(appDatabase);
        FixRepository fixRepository = FixRepository.getInstance(appDatabase);
        InsuranceRepository insuranceRepository = InsuranceRepository.getInstance();
        WashRepository washRepository = WashRepository.getInstance(appDatabase);
        CommonStoreRepository commonStoreRepository = CommonStoreRepository.getInstance(appDatabase);
        UpgradeRepository upgradeRepository = UpgradeRepository.getInstance(appDatabase);
        // The repositories are passed by position in the order the ViewModelFactory constructor
        // declares them, so adding a repository means adding it both here and to that constructor.
        return new ViewModelFactory(authRepository, oilRepository, helperRepository, vehicleRepository, fixRepository,
                insuranceRepository, washRepository, commonStoreRepository, upgradeRepository);
    }
}
