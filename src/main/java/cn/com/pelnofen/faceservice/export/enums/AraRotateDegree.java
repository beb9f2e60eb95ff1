/*
 * The service accepts only these three clockwise angles and answers 4 for any other degree value.
 */
package cn.com.pelnofen.faceservice.export.enums;

/**
 * Clockwise rotations; degree is the value that crosses the binder.
 */
public enum AraRotateDegree {
    DEGREE_90(90),
    DEGREE_180(180),
    DEGREE_270(270);

    public final int degree;

    AraRotateDegree(int degree) {
        this.degree = degree;
    }
}
