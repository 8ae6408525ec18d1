/*
 * Declares Room operations on notify_data_table: insert, update, delete all, and read either the
 * row for one vehicle id or every row.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.fentero.mybike.models.tables.NotifyData;

import java.util.List;

@Dao
public interface NotifyDataDao {

    @Insert
    long insertNotifyData(NotifyData item);

    @Update
    int updateNotifyData(NotifyData item);

    @Query("delete from notify_data_table")
    void deleteAll();

    /**
     * The first row of the vehicle, or null when it has none.
     */
    @Query("select * from notify_data_table where vid = :vid")
    NotifyData getNotifyDataByVid(long vid);

    @Query("select * from notify_data_table")
    List<NotifyData> getNotifyAll();
}
