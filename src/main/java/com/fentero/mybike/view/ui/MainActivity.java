/*
 * Every screen except the dashboard is stacked through addFragment with its own back stack entry.
 * The screen below keeps its view, and refreshTop refreshes the one on top whenever the stack or
 * the vehicle list changes. MainViewModel feeds four observers: vehicles refill the shared list
 * and, on the first load, may show the daily mileage dialog; a successful mileage update reloads
 * the list; any logout status sends the user to login; and the loading flag drives the progress
 * dialog. Fragments call back into this activity for the selected bike, navigation and dialogs,
 * and it passes back presses and permission results to the screen on top.
 */
package com.fentero.mybike.view.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.receiver.MonthAlarmReceiver;
import com.fentero.mybike.models.api.request.MileageRequest;
import com.fentero.mybike.models.api.response.InsuranceResponse;
import com.fentero.mybike.models.api.response.StoreResponse;
import com.fentero.mybike.models.api.response.StreetResponse;
import com.fentero.mybike.models.tables.Helper;
import com.fentero.mybike.models.tables.User;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.AlarmUtil;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.viewmodel.HelperViewModel;
import com.fentero.mybike.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The app's home: hosts every screen on main_frame_layout with DashboardFragment as its root,
 * keeps the vehicle list, the selected bike and the user, and opens the screens of the drawer.
 */
public class MainActivity extends BaseActivity {
    /**
     * Current total mileage of the selected bike, published by the dashboard.
     */
    public static float currentMiles;
    public static String currentNickName;

    private MainViewModel viewModel;
    private FragmentManager fm;
    private DrawerLayout drawerLayout;
    /**
     * One list for the whole session: reloads replace its content, so screens that keep it see
     * the new vehicles.
     */
    private final List<Vehicle> vehicles = new ArrayList<>();
    /**
     * Index into vehicles of the selected bike. The vehicles observer resets it to 0 when a reload
     * leaves it out of range: index 2 with three bikes becomes 0 once a delete leaves two. It is
     * also 0 when the list is empty.
     */
    private int bikeSelected = 0;
    /**
     * Only the first vehicle emission may show the daily mileage dialog; later reloads, such as
     * after a mileage update, do not.
     */
    private boolean isFirstLoad = true;

