/*
 * Declares the account endpoints: registration, login and logout, password change, deletion,
 * profile reads and edits, phone verification, version check, feedback, and avatar upload and
 * download.
 */
package com.fentero.mybike.repo.remote.service;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.VersionCheckResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CertificateService {
    @POST("user/registration")
    Single<BaseResponse> registered(@Body RequestBody requestBody);

    @POST("celllogin")
    Single<BaseResponse> login(@Body RequestBody requestBody);

    @POST("celllogout")
    Single<BaseResponse> logout(@Body RequestBody requestBody);

    /**
     * Because the result is wrapped in Response, a non-2xx reply arrives as a value carrying its
     * status code, not as an error on the Single.
     */
    @POST("user/passwordRenew")
    Single<Response<BaseResponse>> changePassword(@Body RequestBody requestBody);

    @POST("user/delete")
    Single<Response<BaseResponse>>  deleteAccount(@Body RequestBody requestBody);

    @POST("user/userInfo")
    Single<BaseResponse> getUser(@Body RequestBody requestBody);

    /**
     * A path with a leading slash resolves from the host root and drops any path in the base URL,
     * unlike the relative paths above.
     */
    @POST("/user/verifyCell")
    Single<BaseResponse> getVerifyCode(@Body RequestBody requestBody);

    /**
     * Retrofit leaves out a query parameter whose value is null.
     */
    @GET("/versionCheck")
    Single<VersionCheckResponse> versionCheck(@Query("version_now") String papkVersion, @Query("type") String type);

    @POST("/user/modifyCustomer")
    Single<BaseResponse> updateUserData(@Body RequestBody requestBody);

    @POST("/user/feedback")
    Single<BaseResponse> sendFeedback(@Body RequestBody requestBody);

    /**
     * This returns a Call, so the caller must execute or enqueue it.
     */
    @POST("/user/uploadImg")
    Call<BaseResponse> uploadUserImg(@Body RequestBody requestBody);

    /**
     * The full image URL is supplied at call time and replaces the base URL.
     */
    @GET
    Call<ResponseBody> downloadUserImage(@Url String url);
}
