/*
 * Maps OilRecord objects to and from rows of the SQLite table oil_record_table through Room, and
 * every method goes through the one RoomDatabase passed to the constructor. Writes use statements
 * set up once in the constructor: an insertion adapter, an update adapter and two shared delete
 * statements. Each write acquires or binds its statement, runs it inside its own transaction and
 * then releases it. Reads that return rows bind their arguments into a pooled RoomSQLiteQuery, run
 * it through DBUtil.query and copy all fourteen columns of each row into a new OilRecord. The
 * cursor is closed and the query released in a finally block. Mileage is stored as text, and most
 * queries CAST it so it compares and sorts as a number, while date is compared only as text.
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

import com.fentero.mybike.models.tables.OilRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every query of OilRecordDao against a single RoomDatabase. Every method is
 * synchronous and does its database work on the calling thread, returning only once the statement
 * or query has finished.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OilRecordDao_Impl implements OilRecordDao {
    // Every statement, query and transaction below goes through this database, and the adapters
    // and shared statements built in the constructor are tied to it as well.
    private final RoomDatabase __db;

    // Holds the INSERT statement and the code that copies an OilRecord's fields into its fourteen
    // parameters; only insertRecord uses it.
    private final EntityInsertionAdapter<OilRecord> __insertionAdapterOfOilRecord;

    // Holds the UPDATE statement keyed on id; only updateRecord uses it, and it reports the number
    // of rows the statement changed.
    private final EntityDeletionOrUpdateAdapter<OilRecord> __updateAdapterOfOilRecord;

    // Reusable DELETE for a single id, acquired and released around each deleteRecord call so one
    // compiled statement can serve repeated calls.
    private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

    // Reusable DELETE with no WHERE clause, which empties the table for every vid at once; only
    // deleteRecordAll uses it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteRecordAll;

    // Only wires up the adapters and statements; no SQL runs here. Each anonymous class supplies
    // the SQL text. The insert and update adapters also supply a bind method whose parameter order
    // must match the column list of their SQL exactly, because values are bound by position, not
    // by name.
    public OilRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOilRecord = new EntityInsertionAdapter<OilRecord>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 14 follow the column list from left to right, and bind below
                // fills them in that order. nullif(?, 0) sends NULL in place of an id of 0 and
                // passes any other id, for example 7, through as 7. If id is an INTEGER PRIMARY
                // KEY, SQLite then assigns a fresh rowid for the NULL. OR ABORT makes a clash on a
                // unique constraint throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `oil_record_table` (`id`,`date`,`fullType`,`payMode`,`company`,`product`,`oilPrice`,`oilPriceDiscount`,`amount`,`volume`,`mileage`,`vid`,`avgOil`,`avgCost`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OilRecord value) {
                // The id is bound exactly as held; the nullif in the SQL, not this code, decides
                // whether 0 becomes NULL.
                stmt.bindLong(1, value.getId());
                // Each nullable String field is bound as SQL NULL when it is null, so the read
                // methods get Java null back through their isNull checks and the round trip keeps
                // nulls intact.
                if (value.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDate());
                }
                final int _tmp;
                // SQLite has no boolean type, so fullType is stored as 1 for true and 0 for false;
                // the read methods treat any non-zero value as true.
                _tmp = value.isFullType() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // payMode is an int, widened to long for bindLong with no change in value.
                stmt.bindLong(4, value.getPayMode());
                if (value.getCompany() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCompany());
                }
                if (value.getProduct() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getProduct());
                }
                // The price, amount, volume, mileage and average fields are all Strings stored as
                // text, so any numeric meaning comes only from the CASTs and the avg() in the read
                // queries.
                if (value.getOilPrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOilPrice());
                }
                if (value.getOilPriceDiscount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getOilPriceDiscount());
                }
                if (value.getAmount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAmount());
                }
                if (value.getVolume() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVolume());
                }
                // Mileage is bound as text like the other strings; every read query that filters
                // or sorts on it casts it to a number first.
                if (value.getMileage() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMileage());
                }
                // vid is a primitive long, so it is never bound as NULL; every read query except
                // getRecordById filters on this column.
                stmt.bindLong(12, value.getVid());
                if (value.getAvgOil() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAvgOil());
                }
                if (value.getAvgCost() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAvgCost());
                }
            }
        };
        // Binds the same fourteen values as the insert adapter plus a fifteenth, the id again, for
        // the WHERE clause. A column added to the table has to be added to both bind methods and
        // both SQL strings at matching positions.
        this.__updateAdapterOfOilRecord = new EntityDeletionOrUpdateAdapter<OilRecord>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column of the row whose id matches, including id itself, which is
                // set to the same value it is matched on. OR ABORT makes a constraint violation
                // throw and undo this statement. An id with no matching row changes nothing and
                // raises no error.
                return "UPDATE OR ABORT `oil_record_table` SET `id` = ?,`date` = ?,`fullType` = ?,`payMode` = ?,`company` = ?,`product` = ?,`oilPrice` = ?,`oilPriceDiscount` = ?,`amount` = ?,`volume` = ?,`mileage` = ?,`vid` = ?,`avgOil` = ?,`avgCost` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OilRecord value) {
                // Positions 1 to 14 are bound as in the insert adapter, except that id goes in
                // directly here with no nullif, so an id of 0 matches only a row whose stored id
                // is 0.
                stmt.bindLong(1, value.getId());
                if (value.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDate());
                }
                // Same 1/0 encoding of fullType as on insert, so an updated flag reads back the
                // same way as an inserted one.
                final int _tmp;
                _tmp = value.isFullType() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getPayMode());
                if (value.getCompany() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCompany());
                }
                if (value.getProduct() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getProduct());
                }
                // These text fields must keep the same positions as the SET list above; a swap
                // would store one field's value in another field's column without any error.
                if (value.getOilPrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOilPrice());
                }
                if (value.getOilPriceDiscount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getOilPriceDiscount());
                }
                if (value.getAmount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAmount());
                }
                if (value.getVolume() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVolume());
                }
                if (value.getMileage() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMileage());
                }
                stmt.bindLong(12, value.getVid());
                if (value.getAvgOil() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAvgOil());
                }
                if (value.getAvgCost() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAvgCost());
                }
                // Parameter 15 feeds WHERE id = ?, so the row that gets rewritten is the one whose
                // id equals the record's own id.
                stmt.bindLong(15, value.getId());
            }
        };
        // Holds the delete by id; its single parameter is bound in deleteRecord each time the
        // statement is acquired.
        this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from oil_record_table where id = ?";
                return _query;
            }
        };
        // Deletes all rows whatever their vid, so there is nothing to bind before it runs.
        this.__preparedStmtOfDeleteRecordAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from oil_record_table";
                return _query;
            }
        };
    }

    // Inserts one record and returns the rowid SQLite reports for the new row, which equals the
    // new id when id is an INTEGER PRIMARY KEY. The passed object is not given that value, so a
    // caller that needs the new id must take it from the return value.
    @Override
    public long insertRecord(final OilRecord e) {
        // Throws if a suspending Room transaction is in progress, which blocking calls like this
        // must not join; the check runs before any transaction of its own is begun.
        __db.assertNotSuspendingTransaction();
        // The single insert still runs in its own transaction, so if insertAndReturnId throws,
        // endTransaction rolls it back and nothing is left half-written.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfOilRecord.insertAndReturnId(e);
            // Reached only when the insert returned normally; an exception skips this mark, and
            // the finally block then rolls back instead of committing.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path, committing when setTransactionSuccessful was called and rolling
            // back otherwise, so the transaction is never left open.
            __db.endTransaction();
        }
    }

    // Updates the row matching e's id and returns the number of rows changed: 0 when no row has
    // that id, otherwise the count of rows with that id.
    @Override
    public int updateRecord(final OilRecord e) {
        __db.assertNotSuspendingTransaction();
        // The update gets its own transaction in the same way as insertRecord, so a thrown
        // exception rolls the change back.
        __db.beginTransaction();
        try {
            int _total = 0;
            // _total starts at 0 and takes the single count from handle(), which binds e and runs
            // the UPDATE once.
            _total +=__updateAdapterOfOilRecord.handle(e);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the rows whose id equals accountID and returns how many were removed, 0 when none
    // matched; accountID is compared with the id column.
    @Override
    public int deleteRecord(final long accountID) {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement when no other call holds it, and
        // otherwise a new one; the release in finally returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        int _argIndex = 1;
        // The value is bound before the transaction starts and stays on the statement until it
        // runs inside the transaction below.
        _stmt.bindLong(_argIndex, accountID);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE removed, which becomes the
            // method's result.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and sits in finally, so the shared statement is
            // handed back even when the delete throws. Without it, later calls would keep getting
            // a freshly built statement instead of the shared one.
            __preparedStmtOfDeleteRecord.release(_stmt);
        }
    }

    // Empties the table and returns how many rows were removed, 0 when it was already empty.
    @Override
    public int deleteRecordAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordAll.acquire();
        // Like the other writes, the delete runs in its own transaction, so a failure rolls it
        // back.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Hands the shared statement back on every path, just as deleteRecord does.
            __preparedStmtOfDeleteRecordAll.release(_stmt);
        }
    }

    // Returns every record with the given vid, sorted by date text ascending. The list is empty
    // rather than null when nothing matches.
    @Override
    public List<OilRecord> getRecordByVid(final long vid) {
        // Rows with the same date are ordered by mileage as a number. SQLite gives the unknown
        // type name UNSIGNED numeric affinity, so CAST turns text such as '900' and '1200' into
        // 900 and 1200 and sorts 900 first, while plain text order would put '1200' first. Text
        // that does not start with a number casts to 0, and a NULL mileage stays NULL and sorts
        // before all numbers in ascending order.
        final String _sql = "select * from oil_record_table where vid = ? order by date asc, CAST(mileage AS UNSIGNED) asc";
        // Takes a pooled query object sized for one argument; it must be released only after the
        // cursor is closed, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, vid);
        __db.assertNotSuspendingTransaction();
        // Runs the query with no copying of the cursor (false) and no cancellation signal (null),
        // so the cursor returned is the live one and must be closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so select * may return
            // columns in any order. A missing column throws IllegalArgumentException here rather
            // than yielding wrong values later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // getCount() sets the capacity up front so the list need not grow as rows are added;
            // an empty result gives an empty list, never null.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext() visits every row, the
            // first included, exactly once.
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                _item = new OilRecord();
                final long _tmpId;
                // id is read straight into a long with no isNull check, because the field is a
                // primitive with no null to hold.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpDate;
                // Every String column is checked with isNull first, so a stored NULL comes back as
                // Java null and matches what the bind methods wrote with bindNull.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                // Any non-zero integer reads as true, matching the 1 written on insert and update;
                // a stored 2 would also read as true.
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                // payMode comes back through getInt as the same int that was widened for bindLong
                // on the way in.
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                // Records are added in cursor order, so the list keeps the ordering given by the
                // SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both a normal return and an exception: the cursor is closed first, then the
            // query object goes back to the pool and must not be used afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the row whose id matches, or null when there is none. Unlike the list queries,
    // callers must handle a null result.
    @Override
    public OilRecord getRecordById(final long id) {
        // No vid filter is applied; the id alone picks the row.
        final String _sql = "select * from oil_record_table where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The assertion runs after binding but before the database is touched, so misuse is
        // reported before the query executes.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            final OilRecord _result;
            // moveToFirst() is false for an empty result, which leads to the null branch; if
            // several rows matched, only the first would be read.
            if (_cursor.moveToFirst()) {
                _result = new OilRecord();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The row is copied with the same per-column rules as the list queries: isNull
                // checks for text fields and != 0 for fullType.
                _result.setId(_tmpId);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.setDate(_tmpDate);
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _result.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _result.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _result.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _result.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _result.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _result.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _result.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _result.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _result.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _result.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _result.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _result.setAvgCost(_tmpAvgCost);
            } else {
                // No row has that id, so null is returned rather than a blank OilRecord.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds the nearest earlier record on the same vid: at most one row, with mileage strictly
    // below mileage and a date not after date, leaving out the row whose id is id. The result is a
    // list of zero or one items.
    @Override
    public List<OilRecord> getRecordLastDateAndKm(final String date, final String mileage, final long vid,
            final long id) {
        // Example: for records on one vid with mileages 100, 250 and 400, all dated on or before
        // date, passing mileage '300' keeps 100 and 250. They are ordered 250 then 100, and LIMIT
        // 1 returns only the 250 record. The date test compares text, and id != ? keeps the row
        // with that id out even if it would otherwise match.
        final String _sql = "select * from oil_record_table where date <= ? and CAST(mileage AS UNSIGNED) < CAST(? AS UNSIGNED) and vid = ? and id != ? order by CAST(mileage AS UNSIGNED) desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // A null date binds SQL NULL, and date <= NULL is never true, so the query then returns an
        // empty list.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        // A null mileage binds NULL too; CAST(NULL AS UNSIGNED) is NULL, the comparison is never
        // true, and the list comes back empty.
        if (mileage == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mileage);
        }
        _argIndex = 3;
        // vid and id fill parameters 3 and 4 as longs, in the order they appear in the WHERE
        // clause.
        _statement.bindLong(_argIndex, vid);
        _argIndex = 4;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // Because of LIMIT 1 this list holds at most one record, so callers get either nothing
            // or a single neighbour.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                // The copy of all fourteen columns is the same as in every other list query; a
                // change to OilRecord's columns has to be repeated in each of these blocks.
                _item = new OilRecord();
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
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                _result.add(_item);
            }
            // Returns an empty list, not null, when no earlier record exists.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counterpart of the previous search in the other direction: the nearest record on the same
    // vid with mileage strictly above mileage and a date not before date, excluding id, as a list
    // of zero or one items.
    @Override
    public List<OilRecord> getRecordNextDateAndKm(final String date, final String mileage, final long vid,
            final long id) {
        // Example: with mileages 100, 250 and 400, all dated on or after date, mileage '300' keeps
        // only 400, so the list holds the 400 record. Mileage '400' keeps nothing, because the
        // test is strictly greater, and the list is empty.
        final String _sql = "select * from oil_record_table where date >= ? and CAST(mileage AS UNSIGNED) > CAST(? AS UNSIGNED) and vid = ? and id != ? order by CAST(mileage AS UNSIGNED) asc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // As in the backward search, a null date or mileage makes its comparison NULL and the
        // result empty.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (mileage == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mileage);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, vid);
        _argIndex = 4;
        // The id bound here is left out by id != ?; an id that no row uses leaves nothing out.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // Holds zero or one record, in the ascending mileage order of the cursor.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                // Same column-by-column copy as the other list queries, reusing the index lookups
                // made above.
                _item = new OilRecord();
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
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns up to amount records of the given vid, highest numeric mileage first.
    @Override
    public List<OilRecord> getLastRecord(final long vid, final int amount) {
        // Example: for mileages '90', '1500' and '700', CAST orders them 1500, 700, 90, and amount
        // 2 returns the 1500 and 700 records. Descending text order would have put '90' first.
        final String _sql = "select * from oil_record_table where vid = ? order by CAST(mileage AS UNSIGNED) desc limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, vid);
        _argIndex = 2;
        // amount fills LIMIT ?. An amount of 0 yields an empty list, and in SQLite a negative
        // limit means no upper bound, so then every record of the vid is returned.
        _statement.bindLong(_argIndex, amount);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // For a positive amount the list never holds more than amount records, and fewer when
            // the vid has fewer rows.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                // The mapping matches the other list queries; only the SQL and the bound values
                // differ between them.
                _item = new OilRecord();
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
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the mean of avgOil over all records of vid, computed by SQLite rather than in Java.
    @Override
    public float getRecordAvgOilTotal(final long vid) {
        // avgOil is stored as text. avg() reads text that looks like a number as that number,
        // skips NULLs and counts other text as 0. Example: the values '4.0', '5.0' and NULL
        // average to 4.5.
        final String _sql = "select avg(avgOil) from oil_record_table where vid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, vid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final float _result;
            // An aggregate with no GROUP BY always yields one row, so moveToFirst() succeeds even
            // when vid has no records. avg() is then NULL, and the float returned is whatever
            // getFloat gives for a NULL column.
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column the query returns, the avg value, so no lookup by
                // name is needed.
                _result = _cursor.getFloat(0);
            } else {
                // Reached only if the cursor has no row at all.
                _result = 0f;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds the record of vid with the highest numeric mileage not above mileage, with no date
    // test and no id exclusion, as a list of zero or one items.
    @Override
    public List<OilRecord> getRecordLastKm(final String mileage, final long vid) {
        // Uses <= rather than <, so a record whose mileage equals the argument matches itself.
        // Example: with mileages 100, 250 and 400, mileage '250' returns the 250 record and '99'
        // returns an empty list.
        final String _sql = "select * from oil_record_table where CAST(mileage AS UNSIGNED) <= CAST(? AS UNSIGNED) and vid = ? order by CAST(mileage AS UNSIGNED) desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null mileage binds NULL, which no CAST comparison satisfies, giving an empty list.
        if (mileage == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mileage);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, vid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // At most one element, because of LIMIT 1.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                _item = new OilRecord();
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
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Forward counterpart of getRecordLastKm: the record of vid with the lowest numeric mileage at
    // or above mileage, as a list of zero or one items.
    @Override
    public List<OilRecord> getRecordNextKm(final String mileage, final long vid) {
        // Example: with mileages 100, 250 and 400, mileage '260' returns the 400 record, '250'
        // returns the 250 record because of >=, and '500' returns an empty list.
        final String _sql = "select * from oil_record_table where CAST(mileage AS UNSIGNED) >= CAST(? AS UNSIGNED) and vid = ? order by CAST(mileage AS UNSIGNED) asc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As in the other mileage searches, a null argument turns the comparison into NULL and no
        // row matches.
        if (mileage == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mileage);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, vid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // Holds zero or one record, the nearest mileage at or above the argument.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                _item = new OilRecord();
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
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Overload taking only a date: it returns every record of vid dated strictly before date, with
    // no mileage bound, no id exclusion and no limit.
    @Override
    public List<OilRecord> getRecordLastDateAndKm(final String date, final long vid) {
        // The strict < leaves out records whose date text equals date. Results are sorted by
        // numeric mileage from highest to lowest, so the first element has the greatest mileage
        // among the earlier-dated records.
        final String _sql = "select * from oil_record_table where date < ? and vid = ? order by CAST(mileage AS UNSIGNED) desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // With a null date, date < NULL is never true, so no rows come back.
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
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // Unlike the four-argument version, this list can hold any number of records.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                _item = new OilRecord();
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
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Overload taking only a date: it returns every record of vid dated strictly after date, with
    // no mileage bound, no id exclusion and no limit.
    @Override
    public List<OilRecord> getRecordNextDateAndKm(final String date, final long vid) {
        // Records whose date text equals date are left out by the strict >. This query also sorts
        // by numeric mileage descending, so the first element has the greatest mileage among the
        // later-dated records, not the smallest.
        final String _sql = "select * from oil_record_table where date > ? and vid = ? order by CAST(mileage AS UNSIGNED) desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Binding NULL here makes the date comparison NULL for every row, and the list is empty.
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
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // Any number of records can be returned, highest mileage first.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                _item = new OilRecord();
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
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every record of vid with the newest date text first, and an empty list when vid has
    // none.
    @Override
    public List<OilRecord> getAllOilRecord(final long vid) {
        // Sorting is on date alone, compared as text, so records sharing a date come back in
        // whatever order SQLite produces; there is no mileage tiebreak here as in getRecordByVid.
        final String _sql = "select * from oil_record_table where vid = ? order by date desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, vid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfFullType = CursorUtil.getColumnIndexOrThrow(_cursor, "fullType");
            final int _cursorIndexOfPayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "payMode");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
            final int _cursorIndexOfOilPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPrice");
            final int _cursorIndexOfOilPriceDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "oilPriceDiscount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage");
            final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
            final int _cursorIndexOfAvgOil = CursorUtil.getColumnIndexOrThrow(_cursor, "avgOil");
            final int _cursorIndexOfAvgCost = CursorUtil.getColumnIndexOrThrow(_cursor, "avgCost");
            // Sized from the cursor count, as in the other list queries.
            final List<OilRecord> _result = new ArrayList<OilRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OilRecord _item;
                _item = new OilRecord();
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
                final boolean _tmpFullType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFullType);
                _tmpFullType = _tmp != 0;
                _item.setFullType(_tmpFullType);
                final int _tmpPayMode;
                _tmpPayMode = _cursor.getInt(_cursorIndexOfPayMode);
                _item.setPayMode(_tmpPayMode);
                final String _tmpCompany;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmpCompany = null;
                } else {
                    _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                }
                _item.setCompany(_tmpCompany);
                final String _tmpProduct;
                if (_cursor.isNull(_cursorIndexOfProduct)) {
                    _tmpProduct = null;
                } else {
                    _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                }
                _item.setProduct(_tmpProduct);
                final String _tmpOilPrice;
                if (_cursor.isNull(_cursorIndexOfOilPrice)) {
                    _tmpOilPrice = null;
                } else {
                    _tmpOilPrice = _cursor.getString(_cursorIndexOfOilPrice);
                }
                _item.setOilPrice(_tmpOilPrice);
                final String _tmpOilPriceDiscount;
                if (_cursor.isNull(_cursorIndexOfOilPriceDiscount)) {
                    _tmpOilPriceDiscount = null;
                } else {
                    _tmpOilPriceDiscount = _cursor.getString(_cursorIndexOfOilPriceDiscount);
                }
                _item.setOilPriceDiscount(_tmpOilPriceDiscount);
                final String _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
                _item.setAmount(_tmpAmount);
                final String _tmpVolume;
                if (_cursor.isNull(_cursorIndexOfVolume)) {
                    _tmpVolume = null;
                } else {
                    _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
                }
                _item.setVolume(_tmpVolume);
                final String _tmpMileage;
                if (_cursor.isNull(_cursorIndexOfMileage)) {
                    _tmpMileage = null;
                } else {
                    _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
                }
                _item.setMileage(_tmpMileage);
                final long _tmpVid;
                _tmpVid = _cursor.getLong(_cursorIndexOfVid);
                _item.setVid(_tmpVid);
                final String _tmpAvgOil;
                if (_cursor.isNull(_cursorIndexOfAvgOil)) {
                    _tmpAvgOil = null;
                } else {
                    _tmpAvgOil = _cursor.getString(_cursorIndexOfAvgOil);
                }
                _item.setAvgOil(_tmpAvgOil);
                final String _tmpAvgCost;
                if (_cursor.isNull(_cursorIndexOfAvgCost)) {
                    _tmpAvgCost = null;
                } else {
                    _tmpAvgCost = _cursor.getString(_cursorIndexOfAvgCost);
                }
                _item.setAvgCost(_tmpAvgCost);
                _result.add(_item);
            }
            // The list keeps the descending date order of the cursor.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns no type converters, because every OilRecord field bound and read above maps directly
    // to an SQLite integer or text column without conversion.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
