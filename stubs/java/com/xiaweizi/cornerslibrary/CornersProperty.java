/*
 * Stand-in for the cornerslibrary (com.xiaweizi, not served): which corners to round, and by how
 * many pixels.
 */
package com.xiaweizi.cornerslibrary;

public class CornersProperty {
    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    float radius;
    CornerType type = CornerType.ALL;

    public CornersProperty setCornersRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public CornersProperty setCornersRadius(int radius) {
        return setCornersRadius((float) radius);
    }

    public CornersProperty setCornersType(CornerType type) {
        this.type = type;
        return this;
    }
}
