/*
 * Response of the auth-code call: BaseResponse's status plus the AuthData in data.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * 获取频码和license接口的响应
 */

public class AuthCodeResponse extends BaseResponse {

    private AuthData data;

    public AuthData getData() {
        return data;
    }
}
