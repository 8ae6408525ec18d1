package com.fentero.mybike.models.api.request;

/**
 * Body of user/verifyCell; type is "R" for registration and "F" for a forgotten password.
 */
public class VerifyCodeRequest {

    private String cell;

    private String uuidToken;

    private String type;

    public VerifyCodeRequest(String cell, String uuidToken, String type) {
        this.cell = cell;
        this.uuidToken = uuidToken;
        this.type = type;
    }

    public String getCell() {
        return cell;
    }

    public String getUuidToken() {
        return uuidToken;
    }

    public String getType() {
        return type;
    }
}
