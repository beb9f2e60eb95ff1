/*
 * Adds a DeviceInfoData payload to BaseResponse; toString is built from data alone.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * 获取设备信息接口的响应
 */

public class DeviceInfoResponse extends BaseResponse {

    private DeviceInfoData data;

    public DeviceInfoData getData() {
        return data;
    }

    public void setData(DeviceInfoData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DeviceInfoResponse{" +
                "data=" + data +
                '}';
    }
}
