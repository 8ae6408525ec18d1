/*
 * Implements ProductDao on a RoomDatabase, turning Products objects into rows of product_table and
 * back. The insert adapter and the delete-all statement are built once in the constructor, and
 * each write runs in its own transaction. Each read binds its arguments, runs the query, and
 * closes the cursor and releases the query in finally. Text columns are bound and read with
 * explicit null checks, so a null field round-trips as SQL NULL, while id, exhaust and carType are
 * plain numbers.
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

import com.fentero.mybike.models.tables.Products;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Products> __insertionAdapterOfProducts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProducts = new EntityInsertionAdapter<Products>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite can assign the id. The parameter order
        // here fixes the bind indexes used below.
        return "INSERT OR ABORT INTO `product_table` (`id`,`name`,`exhaust`,`carType`,`brand`,`avgFuel`,`yearTypeBeansString`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Products value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound with bindNull rather than passed to bindString, so it is stored as
        // SQL NULL. The brand, avgFuel and yearTypeBeansString branches below work the same way.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getExhaust());
        stmt.bindLong(4, value.getCarType());
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        if (value.getAvgFuel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvgFuel());
        }
        if (value.getYearTypeBeansString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getYearTypeBeansString());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from product_table";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(final Products products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProducts.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even on failure.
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
  public List<String> getBrands() {
    final String _sql = "select brand from product_table group by brand order by brand";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, so no name lookup is needed.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Products> getProductByBrand(final String brand) {
    final String _sql = "select * from product_table where brand = ? order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (brand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brand);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfExhaust = CursorUtil.getColumnIndexOrThrow(_cursor, "exhaust");
      final int _cursorIndexOfCarType = CursorUtil.getColumnIndexOrThrow(_cursor, "carType");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfAvgFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "avgFuel");
      final int _cursorIndexOfYearTypeBeansString = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTypeBeansString");
      final List<Products> _result = new ArrayList<Products>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Products _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpExhaust;
        _tmpExhaust = _cursor.getInt(_cursorIndexOfExhaust);
        final int _tmpCarType;
        _tmpCarType = _cursor.getInt(_cursorIndexOfCarType);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpYearTypeBeansString;
        if (_cursor.isNull(_cursorIndexOfYearTypeBeansString)) {
          _tmpYearTypeBeansString = null;
        } else {
          _tmpYearTypeBeansString = _cursor.getString(_cursorIndexOfYearTypeBeansString);
        }
        // The constructor takes name, exhaust, brand and carType in that order, which differs from
        // the column order, so the arguments must stay in this sequence.
        _item = new Products(_tmpId,_tmpName,_tmpExhaust,_tmpBrand,_tmpCarType,_tmpYearTypeBeansString);
        final String _tmpAvgFuel;
        if (_cursor.isNull(_cursorIndexOfAvgFuel)) {
          _tmpAvgFuel = null;
        } else {
          _tmpAvgFuel = _cursor.getString(_cursorIndexOfAvgFuel);
        }
        // avgFuel is set after construction because the constructor call above does not take it.
        _item.setAvgFuel(_tmpAvgFuel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getProductAvgFuel(final String prdName, final String prdBrand) {
    final String _sql = "select yearTypeBeansString from product_table where name = ? and brand = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (prdName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prdName);
    }
    _argIndex = 2;
    if (prdBrand == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prdBrand);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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

  @Override
  public String getProductAvgFuel(final long vid) {
    final String _sql = "select P.yearTypeBeansString from product_table P join vehicle_table V on V.productName = P.name where V.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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

  @Override
  public String getProductAvgFuel2(final long vid) {
    final String _sql = "select P.avgFuel from product_table P join vehicle_table V on V.productName = P.name where V.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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

  // Returns an empty list because no column of Products needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
