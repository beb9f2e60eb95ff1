/*
 * Retrofit declaration of four JSON POST endpoints on the license server. Each takes a raw
 * RequestBody and returns an unparsed ResponseBody; ApiServiceUtil builds the bodies and parses
 * the replies.
 */
package cn.com.pelnofen.faceservice.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Default base URL; ApiServiceUtil lets the license.url system property override it.
     */
    public static final String LICENSE_URL = "http://license.example:8082/";
    public static final String FAPPID = "YOUR_APP_ID";
    public static final String FSECRETKEY = "YOUR_SECRET_KEY";

    @POST("api/AppRegister/appLogin")
    Call<ResponseBody> appLogin(@Body RequestBody requestBody);

    @POST("api/third/algorithmPelnofenArc/getAuthCode")
    Call<ResponseBody> getAuthCode(@Body RequestBody requestBody);

    @POST("api/third/algorithmPelnofenArc/fileUpload")
    Call<ResponseBody> fileUpload(@Body RequestBody requestBody);

    @POST("api/third/algorithmPelnofenArc/getDeviceInfo")
    Call<ResponseBody> getDeviceInfo(@Body RequestBody requestBody);
}
