/*
 * Groups the three strings the account-deletion body needs, with plain getters and setters;
 * nothing here validates or encrypts them.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of user/delete; password is encrypted by CryptoUtil on its own.
 */
public class DeleteAccountRequest {

    private String account;

    private String token;

    /**
     * Stored exactly as given; no encryption happens in this class.
     */
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
