/*
 * Checks, saves, edits and deletes a vehicle's fuel records, keeping the server and the local
 * repositories in step. checkInsertion runs on an io thread and compares the new record's date and
 * mileage with its neighbouring records. It ends in code 1 (accept), 2 (mileage out of range) or 3
 * (suspected duplicate fill-up), and for 1 it hands off to insertRecord or updateRecord. Those
 * methods and deleteRecord send an encrypted JSON request first. Only when the reply status is "S"
 * do they recompute avgOil/avgCost for the record and its neighbours and write locally. The
 * lastRecordKm, nextRecordKm and currentKm fields carry values from the zip step to the flatMap
 * step and are reset when each check ends.
 */
package com.fentero.mybike.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.YearTypeBean;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.request.OilRecordRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.tables.Inbox;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OilRecordDetailViewModel extends BaseViewModel {

    /**
     * Action value for checkInsertion: TAG_ADD routes an accepted record to insertRecord, and any
     * other string routes it to updateRecord.
     */
    static final String TAG_ADD = "TAG_ADD";
    static final String TAG_EDIT = "TAG_EDIT";

    private OilRepository repository;
    private VehicleRepository vehicleRepository;
    /**
     * Posted true once the server reply passes isSuccess after an insert, update or delete.
     */
    private MutableLiveData<Boolean> status = new MutableLiveData<>();
    private MutableLiveData<List<OilRecord>> records = new MutableLiveData<>();
    private MutableLiveData<OilRecord> oilRecord = new MutableLiveData<>();
    private MutableLiveData<String> gasPrice = new MutableLiveData<>();
    /**
     * Receives 2 or 3 from checkInsertion when the record is not saved; 1 is never posted here
     * because that case saves instead.
     */
    private MutableLiveData<Integer> insertStatus = new MutableLiveData<>();
    private CalendarUtil calendarUtil = CalendarUtil.getInstance();
    /**
     * Bounds for the mileage error message. The zip function sets them and the flatMap reads them;
     * both are reset to "" when each check ends, success or error.
     */
    String lastRecordKm = "";
    String nextRecordKm = "";
    /**
     * Larger of the vehicle's max km and recorded km, set during a check and reset to 0
     * afterwards.
     */
    float currentKm = 0;


    OilRecordDetailViewModel(OilRepository repository, VehicleRepository vehicleRepository) {
        this.repository = repository;
        this.vehicleRepository = vehicleRepository;
    }

    public MutableLiveData<Integer> getInsertStatus() {
        return insertStatus;
    }

    public MutableLiveData<Boolean> getStatus() {
        return status;
    }

    public MutableLiveData<List<OilRecord>> getRecords() {
        return records;
    }

    public MutableLiveData<OilRecord> getOilRecord() {
        return oilRecord;
    }

    public MutableLiveData<String> getGasPrice() {
        return gasPrice;
    }

    /**
     * Validates the record against the records just before and after its date, then saves it or
     * reports the problem. A parse failure or an empty list lookup inside the chain ends in the
     * error consumer, which reports the error and resets the shared fields.
     */
    @SuppressLint("CheckResult")
    public void checkInsertion(Context context, OilRecord oilRecord, String action) {

        final String km = oilRecord.getMileage();
        final long vid = oilRecord.getVid();
        // Epoch millis of the record's date, compared below with the neighbours' dates parsed the
        // same way.
        final long recordDate = calendarUtil.stringToCalendar2(oilRecord.getDate()).getTimeInMillis();
        final String volume = oilRecord.getVolume();
        // Read once before the async chain starts; it decides whether code 3 survives the flatMap
        // step.
        boolean isOpen = sp.isOpenMissRecordSwitch();

        // Refreshes the records LiveData in its own chain, independent of this check's result.
        getRecordList(vid);
        /**
         * 查詢條件：該筆加油資料日期 與 前後筆資料日期比較
         *
         */
        Single<List<OilRecord>> getRecordLastDateAndKm = Single.fromCallable(() -> repository.getRecordLastDateAndKm(oilRecord.getDate(), vid));

        //之後的紀錄&里程資料
        Single<List<OilRecord>> getRecordNextDateAndKm = Single.fromCallable(() -> repository.getRecordNextDateAndKm(oilRecord.getDate(), vid));

        // A null product average is replaced by the literal "25.50". The zip function tests for
        // that exact string to fall back to the vehicle's own average. Any other value is parsed
        // as a list of per-year entries.
        Single<String> avgfuelSingle = Single.fromCallable(() -> vehicleRepository.getProductAvgFuel(vid) == null ? "25.50" : vehicleRepository.getProductAvgFuel(vid));


        // Subscribing on io makes all three fromCallable sources and the zip function run off the
        // main thread, so the repository reads in the zip function are blocking calls.
        disposable.add(Single.zip(getRecordLastDateAndKm, getRecordNextDateAndKm, avgfuelSingle,
                (lastKmOilRecordList, nextKmOilRecordList, avgFuel) -> {
                    Vehicle vehicle = vehicleRepository.getVehicleById(vid);
                    // Both vehicle fields must parse as floats. A parse error ends in the error
                    // consumer, which shows the error.
                    currentKm = Math.max(Float.parseFloat(vehicle.getMaxKmS()), Float.parseFloat(vehicle.getRecordKm()));
                    // Stays 0 when no year entry matches. With 0 the duplicate threshold in
                    // compareOriginalFuel is 0, so any non-negative km-per-volume ratio yields
                    // code 3.
                    float averageFuel = 0;
                    // Sentinel case: use the vehicle's own average if present, otherwise 25.50
                    // itself.
                    if (avgFuel.equals("25.50")) {
                        if (vehicleRepository.getVehicleAvgFuel(vid) != null && !vehicleRepository.getVehicleAvgFuel(vid).isEmpty()) {
                            averageFuel = Float.parseFloat(vehicleRepository.getVehicleAvgFuel(vid));
                        } else {
                            averageFuel = Float.parseFloat(avgFuel);
                        }
                    } else {
                        // When several entries share the vehicle's year, the loop keeps the last
                        // match.
                        List<YearTypeBean> dataS = GsonUtil.toNoHeaderList(avgFuel, YearTypeBean.class);
                        if (dataS != null) {
                            for (int i = 0; i < dataS.size(); i++) {
                                if (vehicle.getYear() == dataS.get(i).getYear()) {
                                    averageFuel = Float.parseFloat(dataS.get(i).getAvg_com());
                                }
                            }
                        } else {
                            averageFuel = Float.parseFloat(vehicleRepository.getVehicleAvgFuel(vid));
                        }
                    }

                    // Neither list has a record, so this is the vehicle's first record and it is
                    // accepted without the duplicate check.
                    if (lastKmOilRecordList.size() == 0 && nextKmOilRecordList.size() == 0) {         // 無任何紀錄要新增
                        return 1;
                    } else if (lastKmOilRecordList.size() != 0 && nextKmOilRecordList.size() != 0) {  // 中間
                        /*回傳值：1 可新增資料
                         *       2 缺資料或里程數資料有問題
                         *       3 疑似重複里程加油
                         */

                        long lastKmDate = calendarUtil.stringToCalendar2(lastKmOilRecordList.get(0).getDate()).getTimeInMillis();
                        // Bounds use the first element of the earlier-side list and the last
                        // element of the later-side list.
                        long nextKmDate = calendarUtil.stringToCalendar2(nextKmOilRecordList.get(nextKmOilRecordList.size() - 1).getDate()).getTimeInMillis();
                        String lastKm = lastKmOilRecordList.get(0).getMileage();
                        String nextKm = nextKmOilRecordList.get(nextKmOilRecordList.size() - 1).getMileage();
                        // Saved now so that a code 2 from the different-date branch below still
                        // has bounds for the message.
                        lastRecordKm = lastKmOilRecordList.get(0).getMileage();
                        nextRecordKm = nextKmOilRecordList.get(nextKmOilRecordList.size() - 1).getMileage();

                        //中獎
                        if ((recordDate) >= lastKmDate && (recordDate) <= nextKmDate
                                && Float.parseFloat(km) >= Float.parseFloat(lastKm)
                                && Float.parseFloat(km) <= Float.parseFloat(nextKm)) {
                            //check if duplicate original fuel
                            boolean result = compareOriginalFuel(km, repository.getRecordLastDateAndKm(oilRecord.getDate(), km, oilRecord.getVid(), oilRecord.getId()).get(0).getMileage(), volume, averageFuel);
                            // The comparison mileage comes from the four-argument repository
                            // query, which excludes this record's own id. get(0) on an empty
                            // result throws and goes to the error consumer.
                            if (result) {
                                //重複里程加油
                                return 3;
                            }
                            return 1;
                        } else {
                            // Neighbours on the same day can be stored with their mileages out of
                            // order, so the bounds are swapped before the range test.
                            if (lastKmDate == nextKmDate) {  //同一天有二筆以上

                                // Example: lastKm "1500" and nextKm "1200" become 1200 and 1500,
                                // so a km of 1300 then passes.
                                if (Float.parseFloat(lastKm) > Float.parseFloat(nextKm)) {  //有問題
                                    //上一筆km 大於 下一筆 , 需要互換位置
                                    String newKm = lastKm;
                                    lastKm = nextKm;
                                    nextKm = newKm;
                                }
                                //中獎
                                if ((recordDate) >= lastKmDate && (recordDate) <= nextKmDate
                                        && Float.parseFloat(km) >= Float.parseFloat(lastKm)
                                        && Float.parseFloat(km) <= Float.parseFloat(nextKm)) {
                                    //check if duplicate original fuel
                                    boolean result = compareOriginalFuel(km, repository.getRecordLastDateAndKm(oilRecord.getDate(), km, oilRecord.getVid(), oilRecord.getId()).get(0).getMileage(), volume, averageFuel);
                                    if (result) {
                                        //重複里程加油
                                        return 3;
                                    }
                                    return 1;
                                }
                                //如果是毫無變化的連段記錄呢
                                else if (nextKm.equals(lastKm)) {
                                    //check if duplicate original fuel
                                    boolean result = compareOriginalFuel(km, repository.getRecordLastDateAndKm(oilRecord.getDate(), km, oilRecord.getVid(), oilRecord.getId()).get(0).getMileage(), volume, averageFuel);
                                    // Both neighbours have equal mileage, so the record is
                                    // accepted whatever its km, subject only to the duplicate
                                    // check.
                                    if (result) {
                                        //重複里程加油
                                        return 3;
                                    }
                                    return 1;
                                }
                                else {
                                    // The swapped bounds are stored so the error message shows
                                    // them in ascending order.
                                    lastRecordKm = lastKm;
                                    nextRecordKm = nextKm;
                                    return 2;
                                }

                            } else {    //不是同一天
                                // Neighbours on different days and the record is out of range; the
                                // bounds set above go into the message.
                                return 2;
                            }
                        }
                    } else if (lastKmOilRecordList.size() != 0) {

                        // Only earlier records exist, so the new record becomes the newest one.
                        long lastKmDate = calendarUtil.stringToCalendar2(lastKmOilRecordList.get(0).getDate()).getTimeInMillis();
                        String lastKm = lastKmOilRecordList.get(0).getMileage();

                        // The date and the km must both be at least those of the previous record.
                        if ((recordDate) >= lastKmDate && Float.parseFloat(km) >= Float.parseFloat(lastKm)) {  //無問題
                            //check if duplicate original fuel
                            boolean result = compareOriginalFuel(km, repository.getRecordLastDateAndKm(oilRecord.getDate(), km, oilRecord.getVid(), oilRecord.getId()).get(0).getMileage(), volume, averageFuel);
                            if (result) {
                                //重複里程加油
                                return 3;
                            }
                            return 1;
                        } else {
                            // Both bounds are set equal so the flatMap picks the single-bound
                            // message, which asks for a km above this value.
                            lastRecordKm = lastKmOilRecordList.get(0).getMileage();
                            nextRecordKm = lastKmOilRecordList.get(0).getMileage();
                            return 2;
                        }
                    } else {   // New is head

                        // Only later records exist, so the new record becomes the oldest one.
                        long nextKmDate = calendarUtil.stringToCalendar2(nextKmOilRecordList.get(nextKmOilRecordList.size() - 1).getDate()).getTimeInMillis();
                        String nextKm = nextKmOilRecordList.get(nextKmOilRecordList.size() - 1).getMileage();
                        if ((recordDate) <= nextKmDate
                                && Float.parseFloat(km) <= Float.parseFloat(nextKm)) {  //無問題
                            // This branch accepts without the duplicate check.
                            return 1;
                        } else {
                            // The prefix marks the upper-bound case. The flatMap detects it with
                            // contains() and uses the text as is: for a next km of 5000, both
                            // bounds become the prefix plus 5000 and the message asks for that.
                            lastRecordKm = "小於" + nextKmOilRecordList.get(nextKmOilRecordList.size() - 1).getMileage();
                            nextRecordKm = "小於" + nextKmOilRecordList.get(nextKmOilRecordList.size() - 1).getMileage();
                            return 2;
                        }
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .flatMap(integer -> {
                    // With the miss-record switch off, a suspected duplicate is saved anyway as
                    // code 1.
                    if (integer == 3 && !isOpen) {
                        integer = 1;
                    } else if (integer == 2) {

                        // Different bounds give a range message; for 1200 and 1500 it asks for
                        // 1200~1500.
                        if (!lastRecordKm.equals(nextRecordKm)) {

                            String errorMessage = "輸入里程區間不正確" + "\n"
                                    + "請輸入" + lastRecordKm + "~" + nextRecordKm + "的里程";

                            NetworkError.error(context, new ServerException(errorMessage));
                        } else {
                            String errorMessage = "輸入里程區間不正確" + "\n"
                                    + (lastRecordKm.contains("小於") ? "請輸入" + lastRecordKm : "請輸入大於" + lastRecordKm) + "的里程";
                            NetworkError.error(context, new ServerException(errorMessage));
                        }
                    }

                    // Code 2 still travels on to the subscriber and is posted to insertStatus
                    // after the message is shown.
                    return Single.just(integer);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // The save runs in a separate chain, so the loading indicator and status come
                    // from insertRecord or updateRecord.
                    if (integer == 1) {
                        if (action.equals(TAG_ADD)) {         //add
                            insertRecord(context, oilRecord);
                        } else {                                  //edit
                            updateRecord(context, oilRecord);
                        }
                    } else {
                        insertStatus.postValue(integer);
                    }

                    // Reset so the next check does not reuse these bounds or km.
                    lastRecordKm = "";
                    nextRecordKm = "";
                    currentKm = 0;

                }, throwable -> {
                    // Any exception from the chain ends here, such as a NumberFormatException from
                    // a mileage string or an index error from an empty list.
                    Crashlytics.logException(throwable);
                    throwable.printStackTrace();
                    NetworkError.error(context, throwable);

                    lastRecordKm = "";
                    nextRecordKm = "";
                    currentKm = 0;
                }));
    }

    /**
     * Returns true when the distance since the previous record, divided by the volume, reaches 1.5
     * times the average. Example: km 1300, previous 1000, volume 5 gives 60. With an average of
     * 25.5 the threshold is 38.25, so the result is true and the record counts as a suspected
     * duplicate.
     */
    private boolean compareOriginalFuel(String km, String record, String volume, float avgOriginFuelAmount) {
        //行駛里程 / 加油量
        float originalFuelGas = ArithUtil.div(ArithUtil.sub(km, record).toString(), volume, 2).floatValue();
        if (originalFuelGas >= (avgOriginFuelAmount * 1.5)) {
            return true;
        }
        return false;
    }


    /**
     * Sends the new record to the server. On status "S" it stores the record locally with averages
     * computed from its neighbours, and it also rewrites the following neighbour. The loading
     * indicator covers the whole call.
     */
    @SuppressLint("CheckResult")
    public void insertRecord(Context context, OilRecord record) {

        String json = GsonUtil.toString(getOilRecordRequest(record));
        Log.e("modifyOilRecord", "modifyOilRecord API");
        String string = CryptoUtil.encrypt(json);
        // The body is the CryptoUtil output of the request JSON, sent as text/plain.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), string);

        disposable.add(repository
                .modifyOilRecord(body)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // Any other status skips every local write; the response still reaches
                    // isSuccess in the subscriber.
                    if (response.getStatus().equals("S")) {
                        long id = record.getVid();
                        List<OilRecord> lastOilRecordList = repository.getLastOilRecord(id, 1);
                        vehicleRepository.getNotifyDataByVid(id);
                        Vehicle vehicle = vehicleRepository.getVehicleById(id);
                        // This local float hides the field of the same name inside this lambda.
                        float lastRecordKm = lastOilRecordList.size() > 0 ? Float.parseFloat(lastOilRecordList.get(0).getMileage()) : 0;
                        lastRecordKm = Float.parseFloat(vehicle.getRecordKm()) > lastRecordKm ? Float.parseFloat(vehicle.getRecordKm()) : 0;

                        // Neighbours are looked up before the local insert, excluding the record's
                        // current id, so the new record is not among them.
                        List<OilRecord> recordNextDateAndKm = repository.getRecordNextDateAndKm(record.getDate(), record.getMileage(), id, record.getId());
                        List<OilRecord> recordLastDateAndKm = repository.getRecordLastDateAndKm(record.getDate(), record.getMileage(), id, record.getId());
                        // The server's data field carries the new id. A value that Long.valueOf
                        // cannot parse throws and goes to the error consumer.
                        record.setId(Long.valueOf(response.getData()));
                        // No neighbours: the averages use the distance from the vehicle's recorded
                        // km. Example: mileage 1500, recorded 1200, volume 6, amount 180 give k
                        // 300, avgOil 50 and avgCost 0.6.
                        if (recordNextDateAndKm.size() == 0 && recordLastDateAndKm.size() == 0) {
                            if (Float.parseFloat(record.getMileage()) > Float.parseFloat(vehicle.getRecordKm())) {
                                BigDecimal k = ArithUtil.sub(record.getMileage(), vehicle.getRecordKm());
                                record.setAvgOil(ArithUtil.div(k.toString(), record.getVolume(), 2).toString());
                                record.setAvgCost(ArithUtil.div(record.getAmount(), k.toString(), 2).toString());
                            } else {
                                // The mileage is not above the recorded km, so there is no
                                // distance; the vehicle average is used, with cost as oil price
                                // divided by that average.
                                record.setAvgOil(vehicle.getAvg_fuel());
                                record.setAvgCost(ArithUtil.div(record.getOilPrice(), vehicle.getAvg_fuel(), 2).toString());
                            }
                        } else if (recordNextDateAndKm.size() == 0) {
                            arithAverage(record, recordLastDateAndKm.get(0));
                        } else {
                            // The following neighbour is now measured from this record, because
                            // this record sits before it.
                            OilRecord nextOilRecord = recordNextDateAndKm.get(0);
                            if (recordLastDateAndKm.size() != 0) {
                                // This record is computed first, then the next one from it.
                                // arithAverage also calls updateRecord on each record it is given.
                                arithAverage(record, recordLastDateAndKm.get(0));
                                arithAverage(nextOilRecord, record);
                            } else {
                                // This record is the oldest, so the next one is measured from it
                                // and this one from the vehicle's recorded km.
                                arithAverage(nextOilRecord, record);

                                //based on newest km
                                if (Float.parseFloat(record.getMileage()) > Float.parseFloat(vehicle.getRecordKm())) {
                                    BigDecimal k = ArithUtil.sub(record.getMileage(), vehicle.getRecordKm());
                                    record.setAvgOil(ArithUtil.div(k.toString(), record.getVolume(), 2).toString());
                                    record.setAvgCost(ArithUtil.div(record.getAmount(), k.toString(), 2).toString());
                                } else {
                                    record.setAvgOil(vehicle.getAvg_fuel());
                                    record.setAvgCost(ArithUtil.div(record.getOilPrice(), vehicle.getAvg_fuel(), 2).toString());
                                }
                            }
                        }

                        // Max km moves only when the new mileage is at least both the stored max
                        // and the recorded km.
                        if (Float.parseFloat(record.getMileage()) >= Float.parseFloat(vehicle.getMaxKmS()) && Float.parseFloat(record.getMileage()) >= Float.parseFloat(vehicle.getRecordKm())) {
                            vehicleRepository.setMaxKmById(id, record.getMileage());
                        }

                        // The local insert happens after the averages are set, so the stored row
                        // carries them.
                        repository.insertOilRecord(record);
                        Float.parseFloat(record.getMileage());
                    }
                    return Single.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "新增資料，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(baseResponse -> {
                    // status is posted only when isSuccess accepts the response.
                    if (baseResponse.isSuccess(context)) {
                        status.postValue(true);
                    }
                }, throwable -> {
                    NetworkError.error(context, throwable);
                }));
    }

    /**
     * Sets record's averages from the distance to lastOilRecord and persists record. Example: 1300
     * against 1000 with volume 6 and amount 180 gives avgOil 50 and avgCost 0.6.
     */
    private void arithAverage(OilRecord record, OilRecord lastOilRecord) {
        BigDecimal k = ArithUtil.sub(record.getMileage(), lastOilRecord.getMileage());
        // intValue truncates, so a difference below 1 km, or a negative one, gives zeros rather
        // than a division.
        if (k.intValue() <= 0) {
            //user's fault
            record.setAvgOil("0");
            record.setAvgCost("0");
        } else {
            record.setAvgOil(ArithUtil.div(k.toString(), record.getVolume(), 2).toString());
            record.setAvgCost(ArithUtil.div(record.getAmount(), k.toString(), 2).toString());
        }
        repository.updateRecord(record);
    }

    /**
     * For each maintenance target, the remaining km is the target minus currentKm. At 200 km or
     * less with count 0, a reminder is queued and the count becomes 1. At 0 or less with count
     * below 2, a due message is queued and the count becomes 2. Example: target 3000 and km 2850
     * leave 150, so a reminder is sent; at 3010 the due message follows. Each level fires at most
     * once.
     */
    private void checkOverMileage(NotifyData notifyData, long vid, int currentKm) throws Exception {

        Vehicle vehicle = vehicleRepository.getVehicleById(vid);
        List<Inbox> inboxes = new ArrayList<>();
        String nikeName = vehicle.getNikeName();
        // One switch covers the base, jet and train targets; base messages use type 1, jet and
        // train type 2, tire type 3.
        if (sp.isOpenMaintenanceSwitch()) {
            //保養記錄提醒
            int base = notifyData.getBaseMileage();
            int baseCount = notifyData.getBaseNotifyCount();
            int baseKm = base - currentKm;
            if (baseKm <= 0 && baseCount < 2) {
                Inbox inbox = createMessage("該換機油囉！", "您的愛車 " + nikeName + " 行駛已經超過1000公里，請記得進行機油保養。", 1);
                inboxes.add(inbox);
                notifyData.setBaseNotifyCount(2);
            } else if (baseKm <= 200 && baseCount < 1) {
                Inbox inbox = createMessage("提醒！", "您的愛車 " + nikeName + " 剩餘不到200公里要進行基本保養。", 1);
                inboxes.add(inbox);
                notifyData.setBaseNotifyCount(1);
            }
            int jet = notifyData.getJetMileage();
            int jetCount = notifyData.getJetNotifyCount();
            int jetKm = jet - currentKm;
            if (jetKm <= 0 && jetCount < 2) {
                Inbox inbox = createMessage("該清潔噴射系統囉！", "您的愛車 " + nikeName + " 行駛已經超過10000公里，請記得進行噴射系統保養。", 2);
                inboxes.add(inbox);
                notifyData.setJetNotifyCount(2);
            } else if (jetKm <= 200 && jetCount < 1) {
                Inbox inbox = createMessage("提醒！", "您的愛車 " + nikeName + " 剩餘不到200公里，請記得要進行噴射系統保養。", 2);
                inboxes.add(inbox);
                notifyData.setJetNotifyCount(1);
            }
            int train = notifyData.getTrainMileage();
            int trainCount = notifyData.getTrainNotifyCount();
            int trainKm = train - currentKm;
            if (trainKm <= 0 && trainCount < 2) {
                Inbox inbox = createMessage("該清潔傳動系統囉！", "您的愛車 " + nikeName + " 行駛已經超過20000公里，請記得進行傳動系統保養。", 2);
                inboxes.add(inbox);
                notifyData.setTrainNotifyCount(2);
            } else if (trainKm <= 200 && trainCount < 1) {
                Inbox inbox = createMessage("提醒！", "您的愛車 " + nikeName + " 剩餘不到200公里，請記得要進行傳動系統保養。", 2);
                inboxes.add(inbox);
                notifyData.setTrainNotifyCount(1);
            }
        }
        if (sp.isOpenTireSwitch()) {
            //換輪胎
            int tire = notifyData.getTireMileage();
            int tireCount = notifyData.getTireNotifyCount();

            // A tire target of 0 disables the tire check altogether.
            if (tire != 0) {
                int tireKm = tire - currentKm;
                if (tireKm <= 0 && tireCount < 2) {
                    Inbox inbox = createMessage("該替換輪胎囉！", "您的愛車 " + nikeName + " 已經行駛超過 " + notifyData.getTireOptionKm() + " 公里，請記得到車行替換輪胎。", 3);
                    inboxes.add(inbox);
                    notifyData.setTireNotifyCount(2);
                } else if (tireKm <= 200 && tireCount < 1) {
                    Inbox inbox = createMessage("提醒！", "您的愛車 " + nikeName + " 剩餘不到200公里要進行後輪替換。", 3);
                    inboxes.add(inbox);
                    notifyData.setTireNotifyCount(1);
                }
            }
        }

        // The server update and the inbox insert run whenever either switch is on, even if the
        // message list is empty.
        if (sp.isOpenTireSwitch() || sp.isOpenMaintenanceSwitch()) {
            updateNotification(notifyData);
            Inbox[] inboxes2 = new Inbox[inboxes.size()];
            inboxes2 = inboxes.toArray(inboxes2);
            vehicleRepository.insertMessages(inboxes2);
        }

    }

    /**
     * Sends every NotifyData field, counts included, with a blocking execute(), so callers must
     * already be off the main thread. A non-2xx reply throws ServerException with the error body.
     * The local NotifyData is saved only when the body status is "S".
     */
    private void updateNotification(NotifyData notifyData) throws Exception {

        Log.e("updateNotification", " data.getBaseMileage() " + notifyData.getBaseMileage() +
                " data.getJetMileage() " + notifyData.getJetMileage() +
                " data.getTrainMileage() " + notifyData.getTrainMileage());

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

        String encrypt = CryptoUtil.encrypt(GsonUtil.toString(request));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), encrypt);

        retrofit2.Response<BaseResponse> response = vehicleRepository.appendNotification(body).execute();

        if (!response.isSuccessful()) {
            throw new ServerException(response.errorBody().string());
        }

        BaseResponse baseResponse = response.body();

        // A null body skips the local update without throwing.
        if (baseResponse != null && baseResponse.getStatus().equals("S")) {
            vehicleRepository.updateNotifyData(notifyData);
        }
    }

    /**
     * Builds an unread inbox entry flagged for notification and stamped with the current time in
     * millis.
     */
    private Inbox createMessage(String title, String desc, int type) {
        Inbox inbox = new Inbox();
        inbox.setTitle(title);
        inbox.setContent(desc);
        inbox.setDate(new Date().getTime());
        inbox.setRead(false);
        inbox.setType(type);
        inbox.setNotify(true);
        return inbox;
    }

    /**
     * Loads all records for the vehicle into records. Errors are only printed, so the LiveData
     * keeps its previous value.
     */
    @SuppressLint("CheckResult")
    public void getRecordList(long vid) {

        disposable.add(Single.fromCallable(() -> repository.getRecordByVid(vid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oilRecords -> {
                    records.postValue(oilRecords);
                }, Throwable::printStackTrace));
    }

    /**
     * Loads one record by id into oilRecord; errors are only printed.
     */
    public void getRecord(long id) {
        disposable.add(Single.fromCallable(() -> repository.getRecordById(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oilRecord1 -> {
                    this.oilRecord.postValue(oilRecord1);
                }, Throwable::printStackTrace));
    }

    /**
     * Deletes on the server first. On status "S" it recomputes the record that follows the deleted
     * one, then removes the deleted record locally.
     */
    @SuppressLint("CheckResult")
    public void deleteRecord(Context context, OilRecord record) {

        String json = GsonUtil.toString(getOilRecordRequest(record));

        String string = CryptoUtil.encrypt(json);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), string);

        disposable.add(repository
                .deleteOilRecord(body)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.getStatus().equals("S")) {
                        // Both queries exclude the deleted record's id, so they return the records
                        // on either side of it.
                        List<OilRecord> nextDateAndKm = repository.getRecordNextDateAndKm(record.getDate(), record.getMileage(), record.getVid(), record.getId());
                        List<OilRecord> lastDateAndKm = repository.getRecordLastDateAndKm(record.getDate(), record.getMileage(), record.getVid(), record.getId());
                        Vehicle vehicle = vehicleRepository.getVehicleById(record.getVid());
                        if (nextDateAndKm.size() > 0) {
                            OilRecord oilRecord = nextDateAndKm.get(0);
                            // No earlier record remains, so the following record is measured from
                            // the vehicle's recorded km, or falls back to the vehicle average.
                            if (lastDateAndKm.size() == 0) {

                                //based on newest km
                                if (Float.parseFloat(oilRecord.getMileage()) > Float.parseFloat(vehicle.getRecordKm())) {
                                    BigDecimal k = ArithUtil.sub(oilRecord.getMileage(), vehicle.getRecordKm());
                                    oilRecord.setAvgOil(ArithUtil.div(k.toString(), oilRecord.getVolume(), 2).toString());
                                    oilRecord.setAvgCost(ArithUtil.div(oilRecord.getAmount(), k.toString(), 2).toString());
                                } else {
                                    oilRecord.setAvgOil(vehicle.getAvg_fuel());
                                    oilRecord.setAvgCost(ArithUtil.div(oilRecord.getOilPrice(), vehicle.getAvg_fuel(), 2).toString());
                                }
                                repository.updateRecord(oilRecord);
                            } else {
                                // The following record is measured across the gap from the earlier
                                // neighbour; arithAverage persists it.
                                arithAverage(oilRecord, lastDateAndKm.get(0));
                            }
                        }
                        // The local delete comes after the recompute and runs even when there is
                        // no following record.
                        repository.deleteRecord(record.getId());
                    }
                    return Single.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "刪除資料中，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(baseResponse -> {
                    if (baseResponse.isSuccess(context)) {
                        status.postValue(true);
                    }
                }, throwable -> {
                    NetworkError.error(context, throwable);
                }));
    }

    /**
     * Updates on the server, then locally repairs two positions. First the record that followed
     * the old stored date and mileage is recomputed. Then the edited record and the record now
     * after it are recomputed at the new position.
     */
    @SuppressLint("CheckResult")
    public void updateRecord(Context context, OilRecord record) {
        String json = GsonUtil.toString(getOilRecordRequest(record));
        String string = CryptoUtil.encrypt(json);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), string);
        disposable.add(repository
                .modifyOilRecord(body)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.getStatus().equals("S")) {
                        long id = record.getId();
                        // The stored copy still holds the old date and mileage, because the local
                        // update happens at the end.
                        OilRecord oilRecord = repository.getRecordById(id);

                        Vehicle vehicle = vehicleRepository.getVehicleById(record.getVid());
                        List<OilRecord> nextDateAndKm = repository.getRecordNextDateAndKm(oilRecord.getDate(), oilRecord.getMileage(), oilRecord.getVid(), oilRecord.getId());
                        List<OilRecord> lastDateAndKm = repository.getRecordLastDateAndKm(oilRecord.getDate(), oilRecord.getMileage(), oilRecord.getVid(), oilRecord.getId());

                        if (nextDateAndKm.size() != 0) {
                            // This step takes the last element of the next list, while the later
                            // step takes the first.
                            OilRecord nextOilRecord = nextDateAndKm.get(nextDateAndKm.size() - 1);
                            if (lastDateAndKm.size() != 0) {
                                // The old follower is measured from the old predecessor, closing
                                // the gap the edit leaves.
                                arithAverage(nextOilRecord, lastDateAndKm.get(0));
                            } else {
                                //based on newest km
                                if (Float.parseFloat(nextOilRecord.getMileage()) > Float.parseFloat(vehicle.getRecordKm())) {
                                    BigDecimal k = ArithUtil.sub(nextOilRecord.getMileage(), vehicle.getRecordKm());
                                    nextOilRecord.setAvgOil(ArithUtil.div(k.toString(), nextOilRecord.getVolume(), 2).toString());
                                    nextOilRecord.setAvgCost(ArithUtil.div(nextOilRecord.getAmount(), k.toString(), 2).toString());
                                } else {
                                    nextOilRecord.setAvgOil(vehicle.getAvg_fuel());
                                    nextOilRecord.setAvgCost(ArithUtil.div(nextOilRecord.getOilPrice(), vehicle.getAvg_fuel(), 2).toString());
                                }
                                repository.updateRecord(nextOilRecord);
                            }
                        }

                        // Re-queried with the edited date and mileage to find the neighbours at
                        // the new position.
                        nextDateAndKm = repository.getRecordNextDateAndKm(record.getDate(), record.getMileage(), record.getVid(), record.getId());
                        lastDateAndKm = repository.getRecordLastDateAndKm(record.getDate(), record.getMileage(), record.getVid(), record.getId());


                        if (nextDateAndKm.size() == 0 && lastDateAndKm.size() == 0) {
                            if (Float.parseFloat(record.getMileage()) > Float.parseFloat(vehicle.getRecordKm())) {
                                BigDecimal k = ArithUtil.sub(record.getMileage(), vehicle.getRecordKm());
                                record.setAvgOil(ArithUtil.div(k.toString(), record.getVolume(), 2).toString());
                                record.setAvgCost(ArithUtil.div(record.getAmount(), k.toString(), 2).toString());
                            } else {
                                record.setAvgOil(vehicle.getAvg_fuel());
                                record.setAvgCost(ArithUtil.div(record.getOilPrice(), vehicle.getAvg_fuel(), 2).toString());
                            }
                        } else if (nextDateAndKm.size() == 0) {
                            // Only an earlier neighbour at the new position, so the record's
                            // averages are measured from it.
                            arithAverage(record, lastDateAndKm.get(0));
                        } else {
                            OilRecord nextOilRecord = nextDateAndKm.get(0);
                            if (lastDateAndKm.size() != 0) {
                                arithAverage(record, lastDateAndKm.get(0));
                                arithAverage(nextOilRecord, record);
                            } else {

                                // The record is the oldest at its new position, so the next one is
                                // measured from it and the record itself from the vehicle's
                                // recorded km.
                                arithAverage(nextOilRecord, record);

                                //based on newest km
                                if (Float.parseFloat(record.getMileage()) > Float.parseFloat(vehicle.getRecordKm())) {
                                    BigDecimal k = ArithUtil.sub(record.getMileage(), vehicle.getRecordKm());
                                    record.setAvgOil(ArithUtil.div(k.toString(), record.getVolume(), 2).toString());
                                    record.setAvgCost(ArithUtil.div(record.getAmount(), k.toString(), 2).toString());
                                } else {
                                    record.setAvgOil(vehicle.getAvg_fuel());
                                    record.setAvgCost(ArithUtil.div(record.getOilPrice(), vehicle.getAvg_fuel(), 2).toString());
                                }

                            }
                        }
                        // Writes the edited record with its new averages. It may already have been
                        // persisted by arithAverage above.
                        repository.updateRecord(record);
                    }
                    return Single.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "更新資料中，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(baseResponse -> {
                    if (baseResponse.isSuccess(context)) {
                        status.postValue(true);
                    }
                }, throwable -> {
                    NetworkError.error(context, throwable);
                }));
    }

    /**
     * Looks up a company's gas price for a year-like value on the single scheduler and posts it to
     * gasPrice.
     */
    @SuppressLint("CheckResult")
    public void getGasPrice(String company, String year) {

        // Wraps the value in % on both sides, a wildcard pattern for the repository's match.
        String month = "%" + year + "%";

        disposable.add(Single.fromCallable(() -> repository.getGasPrice(company, month))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    this.gasPrice.postValue(s);
                }, throwable -> NetworkError.error(ba, throwable)));
    }


    /**
     * Copies the record into the request with the session token. Company and product are joined by
     * ";" into one gas field.
     */
    private OilRecordRequest getOilRecordRequest(OilRecord oilRecord) {
        OilRecordRequest request = new OilRecordRequest();
        request.setToken(sp.getToken());
        request.setId(oilRecord.getId());
        request.setDate(oilRecord.getDate());
        request.setFull(oilRecord.isFullType());
        request.setPayMode(oilRecord.getPayMode());
        request.setVid(oilRecord.getVid());
        request.setPrice(oilRecord.getOilPrice());
        request.setMileage(oilRecord.getMileage());
        String gas = oilRecord.getCompany() + ";" + oilRecord.getProduct();
        request.setGas(gas);
        request.setVolume(oilRecord.getVolume());
        request.setAmount(oilRecord.getAmount());
        return request;
    }

    /**
     * Fuel volume as amount divided by price. Returns "0" when the price is missing or compareTo
     * does not return 1 against "0", or when the amount is missing. Example: amount 150 and price
     * 30 give 5.
     */
    public String autoArithVolume(String oilPrice, String amount) {
        if (oilPrice == null || oilPrice.isEmpty() || ArithUtil.compareTo(oilPrice, "0") != 1 || amount == null || amount.isEmpty()) {
            return "0";
        } else {
            BigDecimal k = ArithUtil.div(amount, oilPrice, 2);
            return k.toString();
        }
    }
    
    /**
     * Returns nowVolume minus originVolume. When origin is missing or not greater than 0, or now
     * is missing, the given volume is returned unchanged. Example: origin 2 and now 7 give 5.
     */
    public String autoSubVolume(String originVolume, String nowVolume, String volume) {
        if (originVolume == null || originVolume.isEmpty() || ArithUtil.compareTo(originVolume, "0") != 1 || nowVolume == null || nowVolume.isEmpty()) {
            return volume;
        } else {
            BigDecimal k = ArithUtil.sub(nowVolume, originVolume);
            return k.toString();
        }
    }

    /**
     * Blocking repository read on the caller's thread; it returns "0" when the vehicle has no
     * records.
     */
    public String getLastRecordKm(long vid) {
        String result = null;

        if (repository.getLastOilRecord(vid, 1).size() != 0) {
            result = repository.getLastOilRecord(vid, 1).get(0).getMileage();
        } else {
            result = "0";
        }
        return result;
    }

    /**
     * Same blocking lookup for the date; a fixed placeholder text is returned when there is no
     * record.
     */
    public String getLastRecordDate(long vid) {
        String result = null;

        if (repository.getLastOilRecord(vid, 1).size() != 0) {
            result = repository.getLastOilRecord(vid, 1).get(0).getDate();
        } else {
            result = "無資料";
        }
        return result;
    }
}
