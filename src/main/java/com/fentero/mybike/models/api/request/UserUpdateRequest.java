package com.fentero.mybike.models.api.request;

/**
 * Body of user/modifyCustomer: one user field, named by key (name, nickname, email or
 * birthday), set to value.
 */
public class UserUpdateRequest {

    private String account;

    private String token;

    private String key;

    private String value;

    public UserUpdateRequest(String account, String token, String key, String value) {
        this.account = account;
        this.token = token;
        this.key = key;
        this.value = value;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