    /**
     * Adds no intent flags, and Android refuses such a start from a non-activity context, so the
     * caller passes an activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Toolbar getToolbar() {
        // The activity has no toolbar of its own; the screens bind theirs.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // fm and drawerLayout are set before initDrawer and setViewModel, because the listeners
        // and observers registered there use both.
        fm = getSupportFragmentManager();
        drawerLayout = findViewById(R.id.main_drawer_layout);
        initDrawer();
        setViewModel();
        // After recreation the fragment manager restores the dashboard and the back stack itself,
        // so adding it again would stack a second dashboard.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.main_frame_layout, DashboardFragment.newInstance(),
                    DashboardFragment.class.getSimpleName()).commit();
        }
        // Screens are added on top, so the one that comes back gets no lifecycle call of its own.
        fm.addOnBackStackChangedListener(this::refreshTop);
        // This runs on every creation, so the monthly alarm is armed again each time the activity
        // starts.
        setMonthAlarm();
        if (!sp.isShowTeach()) {
            // The flag is written before the dialog is shown, so the guide is offered only on the
            // first run.
            sp.setIsShowTeach(true);
            TeachDialog.newInstance().show(fm, TeachDialog.class.getSimpleName());
        }
    }

    private void setViewModel() {
        // The ViewModel is scoped to this activity and survives rotation, so a recreated activity
        // gets the same LiveData with its last values.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(this)).get(MainViewModel.class);
        // Observers tied to this activity run on the main thread while it is started; a value set
        // while it is stopped arrives on return.
        viewModel.getVehicles().observe(this, list -> {
            vehicles.clear();
            vehicles.addAll(list);
            if (bikeSelected >= vehicles.size()) bikeSelected = 0;
            // refreshTop skips a screen whose view is not built yet, so an emission that arrives
            // before the dashboard's view exists refreshes nothing.
            refreshTop();
            if (isFirstLoad) {
                isFirstLoad = false;
                showDailyMileageDialog();
            }
        });
        viewModel.getMileageUpdateStatus().observe(this, isSuccess -> {
            // A successful update reloads the list, which passes through the vehicles observer and
            // refreshes the screen on top; a failure does nothing here.
            if (isSuccess) reGetSelectedVehicle();
        });
        // Logout ends here whether or not the server answered.
        viewModel.getApiStatus().observe(this, status -> {
            // The status value is not read, so every emission logs out. Resetting the daily stamp
            // to 0 lets the first vehicle load after the next login show the mileage dialog again.
            sp.setAccount("");
            sp.setToken("");
            sp.setLogin(false);
            sp.setShowMileageModifyDailyTime(0L);
            disableFCM();
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so back from the login
            // screen cannot return here; finish ends this activity as well.
            LoginActivity.startActivity(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
        });
        viewModel.getShowLoading().observe(this, bean -> {
            // The loading bean decides both ways: when isShow is true the dialog opens with its
            // text, otherwise it is dismissed.
            if (bean.isShow()) showLoadingDialog(bean.getContent());
            else dismissLoadingDialog();
        });
        // These calls only start the loads. Their results come back through the observers
        // registered above, which is why those are set up first.
        viewModel.getUser();
        viewModel.getVehicleList();
        viewModel.getProduct();
    }

    private void initDrawer() {
        // Each id must exist in activity_main; otherwise findViewById returns null and
        // setOnClickListener throws during creation.
        int[] ids = {R.id.main_drawer_account, R.id.main_drawer_oil_record, R.id.main_drawer_fix_record,
                R.id.main_drawer_wash_record, R.id.main_drawer_upgrade_record, R.id.main_drawer_common_store, R.id.main_drawer_helper,
                R.id.main_drawer_setting, R.id.main_drawer_report, R.id.main_drawer_feedback, R.id.main_drawer_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this::onDrawerClick);
        }
    }

    private void onDrawerClick(View view) {
        // The drawer closes on every pick, including logout and the store screen.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (view.getId()) {
            case R.id.main_drawer_account:
                addFragment(AccountFragment.newInstance());
                break;
            case R.id.main_drawer_oil_record:
                addFragment(OilRecordFragment.newInstance());
                break;
            case R.id.main_drawer_fix_record:
                addFragment(FixRecordFragment.newInstance());
                break;
            case R.id.main_drawer_wash_record:
                addFragment(WashRecordFragment.newInstance());
                break;
            case R.id.main_drawer_upgrade_record:
                addFragment(UpgradeRecordFragment.newInstance());
                break;
            case R.id.main_drawer_common_store:
                startCommonStore();
                break;
            case R.id.main_drawer_helper:
                addFragment(HelperFragment.newInstance());
                break;
            case R.id.main_drawer_setting:
                addFragment(SettingFragment.newInstance());
                break;
            case R.id.main_drawer_report:
                // The report from the drawer opens on the current month, taken from the device
                // calendar at the moment of the tap.
                startStatisticalReport(true, Calendar.getInstance());
                break;
            case R.id.main_drawer_feedback:
                addFragment(FeedbackFragment.newInstance());
                break;
            case R.id.main_drawer_logout:
                // This only starts the call; leaving the activity happens in the getApiStatus
                // observer.
                viewModel.callLogout();
                break;
        }
    }

    /**
     * Arms the monthly report for 12:00 on the 1st of next month.
     */
    private void setMonthAlarm() {
        Calendar nextTime = CalendarUtil.getInstance().getWithOutTimeCalendar();
        // Calendar.add keeps the date valid by clamping the day, so 31 January gives 28 or 29
        // February, and December rolls into January of the next year. Setting the day to 1
        // afterwards makes the clamp harmless.
        nextTime.add(Calendar.MONTH, 1);
        nextTime.set(Calendar.DAY_OF_MONTH, 1);
        nextTime.set(Calendar.HOUR_OF_DAY, 12);
        AlarmUtil.setReminder(ba, MonthAlarmReceiver.class, nextTime, MonthAlarmReceiver.ALARM_ID);
    }

    /**
     * Asks for the total mileage once a day while the daily switch is on.
     */
    private void showDailyMileageDialog() {
        // The stored stamp must be earlier than the calendar from getWithOutTimeCalendar; a stamp
        // of 0, as after logout, always passes.
        if (sp.isOpenMileageUpdateDailySwitch() && !vehicles.isEmpty()
                && sp.getShowMileageModifyDailyTime() < CalendarUtil.getInstance().getWithOutTimeCalendar().getTimeInMillis()) {
            // The stamp is written before the dialog is created, so a dismissed dialog still
            // counts as today's showing.
            sp.setShowMileageModifyDailyTime(System.currentTimeMillis());
            createMileageModifyDialog();
        }
    }

