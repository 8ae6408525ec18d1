/*
 * Holds one vehicle's profile and maintenance settings: identity and purchase data, insurance and
 * inspection dates, service records, and for each service type a fix-kilometre value, a
 * maximum-kilometre value and two Boolean flags. Most numbers and dates are stored as Strings.
 * Several kilometre values exist both as a String (the …KmS fields) and as an int, and no code
 * keeps the two in step. getMaxKmS is the only accessor that derives a value; every other accessor
 * reads or writes one field.
 */
package com.fentero.mybike.models.tables;

public class Vehicle {
    /**
     * Table name constant, also returned by the static getVehicleTable.
     */
    public static final String VEHICLE_TABLE = "vehicle_table";

    private long id;
    /**
     * nikeName is free text; nothing here checks it for null or length.
     */
    private String nikeName;
    private String brand;
    private String productName;
    /**
     * exhaustVol, birth, recordKm and the other text fields are stored as given; turning them into
     * numbers or dates happens outside this class.
     */
    private String exhaustVol;
    private String birth;
    /**
     * insuranceDueDate and insuranceAllDueDate below are two separate date strings, each set on
     * its own.
     */
    private String insuranceDueDate;
    private String recordKm;
    private String recordType;
    private String usedOil;
    private String avg_fuel;
    private String store;
    private String address;
    private int insuranceLimit=0;
    /**
     * Boxed Boolean starting false; setUploaded(null) is accepted, after which getUploaded returns
     * null and unboxing that value throws.
     */
    private Boolean uploaded=false;
    /**
     * year and maxKm are ints starting at 0; maxKm also backs getMaxKmS.
     */
    private int year;
    private int maxKm;

    /**
     * String forms of the six fix-kilometre values; setting one does not update its int twin
     * below, so setOilChangeFixKmS("3000") leaves getOilChangeFixKm at its earlier value.
     */
    private String OilChangeFixKmS;
    private String InjectionCleanFixKmS;
    private String TransmissionFixKmS;
    private String BackTireNormalFixKmS;
    private String BackTireSemiSlickFixKmS;
    private String BackTireSlickFixKmS;

    /**
     * Int forms of the fix-kilometre values. The tire has three variants here (normal, semi-slick,
     * slick) but shares one max, one fix flag and one notice flag.
     */
    private int OilChangeFixKm;
    private int InjectionCleanFixKm;
    private int TransmissionFixKm;
    private int BackTireNormalFixKm;
    private int BackTireSemiSlickFixKm;
    private int BackTireSlickFixKm;

    /**
     * Four maximums, one per service type; until set, each reads 0.
     */
    private int OilChangeMaxKm;
    private int InjectionCleanMaxKm ;
    private int TransmissionMaxKm ;
    private int BackTireMaxKm ;

    /**
     * Fix flags, one per service type, boxed and starting false.
     */
    private Boolean isSetOilChangeFix=false;
    private Boolean isSetInjectionCleanFix=false;
    private Boolean isSetTransmissionFix=false;
    private Boolean isSetBackTireFix=false;

    /**
     * Notice flags, kept apart from the fix flags; the two flags of a service type are set
     * independently.
     */
    private Boolean isSetOilChangeNotice=false;
    private Boolean isSetInjectionCleanNotice=false;
    private Boolean isSetTransmissionNotice=false;
    private Boolean isSetBackTireNotice=false;

    /**
     * Optional text override for maxKm; while it is null, getMaxKmS builds the text from maxKm
     * instead.
     */
    private String maxKmS;

    /**
     * Kept as text like the other dates; both start null and both appear in toString.
     */
    private String inspectionDate;
    private String insuranceAllDueDate;

    public String getOilChangeFixKmS() {
        return OilChangeFixKmS;
    }

    /**
     * Setters for the capitalised fields can assign without this. because the lowercase parameter
     * names do not shadow the fields.
     */
    public void setOilChangeFixKmS(String oilChangeFixKmS) {
        OilChangeFixKmS = oilChangeFixKmS;
    }

    public String getInjectionCleanFixKmS() {
        return InjectionCleanFixKmS;
    }

    public void setInjectionCleanFixKmS(String injectionCleanFixKmS) {
        InjectionCleanFixKmS = injectionCleanFixKmS;
    }

    public String getTransmissionFixKmS() {
        return TransmissionFixKmS;
    }

    public void setTransmissionFixKmS(String transmissionFixKmS) {
        TransmissionFixKmS = transmissionFixKmS;
    }

    public String getBackTireNormalFixKmS() {
        return BackTireNormalFixKmS;
    }

    public void setBackTireNormalFixKmS(String backTireNormalFixKmS) {
        BackTireNormalFixKmS = backTireNormalFixKmS;
    }

