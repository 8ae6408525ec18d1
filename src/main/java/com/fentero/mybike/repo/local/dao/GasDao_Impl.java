/*
 * Carries out each GasDao method on the RoomDatabase passed to the constructor, which is the only
 * state the methods share. The constructor prepares an insertion adapter and a reusable delete
 * statement once. Inserts and the delete run inside a transaction that commits only when no
 * exception escapes. Each read acquires a pooled query, binds its arguments, maps the cursor into
 * Gas objects or a price string, and then closes the cursor and releases the query in a finally
 * block.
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

import com.fentero.mybike.models.tables.Gas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements GasDao on gas_table, which holds one price row per company and fuel type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GasDao_Impl implements GasDao {
  private final RoomDatabase __db;

  // Builds one INSERT per Gas, shared by insertGas and insertAllGas so both use the same statement
  // and binding.
  private final EntityInsertionAdapter<Gas> __insertionAdapterOfGas;

  // Reusable delete statement for deleteAllGas; each call acquires it and hands it back before
  // returning.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGas;

  public GasDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGas = new EntityInsertionAdapter<Gas>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Gas whose id was never set is not stored as 0
        // and the database can assign the key. OR ABORT makes a conflicting row, such as a
        // duplicate id, throw.
        return "INSERT OR ABORT INTO `gas_table` (`id`,`company`,`type`,`price`,`increment`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gas value) {
        // Bind indices 1 to 5 follow the column list in createQuery, so changing the order on one
        // side without the other stores values in the wrong columns. A null string is bound as SQL
        // NULL.
        stmt.bindLong(1, value.getId());
        if (value.getCompany() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        if (value.getIncrement() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIncrement());
        }
      }
    };
    this.__preparedStmtOfDeleteAllGas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from gas_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAllGas(final Gas... gas) {
    // Rejects a call made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    // The whole batch is one transaction. If any insert aborts, the exception skips
    // setTransactionSuccessful and endTransaction rolls back the rows already written, so either
    // every Gas is stored or none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGas.insert(gas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGas(final Gas gas) {
    __db.assertNotSuspendingTransaction();
    // Uses the same transaction pattern for a single row, so a failed insert leaves the table
    // unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGas.insert(gas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Gas getSingleGasData(final long id) {
    final String _sql = "select * from gas_table where id = ?";
    // The 1 is the number of bound arguments. The query object comes from a pool and is handed
    // back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as it is, without copying it, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once. A missing column throws here rather than
      // causing the wrong field to be read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final Gas _result;
      // Only the first row is read. If no row has this id, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Gas();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _result.setCompany(_tmpCompany);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
        final String _tmpIncrement;
        if (_cursor.isNull(_cursorIndexOfIncrement)) {
          _tmpIncrement = null;
        } else {
          _tmpIncrement = _cursor.getString(_cursorIndexOfIncrement);
        }
        _result.setIncrement(_tmpIncrement);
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
  public List<Gas> getAllGas() {
    final String _sql = "select * from gas_table order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<Gas> _result = new ArrayList<Gas>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Gas _item;
        _item = new Gas();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item.setCompany(_tmpCompany);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpIncrement;
        if (_cursor.isNull(_cursorIndexOfIncrement)) {
          _tmpIncrement = null;
        } else {
          _tmpIncrement = _cursor.getString(_cursorIndexOfIncrement);
        }
        _item.setIncrement(_tmpIncrement);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAllGas() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGas.acquire();
    __db.beginTransaction();
    try {
      // This is the number of rows removed, for example 3 when the table held three rows and 0
      // when it was empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGas.release(_stmt);
    }
  }

  @Override
  public String getGasPrice(final String company, final String type) {
    // type is a LIKE pattern, so "%95%" finds the 95 row of the company.
    final String _sql = "select price from gas_table where company = ? and type like ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null company is bound as SQL NULL, and company = NULL is never true, so the method then
    // returns null. A null type likewise matches no row.
    if (company == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // The single selected column is read at index 0. The method returns null both when no row
      // matches and when the matching price is NULL, so a caller cannot tell these cases apart.
      // With no order by, SQLite decides which of several matching rows limit 1 keeps.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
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
