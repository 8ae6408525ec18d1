package com.fentero.mybike.models.api.request;

/**
 * Body of user/passwordRenew. Type "F" carries the SMS code as token, type "C" the session
 * token and the old password; both passwords are encrypted by CryptoUtil on their own.
 */
public class ChangePwdRequest {

    private String account;

    private String token;

    private String type;

    private int version;

    private String newpass;

    private String opass;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getNewpass() {
        return newpass;
    }

    public void setNewpass(String newpass) {
        this.newpass = newpass;
    }

    public String getOpass() {
        return opass;
    }

    public void setOpass(String opass) {
        this.opass = opass;
    }
}
