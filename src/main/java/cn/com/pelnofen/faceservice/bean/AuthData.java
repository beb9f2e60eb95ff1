/*
 * Carries an auth code and a license file from a response's data part; the license stays an
 * undecoded string here.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * 获取频码和license的响应data数据
 */

public class AuthData {
    private String fAuthCode;
    private String flicenseFile; //Base64格式

    public String getfAuthCode() {
        return fAuthCode;
    }

    public void setfAuthCode(String fAuthCode) {
        this.fAuthCode = fAuthCode;
    }

    public String getFlicenseFile() {
        return flicenseFile;
    }

    public void setFlicenseFile(String flicenseFile) {
        this.flicenseFile = flicenseFile;
    }
}
