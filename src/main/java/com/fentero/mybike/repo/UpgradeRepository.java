/*
 * Mirrors the repair flow for upgrade records: records and detail rows are stored through the
 * upgrade record DAO, while modify, delete, list and image requests plus equipment lookups go to
 * the vehicle record service. Local calls return DAO results directly; remote calls return Singles
 * or Calls that do nothing until the caller subscribes, executes or enqueues them. No method
 * writes both sides, so callers decide when local rows and server data are brought into line.
 */
package com.fentero.mybike.repo;

import android.util.Log;

import com.fentero.mybike.models.UpgradeRecordWithDetail;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.EquipmentResponse;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.UpgradeRecordDao;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.VehicleRecordService;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class UpgradeRepository {

    private static UpgradeRepository repository;
    private final UpgradeRecordDao upgradeRecordDao;
    /**
     * Fetched once in the constructor and never refreshed.
     */
    private VehicleRecordService recordService;

    /**
     * A new instance on every call; the static field holds only the latest.
     */
    public static UpgradeRepository getInstance(AppDatabase database) {
        repository = new UpgradeRepository(database);
        return repository;
    }

    private UpgradeRepository(AppDatabase database) {
        upgradeRecordDao = database.upgradeRecordDao();
        repository = this;
        recordService = RetrofitClient.getInstance().getRecordService();
    }

    // Local DB Process
    public void insertDetail(UpgradeDetail upgradeDetail) {
        // Detail rows are inserted separately from their record; insertRecord returns the DAO's
        // long for the record.
        upgradeRecordDao.insertDetail(upgradeDetail);
    }

    public long insertRecord(UpgradeRecord upgradeRecord) {
        return upgradeRecordDao.insertRecord(upgradeRecord);
    }

    public List<UpgradeRecord> getRecordByVid(long vehicleId) {
        return upgradeRecordDao.getRecordByVid(vehicleId);
    }

    public UpgradeRecordWithDetail getRecordWithDetail(long id) {
        return upgradeRecordDao.getRecordWithDetail(id);
    }

    public int deleteRecord(long id) {
        return upgradeRecordDao.deleteRecord(id);
    }
    // --Remote DB Process---

    public Single<BaseResponse> modifyUpgradeRecord(RequestBody requestBody) {
        Log.e("modifyUpgradeRecord", "modifyUpgradeRecord API");
        return recordService.modifyUpgradeRecord(requestBody);
    }

    public Single<BaseResponse> deleteUpgradeRecord(RequestBody requestBody) {
        Log.e("deleteUpgradeRecord", "deleteUpgradeRecord API");
        return recordService.deleteUpgradeRecord(requestBody);
    }

    /**
     * The upload and download calls skip the error-level log the other remote methods write.
     */
    public Call<BaseResponse> uploadUpgradeImage(RequestBody requestBody) {
        return recordService.uploadUpgradeImage(requestBody);
    }

    public Call<ResponseBody> downloadUpgradeImage(String fileName) {
        return recordService.downloadUpgradeImage(fileName);
    }

    /**
     * Returned as a Call, unlike modify and delete, so the caller chooses synchronous execute or
     * asynchronous enqueue.
     */
    public Call<BaseResponse> getUpgradeRecords(RequestBody requestBody) {
        Log.e("getUpgradeRecords", "getUpgradeRecords API");
        return recordService.getUpgradeRecords(requestBody);
    }

    public int deleteRecordAll() {
        return upgradeRecordDao.deleteRecordAll();
    }

    /**
     * Named for kilometres but forwarded to the DAO's date-and-kilometre queries with both
     * arguments.
     */
    public List<UpgradeRecord> getRecordLastKm(String dateTime, long kilometer) {
        return upgradeRecordDao.getRecordLastDateAndKm(dateTime, kilometer);
    }

    public List<UpgradeRecord> getRecordNextKm(String dateTime, long kilometer) {
        return upgradeRecordDao.getRecordNextDateAndKm(dateTime, kilometer);
    }

    /**
     * Only a Single form exists here; FixRepository also offers a Call variant.
     */
    public Single<EquipmentResponse> getEquipment(int equipmentId) {
        Log.e("getEquipment", "getEquipment API");
        return recordService.getEquipment(equipmentId);
    }
}
