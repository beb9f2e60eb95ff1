/*
 * A mutable request bean carrying the SDK version, an OEM code, the OS version and two parallel
 * groups of device identifiers. One group has the fRealDevice prefix and the other the fDevice
 * prefix. Each group holds a serial number, a MAC and four numbered slots each for IMEI and MEID,
 * and only the fDevice group adds a model. The class stores whatever strings callers set, and
 * toString renders most of them for logging.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * data参数
 */

public class AuthCodeRequest {
    private String fVersionNumber;  //SDK版本号
    private String fDeviceName; //设备OEM代码
    /**
     * This starts the fRealDevice group. Its slots are independent strings, so filling IMEI1 puts
     * no requirement on IMEI2 to IMEI4, and an unfilled slot stays null.
     */
    private String fRealDeviceSN;
    private String fRealDeviceMAC;
    private String fRealDeviceIMEI1;
    private String fRealDeviceIMEI2;
    private String fRealDeviceIMEI3;
    private String fRealDeviceIMEI4;
    private String fRealDeviceMEID1;
    private String fRealDeviceMEID2;
    private String fRealDeviceMEID3;
    private String fRealDeviceMEID4;
    /**
     * The fDevice group mirrors the fRealDevice group slot for slot and adds the model. The class
     * never copies values from one group to the other; callers must set each field themselves.
     */
    private String fDeviceModel;
    private String fDeviceSN;
    private String fDeviceMAC;
    private String fDeviceIMEI1;
    private String fDeviceIMEI2;
    private String fDeviceIMEI3;
    private String fDeviceIMEI4;
    private String fDeviceMEID1;
    private String fDeviceMEID2;
    private String fDeviceMEID3;
    private String fDeviceMEID4;
    /**
     * The OS version stands apart from both identifier groups.
     */
    private String fOSVersion;

    /**
     * Each accessor stores or returns the reference unchanged, with no trimming, format check or
     * null rejection. A field that is never set reads back as null.
     */
    public String getfVersionNumber() {
        return fVersionNumber;
    }

    public void setfVersionNumber(String fVersionNumber) {
        this.fVersionNumber = fVersionNumber;
    }

    public String getfDeviceName() {
        return fDeviceName;
    }

    public void setfDeviceName(String fDeviceName) {
        this.fDeviceName = fDeviceName;
    }

    public String getfRealDeviceSN() {
        return fRealDeviceSN;
    }

    public void setfRealDeviceSN(String fRealDeviceSN) {
        this.fRealDeviceSN = fRealDeviceSN;
    }

    public String getfRealDeviceMAC() {
        return fRealDeviceMAC;
    }

    public void setfRealDeviceMAC(String fRealDeviceMAC) {
        this.fRealDeviceMAC = fRealDeviceMAC;
    }

    /**
     * The numbered IMEI and MEID accessors all follow one pattern. Adding a fifth slot needs a new
     * field, a getter, a setter and a toString entry.
     */
    public String getfRealDeviceIMEI1() {
        return fRealDeviceIMEI1;
    }

    public void setfRealDeviceIMEI1(String fRealDeviceIMEI1) {
        this.fRealDeviceIMEI1 = fRealDeviceIMEI1;
    }

    public String getfRealDeviceIMEI2() {
        return fRealDeviceIMEI2;
    }

    public void setfRealDeviceIMEI2(String fRealDeviceIMEI2) {
        this.fRealDeviceIMEI2 = fRealDeviceIMEI2;
    }

    public String getfRealDeviceIMEI3() {
        return fRealDeviceIMEI3;
    }

    public void setfRealDeviceIMEI3(String fRealDeviceIMEI3) {
        this.fRealDeviceIMEI3 = fRealDeviceIMEI3;
    }

    public String getfRealDeviceIMEI4() {
        return fRealDeviceIMEI4;
    }

    public void setfRealDeviceIMEI4(String fRealDeviceIMEI4) {
        this.fRealDeviceIMEI4 = fRealDeviceIMEI4;
    }

    public String getfRealDeviceMEID1() {
        return fRealDeviceMEID1;
    }

    public void setfRealDeviceMEID1(String fRealDeviceMEID1) {
        this.fRealDeviceMEID1 = fRealDeviceMEID1;
    }

    public String getfRealDeviceMEID2() {
        return fRealDeviceMEID2;
    }

    public void setfRealDeviceMEID2(String fRealDeviceMEID2) {
        this.fRealDeviceMEID2 = fRealDeviceMEID2;
    }

    public String getfRealDeviceMEID3() {
        return fRealDeviceMEID3;
    }

    public void setfRealDeviceMEID3(String fRealDeviceMEID3) {
        this.fRealDeviceMEID3 = fRealDeviceMEID3;
    }

    public String getfRealDeviceMEID4() {
        return fRealDeviceMEID4;
    }

    public void setfRealDeviceMEID4(String fRealDeviceMEID4) {
        this.fRealDeviceMEID4 = fRealDeviceMEID4;
    }

