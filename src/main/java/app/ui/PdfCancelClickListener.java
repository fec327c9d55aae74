/*
 * Click listener that cancels the PDF activity's bookmark sheet. Unlike dismiss, cancel also
 * notifies any cancel listener set on that dialog.
 */
package app.ui;

import android.view.View;

import com.tornerel.mathsnotes.activities.PdfActivity;

public final class PdfCancelClickListener implements View.OnClickListener {
    public final PdfActivity activity;

    public PdfCancelClickListener(PdfActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.bookmarkSheet.cancel();
    }
}
