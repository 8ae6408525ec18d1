/*
 * Validates, saves and deletes a vehicle's maintenance records, and keeps the vehicle's per-item
 * service mileages and reminder targets in step with them. checkFixRecord compares a record's date
 * and mileage with its nearest stored neighbours and, when they fit, hands off to insertRecord or
 * editFixRecord. Those methods, and deleteRecord, send an encrypted JSON body to the server and
 * mirror the result into the local tables. On success they recompute reminder targets through
 * updateNotificationWithVid and updateNotification, then post true to apiStatus. The fields
 * lastRecordKm, nextRecordKm, currentKm and isLastRecord are shared state that each checkFixRecord
 * run writes on the io thread and resets when it finishes.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.FixRecordWithDetail;
import com.fentero.mybike.models.FixRecordWithDetailByItem;
import com.fentero.mybike.models.api.request.FixRecordImageRequest;
import com.fentero.mybike.models.api.request.FixRecordRequest;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.EquipmentResponse;
import com.fentero.mybike.models.api.response.FixRecordResponse;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.CommonStoreRepository;
import com.fentero.mybike.repo.FixRepository;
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
 * Every Rx chain is added to the inherited disposable container, so its lifetime follows
 * BaseViewModel's handling of that container.
 */
public class FixRecordDetailViewModel extends BaseViewModel {
    static final String TAG_FIX_RECORD_DETAIL = "fix_detail";
    /**
     * checkFixRecord compares its tag argument with the ADD and EDIT values to choose insertRecord
     * or editFixRecord. Any other tag can pass validation but saves nothing.
     */
    static final String TAG_FIX_RECORD_ADD = "fix_add";
    static final String TAG_FIX_RECORD_EDIT = "fix_edit";

    /**
     * The three repositories are set once by the package-private constructor and are never
     * reassigned.
     */
    private FixRepository fixRepository;
    private VehicleRepository vehicleRepository;
    private CommonStoreRepository commonStoreRepository;

    /**
     * Receives true after insertRecord, editFixRecord or deleteRecord gets a response that passes
     * isSuccess(ctx). No method here posts false.
     */
    private MutableLiveData<Boolean> apiStatus = new MutableLiveData<>();
    /**
     * Posted by getRecordDetail(long) after any missing photo has been downloaded or the download
     * has failed.
     */
    private MutableLiveData<FixRecordWithDetail> recordDetail = new MutableLiveData<>();
    private MutableLiveData<EquipmentResponse> equipments = new MutableLiveData<>();
    /**
     * Bounds text for the range error message. It is written inside checkFixRecord's zip function
     * and read in the following flatMap. It may carry a "小於" prefix, which steers the flatMap
     * toward a different message form.
     */
    String lastRecordKm = "";
    String nextRecordKm = "";
    /**
     * Set in checkFixRecord to the larger of the vehicle's max mileage and its record mileage, and
     * reset to 0 when the check ends.
     */
    float currentKm = 0;
    /**
     * Set to true when only earlier neighbours exist and to false when only later ones exist. The
     * other two branches leave it at its previous value.
     */
    boolean isLastRecord = false;

