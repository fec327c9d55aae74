// Stand-in for com.github.mhiew:pdfium-android (native renderer, can't load on the JVM): the open-document
// handle (plus the empty Meta, Bookmark and Link types), handing on to an Apache PDFBox PDDocument.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    final PDDocument pdDocument;
    final ParcelFileDescriptor fileDescriptor;
    final PDFRenderer renderer;

    PdfDocument(PDDocument pdDocument, ParcelFileDescriptor fileDescriptor) {
        this.pdDocument = pdDocument;
        this.fileDescriptor = fileDescriptor;
        this.renderer = new PDFRenderer(pdDocument);
    }

    /**
     * Meta and Bookmark carry no fields here, unlike the library's, which hold document info and
     * outline entries.
     */
    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
