/*
 * Declares the queries on upgrade_record and its upgrade_detail rows, linked by recordId. Records
 * are read per vehicle, as the single latest one, or by id with their details. The detail-filtered
 * queries return one result per matching detail row, carrying its balance and charge. The date and
 * km neighbour queries are not filtered by vehicle, so they match records across all vehicles.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.fentero.mybike.models.UpgradeRecordWithDetail;
import com.fentero.mybike.models.UpgradeRecordWithDetailByItem;
import com.fentero.mybike.models.UpgradeRecordWithDetailByTire;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.models.tables.UpgradeRecord;

import java.util.List;

@Dao
public interface UpgradeRecordDao {

    @Query("select * from upgrade_record where vid = :vid")
    List<UpgradeRecord> getRecordByVid(long vid);

    /**
     * Ordering by date, then km, both descending, makes limit 1 keep the newest record. The result
     * is a list that is empty when the vehicle has none.
     */
    @Query("select * from upgrade_record where vid = :vid order by date DESC, km DESC limit 1")
    List<UpgradeRecord> getLastRecord(long vid);

    @Query("select * from upgrade_record where id = :id")
    UpgradeRecordWithDetail getRecordWithDetail(long id);

    /**
     * The join yields one row per detail whose item equals name exactly, so a record with two such
     * details appears twice.
     */
    @Query("select U.* , UD.balance, UD.charge from upgrade_record U join upgrade_detail UD on UD.recordId = U.id where U.id = :id and UD.item = :name")
    List<UpgradeRecordWithDetailByItem> getRecordWithDetailByItem(long id, String name);

    /**
     * LIKE with % on both sides matches any item containing name; for example, name "tire" matches
     * "front tire". Any % or _ inside name also act as wildcards.
     */
    @Query("select U.* , UD.balance, UD.charge from upgrade_record U join upgrade_detail UD on UD.recordId = U.id where U.id = :id and UD.item like '%' || :name || '%'")
    List<UpgradeRecordWithDetailByTire> getRecordWithDetailLikeTire(long id, String name);

    /**
     * Counts the record's details for this exact item whose balance is below 1.
     */
    @Query("select count(*) from upgrade_detail where recordId = :id and item = :name and balance < 1")
    int getRecordCountByDetail(long id, String name);

    @Query("select * from upgrade_record where date < :date and km > :km ORDER BY date DESC")
    List<UpgradeRecord> getRecordLastDateAndKm(String date, long km);

    @Query("select * from upgrade_record where date >= :date and km <= :km ORDER BY date DESC")
    List<UpgradeRecord> getRecordNextDateAndKm(String date, long km);

    @Query("select * from upgrade_record where date = :date and km < :km ORDER BY date DESC, km DESC")
    List<UpgradeRecord> getRecordLastKm(String date, long km);

    @Query("select * from upgrade_record where date = :date and km > :km ORDER BY date DESC, km DESC")
    List<UpgradeRecord> getRecordNextKm(String date, long km);

    @Insert
    long insertRecord(UpgradeRecord record);

    @Insert
    void insertDetail(UpgradeDetail detail);

    @Query("delete from upgrade_record where id = :id")
    int deleteRecord(long id);

    @Query("delete from upgrade_record")
    int deleteRecordAll();
}
