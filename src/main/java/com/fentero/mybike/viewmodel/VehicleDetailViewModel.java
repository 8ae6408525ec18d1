/*
 * Backs a vehicle-detail screen. It loads a vehicle and raises its recorded mileage to match its
 * latest oil and fix records, loads brand and product lists, and updates or deletes the vehicle on
 * the server and then in the local store. Each operation is an RxJava Single that does repository
 * and network work on the io scheduler, delivers on the main thread, and is added to the inherited
 * disposable container. Results reach the UI through the LiveData fields. updateVehicle and
 * deleteVehicle share updateStatus as their outcome signal and manage alarms keyed by vehicle id
 * plus a per-type offset, while appendNotification schedules a reminder one month before a due
 * date and syncs the notify row with the server.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.core.receiver.DueDateAlarmReceiver;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.request.VehicleDeleteRequest;
import com.fentero.mybike.models.api.request.VehicleUpdateRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.models.tables.Products;
import com.fentero.mybike.models.tables.Vehicle;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class VehicleDetailViewModel extends BaseViewModel {

    /**
     * Single source for every database and network call made by this view model.
     */
    private VehicleRepository repository;

    /**
     * Receives the vehicle from getVehicleDetail, with its recorded mileage already raised to the
     * newest service mileage.
     */
    private MutableLiveData<Vehicle> vehicle = new MutableLiveData<>();
    private MutableLiveData<List<String>> brands = new MutableLiveData<>();
    private MutableLiveData<List<Products>> products = new MutableLiveData<>();
    /**
     * Shared by update and delete: true after the local change succeeds, false when the chain
     * errors. A reply that isSuccess rejects posts nothing, so observers see no change in that
     * case.
     */
    private MutableLiveData<Boolean> updateStatus = new MutableLiveData<>();

    /**
     * Package-private, so instances are built by ViewModelFactory in the same package.
     */
    VehicleDetailViewModel(VehicleRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<Vehicle> getVehicle() {
        return vehicle;
    }

    public MutableLiveData<List<String>> getBrands() {
        return brands;
    }

    public MutableLiveData<List<Products>> getProducts() {
        return products;
    }

    public MutableLiveData<Boolean> getUpdateStatus() {
        return updateStatus;
    }

    /**
     * The vehicle lookup runs on io, and the flatMap also runs there, so the two record queries
     * stay off the main thread. The subscribe has no error handler.
     */
    public void getVehicleDetail(long id) {
        disposable.add(Single.fromCallable(() -> {
            return repository.getVehicleById(id);
        })
                .subscribeOn(Schedulers.io())
                .flatMap((vehicle) -> {
                    // Only index 0 of each list is read below; an empty list means there is no
                    // record of that kind.
                    List<OilRecord> oilList = repository.getLastOilRecord(id, 1);
                    List<FixRecord> fixList = repository.getLastFixRecord(id);
                    String recordMile = vehicle.getRecordKm();
                    String newMile = "0";

                    // If only one list has an entry, its mileage is used. If both do, the larger
                    // wins: with fix 1200 and oil 1500, compareTo does not report 1, so 1500 is
                    // taken. If both are empty, newMile stays "0".
                    if (oilList.size() != 0 && fixList.size() == 0) {
                        newMile = oilList.get(0).getMileage();
                    } else if (oilList.size() == 0 && fixList.size() != 0) {
                        newMile = fixList.get(0).getMileage();
                    } else if (oilList.size() != 0) {
                        newMile = fixList.get(0).getMileage();
                        if (ArithUtil.compareTo(newMile, oilList.get(0).getMileage()) != 1) {
                            newMile = oilList.get(0).getMileage();
                        }
                    }
                    // The recorded mileage only rises. recordKm 1000 with newMile 1500 becomes
                    // 1500, while recordKm 2000 stays 2000.
                    if (ArithUtil.compareTo(recordMile, newMile) < 0) {
                        recordMile = newMile;
                    }
                    // Only the in-memory vehicle is changed; nothing in this chain writes the
                    // corrected mileage back to the repository.
                    vehicle.setRecordKm(recordMile);

                    return Single.just(vehicle);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (vehicle) -> VehicleDetailViewModel.this.vehicle.postValue(vehicle)
                ));
    }

    public void getBrandList() {
        disposable.add(Single.fromCallable(() -> {
            return repository.getBrandList();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (list) -> brands.postValue(list)
                ));
    }

    public void getProductList(String brand) {
        disposable.add(Single.fromCallable(() -> {
            return repository.getProductList(brand);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (list) -> {
                            // Both calls run on the main thread after observeOn.
                            products.setValue(list);
                            products.postValue(list);
                        }
                ));
    }

    /**
     * The request is stamped with the session token, serialised to JSON, encrypted and sent as a
     * text/plain body. A local result of 0 (server rejected it, or updateVehicleDB returned 0)
     * skips all alarm work and posts nothing to updateStatus.
     */
    public void updateVehicle(final Context context, VehicleUpdateRequest requestData, final Vehicle vehicle, final Boolean openInsurance, final Boolean openInspection) {
        requestData.setToken(sp.getToken());
        String postBody = CryptoUtil.encrypt(GsonUtil.toString(requestData));
        RequestBody postData = RequestBody.create(MediaType.parse("text/plain"), postBody);
        disposable.add(repository.updateVehicle(postData)
                .subscribeOn(Schedulers.io())
                .flatMap((response) -> {
                    if (response.isSuccess(context)) {
                        return Single.just(repository.updateVehicleDB(vehicle));
                    } else {
                        return Single.just(0);
                    }
                })
                .flatMap(result -> {
                    if (result == 0) return Single.just(result);
                    // A reminder is rescheduled only when the caller requests it and the matching
                    // switch in preferences is on; both conditions must hold.
                    if (openInsurance && sp.isOpenInsuranceSwitch()) {
                        appendNotification(1, vehicle);
                    }
                    if (openInspection && sp.isOpenInspectionSwitch()) {
                        // Request code id+2000 is the same code appendNotification uses for type
                        // 2, so the old inspection alarm is cleared before the new one is set. Any
                        // failure thrown below reaches the error consumer and posts false.
                        AlarmUtil.cancelReminder(
                                context,
                                DueDateAlarmReceiver.class,
                                (int) vehicle.getId() + 2000
                        );
                        appendNotification(2, vehicle);
                    }
                    return Single.just(result);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable -> {
                    // The loading indicator is shown on subscribe and hidden in doFinally, which
                    // runs on success, error or dispose.
                    setShowLoading(true, "\u66f4\u65b0\u8cc7\u6599\uff0c\u8acb\u7a0d\u7b49...");
                }))
                .doFinally(() -> {
                    setShowLoading(false, "");
                })
                .subscribe(
                        (result) -> {
                            if (result != 0) {
                                updateStatus.postValue(true);
                            }
                        },
                        (e) -> {
                            updateStatus.postValue(false);
                            NetworkError.error(context, e);
                        }
                )
        );
    }

    // 新增通知
    private void appendNotification(int type, Vehicle vehicle) throws Exception {
        // A notify row must already exist for this vehicle. Its time fields are changed in memory
        // here and written back only after the server accepts them.
        NotifyData notifyData = repository.getNotifyDataByVid(vehicle.getId());
        // Request codes use offsets per type: +1000 for insurance (type 1) and +2000 for
        // inspection (type 2). Vehicle id 7 gives 1007 or 2007. The int cast keeps only the low 32
        // bits of the id.
        int requestId = (int) vehicle.getId();
        Intent alarmIntent = new Intent(ba, DueDateAlarmReceiver.class);
        Calendar dDay;
        if (type == 1) {
            requestId = requestId + 1000;
            // The insurance due string is parsed to epoch millis and stored, then turned back into
            // a Calendar for scheduling.
            notifyData.setInsuranceTime(
                    CalendarUtil.getInstance()
                            .stringToCalendar(vehicle.getInsuranceDueDate())
                            .getTimeInMillis()
            );
            dDay = CalendarUtil.getInstance()
                    .dateToCalendar(new Date(notifyData.getInsuranceTime()));

            alarmIntent.putExtra("DATE", notifyData.getInsuranceTime());
        } else {
            requestId = requestId + 2000;
            // The inspection due time is not entered by the user; getInspectionLab derives it from
            // the vehicle's birth date.
            notifyData.setCheckTime(getInspectionLab(vehicle.getBirth()));
            dDay = CalendarUtil.getInstance()
                    .dateToCalendar(new Date(notifyData.getCheckTime()));
            alarmIntent.putExtra("DATE", notifyData.getCheckTime());
        }

        // The receiver gets the request code, the vehicle name, the type and the due time, so it
        // can build the notice without a lookup.
        alarmIntent.putExtra("ID", requestId);
        alarmIntent.putExtra("NAME", vehicle.getNikeName());
        alarmIntent.putExtra("TYPE", type);

        // The reminder fires one calendar month before the due day with the hour set to 12 and the
        // other fields kept. A due day of the 15th fires on the 15th of the month before.
        dDay.add(Calendar.MONTH, -1);
        dDay.set(Calendar.HOUR_OF_DAY, 12);

        AlarmUtil.setReminder(
                ba, DueDateAlarmReceiver.class, dDay,
                requestId, alarmIntent
        );

        // Every notify field is resent, not just the changed time, so the server gets the other
        // reminder settings exactly as they are stored locally.
        NotificationRequest requestData = new NotificationRequest();
        requestData.setId(notifyData.getId());
        requestData.setToken(sp.getToken());
        requestData.setVid(notifyData.getVid());
        requestData.setFix_time(notifyData.getCheckTime());
        requestData.setExamine_time(notifyData.getInsuranceTime());
        requestData.setBasic_maintain_km(notifyData.getBaseMileage());
        requestData.setMajor_maintain_km(notifyData.getJetMileage());
        requestData.setTrain_maintain_km(notifyData.getTrainMileage());
        requestData.setTire_km(notifyData.getTireMileage());
        requestData.setTire_type_km(notifyData.getTireOptionKm());
        requestData.setBasic_maintain_times(notifyData.getBaseNotifyCount());
        requestData.setMajor_maintain_times(notifyData.getJetNotifyCount());
        requestData.setTrain_maintain_times(notifyData.getTrainNotifyCount());
        requestData.setTire_times(notifyData.getTireNotifyCount());
        requestData.setArbitrary_time(notifyData.getArbitraryTime());

        String postBody = CryptoUtil.encrypt(GsonUtil.toString(requestData));
        RequestBody postData =
                RequestBody.create(MediaType.parse("text/plain"), postBody);
        // A blocking execute() is used because this method runs inside the io-scheduled flatMap of
        // updateVehicle.
        Response<BaseResponse> response =
                repository.appendNotification(postData).execute();

        // The local notify row is saved only when the HTTP call succeeds and the status is "S".
        // Any other status throws with the server's message, and an HTTP failure throws with the
        // error body, so updateVehicle reports failure.
        if (response.isSuccessful()) {
            BaseResponse result = response.body();
            if (result != null && result.getStatus().equals("S"))
                repository.updateNotifyData(notifyData);
            else
                throw new ServerException(result != null ? result.getMessage() : "");
        } else
            throw new ServerException(response.errorBody().string());
    }

    public void deleteVehicle(final Context context, final Vehicle vehicle) {
        // The delete request carries only the vehicle id and token, encrypted the same way as
        // updates.
        String postBody = CryptoUtil.encrypt(GsonUtil.toString(new VehicleDeleteRequest(vehicle.getId(), sp.getToken())));
        RequestBody postData = RequestBody.create(MediaType.parse("text/plain"), postBody);
        disposable.add(repository.deleteVehicle(postData)
                .subscribeOn(Schedulers.io())
                .flatMap((response) -> {
                    if (response.isSuccess(context)) {
                        return Single.just(repository.delete(vehicle));
                    } else {
                        return Single.just(0);
                    }
                })
                .flatMap(result -> {
                    // Once the local row is removed, all three per-vehicle alarm codes (id+1000,
                    // id+2000 and id+3000) are cancelled so no reminder fires for a deleted
                    // vehicle.
                    if (result != 0) {
                        AlarmUtil.cancelReminder(
                                context,
                                DueDateAlarmReceiver.class,
                                (int) vehicle.getId() + 1000
                        );
                        AlarmUtil.cancelReminder(
                                context,
                                DueDateAlarmReceiver.class,
                                (int) vehicle.getId() + 2000
                        );
                        AlarmUtil.cancelReminder(
                                context,
                                DueDateAlarmReceiver.class,
                                (int) vehicle.getId() + 3000
                        );
                    }
                    return Single.just(result);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable -> {
                    setShowLoading(true, "\u522a\u9664\u8eca\u8f1b\u8cc7\u6599\u4e2d\uff0c\u8acb\u7a0d\u7b49...");
                }))
                .doFinally(() -> {
                    setShowLoading(false, "");
                })
                .subscribe(
                        (result) -> {
                            if (result != 0) {
                                updateStatus.postValue(true);
                            }
                        },
                        (e) -> {
                            updateStatus.postValue(false);
                            NetworkError.error(context, e);
                        }
                )
        );
    }

    /**
     * Both instants are reduced to whole days since the epoch by integer division. A due day today
     * or earlier returns 0. Otherwise the day gap goes to ArithUtil.div by 365 at scale 0: for
     * example 800 days gives about 2.19 before ArithUtil's rounding mode is applied.
     */
    public int getInsuranceLimit(Date dueDate) {
        long today = Long.valueOf(new Date().getTime()) / (1000 * 60 * 60 * 24);
        Long dueTime = Long.valueOf(dueDate.getTime()) / (1000 * 60 * 60 * 24);
        if (dueTime <= today) {
            return 0;
        } else {
            Long diff = dueTime - today;
            return ArithUtil.div(String.valueOf(diff), "365", 0, 0).intValue();
        }
    }

    /**
     * Returns the next inspection due time in millis, derived from the birth date string.
     */
    private long getInspectionLab(String birth) {
        CalendarUtil calendarUtil = CalendarUtil.getInstance();
        Calendar birthCalendar = calendarUtil.stringToCalendar(birth);
        // The string is parsed a second time here so that birthTime keeps the original date while
        // birthCalendar is moved below.
        long birthTime = calendarUtil.stringToCalendar(birth).getTimeInMillis();
        long nowTime = Long.valueOf(new Date().getTime());
        Calendar today = Calendar.getInstance();
        Calendar lastM = Calendar.getInstance();
        lastM.add(Calendar.MONTH, -1);
        lastM.set(Calendar.DAY_OF_MONTH, 1);
        long lastMTime = lastM.getTimeInMillis();
        // This is the absolute age in whole days. 1000*60*60*24 = 86,400,000, which fits in an
        // int.
        int div = Math.abs(ArithUtil.div(String.valueOf(nowTime - birthTime), String.valueOf(1000 * 60 * 60 * 24), 0, 0)
                .intValue());

        // Past 5*365+2 = 1827 days, the anniversary in the current year is used. A younger vehicle
        // gets its first due date at birth plus five years.
        if (div >= 5 * 365 + 2) {
            birthCalendar.set(
                    Calendar.YEAR,
                    calendarUtil.getWithOutTimeCalendar().get(Calendar.YEAR)
            );
            // The date moves to next year only if this year's anniversary has passed and is on or
            // before the first day of last month. With today on 10 May, a 20 March anniversary
            // moves to next year, while 15 April stays this year.
            if (birthCalendar.getTimeInMillis() <= nowTime
                    && birthCalendar.getTimeInMillis() <= lastMTime) {
                birthCalendar.add(Calendar.YEAR, 1);
            }
        } else {
            birthCalendar.add(Calendar.YEAR, 5);
        }
        // A December result while today is in January is pulled back one year. Today in January of
        // year Y with a December Y result gives December Y-1.
        if (birthCalendar.get(Calendar.MONTH) == 11 && today.get(Calendar.MONTH) == 0) {
            birthCalendar.add(Calendar.YEAR, -1);
        }
        return birthCalendar.getTimeInMillis();
    }
}
