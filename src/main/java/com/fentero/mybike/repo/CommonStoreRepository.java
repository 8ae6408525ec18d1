/*
 * Keeps a store list both locally, through a DAO keyed by store id, and remotely, through a store
 * service that also answers street and store lookups by integer id. Local methods return DAO
 * results directly; remote ones log at error level and return the service's Single or Call unsent.
 */
package com.fentero.mybike.repo;

import android.util.Log;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.StoreResponse;
import com.fentero.mybike.models.api.response.StreetResponse;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.CommonStoreDao;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.CommonStoreService;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

public class CommonStoreRepository {
    private static CommonStoreRepository repository;
    private final CommonStoreDao commonStoreDao;
    /**
     * Fetched once in the constructor; AuthRepository.updateBaseUrl does not refresh it, so only a
     * new instance from getInstance picks up a changed client service.
     */
    private CommonStoreService commonStoreService;

    /**
     * Every call constructs a new repository and overwrites the static field.
     */
    public static CommonStoreRepository getInstance(AppDatabase database) {
        repository = new CommonStoreRepository(database);
        return repository;
    }

    private CommonStoreRepository(AppDatabase database) {
        commonStoreDao = database.commonStoreDao();
        repository = this;
        commonStoreService = RetrofitClient.getInstance().getCommonStoreService();
    }

    public CommonStore getCommonStoreWithId(long storeId) {
        return commonStoreDao.selectCommonStore(storeId);
    }

    public void deleteCommonStoreTable() {
        commonStoreDao.delete();
    }

    /**
     * Removes a single local row by id, unlike deleteCommonStoreTable, which clears the whole
     * table, and unlike deleteCommonStore, which asks the server.
     */
    public void deleteCommonStoreDao(long storeId) {
        commonStoreDao.deleteCommonStoreWithId(storeId);
    }

    public long insertCommonStore(CommonStore commonStore) {
        return commonStoreDao.insertCommonStore(commonStore);
    }

    /**
     * Shares its name with the remote overload below; the argument type picks the local list or
     * the server Call.
     */
    public List<CommonStore> getCommonStore() {
        return commonStoreDao.getCommonStore();
    }

    public Call<BaseResponse> getCommonStore(RequestBody requestBody) {
        Log.e("getCommonStore", "getCommonStore API");
        return commonStoreService.getCommonStore(requestBody);
    }

    public Single<StreetResponse> getStreet(int streetId) {
        Log.e("getStreet", "getStreet API");
        return commonStoreService.getStreet(streetId);
    }

    public Single<StoreResponse> getStore(int storeId) {
        Log.e("getStore", "getStore API");
        return commonStoreService.getStore(storeId);
    }

    public Single<BaseResponse> modifyCommonStore(RequestBody requestBody) {
        Log.e("modifyCommonStore", "modifyCommonStore API");
        return commonStoreService.modifyCommonStore(requestBody);
    }

    public Single<BaseResponse> deleteCommonStore(RequestBody requestBody) {
        Log.e("deleteCommonStore", "deleteCommonStore API");
        return commonStoreService.deleteCommonStore(requestBody);
    }
}
