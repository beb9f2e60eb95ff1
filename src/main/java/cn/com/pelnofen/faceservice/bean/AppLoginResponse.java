/*
 * Response of the login call: BaseResponse's status plus the Token in data.
 */
package cn.com.pelnofen.faceservice.bean;

/**
 * app 认证接口的响应
 */

public class AppLoginResponse extends BaseResponse {

    private Token data;

    public Token getData() {
        return data;
    }
}
