/*
 * Shares data through files, named by the caller, inside one folder: the writer saves bytes and
 * hands over the path, the reader loads them by that path, and deletion also takes a path.
 * Failures are logged and turned into return values instead of exceptions.
 */
package cn.com.pelnofen.faceservice.export.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Data too long for the binder passes between a client app and the service through files in one
 * folder on external storage, which both can reach.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static File getTemporaryDir() {
        // Only builds the File; the folder is created on the first save.
        return new File(Environment.getExternalStorageDirectory(), "faceservice");
    }

    /**
     * 返  回：the file's path, "" when it can't be written
     */
    public static String saveDataToLocal(byte[] data, String name) {
        File file = new File(getTemporaryDir(), name);
        // The result of mkdirs is not checked; a missing folder shows up as the IOException below.
        file.getParentFile().mkdirs();
        // A file of the same name is overwritten, and the stream is closed on both paths.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getPath();
        } catch (IOException e) {
            Log.e(TAG, "saveDataToLocal : " + e.getMessage());
            return "";
        }
    }

    /**
     * 返  回：the file's bytes, null when it can't be read
     */
    public static byte[] getDataFromLocal(String path) {
        try {
            // Reads the whole file into memory at once.
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            Log.e(TAG, "getDataFromLocal : " + e.getMessage());
            return null;
        }
    }

    public static void deleteTemporaryFile(String path) {
        // Skips the empty path that saveDataToLocal returns on failure; the boolean from
        // File.delete is ignored.
        if (!path.isEmpty()) {
            new File(path).delete();
        }
    }
}
