/*
 * Keeps the user's common stores in step between the server and a local table, and loads street
 * and store lists for choosing a new one. Local reads and writes go through the repository, either
 * on an io thread inside a Single or directly on the caller's thread in the passthrough methods.
 * Add and delete send an encrypted request built by createRequest and change the local table only
 * when the server status is "S". They then post true to apiStatus when the response passes
 * isSuccess, and hand network errors to NetworkError.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.request.CommonStoreRequest;
import com.fentero.mybike.models.api.response.StoreResponse;
import com.fentero.mybike.models.api.response.StreetResponse;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.repo.CommonStoreRepository;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonStoreViewModel extends BaseViewModel {

    private CommonStoreRepository repository;
    private MutableLiveData<List<CommonStore>> commonStores = new MutableLiveData<>();
    private MutableLiveData<StreetResponse> streets = new MutableLiveData<>();
    private MutableLiveData<StoreResponse> stores = new MutableLiveData<>();
    /**
     * Set to true after a successful add or delete; nothing in this class sets it to false.
     */
    private MutableLiveData<Boolean> apiStatus = new MutableLiveData<>();

    CommonStoreViewModel(CommonStoreRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<List<CommonStore>> getCommonStores() {
        return commonStores;
    }

    public MutableLiveData<StreetResponse> getStreets() {
        return streets;
    }

    public MutableLiveData<StoreResponse> getStores() {
        return stores;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    /**
     * Loads the saved stores on an io thread and posts them. No error handler is attached.
     */
    public void getCommonStore() {
        disposable.add(Single.fromCallable(() -> repository.getCommonStore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> commonStores.postValue(list)));
    }

    /**
     * Fetches the street response for the given id and posts it unchanged. getStore below does the
     * same for stores.
     */
    public void getStreet(int id) {
        disposable.add(repository.getStreet(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> streets.postValue(response), throwable -> NetworkError.error(ba, throwable)));
    }

    public void getStore(int id) {
        disposable.add(repository.getStore(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> stores.postValue(response), throwable -> NetworkError.error(ba, throwable)));
    }

    /**
     * This method and the three passthrough methods after it call the repository directly, with no
     * scheduler, so they run on whatever thread the caller uses.
     */
    public CommonStore getCommonStoreWithId(long id) {
        return repository.getCommonStoreWithId(id);
    }

    public List<CommonStore> getCommonStoreDao() {
        return repository.getCommonStore();
    }

    public void insertCommonStoreDao(CommonStore commonStore) {
        repository.insertCommonStore(commonStore);
    }

    public void deleteCommonStoreDao(long id) {
        repository.deleteCommonStoreDao(id);
    }

    /**
     * The request carries whatever id the store already has, together with the token and the store
     * details.
     */
    public void insertCommonStore(Context ctx, CommonStore commonStore) {
        String jsonString = GsonUtil.toString(createRequest(commonStore));
        String requestData = CryptoUtil.encrypt(jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), requestData);


        disposable.add(repository.modifyCommonStore(body)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // The local table changes only for status "S". Whether apiStatus is set is
                    // decided separately by isSuccess on the main thread.
                    if (response.getStatus().equals("S")) {
                        // The server returns the store's id in data. It must parse as a long, or
                        // the stream ends in NetworkError.
                        commonStore.setId(Long.parseLong(response.getData()));
                        // An edit comes back under its own id, so the old row makes way for it.
                        repository.deleteCommonStoreDao(commonStore.getId());
                        repository.insertCommonStore(commonStore);
                    }
                    return Single.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "新增資料中，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(response -> {
                    if (response.isSuccess(ctx)) {
                        apiStatus.postValue(true);
                    }
                }, throwable -> NetworkError.error(ctx, throwable)));
    }

    /**
     * Sends the same request shape as insertCommonStore, including the store's id, and on status
     * "S" removes the local row with that id.
     */
    public void deleteCommonStore(Context ctx, CommonStore commonStore) {

        String jsonString = GsonUtil.toString(createRequest(commonStore));
        String requestData = CryptoUtil.encrypt(jsonString);
        long cid = commonStore.getId();
        // Logs the id at error level before the request is built and sent.
        Log.e("cid", cid + " ");
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), requestData);

        disposable.add(repository.deleteCommonStore(body)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.getStatus().equals("S")) {

                        long id = commonStore.getId();
                        repository.deleteCommonStoreDao(id);
                    }
                    return Single.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "Loading..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(response -> {
                    if (response.isSuccess(ctx)) {
                        apiStatus.postValue(true);
                    }
                }, throwable -> NetworkError.error(ctx, throwable)));
    }

    /**
     * Only the id, name, phone and address of the store, plus the saved token, go into the
     * request.
     */
    private CommonStoreRequest createRequest(CommonStore commonStore) {
        CommonStoreRequest request = new CommonStoreRequest();
        request.setId(commonStore.getId());
        request.setToken(sp.getToken());
        request.setStoreName(commonStore.getStoreName());
        request.setPhone(commonStore.getPhone());
        request.setStoreAddress(commonStore.getStoreAddress());

        return request;
    }


}
