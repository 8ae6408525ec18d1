/*
 * Maps WashRecord objects to and from wash_record_table rows through one shared RoomDatabase. The
 * three writes each run inside a transaction: inserts go through an insertion adapter, and deletes
 * go through two reusable prepared statements that are acquired, run and released on every call.
 * The four reads bind their arguments into a pooled RoomSQLiteQuery and look up column indexes by
 * name. They then copy each cursor row into a new WashRecord, keeping NULL text as null, and close
 * the cursor and release the query in finally.
 */
package com.fentero.mybike.repo.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentero.mybike.models.tables.WashRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements WashRecordDao on wash_record_table. Dates are "yyyy/MM/dd" text, so they compare and
 * sort as text; the mileage the app enters is the text column kmS, compared as a number.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WashRecordDao_Impl implements WashRecordDao {
  // The database every query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertRecord call.
  private final EntityInsertionAdapter<WashRecord> __insertionAdapterOfWashRecord;

  // Reusable compiled delete-by-id statement; each acquire must be matched by a release, as
  // deleteRecord does in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  // Reusable statement that empties the table; paired acquire and release in deleteRecordAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordAll;

  // Only stores the database and builds the statement holders; their SQL is supplied later through
  // createQuery.
  public WashRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWashRecord = new EntityInsertionAdapter<WashRecord>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders follow the column list, and bind fills them at the same 1-based
        // positions, so adding a column means changing both together. nullif(?, 0) turns an id of
        // 0 into NULL so the database assigns the id, while any other id is inserted as given. OR
        // ABORT makes a constraint clash throw and undo this statement.
        return "INSERT OR ABORT INTO `wash_record_table` (`id`,`date`,`washType`,`amount`,`storeName`,`storeAddress`,`url`,`km`,`kmS`,`vid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WashRecord value) {
        // The id is always bound; a record whose id is still 0 is the case nullif catches.
        stmt.bindLong(1, value.getId());
        // Each text field is bound as NULL when absent, because bindString does not accept null.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        // Primitive fields need no null check and are always bound as integers.
        stmt.bindLong(3, value.getWashType());
        stmt.bindLong(4, value.getAmount());
        if (value.getStoreName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStoreName());
        }
        if (value.getStoreAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStoreAddress());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        // Both the numeric km and its text form kmS are stored; the reads in this class order only
        // by kmS.
        stmt.bindLong(8, value.getKm());
        if (value.getKmS() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getKmS());
        }
        // vid ties the record to its vehicle and is the column the per-vehicle reads filter on.
        stmt.bindLong(10, value.getVid());
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from wash_record_table where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from wash_record_table";
        return _query;
      }
    };
  }

  @Override
  public long insertRecord(final WashRecord record) {
    // A blocking call; Room throws here if the thread is inside a coroutine-suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, which is the generated id when the record's id was 0.
      long _result = __insertionAdapterOfWashRecord.insertAndReturnId(record);
      // If the insert throws, this line is skipped and endTransaction in finally rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WashRecord> getRecordByVid(final long vid) {
    // Newest first.
    final String _sql = "select * from wash_record_table where vid = ? order by date desc, CAST(kmS AS UNSIGNED) desc";
    // Pooled query object sized for one argument; it must go back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // vid is the only filter, so every record of the vehicle comes back, whatever its date.
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the mapping does not depend on the column order of
      // select *, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWashType = CursorUtil.getColumnIndexOrThrow(_cursor, "washType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
      final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKm = CursorUtil.getColumnIndexOrThrow(_cursor, "km");
      final int _cursorIndexOfKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "kmS");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      // Presized to the row count; a vid with no records yields an empty list, not null.
      final List<WashRecord> _result = new ArrayList<WashRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WashRecord _item;
        _item = new WashRecord();
        final long _tmpId;
        // Integer columns are read without a null check, so a NULL there comes back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        // Text columns are checked for NULL first so that absent text stays null on the
        // WashRecord.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpWashType;
        _tmpWashType = _cursor.getInt(_cursorIndexOfWashType);
        _item.setWashType(_tmpWashType);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpStoreName;
        if (_cursor.isNull(_cursorIndexOfStoreName)) {
          _tmpStoreName = null;
        } else {
          _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        }
        _item.setStoreName(_tmpStoreName);
        final String _tmpStoreAddress;
        if (_cursor.isNull(_cursorIndexOfStoreAddress)) {
          _tmpStoreAddress = null;
        } else {
          _tmpStoreAddress = _cursor.getString(_cursorIndexOfStoreAddress);
        }
        _item.setStoreAddress(_tmpStoreAddress);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final int _tmpKm;
        _tmpKm = _cursor.getInt(_cursorIndexOfKm);
        _item.setKm(_tmpKm);
        final String _tmpKmS;
        if (_cursor.isNull(_cursorIndexOfKmS)) {
          _tmpKmS = null;
        } else {
          _tmpKmS = _cursor.getString(_cursorIndexOfKmS);
        }
        _item.setKmS(_tmpKmS);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the pooled query returned in
      // every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WashRecord getRecordWithDetail(final long id) {
    final String _sql = "select * from wash_record_table where id = ?";
    // The single argument is the record id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWashType = CursorUtil.getColumnIndexOrThrow(_cursor, "washType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
      final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKm = CursorUtil.getColumnIndexOrThrow(_cursor, "km");
      final int _cursorIndexOfKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "kmS");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final WashRecord _result;
      // Only the first row is read; when no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new WashRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _result.setDate(_tmpDate);
        final int _tmpWashType;
        _tmpWashType = _cursor.getInt(_cursorIndexOfWashType);
        _result.setWashType(_tmpWashType);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final String _tmpStoreName;
        if (_cursor.isNull(_cursorIndexOfStoreName)) {
          _tmpStoreName = null;
        } else {
          _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        }
        _result.setStoreName(_tmpStoreName);
        final String _tmpStoreAddress;
        if (_cursor.isNull(_cursorIndexOfStoreAddress)) {
          _tmpStoreAddress = null;
        } else {
          _tmpStoreAddress = _cursor.getString(_cursorIndexOfStoreAddress);
        }
        _result.setStoreAddress(_tmpStoreAddress);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final int _tmpKm;
        _tmpKm = _cursor.getInt(_cursorIndexOfKm);
        _result.setKm(_tmpKm);
        final String _tmpKmS;
        if (_cursor.isNull(_cursorIndexOfKmS)) {
          _tmpKmS = null;
        } else {
          _tmpKmS = _cursor.getString(_cursorIndexOfKmS);
        }
        _result.setKmS(_tmpKmS);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _result.setVid(_tmpVid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteRecord(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is handed back whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows removed, 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  @Override
  public int deleteRecordAll() {
    __db.assertNotSuspendingTransaction();
    // No argument to bind, because the statement empties the whole table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many records were removed, 0 on an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordAll.release(_stmt);
    }
  }

  @Override
  public List<WashRecord> getRecordLastDateAndKm(final String date, final long vid) {
    // Records of the vehicle on or before the date, the nearest (latest date, highest km) first.
    final String _sql = "select * from wash_record_table where date <= ? and vid = ? order by date desc, CAST(kmS AS UNSIGNED) desc";
    // With two rows on the same date whose kmS are "900" and "1200", the numeric cast puts 1200
    // first. Plain text order would put "900" first, because '9' sorts after '1'.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null date binds NULL, and date <= NULL is never true in SQL, so the list comes back empty.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // vid is the second placeholder, after the date.
    _argIndex = 2;
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWashType = CursorUtil.getColumnIndexOrThrow(_cursor, "washType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
      final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKm = CursorUtil.getColumnIndexOrThrow(_cursor, "km");
      final int _cursorIndexOfKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "kmS");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      // Empty when the vehicle has no record on or before the date.
      final List<WashRecord> _result = new ArrayList<WashRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WashRecord _item;
        _item = new WashRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpWashType;
        _tmpWashType = _cursor.getInt(_cursorIndexOfWashType);
        _item.setWashType(_tmpWashType);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpStoreName;
        if (_cursor.isNull(_cursorIndexOfStoreName)) {
          _tmpStoreName = null;
        } else {
          _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        }
        _item.setStoreName(_tmpStoreName);
        final String _tmpStoreAddress;
        if (_cursor.isNull(_cursorIndexOfStoreAddress)) {
          _tmpStoreAddress = null;
        } else {
          _tmpStoreAddress = _cursor.getString(_cursorIndexOfStoreAddress);
        }
        _item.setStoreAddress(_tmpStoreAddress);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final int _tmpKm;
        _tmpKm = _cursor.getInt(_cursorIndexOfKm);
        _item.setKm(_tmpKm);
        final String _tmpKmS;
        if (_cursor.isNull(_cursorIndexOfKmS)) {
          _tmpKmS = null;
        } else {
          _tmpKmS = _cursor.getString(_cursorIndexOfKmS);
        }
        _item.setKmS(_tmpKmS);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        _result.add(_item);
      }
      // Element 0, if present, is the latest record on or before the date, with the highest kmS
      // breaking ties.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WashRecord> getRecordNextDateAndKm(final String date, final long vid) {
    // Records of the vehicle on or after the date, the nearest (earliest date, lowest km) first.
    final String _sql = "select * from wash_record_table where date >= ? and vid = ? order by date asc, CAST(kmS AS UNSIGNED) asc";
    // Two arguments, bound below in placeholder order: the date, then vid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in getRecordLastDateAndKm, a null date matches no row, so the result is an empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWashType = CursorUtil.getColumnIndexOrThrow(_cursor, "washType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
      final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfKm = CursorUtil.getColumnIndexOrThrow(_cursor, "km");
      final int _cursorIndexOfKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "kmS");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      // Records dated exactly on the given date appear both here and in getRecordLastDateAndKm's
      // list, since both comparisons include equality.
      final List<WashRecord> _result = new ArrayList<WashRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WashRecord _item;
        _item = new WashRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpWashType;
        _tmpWashType = _cursor.getInt(_cursorIndexOfWashType);
        _item.setWashType(_tmpWashType);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpStoreName;
        if (_cursor.isNull(_cursorIndexOfStoreName)) {
          _tmpStoreName = null;
        } else {
          _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        }
        _item.setStoreName(_tmpStoreName);
        final String _tmpStoreAddress;
        if (_cursor.isNull(_cursorIndexOfStoreAddress)) {
          _tmpStoreAddress = null;
        } else {
          _tmpStoreAddress = _cursor.getString(_cursorIndexOfStoreAddress);
        }
        _item.setStoreAddress(_tmpStoreAddress);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final int _tmpKm;
        _tmpKm = _cursor.getInt(_cursorIndexOfKm);
        _item.setKm(_tmpKm);
        final String _tmpKmS;
        if (_cursor.isNull(_cursorIndexOfKmS)) {
          _tmpKmS = null;
        } else {
          _tmpKmS = _cursor.getString(_cursorIndexOfKmS);
        }
        _item.setKmS(_tmpKmS);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        _result.add(_item);
      }
      // Element 0, if present, is the earliest record on or after the date, with the lowest kmS
      // breaking ties.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed: every column is a long, an int, a boolean or a string.
  public static List<Class<?>> getRequiredConverters() {
    // An immutable empty list, so callers can read it but not add to it.
    return Collections.emptyList();
  }
}
