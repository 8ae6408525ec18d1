/*
 * Application subclass that stores itself in a static field during onCreate so other code can
 * reach it through getInstance. It also sets up the preferences helper and Crashlytics. It offers
 * helpers for declared permissions, a persistent device UUID and a token derived from it, network
 * state and vibration.
 */
package com.fentero.mybike.core.base;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import androidx.multidex.MultiDex;

import com.fentero.mybike.core.SharedPreferencesHelper;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.SharedPreferencesUtil;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.UUID;

public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return baseApplication;
    }

    public SharedPreferencesHelper getSharedPreferencesHelper() {
        return SharedPreferencesHelper.getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before any class from a secondary dex file
        // is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        SharedPreferencesHelper.init(this);
        Fabric.with(this, new Crashlytics());
    }

    /**
     * Returns the permissions the manifest requests, or an empty array when there are none or the
     * lookup throws, so callers never get null.
     */
    public String[] getRequiredPermissions() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] ps = info.requestedPermissions;
            if ((ps != null) && (ps.length > 0))
                return ps;
            else
                return new String[0];
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * On first use this creates a random UUID and stores it in plain form. The value returned is
     * the encrypted form, which is not stored.
     */
    private String generateUUID() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        String uuid = sp.getUUID();
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            sp.setUUID(uuid);
        }
        return CryptoUtil.encrypt(uuid);
    }

    /**
     * Returns the stored plain UUID, creating it first if it is empty; the encrypted value from
     * generateUUID is thrown away here.
     */
    public String getUUID() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        if (sp.getUUID().isEmpty())
            generateUUID();

        return sp.getUUID();
    }

    /**
     * The prefix, the encrypted UUID and the current milliseconds are joined and encrypted again,
     * so the token differs on each call.
     */
    public String getUUIDToken() {
        return CryptoUtil.encrypt("Stupid" + generateUUID() + String.valueOf(System.currentTimeMillis()));
    }

    public boolean checkNetworkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        return networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected();
    }

    public void setVibrate(int time) {
        Vibrator myVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        myVibrator.vibrate(time);
    }
}
