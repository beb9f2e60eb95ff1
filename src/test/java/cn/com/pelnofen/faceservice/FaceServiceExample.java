/*
 * Runs FaceService inside Robolectric and calls it as a client app would. startService plays the
 * host: it registers the service's binder for FaceManager's component, so binding that component
 * yields it. run binds, lets the main looper deliver the connection, round-trips a small picture
 * through the image calls and then destroys the service. The network calls run only when the
 * license.url system property is set.
 */
package cn.com.pelnofen.faceservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import cn.com.pelnofen.device.service.ServiceConnectionListener;
import cn.com.pelnofen.faceservice.bean.BaseResponse;
import cn.com.pelnofen.faceservice.bean.DeviceInfoRequest;
import cn.com.pelnofen.faceservice.export.FaceManager;
import cn.com.pelnofen.faceservice.export.bean.ImageResult;
import cn.com.pelnofen.faceservice.export.enums.AraImageFormat;
import cn.com.pelnofen.faceservice.export.enums.AraRotateDegree;
import cn.com.pelnofen.faceservice.export.util.AraImageUtil;
import cn.com.pelnofen.faceservice.http.ApiServiceUtil;

/**
 * Starts FaceService in its host and uses it as a client app would:
 * mvn -q test -Dtest=FaceServiceExample
 * With the licence server's stand-in started (java stubs/LicenseServer.java 8082), add
 * -Dlicense.url=http://127.0.0.1:8082/ to call it too.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceServiceExample {

    /**
     * The host's part: Android creates the service and hands its binder to whoever binds FaceManager's intent.
     */
    public static ServiceController<FaceService> startService(Application application) {
        // create runs the service's onCreate before anything binds.
        ServiceController<FaceService> controller = Robolectric.buildService(FaceService.class).create();
        Intent intent = new Intent().setComponent(FaceManager.SERVICE_COMPONENT);
        // Without this registration the shadow application would have no binder to deliver for the
        // bind.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                FaceManager.SERVICE_COMPONENT, controller.get().onBind(intent));
        return controller;
    }

    @Test
    public void run() {
        Application application = RuntimeEnvironment.getApplication();
        ServiceController<FaceService> controller = startService(application);
        FaceManager.connectService(application, new ServiceConnectionListener() {
            @Override
            public void onServiceConnected() {
                System.out.println("service connected");
            }

            @Override
            public void onServiceDisconnected() {
                System.out.println("service disconnected");
            }
        });
        // Runs the queued onServiceConnected, which sets AraImageUtil.iFaceService; the calls
        // below need it.
        ShadowLooper.idleMainLooper();

        // Even sides fit NV21: 32 luma bytes plus 16 chroma bytes, 48 in all.
        Bitmap bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 90));
        ImageResult nv21 = AraImageUtil.bitmapToImageData(bitmap, AraImageFormat.NV21);
        System.out.println("bitmapToImageData NV21: code " + nv21.getCode() + ", " + ((byte[]) nv21.getObject()).length + " bytes");
        // One color everywhere means every 2x2 block keeps its color, so the first pixel decodes
        // close to 200, 40, 90.
        ImageResult back = AraImageUtil.imageDataToBitmap((byte[]) nv21.getObject(), 8, 4, AraImageFormat.NV21);
        Bitmap decoded = (Bitmap) back.getObject();
        System.out.println("imageDataToBitmap: code " + back.getCode() + ", " + decoded.getWidth() + "x" + decoded.getHeight()
                + ", first pixel #" + Integer.toHexString(decoded.getPixel(0, 0)));
        // Rotating by 90 turns 8x4 into 4x8, still 48 bytes in NV21.
        ImageResult rotated = AraImageUtil.rotateImage((byte[]) nv21.getObject(), 8, 4, AraRotateDegree.DEGREE_90, AraImageFormat.NV21);
        System.out.println("rotateImage 90: code " + rotated.getCode() + ", " + ((byte[]) rotated.getObject()).length + " bytes");

        if (System.getProperty("license.url") != null) {
            ApiServiceUtil api = ApiServiceUtil.getInstance();
            api.appLogin();
            System.out.println("appLogin: token \"" + api.getTokenContent() + "\"");
            BaseResponse response = api.getDeviceInfo(new DeviceInfoRequest());
            System.out.println("getDeviceInfo: " + response.getResponseCode() + " " + response.getMessage());
        }
        // Ends the service; FaceServiceTest expects this to delete the temporary files.
        controller.destroy();
    }
}
