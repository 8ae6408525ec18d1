/*
 * Sends a vehicle's maintenance notice settings to the server and copies them locally once the
 * server accepts them. Each public call builds a request object, turns it into JSON with GsonUtil,
 * encrypts it with CryptoUtil and posts the result as a text/plain body through VehicleRepository
 * on the IO scheduler, with a loading message shown while it runs. Results come back on the main
 * thread. A success response posts true to isSuccess and then updates the local copies: sp index
 * values and vehicle rows for basic notices, or a JSON list of CustomNoticeData in sp for custom
 * notices. A failure response posts false. Each subscription goes into the inherited disposable
 * container.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.CustomNoticeData;
import com.fentero.mybike.models.api.request.DeleteNoticeRequest;
import com.fentero.mybike.models.api.request.UpdateCustomNoticeRequest;
import com.fentero.mybike.models.api.request.UpdateNoticeRequest;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CustomNoticeModel extends BaseViewModel {
    
    VehicleRepository vehicleRepository;
    /**
     * Set to true on the success branch of all three calls and to false on their failure branch; a
     * network error goes to NetworkError.error and leaves this value unchanged.
     */
    private MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsSuccess() {
        return isSuccess;
    }

    /**
     * Package-private, so only code in this package can create the model directly.
     */
    CustomNoticeModel(VehicleRepository vehicleRepository) {
        this.vehicleRepository = vehicleRepository;
    }
    
    /**
     * Seeds every field of the request from the current sp values, so the server always gets the
     * full set of four notice pairs. Only the pair named by type is then overwritten. For example,
     * type "oil" with "3000" and "2800" sends change_oil 3000 and change_oil_notice 2800, and the
     * other pairs keep their sp values.
     */
    public void updateNotice(Context context, List<Vehicle> vehicles,long vid,  String type, String changeMileage, String noticeMileage, String tireType) throws IOException {
        UpdateNoticeRequest updateNoticeRequest = new UpdateNoticeRequest();
        updateNoticeRequest.setVid(vid);
        updateNoticeRequest.setToken(sp.getToken());
        updateNoticeRequest.setChange_oil(sp.getChangeOilIndex());
        updateNoticeRequest.setChange_oil_notice(sp.getChangeOilNoticeIndex());
        updateNoticeRequest.setCoolers_clean(sp.getInjectionCleanIndex());
        updateNoticeRequest.setCoolers_clean_notice(sp.getInjectionCleanNoticeIndex());
        updateNoticeRequest.setTransmission(sp.getTransmissionIndex());
        updateNoticeRequest.setTransmission_notice(sp.getTransmissionNoticeIndex());
        // The rear tire pair is the one stored for the stored tire type.
        int storedTire = sp.getBackTireTypeIndex();
        updateNoticeRequest.setRear_tire(storedTire == 1 ? sp.getBackTireSemiSlickIndex() : storedTire == 2 ? sp.getBackTireSlickIndex() : sp.getBackTireNormalIndex());
        updateNoticeRequest.setRear_tire_notice(storedTire == 1 ? sp.getBackTireSemiSlickNoticeIndex() : storedTire == 2 ? sp.getBackTireSlickNoticeIndex() : sp.getBackTireNormalNoticeIndex());
        updateNoticeRequest.setRear_tire_type(storedTire);
        // An unknown type changes nothing and sends the sp values as they are. A non-numeric
        // mileage string makes Integer.parseInt throw before any request is made. tireType is
        // parsed only in the back_tire case.
        switch (type){
            case "oil":
                updateNoticeRequest.setChange_oil(Integer.parseInt(changeMileage));
                updateNoticeRequest.setChange_oil_notice(Integer.parseInt(noticeMileage));
                break;
            case "injection":
                updateNoticeRequest.setCoolers_clean(Integer.parseInt(changeMileage));
                updateNoticeRequest.setCoolers_clean_notice(Integer.parseInt(noticeMileage));
                break;
            case "transmission":
                updateNoticeRequest.setTransmission(Integer.parseInt(changeMileage));
                updateNoticeRequest.setTransmission_notice(Integer.parseInt(noticeMileage));
                break;
            case "back_tire":
                updateNoticeRequest.setRear_tire(Integer.parseInt(changeMileage));
                updateNoticeRequest.setRear_tire_notice(Integer.parseInt(noticeMileage));
                updateNoticeRequest.setRear_tire_type(Integer.parseInt(tireType));
                break;
        }
        // The body is the encrypted JSON string itself, so the order is serialize first and
        // encrypt second.
        String jsonString = CryptoUtil.encrypt(GsonUtil.toString(updateNoticeRequest));

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonString);

        // doOnSubscribe shows the loading message, and doFinally hides it whether the call
        // succeeds, fails or is disposed.
        disposable.add(
                vehicleRepository.updateNotice(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> setShowLoading(true, "更新基礎通知設定中..."))
                        .doFinally(() -> setShowLoading(false, ""))
                        .subscribe(baseResponse -> {
                            // postValue dispatches on a later main-loop pass, so the sp writes
                            // below finish before observers see true. The database writes run on
                            // their own threads and may finish after that.
                            if (baseResponse.isSuccess(context)) {
                                isSuccess.postValue(true);
                                Log.e("updateNotice", "updateNotice API Success");
                                switch (type){
                                    case "oil":
                                        // The vehicle rows are written on a separate thread
                                        // because this callback runs on the main thread. Every
                                        // Vehicle in the caller's list whose id equals vid is
                                        // changed in place and saved.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (Vehicle vehicle : vehicles) {
                                                    if (vehicle.getId() == vid) {
                                                        vehicle.setIsSetOilChangeNotice(true);
                                                        vehicleRepository.updateVehicleDB(vehicle);
                                                    }
                                                }
                                            }
                                        }).start();
                                        // The new values are written back to sp, so the next
                                        // updateNotice call, which seeds from sp, sends them again
                                        // instead of the old ones.
                                        sp.setChangeOilIndex(Integer.parseInt(changeMileage));
                                        sp.setChangeOilNoticeIndex(Integer.parseInt(noticeMileage));
                                        break;
                                    case "injection":
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (Vehicle vehicle : vehicles) {
                                                    if (vehicle.getId() == vid) {
                                                        vehicle.setIsSetInjectionCleanNotice(true);
                                                        vehicleRepository.updateVehicleDB(vehicle);
                                                    }
                                                }
                                            }
                                        }).start();
                                        sp.setInjectionCleanIndex(Integer.parseInt(changeMileage));
                                        sp.setInjectionCleanNoticeIndex(Integer.parseInt(noticeMileage));
                                        break;
                                    case "transmission":
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (Vehicle vehicle : vehicles) {
                                                    if (vehicle.getId() == vid) {
                                                        vehicle.setIsSetTransmissionNotice(true);
                                                        vehicleRepository.updateVehicleDB(vehicle);
                                                    }
                                                }
                                            }
                                        }).start();
                                        sp.setTransmissionIndex(Integer.parseInt(changeMileage));
                                        sp.setTransmissionNoticeIndex(Integer.parseInt(noticeMileage));
                                        break;
                                    case "back_tire":
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (Vehicle vehicle : vehicles) {
                                                    if (vehicle.getId() == vid) {
                                                        vehicle.setIsSetBackTireNotice(true);
                                                        vehicleRepository.updateVehicleDB(vehicle);
                                                    }
                                                }
                                            }
                                        }).start();
                                        switch (tireType){
                                            case "0":
                                                sp.setBackTireNormalIndex(Integer.parseInt(changeMileage));
                                                sp.setBackTireNormalNoticeIndex(Integer.parseInt(noticeMileage));
                                                break;
                                            case "1":
                                                sp.setBackTireSemiSlickIndex(Integer.parseInt(changeMileage));
                                                sp.setBackTireSemiSlickNoticeIndex(Integer.parseInt(noticeMileage));
                                                break;
                                            case "2":
                                                sp.setBackTireSlickIndex(Integer.parseInt(changeMileage));
                                                sp.setBackTireSlickNoticeIndex(Integer.parseInt(noticeMileage));
                                                break;
                                        }
                                        sp.setBackTireTypeIndex(Integer.parseInt(tireType));
                                        break;
                                }
                            }else {
                                isSuccess.postValue(false);
                            }


                        }, throwable -> NetworkError.error(context, throwable))
        );
    }
    
    /**
     * The mileage arguments arrive as strings and are parsed to int for the request, and startDate
     * goes through dateFormat. The request carries the id argument, but the local entry uses the
     * id the server returns. On success the entry is written into the JSON list kept in sp.
     */
    public void updateCustomNotice(Context context, long vid, String nickname, int id, String title, int type, String changeMileage, String noticeMileage, String mileageStartFrom, int cycle, int setTime, String startDate, boolean isEdit) throws IOException {
        UpdateCustomNoticeRequest request = new UpdateCustomNoticeRequest();
        request.setVid(vid);
        request.setToken(sp.getToken());
        request.setId(id);
        request.setTitle(title);
        request.setType(type);
        request.setMileage_start_from(Integer.parseInt(mileageStartFrom));
        request.setChange_mileage(Integer.parseInt(changeMileage));
        request.setNotice_mileage(Integer.parseInt(noticeMileage));
        request.setCycle(cycle);
        request.setSet_time(setTime);
        request.setStart_date(dateFormat(startDate));

        String jsonString = CryptoUtil.encrypt(GsonUtil.toString(request));

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonString);

        disposable.add(
                vehicleRepository.updateCustomNotice(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> setShowLoading(true, "更新進階通知設定中..."))
                        .doFinally(() -> setShowLoading(false, ""))
                        .subscribe(baseResponse -> {
                            if (baseResponse.isSuccess(context)) {
                                isSuccess.postValue(true);
                                Log.e("updateCustomNotice", "updateCustomNotice API Success");

                                CustomNoticeData customNoticeData = new CustomNoticeData();
                                customNoticeData.setVid(vid);
                                customNoticeData.setId(Integer.parseInt(CryptoUtil.decrypt(baseResponse.getData())));
                                customNoticeData.setTitle(title);
                                customNoticeData.setNickName(nickname);
                                customNoticeData.setType(type);
                                customNoticeData.setChange_mileage(Integer.parseInt(changeMileage));
                                customNoticeData.setChange_mileageS(changeMileage);
                                // Both strings are parsed as float and the sum is kept as a
                                // string. For example, changeMileage "3000" with mileageStartFrom
                                // "12000" gives "15000.0".
                                customNoticeData.setChangeMaxMileage(String.valueOf(Float.parseFloat(changeMileage) + Float.parseFloat(mileageStartFrom)));
                                customNoticeData.setNotice_mileage(Integer.parseInt(noticeMileage));
                                customNoticeData.setMileage_start_from(Integer.parseInt(mileageStartFrom));
                                customNoticeData.setCycle(cycle);
                                customNoticeData.setSet_time(setTime);
                                customNoticeData.setStart_date(dateFormat(startDate));
                                // Every saved entry starts with shouldPush true and an empty last
                                // push date, including an edited one.
                                customNoticeData.setShouldPush(true);
                                customNoticeData.setLastPushDate("");
                                List<CustomNoticeData> customNoticeDataList = new ArrayList<>();
                                // An empty stored string leaves the list empty, so the first
                                // notice is added to a new list.
                                if (sp.getCustomNotice().length() != 0) {
                                    customNoticeDataList = GsonUtil.toNoHeaderList(sp.getCustomNotice(), CustomNoticeData.class);
                                }

                                // When editing, replace the stored entry with the same id; otherwise append
                                boolean isNewAdd = true;
                                // When isEdit is false this loop matches nothing, so the entry is
                                // always appended. When it is true, only the first entry with the
                                // same id is replaced.
                                for (int i = 0; i < customNoticeDataList.size(); i++) {
                                    if (isEdit) {
                                        if (customNoticeDataList.get(i).getId() == customNoticeData.getId()) {
                                            isNewAdd = false;
                                            customNoticeDataList.set(i, customNoticeData);
                                            break;
                                        }
                                    }
                                }
                                
                                // An edit whose id is not found in the list is also appended.
                                if (isNewAdd) customNoticeDataList.add(customNoticeData);
                                sp.setCustomNotice(GsonUtil.toString(customNoticeDataList));
                                Log.e("updateCustomNotice", "updateCustomNotice Local Success");
                            }else {
                                isSuccess.postValue(false);
                            }
                        }, throwable -> NetworkError.error(context, throwable))
        );
    }

    /**
     * Asks the server to delete custom notice id for vehicle vid. On success it removes that entry
     * from the JSON list in sp and writes the list back.
     */
    public void deleteCustomNotice(Context context, long vid, int id) throws IOException {
        DeleteNoticeRequest request = new DeleteNoticeRequest();
        request.setVid(vid);
        request.setToken(sp.getToken());
        request.setId(id);

        String jsonString = CryptoUtil.encrypt(GsonUtil.toString(request));

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonString);

        disposable.add(
                vehicleRepository.deleteCustomNotice(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> setShowLoading(true, "刪除進階通知設定中..."))
                        .doFinally(() -> setShowLoading(false, ""))
                        .subscribe(baseResponse -> {
                            if (baseResponse.isSuccess(context)) {
                                isSuccess.postValue(true);
                                Log.e("deleteCustomNotice", "deleteCustomNotice API Success");

                                List<CustomNoticeData> customNoticeDataList = new ArrayList<>();
                                if (sp.getCustomNotice().length() != 0) {
                                    customNoticeDataList = GsonUtil.toNoHeaderList(sp.getCustomNotice(), CustomNoticeData.class);
                                }

                                // The break stops after the first match, which also avoids reading
                                // past the shifted indexes after the removal. If no entry matches,
                                // the list is written back unchanged.
                                for (int i=0; i < customNoticeDataList.size(); i++){
                                    if (customNoticeDataList.get(i).getId() == id) {
                                        customNoticeDataList.remove(i);
                                        break;
                                    }
                                }
                                
                                sp.setCustomNotice(GsonUtil.toString(customNoticeDataList));
                                Log.e("deleteCustomNotice", "deleteCustomNotice Local Success");
                            }else {
                                isSuccess.postValue(false);
                            }
                        }, throwable -> NetworkError.error(context, throwable))
        );
    }

    /**
     * Parses a "yyyy/MM/dd" string in the device's default time zone and returns that day's
     * midnight as epoch milliseconds. The same conversion is used for the request and for the
     * local entry, so the two values match.
     */
    private long dateFormat(String dateString) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
