/*
 * Drives the app's view models and repositories against a StandInServer started for each test,
 * checking what the server stores and what login writes into the local database and shared
 * preferences. The helpers signUp, addBike and login make the same calls as their screens and wait
 * on the view models' LiveData, with await running the main looper so results posted there are
 * delivered. The tests cover a sign-up plus a second bike read back after login, a refused login
 * that shows the server's message and keeps the saved token, and a fuel record that survives a
 * second login.
 */
package com.fentero.mybike.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProviders;

import com.fentero.mybike.core.Injection;
import com.fentero.mybike.models.api.request.RegisteredRequest;
import com.fentero.mybike.models.api.request.VehicleUpdateRequest;
import com.fentero.mybike.models.tables.OilRecord;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.stub.server.StandInServer;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.view.ui.LoginActivity;
import com.fentero.mybike.view.ui.MessageDialog;
import com.fentero.mybike.viewmodel.AddBikeViewModel;
import com.fentero.mybike.viewmodel.LoginViewModel;
import com.fentero.mybike.viewmodel.OilRecordDetailViewModel;
import com.fentero.mybike.viewmodel.RegisteredViewModel;
import com.fentero.mybike.viewmodel.ViewModelFactory;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's remote calls, made by its view models and repositories, against the running
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest {
    private static final String CELL = "0912345678";
    private static final String PWD = "secret123";

    private StandInServer server;
    private Application app;
    private ViewModelFactory factory;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server instance, stopped in tearDown.
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        // The factory is built from the application context and creates every view model the tests
        // use.
        factory = Injection.provideViewModelFactory(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signUpAddBikeThenLoginReadsBackUserAndBothBikes() throws Exception {
        signUp();
        addBike("小黑", "山葉", "跑旅 155", "800");
        // The server now holds the sign-up bike and the added one, before the login that copies
        // them into the local database.
        assertEquals(2, server.vehicles(CELL).size());

        login(PWD);
        AppDatabase db = AppDatabase.getInstance(app);
        assertEquals("王小明", offMain(() -> AuthRepository.getInstance(db).getUser()).get(0).getName());
        List<String> names = new ArrayList<>();
        // Each vehicle becomes nickname/recordKm; sorting the strings makes the check independent
        // of the order the repository returns them in.
        for (Vehicle v : offMain(() -> VehicleRepository.getInstance(db).getVehicles())) names.add(v.getNikeName() + "/" + v.getRecordKm());
        names.sort(null);
        assertEquals("[小白/1200, 小黑/800]", names.toString());
        // Login must store the server's session token in shared preferences.
        assertEquals(server.account(CELL).token, SharedPreferencesUtil.getInstance().getToken());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        signUp();
        // The token saved by signUp is kept to show that a refused login leaves it unchanged.
        String token = SharedPreferencesUtil.getInstance().getToken();
        // This login needs an activity, because the error appears as a MessageDialog in that
        // activity's fragment manager.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginViewModel vm = ViewModelProviders.of(activity, factory).get(LoginViewModel.class);

        vm.callLogin(activity, CELL, "not-my-password");
        String tag = MessageDialog.class.getSimpleName();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        MessageDialog dialog = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertEquals("帳號或密碼錯誤", dialog.getArguments().getString("KEY_MSG"));
        // A refused login never sets isLogin, so it stays null rather than false.
        assertNull(vm.isLogin().getValue());
        assertEquals(token, SharedPreferencesUtil.getInstance().getToken());
    }

    @Test
    public void savedRecordIsListedAgainAfterANewLogin() throws Exception {
        signUp();
        login(PWD);
        AppDatabase db = AppDatabase.getInstance(app);
        // The id comes from the local copy written by login and is the one the server's record
        // lookup below uses.
        long vid = offMain(() -> VehicleRepository.getInstance(db).getVehicles()).get(0).getId();

        OilRecordDetailViewModel vm = factory.create(OilRecordDetailViewModel.class);
        OilRecord record = new OilRecord();
        record.setVid(vid);
        record.setDate("2024/05/01");
        record.setFullType(true);
        record.setPayMode(1);
        record.setCompany("cpc");
        record.setProduct("95");
        record.setOilPrice("31.5");
        record.setAmount("126");
        record.setVolume("4");
        record.setMileage("1400");
        vm.checkInsertion(app, record, "TAG_ADD");
        // status turns TRUE once the insertion finishes, and the server must then hold exactly one
        // fuel record for the vehicle.
        await(() -> Boolean.TRUE.equals(vm.getStatus().getValue()));
        assertEquals(1, server.records(StandInServer.FUEL, vid).size());

        // A second login syncs the local database again; the record must survive it with every
        // field intact and avgOil "50".
        login(PWD);
        List<OilRecord> back = offMain(() -> OilRepository.getInstance(db).getRecordByVid(vid));
        assertEquals(1, back.size());
        OilRecord r = back.get(0);
        assertEquals("2024/05/01 cpc 95 31.5 126 4 1400 50",
                String.join(" ", r.getDate(), r.getCompany(), r.getProduct(), r.getOilPrice(), r.getAmount(),
                        r.getVolume(), r.getMileage(), r.getAvgOil()));
    }

    /** Requests an SMS code and signs up with one bike, as the registration screen does. */
    private void signUp() throws Exception {
        RegisteredViewModel vm = factory.create(RegisteredViewModel.class);
        vm.getVerifyCode(app, CELL);
        await(() -> vm.getCodeResponse().getValue() != null);
        // The code the view model received must equal the one the server issued for this number.
        assertEquals(server.smsCode(CELL), vm.getCodeResponse().getValue().getVcode());

        RegisteredRequest request = new RegisteredRequest();
        request.setCell(CELL);
        // The password is sent encrypted with CryptoUtil, as AppFlow.createAccount also does.
        request.setPassword(CryptoUtil.encrypt(PWD));
        request.setName("王小明");
        request.setNickname("小明");
        request.setBirthday("1990-02-03");
        request.setEmail("ming@example.com");
        request.setVehicleNickname("小白");
        request.setBrandName("光陽");
        request.setProductName("通勤 110");
        request.setYear(2020);
        request.setVehicleBirthday("2021-03-15");
        request.setMileage("1200");
        vm.callRegistered(app, request);
        await(() -> vm.getIsLogin().getValue() != null);
        assertTrue(vm.getIsLogin().getValue());
    }

    /** Adds a bike as the add-bike screen does. */
    private void addBike(String nickname, String brand, String product, String km) throws Exception {
        AddBikeViewModel vm = factory.create(AddBikeViewModel.class);
        // The bike is described twice, as the local Vehicle and as the server request, with the
        // same name, brand, product, dates and mileage.
        Vehicle vehicle = new Vehicle();
        vehicle.setNikeName(nickname);
        vehicle.setBrand(brand);
        vehicle.setProductName(product);
        vehicle.setBirth("2019-06-01");
        vehicle.setInsuranceDueDate("2030-06-01");
        vehicle.setRecordKm(km);
        vehicle.setMaxKmS(km);
        vehicle.setYear(2019);
        VehicleUpdateRequest request = new VehicleUpdateRequest();
        request.setId(0L);
        // The request carries the token that signUp stored, so addBike must run after signUp.
        request.setToken(SharedPreferencesUtil.getInstance().getToken());
        request.setNickName(nickname);
        request.setBrandName(brand);
        request.setProductName(product);
        request.setBirthday("2019-06-01");
        request.setMileage(km);
        request.setDuedate("2030-06-01");
        request.setOil("中油 95");
        request.setYear(2019);
        vm.insertVehicle(false, vehicle, request, app);
        await(() -> vm.getIsSuccess().getValue() != null);
        assertTrue(vm.getIsSuccess().getValue());
    }

    /** Logs in as the login screen does, which syncs the local database from the server. */
    private void login(String pwd) throws Exception {
        LoginViewModel vm = factory.create(LoginViewModel.class);
        vm.callLogin(app, CELL, pwd);
        await(() -> vm.isLogin().getValue() != null);
        assertTrue(vm.isLogin().getValue());
        assertNotNull(SharedPreferencesUtil.getInstance().getToken());
    }

    /** Reads the local database off the main thread, as Room requires. */
    private static <T> T offMain(Callable<T> read) {
        // Room rejects queries on the main thread, so the read runs on an io thread while
        // blockingGet waits for it and rethrows any error.
        return Single.fromCallable(read).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Runs the main looper until the condition holds; the calls themselves run on Rx threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20 s of wall-clock time.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs only the main-looper tasks already due and, unlike AppFlow.await, does not
            // advance the looper clock; the short sleep lets the Rx threads post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
