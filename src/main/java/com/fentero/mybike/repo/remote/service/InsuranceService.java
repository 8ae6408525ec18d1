/*
 * Declares two insurance endpoints, one to read and one to update, each taking a prebuilt request
 * body.
 */
package com.fentero.mybike.repo.remote.service;

import com.fentero.mybike.models.api.response.BaseResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InsuranceService {
    @POST("insurance_get")
    Single<BaseResponse> getInsurance(@Body RequestBody requestBody);

    @POST("insurance")
    Single<BaseResponse> updateInsurance(@Body RequestBody requestBody);
}
