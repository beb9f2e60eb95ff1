/*
 * Singleton client for the license server endpoints in ApiService. getInstance creates the
 * instance once, then builds an OkHttp client with a TokenAdditionInterceptor holding that
 * instance, plus a Retrofit service. It also sets the shared Gson on every call, so getInstance
 * must run before any request. appLogin stores a fresh token in the instance, and each other
 * request logs in and retries once on a 401 reply. All requests run synchronously and report
 * failure through a response code instead of throwing.
 */
package cn.com.pelnofen.faceservice.http;

import cn.com.pelnofen.faceservice.bean.AppLoginRequest;
import cn.com.pelnofen.faceservice.bean.AppLoginResponse;
import cn.com.pelnofen.faceservice.bean.AuthCodeRequest;
import cn.com.pelnofen.faceservice.bean.AuthCodeResponse;
import cn.com.pelnofen.faceservice.bean.DeviceInfoRequest;
import cn.com.pelnofen.faceservice.bean.DeviceInfoResponse;
import cn.com.pelnofen.faceservice.bean.FileUploadRequest;
import cn.com.pelnofen.faceservice.bean.Token;
import cn.com.pelnofen.faceservice.bean.UploadFileResponse;
import cn.com.pelnofen.faceservice.http.interceptor.TokenAdditionInterceptor;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceUtil {

    public static final String TAG = "cn.com.pelnofen.faceservice.http.ApiServiceUtil";

    private static ApiServiceUtil apiServiceUtil;
    private static Gson gson;
    private static ApiService service;
    public static final int RESPONSE_CODE = 200;
    /**
     * The HTTP status that triggers a login and one retry in each request method.
     */
    public static final int unauthorized = 401;

    /**
     * appLogin replaces this on a 200 reply; a failed login leaves the previous token in place for
     * getTokenContent.
     */
    private Token token = new Token();
    public String getTokenContent() {
        return token.getToken();
    }

    public static ApiServiceUtil getInstance() {

        if (apiServiceUtil == null) {
            synchronized (ApiServiceUtil.class) {
                if (apiServiceUtil == null) {
                    apiServiceUtil = new ApiServiceUtil();
                    // init runs after the instance is assigned because the interceptor is
                    // constructed with apiServiceUtil; called earlier, it would receive null.
                    init();
                }
            }
        }
        // This is outside the lock, so every getInstance call replaces the Gson that all request
        // methods use.
        gson = new Gson();
        return apiServiceUtil;
    }

    private static final int TIMEOUT = 10;

    private static void init() {
        // Connect and read each time out after TIMEOUT seconds; a timeout surfaces as an exception
        // that the request methods catch.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenAdditionInterceptor(apiServiceUtil))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("license.url", ApiService.LICENSE_URL))
                .build();
        service = retrofit.create(ApiService.class);
    }

    public void appLogin() {
        try {
            AppLoginRequest request = new AppLoginRequest();
            request.setfAppID(ApiService.FAPPID);
            request.setfSecretKey(ApiService.FSECRETKEY);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
            Call<ResponseBody> call = service.appLogin(requestBody);
            // execute() blocks the calling thread until a reply arrives or the timeout expires.
            Response<ResponseBody> response = call.execute();

            ResponseBody body = response.body();
            // Only an exact 200 reply updates the token. Any other status, or a logged exception,
            // leaves the token unchanged.
            if(response.code() == RESPONSE_CODE) {
                AppLoginResponse loginResponse = gson.fromJson(body.string(), AppLoginResponse.class);

                token = loginResponse.getData();
                LogUtils.i("获取到token");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("appLogin fail : " + e.getMessage());
        }
    }

    public AuthCodeResponse getAuthCode(AuthCodeRequest request) {
        AuthCodeResponse response = new AuthCodeResponse();
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
            Call<ResponseBody> call = service.getAuthCode(requestBody);
            Response<ResponseBody> response_body = call.execute();

            // This allows a single retry: appLogin refreshes the token and the same string-built
            // body is sent again. A second 401 is not retried and falls through to be parsed.
            if(response_body.code() == unauthorized) {
                appLogin();
                call = service.getAuthCode(requestBody);
                response_body = call.execute();
            }
            // Error replies are parsed into the same response class from the error body, so
            // callers read the HTTP status from responseCode rather than from an exception.
            ResponseBody body = response_body.isSuccessful() ? response_body.body() : response_body.errorBody();

            response = gson.fromJson(body.string(), AuthCodeResponse.class);
            response.setResponseCode(response_body.code());
        } catch (Exception e) {
            e.printStackTrace();
            // Code 15 stands for any exception, such as a network failure, a timeout or an
            // unparsable reply, as opposed to an HTTP status.
            response.setResponseCode(15);
            LogUtils.e("getAuthCode fail : " + e.getMessage());

        }
        return response;
    }

    public UploadFileResponse fileUpload(FileUploadRequest request) {
        UploadFileResponse response = new UploadFileResponse();
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
            Call<ResponseBody> call = service.fileUpload(requestBody);
            Response<ResponseBody> response_body = call.execute();

            // This follows the same one-login, one-retry flow as getAuthCode.
            if(response_body.code() == unauthorized) {
                appLogin();
                call = service.fileUpload(requestBody);
                response_body = call.execute();
            }
            ResponseBody body = response_body.isSuccessful() ? response_body.body() : response_body.errorBody();

            response = gson.fromJson(body.string(), UploadFileResponse.class);
            response.setResponseCode(response_body.code());
        } catch (Exception e) {
            e.printStackTrace();
            response.setResponseCode(15);
            LogUtils.e("fileUpload fail : " + e.getMessage());

        }
        return response;
    }
    /**
     * This uses the same request, retry and error-code flow as getAuthCode and fileUpload, here
     * for device info.
     */
    public DeviceInfoResponse getDeviceInfo(DeviceInfoRequest request) {
        DeviceInfoResponse response = new DeviceInfoResponse();
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));
            Call<ResponseBody> call = service.getDeviceInfo(requestBody);
            Response<ResponseBody> response_body = call.execute();

            if(response_body.code() == unauthorized) {
                appLogin();
                call = service.getDeviceInfo(requestBody);
                response_body = call.execute();
            }
            ResponseBody body = response_body.isSuccessful() ? response_body.body() : response_body.errorBody();

            response = gson.fromJson(body.string(), DeviceInfoResponse.class);
            response.setResponseCode(response_body.code());
        } catch (Exception e) {
            e.printStackTrace();
            response.setResponseCode(15);
            LogUtils.e("getDeviceInfo fail : " + e.getMessage());

        }
        return response;
    }
}
