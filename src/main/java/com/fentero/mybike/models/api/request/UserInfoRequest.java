/*
 * Asks for one user's profile by account and session token; both are set in the constructor and no
 * setters follow.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of user/userInfo.
 */
public class UserInfoRequest {

    private String account;

    private String token;

    public UserInfoRequest(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
