// Stand-in for com.github.mhiew:pdfium-android (native renderer, can't load on the JVM): an immutable
// int width/height carrying the page sizes (in points) worked out by Apache PDFBox.
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
