/*
 * Bundles everything one sign-up sends in a single body: the login account, the person's profile
 * and the first vehicle. Every field is a plain string except year, which is an int, so dates,
 * mileage and engine size pass as text in whatever format the caller uses. Nothing is checked,
 * trimmed or encrypted here; each setter stores its argument as given.
 */
package com.fentero.mybike.models.api.request;

/**
 * Body of user/registration: the account (cell, and the password encrypted by CryptoUtil), the
 * user profile and the first vehicle.
 */
public class RegisteredRequest {

    private String cell;

    /**
     * Set the value already encrypted by CryptoUtil; this class keeps whatever it is given.
     */
    private String password;

    private String name;

    private String nickname;

    private String birthday;

    private String email;

    /**
     * From here on the fields describe the vehicle. vehicleNickname and vehicleBirthday are kept
     * apart from the user's nickname and birthday above.
     */
    private String vehicleNickname;

    private String brandName;

    private String productName;

    /**
     * The model year as an int, zero if never set, matching YearTypeBean.year.
     */
    private int year;

    private String vehicleBirthday;

    private String mileage;

    /**
     * Engine size is kept as text, like mileage.
     */
    private String exhaustVol;

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVehicleNickname() {
        return vehicleNickname;
    }

    public void setVehicleNickname(String vehicleNickname) {
        this.vehicleNickname = vehicleNickname;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getVehicleBirthday() {
        return vehicleBirthday;
    }

    public void setVehicleBirthday(String vehicleBirthday) {
        this.vehicleBirthday = vehicleBirthday;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getExhaustVol() {
        return exhaustVol;
    }

    public void setExhaustVol(String exhaustVol) {
        this.exhaustVol = exhaustVol;
    }
}
