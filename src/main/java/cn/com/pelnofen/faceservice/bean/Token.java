package cn.com.pelnofen.faceservice.bean;

/**
 * app 认证的响应data数据. Empty until a login hands one out: it is sent as a header on every call.
 */

public class Token {
    /**
     * Starts as an empty string, so a fresh Token returns an empty string rather than null.
     */
    private String token = "";

    public String getToken() {
        return token;
    }
}
