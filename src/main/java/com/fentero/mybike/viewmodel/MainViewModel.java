/*
 * Backs the main screen with LiveData for logout completion, the stored user, the vehicle list and
 * the mileage update result. Each is filled by an RxJava chain added to the shared disposable from
 * BaseViewModel: database work runs on the io or single scheduler, and results come back to the
 * main thread. Requests to the server are serialized with GsonUtil, encrypted with CryptoUtil and
 * posted as text/plain. Loading vehicles schedules or cancels due-date alarms per vehicle, using
 * request codes vid+1000, vid+2000 and vid+3000, and logout cancels the same codes. modifyMileage
 * uses the fixRecordKM and oilRecordKM fields as scratch state shared between its background check
 * and its result handler.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.core.receiver.DueDateAlarmReceiver;
import com.fentero.mybike.core.receiver.MonthAlarmReceiver;
import com.fentero.mybike.models.api.request.LogoutRequest;
import com.fentero.mybike.models.api.request.MileageRequest;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.ProductResponse;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.models.tables.Products;
import com.fentero.mybike.models.tables.User;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.view.ui.MainActivity;
import com.fentero.mybike.view.ui.MessageDialog;
import com.crashlytics.android.Crashlytics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * The constructor is package-private, so only code in this package can create the view model.
 */
public class MainViewModel extends BaseViewModel {
    /**
     * Logout posts true here on both success and error, so observers learn only that logout has
     * finished.
     */
    private MutableLiveData<Boolean> apiStatus = new MutableLiveData<>();
    private MutableLiveData<User> userInfo = new MutableLiveData<>();
    private MutableLiveData<List<Vehicle>> vehicles = new MutableLiveData<>();
    /**
     * True when a new total was accepted and saved; false when it was refused locally, rejected by
     * the server or failed.
     */
    private MutableLiveData<Boolean> mileageUpdateStatus = new MutableLiveData<>();
    private AuthRepository authRepository;
    private VehicleRepository vehicleRepository;
    /**
     * Mileage of the latest fix record and oil record for the vehicle being updated. They are
     * written on the io thread in modifyMileage, read in its subscriber, and reset to 0
     * afterwards, so a vehicle with no records compares against 0.
     */
    float fixRecordKM = 0;
    float oilRecordKM = 0;

