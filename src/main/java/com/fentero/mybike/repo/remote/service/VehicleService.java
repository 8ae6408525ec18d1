/*
 * Declares the vehicle endpoints: update and delete, image upload and download, report, mileage
 * append, a single-vehicle lookup, product types, and notification and notice reads and writes.
 * Most take a prebuilt request body.
 */
package com.fentero.mybike.repo.remote.service;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.ProductResponse;
import com.fentero.mybike.models.api.response.VehicleResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VehicleService {
    @POST("vehicle/delete")
    Single<BaseResponse> deleteVehicle(@Body RequestBody requestBody);

    @POST("vehicle/update")
    Single<BaseResponse> updateVehicle(@Body RequestBody requestBody);

    @GET
    Call<ResponseBody> downloadVehicleImage(@Url String url);

    @POST("vehicle/uploadVehicleImg")
    Call<BaseResponse> uploadVehicleImg(@Body RequestBody requestBody);

    @POST("vehicle/report")
    Single<BaseResponse> getReport(@Body RequestBody requestBody);

    @POST("vehicle/appendKm")
    Single<BaseResponse> appendKm(@Body RequestBody requestBody);

    /**
     * The id fills {cid} in the path. The leading slash makes the path resolve from the host root,
     * not from the base URL's path.
     */
    @GET("/vehicle/show/{cid}")
    Call<VehicleResponse> getSingleVehicle(@Path("cid") long cid);

    /**
     * The reply is decoded straight into a list, and the brand type is sent as query parameter b.
     */
    @GET("productType")
    Single<List<ProductResponse>> getProduct(@Query("b") int brandType);

    /**
     * Notifications and notices use separate endpoints. Notification reads and appends return
     * Calls, while notice updates return Singles.
     */
    @POST("vehicle/appendNotification")
    Call<BaseResponse> appendNotification(@Body RequestBody requestBody);

    @POST("vehicle/getNotification")
    Call<BaseResponse> getNotification(@Body RequestBody requestBody);

    @POST("vehicle/updateNotice")
    Single<BaseResponse> updateNotice(@Body RequestBody requestBody);

    /**
     * getNotice is declared as both a Call and a Single so that it can run synchronously or inside
     * an Rx chain.
     */
    @POST("vehicle/getNotice")
    Call<BaseResponse> getNoticeCall(@Body RequestBody requestBody);

    @POST("vehicle/getNotice")
    Single<BaseResponse> getNotice(@Body RequestBody requestBody);

    /**
     * Custom notices load through a Call but update and delete through Singles.
     */
    @POST("vehicle/getCustomNotice")
    Call<BaseResponse> getCustomNotice(@Body RequestBody requestBody);

    @POST("vehicle/updateCustomNotice")
    Single<BaseResponse> updateCustomNotice(@Body RequestBody requestBody);

    @POST("vehicle/deleteCustomNotice")
    Single<BaseResponse> deleteCustomNotice(@Body RequestBody requestBody);
}
