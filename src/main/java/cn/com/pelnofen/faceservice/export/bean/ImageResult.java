/*
 * Parcelable result of each service call, carrying an int code and one untyped object across the
 * binder. The Parcel constructor must read in the order writeToParcel writes: code first, then the
 * object.
 */
package cn.com.pelnofen.faceservice.export.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the service answers: code 0 on success, else an error code (-1 when the service can't be called);
 * object holds the result, a byte[] or a Bitmap.
 */
public class ImageResult implements Parcelable {
    private int code;
    /**
     * Written with writeValue, so it must be a type Parcel can tag, such as byte[] or Bitmap; it
     * stays null on failure.
     */
    private Object object;

    public ImageResult() {
    }

    protected ImageResult(Parcel in) {
        code = in.readInt();
        // The class loader lets readValue rebuild Parcelable objects such as Bitmap.
        object = in.readValue(ImageResult.class.getClassLoader());
    }

    /**
     * Used by the binder to rebuild results on the receiving side.
     */
    public static final Creator<ImageResult> CREATOR = new Creator<ImageResult>() {
        @Override
        public ImageResult createFromParcel(Parcel in) {
            return new ImageResult(in);
        }

        @Override
        public ImageResult[] newArray(int size) {
            return new ImageResult[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeValue(object);
    }
}