    MainViewModel(AuthRepository authRepository, VehicleRepository vehicleRepository) {
        this.authRepository = authRepository;
        this.vehicleRepository = vehicleRepository;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    public MutableLiveData<User> getUserInfo() {
        return userInfo;
    }

    public MutableLiveData<List<Vehicle>> getVehicles() {
        return vehicles;
    }

    public MutableLiveData<Boolean> getMileageUpdateStatus() {
        return mileageUpdateStatus;
    }

    /**
     * Sends the encrypted logout request. Only when it succeeds does it cancel the monthly alarm
     * (request code 0) and the three due-date alarms of every stored NotifyData, and restore the
     * default intervals in sp.
     */
    public void callLogout() {
        String account = sp.getAccount();
        String token = sp.getToken();
        LogoutRequest request = new LogoutRequest(account, token);
        String json = GsonUtil.toString(request);
        String cryptoJson = CryptoUtil.encrypt(json);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), cryptoJson);
        disposable.add(authRepository.logout(body)
                .subscribeOn(Schedulers.io())
                .flatMap(logoutResponse -> {
                    AlarmUtil.cancelReminder(ba, MonthAlarmReceiver.class, 0);
                    List<NotifyData> notifyAll = vehicleRepository.getNotifyAll();
                    for (NotifyData notifyData : notifyAll) {
                        // vid is narrowed to int, as getVehicleList does with vehicle.getId(), so
                        // the codes match; for vid 7 this cancels 1007, 2007 and 3007.
                        int id = (int) notifyData.getVid();
                        AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, id + 1000);
                        AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, id + 2000);
                        AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, id + 3000);
                    }
                    // Each interval is reset together with its notice threshold of 200: oil 1000,
                    // injection clean 10000, transmission 20000, and back tire 8000, 6000 or 4000
                    // depending on the tire type, whose index goes back to 0.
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
                    return Single.just(logoutResponse);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logoutResponse -> apiStatus.postValue(true),
                        throwable -> apiStatus.postValue(true)));
    }

    /**
     * Reads the users from the local store and publishes only the first one; an empty result
     * leaves userInfo unchanged.
     */
    public void getUser() {
        disposable.add(Single.fromCallable(() -> authRepository.getUser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    if (users.size() != 0)
                        userInfo.postValue(users.get(0));
                }));
    }

    /**
     * Loads the vehicles on the single scheduler, brings their reminder alarms in line with sp and
     * NotifyData, then publishes the list unchanged. Errors go to Crashlytics and leave vehicles
     * as it was.
     */
    public void getVehicleList() {
        disposable.add(Single.fromCallable(() -> vehicleRepository.getVehicles())
                .subscribeOn(Schedulers.single())
                .flatMap(vehicles -> {
                    for (Vehicle vehicle : vehicles) {
                        NotifyData notifyData = vehicleRepository.getNotifyDataByVid(vehicle.getId());
                        // A vehicle with no NotifyData row gets no alarm change at all.
                        if (notifyData != null) {
                            int id = (int) vehicle.getId();
                            // All three reminders follow the same rule. If the switch is on and
                            // the time is non-zero, an alarm is set only when none exists with
                            // that code, so repeated loads do not reschedule it. If the switch is
                            // off, the alarm is cancelled. If the switch is on but the time is 0,
                            // any existing alarm is left alone.
                            if (sp.isOpenInsuranceSwitch() && notifyData.getInsuranceTime() != 0) {
                                if (!AlarmUtil.checkAlarmExist(ba, DueDateAlarmReceiver.class, id + 1000)) {
                                    Intent insuranceIntent = new Intent(ba, DueDateAlarmReceiver.class);
                                    insuranceIntent.putExtra("NAME", vehicle.getNikeName());
                                    insuranceIntent.putExtra("ID", id + 1000);
                                    // The extras carry the vehicle name, the request code, a type
                                    // (1, 2 or 3, matching offsets 1000, 2000 and 3000) and the
                                    // original due time for the receiver.
                                    insuranceIntent.putExtra("TYPE", 1);
                                    insuranceIntent.putExtra("DATE", notifyData.getInsuranceTime());
                                    // The alarm goes off one month before the stored time, at hour
                                    // 12, and keeps the stored minutes and seconds. Calendar.add
                                    // clamps the day, so a due time on day 31 lands on the last
                                    // day of the shorter month before.
                                    Calendar calendar = CalendarUtil.getInstance().dateToCalendar(new Date(notifyData.getInsuranceTime()));
                                    calendar.add(Calendar.MONTH, -1);
                                    calendar.set(Calendar.HOUR_OF_DAY, 12);
                                    Log.e("強制險時間", CalendarUtil.getInstance().getDateFormat2(new Date(calendar.getTime().getTime())) + " ");
                                    AlarmUtil.setReminder(ba, DueDateAlarmReceiver.class, calendar, id + 1000, insuranceIntent);
                                }
                            } else if (!sp.isOpenInsuranceSwitch()) {
                                AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, id + 1000);
                            }
                            if (sp.isOpenAllInsuranceSwitch() && notifyData.getArbitraryTime() != 0) {
                                if (!AlarmUtil.checkAlarmExist(ba, DueDateAlarmReceiver.class, id + 3000)) {
                                    Intent insuranceIntent = new Intent(ba, DueDateAlarmReceiver.class);
                                    insuranceIntent.putExtra("NAME", vehicle.getNikeName());
                                    insuranceIntent.putExtra("ID", id + 3000);
                                    insuranceIntent.putExtra("TYPE", 3);
                                    insuranceIntent.putExtra("DATE", notifyData.getArbitraryTime());
                                    Calendar calendar = CalendarUtil.getInstance().dateToCalendar(new Date(notifyData.getArbitraryTime()));
                                    calendar.add(Calendar.MONTH, -1);
                                    calendar.set(Calendar.HOUR_OF_DAY, 12);
                                    Log.e("任意險時間", CalendarUtil.getInstance().getDateFormat2(new Date(calendar.getTime().getTime())) + " ");
                                    AlarmUtil.setReminder(ba, DueDateAlarmReceiver.class, calendar, id + 3000, insuranceIntent);
                                }
                            } else if (!sp.isOpenAllInsuranceSwitch()) {
                                AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, id + 3000);
                            }
                            if (sp.isOpenInspectionSwitch() && notifyData.getCheckTime() != 0) {
                                if (!AlarmUtil.checkAlarmExist(ba, DueDateAlarmReceiver.class, id + 2000)) {
                                    Intent inspectionIntent = new Intent(ba, DueDateAlarmReceiver.class);
                                    inspectionIntent.putExtra("NAME", vehicle.getNikeName());
                                    inspectionIntent.putExtra("ID", id + 2000);
                                    inspectionIntent.putExtra("TYPE", 2);
                                    inspectionIntent.putExtra("DATE", notifyData.getCheckTime());
                                    Calendar calendar = CalendarUtil.getInstance().dateToCalendar(new Date(notifyData.getCheckTime()));
                                    calendar.add(Calendar.MONTH, -1);
                                    calendar.set(Calendar.HOUR_OF_DAY, 12);
                                    // The inspection alarm is also moved to day 1, so it fires on
                                    // the first day of the month before the due month.
                                    calendar.set(Calendar.DATE, 1);
                                    Log.e("排氣檢驗到期日提醒", CalendarUtil.getInstance().getDateFormat2(new Date(calendar.getTime().getTime())) + " ");
                                    AlarmUtil.setReminder(ba, DueDateAlarmReceiver.class, calendar, id + 2000, inspectionIntent);
                                }
                            } else if (!sp.isOpenInspectionSwitch()) {
                                AlarmUtil.cancelReminder(ba, DueDateAlarmReceiver.class, id + 2000);
                            }
                        }
                    }
                    return Single.just(vehicles);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vehicles1 -> {
                            this.vehicles.postValue(vehicles1);
                        }
                        , throwable -> {
                            Crashlytics.logException(throwable);
                        }
                ));
    }

    /**
     * Returns silently when ba reports no network. Otherwise it replaces the local product table
     * with the server list, storing year_type as a JSON string; the subscriber ignores both the
     * result and any error.
     */
    public void getProduct() {
        if (!ba.checkNetworkStatus()) {
            return;
        }
        disposable.add(vehicleRepository.getProduct()
                .subscribeOn(Schedulers.single())
                .flatMap(products -> {
                    // Everything is deleted before the inserts, so the table holds only the latest
                    // response rather than a merge.
                    vehicleRepository.deleteProduct();
                    for (ProductResponse response : products) {
                        Products product = new Products(response.getId(), response.getName()
                                , response.getExhaust_vol(), response.getBrand_name()
                                , response.getCar_type(), GsonUtil.toString(response.getYear_type()));
                        vehicleRepository.insertProduct(product);
                    }
                    return Single.just(true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aBoolean, throwable) -> {
                }));
    }

    /**
     * Checks the new total against the latest local records, sends it with appendKm only when it
     * is not lower, and on server success stores it as the vehicle's max km. context must be a
     * MainActivity, because the refusal dialog casts it.
     */
    public void modifyMileage(Context context, MileageRequest request) {
        String json = GsonUtil.toString(request);
        String cryptoJson = CryptoUtil.encrypt(json);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), cryptoJson);
        disposable.add(Single.fromCallable(() -> {
                    // The local mileage check runs first, so a refused total is never sent.
                    List<FixRecord> fixRecords = vehicleRepository.getLastFixRecord(request.getVid());
                    if (fixRecords.size() != 0) {
                        fixRecordKM = Float.parseFloat(fixRecords.get(0).getMileage());
                    }
                    List<OilRecord> oilRecords = vehicleRepository.getLastOilRecord(request.getVid(), 1);
                    if (oilRecords.size() != 0) {
                        oilRecordKM = Float.parseFloat(oilRecords.get(0).getMileage());
                    }
                    // A total is refused when it is below either record. For example, with fix
                    // 5200, oil 4800 and a request of 5000, this returns true and nothing is sent.
                    return Float.parseFloat(request.getMileage()) < fixRecordKM
                            || Float.parseFloat(request.getMileage()) < oilRecordKM;
                })
                .subscribeOn(Schedulers.io())
                .flatMap(isLower -> isLower ? Single.just(false) : vehicleRepository.appendKm(body).flatMap(baseResponse -> {
                    if (!baseResponse.isSuccess(context)) {
                        Log.e("other", "fail");
                        return Single.just(false);
                    } else {
                        // Only after the server accepts the total is it saved locally as the
                        // vehicle's max km.
                        vehicleRepository.setMaxKmById(request.getVid(), request.getMileage());
                        vehicleRepository.getNotifyDataByVid(request.getVid());
                        Vehicle vehicle = vehicleRepository.getVehicleById(request.getVid());
                        float recordKm = Float.parseFloat(vehicle.getRecordKm()) > 0 ? Float.parseFloat(vehicle.getRecordKm()) : 0;
                        float currentKm = Float.parseFloat(vehicle.getMaxKmS()) > recordKm ? Float.parseFloat(vehicle.getMaxKmS()) : Float.parseFloat(request.getMileage());
                        return Single.just(true);
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> setShowLoading(true, "更新資料，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(aBoolean -> {
                    // After a successful update the four push flags in sp are cleared.
                    if (aBoolean) {
                        mileageUpdateStatus.postValue(true);
                        sp.setChangeOilPush(false);
                        sp.setInjectionCleanPush(false);
                        sp.setTransmissionPush(false);
                        sp.setBackTirePush(false);
                    } else {
                        mileageUpdateStatus.postValue(false);
                        // When the total was refused as too low, the dialog shows the larger of
                        // the two record mileages, which is the lowest total that would be accepted.
                        float limitKm = (fixRecordKM > oilRecordKM) ? fixRecordKM : oilRecordKM;
                        // The dialog shows only for a locally refused total; a server rejection of
                        // a valid total shows nothing here.
                        if (Float.parseFloat(request.getMileage()) < limitKm) {
                            MessageDialog.newInstance("發生錯誤", "當前總里程不能低於\n油耗及保修記錄中的最大里程數 " + limitKm + " Km").show(((MainActivity) context).getSupportFragmentManager(), MessageDialog.class.getSimpleName());
                        }
                    }
                    // The reset keeps this vehicle's record mileages from carrying over into the
                    // check for a later vehicle that has no records.
                    fixRecordKM = 0;
                    oilRecordKM = 0;
                }, throwable -> {
                    // Errors post false, pass the throwable to NetworkError and reset the record
                    // fields, as the success path does.
                    mileageUpdateStatus.postValue(false);
                    NetworkError.error(context, throwable);
                    fixRecordKM = 0;
                    oilRecordKM = 0;
                }));
    }

    /**
     * Compares each reminder target in notifyData with mileage and collects inbox messages. The
     * notify counts make each reminder fire at most twice: count 1 after the warning at 200 or
     * less left, and count 2 once the target is reached. Must run off the main thread, because
     * updateNotification blocks.
     */
    private void checkOverMileage(NotifyData notifyData, long vid, int mileage) throws Exception {
        Vehicle vehicle = vehicleRepository.getVehicleById(vid);
        String name = vehicle.getNikeName();
        List<Inbox> inboxList = new ArrayList<>();
        Inbox inbox;
        if (sp.isOpenMaintenanceSwitch()) {
            int baseKm = notifyData.getBaseMileage();
            int baseNotice = notifyData.getBaseNotifyCount();
            // Example: baseMileage 6000 at mileage 5850 leaves 150, so the warning is sent and the
            // count becomes 1. At 6010 it leaves -10, so the due message is sent and the count
            // becomes 2. A jump straight past the target from count 0 sends only the due message.
            int baseLeft = baseKm - mileage;
            if (baseLeft <= 0 && baseNotice < 2) {
                inbox = createMessage("該換機油囉！"
                        , "您的愛車 " + name + " 行駛已經超過1000公里，請記得進行機油保養。"
                        , 1);
                inboxList.add(inbox);
                notifyData.setBaseNotifyCount(2);
            } else if (baseLeft <= 200 && baseNotice < 1) {
                inbox = createMessage("提醒！"
                        , "您的愛車 " + name + " 剩餘不到200公里要進行基本保養。"
                        , 1);
                inboxList.add(inbox);
                notifyData.setBaseNotifyCount(1);
            }
            int jetKm = notifyData.getJetMileage();
            int jetNotice = notifyData.getJetNotifyCount();
            int jetLeft = jetKm - mileage;
            if (jetLeft <= 0 && jetNotice < 2) {
                inbox = createMessage("該清潔噴射系統囉！"
                        , "您的愛車 " + name + " 行駛已經超過10000公里，請記得進行噴射系統保養。"
                        , 2);
                inboxList.add(inbox);
                notifyData.setJetNotifyCount(2);
            } else if (jetLeft <= 200 && jetNotice < 1) {
                inbox = createMessage("提醒！"
                        , "您的愛車 " + name + " 剩餘不到200公里，請記得要進行噴射系統保養。"
                        , 2);
                inboxList.add(inbox);
                notifyData.setJetNotifyCount(1);
            }
            int trainKm = notifyData.getTrainMileage();
            int trainNotice = notifyData.getTrainNotifyCount();
            int trainLeft = trainKm - mileage;
            if (trainLeft <= 0 && trainNotice < 2) {
                inbox = createMessage("該清潔傳動系統囉！"
                        , "您的愛車 " + name + " 行駛已經超過20000公里，請記得進行傳動系統保養。"
                        , 2);
                inboxList.add(inbox);
                notifyData.setTrainNotifyCount(2);
            } else if (trainLeft <= 200 && trainNotice < 1) {
                inbox = createMessage("提醒！"
                        , "您的愛車 " + name + " 剩餘不到200公里，請記得要進行傳動系統保養。"
                        , 2);
                inboxList.add(inbox);
                notifyData.setTrainNotifyCount(1);
            }
            Log.e("Maintenance", baseKm + " " + jetKm + " " + trainKm + " " + mileage);
        }
        if (sp.isOpenTireSwitch()) {
            int tireKm = notifyData.getTireMileage();
            int tireNotice = notifyData.getTireNotifyCount();
            // a tire mileage of 0 means no tire reminder is set
            if (tireKm != 0) {
                // tireKm now holds the distance left before the tire target.
                tireKm -= mileage;
                if (tireKm <= 0 && tireNotice < 2) {
                    inbox = createMessage("該替換輪胎囉！"
                            , "您的愛車 " + name + " 已經行駛超過 " + notifyData.getTireOptionKm() + " 公里，請記得到車行替換輪胎。"
                            , 3);
                    inboxList.add(inbox);
                    notifyData.setTireNotifyCount(2);
                } else if (tireKm <= 200 && tireNotice < 1) {
                    inbox = createMessage("提醒！"
                            , "您的愛車 " + name + " 剩餘不到200公里要進行後輪替換。"
                            , 3);
                    inboxList.add(inbox);
                    notifyData.setTireNotifyCount(1);
                }
            }
        }
        // With either switch on, the counts are sent first and the messages inserted afterwards,
        // even when the list is empty. A ServerException from updateNotification therefore stops
        // the method before anything is inserted.
        if (sp.isOpenTireSwitch() || sp.isOpenMaintenanceSwitch()) {
            updateNotification(notifyData);
            Inbox[] list = new Inbox[inboxList.size()];
            vehicleRepository.insertMessages(inboxList.toArray(list));
        }
    }

    /**
     * Builds an unread inbox entry stamped with the current time, with its notify flag set to
     * true.
     */
    private Inbox createMessage(String title, String message, int type) {
        Inbox inbox = new Inbox();
        inbox.setTitle(title);
        inbox.setContent(message);
        inbox.setDate(new Date().getTime());
        inbox.setRead(false);
        inbox.setType(type);
        inbox.setNotify(true);
        return inbox;
    }

    /**
     * Sends every NotifyData field synchronously with execute(), so it must run off the main
     * thread. The server names differ from the local ones: checkTime goes to fix_time and
     * insuranceTime to examine_time.
     */
    private void updateNotification(NotifyData notifyData) throws Exception {
        NotificationRequest request = new NotificationRequest();
        request.setId(notifyData.getId());
        request.setToken(sp.getToken());
        request.setVid(notifyData.getVid());
        request.setFix_time(notifyData.getCheckTime());
        request.setExamine_time(notifyData.getInsuranceTime());
        request.setBasic_maintain_km(notifyData.getBaseMileage());
        request.setMajor_maintain_km(notifyData.getJetMileage());
        request.setTrain_maintain_km(notifyData.getTrainMileage());
        request.setTire_km(notifyData.getTireMileage());
        request.setTire_type_km(notifyData.getTireOptionKm());
        request.setBasic_maintain_times(notifyData.getBaseNotifyCount());
        request.setMajor_maintain_times(notifyData.getJetNotifyCount());
        request.setTrain_maintain_times(notifyData.getTrainNotifyCount());
        request.setTire_times(notifyData.getTireNotifyCount());
        request.setArbitrary_time(notifyData.getArbitraryTime());
        String json = GsonUtil.toString(request);
        String cryptoJson = CryptoUtil.encrypt(json);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), cryptoJson);
        Response<BaseResponse> response = vehicleRepository.appendNotification(body).execute();
        // A non-2xx reply throws ServerException carrying the error body.
        if (!response.isSuccessful()) {
            throw new ServerException(response.errorBody().string());
        } else {
            BaseResponse baseResponse = response.body();
            // The row is saved locally only when the body status is "S"; otherwise the updated
            // counts stay in memory but are not stored.
            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                vehicleRepository.updateNotifyData(notifyData);
            }
        }
    }

}
