/*
 * Wraps the insurance service's read and update calls; it uses no local database, so getInstance
 * takes no arguments.
 */
package com.fentero.mybike.repo;

import android.util.Log;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.InsuranceService;

import io.reactivex.Single;

import okhttp3.RequestBody;

public class InsuranceRepository {

    private static InsuranceRepository repository;
    /**
     * Initialised before the constructor body runs, from whatever service RetrofitClient holds at
     * that moment, and never replaced afterwards.
     */
    private InsuranceService insuranceService = RetrofitClient.getInstance().getInsuranceService();

    /**
     * Each call builds a new instance.
     */
    public static InsuranceRepository getInstance() {
        repository = new InsuranceRepository();
        return repository;
    }

    private InsuranceRepository() {
        repository = this;
    }

    public Single<BaseResponse> getInsurance(RequestBody requestBody) {
        Log.e("getInsurance", "getInsurance API");
        return insuranceService.getInsurance(requestBody);
    }

    public Single<BaseResponse> updateInsurance(RequestBody requestBody) {
        Log.e("updateInsurance", "updateInsurance API");
        return insuranceService.updateInsurance(requestBody);
    }
}
