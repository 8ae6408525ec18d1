/*
 * Holds the signed-in account's profile, with a getter and a setter for every field and only the
 * default constructor, so each value is set one by one.
 */
package com.fentero.mybike.models.tables;

/**
 * The signed-in account's profile, one row in user_table.
 */
public class User {
    private long id;
    private String account;
    private String name;
    /**
     * nickName and name are separate fields, so changing one leaves the other as it was.
     */
    private String nickName;
    private String mail;
    private String birth;
    /**
     * False until setImgUpload(true) is called, as with any unset boolean.
     */
    private boolean imgUpload;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public boolean isImgUpload() {
        return imgUpload;
    }

    public void setImgUpload(boolean imgUpload) {
        this.imgUpload = imgUpload;
    }
}
