/*
 * Builds and hands out one shared Room database over mybike_database.db, exposes a DAO per table
 * group, and carries the schema migrations from version 1 up to 9. getInstance creates the
 * database lazily under a lock and registers the migrations, a destructive fallback and a creation
 * callback. When the file is first created, that callback seeds the helper table on a worker
 * thread, using PrePopulateData and the same singleton. Callers should go through getInstance so
 * all DAOs come from one database object.
 */
package com.fentero.mybike.repo.local;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fentero.mybike.models.tables.Helper;
import com.fentero.mybike.repo.local.dao.CommonStoreDao;
import com.fentero.mybike.repo.local.dao.FixRecordDao;
import com.fentero.mybike.repo.local.dao.GasDao;
import com.fentero.mybike.repo.local.dao.HelperDao;
import com.fentero.mybike.repo.local.dao.InboxDao;
import com.fentero.mybike.repo.local.dao.NotifyDataDao;
import com.fentero.mybike.repo.local.dao.OilRecordDao;
import com.fentero.mybike.repo.local.dao.ProductDao;
import com.fentero.mybike.repo.local.dao.UpgradeRecordDao;
import com.fentero.mybike.repo.local.dao.UserDao;
import com.fentero.mybike.repo.local.dao.VehicleDao;
import com.fentero.mybike.repo.local.dao.WashRecordDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Room database for this app
 */
