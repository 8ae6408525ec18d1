/*
 * Declares the saved-store endpoints (load, append, delete) and two address lookups. getStreet is
 * keyed by a district id and getStore by a street id.
 */
package com.fentero.mybike.repo.remote.service;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.StoreResponse;
import com.fentero.mybike.models.api.response.StreetResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonStoreService {
    /**
     * Unlike the Single methods here, this Call is not subscribed; the caller runs it with execute
     * or enqueue.
     */
    @POST("common_store/load")
    Call<BaseResponse> getCommonStore(@Body RequestBody requestBody);

    @POST("common_store/append")
    Single<BaseResponse> modifyCommonStore(@Body RequestBody requestBody);

    @POST("common_store/delete")
    Single<BaseResponse> deleteCommonStore(@Body RequestBody requestBody);

    @GET("address/get_street")
    Single<StreetResponse> getStreet(@Query("district_id") int districtId);

    @GET("address/get_store")
    Single<StoreResponse> getStore(@Query("street_id") int streetId);
}
