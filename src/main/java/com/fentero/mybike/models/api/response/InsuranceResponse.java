/*
 * Holds one insurance policy record for a vehicle. Gson fills it through the @SerializedName keys,
 * and it is passed between Android components as a Parcelable. The Parcel constructor, reached
 * through CREATOR, and writeToParcel must handle the same fields in the same order with matching
 * read and write types, because a Parcel is a flat sequence with no field names. Any field added
 * to one must be added at the same position in the other. The accessors are plain stores and
 * returns, and toString builds a debug string from the fields.
 */
package com.fentero.mybike.models.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because it also implements Serializable, every field must stay serializable. All current fields
 * are primitives or Strings, which are.
 */
public class InsuranceResponse implements Parcelable, Serializable {

    /**
     * Android locates this factory through the public static final field named CREATOR, so that
     * name and those modifiers must stay. createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of the requested size whose slots start as null.
     */
    public static final Creator<InsuranceResponse> CREATOR = new Creator<InsuranceResponse>() {
        @Override
        public InsuranceResponse createFromParcel(Parcel in) {
            return new InsuranceResponse(in);
        }

        @Override
        public InsuranceResponse[] newArray(int size) {
            return new InsuranceResponse[size];
        }
    };

    /**
     * id : 2
     * cid : 999000951
     * vid : 37
     * agency : MY保險公司厚
     * price : 15000
     * total_price : 0
     * steal_price : 7000
     * hit_price : 50000
     * injury_medical_price : 0
     * injury_death_price : 0
     * three_death_price : 0
     * three_accident_price : 5000000
     * three_property_price : 2000000
     * passenger_injury_price : 0
     * passenger_accident_price : 0
     * excess_price : 0
     * Content : {"damage_insured":0,"theft":"7000","collision":0,"injury_year":"1","injury_medical":15000,"other_person_death_weight":0,"other_person_injury":5000000,"other_property":2000000,"passenger_injury":0,"passenger_accident":0,"exceeding_product_insurance":0}
     * start_date : 2017─05─12
     * end_date : 2018─05─12
     */

    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private int type; //1 for 強制 , 2 for 任意
    /**
     * id, cid and vid are the only longs, so only these three use readLong and writeLong in the
     * parcel methods. Giving one of them readInt would misalign every later read.
     */
    @SerializedName("cid")
    private long cid;
    @SerializedName("vid")
    private long vid;
    @SerializedName("agency")
    private String agency;
    /**
     * The amounts are ints, so a decimal or out-of-range JSON value cannot be stored in them. The
     * largest sample value, 5000000, fits well within the int maximum of 2147483647.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("total_price")
    private int totalPrice;
    @SerializedName("steal_price")
    private int stealPrice;
    @SerializedName("hit_price")
    private int hitPrice;
    @SerializedName("injury_year")
    private int injuryYear;
    @SerializedName("injury_medical_price")
    private int injuryMedicalPrice;
    @SerializedName("injury_death_price")
    private int injuryDeathPrice;
    @SerializedName("three_death_price")
    private int threeDeathPrice;
    @SerializedName("three_accident_price")
    private int threeAccidentPrice;
    @SerializedName("three_property_price")
    private int threePropertyPrice;
    @SerializedName("passenger_injury_price")
    private int passengerInjuryPrice;
    @SerializedName("passenger_accident_price")
    private int passengerAccidentPrice;
    @SerializedName("excess_price")
    private int excessPrice;
    /**
     * Content is kept as one raw String. Nothing in this class looks inside it, so any caller that
     * needs its separate amounts must decode them itself.
     */
    @SerializedName("Content")
    private String content;
    /**
     * Both dates stay as the Strings sent and are not turned into date types, so comparing or
     * formatting them is left to callers.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;

    /**
     * Reads in exactly the order writeToParcel writes: long id, int type, longs cid and vid,
     * String agency, then the thirteen ints from price to excessPrice, then the Strings content,
     * startDate and endDate. Swapping two reads of the same type silently exchanges their values.
     * A mismatch in type or count shifts every read after it.
     */
    protected InsuranceResponse(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        cid = in.readLong();
        vid = in.readLong();
        agency = in.readString();
        price = in.readInt();
        totalPrice = in.readInt();
        stealPrice = in.readInt();
        hitPrice = in.readInt();
        injuryYear = in.readInt();
        injuryMedicalPrice = in.readInt();
        injuryDeathPrice = in.readInt();
        threeDeathPrice = in.readInt();
        threeAccidentPrice = in.readInt();
        threePropertyPrice = in.readInt();
        passengerInjuryPrice = in.readInt();
        passengerAccidentPrice = in.readInt();
        excessPrice = in.readInt();
        content = in.readString();
        startDate = in.readString();
        endDate = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getStealPrice() {
        return stealPrice;
    }

    public void setStealPrice(int stealPrice) {
        this.stealPrice = stealPrice;
    }

    public int getHitPrice() {
        return hitPrice;
    }

    public void setHitPrice(int hitPrice) {
        this.hitPrice = hitPrice;
    }

    public int getInjuryYear() {
        return injuryYear;
    }

    public void setInjuryYear(int injuryYear) {
        this.injuryYear = injuryYear;
    }

    public int getInjuryMedicalPrice() {
        return injuryMedicalPrice;
    }

    public void setInjuryMedicalPrice(int injuryMedicalPrice) {
        this.injuryMedicalPrice = injuryMedicalPrice;
    }

    public int getInjuryDeathPrice() {
        return injuryDeathPrice;
    }

    public void setInjuryDeathPrice(int injuryDeathPrice) {
        this.injuryDeathPrice = injuryDeathPrice;
    }

    public int getThreeDeathPrice() {
        return threeDeathPrice;
    }

    public void setThreeDeathPrice(int threeDeathPrice) {
        this.threeDeathPrice = threeDeathPrice;
    }

    public int getThreeAccidentPrice() {
        return threeAccidentPrice;
    }

    public void setThreeAccidentPrice(int threeAccidentPrice) {
        this.threeAccidentPrice = threeAccidentPrice;
    }

    public int getThreePropertyPrice() {
        return threePropertyPrice;
    }

    public void setThreePropertyPrice(int threePropertyPrice) {
        this.threePropertyPrice = threePropertyPrice;
    }

    public int getPassengerInjuryPrice() {
        return passengerInjuryPrice;
    }

    public void setPassengerInjuryPrice(int passengerInjuryPrice) {
        this.passengerInjuryPrice = passengerInjuryPrice;
    }

    public int getPassengerAccidentPrice() {
        return passengerAccidentPrice;
    }

    public void setPassengerAccidentPrice(int passengerAccidentPrice) {
        this.passengerAccidentPrice = passengerAccidentPrice;
    }

    public int getExcessPrice() {
        return excessPrice;
    }

    public void setExcessPrice(int excessPrice) {
        this.excessPrice = excessPrice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare, so a null String
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "InsuranceResponse{" +
                "id=" + id +
                ", type=" + type +
                ", cid=" + cid +
                ", vid=" + vid +
                ", agency='" + agency + '\'' +
                ", price=" + price +
                ", totalPrice=" + totalPrice +
                ", stealPrice=" + stealPrice +
                ", hitPrice=" + hitPrice +
                ", injuryMedicalPrice=" + injuryMedicalPrice +
                ", injuryDeathPrice=" + injuryDeathPrice +
                ", threeDeathPrice=" + threeDeathPrice +
                ", threeAccidentPrice=" + threeAccidentPrice +
                ", threePropertyPrice=" + threePropertyPrice +
                ", passengerInjuryPrice=" + passengerInjuryPrice +
                ", passengerAccidentPrice=" + passengerAccidentPrice +
                ", excessPrice=" + excessPrice +
                ", content='" + content + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * value flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order and with the same types that the Parcel constructor reads, and
     * never consults flags. writeString also carries null, so a missing agency, content or date
     * comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeLong(cid);
        dest.writeLong(vid);
        dest.writeString(agency);
        dest.writeInt(price);
        dest.writeInt(totalPrice);
        dest.writeInt(stealPrice);
        dest.writeInt(hitPrice);
        dest.writeInt(injuryYear);
        dest.writeInt(injuryMedicalPrice);
        dest.writeInt(injuryDeathPrice);
        dest.writeInt(threeDeathPrice);
        dest.writeInt(threeAccidentPrice);
        dest.writeInt(threePropertyPrice);
        dest.writeInt(passengerInjuryPrice);
        dest.writeInt(passengerAccidentPrice);
        dest.writeInt(excessPrice);
        dest.writeString(content);
        dest.writeString(startDate);
        dest.writeString(endDate);
    }
}
