/*
 * Checks FaceService end to end through the client API. Before each test the service is started
 * and bound as in FaceServiceExample, so AraImageUtil calls go through the real binder. Each test
 * builds its input in code, makes one kind of call and compares bytes or pixels against values
 * worked out from FaceServiceImpl's formulas. The last test also swaps in a binder whose call
 * fails.
 */
package cn.com.pelnofen.faceservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.DeadObjectException;
import android.os.Environment;
import android.os.RemoteException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import cn.com.pelnofen.device.service.ServiceConnectionListener;
import cn.com.pelnofen.faceservice.export.FaceManager;
import cn.com.pelnofen.faceservice.export.IFaceService;
import cn.com.pelnofen.faceservice.export.bean.ImageResult;
import cn.com.pelnofen.faceservice.export.enums.AraImageFormat;
import cn.com.pelnofen.faceservice.export.enums.AraRotateDegree;
import cn.com.pelnofen.faceservice.export.util.AraImageUtil;
import cn.com.pelnofen.faceservice.export.util.FileUtil;

/**
 * Robolectric supplies the Android classes, storage and looper that the service and the bitmaps
 * need.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceServiceTest {
    private Application application;
    private ServiceController<FaceService> controller;
    /**
     * Index 0 counts onServiceConnected calls and index 1 onServiceDisconnected calls.
     */
    private final int[] connections = new int[2];

    @Before
    public void connect() {
        application = RuntimeEnvironment.getApplication();
        controller = FaceServiceExample.startService(application);
        FaceManager.connectService(application, new ServiceConnectionListener() {
            @Override
            public void onServiceConnected() {
                connections[0]++;
            }

            @Override
            public void onServiceDisconnected() {
                connections[1]++;
            }
        });
        // Delivers the connection before the test body runs.
        ShadowLooper.idleMainLooper();
    }

    /** Gray bytes whose value at (x, y) is y * width + x, wrapping at 256. */
    private static byte[] gray(int width, int height) {
        // For 8x8, byte 13 is row 1, column 5; past 255 the cast wraps, so index 257 holds 1.
        byte[] data = new byte[width * height];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        return data;
    }

    @Test
    public void serviceLogsToFacelogHandsOneBinderAndReleasesOnDestroy() throws Exception {
        FaceService service = controller.get();
        // Any two intents get the same binder, so all clients share one instance.
        assertSame(service.onBind(new Intent()), service.onBind(new Intent("other")));
        File facelog = new File(Environment.getExternalStorageDirectory(), "facelog");
        String logged = "";
        // The loop polls the log folder up to 50 times, 100 ms apart, about 5 seconds, reading the
        // first file each time.
        for (int tries = 0; tries < 50 && !logged.contains("permission not granted"); tries++) {
            Thread.sleep(100);
            File[] files = facelog.listFiles(File::isFile);
            logged = files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()));
        }
        // Robolectric grants no permissions by default, so init logs this one from FaceService's
        // list.
        assertTrue(logged, logged.contains("permission not granted : android.permission.READ_PHONE_STATE"));

        // The saved file must exist before destroy and be gone after it.
        File left = new File(FileUtil.saveDataToLocal(new byte[]{1}, "left"));
        assertTrue(left.exists());
        controller.destroy();
        assertFalse(left.exists());
    }

    @Test
    public void clientConnectsAndHearsOfDisconnection() {
        // @Before connected once, so exactly one connection was counted.
        assertEquals(1, connections[0]);
        assertSame(controller.get().onBind(new Intent()), AraImageUtil.iFaceService);
        // Calls the recorded connection's disconnect callback directly, as the system would on
        // losing the service.
        shadowOf(application).getBoundServiceConnections().get(0).onServiceDisconnected(FaceManager.SERVICE_COMPONENT);
        assertEquals(1, connections[1]);
        assertNull(AraImageUtil.iFaceService);
    }

    /**
     * The boolean chooses between cutting down and padding up: 6x5 becomes 4x4 or 8x8. The red
     * pixel (3, 3) survives the cut; in the padded bitmap (5, 4) is the last source pixel, and (6,
     * 4) and (5, 5) are black padding.
     */
    @Test
    public void getAlignedBitmapCutsOrPadsToMultiplesOfFour() {
        Bitmap original = Bitmap.createBitmap(6, 5, Bitmap.Config.ARGB_8888);
        original.eraseColor(Color.WHITE);
        original.setPixel(3, 3, Color.RED);
        Bitmap cut = AraImageUtil.getAlignedBitmap(original, true);
        assertEquals(4, cut.getWidth());
        assertEquals(4, cut.getHeight());
        assertEquals(Color.RED, cut.getPixel(3, 3));
        Bitmap padded = AraImageUtil.getAlignedBitmap(original, false);
        assertEquals(8, padded.getWidth());
        assertEquals(8, padded.getHeight());
        assertEquals(Color.WHITE, padded.getPixel(5, 4));
        assertEquals(Color.BLACK, padded.getPixel(6, 4));
        assertEquals(Color.BLACK, padded.getPixel(5, 5));
    }

    @Test
    public void bitmapToImageDataLaysOutEachFormat() {
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Red is Y 76, U 85, V 255; {format, index, value} with 16 luma bytes first in the 4:2:0 formats
        Object[][] expected = {
                {AraImageFormat.NV21, 15, 76}, {AraImageFormat.NV21, 16, 255}, {AraImageFormat.NV21, 17, 85},
                {AraImageFormat.NV12, 16, 85}, {AraImageFormat.NV12, 17, 255},
                {AraImageFormat.I420, 16, 85}, {AraImageFormat.I420, 20, 255},
                {AraImageFormat.YV12, 16, 255}, {AraImageFormat.YV12, 20, 85},
                {AraImageFormat.YUYV, 0, 76}, {AraImageFormat.YUYV, 1, 85}, {AraImageFormat.YUYV, 3, 255},
                {AraImageFormat.GRAY, 15, 76}, {AraImageFormat.BGR24, 0, 0}, {AraImageFormat.BGR24, 2, 255},
        };
        // Index 16 is the first chroma byte in every 4:2:0 format: V in NV21 and YV12, U in NV12
        // and I420.
        for (Object[] row : expected) {
            ImageResult result = AraImageUtil.bitmapToImageData(red, (AraImageFormat) row[0]);
            assertEquals(0, result.getCode());
            assertEquals(row[0] + " at " + row[1], row[2], ((byte[]) result.getObject())[(int) row[1]] & 0xff);
        }
    }

    @Test
    public void imageDataToBitmapDecodesEachFormatBack() {
        Bitmap original = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.rgb(200, 40, 90), Color.rgb(20, 180, 60), Color.rgb(30, 60, 220), Color.rgb(128, 128, 128)};
        for (int i = 0; i < 16; i++) {
            // colors[(i / 8) * 2 + (i % 4) / 2] gives each 2x2 block one color, so chroma
            // subsampling loses nothing and only rounding separates decoded pixels from the
            // original.
            original.setPixel(i % 4, i / 4, colors[(i / 8) * 2 + (i % 4) / 2]);
        }
        for (AraImageFormat format : AraImageFormat.values()) {
            byte[] data = (byte[]) AraImageUtil.bitmapToImageData(original, format).getObject();
            ImageResult result = AraImageUtil.imageDataToBitmap(data, 4, 4, format);
            assertEquals(0, result.getCode());
            Bitmap decoded = (Bitmap) result.getObject();
            for (int i = 0; i < 16; i++) {
                int expected = original.getPixel(i % 4, i / 4);
                int actual = decoded.getPixel(i % 4, i / 4);
                // GRAY keeps only luma, so the expected pixel is the gray of its rounded luma.
                if (format == AraImageFormat.GRAY) {
                    int luma = (int) Math.round(0.299 * Color.red(expected) + 0.587 * Color.green(expected) + 0.114 * Color.blue(expected));
                    expected = Color.rgb(luma, luma, luma);
                }
                // BGR24 and GRAY must round-trip exactly; the YUV formats may be off by up to 3
                // per channel from rounding in two conversions.
                int tolerance = format == AraImageFormat.BGR24 || format == AraImageFormat.GRAY ? 0 : 3;
                // Shifts 0, 8 and 16 compare blue, green and red; alpha is not checked.
                for (int shift = 0; shift <= 16; shift += 8) {
                    int difference = Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff));
                    assertTrue(format + " pixel " + i, difference <= tolerance);
                }
            }
        }
    }

    @Test
    public void cropImageCutsTheRect() {
        // The rect is the top-right quarter of the 8x8 gray picture.
        ImageResult result = AraImageUtil.cropImage(gray(8, 8), 8, 8, new Rect(4, 0, 8, 4), AraImageFormat.GRAY);
        assertEquals(0, result.getCode());
        byte[] cropped = (byte[]) result.getObject();
        assertEquals(16, cropped.length);
        for (int i = 0; i < 16; i++) {
            // Cropped byte i is source row i / 4, column i % 4 + 4; for i = 5 that is 8 + 1 + 4 =
            // 13.
            assertEquals((i / 4) * 8 + i % 4 + 4, cropped[i]);
        }
    }

    @Test
    public void rotateImageTurnsClockwise() {
        byte[] data = gray(8, 4);
        for (AraRotateDegree degree : AraRotateDegree.values()) {
            ImageResult result = AraImageUtil.rotateImage(data, 8, 4, degree, AraImageFormat.GRAY);
            assertEquals(0, result.getCode());
            byte[] rotated = (byte[]) result.getObject();
            for (int i = 0; i < 32; i++) {
                int x = i % 8;
                int y = i / 8;
                // The same destinations rotateImage computes for width 8 and height 4: at 90,
                // pixel 0 lands at 3.
                int at = degree == AraRotateDegree.DEGREE_90 ? x * 4 + 3 - y
                        : degree == AraRotateDegree.DEGREE_180 ? 31 - i : (7 - x) * 4 + y;
                assertEquals(degree + " pixel " + i, data[i], rotated[at]);
            }
        }
    }

    @Test
    public void dataLongerThanTheBinderTakesGoesThroughAFile() {
        // 768 * 768 = 589824 exceeds 512 * 1024 = 524288, so the data takes the file route.
        int side = 768; // GRAY: 589824 bytes, over PARAMS_MAX_LENGTH
        byte[] data = gray(side, side);
        ImageResult bitmap = AraImageUtil.imageDataToBitmap(data, side, side, AraImageFormat.GRAY);
        assertEquals(0, bitmap.getCode());
        // Pixel (255, 0) holds byte 255, and gray 255 decodes to white.
        assertEquals(Color.rgb(255, 255, 255), ((Bitmap) bitmap.getObject()).getPixel(255, 0));
        ImageResult back = AraImageUtil.bitmapToImageData((Bitmap) bitmap.getObject(), AraImageFormat.GRAY);
        // Encoding a gray bitmap as GRAY gives back every byte exactly.
        assertArrayEquals(data, (byte[]) back.getObject());
        ImageResult cropped = AraImageUtil.cropImage(data, side, side, new Rect(0, 0, side, side), AraImageFormat.GRAY);
        assertArrayEquals(data, (byte[]) cropped.getObject());
        ImageResult rotated = AraImageUtil.rotateImage(data, side, side, AraRotateDegree.DEGREE_180, AraImageFormat.GRAY);
        // At 180 degrees index i lands at size - 1 - i, so index 1 lands at size - 2.
        assertEquals(data[1], ((byte[]) rotated.getObject())[side * side - 2]);
    }

    @Test
    public void wrongOrMissingParametersGiveErrorCodes() throws Exception {
        // 4x4 GRAY needs 16 bytes, so 15 give 1.
        assertEquals(1, AraImageUtil.imageDataToBitmap(new byte[15], 4, 4, AraImageFormat.GRAY).getCode());
        assertEquals(4, AraImageUtil.bitmapToImageData(null, AraImageFormat.NV21).getCode());
        // The rect reaches 12 on an 8x8 picture, so 2 with no object set.
        ImageResult outside = AraImageUtil.cropImage(gray(8, 8), 8, 8, new Rect(4, 4, 12, 12), AraImageFormat.GRAY);
        assertEquals(2, outside.getCode());
        assertNull(outside.getObject());
        // These calls go to the binder directly, past AraImageUtil: format code 99 is unknown and
        // degree 45 is not accepted, both giving 4.
        assertEquals(4, AraImageUtil.iFaceService.imageDataToBitmap(new byte[16], 4, 4, 99, false).getCode());
        assertEquals(4, AraImageUtil.iFaceService.rotateImage(new byte[16], 4, 4, 45, AraImageFormat.GRAY.format, false).getCode());
        // Width 3 is odd, which NV21 cannot hold, so 1.
        assertEquals(1, AraImageUtil.iFaceService.rotateImage(new byte[18], 3, 4, 90, AraImageFormat.NV21.format, false).getCode());
        assertEquals(1, AraImageUtil.bitmapToImageData(Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888), AraImageFormat.GRAY).getCode());
        assertEquals(4, AraImageUtil.rotateImage(null, 4, 4, AraRotateDegree.DEGREE_90, AraImageFormat.GRAY).getCode());
        // The replacement binder throws on bitmapToImageData, and AraImageUtil is expected to
        // report -1.
        AraImageUtil.iFaceService = new IFaceService.Default() {
            @Override
            public ImageResult bitmapToImageData(Bitmap bitmap, int format, int dataLength) throws RemoteException {
                throw new DeadObjectException();
            }
        };
        assertEquals(-1, AraImageUtil.bitmapToImageData(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), AraImageFormat.GRAY).getCode());
    }
}
