/*
 * Implements each CommonStoreDao call with Room's low-level API on the one RoomDatabase passed to
 * the constructor. The writes reuse objects built once in the constructor (an insertion adapter
 * and two shared delete statements). Each write runs in its own transaction, which commits only if
 * the statement finished without throwing. The reads acquire a pooled query, bind the arguments
 * and copy each cursor row field by field into a new CommonStore. They close the cursor and
 * release the query in finally. Each DAO method first calls Room's check that it is not being run
 * inside a suspending transaction.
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

import com.fentero.mybike.models.tables.CommonStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements CommonStoreDao on common_store_table. Rows carry the id the server assigned.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonStoreDao_Impl implements CommonStoreDao {
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one CommonStore; the SQL is compiled when first used and then
  // reused by every insertCommonStore call.
  private final EntityInsertionAdapter<CommonStore> __insertionAdapterOfCommonStore;

  // A shared statement hands out one compiled statement at a time through acquire. Each user must
  // release it afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCommonStoreWithId;

  public CommonStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonStore = new EntityInsertionAdapter<CommonStore>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a store whose id was never set gets a key chosen
        // by SQLite, while a nonzero id is stored as given. OR ABORT makes a constraint clash,
        // such as an existing key, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `common_store_table` (`id`,`storeName`,`storeAddress`,`phone`,`phone2`,`assignedMaster`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonStore value) {
        // Placeholder positions 1 to 6 follow the column list in createQuery. Each nullable string
        // goes through bindNull because the platform's bindString rejects null.
        stmt.bindLong(1, value.getId());
        if (value.getStoreName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreName());
        }
        if (value.getStoreAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getPhone2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone2());
        }
        if (value.getAssignedMaster() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAssignedMaster());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from common_store_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCommonStoreWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from common_store_table where id = ?";
        return _query;
      }
    };
  }

  @Override
  public CommonStore selectCommonStore(final long id) {
    final String _sql = "select * from common_store_table where id = ?";
    // The pooled query is sized for one argument, the id bound at position 1. Columns are then
    // looked up by name, so a missing column makes getColumnIndexOrThrow throw instead of reading
    // the wrong field.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
      final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone2");
      final int _cursorIndexOfAssignedMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedMaster");
      final CommonStore _result;
      // Only the first row is read. When no store has this id, the method returns null rather than
      // an empty CommonStore.
      if(_cursor.moveToFirst()) {
        _result = new CommonStore();
        final long _tmpId;
        // id is read with getLong without a null check. Each string column below is null-checked,
        // so a NULL stays null instead of being read as text.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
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
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpPhone2;
        if (_cursor.isNull(_cursorIndexOfPhone2)) {
          _tmpPhone2 = null;
        } else {
          _tmpPhone2 = _cursor.getString(_cursorIndexOfPhone2);
        }
        _result.setPhone2(_tmpPhone2);
        final String _tmpAssignedMaster;
        if (_cursor.isNull(_cursorIndexOfAssignedMaster)) {
          _tmpAssignedMaster = null;
        } else {
          _tmpAssignedMaster = _cursor.getString(_cursorIndexOfAssignedMaster);
        }
        _result.setAssignedMaster(_tmpAssignedMaster);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor is closed and the pooled query goes back to Room's pool
      // even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is freed even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success lets endTransaction commit the delete. If executeUpdateDelete throws, this
      // line is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int deleteCommonStoreWithId(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommonStoreWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of rows removed, 0 when no row has this id. The caller can use it to tell
      // whether anything was deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommonStoreWithId.release(_stmt);
    }
  }

  @Override
  public long insertCommonStore(final CommonStore commonStore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row's id. For a store passed with id 0, this is the key SQLite generated, which
      // the caller must keep to fetch or delete the row later.
      long _result = __insertionAdapterOfCommonStore.insertAndReturnId(commonStore);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CommonStore> getCommonStore() {
    final String _sql = "select * from common_store_table order by id";
    // Zero bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
      final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone2");
      final int _cursorIndexOfAssignedMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedMaster");
      // Presized to the row count. An empty table yields an empty list, never null, and the
      // elements keep the query's ascending id order.
      final List<CommonStore> _result = new ArrayList<CommonStore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonStore _item;
        _item = new CommonStore();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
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
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpPhone2;
        if (_cursor.isNull(_cursorIndexOfPhone2)) {
          _tmpPhone2 = null;
        } else {
          _tmpPhone2 = _cursor.getString(_cursorIndexOfPhone2);
        }
        _item.setPhone2(_tmpPhone2);
        final String _tmpAssignedMaster;
        if (_cursor.isNull(_cursorIndexOfAssignedMaster)) {
          _tmpAssignedMaster = null;
        } else {
          _tmpAssignedMaster = _cursor.getString(_cursorIndexOfAssignedMaster);
        }
        _item.setAssignedMaster(_tmpAssignedMaster);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed: every column is a long, an int, a boolean or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
