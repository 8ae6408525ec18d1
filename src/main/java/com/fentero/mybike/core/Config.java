/*
 * Reads the network settings (three timeouts and two base URLs) from the app's integer and string
 * resources on every call, with nothing cached. Each getter goes through
 * BaseApplication.getInstance(), so it works only after the application's onCreate has stored that
 * instance.
 */
package com.fentero.mybike.core;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseApplication;

public class Config {

    public static int getConnectTimeout() {
        return BaseApplication.getInstance().getResources().getInteger(R.integer.config_connect_timeout);
    }

    public static int getReadTimeout() {
        return BaseApplication.getInstance().getResources().getInteger(R.integer.config_read_timeout);
    }

    public static int getWriteTimeout() {
        return BaseApplication.getInstance().getResources().getInteger(R.integer.config_write_timeout);
    }

    public static String getBasicUrl() {
        return BaseApplication.getInstance().getResources().getString(R.string.config_basic_http_url);
    }

    public static String getTestUrl() {
        return BaseApplication.getInstance().getResources().getString(R.string.config_test_http_url);
    }
}
