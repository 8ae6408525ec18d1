package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fentero.mybike.models.tables.WashRecord;

import java.util.List;

/**
 * Dates are "yyyy/MM/dd" text; kmS is compared as a number.
 */
@Dao
public interface WashRecordDao {

    @Insert
    long insertRecord(WashRecord record);

    /**
     * Newest first.
     */
    @Query("select * from wash_record_table where vid = :vid order by date desc, CAST(kmS AS UNSIGNED) desc")
    List<WashRecord> getRecordByVid(long vid);

    @Query("select * from wash_record_table where id = :id")
    WashRecord getRecordWithDetail(long id);

    @Query("delete from wash_record_table where id = :id")
    int deleteRecord(long id);

    @Query("delete from wash_record_table")
    int deleteRecordAll();

    /**
     * The vehicle's records on or before the date, the nearest first.
     */
    @Query("select * from wash_record_table where date <= :date and vid = :vid order by date desc, CAST(kmS AS UNSIGNED) desc")
    List<WashRecord> getRecordLastDateAndKm(String date, long vid);

    /**
     * The vehicle's records on or after the date, the nearest first.
     */
    @Query("select * from wash_record_table where date >= :date and vid = :vid order by date asc, CAST(kmS AS UNSIGNED) asc")
    List<WashRecord> getRecordNextDateAndKm(String date, long vid);
}
