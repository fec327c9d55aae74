/*
 * Immutable value for one dashboard note; all three strings are stored as given, without checks,
 * and never change afterward.
 */
package app.model;

/**
 * One note of the dashboard list: its shown number, its title and the asset name of its PDF.
 */
public final class PdfItem {
    public final String number;
    public final String title;
    public final String pdf;

    public PdfItem(String number, String title, String pdf)
    {
        this.number = number;
        this.title = title;
        this.pdf = pdf;
    }
}
