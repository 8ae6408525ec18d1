/*
 * Implements upgrade record storage on one RoomDatabase: records hold date, type, mileage and
 * vehicle id, and detail rows point back to their record through uid. Inserts and deletes each run
 * in their own transaction. Most queries map every column of upgrade_record_table into an
 * UpgradeRecord; getRecordWithDetail reads one record and then loads its details with a second
 * query inside the same transaction, through a helper that splits large key sets into batches. The
 * two join queries return small result objects that each carry one column of the joined row.
 * Delete statements are compiled once and shared, acquired and released around each call.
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

import com.fentero.mybike.models.UpgradeRecordWithDetail;
import com.fentero.mybike.models.UpgradeRecordWithDetailByItem;
import com.fentero.mybike.models.UpgradeRecordWithDetailByTire;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.models.tables.UpgradeRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements UpgradeRecordDao on upgrade_record_table and upgrade_detail_table. Dates are "yyyy/MM/dd" text and compare as text;
 * mileage is text and is compared and sorted as a number.
 * The interface's query text names upgrade_record, upgrade_detail and the columns km, recordId,
 * balance and charge, none of which exist. These statements use the real tables and columns;
 * where the callers pass a vehicle id (by item, last/next date) they filter on vid.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpgradeRecordDao_Impl implements UpgradeRecordDao {
  // The database that runs every statement and transaction below.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one UpgradeRecord.
  private final EntityInsertionAdapter<UpgradeRecord> __insertionAdapterOfUpgradeRecord;

  // Builds and binds the INSERT for one UpgradeDetail.
  private final EntityInsertionAdapter<UpgradeDetail> __insertionAdapterOfUpgradeDetail;

  // Shared DELETE by record id, with one placeholder.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  // Shared DELETE of every record, with no placeholder.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordAll;

  // Both adapters and both shared statements must be set here before any method runs, since each
  // method uses its field directly.
  public UpgradeRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpgradeRecord = new EntityInsertionAdapter<UpgradeRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key; any other id is
        // inserted as given, and OR ABORT makes the insert throw if it breaks a constraint.
        return "INSERT OR ABORT INTO `upgrade_record_table` (`id`,`date`,`type`,`mileage`,`amount`,`store`,`address`,`url`,`vid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpgradeRecord value) {
        // Parameters follow the column list: 1 id, 2 date, 3 type, 4 mileage, 5 amount, 6 store, 7
        // address, 8 url, 9 vid; each null text field is bound as SQL NULL because bindString does
        // not accept null.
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
        // vid ties the record to its vehicle; the vid-filtered queries below match on it.
        stmt.bindLong(9, value.getVid());
      }
    };
    this.__insertionAdapterOfUpgradeDetail = new EntityInsertionAdapter<UpgradeDetail>(__db) {
      @Override
      public String createQuery() {
        // uid must hold the id of the owning record: both getRecordWithDetail and the join queries
        // match detail.uid to record.id, so the record has to be inserted first and its returned
        // id set on each detail.
        return "INSERT OR ABORT INTO `upgrade_detail_table` (`id`,`item`,`qty`,`option`,`amount`,`note`,`randomIndex`,`uid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpgradeDetail value) {
        // Parameters: 1 id, 2 item, 3 qty, 4 option, 5 amount, 6 note, 7 randomIndex, 8 uid; qty
        // and amount are text, while option is an int and is always bound.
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
        // Binds the owning record's id, read back by the relation fetch as the grouping key.
        stmt.bindLong(8, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its upgrade_detail_table rows go with it (ON DELETE CASCADE).
        final String _query = "delete from upgrade_record_table where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from upgrade_record_table";
        return _query;
      }
    };
  }

  // Inserts one detail in its own transaction; it is found later only if its uid equals an
  // existing record's id.
  @Override
  public void insertDetail(final UpgradeDetail detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUpgradeDetail.insert(detail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the new record's rowid, the value to set as uid on its details; a record with id 0
  // gets a database-assigned id.
  @Override
  public long insertRecord(final UpgradeRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUpgradeRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UpgradeRecord> getRecordByVid(final long vid) {
    // Newest first: latest date, then highest mileage.
    final String _sql = "select * from upgrade_record_table where vid = ? order by date desc, CAST(mileage AS UNSIGNED) desc";
    // One argument, the vehicle id. CAST(mileage AS UNSIGNED) takes NUMERIC affinity in SQLite, so
    // '1200' ranks above '900', where text order would put '900' first; non-numeric text casts to
    // 0 and NULL mileage sorts last in descending order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once by name; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      // Presized to the row count; a vehicle with no records gives an empty list, never null.
      final List<UpgradeRecord> _result = new ArrayList<UpgradeRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpgradeRecord _item;
        // Each column goes to one setter: text columns that are NULL stay null, while id and vid
        // are read as longs.
        _item = new UpgradeRecord();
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
      // The cursor is closed and the pooled query released even if building a record throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null when no record has the id; otherwise a wrapper whose details list is never null.
  @Override
  public UpgradeRecordWithDetail getRecordWithDetail(final long id) {
    // The record and, through the relation on uid, its detail rows, read in one transaction.
    final String _sql = "select * from upgrade_record_table where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the record id to the only placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The record query and the detail query share this transaction, so both see the same data; the
    // outer finally ends it after the inner finally has closed the cursor.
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
        // Maps each record id found to an empty list, which the relation fetch then fills with the
        // detail rows whose uid matches.
        final LongSparseArray<ArrayList<UpgradeDetail>> _collectionDetails = new LongSparseArray<ArrayList<UpgradeDetail>>();
        while (_cursor.moveToNext()) {
          // A row with a NULL id gets no entry and so gets no details.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<UpgradeDetail> _tmpDetailsCollection = _collectionDetails.get(_tmpKey);
            if (_tmpDetailsCollection == null) {
              _tmpDetailsCollection = new ArrayList<UpgradeDetail>();
              _collectionDetails.put(_tmpKey, _tmpDetailsCollection);
            }
          }
        }
        // Moves the cursor back before the first row after the key-collecting pass.
        _cursor.moveToPosition(-1);
        // Fills the lists in place with one IN query, or several when the key count is over the
        // bind limit, so the lists must exist before this call.
        __fetchRelationshipupgradeDetailTableAscomFenteroMybikeModelsTablesUpgradeDetail(_collectionDetails);
        final UpgradeRecordWithDetail _result;
        // Only the first row becomes the result; when the query found no row the method returns
        // null.
        if(_cursor.moveToFirst()) {
          final UpgradeRecord _tmpRecord;
          // The record is null only when every column of the row is NULL; otherwise it is built
          // field by field, with NULL text kept as null.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfMileage) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfVid))) {
            _tmpRecord = new UpgradeRecord();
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
          // Details come from the map by the record id; a record without details, or with a NULL
          // id, gets an empty list rather than null.
          ArrayList<UpgradeDetail> _tmpDetailsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpDetailsCollection_1 = _collectionDetails.get(_tmpKey_1);
          }
          if (_tmpDetailsCollection_1 == null) {
            _tmpDetailsCollection_1 = new ArrayList<UpgradeDetail>();
          }
          _result = new UpgradeRecordWithDetail();
          _result.record = _tmpRecord;
          _result.details = _tmpDetailsCollection_1;
        } else {
          _result = null;
        }
        // Marking the transaction successful lets endTransaction commit instead of rolling back;
        // the result is returned only after that.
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

  // Binds the id before the transaction opens and returns how many records the delete removed, 0
  // when none had that id.
  @Override
  public int deleteRecord(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  // Returns how many record rows were removed; an empty table gives 0.
  @Override
  public int deleteRecordAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordAll.release(_stmt);
    }
  }

  @Override
  public List<UpgradeRecord> getRecordLastDateAndKm(final String date, final long vid) {
    // Records of the vehicle on or before the date, the nearest (latest date, highest mileage) first.
    final String _sql = "select * from upgrade_record_table where date <= ? and vid = ? order by date desc, CAST(mileage AS UNSIGNED) desc";
    // Two arguments in placeholder order: 1 the date text, 2 the vehicle id. date <= ? compares
    // text, so a record on the same day as the argument is included.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null date binds NULL, and date <= NULL is never true in SQL, so the result is then an
    // empty list.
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
      // Presized to the row count; no match gives an empty list, so a caller takes the nearest
      // record from index 0 after checking the size.
      final List<UpgradeRecord> _result = new ArrayList<UpgradeRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpgradeRecord _item;
        _item = new UpgradeRecord();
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

  // Mirrors getRecordLastDateAndKm with the comparison and both sort directions reversed.
  @Override
  public List<UpgradeRecord> getRecordNextDateAndKm(final String date, final long vid) {
    // Records of the vehicle on or after the date, the nearest (earliest date, lowest mileage) first.
    final String _sql = "select * from upgrade_record_table where date >= ? and vid = ? order by date asc, CAST(mileage AS UNSIGNED) asc";
    // Arguments: 1 date text, 2 vehicle id. With ascending order, records at mileage 900 and 1200
    // on the same date come 900 first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null date binds NULL, and date >= NULL is never true, so nothing is returned.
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
      final List<UpgradeRecord> _result = new ArrayList<UpgradeRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpgradeRecord _item;
        _item = new UpgradeRecord();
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

  // Returns a list holding zero or one record; an empty list means the vehicle has no records.
  @Override
  public List<UpgradeRecord> getLastRecord(final long vid) {
    // At most one record: the vehicle's latest.
    final String _sql = "select * from upgrade_record_table where vid = ? order by date desc, CAST(mileage AS UNSIGNED) desc limit 1";
    // The query applies the same ordering as getRecordByVid, so the single row returned is the
    // head of that list.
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
      // With limit 1 the list never holds more than one record.
      final List<UpgradeRecord> _result = new ArrayList<UpgradeRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpgradeRecord _item;
        _item = new UpgradeRecord();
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

  // Returns one object per joined row, so a record with two matching details appears twice in the
  // list.
  @Override
  public List<UpgradeRecordWithDetailByItem> getRecordWithDetailByItem(final long vid, final String item) {
    // One row per detail of the vehicle's records whose item matches the LIKE pattern, newest first.
    final String _sql = "select R.*, D.item, D.option from upgrade_record_table R join upgrade_detail_table D on D.uid = R.id where R.vid = ? and D.item like ? order by R.date desc, CAST(R.mileage AS UNSIGNED) desc";
    // item is used as the LIKE pattern exactly as passed, so the caller adds any % or _ wildcards;
    // SQLite's LIKE ignores ASCII letter case, and a null item binds NULL and matches nothing.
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
      // Only the mileage column is looked up, by name, from the joined row.
      final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
      final List<UpgradeRecordWithDetailByItem> _result = new ArrayList<UpgradeRecordWithDetailByItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpgradeRecordWithDetailByItem _item;
        _item = new UpgradeRecordWithDetailByItem();
        final int _tmpMileage;
        // Mileage is stored as text but read with getInt, which converts it as a number, e.g.
        // '1200' gives 1200.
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
  public List<UpgradeRecordWithDetailByTire> getRecordWithDetailLikeTire(final long vid, final String name) {
    // Wraps name in % on both sides, so it matches any item containing name: 'tire' matches 'front
    // tire' and 'Tire set', since LIKE ignores ASCII case. A null name makes the whole pattern
    // NULL, which matches nothing. Rows come newest first, one per matching detail.
    final String _sql = "select R.*, D.item, D.option from upgrade_record_table R join upgrade_detail_table D on D.uid = R.id where R.vid = ? and D.item like '%' || ? || '%' order by R.date desc, CAST(R.mileage AS UNSIGNED) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the detail's option column is looked up from the joined row.
      final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
      final List<UpgradeRecordWithDetailByTire> _result = new ArrayList<UpgradeRecordWithDetailByTire>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpgradeRecordWithDetailByTire _item;
        _item = new UpgradeRecordWithDetailByTire();
        final int _tmpOption;
        _tmpOption = _cursor.getInt(_cursorIndexOfOption);
        // Each result holds the option of one matching detail, in the query's order.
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
  public int getRecordCountByDetail(final long id, final String name) {
    // Counts the details of one record whose item equals name.
    final String _sql = "select count(*) from upgrade_detail_table where uid = ? and item = ?";
    // Arguments: 1 the record id matched against uid, 2 the item name. The match is exact and
    // case-sensitive, unlike the LIKE queries; a null name binds NULL and the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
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

  // Not filtered by vehicle: records of any vid on that date qualify.
  @Override
  public List<UpgradeRecord> getRecordLastKm(final String date, final long km) {
    // Records on exactly this date with a lower mileage, highest first.
    final String _sql = "select * from upgrade_record_table where date = ? and CAST(mileage AS UNSIGNED) < ? order by CAST(mileage AS UNSIGNED) desc";
    // Arguments: 1 date text, 2 mileage limit. E.g. km 1000 with records at 400, 900 and 1500 on
    // that date returns 900 then 400. Non-numeric mileage casts to 0, so it passes any positive
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null date binds NULL, and date = NULL is never true, so the result is empty.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, km);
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
      final List<UpgradeRecord> _result = new ArrayList<UpgradeRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpgradeRecord _item;
        _item = new UpgradeRecord();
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

  // Not filtered by vehicle: records of any vid on that date qualify.
  @Override
  public List<UpgradeRecord> getRecordNextKm(final String date, final long km) {
    // Records on exactly this date with a higher mileage than km, highest first: e.g. km 1000 with
    // records at 900, 1200 and 1500 returns 1500 then 1200. A null date binds NULL and matches
    // nothing.
    final String _sql = "select * from upgrade_record_table where date = ? and CAST(mileage AS UNSIGNED) > ? order by CAST(mileage AS UNSIGNED) desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, km);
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
      // Presized to the row count; no match gives an empty list, never null.
      final List<UpgradeRecord> _result = new ArrayList<UpgradeRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpgradeRecord _item;
        _item = new UpgradeRecord();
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

  // Fills each list in _map with the detail rows whose uid equals its key; lists for keys with no
  // details stay empty, and keys not in _map are never added.
  private void __fetchRelationshipupgradeDetailTableAscomFenteroMybikeModelsTablesUpgradeDetail(final LongSparseArray<ArrayList<UpgradeDetail>> _map) {
    // An empty map means no record was found, so no query is sent.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batch maps hold the same list objects as _map, so filling a batch fills the caller's
      // lists. If the cap were 999, 2,000 keys would run as batches of 999, 999 and 2.
      LongSparseArray<ArrayList<UpgradeDetail>> _tmpInnerMap = new LongSparseArray<ArrayList<UpgradeDetail>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent through the recursive call, which now takes the single-query path
        // because its size equals the cap, then a fresh batch map is started.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipupgradeDetailTableAscomFenteroMybikeModelsTablesUpgradeDetail(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<UpgradeDetail>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial batch.
      if(_tmpIndex > 0) {
        __fetchRelationshipupgradeDetailTableAscomFenteroMybikeModelsTablesUpgradeDetail(_tmpInnerMap);
      }
      // Every key was handled by the recursive calls, so the single query below must not run as
      // well.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`item`,`qty`,`option`,`amount`,`note`,`randomIndex`,`uid` FROM `upgrade_detail_table` WHERE `uid` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, comma-separated, e.g. three keys give ?,?,?, so the bound count matches
    // _argCount.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which for LongSparseArray is ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // No transaction is opened here; getRecordWithDetail calls this inside its own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; without a uid column no row can be grouped,
      // so the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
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
      final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A row whose uid is not a key of this map has no list and is skipped.
          ArrayList<UpgradeDetail> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final UpgradeDetail _item_1;
            _item_1 = new UpgradeDetail();
            // Each field is set only when its column is present, so a missing column leaves that
            // field at its default value.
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
            if (_cursorIndexOfUid != -1) {
              final long _tmpUid;
              _tmpUid = _cursor.getLong(_cursorIndexOfUid);
              _item_1.setUid(_tmpUid);
            }
            // Adds the detail to its record's list, in the order the query returns the rows.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even when reading a row throws.
      _cursor.close();
    }
  }

  // No converters are needed: every column is a long, an int, a boolean or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