    /**
     * This getter belongs to the fDevice group; the fRealDevice group has no model counterpart.
     */
    public String getfDeviceModel() {
        return fDeviceModel;
    }

    public void setfDeviceModel(String fDeviceModel) {
        this.fDeviceModel = fDeviceModel;
    }

    public String getfDeviceSN() {
        return fDeviceSN;
    }

    public void setfDeviceSN(String fDeviceSN) {
        this.fDeviceSN = fDeviceSN;
    }

    public String getfDeviceMAC() {
        return fDeviceMAC;
    }

    public void setfDeviceMAC(String fDeviceMAC) {
        this.fDeviceMAC = fDeviceMAC;
    }

    public String getfDeviceIMEI1() {
        return fDeviceIMEI1;
    }

    public void setfDeviceIMEI1(String fDeviceIMEI1) {
        this.fDeviceIMEI1 = fDeviceIMEI1;
    }

    public String getfDeviceIMEI2() {
        return fDeviceIMEI2;
    }

    public void setfDeviceIMEI2(String fDeviceIMEI2) {
        this.fDeviceIMEI2 = fDeviceIMEI2;
    }

    public String getfDeviceIMEI3() {
        return fDeviceIMEI3;
    }

    public void setfDeviceIMEI3(String fDeviceIMEI3) {
        this.fDeviceIMEI3 = fDeviceIMEI3;
    }

    public String getfDeviceIMEI4() {
        return fDeviceIMEI4;
    }

    public void setfDeviceIMEI4(String fDeviceIMEI4) {
        this.fDeviceIMEI4 = fDeviceIMEI4;
    }

    public String getfDeviceMEID1() {
        return fDeviceMEID1;
    }

    public void setfDeviceMEID1(String fDeviceMEID1) {
        this.fDeviceMEID1 = fDeviceMEID1;
    }

    public String getfDeviceMEID2() {
        return fDeviceMEID2;
    }

    public void setfDeviceMEID2(String fDeviceMEID2) {
        this.fDeviceMEID2 = fDeviceMEID2;
    }

    public String getfDeviceMEID3() {
        return fDeviceMEID3;
    }

    public void setfDeviceMEID3(String fDeviceMEID3) {
        this.fDeviceMEID3 = fDeviceMEID3;
    }

    public String getfDeviceMEID4() {
        return fDeviceMEID4;
    }

    public void setfDeviceMEID4(String fDeviceMEID4) {
        this.fDeviceMEID4 = fDeviceMEID4;
    }

    /**
     * This is the last field accessor; the class adds no derived or combined values.
     */
    public String getfOSVersion() {
        return fOSVersion;
    }

    public void setfOSVersion(String fOSVersion) {
        this.fOSVersion = fOSVersion;
    }

    /**
     * The output covers every field except fVersionNumber and fDeviceName, in declaration order
     * from fRealDeviceSN on. A null field shows inside quotes as text; for example, an unset
     * serial prints as fDeviceSN='null'. Both identifier groups appear in full, so the string
     * holds every device identifier that has been set.
     */
    @Override
    public String toString() {
        return "AuthCodeRequest{" +
                "fRealDeviceSN='" + fRealDeviceSN + '\'' +
                ", fRealDeviceMAC='" + fRealDeviceMAC + '\'' +
                ", fRealDeviceIMEI1='" + fRealDeviceIMEI1 + '\'' +
                ", fRealDeviceIMEI2='" + fRealDeviceIMEI2 + '\'' +
                ", fRealDeviceIMEI3='" + fRealDeviceIMEI3 + '\'' +
                ", fRealDeviceIMEI4='" + fRealDeviceIMEI4 + '\'' +
                ", fRealDeviceMEID1='" + fRealDeviceMEID1 + '\'' +
                ", fRealDeviceMEID2='" + fRealDeviceMEID2 + '\'' +
                ", fRealDeviceMEID3='" + fRealDeviceMEID3 + '\'' +
                ", fRealDeviceMEID4='" + fRealDeviceMEID4 + '\'' +
                ", fDeviceModel='" + fDeviceModel + '\'' +
                ", fDeviceSN='" + fDeviceSN + '\'' +
                ", fDeviceMAC='" + fDeviceMAC + '\'' +
                ", fDeviceIMEI1='" + fDeviceIMEI1 + '\'' +
                ", fDeviceIMEI2='" + fDeviceIMEI2 + '\'' +
                ", fDeviceIMEI3='" + fDeviceIMEI3 + '\'' +
                ", fDeviceIMEI4='" + fDeviceIMEI4 + '\'' +
                ", fDeviceMEID1='" + fDeviceMEID1 + '\'' +
                ", fDeviceMEID2='" + fDeviceMEID2 + '\'' +
                ", fDeviceMEID3='" + fDeviceMEID3 + '\'' +
                ", fDeviceMEID4='" + fDeviceMEID4 + '\'' +
                ", fOSVersion='" + fOSVersion + '\'' +
                '}';
    }
}
