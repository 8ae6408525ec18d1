/*
 * Drives the add, edit, detail and delete flows for one wash record and exposes the results
 * through LiveData. checkWashRecord must run before a save: it loads the neighbouring records by
 * date off the main thread and tests whether the new date and km fall between them. If they do, it
 * calls insertRecord or editWashRecord; if not, it shows the allowed km range. The save paths send
 * an encrypted JSON body to the server, then upload any staged image through fileUpload, mirror
 * the change in the local table and raise the vehicle's max km. Image files live under per-record
 * names, and id 0 is the staging slot that copyAndCompressImg fills.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.request.FixRecordImageRequest;
import com.fentero.mybike.models.api.request.WashRecordRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.repo.CommonStoreRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.repo.WashRepository;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class WashRecordDetailViewModel extends BaseViewModel {
    /**
     * checkWashRecord tests only TAG_WASH_RECORD_ADD. Any other tag, this one included, sends the
     * record to editWashRecord.
     */
    static final String TAG_WASH_RECORD_DETAIL = "wash_detail";
    static final String TAG_WASH_RECORD_ADD = "wash_add";
    static final String TAG_WASH_RECORD_EDIT = "wash_edit";
    /**
     * Posted true only after the server confirms an insert, edit or delete. This class never posts
     * false.
     */
    private MutableLiveData<Boolean> apiStatus = new MutableLiveData<>();
    private MutableLiveData<WashRecord> recordDetail = new MutableLiveData<>();
    private WashRepository washRepository;
    private VehicleRepository vehicleRepository;
    private CommonStoreRepository commonStoreRepository;
    /**
     * These three fields are shared between the zipper and the flatMap step of checkWashRecord.
     * They carry the bounds used in the error text and are reset to empty or 0 when the check
     * finishes, on success or error, so overlapping checks would see each other's values.
     */
    String lastRecordKm = "";
    String nextRecordKm = "";
    float currentKm = 0;

    WashRecordDetailViewModel(WashRepository repository, VehicleRepository vehicleRepository, CommonStoreRepository storeRepository) {
        this.washRepository = repository;
        this.vehicleRepository = vehicleRepository;
        this.commonStoreRepository = storeRepository;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    public MutableLiveData<WashRecord> getRecordDetail() {
        return recordDetail;
    }

    /**
     * Returns nothing. The outcome shows up as a save call or an error dialog. A parse failure in
     * any km or date string lands in the error consumer, which only logs the failure and resets
     * state, with no message to the user.
     */
    public void checkWashRecord(Context context, WashRecord r,String tag) {
        long vid = r.getVid();
        // Parsed with the same stringToCalendar2 as the neighbour dates, so all the millisecond
        // values compared below share one format.
        long recordTime = CalendarUtil.getInstance().stringToCalendar2(r.getDate()).getTimeInMillis();
        String kmText = String.valueOf(r.getKmS());
        // A record being edited is not its own neighbour.
        Single<List<WashRecord>> lastKmS = Single.fromCallable(() -> {
            List<WashRecord> list = washRepository.getRecordLastKm(r.getDate(), vid);
            list.removeIf(w -> w.getId() == r.getId());
            return list;
        });
        Single<List<WashRecord>> nextKmS = Single.fromCallable(() -> {
            List<WashRecord> list = washRepository.getRecordNextKm(r.getDate(), vid);
            list.removeIf(w -> w.getId() == r.getId());
            return list;
        });
        // The combiner returns 1 to accept the record or 2 to reject it. It sets lastRecordKm and
        // nextRecordKm before every 2, and in some cases before a 1 as well.
        disposable.add(Single.zip(lastKmS, nextKmS, (lastData, nextData) -> {
                    Vehicle vehicle = vehicleRepository.getVehicleById(r.getVid());
                    // The vehicle's highest known km is the larger of its max km and its record
                    // km. For example, 1200 and 1000 give 1200.
                    currentKm = Math.max(Float.parseFloat(vehicle.getMaxKmS()), Float.parseFloat(vehicle.getRecordKm()));
                    if (lastData.size() == 0 && nextData.size() == 0) {
                        Log.e("沒紀錄", "沒紀錄");
                        // With no neighbours, only a past-dated record is limited. With currentKm
                        // 1200, a record dated before the reference calendar and carrying 1300 km
                        // is rejected. A record with 1100 km, or any record not dated before it,
                        // passes.
                        if(recordTime < CalendarUtil.getInstance().getWithOutTimeCalendar().getTime().getTime() && currentKm < Float.parseFloat(kmText)){
                            lastRecordKm = "小於" + String.valueOf(currentKm);
                            nextRecordKm = "小於" + String.valueOf(currentKm);
                            return 2;
                        }else {
                            return 1;
                        }
                    } else if (lastData.size() != 0 && nextData.size() != 0) {
                        Log.e("有上一筆紀錄", "有下一筆紀錄");
                        // Only the first element of each neighbour list is compared.
                        long lastDate = CalendarUtil.getInstance().stringToCalendar2(lastData.get(0).getDate()).getTimeInMillis();
                        long nextDate = CalendarUtil.getInstance().stringToCalendar2(nextData.get(0).getDate()).getTimeInMillis();
                        String lastKmText = String.valueOf(lastData.get(0).getKmS());
                        String nextKmText = String.valueOf(nextData.get(0).getKmS());
                        lastRecordKm = String.valueOf(lastData.get(0).getKmS());
                        nextRecordKm = String.valueOf(nextData.get(0).getKmS());
                        // Both date and km must lie inside the closed range. With last 100 and
                        // next 200, a record of 150 in the date window passes. A record of 250 or
                        // one outside the window falls through.
                        if (recordTime >= lastDate && recordTime <= nextDate && Float.parseFloat(kmText) >= Float.parseFloat(lastKmText) && Float.parseFloat(kmText) <= Float.parseFloat(nextKmText)) {
                            Log.e("up", "1");
                            return 1;

                        } else {
                            Log.e("lastDate / nextDate", lastDate + " / " + nextDate);

                            // Neighbours with equal timestamps can come in either km order. When
                            // last km exceeds next km, the bounds become the last element of
                            // nextData and the first of lastData, and the same test runs again
                            // against those bounds.
                            if (lastDate == nextDate) {
                                if (Float.parseFloat(lastKmText) > Float.parseFloat(nextKmText)) {
                                    lastKmText = String.valueOf(nextData.get(nextData.size() - 1).getKmS());
                                    nextKmText = String.valueOf(lastData.get(0).getKmS());
                                }
                                if (recordTime >= lastDate && recordTime <= nextDate && Float.parseFloat(kmText) >= Float.parseFloat(lastKmText) && Float.parseFloat(kmText) <= Float.parseFloat(nextKmText)) {
                                    Log.e("down", "1");
                                    return 1;
                                }
                                lastRecordKm = lastKmText;
                                nextRecordKm = nextKmText;
                            }
                            // When the neighbour dates differ, the bounds shown are the raw
                            // neighbour km values set just after the dates were parsed.
                            return 2;
                        }
                    } else if (lastData.size() != 0) {
                        Log.e("有上一筆紀錄", "沒有下一筆紀錄");
                        long lastDate = CalendarUtil.getInstance().stringToCalendar2(lastData.get(0).getDate()).getTimeInMillis();
                        String lastKmText = String.valueOf(lastData.get(0).getKmS());
                        // With only an earlier record, the date must not precede it and the km
                        // must not be below it. Both bounds are set to that km, so the message
                        // takes its single-bound form.
                        if (recordTime >= lastDate && Float.parseFloat(kmText) >= Float.parseFloat(lastKmText)) {
                            return 1;
                        } else {
                            lastRecordKm = String.valueOf(lastData.get(0).getKmS());
                            nextRecordKm = String.valueOf(lastData.get(0).getKmS());
                            return 2;
                        }
                    } else {
                        Log.e("沒有上一筆紀錄", "有下一筆紀錄");
                        long nextDate = CalendarUtil.getInstance().stringToCalendar2(nextData.get(0).getDate()).getTimeInMillis();
                        String nextKmText = String.valueOf(nextData.get(0).getKmS());
                        // With only a later record, the new record must not come after it in date
                        // or km. Both bounds get the 小於 prefix.
                        if (recordTime <= nextDate && Float.parseFloat(kmText) <= Float.parseFloat(nextKmText)) {
                            return 1;
                        } else {
                            lastRecordKm = "小於" + nextData.get(0).getKmS();
                            nextRecordKm = "小於" + nextData.get(0).getKmS();
                            return 2;
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(r2 -> {
                    if (r2 == 2) {
                        // Distinct bounds produce a range message. Equal bounds produce a
                        // single-value message, which adds the greater-than wording unless the
                        // bound already carries the 小於 prefix.
                        if (!lastRecordKm.equals(nextRecordKm)) {
                            NetworkError.error(context, new ServerException("輸入里程區間不正確\n請輸入" + lastRecordKm + "~" + nextRecordKm + "的里程"));
                        } else {
                            NetworkError.error(context, new ServerException("輸入里程區間不正確\n" + (lastRecordKm.contains("小於") ? "請輸入" : "請輸入大於") + lastRecordKm + "的里程"));
                        }
                    }
                    return Single.just(r2);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(check -> {
                    if (check == 1){
                        // Only an accepted record is saved. A rejected one leaves the user on the
                        // form after the message.
                        if (tag.equals(TAG_WASH_RECORD_ADD)) {
                            insertRecord(context, r);
                        } else {
                            editWashRecord(context, r);
                        }
                    }
                    lastRecordKm = "";
                    nextRecordKm = "";
                    currentKm = 0;
                }, time -> {
                    Crashlytics.logException(time);
                    time.printStackTrace();
                    lastRecordKm = "";
                    nextRecordKm = "";
                    currentKm = 0;
                }));
    }

    /**
     * Saves a new record. The server assigns the id, which is returned as the response data
     * string.
     */
    private void insertRecord(Context context, WashRecord r) {
        String data = CryptoUtil.encrypt(GsonUtil.toString(createRequest(r)));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), data);
        disposable.add(washRepository.modifyWashRecord(requestBody)
                .subscribeOn(Schedulers.io())
                .flatMap((result) -> {
                    if (result.getStatus().equals("S")) {
                        long id = Long.parseLong(result.getData());
                        // fileUpload runs synchronously on this io thread and may set r's URL. It
                        // must therefore finish before insertRecord, or the local row would lack
                        // the image URL.
                        fileUpload(PhotoUtil.isWashRecordImgExist(0L), r, id);
                        r.setId(id); //新增回來的id
                        washRepository.insertRecord(r);

                        //update vehicle km
                        long vid = r.getVid();
                        vehicleRepository.getNotifyDataByVid(vid);
                        Vehicle vehicle = vehicleRepository.getVehicleById(vid);
                        List<WashRecord> records = washRepository.getRecordByVid(vid);
                        float lastKm = records.size() > 0 ? Float.parseFloat(records.get(0).getKmS()) : 0f;
                        // The vehicle's max km is raised only when the new km is at least both the
                        // stored max and the record km. With 1200 and 1000, a new km of 1250
                        // becomes the max, while 1100 changes nothing.
                        if (Float.parseFloat(r.getKmS()) >= Float.parseFloat(vehicle.getMaxKmS()) &&
                                Float.parseFloat(r.getKmS()) >= Float.parseFloat(vehicle.getRecordKm())) {
                            vehicleRepository.setMaxKmById(vid, String.valueOf(r.getKmS()));
                        }
                        float finalLastKm = Float.parseFloat(vehicle.getRecordKm()) >= lastKm ? Float.parseFloat(vehicle.getRecordKm()) : lastKm;
                        Log.e("fixRecord", r.getKmS() + " / " + finalLastKm);
                        float currentKm = Float.parseFloat(r.getKmS());
                    }
                    return Single.just(result);
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "新增資料中，請稍等..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(
                        next -> {
                            if (next.isSuccess(context)) {
                                apiStatus.postValue(true);
                            }
                        },
                        ex -> NetworkError.error(context, ex)
                ));
    }

    /**
     * Posts the record to recordDetail even if fetching its image fails. An error while reading
     * the record itself is only logged.
     */
    public void getRecordDetail(long id) {
        disposable.add(Single.fromCallable(() -> washRepository.getRecordWithDetail(id))
                .subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    String url = data.getUrl();
                    // Downloads only when no local file exists for this id, the URL is non-empty
                    // and ba's checkNetworkStatus returns true, so an image that is already cached
                    // is never fetched again.
                    if (!PhotoUtil.isWashRecordImgExist(id) && url != null && !url.isEmpty() && ba.checkNetworkStatus()) {
                        try {
                        Call<ResponseBody> call = washRepository.downloadWashImage(url);
                        // execute blocks, which is allowed here because this flatMap runs on the
                        // io scheduler.
                        Response<ResponseBody> response = call.execute();

                        if (response.isSuccessful()) {
                            byte[] buf = new byte[4096];
                            int count;
                            InputStream is = null;
                            OutputStream os = null;
                            File file = PhotoUtil.createWashRecordFile(id);

                            try {
                                is = response.body().byteStream();
                                os = new FileOutputStream(file);
                                // Copies the body in 4096-byte chunks until read returns -1.
                                while ((count = is.read(buf)) != -1) {
                                    os.write(buf, 0, count);
                                }
                                os.flush();
                            } catch (IOException e) {
                                // A partly written file is removed so a later call does not treat
                                // it as a cached image, and the error is rethrown to the outer
                                // catch.
                                file.delete();
                                throw e;
                            } finally {
                                if (is != null)
                                    is.close();
                                if (os != null)
                                    os.close();
                            }
                        }
                        } catch (IOException e) {
                            Crashlytics.logException(e);
                        }
                    }
                    // Reached whether the download was skipped, failed or succeeded. A response
                    // that is not successful writes nothing.
                    return Single.just(data);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "Loading..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(
                        result -> recordDetail.postValue(result),
                        Crashlytics::logException
                ));
    }

    /**
     * Unlike insertRecord and deleteRecord, this path shows no loading indicator. The record keeps
     * its own id.
     */
    public void editWashRecord(Context context, WashRecord r) {
        String data = CryptoUtil.encrypt(GsonUtil.toString(createRequest(r)));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), data);
        disposable.add(washRepository.modifyWashRecord(requestBody)
                .subscribeOn(Schedulers.io())
                .flatMap((result) -> {
                    if (result.getStatus().equals("S")) {
                        // The local row is replaced by deleting and inserting it under the same
                        // id, with the upload placed between so that the reinserted row carries
                        // any new URL.
                        long id = r.getId();
                        // An image is uploaded if no image is stored yet for this id or a new one
                        // is staged. The temporary id-0 file is what gets sent.
                        washRepository.deleteRecord(id);
                        //upload image if the record has none stored or a new one is staged
                        if (!PhotoUtil.isWashRecordImgExist(r.getId()) || PhotoUtil.isWashRecordImgExist(0))
                            fileUpload(PhotoUtil.isWashRecordImgExist(0), r, r.getId());
                        r.setId(id);
                        washRepository.insertRecord(r);
                        //update vehicle km
                        long vid = r.getVid();
                        Vehicle vehicle = vehicleRepository.getVehicleById(vid);
                        List<WashRecord> records = washRepository.getRecordByVid(vid);
                        // Uses the same two-way max-km rule as insertRecord.
                        if (Float.parseFloat(r.getKmS()) >= Float.parseFloat(vehicle.getMaxKmS()) &&
                                Float.parseFloat(r.getKmS()) >= Float.parseFloat(vehicle.getRecordKm())) {
                            vehicleRepository.setMaxKmById(vid, String.valueOf(r.getKmS()));
                        }
                    }
                    return Single.just(result);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        next -> {
                            if (next.isSuccess(context)) {
                                apiStatus.postValue(true);
                            }
                        },
                        ex -> NetworkError.error(context, ex)
                ));
    }

    /**
     * The server receives the full record request. The local row is removed only after the server
     * reports status S.
     */
    public void deleteRecord(Context context, WashRecord r) {
        String data = CryptoUtil.encrypt(GsonUtil.toString(createRequest(r)));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), data);
        disposable.add(washRepository.deleteWashRecord(requestBody)
                .subscribeOn(Schedulers.io())
                .flatMap((result) -> {
                    if (result.getStatus().equals("S")) {
                        long id = r.getId();
                        washRepository.deleteRecord(id);
                    }
                    return Single.just(result);
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "Loading..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(
                        next -> {
                            if (next.isSuccess(context)) {
                                apiStatus.postValue(true);
                            }
                        },
                        ex -> NetworkError.error(context, ex)
                ));
    }

    /**
     * Every request type sends the whole record plus the token from sp, including deletes.
     */
    private WashRecordRequest createRequest(WashRecord r) {
        WashRecordRequest request = new WashRecordRequest();
        request.setId(r.getId());
        request.setToken(sp.getToken());
        request.setVid(r.getVid());
        request.setDate(r.getDate());
        request.setWashType(r.getWashType());
        request.setKm(r.getKmS());
        request.setAmount(r.getAmount());
        request.setStoreName(r.getStoreName());
        request.setStoreAddress(r.getStoreAddress());
        return request;
    }

    /**
     * Sends synchronously, so callers must be off the main thread. Both callers run it inside an
     * io-scheduled flatMap.
     */
    private void fileUpload(boolean imgIsExist, WashRecord r, long id) {
        //encode data
        String data = CryptoUtil.encrypt(GsonUtil.toString(
                new FixRecordImageRequest(sp.getToken(), r.getVid(), id)));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //add request data
        builder.addFormDataPart("data", data);
        //add image
        if (imgIsExist) {
            // The staged file at id 0 is the one copyAndCompressImg writes. It is uploaded under
            // the fixed name wash_0.png.
            File file = PhotoUtil.createWashRecordFile(0L); //暫存
            builder.addFormDataPart("image", "wash_0.png",
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        MultipartBody requestBody = builder.build();
        Call<BaseResponse> call = washRepository.uploadWashImage(requestBody);
        try {
            Response<BaseResponse> response = call.execute();
            // The file rename and the URL change happen only on a non-null body with status S. Any
            // other outcome leaves the files and r's URL as they were.
            if (response.body() != null && response.body().getStatus().equals("S")) {
                if (imgIsExist) {
                    FileUtils.renameFile(
                            PhotoUtil.createWashRecordFile(id),
                            PhotoUtil.createWashRecordFile(0L)
                    );
                    // Strips every backslash from the returned URL. For example, a\/b.png becomes
                    // a/b.png.
                    r.setUrl(response.body().getData().replaceAll("\\\\", ""));
                } else {
                    // With no image sent, the URL is cleared, so the record is stored without one.
                    r.setUrl("");
                }
            }
        } catch (IOException e) {
            // Upload I/O errors are logged and swallowed. The caller still inserts the record
            // locally with its previous URL.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Compresses the given file in place and returns a URI for that same file.
     */
    public Uri compressImg(Context context, File imgFile) throws Exception {
        if (imgFile != null) {
            PhotoUtil.compressBySize(imgFile.getAbsolutePath());
        }
        return Uri.fromFile(imgFile);
    }

    /**
     * Copies the picked content into the id-0 staging file and compresses the copy. That file is
     * what fileUpload later sends and what the edit path checks for a new image.
     */
    public Uri copyAndCompressImg(Context ctx, Uri fromUri) throws Exception {
        File input = FileUtils.uriToFile(ctx, fromUri);
        File out = PhotoUtil.createWashRecordFile(0L);
        if (input != null && out != null) {
            FileUtils.copyFile(input.getAbsolutePath(), out.getAbsolutePath());
            PhotoUtil.compressBySize(out.getAbsolutePath());
        }
        return Uri.fromFile(out);
    }

    /**
     * Reads the repository on the calling thread, with no scheduler switch.
     */
    public List<CommonStore> getCommonStoreDao(){
        return commonStoreRepository.getCommonStore();
    }
}
