/*
 * Static helpers that pass image work to a bound IFaceService: aligning Bitmap sizes to multiples
 * of 4, converting between Bitmap and raw formats, and cropping or rotating raw data. Every public
 * method first checks that iFaceService has been assigned and throws NullPointerException if not,
 * so a caller must set that field before any use. Payloads longer than
 * FaceManager.PARAMS_MAX_LENGTH do not cross the service call directly. The input is written to a
 * local file through FileUtil and the path's bytes are sent instead. A large result likewise
 * arrives as path bytes, which are read back and replaced with the file's contents.
 */
package cn.com.pelnofen.faceservice.export.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Log;

import cn.com.pelnofen.faceservice.export.FaceManager;
import cn.com.pelnofen.faceservice.export.IFaceService;
import cn.com.pelnofen.faceservice.export.bean.ImageResult;
import cn.com.pelnofen.faceservice.export.enums.AraImageFormat;
import cn.com.pelnofen.faceservice.export.enums.AraRotateDegree;

public class AraImageUtil {

    // aidl IFaceService 对象
    public static IFaceService iFaceService;


    /**
     * 功  能：快速字节对齐
     * 详  情：通过此方法实现4字节快速对齐
     * 参  数：originalBitmap  原始图片 ( Bitmap )
     * isCut           是否裁切 ( true:裁切;false:填充 )
     * 注  意：1.如果原始图像宽高未实现4字节字节对齐会根据参数对图片进行裁切或填充,对齐后宽高会改变;
     * 2.如果原始图片已实现4字节对齐,函数会直接返回原始图像;
     * 调  用：1.必须先connect service
     * 返  回：对齐后的Bitmap  Bitmap 格式
     */
    public static Bitmap getAlignedBitmap(Bitmap originalBitmap, boolean isCut) {
        if (!isConnectService()) {
            throw new NullPointerException("Not connect service");
        }
        if (originalBitmap == null) {
            return null;
        }

        // 是否为 ARGB8888 或 RGB565
        if (originalBitmap.getConfig() != Bitmap.Config.ARGB_8888
                && originalBitmap.getConfig() != Bitmap.Config.RGB_565) {
            return null;
        }

        // 是否需要做字节对齐
        if ((originalBitmap.getWidth() & 3) == 0 && (originalBitmap.getHeight() & 3) == 0) {
            return originalBitmap;
        }

        // 计算出对齐后宽高
        int alignedWidth = isCut ? (originalBitmap.getWidth() & (~3))
                : originalBitmap.getWidth() + (4 - (originalBitmap.getWidth() & 3)) % 4;
        int alignedHeight = isCut ? (originalBitmap.getHeight() & (~3))
                : originalBitmap.getHeight() + (4 - (originalBitmap.getHeight() & 3)) % 4;

        try {
            Log.e("jdoe", "getAlignedBitmap : ");
            // The service builds the resized Bitmap; a RemoteException becomes a null return, the
            // same as for null input or an unsupported config.
            return iFaceService.getAlignedBitmap(originalBitmap, alignedWidth, alignedHeight);
        } catch (RemoteException e) {
            Log.e("jdoe", "getAlignedBitmap : " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    // 计算目标 size 与 format 对应的数据长度
    private static int getDataLengthBySizeAndFormat(int width, int height, AraImageFormat arcSoftImageFormat) {
        int dataLength;
        if (arcSoftImageFormat == null)
            throw new NullPointerException("arcSoftImageFormat not specified");
        if ((width & 3) != 0 || height % 4 != 0)
            throw new IllegalArgumentException("invalid width or height, width" +
                    " and height must be a multiple of 4");

        // For 640x480, NV21 and the other 4:2:0 formats give 640*480*3/2 = 460800 bytes, GRAY
        // 307200, BGR24 921600 and YUYV 614400.
        switch (arcSoftImageFormat) {
            case NV21:
            case NV12:
            case I420:
            case YV12:
                dataLength = (width * height * 3) / 2;
                break;
            case GRAY:
                dataLength = width * height;
                break;
            case BGR24:
                dataLength = width * height * 3;
                break;
            case YUYV:
                dataLength = width * height * 2;
                break;
            default:
                throw new IllegalArgumentException("invalid arcSoftImageFormat '" + arcSoftImageFormat + "'");
        }
        return dataLength;
    }

    /**
     * 功  能：Bitmap 转 ImageData
     * 详  情：此方法实现 Bitmap 转 arcSoftImageFormat 指定的图片格式
     * 参  数：originalBitmap  原始图片
     * arcSoftImageFormat  目标图片格式
     * 注  意：1.数据长度超过 FaceManager.PARAMS_MAX_LENGTH 时, 数据经本地文件中转;
     * 2.参数为空时 code 为 4;
     * 调  用：必须先connect service
     * 返  回：ImageResult  [code] 错误码, [object] 转化后的 ImageData
     */
    public static ImageResult bitmapToImageData(Bitmap originalBitmap, AraImageFormat arcSoftImageFormat) {
        if (!isConnectService()) {
            throw new NullPointerException("Not connect service");
        }

        ImageResult imageData = new ImageResult();

        if (arcSoftImageFormat != null && originalBitmap != null) {
            try {
                // The output length is computed before any service call, so a Bitmap with a side
                // that is not a multiple of 4 fails here and the generic catch reports code 1.
                int dataLength = getDataLengthBySizeAndFormat(originalBitmap.getWidth(),
                        originalBitmap.getHeight(), arcSoftImageFormat);
                imageData = iFaceService.bitmapToImageData(originalBitmap, arcSoftImageFormat.format, dataLength);
                //判断数据过大
                if (dataLength > FaceManager.PARAMS_MAX_LENGTH && imageData.getCode() == 0) {
                    imageData.setObject(FileUtil.getDataFromLocal(new String((byte[]) imageData.getObject())));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                imageData.setCode(-1);
            } catch (Exception e) {
                e.printStackTrace();
                imageData.setCode(1);
            }
        }else {
            imageData.setCode(4);
        }
        return imageData;
    }

    /**
     * 功  能：ImageData 转 Bitmap
     * 详  情：此方法实现 arcSoftImageFormat 格式的 ImageData 转 Bitmap
     * 参  数：imageData  原始数据
     * width  -  ImageData 的 width;
     * height -  ImageData 的 height;
     * arcSoftImageFormat  ImageData 的格式
     * 注  意：1.数据长度与宽高及格式不符时 code 为 1;
     * 2.参数为空时 code 为 4;
     * 3.数据长度超过 FaceManager.PARAMS_MAX_LENGTH 时, 数据经本地文件中转;
     * 调  用：必须先connect service
     * 返  回：ImageResult  [code] 错误码, [object] 转化后的 Bitmap
     */
    public static ImageResult imageDataToBitmap(byte[] imageData, int width, int height,
                                                      AraImageFormat arcSoftImageFormat) {
        if (!isConnectService()) {
            throw new NullPointerException("Not connect service");
        }

        ImageResult bitmap = new ImageResult();
        String outFilePath = "";
        if (arcSoftImageFormat != null && imageData != null) {
            try {
                int dataLength = imageData.length;
                // Input over the limit is written to a local file and the path's bytes are sent
                // with the flag true; the file is written even if the length check below then
                // fails.
                if (dataLength > FaceManager.PARAMS_MAX_LENGTH) {
                    outFilePath = FileUtil.saveDataToLocal(imageData, "imageDataToBitmap");
                    // If the array length differs from the length expected for width, height and
                    // format, the result is code 1 without calling the service; 640x480 NV21 must
                    // be exactly 460800 bytes.
                    if (dataLength != getDataLengthBySizeAndFormat(width, height, arcSoftImageFormat)) {
                        bitmap.setCode(1);
                    }else {
                        bitmap = iFaceService.imageDataToBitmap(outFilePath.getBytes(), width, height, arcSoftImageFormat.format, true);
                    }
                }else {
                    if (imageData.length !=
                            getDataLengthBySizeAndFormat(width, height, arcSoftImageFormat)) {
                        bitmap.setCode(1);
                    }else {
                        bitmap = iFaceService.imageDataToBitmap(imageData, width, height, arcSoftImageFormat.format, false);
                    }
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                bitmap.setCode(-1);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap.setCode(1);
            }
        }else {
            bitmap.setCode(4);
        }
        // This runs outside the try, so a staged input file is removed after success, after a
        // failed length check or after a caught exception alike.
        FileUtil.deleteTemporaryFile(outFilePath);
        return bitmap;
    }

    /**
     * 功  能：裁切图片
     * 详  情：通过此方法设置裁切图片的区域
     * 参  数：imageData  -  ImageData 数据
     * width  -  ImageData 的 width;
     * height -  ImageData 的 height;
     * rect   -  要裁切的图片的区域
     * arcSoftImageFormat  -  ImageData 的 arcSoftImageFormat;
     * 注  意：1.rect 的宽和高须为 4 的倍数;
     * 2.rect 或格式为空时 code 为 4;
     * 调  用：必须先 connect service.
     * 返  回：ImageResult  [code] 错误码, [object] 裁切后的 ImageData
     */
    public static ImageResult cropImage(byte[] imageData, int width, int height, Rect rect, AraImageFormat arcSoftImageFormat) {
        if (!isConnectService()) {
            throw new NullPointerException("Not connect service");
        }
        ImageResult imageResult = new ImageResult();
        boolean isLocal = false;
        String inFilePath = "";
        // Small input is sent as is. Over the limit it is saved to a file, pathInBytes carries the
        // path's bytes, and isLocal tells the service which of the two it received.
        byte[] pathInBytes = imageData;
        if (imageData.length > FaceManager.PARAMS_MAX_LENGTH) {
            isLocal = true;
            inFilePath = FileUtil.saveDataToLocal(imageData, "cropImage");
            pathInBytes = inFilePath.getBytes();
        }
        try {
            if (rect != null && arcSoftImageFormat != null) {
                // The output length comes from the crop rectangle, not the source size, so rect's
                // width and height must be multiples of 4; a 320x240 NV21 crop is 115200 bytes. An
                // IllegalArgumentException here reaches the caller after the finally block removes
                // the staged input.
                int dataLength = getDataLengthBySizeAndFormat(rect.width(), rect.height(), arcSoftImageFormat);
                imageResult = iFaceService.cropImage(pathInBytes, width, height, rect.left, rect.top, rect.right, rect.bottom,
                                                    dataLength, arcSoftImageFormat.format, isLocal);
                // This depends on the cropped length, so a large source can still return a small
                // crop inline.
                if (dataLength > FaceManager.PARAMS_MAX_LENGTH && imageResult.getCode() == 0) {
                    imageResult.setObject(FileUtil.getDataFromLocal(new String((byte[]) imageResult.getObject())));
                }
            }else {
                imageResult.setCode(4);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            imageResult.setCode(-1);
        } finally {
            FileUtil.deleteTemporaryFile(inFilePath);
        }
        return imageResult;
    }

    /**
     * 功  能：旋转图片
     * 详  情：通过此方法实现图片的旋转；
     * 参  数：imageData  -  ImageData 数据
     * width  -  ImageData 的 width;
     * height -  ImageData 的 height;
     * araRotateDegree   -  旋转角度；
     * arcSoftImageFormat  -  ImageData 的 arcSoftImageFormat;
     * 注  意：参数为空时 code 为 4;
     * 调  用：必须先 connect service.
     * 返  回：ImageResult  [code] 错误码, [object] 旋转后的 ImageData
     */
    public static ImageResult rotateImage(byte[] imageData, int width, int height,
                                                AraRotateDegree araRotateDegree, AraImageFormat arcSoftImageFormat) {
        if (!isConnectService()) {
            throw new NullPointerException("Not connect service");
        }
        ImageResult imageResult = new ImageResult();
        boolean isLocal = false;
        String inFilePath = "";
        byte[] pathInBytes = imageData;
        // Null data is tolerated here: pathInBytes stays null and the check below reports code 4.
        if (imageData != null && imageData.length > FaceManager.PARAMS_MAX_LENGTH) {
            isLocal = true;
            inFilePath = FileUtil.saveDataToLocal(imageData, "rotateImage_origin");
            pathInBytes = inFilePath.getBytes();
        }
        try {
            if (pathInBytes != null && arcSoftImageFormat != null && araRotateDegree != null) {
                imageResult = iFaceService.rotateImage(pathInBytes, width, height, araRotateDegree.degree, arcSoftImageFormat.format, isLocal);
                // The read-back keys on isLocal, which reflects the input size, because a rotation
                // keeps the pixel count and so the output length equals the input length.
                if (isLocal && imageResult.getCode() == 0) {
                    imageResult.setObject(FileUtil.getDataFromLocal(new String((byte[]) imageResult.getObject())));
                }
            }else {
                imageResult.setCode(4);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            imageResult.setCode(-1);
        }
        FileUtil.deleteTemporaryFile(inFilePath);
        return imageResult;
    }

    /**
     * This only checks that iFaceService has been assigned, not that the remote side is still
     * reachable.
     */
    private static boolean isConnectService() {
        return iFaceService != null;
    }
}
