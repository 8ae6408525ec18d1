/*
 * Handles sign-in and then the first full sync of the user's data from the server into the local
 * database and shared preferences. callLogin sends encrypted credentials. On success it stores the
 * token and account in sp and passes control to callUserInfo. The flatMap step there runs on the
 * io scheduler and calls the insert helpers one after another, each with a blocking Retrofit
 * execute(). That step wipes the local user, vehicle, record, notification and store data, then
 * refills it vehicle by vehicle, so each vehicle row exists before its records, notifications and
 * custom notices are fetched. The helpers share the token in sp and the customNoticeDataList
 * accumulator, and a ServerException thrown by any of them ends the chain in the error handler.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.R;
import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.CustomNoticeData;
import com.fentero.mybike.models.ShowLoadingBean;
import com.fentero.mybike.models.api.request.CommonStoreRequest;
import com.fentero.mybike.models.api.request.CustomNoticeRequest;
import com.fentero.mybike.models.api.request.FixRecordRequest;
import com.fentero.mybike.models.api.request.LoginRequest;
import com.fentero.mybike.models.api.request.NoticeRequest;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.request.OilRecordRequest;
import com.fentero.mybike.models.api.request.UpgradeRecordRequest;
import com.fentero.mybike.models.api.request.UserInfoRequest;
import com.fentero.mybike.models.api.request.WashRecordRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.CommonStoreResponse;
import com.fentero.mybike.models.api.response.EquipmentResponse;
import com.fentero.mybike.models.api.response.FixRecordResponse;
import com.fentero.mybike.models.api.response.NoticeResponse;
import com.fentero.mybike.models.api.response.NotificationResponse;
import com.fentero.mybike.models.api.response.OilRecordResponse;
import com.fentero.mybike.models.api.response.UpgradeRecordResponse;
import com.fentero.mybike.models.api.response.UserInfoResponse;
import com.fentero.mybike.models.api.response.VehicleResponse;
import com.fentero.mybike.models.api.response.WashRecordResponse;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.models.tables.Equipment;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.models.tables.User;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.repo.CommonStoreRepository;
import com.fentero.mybike.repo.FixRepository;
import com.fentero.mybike.repo.OilRepository;
import com.fentero.mybike.repo.UpgradeRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.repo.WashRepository;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;
import com.fentero.mybike.utils.PhotoUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the login flow's view state: loginStatus carries the outcome of the user data sync,
 * showLoading tracks progress, and the seven repositories give both remote calls and local tables.
 * sp, ba, res, disposable and showLoading come from BaseViewModel, and each subscription made here
 * is added to disposable.
 */
public class LoginViewModel extends BaseViewModel {
    // base path
    private final String VEHICLE_IMG_PATH = res.getString(R.string.config_image_url) + "vehicle_image/";
    /**
     * Both image base paths are built once, when the instance is created, from the
     * config_image_url string resource read through res. The download methods append account-based
     * file names to them.
     */
    private final String USER_IMG_PATH = res.getString(R.string.config_image_url) + "customer_image/";
    // dependency
    private AuthRepository authRepository;
    private VehicleRepository vehicleRepository;
    private OilRepository oilRepository;
    private FixRepository fixRepository;
    private WashRepository washRepository;
    private CommonStoreRepository commonStoreRepository;
    private UpgradeRepository upgradeRepository;
    // others
    private MutableLiveData<Boolean> loginStatus = new MutableLiveData<>();
    private MutableLiveData<String> errMsg = new MutableLiveData<>();

    //客製化提醒List
    private List<CustomNoticeData> customNoticeDataList = new ArrayList<>();
    /**
     * Package-private, so only code in this package can construct it. All seven repositories are
     * needed because callUserInfo clears and refills the tables behind each of them.
     */
    LoginViewModel(AuthRepository authRepository, VehicleRepository vehicleRepository, OilRepository oilRepository, FixRepository fixRepository, WashRepository washRepository,
                   CommonStoreRepository commonStoreRepository, UpgradeRepository upgradeRepository) {
        this.authRepository = authRepository;
        this.vehicleRepository = vehicleRepository;
        this.oilRepository = oilRepository;
        this.fixRepository = fixRepository;
        this.washRepository = washRepository;
        this.commonStoreRepository=commonStoreRepository;
        this.upgradeRepository = upgradeRepository;
    }

    /**
     * Posts the result of the user data sync, not of the login call alone. If the server rejects
     * the login or an error is thrown, nothing is posted. If the login is accepted but the user
     * info reply is not a success, false is posted.
     */
    public MutableLiveData<Boolean> isLogin() {
        return loginStatus;
    }

    /**
     * Returns the showLoading value held by BaseViewModel; this class changes it only through
     * setShowLoading.
     */
    @Override
    public MutableLiveData<ShowLoadingBean> getShowLoading() {
        return showLoading;
    }

    public MutableLiveData<String> getErrMsg() {
        return errMsg;
    }

