/*
 * Stores and reads user records in one SQLite table through Room. The constructor prepares an
 * insertion adapter and six reusable statements tied to the database. Each write method binds its
 * values, runs the statement in its own transaction and hands any shared statement back in a
 * finally block. Each read method builds a one-off query, walks the cursor, maps rows back into
 * User values, then closes the cursor and releases the query. Every public method except
 * getRequiredConverters first checks that no suspending transaction is open.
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

import com.fentero.mybike.models.tables.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements UserDao on user_table. The interface's query text names a `user` table and the
 * columns email, nickname, fullname and isImgUpdated, none of which exist; the statements here use
 * user_table and its columns mail, nickName, name and imgUpload. Like the interface, the updates
 * have no WHERE and change every row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The database behind every statement here; every transaction in this class begins and ends on
  // it.
  private final RoomDatabase __db;

  // Turns a User into the parameters of one insert, binding fields in the same order as the column
  // list.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Shared statements are compiled once and reused: acquire lends the statement to a call and
  // release returns it, so each call must release what it acquired.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // This and the next four statements each set one column and take a single parameter, the new
  // value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMail;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBirth;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNickName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfSetImgUpdated;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a User whose id was never set leaves the key
        // to the table, while a nonzero id such as 5 is stored as 5. With OR ABORT, a constraint
        // clash makes the statement fail and throw.
        return "INSERT OR ABORT INTO `user_table` (`id`,`account`,`name`,`nickName`,`mail`,`birth`,`imgUpload`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The id is a primitive long and is bound directly; each nullable String below binds NULL
        // rather than passing null to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getMail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMail());
        }
        if (value.getBirth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBirth());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the read methods treat any nonzero value as true.
        _tmp = value.isImgUpload() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    // Removes every row in the table.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update user_table set mail = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBirth = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update user_table set birth = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNickName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update user_table set nickName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update user_table set name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetImgUpdated = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update user_table set imgUpload = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final User user) {
    // Fails fast if the caller is inside a suspending transaction, before any database work
    // starts.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, inside
    // finally, so it goes back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<User> getUser() {
    // The query selects every column, and rows are mapped by column name rather than by position.
    final String _sql = "select * from user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside any explicit transaction, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once, before the loop; getColumnIndexOrThrow throws if the table
      // lacks that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfImgUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUpload");
      // The list is sized from the row count, so an empty table returns an empty list rather than
      // null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAccount;
        // The isNull check keeps a NULL column as a Java null instead of reading it with
        // getString.
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        _item.setNickName(_tmpNickName);
        final String _tmpMail;
        if (_cursor.isNull(_cursorIndexOfMail)) {
          _tmpMail = null;
        } else {
          _tmpMail = _cursor.getString(_cursorIndexOfMail);
        }
        _item.setMail(_tmpMail);
        final String _tmpBirth;
        if (_cursor.isNull(_cursorIndexOfBirth)) {
          _tmpBirth = null;
        } else {
          _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        }
        _item.setBirth(_tmpBirth);
        final boolean _tmpImgUpload;
        final int _tmp;
        // The stored integer becomes a boolean: 1 gives true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfImgUpload);
        _tmpImgUpload = _tmp != 0;
        _item.setImgUpload(_tmpImgUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query is released so it can be reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateMail(final String mail) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMail.acquire();
    // Every update here has exactly one parameter, at index 1.
    int _argIndex = 1;
    // A null argument binds SQL NULL instead of passing null to bindString.
    if (mail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mail);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, for example 1 with one stored user
      // or 0 with an empty table, and that count is returned to the caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; otherwise the update is
      // rolled back.
      __db.endTransaction();
      __preparedStmtOfUpdateMail.release(_stmt);
    }
  }

  @Override
  public int updateBirth(final String birth) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBirth.acquire();
    // Same binding pattern as updateMail: a null birth becomes SQL NULL.
    int _argIndex = 1;
    if (birth == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, birth);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows whose birth was set.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBirth.release(_stmt);
    }
  }

  @Override
  public int updateNickName(final String nickName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNickName.acquire();
    // A null nickName binds SQL NULL.
    int _argIndex = 1;
    if (nickName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nickName);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows whose nickName was set.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNickName.release(_stmt);
    }
  }

  @Override
  public int updateName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    // A null name binds SQL NULL.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows whose name was set.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public boolean getImgUpdated() {
    // The first row decides; an empty table reads as false.
    final String _sql = "select imgUpload from user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Only the first row is read, even if the table holds several.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is used because the query selects a single column.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int setImgUpdated(final boolean imgUpdated) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetImgUpdated.acquire();
    int _argIndex = 1;
    // Uses the same 1 or 0 encoding as the insert, so true is stored as 1.
    final int _tmp = imgUpdated ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      // Returns the number of rows whose flag was written, or 0 when the table is empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetImgUpdated.release(_stmt);
    }
  }

  // No converters are needed: every column is a long, an int, a boolean or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
