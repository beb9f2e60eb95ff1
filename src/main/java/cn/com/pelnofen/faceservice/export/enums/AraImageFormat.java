/*
 * Gives each layout FaceServiceImpl handles a fixed code from 1 to 7; the service finds codes by
 * linear search and answers 4 for any other value.
 */
package cn.com.pelnofen.faceservice.export.enums;

/**
 * Image data formats; format is the code that crosses the binder.
 */
public enum AraImageFormat {
    NV21(1),
    NV12(2),
    I420(3),
    YV12(4),
    GRAY(5),
    BGR24(6),
    YUYV(7);

    public final int format;

    AraImageFormat(int format) {
        this.format = format;
    }
}
