/*
 * Base class for the app's fragments. It holds the application, preferences and calendar helpers,
 * and tracks the host activity between attach and detach. It provides click throttling, permission
 * handling through EasyPermissions, and a single loading dialog that is dismissed on detach.
 */
package com.fentero.mybike.core.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.fentero.mybike.view.ui.LoadingDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseFragment extends Fragment {

    /**
     * Field initialisers run when the fragment is constructed, so BaseApplication.onCreate must
     * already have run.
     */
    public BaseApplication ba = BaseApplication.getInstance();
    public Activity mActivity;
    protected SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
    protected CalendarUtil calendarUtil = CalendarUtil.getInstance();
    private static final int REQUEST_CODE = 100;
    private long lastTime;
    private LoadingDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is null before onAttach and after onDetach.
        mActivity = (Activity) context;
    }

    /**
     * Same rule as BaseActivity.isFastClick: it returns true only when at least 1000 ms have
     * passed since the previous call, which is recorded either way.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastTime) >= 1000) {
            flag = true;
        }
        lastTime = currentTime;
        return flag;
    }

    /**
     * EasyPermissions calls this again once all permissions asked for under code 100 are granted.
     * The check itself looks only at CAMERA.
     */
    @AfterPermissionGranted(REQUEST_CODE)
    protected boolean hasPermission() {
        return ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for every permission the manifest requests, not only the camera.
     */
    protected void requestPermission() {
        EasyPermissions.requestPermissions(mActivity, "您需要權限才能繼續操作.", REQUEST_CODE, ba.getRequiredPermissions());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void showLoadingDialog(String message) {
        // Unlike the activity version, a repeat call does not update the text.
        if (getFragmentManager().findFragmentByTag(LoadingDialog.class.getSimpleName()) == null && dialog == null) {
            dialog = LoadingDialog.newInstance(message);
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), LoadingDialog.class.getSimpleName());
        }
    }

    public void dismissLoadingDialog() {
        if (dialog != null) {
            // dismissAllowingStateLoss lets this run from onDetach even after the host's state has
            // been saved.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        dismissLoadingDialog();
    }
}
