/*
 * Posts form fields to a URL given per call and wraps the decoded detail in Response, so the
 * status code stays available.
 */
package com.fentero.mybike.repo.remote.service;

import com.fentero.mybike.models.api.response.VoiceDetailResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VoiceDetailService {
    /**
     * Each map entry is sent as one form field, and Retrofit rejects null keys or values.
     */
    @FormUrlEncoded
    @POST
    Single<Response<VoiceDetailResponse>> getDetail(@Url String url, @FieldMap Map<String, String> params);
}
