/*
 * Declares endpoints that fetch all gas prices, fetch one price by two query strings, and download
 * a file from a URL given per call.
 */
package com.fentero.mybike.repo.remote.service;

import com.fentero.mybike.models.api.response.GasResponse;
import com.fentero.mybike.models.api.response.SingleGasResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OilPriceService {
    @GET("allGasPrice")
    Single<List<GasResponse>> getAllGasPrice();

    @GET("getPrice")
    Single<Response<SingleGasResponse>> getSingleGas(@Query("cp") String cp, @Query("gas") String gas);

    @GET
    @Streaming
    Single<Response<ResponseBody>> downloadCPCData(@Url String url);
}