@TypeConverters(DataTypeConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Monitor that serialises getInstance, so two threads racing on first use cannot build two
     * database objects over the same file.
     */
    private static final Object sLock = new Object();
    /**
     * Stays null until the first getInstance call, then is reused for the life of the process.
     */
    private static AppDatabase appDatabase;

    //dao建立
    public abstract UserDao userDao();

    public abstract ProductDao productDao();

    public abstract VehicleDao vehicleDao();

    public abstract GasDao gasDao();

    public abstract NotifyDataDao notifyDataDao();

    public abstract OilRecordDao oilRecordDao();

    public abstract InboxDao inboxDao();

    /**
     * The creation callback below uses this DAO to seed the initial helper rows.
     */
    public abstract HelperDao helperDao();

    public abstract WashRecordDao washRecordDao();

    public abstract CommonStoreDao commonStoreDao();

    public abstract UpgradeRecordDao upgradeRecordDao();

    public abstract FixRecordDao fixRecordDao();

    /**
     * Returns the single shared database, building it on the first call. The application context
     * is used so that the instance does not keep an activity alive.
     */
    public static AppDatabase getInstance(Context context) {
        synchronized (sLock) {
            // The null check and the creation both happen inside the lock. Without it, two first
            // callers could each see null and build separate instances.
            if (appDatabase == null) {
                Log.e("appDatabase", " == null");
                // Room walks the registered migrations from the file's version to the current one.
                // If no chain connects them, fallbackToDestructiveMigration drops and recreates
                // the tables, losing user data instead of failing.
                appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "mybike_database.db")
                        .addCallback(new RDC(context))
                        .addMigrations(MIGRATION_1_2, MIGRATION_1_3, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return appDatabase;
        }
    }

    // Schema migrations between database versions
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
            // existing vehicle rows get year 0 and maxKm 0.
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN year INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN maxKm INTEGER NOT NULL DEFAULT 0");
            // TEXT columns added without a default are nullable, so rows that existed before this
            // step read back null here.
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN inspectionDate TEXT");
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN insuranceAllDueDate TEXT");

            database.execSQL("ALTER TABLE product_table ADD COLUMN yearTypeBeansString TEXT");

            // The same NOT NULL rule applies here: existing notify rows start with arbitraryTime
            // 0.
            database.execSQL("ALTER TABLE notify_data_table ADD COLUMN arbitraryTime INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE product_table ADD COLUMN avgFuel TEXT");
        }
    };

    /**
     * This applies the MIGRATION_1_2 changes and builds the same wash table as MIGRATION_2_3. It
     * is a single step from version 1 to version 3.
     */
    public static final Migration MIGRATION_1_3 = new Migration(1, 3) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Runs the 1→2 statements first, so the result matches running 1→2 and then 2→3. When
            // starting from version 1, Room picks this single larger step over the two-step chain.
            MIGRATION_1_2.migrate(database);
            // Column names, types, nullability and the foreign key must match the wash record
            // entity exactly. Room checks the migrated table against its expected schema and
            // refuses to open on any difference.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `wash_record_table` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`date` TEXT, " +
                            "`washType` INTEGER NOT NULL, " +
                            "`amount` INTEGER NOT NULL, " +
                            "`storeName` TEXT, " +
                            "`storeAddress` TEXT, " +
                            "`url` TEXT, " +
                            "`km` INTEGER NOT NULL, " +
                            "`vid` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`vid`) REFERENCES `vehicle_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // The name follows Room's index_<table>_<column> pattern, which the schema check
            // expects. The index also speeds lookups of a vehicle's washes by vid.
            database.execSQL(
                    "CREATE  INDEX `index_wash_record_table_vid` ON `wash_record_table` (`vid`)"
            );
        }
    };

    /**
     * Its table and index statements are duplicated verbatim in MIGRATION_1_3, so a change to one
     * must be mirrored in the other.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Because of the cascades, deleting or renumbering a vehicle removes or renumbers its
            // wash rows while SQLite foreign keys are enforced.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `wash_record_table` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`date` TEXT, " +
                            "`washType` INTEGER NOT NULL, " +
                            "`amount` INTEGER NOT NULL, " +
                            "`storeName` TEXT, " +
                            "`storeAddress` TEXT, " +
                            "`url` TEXT, " +
                            "`km` INTEGER NOT NULL, " +
                            "`vid` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`vid`) REFERENCES `vehicle_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            database.execSQL(
                    "CREATE  INDEX `index_wash_record_table_vid` ON `wash_record_table` (`vid`)"
            );
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This table has no vehicle key, so store rows stand alone and are not removed when a
            // vehicle is deleted.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `common_store_table` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`storeName` TEXT, " +
                            "`storeAddress` TEXT, " +
                            "`phone` TEXT, " +
                            "`phone2` TEXT, " +
                            "`assignedMaster` TEXT" +
                            ")"
            );
        }
    };


    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Here mileage and amount are TEXT, unlike the INTEGER km and amount columns of the
            // wash table.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `upgrade_record_table` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`date` TEXT, " +
                            "`type` TEXT, " +
                            "`mileage` TEXT, " +
                            "`amount` TEXT, " +
                            "`store` TEXT, " +
                            "`address` TEXT, " +
                            "`url` TEXT, " +
                            "`vid` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`vid`) REFERENCES `vehicle_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            database.execSQL(
                    "CREATE  INDEX `index_upgrade_record_table_vid` ON `upgrade_record_table` (`vid`)"
            );

            // Detail rows point to their upgrade record through uid, and the cascade deletes a
            // record's detail lines along with the record.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `upgrade_detail_table` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`item` TEXT, " +
                            "`qty` TEXT, " +
                            "`option` INTEGER NOT NULL, " +
                            "`amount` TEXT, " +
                            "`note` TEXT, " +
                            "`randomIndex` TEXT, " +
                            "`uid` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`uid`) REFERENCES `upgrade_record_table`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            database.execSQL(
                    "CREATE  INDEX `index_upgrade_detail_table_uid` ON `upgrade_detail_table` (`uid`)"
            );
            // A second, non-unique index on randomIndex speeds lookups by that value. It must
            // carry this exact name for Room's schema check.
            database.execSQL(
                    "CREATE  INDEX `index_upgrade_detail_table_randomIndex` ON `upgrade_detail_table` (`randomIndex`)"
            );
        }
    };

    /**
     * There is no schema change between 5 and 6. The empty step still gives Room a path, so a
     * version 5 file is upgraded instead of being dropped by the destructive fallback.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing oil records read null for the new discount column.
            database.execSQL("ALTER TABLE oil_record_table ADD COLUMN oilPriceDiscount TEXT");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Two nullable TEXT columns go onto two different tables, and rows already present
            // read null in both.
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN maxKmS TEXT");

            database.execSQL("ALTER TABLE wash_record_table ADD COLUMN kmS TEXT");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE adds one column per statement, so each of the six vehicle
            // columns gets its own call. All six are nullable TEXT.
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN OilChangeFixKmS TEXT");
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN InjectionCleanFixKmS TEXT");
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN TransmissionFixKmS TEXT");
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN BackTireNormalFixKmS TEXT");
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN BackTireSemiSlickFixKmS TEXT");
            database.execSQL("ALTER TABLE vehicle_table ADD COLUMN BackTireSlickFixKmS TEXT");
        }
    };

    // Fills the helper table with its initial entries when the database is first created
    private static class RDC extends RoomDatabase.Callback {

        private Context context;

        RDC(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            // onCreate fires once, when the database file is first created, and not on later opens
            // or migrations. The insert is handed to a single-thread executor so that it runs off
            // the calling thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Helper[] helpers = PrePopulateData.populateBankData();
                    // Writes through the singleton's DAO rather than the raw db passed to
                    // onCreate.
                    AppDatabase appDatabase = AppDatabase.getInstance(context);
                    appDatabase.helperDao().insertAll(helpers);
                }
            });
            // shutdown refuses new tasks but lets the queued seeding task finish, after which the
            // worker thread ends.
            executor.shutdown();
        }
    }
}
