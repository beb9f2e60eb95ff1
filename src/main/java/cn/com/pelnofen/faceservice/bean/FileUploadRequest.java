/*
 * A mutable request bean that pairs a license file string with device details. These are the SDK
 * version, OEM code, OS version, a reduced fRealDevice group holding only a serial and a MAC, and
 * a full fDevice group with model, serial, MAC and four slots each for IMEI and MEID. It has no
 * toString, so printing it falls back to Object's default.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * 文件上传请求参数
 */

public class FileUploadRequest {
    /**
     * The license string is stored exactly as set; this class neither encodes nor decodes it.
     */
    private String flicenseFile;
    private String fVersionNumber;  //SDK版本号
    private String fDeviceName; //设备OEM代码
    /**
     * Unlike AuthCodeRequest, the fRealDevice group here stops at the serial and MAC, with no IMEI
     * or MEID slots.
     */
    private String fRealDeviceSN;
    private String fRealDeviceMAC;
    /**
     * The fDevice group from here on has the same slots as in AuthCodeRequest.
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
    private String fOSVersion;

    /**
     * Every accessor passes the reference through unchanged, so unset fields read as null.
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

    /**
     * The four IMEI slots and the four MEID slots after them are independent fields with no count
     * or ordering rule between them.
     */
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
     * The OS version stands outside both identifier groups.
     */
    public String getfOSVersion() {
        return fOSVersion;
    }

    public void setfOSVersion(String fOSVersion) {
        this.fOSVersion = fOSVersion;
    }

    /**
     * The license accessors come last, although the field is declared first.
     */
    public String getFlicenseFile() {
        return flicenseFile;
    }

    public void setFlicenseFile(String flicenseFile) {
        this.flicenseFile = flicenseFile;
    }
}
