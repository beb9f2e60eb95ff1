/*
 * Adds an Authorization header, taken from the shared ApiServiceUtil, to each OkHttp request it
 * intercepts, then passes the rebuilt request on down the chain.
 */
package cn.com.pelnofen.faceservice.http.interceptor;

import cn.com.pelnofen.faceservice.http.ApiServiceUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器，用于为请求头添加 Authorization 域
 */
public class TokenAdditionInterceptor implements Interceptor {

    /**
     * 请求头 Token 域名称
     */
    private final String TOKEN_HEADER_NAME = "Authorization";
    /**
     * Token source, read again on every request, so a token updated there applies to the next
     * call.
     */
    private ApiServiceUtil apiServiceUtil;

    public TokenAdditionInterceptor(ApiServiceUtil apiServiceUtil) {
        this.apiServiceUtil = apiServiceUtil;
    }

    @Override
    public Response intercept(Chain chain) {
        Response response = null;
            try {
                // addHeader appends rather than replaces, so an Authorization value already on the
                // request stays alongside this one.
                Request request = chain.request().newBuilder()
                        .addHeader(TOKEN_HEADER_NAME, apiServiceUtil.getTokenContent())
                        .build();
                response = chain.proceed(request);
            } catch (Exception e) {
            }
        return response;
    }
}
