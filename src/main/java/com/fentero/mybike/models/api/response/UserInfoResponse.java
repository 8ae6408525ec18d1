package com.fentero.mybike.models.api.response;

import java.util.List;

/**
 * The user, decrypted from the data of user/userInfo.
 */
public class UserInfoResponse {

    private String account;

    private String nickname;

    private String name;

    private String email;

    private String birthday;

    private List<VehiclesBean> vehicles;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<VehiclesBean> getVehicles() {
        return vehicles;
    }

    /**
     * One vehicle of the user; cid is its id for vehicle/show.
     */
    public static class VehiclesBean {

        private long cid;

        public long getCid() {
            return cid;
        }
    }
}