    /**
     * Starts sign-in and is the only path into callUserInfo, which runs once the server accepts
     * the credentials. The password is encrypted by itself and then again as part of the
     * serialized request, so the server receives one encrypted text body. The loading indicator
     * stays on after a successful login because callUserInfo takes it over. Only a rejected login
     * or an error turns it off here.
     */
    public void callLogin(Context context, String account, String pwd) {
        pwd = CryptoUtil.encrypt(pwd);
        // The request also carries the device token from ba and the fixed value 1, passed into
        // LoginRequest as they stand.
        String loginString =
                GsonUtil.toString(new LoginRequest(account, pwd, ba.getUUIDToken(), 1));
        loginString = CryptoUtil.encrypt(loginString);
        // The encrypted string goes out as a text/plain body. Every other encrypted request in
        // this class is built the same way.
        RequestBody loginBody = RequestBody.create(MediaType.parse("text/plain"), loginString);
        // The network call runs on the io scheduler, and the reply is handled on the main thread.
        disposable.add(authRepository.login(loginBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "登入中..."))
                .subscribe(response -> {
                    if (response.isSuccess(context)) {
                        // The data field holds the token in encrypted form and is decoded with
                        // decryptToken, not decrypt. The token and account are saved to sp before
                        // callUserInfo runs, because every later helper reads the token back from
                        // sp and the image downloads read the account.
                        String token = CryptoUtil.decryptToken(response.getData());
                        //存入用戶密語以及用戶帳號
                        sp.setToken(token);
                        sp.setAccount(account);
                        // The token is also passed directly, for the user info request itself.
                        callUserInfo(context, account, token);
                    } else {
                        setShowLoading(false, "");
                    }
                }, throwable -> {
                    // NetworkError.error reports the failure. The loading indicator must be
                    // cleared here, since no later step will clear it.
                    NetworkError.error(context, throwable);
                    setShowLoading(false, "");
                }));
    }

    /**
     * Fetches the user profile and rebuilds all local data from the server. subscribeOn(io) comes
     * first and observeOn(main) only after flatMap, so the whole flatMap body runs off the main
     * thread, including its blocking execute() calls. The Boolean result reaches the subscriber on
     * the main thread. doFinally turns the loading indicator off whether the chain succeeds or
     * fails.
     */
    private void callUserInfo(Context context, String account, String token) {
        String userInfoRequestData = GsonUtil.toString(new UserInfoRequest(account, token));
        userInfoRequestData = CryptoUtil.encrypt(userInfoRequestData);
        RequestBody userInfoRequestBody = RequestBody.create(MediaType.parse("text/plain"), userInfoRequestData);
        disposable.add(authRepository.getUser(userInfoRequestBody)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // Only a successful reply changes local data. Otherwise Single.just(false)
                    // marks the sync as failed and leaves the existing tables as they were.
                    if (response.isSuccess(context)) {
                        UserInfoResponse userInfoResponse =
                                GsonUtil.toBean(CryptoUtil.decrypt(response.getData()), UserInfoResponse.class);
                        // insert the user data to db
                        authRepository.deleteUser();
                        // The user table was emptied just above, so after this insert it holds
                        // only this account's row.
                        User user = new User();
                        user.setAccount(userInfoResponse.getAccount());
                        user.setNickName(userInfoResponse.getNickname());
                        user.setName(userInfoResponse.getName());
                        user.setMail(userInfoResponse.getEmail());
                        user.setBirth(userInfoResponse.getBirthday());
                        authRepository.insertUser(user);
                        // download the user image and save to local
                        downloadUserImg();
                        // clear the local data, then insert the all vehicle data to db
                        vehicleRepository.deleteVehicle();
                        // All vehicle, notification, record and store tables are cleared before
                        // any vehicle is refilled, so rows from an earlier session don't mix with
                        // the new ones. If a later step throws, the tables keep only what was
                        // written up to that point.
                        vehicleRepository.deleteNotifyAll();
                        oilRepository.deleteRecordAll();
                        fixRepository.deleteRecordAll();
                        washRepository.deleteRecordAll();
                        upgradeRepository.deleteRecordAll();
                        commonStoreRepository.deleteCommonStoreTable();

                        // This list is an accumulator shared with getCustomNotice. It is cleared
                        // here, filled once per vehicle inside insertVehicleData, then saved to sp
                        // as one JSON array, so the save must stay below the loop.
                        customNoticeDataList.clear();
                        // Vehicles are handled one at a time: each call inserts the vehicle, its
                        // image and its records before the next one starts. Any exception stops
                        // the loop and sends the chain to the error handler.
                        for (UserInfoResponse.VehiclesBean vehicle : userInfoResponse.getVehicles()) {
                            insertVehicleData(vehicle);
                        }
                        //存取自訂通知
                        sp.setCustomNotice(GsonUtil.toString(customNoticeDataList));

                        //呼叫取得所有通知
                        insertNotice();

                        //呼叫取得常用店家
                        insertCommonStoreData();

                        //呼叫取得設備資料
                        insertEquipmentData();

                        // Single.just keeps both branches a Single<Boolean>; the value becomes the
                        // login flag in the subscriber.
                        return Single.just(true);
                    } else {
                        return Single.just(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> setShowLoading(true, "資料處理中..."))
                .doFinally(() -> setShowLoading(false, ""))
                .subscribe(isUserInfoSuccess -> {
                    // The flag is saved in sp and also posted to loginStatus, so the observing
                    // view can react.
                    sp.setLogin(isUserInfoSuccess);
                    loginStatus.postValue(isUserInfoSuccess);
                }, error -> {
                    NetworkError.error(context, error);
                }));
    }

    /**
     * Downloads the profile image only when PhotoUtil reports that no local copy exists; an
     * existing file is kept as it is. The URL is the user image base path plus the account saved
     * in callLogin plus .png. For example, account rider01 gives customer_image/rider01.png under
     * the configured base.
     */
    private void downloadUserImg() throws Exception {
        boolean isExist = PhotoUtil.isUserImgExist();

        if (!isExist) {
            String downloadUrl = USER_IMG_PATH + sp.getAccount() + ".png";
            downloadImg(authRepository.downloadUserImage(downloadUrl), PhotoUtil.createUserImg());
        }
    }

    /**
     * Follows the same pattern per vehicle, joining the account and the vehicle id with a dash.
     * Account rider01 and vehicle 7 give vehicle_image/rider01-7.png, and the target file comes
     * from PhotoUtil.createVehicleImg for that id.
     */
    private void downloadBikeImg(long vehicleId) throws Exception {
        boolean isExist = PhotoUtil.isVehicleImgExist(vehicleId);

        if (!isExist) {
            String downloadUrl = VEHICLE_IMG_PATH + sp.getAccount() + "-" + vehicleId + ".png";
            downloadImg(vehicleRepository.downloadVehicleImage(downloadUrl), PhotoUtil.createVehicleImg(vehicleId));
        }
    }

    /**
     * Runs the Retrofit call synchronously on the caller's thread, which inside callUserInfo is
     * the io scheduler, and streams the body into the given file in 4096-byte chunks. A
     * non-successful HTTP response writes nothing and throws nothing, so a missing image does not
     * stop the sync.
     */
    private void downloadImg(Call<ResponseBody> call, File file) throws Exception {
        Response<ResponseBody> response = call.execute();

        if (response.isSuccessful()) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];

                inputStream = response.body().byteStream();
                // FileOutputStream creates the file or truncates an existing one. A download that
                // stops partway deletes the partial image.
                outputStream = new FileOutputStream(file);
                // InputStream.read returns -1 at end of stream. Any other count, including a short
                // read, is written exactly, so the file matches the body byte for byte.
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
            } catch (IOException e) {
                file.delete();
                // Rethrowing after the delete lets the failure reach callUserInfo's error handler
                // with no partial file left behind.
                throw e;
            } finally {
                // Each stream is closed in finally only if it was opened, so a failure while
                // opening the output still closes the input.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
    }

    /**
     * Fetches one vehicle by the cid from the user info, stores it, then fetches everything tied
     * to that vehicle. This request sends only the id, with no encrypted body or token. A
     * non-successful response throws ServerException with the error body text, which ends the
     * whole sync.
     */
    private void insertVehicleData(UserInfoResponse.VehiclesBean vehicle) throws Exception {
        Response<VehicleResponse> response = vehicleRepository.getSingleVehicle(vehicle.getCid()).execute();

        if (response.isSuccessful()) {
            VehicleResponse vehicleResponse = response.body();
            Vehicle vehicleData = new Vehicle();

            vehicleData.setId(vehicleResponse.getId());
            vehicleData.setNikeName(vehicleResponse.getNikeName());
            vehicleData.setBirth(vehicleResponse.getBirth());
            vehicleData.setRecordKm(vehicleResponse.getRecordKm());
            vehicleData.setBrand(vehicleResponse.getBrand());
            vehicleData.setProductName(vehicleResponse.getProductName());
            vehicleData.setAvg_fuel(vehicleResponse.getAvgFuel());
            vehicleData.setExhaustVol(vehicleResponse.getExhaustVol());
            vehicleData.setInsuranceDueDate(vehicleResponse.getDueDate());
            vehicleData.setUsedOil(vehicleResponse.getUsedOil());
            vehicleData.setInsuranceLimit(vehicleResponse.getInsuranceLimit());
            vehicleData.setStore(vehicleResponse.getStore());
            vehicleData.setAddress(vehicleResponse.getAddress());
            vehicleData.setYear(vehicleResponse.getYear());
            // Max mileage is stored as text through String.valueOf.
            vehicleData.setMaxKmS(String.valueOf(vehicleResponse.getMaxKm()));
            // The inspection date is not read from the server. It is the vehicle's birth date plus
            // five years, so a vehicle dated 2018 gets a 2023 inspection date, formatted with
            // getDateFormat2.
            Calendar calendar = CalendarUtil.getInstance().stringToCalendar(vehicleResponse.getBirth());
            calendar.add(Calendar.YEAR, 5);
            vehicleData.setInspectionDate(CalendarUtil.getInstance().getDateFormat2(calendar.getTime()));

            // The vehicle row must exist before the steps below. insertFixRecordData reads it back
            // by id to update service mileage, and insertNotification writes its insurance dates
            // by id.
            vehicleRepository.insertVehicle(vehicleData);
            // The image is fetched after the insert. An IOException while saving it leaves this
            // vehicle row in place but stops all remaining steps of the sync.
            downloadBikeImg(vehicleResponse.getId());

            insertOilRecordData(vehicleResponse.getId());
            insertFixRecordData(vehicleResponse.getId());
            insertNotification(vehicleResponse.getId());
            insertWashRecordData(vehicleResponse.getId());
            insertUpgradeRecordData(vehicleResponse.getId());
            // Custom notices go into the shared customNoticeDataList, not into a table;
            // callUserInfo saves that list once every vehicle is done.
            getCustomNotice(vehicleResponse);
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Fetches the fuel records of one vehicle and inserts each one. The request holds the vehicle
     * id and the token from sp, serialized and encrypted. The reply's data is decrypted and parsed
     * as a list. A null body or a status other than S inserts nothing without failing, while an
     * HTTP error throws ServerException.
     */
    private void insertOilRecordData(long vehicleId) throws Exception {
        OilRecordRequest oilRecordRequest = new OilRecordRequest();
        oilRecordRequest.setVid(vehicleId);
        oilRecordRequest.setToken(sp.getToken());
        String oilRecordData = GsonUtil.toString(oilRecordRequest);
        oilRecordData = CryptoUtil.encrypt(oilRecordData);
        RequestBody oilRecordBody = RequestBody.create(MediaType.parse("text/plain"), oilRecordData);

        Response<BaseResponse> response = oilRepository.getOilRecordList(oilRecordBody).execute();

        if (response.isSuccessful()) {
            BaseResponse baseResponse = response.body();

            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                List<OilRecordResponse> oilRecordResponseList = GsonUtil.toNoHeaderList(CryptoUtil.decrypt(baseResponse.getData()), OilRecordResponse.class);
                OilRecord oilRecord;
                // The pattern #.## keeps at most two decimals and drops trailing zeros, so 31.50
                // is stored as 31.5 and 4.00 as 4.
                DecimalFormat df = new DecimalFormat("#.##");

                for (OilRecordResponse oilRecordResponse : oilRecordResponseList) {
                    oilRecord = new OilRecord();
                    oilRecord.setId(oilRecordResponse.getId());
                    // Server dates use dashes and local dates use slashes, so 2023-05-01 becomes
                    // 2023/05/01. The other record types are converted the same way.
                    oilRecord.setDate(oilRecordResponse.getDate().replaceAll("-", "/"));
                    // A fullType of 1 is stored as true; any other value is stored as false.
                    oilRecord.setFullType(oilRecordResponse.getFullType() == 1);
                    oilRecord.setPayMode(oilRecordResponse.getPayMode());
                    // gasType holds the company and the product separated by a semicolon. A value
                    // with no semicolon makes index 1 throw ArrayIndexOutOfBoundsException, which
                    // aborts the sync.
                    oilRecord.setCompany(oilRecordResponse.getGasType().split(";")[0]);
                    oilRecord.setProduct(oilRecordResponse.getGasType().split(";")[1]);
                    // Price, average cost and average consumption each go through ArithUtil.div
                    // with 100 and scale 2, volume with 1000. Each result is then formatted with
                    // the #.## pattern above.
                    oilRecord.setOilPrice(df.format(ArithUtil.div(oilRecordResponse.getPrice(), "100", 2).floatValue()));
                    oilRecord.setAmount(oilRecordResponse.getAmount());
                    oilRecord.setVolume(df.format(ArithUtil.div(oilRecordResponse.getVolume(), "1000", 2).floatValue()));
                    oilRecord.setMileage(String.valueOf(oilRecordResponse.getMileage()));
                    oilRecord.setVid(oilRecordResponse.getVid());
                    oilRecord.setAvgCost(df.format(ArithUtil.div(oilRecordResponse.getAgeCost(), "100", 2).floatValue()));
                    oilRecord.setAvgOil(df.format(ArithUtil.div(oilRecordResponse.getAgeConsumption(), "100", 2).floatValue()));
                    oilRepository.insertOilRecord(oilRecord);
                }
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Fetches the repair records of one vehicle, inserts each record and its items, and updates
     * the vehicle's last-service mileage from keywords in the item names. The vehicle is read once
     * before the loop, and the same object is changed and written back after every item. When
     * several records match the same keyword, the one later in the reply order sets the final
     * mileage.
     */
    private void insertFixRecordData(long vehicleId) throws Exception {
        FixRecordRequest fixRecordRequest = new FixRecordRequest();
        fixRecordRequest.setToken(sp.getToken());
        fixRecordRequest.setVid(vehicleId);
        String fixRecordData = GsonUtil.toString(fixRecordRequest);
        fixRecordData = CryptoUtil.encrypt(fixRecordData);
        RequestBody fixRecordBody = RequestBody.create(MediaType.parse("text/plain"), fixRecordData);
        Response<BaseResponse> response = fixRepository.getFixRecords(fixRecordBody).execute();

        if (response.isSuccessful()) {
            BaseResponse baseResponse = response.body();
            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                // Reads back the row that insertVehicleData has just inserted, which is why the
                // vehicle must be stored before its records.
                Vehicle vehicleById = vehicleRepository.getVehicleById(vehicleId);
                List<FixRecordResponse> responseList = GsonUtil.toNoHeaderList(CryptoUtil.decrypt(baseResponse.getData()), FixRecordResponse.class);
                FixRecord fixRecord;
                FixDetail fixDetail;

                for (FixRecordResponse fixRecordResponse : responseList) {
                    fixRecord = new FixRecord();
                    fixRecord.setId(fixRecordResponse.getId());
                    fixRecord.setVid(fixRecordResponse.getVid());
                    fixRecord.setDate(fixRecordResponse.getDate().replaceAll("-", "/"));
                    fixRecord.setType(fixRecordResponse.getType());
                    fixRecord.setMileage(fixRecordResponse.getMileage());
                    fixRecord.setAmount(fixRecordResponse.getAmount());
                    fixRecord.setStore(fixRecordResponse.getStore());
                    fixRecord.setAddress(fixRecordResponse.getAddress());
                    fixRecord.setUrl(fixRecordResponse.getUrl());

                    // insert the fix record into db
                    fixRepository.insertRecord(fixRecord);

                    // Items may be null. Such a record is stored without details and leaves the
                    // vehicle unchanged.
                    if (fixRecordResponse.getItems() != null) {
                        for(FixRecordResponse.ItemsBean itemsBean:fixRecordResponse.getItems()) {
                            fixDetail = new FixDetail();
                            // Each detail is linked to its record by the record id, stored as fid.
                            fixDetail.setFid(fixRecordResponse.getId());
                            fixDetail.setOption(itemsBean.getOption());
                            fixDetail.setItem(itemsBean.getItem());
                            fixDetail.setQty(itemsBean.getQuantity());
                            fixDetail.setNote(itemsBean.getNote());
                            fixDetail.setAmount(itemsBean.getAmount());
                            //insert the fix detail into db
                            fixRepository.insertDetail(fixDetail);
                            //機油
                            if (itemsBean.getItem().contains("機油")){
                                // Each keyword check is a separate if, so an item name containing
                                // several keywords updates several service fields at once.
                                Log.e("LOG", "機油"+fixRecordResponse.getMileage());
                                // Mileage arrives as text. It is parsed as a float and rounded for
                                // the numeric field, and the original string is kept in the S
                                // field, so 12345.6 is stored as 12346 and "12345.6". A mileage
                                // that is not a number throws NumberFormatException and ends the
                                // sync.
                                vehicleById.setOilChangeFixKm( Math.round(Float.parseFloat(fixRecordResponse.getMileage())));
                                vehicleById.setOilChangeFixKmS(fixRecordResponse.getMileage());
                                vehicleById.setIsSetOilChangeFix(true);
                            }
                            //噴射系統
                            if (itemsBean.getItem().contains("噴射系統")){
                                Log.e("LOG", "噴射系統"+fixRecordResponse.getMileage());
                                vehicleById.setInjectionCleanFixKm(Math.round(Float.parseFloat(fixRecordResponse.getMileage())));
                                vehicleById.setInjectionCleanFixKmS(fixRecordResponse.getMileage());
                                vehicleById.setIsSetInjectionCleanFix(true);
                            }
                            //傳動系統
                            if (itemsBean.getItem().contains("傳動系統")){
                                Log.e("LOG", "傳動系統"+fixRecordResponse.getMileage());
                                vehicleById.setTransmissionFixKm(Math.round(Float.parseFloat(fixRecordResponse.getMileage())));
                                vehicleById.setTransmissionFixKmS(fixRecordResponse.getMileage());
                                vehicleById.setIsSetTransmissionFix(true);
                            }
                            //輪胎
                            if (itemsBean.getItem().contains("輪胎")){
                                Log.e("LOG", "輪胎"+fixRecordResponse.getMileage());
                                // For tires, the sub-type keyword decides which mileage pair is
                                // set and saves type index 0, 1 or 2 in sp. setIsSetBackTireFix
                                // below runs for any tire item, even one that matches none of the
                                // three sub-types.
                                if (itemsBean.getItem().contains("一般")){
                                    vehicleById.setBackTireNormalFixKm(Math.round(Float.parseFloat(fixRecordResponse.getMileage())));
                                    vehicleById.setBackTireNormalFixKmS(fixRecordResponse.getMileage());
                                    sp.setBackTireFixTypeIndex(0);
                                }else if (itemsBean.getItem().contains("半熱")){
                                    vehicleById.setBackTireSemiSlickFixKm(Math.round(Float.parseFloat(fixRecordResponse.getMileage())));
                                    vehicleById.setBackTireSemiSlickFixKmS(fixRecordResponse.getMileage());
                                    sp.setBackTireFixTypeIndex(1);
                                }else if (itemsBean.getItem().contains("全熱")){
                                    vehicleById.setBackTireSlickFixKm(Math.round(Float.parseFloat(fixRecordResponse.getMileage())));
                                    vehicleById.setBackTireSlickFixKmS(fixRecordResponse.getMileage());
                                    sp.setBackTireFixTypeIndex(2);
                                }
                                vehicleById.setIsSetBackTireFix(true);
                            }
                            // The vehicle is written back after every item, whether or not any
                            // keyword matched.
                            vehicleRepository.updateVehicleDB(vehicleById);
                        }
                    }
                }
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Handles upgrade records with the same flow as repair records, with detail rows linked to
     * their record by uid, but changes no vehicle fields. The request sends id 0 together with the
     * vehicle id and the token.
     */
    private void insertUpgradeRecordData(long vehicleId) throws Exception {
        UpgradeRecordRequest upgradeRecordRequest = new UpgradeRecordRequest();
        upgradeRecordRequest.setId(0L);
        upgradeRecordRequest.setToken(sp.getToken());
        upgradeRecordRequest.setVid(vehicleId);
        Log.e("AAAAAAA",upgradeRecordRequest.getId()+" "+upgradeRecordRequest.getVid());
        String upgradeRecordData = GsonUtil.toString(upgradeRecordRequest);
        upgradeRecordData = CryptoUtil.encrypt(upgradeRecordData);
        RequestBody upgradeRecordBody = RequestBody.create(MediaType.parse("text/plain"), upgradeRecordData);
        Response<BaseResponse> response = upgradeRepository.getUpgradeRecords(upgradeRecordBody).execute();

        if (response.isSuccessful()) {
            BaseResponse baseResponse = response.body();
            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                Log.e("AAAAAAA",""+CryptoUtil.decrypt(baseResponse.getData()));
                List<UpgradeRecordResponse> responseList = GsonUtil.toNoHeaderList(CryptoUtil.decrypt(baseResponse.getData()), UpgradeRecordResponse.class);
                UpgradeRecord upgradeRecord;
                UpgradeDetail detail;

                for (UpgradeRecordResponse upgradeRecordResponse : responseList) {
                    upgradeRecord = new UpgradeRecord();
                    upgradeRecord.setId(upgradeRecordResponse.getId());
                    upgradeRecord.setVid(upgradeRecordResponse.getVid());
                    upgradeRecord.setDate(upgradeRecordResponse.getDate().replaceAll("-", "/"));
                    upgradeRecord.setType(upgradeRecordResponse.getType());
                    upgradeRecord.setMileage(upgradeRecordResponse.getMileage());
                    upgradeRecord.setAmount(upgradeRecordResponse.getAmount());
                    upgradeRecord.setStore(upgradeRecordResponse.getStore());
                    upgradeRecord.setAddress(upgradeRecordResponse.getAddress());
                    upgradeRecord.setUrl(upgradeRecordResponse.getUrl());

                    // insert the upgrade record into db
                    upgradeRepository.insertRecord(upgradeRecord);

                    // A null item list stores the record without detail rows.
                    if (upgradeRecordResponse.getItems() != null) {
                        for(UpgradeRecordResponse.ItemsBean itemsBean:upgradeRecordResponse.getItems()) {
                            detail = new UpgradeDetail();
                            detail.setUid(upgradeRecordResponse.getId());
                            detail.setOption(itemsBean.getOption());
                            detail.setItem(itemsBean.getItem());
                            detail.setQty(itemsBean.getQuantity());
                            detail.setNote(itemsBean.getNote());
                            detail.setAmount(itemsBean.getAmount());

                            //insert the upgrade detail into db
                            upgradeRepository.insertDetail(detail);
                        }
                    }
                }
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Fetches and inserts the wash records of one vehicle. km is stored as text, and there are no
     * detail rows for washes. Status and HTTP errors are handled as for the fuel records.
     */
    private void insertWashRecordData(long vehicleId) throws Exception {
        WashRecordRequest washRecordRequest = new WashRecordRequest();
        washRecordRequest.setToken(sp.getToken());
        washRecordRequest.setVid(vehicleId);
        String washRecordData = GsonUtil.toString(washRecordRequest);
        washRecordData = CryptoUtil.encrypt(washRecordData);
        RequestBody washRecordBody = RequestBody.create(MediaType.parse("text/plain"), washRecordData);
        Response<BaseResponse> response = washRepository.getWashRecords(washRecordBody).execute();

        if (response.isSuccessful()) {
            BaseResponse baseResponse = response.body();

            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                List<WashRecordResponse> washRecordResponseList = GsonUtil.toNoHeaderList(CryptoUtil.decrypt(baseResponse.getData()), WashRecordResponse.class);
                WashRecord washRecord;

                for (WashRecordResponse washRecordResponse : washRecordResponseList) {
                    washRecord = new WashRecord();
                    washRecord.setId(washRecordResponse.getId());
                    washRecord.setVid(washRecordResponse.getVid());
                    washRecord.setDate(washRecordResponse.getDate().replaceAll("-", "/"));
                    washRecord.setWashType(washRecordResponse.getWashType());
                    washRecord.setKmS(String.valueOf(washRecordResponse.getKm()));
                    washRecord.setAmount(washRecordResponse.getAmount());
                    washRecord.setStoreName(washRecordResponse.getStoreName());
                    washRecord.setStoreAddress(washRecordResponse.getStoreAddress());
                    washRecord.setUrl(washRecordResponse.getUrl());

                    // insert the wash record into db
                    washRepository.insertRecord(washRecord);
                }
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Fetches the account's common stores, which needs only the token, with no vehicle id.
     */
    private void insertCommonStoreData() throws Exception {
        CommonStoreRequest commonStoreRequest = new CommonStoreRequest();
        commonStoreRequest.setToken(sp.getToken());
        String commonStoreData = GsonUtil.toString(commonStoreRequest);
        commonStoreData = CryptoUtil.encrypt(commonStoreData);
        RequestBody fixRecordBody = RequestBody.create(MediaType.parse("text/plain"), commonStoreData);
        Response<BaseResponse> response = commonStoreRepository.getCommonStore(fixRecordBody).execute();

        if (response.isSuccessful()) {
            BaseResponse baseResponse = response.body();

            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                // The table is cleared again only after a status S reply, so each call replaces
                // the stored list. With any other status, the table stays as callUserInfo left it,
                // which is empty.
                commonStoreRepository.deleteCommonStoreTable();
                List<CommonStoreResponse> responseList = GsonUtil.toNoHeaderList(CryptoUtil.decrypt(baseResponse.getData()), CommonStoreResponse.class);
                for(CommonStoreResponse commonStoreResponse : responseList){
                    Log.e("DATA",commonStoreResponse.getId()+" / "+commonStoreResponse.getStoreName()+" / "+commonStoreResponse.getStoreAddress()+" / "+commonStoreResponse.getPhone()+" / "+commonStoreResponse.getAssignedMaster());
                    CommonStore commonStore = new CommonStore();
                    commonStore.setId(commonStoreResponse.getId());
                    commonStore.setStoreName(commonStoreResponse.getStoreName());
                    commonStore.setStoreAddress(commonStoreResponse.getStoreAddress());
                    commonStore.setPhone(commonStoreResponse.getPhone());
                    commonStore.setAssignedMaster(commonStoreResponse.getAssignedMaster());

                    commonStoreRepository.insertCommonStore(commonStore);
                }
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Loads the fix equipment list with the argument 1 through a plain call with no encrypted
     * body, and stores it in sp under the key fix_equipment_list. Nothing is stored unless the
     * status is S.
     */
    private void insertEquipmentData() throws Exception {
        Response<EquipmentResponse> response = fixRepository.getEquipmentWithCall(1).execute();
        if (response.isSuccessful()) {
            EquipmentResponse responseList = response.body();
            if (responseList != null && responseList.getStatus().equals("S")) {
                List<Equipment> equipmentList = new ArrayList<>();
                equipmentList = responseList.getEquipments();
                // The cast needs getEquipments to return an ArrayList at run time; any other List
                // type throws ClassCastException.
                sp.setEquipmentList("fix_equipment_list", (ArrayList<Equipment>) equipmentList);
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Fetches the single notification settings object for one vehicle, stores it as a NotifyData
     * row, and copies two dates onto that vehicle's row. HTTP errors throw ServerException, as in
     * the other helpers.
     */
    private void insertNotification(long vehicleId) throws Exception {
        NotificationRequest notificationRequest = new NotificationRequest();
        notificationRequest.setVid(vehicleId);
        notificationRequest.setToken(sp.getToken());
        String notificationData = GsonUtil.toString(notificationRequest);
        notificationData = CryptoUtil.encrypt(notificationData);
        RequestBody notificationBody = RequestBody.create(MediaType.parse("text/plain"), notificationData);
        Response<BaseResponse> response = vehicleRepository.getNotification(notificationBody).execute();

        if (response.isSuccessful()) {
            BaseResponse baseResponse = response.body();
            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                NotificationResponse notificationResponse = GsonUtil.toBean(CryptoUtil.decrypt(baseResponse.getData()), NotificationResponse.class);
                NotifyData notifyData = new NotifyData();
                notifyData.setId(notificationResponse.getId());
                notifyData.setVid(notificationResponse.getVid());
                notifyData.setCheckTime(notificationResponse.getFix_time());
                notifyData.setInsuranceTime(notificationResponse.getExamine_time());
                notifyData.setBaseMileage(notificationResponse.getBasic_maintain_km());
                notifyData.setJetMileage(notificationResponse.getMajor_maintain_km());
                notifyData.setTrainMileage(notificationResponse.getTrain_maintain_km());
                notifyData.setTireMileage(notificationResponse.getTire_km());
                notifyData.setTireOptionKm(notificationResponse.getTire_type_km());
                notifyData.setTireNotifyCount(notificationResponse.getTire_times());
                notifyData.setJetNotifyCount(notificationResponse.getMajor_maintain_times());
                notifyData.setTrainNotifyCount(notificationResponse.getTrain_maintain_times());
                notifyData.setBaseNotifyCount(notificationResponse.getBasic_maintain_times());
                notifyData.setArbitraryTime(notificationResponse.getArbitrary_time());
                //保險到期日
                vehicleRepository.updateVehicleInsuranceDueDateById(notificationRequest.getVid(),
                        CalendarUtil.getInstance().getDateFormat(new Date(notificationResponse.getExamine_time())));
                // examine_time and arbitrary_time are read as epoch milliseconds by new Date(long)
                // and formatted with getDateFormat. The first sets the insurance due date and the
                // second the all-insurance due date, both on the row that insertVehicleData
                // inserted.
                vehicleRepository.updateVehicleInsuranceAllDueDateById(notificationRequest.getVid(),
                        CalendarUtil.getInstance().getDateFormat(new Date(notificationResponse.getArbitrary_time())));
                vehicleRepository.insertNotify(notifyData);
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Fetches notice settings for the whole account rather than per vehicle, which is why it runs
     * once, after the vehicle loop. The full decrypted JSON is kept in sp, and only the first
     * array element supplies the individual indexes. A null or empty array stores nothing.
     */
    private void insertNotice() throws Exception {
        String token = sp.getToken();
        NoticeRequest request = new NoticeRequest(token);
        Log.e("LoginViewModel","token");
        String noticeData = GsonUtil.toString(request);
        noticeData = CryptoUtil.encrypt(noticeData);
        RequestBody notificationBody = RequestBody.create(MediaType.parse("text/plain"), noticeData);
        Response<BaseResponse> response = vehicleRepository.getNoticeCall(notificationBody).execute();

        if (response.isSuccessful()) {
            BaseResponse baseResponse = response.body();
            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                Log.e("insertNotice","CryptoUtil.decrypt(response.getData())"+CryptoUtil.decrypt(baseResponse.getData()));
                NoticeResponse[] notificationResponse = GsonUtil.toBean(CryptoUtil.decrypt(baseResponse.getData()), NoticeResponse[].class);
                if (notificationResponse != null && notificationResponse.length > 0) {
                    sp.setNoticeMileIndexJson(CryptoUtil.decrypt(baseResponse.getData()));
                    sp.setChangeOilIndex(notificationResponse[0].getChange_oil());
                    sp.setChangeOilNoticeIndex(notificationResponse[0].getChange_oil_notice());
                    sp.setInjectionCleanIndex(notificationResponse[0].getCoolers_clean());
                    sp.setInjectionCleanNoticeIndex(notificationResponse[0].getCoolers_clean_notice());
                    sp.setTransmissionIndex(notificationResponse[0].getTransmission());
                    sp.setTransmissionNoticeIndex(notificationResponse[0].getTransmission_notice());
                    // rear_tire_type 0, 1 or 2 chooses which tire index pair receives rear_tire
                    // and rear_tire_notice. Any other value sets no pair, though the type itself
                    // is still saved below.
                    switch (notificationResponse[0].getRear_tire_type()){
                        case 0:
                            sp.setBackTireNormalIndex(notificationResponse[0].getRear_tire());
                            sp.setBackTireNormalNoticeIndex(notificationResponse[0].getRear_tire_notice());
                            break;
                        case 1:
                            sp.setBackTireSemiSlickIndex(notificationResponse[0].getRear_tire());
                            sp.setBackTireSemiSlickNoticeIndex(notificationResponse[0].getRear_tire_notice());
                            break;
                        case 2:
                            sp.setBackTireSlickIndex(notificationResponse[0].getRear_tire());
                            sp.setBackTireSlickNoticeIndex(notificationResponse[0].getRear_tire_notice());
                            break;
                    }
                    sp.setBackTireTypeIndex(notificationResponse[0].getRear_tire_type());

                }
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * 呼叫後台取得人所自訂的通知陣列
     */
    private void getCustomNotice(VehicleResponse vehicleData) throws Exception {
        // Sends the token and the vehicle id, encrypted. Each parsed entry is tagged with that
        // vehicle's id and nickname because the shared list mixes all vehicles; two vehicles with
        // 2 and 3 notices leave five entries. A status other than S adds nothing, and HTTP errors
        // throw ServerException.
        String token = sp.getToken();
        CustomNoticeRequest request = new CustomNoticeRequest(token, vehicleData.getId());
        String noticeData = GsonUtil.toString(request);
        noticeData = CryptoUtil.encrypt(noticeData);
        RequestBody notificationBody = RequestBody.create(MediaType.parse("text/plain"), noticeData);
        Response<BaseResponse> response = vehicleRepository.getCustomNotice(notificationBody).execute();

        if (response.isSuccessful()) {
            BaseResponse baseResponse = response.body();
            if (baseResponse != null && baseResponse.getStatus().equals("S")) {
                Log.e("getCustomNotice","CryptoUtil.decrypt(response.getData())"+CryptoUtil.decrypt(baseResponse.getData()));

                //存取
                List<CustomNoticeData> responseList = new ArrayList<>();
                responseList = GsonUtil.toNoHeaderList(CryptoUtil.decrypt(baseResponse.getData()), CustomNoticeData.class);
                for (CustomNoticeData data : responseList) {
                    data.setVid(vehicleData.getId());
                    data.setNickName(vehicleData.getNikeName());
                    customNoticeDataList.add(data);
                }
            }
        } else {
            throw new ServerException(response.errorBody().string());
        }
    }

    /**
     * Trans request body to readable String object
     */
    public static String requestBodyToString(RequestBody requestBody) throws IOException {
        // Copies the body's bytes into an okio Buffer through writeTo and reads them back as UTF-8
        // text. The method is static and uses none of the view model's state.
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }
}
