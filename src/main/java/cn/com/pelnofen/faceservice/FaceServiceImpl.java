/*
 * Converts, crops and rotates images for client apps over the binder, always passing through an
 * int ARGB array. input checks the format code, the size and the byte count, and decode turns the
 * bytes into pixels. The pixel work is done on that array, then encode lays the pixels out in the
 * requested format and output stores them in an ImageResult. When the data is too large for the
 * binder, input and output swap the bytes for the path of a file in FileUtil's folder, so client
 * and service share that folder. Every failure sets one CODE_ constant and leaves the result's
 * object unset.
 */
package cn.com.pelnofen.faceservice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;

import cn.com.pelnofen.faceservice.export.FaceManager;
import cn.com.pelnofen.faceservice.export.IFaceService;
import cn.com.pelnofen.faceservice.export.bean.ImageResult;
import cn.com.pelnofen.faceservice.export.enums.AraImageFormat;
import cn.com.pelnofen.faceservice.export.util.FileUtil;

/**
 * The binder that FaceService hands every client: image work on Bitmaps and on image data in the
 * AraImageFormat formats. YUV is full-range BT.601, chroma taken per 2x2 block (NV21, NV12, I420,
 * YV12) or per horizontal pair (YUYV).
 */
public class FaceServiceImpl extends IFaceService.Stub {
    /**
     * Code 0 means the object holds the result; the error codes are distinct bits, and each
     * failing path sets exactly one.
     */
    private static final int CODE_SUCCESS = 0;
    /** The data's length does not fit width, height and format. */
    private static final int CODE_DATA_MISMATCH = 1;
    /** The rect to crop is not inside the picture. */
    private static final int CODE_RECT_OUTSIDE = 2;
    /** A parameter is missing or unknown. */
    private static final int CODE_PARAM_MISSING = 4;

    /**
     * Used only by init, to check permissions.
     */
    private final Context mContext;

    public FaceServiceImpl(Context context) {
        mContext = context;
    }

