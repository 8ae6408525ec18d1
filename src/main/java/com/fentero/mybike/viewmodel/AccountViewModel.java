/*
 * Sends account changes and account deletion to the server through AuthRepository and reports the
 * outcomes through LiveData. Each request object is serialized to JSON with GsonUtil, encrypted by
 * CryptoUtil and sent as a text/plain body. The network call runs on an io thread, and results are
 * delivered on the main thread. A loading message from BaseViewModel is shown on subscription and
 * hidden when the stream ends, and each subscription is added to the inherited disposable
 * container.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.request.DeleteAccountRequest;
import com.fentero.mybike.models.api.request.UserUpdateRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class AccountViewModel extends BaseViewModel {

    private AuthRepository authRepository;
    /**
     * Holds the key and value of the last field whose update stream finished, as a map with the
     * entries "key" and "value".
     */
    private MutableLiveData<Map<String, String>> modifyReturn = new MutableLiveData<>();
    /**
     * Set to true only after a delete-account response passes isSuccess; nothing in this class
     * posts false.
     */
    private MutableLiveData<Boolean> apiStatus = new MutableLiveData<>();

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    public MutableLiveData<Map<String, String>> getModifyReturn() {
        return modifyReturn;
    }

    /**
     * Package-private, so only code in this package can create the view model with its repository.
     */
    AccountViewModel(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }


    /**
     * The request carries the stored account and token together with one field name and its new
     * value. After a successful call, the same key chooses which local field is rewritten.
     */
    public void updateUserData(Context context, String key, String value) {
        String jsonString = GsonUtil.toString(new UserUpdateRequest(sp.getAccount(), sp.getToken(), key, value));
        String requestData = CryptoUtil.encrypt(jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), requestData);

        disposable.add(authRepository.updateUserData(body)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // Stays 0 when the server rejects the change, or when the key is not name,
                    // nickname, email or birthday. In those cases the local copy is left
                    // untouched.
                    int data = 0;
                    if (response.isSuccess(context)) {
                        switch (key) {
                            case "name":
                                data = authRepository.updateName(value);
                                break;
                            case "nickname":
                                data = authRepository.updateNickName(value);
                                break;
                            case "email":
                                data = authRepository.updateMail(value);
                                break;
                            case "birthday":
                                data = authRepository.updateBirth(value);
                                break;
                        }

                    }
                    return Single.just(data);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "修改資料中，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(integer -> {
                            // Posted for every successful emission whatever the count in integer,
                            // so observers get the key and value even when no local field was
                            // written. Network or parsing errors go to NetworkError instead.
                            Map<String, String> pair = new HashMap<>();
                            pair.put("key", key);
                            pair.put("value", value);
                            modifyReturn.postValue(pair);
                        }
                        , throwable -> NetworkError.error(ba, throwable)
                ));
    }

    /**
     * Sends the encrypted deletion request and sets apiStatus to true only when the unwrapped body
     * passes isSuccess. Failures of the call are reported through NetworkError with the given
     * context.
     */
    public void callDeleteAccount(final Context ctx, DeleteAccountRequest request) {
        String jsonString = GsonUtil.toString(request);
        String requestData = CryptoUtil.encrypt(jsonString);

        disposable.add(authRepository.deleteAccount(RequestBody.create(MediaType.parse("text/plain"), requestData))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<BaseResponse>, SingleSource<BaseResponse>>() {
                    @Override
                    public SingleSource<BaseResponse> apply(Response<BaseResponse> response) throws Exception {
                        // Unwraps the Retrofit Response to its parsed body, so the success check
                        // downstream sees only the body and not the HTTP status.
                        return Single.just(response.body());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        setShowLoading(true, "刪除帳號中，請稍候...");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs on success, on error and on disposal, so the loading
                        // message is cleared on every path.
                        setShowLoading(false, "");
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (response.isSuccess(ctx)) {
                            apiStatus.postValue(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetworkError.error(ctx, throwable);
                    }
                }));
    }
}
