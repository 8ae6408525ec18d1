package com.fentero.mybike.models.api.request;

/**
 * Body of celllogin. The caller encrypts password on its own before the whole body is encrypted.
 */
public class LoginRequest {

    private String account;

    private String password;

    private String uuidToken;

    private int version;

    public LoginRequest(String account, String password, String uuidToken, int version) {
        this.account = account;
        this.password = password;
        this.uuidToken = uuidToken;
        this.version = version;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getUuidToken() {
        return uuidToken;
    }

    public int getVersion() {
        return version;
    }
}
