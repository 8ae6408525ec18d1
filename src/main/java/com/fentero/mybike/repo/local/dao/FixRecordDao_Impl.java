/*
 * Implements FixRecordDao with Room's low-level API over fix_record_table and fix_detail_table,
 * whose rows point to a record through fid. Inserts and deletes use adapters and shared statements
 * built once in the constructor, each run in its own transaction. The list queries bind arguments
 * to a pooled query, map every cursor row into a new object and release the query in finally.
 * getRecordWithDetail reads one record inside a transaction and collects its id as a map key. It
 * then fills that key's list through batched IN queries on fix_detail_table. The join queries
 * share one filter and ordering but each maps a single column.
 */
package com.fentero.mybike.repo.local.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentero.mybike.models.FixRecordWithDetail;
import com.fentero.mybike.models.FixRecordWithDetailByItem;
import com.fentero.mybike.models.FixRecordWithDetailByTire;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements FixRecordDao on fix_record_table and fix_detail_table. Dates are "yyyy/MM/dd" text and compare as text;
 * mileage is text and is compared and sorted as a number.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FixRecordDao_Impl implements FixRecordDao {
  // The one database that every statement, query and transaction in this class runs on.
  private final RoomDatabase __db;

  // Binds all nine fix_record_table columns; only insertRecord uses it.
  private final EntityInsertionAdapter<FixRecord> __insertionAdapterOfFixRecord;

  // Binds the eight fix_detail_table columns; only insertDetail uses it.
  private final EntityInsertionAdapter<FixDetail> __insertionAdapterOfFixDetail;

  // Each shared delete statement is compiled once and handed out by acquire. It must be released
  // after each call so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordAll;

  // Only creates the adapters and statements. Their SQL is compiled the first time each one is
  // acquired, not here.
  public FixRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFixRecord = new EntityInsertionAdapter<FixRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite picks the key, while a nonzero id is kept.
        // OR ABORT makes a constraint clash, such as a duplicate key, throw instead of replacing
        // the row. amount, like mileage, is bound as text.
        return "INSERT OR ABORT INTO `fix_record_table` (`id`,`date`,`type`,`mileage`,`amount`,`store`,`address`,`url`,`vid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FixRecord value) {
        // Indexes 1 to 9 follow the createQuery column list. Each nullable string goes through
        // bindNull because the platform's bindString rejects null, while the primitive id and vid
        // are always bound.
        stmt.bindLong(1, value.getId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getMileage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMileage());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmount());
        }
        if (value.getStore() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStore());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getVid());
      }
    };
    this.__insertionAdapterOfFixDetail = new EntityInsertionAdapter<FixDetail>(__db) {
      @Override
      public String createQuery() {
        // Same nullif and OR ABORT rules as the record insert. The fid bound last is the only link
        // to a record, so it must hold the id that insertRecord returned for getRecordWithDetail
        // to find this detail.
        return "INSERT OR ABORT INTO `fix_detail_table` (`id`,`item`,`qty`,`option`,`amount`,`note`,`randomIndex`,`fid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FixDetail value) {
        stmt.bindLong(1, value.getId());
        if (value.getItem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItem());
        }
        if (value.getQty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQty());
        }
        stmt.bindLong(4, value.getOption());
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmount());
        }
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        if (value.getRandomIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRandomIndex());
        }
        // fid and option (index 4) are primitives, so they are bound as numbers even when never
        // set.
        stmt.bindLong(8, value.getFid());
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its fix_detail_table rows go with it (ON DELETE CASCADE).
        final String _query = "delete from fix_record_table where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from fix_record_table";
        return _query;
      }
    };
  }

  @Override
  public void insertDetail(final FixDetail detail) {
    // Like every write here, the insert runs in its own transaction. endTransaction commits only
    // if setTransactionSuccessful was reached, so an abort from a constraint clash leaves the
    // table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert returns nothing, so the detail's new id is not reported to the caller.
      __insertionAdapterOfFixDetail.insert(detail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertRecord(final FixRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new record's row id; with id 0 this is the generated key, which each of its details
      // needs as fid.
      long _result = __insertionAdapterOfFixRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FixRecord> getRecordByVid(final long vid) {
    // Newest first: latest date, then highest mileage.
    final String _sql = "select * from fix_record_table where vid = ? order by date desc, CAST(mileage AS UNSIGNED) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A vid with no records gives an empty list. CAST AS UNSIGNED applies SQLite's NUMERIC
    // conversion, so on the same date mileage "1200" becomes 1200 and sorts before "900", whereas
    // a text sort would put "900" first. Text with no leading number counts as 0.
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      // Presized to the row count; the elements keep the query's order.
      final List<FixRecord> _result = new ArrayList<FixRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FixRecord _item;
        _item = new FixRecord();
        final long _tmpId;
        // id and vid are read with getLong and no null check. Every string column is null-checked
        // so a NULL stays null. The three other FixRecord list methods below map rows the same
        // way.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpMileage;
        if (_cursor.isNull(_cursorIndexOfMileage)) {
          _tmpMileage = null;
        } else {
          _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
        }
        _item.setMileage(_tmpMileage);
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        _item.setAmount(_tmpAmount);
        final String _tmpStore;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmpStore = null;
        } else {
          _tmpStore = _cursor.getString(_cursorIndexOfStore);
        }
        _item.setStore(_tmpStore);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FixRecordWithDetail getRecordWithDetail(final long id) {
    // The record and, through the relation on fid, its detail rows, read in one transaction.
    final String _sql = "select * from fix_record_table where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the first cursor and ended in the outer finally, after that
    // cursor is closed. This way the record and its details are read from the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
        // Maps each record id to its detail list. This first pass only registers keys with empty
        // lists, so a repeated id shares one list and a record with no details still ends up with
        // a list.
        final LongSparseArray<ArrayList<FixDetail>> _collectionDetails = new LongSparseArray<ArrayList<FixDetail>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<FixDetail> _tmpDetailsCollection = _collectionDetails.get(_tmpKey);
            if (_tmpDetailsCollection == null) {
              _tmpDetailsCollection = new ArrayList<FixDetail>();
              _collectionDetails.put(_tmpKey, _tmpDetailsCollection);
            }
          }
        }
        _cursor.moveToPosition(-1);
        // Fills each list in _collectionDetails in place with the detail rows whose fid equals its
        // key. It must run before the result is built, which takes those lists.
        __fetchRelationshipfixDetailTableAscomFenteroMybikeModelsTablesFixDetail(_collectionDetails);
        final FixRecordWithDetail _result;
        // Only the first row is used. When no record has this id the method returns null, not an
        // object with an empty list.
        if(_cursor.moveToFirst()) {
          final FixRecord _tmpRecord;
          // The record is left null only when every column of the row is NULL. Otherwise it is
          // built even if just some columns hold values.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfMileage) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfVid))) {
            _tmpRecord = new FixRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpRecord.setId(_tmpId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpRecord.setDate(_tmpDate);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _tmpRecord.setType(_tmpType);
            final String _tmpMileage;
            if (_cursor.isNull(_cursorIndexOfMileage)) {
              _tmpMileage = null;
            } else {
              _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
            }
            _tmpRecord.setMileage(_tmpMileage);
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpRecord.setAmount(_tmpAmount);
            final String _tmpStore;
            if (_cursor.isNull(_cursorIndexOfStore)) {
              _tmpStore = null;
            } else {
              _tmpStore = _cursor.getString(_cursorIndexOfStore);
            }
            _tmpRecord.setStore(_tmpStore);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _tmpRecord.setAddress(_tmpAddress);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _tmpRecord.setUrl(_tmpUrl);
            final long _tmpVid;
            _tmpVid = _cursor.getLong(_cursorIndexOfVid);
            _tmpRecord.setVid(_tmpVid);
          }  else  {
            _tmpRecord = null;
          }
          ArrayList<FixDetail> _tmpDetailsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpDetailsCollection_1 = _collectionDetails.get(_tmpKey_1);
          }
          // A record with no details, or with a NULL id, still gets an empty list, so details is
          // never null here.
          if (_tmpDetailsCollection_1 == null) {
            _tmpDetailsCollection_1 = new ArrayList<FixDetail>();
          }
          _result = new FixRecordWithDetail();
          _result.record = _tmpRecord;
          _result.details = _tmpDetailsCollection_1;
        } else {
          _result = null;
        }
        // Reached only after the result is built. An exception while mapping skips it, and
        // endTransaction then ends the transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRecord(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it returns to the statement pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of record rows removed, 0 when no record has this id.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordAll.acquire();
    __db.beginTransaction();
    try {
      // Empties fix_record_table for every vehicle at once and returns how many rows went, 0 on an
      // empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordAll.release(_stmt);
    }
  }

  @Override
  public List<FixRecord> getRecordLastDateAndKm(final String date, final long vid) {
    // Records of the vehicle on or before the date, the nearest (latest date, highest mileage) first.
    final String _sql = "select * from fix_record_table where date <= ? and vid = ? order by date desc, CAST(mileage AS UNSIGNED) desc";
    // Two arguments, bound in the order they appear in the SQL: date at position 1, vid at 2. date
    // <= ? compares text, which follows calendar order only while both sides use the same
    // zero-padded layout. A record on exactly that date is included.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null date binds NULL, and date <= NULL is never true, so the list comes back empty.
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
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      // Element 0 is the record on or nearest before the given date, with the highest numeric
      // mileage winning a tie. An empty list means there is none.
      final List<FixRecord> _result = new ArrayList<FixRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FixRecord _item;
        _item = new FixRecord();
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
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpMileage;
        if (_cursor.isNull(_cursorIndexOfMileage)) {
          _tmpMileage = null;
        } else {
          _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
        }
        _item.setMileage(_tmpMileage);
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        _item.setAmount(_tmpAmount);
        final String _tmpStore;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmpStore = null;
        } else {
          _tmpStore = _cursor.getString(_cursorIndexOfStore);
        }
        _item.setStore(_tmpStore);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FixRecord> getRecordNextDateAndKm(final String date, final long vid) {
    // Records of the vehicle on or after the date, the nearest (earliest date, lowest mileage) first.
    final String _sql = "select * from fix_record_table where date >= ? and vid = ? order by date asc, CAST(mileage AS UNSIGNED) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in getRecordLastDateAndKm, a null date matches no row, because date >= NULL is never
    // true.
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
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      // Element 0 is the record on or nearest after the date. On a tie of date the lowest numeric
      // mileage comes first, so "900" precedes "1200".
      final List<FixRecord> _result = new ArrayList<FixRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FixRecord _item;
        _item = new FixRecord();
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
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpMileage;
        if (_cursor.isNull(_cursorIndexOfMileage)) {
          _tmpMileage = null;
        } else {
          _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
        }
        _item.setMileage(_tmpMileage);
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        _item.setAmount(_tmpAmount);
        final String _tmpStore;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmpStore = null;
        } else {
          _tmpStore = _cursor.getString(_cursorIndexOfStore);
        }
        _item.setStore(_tmpStore);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FixRecord> getLastRecord(final long vid) {
    // At most one record: the vehicle's latest.
    final String _sql = "select * from fix_record_table where vid = ? order by date desc, CAST(mileage AS UNSIGNED) desc limit 1";
    // With limit 1 the list holds one record, or none when the vehicle has no records. Callers
    // must check for an empty list, not null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      // At most one element, so the presize is 0 or 1.
      final List<FixRecord> _result = new ArrayList<FixRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FixRecord _item;
        _item = new FixRecord();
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
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpMileage;
        if (_cursor.isNull(_cursorIndexOfMileage)) {
          _tmpMileage = null;
        } else {
          _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
        }
        _item.setMileage(_tmpMileage);
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        _item.setAmount(_tmpAmount);
        final String _tmpStore;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmpStore = null;
        } else {
          _tmpStore = _cursor.getString(_cursorIndexOfStore);
        }
        _item.setStore(_tmpStore);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FixRecordWithDetailByItem> getRecordWithDetailByItem(final long vid, final String item) {
    // One row per detail of the vehicle's records whose item matches the LIKE pattern, newest first.
    final String _sql = "select R.*, D.item, D.option from fix_record_table R join fix_detail_table D on D.fid = R.id where R.vid = ? and D.item like ? order by R.date desc, CAST(R.mileage AS UNSIGNED) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    _argIndex = 2;
    // A null pattern binds NULL, and LIKE NULL matches nothing. SQLite's LIKE ignores ASCII letter
    // case by default and treats % and _ in the pattern as wildcards.
    if (item == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, item);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the mileage column is mapped. getInt lets SQLite convert the stored text, so "1200"
      // becomes 1200 and text with no leading digit becomes 0.
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      // One element per join row, so a record with two matching details appears twice.
      final List<FixRecordWithDetailByItem> _result = new ArrayList<FixRecordWithDetailByItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FixRecordWithDetailByItem _item;
        _item = new FixRecordWithDetailByItem();
        final int _tmpMileage;
        _tmpMileage = _cursor.getInt(_cursorIndexOfMileage);
        _item.setMileage(_tmpMileage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FixRecordWithDetailByTire> getRecordWithDetailLikeTire(final long vid, final String item) {
    // Same rows as getRecordWithDetailByItem, read for the detail's option.
    final String _sql = "select R.*, D.item, D.option from fix_record_table R join fix_detail_table D on D.fid = R.id where R.vid = ? and D.item like ? order by R.date desc, CAST(R.mileage AS UNSIGNED) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    _argIndex = 2;
    if (item == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, item);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the detail's option column is mapped, read as an int. The name is unambiguous
      // because, among the selected columns, only fix_detail_table supplies option.
      final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
      final List<FixRecordWithDetailByTire> _result = new ArrayList<FixRecordWithDetailByTire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FixRecordWithDetailByTire _item;
        _item = new FixRecordWithDetailByTire();
        final int _tmpOption;
        _tmpOption = _cursor.getInt(_cursorIndexOfOption);
        _item.setOption(_tmpOption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRecordCountByDetail(final long vid, final String item) {
    // Counts join rows, not records: a record with two details matching the pattern adds 2. It
    // uses the same filter as the two join queries, so it equals the size of their lists. A null
    // pattern gives 0.
    final String _sql = "select count(*) from fix_record_table R join fix_detail_table D on D.fid = R.id where R.vid = ? and D.item like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    _argIndex = 2;
    if (item == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, item);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns exactly one row; the 0 fallback only covers a cursor that has none.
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

  // Appends FixDetail rows to the lists in _map whose key equals their fid. The lists are filled
  // in place and nothing is returned. It runs inside the caller's transaction and takes no
  // transaction of its own.
  private void __fetchRelationshipfixDetailTableAscomFenteroMybikeModelsTablesFixDetail(final LongSparseArray<ArrayList<FixDetail>> _map) {
    // No keys means no query is sent at all.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks of at most MAX_BIND_PARAMETER_CNT (999 in Room), one bound
      // parameter per key, and recurses on each chunk. The chunk maps hold the same list objects
      // as _map, so filling them fills _map. With 2000 keys the calls get 999, 999 and 2.
      LongSparseArray<ArrayList<FixDetail>> _tmpInnerMap = new LongSparseArray<ArrayList<FixDetail>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipfixDetailTableAscomFenteroMybikeModelsTablesFixDetail(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<FixDetail>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk. It is skipped when the key count is an exact multiple of
      // the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipfixDetailTableAscomFenteroMybikeModelsTablesFixDetail(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`item`,`qty`,`option`,`amount`,`note`,`randomIndex`,`fid` FROM `fix_detail_table` WHERE `fid` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map index order starting at 1, matching the placeholders one for one.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without an fid column no detail can be
      // matched to a list, so the lists are left as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndex(_cursor, "item");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfOption = CursorUtil.getColumnIndex(_cursor, "option");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "note");
      final int _cursorIndexOfRandomIndex = CursorUtil.getColumnIndex(_cursor, "randomIndex");
      final int _cursorIndexOfFid = CursorUtil.getColumnIndex(_cursor, "fid");
      while(_cursor.moveToNext()) {
        // Rows with a NULL fid, or an fid that is not among the keys, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<FixDetail> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FixDetail _item_1;
            _item_1 = new FixDetail();
            // Each field is set only when its column exists, otherwise the new FixDetail keeps its
            // default.
            if (_cursorIndexOfId != -1) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfItem != -1) {
              final String _tmpItem;
              if (_cursor.isNull(_cursorIndexOfItem)) {
                _tmpItem = null;
              } else {
                _tmpItem = _cursor.getString(_cursorIndexOfItem);
              }
              _item_1.setItem(_tmpItem);
            }
            if (_cursorIndexOfQty != -1) {
              final String _tmpQty;
              if (_cursor.isNull(_cursorIndexOfQty)) {
                _tmpQty = null;
              } else {
                _tmpQty = _cursor.getString(_cursorIndexOfQty);
              }
              _item_1.setQty(_tmpQty);
            }
            if (_cursorIndexOfOption != -1) {
              final int _tmpOption;
              _tmpOption = _cursor.getInt(_cursorIndexOfOption);
              _item_1.setOption(_tmpOption);
            }
            if (_cursorIndexOfAmount != -1) {
              final String _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
              }
              _item_1.setAmount(_tmpAmount);
            }
            if (_cursorIndexOfNote != -1) {
              final String _tmpNote;
              if (_cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
              }
              _item_1.setNote(_tmpNote);
            }
            if (_cursorIndexOfRandomIndex != -1) {
              final String _tmpRandomIndex;
              if (_cursor.isNull(_cursorIndexOfRandomIndex)) {
                _tmpRandomIndex = null;
              } else {
                _tmpRandomIndex = _cursor.getString(_cursorIndexOfRandomIndex);
              }
              _item_1.setRandomIndex(_tmpRandomIndex);
            }
            if (_cursorIndexOfFid != -1) {
              final long _tmpFid;
              _tmpFid = _cursor.getLong(_cursorIndexOfFid);
              _item_1.setFid(_tmpFid);
            }
            // The query has no ORDER BY, so details are appended in whatever order SQLite returns
            // them.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No converters are needed: every column is a long, an int, a boolean or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
