/*
 * Backs a vehicle dashboard screen with three LiveData streams: fuel prices, a map of dashboard
 * figures, and a message count. getAllGasPrice replaces the local Gas table with freshly fetched
 * prices and falls back to the stored rows on error. getDashBoardInfo reads a vehicle's latest
 * records on an IO thread, derives its current mileage, and fills a map with insurance,
 * inspection, maintenance, tire, fuel and notification values. Along the way it writes updated
 * maximum mileages back to the repository. getNotice stores server-provided interval values in the
 * inherited sp preferences, which the maintenance and tire parts of getDashBoardInfo later read.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.FixRecordWithDetailByTire;
import com.fentero.mybike.models.YearTypeBean;
import com.fentero.mybike.models.api.request.NoticeRequest;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.NoticeResponse;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.Gas;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.OilRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.crashlytics.android.Crashlytics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Relies on the disposable container, the sp preference store and setShowLoading inherited from
 * BaseViewModel; every subscription here is added to disposable so onCleared can dispose it.
 */
public class DashboardViewModel extends BaseViewModel {

    /**
     * Posted by getAllGasPrice on success and by getLocalGasDate on the fallback path; holds
     * whatever rows getAllGas returns.
     */
    private MutableLiveData<List<Gas>> gases = new MutableLiveData<>();
    /**
     * Keyed by fixed strings such as CURRENT_KM or MEDAL. Keys for switched-off sections or
     * missing data are simply absent, so observers must treat most keys as optional. Numeric
     * entries arrive as Float, Integer or String depending on the branch that filled them.
     */
    private MutableLiveData<Map<String, Object>> dashboardInfo = new MutableLiveData<>();
    private MutableLiveData<Integer> msgCount = new MutableLiveData<>();

    private final CalendarUtil calendarUtil;

    private OilRepository repository;
    private VehicleRepository vehicleRepository;
    /**
     * Rebuilt inside getAllGasPrice whenever the old rows were deleted; no other method reads it.
     */
    private List<Gas> list;

    public MutableLiveData<List<Gas>> getGases() {
        return gases;
    }

    public MutableLiveData<Map<String, Object>> getDashboardInfo() {
        return dashboardInfo;
    }

    public MutableLiveData<Integer> getMsgCount() {
        return msgCount;
    }

    /**
     * Package-private, so instances are created by code in this package; the calendar helper is
     * taken once here and reused by the date helpers below.
     */
    DashboardViewModel(OilRepository repository, VehicleRepository vehicleRepository) {
        this.repository = repository;
        this.vehicleRepository = vehicleRepository;
        calendarUtil = CalendarUtil.getInstance();
    }


    //取油價
    public void getAllGasPrice() {
        // Fetches prices on the IO thread. Inside the same flatMap it deletes the stored Gas rows,
        // expands the response into four rows per entry, inserts them and reads the table back, so
        // the posted list comes from the database rather than the response. If deleteAllGas
        // reports -1, nothing is inserted and the spinner is hidden early, but the existing rows
        // are still read and posted. An error from the fetch, delete, insert or read sends control
        // to getLocalGasDate instead.
        disposable.add(repository.getAllGasPrice().subscribeOn(Schedulers.io()).flatMap(Response -> {
            if (repository.deleteAllGas() != -1) {
                list = new ArrayList<>();
                for (int i = 0; i < Response.size(); i++) {
                    Gas gas1 = new Gas();
                    // Ids run from 1 + 4i to 4 + 4i for the i-th entry, one per fuel grade, so
                    // entry 0 gets ids 1 to 4 and entry 1 gets 5 to 8; ids cannot collide within
                    // one fetch.
                    gas1.setId(1 + i * 4);
                    gas1.setCompany(Response.get(i).getCompany());
                    gas1.setType("92");
                    gas1.setPrice(Response.get(i).getGas_92());
                    gas1.setIncrement(Response.get(i).getIncrement_92());
                    list.add(gas1);

                    Gas gas2 = new Gas();
                    gas2.setId(2 + i * 4);
                    gas2.setCompany(Response.get(i).getCompany());
                    gas2.setType("95");
                    gas2.setPrice(Response.get(i).getGas_95());
                    gas2.setIncrement(Response.get(i).getIncrement_95());
                    list.add(gas2);

                    Gas gas3 = new Gas();
                    gas3.setId(3 + i * 4);
                    gas3.setCompany(Response.get(i).getCompany());
                    gas3.setType("98");
                    gas3.setPrice(Response.get(i).getGas_98());
                    gas3.setIncrement(Response.get(i).getIncrement_98());
                    list.add(gas3);

                    Gas gas4 = new Gas();
                    gas4.setId(4 + i * 4);
                    gas4.setCompany(Response.get(i).getCompany());
                    gas4.setType("柴油");
                    gas4.setPrice(Response.get(i).getDiesel());
                    gas4.setIncrement(Response.get(i).getIncrement_diesel());
                    list.add(gas4);
                }
                // insertAllGas takes an array, so the list is copied into one sized to match.
                Gas[] array = new Gas[list.size()];
                Gas[] gas = list.toArray(array);
                repository.insertAllGas(gas);
            } else {
                setShowLoading(false, "");
            }
            // The read happens here on the IO thread; getAllGas runs before Single.just wraps its
            // result.
            return Single.just(repository.getAllGas());
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable ->
                setShowLoading(true, "讀取油價資料，請稍等...")
        ).subscribe(gasResponses -> {
            // Success path: publish the stored rows and hide the spinner shown in doOnSubscribe.
            gases.postValue(gasResponses);
            setShowLoading(false, "");
        }, throwable -> {
            // The error itself is dropped; the user sees whatever rows the table held before.
            getLocalGasDate();
        }));
    }

    /**
     * Fallback that reads the Gas table on the IO thread and publishes it. doFinally hides the
     * spinner whether the read succeeds or fails. A failed read is only reported to Crashlytics
     * and leaves gases unchanged.
     */
    private void getLocalGasDate() {
        disposable.add(
                Single.fromCallable(() -> repository.getAllGas())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable ->
                                setShowLoading(true, "讀取油價資料，請稍等...")
                        )
                        .doFinally(() -> setShowLoading(false, ""))
                        .subscribe(
                                gasResponses -> {
                                    gases.postValue(gasResponses);
                                },
                                throwable -> Crashlytics.logException(throwable)
                        ));
    }