    /**
     * Calls refresh() of the screen on top once its view exists.
     */
    private void refreshTop() {
        // findFragmentById returns the most recently added fragment in the container, which is the
        // screen on top because screens are added, not replaced.
        Fragment top = fm.findFragmentById(R.id.main_frame_layout);
        if (top == null || top.getView() == null) return;
        // Only these nine types are refreshed; any other screen on top is left as it is.
        if (top instanceof DashboardFragment) ((DashboardFragment) top).refresh();
        else if (top instanceof FixRecordFragment) ((FixRecordFragment) top).refresh();
        else if (top instanceof OilRecordFragment) ((OilRecordFragment) top).refresh();
        else if (top instanceof WashRecordFragment) ((WashRecordFragment) top).refresh();
        else if (top instanceof UpgradeRecordFragment) ((UpgradeRecordFragment) top).refresh();
        else if (top instanceof CommonStoreFragment) ((CommonStoreFragment) top).refresh();
        else if (top instanceof AccountFragment) ((AccountFragment) top).refresh();
        else if (top instanceof AddBikeFragment) ((AddBikeFragment) top).refresh();
        else if (top instanceof VehicleDetailFragment) ((VehicleDetailFragment) top).refresh();
    }

    private void addFragment(Fragment fragment) {
        // add keeps the screen below alive with its view, which is why refreshTop is needed when
        // that screen comes back. The tag is the simple class name, so two screens of one class
        // share a tag.
        fm.beginTransaction().addToBackStack(null)
                .add(R.id.main_frame_layout, fragment, fragment.getClass().getSimpleName()).commit();
    }

    public List<Vehicle> getVehicleList() {
        return vehicles;
    }

    public int getBikeSelected() {
        return bikeSelected;
    }

    public void setBikeSelected(int bikeSelected) {
        // There is no range check, yet createMileageModifyDialog and startInsuranceTypeFragment
        // use the value as an index, so it must be below the list size.
        this.bikeSelected = bikeSelected;
    }

    public User getUserInfo() {
        // getValue is null until the user load has delivered a value.
        return viewModel.getUserInfo().getValue();
    }

    public float getCurrentMiles() {
        return currentMiles;
    }

    /**
     * Reloads the vehicle list after a bike is added, changed or deleted; may run on any thread.
     */
    public void reGetVehicle() {
        viewModel.getVehicleList();
    }

