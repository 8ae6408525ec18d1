package com.fentero.mybike.models.api.response;

/**
 * The SMS code, decrypted from the data of user/verifyCell; time is "yyyy-MM-dd HH:mm:ss".
 */
public class VerifyCodeResponse {

    private String vcode;

    private String time;

    public String getVcode() {
        return vcode;
    }

    public String getTime() {
        return time;
    }
}
