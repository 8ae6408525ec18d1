/*
 * Pairs the account with its session token for signing out; both are set once in the constructor
 * and cannot change.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of celllogout.
 */
public class LogoutRequest {

    private String account;

    private String token;

    public LogoutRequest(String account, String token) {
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
