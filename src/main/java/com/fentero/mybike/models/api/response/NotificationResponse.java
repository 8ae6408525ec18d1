/*
 * Holds one vehicle's maintenance tracking snapshot: two timestamps, then a kilometre value and a
 * count for each of four kinds (basic, major, train and tire), plus tire_type_km and
 * arbitrary_time. It only stores and returns values; toString is the one method that reads several
 * at once. The snake_case field names match the JSON keys in the sample, so renaming one breaks a
 * mapping that binds by name.
 */
package com.fentero.mybike.models.api.response;

public class NotificationResponse {

    /**
     * id : 26
     * vid : 67
     * fix_time : 1499233018000
     * examine_time : 1499233017951
     * basic_maintain_km : 50
     * major_maintain_km : 16
     * train_maintain_km : 0
     * tire_km : 60
     * basic_maintain_times : 0
     * major_maintain_times : 0
     * train_maintain_times : 0
     * tire_times : 0
     * tire_type_km : 0
     * arbitrary_time:1498287630000
     */

    private long id;
    /**
     * id and vid are longs, so identifiers above the int maximum still fit.
     */
    private long vid;
    /**
     * The timestamp fields must stay long. A 13-digit sample value such as 1499233018000 is far
     * above the int maximum of 2147483647 and would not fit in an int.
     */
    private long fix_time;
    private long examine_time;
    /**
     * The *_km and *_times fields run parallel, with one of each for basic, major, train and tire.
     * Their accessors are declared in a different order from the fields, with the train pair
     * placed last.
     */
    private int basic_maintain_km;
    private int major_maintain_km;
    private int train_maintain_km;
    private int tire_km;
    private int basic_maintain_times;
    private int major_maintain_times;
    private int train_maintain_times;
    private int tire_times;
    private int tire_type_km;
    /**
     * arbitrary_time is also a long; its sample value, 1498287630000, is 13 digits like the other
     * timestamps.
     */
    private long arbitrary_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * Joins the raw field values with their names, so the long timestamps print as plain numbers
     * rather than dates.
     */
    @Override
    public String toString() {
        return "NotificationResponse{" +
                "id=" + id +
                ", vid=" + vid +
                ", fix_time=" + fix_time +
                ", examine_time=" + examine_time +
                ", basic_maintain_km=" + basic_maintain_km +
                ", major_maintain_km=" + major_maintain_km +
                ", train_maintain_km=" + train_maintain_km +
                ", tire_km=" + tire_km +
                ", basic_maintain_times=" + basic_maintain_times +
                ", major_maintain_times=" + major_maintain_times +
                ", train_maintain_times=" + train_maintain_times +
                ", tire_times=" + tire_times +
                ", tire_type_km=" + tire_type_km +
                '}';
    }
}
