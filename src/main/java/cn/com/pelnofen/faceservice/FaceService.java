/*
 * An Android bound service that first sets up LogUtils file logging and CrashUtils crash logging
 * under a "facelog" folder on external storage. It then builds and initializes one
 * FaceServiceImpl, which onBind hands to clients as the IBinder, and onDestroy releases it.
 * onCreate runs before the other two callbacks, so mImpl is set by the time they use it.
 */
package cn.com.pelnofen.faceservice;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;

/**
 * FaceService
 */
public class FaceService extends Service {
    private static final String TAG = "FaceService";
    final static String ACTION_PERMISSION_RESULT = "cn.com.pelnofen.faceservice.ACTION_PERMISSION_RESULT";
    final static String[] PERMISSION_LIST = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE
    };

    private FaceServiceImpl mImpl;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only error-level entries reach the log file, because the file filter is E; files are
        // kept for 10 days, and console logging stays on.
        LogUtils.getConfig().setGlobalTag(FaceService.class.getName()).setLog2FileSwitch(true)
                .setDir(Environment.getExternalStorageDirectory() + File.separator + "facelog")
                .setSaveDays(10).setFileFilter(LogUtils.E).setLogSwitch(true);
        CrashUtils.init(Environment.getExternalStorageDirectory() + File.separator + "facelog" + File.separator + "crashLog");
        LogUtils.d("onCreate");
        // It is built from the application context rather than from this Service instance.
        mImpl = new FaceServiceImpl(getApplicationContext());
        mImpl.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
        // This undoes the init call made in onCreate.
        mImpl.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d("onBind");
        // Every bind gets the same instance that onCreate created; nothing is built per client.
        return mImpl;
    }
}
