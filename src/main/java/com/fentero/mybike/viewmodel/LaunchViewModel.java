/*
 * Handles launch-time server calls: a version check that decides whether to prompt for an update,
 * and a logout that also removes local reminders. versionCheck compares the server's answer with
 * the installed version name and posts to versionInfo or needUpdate; it also stores guest mode and
 * refreshes both repositories' base URLs. callLogout sends the encrypted account and token. Once
 * the server answers, it cancels alarms, resets the maintenance preference values and posts to
 * apiStatus.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.core.receiver.DueDateAlarmReceiver;
import com.fentero.mybike.core.receiver.MonthAlarmReceiver;
import com.fentero.mybike.models.api.request.LogoutRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.VersionCheckResponse;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LaunchViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> apiStatus = new MutableLiveData<>();
    /**
     * Posted false on a check error as well as when no update is needed.
     */
    private MutableLiveData<Boolean> needUpdate = new MutableLiveData<>();
    private MutableLiveData<VersionCheckResponse.VersionInfo> versionInfo = new MutableLiveData<>();

    private AuthRepository repository;
    private VehicleRepository vehicleRepository;

    public LaunchViewModel(AuthRepository repository, VehicleRepository vehicleRepository) {
        this.repository = repository;
        this.vehicleRepository = vehicleRepository;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    /**
     * Returns needUpdate, a flag rather than a version value.
     */
    public MutableLiveData<Boolean> getAndroidVersion() {
        return needUpdate;
    }

    public MutableLiveData<VersionCheckResponse.VersionInfo> getVersionInfo() {
        return versionInfo;
    }

    /**
     * Sends the installed version name and the platform string "android" to the server.
     */
    public void versionCheck(Context context) {
        disposable.add(repository.versionCheck(getVersionName(context), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // The update logic runs only when getResult() is null; a non-null
                            // result posts false straight away.
                            if (response == null || response.getResult() == null) {
                                if (response != null) {
                                    // Guest mode is stored and both repositories refresh their
                                    // base URL before any update decision is made.
                                    SharedPreferencesUtil.getInstance().setGuestMode(response.isGuestMode());
                                    repository.updateBaseUrl();
                                    vehicleRepository.updateBaseUrl();
                                }
                                // 看看server是否給出更新資訊
                                if (response != null && response.getVersionInfo() != null) {
                                    // 自定版本資訊渲染
                                    versionInfo.postValue(response.getVersionInfo());
                                } else if (response != null && response.isUpdate() && !response.getVersion().equals(getVersionName(context))) {
                                    // 看版本，不同則跳更新
                                    needUpdate.postValue(true);
                                } else {
                                    // Server-supplied versionInfo takes priority over the version
                                    // comparison, and needUpdate is not posted in that case.
                                    // Otherwise, true requires isUpdate and a server version
                                    // string that does not equal getVersionName.
                                    needUpdate.postValue(false);
                                }
                            } else {
                                // 不需更新
                                needUpdate.postValue(false);
                            }
                        }, e -> {
                            // An error counts as no update needed, and NetworkError reports it.
                            needUpdate.postValue(false);
                            NetworkError.error(context, e);
                        }
                ));
    }

    /**
     * Reads versionName from the package info; if the package lookup fails, the stack trace is
     * printed and an empty string is returned.
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";

        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Reads the account and token, wraps them in an encrypted text/plain body and then calls
     * logout.
     */
    public void callLogout() {
        String account = sp.getAccount();
        String token = sp.getToken();
        // 參數處理
        LogoutRequest logoutDTO = new LogoutRequest(account, token);
        // 加密和body
        String body = GsonUtil.toString(logoutDTO);
        body = CryptoUtil.encrypt(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), body);
        // 打api
        disposable.add(
                repository.logout(requestBody)
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Function<BaseResponse, SingleSource<BaseResponse>>() {
                            @Override
                            public SingleSource<BaseResponse> apply(BaseResponse response) throws Exception {
                                // 取消所有提醒並恢復預設設定
                                AlarmUtil.cancelReminder(ba, MonthAlarmReceiver.class, 0);
                                // This cleanup runs on the io thread only after the logout call
                                // emits; if the call fails, flatMap is skipped, so no alarm is
                                // cancelled and no setting is reset.
                                List<NotifyData> notifyDataList = vehicleRepository.getNotifyAll();
                                for (NotifyData notifyData : notifyDataList) {
                                    // Cancels ids vid + 1000, + 2000 and + 3000 for each stored
                                    // NotifyData; 1000 and 3000 match the ids updateInsurance
                                    // schedules. The int cast applies to the vid before the offset
                                    // is added.
                                    AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, (int) notifyData.getVid() + 1000);
                                    AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, (int) notifyData.getVid() + 2000);
                                    AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, (int) notifyData.getVid() + 3000);
                                }
                                // Each maintenance item gets back its index and a notice index of
                                // 200, and the back-tire type index returns to 0.
                                sp.setChangeOilIndex(1000);
                                sp.setChangeOilNoticeIndex(200);

                                sp.setInjectionCleanIndex(10000);
                                sp.setInjectionCleanNoticeIndex(200);

                                sp.setTransmissionIndex(20000);
                                sp.setTransmissionNoticeIndex(200);

                                sp.setBackTireNormalIndex(8000);
                                sp.setBackTireNormalNoticeIndex(200);
                                sp.setBackTireSemiSlickIndex(6000);
                                sp.setBackTireSemiSlickNoticeIndex(200);
                                sp.setBackTireSlickIndex(4000);
                                sp.setBackTireSlickNoticeIndex(200);
                                sp.setBackTireTypeIndex(0);
                                // The logout response is passed on unchanged, and apiStatus then
                                // receives true on both success and error, so observers cannot
                                // tell the two apart.
                                return Single.just(response);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> apiStatus.postValue(true), e -> apiStatus.postValue(true))
        );
    }
}
