/*
 * Builds and checks the SQLite schema behind the app's local store, and hands out one cached DAO
 * object per data-access interface. createOpenHelper wires a RoomOpenHelper delegate whose
 * createAllTables, onOpen and onValidateSchema callbacks define fourteen tables. The delegate
 * checks the schema on every open against the column, foreign-key and index descriptions it builds
 * in code. vehicle_table is the root: five record tables point at it through vid, and two detail
 * tables point at their record tables, all with cascading deletes and updates. clearAllTables
 * empties every table in one transaction, and each DAO getter creates its implementation once, on
 * first use, under a lock on this object.
 */
package com.fentero.mybike.repo.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fentero.mybike.repo.local.dao.CommonStoreDao;
import com.fentero.mybike.repo.local.dao.CommonStoreDao_Impl;
import com.fentero.mybike.repo.local.dao.FixRecordDao;
import com.fentero.mybike.repo.local.dao.FixRecordDao_Impl;
import com.fentero.mybike.repo.local.dao.GasDao;
import com.fentero.mybike.repo.local.dao.GasDao_Impl;
import com.fentero.mybike.repo.local.dao.HelperDao;
import com.fentero.mybike.repo.local.dao.HelperDao_Impl;
import com.fentero.mybike.repo.local.dao.InboxDao;
import com.fentero.mybike.repo.local.dao.InboxDao_Impl;
import com.fentero.mybike.repo.local.dao.NotifyDataDao;
import com.fentero.mybike.repo.local.dao.NotifyDataDao_Impl;
import com.fentero.mybike.repo.local.dao.OilRecordDao;
import com.fentero.mybike.repo.local.dao.OilRecordDao_Impl;
import com.fentero.mybike.repo.local.dao.ProductDao;
import com.fentero.mybike.repo.local.dao.ProductDao_Impl;
import com.fentero.mybike.repo.local.dao.UpgradeRecordDao;
import com.fentero.mybike.repo.local.dao.UpgradeRecordDao_Impl;
import com.fentero.mybike.repo.local.dao.UserDao;
import com.fentero.mybike.repo.local.dao.UserDao_Impl;
import com.fentero.mybike.repo.local.dao.VehicleDao;
import com.fentero.mybike.repo.local.dao.VehicleDao_Impl;
import com.fentero.mybike.repo.local.dao.WashRecordDao;
import com.fentero.mybike.repo.local.dao.WashRecordDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database: table definitions, schema checks, table-change tracking and DAO creation all
 * live here, while opening and transactions come from the parent class.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Twelve lazily filled DAO caches, one per getter below. They are volatile so a thread that
   * reads a non-null value outside the lock also sees a fully built object. Each stays null until
   * its getter's first call, and none is ever reset.
   */
  private volatile UserDao _userDao;

  private volatile GasDao _gasDao;

  private volatile HelperDao _helperDao;

  private volatile VehicleDao _vehicleDao;

  private volatile ProductDao _productDao;

  private volatile FixRecordDao _fixRecordDao;

  private volatile OilRecordDao _oilRecordDao;

  private volatile NotifyDataDao _notifyDataDao;

  private volatile InboxDao _inboxDao;

  private volatile WashRecordDao _washRecordDao;

  private volatile CommonStoreDao _commonStoreDao;

  private volatile UpgradeRecordDao _upgradeRecordDao;

  /**
   * Gives the parent class the helper it opens the database with. The RoomOpenHelper callback
   * built here owns create, open, migrate and validate handling for schema version 9. The two
   * strings after the delegate are the schema identity hashes the helper compares against the one
   * stored in room_master_table, so the first must stay equal to the value inserted at the end of
   * createAllTables.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 is the schema version. When the version stored in an existing file differs,
    // RoomOpenHelper runs the migrations registered in the configuration, or the destructive path
    // through dropAllTables when the configuration allows it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs on a brand-new database file. IF NOT EXISTS on every table and index means running it
      // again over tables that are already present creates nothing twice and raises no error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on every id makes SQLite hand out ids that are never reused, even after
        // rows are deleted. The NOT NULL columns here must match the notNull flags checked in
        // onValidateSchema, or a freshly created file fails its own validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account` TEXT, `name` TEXT, `nickName` TEXT, `mail` TEXT, `birth` TEXT, `imgUpload` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gas_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company` TEXT, `type` TEXT, `price` TEXT, `increment` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `helper_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupSort` INTEGER NOT NULL, `groupName` TEXT, `subGroupName` TEXT, `title` TEXT, `preview` TEXT, `url` TEXT)");
        // Parent of fix_record_table, oil_record_table, notify_data_table, wash_record_table and
        // upgrade_record_table through their vid columns, so its id values are what those foreign
        // keys point at. Integer columns without NOT NULL, such as uploaded and the isSet flags,
        // can hold null, while insuranceLimit, year and the km columns cannot.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nikeName` TEXT, `brand` TEXT, `productName` TEXT, `exhaustVol` TEXT, `birth` TEXT, `insuranceDueDate` TEXT, `recordKm` TEXT, `recordType` TEXT, `usedOil` TEXT, `avg_fuel` TEXT, `store` TEXT, `address` TEXT, `insuranceLimit` INTEGER NOT NULL, `uploaded` INTEGER, `year` INTEGER NOT NULL, `maxKm` INTEGER NOT NULL, `maxKmS` TEXT, `inspectionDate` TEXT, `insuranceAllDueDate` TEXT, `OilChangeMaxKm` INTEGER NOT NULL, `InjectionCleanMaxKm` INTEGER NOT NULL, `TransmissionMaxKm` INTEGER NOT NULL, `BackTireMaxKm` INTEGER NOT NULL, `OilChangeFixKm` INTEGER NOT NULL, `InjectionCleanFixKm` INTEGER NOT NULL, `TransmissionFixKm` INTEGER NOT NULL, `BackTireNormalFixKm` INTEGER NOT NULL, `BackTireSemiSlickFixKm` INTEGER NOT NULL, `BackTireSlickFixKm` INTEGER NOT NULL, `OilChangeFixKmS` TEXT, `InjectionCleanFixKmS` TEXT, `TransmissionFixKmS` TEXT, `BackTireNormalFixKmS` TEXT, `BackTireSemiSlickFixKmS` TEXT, `BackTireSlickFixKmS` TEXT, `isSetOilChangeFix` INTEGER, `isSetInjectionCleanFix` INTEGER, `isSetTransmissionFix` INTEGER, `isSetBackTireFix` INTEGER, `isSetOilChangeNotice` INTEGER, `isSetInjectionCleanNotice` INTEGER, `isSetTransmissionNotice` INTEGER, `isSetBackTireNotice` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `exhaust` INTEGER NOT NULL, `carType` INTEGER NOT NULL, `brand` TEXT, `avgFuel` TEXT, `yearTypeBeansString` TEXT)");
        // Declared before fix_record_table even though it references it. SQLite only resolves
        // foreign-key targets when rows change, not when the table is created, so this order is
        // allowed. Deleting a fix record removes its detail rows, and a changed record id is
        // copied into fid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fix_detail_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item` TEXT, `qty` TEXT, `option` INTEGER NOT NULL, `amount` TEXT, `note` TEXT, `randomIndex` TEXT, `fid` INTEGER NOT NULL, FOREIGN KEY(`fid`) REFERENCES `fix_record_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Index on the child key fid, which the validator expects by this exact name. It also lets
        // cascades and lookups by fid avoid scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fix_detail_table_fid` ON `fix_detail_table` (`fid`)");
        // Non-unique index, so several detail rows may share one randomIndex value.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fix_detail_table_randomIndex` ON `fix_detail_table` (`randomIndex`)");
        // Second link of the cascade chain: deleting a vehicle_table row deletes its fix records,
        // and those deletes in turn remove their fix_detail_table rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fix_record_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `type` TEXT, `mileage` TEXT, `amount` TEXT, `store` TEXT, `address` TEXT, `url` TEXT, `vid` INTEGER NOT NULL, FOREIGN KEY(`vid`) REFERENCES `vehicle_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Every vid reference in this schema gets a matching index with the name pattern
        // index_<table>_vid, and onValidateSchema checks each one by that name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fix_record_table_vid` ON `fix_record_table` (`vid`)");
        // Column order here differs from the order in which onValidateSchema lists the columns,
        // which does no harm because the check compares columns by name through a map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `oil_record_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `fullType` INTEGER NOT NULL, `payMode` INTEGER NOT NULL, `company` TEXT, `product` TEXT, `oilPrice` TEXT, `oilPriceDiscount` TEXT, `amount` TEXT, `volume` TEXT, `mileage` TEXT, `vid` INTEGER NOT NULL, `avgOil` TEXT, `avgCost` TEXT, FOREIGN KEY(`vid`) REFERENCES `vehicle_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_oil_record_table_vid` ON `oil_record_table` (`vid`)");
        // Apart from id and vid, every column is a NOT NULL integer, so each insert needs a value
        // for all twelve of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notify_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vid` INTEGER NOT NULL, `checkTime` INTEGER NOT NULL, `insuranceTime` INTEGER NOT NULL, `baseMileage` INTEGER NOT NULL, `jetMileage` INTEGER NOT NULL, `trainMileage` INTEGER NOT NULL, `tireMileage` INTEGER NOT NULL, `tireOptionKm` INTEGER NOT NULL, `baseNotifyCount` INTEGER NOT NULL, `jetNotifyCount` INTEGER NOT NULL, `trainNotifyCount` INTEGER NOT NULL, `tireNotifyCount` INTEGER NOT NULL, `arbitraryTime` INTEGER NOT NULL, FOREIGN KEY(`vid`) REFERENCES `vehicle_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_data_table_vid` ON `notify_data_table` (`vid`)");
        // No foreign key: inbox rows stand alone and are not removed when vehicles are deleted.
        // Here date is a NOT NULL integer, unlike the TEXT date columns of the record tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inbox_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `date` INTEGER NOT NULL, `read` INTEGER NOT NULL, `type` INTEGER NOT NULL, `notify` INTEGER NOT NULL)");
        // Keeps mileage twice: km as a NOT NULL integer and kmS as nullable text. Unlike most
        // record tables, amount is an integer here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wash_record_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `washType` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `storeName` TEXT, `storeAddress` TEXT, `url` TEXT, `km` INTEGER NOT NULL, `kmS` TEXT, `vid` INTEGER NOT NULL, FOREIGN KEY(`vid`) REFERENCES `vehicle_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_wash_record_table_vid` ON `wash_record_table` (`vid`)");
        // Stand-alone table with no foreign keys and only text columns besides id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `common_store_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storeName` TEXT, `storeAddress` TEXT, `phone` TEXT, `phone2` TEXT, `assignedMaster` TEXT)");
        // Same column layout and vehicle link as fix_record_table, so deleting a vehicle also
        // deletes its upgrade records.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upgrade_record_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `type` TEXT, `mileage` TEXT, `amount` TEXT, `store` TEXT, `address` TEXT, `url` TEXT, `vid` INTEGER NOT NULL, FOREIGN KEY(`vid`) REFERENCES `vehicle_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_upgrade_record_table_vid` ON `upgrade_record_table` (`vid`)");
        // Mirrors fix_detail_table, with uid as the parent key into upgrade_record_table in place
        // of fid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upgrade_detail_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item` TEXT, `qty` TEXT, `option` INTEGER NOT NULL, `amount` TEXT, `note` TEXT, `randomIndex` TEXT, `uid` INTEGER NOT NULL, FOREIGN KEY(`uid`) REFERENCES `upgrade_record_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_upgrade_detail_table_uid` ON `upgrade_detail_table` (`uid`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_upgrade_detail_table_randomIndex` ON `upgrade_detail_table` (`randomIndex`)");
        // Bookkeeping table read by RoomOpenHelper on later opens. It sits outside the entity
        // list, so dropAllTables and clearAllTables leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, overwriting it rather
        // than adding a second one if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ae92451924a9081ce6205600f6718ec')");
      }

      // Destructive path used when a version change has no matching migration and destructive
      // fallback is allowed. It drops each of the fourteen entity tables, and afterwards the
      // helper rebuilds them through createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `gas_table`");
        _db.execSQL("DROP TABLE IF EXISTS `helper_table`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicle_table`");
        _db.execSQL("DROP TABLE IF EXISTS `product_table`");
        _db.execSQL("DROP TABLE IF EXISTS `fix_detail_table`");
        _db.execSQL("DROP TABLE IF EXISTS `fix_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `oil_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `notify_data_table`");
        _db.execSQL("DROP TABLE IF EXISTS `inbox_table`");
        _db.execSQL("DROP TABLE IF EXISTS `wash_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `common_store_table`");
        _db.execSQL("DROP TABLE IF EXISTS `upgrade_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `upgrade_detail_table`");
        // mCallbacks is null when no callbacks were registered. Callbacks run in registration
        // order, and only after every table is already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event, so callbacks can
      // seed data into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation, migration and validation have finished. The order
      // inside matters: mDatabase is set first so the tracker and callbacks see the live handle.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up table-change tracking before user callbacks run, so writes made from those
        // callbacks already reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears FTS sync triggers before migrations run so that migrations can change tables
      // freely. This schema declares no FTS tables, so in practice it finds nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the file against the expected schema, table by table, in the same order as
      // createAllTables. For each table it builds the expected TableInfo, reads the actual one
      // with TableInfo.read and compares the two. The first mismatch returns a failure whose text
      // shows both, and RoomOpenHelper turns that failure into an exception, so the open fails
      // instead of running against a schema it does not match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The 7 only sets the initial map size, one slot per column; a wrong value would cost
        // resizing, not correctness.
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(7);
        // Arguments: column name, declared type, notNull, position in the primary key, default
        // value and where the definition came from. Here id gives true and 1, the first and only
        // key column, while account below gives false and 0 because it is nullable and not part of
        // the key.
        _columnsUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("mail", new TableInfo.Column("mail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("birth", new TableInfo.Column("birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is true because imgUpload is declared INTEGER NOT NULL in createAllTables;
        // flipping either side alone makes validation fail.
        _columnsUserTable.put("imgUpload", new TableInfo.Column("imgUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that user_table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        // Reads the live layout of user_table from the open file. The map-based comparison makes
        // column order in the file irrelevant.
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        // On a mismatch the message names the table and its entity class, then prints the expected
        // and found layouts for comparison.
        if (! _infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.fentero.mybike.models.tables.User).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        // Five nullable text columns plus the key; a NOT NULL added to any of them in the file
        // would fail this check.
        final HashMap<String, TableInfo.Column> _columnsGasTable = new HashMap<String, TableInfo.Column>(5);
        _columnsGasTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasTable.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasTable.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGasTable.put("increment", new TableInfo.Column("increment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGasTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGasTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGasTable = new TableInfo("gas_table", _columnsGasTable, _foreignKeysGasTable, _indicesGasTable);
        final TableInfo _existingGasTable = TableInfo.read(_db, "gas_table");
        if (! _infoGasTable.equals(_existingGasTable)) {
          return new RoomOpenHelper.ValidationResult(false, "gas_table(com.fentero.mybike.models.tables.Gas).\n"
                  + " Expected:\n" + _infoGasTable + "\n"
                  + " Found:\n" + _existingGasTable);
        }
        // groupSort is the only NOT NULL column besides id, and the expected description matches
        // that.
        final HashMap<String, TableInfo.Column> _columnsHelperTable = new HashMap<String, TableInfo.Column>(7);
        _columnsHelperTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelperTable.put("groupSort", new TableInfo.Column("groupSort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelperTable.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelperTable.put("subGroupName", new TableInfo.Column("subGroupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelperTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelperTable.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelperTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelperTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelperTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelperTable = new TableInfo("helper_table", _columnsHelperTable, _foreignKeysHelperTable, _indicesHelperTable);
        final TableInfo _existingHelperTable = TableInfo.read(_db, "helper_table");
        if (! _infoHelperTable.equals(_existingHelperTable)) {
          return new RoomOpenHelper.ValidationResult(false, "helper_table(com.fentero.mybike.models.tables.Helper).\n"
                  + " Expected:\n" + _infoHelperTable + "\n"
                  + " Found:\n" + _existingHelperTable);
        }
        // Forty-four columns, matching the put calls that follow; this is the widest table in the
        // schema.
        final HashMap<String, TableInfo.Column> _columnsVehicleTable = new HashMap<String, TableInfo.Column>(44);
        _columnsVehicleTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("nikeName", new TableInfo.Column("nikeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("exhaustVol", new TableInfo.Column("exhaustVol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("birth", new TableInfo.Column("birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("insuranceDueDate", new TableInfo.Column("insuranceDueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("recordKm", new TableInfo.Column("recordKm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("recordType", new TableInfo.Column("recordType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("usedOil", new TableInfo.Column("usedOil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("avg_fuel", new TableInfo.Column("avg_fuel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A true/false pair shows the rule: insuranceLimit is NOT NULL in the CREATE statement, so
        // true here, while uploaded on the next line has no NOT NULL, so false.
        _columnsVehicleTable.put("insuranceLimit", new TableInfo.Column("insuranceLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("maxKm", new TableInfo.Column("maxKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("maxKmS", new TableInfo.Column("maxKmS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("inspectionDate", new TableInfo.Column("inspectionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("insuranceAllDueDate", new TableInfo.Column("insuranceAllDueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each of the km thresholds from here through BackTireSlickFixKm is NOT NULL and so
        // checked as notNull true; the paired names ending in S are nullable text.
        _columnsVehicleTable.put("OilChangeMaxKm", new TableInfo.Column("OilChangeMaxKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("InjectionCleanMaxKm", new TableInfo.Column("InjectionCleanMaxKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("TransmissionMaxKm", new TableInfo.Column("TransmissionMaxKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("BackTireMaxKm", new TableInfo.Column("BackTireMaxKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("OilChangeFixKm", new TableInfo.Column("OilChangeFixKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("InjectionCleanFixKm", new TableInfo.Column("InjectionCleanFixKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("TransmissionFixKm", new TableInfo.Column("TransmissionFixKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("BackTireNormalFixKm", new TableInfo.Column("BackTireNormalFixKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("BackTireSemiSlickFixKm", new TableInfo.Column("BackTireSemiSlickFixKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("BackTireSlickFixKm", new TableInfo.Column("BackTireSlickFixKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("OilChangeFixKmS", new TableInfo.Column("OilChangeFixKmS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("InjectionCleanFixKmS", new TableInfo.Column("InjectionCleanFixKmS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("TransmissionFixKmS", new TableInfo.Column("TransmissionFixKmS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("BackTireNormalFixKmS", new TableInfo.Column("BackTireNormalFixKmS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("BackTireSemiSlickFixKmS", new TableInfo.Column("BackTireSemiSlickFixKmS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("BackTireSlickFixKmS", new TableInfo.Column("BackTireSlickFixKmS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The eight isSet flags are nullable integers in the file, so each is checked with notNull
        // false.
        _columnsVehicleTable.put("isSetOilChangeFix", new TableInfo.Column("isSetOilChangeFix", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("isSetInjectionCleanFix", new TableInfo.Column("isSetInjectionCleanFix", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("isSetTransmissionFix", new TableInfo.Column("isSetTransmissionFix", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("isSetBackTireFix", new TableInfo.Column("isSetBackTireFix", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("isSetOilChangeNotice", new TableInfo.Column("isSetOilChangeNotice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("isSetInjectionCleanNotice", new TableInfo.Column("isSetInjectionCleanNotice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("isSetTransmissionNotice", new TableInfo.Column("isSetTransmissionNotice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTable.put("isSetBackTireNotice", new TableInfo.Column("isSetBackTireNotice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected here: vehicle_table is referenced by other
        // tables but references nothing itself.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleTable = new TableInfo("vehicle_table", _columnsVehicleTable, _foreignKeysVehicleTable, _indicesVehicleTable);
        final TableInfo _existingVehicleTable = TableInfo.read(_db, "vehicle_table");
        if (! _infoVehicleTable.equals(_existingVehicleTable)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicle_table(com.fentero.mybike.models.tables.Vehicle).\n"
                  + " Expected:\n" + _infoVehicleTable + "\n"
                  + " Found:\n" + _existingVehicleTable);
        }
        // exhaust and carType are the only NOT NULL columns besides id; yearTypeBeansString is
        // plain nullable text as far as the schema goes.
        final HashMap<String, TableInfo.Column> _columnsProductTable = new HashMap<String, TableInfo.Column>(7);
        _columnsProductTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTable.put("exhaust", new TableInfo.Column("exhaust", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTable.put("carType", new TableInfo.Column("carType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTable.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTable.put("avgFuel", new TableInfo.Column("avgFuel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTable.put("yearTypeBeansString", new TableInfo.Column("yearTypeBeansString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductTable = new TableInfo("product_table", _columnsProductTable, _foreignKeysProductTable, _indicesProductTable);
        final TableInfo _existingProductTable = TableInfo.read(_db, "product_table");
        if (! _infoProductTable.equals(_existingProductTable)) {
          return new RoomOpenHelper.ValidationResult(false, "product_table(com.fentero.mybike.models.tables.Products).\n"
                  + " Expected:\n" + _infoProductTable + "\n"
                  + " Found:\n" + _existingProductTable);
        }
        // Eight columns, one foreign key and two indices are expected; an index present in the
        // file but missing from this set, or the reverse, fails the check.
        final HashMap<String, TableInfo.Column> _columnsFixDetailTable = new HashMap<String, TableInfo.Column>(8);
        _columnsFixDetailTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixDetailTable.put("item", new TableInfo.Column("item", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixDetailTable.put("qty", new TableInfo.Column("qty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixDetailTable.put("option", new TableInfo.Column("option", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixDetailTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixDetailTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixDetailTable.put("randomIndex", new TableInfo.Column("randomIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fid is NOT NULL, so every detail row must name an existing fix record once foreign keys
        // are on.
        _columnsFixDetailTable.put("fid", new TableInfo.Column("fid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFixDetailTable = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments: referenced table, ON DELETE action, ON UPDATE action, local columns,
        // referenced columns. Both actions are CASCADE, matching the clause in createAllTables.
        _foreignKeysFixDetailTable.add(new TableInfo.ForeignKey("fix_record_table", "CASCADE", "CASCADE", Arrays.asList("fid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFixDetailTable = new HashSet<TableInfo.Index>(2);
        // The false marks the index as non-unique, matching the plain CREATE INDEX statement; a
        // UNIQUE index in the file would not be equal.
        _indicesFixDetailTable.add(new TableInfo.Index("index_fix_detail_table_fid", false, Arrays.asList("fid")));
        _indicesFixDetailTable.add(new TableInfo.Index("index_fix_detail_table_randomIndex", false, Arrays.asList("randomIndex")));
        final TableInfo _infoFixDetailTable = new TableInfo("fix_detail_table", _columnsFixDetailTable, _foreignKeysFixDetailTable, _indicesFixDetailTable);
        final TableInfo _existingFixDetailTable = TableInfo.read(_db, "fix_detail_table");
        if (! _infoFixDetailTable.equals(_existingFixDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "fix_detail_table(com.fentero.mybike.models.tables.FixDetail).\n"
                  + " Expected:\n" + _infoFixDetailTable + "\n"
                  + " Found:\n" + _existingFixDetailTable);
        }
        // Same nine-column shape that upgrade_record_table is later checked against, including the
        // NOT NULL vid.
        final HashMap<String, TableInfo.Column> _columnsFixRecordTable = new HashMap<String, TableInfo.Column>(9);
        _columnsFixRecordTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixRecordTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixRecordTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixRecordTable.put("mileage", new TableInfo.Column("mileage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixRecordTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixRecordTable.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixRecordTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixRecordTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixRecordTable.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFixRecordTable = new HashSet<TableInfo.ForeignKey>(1);
        // Expects fix records to point at vehicle_table.id with cascading delete and update.
        _foreignKeysFixRecordTable.add(new TableInfo.ForeignKey("vehicle_table", "CASCADE", "CASCADE", Arrays.asList("vid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFixRecordTable = new HashSet<TableInfo.Index>(1);
        _indicesFixRecordTable.add(new TableInfo.Index("index_fix_record_table_vid", false, Arrays.asList("vid")));
        final TableInfo _infoFixRecordTable = new TableInfo("fix_record_table", _columnsFixRecordTable, _foreignKeysFixRecordTable, _indicesFixRecordTable);
        final TableInfo _existingFixRecordTable = TableInfo.read(_db, "fix_record_table");
        if (! _infoFixRecordTable.equals(_existingFixRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "fix_record_table(com.fentero.mybike.models.tables.FixRecord).\n"
                  + " Expected:\n" + _infoFixRecordTable + "\n"
                  + " Found:\n" + _existingFixRecordTable);
        }
        // Fourteen columns. vid sits in the middle of the list, which is harmless because the
        // comparison goes by column name.
        final HashMap<String, TableInfo.Column> _columnsOilRecordTable = new HashMap<String, TableInfo.Column>(14);
        _columnsOilRecordTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fullType and payMode are NOT NULL integers, while prices, amounts and averages are
        // nullable text.
        _columnsOilRecordTable.put("fullType", new TableInfo.Column("fullType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("payMode", new TableInfo.Column("payMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("oilPrice", new TableInfo.Column("oilPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("oilPriceDiscount", new TableInfo.Column("oilPriceDiscount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("volume", new TableInfo.Column("volume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("mileage", new TableInfo.Column("mileage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("avgOil", new TableInfo.Column("avgOil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOilRecordTable.put("avgCost", new TableInfo.Column("avgCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOilRecordTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOilRecordTable.add(new TableInfo.ForeignKey("vehicle_table", "CASCADE", "CASCADE", Arrays.asList("vid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOilRecordTable = new HashSet<TableInfo.Index>(1);
        _indicesOilRecordTable.add(new TableInfo.Index("index_oil_record_table_vid", false, Arrays.asList("vid")));
        final TableInfo _infoOilRecordTable = new TableInfo("oil_record_table", _columnsOilRecordTable, _foreignKeysOilRecordTable, _indicesOilRecordTable);
        final TableInfo _existingOilRecordTable = TableInfo.read(_db, "oil_record_table");
        if (! _infoOilRecordTable.equals(_existingOilRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "oil_record_table(com.fentero.mybike.models.tables.OilRecord).\n"
                  + " Expected:\n" + _infoOilRecordTable + "\n"
                  + " Found:\n" + _existingOilRecordTable);
        }
        // Fourteen columns, every one NOT NULL: the id key, vid and twelve integer timing and
        // counter columns.
        final HashMap<String, TableInfo.Column> _columnsNotifyDataTable = new HashMap<String, TableInfo.Column>(14);
        _columnsNotifyDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("checkTime", new TableInfo.Column("checkTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("insuranceTime", new TableInfo.Column("insuranceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("baseMileage", new TableInfo.Column("baseMileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("jetMileage", new TableInfo.Column("jetMileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("trainMileage", new TableInfo.Column("trainMileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("tireMileage", new TableInfo.Column("tireMileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("tireOptionKm", new TableInfo.Column("tireOptionKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("baseNotifyCount", new TableInfo.Column("baseNotifyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("jetNotifyCount", new TableInfo.Column("jetNotifyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("trainNotifyCount", new TableInfo.Column("trainNotifyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("tireNotifyCount", new TableInfo.Column("tireNotifyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyDataTable.put("arbitraryTime", new TableInfo.Column("arbitraryTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Like the other vid children, this table expects one cascading foreign key to
        // vehicle_table and one index on vid.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyDataTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotifyDataTable.add(new TableInfo.ForeignKey("vehicle_table", "CASCADE", "CASCADE", Arrays.asList("vid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotifyDataTable = new HashSet<TableInfo.Index>(1);
        _indicesNotifyDataTable.add(new TableInfo.Index("index_notify_data_table_vid", false, Arrays.asList("vid")));
        final TableInfo _infoNotifyDataTable = new TableInfo("notify_data_table", _columnsNotifyDataTable, _foreignKeysNotifyDataTable, _indicesNotifyDataTable);
        final TableInfo _existingNotifyDataTable = TableInfo.read(_db, "notify_data_table");
        if (! _infoNotifyDataTable.equals(_existingNotifyDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "notify_data_table(com.fentero.mybike.models.tables.NotifyData).\n"
                  + " Expected:\n" + _infoNotifyDataTable + "\n"
                  + " Found:\n" + _existingNotifyDataTable);
        }
        // No foreign keys or indices are expected; inbox rows do not depend on any other table.
        final HashMap<String, TableInfo.Column> _columnsInboxTable = new HashMap<String, TableInfo.Column>(7);
        _columnsInboxTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxTable.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // date is checked as an INTEGER that cannot be null, in contrast with the nullable TEXT
        // date columns of the record tables.
        _columnsInboxTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxTable.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxTable.put("notify", new TableInfo.Column("notify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxTable = new TableInfo("inbox_table", _columnsInboxTable, _foreignKeysInboxTable, _indicesInboxTable);
        final TableInfo _existingInboxTable = TableInfo.read(_db, "inbox_table");
        if (! _infoInboxTable.equals(_existingInboxTable)) {
          return new RoomOpenHelper.ValidationResult(false, "inbox_table(com.fentero.mybike.models.tables.Inbox).\n"
                  + " Expected:\n" + _infoInboxTable + "\n"
                  + " Found:\n" + _existingInboxTable);
        }
        // Ten columns: the NOT NULL integers washType, amount, km and vid, plus nullable text for
        // the rest.
        final HashMap<String, TableInfo.Column> _columnsWashRecordTable = new HashMap<String, TableInfo.Column>(10);
        _columnsWashRecordTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("washType", new TableInfo.Column("washType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("storeName", new TableInfo.Column("storeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("storeAddress", new TableInfo.Column("storeAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("km", new TableInfo.Column("km", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("kmS", new TableInfo.Column("kmS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWashRecordTable.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Cascading link to vehicle_table, so removing a vehicle also removes its wash rows.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWashRecordTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWashRecordTable.add(new TableInfo.ForeignKey("vehicle_table", "CASCADE", "CASCADE", Arrays.asList("vid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWashRecordTable = new HashSet<TableInfo.Index>(1);
        _indicesWashRecordTable.add(new TableInfo.Index("index_wash_record_table_vid", false, Arrays.asList("vid")));
        final TableInfo _infoWashRecordTable = new TableInfo("wash_record_table", _columnsWashRecordTable, _foreignKeysWashRecordTable, _indicesWashRecordTable);
        final TableInfo _existingWashRecordTable = TableInfo.read(_db, "wash_record_table");
        if (! _infoWashRecordTable.equals(_existingWashRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wash_record_table(com.fentero.mybike.models.tables.WashRecord).\n"
                  + " Expected:\n" + _infoWashRecordTable + "\n"
                  + " Found:\n" + _existingWashRecordTable);
        }
        // Six columns, all nullable text except id, with nothing linking this table to the rest of
        // the schema.
        final HashMap<String, TableInfo.Column> _columnsCommonStoreTable = new HashMap<String, TableInfo.Column>(6);
        _columnsCommonStoreTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonStoreTable.put("storeName", new TableInfo.Column("storeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonStoreTable.put("storeAddress", new TableInfo.Column("storeAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonStoreTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonStoreTable.put("phone2", new TableInfo.Column("phone2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonStoreTable.put("assignedMaster", new TableInfo.Column("assignedMaster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonStoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonStoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonStoreTable = new TableInfo("common_store_table", _columnsCommonStoreTable, _foreignKeysCommonStoreTable, _indicesCommonStoreTable);
        final TableInfo _existingCommonStoreTable = TableInfo.read(_db, "common_store_table");
        if (! _infoCommonStoreTable.equals(_existingCommonStoreTable)) {
          return new RoomOpenHelper.ValidationResult(false, "common_store_table(com.fentero.mybike.models.tables.CommonStore).\n"
                  + " Expected:\n" + _infoCommonStoreTable + "\n"
                  + " Found:\n" + _existingCommonStoreTable);
        }
        // Validated exactly like fix_record_table apart from the table name and index name.
        final HashMap<String, TableInfo.Column> _columnsUpgradeRecordTable = new HashMap<String, TableInfo.Column>(9);
        _columnsUpgradeRecordTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeRecordTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeRecordTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeRecordTable.put("mileage", new TableInfo.Column("mileage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeRecordTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeRecordTable.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeRecordTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeRecordTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeRecordTable.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpgradeRecordTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUpgradeRecordTable.add(new TableInfo.ForeignKey("vehicle_table", "CASCADE", "CASCADE", Arrays.asList("vid"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUpgradeRecordTable = new HashSet<TableInfo.Index>(1);
        _indicesUpgradeRecordTable.add(new TableInfo.Index("index_upgrade_record_table_vid", false, Arrays.asList("vid")));
        final TableInfo _infoUpgradeRecordTable = new TableInfo("upgrade_record_table", _columnsUpgradeRecordTable, _foreignKeysUpgradeRecordTable, _indicesUpgradeRecordTable);
        final TableInfo _existingUpgradeRecordTable = TableInfo.read(_db, "upgrade_record_table");
        if (! _infoUpgradeRecordTable.equals(_existingUpgradeRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "upgrade_record_table(com.fentero.mybike.models.tables.UpgradeRecord).\n"
                  + " Expected:\n" + _infoUpgradeRecordTable + "\n"
                  + " Found:\n" + _existingUpgradeRecordTable);
        }
        // Parallel to the fix_detail_table check, with uid as the child key.
        final HashMap<String, TableInfo.Column> _columnsUpgradeDetailTable = new HashMap<String, TableInfo.Column>(8);
        _columnsUpgradeDetailTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeDetailTable.put("item", new TableInfo.Column("item", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeDetailTable.put("qty", new TableInfo.Column("qty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeDetailTable.put("option", new TableInfo.Column("option", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeDetailTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeDetailTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeDetailTable.put("randomIndex", new TableInfo.Column("randomIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpgradeDetailTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpgradeDetailTable = new HashSet<TableInfo.ForeignKey>(1);
        // Expects the uid column to reference upgrade_record_table.id with CASCADE on both delete
        // and update, completing the vehicle to upgrade record to upgrade detail chain.
        _foreignKeysUpgradeDetailTable.add(new TableInfo.ForeignKey("upgrade_record_table", "CASCADE", "CASCADE", Arrays.asList("uid"), Arrays.asList("id")));
        // Two non-unique indices expected, on uid and on randomIndex.
        final HashSet<TableInfo.Index> _indicesUpgradeDetailTable = new HashSet<TableInfo.Index>(2);
        _indicesUpgradeDetailTable.add(new TableInfo.Index("index_upgrade_detail_table_uid", false, Arrays.asList("uid")));
        _indicesUpgradeDetailTable.add(new TableInfo.Index("index_upgrade_detail_table_randomIndex", false, Arrays.asList("randomIndex")));
        final TableInfo _infoUpgradeDetailTable = new TableInfo("upgrade_detail_table", _columnsUpgradeDetailTable, _foreignKeysUpgradeDetailTable, _indicesUpgradeDetailTable);
        final TableInfo _existingUpgradeDetailTable = TableInfo.read(_db, "upgrade_detail_table");
        if (! _infoUpgradeDetailTable.equals(_existingUpgradeDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "upgrade_detail_table(com.fentero.mybike.models.tables.UpgradeDetail).\n"
                  + " Expected:\n" + _infoUpgradeDetailTable + "\n"
                  + " Found:\n" + _existingUpgradeDetailTable);
        }
        // Reached only when all fourteen tables match; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: nothing needs restoring after migrations, because no FTS triggers exist to
      // recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3ae92451924a9081ce6205600f6718ec", "6be71cb3e00754df74e8b4afe0bea325");
    // Wraps the callback in a configuration that uses the database name from the Room
    // configuration; with SupportSQLiteOpenHelper a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides the concrete helper. The callback above
    // only runs when that helper first opens or creates the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the fourteen entity tables whose changes are reported to observers. The shadow-table and
   * view maps are empty because the schema has no FTS tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Adding a table to createAllTables without adding its name here would leave writes to that
    // table unseen by observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table","gas_table","helper_table","vehicle_table","product_table","fix_detail_table","fix_record_table","oil_record_table","notify_data_table","inbox_table","wash_record_table","common_store_table","upgrade_record_table","upgrade_detail_table");
  }

  /**
   * Deletes every row of every entity table but keeps the tables, the indices and the
   * room_master_table row. Afterwards it checkpoints and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries, because the work below is slow disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 is used as the dividing line. On newer devices, foreign-key checks are deferred
    // inside the transaction; on older ones enforcement is switched off around it.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign-key checking to commit, so deleting a parent before its children is not
        // flagged partway through. Only the state at commit has to hold, and with every table
        // emptied it always does.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With enforcement on, deleting vehicle_table rows below cascades into the five vid tables
      // and from there into the two detail tables, so some of the later DELETEs may find those
      // tables already empty.
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `gas_table`");
      _db.execSQL("DELETE FROM `helper_table`");
      _db.execSQL("DELETE FROM `vehicle_table`");
      _db.execSQL("DELETE FROM `product_table`");
      _db.execSQL("DELETE FROM `fix_detail_table`");
      _db.execSQL("DELETE FROM `fix_record_table`");
      _db.execSQL("DELETE FROM `oil_record_table`");
      _db.execSQL("DELETE FROM `notify_data_table`");
      _db.execSQL("DELETE FROM `inbox_table`");
      _db.execSQL("DELETE FROM `wash_record_table`");
      _db.execSQL("DELETE FROM `common_store_table`");
      _db.execSQL("DELETE FROM `upgrade_record_table`");
      _db.execSQL("DELETE FROM `upgrade_detail_table`");
      // Reached only if every DELETE succeeded. An exception skips this call, and endTransaction
      // then rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether it commits or rolls back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so this is skipped while a caller's outer
      // transaction is still open. When it does run, VACUUM rebuilds the file and frees the space
      // left by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each of the twelve DAO interfaces to the type-converter classes its implementation
   * declares. The parent class compares these lists against the converters supplied in the
   * configuration.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GasDao.class, GasDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HelperDao.class, HelperDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FixRecordDao.class, FixRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OilRecordDao.class, OilRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WashRecordDao.class, WashRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotifyDataDao.class, NotifyDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InboxDao.class, InboxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommonStoreDao.class, CommonStoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpgradeRecordDao.class, UpgradeRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked volatile read is the fast path once the DAO exists. The
   * second null check inside the lock stops two threads that both saw null from each building
   * their own instance. Every implementation receives this database object.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * The lock is this object, shared with every other getter, so first calls to different DAOs from
   * different threads briefly wait on each other.
   */
  @Override
  public GasDao gasDao() {
    if (_gasDao != null) {
      return _gasDao;
    } else {
      synchronized(this) {
        if(_gasDao == null) {
          _gasDao = new GasDao_Impl(this);
        }
        return _gasDao;
      }
    }
  }

  /**
   * The helper DAO is created on its first call and reused from then on; its cache is never
   * cleared, even after clearAllTables.
   */
  @Override
  public HelperDao helperDao() {
    if (_helperDao != null) {
      return _helperDao;
    } else {
      synchronized(this) {
        if(_helperDao == null) {
          _helperDao = new HelperDao_Impl(this);
        }
        return _helperDao;
      }
    }
  }

  /**
   * The returned object is shared by all callers, so it must hold no per-call state.
   */
  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDao_Impl(this);
        }
        return _vehicleDao;
      }
    }
  }

  /**
   * Concurrent first calls still yield exactly one ProductDao_Impl, for the reason given at
   * userDao.
   */
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  /**
   * One instance serves both the fix-record access and whatever detail handling FixRecordDao_Impl
   * performs.
   */
  @Override
  public FixRecordDao fixRecordDao() {
    if (_fixRecordDao != null) {
      return _fixRecordDao;
    } else {
      synchronized(this) {
        if(_fixRecordDao == null) {
          _fixRecordDao = new FixRecordDao_Impl(this);
        }
        return _fixRecordDao;
      }
    }
  }

  /**
   * Returns the same cached instance every time after the first call.
   */
  @Override
  public OilRecordDao oilRecordDao() {
    if (_oilRecordDao != null) {
      return _oilRecordDao;
    } else {
      synchronized(this) {
        if(_oilRecordDao == null) {
          _oilRecordDao = new OilRecordDao_Impl(this);
        }
        return _oilRecordDao;
      }
    }
  }

  /**
   * Creation costs only the constructor call, but it is still done once under the lock so that all
   * callers share a single instance.
   */
  @Override
  public WashRecordDao washRecordDao() {
    if (_washRecordDao != null) {
      return _washRecordDao;
    } else {
      synchronized(this) {
        if(_washRecordDao == null) {
          _washRecordDao = new WashRecordDao_Impl(this);
        }
        return _washRecordDao;
      }
    }
  }

  /**
   * If _notifyDataDao is already set, the lock is skipped entirely.
   */
  @Override
  public NotifyDataDao notifyDataDao() {
    if (_notifyDataDao != null) {
      return _notifyDataDao;
    } else {
      synchronized(this) {
        if(_notifyDataDao == null) {
          _notifyDataDao = new NotifyDataDao_Impl(this);
        }
        return _notifyDataDao;
      }
    }
  }

  /**
   * The lock is re-entrant, so calling this from code already synchronized on the database cannot
   * deadlock it.
   */
  @Override
  public InboxDao inboxDao() {
    if (_inboxDao != null) {
      return _inboxDao;
    } else {
      synchronized(this) {
        if(_inboxDao == null) {
          _inboxDao = new InboxDao_Impl(this);
        }
        return _inboxDao;
      }
    }
  }

  /**
   * The DAO is built with this database, so every call made through it uses the open helper
   * created by createOpenHelper.
   */
  @Override
  public CommonStoreDao commonStoreDao() {
    if (_commonStoreDao != null) {
      return _commonStoreDao;
    } else {
      synchronized(this) {
        if(_commonStoreDao == null) {
          _commonStoreDao = new CommonStoreDao_Impl(this);
        }
        return _commonStoreDao;
      }
    }
  }

  /**
   * Last of the twelve getters, using the same lazy creation so the DAO exists only once something
   * asks for it.
   */
  @Override
  public UpgradeRecordDao upgradeRecordDao() {
    if (_upgradeRecordDao != null) {
      return _upgradeRecordDao;
    } else {
      synchronized(this) {
        if(_upgradeRecordDao == null) {
          _upgradeRecordDao = new UpgradeRecordDao_Impl(this);
        }
        return _upgradeRecordDao;
      }
    }
  }
}
