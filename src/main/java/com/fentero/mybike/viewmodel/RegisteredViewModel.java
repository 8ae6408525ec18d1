/*
 * Backs the registration screen. It refreshes the local product table from the server and serves
 * brand and model lists from that table. It requests a verification code for a cell number and
 * runs a resend countdown from the stored send time. It then registers the account. A successful
 * registration stores the token and account, clears the stored code, and chains into callUserInfo.
 * callUserInfo replaces the local user and vehicles with the server's copies, creates a
 * maintenance notification for each vehicle on the server and locally, and posts the login result.
 * Results reach the UI only through the LiveData fields.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.R;
import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.request.NotificationRequest;
import com.fentero.mybike.models.api.request.RegisteredRequest;
import com.fentero.mybike.models.api.request.UserInfoRequest;
import com.fentero.mybike.models.api.request.VerifyCodeRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.ProductResponse;
import com.fentero.mybike.models.api.response.UserInfoResponse;
import com.fentero.mybike.models.api.response.VehicleResponse;
import com.fentero.mybike.models.api.response.VerifyCodeResponse;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.Products;
import com.fentero.mybike.models.tables.User;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.ArithUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class RegisteredViewModel extends BaseViewModel {

    private VehicleRepository vehicleRepository;
    private AuthRepository authRepository;
    private MutableLiveData<List<String>> brands = new MutableLiveData<>();
    private MutableLiveData<List<Products>> products = new MutableLiveData<>();
    /**
     * Holds the decrypted verification-code reply. It is posted only when the server reports
     * success, after the code and its send time are saved to sp.
     */
    private MutableLiveData<VerifyCodeResponse> codeResponse = new MutableLiveData<>();
    /**
     * Written only by callUserInfo. It is true when the profile call succeeded and every vehicle
     * was stored, and false when the server rejected the profile request. A thrown error posts
     * nothing.
     */
    private MutableLiveData<Boolean> isLogin = new MutableLiveData<>();
    /**
     * Label and enabled state of the resend button, both written by reciprocalBtn from the stored
     * send time.
     */
    private MutableLiveData<String> btnLab = new MutableLiveData<>();
    private MutableLiveData<Boolean> btnEnable = new MutableLiveData<>();

    RegisteredViewModel(VehicleRepository vehicleRepository, AuthRepository authRepository) {
        this.vehicleRepository = vehicleRepository;
        this.authRepository = authRepository;
    }

    public MutableLiveData<List<String>> getBrands() {
        return brands;
    }

    public MutableLiveData<List<Products>> getProducts() {
        return products;
    }

    public MutableLiveData<VerifyCodeResponse> getCodeResponse() {
        return codeResponse;
    }

    public MutableLiveData<Boolean> getIsLogin() {
        return isLogin;
    }

    public MutableLiveData<String> getBtnLab() {
        return btnLab;
    }

    public MutableLiveData<Boolean> getBtnEnable() {
        return btnEnable;
    }

    /**
     * Refreshes the local product table. The table is cleared only after the download succeeds, so
     * a failed request leaves the old rows in place. Each response row is then inserted as a new
     * Products row.
     */
    public void getProduct() {

        disposable.add(vehicleRepository.getProduct()
                .subscribeOn(Schedulers.single())
                .flatMap(new Function<List<ProductResponse>, Single<Integer>>() {
                    @Override
                    public Single<Integer> apply(List<ProductResponse> response) throws Exception {
                        vehicleRepository.deleteProduct();
                        for (ProductResponse res : response) {
                            // The year types are turned into a string with GsonUtil before the row
                            // is built.
                            Products products = new Products(res.getId(), res.getName(), res.getExhaust_vol(), res.getBrand_name(), res.getCar_type(), GsonUtil.toString(res.getYear_type()));
                            vehicleRepository.insertProduct(products);
                        }

                        // The value only signals completion: the subscriber ignores it, and errors
                        // are only printed.
                        return Single.just(0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> { }, Throwable::printStackTrace));
    }

    /**
     * Reads the brand list from the local store, so its content depends on what getProduct last
     * stored.
     */
    public void getBrandList() {

        disposable.add(Single.fromCallable(() -> vehicleRepository.getBrandList())
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> brands.postValue(res)));
    }

    public void getProductList(String brand) {

        disposable.add(Single.fromCallable(() -> vehicleRepository.getProductList(brand))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> products.postValue(res)));
    }

    public void getVerifyCode(Context mContext, String mycell) {

        // The request carries the cell number, the UUID token and the fixed type "R", serialized
        // to JSON and encrypted. The cipher text is sent as a text/plain body.
        String cell = CryptoUtil.encrypt(GsonUtil.toString(new VerifyCodeRequest(mycell, ba.getUUIDToken(), "R")));
        RequestBody data = RequestBody.create(MediaType.parse("text/plain"), cell);

        disposable.add(authRepository.getVerifyCode(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        setShowLoading(true, "發送驗證碼，請稍候...");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        setShowLoading(false, "");
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public void accept(BaseResponse response) throws Exception {

                                   if (response.isSuccess(mContext)) {

                                       // The reply's data field is encrypted JSON. The code and
                                       // its send time are saved so that reciprocalBtn can later
                                       // compute the remaining wait from the stored time.
                                       VerifyCodeResponse res = GsonUtil.toBean(CryptoUtil.decrypt(response.getData()), VerifyCodeResponse.class);
                                       sp.setVCode(res.getVcode());
                                       sp.setVTime(res.getTime());

                                       codeResponse.postValue(res);
                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {

                                NetworkError.error(mContext, e);
                            }
                        }));
    }

    /**
     * Drives the resend button from the stored send time. If the code was sent more than 180
     * seconds ago, the button is enabled at once; otherwise it is disabled and a per-second
     * countdown runs to zero. An empty stored time, as after a successful registration, leaves the
     * button untouched.
     */
    public void reciprocalBtn() {

        String format01 = ba.getResources().getString(R.string.format_reciprocal);

        String vTime = sp.getVTime();
        if (vTime.isEmpty()) {
            return;
        }

        // 驗證碼發送三分鐘後才可再次傳送
        long interval = 0;
        // Elapsed whole seconds since the send time parsed by stringToCalendar3. For example, a
        // code sent 50 s ago gives 50, so interval becomes 130.
        long vtime = (System.currentTimeMillis() - CalendarUtil.getInstance().stringToCalendar3(vTime).getTimeInMillis()) / 1000;
        if (vtime > 3 * 60) {
            btnLab.postValue("再次傳送驗證碼");
            btnEnable.postValue(true);
            return;
        } else {
            interval = 3 * 60 - vtime;
            btnEnable.postValue(false);
        }

        long finalInterval = interval;
        // interval(0, 1 s) emits 0, 1, 2… starting at once. take(interval + 1) keeps 131 ticks for
        // interval 130, and the map turns them into 130 down to 0, so the last tick lands on zero.
        // With exactly 180 s elapsed, interval is 0 and the single tick enables the button
        // immediately.
        disposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(interval + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {

                        return finalInterval - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(a -> {

                    // Zero restores the resend label and re-enables the button. Every other value
                    // is shown through the format_reciprocal string.
                    if (a == 0) {
                        btnLab.postValue("再次傳送驗證碼");
                        btnEnable.postValue(true);

                    } else {
                        btnLab.postValue(String.format(format01, a));
                    }
                }));
    }

    /**
     * Registers the account. Loading is switched on here but not off on success: the spinner stays
     * up while callUserInfo runs, and that call hides it when it finishes. Only the rejection and
     * error paths hide it here.
     */
    public void callRegistered(Context mContext, RegisteredRequest request) {

        String data = CryptoUtil.encrypt(GsonUtil.toString(request));
        RequestBody cell = RequestBody.create(MediaType.parse("text/plain"), data);

        disposable.add(authRepository.registered(cell)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        setShowLoading(true, "註冊中...");
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public void accept(BaseResponse response) throws Exception {

                                   if (response.isSuccess(mContext)) {

                                       // The reply data is decrypted with decryptToken into the
                                       // session token. callUserInfo receives it directly, and
                                       // later requests read it back from sp.
                                       String userData = CryptoUtil.decryptToken(response.getData());
                                       sp.setToken(userData);
                                       sp.setAccount(request.getCell());
                                       // Clearing the send time and the code makes reciprocalBtn
                                       // return early from now on.
                                       sp.setVTime("");
                                       sp.setVCode("");

                                       callUserInfo(mContext, request.getCell(), userData);
                                   } else {
                                       setShowLoading(false, "");
                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {

                                NetworkError.error(mContext, e);
                                setShowLoading(false, "");
                            }
                        }));
    }

    /**
     * Fetches the profile, then rebuilds the local user and vehicles inside flatMap. Each vehicle
     * needs a blocking detail call and a blocking notification call, so vehicles are handled one
     * after another. Any non-2xx reply throws ServerException, which skips the remaining vehicles
     * and goes to the error consumer without posting isLogin.
     */
    private void callUserInfo(Context mContext, String account, String token) {

        String data = CryptoUtil.encrypt(GsonUtil.toString(new UserInfoRequest(account, token)));
        RequestBody cell = RequestBody.create(MediaType.parse("text/plain"), data);

        disposable.add(authRepository.getUser(cell)
                .subscribeOn(Schedulers.single())
                .flatMap(new Function<BaseResponse, Single<Boolean>>() {
                    @Override
                    public Single<Boolean> apply(BaseResponse response) throws Exception {

                        if (response.isSuccess(mContext)) {
                            UserInfoResponse res = GsonUtil.toBean(CryptoUtil.decrypt(response.getData()), UserInfoResponse.class);

                            // 重置User
                            authRepository.deleteUser();
                            User user = new User();
                            user.setAccount(res.getAccount());
                            user.setNickName(res.getNickname());
                            user.setName(res.getName());
                            user.setMail(res.getEmail());
                            user.setBirth(res.getBirthday());
                            authRepository.insertUser(user);

                            // All local vehicles are deleted before the loop. If a detail fetch
                            // fails midway, only the vehicles already processed remain stored.
                            vehicleRepository.deleteVehicle();

                            // insert 車輛
                            for (UserInfoResponse.VehiclesBean vehiclesBean : res.getVehicles()) {

                                // execute() runs the request synchronously inside flatMap, so a
                                // non-2xx status must be checked here by hand.
                                Response<VehicleResponse> single = vehicleRepository.getSingleVehicle(vehiclesBean.getCid()).execute();
                                if (!single.isSuccessful()) {
                                    throw new ServerException(single.errorBody().string());
                                }
                                VehicleResponse singleBodyVehicle = single.body();


                                Vehicle vehicle = new Vehicle();
                                vehicle.setId(singleBodyVehicle.getId());
                                vehicle.setNikeName(singleBodyVehicle.getNikeName());
                                vehicle.setBirth(singleBodyVehicle.getBirth());
                                vehicle.setRecordKm(singleBodyVehicle.getRecordKm());
                                vehicle.setBrand(singleBodyVehicle.getBrand());
                                vehicle.setProductName(singleBodyVehicle.getProductName());
                                vehicle.setAvg_fuel(singleBodyVehicle.getAvgFuel());
                                vehicle.setExhaustVol(singleBodyVehicle.getExhaustVol());
                                vehicle.setInsuranceDueDate(singleBodyVehicle.getDueDate());
                                vehicle.setUsedOil(singleBodyVehicle.getUsedOil());
                                vehicle.setInsuranceLimit(singleBodyVehicle.getInsuranceLimit());
                                vehicle.setStore(singleBodyVehicle.getStore());
                                vehicle.setAddress(singleBodyVehicle.getAddress());
                                vehicle.setYear(singleBodyVehicle.getYear());
                                vehicle.setMaxKmS(String.valueOf(singleBodyVehicle.getMaxKm()));

                                // The stored inspection date is the birth date plus five years,
                                // formatted with getDateFormat2. The fix time sent in
                                // insertNotifyData instead comes from getInspectionLab, which
                                // treats vehicles over five years old differently.
                                Calendar inspectionDate = CalendarUtil.getInstance().stringToCalendar(singleBodyVehicle.getBirth());
                                inspectionDate.add(Calendar.YEAR, 5);
                                vehicle.setInspectionDate(CalendarUtil.getInstance().getDateFormat2(inspectionDate.getTime()));

                                vehicleRepository.insertVehicle(vehicle);

                                // 插入保養
                                insertNotifyData(singleBodyVehicle.getId(), singleBodyVehicle.getBirth(), (int) Float.parseFloat(singleBodyVehicle.getRecordKm()));
                            }
                            // Reached only after every vehicle and its notification were stored;
                            // an empty vehicle list also gives true.
                            return Single.just(true);
                        }

                        // A rejected profile request gives false, which is saved as the login flag
                        // and posted, so observers see a failed login rather than an error.
                        return Single.just(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        setShowLoading(true, "資料處理中...");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        setShowLoading(false, "");
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean result) throws Exception {

                                   // The flag is persisted in sp as well as posted to isLogin.
                                   sp.setLogin(result);
                                   isLogin.postValue(result);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {

                                NetworkError.error(mContext, e);
                            }
                        }));
    }

    /**
     * Creates the maintenance reminder for one vehicle, first on the server and then as a local
     * NotifyData row. The local row is written only if the HTTP call succeeds and the status is
     * "S". An HTTP failure throws ServerException into callUserInfo's chain; any other status
     * skips the local row silently.
     */
    private void insertNotifyData(long vid, String inspectionDate, int km) throws Exception {

        NotificationRequest notificationRequest = new NotificationRequest();
        notificationRequest.setToken(sp.getToken());
        notificationRequest.setVid(vid);
        notificationRequest.setFix_time(getInspectionLab(inspectionDate));
        notificationRequest.setExamine_time(0L);
        // The server receives fixed offsets from the current mileage: for km 2500 the thresholds
        // are 3500, 12500 and 22500. The tire, count and time fields start at zero.
        notificationRequest.setBasic_maintain_km(km + 1000);
        notificationRequest.setMajor_maintain_km(km + 10000);
        notificationRequest.setTrain_maintain_km(km + 20000);
        notificationRequest.setTire_km(0);
        notificationRequest.setBasic_maintain_times(0);
        notificationRequest.setMajor_maintain_times(0);
        notificationRequest.setTrain_maintain_times(0);
        notificationRequest.setTire_times(0);
        notificationRequest.setTire_type_km(0);
        notificationRequest.setArbitrary_time(0L);

        String data = CryptoUtil.encrypt(GsonUtil.toString(notificationRequest));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), data);

        Response<BaseResponse> appendNotification = vehicleRepository.appendNotification(requestBody).execute();

        if (!appendNotification.isSuccessful()) {
            throw new ServerException(appendNotification.errorBody().string());
        }
        BaseResponse notificationResponse = appendNotification.body();
        if (notificationResponse != null && notificationResponse.getStatus().equals("S")) {

            // 新增完伺服器保養通知再新增Local的
            NotifyData notifyData = new NotifyData();
            // Locally, each mileage is rounded up to the next multiple of its step. For example,
            // km 2500 gives 3000, 10000 and 20000, and km 23000 gives 24000, 30000 and 40000. An
            // exact multiple moves up a full step, so km 1000 gives a base of 2000.
            notifyData.setVid(vid);

            // 下次驗車
            notifyData.setCheckTime(getInspectionLab(inspectionDate));

            // 下次保險 => 0
            notifyData.setInsuranceTime(0L);

            // 一般保養
            notifyData.setBaseMileage(km >= 1000 ? 1000 * ((km / 1000) + 1) : 1000);

            // 中等保養
            notifyData.setJetMileage(km >= 10000 ? 10000 * ((km / 10000) + 1) : 10000);

            // 重科保養
            notifyData.setTrainMileage(km >= 20000 ? 20000 * ((km / 20000) + 1) : 20000);

            // Tire mileage, notify counts, tire option and arbitrary time start at zero, like the
            // zeroed server fields.
            notifyData.setTireMileage(0);

            notifyData.setBaseNotifyCount(0);
            notifyData.setJetNotifyCount(0);
            notifyData.setTrainNotifyCount(0);
            notifyData.setTireNotifyCount(0);

            notifyData.setTireOptionKm(0);
            notifyData.setArbitraryTime(0L);

            vehicleRepository.insertNotify(notifyData);
        }
    }

    /**
     * Returns the next inspection time in milliseconds for a birth-date string. The age test
     * converts the millisecond gap into days with ArithUtil.div and compares its absolute value
     * with 1827, which is five 365-day years plus two days.
     */
    private long getInspectionLab(String birth) {

        /*
         判斷車輛出廠日距今的時間
            1. 車齡滿五年 => 今年的出廠月日（已過且早於上月一號則 +1 年）
            2. 未滿五年   => 出廠日 +5 年
         */

        CalendarUtil calendarUtil = CalendarUtil.getInstance();
        Calendar setUpTimeCalendar = calendarUtil.stringToCalendar(birth);
        long setUpTimeLong = calendarUtil.stringToCalendar(birth).getTimeInMillis();

        Date now = new Date(); // 獲取今天日期
        long nowTimeLong = now.getTime(); // 當前日期long型

        Calendar now1 = Calendar.getInstance(); // 當前日期

        // This is the first day of the previous month, keeping the current time of day.
        Calendar toLastMonth = Calendar.getInstance();
        toLastMonth.add(Calendar.MONTH, -1);
        toLastMonth.set(Calendar.DAY_OF_MONTH, 1);
        long toLastMonthTimeLong = toLastMonth.getTimeInMillis(); // 上月一号 long型

        // 車齡超過五年的車子
        if (Math.abs(ArithUtil.div(String.valueOf((nowTimeLong - setUpTimeLong)), String.valueOf(24 * 60 * 60 * 1000), 0, 0).intValue()) >= (1825 + 2)) {

            // 改為今年的出廠月日，已過且早於上月一號則改為明年
            setUpTimeCalendar.set(Calendar.YEAR, calendarUtil.getWithOutTimeCalendar().get(Calendar.YEAR));
            // A this-year anniversary that is not after now and not after the first of last month
            // moves to next year. One after that boundary stays in this year even if it has
            // passed. For example, in June a March anniversary moves on, while one on May 15
            // stays.
            if (setUpTimeCalendar.getTimeInMillis() <= nowTimeLong && setUpTimeCalendar.getTimeInMillis() <= toLastMonthTimeLong) {
                setUpTimeCalendar.add(Calendar.YEAR, 1);
            }

        } else {
            // 小於五年的車子
            setUpTimeCalendar.add(Calendar.YEAR, 5);
        }

        // 一月時，十二月的驗車日算成去年
        if (setUpTimeCalendar.get(Calendar.MONTH) == Calendar.DECEMBER && now1.get(Calendar.MONTH) == Calendar.JANUARY) {
            // Applies to both branches: whenever the result falls in December and the current
            // month is January, the year is decreased by one.
            setUpTimeCalendar.add(Calendar.YEAR, -1);
        }

        return setUpTimeCalendar.getTimeInMillis();
    }
}
