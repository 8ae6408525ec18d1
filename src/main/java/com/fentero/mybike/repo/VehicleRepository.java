/*
 * Gathers the app's vehicle data access behind one object. Local reads and writes go straight to
 * DAOs taken from the AppDatabase, and their results come back unchanged. Remote operations are
 * forwarded to a VehicleService obtained from the shared RetrofitClient. Each remote method logs
 * its name at error level and returns either a Retrofit Call, which the caller must execute or
 * enqueue, or an RxJava Single, which does nothing until subscribed. The DAOs are fixed at
 * construction, but updateBaseUrl can replace the service, so it must run before any request meant
 * for the new address.
 */
package com.fentero.mybike.repo;

import android.util.Log;

import com.fentero.mybike.models.FixRecordWithDetailByItem;
import com.fentero.mybike.models.FixRecordWithDetailByTire;
import com.fentero.mybike.models.UpgradeRecordWithDetailByItem;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.ProductResponse;
import com.fentero.mybike.models.api.response.VehicleResponse;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.models.tables.NotifyData;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.models.tables.Products;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.repo.local.dao.FixRecordDao;
import com.fentero.mybike.repo.local.dao.InboxDao;
import com.fentero.mybike.repo.local.dao.NotifyDataDao;
import com.fentero.mybike.repo.local.dao.OilRecordDao;
import com.fentero.mybike.repo.local.dao.ProductDao;
import com.fentero.mybike.repo.local.dao.UpgradeRecordDao;
import com.fentero.mybike.repo.local.dao.VehicleDao;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.VehicleService;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class VehicleRepository {
  private VehicleDao vehicleDao;
  private FixRecordDao fixRecordDao;
  private OilRecordDao oilRecordDao;
  private ProductDao productDao;
  /**
   * Only field that changes after construction; updateBaseUrl replaces it, so requests built
   * afterwards use whatever service the client returns at that point.
   */
  private VehicleService vehicleService;
  private NotifyDataDao notifyDataDao;
  private UpgradeRecordDao upgradeRecordDao;
  private InboxDao inboxDao;
  /**
   * Holds the most recently built repository; both getInstance and the constructor write it.
   */
  private static VehicleRepository repository;

  /**
   * Builds a new repository on every call instead of reusing the stored one, so the returned
   * object always takes its DAOs from the database passed in.
   */
  public static VehicleRepository getInstance(AppDatabase db) {
    repository = new VehicleRepository(db);
    return repository;
  }

  /**
   * Reads each DAO from the database once and takes the service from the client as it stands now.
   * Nothing here switches threads, so DAO calls run on whichever thread calls these methods.
   */
  private VehicleRepository(AppDatabase db) {
    repository = this;
    productDao = db.productDao();
    vehicleDao = db.vehicleDao();
    oilRecordDao = db.oilRecordDao();
    fixRecordDao = db.fixRecordDao();
    upgradeRecordDao = db.upgradeRecordDao();
    notifyDataDao = db.notifyDataDao();
    inboxDao = db.inboxDao();
    vehicleService = RetrofitClient.getInstance().getVehicleService();
  }

  /**
   * Order matters: the client's URL is updated first and the service is fetched afterwards;
   * fetching first would leave the field holding what the client returned before the change.
   */
  public void updateBaseUrl() {
    RetrofitClient.getInstance().updateBaseUrl();
    vehicleService = RetrofitClient.getInstance().getVehicleService();
  }

  /**
   * Returns an unexecuted Call; nothing is sent until the caller runs execute or enqueue, and a
   * Retrofit Call can be run only once.
   */
  public Call<VehicleResponse> getSingleVehicle(long id) {
    Log.e("getSingleVehicle", "getSingleVehicle API");
    return vehicleService.getSingleVehicle(id);
  }

  /**
   * Returns a Single that sends the request only when subscribed, and sends it again on each new
   * subscription.
   */
  public Single<List<ProductResponse>> getProduct() {
    Log.e("getProduct", "getProduct API");
    return vehicleService.getProduct(0);
  }

  /**
   * Clears every stored product; insertProduct then adds rows back one at a time.
   */
  public void deleteProduct() {
    productDao.deleteAll();

  }

  public void insertProduct(Products products) {
    productDao.insertOne(products);
  }

  /**
   * Brand and product lookups read only the local table, so they reflect what was last inserted,
   * not the server.
   */
  public List<String> getBrandList() {
    return productDao.getBrands();
  }

  public List<Products> getProductList(String brand) {
    return productDao.getProductByBrand(brand);
  }

  /**
   * This overload returns nothing, unlike delete(Vehicle) further down, which returns the DAO's
   * int for one entity.
   */
  public void deleteVehicle() {
    vehicleDao.delete();
  }

  public long insertVehicle(Vehicle vehicle) {
    return vehicleDao.insert(vehicle);
  }

  public List<Vehicle> getVehicles() {
    return vehicleDao.getVehicles();
  }

  public Vehicle getVehicleById(long id) {
    return vehicleDao.getVehicleById(id);
  }

  public Call<BaseResponse> uploadVehicleImg(RequestBody body) {
    Log.e("uploadVehicleImg", "uploadVehicleImg API");
    return vehicleService.uploadVehicleImg(body);
  }

  public List<Long> getUploadVehicleId() {
    return vehicleDao.getUploadVehicleId();
  }

  /**
   * Like the other id-based setters below, this returns the DAO's int unchanged and adds no check
   * for an unknown id.
   */
  public int setImgUploadById(long id, boolean isUpload) {
    return vehicleDao.setImgUploadId(id, isUpload);
  }

  /**
   * kmMax is taken as a String while setRecordKmById takes an int; neither value is parsed or
   * range-checked here.
   */
  public int setMaxKmById(long id, String kmMax) {
    return vehicleDao.setMaxKmById(id, kmMax);
  }

  public int setRecordKmById(long id, int recordKm) {
    return vehicleDao.setRecordKmById(id, recordKm);
  }

  public Single<BaseResponse> updateVehicle(RequestBody body) {
    Log.e("updateVehicle", "updateVehicle API");
    return vehicleService.updateVehicle(body);
  }

  public Single<BaseResponse> appendKm(RequestBody body) {
    Log.e("appendKm", "appendKm API");
    return vehicleService.appendKm(body);
  }

  /**
   * Writes the whole entity, in contrast to the single-column setters around it.
   */
  public int updateVehicleDB(Vehicle vehicle) {
    return vehicleDao.update(vehicle);
  }

  public int updateVehicleInsuranceDueDateById(long id, String date) {
    return vehicleDao.setInsuranceDueById(id, date);
  }

  public int updateVehicleInsuranceLimitById(long id, int kmLimit) {
    return vehicleDao.setInsuranceLimitById(id, kmLimit);
  }

  public int updateVehicleInsuranceAllDueDateById(long id, String allDue) {
    return vehicleDao.setInsuranceAllDueById(id, allDue);
  }

  public int updateVehicleInspectionDateById(long id, String date) {
    return vehicleDao.setInspectionDateById(id, date);
  }

  /**
   * Shares its name with the local no-argument deleteVehicle, but this overload only issues the
   * remote request; the local row stays until delete(Vehicle) or the local overload removes it.
   */
  public Single<BaseResponse> deleteVehicle(RequestBody body) {
    Log.e("deleteVehicle", "deleteVehicle API");
    return vehicleService.deleteVehicle(body);
  }

  public int delete(Vehicle vehicle) {
    return vehicleDao.delete(vehicle);
  }

  public Single<BaseResponse> getReport(RequestBody body) {
    Log.e("getReport", "getReport API");
    return vehicleService.getReport(body);
  }

  /**
   * The result is a list, so callers must allow for it being empty before reading a last record.
   */
  public List<FixRecord> getLastFixRecord(long vehicleId) {
    return fixRecordDao.getLastRecord(vehicleId);
  }

  public List<OilRecord> getLastOilRecord(long vehicleId, int typeNo) {
    return oilRecordDao.getLastRecord(vehicleId, typeNo);
  }

  // Fix records whose details mention the rear wheel
  public List<FixRecordWithDetailByTire> getRecordWithDetailLikeTire(long vehicleId) {
    // The pattern carries % on both ends, so when the DAO uses it in a LIKE clause a match may sit
    // anywhere in the detail text.
    return fixRecordDao.getRecordWithDetailLikeTire(vehicleId, "%後輪%");
  }

  /**
   * Three ways to read an average fuel figure as a String: by brand and product name, or by
   * product id through two separate DAO queries; getVehicleAvgFuel asks the vehicle DAO instead.
   */
  public String getProductAvgFuel(String brand, String productName) {
    return productDao.getProductAvgFuel(brand, productName);
  }

  public String getProductAvgFuel(long id) {
    return productDao.getProductAvgFuel(id);
  }

  public String getProductAvgFuel2(long id) {
    return productDao.getProductAvgFuel2(id);
  }

  public String getVehicleAvgFuel(long id) {
    return vehicleDao.getAvgFuelById(id);
  }

  public NotifyData getNotifyDataByVid(long vehicleId) {
    return notifyDataDao.getNotifyDataByVid(vehicleId);
  }

  public int updateNotifyData(NotifyData notifyData) {
    return notifyDataDao.updateNotifyData(notifyData);
  }

  public int getFixRecordCountByDetail(long vehicleId, String detail) {
    return fixRecordDao.getRecordCountByDetail(vehicleId, detail);
  }

  /**
   * Varargs lets one call insert several messages; passing none hands the DAO an empty array.
   */
  public void insertMessages(Inbox... inboxes) {
    inboxDao.insertMessages(inboxes);
  }

  public long insertNotify(NotifyData data) {
    return notifyDataDao.insertNotifyData(data);
  }

  public List<FixRecordWithDetailByItem> getRecordWithDetailByItem(long vehicleId, String item) {
    return fixRecordDao.getRecordWithDetailByItem(vehicleId, item);
  }

  /**
   * Same lookup as getRecordWithDetailByItem, but against the upgrade records.
   */
  public List<UpgradeRecordWithDetailByItem> getRecordWithDetailByItemUpgrade(long vehicleId, String item) {
    return upgradeRecordDao.getRecordWithDetailByItem(vehicleId, item);
  }

  public void deleteNotifyAll() {
    notifyDataDao.deleteAll();
  }

  public Call<BaseResponse> getNotification(RequestBody body) {
    Log.e("getNotification", "getNotification API");
    return vehicleService.getNotification(body);
  }

  public Single<BaseResponse> getNotice(RequestBody body) {
    Log.e("getNotice", "getNotice API");
    return vehicleService.getNotice(body);
  }

  /**
   * getNotice and this method call separate service methods but log under the same tag; this one
   * returns a Call that can be executed synchronously on a worker thread.
   */
  public Call<BaseResponse> getNoticeCall(RequestBody body) {
    Log.e("getNotice", "getNotice API");
    return vehicleService.getNoticeCall(body);
  }

  public Single<BaseResponse> updateNotice(RequestBody body) {
    Log.e("updateNotice", "updateNotice API");
    return vehicleService.updateNotice(body);
  }

  public Call<BaseResponse> getCustomNotice(RequestBody body) {
    Log.e("getCustomNotice", "getCustomNotice API");
    return vehicleService.getCustomNotice(body);
  }

  public Single<BaseResponse> updateCustomNotice(RequestBody body) {
    Log.e("updateCustomNotice", "updateCustomNotice API");
    return vehicleService.updateCustomNotice(body);
  }

  public Single<BaseResponse> deleteCustomNotice(RequestBody body) {
    Log.e("deleteCustomNotice", "deleteCustomNotice API");
    return vehicleService.deleteCustomNotice(body);
  }

  public Call<BaseResponse> appendNotification(RequestBody body) {
    Log.e("appendNotification", "appendNotification API");
    return vehicleService.appendNotification(body);
  }

  public List<Inbox> getAllMessage() {
    return inboxDao.getAllMessage();
  }

  /**
   * Despite the upload prefix, these inbox methods act only on the local DAO; no network request
   * is made here.
   */
  public void uploadAllRead() {
    inboxDao.uploadAllRead();
  }

  public void uploadMessage(Inbox... inboxes) {
    inboxDao.uploadMessage(inboxes);
  }

  public int getUnReadCount() {
    return inboxDao.getUnReadCount();
  }

  public List<NotifyData> getNotifyAll() {
    return notifyDataDao.getNotifyAll();
  }

  public void uploadAllNotify() {
    inboxDao.uploadAllNotify();
  }

  public int getUnNotifyCount() {
    return inboxDao.getUnNotifyCount();
  }

  public int deleteMessage(long id) {
    return inboxDao.deleteMessage(id);
  }

  /**
   * Returns the raw ResponseBody, so the caller reads the image bytes itself and must close the
   * body when done.
   */
  public Call<ResponseBody> downloadVehicleImage(String fileName) {
    Log.e("downloadVehicleImage", "downloadVehicleImage API");
    return vehicleService.downloadVehicleImage(fileName);
  }


}