    public String getBackTireSemiSlickFixKmS() {
        return BackTireSemiSlickFixKmS;
    }

    public void setBackTireSemiSlickFixKmS(String backTireSemiSlickFixKmS) {
        BackTireSemiSlickFixKmS = backTireSemiSlickFixKmS;
    }

    public String getBackTireSlickFixKmS() {
        return BackTireSlickFixKmS;
    }

    public void setBackTireSlickFixKmS(String backTireSlickFixKmS) {
        BackTireSlickFixKmS = backTireSlickFixKmS;
    }

    /**
     * Repeats the field initializers, so a new Vehicle starts with insuranceLimit 0 and all nine
     * Boolean fields false; the remaining Strings are null and the remaining ints 0.
     */
    public Vehicle() {
        insuranceLimit = 0;
        uploaded = false;
        isSetOilChangeFix = false;
        isSetInjectionCleanFix = false;
        isSetTransmissionFix = false;
        isSetBackTireFix = false;
        isSetOilChangeNotice = false;
        isSetInjectionCleanNotice = false;
        isSetTransmissionNotice = false;
        isSetBackTireNotice = false;
    }

    /**
     * The Boolean getters return the boxed value as is; a flag set to null reaches the caller as
     * null.
     */
    public Boolean getIsSetOilChangeNotice() {
        return isSetOilChangeNotice;
    }

    public void setIsSetOilChangeNotice(Boolean isSetOilChangeNotice) {
        this.isSetOilChangeNotice = isSetOilChangeNotice;
    }

    public Boolean getIsSetInjectionCleanNotice() {
        return isSetInjectionCleanNotice;
    }

    public void setIsSetInjectionCleanNotice(Boolean isSetInjectionCleanNotice) {
        this.isSetInjectionCleanNotice = isSetInjectionCleanNotice;
    }

    public Boolean getIsSetTransmissionNotice() {
        return isSetTransmissionNotice;
    }

    public void setIsSetTransmissionNotice(Boolean isSetTransmissionNotice) {
        this.isSetTransmissionNotice = isSetTransmissionNotice;
    }

    public Boolean getIsSetBackTireNotice() {
        return isSetBackTireNotice;
    }

    public void setIsSetBackTireNotice(Boolean isSetBackTireNotice) {
        this.isSetBackTireNotice = isSetBackTireNotice;
    }

    public Boolean getIsSetOilChangeFix() {
        return isSetOilChangeFix;
    }

    /**
     * Fix flags are stored apart from the fix-kilometre values; setting a kilometre value does not
     * raise its flag.
     */
    public void setIsSetOilChangeFix(Boolean isSetOilChangeFix) {
        this.isSetOilChangeFix = isSetOilChangeFix;
    }

    public Boolean getIsSetInjectionCleanFix() {
        return isSetInjectionCleanFix;
    }

    public void setIsSetInjectionCleanFix(Boolean isSetInjectionCleanFix) {
        this.isSetInjectionCleanFix = isSetInjectionCleanFix;
    }

    public Boolean getIsSetTransmissionFix() {
        return isSetTransmissionFix;
    }

    public void setIsSetTransmissionFix(Boolean isSetTransmissionFix) {
        this.isSetTransmissionFix = isSetTransmissionFix;
    }

    public Boolean getIsSetBackTireFix() {
        return isSetBackTireFix;
    }

    public void setIsSetBackTireFix(Boolean isSetBackTireFix) {
        this.isSetBackTireFix = isSetBackTireFix;
    }

    /**
     * The int fix-kilometre getters return 0 until set, even when the matching String form holds a
     * value.
     */
    public int getOilChangeFixKm() {
        return OilChangeFixKm;
    }

    public void setOilChangeFixKm(int oilChangeFixKm) {
        OilChangeFixKm = oilChangeFixKm;
    }

    public int getInjectionCleanFixKm() {
        return InjectionCleanFixKm;
    }

    public void setInjectionCleanFixKm(int injectionCleanFixKm) {
        InjectionCleanFixKm = injectionCleanFixKm;
    }

    public int getTransmissionFixKm() {
        return TransmissionFixKm;
    }

    public void setTransmissionFixKm(int transmissionFixKm) {
        TransmissionFixKm = transmissionFixKm;
    }

    public int getBackTireNormalFixKm() {
        return BackTireNormalFixKm;
    }

    public void setBackTireNormalFixKm(int backTireNormalFixKm) {
        BackTireNormalFixKm = backTireNormalFixKm;
    }

    public int getBackTireSemiSlickFixKm() {
        return BackTireSemiSlickFixKm;
    }

    public void setBackTireSemiSlickFixKm(int backTireSemiSlickFixKm) {
        BackTireSemiSlickFixKm = backTireSemiSlickFixKm;
    }

