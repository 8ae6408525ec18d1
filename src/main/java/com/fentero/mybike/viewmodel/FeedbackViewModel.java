/*
 * Sends a feedback title and message to the server and reports success through apiStatus. The
 * request carries the token from sp and is encrypted after JSON serialization. The call runs on
 * the IO scheduler with a loading message and returns to the main thread.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.request.FeedbackRequest;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.CertificateService;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackViewModel extends BaseViewModel {
    private CertificateService certificateService;
    private MutableLiveData<Boolean> apiStatus;

    public FeedbackViewModel() {
        // The service comes from the RetrofitClient singleton rather than a repository passed in,
        // so this model needs no factory arguments.
        certificateService = RetrofitClient.getInstance().getCertificateService();
        apiStatus = new MutableLiveData<>();

    }


    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }


    /**
     * apiStatus is set only to true, on success. A failure response posts nothing, and network
     * errors go to NetworkError.error, so observers see no value in either case.
     */
    public void callFeedback(Context context, String title, String msg) {
        FeedbackRequest request = new FeedbackRequest(sp.getToken(), title, msg);
        String jsonString = CryptoUtil.encrypt(GsonUtil.toString(request));
        Log.e("sendFeedback", "sendFeedback\u3000API");
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonString);

        disposable.add(
                certificateService.sendFeedback(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> setShowLoading(true, "發信中，請稍等..."))
                        .doFinally(() -> setShowLoading(false, ""))
                        .subscribe(baseResponse -> {
                            if (baseResponse.isSuccess(context)) {
                                apiStatus.postValue(true);
                            }
                        }, throwable -> NetworkError.error(context, throwable))
        );
    }

}
