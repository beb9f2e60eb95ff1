/*
 * A mutable holder for an app ID and a secret key, with plain getters and setters and no checks;
 * an unset field reads as null.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * app 认证请求参数
 */

public class AppLoginRequest {
    private String fAppID;
    private String fSecretKey;

    public String getfAppID() {
        return fAppID;
    }

    public void setfAppID(String fAppID) {
        this.fAppID = fAppID;
    }

    public String getfSecretKey() {
        return fSecretKey;
    }

    public void setfSecretKey(String fSecretKey) {
        this.fSecretKey = fSecretKey;
    }
}
