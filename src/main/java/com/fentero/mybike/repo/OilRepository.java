/*
 * Joins two local stores and two remote services: gas prices kept through the gas DAO and fetched
 * from the oil price service, and oil records kept in the oil record DAO and sent through the
 * vehicle record service. Local calls run synchronously on the caller's thread and return DAO
 * results unchanged; remote calls log at error level and return an unsent Single or Call. Records
 * are filtered by vehicle id, date string, type and kilometre reading, and the local price table
 * is queried by a system key plus type.
 */
package com.fentero.mybike.repo;

import android.util.Log;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.GasResponse;
import com.fentero.mybike.models.api.response.SingleGasResponse;
import com.fentero.mybike.models.tables.Gas;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.GasDao;
import com.fentero.mybike.repo.local.dao.OilRecordDao;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.OilPriceService;
import com.fentero.mybike.repo.remote.service.VehicleRecordService;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class OilRepository {

    private static OilRepository repository;
    private GasDao gasDao;
    private OilRecordDao oilRecordDao;

    private OilPriceService oilPriceService;
    private VehicleRecordService recordService;

    /**
     * Constructs a new instance per call; all four collaborators are fetched in the constructor
     * and kept for the instance's life.
     */
    public static OilRepository getInstance(AppDatabase database) {
        repository = new OilRepository(database);
        return repository;
    }

    private OilRepository(AppDatabase database) {
        gasDao = database.gasDao();
        oilRecordDao = database.oilRecordDao();
        oilPriceService = RetrofitClient.getInstance().getOilPriceService();
        recordService = RetrofitClient.getInstance().getRecordService();
        repository = this;
    }

    // --------LocalDB Process--------
    public void insertAllGas(Gas... gas) {
        // Passes the varargs array straight to the DAO; calling with no arguments hands it an
        // empty array.
        gasDao.insertAllGas(gas);
    }

    public void insertGas(Gas gas) {
        gasDao.insertGas(gas);
    }

    public Gas getSingleGasData(long gas) {
        return gasDao.getSingleGasData(gas);
    }

    public List<Gas> getAllGas() {
        return gasDao.getAllGas();
    }

    public int deleteAllGas() {
        return gasDao.deleteAllGas();
    }

    // --Remote DB Process---
    public Single<List<GasResponse>> getAllGasPrice() {
        Log.e("getAllGasPrice", "getAllGasPrice API");
        return oilPriceService.getAllGasPrice();
    }

    /**
     * Wrapped in Response so the HTTP status and headers stay visible; the id and area strings are
     * forwarded as given.
     */
    public Single<Response<SingleGasResponse>> getSingleGas(String id, String area) {
        Log.e("getSingleGas", "getSingleGas API");
        return oilPriceService.getSingleGas(id, area);
    }

    // -----Local DB Process----------
    public long insertOilRecord(OilRecord oilRecord) {
        return oilRecordDao.insertRecord(oilRecord);
    }

    public int updateRecord(OilRecord oilRecord) {
        return oilRecordDao.updateRecord(oilRecord);
    }

    public int deleteRecord(long id) {
        return oilRecordDao.deleteRecord(id);
    }

    public List<OilRecord> getRecordByVid(long vid) {
        return oilRecordDao.getRecordByVid(vid);
    }

    public OilRecord getRecordById(long id) {
        return oilRecordDao.getRecordById(id);
    }

    /**
     * Local lookup returning the price as a string, keyed by the system key and type, not a
     * network call.
     */
    public String getGasPrice(String sysKey, String type) {
        return gasDao.getGasPrice(sysKey, type);
    }

    // ----Remote DB Process----------

    public Single<BaseResponse> modifyOilRecord(RequestBody requestBody) {
        Log.e("modifyOilRecord", "modifyOilRecord API");
        return recordService.modifyOilRecord(requestBody);
    }

    /**
     * The four-argument forms narrow by type and vehicle id as well; the two-argument overloads
     * below pass only date and kilometre.
     */
    public List<OilRecord> getRecordLastDateAndKm(String dateTime, String type, long vid, long kilometer) {
        return oilRecordDao.getRecordLastDateAndKm(dateTime, type, vid, kilometer);
    }

    public List<OilRecord> getRecordNextDateAndKm(String dateTime, String type, long vid, long kilometer) {
        return oilRecordDao.getRecordNextDateAndKm(dateTime, type, vid, kilometer);
    }

    public List<OilRecord> getRecordLastDateAndKm(String dateTime, long kilometer) {
        return oilRecordDao.getRecordLastDateAndKm(dateTime, kilometer);
    }

    public List<OilRecord> getRecordNextDateAndKm(String dateTime, long kilometer) {
        return oilRecordDao.getRecordNextDateAndKm(dateTime, kilometer);
    }

    public List<OilRecord> getAllRecords(long id) {
        return oilRecordDao.getAllOilRecord(id);
    }

    public Single<BaseResponse> deleteOilRecord(RequestBody requestBody) {
        Log.e("deleteOilRecord", "deleteOilRecord API");
        return recordService.deleteOilRecord(requestBody);
    }

    /**
     * A Call rather than a Single, so the caller runs it with execute or enqueue.
     */
    public Call<BaseResponse> getOilRecordList(RequestBody requestBody) {
        Log.e("getOilRecordList", "getOilRecordList API");
        return recordService.getOilRecordList(requestBody);
    }

    /**
     * The limit is forwarded unchanged, so what zero or a negative value does rests with the DAO
     * query.
     */
    public List<OilRecord> getLastOilRecord(long vid, int limit) {
        return oilRecordDao.getLastRecord(vid, limit);
    }

    public int deleteRecordAll() {
        return oilRecordDao.deleteRecordAll();
    }

    /**
     * Returns a float computed by the DAO for the given vehicle id.
     */
    public float getRecordAvgOilTotal(long vid) {
        return oilRecordDao.getRecordAvgOilTotal(vid);
    }

    /**
     * Uses DAO queries distinct from getRecordLastDateAndKm, despite the similar arguments.
     */
    public List<OilRecord> getRecordLastKm(String dateTime, long kilometer) {
        return oilRecordDao.getRecordLastKm(dateTime, kilometer);
    }

    public List<OilRecord> getRecordNextKm(String dateTime, long kilometer) {
        return oilRecordDao.getRecordNextKm(dateTime, kilometer);
    }
}