    /**
     * Reloads the vehicles after the selected bike's records change; may run on any thread.
     */
    public void reGetSelectedVehicle() {
        viewModel.getVehicleList();
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * True keeps the drawer from opening by a swipe; the menu button still opens it.
     */
    public void setNavDrawerLock(boolean isLock) {
        drawerLayout.setDrawerLockMode(isLock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Asks for the selected bike's current total mileage and sends it to the server.
     */
    public void createMileageModifyDialog() {
        // Returns early when there are no vehicles, since get would throw, or when a dialog with
        // this tag is already attached, so repeated calls do not stack dialogs.
        if (vehicles.isEmpty() || fm.findFragmentByTag(ModifyDialog.class.getSimpleName()) != null) return;
        // The vehicle is captured now, so the callback sends its id even if the selection changes
        // while the dialog is open.
        Vehicle vehicle = vehicles.get(bikeSelected);
        ModifyDialog dialog = ModifyDialog.newInstance(getString(R.string.lab_modify_mileage_title), vehicle.getMaxKmS());
        dialog.setCallback((modifyDialog, content) -> {
            float km;
            try {
                // " 1234.5 " trims and parses to 1234.5 and is sent. "abc" fails to parse and
                // becomes -1, and "-3" parses below 0; both show the error toast and leave the
                // dialog open for another try.
                km = Float.parseFloat(content.trim());
            } catch (NumberFormatException e) {
                km = -1;
            }
            if (km < 0) {
                Toast.makeText(this, R.string.lab_modify_mileage_error, Toast.LENGTH_SHORT).show();
                return;
            }
            modifyDialog.dismiss();
            MileageRequest request = new MileageRequest();
            request.setToken(sp.getToken());
            request.setVid(vehicle.getId());
            // The server receives the trimmed text, not the parsed number.
            request.setMileage(content.trim());
            // The result comes back through getMileageUpdateStatus, which reloads the vehicles on
            // success.
            viewModel.modifyMileage(this, request);
        });
        dialog.show(fm, ModifyDialog.class.getSimpleName());
    }

    /**
     * Asks for a store rating; either answer stops the question from coming back.
     */
    public void createPlayStoreDialog() {
        // The tag lookup keeps a second rating dialog from opening over one already shown.
        if (fm.findFragmentByTag(Go2PlayStoreDialog.class.getSimpleName()) != null) return;
        Go2PlayStoreDialog dialog = Go2PlayStoreDialog.newInstance(getString(R.string.lab_dialog_score_title),
                getString(R.string.lab_dialog_score_content), true, true);
        dialog.setCallback(isConfirm -> {
            // Written before the branch, so declining also marks the question as answered.
            sp.setIsShowScore(true);
            if (isConfirm) {
                try {
                    // The market scheme opens the store app. When no app handles it, startActivity
                    // throws ActivityNotFoundException and the store's web page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fentero.mybike")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.fentero.mybike")));
                }
            }
        });
        dialog.show(fm, Go2PlayStoreDialog.class.getSimpleName());
    }

    /**
     * Pops every screen back to the dashboard.
     */
    public void homeFragment() {
        // Popping with a null name and INCLUSIVE removes every back stack entry. The dashboard was
        // added without an entry, so it stays. The pop runs asynchronously.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void startAddBike() {
        addFragment(AddBikeFragment.newInstance());
    }

    public void startBikeDetail(long vehicleId) {
        addFragment(VehicleDetailFragment.newInstance(vehicleId));
    }

    public void startAddFixRecord() {
        // Each detail screen has its own tag strings for adding and editing: fix_add and
        // fix_detail here, against TAG_ADD and TAG_EDIT for oil. The strings do not carry over
        // between screens.
        addFragment(FixRecordDetailFragment.newInstance("fix_add"));
    }

    public void startAddFixRecordByPosition(int position) {
        addFragment(FixRecordDetailFragment.newInstance("fix_add", position));
    }

    public void startEditFixRecord(long id) {
        addFragment(FixRecordDetailFragment.newInstance("fix_detail", id));
    }

    public void startAddUpgradeRecord() {
        addFragment(UpgradeRecordDetailFragment.newInstance("upgrade_add"));
    }

    public void startEditUpgradeRecord(long id) {
        addFragment(UpgradeRecordDetailFragment.newInstance("upgrade_detail", id));
    }

    public void startAddOilRecord() {
        addFragment(OilRecordDetailFragment.newInstance("TAG_ADD"));
    }

    public void startEditOilRecord(long id) {
        addFragment(OilRecordDetailFragment.newInstance("TAG_EDIT", id));
    }

    public void startAddWashRecord() {
        addFragment(WashRecordDetailFragment.newInstance("wash_add"));
    }

    public void startEditWashRecord(long id) {
        addFragment(WashRecordDetailFragment.newInstance("wash_detail", id));
    }

    public void startEquipment(String type) {
        addFragment(EquipmentFragment.newInstance(type));
    }

    /**
     * Opens the item grid and over it the dialog for the item at position, two entries above the
     * record, as AddFixItemFragment pops twice.
     */
    public void startEquipmentWithPosition(String type, int position) {
        startEquipment(type);
        // Both transactions commit in call order, so the item screen lands above the grid, each
        // with its own back stack entry.
        addFragment(AddFixItemFragment.newInstance(position, type));
    }

    public void startAddFixItemByPosition(int position) {
        startEquipmentWithPosition("TYPE_UPGRADE", position);
    }

    public void startAddFixItemWithItem(String[] items, String type) {
        addFragment(AddFixItemFragment.newInstance(items, type));
    }

    public void startPreviewImg(String flag, Uri uri) {
        addFragment(PreviewImgFragment.newInstance(flag, uri));
    }

    public void startHeadCamera(String tag, long id) {
        addFragment(HeadCameraFragment.newInstance(tag, id));
    }

    public void startCropImage(Uri uri, String tag, long vid) {
        addFragment(CropImageFragment.newInstance(uri, tag, vid));
    }

    public void startNotify() {
        addFragment(NotifyFragment.newInstance());
    }

    public void startStatisticalReport(boolean isCurrentMon, Calendar calendar) {
        addFragment(StatisticalReportFragment.newInstance(isCurrentMon, calendar));
    }

    public void startSubHelper(String subGroupName) {
        addFragment(SubHelperFragment.newInstance(subGroupName));
    }

    /**
     * Opens the entries of subGroupName, then the entry at index once they are loaded.
     */
    public void startSubHelper(String subGroupName, int index) {
        SubHelperFragment fragment = SubHelperFragment.newInstance(subGroupName);
        addFragment(fragment);
        // Runs the add now so the fragment is attached before ViewModelProviders.of(fragment),
        // which throws for a detached fragment.
        fm.executePendingTransactions();
        // Scoped to the fragment, so this is the HelperViewModel instance that any of(fragment)
        // lookup of that class returns.
        HelperViewModel helperViewModel = ViewModelProviders.of(fragment, Injection.provideViewModelFactory(this)).get(HelperViewModel.class);
        helperViewModel.getSubHelpers().observe(fragment, new Observer<List<Helper>>() {
            @Override
            public void onChanged(List<Helper> helpers) {
                // The observer is removed on the first value so the entry opens once; later
                // reloads of the entries do not click again.
                helperViewModel.getSubHelpers().removeObserver(this);
                fragment.clickItemPosition(index);
            }
        });
    }

    public void startEssay(String title, String url) {
        addFragment(EssayFragment.newInstance(title, url));
    }

    public void startCallStore() {
        addFragment(CallStoreFragment.newInstance());
    }

    public void startCommonStore() {
        addFragment(CommonStoreFragment.newInstance());
    }

    public void startCustomCommonStore(String tag, long id) {
        addFragment(CustomCommonStoreFragment.newInstance(tag, id));
    }

    public void startAddCommonStoreStep1() {
        // Adding a store takes four stacked steps plus a finish screen. Each step carries forward
        // the choices so far, and its last argument names the step.
        addFragment(AddCommonStoreFragment.newInstance("city"));
    }

    public void startAddCommonStoreStep2(String city) {
        addFragment(AddCommonStoreFragment.newInstance(city, "district"));
    }

    public void startAddCommonStoreStep3(String city, String district) {
        addFragment(AddCommonStoreFragment.newInstance(city, district, "street"));
    }

    public void startAddCommonStoreStep4(String city, String district, StreetResponse.Street street) {
        addFragment(AddCommonStoreFragment.newInstance(city, district, street, "store"));
    }

    public void startAddCommonStoreFinish(StoreResponse.Store store) {
        addFragment(AddCommonStoreFragment.newInstance(store, "finish"));
    }

    /**
     * Lets the user pick 強制險 (type 1) or 任意險 (type 2) and opens it for the selected bike.
     */
    public void startInsuranceTypeFragment() {
        if (vehicles.isEmpty() || fm.findFragmentByTag(ListDialog.class.getSimpleName()) != null) return;
        ListDialog dialog = ListDialog.newInstance(new ArrayList<>(Arrays.asList(getString(R.string.lab_insurance_compulsory),
                getString(R.string.lab_insurance_all))), getString(R.string.lab_insurance_type_title));
        // List position 0 maps to type 1 and position 1 to type 2. The vehicle is read at tap
        // time, so it is the bike selected at that moment.
        dialog.setCallback((item, position) -> startInsuranceDetailFragment(position + 1, vehicles.get(bikeSelected).getId()));
        dialog.show(fm, ListDialog.class.getSimpleName());
    }

    public void startInsuranceDetailFragment(int type, long vid) {
        addFragment(InsuranceDetailFragment.newInstance(type, vid));
    }

    public void startAddInsuranceFragment(InsuranceResponse response, int type, long vid, String tag) {
        addFragment(AddInsuranceFragment.newInstance(response, type, vid, tag));
    }

    /**
     * Back closes the drawer, the dashboard's menu or oil popup, or asks VehicleDetailFragment,
     * before the default pop.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment top = fm.findFragmentById(R.id.main_frame_layout);
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            } else if (top instanceof VehicleDetailFragment) {
                ((VehicleDetailFragment) top).onKeyDown(keyCode, event);
                return true;
            } else if (top instanceof DashboardFragment) {
                DashboardFragment dashboard = (DashboardFragment) top;
                // On the dashboard, back closes the action menu first, then the oil popup; with
                // both closed it falls through to the default handling.
                if (dashboard.isFabOpen()) {
                    dashboard.closeFab();
                    return true;
                } else if (dashboard.isOpenOilWindow()) {
                    dashboard.dismissOilWindow();
                    return true;
                }
            }
        }
        // Returning true above consumes back; this default path lets the activity pop the back
        // stack or finish.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Screens ask for permissions through this activity; the answer goes to the screen on top.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment top = fm.findFragmentById(R.id.main_frame_layout);
        // Only the screen on top receives the result. EasyPermissions calls that fragment's
        // permission callbacks, so a screen below that asked gets nothing.
        if (top != null) EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, top);
    }
}