    FixRecordDetailViewModel(FixRepository repo, VehicleRepository vehicleRepo, CommonStoreRepository commonStoreRepo) {
        fixRepository = repo;
        vehicleRepository = vehicleRepo;
        commonStoreRepository = commonStoreRepo;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    public MutableLiveData<FixRecordWithDetail> getRecordDetail() {
        return recordDetail;
    }

    public MutableLiveData<EquipmentResponse> getEquipments() {
        return equipments;
    }


    // Validates the record's date and mileage against its neighbours, then adds or edits it (1 = ok, 2 = out of range)
    public void checkFixRecord(Context ctx, FixRecord fixRecord, List<FixDetail> details, String tag) {
        // The record's date becomes epoch millis for range tests. Its mileage stays a string and
        // is parsed with Float.parseFloat at each comparison, so a non-numeric mileage throws
        // inside zip and lands in the error callback.
        long vid = fixRecord.getVid();
        long addFixRecordDate = CalendarUtil.getInstance().stringToCalendar2(fixRecord.getDate()).getTimeInMillis();
        String addFixRecordKm = fixRecord.getMileage();
        // A record being edited or deleted is not its own neighbour.
        Single<List<FixRecord>> lastRecord = Single.fromCallable(() -> {
            // Element 0 of this list is treated below as the nearest earlier record, and the same
            // holds for element 0 of the next-record list.
            List<FixRecord> list = fixRepository.getRecordLastKm(fixRecord.getDate(), vid);
            list.removeIf(r -> r.getId() == fixRecord.getId());
            return list;
        });

        Single<List<FixRecord>> nextRecord = Single.fromCallable(() -> {
            List<FixRecord> list = fixRepository.getRecordNextKm(fixRecord.getDate(), vid);
            list.removeIf(r -> r.getId() == fixRecord.getId());
            return list;
        });
        // subscribeOn after zip moves the subscription of both callables, and the zip function,
        // onto the io thread, so the database reads here never run on the main thread.
        disposable
                .add(Single.zip(lastRecord, nextRecord, (lastRecordList, nextRecordList) -> {
                    // currentKm uses both stored strings. For example, maxKmS "5200" and recordKm
                    // "5000" give 5200. A missing vehicle or an unparsable value raises an
                    // exception that the error callback handles.
                    Vehicle vehicleDao = vehicleRepository.getVehicleById(fixRecord.getVid());
                    currentKm = Math.max(Float.parseFloat(vehicleDao.getMaxKmS()), Float.parseFloat(vehicleDao.getRecordKm()));
                    // With no neighbours on either side, any date and mileage is accepted.
                    if (lastRecordList.size() == 0 && nextRecordList.size() == 0) {
                        //DB沒記錄
                        Log.e("沒紀錄", "沒紀錄");
                        return  1;
                    } else if (lastRecordList.size() != 0 && nextRecordList.size() != 0) {
                        Log.e("有上一筆紀錄", "有下一筆紀錄");
                        //前後各有一筆

                        long lastRecordDate = CalendarUtil.getInstance().stringToCalendar2(lastRecordList.get(0).getDate()).getTimeInMillis();
                        long nextRecordDate = CalendarUtil.getInstance().stringToCalendar2(nextRecordList.get(0).getDate()).getTimeInMillis();
                        // Both bounds are stored before the test, so a rejection further down
                        // reports them unless the same-day branch replaces them.
                        String lastKm = lastRecordList.get(0).getMileage();
                        String nextKm = nextRecordList.get(0).getMileage();
                        lastRecordKm =  lastRecordList.get(0).getMileage();
                        nextRecordKm =  nextRecordList.get(0).getMileage();

                        // Both ranges are closed. With neighbours at 1000 km and 1500 km, 1200 km
                        // is accepted, while 1600 km or a date outside the two dates returns 2
                        // with the bounds "1000" and "1500".
                        if (addFixRecordDate >= lastRecordDate && addFixRecordDate <= nextRecordDate
                                && Float.parseFloat(addFixRecordKm)>= Float.parseFloat(lastKm) && Float.parseFloat(addFixRecordKm)<= Float.parseFloat(nextKm)) {
                            Log.e("up", "1");
                            return 1;
                        }
                        Log.e("lastDate / nextDate" , lastRecordDate + " / " + nextRecordDate);
                        // When both neighbours share a date and the earlier one has the higher
                        // mileage, the bounds are swapped: the low bound comes from the last
                        // element of the next list and the high bound from the first element of
                        // the last list. For example, a last of 1500 with a next list ending in
                        // 900 gives bounds 900..1500, and the test is then repeated.
                        if (lastRecordDate == nextRecordDate) {
                            if (Float.parseFloat(lastKm)>Float.parseFloat(nextKm)) {
                                lastKm = nextRecordList.get(nextRecordList.size()-1).getMileage();
                                nextKm = lastRecordList.get(0).getMileage();
                            }
                            if (addFixRecordDate >= lastRecordDate && addFixRecordDate <= nextRecordDate
                                    && Float.parseFloat(addFixRecordKm)>= Float.parseFloat(lastKm) && Float.parseFloat(addFixRecordKm)<= Float.parseFloat(nextKm)) {
                                Log.e("down", "1");
                                return 1;
                            }
                            // A rejection in the same-day case reports the possibly swapped
                            // bounds.
                            lastRecordKm =  lastKm;
                            nextRecordKm =  nextKm;
                            return 2;
                        }
                            // When the dates differ, an out-of-range date or mileage is rejected
                            // with the unswapped bounds.
                            return 2;
                    } else if (lastRecordList.size() != 0 ) {
                        Log.e("有上一筆紀錄", "沒有下一筆紀錄");
                        //只有前面比較大的紀錄
                        isLastRecord = true;
                        // Only earlier records exist. A record is accepted when both its date and
                        // its mileage are at or above the earlier record's. For example, with last
                        // at 3000 km, 2800 km is rejected.
                        long lastRecordDate = CalendarUtil.getInstance().stringToCalendar2(lastRecordList.get(0).getDate()).getTimeInMillis();
                        String lastKm = lastRecordList.get(0).getMileage();

                        if (addFixRecordDate >= lastRecordDate) {
                            if (Float.parseFloat(addFixRecordKm)>= Float.parseFloat(lastKm)) {
                                return 1;
                            } else {
                                // Both bounds are set to the same value so that the flatMap builds
                                // its single-bound "greater than" message instead of a range.
                                lastRecordKm =  lastRecordList.get(0).getMileage();
                                nextRecordKm =  lastRecordList.get(0).getMileage();
                                return 2;
                            }

                        }

                        // A date before the earlier record is rejected regardless of mileage.
                        lastRecordKm =  lastRecordList.get(0).getMileage();
                        nextRecordKm =  lastRecordList.get(0).getMileage();
                        return 2;
                    } else {
                        //只有後面比較小的紀錄
                        Log.e("沒有上一筆紀錄", "有下一筆紀錄");
                        isLastRecord = false;
                        // Only later records exist. A record is accepted when both its date and
                        // its mileage are at or below the later record's.
                        long nextRecordDate = CalendarUtil.getInstance().stringToCalendar2(nextRecordList.get(0).getDate()).getTimeInMillis();
                        String nextKm = nextRecordList.get(0).getMileage();

                        if (addFixRecordDate <= nextRecordDate) {
                            if (Float.parseFloat(addFixRecordKm)<= Float.parseFloat(nextKm)) {
                                return 1;
                            } else {
                                // The "小於" prefix on both equal bounds makes the flatMap use its
                                // shorter prefix, so the message states an upper limit rather than
                                // a lower one.
                                lastRecordKm =  "小於" + nextRecordList.get(0).getMileage();
                                nextRecordKm =  "小於" + nextRecordList.get(0).getMileage();
                                return 2;
                            }
                        }

                        lastRecordKm =  "小於" + nextRecordList.get(0).getMileage();
                        nextRecordKm =  "小於" + nextRecordList.get(0).getMileage();
                        return 2;
                    }

                })
                        .subscribeOn(Schedulers.io())
                        .flatMap((errorMessage) -> {
                            // Code 2 shows an error through NetworkError.error before the code is
                            // passed on. Different bounds give a "last~next" range message. Equal
                            // bounds give a single-bound message whose wording depends on whether
                            // the bound carries the "小於" prefix.
                            if (errorMessage == 2) {
                                if (!lastRecordKm.equals(nextRecordKm)) {
                                    String message = "輸入里程區間不正確\n" + "請輸入" + lastRecordKm + "~" + nextRecordKm+ "的里程";
                                    NetworkError.error(ctx, new ServerException(message));
                                } else {
                                    String fixHintKmString = "";
                                    if (!lastRecordKm.contains("小於")) {
                                        fixHintKmString = "請輸入大於";
                                    } else {
                                        fixHintKmString = "請輸入";
                                    }
                                    String message = "輸入里程區間不正確\n" + fixHintKmString + lastRecordKm + "的里程";
                                    NetworkError.error(ctx, new ServerException(message));
                                }
                            }


                            // The code is forwarded unchanged, so the subscriber can decide
                            // whether to save.
                            return Single.just(errorMessage);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((errorMessage) -> {
                            // Only code 1 saves, and the save starts from the main thread;
                            // insertRecord and editFixRecord then run their own io chains.
                            if (errorMessage == 1) {
                                if (tag.equals(TAG_FIX_RECORD_ADD)) {
                                    insertRecord(ctx, fixRecord, details);
                                } else if (tag.equals(TAG_FIX_RECORD_EDIT)){
                                    editFixRecord(ctx, fixRecord, details);
                                }
                            }

                            // Resetting here, and in the error callback, keeps bounds from one run
                            // out of the next run's message.
                            lastRecordKm = "";
                            nextRecordKm = "";
                            currentKm = 0;
                        }, (e) -> {
                            // Parsing failures and a missing vehicle end up here. They are logged
                            // to Crashlytics and the shared fields are reset, but no message is
                            // shown and nothing is saved.
                            Crashlytics.logException(e);
                            e.printStackTrace();
                            lastRecordKm = "";
                            nextRecordKm = "";
                            currentKm = 0;
                        })
                );
    }


    /**
     * Sends the record through modifyFixRecord as an encrypted JSON text body. On status "S" the
     * response data is parsed as the new id, and the photo upload, local record, details and
     * vehicle mileages are written in that order on the io thread.
     */
    private void insertRecord(Context ctx, FixRecord fixRecord, List<FixDetail> details) {
        FixRecordRequest request = createRequest(fixRecord, details);
        String cipherText = CryptoUtil.encrypt(GsonUtil.toString(request));

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), cipherText);
        disposable
                .add(fixRepository
                        .modifyFixRecord(body)
                        .subscribeOn(Schedulers.io())
                        .flatMap(resp -> {
                            // A status other than "S" skips all local writes. The response still
                            // reaches the subscriber, where isSuccess(ctx) decides the outcome.
                            if (resp.getStatus().equals("S")) {
                                // insert fix record to database
                                long fid = Long.parseLong(resp.getData());
                                // The upload runs synchronously before the insert so that the url
                                // fileUpload writes into fixRecord is stored with it. The upload
                                // happens even when no pending id-0 photo exists, in which case a
                                // successful call sets the url to "".
                                fileUpload(PhotoUtil.isFixRecordImgExist(0L), fixRecord, fid);

                                // The local row takes the server's id, so later deletes and edits
                                // send an id that the server knows.
                                fixRecord.setId(fid);
                                fixRepository.insertRecord(fixRecord);
                                // insert item detail
                                long vid = fixRecord.getVid();
                                vehicleRepository.getNotifyDataByVid(vid);
                                Vehicle vehicleDao = vehicleRepository.getVehicleById(vid);
                                // This list is read after the new record is inserted, so it can
                                // include that record. Its element 0 feeds lastRecordKmFloat
                                // below.
                                List<FixRecord> lastRecordList = fixRepository.getRecordByVid(vid);
                                // Each detail is stored under the new id. Item names are matched
                                // by substring, and each match overwrites that item's fix mileage
                                // with the record's mileage, both rounded to an int and as the raw
                                // string, and sets its flag. For example, "12345.6" stores 12346
                                // and "12345.6".
                                for (FixDetail detail : details) {
                                    Log.e("fixRecord", "item" + detail.getItem());
                                    detail.setFid(fid);
                                    fixRepository.insertDetail(detail);
                                    if (detail.getItem().contains("機油")) {
                                        vehicleDao.setOilChangeFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                        vehicleDao.setOilChangeFixKmS(fixRecord.getMileage());
                                        vehicleDao.setIsSetOilChangeFix(true);
                                    }
                                    if (detail.getItem().contains("噴射系統")) {
                                        vehicleDao.setInjectionCleanFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                        vehicleDao.setInjectionCleanFixKmS(fixRecord.getMileage());
                                        vehicleDao.setIsSetInjectionCleanFix(true);
                                    }

                                    if (detail.getItem().contains("傳動系統")) {
                                        vehicleDao.setTransmissionFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                        vehicleDao.setTransmissionFixKmS(fixRecord.getMileage());
                                        vehicleDao.setIsSetTransmissionFix(true);
                                    }

                                    // Only one tire subtype is applied per detail. The same 0/1/2
                                    // numbering is read by the switch in
                                    // updateNotificationWithVid.
                                    if (detail.getItem().contains("輪胎")) {
                                        if (detail.getItem().contains("一般")) {
                                            vehicleDao.setBackTireNormalFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                            vehicleDao.setBackTireNormalFixKmS(fixRecord.getMileage());

                                            sp.setBackTireFixTypeIndex(0);
                                        } else if (detail.getItem().contains("半熱")) {
                                            vehicleDao.setBackTireSemiSlickFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                            vehicleDao.setBackTireSemiSlickFixKmS(fixRecord.getMileage());
                                            sp.setBackTireFixTypeIndex(1);
                                        } else if (detail.getItem().contains("全熱")) {
                                            Log.e("fixRecord", "setBackTireSlickFixKm" + String.valueOf(Math.round(Float.parseFloat(fixRecord.getMileage()))));
                                            vehicleDao.setBackTireSlickFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                            vehicleDao.setBackTireSlickFixKmS(fixRecord.getMileage());
                                            sp.setBackTireFixTypeIndex(2);
                                        }

                                        // The tire flag is set for any tire item, even when none
                                        // of the three subtypes matches.
                                        vehicleDao.setIsSetBackTireFix(true);

                                    }
                                    // The vehicle is written once per detail inside the loop, so
                                    // an empty details list leaves the vehicle row untouched here.
                                    vehicleRepository.updateVehicleDB(vehicleDao);

                                }

                                // This runs after the local inserts. Any exception it throws ends
                                // the chain in the error callback, and those inserts stay in
                                // place.
                                updateNotificationWithVid(fixRecord.getVid());
                                //調整里程Maxkm


                                float lastRecordKmFloat = 0;

                                // Defaults to 0 when the vehicle has no records.
                                if (lastRecordList.size() > 0) {
                                    lastRecordKmFloat = Float.parseFloat(lastRecordList.get(0).getMileage());
                                }

                                // The vehicle's max mileage is raised only when the new mileage
                                // reaches both stored values. With max 5000 and record 4800, 5200
                                // km sets "5200" and 4900 km leaves it unchanged.
                                if ((Float.parseFloat(fixRecord.getMileage())>= Float.parseFloat(vehicleDao.getMaxKmS())) && (Float.parseFloat(fixRecord.getMileage()) >= Float.parseFloat(vehicleDao.getRecordKm()))) {
                                    vehicleRepository.setMaxKmById(vid, fixRecord.getMileage());


                                }

                                float CompareBikeKm = lastRecordKmFloat;
                                if (Float.parseFloat(vehicleDao.getRecordKm())>= lastRecordKmFloat) {
                                    CompareBikeKm = Float.parseFloat(vehicleDao.getRecordKm());
                                }
                                Log.e("fixRecord", fixRecord.getMileage() + " / " + CompareBikeKm);
                            }
                            return Single.just(resp);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> setShowLoading(true, "新增資料中，請稍等..."))
                        .doFinally(() -> setShowLoading(false, ""))
                        .subscribe((resp) -> {
                            // apiStatus is posted only after isSuccess(ctx) returns true. Network
                            // and parsing errors go to NetworkError.error.
                            if(resp.isSuccess(ctx)) {
                                apiStatus.postValue(true);
                            }
                        }, (e) -> NetworkError.error(ctx, e)));
    }

    /**
     * Loads one record with its details on the io thread. If no local photo file exists for this
     * id and the record has a url, the photo is downloaded first; the record is posted to
     * recordDetail either way.
     */
    public void getRecordDetail(long fid) {
        disposable
                .add(Single.fromCallable(() -> {
                    return fixRepository.getRecordWithDetail(fid);
                })
                .subscribeOn(Schedulers.io())
                .flatMap(resp ->{
                    String url = resp.record.getUrl();
                    // The download is attempted only when no file exists yet for this id and the
                    // url is non-empty, so a photo that is already cached is never fetched again.
                    if (!PhotoUtil.isFixRecordImgExist(fid) && url != null && !url.isEmpty()) {
                        try {
                        if (ba.checkNetworkStatus()) {
                            // execute() is synchronous, which is acceptable here because the
                            // flatMap runs on the io thread.
                            Response<ResponseBody> imgResponse = fixRepository.downloadFixImage(url).execute();
                            if (imgResponse.isSuccessful()) {
                                InputStream inputStream = null;
                                OutputStream outputStream = null;
                                File file = PhotoUtil.createFixRecordFile(fid);
                                try {
                                    // The body is copied in 4096-byte chunks until read returns
                                    // -1, then flushed.
                                    byte[] fileReader = new byte[4096];
                                    inputStream = imgResponse.body().byteStream();
                                    outputStream = new FileOutputStream(file);
                                    while (true) {
                                        int read = inputStream.read(fileReader);
                                        if (read == -1) {
                                            break;
                                        }
                                        outputStream.write(fileReader, 0, read);
                                    }

                                    outputStream.flush();
                                } catch (IOException e) {
                                    // The partial file is deleted so that the existence check
                                    // fails next time and the download is retried instead of
                                    // leaving a broken image.
                                    file.delete();
                                    throw e;
                                } finally {
                                    // Either stream may still be null if opening failed, hence the
                                    // null checks before closing.
                                    if (null != inputStream) {
                                        inputStream.close();
                                    }

                                    if (null != outputStream) {
                                        outputStream.close();
                                    }
                                }
                            }
                        }
                        } catch (IOException e) {
                            // Download and file errors are only logged, and the record is still
                            // emitted without its photo.
                            Crashlytics.logException(e);
                        }
                    }
                    return Single.just(resp);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> setShowLoading(true,"Loading..."))
                .doFinally(() -> setShowLoading(false,""))
                .subscribe((resp) -> {
                    // If getRecordWithDetail returns null, fromCallable fails with an error.
                    // Crashlytics logs it and recordDetail is not updated.
                    recordDetail.postValue(resp);
                }, Crashlytics::logException)
        );

    }

    /**
     * Deletes on the server. On status "S" it deletes the local row, fetches the vehicle's
     * remaining records from the server and replays them to rebuild every per-item fix mileage,
     * then recomputes reminders.
     */
    public void deleteRecord(Context ctx, FixRecord fixRecord) {
        // A delete carries no details, so an empty list gives an empty details array in the
        // request.
        FixRecordRequest request = createRequest(fixRecord, new ArrayList<>());
        String cipherText = CryptoUtil.encrypt(GsonUtil.toString(request));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), cipherText);
        disposable
                .add(fixRepository
                        .deleteFixRecord(body)
                        .subscribeOn(Schedulers.io())
                        .flatMap(resp->{
                            if (resp.getStatus().equals("S")) {
                                // delete fix record from database
                                long fid = fixRecord.getId();
                                // The local row is removed before the server fetch. A failure
                                // later in the chain leaves it removed.
                                fixRepository.deleteRecord(fid);

                                Log.e("LOG", "isLastRecord" + isLastRecord);

                                // Only the token and vehicle id are sent to fetch the full record
                                // list.
                                FixRecordRequest getFixReq = new FixRecordRequest();
                                getFixReq.setToken(sp.getToken());
                                getFixReq.setVid(fixRecord.getVid());
                                String fixRecordCipherText = CryptoUtil.encrypt(GsonUtil.toString(getFixReq));
                                RequestBody fixRecordBody = RequestBody.create(MediaType.parse("text/plain"), fixRecordCipherText);
                                Response<BaseResponse> getFixRecordResp =
                                        fixRepository.getFixRecords(fixRecordBody).execute();

                                // A non-2xx response throws ServerException with the error body
                                // text, which is handled by NetworkError.error in the subscriber.
                                if(getFixRecordResp.isSuccessful() == false)
                                    throw new ServerException(getFixRecordResp.errorBody().string());

                                BaseResponse respBody = getFixRecordResp.body();
                                // A null body or a non-"S" status skips the rebuild, but reminders
                                // are still recomputed below.
                                if (respBody != null && respBody.getStatus().equals("S")) {

                                    Vehicle vehicleDao = vehicleRepository.getVehicleById(fixRecord.getVid());
                                    // The response data is decrypted and then parsed into one
                                    // FixRecordResponse per remaining record.
                                    List<FixRecordResponse> list = GsonUtil.toNoHeaderList(CryptoUtil.decrypt(respBody.getData()), FixRecordResponse.class);

                                    // All item mileages and the item flags are cleared before the
                                    // replay.
                                    vehicleDao.setOilChangeFixKm(0);
                                    vehicleDao.setOilChangeFixKmS("0");
                                    vehicleDao.setIsSetOilChangeFix(false);
                                    vehicleDao.setInjectionCleanFixKm(0);
                                    vehicleDao.setInjectionCleanFixKmS("0");
                                    vehicleDao.setIsSetInjectionCleanFix(false);
                                    vehicleDao.setTransmissionFixKm(0);
                                    vehicleDao.setTransmissionFixKmS("0");
                                    vehicleDao.setIsSetTransmissionFix(false);
                                    vehicleDao.setBackTireNormalFixKm(0);
                                    vehicleDao.setBackTireNormalFixKmS("0");
                                    vehicleDao.setBackTireSemiSlickFixKm(0);
                                    vehicleDao.setBackTireSemiSlickFixKmS("0");
                                    vehicleDao.setBackTireSlickFixKm(0);
                                    vehicleDao.setBackTireSlickFixKmS("0");
                                    vehicleDao.setIsSetBackTireFix(false);

                                    // Records are applied in list order, so for each item the last
                                    // matching record wins. For example, oil items at 1000 km and
                                    // then 3000 km leave the oil fix mileage at 3000. Items that
                                    // no remaining record mentions keep the cleared value of 0.
                                    for (FixRecordResponse fixRecordResp : list) {
                                        // Records without an item list contribute nothing.
                                        if (fixRecordResp.getItems() != null) {
                                            for (FixRecordResponse.ItemsBean fixItemResp : fixRecordResp.getItems()) {
                                                if (fixItemResp.getItem().contains("機油")) {
                                                    vehicleDao.setOilChangeFixKm(Math.round(Float.parseFloat(fixRecordResp.getMileage())));
                                                    vehicleDao.setOilChangeFixKmS(fixRecordResp.getMileage());
                                                    vehicleDao.setIsSetOilChangeFix(true);
                                                }
                                                if (fixItemResp.getItem().contains("噴射系統")) {
                                                    vehicleDao.setInjectionCleanFixKm(Math.round(Float.parseFloat(fixRecordResp.getMileage())));
                                                    vehicleDao.setInjectionCleanFixKmS(fixRecordResp.getMileage());
                                                    vehicleDao.setIsSetInjectionCleanFix(true);
                                                }

                                                if (fixItemResp.getItem().contains("傳動系統")) {
                                                    vehicleDao.setTransmissionFixKm(Math.round(Float.parseFloat(fixRecordResp.getMileage())));
                                                    vehicleDao.setTransmissionFixKmS(fixRecordResp.getMileage());
                                                    vehicleDao.setIsSetTransmissionFix(true);
                                                }

                                                if (fixItemResp.getItem().contains("輪胎")) {
                                                    if (fixItemResp.getItem().contains("一般")) {
                                                        vehicleDao.setBackTireNormalFixKm(Math.round(Float.parseFloat(fixRecordResp.getMileage())));
                                                        vehicleDao.setBackTireNormalFixKmS(fixRecordResp.getMileage());
                                                        sp.setBackTireFixTypeIndex(0);
                                                    }
                                                    else if (fixItemResp.getItem().contains("半熱")) {
                                                        vehicleDao.setBackTireSemiSlickFixKm(Math.round(Float.parseFloat(fixRecordResp.getMileage())));
                                                        vehicleDao.setBackTireSemiSlickFixKmS(fixRecordResp.getMileage());
                                                        sp.setBackTireFixTypeIndex(1);
                                                    }

                                                    else if (fixItemResp.getItem().contains("全熱")) {
                                                        vehicleDao.setBackTireSlickFixKm(Math.round(Float.parseFloat(fixRecordResp.getMileage())));
                                                        vehicleDao.setBackTireSlickFixKmS(fixRecordResp.getMileage());
                                                        sp.setBackTireFixTypeIndex(2);
                                                    }

                                                    vehicleDao.setIsSetBackTireFix(true);

                                                }


                                            }
                                        }

                                    }
                                    // The rebuilt vehicle is written once, after all records are
                                    // replayed.
                                    vehicleRepository.updateVehicleDB(vehicleDao);
                                }
                                // Reminder targets are recomputed from the local tables, which no
                                // longer contain the deleted record.
                                updateNotificationWithVid(fixRecord.getVid());
                            }

                            return Single.just(resp);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> setShowLoading(true,"Loading..."))
                        .doFinally(() -> setShowLoading(false,""))
                        .subscribe((resp) -> {
                            if(resp.isSuccess(ctx)) {
                                apiStatus.postValue(true);
                            }
                        }, (e) -> NetworkError.error(ctx, e)));
    }


    /**
     * No loading indicator is shown here, and the vehicle's max mileage is not touched.
     */
    public void editFixRecord(Context ctx, FixRecord fixRecord, List<FixDetail> details) {
        // Sends through the same modifyFixRecord call as an insert. The returned id may differ
        // from the old one, so the old local row is deleted and the record is reinserted under the
        // returned id.
        FixRecordRequest request = createRequest(fixRecord, details);
        String cipherText = CryptoUtil.encrypt(GsonUtil.toString(request));

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), cipherText);
        disposable
                .add(fixRepository
                        .modifyFixRecord(body)
                        .subscribeOn(Schedulers.io())
                        .flatMap(resp -> {
                            // As in insertRecord, a status other than "S" skips all local writes.
                            if (resp.getStatus().equals("S")) {
                                // delete fix record from database
                                fixRepository.deleteRecord(fixRecord.getId());
                                // insert fix record into database
                                long fid = Long.parseLong(resp.getData());
                                // A photo is uploaded when no local photo file exists for the old
                                // id or a new photo is pending. Otherwise the url already in
                                // fixRecord is kept.
                                if (!PhotoUtil.isFixRecordImgExist(fixRecord.getId()) || PhotoUtil.isFixRecordImgExist(0L)) {
                                    fileUpload(PhotoUtil.isFixRecordImgExist(0L), fixRecord, fid);
                                }

                                // The record and its details are inserted under the returned id,
                                // and the url set by a photo upload above travels with it.
                                fixRecord.setId(fid);
                                fixRepository.insertRecord(fixRecord);
                                // insert item detail
                                long vid = fixRecord.getVid();

                                Vehicle vehicleDao = vehicleRepository.getVehicleById(vid);

                                // Unlike deleteRecord, no item mileage is cleared first. Only
                                // items present in the edited details overwrite the vehicle's
                                // values, and other items keep whatever they held.
                                for (FixDetail detail : details) {
                                    Log.e("fixRecord", "item" + detail.getItem());
                                    detail.setFid(fid);
                                    fixRepository.insertDetail(detail);
                                    if (detail.getItem().contains("機油")) {
                                        vehicleDao.setOilChangeFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                        vehicleDao.setOilChangeFixKmS(fixRecord.getMileage());
                                        vehicleDao.setIsSetOilChangeFix(true);
                                    }

                                    if (detail.getItem().contains("噴射系統")) {
                                        vehicleDao.setInjectionCleanFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                        vehicleDao.setInjectionCleanFixKmS(fixRecord.getMileage());
                                        vehicleDao.setIsSetInjectionCleanFix(true);
                                    }

                                    if (detail.getItem().contains("傳動系統")) {
                                        vehicleDao.setTransmissionFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                        vehicleDao.setTransmissionFixKmS(fixRecord.getMileage());
                                        vehicleDao.setIsSetTransmissionFix(true);
                                    }

                                    if (detail.getItem().contains("輪胎")) {
                                        if (detail.getItem().contains("一般")) {
                                            vehicleDao.setBackTireNormalFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                            vehicleDao.setBackTireNormalFixKmS(fixRecord.getMileage());
                                            sp.setBackTireFixTypeIndex(0);

                                        } else if (detail.getItem().contains("半熱")) {
                                            vehicleDao.setBackTireSemiSlickFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                            vehicleDao.setBackTireSemiSlickFixKmS(fixRecord.getMileage());
                                            sp.setBackTireFixTypeIndex(1);
                                        } else if (detail.getItem().contains("全熱")) {
                                            Log.e("fixRecord", "setBackTireSlickFixKm" + String.valueOf(Math.round(Float.parseFloat(fixRecord.getMileage()))));
                                            vehicleDao.setBackTireSlickFixKm(Math.round(Float.parseFloat(fixRecord.getMileage())));
                                            vehicleDao.setBackTireSlickFixKmS(fixRecord.getMileage());
                                            sp.setBackTireFixTypeIndex(2);
                                        }

                                        vehicleDao.setIsSetBackTireFix(true);

                                    }
                                    // The vehicle is written once per detail, as in insertRecord.
                                    vehicleRepository.updateVehicleDB(vehicleDao);
                                }

                                // Exceptions from the reminder update reach the error callback
                                // after the local rows have been replaced.
                                updateNotificationWithVid(fixRecord.getVid());

                            }
                            return Single.just(resp);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((resp) -> {
                            // Success is signalled the same way as for insert and delete.
                            if(resp.isSuccess(ctx)) {
                                apiStatus.postValue(true);
                            }
                        }, (e) -> NetworkError.error(ctx, e)));

    }



    /**
     * Recomputes reminder targets from local records. Item records are found with LIKE patterns
     * and the mileage of element 0 is used. Each target is that mileage plus a fixed interval:
     * 1000 for oil, 10000 for injection and 20000 for transmission. Each found item's notify count
     * is reset to 0, and the result is sent through updateNotification. It blocks, so callers run
     * it on the io thread.
     */
    private void updateNotificationWithVid(long vid) throws Exception {
        Vehicle vehicleDao = null;

        vehicleRepository.getLastOilRecord(vid, 1);
        // The % wildcards match the item word anywhere in the detail's item text.
        List<FixRecordWithDetailByItem> oil = vehicleRepository.getRecordWithDetailByItem(vid, "%機油%");
        List<FixRecordWithDetailByItem> inject = vehicleRepository.getRecordWithDetailByItem(vid, "%噴射%");
        List<FixRecordWithDetailByItem> train = vehicleRepository.getRecordWithDetailByItem(vid, "%傳動%");
        List<FixRecordWithDetailByItem> backTire = vehicleRepository.getRecordWithDetailByItem(vid, "%後輪%");
        // notifyData is dereferenced in the log call below, so a vehicle without notify data
        // throws here.
        NotifyData notifyData = vehicleRepository.getNotifyDataByVid(vid);
        Log.e("updateWithVid",
                " notifyData.getBaseMileage() " + notifyData.getBaseMileage() +
                        " notifyData.getJetMileage() " + notifyData.getJetMileage() +
                        " notifyData.getTrainMileage() " + notifyData.getTrainMileage()
                        );

        if (oil.size() != 0) {
            // For example, an oil record at 4500 km gives a base target of 5500 and restarts its
            // notify count.
            int mileage = oil.get(0).getMileage() + 1000;
            notifyData.setBaseMileage(mileage);
            notifyData.setBaseNotifyCount(0);
        }

        if (inject.size() != 0) {
            int mileage = inject.get(0).getMileage() + 10000;
            notifyData.setJetMileage(mileage);
            notifyData.setJetNotifyCount(0);

        }

        if (train.size() != 0) {
            int mileage = train.get(0).getMileage() + 20000;
            notifyData.setTrainMileage(mileage);
            notifyData.setTrainNotifyCount(0);
        }

        // The tire target is the vehicle's stored fix mileage for the chosen subtype plus the
        // option distance for that subtype. For example, a normal fix at 8000 km with an option of
        // 5000 gives a target of 13000 and an option of 5000.
        if (backTire.size() != 0) {

            backTire.get(0).getMileage();
            vehicleDao =  vehicleRepository.getVehicleById(vid);
            // 0 = normal, 1 = semi-slick, 2 = slick
            switch (sp.getBackTireFixTypeIndex()) {
                case 0:
                    notifyData.setTireOptionKm(sp.getBackTireNormalIndex());
                    notifyData.setTireMileage(vehicleDao.getBackTireNormalFixKm() + sp.getBackTireNormalIndex());
                    notifyData.setTireNotifyCount(0);
                    break;

                case 1:
                    notifyData.setTireOptionKm(sp.getBackTireSemiSlickIndex());
                    notifyData.setTireMileage(vehicleDao.getBackTireSemiSlickFixKm() + sp.getBackTireSemiSlickIndex());
                    notifyData.setTireNotifyCount(0);
                    break;

                case 2:
                    notifyData.setTireOptionKm(sp.getBackTireSlickIndex());
                    notifyData.setTireMileage(vehicleDao.getBackTireSlickFixKm() + sp.getBackTireSlickIndex());
                    notifyData.setTireNotifyCount(0);
                    break;
                // An unknown index leaves the tire target and option as they were, although the
                // count is still reset below.
                default:
                    break;

            }

            notifyData.setTireNotifyCount(0);

        } else {
            // With no tire record, the tire target is 0, which checkOverMileage treats as unset
            // and never alerts on.
            notifyData.setTireOptionKm(0);
            notifyData.setTireMileage(0);
            notifyData.setTireNotifyCount(0);
        }
        Log.e("LOG", "notifyData.getTireMileage()" + notifyData.getTireMileage());
        // The local notify data changes only if the server accepts the update.
        updateNotification(notifyData);
    }

    /**
     * For each item, remaining = target − currentKm. A remaining of 0 or less with count below 2
     * adds an overdue message and sets the count to 2. Otherwise, a remaining of 200 or less with
     * count below 1 adds a reminder and sets the count to 1. For example, a target of 5500 at 5350
     * km gives a reminder, and at 5600 km it gives the overdue message once. The counts are only
     * changed on the passed object here.
     */
    private void checkOverMileage(NotifyData notifyData, long vid, int currentKm) throws Exception {
        String bikeName = vehicleRepository.getVehicleById(vid).getNikeName();
        List<Inbox> messageList = new ArrayList<>();
        // Oil, injection and transmission alerts are gated by one switch. Message type 1 marks
        // oil, and 2 marks injection and transmission.
        if(sp.isOpenMaintenanceSwitch()) {
            int baseMileage = notifyData.getBaseMileage();
            int baseCount = notifyData.getBaseNotifyCount();
            int baseKm = baseMileage - currentKm;
            if(baseKm <= 0 && baseCount < 2) {
                String title = "該換機油囉！";
                String content = "您的愛車 " + bikeName + " 行駛已經超過1000公里，請記得進行機油保養。";
                messageList.add(createMessage(title, content, 1));
                notifyData.setBaseNotifyCount(2);
            }

            else if(baseKm <= 200 && baseCount < 1) {
                String title = "提醒！";
                String content = "您的愛車 " + bikeName + " 剩餘不到200公里要進行基本保養。";
                messageList.add(createMessage(title, content, 1));
                notifyData.setBaseNotifyCount(1);
            }

            int jetMileage = notifyData.getJetMileage();
            int jetCount = notifyData.getJetNotifyCount();
            int jetKm = jetMileage - currentKm;
            if(jetKm <= 0 && jetCount < 2) {
                String title = "該清潔噴射系統囉！";
                String content = "您的愛車 " + bikeName + " 行駛已經超過10000公里，請記得進行噴射系統保養。";
                messageList.add(createMessage(title, content, 2));
                notifyData.setJetNotifyCount(2);
            }

            else if(jetKm <= 200 && jetCount < 1) {
                String title = "提醒！";
                String content = "您的愛車 " + bikeName + " 剩餘不到200公里，請記得要進行噴射系統保養。";
                messageList.add(createMessage(title, content, 2));
                notifyData.setJetNotifyCount(1);
            }

            int trainMileage = notifyData.getTrainMileage();
            int trainCount = notifyData.getTrainNotifyCount();
            int trainKm = trainMileage - currentKm;
            if(trainKm <= 0 && trainCount < 2) {
                String title = "該清潔傳動系統囉！";
                String content = "您的愛車 " + bikeName + " 行駛已經超過20000公里，請記得進行傳動系統保養。";
                messageList.add(createMessage(title, content, 2));
                notifyData.setTrainNotifyCount(2);
            }

            else if(trainKm <= 200 && trainCount < 1) {
                String title = "提醒！";
                String content = "您的愛車 " + bikeName + " 剩餘不到200公里，請記得要進行傳動系統保養。";
                messageList.add(createMessage(title, content, 2));
                notifyData.setTrainNotifyCount(1);
            }


            Log.e("Maintenance", baseMileage + " " + jetMileage + " " + trainMileage + " " + currentKm);
        }

        if(sp.isOpenTireSwitch()) {
            int tireMileage = notifyData.getTireMileage();
            int tireCount = notifyData.getTireNotifyCount();

            // A target of 0 means no tire record, so no tire message (type 3) is produced.
            if (tireMileage != 0) {
                int tireKm = tireMileage - currentKm;
                if(tireKm <= 0 && tireCount < 2) {
                    String title = "該替換輪胎囉！";
                    String content = "您的愛車 " + bikeName + " 已經行駛超過 " + notifyData.getTireOptionKm() + " 公里，請記得到車行替換輪胎。";
                    messageList.add(createMessage(title, content, 3));
                    notifyData.setTireNotifyCount(2);
                } else if(tireKm <= 200 && tireCount < 1) {
                    String title = "提醒！";
                    String content = "您的愛車 " + bikeName + " 剩餘不到200公里要進行後輪替換。";
                    messageList.add(createMessage(title, content, 3));
                    notifyData.setTireNotifyCount(1);
                }
            }
        }

        // When either switch is on, the array is inserted even if no message was added.
        if(sp.isOpenTireSwitch() || sp.isOpenMaintenanceSwitch()) {
            Inbox[] messages = new Inbox[messageList.size()];
            vehicleRepository.insertMessages(messageList.toArray(messages));
        }
    }

    /**
     * Builds an unread inbox entry stamped with the current time in epoch millis and flagged for
     * notification.
     */
    private Inbox createMessage(String title, String content, int type) {
        Inbox message = new Inbox();
        message.setTitle(title);
        message.setContent(content);
        message.setDate(new Date().getTime());
        message.setRead(false);
        message.setType(type);
        message.setNotify(true);
        return message;
    }

    /**
     * Maps NotifyData onto the server's field names, with base to basic, jet to major, train to
     * train and tire to tire, along with the counts and the stored times. It encrypts the JSON and
     * sends it synchronously. A non-2xx response throws ServerException, and the local row is
     * updated only when the status is "S".
     */
    private void updateNotification(NotifyData data) throws Exception {
        Log.e("updateNotification",
                " data.getBaseMileage() " + data.getBaseMileage() +
                        " data.getJetMileage() " + data.getJetMileage() +
                        " data.getTrainMileage() " + data.getTrainMileage()
        );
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
        String cipherText = CryptoUtil.encrypt(GsonUtil.toString(request));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), cipherText);

        Response<BaseResponse> response = vehicleRepository.appendNotification(body).execute();
        if(!response.isSuccessful())
            throw new ServerException(response.errorBody().string());

        BaseResponse respBody = response.body();
        if (respBody != null && respBody.getStatus().equals("S")) {
            vehicleRepository.updateNotifyData(data);
        }
    }

