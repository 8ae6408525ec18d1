/*
 * Connects wash records to local storage and the server. Inserts, reads and deletions go to the
 * WashRecordDao from the given database. Edit, delete, list and image requests are forwarded to
 * the VehicleRecordService from the shared RetrofitClient. Nothing here keeps the two sides in
 * step, so a caller that deletes a record remotely must also call deleteRecord for the local copy.
 */
package com.fentero.mybike.repo;

import android.util.Log;

import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.WashRecordDao;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.VehicleRecordService;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class WashRepository {
  private final WashRecordDao washRecordDao;
  /**
   * Captured once at construction; unlike VehicleRepository, this class has no method to fetch it
   * again after the client's base URL changes.
   */
  private VehicleRecordService recordService;
  private static WashRepository repository;

  /**
   * Each call builds a new instance and replaces the stored one.
   */
  public static WashRepository getInstance(AppDatabase db) {
    repository = new WashRepository(db);
    return repository;
  }

  private WashRepository(AppDatabase db) {
    washRecordDao = db.washRecordDao();
    repository = this;
    recordService = RetrofitClient.getInstance().getRecordService();
  }

  public long insertRecord(WashRecord wash) {
    return washRecordDao.insertRecord(wash);
  }

  public List<WashRecord> getRecordByVid(long vid) {
    return washRecordDao.getRecordByVid(vid);
  }

  public WashRecord getRecordWithDetail(long id) {
    return washRecordDao.getRecordWithDetail(id);
  }

  public int deleteRecord(long id) {
    return washRecordDao.deleteRecord(id);
  }

  public Single<BaseResponse> modifyWashRecord(RequestBody body) {
    Log.e("modifyWashRecord", "modifyWashRecord API");
    return recordService.modifyWashRecord(body);
  }

  public Single<BaseResponse> deleteWashRecord(RequestBody body) {
    Log.e("deleteWashRecord", "deleteWashRecord API");
    return recordService.deleteWashRecord(body);
  }

  /**
   * The image upload and download calls skip the error-level log used by the other remote methods.
   */
  public Call<BaseResponse> uploadWashImage(RequestBody body) {
    return recordService.uploadWashImage(body);
  }

  /**
   * The caller must close the returned raw body after reading the image.
   */
  public Call<ResponseBody> downloadWashImage(String fileName) {
    return recordService.downloadWashImage(fileName);
  }

  public Call<BaseResponse> getWashRecords(RequestBody body) {
    Log.e("getWashRecords", "getWashRecords API");
    return recordService.getWashRecordList(body);
  }

  /**
   * Removes every local wash record, not just one vehicle's, and returns the DAO's int.
   */
  public int deleteRecordAll() {
    return washRecordDao.deleteRecordAll();
  }

  /**
   * The km bound is passed as a String together with the vehicle id, and the DAO query decides how
   * it is compared.
   */
  public List<WashRecord> getRecordLastKm(String kmLast, long vid) {
    return washRecordDao.getRecordLastDateAndKm(kmLast, vid);
  }

  public List<WashRecord> getRecordNextKm(String kmNext, long vid) {
    return washRecordDao.getRecordNextDateAndKm(kmNext, vid);
  }
}
