/*
 * Declares the equipment lookup and four record groups: fuel, fix, wash and upgrade. Every group
 * loads through a Call, appends and deletes through a Single, and uploads images through a Call.
 * Fix, wash and upgrade images download from a full URL given per call.
 */
package com.fentero.mybike.repo.remote.service;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.EquipmentResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VehicleRecordService {
    /**
     * The same endpoint is declared twice. This form returns a Call, which can be run
     * synchronously with execute; the next returns a Single for Rx chains.
     */
    @GET("equipment/load")
    Call<EquipmentResponse> getEquipmentCall(@Query("type") int type);
    @GET("equipment/load")
    Single<EquipmentResponse> getEquipment(@Query("type") int type);

    /**
     * Fuel endpoints are flat under vehicle/ while wash and upgrade records sit in their own
     * subpaths. Each call must use the exact path shown.
     */
    @POST("vehicle/getFuel")
    Call<BaseResponse> getOilRecordList(@Body RequestBody requestBody);

    @POST("vehicle/appendFuel")
    Single<BaseResponse> modifyOilRecord(@Body RequestBody requestBody);

    @POST("vehicle/deleteFuel")
    Single<BaseResponse> deleteOilRecord(@Body RequestBody requestBody);

    @POST("vehicle/getFix")
    Call<BaseResponse> getFixRecords(@Body RequestBody requestBody);

    @POST("vehicle/appendFix")
    Single<BaseResponse> modifyFixRecord(@Body RequestBody requestBody);

    @POST("vehicle/deleteFix")
    Single<BaseResponse> deleteFixRecord(@Body RequestBody requestBody);

    @GET
    Call<ResponseBody> downloadFixImage(@Url String url);

    @POST("vehicle/uploadFixImg")
    Call<BaseResponse> uploadFixImage(@Body RequestBody requestBody);

    /**
     * Each record load returns BaseResponse, so the caller parses the payload from that wrapper.
     */
    @POST("vehicle/wash_record/load")
    Call<BaseResponse> getWashRecordList(@Body RequestBody requestBody);

    @POST("vehicle/wash_record/append")
    Single<BaseResponse> modifyWashRecord(@Body RequestBody requestBody);

    @POST("vehicle/wash_record/delete")
    Single<BaseResponse> deleteWashRecord(@Body RequestBody requestBody);

    @GET
    Call<ResponseBody> downloadWashImage(@Url String url);

    @POST("vehicle/wash_record/upload_img")
    Call<BaseResponse> uploadWashImage(@Body RequestBody requestBody);

    @POST("vehicle/upgrade_record/load")
    Call<BaseResponse> getUpgradeRecords(@Body RequestBody requestBody);

    @POST("vehicle/upgrade_record/append")
    Single<BaseResponse> modifyUpgradeRecord(@Body RequestBody requestBody);

    @POST("vehicle/upgrade_record/delete")
    Single<BaseResponse> deleteUpgradeRecord(@Body RequestBody requestBody);

    @GET
    Call<ResponseBody> downloadUpgradeImage(@Url String url);

    @POST("vehicle/upgrade_record/upload_img")
    Call<BaseResponse> uploadUpgradeImage(@Body RequestBody requestBody);
}
