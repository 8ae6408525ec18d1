/*
 * Backs the screen for adding, editing, viewing and deleting a vehicle's upgrade records. A save
 * starts in checkUpgradeRecord, which checks the record's date and mileage against neighbouring
 * local records and the vehicle's stored mileages, then hands a valid record to insertRecord or
 * editUpgradeRecord. Those methods post an encrypted JSON request. Only when the server answers
 * with status "S" do they upload the staged image, rewrite the local record and details, recompute
 * the maintenance notify mileages and raise the vehicle's maximum mileage. Results reach the UI
 * through the apiStatus, recordDetail and equipments LiveData, and every RxJava chain is added to
 * disposable.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.UpgradeRecordWithDetail;
import com.fentero.mybike.models.UpgradeRecordWithDetailByItem;
import com.fentero.mybike.models.api.request.FixRecordImageRequest;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.request.UpgradeRecordRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.EquipmentResponse;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.CommonStoreRepository;
import com.fentero.mybike.repo.UpgradeRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.utils.PhotoUtil;
import com.crashlytics.android.Crashlytics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on BaseViewModel for disposable and setShowLoading, which every asynchronous method here
 * uses.
 */
public class UpgradeRecordDetailViewModel extends BaseViewModel {
    /**
     * Tags passed to checkUpgradeRecord. Only TAG_UPGRADE_RECORD_ADD leads to an insert; any other
     * value, including the detail tag, leads to an edit.
     */
    static final String TAG_UPGRADE_RECORD_ADD = "upgrade_add";
    static final String TAG_UPGRADE_RECORD_EDIT = "upgrade_edit";
    static final String TAG_UPGRADE_RECORD_DETAIL = "upgrade_detail";

    private UpgradeRepository upgradeRepository;
    private VehicleRepository vehicleRepository;
    private CommonStoreRepository commonStoreRepository;
    /**
     * Posted true after a successful insert, edit or delete. The code here never posts false;
     * failures go to NetworkError instead.
     */
    private MutableLiveData<Boolean> apiStatus = new MutableLiveData<>();
    private MutableLiveData<UpgradeRecordWithDetail> recordDetail = new MutableLiveData<>();
    private MutableLiveData<EquipmentResponse> equipments = new MutableLiveData<>();
    /**
     * Bound texts shared between the two steps of one checkUpgradeRecord run. The zip combiner
     * fills them and the flatMap step builds the error message from them. Both are cleared when
     * the run ends, on success or error. A value may start with the 小於 prefix, which changes the
     * message wording.
     */
    String lastRecordKm = "";
    String nextRecordKm = "";
    /**
     * Set at the start of every zip step to the larger of the vehicle's two stored mileages, and
     * reset to 0 after each check.
     */
    float currentKm = 0;
    //設置三個變數獲得修改、刪除、新增操作之前的或當前mileage
    //將 context 從activity傳過來，可以直接進行toast或者dialog等操作，不用在傳回activity顯示

