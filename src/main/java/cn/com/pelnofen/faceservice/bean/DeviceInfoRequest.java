/*
 * Request parameters for device info: model, SDK version, device name and a phone count, each with
 * a plain getter and setter.
 */
package cn.com.pelnofen.faceservice.bean;

public class DeviceInfoRequest {
    private String fDeviceModel;
    private String fVersionNumber;//SDK版本号
    private String fDeviceName;
    /**
     * As an int, this defaults to 0 when never set, while the string fields default to null.
     */
    private int fPhoneCount;

    public String getfDeviceModel() {
        return fDeviceModel;
    }

    public void setfDeviceModel(String fDeviceModel) {
        this.fDeviceModel = fDeviceModel;
    }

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

    public int getfPhoneCount() {
        return fPhoneCount;
    }

    public void setfPhoneCount(int fPhoneCount) {
        this.fPhoneCount = fPhoneCount;
    }
}
