/*
 * Fetches and saves a vehicle's insurance record and keeps the related reminders in step.
 * getInsurance posts the decrypted record, or null on failure. updateInsurance sends the encrypted
 * update, and when the server accepts it, the io thread records the new due date and schedules or
 * cancels the alarm for that policy type. It then syncs the vehicle's NotifyData to the server
 * through updateNotification before saving it locally, and the outcome reaches the screen as true
 * or false in isSuccess. getInsuranceLimit turns a date range into a count based on whole days
 * since the epoch.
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
import com.fentero.mybike.models.api.request.InsuranceAllRequest;
import com.fentero.mybike.models.api.request.InsuranceCompulsoryRequest;
import com.fentero.mybike.models.api.request.InsuranceRequest;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.InsuranceResponse;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.repo.InsuranceRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class InsuranceDetailViewModel extends BaseViewModel {
    /**
     * Holds the decrypted record; null signals a status other than "S" or a request error, so
     * observers must handle null.
     */
    private MutableLiveData<InsuranceResponse> insurance = new MutableLiveData<>();
    /**
     * Ends up true only when the update and the notification sync both succeed.
     */
    private MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    InsuranceRepository repository;
    VehicleRepository vehicleRepository;

    public InsuranceDetailViewModel(InsuranceRepository repository, VehicleRepository vehicleRepository) {
        this.repository = repository;
        this.vehicleRepository = vehicleRepository;
    }

    public MutableLiveData<InsuranceResponse> getInsurance() {
        return insurance;
    }

    public MutableLiveData<Boolean> getUpdateIsSuccess() {
        return isSuccess;
    }

    public void getInsurance(Context context, InsuranceRequest param) {
        // 加密
        String secret = CryptoUtil.encrypt(GsonUtil.toString(param));
        Log.e("getInsurance msg", GsonUtil.toString(param));
        // body
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), secret);

        // 取得保險資料
        disposable.add(repository.getInsurance(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Only status "S" is decrypted into an InsuranceResponse; any other
                            // status posts null, as does an error in the consumer below.
                            if (response.getStatus().equals("S")) {
                                InsuranceResponse insuranceResponse = GsonUtil.toBean(CryptoUtil.decrypt(response.getData()), InsuranceResponse.class);
                                insurance.postValue(insuranceResponse);
                                Log.e("response", response.getData() + " / ");
                            } else {
                                insurance.postValue(null);
                                Log.e("response", response.getData() + " / ");
                            }
                        }, e -> {
                            insurance.postValue(null);
                            NetworkError.error(context, e); // 一般錯誤
                        }
                ));
    }

    /**
     * Everything inside flatMap runs on the io thread, including the blocking server call in
     * updateNotification. An exception thrown there reaches the error consumer, which posts false.
     */
    public void updateInsurance(Context context, InsuranceRequest param) {
        // 加密
        String secret = CryptoUtil.encrypt(GsonUtil.toString(param));

        Log.e("updateInsurance msg", GsonUtil.toString(param));
        // body
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), secret);

        disposable.add(
                repository.updateInsurance(body)
                        .subscribeOn(Schedulers.io())
                        .flatMap(response -> {
                            // A non-success reply skips all local changes and emits 0, which
                            // becomes false.
                            if (response.isSuccess(context)) {
                                    // 成功且有設定鬧鐘更新時間在Room資料庫
                                NotifyData notifyData = vehicleRepository.getNotifyDataByVid(param.getVid());
                                // Type 1 is treated as InsuranceCompulsoryRequest and any other
                                // type as InsuranceAllRequest, so param must really be of the
                                // matching class or the cast throws ClassCastException.
                                if (param.getType() == 1) {
                                    // 強制保險
                                    sp.setInsuranceDate(((InsuranceCompulsoryRequest)param).getEndDate());
                                    // The due date goes to setInsuranceDate and the vehicle row
                                    // before the server sync. If updateNotification later throws,
                                    // these writes remain while isSuccess reports false.
                                    vehicleRepository
                                                    .updateVehicleInsuranceDueDateById(
                                                            param.getVid(),
                                                            ((InsuranceCompulsoryRequest) param).getEndDate()
                                                    );
                                    Date startDate = CalendarUtil.getInstance().stringToCalendar(((InsuranceCompulsoryRequest) param).getStartDate()).getTime();
                                    Date endDate = CalendarUtil.getInstance().stringToCalendar(((InsuranceCompulsoryRequest) param).getEndDate()).getTime();
                                    // Only this branch stores a coverage limit, computed from the
                                    // start and end dates by getInsuranceLimit.
                                    vehicleRepository
                                                    .updateVehicleInsuranceLimitById(
                                                            param.getVid(),
                                                            getInsuranceLimit(startDate, endDate)
                                                    );
                                    // When both dates are the literal 1000-01-01, the alarm with
                                    // request id vid + 1000 is cancelled and the insurance time is
                                    // set to 0; any other dates schedule an alarm under that same
                                    // id.
                                    if ((((InsuranceCompulsoryRequest) param).getStartDate().equals("1000-01-01")) && (((InsuranceCompulsoryRequest) param).getEndDate().equals("1000-01-01"))) {
                                        AlarmUtil.cancelReminder(context, DueDateAlarmReceiver.class, (int)(param.getVid() + 1000L));
                                        notifyData.setInsuranceTime(0L);
                                    } else {
                                        Intent intent = new Intent(ba, DueDateAlarmReceiver.class);
                                        intent.putExtra("NAME", vehicleRepository.getVehicleById(param.getVid()).getNikeName());
                                        intent.putExtra("ID", (int) (param.getVid() + 1000L));
                                        intent.putExtra("TYPE", 1);
                                        // DATE carries the end date in epoch milliseconds, the
                                        // same value later stored as the insurance time.
                                        intent.putExtra("DATE", endDate.getTime());
                                        Calendar e = CalendarUtil.getInstance().dateToCalendar(endDate);
                                        // The reminder fires one calendar month before the end
                                        // date, with the hour set to 12. Calendar clamps the day,
                                        // so an end on the 31st fires on the last day of a shorter
                                        // previous month.
                                        e.add(Calendar.MONTH, -1);
                                        e.set(Calendar.HOUR_OF_DAY, 12);
                                        Log.e("強制險時間", CalendarUtil.getInstance().getDateFormat2(new Date(e.getTime().getTime())) + " ");
                                        AlarmUtil.setReminder(context, DueDateAlarmReceiver.class, e, (int)(param.getVid() + 1000L), intent);
                                        notifyData.setInsuranceTime(endDate.getTime());
                                    }
                                    // 儲存並同步至server
                                    updateNotification(notifyData);
                                } else {
                                    // 任意險
                                    sp.setInsuranceAllDate(((InsuranceAllRequest)param).getEndDate());
                                    vehicleRepository
                                                    .updateVehicleInsuranceAllDueDateById(
                                                            param.getVid(),
                                                            ((InsuranceAllRequest)param).getEndDate()
                                                    );
                                    // Same pattern as the compulsory branch, but with request id
                                    // vid + 3000, TYPE 3 and the arbitrary time field; no coverage
                                    // limit is written here.
                                    if ((((InsuranceAllRequest) param).getStartDate().equals("1000-01-01")) && (((InsuranceAllRequest) param).getEndDate().equals("1000-01-01"))) {
                                        AlarmUtil.cancelReminder(context, DueDateAlarmReceiver.class, (int)(param.getVid() + 3000L));
                                        notifyData.setArbitraryTime(0L);
                                    } else {
                                        Date endDate = CalendarUtil.getInstance().stringToCalendar(((InsuranceAllRequest)param).getEndDate()).getTime();
                                        Intent i = new Intent(ba, DueDateAlarmReceiver.class);
                                        i.putExtra("NAME", vehicleRepository.getVehicleById(param.getVid()).getNikeName());
                                        i.putExtra("ID", (int) (param.getVid() + 3000L));
                                        i.putExtra("TYPE", 3);
                                        i.putExtra("DATE", endDate.getTime());
                                        Calendar e = CalendarUtil.getInstance().dateToCalendar(endDate);
                                        e.add(Calendar.MONTH, -1);
                                        e.set(Calendar.HOUR_OF_DAY, 12);
                                        Log.e("任意險時間", CalendarUtil.getInstance().getDateFormat2(new Date(e.getTime().getTime())) + " ");
                                        AlarmUtil.setReminder(context, DueDateAlarmReceiver.class, e, (int)(param.getVid() + 3000L), i);
                                        notifyData.setArbitraryTime(endDate.getTime());
                                    }
                                    // 儲存並同步至server
                                    updateNotification(notifyData);
                                }

                                // 1 marks success and 0 failure; the subscriber maps any non-zero
                                // value to true.
                                return Single.just(1);
                            }
                            return Single.just(0);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                                    if (integer != 0) {
                                        isSuccess.postValue(true);
                                    } else {
                                        isSuccess.postValue(false);
                                    }
                                }, e -> {
                                    isSuccess.postValue(false);
                                    NetworkError.error(context, e); // 一般錯誤
                                }
                        ));
    }

    /**
     * Converts both dates to whole days since the epoch by integer division by 86,400,000 ms, then
     * passes the day difference and 366 to ArithUtil.div. An end on or before the start gives 0
     * without calling div. Example: epoch days 100 and 832 pass the string 732 and 366.
     */
    public int getInsuranceLimit(Date start, Date end) {
        int days;
        long startTime = start.getTime() / (1000 * 60 * 60 * 24);
        long endTime = end.getTime() / (1000 * 60 * 60 * 24);
        Log.e("getInsuranceLimit ", startTime + " + " + endTime);
        if (endTime > startTime) {
            days = ArithUtil.div(String.valueOf(endTime - startTime), "366", 0, 0).intValue();
        } else {
            days = 0;
        }
        return days;
    }

    /**
     * 更新提醒
     */
    private void updateNotification(NotifyData notifyData) throws Exception{
        // Copies the NotifyData fields into a NotificationRequest, sending the insurance time as
        // examine_time, then runs the call synchronously with execute(). It must run off the main
        // thread, as it does inside the flatMap of updateInsurance.
        Log.e("updateNotification", " data.getArbitraryTime() " + notifyData.getArbitraryTime() + " /  data.getInsuranceTime() " + notifyData.getInsuranceTime());
        NotificationRequest param = new NotificationRequest();
        param.setId(notifyData.getId());
        param.setToken(sp.getToken());
        param.setVid(notifyData.getVid());
        param.setFix_time(notifyData.getCheckTime());
        param.setExamine_time(notifyData.getInsuranceTime());
        param.setBasic_maintain_km(notifyData.getBaseMileage());
        param.setMajor_maintain_km(notifyData.getJetMileage());
        param.setTrain_maintain_km(notifyData.getTrainMileage());
        param.setTire_km(notifyData.getTireMileage());
        param.setTire_type_km(notifyData.getTireOptionKm());
        param.setBasic_maintain_times(notifyData.getBaseNotifyCount());
        param.setMajor_maintain_times(notifyData.getJetNotifyCount());
        param.setTrain_maintain_times(notifyData.getTrainNotifyCount());
        param.setTire_times(notifyData.getTireNotifyCount());
        param.setArbitrary_time(notifyData.getArbitraryTime());
        // call API
        String secret = CryptoUtil.encrypt(GsonUtil.toString(param));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), secret);
        // A non-2xx HTTP status throws ServerException carrying the error body text, which makes
        // updateInsurance post false.
        Response<BaseResponse> response = vehicleRepository.appendNotification(body).execute();
        if (!response.isSuccessful()) {
            String error = response.errorBody().string();
            throw new ServerException(error);
        }
        // check response
        BaseResponse baseResponse = response.body();
        // The local row is updated only when the server status is "S". Otherwise ServerException
        // is thrown, and updateInsurance reports failure.
        if (baseResponse != null && baseResponse.getStatus().equals("S")) {
            // 儲存在手機端資料庫
            vehicleRepository.updateNotifyData(notifyData);
        } else {
            // A null body gives an empty message.
            throw new ServerException(baseResponse != null ? baseResponse.getMessage() : "");
        }
    }

    /**
     * Same whole-day arithmetic as the two-date version, but measured from the current time and
     * divided by 365; an end on or before today gives 0.
     */
    public int getInsuranceLimit(Date end) {
        int days;
        long startTime = new Date().getTime() / (1000 * 60 * 60 * 24);
        long endTime = end.getTime() / (1000 * 60 * 60 * 24);
        if (endTime > startTime) {
            days = ArithUtil.div(String.valueOf(endTime - startTime), "365", 0, 0).intValue();
        } else {
            days = 0;
        }
        return days;
    }
}