    /**
     * Posts a multipart form whose "data" part is the encrypted token, vehicle id and record id.
     * With isEditPhoto, the pending id-0 file is also sent as "image" named fix_0.png. On status
     * "S", a photo upload passes the files for the new id and for id 0 to FileUtils.renameFile and
     * stores the returned url. Without a photo, the url becomes "".
     */
    private void fileUpload(boolean isEditPhoto, FixRecord fixRecord, long fid) {
        FixRecordImageRequest fixRecordImgRequest = new FixRecordImageRequest(
                sp.getToken(),
                fixRecord.getVid(),
                fid);

        String fixRecordImgCipherText = CryptoUtil.encrypt(GsonUtil.toString(fixRecordImgRequest));
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("data", fixRecordImgCipherText);

        if(isEditPhoto) {
            File file = PhotoUtil.createFixRecordFile(0L);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            String fileName = "fix_0.png";
            multipartBuilder.addFormDataPart("image", fileName, fileBody);
        }

        MultipartBody multipartBody = multipartBuilder.build();
        Call<BaseResponse> callUpload = fixRepository.uploadFixImage(multipartBody);

        try {
            // The call is synchronous, so this method must only be reached from code already
            // running off the main thread, as both of its callers are.
            Response<BaseResponse> responseUpload = callUpload.execute();
            if (responseUpload.body() != null && responseUpload.body().getStatus().equals("S")) {

                if (isEditPhoto) {
                    FileUtils.renameFile(
                            PhotoUtil.createFixRecordFile(fid),
                            PhotoUtil.createFixRecordFile(0L));
                    // The regex matches a single backslash, so escaped slashes in the response are
                    // removed. For example, "img\/fix.png" becomes "img/fix.png".
                    String url = responseUpload.body().getData().replaceAll("\\\\", "");
                    fixRecord.setUrl(url);
                } else {
                    fixRecord.setUrl("");
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Copies the record's fields and the caller's token into the wire request and maps each
     * detail. The detail's qty becomes quantity, and the other fields keep their names.
     */
    private FixRecordRequest createRequest(FixRecord fixRecord, List<FixDetail> details) {
        FixRecordRequest request = new FixRecordRequest();
        request.setId(fixRecord.getId());
        request.setToken(sp.getToken());
        request.setVid(fixRecord.getVid());
        request.setDate(fixRecord.getDate());
        request.setType(fixRecord.getType());
        request.setMileage(fixRecord.getMileage());
        request.setAmount(fixRecord.getAmount());
        request.setStore(fixRecord.getStore());
        request.setAddress(fixRecord.getAddress());

        List<FixRecordRequest.RecordDetail> recordDetails = new ArrayList<>();
        for(FixDetail detail : details) {
            FixRecordRequest.RecordDetail recordDetail = new FixRecordRequest.RecordDetail();
            recordDetail.setItem(detail.getItem());
            recordDetail.setQuantity(detail.getQty());
            recordDetail.setOption(detail.getOption());
            recordDetail.setAmount(detail.getAmount());
            recordDetail.setNote(detail.getNote());
            recordDetails.add(recordDetail);
        }
        request.setDetails(recordDetails);
        return request;
    }

    /**
     * Copies the picked image into the id-0 file, which insertRecord and editFixRecord treat as a
     * pending photo, and compresses it in place. The returned Uri always points at that id-0 file,
     * even when the copy was skipped.
     */
    public Uri copyAndCompressImg(Context ctx, Uri uri) throws Exception {
        File original = FileUtils.uriToFile(ctx, uri);
        File photoCopy = PhotoUtil.createFixRecordFile(0);
        if (original != null && photoCopy != null) {
            FileUtils.copyFile(original.getAbsolutePath(), photoCopy.getAbsolutePath());
            PhotoUtil.compressBySize(photoCopy.getAbsolutePath());
        }
        return Uri.fromFile(photoCopy);
    }

    /**
     * Compresses the given file in place and returns its Uri. Nothing is copied.
     */
    public Uri compressImg(Context ctx, File original ) throws Exception {
        if (original != null  ) {
            PhotoUtil.compressBySize( original.getAbsolutePath());
        }
        return Uri.fromFile(original);
    }

    /**
     * Adds the detail amounts as strings through ArithUtil, then rounds half-up to a whole number.
     * For example, "120.5" and "30" give 150.5, which becomes "151". An empty list gives "0".
     */
    public String sumDetailAmount(List<FixDetail> details) {
        BigDecimal result = new BigDecimal(0);
        for(FixDetail item : details) {
            result = ArithUtil.add(result.toString(), item.getAmount());
        }

        return result.setScale(0, RoundingMode.HALF_UP).toString();
    }

    //for last record
    public String getLastRecordKm(long vid) {
        // Returns the mileage of element 0 of the vehicle's records, or "0" when there are none.
        // The query runs on the caller's thread.
        return fixRepository.getRecordByVid(vid).size() != 0 ? fixRepository.getRecordByVid(vid).get(0).getMileage() : "0";
    }

    public String getLastRecordDate(long vid) {
        // Returns element 0's date, or the "無資料" text when the vehicle has no records.
        return fixRepository.getRecordByVid(vid).size() != 0 ? fixRepository.getRecordByVid(vid).get(0).getDate() : "無資料";
    }

    public List<CommonStore> getCommonStoreDao() {
        // Reads the stored shops synchronously on the caller's thread.
        return commonStoreRepository.getCommonStore();
    }

    /**
     * A failure is logged.
     */
    public void getEquipments(int type){
        // The response is posted to equipments from the main thread.
        disposable.add(
                fixRepository.getEquipment(type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((resp)-> equipments.postValue(resp), Crashlytics::logException));
    }

}
