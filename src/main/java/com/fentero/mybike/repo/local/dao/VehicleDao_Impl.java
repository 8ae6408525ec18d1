/*
 * Stores Vehicle objects as rows of vehicle_table in a Room database and reads them back. The
 * constructor builds one insert adapter, two adapters keyed on id for delete and full update, and
 * eight single-purpose statements. Each instance method borrows one of these objects, or a pooled
 * query object, from the same RoomDatabase and hands it back in a finally block. Every write runs
 * in a transaction that is marked successful only after its statement returns, so an exception
 * rolls the change back. Whole-row reads look up each column index by name once, then copy every
 * column through the Vehicle setters, turning SQL NULL into Java null and 0/1 integers into
 * nullable Booleans.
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

import com.fentero.mybike.models.tables.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements VehicleDao with fixed SQL strings and no state of its own beyond the database and the
 * reusable statements built in the constructor. Any change to a column of vehicle_table has to be
 * made in the INSERT list, the UPDATE list, both bind methods and both row readers, or the slots
 * and indexes drift out of step.
 */
public final class VehicleDao_Impl implements VehicleDao {
  /**
   * The single database that every adapter, statement and query in this class is tied to;
   * transactions are begun and ended on it, so the objects built in the constructor belong to this
   * database only.
   */
  private final RoomDatabase __db;

  /**
   * Prepares and binds the 44-column INSERT; only insert uses it, asking it for the id of the row
   * it creates.
   */
  private final EntityInsertionAdapter<Vehicle> __insertionAdapterOfVehicle;

  /**
   * Binds just the id into a DELETE, so the other fields of the Vehicle passed to delete(Vehicle)
   * make no difference to which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Vehicle> __deletionAdapterOfVehicle;

  /**
   * Binds all 44 columns and then the id a second time for the WHERE clause, so an update
   * overwrites every column of the matching row, not just the ones that changed.
   */
  private final EntityDeletionOrUpdateAdapter<Vehicle> __updateAdapterOfVehicle;

