/*
 * Status common to every response. code and message have only getters, so they come already
 * filled, while the caller sets responseCode through its setter; subclasses add a data field.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * 接口响应的公共部分: the server's status and message, and the HTTP code of the call
 * (15 when the call failed).
 */

public class BaseResponse {
    private int code;
    private String message;
    private int responseCode;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