    public int getBackTireSlickFixKm() {
        return BackTireSlickFixKm;
    }

    public void setBackTireSlickFixKm(int backTireSlickFixKm) {
        BackTireSlickFixKm = backTireSlickFixKm;
    }

    /**
     * The max-kilometre accessors are plain; nothing compares a max with its fix value or with
     * maxKm.
     */
    public int getOilChangeMaxKm() {
        return OilChangeMaxKm;
    }

    public void setOilChangeMaxKm(int oilChangeMaxKm) {
        OilChangeMaxKm = oilChangeMaxKm;
    }

    public int getInjectionCleanMaxKm() {
        return InjectionCleanMaxKm;
    }

    public void setInjectionCleanMaxKm(int injectionCleanMaxKm) {
        InjectionCleanMaxKm = injectionCleanMaxKm;
    }

    public int getTransmissionMaxKm() {
        return TransmissionMaxKm;
    }

    public void setTransmissionMaxKm(int transmissionMaxKm) {
        TransmissionMaxKm = transmissionMaxKm;
    }

    public int getBackTireMaxKm() {
        return BackTireMaxKm;
    }

    public void setBackTireMaxKm(int backTireMaxKm) {
        BackTireMaxKm = backTireMaxKm;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExhaustVol() {
        return exhaustVol;
    }

    public void setExhaustVol(String exhaustVol) {
        this.exhaustVol = exhaustVol;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getInsuranceDueDate() {
        return insuranceDueDate;
    }

    public void setInsuranceDueDate(String insuranceDueDate) {
        this.insuranceDueDate = insuranceDueDate;
    }

    public String getRecordKm() {
        return recordKm;
    }

    public void setRecordKm(String recordKm) {
        this.recordKm = recordKm;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getUsedOil() {
        return usedOil;
    }

    public void setUsedOil(String usedOil) {
        this.usedOil = usedOil;
    }

    public String getAvg_fuel() {
        return avg_fuel;
    }

    public void setAvg_fuel(String avg_fuel) {
        this.avg_fuel = avg_fuel;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getInsuranceLimit() {
        return insuranceLimit;
    }

    /**
     * Any int is accepted, negatives included; no range is enforced.
     */
    public void setInsuranceLimit(int insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public Boolean getUploaded() {
        return uploaded;
    }

    public void setUploaded(Boolean uploaded) {
        this.uploaded = uploaded;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMaxKm() {
        return maxKm;
    }

    /**
     * Changing maxKm changes getMaxKmS only while maxKmS is null.
     */
    public void setMaxKm(int maxKm) {
        this.maxKm = maxKm;
    }

    /**
     * Returns maxKmS once it has been set, otherwise the decimal text of maxKm. With maxKm 12000
     * and maxKmS never set, it gives "12000". After setMaxKmS("15000") it gives "15000" whatever
     * maxKm holds, until setMaxKmS(null) brings back the fallback.
     */
    public String getMaxKmS() {
        if(maxKmS==null){
        return String.valueOf(maxKm);
        }else
        {return maxKmS;}
    }

    public void setMaxKmS(String maxKmS) {
        this.maxKmS = maxKmS;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getInsuranceAllDueDate() {
        return insuranceAllDueDate;
    }

    public void setInsuranceAllDueDate(String insuranceAllDueDate) {
        this.insuranceAllDueDate = insuranceAllDueDate;
    }

    /**
     * Prints identity, record and date fields but leaves out maxKmS and the fix, max and notice
     * fields, so two vehicles that differ only in maintenance settings print alike.
     */
    @Override
    public String toString() {
        return "Vehicle{" +
                "id=" + id +
                ", nikeName='" + nikeName + '\'' +
                ", brand='" + brand + '\'' +
                ", productName='" + productName + '\'' +
                ", exhaustVol='" + exhaustVol + '\'' +
                ", birth='" + birth + '\'' +
                ", insuranceDueDate='" + insuranceDueDate + '\'' +
                ", recordKm='" + recordKm + '\'' +
                ", recordType='" + recordType + '\'' +
                ", usedOil='" + usedOil + '\'' +
                ", avg_fuel='" + avg_fuel + '\'' +
                ", store='" + store + '\'' +
                ", address='" + address + '\'' +
                ", insuranceLimit=" + insuranceLimit +
                ", uploaded=" + uploaded +
                ", year=" + year +
                ", maxKm=" + maxKm +
                ", inspectionDate='" + inspectionDate + '\'' +
                ", insuranceAllDueDate='" + insuranceAllDueDate + '\'' +
                '}';
    }

    /**
     * Static access to VEHICLE_TABLE, usable without an instance.
     */
    public static String getVehicleTable() {
        return VEHICLE_TABLE;
    }
}
