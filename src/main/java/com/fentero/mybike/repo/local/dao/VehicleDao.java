/*
 * Declares Room's data access for vehicle_table. It covers whole-row insert, update and delete, a
 * wipe of the table, per-id updates of single columns, and reads of all rows, one row, one column
 * or the ids whose uploaded flag is set. Room generates the implementation. Each per-id update
 * returns how many rows it changed, so 0 means no vehicle had that id.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.fentero.mybike.models.tables.Vehicle;

import java.util.List;

@Dao
public interface VehicleDao {

    /**
     * Returns the row id SQLite gives the new row.
     */
    @Insert
    long insert(Vehicle vehicle);

    /**
     * Room matches the row by the entity's primary key and returns how many rows were removed, 0
     * if none matched.
     */
    @Delete
    int delete(Vehicle vehicle);

    @Update
    int update(Vehicle vehicle);

    @Query("delete from vehicle_table")
    void delete();

    @Query("update vehicle_table set uploaded = :uploaded where id = :id")
    int setImgUploadId(long id, boolean uploaded);

    /**
     * Writes the text column maxKmS.
     */
    @Query("update vehicle_table set maxKmS = :maxKm where id = :id")
    int setMaxKmById(long id, String maxKm);

    @Query("update vehicle_table set recordKm = :recordKm where id = :id")
    int setRecordKmById(long id, int recordKm);

    @Query("update vehicle_table set insuranceDueDate = :insuranceDue where id = :id")
    int setInsuranceDueById(long id, String insuranceDue);

    @Query("update vehicle_table set insuranceAllDueDate = :insuranceAllDue where id = :id")
    int setInsuranceAllDueById(long id, String insuranceAllDue);

    @Query("update vehicle_table set insuranceLimit = :insuranceLimit where id = :id")
    int setInsuranceLimitById(long id, int insuranceLimit);

    @Query("update vehicle_table set inspectionDate = :inspectionDate where id = :id")
    int setInspectionDateById(long id, String inspectionDate);

    @Query("select * from vehicle_table")
    List<Vehicle> getVehicles();

    /**
     * Room returns null when no row has this id.
     */
    @Query("select * from vehicle_table where id = :vehicleId")
    Vehicle getVehicleById(long vehicleId);

    /**
     * Null when no row matches or the column holds NULL.
     */
    @Query("select avg_fuel from vehicle_table where id = :id")
    String getAvgFuelById(long id);

    /**
     * Ids of the vehicles whose uploaded flag is set.
     */
    @Query("select id from vehicle_table where uploaded = 1")
    List<Long> getUploadVehicleId();
}