    /**
     * Returns whole days from now until the given due date, negative once that date has passed.
     * Slashes are turned into dashes before parsing, and the millisecond gap is divided by
     * 86400000, the number of milliseconds in one day.
     */
    private int getInsuranceProgressValue(String date) {
        String time = date.replace("/", "-");   //獲取保險的到期日期
        long time1 = calendarUtil.stringToCalendar(time).getTimeInMillis();
        long time2 = new Date().getTime();
        int div = ArithUtil.div(String.valueOf(time1 - time2), String.valueOf(86400000), 0, 0).intValue();   //時間換算成日期，捨棄小數點
        return div;   //回傳日期
    }


    /**
     * Counts days from now to the first day of the month before the given date, so the countdown
     * reaches zero at least a month ahead of the date itself. For example, a date on the 20th of
     * some month targets the 1st of the preceding month. The input is parsed by stringToCalendar2
     * as given, without replacing slashes, which matches the getDateFormat2 strings its callers
     * pass.
     */
    private int getInspectionProgressValue(String date) {
        Calendar value = calendarUtil.stringToCalendar2(date);
        value.add(Calendar.MONTH, -1);
        value.set(Calendar.DATE, 1);

        long time1 = value.getTimeInMillis();
        long time2 = new Date().getTime();
        int div = ArithUtil.div(String.valueOf(time1 - time2), String.valueOf(86400000), 0, 0).intValue();
        return div;
    }

    //計算下次檢驗日期
    public String getInspectionLab(String date, boolean check) {
        CalendarUtil calendarUtil = CalendarUtil.getInstance();

        Calendar calendar = calendarUtil.stringToCalendar(date);
        long dateTime = calendarUtil.stringToCalendar(date).getTimeInMillis();
        long nowTime = new Date().getTime();
        Calendar today = Calendar.getInstance();
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MONTH, -1);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        long thisMonth = calendar1.getTimeInMillis();
        // Days elapsed since the start date; its absolute value decides the branch below.
        int result = ArithUtil.div(String.valueOf(nowTime - dateTime), String.valueOf(86400000), 0, 0).intValue();

        // 1827 days is five 365-day years plus two. Example: a start date ten years back takes
        // this branch, and the date keeps its month and day but moves to the current year.
        if (Math.abs(result) >= 1827 || check) {
            Calendar now = calendarUtil.getWithOutTimeCalendar();
            calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
            // && binds before ||, so when check is true the year is added whatever the comparison
            // gives. When check is false, an anniversary falling after the first day of last month
            // stays in this year.
            if (calendar.getTimeInMillis() <= nowTime && calendar.getTimeInMillis() <= thisMonth || check) {
                calendar.add(Calendar.YEAR, 1);
            }
        } else {
            // Younger than 1827 days: the result is five years after the start date.
            calendar.add(Calendar.YEAR, 5);
        }

