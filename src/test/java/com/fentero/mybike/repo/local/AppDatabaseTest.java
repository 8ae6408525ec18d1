/*
 * Exercises the Room database on a Robolectric application, reached through the repositories
 * rather than the DAOs. Each test gets the singleton from AppDatabase.getInstance and builds
 * repositories on it. Every query goes through run onto one worker thread and blocks until it
 * returns, so the test reads its results in order. The tests cover fix records with their details
 * and what deleting them removes, the nearest earlier and later record per bike for fixes,
 * upgrades and washes, the helper rows seeded when the database is created, and the inbox read and
 * notify counters. tearDown closes the database and clears its static instance, so the next test
 * starts from a freshly created one.
 */
package com.fentero.mybike.repo.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fentero.mybike.models.FixRecordWithDetail;
import com.fentero.mybike.models.HelperGroup;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.repo.FixRepository;
import com.fentero.mybike.repo.HelperRepository;
import com.fentero.mybike.repo.UpgradeRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.repo.WashRepository;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local database, opened through AppDatabase.getInstance and used through the
 * repositories as the view models use them. Room refuses the main thread, so the calls run on a
 * worker thread as the view models' io schedulers do.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * One worker thread runs submissions in order, so each call sees every write made before it;
     * run waits on each result.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AppDatabase db;
    private VehicleRepository vehicles;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Returns the instance stored in the static appDatabase field, which tearDown resets, so
        // every test gets a database built for it.
        db = AppDatabase.getInstance(app);
        vehicles = VehicleRepository.getInstance(db);
    }

    /** Closes the shared database so that the next test creates a fresh one. */
    @After
    public void tearDown() throws Exception {
        // Submitted work has already finished by now, because run waited on each task.
        io.shutdown();
        db.close();
        // Nulling the private static field makes the next getInstance build a new database instead
        // of handing back this closed one.
        Field f = AppDatabase.class.getDeclaredField("appDatabase");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Blocks on get; an exception thrown inside c reaches the test wrapped in an
     * ExecutionException and fails it.
     */
    private <T> T run(Callable<T> c) throws Exception {
        return io.submit(c).get();
    }

    private long bike() throws Exception {
        // A vehicle with default fields; the returned row id is used as the vid of the records
        // below.
        return run(() -> vehicles.insertVehicle(new Vehicle()));
    }

    /**
     * The dates used with this are zero-padded year/month/day strings, so their string order
     * matches calendar order.
     */
    private FixRecord fix(long vid, String date, String km) {
        FixRecord r = new FixRecord();
        r.setVid(vid);
        r.setDate(date);
        r.setMileage(km);
        return r;
    }

    @Test
    public void fixRecordIsReadBackWithItsDetailsAndGoesWithThem() throws Exception {
        long vid = bike();
        FixRepository repo = FixRepository.getInstance(db);
        FixRecord record = fix(vid, "2021/05/01", "1500");
        record.setStore("車行");
        // The record goes in first because its returned id is the fid every detail points at.
        long id = run(() -> repo.insertRecord(record));
        run(() -> {
            // Details are inserted in this order, and the reads below expect the same order: index
            // 0 is the first item, and index 1 the one with option 2.
            for (FixDetail d : new FixDetail[]{new FixDetail("更換機油", "1", 0, "300", ""), new FixDetail("後輪", "1", 2, "1200", "")}) {
                d.setFid(id);
                repo.insertDetail(d);
            }
            return null;
        });

        FixRecordWithDetail read = run(() -> repo.getRecordWithDetail(id));
        assertEquals("車行", read.record.getStore());
        assertEquals(2, read.details.size());
        assertEquals("更換機油", read.details.get(0).getItem());
        assertEquals(2, read.details.get(1).getOption());
        // What the notification and dashboard code reads per item.
        assertEquals(1500, run(() -> vehicles.getRecordWithDetailByItem(vid, "%機油%")).get(0).getMileage());
        // The row this query returns carries option 2, which is the second detail's.
        assertEquals(2, run(() -> vehicles.getRecordWithDetailLikeTire(vid)).get(0).getOption());

        // After the record is deleted, the item query also comes back empty, so no detail is found
        // without its record.
        run(() -> repo.deleteRecord(id));
        assertNull(run(() -> repo.getRecordWithDetail(id)));
        assertTrue(run(() -> vehicles.getRecordWithDetailByItem(vid, "%機油%")).isEmpty());
    }

    @Test
    public void neighbouringRecordsAreTheNearestOfTheSameBike() throws Exception {
        long a = bike();
        long b = bike();
        FixRepository fixes = FixRepository.getInstance(db);
        UpgradeRepository upgrades = UpgradeRepository.getInstance(db);
        WashRepository washes = WashRepository.getInstance(db);
        // Inserted out of date order (January, March, February) so the results cannot come from
        // insertion order.
        String[][] rows = {{"2021/01/10", "1000"}, {"2021/03/10", "3000"}, {"2021/02/10", "2000"}};
        run(() -> {
            for (String[] r : rows) {
                fixes.insertRecord(fix(a, r[0], r[1]));
                UpgradeRecord u = new UpgradeRecord();
                u.setVid(a);
                u.setDate(r[0]);
                u.setMileage(r[1]);
                upgrades.insertRecord(u);
                WashRecord w = new WashRecord();
                w.setVid(a);
                w.setDate(r[0]);
                w.setKmS(r[1]);
                washes.insertRecord(w);
            }
            // Bike b's record falls between a's dates and carries a far mileage; it must never
            // show up in bike a's results.
            fixes.insertRecord(fix(b, "2021/02/20", "9999"));
            return null;
        });

        // For 2021/02/20, bike a has two records before it and one after. The last list is nearest
        // first, so its head is the February 2000 row, and next holds only the March 3000 row.
        List<FixRecord> last = run(() -> fixes.getRecordLastKm("2021/02/20", a));
        List<FixRecord> next = run(() -> fixes.getRecordNextKm("2021/02/20", a));
        assertEquals("2000", last.get(0).getMileage());
        assertEquals(2, last.size());
        assertEquals("3000", next.get(0).getMileage());
        assertEquals(1, next.size());
        assertEquals("2000", run(() -> upgrades.getRecordLastKm("2021/02/20", a)).get(0).getMileage());
        assertEquals("3000", run(() -> upgrades.getRecordNextKm("2021/02/20", a)).get(0).getMileage());
        assertEquals("2000", run(() -> washes.getRecordLastKm("2021/02/20", a)).get(0).getKmS());
        assertEquals("3000", run(() -> washes.getRecordNextKm("2021/02/20", a)).get(0).getKmS());
        // The newest record comes first in a bike's list and as its latest record.
        assertEquals("3000", run(() -> fixes.getRecordByVid(a)).get(0).getMileage());
        assertEquals("3000", run(() -> vehicles.getLastFixRecord(a)).get(0).getMileage());
        // Bike b's only record is its latest, untouched by a's rows.
        assertEquals("9999", run(() -> vehicles.getLastFixRecord(b)).get(0).getMileage());
    }

    @Test
    public void helperGroupsAreFilledOnFirstCreate() throws Exception {
        HelperRepository repo = HelperRepository.getInstance(db);
        List<HelperGroup> groups = run(repo::getAllHelperData);
        // The seeded rows may not be there on the first read. This loop polls up to 100 times at
        // 50 ms, about five seconds, before the count is checked.
        for (int i = 0; i < 100 && groups.isEmpty(); i++) {
            Thread.sleep(50);
            groups = run(repo::getAllHelperData);
        }
        assertEquals(5, groups.size());
        assertEquals("用油技巧", groups.get(0).getGroupName());
        assertEquals("油耗知識", groups.get(0).getSubGroupName());
        assertEquals("保養須知", groups.get(4).getGroupName());
        assertEquals("省油小秘訣", run(() -> repo.getSubGroup("油耗知識")).get(0).getTitle());
    }

    @Test
    public void inboxCountsFollowReadAndNotifyFlags() throws Exception {
        // Dates 0, 1000 and 2000. Messages 0 and 1 are unread and still to notify, and message 2
        // is read and notified, so both counts start at 2.
        Inbox[] messages = new Inbox[3];
        for (int i = 0; i < 3; i++) {
            messages[i] = new Inbox();
            messages[i].setTitle("提醒" + i);
            messages[i].setDate(1000L * i);
            messages[i].setRead(i == 2);
            messages[i].setNotify(i != 2);
        }
        run(() -> {
            vehicles.insertMessages(messages);
            return null;
        });
        assertEquals(2, (int) run(vehicles::getUnReadCount));
        assertEquals(2, (int) run(vehicles::getUnNotifyCount));

        List<Inbox> all = run(vehicles::getAllMessage);
        // Newest date first, so index 0 is message 2 and index 1 is message 1.
        assertEquals("提醒2", all.get(0).getTitle());
        // Marking message 1 read and writing the whole list back leaves only message 0 unread.
        // uploadAllNotify then clears every notify flag.
        all.get(1).setRead(true);
        run(() -> {
            vehicles.uploadMessage(all.toArray(new Inbox[0]));
            vehicles.uploadAllNotify();
            return null;
        });
        assertEquals(1, (int) run(vehicles::getUnReadCount));
        assertEquals(0, (int) run(vehicles::getUnNotifyCount));
        run(() -> {
            // Clears the last unread message, so the count drops from 1 to 0.
            vehicles.uploadAllRead();
            return null;
        });
        assertEquals(0, (int) run(vehicles::getUnReadCount));
    }
}
