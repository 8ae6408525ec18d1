/*
 * Holds a version-check reply that Gson maps from JSON through the @SerializedName keys, with the
 * platform version block and a version-info block as inner classes. The outer getters read through
 * to the android_v block, so that block must be present before getVersion or isUpdate is called.
 */
package com.fentero.mybike.models.api.response;

import com.google.gson.annotations.SerializedName;

public class VersionCheckResponse {

    @SerializedName("android_v")
    AndroidVersion androidVersion;

    @SerializedName("version_info")
    VersionInfo versionInfo;

    /**
     * Boxed, so a reply without a guest_mode key leaves null instead of false; isGuestMode turns
     * that null into false.
     */
    @SerializedName("guest_mode")
    Boolean guestMode;
    @SerializedName("result")
    String result;

    /**
     * Reads androidVersion directly, so a reply without android_v makes this method and isUpdate
     * throw NullPointerException.
     */
    public String getVersion() {
        return androidVersion.version;
    }

    public boolean isUpdate() {
        return androidVersion.isUpdate;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public Boolean isGuestMode() {
        if(guestMode==null)
        {return false;}
        else {return guestMode;}
    }

    public String getResult(){
        return result;
    }

    /**
     * Its force_update key maps to isUpdate, while VersionInfo maps the same key name to
     * forceUpdate; the two are read from different JSON objects.
     */
    public class AndroidVersion {
        @SerializedName("version")
        String version;

        @SerializedName("force_update")
        boolean isUpdate;
    }

    public class VersionInfo {
        @SerializedName("id")
        int id;
        @SerializedName("type")
        String type;
        @SerializedName("version")
        String version;
        @SerializedName("force_update")
        boolean forceUpdate;
        @SerializedName("order")
        int order;
        @SerializedName("created_at")
        String created_at;

        @SerializedName("force_format")
        boolean forceFormat;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public boolean isForceFormat(){
            return forceFormat;
        }

        public int getOrder() {
            return order;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
