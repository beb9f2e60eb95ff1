package cn.com.pelnofen.faceservice.export;

import android.graphics.Bitmap;
import cn.com.pelnofen.faceservice.export.bean.ImageResult;

// Image work that FaceService does for client apps; AraImageUtil calls it.
interface IFaceService {
    Bitmap getAlignedBitmap(in Bitmap bitmap, int width, int height);

    ImageResult bitmapToImageData(in Bitmap bitmap, int format, int dataLength);

    ImageResult imageDataToBitmap(in byte[] data, int width, int height, int format, boolean isLocal);

    ImageResult cropImage(in byte[] data, int width, int height, int left, int top, int right, int bottom,
            int dataLength, int format, boolean isLocal);

    ImageResult rotateImage(in byte[] data, int width, int height, int degree, int format, boolean isLocal);
}
