package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.fentero.mybike.models.FixRecordWithDetail;
import com.fentero.mybike.models.FixRecordWithDetailByItem;
import com.fentero.mybike.models.FixRecordWithDetailByTire;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;

import java.util.List;

/**
 * Dates are "yyyy/MM/dd" text; mileage is compared as a number. Item arguments are LIKE patterns.
 */
@Dao
public interface FixRecordDao {

    @Insert
    void insertDetail(FixDetail detail);

    @Insert
    long insertRecord(FixRecord record);

    /**
     * Newest first.
     */
    @Query("select * from fix_record_table where vid = :vid order by date desc, CAST(mileage AS UNSIGNED) desc")
    List<FixRecord> getRecordByVid(long vid);

    @Transaction
    @Query("select * from fix_record_table where id = :id")
    FixRecordWithDetail getRecordWithDetail(long id);

    @Query("delete from fix_record_table where id = :id")
    int deleteRecord(long id);

    @Query("delete from fix_record_table")
    int deleteRecordAll();

    /**
     * The vehicle's records on or before the date, the nearest first.
     */
    @Query("select * from fix_record_table where date <= :date and vid = :vid order by date desc, CAST(mileage AS UNSIGNED) desc")
    List<FixRecord> getRecordLastDateAndKm(String date, long vid);

    /**
     * The vehicle's records on or after the date, the nearest first.
     */
    @Query("select * from fix_record_table where date >= :date and vid = :vid order by date asc, CAST(mileage AS UNSIGNED) asc")
    List<FixRecord> getRecordNextDateAndKm(String date, long vid);

    /**
     * At most one record: the vehicle's latest.
     */
    @Query("select * from fix_record_table where vid = :vid order by date desc, CAST(mileage AS UNSIGNED) desc limit 1")
    List<FixRecord> getLastRecord(long vid);

    @Query("select R.*, D.item, D.option from fix_record_table R join fix_detail_table D on D.fid = R.id where R.vid = :vid and D.item like :item order by R.date desc, CAST(R.mileage AS UNSIGNED) desc")
    List<FixRecordWithDetailByTire> getRecordWithDetailLikeTire(long vid, String item);

    @Query("select count(*) from fix_record_table R join fix_detail_table D on D.fid = R.id where R.vid = :vid and D.item like :item")
    int getRecordCountByDetail(long vid, String item);

    /**
     * One entry per matching detail of the vehicle's records, newest first.
     */
    @Query("select R.*, D.item, D.option from fix_record_table R join fix_detail_table D on D.fid = R.id where R.vid = :vid and D.item like :item order by R.date desc, CAST(R.mileage AS UNSIGNED) desc")
    List<FixRecordWithDetailByItem> getRecordWithDetailByItem(long vid, String item);
}
