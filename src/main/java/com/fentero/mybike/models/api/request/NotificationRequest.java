/*
 * Request holder for one record of time and distance settings tied to a token, a record id and a
 * vehicle id vid, with one getter and setter per field and no validation. Field names are
 * snake_case and carry no @SerializedName, so any reflection-based JSON mapping uses them as
 * written; under Gson's default naming, renaming a field changes its key.
 */
package com.fentero.mybike.models.api.request;

public class NotificationRequest {

    private String token;

    private long id;

    private long vid;

    /**
     * The *_time fields are longs, while the *_km and *_times counters below are ints, so the
     * counters cap at Integer.MAX_VALUE. A caller holding a long must narrow it before calling
     * those setters, and the cast wraps silently if the value is too large.
     */
    private long fix_time;

    private long examine_time;

    /**
     * Every numeric field is a primitive, so a value never set is 0 rather than absent, and
     * nothing in this class can tell zero apart from not provided.
     */
    private int basic_maintain_km;

    private int major_maintain_km;

    private int tire_km;

    private int basic_maintain_times;

    private int major_maintain_times;

    private int tire_times;

    private int tire_type_km;

    private int train_maintain_km;

    private int train_maintain_times;

    /**
     * A long like fix_time and examine_time; the setter stores the value as given, with no range
     * or ordering check against the other times.
     */
    private long arbitrary_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public long getFix_time() {
        return fix_time;
    }

    public void setFix_time(long fix_time) {
        this.fix_time = fix_time;
    }

    public long getExamine_time() {
        return examine_time;
    }

    public void setExamine_time(long examine_time) {
        this.examine_time = examine_time;
    }

    public int getBasic_maintain_km() {
        return basic_maintain_km;
    }

    public void setBasic_maintain_km(int basic_maintain_km) {
        this.basic_maintain_km = basic_maintain_km;
    }

    public int getMajor_maintain_km() {
        return major_maintain_km;
    }

    public void setMajor_maintain_km(int major_maintain_km) {
        this.major_maintain_km = major_maintain_km;
    }

    public int getTire_km() {
        return tire_km;
    }

    public void setTire_km(int tire_km) {
        this.tire_km = tire_km;
    }

    public int getBasic_maintain_times() {
        return basic_maintain_times;
    }

    public void setBasic_maintain_times(int basic_maintain_times) {
        this.basic_maintain_times = basic_maintain_times;
    }

    public int getMajor_maintain_times() {
        return major_maintain_times;
    }

    public void setMajor_maintain_times(int major_maintain_times) {
        this.major_maintain_times = major_maintain_times;
    }

    public int getTire_times() {
        return tire_times;
    }

    public void setTire_times(int tire_times) {
        this.tire_times = tire_times;
    }

    public int getTire_type_km() {
        return tire_type_km;
    }

    public void setTire_type_km(int tire_type_km) {
        this.tire_type_km = tire_type_km;
    }

    public int getTrain_maintain_km() {
        return train_maintain_km;
    }

    public void setTrain_maintain_km(int train_maintain_km) {
        this.train_maintain_km = train_maintain_km;
    }

    public int getTrain_maintain_times() {
        return train_maintain_times;
    }

    public void setTrain_maintain_times(int train_maintain_times) {
        this.train_maintain_times = train_maintain_times;
    }

    public long getArbitrary_time() {
        return arbitrary_time;
    }

    public void setArbitrary_time(long arbitrary_time) {
        this.arbitrary_time = arbitrary_time;
    }
}
