/*
 * Adds a vehicle in several steps: it registers the vehicle on the server, saves it locally,
 * handles its photo, then registers and stores its reminder schedule. Brand and product lists for
 * the pickers are read from the repository off the main thread and posted to LiveData.
 * insertVehicle chains three flatMap steps on an io thread, and each step passes on the local
 * insert result. A result of 0 means the vehicle was not stored, and the later steps then skip
 * their work. Two date helpers turn due dates into whole years and into next-inspection times.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.request.VehicleUpdateRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.Products;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.utils.UploadUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class AddBikeViewModel extends BaseViewModel {

    private VehicleRepository repository;
    private MutableLiveData<List<String>> brands = new MutableLiveData<>();
    private MutableLiveData<List<Products>> products = new MutableLiveData<>();
    /**
     * Receives true when the chain ends with a nonzero local id, and false when the server
     * rejected the vehicle.
     */
    private MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();

    AddBikeViewModel(VehicleRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<List<String>> getBrands() {
        return brands;
    }

    public MutableLiveData<List<Products>> getProducts() {
        return products;
    }

    public MutableLiveData<Boolean> getIsSuccess() {
        return isSuccess;
    }

    /**
     * Reads the brand names from the repository on an io thread. The subscription has no error
     * handler.
     */
    public void getBrandList() {
        disposable.add(Single.fromCallable(() -> repository.getBrandList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> brands.postValue(list)));
    }

    /**
     * Works like getBrandList, but limited to the products of the given brand.
     */
    public void getProductList(String brand) {
        disposable.add(Single.fromCallable(() -> repository.getProductList(brand))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> products.postValue(list)));
    }

    /**
     * isImage says whether a photo goes with the vehicle. The request goes to the server first,
     * and only a response that passes isSuccess lets the local insert and the later steps run.
     */
    public void insertVehicle(boolean isImage, Vehicle vehicle, VehicleUpdateRequest request, Context ctx) {
        String jsonString = GsonUtil.toString(request);
        String requestData = CryptoUtil.encrypt(jsonString);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), requestData);

        disposable.add(repository.updateVehicle(body)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    long data = 0L;
                    if (response.isSuccess(ctx)) {
                        // The server's data field must be a numeric id; anything else makes
                        // parseLong throw, and the stream ends in NetworkError. The id is set on
                        // the vehicle before the local insert.
                        vehicle.setId(Long.parseLong(response.getData()));
                        if (isImage) vehicle.setUploaded(true);
                        // The later steps test the returned local row id against 0, not the server
                        // id.
                        data = repository.insertVehicle(vehicle);
                    }
                    return Single.just(data);
                })
                .flatMap(id -> {
                    if (id != 0 && isImage) {
                        // PhotoUtil builds the file for id 0 and the file for the new id, and both
                        // go to FileUtils.renameFile. The upload starts only when renameFile
                        // returns true.
                        File dest = PhotoUtil.createVehicleImg(0);
                        File src = PhotoUtil.createVehicleImg(id);
                        if (FileUtils.renameFile(src, dest)) {
                            UploadUtil.image(false, true);
                        }
                    }
                    return Single.just(id);
                })
                .flatMap(id -> {
                    if (id != 0) {
                        // Timestamps for the reminders: the next inspection derived from the
                        // manufacture date, the insurance due date, and an optional second due
                        // date that stays 0 when it is absent.
                        long insuranceLab = getInspectionLab(vehicle.getBirth());
                        long insuranceLab1 = CalendarUtil.getInstance().stringToCalendar(vehicle.getInsuranceDueDate()).getTimeInMillis();
                        long insuranceLab2 = 0;
                        if (vehicle.getInsuranceAllDueDate() != null) {
                            insuranceLab2 = CalendarUtil.getInstance().stringToCalendar(vehicle.getInsuranceAllDueDate()).getTimeInMillis();
                        }

                        NotificationRequest r = new NotificationRequest();
                        r.setToken(sp.getToken());
                        r.setVid(vehicle.getId());
                        r.setFix_time(insuranceLab);
                        r.setExamine_time(insuranceLab1);
                        // The float math works out to the recorded km plus the interval, truncated
                        // to int. For example, a recorded "2500" gives 3500 here, 12500 for the
                        // 10000 step and 22500 for the 20000 step. A non-numeric recorded km
                        // throws NumberFormatException.
                        r.setBasic_maintain_km((int) ((Float.parseFloat(vehicle.getRecordKm()) / 1000 + 1) * 1000));
                        r.setMajor_maintain_km((int) ((Float.parseFloat(vehicle.getRecordKm()) / 10000 + 1) * 10000));
                        r.setTrain_maintain_km((int) ((Float.parseFloat(vehicle.getRecordKm()) / 20000 + 1) * 20000));
                        // For a new vehicle, the tire distance and every notification counter
                        // start at 0.
                        r.setTire_km(0);
                        r.setBasic_maintain_times(0);
                        r.setMajor_maintain_times(0);
                        r.setTrain_maintain_times(0);
                        r.setTire_times(0);
                        r.setTire_type_km(0);
                        r.setArbitrary_time(insuranceLab2);
                        String r_jsonString = GsonUtil.toString(r);
                        String r_requestData = CryptoUtil.encrypt(r_jsonString);
                        RequestBody r_body = RequestBody.create(MediaType.parse("text/plain"), r_requestData);
                        // A blocking execute() is used here; it does not block the main thread
                        // because this step runs on the io thread chosen by subscribeOn.
                        Response<BaseResponse> call = repository.appendNotification(r_body).execute();
                        if (call.isSuccessful()) {
                            BaseResponse response = call.body();
                            if (response != null) {
                                // The reminder row is stored locally only when the server status
                                // is "S". Any other status is passed over, and the chain still
                                // reports success.
                                if (response.getStatus().equals("S")) {
                                    NotifyData notifyData = new NotifyData();
                                    notifyData.setVid(vehicle.getId());
                                    notifyData.setCheckTime(insuranceLab);
                                    notifyData.setInsuranceTime(insuranceLab1);
                                    // Uses the same thresholds that were sent to the server,
                                    // recomputed from the recorded km.
                                    notifyData.setBaseMileage((int) ((Float.parseFloat(vehicle.getRecordKm()) / 1000 + 1) * 1000));
                                    notifyData.setJetMileage((int) ((Float.parseFloat(vehicle.getRecordKm()) / 10000 + 1) * 10000));
                                    notifyData.setTrainMileage((int) ((Float.parseFloat(vehicle.getRecordKm()) / 20000 + 1) * 20000));
                                    notifyData.setTireMileage(0);
                                    notifyData.setBaseNotifyCount(0);
                                    notifyData.setJetNotifyCount(0);
                                    notifyData.setTrainNotifyCount(0);
                                    notifyData.setTireNotifyCount(0);
                                    notifyData.setTireOptionKm(0);
                                    notifyData.setArbitraryTime(insuranceLab2);
                                    repository.insertNotify(notifyData);
                                }
                            }
                        } else {
                            // An HTTP failure becomes a ServerException carrying the error body,
                            // and the stream ends in NetworkError even though the vehicle row was
                            // already inserted.
                            throw new ServerException(call.errorBody().string());
                        }
                    }
                    return Single.just(id);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "新增車輛中，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(id -> isSuccess.postValue(id != 0),
                        throwable -> NetworkError.error(ctx, throwable)));
    }

    /**
     * Counts whole days since the epoch for now and for the due date, then divides the remaining
     * days by 365 with ArithUtil at scale 0. A due date of today or earlier gives 0. For example,
     * 730 days ahead gives 730 / 365 = 2.
     */
    public int getInsuranceLimit(Date date) {
        int ret;
        long now = new Date().getTime() / (86400 * 1000); //換算為天數
        long dueDay = date.getTime() / (86400 * 1000);
        if (dueDay <= now) {
            ret = 0;
        } else {
            ret = ArithUtil.div(String.valueOf(dueDay - now), "365", 0, 0).intValue();
        }
        return ret;
    }

    /**
     * Works out the next inspection time from the manufacture date string. A vehicle 1827 or more
     * days from today in either direction is moved to the current year. It is pushed one more year
     * when that date is no later than now and no later than the first of the previous month. A
     * younger vehicle gets its first inspection five years after manufacture; for one made two
     * years ago, that is three years ahead on the same day.
     */
    private long getInspectionLab(String self) {
        CalendarUtil calendarUtil = CalendarUtil.getInstance();

        Calendar s_c = calendarUtil.stringToCalendar(self);
        long s_long = calendarUtil.stringToCalendar(self).getTimeInMillis();
        long today_l = new Date().getTime();
        Calendar today_c = Calendar.getInstance();
        // c becomes the first day of the previous month at the current time of day, and serves as
        // the cutoff for the one-year push.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DATE, 1);
        long earlyMonth_l = c.getTimeInMillis();

        //現在到製造日(歷史)超過5年以上
        if (Math.abs(ArithUtil.div(String.valueOf(today_l - s_long), String.valueOf(86400000), 0, 0).intValue()) >= 1827) {
            //設定年份為現在的年份，但時間不變
            s_c.set(Calendar.YEAR, calendarUtil.getWithOutTimeCalendar().get(Calendar.YEAR));

            if (s_c.getTimeInMillis() <= today_l && s_c.getTimeInMillis() <= earlyMonth_l) {
                //日期不晚於現在且不晚於上個月1號，則年份+1
                s_c.add(Calendar.YEAR, 1);
            }
        } else {
            //未滿5年+5
            s_c.add(Calendar.YEAR, 5);
        }
        // Calendar months are zero-based, so 11 is December and 0 is January.
        if (s_c.get(Calendar.MONTH) == 11 && today_c.get(Calendar.MONTH) == 0) {
            //12 月檢查又跨年的問題
            s_c.add(Calendar.YEAR, -1);
        }
        return s_c.getTimeInMillis();
    }


}