    /**
     * Only logs each permission from FaceService's list that is not granted; it neither requests
     * them nor throws.
     */
    public void init() {
        for (String permission : FaceService.PERMISSION_LIST) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("permission not granted : " + permission);
            }
        }
    }

    /**
     * Deletes the temporary files left in FileUtil's folder.
     */
    public void release() {
        // listFiles gives null when the folder does not exist or can't be read, which the check
        // below covers.
        File[] files = FileUtil.getTemporaryDir().listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtil.deleteTemporaryFile(file.getPath());
            }
        }
    }

    /**
     * Returns a new width x height bitmap with the source's config, black everywhere except the
     * top-left corner, which gets the source's pixels: the source is cut where it is larger and
     * padded where it is smaller. For a 6x5 source and an 8x8 target, w=6 and h=5, so columns 6-7
     * and rows 5-7 stay black. A null bitmap gives null, not an ImageResult.
     */
    @Override
    public Bitmap getAlignedBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Bitmap aligned = Bitmap.createBitmap(width, height, bitmap.getConfig());
        // A new bitmap starts transparent; black fills the padding instead.
        aligned.eraseColor(Color.BLACK);
        int w = Math.min(width, bitmap.getWidth());
        int h = Math.min(height, bitmap.getHeight());
        int[] pixels = new int[w * h];
        // Stride w packs the overlap rows tightly, so the same array and stride serve setPixels.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        aligned.setPixels(pixels, 0, w, 0, 0, w, h);
        return aligned;
    }

    /**
     * Encodes the whole bitmap in the given format code. dataLength is only compared with
     * PARAMS_MAX_LENGTH to choose between bytes and a file path; the bytes produced are always
     * length(width, height, format) long. A null bitmap or an unknown code gives 4, and an odd
     * side in a chroma format gives 1.
     */
    @Override
    public ImageResult bitmapToImageData(Bitmap bitmap, int format, int dataLength) {
        ImageResult result = new ImageResult();
        AraImageFormat imageFormat = formatOf(format);
        if (bitmap == null || imageFormat == null) {
            result.setCode(CODE_PARAM_MISSING);
            return result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!fits(width, height, imageFormat)) {
            result.setCode(CODE_DATA_MISMATCH);
            return result;
        }
        // getPixels fills row by row at index y * width + x, the layout that decode and encode
        // use.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return output(result, encode(pixels, width, height, imageFormat),
                dataLength > FaceManager.PARAMS_MAX_LENGTH, "bitmapToImageData");
    }

    /**
     * Decodes the data into an ARGB_8888 bitmap, which always goes back inside the result, since
     * this method has no file step.
     */
    @Override
    public ImageResult imageDataToBitmap(byte[] data, int width, int height, int format, boolean isLocal) {
        ImageResult result = new ImageResult();
        int[] pixels = input(result, data, width, height, format, isLocal);
        if (pixels != null) {
            result.setObject(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        }
        return result;
    }

    /**
     * Crops the half-open rect [left, right) x [top, bottom) and encodes it in the source's
     * format. Example: 8x8 GRAY with rect (4, 0, 8, 4) gives a 4x4 result whose row y starts at
     * source index y * 8 + 4.
     */
    @Override
    public ImageResult cropImage(byte[] data, int width, int height, int left, int top, int right, int bottom,
                                 int dataLength, int format, boolean isLocal) {
        ImageResult result = new ImageResult();
        int[] pixels = input(result, data, width, height, format, isLocal);
        if (pixels == null) {
            return result;
        }
        // input has already rejected an unknown code, so imageFormat is non-null here.
        AraImageFormat imageFormat = formatOf(format);
        int w = right - left;
        int h = bottom - top;
        // fits also fails for an empty or inverted rect, where w or h is zero or negative, and for
        // an odd side in a chroma format: in NV21, a rect 3 pixels wide lying inside the picture
        // still gives 2.
        if (left < 0 || top < 0 || right > width || bottom > height || !fits(w, h, imageFormat)) {
            result.setCode(CODE_RECT_OUTSIDE);
            return result;
        }
        int[] cropped = new int[w * h];
        for (int y = 0; y < h; y++) {
            System.arraycopy(pixels, (top + y) * width + left, cropped, y * w, w);
        }
        return output(result, encode(cropped, w, h, imageFormat),
                dataLength > FaceManager.PARAMS_MAX_LENGTH, "cropImage");
    }

    /**
     * Turns the picture clockwise and encodes it in the same format; at 90 and 270 the result is
     * height wide and width high. The degree is checked before any data is read, so a bad degree
     * gives 4 whatever the data. Here isLocal, not a length, chooses whether the answer goes back
     * as a file path.
     */
    @Override
    public ImageResult rotateImage(byte[] data, int width, int height, int degree, int format, boolean isLocal) {
        ImageResult result = new ImageResult();
        if (degree != 90 && degree != 180 && degree != 270) {
            result.setCode(CODE_PARAM_MISSING);
            return result;
        }
        int[] pixels = input(result, data, width, height, format, isLocal);
        if (pixels == null) {
            return result;
        }
        int[] rotated = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width;
            int y = i / width;
            if (degree == 90) {
                // At 90 degrees (x, y) goes to column height - 1 - y of row x. For 8x4, (0, 0)
                // goes to index 3, the top-right of the 4-wide result.
                rotated[x * height + height - 1 - y] = pixels[i];
            } else if (degree == 180) {
                // At 180 degrees the picture is the array read backwards.
                rotated[pixels.length - 1 - i] = pixels[i];
            } else {
                // At 270 degrees (x, y) goes to column y of row width - 1 - x; for 8x4, (0, 0)
                // goes to index 28, the bottom-left.
                rotated[(width - 1 - x) * height + y] = pixels[i];
            }
        }
        // Both sides were even, so they stay even after the swap and encode's chroma layout still
        // fits.
        boolean swap = degree != 180;
        return output(result, encode(rotated, swap ? height : width, swap ? width : height, formatOf(format)),
                isLocal, "rotateImage");
    }

    /**
     * Linear search over the enum's codes; an unknown code gives null, which callers turn into
     * CODE_PARAM_MISSING.
     */
    private static AraImageFormat formatOf(int format) {
        for (AraImageFormat imageFormat : AraImageFormat.values()) {
            if (imageFormat.format == format) {
                return imageFormat;
            }
        }
        return null;
    }

    /**
     * One byte per pixel for GRAY, three for BGR24 and two for YUYV. The four 4:2:0 formats have a
     * full luma plane plus U and V at a quarter size each, so 4x4 NV21 gives 16 * 3 / 2 = 24
     * bytes.
     */
    private static int length(int width, int height, AraImageFormat format) {
        switch (format) {
            case GRAY:
                return width * height;
            case BGR24:
                return width * height * 3;
            case YUYV:
                return width * height * 2;
            default:
                return width * height * 3 / 2;
        }
    }

    /**
     * Whether a picture of that size can be held in that format: the formats with chroma need even sides.
     */
    private static boolean fits(int width, int height, AraImageFormat format) {
        // The low bit of the OR is set when either side is odd.
        boolean even = ((width | height) & 1) == 0;
        return width > 0 && height > 0 && (even || format == AraImageFormat.GRAY || format == AraImageFormat.BGR24);
    }

    /**
     * Decodes the data, or the file whose path it holds when isLocal, to ARGB pixels; null, with the
     * error code set in result, when it can't.
     */
    private static int[] input(ImageResult result, byte[] data, int width, int height, int format, boolean isLocal) {
        AraImageFormat imageFormat = formatOf(format);
        // When isLocal the bytes are a path, read in the platform's default charset; a file that
        // can't be read leaves data null, which gives 4.
        if (data != null && isLocal) {
            data = FileUtil.getDataFromLocal(new String(data));
        }
        if (data == null || imageFormat == null) {
            result.setCode(CODE_PARAM_MISSING);
            return null;
        }
        // The byte count must match exactly: for 4x4 GRAY, 15 bytes give 1.
        if (!fits(width, height, imageFormat) || data.length != length(width, height, imageFormat)) {
            result.setCode(CODE_DATA_MISMATCH);
            return null;
        }
        return decode(data, width, height, imageFormat);
    }

    /**
     * Sets the data as result's object, or, when toFile, the bytes of the path of a file holding it.
     */
    private static ImageResult output(ImageResult result, byte[] data, boolean toFile, String name) {
        // Always reports success, so callers check everything before they encode.
        result.setCode(CODE_SUCCESS);
        // The file name is fixed per method, so each call of a method writes over the same file.
        result.setObject(toFile ? FileUtil.saveDataToLocal(data, name + "_result").getBytes() : data);
        return result;
    }

    /**
     * Gives one ARGB int per pixel in row order. GRAY passes its byte as Y with neutral chroma
     * 128, which rgb turns into an even gray; BGR24 reads three bytes per pixel, blue first.
     */
    private static int[] decode(byte[] data, int width, int height, AraImageFormat format) {
        int size = width * height;
        int[] pixels = new int[size];
        for (int i = 0; i < size; i++) {
            switch (format) {
                case GRAY:
                    pixels[i] = rgb(data[i] & 0xff, 128, 128);
                    break;
                case BGR24:
                    pixels[i] = Color.rgb(data[3 * i + 2] & 0xff, data[3 * i + 1] & 0xff, data[3 * i] & 0xff);
                    break;
                case YUYV:
                    // Pixels pair up as Y0 U Y1 V, and pair is the byte offset of the pair's four
                    // bytes. Example: i=3 gives pair 4, so Y is at 6, U at 5 and V at 7.
                    int pair = 2 * (i & ~1);
                    pixels[i] = rgb(data[2 * i] & 0xff, data[pair + 1] & 0xff, data[pair + 3] & 0xff);
                    break;
                default:
                    // Index of the pixel's 2x2 block, counting width / 2 blocks per row. For width
                    // 8, i=13 is (5, 1), so the block is 0 * 4 + 2 = 2.
                    int block = (i / width / 2) * (width / 2) + (i % width) / 2;
                    pixels[i] = rgb(data[i] & 0xff, data[chromaIndex(format, size, block, false)] & 0xff,
                            data[chromaIndex(format, size, block, true)] & 0xff);
            }
        }
        return pixels;
    }

    /**
     * Reverse of decode, into an array sized by length; each pair's or block's chroma is written
     * once, by its top-left pixel.
     */
    private static byte[] encode(int[] pixels, int width, int height, AraImageFormat format) {
        int size = width * height;
        byte[] data = new byte[length(width, height, format)];
        for (int i = 0; i < size; i++) {
            int color = pixels[i];
            int x = i % width;
            int y = i / width;
            switch (format) {
                case GRAY:
                    data[i] = luma(color);
                    break;
                case BGR24:
                    // The byte casts keep the low 8 bits, so values over 127 are read back with &
                    // 0xff.
                    data[3 * i] = (byte) Color.blue(color);
                    data[3 * i + 1] = (byte) Color.green(color);
                    data[3 * i + 2] = (byte) Color.red(color);
                    break;
                case YUYV:
                    data[2 * i] = luma(color);
                    // Only the even pixel of a pair writes U and V, from the mean of itself and
                    // its right neighbour; the even width that fits demands keeps i + 1 in the
                    // same row.
                    if ((x & 1) == 0) {
                        data[2 * i + 1] = chroma(false, color, pixels[i + 1]);
                        data[2 * i + 3] = chroma(true, color, pixels[i + 1]);
                    }
                    break;
                default:
                    data[i] = luma(color);
                    // Only the top-left pixel of each 2x2 block writes its chroma, averaged over
                    // all four; even sides make the right and lower neighbours exist.
                    if (((x | y) & 1) == 0) {
                        int[] square = {color, pixels[i + 1], pixels[i + width], pixels[i + width + 1]};
                        int block = (y / 2) * (width / 2) + x / 2;
                        data[chromaIndex(format, size, block, false)] = chroma(false, square);
                        data[chromaIndex(format, size, block, true)] = chroma(true, square);
                    }
            }
        }
        return data;
    }

    /**
     * Where the U (or V) sample of 2x2 block number block lies in 4:2:0 data whose luma plane holds size bytes.
     */
    private static int chromaIndex(AraImageFormat format, int size, int block, boolean v) {
        // NV21 and NV12 interleave one byte pair per block after the luma plane, V first in NV21
        // and U first in NV12; I420 has the U plane and then the V plane, each size / 4 bytes, and
        // YV12 has V and then U. For 4x4 and block 0: NV21 has V at 16 and U at 17, and I420 has U
        // at 16 and V at 20.
        switch (format) {
            case NV21:
                return size + 2 * block + (v ? 0 : 1);
            case NV12:
                return size + 2 * block + (v ? 1 : 0);
            case I420:
                return size + block + (v ? size / 4 : 0);
            default:
                return size + block + (v ? 0 : size / 4);
        }
    }

    private static byte luma(int color) {
        // With these weights pure red gives 0.299 * 255 = 76.2, so 76.
        return (byte) clamp(0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color));
    }

    /**
     * The U (or V) of the colors' mean.
     */
    private static byte chroma(boolean v, int... colors) {
        double sum = 0;
        for (int color : colors) {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            // Offsets from 128, which is added once after averaging. Pure red: U = 128 - 43.03
            // rounds to 85, and V = 128 + 127.5 = 255.5 is clamped to 255.
            sum += v ? 0.5 * r - 0.418688 * g - 0.081312 * b : -0.168736 * r - 0.331264 * g + 0.5 * b;
        }
        return (byte) clamp(128 + sum / colors.length);
    }

    /**
     * Inverse of luma and chroma, each channel rounded and clamped, so u = v = 128 gives (y, y,
     * y).
     */
    private static int rgb(int y, int u, int v) {
        return Color.rgb(clamp(y + 1.402 * (v - 128)), clamp(y - 0.344136 * (u - 128) - 0.714136 * (v - 128)),
                clamp(y + 1.772 * (u - 128)));
    }

    private static int clamp(double value) {
        // Math.round gives a long, clamped before the int cast: 255.5 rounds to 256 and becomes
        // 255, and -0.4 becomes 0.
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
