/*
 * Implements NotifyDataDao on a RoomDatabase, turning NotifyData objects into rows of
 * notify_data_table and back. The constructor builds three reusable statements once: an insert
 * adapter, an update adapter that matches rows by id, and a shared delete-all statement. Each
 * write method runs its statement inside its own transaction and marks it successful only after
 * the statement returns. The two reads bind their arguments, look up every column index by name,
 * and copy the fourteen columns of each row into a new NotifyData through its setters. Every
 * method first asserts it is not inside a suspending transaction, and each cursor and statement it
 * acquires is released in a finally block.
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

import com.fentero.mybike.models.tables.NotifyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotifyDataDao_Impl implements NotifyDataDao {
  // Database that every statement and query runs against; it also supplies the begin,
  // mark-successful and end transaction calls the write methods use.
  private final RoomDatabase __db;

  // Holds the INSERT text and the binding of one NotifyData's getters to its fourteen parameters;
  // used only by insertNotifyData.
  private final EntityInsertionAdapter<NotifyData> __insertionAdapterOfNotifyData;

  // Holds the UPDATE text and its fifteen-parameter binding; used only by updateNotifyData.
  private final EntityDeletionOrUpdateAdapter<NotifyData> __updateAdapterOfNotifyData;

  // One compiled DELETE shared across calls, so deleteAll must acquire it before use and release
  // it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the three statement holders; no SQL is executed here.
  public NotifyDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifyData = new EntityInsertionAdapter<NotifyData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0, which lets SQLite pick the id when the
        // column is the integer primary key; any other id is stored as given. OR ABORT makes a
        // constraint clash fail this statement and undo its changes.
        return "INSERT OR ABORT INTO `notify_data_table` (`id`,`vid`,`checkTime`,`insuranceTime`,`baseMileage`,`jetMileage`,`trainMileage`,`tireMileage`,`tireOptionKm`,`baseNotifyCount`,`jetNotifyCount`,`trainNotifyCount`,`tireNotifyCount`,`arbitraryTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifyData value) {
        // Parameter indexes must follow the column list in the INSERT text above. For example,
        // getArbitraryTime goes to index 14 and so into arbitraryTime; changing one list without
        // the other would silently store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVid());
        stmt.bindLong(3, value.getCheckTime());
        stmt.bindLong(4, value.getInsuranceTime());
        stmt.bindLong(5, value.getBaseMileage());
        stmt.bindLong(6, value.getJetMileage());
        stmt.bindLong(7, value.getTrainMileage());
        stmt.bindLong(8, value.getTireMileage());
        stmt.bindLong(9, value.getTireOptionKm());
        stmt.bindLong(10, value.getBaseNotifyCount());
        stmt.bindLong(11, value.getJetNotifyCount());
        stmt.bindLong(12, value.getTrainNotifyCount());
        stmt.bindLong(13, value.getTireNotifyCount());
        stmt.bindLong(14, value.getArbitraryTime());
      }
    };
    this.__updateAdapterOfNotifyData = new EntityDeletionOrUpdateAdapter<NotifyData>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, id included, on the row whose id equals the bound key. If no row
        // has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `notify_data_table` SET `id` = ?,`vid` = ?,`checkTime` = ?,`insuranceTime` = ?,`baseMileage` = ?,`jetMileage` = ?,`trainMileage` = ?,`tireMileage` = ?,`tireOptionKm` = ?,`baseNotifyCount` = ?,`jetNotifyCount` = ?,`trainNotifyCount` = ?,`tireNotifyCount` = ?,`arbitraryTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifyData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVid());
        stmt.bindLong(3, value.getCheckTime());
        stmt.bindLong(4, value.getInsuranceTime());
        stmt.bindLong(5, value.getBaseMileage());
        stmt.bindLong(6, value.getJetMileage());
        stmt.bindLong(7, value.getTrainMileage());
        stmt.bindLong(8, value.getTireMileage());
        stmt.bindLong(9, value.getTireOptionKm());
        stmt.bindLong(10, value.getBaseNotifyCount());
        stmt.bindLong(11, value.getJetNotifyCount());
        stmt.bindLong(12, value.getTrainNotifyCount());
        stmt.bindLong(13, value.getTireNotifyCount());
        stmt.bindLong(14, value.getArbitraryTime());
        // Parameter 15 feeds the WHERE clause, so the object's current id selects the row.
        // Parameter 1 writes that same value back, so the key stays unchanged.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "delete from notify_data_table";
        return _query;
      }
    };
  }

  @Override
  public long insertNotifyData(final NotifyData item) {
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single insert. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, leaving the table untouched.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNotifyData.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNotifyData(final NotifyData item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfNotifyData.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public NotifyData getNotifyDataByVid(final long vid) {
    final String _sql = "select * from notify_data_table where vid = ?";
    // Reserves one argument slot for vid. The query object is pooled, so it must be released,
    // which happens in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails here if a column is missing from the result, instead of
      // returning a half-filled object.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfInsuranceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceTime");
      final int _cursorIndexOfBaseMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "baseMileage");
      final int _cursorIndexOfJetMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "jetMileage");
      final int _cursorIndexOfTrainMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "trainMileage");
      final int _cursorIndexOfTireMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "tireMileage");
      final int _cursorIndexOfTireOptionKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tireOptionKm");
      final int _cursorIndexOfBaseNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseNotifyCount");
      final int _cursorIndexOfJetNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "jetNotifyCount");
      final int _cursorIndexOfTrainNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNotifyCount");
      final int _cursorIndexOfTireNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tireNotifyCount");
      final int _cursorIndexOfArbitraryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arbitraryTime");
      final NotifyData _result;
      // moveToFirst is false on an empty result, which is what makes the method return null.
      if(_cursor.moveToFirst()) {
        _result = new NotifyData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _result.setVid(_tmpVid);
        final long _tmpCheckTime;
        _tmpCheckTime = _cursor.getLong(_cursorIndexOfCheckTime);
        _result.setCheckTime(_tmpCheckTime);
        final long _tmpInsuranceTime;
        _tmpInsuranceTime = _cursor.getLong(_cursorIndexOfInsuranceTime);
        _result.setInsuranceTime(_tmpInsuranceTime);
        // Mileage and count columns are read with getInt, while id, vid and the time columns use
        // getLong, matching the types the setters take.
        final int _tmpBaseMileage;
        _tmpBaseMileage = _cursor.getInt(_cursorIndexOfBaseMileage);
        _result.setBaseMileage(_tmpBaseMileage);
        final int _tmpJetMileage;
        _tmpJetMileage = _cursor.getInt(_cursorIndexOfJetMileage);
        _result.setJetMileage(_tmpJetMileage);
        final int _tmpTrainMileage;
        _tmpTrainMileage = _cursor.getInt(_cursorIndexOfTrainMileage);
        _result.setTrainMileage(_tmpTrainMileage);
        final int _tmpTireMileage;
        _tmpTireMileage = _cursor.getInt(_cursorIndexOfTireMileage);
        _result.setTireMileage(_tmpTireMileage);
        final int _tmpTireOptionKm;
        _tmpTireOptionKm = _cursor.getInt(_cursorIndexOfTireOptionKm);
        _result.setTireOptionKm(_tmpTireOptionKm);
        final int _tmpBaseNotifyCount;
        _tmpBaseNotifyCount = _cursor.getInt(_cursorIndexOfBaseNotifyCount);
        _result.setBaseNotifyCount(_tmpBaseNotifyCount);
        final int _tmpJetNotifyCount;
        _tmpJetNotifyCount = _cursor.getInt(_cursorIndexOfJetNotifyCount);
        _result.setJetNotifyCount(_tmpJetNotifyCount);
        final int _tmpTrainNotifyCount;
        _tmpTrainNotifyCount = _cursor.getInt(_cursorIndexOfTrainNotifyCount);
        _result.setTrainNotifyCount(_tmpTrainNotifyCount);
        final int _tmpTireNotifyCount;
        _tmpTireNotifyCount = _cursor.getInt(_cursorIndexOfTireNotifyCount);
        _result.setTireNotifyCount(_tmpTireNotifyCount);
        final long _tmpArbitraryTime;
        _tmpArbitraryTime = _cursor.getLong(_cursorIndexOfArbitraryTime);
        _result.setArbitraryTime(_tmpArbitraryTime);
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
  public List<NotifyData> getNotifyAll() {
    final String _sql = "select * from notify_data_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
      final int _cursorIndexOfInsuranceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceTime");
      final int _cursorIndexOfBaseMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "baseMileage");
      final int _cursorIndexOfJetMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "jetMileage");
      final int _cursorIndexOfTrainMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "trainMileage");
      final int _cursorIndexOfTireMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "tireMileage");
      final int _cursorIndexOfTireOptionKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tireOptionKm");
      final int _cursorIndexOfBaseNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseNotifyCount");
      final int _cursorIndexOfJetNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "jetNotifyCount");
      final int _cursorIndexOfTrainNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNotifyCount");
      final int _cursorIndexOfTireNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tireNotifyCount");
      final int _cursorIndexOfArbitraryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arbitraryTime");
      // The list is presized from the cursor's row count, so adding rows does not need to grow it.
      final List<NotifyData> _result = new ArrayList<NotifyData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final NotifyData _item;
        _item = new NotifyData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpVid;
        _tmpVid = _cursor.getLong(_cursorIndexOfVid);
        _item.setVid(_tmpVid);
        final long _tmpCheckTime;
        _tmpCheckTime = _cursor.getLong(_cursorIndexOfCheckTime);
        _item.setCheckTime(_tmpCheckTime);
        final long _tmpInsuranceTime;
        _tmpInsuranceTime = _cursor.getLong(_cursorIndexOfInsuranceTime);
        _item.setInsuranceTime(_tmpInsuranceTime);
        final int _tmpBaseMileage;
        _tmpBaseMileage = _cursor.getInt(_cursorIndexOfBaseMileage);
        _item.setBaseMileage(_tmpBaseMileage);
        final int _tmpJetMileage;
        _tmpJetMileage = _cursor.getInt(_cursorIndexOfJetMileage);
        _item.setJetMileage(_tmpJetMileage);
        final int _tmpTrainMileage;
        _tmpTrainMileage = _cursor.getInt(_cursorIndexOfTrainMileage);
        _item.setTrainMileage(_tmpTrainMileage);
        final int _tmpTireMileage;
        _tmpTireMileage = _cursor.getInt(_cursorIndexOfTireMileage);
        _item.setTireMileage(_tmpTireMileage);
        final int _tmpTireOptionKm;
        _tmpTireOptionKm = _cursor.getInt(_cursorIndexOfTireOptionKm);
        _item.setTireOptionKm(_tmpTireOptionKm);
        final int _tmpBaseNotifyCount;
        _tmpBaseNotifyCount = _cursor.getInt(_cursorIndexOfBaseNotifyCount);
        _item.setBaseNotifyCount(_tmpBaseNotifyCount);
        final int _tmpJetNotifyCount;
        _tmpJetNotifyCount = _cursor.getInt(_cursorIndexOfJetNotifyCount);
        _item.setJetNotifyCount(_tmpJetNotifyCount);
        final int _tmpTrainNotifyCount;
        _tmpTrainNotifyCount = _cursor.getInt(_cursorIndexOfTrainNotifyCount);
        _item.setTrainNotifyCount(_tmpTrainNotifyCount);
        final int _tmpTireNotifyCount;
        _tmpTireNotifyCount = _cursor.getInt(_cursorIndexOfTireNotifyCount);
        _item.setTireNotifyCount(_tmpTireNotifyCount);
        final long _tmpArbitraryTime;
        _tmpArbitraryTime = _cursor.getLong(_cursorIndexOfArbitraryTime);
        _item.setArbitraryTime(_tmpArbitraryTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every mapped column is a plain long or int and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
