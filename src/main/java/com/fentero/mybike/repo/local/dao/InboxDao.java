/*
 * Declares the Room operations on inbox_table: inserting messages, listing them, counting and
 * clearing the read and notify flags, and deleting one message by id or all of them.
 */
package com.fentero.mybike.repo.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.fentero.mybike.models.tables.Inbox;

import java.util.List;

@Dao
public interface InboxDao {

    @Insert
    void insertMessages(Inbox... inboxes);

    /**
     * Returns the row id of the inserted message.
     */
    @Insert
    long insertMessage(Inbox inbox);

    /**
     * Newest message first.
     */
    @Query("select * from inbox_table order by date desc, id desc")
    List<Inbox> getAllMessage();

    /**
     * Sets every message to read, after which getUnReadCount returns 0.
     */
    @Query("update inbox_table set read = 1")
    void uploadAllRead();

    @Update
    void uploadMessage(Inbox... inboxes);

    /**
     * Counts messages whose read flag is stored as 0.
     */
    @Query("select count(*) from inbox_table where read = 0")
    int getUnReadCount();

    /**
     * Marks every message as announced.
     */
    @Query("update inbox_table set notify = 0")
    void uploadAllNotify();

    @Query("select count(*) from inbox_table where notify = 1")
    int getUnNotifyCount();

    /**
     * Returns how many rows were removed, 0 when no message has that id.
     */
    @Query("delete from inbox_table where id = :id")
    int deleteMessage(long id);

    @Query("delete from inbox_table")
    void deleteMessageAll();
}
