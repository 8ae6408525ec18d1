/*
 * Drives the forgot-password screen: it requests a verification code, runs a countdown before
 * another code may be requested, and submits the password change. getVerifyCode sends an encrypted
 * request. On success it passes the returned code and time to setVCode and setVTime and posts the
 * response to codeResponse. reciprocalView reads the time back through getVTime to decide whether
 * the resend button shows now or after a countdown. callChangePwd posts true to apiStatus on
 * success and empties those two values; every subscription goes into the inherited disposable
 * container.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.R;
import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.request.ChangePwdRequest;
import com.fentero.mybike.models.api.request.VerifyCodeRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.VerifyCodeResponse;
import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ForgotPwdViewModel extends BaseViewModel {
    /**
     * Receives the decrypted code response, posted only when the server reports success, so a
     * failed request leaves the previous value in place.
     */
    private MutableLiveData<VerifyCodeResponse> codeResponse = new MutableLiveData<>();
    /**
     * Set to true only after a successful password change; a non-success reply posts nothing.
     */
    private MutableLiveData<Boolean> apiStatus = new MutableLiveData<>();
    private AuthRepository authRepository;

    ForgotPwdViewModel(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }

    public MutableLiveData<VerifyCodeResponse> getCodeResponse() {
        return codeResponse;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    /**
     * Serializes the request to JSON, encrypts it and sends it as a text/plain body. The loading
     * overlay is raised on subscribe and lowered in doFinally, which runs after success, error or
     * disposal.
     */
    public void getVerifyCode(Context context, String account) {
        // 組資料並且加密
        String secret = GsonUtil.toString(new VerifyCodeRequest(account, ba.getUUIDToken(), "F"));
        secret = CryptoUtil.encrypt(secret);
        // 組body
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), secret);

        disposable.add(authRepository.getVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "發送驗證碼，請稍候..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(response -> {
                    // A non-success reply posts nothing and leaves the code and time values
                    // untouched.
                    if (response.isSuccess(context)) {
                        // 解密取得回應資料
                        VerifyCodeResponse verifyCodeResponse = GsonUtil.toBean(CryptoUtil.decrypt(response.getData()), VerifyCodeResponse.class);
                        // 存驗證碼和時間戳記
                        sp.setVCode(verifyCodeResponse.getVcode());
                        // reciprocalView parses the value from getVTime with stringToCalendar3, so
                        // the time format passed here must suit that parser.
                        sp.setVTime(verifyCodeResponse.getTime());
                        // 回傳結果
                        codeResponse.postValue(verifyCodeResponse);
                    }
                }, e -> NetworkError.error(context, e)));
    }

    /**
     * Returns true only when getVTime is empty, meaning the caller may send a code at once.
     * Otherwise it returns false and either shows the resend button, when the window is over, or
     * hides it and starts a per-second countdown.
     */
    public boolean reciprocalView(TextView view, Button btn) {
        String viewText = ba.getResources().getString(R.string.format_reciprocal);
        String vTime = sp.getVTime();
        if (!vTime.isEmpty()) {
            // 第一層檢查
            long countTime = (System.currentTimeMillis() -
                    CalendarUtil.getInstance().stringToCalendar3(vTime)
                            .getTimeInMillis()) / 1000L;
            // countTime is whole seconds since the stored time, and above 180 the three-minute
            // window has passed. Example: a time stored 200 s ago gives countTime 200, so the
            // button shows immediately.
            if (countTime > 60 * 3L) {
                // 以超過3分鐘，按鈕可以再次送出
                btn.setVisibility(View.VISIBLE);
                btn.setText("再次傳送驗證碼");
                return false;
            } else {
                // 可倒數3分鐘
                long finalTime = (3 * 60L) - countTime;
                btn.setVisibility(View.GONE);
                // 執行倒數
                disposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .take(1 + finalTime)
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                return finalTime - aLong;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // The final tick, value 0, reveals the resend button and leaves
                                // the label as it was.
                                if (aLong == 0) {
                                    btn.setVisibility(View.VISIBLE);
                                    btn.setText("再次傳送驗證碼");
                                } else {
                                    // viewText is the format_reciprocal resource, filled in with
                                    // the remaining seconds.
                                    view.setText(String.format(viewText, aLong));
                                }
                            }
                        }));
            }
        } else {
            // 為空直接送出
            return true;
        }
        // disabled
        return false;
    }

    /**
     * Encrypts the request as JSON, sends it, unwraps the Retrofit Response to its body and keeps
     * the loading overlay up until the call ends.
     */
    public void callChangePwd(Context context, ChangePwdRequest param) {
        // 加密
        String secret = CryptoUtil.encrypt(GsonUtil.toString(param));
        // body
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), secret);
        // 修改密碼
        disposable.add(authRepository.changePassword(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<BaseResponse>, SingleSource<BaseResponse>>() {
                    @Override
                    public SingleSource<BaseResponse> apply(Response<BaseResponse> response) throws Exception {
                        return Single.just(response.body());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        setShowLoading(true, "修改密碼中，請稍候...");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        setShowLoading(false, "");
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public void accept(BaseResponse response) throws Exception {
                                   // Success posts true and overwrites the values set in
                                   // getVerifyCode with empty strings, which is the empty case
                                   // reciprocalView checks first.
                                   if (response.isSuccess(context)) {
                                       apiStatus.postValue(true);
                                       sp.setVCode("");
                                       sp.setVTime("");
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // 一般錯誤
                                   NetworkError.error(context, e);
                               }
                           }
                ));
    }
}