    UpgradeRecordDetailViewModel(UpgradeRepository upgradeRepository, VehicleRepository vehicleRepository, CommonStoreRepository commonStoreRepository) {
        this.upgradeRepository = upgradeRepository;
        this.vehicleRepository = vehicleRepository;
        this.commonStoreRepository = commonStoreRepository;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    public MutableLiveData<UpgradeRecordWithDetail> getRecordDetail() {
        return recordDetail;
    }

    public MutableLiveData<EquipmentResponse> getEquipments() {
        return equipments;
    }

    /**
     * Validates a record before saving. The two repository lists are read on the io scheduler and
     * zipped. The combiner returns 1 when the date and mileage fit the neighbours and 2 otherwise,
     * writing the allowed bounds into the shared fields. A 2 only shows an error; a 1 calls
     * insertRecord or editUpgradeRecord according to TAG. A parse failure, such as a null or
     * non-numeric mileage, reaches the error consumer, which logs it and saves nothing.
     */
    public void checkUpgradeRecord(Context context, UpgradeRecord upgradeRecord, List<UpgradeDetail> upgradeDetailList, String TAG){
        long vid = upgradeRecord.getVid();
        // The date string becomes epoch milliseconds so it can be compared with the neighbours'
        // dates and with today's midnight.
        long recordDate = CalendarUtil.getInstance().stringToCalendar2(upgradeRecord.getDate()).getTimeInMillis();
        String recordKm = upgradeRecord.getMileage();
        // A record being edited is not its own neighbour.
        Single<List<UpgradeRecord>> lastRecordDAO = Single.fromCallable(() -> {
            List<UpgradeRecord> list = upgradeRepository.getRecordLastKm(upgradeRecord.getDate(), vid);
            list.removeIf(r -> r.getId() == upgradeRecord.getId());
            return list;
        });
        Single<List<UpgradeRecord>> nextRecordDAO = Single.fromCallable(() -> {
            List<UpgradeRecord> list = upgradeRepository.getRecordNextKm(upgradeRecord.getDate(), vid);
            list.removeIf(r -> r.getId() == upgradeRecord.getId());
            return list;
        });
        disposable.add(Single.zip(lastRecordDAO, nextRecordDAO, (lastRecord, nextRecord) -> {
            Vehicle vehicle = vehicleRepository.getVehicleById(upgradeRecord.getVid());
            // Both vehicle mileages are stored as strings. A null or non-numeric one makes
            // parseFloat throw, which ends the check in the error branch without saving.
            currentKm = Math.max(Float.parseFloat(vehicle.getMaxKmS()),Float.parseFloat(vehicle.getRecordKm()));
            // With no neighbour on either side, only a record dated before today is limited, and
            // only by currentKm. Example: with currentKm 800.0, a record dated yesterday at 900
            // gives 2 with both bounds set to the prefixed 800.0. The same record dated today
            // gives 1.
            if(lastRecord.size() == 0 && nextRecord.size() == 0){
                Log.e("沒紀錄", "沒紀錄");
                if( recordDate < CalendarUtil.getInstance().getWithOutTimeCalendar().getTime().getTime()){//比較新增紀錄日期是否小於目前日期
                    if (currentKm < Float.parseFloat(recordKm)) {//比較目前最大距離是否小於新增紀錄距離
                        lastRecordKm = "小於" +  String.valueOf(currentKm);
                        nextRecordKm = "小於" +  String.valueOf(currentKm);
                        return 2;//確認不正常資料
                    } else
                        return 1;//正常資料
                }
                else
                    return 1 ;//正常資料
            }
            else if (lastRecord.size() != 0 && nextRecord.size() != 0) {
                Log.e("有上一筆紀錄", "有下一筆紀錄");
                long lastDate = CalendarUtil.getInstance().stringToCalendar2(lastRecord.get(0).getDate()).getTimeInMillis();
                long nextDate = CalendarUtil.getInstance().stringToCalendar2(nextRecord.get(0).getDate()).getTimeInMillis();
                String lastKm = lastRecord.get(0).getMileage();
                String nextKm = nextRecord.get(0).getMileage();
                lastRecordKm = lastRecord.get(0).getMileage();
                nextRecordKm = nextRecord.get(0).getMileage();

                if (recordDate >= lastDate && recordDate <= nextDate && Float.parseFloat(recordKm) >= Float.parseFloat(lastKm) && Float.parseFloat(recordKm) <= Float.parseFloat(nextKm)) {
                    Log.e("up","1");
                    return 1;//正常資料
                } else {
                    Log.e("lastDate / nextDate", lastDate + " / " + nextDate);
                    // When both neighbours share one date their mileages can come reversed. If the
                    // first previous mileage exceeds the first next one, the window is rebuilt
                    // from the last entry of the next list and the first entry of the previous
                    // list, then tested again. Example: lastKm 1500 with nextKm 1200 fails the
                    // first test for every mileage, so the second test decides.
                    if(lastDate == nextDate){
                        if(Float.parseFloat(lastKm) > Float.parseFloat(nextKm)){
                            lastKm = nextRecord.get(nextRecord.size()-1).getMileage();
                            nextKm = lastRecord.get(0).getMileage();
                        }
                        if(recordDate >= lastDate && recordDate <= nextDate && Float.parseFloat(recordKm) >= Float.parseFloat(lastKm) && Float.parseFloat(recordKm) <= Float.parseFloat(nextKm)) {
                            Log.e("down","1");
                            return 1;//正常資料
                        }
                        else {
                            // Only the same-date path overwrites the bounds here. A failure with
                            // different dates keeps the first entries' mileages that were set
                            // above.
                            lastRecordKm = lastKm;
                            nextRecordKm = nextKm;}
                    }
                    return 2;//確認不正常資料
                }
            }
            else if (lastRecord.size() != 0){
                Log.e("有上一筆紀錄", "沒有下一筆紀錄");
                long lastDate = CalendarUtil.getInstance().stringToCalendar2(lastRecord.get(0).getDate()).getTimeInMillis();
                String lastKm = lastRecord.get(0).getMileage();
                if(recordDate >= lastDate && Float.parseFloat(recordKm) >= Float.parseFloat(lastKm)){
                    return 1;//正常資料
                }
                else {
                    lastRecordKm = lastRecord.get(0).getMileage();
                    nextRecordKm = lastRecord.get(0).getMileage();
                    return 2;//確認不正常資料
                }
            }
            else {
                Log.e("沒有上一筆紀錄", "有下一筆紀錄");
                long nextDate = CalendarUtil.getInstance().stringToCalendar2(nextRecord.get(0).getDate()).getTimeInMillis();
                String nextKm = nextRecord.get(0).getMileage();
                if(recordDate <= nextDate && Float.parseFloat(recordKm) <= Float.parseFloat(nextKm)){
                    return 1;//正常資料
                }
                else {
                    lastRecordKm = "小於"+nextRecord.get(0).getMileage();
                    nextRecordKm = "小於"+nextRecord.get(0).getMileage();
                    return 2;//確認不正常資料
                }
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(value -> {
                    if(value == 2) {
                        if (!lastRecordKm.equals(nextRecordKm)) {
                            String error = "輸入里程區間不正確\n請輸入" + lastRecordKm + "~" + nextRecordKm + "的里程";
                            NetworkError.error(context, new ServerException(error));
                        } else {
                            String error = "輸入里程區間不正確\n" + (!lastRecordKm.contains("小於") ? "請輸入大於" : "請輸入") + lastRecordKm + "的里程";
                            NetworkError.error(context, new ServerException(error));
                        }
                    }
                    return Single.just(value);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Only a valid result saves. The three shared fields are cleared in both the
                    // success and the error consumer, so the next check starts empty.
                    if(integer == 1) {
                        if (TAG.equals(TAG_UPGRADE_RECORD_ADD))
                            insertRecord(context, upgradeRecord, upgradeDetailList);
                        else
                            editUpgradeRecord(context, upgradeRecord, upgradeDetailList);
                    }
                    lastRecordKm  = "";
                    nextRecordKm = "";
                    currentKm = 0;
                }, throwable -> {
                    Crashlytics.logException(throwable);
                    throwable.printStackTrace();
                    lastRecordKm  = "";
                    nextRecordKm = "";
                    currentKm = 0;
                }));
    }

    /**
     * Creates the record on the server first and mirrors it locally only when the status is S,
     * using the id the server returns in data. All local work runs in flatMap on the io thread.
     * Anything thrown there, including a ServerException from the notification update, reaches
     * NetworkError.error on the main thread, and apiStatus is not posted.
     */
    private void insertRecord(Context context, UpgradeRecord record, List<UpgradeDetail> detailList) {
        UpgradeRecordRequest request = createRequest(record, detailList);
        String postString = GsonUtil.toString(request);
        String postData = CryptoUtil.encrypt(postString);
        RequestBody reqFile = RequestBody.create(MediaType.parse("text/plain"), postData);
        disposable.add(upgradeRepository.modifyUpgradeRecord(reqFile)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.getStatus().equals("S")) {
                        // parseLong throws on a non-numeric data field, which fails the chain
                        // before anything is written locally.
                        long recordId = Long.parseLong(response.getData());
                        boolean isExist = PhotoUtil.isUpgradeRecordImgExist(0);
                        //存photo照片
                        fileUpload(isExist, record, recordId);
                        // The upload just above runs first because it may set the record's url.
                        // Setting the id and inserting afterwards stores that url with the local
                        // row. isExist reports whether staging image 0 is waiting.
                        record.setId(recordId);
                        upgradeRepository.insertRecord(record);
                        // Each detail gets the server id as uid before insertion, linking it to
                        // the record.
                        for (UpgradeDetail detail : detailList) {
                            detail.setUid(recordId);
                            upgradeRepository.insertDetail(detail);
                        }
                        // Recomputes the notify mileages from the vehicle's records, now including
                        // this one, and sends them to the server synchronously.
                        upgradeNotificationWithVid(record.getVid());
                        float lastMileage = 0.0f;
                        long vid = record.getVid();
                        NotifyData data = vehicleRepository.getNotifyDataByVid(vid);//取得提醒資料庫
                        Vehicle vehicle = vehicleRepository.getVehicleById(vid);//取得車資料
                        // The list is read after the insert, so it already contains the new
                        // record. Its first entry's mileage becomes lastMileage, which stays 0
                        // when the list is empty.
                        List<UpgradeRecord> list = upgradeRepository.getRecordByVid(vid);//取得車資料以搜尋是否有其他保養紀錄
                        if (list.size()>0) {
                            lastMileage = Float.parseFloat(list.get(0).getMileage());
                        }
                        // The vehicle maximum is raised only when the new mileage is at least both
                        // stored mileages. Example: with maxKmS 1500 and recordKm 1400, a record
                        // at 1600 stores 1600, while one at 1450 changes nothing.
                        if (Float.parseFloat(record.getMileage()) >= Float.parseFloat(vehicle.getMaxKmS()) &&
                                Float.parseFloat(record.getMileage()) >= Float.parseFloat(vehicle.getRecordKm())){
                            vehicleRepository.setMaxKmById(vid, record.getMileage());//把保養紀錄裡面較大的里程設為最大里程
                        }//把最大里程較大的值設為currentKm
                        float currentKm = (Float.parseFloat(vehicle.getRecordKm()) >= lastMileage ? Float.parseFloat(vehicle.getRecordKm()) : lastMileage);
                        Log.e("upgradeRecord", record.getMileage() + " / "  + currentKm);
                        Float.parseFloat(record.getMileage());
                    }
                    return Single.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "新增資料中，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(response -> {
                    // Only a response that isSuccess accepts posts true to apiStatus.
                    if (response.isSuccess(context)) {
                        apiStatus.postValue(true);
                    }
                }, e -> NetworkError.error(context, e)));
    }


    /**
     * Loads one record with its details on the io thread. The image is downloaded synchronously
     * into the record's image file before the record is posted, but only when no local file exists
     * for this id, the url is non-empty and the network check passes. A non-successful HTTP
     * response skips the write without an error.
     */
    public void getRecordDetail(long recordId){
        disposable.add(Single.fromCallable(() -> upgradeRepository.getRecordWithDetail(recordId))
                .subscribeOn(Schedulers.io())
                .flatMap(recordWithDetail -> {
                    String url = recordWithDetail.record.getUrl();
                    // The url null and empty checks come before the network check, so a record
                    // without an image never starts a download.
                    if(!PhotoUtil.isUpgradeRecordImgExist(recordId) && url != null && !url.isEmpty() && ba.checkNetworkStatus()) {
                        try {
                        Response<ResponseBody> response = upgradeRepository.downloadUpgradeImage(url).execute();
                        if (response.isSuccessful()) {
                            File upgradeImg = PhotoUtil.createUpgradeRecordFile(recordId);
                            InputStream inputStream = null;
                            OutputStream outputStream = null;

                            // The image is copied in 4096-byte chunks. Both streams are closed in
                            // finally even if a read or write throws. A failed download deletes the
                            // partial file, is logged, and recordDetail is still posted.
                            try {
                                byte[] fileReader = new byte[4096];

                                inputStream = response.body().byteStream();
                                outputStream = new FileOutputStream(upgradeImg);

                                while (true) {
                                    int read = inputStream.read(fileReader);

                                    if (read == -1) {
                                        break;
                                    }
                                    outputStream.write(fileReader, 0, read);
                                }

                                outputStream.flush();
                            } catch (IOException e) {
                                upgradeImg.delete();
                                throw e;
                            } finally {
                                if (inputStream != null) {
                                    inputStream.close();
                                }

                                if (outputStream != null) {
                                    outputStream.close();
                                }

                            }
                        }
                        } catch (IOException e) {
                            Crashlytics.logException(e);
                        }
                    }

                    return Single.just(recordWithDetail);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "Loading..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(recordDetail -> this.recordDetail.postValue(recordDetail), Crashlytics::logException));
    }

    /**
     * Deletes on the server first, sending the record's fields with an empty detail list. The
     * local record is removed only when the server answers S, and then the notify mileages are
     * recomputed from the remaining records and uploaded.
     */
    public void deleteRecord(Context context, UpgradeRecord record) {
        UpgradeRecordRequest request = createRequest(record, new ArrayList<>());
        String postString = GsonUtil.toString(request);
        String postData = CryptoUtil.encrypt(postString);
        RequestBody reqFile = RequestBody.create(MediaType.parse("text/plain"), postData);

        disposable.add(upgradeRepository.deleteUpgradeRecord(reqFile)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.getStatus().equals("S")) {
                        long recordId = record.getId();
                        upgradeRepository.deleteRecord(recordId);
                        upgradeNotificationWithVid(record.getVid());
                    }

                    return Single.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "Loading..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(response -> {
                    if (response.isSuccess(context)) {
                        apiStatus.postValue(true);
                    }
                }, e -> NetworkError.error(context, e)));
    }

    /**
     * Sends the modified record. After status S, the local row is deleted and inserted again under
     * the same id. The image upload runs in between, so any url it sets is stored with the new
     * row. Errors, including a ServerException from the notification update, go to
     * NetworkError.error.
     */
    public void editUpgradeRecord(Context context, UpgradeRecord record, List<UpgradeDetail> detailList) {
        UpgradeRecordRequest request = createRequest(record, detailList);
        String postString = GsonUtil.toString(request);
        String postData = CryptoUtil.encrypt(postString);
        RequestBody reqFile = RequestBody.create(MediaType.parse("text/plain"), postData);
        disposable.add(upgradeRepository.modifyUpgradeRecord(reqFile)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.getStatus().equals("S")) {
                        long recordId = record.getId();
                        upgradeRepository.deleteRecord(recordId);
                        // The image is uploaded when this record has no local image file yet or a
                        // new image is staged. The staging file 0 decides whether an image part is sent.
                        if (!PhotoUtil.isUpgradeRecordImgExist(record.getId()) || PhotoUtil.isUpgradeRecordImgExist(0)) {
                            fileUpload(PhotoUtil.isUpgradeRecordImgExist(0), record, recordId);
                        }

                        // recordId was taken from record.getId(), so the row is reinserted under
                        // its old key.
                        record.setId(recordId);
                        upgradeRepository.insertRecord(record);
                        for (UpgradeDetail detail : detailList) {
                            detail.setUid(recordId);
                            upgradeRepository.insertDetail(detail);
                        }
                        upgradeNotificationWithVid(record.getVid());
                        long vid = record.getVid();
                        Vehicle vehicle = vehicleRepository.getVehicleById(vid);//取得車資料
                        // Same rule as in insertRecord: the maximum is raised only when the edited
                        // mileage reaches both stored values.
                        if (Float.parseFloat(record.getMileage()) >= Float.parseFloat(vehicle.getMaxKmS()) &&
                                Float.parseFloat(record.getMileage()) >= Float.parseFloat(vehicle.getRecordKm())){
                            vehicleRepository.setMaxKmById(vid, record.getMileage());//把保養紀錄裡面較大的里程設為最大里程
                        }
                    }
                    return Single.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess(context)) {
                        apiStatus.postValue(true);
                    }
                }, e -> NetworkError.error(context, e)));
    }

    /**
     * Rebuilds the notify mileages for one vehicle and sends them with upgradeNotification. For
     * each item pattern, the first entry's mileage plus a fixed interval becomes the next notify
     * mileage, and that count returns to 0. A category with no match keeps its stored values,
     * except the tire, which is cleared. Example: a first base-item entry at 3200 sets the base
     * notify mileage to 4200.
     */
    private void upgradeNotificationWithVid(long vid) throws Exception {
        vehicleRepository.getLastOilRecord(vid, 1);
        //取得最後一筆加油紀錄

        List<UpgradeRecordWithDetailByItem> baseList = vehicleRepository.getRecordWithDetailByItemUpgrade(vid,"%機油%");
        //取得vid加油保養的紀錄中含有保養明細為 "機油" 的記錄，兩個百分比為 LIKE 所需的萬用字元
        List<UpgradeRecordWithDetailByItem> jetList = vehicleRepository.getRecordWithDetailByItemUpgrade(vid,"%噴射%");
        List<UpgradeRecordWithDetailByItem> trainList = vehicleRepository.getRecordWithDetailByItemUpgrade(vid,"%傳動%");
        List<UpgradeRecordWithDetailByItem> tireList = vehicleRepository.getRecordWithDetailByItemUpgrade(vid,"%後輪%");
//取得vid加油保養的紀錄中含有保養明細為 "噴射" 的記錄
//取得vid加油保養的紀錄中含有保養明細為 "傳動" 的記錄
        NotifyData data = vehicleRepository.getNotifyDataByVid(vid);
        if (baseList.size() !=0) {data.setBaseMileage(baseList.get(0).getMileage() + 1000);data.setBaseNotifyCount(0);}
        if (jetList.size() !=0) {data.setJetMileage(jetList.get(0).getMileage() + 10000);data.setJetNotifyCount(0);}
        if (trainList.size() !=0) {data.setTrainMileage(trainList.get(0).getMileage() + 20000);data.setTrainNotifyCount(0);}

        // The tire notify mileage is a fixed km from the vehicle plus an option km, picked by tire
        // type index 0, 1 or 2. Any other index leaves tire mileage and option unchanged, though
        // the count is still reset. With no tire record all three tire values become 0, which
        // checkOverMileage reads as no tire reminder.
        if (tireList.size() !=0) {
            float mileage = tireList.get(0).getMileage();
            Vehicle vehicle = vehicleRepository.getVehicleById(vid);
            switch (sp.getBackTireTypeIndex()) {
                case 0:
                    data.setTireOptionKm(sp.getBackTireNormalIndex());
                    data.setTireMileage(vehicle.getBackTireNormalFixKm() + sp.getBackTireNormalIndex());
                    data.setTireNotifyCount(0);
                    break;
                case 1:
                    data.setTireOptionKm(sp.getBackTireSemiSlickIndex());
                    data.setTireMileage(vehicle.getBackTireSemiSlickFixKm() + sp.getBackTireSemiSlickIndex());
                    data.setTireNotifyCount(0);
                    break;
                case 2:
                    data.setTireOptionKm(sp.getBackTireSlickIndex());
                    data.setTireMileage(vehicle.getBackTireSlickFixKm() + sp.getBackTireSlickIndex());
                    data.setTireNotifyCount(0);
                    break;
            }
            data.setTireNotifyCount(0);
        }else {
            data.setTireOptionKm(0);
            data.setTireMileage(0);
            data.setTireNotifyCount(0);
        }

        upgradeNotification(data);
    }


    /**
     * Compares the current mileage with each notify mileage and queues inbox messages. A
     * category's count goes to 1 when 200 km or less remain, and to 2 once the mileage is reached,
     * so each message is sent at most once until the count is reset. Example: base notify 4200 at
     * mileage 4050 leaves 150, which queues the reminder and sets count 1. At 4300 the remainder
     * is -100, so the overdue message follows with count 2. A count of 0 past the mark jumps
     * straight to 2.
     */
    private void checkOverMileage(NotifyData data, long vid, int mileage) throws Exception {

        Vehicle vehicle = vehicleRepository.getVehicleById(vid);
        String name = vehicle.getNikeName();

        List<Inbox> inbox = new ArrayList<>();
        // The three maintenance categories are checked only when the maintenance switch is on.
        // They are independent, so one call can queue several messages.
        if (sp.isOpenMaintenanceSwitch()) {
            int baseNotifyMileage = data.getBaseMileage();
            int baseNotifyCount = data.getBaseNotifyCount();
            int remainBaseMileage = baseNotifyMileage - mileage;
            if (remainBaseMileage <= 0 && baseNotifyCount < 2) {
                inbox.add(createMessage("該換機油囉！", "您的愛車 " + name+ " 行駛已經超過1000公里，請記得進行機油保養。", 1));
                data.setBaseNotifyCount(2);
            } else if (remainBaseMileage <= 200 && baseNotifyCount < 1) {
                inbox.add(createMessage("提醒！", "您的愛車 " + name + " 剩餘不到200公里要進行基本保養。", 1));
                data.setBaseNotifyCount(1);
            }

            int jetNotifyMileage = data.getJetMileage();
            int jetNotifyCount = data.getJetNotifyCount();
            int remainJetMileage = jetNotifyMileage - mileage;
            if (remainJetMileage <= 0 && jetNotifyCount < 2) {
                inbox.add(createMessage("該清潔噴射系統囉！", "您的愛車 " + name + " 行駛已經超過10000公里，請記得進行噴射系統保養。", 2));
                data.setJetNotifyCount(2);
            } else if (remainJetMileage <= 200 && jetNotifyCount < 1) {
                inbox.add(createMessage("提醒！", "您的愛車 " + name + " 剩餘不到200公里，請記得要進行噴射系統保養。", 2));
                data.setJetNotifyCount(1);
            }

            int trainNotifyMileage = data.getTrainMileage();
            int trainNotifyCount = data.getTrainNotifyCount();
            int remainTrainMileage = trainNotifyMileage - mileage;
            if (remainTrainMileage <= 0 && trainNotifyCount < 2) {
                inbox.add(createMessage("該清潔傳動系統囉！", "您的愛車 " + name + " 行駛已經超過20000公里，請記得進行傳動系統保養。", 2));
                data.setTrainNotifyCount(2);
            } else if (remainTrainMileage <= 200 && trainNotifyCount < 1) {
                inbox.add(createMessage("提醒！", "您的愛車 " + name + " 剩餘不到200公里，請記得要進行傳動系統保養。", 2));
                data.setTrainNotifyCount(1);
            }
            Log.e("Maintenance",baseNotifyMileage + " " + jetNotifyMileage + " " + trainNotifyMileage +" "+ mileage);
        }

        if (sp.isOpenTireSwitch()) {
            int tireNotifyMileage = data.getTireMileage();
            int tireNotifyCount = data.getTireNotifyCount();
            // A tire mileage of 0 means no tire record exists, so no tire message is built.
            if (tireNotifyMileage == 0) {
            } else {
                int remainTireMileage = tireNotifyMileage - mileage;
                if (remainTireMileage <= 0 && tireNotifyCount < 2) {
                    inbox.add(createMessage("該替換輪胎囉！", "您的愛車 " + name + " 已經行駛超過 " + data.getTireOptionKm() + " 公里，請記得到車行替換輪胎。", 3));
                    data.setTireNotifyCount(2);
                } else if (remainTireMileage <= 200 && tireNotifyCount < 1) {
                    inbox.add(createMessage("提醒！", "您的愛車 " + name + " 剩餘不到200公里要進行後輪替換。", 3));
                    data.setTireNotifyCount(1);
                }
            }
        }
        // The insert runs whenever either switch is on, even with an empty list. The counts
        // changed above live only in data; this method does not write data back.
        if (sp.isOpenTireSwitch() || sp.isOpenMaintenanceSwitch()) {
            Inbox[] inboxes = new Inbox[inbox.size()];
            vehicleRepository.insertMessages(inbox.toArray(inboxes));
        }
    }

    /**
     * Builds an unread inbox entry with notify set, stamped with the current time in epoch
     * milliseconds. checkOverMileage passes type 1 for base, 2 for jet and train, and 3 for tire
     * messages.
     */
    private Inbox createMessage(String title, String content, int type){
        com.fentero.mybike.models.tables.Inbox inbox = new com.fentero.mybike.models.tables.Inbox();
        inbox.setTitle(title);
        inbox.setContent(content);
        inbox.setDate((new Date()).getTime());
        inbox.setRead(false);
        inbox.setType(type);
        inbox.setNotify(true);
        return inbox;
    }

    /**
     * Sends the whole notify record to the server synchronously on the calling thread. An HTTP
     * failure throws a ServerException carrying the error body. The local NotifyData row is
     * updated only when the body's status is S, so a rejected update leaves the local row as it
     * was.
     */
    private void upgradeNotification(NotifyData data) throws Exception {
        Log.e("upgradeNotification", " data.getBaseMileage() " + data.getBaseMileage() + " data.getJetMileage() " + data.getJetMileage() + " data.getTrainMileage() " + data.getTrainMileage());
        NotificationRequest request = new NotificationRequest();
        request.setId(data.getId());
        request.setToken(sp.getToken());
        request.setVid(data.getVid());
        request.setFix_time(data.getCheckTime());
        request.setExamine_time(data.getInsuranceTime());
        request.setBasic_maintain_km(data.getBaseMileage());
        request.setMajor_maintain_km(data.getJetMileage());
        request.setTrain_maintain_km(data.getTrainMileage());
        request.setTire_km(data.getTireMileage());
        request.setTire_type_km(data.getTireOptionKm());
        request.setBasic_maintain_times(data.getBaseNotifyCount());
        request.setMajor_maintain_times(data.getJetNotifyCount());
        request.setTrain_maintain_times(data.getTrainNotifyCount());
        request.setTire_times(data.getTireNotifyCount());
        request.setArbitrary_time(data.getArbitraryTime());
        String postString = GsonUtil.toString(request);
        String postData = CryptoUtil.encrypt(postString);
        RequestBody reqFile = RequestBody.create(MediaType.parse("text/plain"), postData);

        Response<BaseResponse> response = vehicleRepository.appendNotification(reqFile).execute();
        if (!response.isSuccessful()) {
            throw new ServerException(response.errorBody().string());
        }

        BaseResponse baseResponse = response.body();
        if (baseResponse != null && baseResponse.getStatus().equals("S")) {
            vehicleRepository.updateNotifyData(data);
        }
    }

    /**
     * Uploads a record's image as a multipart form. The data part holds the encrypted token,
     * vehicle id and record id; an image part from staging file 0 is added when isExist is true.
     * On status S it calls FileUtils.renameFile with the record's file and the staging file and
     * stores the returned url. When no image was sent, it sets an empty url instead. Any other
     * status, or an IOException, leaves the url unchanged and does not stop the caller.
     */
    private void fileUpload(boolean isExist, UpgradeRecord record, long recordId) {
        String token = sp.getToken();
        long vid = record.getVid();
        FixRecordImageRequest request = new FixRecordImageRequest(token, vid, recordId);
        String postString = GsonUtil.toString(request);
        String postData = CryptoUtil.encrypt(postString);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("data", postData);

        if (isExist) {
            File file = PhotoUtil.createUpgradeRecordFile(0);
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("image", "upgrade_0.png", fileRequestBody);
        }

        MultipartBody requestBody = builder.build();
        Call<BaseResponse> call = upgradeRepository.uploadUpgradeImage(requestBody);
        try {
            Response<BaseResponse> response = call.execute();
            if (response.body() != null && response.body().getStatus().equals("S")) {
                if (isExist) {
                    File renameFile = PhotoUtil.createUpgradeRecordFile(recordId);
                    File newFile = PhotoUtil.createUpgradeRecordFile(0);
                    FileUtils.renameFile(renameFile, newFile);
                    // The pattern matches a single backslash, so every backslash in the returned
                    // data is dropped; an escaped slash becomes a plain slash.
                    record.setUrl(response.body().getData().replaceAll("\\\\", ""));
                } else {
                    record.setUrl("");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Copies the record fields and the token into the request and maps each detail to a
     * RecordDetail, with qty going to quantity. An empty detailList, as deleteRecord passes, gives
     * an empty details list.
     */
    private UpgradeRecordRequest createRequest(UpgradeRecord record, List<UpgradeDetail> detailList) {
        UpgradeRecordRequest request = new UpgradeRecordRequest();
        request.setId(record.getId());
        request.setToken(sp.getToken());
        request.setVid(record.getVid());
        request.setDate(record.getDate());
        request.setType(record.getType());
        request.setMileage(record.getMileage());
        request.setAmount(record.getAmount());
        request.setStore(record.getStore());
        request.setAddress(record.getAddress());
        List<UpgradeRecordRequest.RecordDetail> requestDetailList = new ArrayList<>();
        for (UpgradeDetail detail : detailList) {
            UpgradeRecordRequest.RecordDetail requestDetail = new UpgradeRecordRequest.RecordDetail();
            requestDetail.setItem(detail.getItem());
            requestDetail.setQuantity(detail.getQty());
            requestDetail.setOption(detail.getOption());
            requestDetail.setAmount(detail.getAmount());
            requestDetail.setNote(detail.getNote());
            requestDetailList.add(requestDetail);
        }
        request.setDetails(requestDetailList);
        return request;
    }

    /**
     * Copies the picked image into staging file 0 and compresses it there. insertRecord and
     * editUpgradeRecord later find and upload that file. If either file is null nothing is copied,
     * yet the staging uri is still returned.
     */
    public Uri copyAndCompressImg(Context context, Uri uri) throws Exception {
        File imgFile = FileUtils.uriToFile(context, uri);
        File toFile = PhotoUtil.createUpgradeRecordFile(0);
        if(imgFile != null && toFile != null) {
            FileUtils.copyFile(imgFile.getAbsolutePath(), toFile.getAbsolutePath());
            PhotoUtil.compressBySize(toFile.getAbsolutePath());
        }
        return Uri.fromFile(toFile);
    }

    /**
     * Compresses the given file in place and returns its uri. A null file skips compression.
     */
    public Uri compressImg(Context context, File imgFile) throws Exception {
        if(imgFile != null) {
            PhotoUtil.compressBySize(imgFile.getAbsolutePath());
        }

        return Uri.fromFile(imgFile);
    }

    /**
     * Adds the detail amounts as decimals through ArithUtil, starting from 0, then rounds the
     * total half up to a whole number. Example: a total of 150.5 becomes 151 and 150.49 becomes
     * 150. An empty list gives 0.
     */
    public String sumDetailAmount(List<UpgradeDetail> details) {
        BigDecimal amount = new BigDecimal(0);
        for(UpgradeDetail detail : details) {
            amount = ArithUtil.add(amount.toString(), detail.getAmount());
        }

        return amount.setScale(0, RoundingMode.HALF_UP).toString();
    }

    /**
     * Runs the query twice on the calling thread and returns the first entry's mileage, or 0 when
     * the vehicle has no records.
     */
    public String getLastRecordKm(long vid){
        if (upgradeRepository.getRecordByVid(vid).size() != 0){
            return upgradeRepository.getRecordByVid(vid).get(0).getMileage();
        }
        else return "0";
    }

    /**
     * Same two synchronous queries, returning the first entry's date, or a fixed placeholder text
     * when the vehicle has no records.
     */
    public String getLastRecordDate(long vid){
        if (upgradeRepository.getRecordByVid(vid).size() != 0){
            return upgradeRepository.getRecordByVid(vid).get(0).getDate();
        }
        else return "無資料";
    }

    /**
     * Synchronous repository read on the calling thread.
     */
    public List<CommonStore> getCommonStoreDao() {
        return commonStoreRepository.getCommonStore();
    }

    /**
     * Fetches equipment for a vehicle type and posts the response. Errors are only logged, which
     * leaves equipments unchanged.
     */
    public void getEquipments(int vtype) {
        disposable.add(upgradeRepository.getEquipment(vtype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> equipments.postValue(response), Crashlytics::logException));
    }
}
