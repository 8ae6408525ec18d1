/*
 * Identifies whose picture an upload belongs to, by account and session token; both are fixed at
 * construction, and the image itself travels outside this object.
 */
package com.fentero.mybike.models.api.request;

/**
 * The data part of user/uploadImg.
 */
public class UserImageRequest {

    private String account;

    private String token;

    public UserImageRequest(String account, String token) {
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
