// Stand-in for com.github.mhiew:pdfium-android (native renderer, can't load on the JVM): opens documents,
// reports page counts and sizes and renders pages into Bitmaps, handing on to Apache PDFBox.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PdfiumCore {

    /**
     * Loads no native library here, unlike the library's constructor, which loads the pdfium
     * native code.
     */
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The stream is left open: the descriptor belongs to the document and is closed in closeDocument.
        byte[] data = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        return new PdfDocument(Loader.loadPDF(data, password == null ? "" : password), fd);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(Loader.loadPDF(data, password == null ? "" : password), null);
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (doc) {
            return doc.pdDocument.getNumberOfPages();
        }
    }

    /**
     * Returns the page index itself, where the library returns a native page handle.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            doc.pdDocument.getPage(pageIndex); // throws for a bad index, as opening a missing page would
            return pageIndex;
        }
    }

    public Size getPageSize(PdfDocument doc, int pageIndex) {
        float[] size = pointSize(doc, pageIndex);
        return new Size(Math.round(size[0]), Math.round(size[1]));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Only the part of the page's draw area that falls inside the bitmap is rendered and copied.
        int x0 = Math.max(0, startX);
        int y0 = Math.max(0, startY);
        int x1 = Math.min(bitmap.getWidth(), startX + drawSizeX);
        int y1 = Math.min(bitmap.getHeight(), startY + drawSizeY);
        if (x1 <= x0 || y1 <= y0) {
            return;
        }
        int w = x1 - x0;
        int h = y1 - y0;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setColor(Color.WHITE);
            g.setBackground(Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.translate(startX - x0, startY - y0);
            synchronized (doc) {
                float[] size = pointSize(doc, pageIndex);
                doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
                doc.renderer.renderPageToGraphics(pageIndex, g, drawSizeX / size[0], drawSizeY / size[1]);
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot render page " + pageIndex, e);
        } finally {
            g.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, x0, y0, w, h);
    }

    /**
     * Always a blank Meta in this stub, while the library fills in the title, author and other
     * document info.
     */
    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    /**
     * Always empty in this stub, while the library reads the document's outline into bookmarks.
     */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    /**
     * Always empty in this stub, while the library reads the page's link annotations.
     */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // Page space (points, y up, from the crop box corner) to device pixels; rotation is not applied.
        PDRectangle box;
        synchronized (doc) {
            box = doc.pdDocument.getPage(pageIndex).getCropBox();
        }
        float sx = sizeX / box.getWidth();
        float sy = sizeY / box.getHeight();
        float left = startX + (coords.left - box.getLowerLeftX()) * sx;
        float right = startX + (coords.right - box.getLowerLeftX()) * sx;
        float top = startY + (box.getUpperRightY() - coords.top) * sy;
        float bottom = startY + (box.getUpperRightY() - coords.bottom) * sy;
        return new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (doc) {
            try {
                doc.pdDocument.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
            try {
                if (doc.fileDescriptor != null) {
                    doc.fileDescriptor.close();
                }
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    // Width and height in points of the page's crop box, swapped when the page is turned a quarter.
    private static float[] pointSize(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            PDPage page = doc.pdDocument.getPage(pageIndex);
            PDRectangle box = page.getCropBox();
            int rotation = ((page.getRotation() % 360) + 360) % 360;
            return rotation == 90 || rotation == 270
                    ? new float[] {box.getHeight(), box.getWidth()}
                    : new float[] {box.getWidth(), box.getHeight()};
        }
    }
}
