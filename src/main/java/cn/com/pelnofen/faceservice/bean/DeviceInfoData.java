/*
 * A mutable bean for a device-info response payload. It holds a wireless MAC, a separate Ethernet
 * MAC, a device serial, a CPU serial, and four numbered slots each for IMEI and MEID. Every field
 * is a string that is stored and returned unchanged, and toString lists all twelve fields in
 * declaration order. The class only holds values and derives nothing from them.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * 获取设备信息接口的响应data数据
 */

public class DeviceInfoData {
    /**
     * This MAC and fDeviceEthMAC are separate fields, and neither falls back to the other when one
     * is null.
     */
    private String fDeviceMAC;
    private String fDeviceEthMAC;
    private String fDeviceSN;
    /**
     * This CPU serial has no counterpart in the request beans.
     */
    private String fCpuSN;
    /**
     * Each IMEI and MEID slot is independent, so a device with fewer identifiers simply leaves the
     * higher slots null.
     */
    private String fDeviceIMEI1;
    private String fDeviceIMEI2;
    private String fDeviceIMEI3;
    private String fDeviceIMEI4;
    private String fDeviceMEID1;
    private String fDeviceMEID2;
    private String fDeviceMEID3;
    private String fDeviceMEID4;

    /**
     * The accessors do not follow declaration order: the Ethernet MAC and CPU serial pairs come
     * last.
     */
    public String getfDeviceMAC() {
        return fDeviceMAC;
    }

    public void setfDeviceMAC(String fDeviceMAC) {
        this.fDeviceMAC = fDeviceMAC;
    }

    public String getfDeviceSN() {
        return fDeviceSN;
    }

    public void setfDeviceSN(String fDeviceSN) {
        this.fDeviceSN = fDeviceSN;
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
     * The Ethernet MAC accessors sit after the MEID accessors but behave the same way.
     */
    public String getfDeviceEthMAC() {
        return fDeviceEthMAC;
    }

    public void setfDeviceEthMAC(String fDeviceEthMAC) {
        this.fDeviceEthMAC = fDeviceEthMAC;
    }

    public String getfCpuSN() {
        return fCpuSN;
    }

    public void setfCpuSN(String fCpuSN) {
        this.fCpuSN = fCpuSN;
    }

    /**
     * The output follows declaration order, not accessor order. Unset fields print as 'null', for
     * example fCpuSN='null'.
     */
    @Override
    public String toString() {
        return "DeviceInfoData{" +
                "fDeviceMAC='" + fDeviceMAC + '\'' +
                ", fDeviceEthMAC='" + fDeviceEthMAC + '\'' +
                ", fDeviceSN='" + fDeviceSN + '\'' +
                ", fCpuSN='" + fCpuSN + '\'' +
                ", fDeviceIMEI1='" + fDeviceIMEI1 + '\'' +
                ", fDeviceIMEI2='" + fDeviceIMEI2 + '\'' +
                ", fDeviceIMEI3='" + fDeviceIMEI3 + '\'' +
                ", fDeviceIMEI4='" + fDeviceIMEI4 + '\'' +
                ", fDeviceMEID1='" + fDeviceMEID1 + '\'' +
                ", fDeviceMEID2='" + fDeviceMEID2 + '\'' +
                ", fDeviceMEID3='" + fDeviceMEID3 + '\'' +
                ", fDeviceMEID4='" + fDeviceMEID4 + '\'' +
                '}';
    }
}
