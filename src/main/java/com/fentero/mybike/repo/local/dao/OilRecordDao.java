/*
 * Declares the data-access queries for oil_record, most of them scoped to one vehicle through
 * vehicleId. The getRecordLast... and getRecordNext... queries find the record just before or
 * after a given date and mileage by filtering on both and ordering so that LIMIT 1 keeps the
 * closest match. If date is stored as text, comparisons are character by character, so the stored
 * format must sort in date order. The average query and the write methods return counts, ids or
 * aggregates, not objects.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.fentero.mybike.models.tables.OilRecord;

import java.util.List;

@Dao
public interface OilRecordDao {

    @Query("select * from oil_record where vehicleId = :vid")
    List<OilRecord> getRecordByVid(long vid);

    @Query("select * from oil_record where vehicleId = :vid")
    List<OilRecord> getAllOilRecord(long vid);

    /**
     * Sorted newest first by date, then km, so the limit keeps the latest size records for the
     * vehicle.
     */
    @Query("select * from oil_record where vehicleId = :vid order by date DESC, km DESC limit :size")
    List<OilRecord> getLastRecord(long vid, int size);

    @Query("select * from oil_record where id = :id")
    OilRecord getRecordById(long id);

    /**
     * Finds the record dated strictly before the given date with km above the given km. The latest
     * date wins, and ties on date go to the smallest km. This version does not filter by vehicle.
     */
    @Query("select * from oil_record where date < :date and km > :km order by date DESC, km LIMIT 1")
    List<OilRecord> getRecordLastDateAndKm(String date, long km);

    /**
     * Same search as the overload above, limited to rows whose vehicleId equals vid.
     */
    @Query("select * from oil_record where date < :date and km > :km and vehicleId = :vid order by date DESC, km LIMIT 1")
    List<OilRecord> getRecordLastDateAndKm(String date, String format, long km, long vid);

    /**
     * Finds the record on or after the given date with km at most the given km. The earliest date
     * wins, and ties go to the largest km.
     */
    @Query("select * from oil_record where date >= :date and km <= :km order by date, km DESC LIMIT 1")
    List<OilRecord> getRecordNextDateAndKm(String date, long km);

    @Query("select * from oil_record where date >= :date and km <= :km and vehicleId = :vid order by date, km DESC LIMIT 1")
    List<OilRecord> getRecordNextDateAndKm(String date, String format, long km, long vid);

    /**
     * Within one date, finds the record with the nearest lower km. For example, rows at 100 and
     * 200 with km 250 give the 200 row.
     */
    @Query("select * from oil_record where date = :date and km < :km order by date, km DESC LIMIT 1")
    List<OilRecord> getRecordLastKm(String date, long km);

    /**
     * Within one date, finds the record with the nearest higher km. For example, rows at 300 and
     * 400 with km 250 give the 300 row.
     */
    @Query("select * from oil_record where date = :date and km > :km order by date, km LIMIT 1")
    List<OilRecord> getRecordNextKm(String date, long km);

    /**
     * avg skips NULL avgFuel values, so the result averages only the rows that have one.
     */
    @Query("select avg(avgFuel) from oil_record where vehicleId = :vid")
    float getRecordAvgOilTotal(long vid);

    /**
     * Returns the row id of the inserted record.
     */
    @Insert
    long insertRecord(OilRecord record);

    @Update
    int updateRecord(OilRecord record);

    /**
     * Returns how many rows were removed: 0 when no record has that id.
     */
    @Query("delete from oil_record where id = :id")
    int deleteRecord(long id);

    @Query("delete from oil_record")
    int deleteRecordAll();
}
