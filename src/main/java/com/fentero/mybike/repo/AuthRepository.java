/*
 * Fronts account work: login, logout, registration, verification codes, password change, account
 * deletion, profile image transfer and the app version check go to a remote certificate service,
 * while stored user rows and their field updates go through a local user DAO. Remote methods log
 * at error level and return the service's Single or Call untouched, so no request leaves until the
 * caller subscribes, executes or enqueues it. The service reference is the one piece of mutable
 * state, and updateBaseUrl replaces it.
 */
package com.fentero.mybike.repo;

import android.util.Log;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.VersionCheckResponse;
import com.fentero.mybike.models.tables.User;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.UserDao;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.CertificateService;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AuthRepository {

    private static AuthRepository repository;
    private final UserDao userDao;
    /**
     * Read from RetrofitClient while the object is built, before the constructor body runs, and
     * kept until updateBaseUrl swaps it.
     */
    private CertificateService certificateService = RetrofitClient.getInstance().getCertificateService();

    /**
     * Builds a new repository on every call instead of returning the stored one.
     */
    public static AuthRepository getInstance(AppDatabase database) {
        repository = new AuthRepository(database);
        return repository;
    }

    private AuthRepository(AppDatabase database) {
        userDao = database.userDao();
        repository = this;
    }

    public void updateBaseUrl() {
        RetrofitClient.getInstance().updateBaseUrl();
        // Re-read after the client update so later calls here use the service the client holds
        // afterwards; Singles and Calls already returned keep the old one.
        certificateService = RetrofitClient.getInstance().getCertificateService();
    }

    public Single<BaseResponse> login(RequestBody requestBody) {
        Log.e("LOGIN", "LOGIN　API");
        return certificateService.login(requestBody);
    }

    public Single<BaseResponse> logout(RequestBody requestBody) {
        Log.e("LOGOUT", "LOGOUT　API");
        return certificateService.logout(requestBody);
    }

    /**
     * Remote fetch; the no-argument overload below reads local rows instead.
     */
    public Single<BaseResponse> getUser(RequestBody requestBody) {
        Log.e("getUser", "getUser API");
        return certificateService.getUser(requestBody);
    }

    public void deleteUser() {
        userDao.delete();
    }

    public void insertUser(User user) {
        userDao.insert(user);
    }

    public List<User> getUser() {
        return userDao.getUser();
    }

    public Single<BaseResponse> getVerifyCode(RequestBody requestBody) {
        Log.e("getVerifyCode", "getVerifyCode API");
        return certificateService.getVerifyCode(requestBody);
    }

    public Single<BaseResponse> registered(RequestBody requestBody) {
        Log.e("registered", "registered API");
        return certificateService.registered(requestBody);
    }

    /**
     * Wrapped in Response so the caller sees the HTTP status and error body, since Retrofit's
     * RxJava adapter delivers non-2xx replies as values here, not as errors.
     */
    public Single<Response<BaseResponse>> changePassword(RequestBody requestBody) {
        Log.e("changePassword", "changePassword API");
        return certificateService.changePassword(requestBody);
    }

    public Single<Response<BaseResponse>> deleteAccount(RequestBody requestBody) {
        return certificateService.deleteAccount(requestBody);
    }

    public int setImgUpdated(boolean imgUpdated) {
        return userDao.setImgUpdated(imgUpdated);
    }

    public boolean getImgUpdated() {
        return userDao.getImgUpdated();
    }

    /**
     * A Call, not a Single: the caller must execute or enqueue it.
     */
    public Call<BaseResponse> uploadUserImg(RequestBody requestBody) {
        Log.e("uploadUserImg", "uploadUserImg API");
        return certificateService.uploadUserImg(requestBody);
    }

    public Single<BaseResponse> updateUserData(RequestBody requestBody) {
        Log.e("updateUserData", "updateUserData API");
        return certificateService.updateUserData(requestBody);
    }

    public int updateName(String name) {
        return userDao.updateName(name);
    }

    public int updateNickName(String nickName) {
        return userDao.updateNickName(nickName);
    }

    public int updateMail(String mail) {
        return userDao.updateMail(mail);
    }

    public int updateBirth(String birth) {
        return userDao.updateBirth(birth);
    }

    public Call<ResponseBody> downloadUserImage(String fileName) {
        Log.e("downloadUserImage", "downloadUserImage API");
        return certificateService.downloadUserImage(fileName);
    }

    // -------App Version------
    public Single<VersionCheckResponse> versionCheck(String os, String version) {
        Log.e("versionCheck", "versionCheck API");
        return certificateService.versionCheck(os, version);
    }

}
