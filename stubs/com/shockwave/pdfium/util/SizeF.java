// Stand-in for com.github.mhiew:pdfium-android (native renderer, can't load on the JVM): an immutable
// float width/height the viewer keeps scaled page sizes in (the sizes come from Apache PDFBox).
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
