/*
 * Carries out each HelperDao method on the RoomDatabase given to the constructor. Writes use an
 * insertion adapter, an update adapter and a shared delete statement, all prepared once in the
 * constructor. Each write runs inside a transaction that commits only if no exception escapes. For
 * reads, getGroup yields distinct group and sub-group pairs ordered by groupSort, and getSubGroup
 * takes one of those sub-group names and returns its Helper rows. Each read closes its cursor and
 * releases its pooled query in a finally block.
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

import com.fentero.mybike.models.HelperGroup;
import com.fentero.mybike.models.tables.Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements HelperDao on helper_table, the help articles seeded from PrePopulateData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HelperDao_Impl implements HelperDao {
  private final RoomDatabase __db;

  // Shared by every insertAll call; builds one INSERT per Helper.
  private final EntityInsertionAdapter<Helper> __insertionAdapterOfHelper;

  // Matches rows by id, so a Helper whose id has no row changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<Helper> __updateAdapterOfHelper;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HelperDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHelper = new EntityInsertionAdapter<Helper>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL so the database can assign the key. OR ABORT throws on
        // a conflicting row, such as a duplicate id, and insertAll then rolls back the whole
        // batch.
        return "INSERT OR ABORT INTO `helper_table` (`id`,`groupSort`,`groupName`,`subGroupName`,`title`,`preview`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Helper value) {
        // Bind indices 1 to 7 follow the column list in createQuery. groupSort is an int that is
        // widened and bound as a long.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupSort());
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getSubGroupName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubGroupName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getPreview() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPreview());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfHelper = new EntityDeletionOrUpdateAdapter<Helper>(__db) {
      @Override
      public String createQuery() {
        // id appears twice. The SET placeholder rewrites it to the same value and the WHERE
        // placeholder selects the row, so an update never moves a row to another id.
        return "UPDATE OR ABORT `helper_table` SET `id` = ?,`groupSort` = ?,`groupName` = ?,`subGroupName` = ?,`title` = ?,`preview` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Helper value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupSort());
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getSubGroupName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubGroupName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getPreview() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPreview());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        // Index 8 is the WHERE id and is bound from the same getId as index 1.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from helper_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Helper... helpers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All helpers are inserted in one transaction, so a single aborted row leaves none of them
      // stored.
      __insertionAdapterOfHelper.insert(helpers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Helper... helpers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per Helper. The count of changed rows it returns is
      // dropped because this method returns void.
      __updateAdapterOfHelper.handleMultiple(helpers);
      __db.setTransactionSuccessful();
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
      // The count of deleted rows is discarded, unlike in deleteAllGas, which returns it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Example: rows (id 1, sort 2, A, a1), (id 2, sort 1, B, b1) and (id 3, sort 2, A, a2) give
  // B/b1, then A/a1, then A/a2. B comes first because its min(groupSort) is 1, and min(id) then
  // puts 1 ahead of 3. The same sub-group name under two group names gives two entries.
  @Override
  public List<HelperGroup> getGroup() {
    // One row per sub-group, in the order of groupSort and then of the first article's id.
    final String _sql = "select groupName, subGroupName from helper_table group by groupName, subGroupName order by min(groupSort), min(id)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfSubGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupName");
      // Only the two selected columns are mapped, through HelperGroup's setters. An empty table
      // gives an empty list.
      final List<HelperGroup> _result = new ArrayList<HelperGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HelperGroup _item;
        _item = new HelperGroup();
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        _item.setGroupName(_tmpGroupName);
        final String _tmpSubGroupName;
        if (_cursor.isNull(_cursorIndexOfSubGroupName)) {
          _tmpSubGroupName = null;
        } else {
          _tmpSubGroupName = _cursor.getString(_cursorIndexOfSubGroupName);
        }
        _item.setSubGroupName(_tmpSubGroupName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Helper> getSubGroup(final String subGroupName) {
    // When two groups share a sub-group name, rows from both come back, ordered by id. A null name
    // is bound as NULL and matches nothing, which gives an empty list.
    final String _sql = "select * from helper_table where subGroupName = ? order by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subGroupName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subGroupName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfSubGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "subGroupName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // Each column is read into a local first because Helper is built through its constructor
      // rather than through setters.
      final List<Helper> _result = new ArrayList<Helper>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Helper _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpGroupSort;
        _tmpGroupSort = _cursor.getInt(_cursorIndexOfGroupSort);
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpSubGroupName;
        if (_cursor.isNull(_cursorIndexOfSubGroupName)) {
          _tmpSubGroupName = null;
        } else {
          _tmpSubGroupName = _cursor.getString(_cursorIndexOfSubGroupName);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPreview;
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Arguments follow the column order id, groupSort, groupName, subGroupName, title,
        // preview, url. Swapping two of the strings would still compile but would put values in
        // the wrong fields.
        _item = new Helper(_tmpId,_tmpGroupSort,_tmpGroupName,_tmpSubGroupName,_tmpTitle,_tmpPreview,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path, so the pooled query is returned even if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed: every column is a long, an int, a boolean or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