        // A December result seen in January is moved back one year, so the date from the year that
        // just ended is returned instead of one almost a year ahead.
        if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.MONTH) == Calendar.JANUARY) {
            calendar.add(Calendar.YEAR, -1);
        }
        return calendarUtil.getDateFormat2(calendar.getTime());
    }


    /**
     * Chooses the length of the inspection progress bar in days from the span between the birth
     * date and the given inspection date: 365 when the span is 1827 days or more, otherwise 1825.
     * For example, a span of about eight years gives 365, while a five-year span containing one
     * leap day is 1826 days and gives 1825.
     */
    private int getInspectionProgressMax(String dateString, String birthString) {
        String birthText = birthString.replace("/", "-");
        long birthDate = calendarUtil.stringToCalendar(birthText).getTimeInMillis();  //獲得車輛出產日期

        String dateText = dateString.replace("/", "-");
        long endDate = calendarUtil.stringToCalendar(dateText).getTimeInMillis();

        int result = ArithUtil.div(String.valueOf(endDate - birthDate), String.valueOf(86400000), 0, 0).intValue();   //時間換算成日期，捨棄小數點

        return Math.abs(result) >= 1827 ? 365 : 1825;
    }

    @Override
    protected void onCleared() {
        // Disposes the subscriptions added by the methods above so no result is posted after the
        // ViewModel is gone.
        disposable.clear();
        super.onCleared();
    }

    public void getLastOilRecord(long vid){

    }


    /**
     * Builds the dashboard map for the selected vehicle in three chained stages on the IO thread.
     * The zip computes the mileage, insurance, inspection, maintenance and tire entries; the first
     * flatMap adds fuel figures; the second adds a notification count. Any exception, including a
     * failed inspection update sent to the server, ends in the error handler, which logs it and
     * posts nothing.
     */
    public void getDashBoardInfo(Vehicle selected) {


        // From selected, only the id, product name, brand and year are used; the other vehicle
        // data is read from the repository.
        long vid = selected.getId();
        // Four independent reads. Because subscribeOn comes after zip, these callables and the
        // zipper all run on the IO scheduler.
        Single<List<OilRecord>> oilSingle = Single.fromCallable(() -> vehicleRepository.getLastOilRecord(vid, 1));
        Single<List<FixRecord>> fixSingle = Single.fromCallable(() -> vehicleRepository.getLastFixRecord(vid));
        Single<List<FixRecordWithDetailByTire>> tireSingle = Single.fromCallable(() -> vehicleRepository.getRecordWithDetailLikeTire(vid));
        Single<NotifyData> notifyData = Single.fromCallable(() -> vehicleRepository.getNotifyDataByVid(vid));


        disposable.add(Single.zip(oilSingle, fixSingle, tireSingle, notifyData,
                (List<OilRecord> oilRecords, List<FixRecord> fixRecords, List<FixRecordWithDetailByTire> tireRecords, NotifyData notifyData1) -> {
                    // The stored row, not the caller's copy: a copy older than a record just saved
                    // would be written back below over the record's mileages.
                    Vehicle vehicle = vehicleRepository.getVehicleById(vid);

                    Map<String, Object> map1 = new HashMap<>();


                    float currentKm;

                    // Current mileage comes from the newest oil record, the newest fix record, or,
                    // when neither exists, the vehicle's record km. When both exist, the fix value
                    // is taken only if ArithUtil.compareTo(fix, oil) returns 1, so a tie takes the
                    // oil value. A non-numeric mileage string makes parseFloat throw and ends in
                    // the error handler.
                    if (oilRecords.size() != 0 && fixRecords.size() == 0) {
                        currentKm = Float.parseFloat(oilRecords.get(0).getMileage());
                    } else if (oilRecords.size() == 0 && fixRecords.size() != 0) {
                        currentKm = Float.parseFloat(fixRecords.get(0).getMileage());
                    } else if (oilRecords.size() == 0 && fixRecords.size() == 0) {
                        currentKm = Float.parseFloat(vehicle.getRecordKm());
                    } else {

                        String km1 = fixRecords.get(0).getMileage();
                        String km2 = oilRecords.get(0).getMileage();
                        if (ArithUtil.compareTo(km1, km2) == 1) {
                            currentKm = Float.parseFloat(km1);
                        } else {
                            currentKm = Float.parseFloat(km2);
                        }

                    }


                    // After this step the mileage is not below the stored maximum. The record km
                    // is checked only when the mileage already reaches that maximum; for example,
                    // a current 900 with a maximum of 1000 becomes 1000 without looking at the
                    // record km.
                    if (currentKm < Float.parseFloat(vehicle.getMaxKmS())) {
                        currentKm = Float.parseFloat(vehicle.getMaxKmS());
                    } else if (currentKm < Float.parseFloat(vehicle.getRecordKm())) {
                        currentKm = Float.parseFloat(vehicle.getRecordKm());
                    }

                    // The new maximum is saved and mirrored on the local copy, so the copy later
                    // passed to updateVehicleDB carries the same value.
                    vehicleRepository.setMaxKmById(vid,String.valueOf(currentKm));
                    vehicle.setMaxKmS(String.valueOf(currentKm));
                    Log.e("LOG", "currentKm" + currentKm);


                    // Stored as a Float; the maintenance and tire values below subtract this same
                    // figure.
                    map1.put("CURRENT_KM", currentKm);


                    //如果保險日期存在且開啟保險開頭
                    if (vehicleRepository.getVehicleById(vid).getInsuranceDueDate() != null
                            && !vehicleRepository.getVehicleById(vid).getInsuranceDueDate().isEmpty() && sp.isOpenInsuranceSwitch()) {

                        // Insurance figures: the label with slashes, the maximum as insuranceLimit
                        // times 365 days, and the value as days left, which goes negative once
                        // overdue. Each getter here re-reads the vehicle from the repository
                        // instead of using the local copy.
                        map1.put("INSURANCE_LAB", vehicleRepository.getVehicleById(vid).getInsuranceDueDate().replace("-", "/"));

                        map1.put("INSURANCE_MAX", vehicleRepository.getVehicleById(vid).getInsuranceLimit() * 365);
                        map1.put("INSURANCE_VALUE", getInsuranceProgressValue(vehicleRepository.getVehicleById(vid).getInsuranceDueDate()));
                    }

                    //如果保險全險存在且開啟保險全險開頭
                    if (vehicleRepository.getVehicleById(vid).getInsuranceAllDueDate() != null
                            && !vehicleRepository.getVehicleById(vid).getInsuranceAllDueDate().isEmpty() && sp.isOpenAllInsuranceSwitch()) {
                        Log.e("LOG", "sp.getInsuranceAllDate()" + sp.getInsuranceAllDate());
                        // The InsuranceAll figures use a fixed 365-day maximum rather than a
                        // stored limit.
                        map1.put("INSURANCE_ALL_LAB", vehicleRepository.getVehicleById(vid).getInsuranceAllDueDate().replace("-", "/"));
                        map1.put("INSURANCE_ALL_MAX", 1 * 365);
                        map1.put("INSURANCE_ALL_VALUE", getInsuranceProgressValue(vehicleRepository.getVehicleById(vid).getInsuranceAllDueDate()));
                    }


                    //如果車輛出產日期存在、開啟檢驗開頭且有檢驗時間
                    if (vehicle.getBirth() != null && !vehicle.getBirth().isEmpty() && sp.isOpenInspectionSwitch()
                            && Long.valueOf(vehicleRepository.getNotifyDataByVid(vid).getCheckTime()) != null && notifyData1.getCheckTime() != 0) {
                        //將資料庫檢查日時間轉成需要的字串
                        String fixTime = calendarUtil.getDateFormat2(new Date(vehicleRepository.getNotifyDataByVid(vid).getCheckTime()));


                        // Both fixTime and notifyCheckDate hold the stored check time formatted by
                        // getDateFormat2; the label below uses this value as read, before any
                        // rollover.
                        String notifyCheckDate = calendarUtil.getDateFormat2(new Date(vehicleRepository.getNotifyDataByVid(vid).getCheckTime()));


                        Calendar today = Calendar.getInstance();
                        Calendar checkDate = calendarUtil.stringToCalendar(fixTime.replace("/", "-"));

                        // The check date plus one month and one day is compared with today as
                        // formatted strings, so the rollover below fires on that single calendar
                        // day and not on later ones.
                        checkDate.add(Calendar.MONTH, 1);
                        checkDate.add(Calendar.DAY_OF_YEAR, 1);

                        //如果檢查日加上一個月又一天後等於今日，則更新檢驗日期
                        if (calendarUtil.getDateFormat2(today.getTime()).equals(calendarUtil.getDateFormat2(checkDate.getTime()))) {
                            // Rollover: the next date, computed with check true, is saved for the
                            // vehicle and sent to the server through updateInspectionDate. That is
                            // a blocking call on this IO thread, and a server error there throws
                            // out of the zipper.
                            String nextInspection = getInspectionLab(vehicle.getBirth(), true);
                            updateInspectionDate(vehicle, nextInspection);
                            vehicle.setInspectionDate(nextInspection);

                            String inspectionLab = getInspectionLab(vehicle.getBirth(), false);
                            long time = calendarUtil.stringToCalendar(inspectionLab.replace("/", "-")).getTimeInMillis();

                            notifyData1.setCheckTime(time);
                        }
                        // Recomputed with check false to size the progress maximum below.
                        String inspectionLab = getInspectionLab(vehicle.getBirth(), false);


                        map1.put("INSPECTION_LAB", notifyCheckDate);
                        // The maximum is 365 or 1825 days, as chosen by getInspectionProgressMax
                        // for the recomputed date.
                        map1.put("INSPECTION_MAX", getInspectionProgressMax(inspectionLab, vehicle.getBirth()));
                        Log.e("LOG", "getInspectionProgressValue(fixTime)" + getInspectionProgressValue(inspectionLab));

                        // Counts days to the first of the month before the stored check date,
                        // clamped at 0. A check date two months away gives a positive count; once
                        // that first day has passed, the value shows 0.
                        map1.put("INSPECTION_VALUE", getInspectionProgressValue(notifyCheckDate) < 0 ? 0 : getInspectionProgressValue(notifyCheckDate));
                    }

                    // 保養 ----------------------------------------------------------------------
                    //判斷是否開啟保養開頭
                    if (sp.isOpenMaintenanceSwitch()) {


                        //舊版 基本保養公里數
                        int baseKm = sp.getChangeOilIndex();
                        //舊版 引擎保養公里數
                        int enginKm = sp.getInjectionCleanIndex();
                        //舊版 傳統保養公里數
                        int tranKm = sp.getTransmissionIndex();


                        //基本保養最大公里數
                        int baseKmMax = vehicle.getOilChangeMaxKm();
                        //引擎保養最大公里數
                        int enginKmMax = vehicle.getInjectionCleanMaxKm();
                        //傳統保養最大公里數
                        int tranKmMax = vehicle.getTransmissionMaxKm();


                        //基本保養修理公里數
                        int baseKmFix = vehicle.getOilChangeFixKm();
                        //基本保養修理公里數字串
                        String baseKmFixS = vehicle.getOilChangeFixKmS();

                        //引擎保養修理公里數
                        int enginKmFix = vehicle.getInjectionCleanFixKm();
                        //引擎保養修理公里數字串
                        String enginKmFixS = vehicle.getInjectionCleanFixKmS();

                        //傳統保養修理公里數
                        int tranKmFix = vehicle.getTransmissionFixKm();
                        //傳統保養修理公里數字串
                        String tranKmFixS = vehicle.getTransmissionFixKmS();


                        // The three maintenance blocks below share one scheme. Because && binds
                        // before ||, the stored-target branch runs when the fix km is nonzero. It
                        // also runs when the mileage sits within the last interval before the
                        // stored maximum, no notice flag is set and the fix flag is on. Otherwise
                        // a new target is rounded from the mileage and saved.
                        Log.e("LOG", "baseKm" + baseKm);
                        Log.e("LOG", "currentKm" + currentKm);
                        Log.e("LOG", "baseKmMax" + baseKmMax);
                        Log.e("LOG", "baseKmFix" + baseKmFix);

                        //基本保養如果可以顯示 且 大於 0 才顯示
                        if (baseKm != 0) {
                            //判斷是否有自定義保養通知里程 如果不是 則 運算 保養里程 ，否則用自定義保養里程
                            if (!(currentKm >= baseKmMax)
                                    &&
                                    !(currentKm < baseKmMax - baseKm)
                                    && !vehicle.getIsSetOilChangeNotice()
                                    &&
                                    vehicle.getIsSetOilChangeFix() || baseKmFix != 0) {
                                //有自定義里程 或 有自定義項目
                                if (vehicle.getIsSetOilChangeFix()) {
                                    // With the fix flag set, the target is the fix km string plus
                                    // the interval: a fix of 15200 with an interval of 1000 gives
                                    // 16200. The integer form of that sum is saved as the new
                                    // maximum.
                                    map1.put("MAINTENANCE_MAX", Float.parseFloat(baseKmFixS) + baseKm);
                                    map1.put("MAINTENANCE_VALUE", baseKm + Float.parseFloat(baseKmFixS) - currentKm);
                                    vehicle.setOilChangeMaxKm(baseKm + baseKmFix);
                                    vehicleRepository.updateVehicleDB(vehicle);

                                } else {//沒有自定義項目，則用上次的最大公里數來作為呼叫保養公里數
                                    // No fix flag: keep the stored maximum. It goes into the map
                                    // as an Integer, while the other branches put a Float.
                                    map1.put("MAINTENANCE_MAX", baseKmMax);
                                    map1.put("MAINTENANCE_VALUE", baseKmMax - currentKm);
                                }
                            } else {
                                // The next target is one interval above the rounded multiple. With
                                // 12340 km and a 1000 km interval, round(12.34) = 12, giving 13000
                                // and 660 km left; 12600 km rounds to 13 and gives 14000. The
                                // notice flag is then cleared and the vehicle saved.
                                int num1 = (Math.round(currentKm / baseKm) + 1) * baseKm;
                                map1.put("MAINTENANCE_MAX", (float) num1);
                                map1.put("MAINTENANCE_VALUE", num1 - currentKm);
                                vehicle.setOilChangeMaxKm(num1);
                                vehicle.setIsSetOilChangeNotice(false);
                                vehicleRepository.updateVehicleDB(vehicle);
                            }
                        }


                        //引擎保養
                        //如果顯示 且 大於 0
                        if (enginKm != 0) {
                            //判斷是否有自定義保養通知里程 如果不是 則 運算 保養里程 ，否則用自定義保養里程
                            if (!(currentKm >= enginKmMax)
                                    &&
                                    !(currentKm < enginKmMax - enginKm)
                                    && !vehicle.getIsSetInjectionCleanNotice()
                                    &&
                                    vehicle.getIsSetInjectionCleanFix() || enginKmFix != 0) {
                                //有自定義里程 或 有自定義項目
                                if (vehicle.getIsSetInjectionCleanFix()) {
                                    // Same as the oil block, using the injection-clean interval,
                                    // fix km and maximum.
                                    map1.put("JET_MAINTENANCE_MAX", Float.parseFloat(enginKmFixS) + enginKm);
                                    map1.put("JET_MAINTENANCE_VALUE", enginKm + Float.parseFloat(enginKmFixS) - currentKm);
                                    vehicle.setInjectionCleanMaxKm(enginKm + enginKmFix);
                                    vehicleRepository.updateVehicleDB(vehicle);

                                } else {
                                    map1.put("JET_MAINTENANCE_MAX", enginKmMax);
                                    map1.put("JET_MAINTENANCE_VALUE", enginKmMax - currentKm);
                                }
                            } else {
                                // Rounded target as in the oil block, saved as the injection-clean
                                // maximum; this branch leaves the notice flag as it is.
                                int num2 = (Math.round(currentKm / enginKm) + 1) * enginKm;
                                map1.put("JET_MAINTENANCE_MAX", (float) num2);
                                map1.put("JET_MAINTENANCE_VALUE", num2 - currentKm);
                                vehicle.setInjectionCleanMaxKm(num2);
                                vehicleRepository.updateVehicleDB(vehicle);
                            }
                        }

                        //傳統保養
                        //如果顯示 且 大於 0
                        if (tranKm != 0) {
                            //判斷是否有自定義保養通知里程 如果不是 則 運算 保養里程 ，否則用自定義保養里程
                            if (!(currentKm >= tranKmMax)
                                    &&
                                    !(currentKm < tranKmMax - tranKm)
                                    && !vehicle.getIsSetTransmissionNotice()
                                    &&
                                    vehicle.getIsSetTransmissionFix() || tranKmFix != 0) {
                                //有自定義里程 或 有自定義項目
                                if (vehicle.getIsSetTransmissionFix()) {
                                    // Same scheme with the transmission interval, fix km and
                                    // maximum.
                                    map1.put("TRAIN_MAINTENANCE_MAX", Float.parseFloat(tranKmFixS) + tranKm);
                                    map1.put("TRAIN_MAINTENANCE_VALUE", tranKm + Float.parseFloat(tranKmFixS) - currentKm);
                                    vehicle.setTransmissionMaxKm(tranKm + tranKmFix);
                                    vehicleRepository.updateVehicleDB(vehicle);
                                } else {
                                    map1.put("TRAIN_MAINTENANCE_MAX", tranKmMax);
                                    map1.put("TRAIN_MAINTENANCE_VALUE", tranKmMax - currentKm);
                                }
                            } else {
                                // Rounded target as for oil, saved as the transmission maximum;
                                // the notice flag is left as it is.
                                int num2 = (Math.round(currentKm / tranKm) + 1) * tranKm;
                                map1.put("TRAIN_MAINTENANCE_MAX", (float) num2);
                                map1.put("TRAIN_MAINTENANCE_VALUE", num2 - currentKm);
                                vehicle.setTransmissionMaxKm(num2);
                                vehicleRepository.updateVehicleDB(vehicle);
                            }
                        }
                    }


                    // 保養 ----------------------------------------------------------------------

                    if (sp.isOpenTireSwitch()) {

                        // Tire figures need at least one tire-related fix record; the option of
                        // the first one picks which interval, fix km and fix string apply.
                        if (tireRecords.size() != 0) {
                            Log.e("LOG", "notifyData.getTireMileage()" + notifyData1.getTireMileage());
                            Log.e("LOG", "getOption" + tireRecords.get(0).getOption());

                            //舊版 輪胎
                            int type = sp.getBackTireNormalIndex();


                            //最大值
                            int tireMax = vehicle.getBackTireMaxKm();

                            //自定義里程
                            int tireKmFix = vehicle.getBackTireNormalFixKm();


                            //自定義前的推估里程字串
                            String tireKmFixS = vehicle.getBackTireNormalFixKmS();


                            // Options 0, 1 and 2 pick the normal, semi-slick and slick entries;
                            // any other option keeps the normal values set above.
                            switch (tireRecords.get(0).getOption()) {
                                case 0:
                                    type = sp.getBackTireNormalIndex();
                                    tireKmFix = vehicle.getBackTireNormalFixKm();
                                    tireKmFixS = vehicle.getBackTireNormalFixKmS();
                                    break;
                                case 1:
                                    type = sp.getBackTireSemiSlickIndex();
                                    tireKmFix = vehicle.getBackTireSemiSlickFixKm();
                                    tireKmFixS = vehicle.getBackTireSemiSlickFixKmS();
                                    break;
                                case 2:
                                    type = sp.getBackTireSlickIndex();
                                    tireKmFix = vehicle.getBackTireSlickFixKm();
                                    tireKmFixS = vehicle.getBackTireSlickFixKmS();
                                    Log.e("fixRecord", "backTireKmFix" + tireKmFix);
                                    break;
                            }


                            // A zero interval leaves the tire keys out of the map.
                            if (type != 0) {
                                // Without a fix km, the stored tire maximum is reported and
                                // written back unchanged.
                                if (tireKmFix == 0) {
                                    map1.put("TIRE_MAX", (float) tireMax);
                                    map1.put("TIRE_VALUE", tireMax - currentKm);
                                    vehicle.setBackTireMaxKm(tireMax);
                                    vehicleRepository.updateVehicleDB(vehicle);
                                } else {

                                    if (!vehicle.getIsSetBackTireFix() && tireKmFix == 0) {
                                        map1.put("TIRE_MAX", tireMax);
                                        map1.put("TIRE_VALUE", tireMax - currentKm);
                                    } else {
                                        // With a fix km, the target is the interval plus the fix
                                        // string: an interval of 6000 with a fix of 15200 gives
                                        // 21200, saved as the new tire maximum.
                                        map1.put("TIRE_MAX", type + Float.parseFloat(tireKmFixS));
                                        map1.put("TIRE_VALUE", type + Float.parseFloat(tireKmFixS) - currentKm);
                                        Log.e("LOG", "backTireKm + backTireKmFix" + type + tireKmFix);
                                        vehicle.setBackTireMaxKm(type + (tireKmFix));
                                        vehicleRepository.updateVehicleDB(vehicle);
                                    }
                                    // TIRE_OPTION_KM is added only on this fix km path.
                                    map1.put("TIRE_OPTION_KM", notifyData1.getTireOptionKm());

                                }
                            }
                        }
                    }

                    // The map is handed on to the fuel stage.
                    return map1;
                }

        ).

                subscribeOn(Schedulers.io()).

                flatMap(map2 ->

                {
                    // Fuel stage: up to two oil records read through OilRepository; index 0 is
                    // treated as the latest fill and index 1 as the one before it.
                    List<OilRecord> oilRecords = repository.getLastOilRecord(vid, 2);
                    int check = oilRecords.size() > 0 ? 1 : 0;
                    float avgOil = 0.0f;
                    float lastAvgOil = 0.0f;
                    float lastVolume = 0f;


                    int index_1 = 0;
                    int index_2 = 0;
                    int index_3 = 0;


                    // The reference average comes from the product's stored data when present.
                    // That data is a JSON list filtered by the vehicle's year, where a later match
                    // overrides an earlier one and no match leaves 0. Without product data, the
                    // vehicle's own average string is parsed.
                    String typeAvg = vehicleRepository.getProductAvgFuel(selected.getProductName(), selected.getBrand());

                    if (typeAvg != null) {

                        List<YearTypeBean> avgList = GsonUtil.toNoHeaderList(typeAvg, YearTypeBean.class);

                        for (int i = 0; i < avgList.size(); i++) {
                            if (selected.getYear() == avgList.get(i).getYear()) {
                                avgOil = Float.valueOf(avgList.get(i).getAvg_com());
                            }
                        }
                    } else {
                        avgOil = Float.valueOf(vehicleRepository.getVehicleAvgFuel(vid));
                    }


                    float totalAvgOil = repository.getRecordAvgOilTotal(vid);
                    float startOil = 0;

                    //如果有最後一筆加油資料
                    if (check != 0) {
                        //加油
                        lastAvgOil = Float.parseFloat(oilRecords.get(0).getAvgOil());
                        //前次油量
                        lastVolume = Float.parseFloat(oilRecords.get(0).getVolume());

                        // With a single record the earlier volume stays 0, so any positive latest
                        // volume gives index_2 = -1.
                        if (!(oilRecords.size() <= 1)) {
                            //本次油量
                            startOil = Float.parseFloat(oilRecords.get(1).getVolume());
                        }
                        // Index for FUEL_COLOR with a 0.3 band around the reference: against a
                        // reference of 30, a latest value of 30.5 gives 1, 29.5 gives -1 and 30.2
                        // gives 0.
                        index_1 = lastAvgOil > avgOil + 0.3 ? 1 : lastAvgOil < avgOil - 0.3 ? -1 : 0;

                        //本次加油大於前次為-1(上升) / 小於為1(下降)
                        index_2 = lastVolume < startOil ? 1 : lastVolume > startOil ? -1 : 0;

                        // The medal score is 80% of the latest average plus 20% of the overall
                        // average, taken as a percentage of the reference and divided to four
                        // decimals; a zero reference gives 0. Example: latest 35, overall 30 and
                        // reference 30 give 34 / 30 = 1.1333, about 113.
                        float medalNumber = avgOil == 0 ? 0 : ArithUtil.div(String.valueOf(0.8 * lastAvgOil + 0.2 * totalAvgOil), String.valueOf(avgOil), 4).floatValue() * 100;
                        // A score above 108 gives 3, above 102 gives 2, above 90 gives 1,
                        // otherwise 0; so the example above yields 3.
                        index_3 = medalNumber > 108 ? 3 : medalNumber > 102 ? 2 : medalNumber > 90 ? 1 : 0;

                    }


                    // The fuel keys are written even with no oil record, in which case the latest
                    // values and the indexes are 0. LAST_FUEL and AVG_FUEL are plain
                    // String.valueOf text, while LAST_VOLUME goes through numberToStr.
                    map2.put("LAST_FUEL", String.valueOf(lastAvgOil));
                    map2.put("FUEL_COLOR", index_1);

                    map2.put("LAST_VOLUME", numberToStr(lastVolume));
                    map2.put("VOLUME_COLOR", index_2);

                    map2.put("AVG_FUEL", String.valueOf(avgOil));
                    map2.put("MEDAL", index_3);

                    return Single.just(map2);

                }

        ).

                flatMap(map3 ->

                {

                    //取得未讀取通知數量
                    map3.put("NOTIFY_COUNT", vehicleRepository.getUnReadCount());
                    // NOTIFY_COUNT comes from getUnReadCount, while getMessageCount publishes
                    // getUnNotifyCount.
                    return Single.just(map3);
                }

        ).

                observeOn(AndroidSchedulers.mainThread()).

                doOnSubscribe(disposable ->

                        setShowLoading(true, "資料處理中...")
                              ).

                doFinally(() -> setShowLoading(false, ""))

                .

                subscribe(map ->

                      {
                        // The map is posted only after all three stages finish; doFinally hides
                        // the loading message on both outcomes.
                        dashboardInfo.postValue(map);
                    }, throwable ->

                          {
                                // Failures are logged and printed; dashboardInfo keeps its
                                // previous map.
                                Crashlytics.logException(throwable);
                                throwable.printStackTrace();
                            }
                               )
        );
    }


    /**
     * Reads getUnNotifyCount on the IO thread and calls uploadAllNotify when it is nonzero. It
     * then posts the count as read before that upload.
     */
    public void getMessageCount() {
        disposable.add(
                Single.fromCallable(vehicleRepository::getUnNotifyCount)
                        .subscribeOn(Schedulers.io())
                        .flatMap(c -> {
                            if (c != 0) vehicleRepository.uploadAllNotify();
                            return Single.just(c);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> msgCount.postValue(integer))
        );
    }

    /**
     * The pattern 0.0# keeps one or two decimals: 5 becomes 5.0 and 4.25 stays 4.25.
     */
    private String numberToStr(float number) {
        return new DecimalFormat("0.0#").format(number);
    }

    /**
     * Saves the new date on the vehicle, then sets the notify row's check time to that date and
     * sends the row through updateNotification. Slashes in date are turned into dashes before
     * parsing. The network call blocks, so this must run off the main thread, as it does from
     * getDashBoardInfo.
     */
    public void updateInspectionDate(Vehicle vehicle, String date) throws Exception {
        Log.e("updateInspectionDate", date.replace("/", "-"));
        Log.e("updateInspectionDate", vehicle.getId() + " / " + date);
        vehicleRepository.updateVehicleInspectionDateById(vehicle.getId(), date);
        NotifyData notifyData = vehicleRepository.getNotifyDataByVid(vehicle.getId());
        notifyData.setCheckTime(calendarUtil.stringToCalendar(date.replace("/", "-")).getTimeInMillis());
        updateNotification(notifyData);
    }


    /**
     * Copies the notify row's ids, times, mileages and counts into a request, serialises it with
     * GsonUtil, encrypts it and sends it as a text/plain body with a blocking execute. The local
     * row is updated only when the HTTP call succeeds and the body status is S. A successful call
     * with another status changes nothing, and an HTTP error throws ServerException with the error
     * body text.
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


        String data = GsonUtil.toString(request);
        String encryptData = CryptoUtil.encrypt(data);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), encryptData);

        Response<BaseResponse> execute = vehicleRepository.appendNotification(body).execute();
        if (execute.isSuccessful()) {
            BaseResponse baseResponse = execute.body();
            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                vehicleRepository.updateNotifyData(notifyData);
            }
        } else {
            throw new ServerException(execute.errorBody().string());
        }
    }

    /**
     * Sends the encrypted token asynchronously. On a response with status S, it decrypts the data
     * into notice entries and stores the first entry matching the vehicle's id in sp. With no
     * matching entry, fixed defaults are stored instead; with another status nothing is stored.
     * Errors go to NetworkError with the given context.
     */
    public void getNotice(Context context, Vehicle vehicle) throws Exception {
        String token = sp.getToken();
        String data = GsonUtil.toString(new NoticeRequest(token));
        String encryptData = CryptoUtil.encrypt(data);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), encryptData);
        disposable.add(
                vehicleRepository.getNotice(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> setShowLoading(false, ""))
                        .subscribe(baseResponse -> {
                            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                                NoticeResponse[] responses = GsonUtil.toBean(CryptoUtil.decrypt(baseResponse.getData()), NoticeResponse[].class);
                                boolean isEmpty = true;

                                for (NoticeResponse data1 : responses) {
                                    if (data1.getVid() == vehicle.getId()) {
                                        isEmpty = false;
                                        sp.setChangeOilIndex(data1.getChange_oil());
                                        sp.setChangeOilNoticeIndex(data1.getChange_oil_notice());
                                        sp.setInjectionCleanIndex(data1.getCoolers_clean());
                                        sp.setInjectionCleanNoticeIndex(data1.getCoolers_clean_notice());
                                        sp.setTransmissionIndex(data1.getTransmission());
                                        sp.setTransmissionNoticeIndex(data1.getTransmission_notice());
                                        // The three tire pairs are first reset to defaults, so
                                        // only the tire type named by the entry carries server
                                        // values. For example, rear_tire_type 2 writes the slick
                                        // pair and leaves normal at 8000 and semi-slick at 6000.
                                        sp.setBackTireNormalIndex(8000);
                                        sp.setBackTireNormalNoticeIndex(200);
                                        sp.setBackTireSemiSlickIndex(6000);
                                        sp.setBackTireSemiSlickNoticeIndex(200);
                                        sp.setBackTireSlickIndex(4000);
                                        sp.setBackTireSlickNoticeIndex(200);
                                        // A type other than 0, 1 or 2 overwrites no pair but is
                                        // still saved as the tire type index.
                                        switch (data1.getRear_tire_type()) {
                                            case 0:
                                                sp.setBackTireNormalIndex(data1.getRear_tire());
                                                sp.setBackTireNormalNoticeIndex(data1.getRear_tire_notice());
                                                break;
                                            case 1:
                                                sp.setBackTireSemiSlickIndex(data1.getRear_tire());
                                                sp.setBackTireSemiSlickNoticeIndex(data1.getRear_tire_notice());
                                                break;
                                            case 2:
                                                sp.setBackTireSlickIndex(data1.getRear_tire());
                                                sp.setBackTireSlickNoticeIndex(data1.getRear_tire_notice());
                                                break;
                                        }
                                        sp.setBackTireTypeIndex(data1.getRear_tire_type());
                                        // Stops at the first matching entry; later entries for the
                                        // same vehicle are ignored.
                                        break;
                                    }
                                }

                                // No entry for this vehicle: each interval and notice value falls
                                // back to a fixed default, and the tire type is reset to 0.
                                if (isEmpty) {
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

                                }
                            }
                        }, throwable -> {NetworkError.error(context, throwable);})
        );
    }

}
