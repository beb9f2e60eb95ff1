/*
 * Binds the service by its fixed component and keeps its binder in AraImageUtil's static
 * iFaceService. iFaceService stays null until the system calls onServiceConnected and goes back to
 * null on disconnection. PARAMS_MAX_LENGTH is the size limit both sides use to choose between
 * passing bytes and passing a file path.
 */
package cn.com.pelnofen.faceservice.export;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.com.pelnofen.device.service.ServiceConnectionListener;
import cn.com.pelnofen.faceservice.export.util.AraImageUtil;

/**
 * Connects a client app to FaceService; AraImageUtil then works through its binder.
 */
public class FaceManager {
    /**
     * Data longer than this does not cross the binder (its transaction buffer holds 1 MB): it goes
     * through a file, see FileUtil.
     */
    public static final int PARAMS_MAX_LENGTH = 512 * 1024;

    /**
     * Clients and the test host bind this same package and class.
     */
    public static final ComponentName SERVICE_COMPONENT = new ComponentName("cn.com.pelnofen.faceservice",
            "cn.com.pelnofen.faceservice.FaceService");

    /**
     * Binds FaceService; the listener hears of connection and disconnection.
     * 返  回：false when the service can't be bound
     */
    public static boolean connectService(Context context, final ServiceConnectionListener listener) {
        // Binding needs an explicit component; BIND_AUTO_CREATE creates the service when it is not
        // running, and the callbacks come later on the main thread.
        Intent intent = new Intent().setComponent(SERVICE_COMPONENT);
        return context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // In the same process asInterface returns the stub itself, otherwise a proxy.
                AraImageUtil.iFaceService = IFaceService.Stub.asInterface(service);
                listener.onServiceConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared before the listener hears, so the listener already finds no binder.
                AraImageUtil.iFaceService = null;
                listener.onServiceDisconnected();
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
