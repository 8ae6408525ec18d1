/*
 * Handles repair records for a vehicle: a record and its detail rows live in a local DAO, and the
 * same records are modified, deleted, listed and given images through the vehicle record service,
 * which also serves equipment lookups by id. Local methods run synchronously on the caller's
 * thread and return DAO results directly; remote ones log at error level and return an unsent
 * Single or Call for the caller to run. No method here touches both sides, so keeping the local
 * table and the server in step is left to callers.
 */
package com.fentero.mybike.repo;

import android.util.Log;

import com.fentero.mybike.models.FixRecordWithDetail;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.EquipmentResponse;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.FixRecordDao;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.VehicleRecordService;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class FixRepository {

    private static FixRepository repository;
    private final FixRecordDao fixRecordDao;
    private VehicleRecordService recordService;

    /**
     * Constructs a new instance every time; the static field only remembers the last one.
     */
    public static FixRepository getInstance(AppDatabase database) {
        repository = new FixRepository(database);
        return repository;
    }

    private FixRepository(AppDatabase database) {
        fixRecordDao = database.fixRecordDao();
        repository = this;
        // Obtained from the same getRecordService getter that OilRepository and UpgradeRepository
        // use, and read only here.
        recordService = RetrofitClient.getInstance().getRecordService();
    }

    // Local DB Process
    public void insertDetail(FixDetail fixDetail) {
        fixRecordDao.insertDetail(fixDetail);
    }

    public long insertRecord(FixRecord fixRecord) {
        return fixRecordDao.insertRecord(fixRecord);
    }

    public List<FixRecord> getRecordByVid(long vehicleId) {
        return fixRecordDao.getRecordByVid(vehicleId);
    }

    public FixRecordWithDetail getRecordWithDetail(long id) {
        return fixRecordDao.getRecordWithDetail(id);
    }

    public int deleteRecord(long id) {
        return fixRecordDao.deleteRecord(id);
    }
    // --Remote DB Process---

    public Single<BaseResponse> modifyFixRecord(RequestBody requestBody) {
        Log.e("modifyFixRecord", "modifyFixRecord API");
        return recordService.modifyFixRecord(requestBody);
    }

    public Single<BaseResponse> deleteFixRecord(RequestBody requestBody) {
        Log.e("deleteFixRecord", "deleteFixRecord API");
        return recordService.deleteFixRecord(requestBody);
    }

    /**
     * Image upload and download are not logged, unlike the other remote calls.
     */
    public Call<BaseResponse> uploadFixImage(RequestBody requestBody) {
        return recordService.uploadFixImage(requestBody);
    }

    public Call<ResponseBody> downloadFixImage(String fileName) {
        return recordService.downloadFixImage(fileName);
    }

    public Call<BaseResponse> getFixRecords(RequestBody requestBody) {
        Log.e("getFixRecords", "getFixRecords API");
        return recordService.getFixRecords(requestBody);
    }

    public int deleteRecordAll() {
        return fixRecordDao.deleteRecordAll();
    }

    /**
     * Both kilometre lookups delegate to the DAO's date-and-kilometre queries, passing the date as
     * a string and the reading as a long.
     */
    public List<FixRecord> getRecordLastKm(String dateTime, long kilometer) {
        return fixRecordDao.getRecordLastDateAndKm(dateTime, kilometer);
    }

    public List<FixRecord> getRecordNextKm(String dateTime, long kilometer) {
        return fixRecordDao.getRecordNextDateAndKm(dateTime, kilometer);
    }

    public Single<EquipmentResponse> getEquipment(int equipmentId) {
        Log.e("getEquipment", "getEquipment API");
        return recordService.getEquipment(equipmentId);
    }

    /**
     * Call-based twin of getEquipment for callers that execute or enqueue the request themselves.
     */
    public Call<EquipmentResponse> getEquipmentWithCall(int equipmentId) {
        Log.e("getCommonStore", "getCommonStore API");
        return recordService.getEquipmentCall(equipmentId);
    }
}