  /**
   * Reusable statement with no parameters that empties the whole table; used by delete().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Writes only the uploaded flag of one row, with the flag as parameter 1 and the id as parameter
   * 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetImgUploadId;

  /**
   * Writes the text column maxKmS, not the integer column maxKm, of the row whose id is bound
   * second.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetMaxKmById;

  /**
   * Writes recordKm of one row; the row readers treat that column as text.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetRecordKmById;

  /**
   * Writes insuranceDueDate of one row; insuranceAllDueDate is a separate column with its own
   * statement below.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetInsuranceDueById;

  /**
   * Writes insuranceAllDueDate of one row, leaving insuranceDueDate untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetInsuranceAllDueById;

  /**
   * Writes the integer insuranceLimit of one row; the readers load it with getInt.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetInsuranceLimitById;

  /**
   * Writes inspectionDate of one row, with the date text as parameter 1 and the id as parameter 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetInspectionDateById;

  /**
   * Only constructs objects and runs no SQL; Room compiles each statement from its createQuery
   * text when it is first acquired, so a mistake in one of these strings surfaces on first use of
   * that method, not here.
   */
  public VehicleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery supplies the SQL and whose bind copies one Vehicle into
    // the 44 placeholders in column order.
    this.__insertionAdapterOfVehicle = new EntityInsertionAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // Column n of the list receives placeholder n, so the bind method must fill slots 1 to 44
        // in exactly this order. OR ABORT makes a constraint violation throw and undo only this
        // statement. nullif turns an id of 0 into NULL, so an unsaved Vehicle gets no explicit id
        // and the database assigns one.
        return "INSERT OR ABORT INTO `vehicle_table` (`id`,`nikeName`,`brand`,`productName`,`exhaustVol`,`birth`,`insuranceDueDate`,`recordKm`,`recordType`,`usedOil`,`avg_fuel`,`store`,`address`,`insuranceLimit`,`uploaded`,`year`,`maxKm`,`maxKmS`,`inspectionDate`,`insuranceAllDueDate`,`OilChangeMaxKm`,`InjectionCleanMaxKm`,`TransmissionMaxKm`,`BackTireMaxKm`,`OilChangeFixKm`,`InjectionCleanFixKm`,`TransmissionFixKm`,`BackTireNormalFixKm`,`BackTireSemiSlickFixKm`,`BackTireSlickFixKm`,`OilChangeFixKmS`,`InjectionCleanFixKmS`,`TransmissionFixKmS`,`BackTireNormalFixKmS`,`BackTireSemiSlickFixKmS`,`BackTireSlickFixKmS`,`isSetOilChangeFix`,`isSetInjectionCleanFix`,`isSetTransmissionFix`,`isSetBackTireFix`,`isSetOilChangeNotice`,`isSetInjectionCleanNotice`,`isSetTransmissionNotice`,`isSetBackTireNotice`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // Slot 1 is the nullif placeholder: a Vehicle with id 0 is inserted with a NULL id, while
        // one with id 7 is inserted with id 7 exactly.
        stmt.bindLong(1, value.getId());
        // Each nullable String follows this pattern: a null field binds SQL NULL and anything else
        // binds as text, so a null nikeName is stored as NULL rather than the text "null".
        if (value.getNikeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNikeName());
        }
        // Slots 3 to 13 continue the same text pattern for brand through address, one slot per
        // column in list order.
        if (value.getBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrand());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductName());
        }
        if (value.getExhaustVol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExhaustVol());
        }
        if (value.getBirth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBirth());
        }
        if (value.getInsuranceDueDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceDueDate());
        }
        // recordKm is bound as text here, while setRecordKmById writes the same column from an
        // int.
        if (value.getRecordKm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRecordKm());
        }
        if (value.getRecordType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecordType());
        }
        if (value.getUsedOil() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUsedOil());
        }
        if (value.getAvg_fuel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvg_fuel());
        }
        if (value.getStore() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStore());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        // insuranceLimit is a primitive, so it is bound as an integer without a null check.
        stmt.bindLong(14, value.getInsuranceLimit());
        // A nullable Boolean is first mapped to a nullable Integer: true becomes 1, false becomes
        // 0, and null stays null so the column holds NULL instead of false.
        final Integer _tmp;
        if (value.getUploaded() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUploaded() ? 1 : 0;
        }
        // The second step binds that Integer; only this branch can write NULL for uploaded.
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        // year and maxKm are primitives in slots 16 and 17 and are bound as integers with no null
        // branch.
        stmt.bindLong(16, value.getYear());
        stmt.bindLong(17, value.getMaxKm());
        // Slot 18 is the text form maxKmS, kept beside the integer maxKm in slot 17; setMaxKmById
        // writes only this text column.
        if (value.getMaxKmS() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMaxKmS());
        }
        // Slots 19 and 20 hold the two date strings, inspectionDate and insuranceAllDueDate, each
        // NULL when the field is null.
        if (value.getInspectionDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInspectionDate());
        }
        if (value.getInsuranceAllDueDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getInsuranceAllDueDate());
        }
        // Slots 21 to 30 are ten primitive integers: four MaxKm values, then six FixKm values, in
        // the column order of the INSERT.
        stmt.bindLong(21, value.getOilChangeMaxKm());
        stmt.bindLong(22, value.getInjectionCleanMaxKm());
        stmt.bindLong(23, value.getTransmissionMaxKm());
        stmt.bindLong(24, value.getBackTireMaxKm());
        stmt.bindLong(25, value.getOilChangeFixKm());
        stmt.bindLong(26, value.getInjectionCleanFixKm());
        stmt.bindLong(27, value.getTransmissionFixKm());
        stmt.bindLong(28, value.getBackTireNormalFixKm());
        stmt.bindLong(29, value.getBackTireSemiSlickFixKm());
        stmt.bindLong(30, value.getBackTireSlickFixKm());
        // Slots 31 to 36 hold the text FixKmS values in the same order as the integer FixKm values
        // in 25 to 30, so each text slot sits six after its integer twin, for example
        // OilChangeFixKm at 25 and OilChangeFixKmS at 31.
        if (value.getOilChangeFixKmS() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOilChangeFixKmS());
        }
        if (value.getInjectionCleanFixKmS() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getInjectionCleanFixKmS());
        }
        if (value.getTransmissionFixKmS() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTransmissionFixKmS());
        }
        if (value.getBackTireNormalFixKmS() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getBackTireNormalFixKmS());
        }
        if (value.getBackTireSemiSlickFixKmS() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBackTireSemiSlickFixKmS());
        }
        if (value.getBackTireSlickFixKmS() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBackTireSlickFixKmS());
        }
        // Slots 37 to 44 are eight nullable Boolean flags, four Fix flags followed by four Notice
        // flags, each mapped true to 1, false to 0 and null to NULL.
        final Integer _tmp_1;
        if (value.getIsSetOilChangeFix() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsSetOilChangeFix() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsSetInjectionCleanFix() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsSetInjectionCleanFix() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIsSetTransmissionFix() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsSetTransmissionFix() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getIsSetBackTireFix() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getIsSetBackTireFix() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, _tmp_4);
        }
        // The Notice flags in 41 to 44 follow the same item order as the Fix flags: oil change,
        // injection clean, transmission, back tire.
        final Integer _tmp_5;
        if (value.getIsSetOilChangeNotice() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getIsSetOilChangeNotice() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getIsSetInjectionCleanNotice() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsSetInjectionCleanNotice() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getIsSetTransmissionNotice() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getIsSetTransmissionNotice() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_7);
        }
        // Slot 44 is the last placeholder in VALUES; any slot added after it must also be added to
        // the column list.
        final Integer _tmp_8;
        if (value.getIsSetBackTireNotice() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsSetBackTireNotice() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_8);
        }
      }
    };
    // Adapter for delete(Vehicle); handle runs the statement and returns the number of rows it
    // removed.
    this.__deletionAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by id alone, so deleting a Vehicle whose id matches no row removes
        // nothing and yields 0.
        return "DELETE FROM `vehicle_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // Binds the id as stored in the object; unlike the INSERT there is no nullif, so an id of
        // 0 is compared as 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // Adapter for update(Vehicle); its bind fills 45 slots, the first 44 for SET and the last for
    // WHERE.
    this.__updateAdapterOfVehicle = new EntityDeletionOrUpdateAdapter<Vehicle>(__db) {
      @Override
      public String createQuery() {
        // SET lists the same 44 columns in the same order as the INSERT, including id itself. OR
        // ABORT makes a constraint violation throw and undo this statement. A row whose id is
        // absent is left alone and never inserted.
        return "UPDATE OR ABORT `vehicle_table` SET `id` = ?,`nikeName` = ?,`brand` = ?,`productName` = ?,`exhaustVol` = ?,`birth` = ?,`insuranceDueDate` = ?,`recordKm` = ?,`recordType` = ?,`usedOil` = ?,`avg_fuel` = ?,`store` = ?,`address` = ?,`insuranceLimit` = ?,`uploaded` = ?,`year` = ?,`maxKm` = ?,`maxKmS` = ?,`inspectionDate` = ?,`insuranceAllDueDate` = ?,`OilChangeMaxKm` = ?,`InjectionCleanMaxKm` = ?,`TransmissionMaxKm` = ?,`BackTireMaxKm` = ?,`OilChangeFixKm` = ?,`InjectionCleanFixKm` = ?,`TransmissionFixKm` = ?,`BackTireNormalFixKm` = ?,`BackTireSemiSlickFixKm` = ?,`BackTireSlickFixKm` = ?,`OilChangeFixKmS` = ?,`InjectionCleanFixKmS` = ?,`TransmissionFixKmS` = ?,`BackTireNormalFixKmS` = ?,`BackTireSemiSlickFixKmS` = ?,`BackTireSlickFixKmS` = ?,`isSetOilChangeFix` = ?,`isSetInjectionCleanFix` = ?,`isSetTransmissionFix` = ?,`isSetBackTireFix` = ?,`isSetOilChangeNotice` = ?,`isSetInjectionCleanNotice` = ?,`isSetTransmissionNotice` = ?,`isSetBackTireNotice` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vehicle value) {
        // Slot 1 writes the id back into the id column; because slot 45 binds the same value, a
        // matched row keeps its id.
        stmt.bindLong(1, value.getId());
        // Slots 2 to 44 repeat the insert binding one for one, so a change to either bind method
        // must be mirrored in the other.
        if (value.getNikeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNikeName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrand());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductName());
        }
        if (value.getExhaustVol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExhaustVol());
        }
        if (value.getBirth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBirth());
        }
        if (value.getInsuranceDueDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInsuranceDueDate());
        }
        if (value.getRecordKm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRecordKm());
        }
        if (value.getRecordType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecordType());
        }
        if (value.getUsedOil() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUsedOil());
        }
        if (value.getAvg_fuel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvg_fuel());
        }
        if (value.getStore() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStore());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
        stmt.bindLong(14, value.getInsuranceLimit());
        // Same tri-state mapping as in the insert: true 1, false 0, null NULL for the uploaded
        // column.
        final Integer _tmp;
        if (value.getUploaded() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUploaded() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        stmt.bindLong(16, value.getYear());
        stmt.bindLong(17, value.getMaxKm());
        if (value.getMaxKmS() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMaxKmS());
        }
        if (value.getInspectionDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInspectionDate());
        }
        if (value.getInsuranceAllDueDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getInsuranceAllDueDate());
        }
        stmt.bindLong(21, value.getOilChangeMaxKm());
        stmt.bindLong(22, value.getInjectionCleanMaxKm());
        stmt.bindLong(23, value.getTransmissionMaxKm());
        stmt.bindLong(24, value.getBackTireMaxKm());
        stmt.bindLong(25, value.getOilChangeFixKm());
        stmt.bindLong(26, value.getInjectionCleanFixKm());
        stmt.bindLong(27, value.getTransmissionFixKm());
        stmt.bindLong(28, value.getBackTireNormalFixKm());
        stmt.bindLong(29, value.getBackTireSemiSlickFixKm());
        stmt.bindLong(30, value.getBackTireSlickFixKm());
        if (value.getOilChangeFixKmS() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOilChangeFixKmS());
        }
        if (value.getInjectionCleanFixKmS() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getInjectionCleanFixKmS());
        }
        if (value.getTransmissionFixKmS() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTransmissionFixKmS());
        }
        if (value.getBackTireNormalFixKmS() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getBackTireNormalFixKmS());
        }
        if (value.getBackTireSemiSlickFixKmS() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getBackTireSemiSlickFixKmS());
        }
        if (value.getBackTireSlickFixKmS() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getBackTireSlickFixKmS());
        }
        // The eight flags in slots 37 to 44 are converted exactly as in the insert binding.
        final Integer _tmp_1;
        if (value.getIsSetOilChangeFix() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsSetOilChangeFix() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsSetInjectionCleanFix() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsSetInjectionCleanFix() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIsSetTransmissionFix() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsSetTransmissionFix() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getIsSetBackTireFix() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getIsSetBackTireFix() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getIsSetOilChangeNotice() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getIsSetOilChangeNotice() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getIsSetInjectionCleanNotice() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsSetInjectionCleanNotice() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getIsSetTransmissionNotice() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getIsSetTransmissionNotice() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getIsSetBackTireNotice() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsSetBackTireNotice() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_8);
        }
        // Slot 45 fills the WHERE placeholder; for id 7 the statement rewrites the row with id 7
        // and handle returns 1, while for an id with no row it returns 0.
        stmt.bindLong(45, value.getId());
      }
    };
    // Each SharedSQLiteStatement below wraps one fixed SQL string; acquire hands out the compiled
    // statement and release makes it reusable by the next call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: running this empties vehicle_table entirely.
        final String _query = "delete from vehicle_table";
        return _query;
      }
    };
    this.__preparedStmtOfSetImgUploadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the uploaded value and parameter 2 the id; setImgUploadId binds them in
        // that order.
        final String _query = "update vehicle_table set uploaded = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMaxKmById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 goes into maxKmS, the text column; the integer maxKm column is not touched.
        final String _query = "update vehicle_table set maxKmS = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetRecordKmById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 goes into recordKm; setRecordKmById binds it as an integer.
        final String _query = "update vehicle_table set recordKm = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInsuranceDueById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 goes into insuranceDueDate of the row with id parameter 2.
        final String _query = "update vehicle_table set insuranceDueDate = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInsuranceAllDueById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 goes into insuranceAllDueDate of the row with id parameter 2.
        final String _query = "update vehicle_table set insuranceAllDueDate = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInsuranceLimitById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 goes into insuranceLimit, bound as an integer by setInsuranceLimitById.
        final String _query = "update vehicle_table set insuranceLimit = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInspectionDateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 goes into inspectionDate of the row with id parameter 2.
        final String _query = "update vehicle_table set inspectionDate = ? where id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one Vehicle and returns the row id that the insert produced, so a caller holding a
   * Vehicle with id 0 can learn the id the database assigned.
   */
  @Override
  public long insert(final Vehicle vehicle) {
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // active on the database.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside its own transaction so that it either commits as a whole or is rolled
    // back when the statement throws.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the Vehicle, runs the statement and returns the rowid of the
      // inserted row.
      final long _result = __insertionAdapterOfVehicle.insertAndReturnId(vehicle);
      // Marked successful only after the insert has returned; if it throws, this line is skipped
      // and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, committing when the transaction was marked successful and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals vehicle.getId() and returns how many rows were removed, 0 when
   * no row had that id.
   */
  @Override
  public int delete(final Vehicle vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Starts at 0 and adds the count reported by handle, so the result is exactly the number of
      // rows the DELETE affected.
      int _total = 0;
      _total +=__deletionAdapterOfVehicle.handle(vehicle);
      // Commit is requested only after the DELETE returned; an exception leaves the transaction
      // unmarked and it is rolled back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with the same id and returns the number of rows changed; 0
   * means no row had that id and nothing was written.
   */
  @Override
  public int update(final Vehicle vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds all 45 slots and reports how many rows the UPDATE touched.
      _total +=__updateAdapterOfVehicle.handle(vehicle);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all vehicles and reports no count.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so no other call can reuse it while it is running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE; its row count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the statement is handed back even when
      // the DELETE throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Sets the uploaded flag of one row and returns the number of rows changed, 0 if no row has that
   * id.
   */
  @Override
  public int setImgUploadId(final long id, final boolean uploaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetImgUploadId.acquire();
    int _argIndex = 1;
    // The boolean is stored as 1 or 0, which is the form getUploadVehicleId matches with uploaded
    // = 1; for example passing true for id 7 makes 7 appear in that list.
    _stmt.bindLong(_argIndex, uploaded ? 1L : 0L);
    _argIndex = 2;
    // The id goes into the second placeholder, the one in the WHERE clause.
    _stmt.bindLong(_argIndex, id);
    // Binding happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Hands the statement back for reuse on every path, including after an exception.
      __preparedStmtOfSetImgUploadId.release(_stmt);
    }
  }

  /**
   * Stores the text maxKm value in the maxKmS column of one row and returns the number of rows
   * changed.
   */
  @Override
  public int setMaxKmById(final long id, final String maxKm) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMaxKmById.acquire();
    int _argIndex = 1;
    // A null argument stores SQL NULL, which the readers turn back into a null maxKmS.
    if (maxKm == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, maxKm);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMaxKmById.release(_stmt);
    }
  }

  /**
   * Stores recordKm as an integer value in a column that the readers fetch with getString, which
   * returns the text form, for example 1200 is read back as "1200".
   */
  @Override
  public int setRecordKmById(final long id, final int recordKm) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRecordKmById.acquire();
    int _argIndex = 1;
    // The int is widened to long for binding, so any int value fits.
    _stmt.bindLong(_argIndex, recordKm);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetRecordKmById.release(_stmt);
    }
  }

  /**
   * Stores the insurance due text of one row and returns the number of rows changed, 0 if the id
   * is absent.
   */
  @Override
  public int setInsuranceDueById(final long id, final String insuranceDue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInsuranceDueById.acquire();
    int _argIndex = 1;
    // null clears the column to SQL NULL rather than storing the text "null".
    if (insuranceDue == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, insuranceDue);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInsuranceDueById.release(_stmt);
    }
  }

  /**
   * Same as setInsuranceDueById but for the separate insuranceAllDueDate column.
   */
  @Override
  public int setInsuranceAllDueById(final long id, final String insuranceAllDue) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInsuranceAllDueById.acquire();
    int _argIndex = 1;
    // A null argument clears insuranceAllDueDate to SQL NULL.
    if (insuranceAllDue == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, insuranceAllDue);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInsuranceAllDueById.release(_stmt);
    }
  }

  /**
   * Stores the integer insuranceLimit of one row and returns the number of rows changed.
   */
  @Override
  public int setInsuranceLimitById(final long id, final int insuranceLimit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInsuranceLimitById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, insuranceLimit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInsuranceLimitById.release(_stmt);
    }
  }

  /**
   * Stores the inspectionDate text of one row and returns the number of rows changed.
   */
  @Override
  public int setInspectionDateById(final long id, final String inspectionDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetInspectionDateById.acquire();
    int _argIndex = 1;
    // null clears the column; any other String, including an empty one, is stored as given.
    if (inspectionDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, inspectionDate);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetInspectionDateById.release(_stmt);
    }
  }

  /**
   * Loads every row of vehicle_table into a new list; the query has no ORDER BY, so the SQL sets
   * no order, and an empty table gives an empty list rather than null.
   */
  @Override
  public List<Vehicle> getVehicles() {
    final String _sql = "select * from vehicle_table";
    // Takes a pooled query object sized for zero arguments; it must be released once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, and reused for every row; a
      // missing column makes this throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNikeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nikeName");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfExhaustVol = CursorUtil.getColumnIndexOrThrow(_cursor, "exhaustVol");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfInsuranceDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceDueDate");
      final int _cursorIndexOfRecordKm = CursorUtil.getColumnIndexOrThrow(_cursor, "recordKm");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
      final int _cursorIndexOfUsedOil = CursorUtil.getColumnIndexOrThrow(_cursor, "usedOil");
      final int _cursorIndexOfAvgFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_fuel");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfInsuranceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceLimit");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxKm");
      final int _cursorIndexOfMaxKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "maxKmS");
      final int _cursorIndexOfInspectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionDate");
      final int _cursorIndexOfInsuranceAllDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceAllDueDate");
      final int _cursorIndexOfOilChangeMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "OilChangeMaxKm");
      final int _cursorIndexOfInjectionCleanMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "InjectionCleanMaxKm");
      final int _cursorIndexOfTransmissionMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "TransmissionMaxKm");
      final int _cursorIndexOfBackTireMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireMaxKm");
      final int _cursorIndexOfOilChangeFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "OilChangeFixKm");
      final int _cursorIndexOfInjectionCleanFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "InjectionCleanFixKm");
      final int _cursorIndexOfTransmissionFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "TransmissionFixKm");
      final int _cursorIndexOfBackTireNormalFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireNormalFixKm");
      final int _cursorIndexOfBackTireSemiSlickFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireSemiSlickFixKm");
      final int _cursorIndexOfBackTireSlickFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireSlickFixKm");
      final int _cursorIndexOfOilChangeFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "OilChangeFixKmS");
      final int _cursorIndexOfInjectionCleanFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "InjectionCleanFixKmS");
      final int _cursorIndexOfTransmissionFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "TransmissionFixKmS");
      final int _cursorIndexOfBackTireNormalFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireNormalFixKmS");
      final int _cursorIndexOfBackTireSemiSlickFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireSemiSlickFixKmS");
      final int _cursorIndexOfBackTireSlickFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireSlickFixKmS");
      final int _cursorIndexOfIsSetOilChangeFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetOilChangeFix");
      final int _cursorIndexOfIsSetInjectionCleanFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetInjectionCleanFix");
      final int _cursorIndexOfIsSetTransmissionFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetTransmissionFix");
      final int _cursorIndexOfIsSetBackTireFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetBackTireFix");
      final int _cursorIndexOfIsSetOilChangeNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetOilChangeNotice");
      final int _cursorIndexOfIsSetInjectionCleanNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetInjectionCleanNotice");
      final int _cursorIndexOfIsSetTransmissionNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetTransmissionNotice");
      final int _cursorIndexOfIsSetBackTireNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetBackTireNotice");
      // The cursor's row count is used only as the list's starting capacity.
      final List<Vehicle> _result = new ArrayList<Vehicle>(_cursor.getCount());
      // moveToNext advances one row at a time and returns false after the last row, ending the
      // loop; with no rows the loop body never runs.
      while(_cursor.moveToNext()) {
        final Vehicle _item;
        // A fresh Vehicle per row, filled only through its setters, so the list never shares
        // objects between rows.
        _item = new Vehicle();
        final long _tmpId;
        // The id is read with getLong without a null check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNikeName;
        // Each text column is checked with isNull first, so SQL NULL becomes a Java null in the
        // field rather than being passed to getString.
        if (_cursor.isNull(_cursorIndexOfNikeName)) {
          _tmpNikeName = null;
        } else {
          _tmpNikeName = _cursor.getString(_cursorIndexOfNikeName);
        }
        _item.setNikeName(_tmpNikeName);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        _item.setBrand(_tmpBrand);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpExhaustVol;
        if (_cursor.isNull(_cursorIndexOfExhaustVol)) {
          _tmpExhaustVol = null;
        } else {
          _tmpExhaustVol = _cursor.getString(_cursorIndexOfExhaustVol);
        }
        _item.setExhaustVol(_tmpExhaustVol);
        final String _tmpBirth;
        if (_cursor.isNull(_cursorIndexOfBirth)) {
          _tmpBirth = null;
        } else {
          _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        }
        _item.setBirth(_tmpBirth);
        final String _tmpInsuranceDueDate;
        if (_cursor.isNull(_cursorIndexOfInsuranceDueDate)) {
          _tmpInsuranceDueDate = null;
        } else {
          _tmpInsuranceDueDate = _cursor.getString(_cursorIndexOfInsuranceDueDate);
        }
        _item.setInsuranceDueDate(_tmpInsuranceDueDate);
        final String _tmpRecordKm;
        if (_cursor.isNull(_cursorIndexOfRecordKm)) {
          _tmpRecordKm = null;
        } else {
          _tmpRecordKm = _cursor.getString(_cursorIndexOfRecordKm);
        }
        _item.setRecordKm(_tmpRecordKm);
        final String _tmpRecordType;
        if (_cursor.isNull(_cursorIndexOfRecordType)) {
          _tmpRecordType = null;
        } else {
          _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        }
        _item.setRecordType(_tmpRecordType);
        final String _tmpUsedOil;
        if (_cursor.isNull(_cursorIndexOfUsedOil)) {
          _tmpUsedOil = null;
        } else {
          _tmpUsedOil = _cursor.getString(_cursorIndexOfUsedOil);
        }
        _item.setUsedOil(_tmpUsedOil);
        final String _tmpAvg_fuel;
        if (_cursor.isNull(_cursorIndexOfAvgFuel)) {
          _tmpAvg_fuel = null;
        } else {
          _tmpAvg_fuel = _cursor.getString(_cursorIndexOfAvgFuel);
        }
        _item.setAvg_fuel(_tmpAvg_fuel);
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
        final int _tmpInsuranceLimit;
        // Primitive int columns such as insuranceLimit, year, maxKm and the MaxKm and FixKm values
        // are read with getInt without a null check.
        _tmpInsuranceLimit = _cursor.getInt(_cursorIndexOfInsuranceLimit);
        _item.setInsuranceLimit(_tmpInsuranceLimit);
        final Boolean _tmpUploaded;
        // Nullable flags are read in two steps: NULL becomes a null Integer, then a null Boolean.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        }
        if (_tmp == null) {
          _tmpUploaded = null;
        } else {
          // Any nonzero stored value reads as true and 0 reads as false; a stored 2, for example,
          // comes back as true.
          _tmpUploaded = _tmp != 0;
        }
        _item.setUploaded(_tmpUploaded);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final int _tmpMaxKm;
        _tmpMaxKm = _cursor.getInt(_cursorIndexOfMaxKm);
        _item.setMaxKm(_tmpMaxKm);
        final String _tmpMaxKmS;
        if (_cursor.isNull(_cursorIndexOfMaxKmS)) {
          _tmpMaxKmS = null;
        } else {
          _tmpMaxKmS = _cursor.getString(_cursorIndexOfMaxKmS);
        }
        _item.setMaxKmS(_tmpMaxKmS);
        final String _tmpInspectionDate;
        if (_cursor.isNull(_cursorIndexOfInspectionDate)) {
          _tmpInspectionDate = null;
        } else {
          _tmpInspectionDate = _cursor.getString(_cursorIndexOfInspectionDate);
        }
        _item.setInspectionDate(_tmpInspectionDate);
        final String _tmpInsuranceAllDueDate;
        if (_cursor.isNull(_cursorIndexOfInsuranceAllDueDate)) {
          _tmpInsuranceAllDueDate = null;
        } else {
          _tmpInsuranceAllDueDate = _cursor.getString(_cursorIndexOfInsuranceAllDueDate);
        }
        _item.setInsuranceAllDueDate(_tmpInsuranceAllDueDate);
        final int _tmpOilChangeMaxKm;
        _tmpOilChangeMaxKm = _cursor.getInt(_cursorIndexOfOilChangeMaxKm);
        _item.setOilChangeMaxKm(_tmpOilChangeMaxKm);
        final int _tmpInjectionCleanMaxKm;
        _tmpInjectionCleanMaxKm = _cursor.getInt(_cursorIndexOfInjectionCleanMaxKm);
        _item.setInjectionCleanMaxKm(_tmpInjectionCleanMaxKm);
        final int _tmpTransmissionMaxKm;
        _tmpTransmissionMaxKm = _cursor.getInt(_cursorIndexOfTransmissionMaxKm);
        _item.setTransmissionMaxKm(_tmpTransmissionMaxKm);
        final int _tmpBackTireMaxKm;
        _tmpBackTireMaxKm = _cursor.getInt(_cursorIndexOfBackTireMaxKm);
        _item.setBackTireMaxKm(_tmpBackTireMaxKm);
        final int _tmpOilChangeFixKm;
        _tmpOilChangeFixKm = _cursor.getInt(_cursorIndexOfOilChangeFixKm);
        _item.setOilChangeFixKm(_tmpOilChangeFixKm);
        final int _tmpInjectionCleanFixKm;
        _tmpInjectionCleanFixKm = _cursor.getInt(_cursorIndexOfInjectionCleanFixKm);
        _item.setInjectionCleanFixKm(_tmpInjectionCleanFixKm);
        final int _tmpTransmissionFixKm;
        _tmpTransmissionFixKm = _cursor.getInt(_cursorIndexOfTransmissionFixKm);
        _item.setTransmissionFixKm(_tmpTransmissionFixKm);
        final int _tmpBackTireNormalFixKm;
        _tmpBackTireNormalFixKm = _cursor.getInt(_cursorIndexOfBackTireNormalFixKm);
        _item.setBackTireNormalFixKm(_tmpBackTireNormalFixKm);
        final int _tmpBackTireSemiSlickFixKm;
        _tmpBackTireSemiSlickFixKm = _cursor.getInt(_cursorIndexOfBackTireSemiSlickFixKm);
        _item.setBackTireSemiSlickFixKm(_tmpBackTireSemiSlickFixKm);
        final int _tmpBackTireSlickFixKm;
        _tmpBackTireSlickFixKm = _cursor.getInt(_cursorIndexOfBackTireSlickFixKm);
        _item.setBackTireSlickFixKm(_tmpBackTireSlickFixKm);
        final String _tmpOilChangeFixKmS;
        if (_cursor.isNull(_cursorIndexOfOilChangeFixKmS)) {
          _tmpOilChangeFixKmS = null;
        } else {
          _tmpOilChangeFixKmS = _cursor.getString(_cursorIndexOfOilChangeFixKmS);
        }
        _item.setOilChangeFixKmS(_tmpOilChangeFixKmS);
        final String _tmpInjectionCleanFixKmS;
        if (_cursor.isNull(_cursorIndexOfInjectionCleanFixKmS)) {
          _tmpInjectionCleanFixKmS = null;
        } else {
          _tmpInjectionCleanFixKmS = _cursor.getString(_cursorIndexOfInjectionCleanFixKmS);
        }
        _item.setInjectionCleanFixKmS(_tmpInjectionCleanFixKmS);
        final String _tmpTransmissionFixKmS;
        if (_cursor.isNull(_cursorIndexOfTransmissionFixKmS)) {
          _tmpTransmissionFixKmS = null;
        } else {
          _tmpTransmissionFixKmS = _cursor.getString(_cursorIndexOfTransmissionFixKmS);
        }
        _item.setTransmissionFixKmS(_tmpTransmissionFixKmS);
        final String _tmpBackTireNormalFixKmS;
        if (_cursor.isNull(_cursorIndexOfBackTireNormalFixKmS)) {
          _tmpBackTireNormalFixKmS = null;
        } else {
          _tmpBackTireNormalFixKmS = _cursor.getString(_cursorIndexOfBackTireNormalFixKmS);
        }
        _item.setBackTireNormalFixKmS(_tmpBackTireNormalFixKmS);
        final String _tmpBackTireSemiSlickFixKmS;
        if (_cursor.isNull(_cursorIndexOfBackTireSemiSlickFixKmS)) {
          _tmpBackTireSemiSlickFixKmS = null;
        } else {
          _tmpBackTireSemiSlickFixKmS = _cursor.getString(_cursorIndexOfBackTireSemiSlickFixKmS);
        }
        _item.setBackTireSemiSlickFixKmS(_tmpBackTireSemiSlickFixKmS);
        final String _tmpBackTireSlickFixKmS;
        if (_cursor.isNull(_cursorIndexOfBackTireSlickFixKmS)) {
          _tmpBackTireSlickFixKmS = null;
        } else {
          _tmpBackTireSlickFixKmS = _cursor.getString(_cursorIndexOfBackTireSlickFixKmS);
        }
        _item.setBackTireSlickFixKmS(_tmpBackTireSlickFixKmS);
        // The eight Fix and Notice flags are decoded with the same two-step NULL and nonzero rule
        // as uploaded.
        final Boolean _tmpIsSetOilChangeFix;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSetOilChangeFix)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSetOilChangeFix);
        }
        if (_tmp_1 == null) {
          _tmpIsSetOilChangeFix = null;
        } else {
          _tmpIsSetOilChangeFix = _tmp_1 != 0;
        }
        _item.setIsSetOilChangeFix(_tmpIsSetOilChangeFix);
        final Boolean _tmpIsSetInjectionCleanFix;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSetInjectionCleanFix)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSetInjectionCleanFix);
        }
        if (_tmp_2 == null) {
          _tmpIsSetInjectionCleanFix = null;
        } else {
          _tmpIsSetInjectionCleanFix = _tmp_2 != 0;
        }
        _item.setIsSetInjectionCleanFix(_tmpIsSetInjectionCleanFix);
        final Boolean _tmpIsSetTransmissionFix;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsSetTransmissionFix)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSetTransmissionFix);
        }
        if (_tmp_3 == null) {
          _tmpIsSetTransmissionFix = null;
        } else {
          _tmpIsSetTransmissionFix = _tmp_3 != 0;
        }
        _item.setIsSetTransmissionFix(_tmpIsSetTransmissionFix);
        final Boolean _tmpIsSetBackTireFix;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsSetBackTireFix)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSetBackTireFix);
        }
        if (_tmp_4 == null) {
          _tmpIsSetBackTireFix = null;
        } else {
          _tmpIsSetBackTireFix = _tmp_4 != 0;
        }
        _item.setIsSetBackTireFix(_tmpIsSetBackTireFix);
        final Boolean _tmpIsSetOilChangeNotice;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSetOilChangeNotice)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSetOilChangeNotice);
        }
        if (_tmp_5 == null) {
          _tmpIsSetOilChangeNotice = null;
        } else {
          _tmpIsSetOilChangeNotice = _tmp_5 != 0;
        }
        _item.setIsSetOilChangeNotice(_tmpIsSetOilChangeNotice);
        final Boolean _tmpIsSetInjectionCleanNotice;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsSetInjectionCleanNotice)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsSetInjectionCleanNotice);
        }
        if (_tmp_6 == null) {
          _tmpIsSetInjectionCleanNotice = null;
        } else {
          _tmpIsSetInjectionCleanNotice = _tmp_6 != 0;
        }
        _item.setIsSetInjectionCleanNotice(_tmpIsSetInjectionCleanNotice);
        final Boolean _tmpIsSetTransmissionNotice;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsSetTransmissionNotice)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsSetTransmissionNotice);
        }
        if (_tmp_7 == null) {
          _tmpIsSetTransmissionNotice = null;
        } else {
          _tmpIsSetTransmissionNotice = _tmp_7 != 0;
        }
        _item.setIsSetTransmissionNotice(_tmpIsSetTransmissionNotice);
        final Boolean _tmpIsSetBackTireNotice;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsSetBackTireNotice)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsSetBackTireNotice);
        }
        if (_tmp_8 == null) {
          _tmpIsSetBackTireNotice = null;
        } else {
          _tmpIsSetBackTireNotice = _tmp_8 != 0;
        }
        _item.setIsSetBackTireNotice(_tmpIsSetBackTireNotice);
        // Rows are appended in the order the cursor returns them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to its pool, on both the normal and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the Vehicle whose id equals vehicleId, or null when no row matches; the row is decoded
   * column by column exactly as in getVehicles.
   */
  @Override
  public Vehicle getVehicleById(final long vehicleId) {
    final String _sql = "select * from vehicle_table where id = ?";
    // The pooled query object is sized for one argument, the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // vehicleId fills the single placeholder at index 1.
    _statement.bindLong(_argIndex, vehicleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name, so the decoding does not rely on the physical column
      // order of vehicle_table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNikeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nikeName");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfExhaustVol = CursorUtil.getColumnIndexOrThrow(_cursor, "exhaustVol");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfInsuranceDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceDueDate");
      final int _cursorIndexOfRecordKm = CursorUtil.getColumnIndexOrThrow(_cursor, "recordKm");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
      final int _cursorIndexOfUsedOil = CursorUtil.getColumnIndexOrThrow(_cursor, "usedOil");
      final int _cursorIndexOfAvgFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_fuel");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfInsuranceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceLimit");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "maxKm");
      final int _cursorIndexOfMaxKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "maxKmS");
      final int _cursorIndexOfInspectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionDate");
      final int _cursorIndexOfInsuranceAllDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insuranceAllDueDate");
      final int _cursorIndexOfOilChangeMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "OilChangeMaxKm");
      final int _cursorIndexOfInjectionCleanMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "InjectionCleanMaxKm");
      final int _cursorIndexOfTransmissionMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "TransmissionMaxKm");
      final int _cursorIndexOfBackTireMaxKm = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireMaxKm");
      final int _cursorIndexOfOilChangeFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "OilChangeFixKm");
      final int _cursorIndexOfInjectionCleanFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "InjectionCleanFixKm");
      final int _cursorIndexOfTransmissionFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "TransmissionFixKm");
      final int _cursorIndexOfBackTireNormalFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireNormalFixKm");
      final int _cursorIndexOfBackTireSemiSlickFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireSemiSlickFixKm");
      final int _cursorIndexOfBackTireSlickFixKm = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireSlickFixKm");
      final int _cursorIndexOfOilChangeFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "OilChangeFixKmS");
      final int _cursorIndexOfInjectionCleanFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "InjectionCleanFixKmS");
      final int _cursorIndexOfTransmissionFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "TransmissionFixKmS");
      final int _cursorIndexOfBackTireNormalFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireNormalFixKmS");
      final int _cursorIndexOfBackTireSemiSlickFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireSemiSlickFixKmS");
      final int _cursorIndexOfBackTireSlickFixKmS = CursorUtil.getColumnIndexOrThrow(_cursor, "BackTireSlickFixKmS");
      final int _cursorIndexOfIsSetOilChangeFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetOilChangeFix");
      final int _cursorIndexOfIsSetInjectionCleanFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetInjectionCleanFix");
      final int _cursorIndexOfIsSetTransmissionFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetTransmissionFix");
      final int _cursorIndexOfIsSetBackTireFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetBackTireFix");
      final int _cursorIndexOfIsSetOilChangeNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetOilChangeNotice");
      final int _cursorIndexOfIsSetInjectionCleanNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetInjectionCleanNotice");
      final int _cursorIndexOfIsSetTransmissionNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetTransmissionNotice");
      final int _cursorIndexOfIsSetBackTireNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSetBackTireNotice");
      final Vehicle _result;
      // Only the first row is read; if several rows matched, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new Vehicle();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNikeName;
        // Same null handling as the list reader: NULL text becomes null and NULL flags become null
        // Booleans.
        if (_cursor.isNull(_cursorIndexOfNikeName)) {
          _tmpNikeName = null;
        } else {
          _tmpNikeName = _cursor.getString(_cursorIndexOfNikeName);
        }
        _result.setNikeName(_tmpNikeName);
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        _result.setBrand(_tmpBrand);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpExhaustVol;
        if (_cursor.isNull(_cursorIndexOfExhaustVol)) {
          _tmpExhaustVol = null;
        } else {
          _tmpExhaustVol = _cursor.getString(_cursorIndexOfExhaustVol);
        }
        _result.setExhaustVol(_tmpExhaustVol);
        final String _tmpBirth;
        if (_cursor.isNull(_cursorIndexOfBirth)) {
          _tmpBirth = null;
        } else {
          _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        }
        _result.setBirth(_tmpBirth);
        final String _tmpInsuranceDueDate;
        if (_cursor.isNull(_cursorIndexOfInsuranceDueDate)) {
          _tmpInsuranceDueDate = null;
        } else {
          _tmpInsuranceDueDate = _cursor.getString(_cursorIndexOfInsuranceDueDate);
        }
        _result.setInsuranceDueDate(_tmpInsuranceDueDate);
        final String _tmpRecordKm;
        if (_cursor.isNull(_cursorIndexOfRecordKm)) {
          _tmpRecordKm = null;
        } else {
          _tmpRecordKm = _cursor.getString(_cursorIndexOfRecordKm);
        }
        _result.setRecordKm(_tmpRecordKm);
        final String _tmpRecordType;
        if (_cursor.isNull(_cursorIndexOfRecordType)) {
          _tmpRecordType = null;
        } else {
          _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        }
        _result.setRecordType(_tmpRecordType);
        final String _tmpUsedOil;
        if (_cursor.isNull(_cursorIndexOfUsedOil)) {
          _tmpUsedOil = null;
        } else {
          _tmpUsedOil = _cursor.getString(_cursorIndexOfUsedOil);
        }
        _result.setUsedOil(_tmpUsedOil);
        final String _tmpAvg_fuel;
        if (_cursor.isNull(_cursorIndexOfAvgFuel)) {
          _tmpAvg_fuel = null;
        } else {
          _tmpAvg_fuel = _cursor.getString(_cursorIndexOfAvgFuel);
        }
        _result.setAvg_fuel(_tmpAvg_fuel);
        final String _tmpStore;
        if (_cursor.isNull(_cursorIndexOfStore)) {
          _tmpStore = null;
        } else {
          _tmpStore = _cursor.getString(_cursorIndexOfStore);
        }
        _result.setStore(_tmpStore);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final int _tmpInsuranceLimit;
        // Primitive ints are read with getInt and no null check, as in getVehicles.
        _tmpInsuranceLimit = _cursor.getInt(_cursorIndexOfInsuranceLimit);
        _result.setInsuranceLimit(_tmpInsuranceLimit);
        final Boolean _tmpUploaded;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfUploaded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        }
        if (_tmp == null) {
          _tmpUploaded = null;
        } else {
          // A stored nonzero value becomes true and 0 becomes false.
          _tmpUploaded = _tmp != 0;
        }
        _result.setUploaded(_tmpUploaded);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _result.setYear(_tmpYear);
        final int _tmpMaxKm;
        _tmpMaxKm = _cursor.getInt(_cursorIndexOfMaxKm);
        _result.setMaxKm(_tmpMaxKm);
        final String _tmpMaxKmS;
        if (_cursor.isNull(_cursorIndexOfMaxKmS)) {
          _tmpMaxKmS = null;
        } else {
          _tmpMaxKmS = _cursor.getString(_cursorIndexOfMaxKmS);
        }
        _result.setMaxKmS(_tmpMaxKmS);
        final String _tmpInspectionDate;
        if (_cursor.isNull(_cursorIndexOfInspectionDate)) {
          _tmpInspectionDate = null;
        } else {
          _tmpInspectionDate = _cursor.getString(_cursorIndexOfInspectionDate);
        }
        _result.setInspectionDate(_tmpInspectionDate);
        final String _tmpInsuranceAllDueDate;
        if (_cursor.isNull(_cursorIndexOfInsuranceAllDueDate)) {
          _tmpInsuranceAllDueDate = null;
        } else {
          _tmpInsuranceAllDueDate = _cursor.getString(_cursorIndexOfInsuranceAllDueDate);
        }
        _result.setInsuranceAllDueDate(_tmpInsuranceAllDueDate);
        final int _tmpOilChangeMaxKm;
        _tmpOilChangeMaxKm = _cursor.getInt(_cursorIndexOfOilChangeMaxKm);
        _result.setOilChangeMaxKm(_tmpOilChangeMaxKm);
        final int _tmpInjectionCleanMaxKm;
        _tmpInjectionCleanMaxKm = _cursor.getInt(_cursorIndexOfInjectionCleanMaxKm);
        _result.setInjectionCleanMaxKm(_tmpInjectionCleanMaxKm);
        final int _tmpTransmissionMaxKm;
        _tmpTransmissionMaxKm = _cursor.getInt(_cursorIndexOfTransmissionMaxKm);
        _result.setTransmissionMaxKm(_tmpTransmissionMaxKm);
        final int _tmpBackTireMaxKm;
        _tmpBackTireMaxKm = _cursor.getInt(_cursorIndexOfBackTireMaxKm);
        _result.setBackTireMaxKm(_tmpBackTireMaxKm);
        final int _tmpOilChangeFixKm;
        _tmpOilChangeFixKm = _cursor.getInt(_cursorIndexOfOilChangeFixKm);
        _result.setOilChangeFixKm(_tmpOilChangeFixKm);
        final int _tmpInjectionCleanFixKm;
        _tmpInjectionCleanFixKm = _cursor.getInt(_cursorIndexOfInjectionCleanFixKm);
        _result.setInjectionCleanFixKm(_tmpInjectionCleanFixKm);
        final int _tmpTransmissionFixKm;
        _tmpTransmissionFixKm = _cursor.getInt(_cursorIndexOfTransmissionFixKm);
        _result.setTransmissionFixKm(_tmpTransmissionFixKm);
        final int _tmpBackTireNormalFixKm;
        _tmpBackTireNormalFixKm = _cursor.getInt(_cursorIndexOfBackTireNormalFixKm);
        _result.setBackTireNormalFixKm(_tmpBackTireNormalFixKm);
        final int _tmpBackTireSemiSlickFixKm;
        _tmpBackTireSemiSlickFixKm = _cursor.getInt(_cursorIndexOfBackTireSemiSlickFixKm);
        _result.setBackTireSemiSlickFixKm(_tmpBackTireSemiSlickFixKm);
        final int _tmpBackTireSlickFixKm;
        _tmpBackTireSlickFixKm = _cursor.getInt(_cursorIndexOfBackTireSlickFixKm);
        _result.setBackTireSlickFixKm(_tmpBackTireSlickFixKm);
        final String _tmpOilChangeFixKmS;
        if (_cursor.isNull(_cursorIndexOfOilChangeFixKmS)) {
          _tmpOilChangeFixKmS = null;
        } else {
          _tmpOilChangeFixKmS = _cursor.getString(_cursorIndexOfOilChangeFixKmS);
        }
        _result.setOilChangeFixKmS(_tmpOilChangeFixKmS);
        final String _tmpInjectionCleanFixKmS;
        if (_cursor.isNull(_cursorIndexOfInjectionCleanFixKmS)) {
          _tmpInjectionCleanFixKmS = null;
        } else {
          _tmpInjectionCleanFixKmS = _cursor.getString(_cursorIndexOfInjectionCleanFixKmS);
        }
        _result.setInjectionCleanFixKmS(_tmpInjectionCleanFixKmS);
        final String _tmpTransmissionFixKmS;
        if (_cursor.isNull(_cursorIndexOfTransmissionFixKmS)) {
          _tmpTransmissionFixKmS = null;
        } else {
          _tmpTransmissionFixKmS = _cursor.getString(_cursorIndexOfTransmissionFixKmS);
        }
        _result.setTransmissionFixKmS(_tmpTransmissionFixKmS);
        final String _tmpBackTireNormalFixKmS;
        if (_cursor.isNull(_cursorIndexOfBackTireNormalFixKmS)) {
          _tmpBackTireNormalFixKmS = null;
        } else {
          _tmpBackTireNormalFixKmS = _cursor.getString(_cursorIndexOfBackTireNormalFixKmS);
        }
        _result.setBackTireNormalFixKmS(_tmpBackTireNormalFixKmS);
        final String _tmpBackTireSemiSlickFixKmS;
        if (_cursor.isNull(_cursorIndexOfBackTireSemiSlickFixKmS)) {
          _tmpBackTireSemiSlickFixKmS = null;
        } else {
          _tmpBackTireSemiSlickFixKmS = _cursor.getString(_cursorIndexOfBackTireSemiSlickFixKmS);
        }
        _result.setBackTireSemiSlickFixKmS(_tmpBackTireSemiSlickFixKmS);
        final String _tmpBackTireSlickFixKmS;
        if (_cursor.isNull(_cursorIndexOfBackTireSlickFixKmS)) {
          _tmpBackTireSlickFixKmS = null;
        } else {
          _tmpBackTireSlickFixKmS = _cursor.getString(_cursorIndexOfBackTireSlickFixKmS);
        }
        _result.setBackTireSlickFixKmS(_tmpBackTireSlickFixKmS);
        final Boolean _tmpIsSetOilChangeFix;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSetOilChangeFix)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSetOilChangeFix);
        }
        if (_tmp_1 == null) {
          _tmpIsSetOilChangeFix = null;
        } else {
          _tmpIsSetOilChangeFix = _tmp_1 != 0;
        }
        _result.setIsSetOilChangeFix(_tmpIsSetOilChangeFix);
        final Boolean _tmpIsSetInjectionCleanFix;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSetInjectionCleanFix)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSetInjectionCleanFix);
        }
        if (_tmp_2 == null) {
          _tmpIsSetInjectionCleanFix = null;
        } else {
          _tmpIsSetInjectionCleanFix = _tmp_2 != 0;
        }
        _result.setIsSetInjectionCleanFix(_tmpIsSetInjectionCleanFix);
        final Boolean _tmpIsSetTransmissionFix;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsSetTransmissionFix)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSetTransmissionFix);
        }
        if (_tmp_3 == null) {
          _tmpIsSetTransmissionFix = null;
        } else {
          _tmpIsSetTransmissionFix = _tmp_3 != 0;
        }
        _result.setIsSetTransmissionFix(_tmpIsSetTransmissionFix);
        final Boolean _tmpIsSetBackTireFix;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsSetBackTireFix)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsSetBackTireFix);
        }
        if (_tmp_4 == null) {
          _tmpIsSetBackTireFix = null;
        } else {
          _tmpIsSetBackTireFix = _tmp_4 != 0;
        }
        _result.setIsSetBackTireFix(_tmpIsSetBackTireFix);
        final Boolean _tmpIsSetOilChangeNotice;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSetOilChangeNotice)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSetOilChangeNotice);
        }
        if (_tmp_5 == null) {
          _tmpIsSetOilChangeNotice = null;
        } else {
          _tmpIsSetOilChangeNotice = _tmp_5 != 0;
        }
        _result.setIsSetOilChangeNotice(_tmpIsSetOilChangeNotice);
        final Boolean _tmpIsSetInjectionCleanNotice;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsSetInjectionCleanNotice)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsSetInjectionCleanNotice);
        }
        if (_tmp_6 == null) {
          _tmpIsSetInjectionCleanNotice = null;
        } else {
          _tmpIsSetInjectionCleanNotice = _tmp_6 != 0;
        }
        _result.setIsSetInjectionCleanNotice(_tmpIsSetInjectionCleanNotice);
        final Boolean _tmpIsSetTransmissionNotice;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsSetTransmissionNotice)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsSetTransmissionNotice);
        }
        if (_tmp_7 == null) {
          _tmpIsSetTransmissionNotice = null;
        } else {
          _tmpIsSetTransmissionNotice = _tmp_7 != 0;
        }
        _result.setIsSetTransmissionNotice(_tmpIsSetTransmissionNotice);
        final Boolean _tmpIsSetBackTireNotice;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsSetBackTireNotice)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsSetBackTireNotice);
        }
        if (_tmp_8 == null) {
          _tmpIsSetBackTireNotice = null;
        } else {
          _tmpIsSetBackTireNotice = _tmp_8 != 0;
        }
        _result.setIsSetBackTireNotice(_tmpIsSetBackTireNotice);
      } else {
        // No matching row gives null instead of an empty Vehicle, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released only after the cursor is closed, on every path out of the
      // method.
      _statement.release();
    }
  }

  /**
   * Returns the avg_fuel text of one vehicle; null comes back both when the id has no row and when
   * the column holds NULL, so the two cases cannot be told apart.
   */
  @Override
  public String getAvgFuelById(final long id) {
    final String _sql = "select avg_fuel from vehicle_table where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the single placeholder of the query.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column selected, so no lookup by name is needed.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // Reached when the cursor has no rows, meaning no vehicle has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ids of rows whose uploaded column equals 1; an empty table or no such rows gives
   * an empty list.
   */
  @Override
  public List<Long> getUploadVehicleId() {
    // The match is on the exact value 1, which is what setImgUploadId and the bind methods store
    // for true; a row holding NULL or 0 is left out.
    final String _sql = "select id from vehicle_table where uploaded = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count is used as the list's starting capacity.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // The id is checked for NULL before reading, so a NULL id would add a null element rather
        // than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, as in every other read method.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every field is bound and read with the plain String, long, int and
   * inline 0/1 Boolean handling above, so no type converter class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
