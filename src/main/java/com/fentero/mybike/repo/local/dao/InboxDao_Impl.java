/*
 * Implements the inbox operations on one RoomDatabase, mapping each Inbox to and from the seven
 * columns of inbox_table. Each write runs in its own transaction, which commits only when
 * setTransactionSuccessful is reached before endTransaction, so a statement that throws leaves the
 * table as it was. Reads run a query and build objects or counts from the cursor without a
 * transaction. Fixed statements are compiled once in the constructor as shared statements, then
 * acquired before each use and released in a finally block so the next call can reuse them.
 */
package com.fentero.mybike.repo.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentero.mybike.models.tables.Inbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements InboxDao on inbox_table. read and notify are stored as 0 or 1: read = 0 marks an
 * unread message, notify = 1 one that has not been announced yet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxDao_Impl implements InboxDao {
  // The database that runs every statement and transaction below.
  private final RoomDatabase __db;

  // Builds and binds the INSERT used by both insert methods, for one object or many.
  private final EntityInsertionAdapter<Inbox> __insertionAdapterOfInbox;

  // Builds and binds the UPDATE used by uploadMessage, matching rows on id.
  private final EntityDeletionOrUpdateAdapter<Inbox> __updateAdapterOfInbox;

  // The four fixed statements below take at most one argument and are reused across calls through
  // acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUploadAllRead;

  private final SharedSQLiteStatement __preparedStmtOfUploadAllNotify;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageAll;

  // All adapters and shared statements must be set here before any method runs, since each method
  // uses its field directly.
  public InboxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInbox = new EntityInsertionAdapter<Inbox>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved Inbox with id 0 gets a key chosen
        // by the database; any other id is inserted as given, and OR ABORT makes the insert throw
        // if it breaks a constraint.
        return "INSERT OR ABORT INTO `inbox_table` (`id`,`title`,`content`,`date`,`read`,`type`,`notify`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inbox value) {
        // Parameters follow the column list: 1 id, 2 title, 3 content, 4 date, 5 read, 6 type, 7
        // notify.
        stmt.bindLong(1, value.getId());
        // A null title or content is bound as SQL NULL because bindString does not accept null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getDate());
        final int _tmp;
        // Booleans are stored as 1 or 0; getAllMessage reads any nonzero value back as true.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getType());
        final int _tmp_1;
        _tmp_1 = value.isNotify() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__updateAdapterOfInbox = new EntityDeletionOrUpdateAdapter<Inbox>(__db) {
      @Override
      public String createQuery() {
        // Overwrites every column of the row whose id equals the object's id; when no row matches,
        // nothing changes and no error is raised.
        return "UPDATE OR ABORT `inbox_table` SET `id` = ?,`title` = ?,`content` = ?,`date` = ?,`read` = ?,`type` = ?,`notify` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inbox value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        stmt.bindLong(4, value.getDate());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getType());
        final int _tmp_1;
        _tmp_1 = value.isNotify() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Parameter 8 is the WHERE id, so the object's id is bound twice, as the new value and as
        // the match key.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfUploadAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inbox_table set read = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUploadAllNotify = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update inbox_table set notify = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from inbox_table where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from inbox_table";
        return _query;
      }
    };
  }

  // Inserts all given messages in one transaction: if any insert throws, setTransactionSuccessful
  // is skipped and none of them are kept.
  @Override
  public void insertMessages(final Inbox... inboxes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInbox.insert(inboxes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid of the new message, which is the database-assigned id when the object's id
  // was 0.
  @Override
  public long insertMessage(final Inbox inbox) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInbox.insertAndReturnId(inbox);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Inbox> getAllMessage() {
    // Newest message first.
    final String _sql = "select * from inbox_table order by date desc, id desc";
    // No arguments are bound; the pooled query object must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<Inbox> _result = new ArrayList<Inbox>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Inbox _item;
        _item = new Inbox();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // A NULL title stays null on the object, and the same holds for content.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        // Any nonzero stored value reads as true, e.g. 1 gives true and 0 gives false.
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpNotify;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_1 != 0;
        _item.setNotify(_tmpNotify);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when building an Inbox throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void uploadAllRead() {
    __db.assertNotSuspendingTransaction();
    // Acquiring before the transaction and releasing in finally returns the shared statement for
    // the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUploadAllRead.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUploadAllRead.release(_stmt);
    }
  }

  // Updates each message by its id in one transaction; messages whose id has no row are skipped,
  // and the count of changed rows is not returned.
  @Override
  public void uploadMessage(final Inbox... inboxes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInbox.handleMultiple(inboxes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getUnReadCount() {
    final String _sql = "select count(*) from inbox_table where read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 branch only covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets notify to 0 on every row, so getUnNotifyCount then returns 0.
  @Override
  public void uploadAllNotify() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUploadAllNotify.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUploadAllNotify.release(_stmt);
    }
  }

  @Override
  public int getUnNotifyCount() {
    // Counts messages whose notify flag is stored as 1.
    final String _sql = "select count(*) from inbox_table where notify = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds the id to the single placeholder before the transaction opens, then returns how many
  // rows the delete removed, 0 when none had that id.
  @Override
  public int deleteMessage(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  // Removes every message in one transaction; counts and lists read afterward are 0 and empty.
  @Override
  public void deleteMessageAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageAll.release(_stmt);
    }
  }

  // No converters are needed: every column is a long, an int, a boolean or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
