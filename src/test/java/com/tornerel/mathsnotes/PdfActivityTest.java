/*
 * Tests the PDF reader. It covers opening notes from the dashboard or directly, night rendering,
 * one-based page tracking, and adding, listing and removing bookmarks and keeping them per note.
 * It also covers distraction-free mode and back, the corrections email, sharing the note's PDF,
 * and the interstitial that depends on the saved purchase flag. Every reader is opened through
 * AppDriver, which waits until the viewer reports pages, and jumps wait the same way. Native
 * graphics mode lets centrePixel read the colours that were actually rendered.
 */
package com.tornerel.mathsnotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.tornerel.mathsnotes.activities.PdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfActivityTest {
    /**
     * AppDriver.reader returns only after pages have loaded, so the viewer's state is ready to
     * assert on.
     */
    private static PdfActivity open(String title, String pdf) {
        return (PdfActivity) AppDriver.reader(title, pdf).get();
    }

    private static void click(PdfActivity reader, int id) {
        // performIdentifierAction runs the menu item's handler without opening the menu.
        reader.toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static void jump(PdfActivity reader, int page) {
        // jumpTo takes a zero-based page index; the wait lets the new page render and the reader's
        // listeners update.
        reader.pdfView.jumpTo(page);
        AppDriver.waitForPages(reader);
    }

    /**
     * Draws the viewer into a bitmap of its own size and returns the colour at its middle point,
     * which the tests expect to fall on the page.
     */
    private static int centrePixel(PdfActivity reader) {
        View view = reader.pdfView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void tappedNotesOpenWithTheirTitleFirstPageAndScrollHandle() {
        String[] titles = {"Set Theory", "Linear Programming"};
        int[] rows = {0, 46};
        for (int i = 0; i < rows.length; i++) {
            PdfActivity reader = AppDriver.openNote(AppDriver.dashboard(), rows[i]);
            assertEquals(titles[i], reader.titleText.getText().toString());
            // Both notes have three pages, and the viewer starts at page index 0.
            assertEquals(3, reader.pdfView.getPageCount());
            assertEquals(0, reader.pdfView.getCurrentPage());
            assertEquals(Color.WHITE, centrePixel(reader));
            boolean handle = false;
            // The scroll handle is attached as a child view of the viewer, so finding one among
            // its children proves that it was set up.
            for (int c = 0; c < reader.pdfView.getChildCount(); c++) {
                handle |= reader.pdfView.getChildAt(c) instanceof DefaultScrollHandle;
            }
            assertTrue(handle);
        }
    }

    @Test
    public void savedNightModeDarkensThePage() {
        AppDriver.prefs().edit().putBoolean("mode", true).commit();
        // With night mode saved, the same central point renders black instead of white.
        assertEquals(Color.BLACK, centrePixel(open("Limits", "b4.pdf")));
    }

    @Test
    public void currentPageFollowsTheViewerFromOne() {
        PdfActivity reader = open("Set Theory", "b1.pdf");
        // currentPage is one-based: index 0 gives 1, and jumpTo(2) gives 3.
        assertEquals(1, reader.currentPage);
        jump(reader, 2);
        assertEquals(3, reader.currentPage);
    }

    @Test
    public void bookmarkItAddsThenRemovesTheCurrentPage() {
        PdfActivity reader = open("Set Theory", "b1.pdf");
        // Index 1 is page 2, which is the number stored and named in the message.
        jump(reader, 1);
        click(reader, R.id.menu_bookmark_it);
        assertTrue(reader.bookmarkedPages.contains(2));
        assertTrue(reader.toolbar.getMenu().findItem(R.id.menu_bookmark_it).isChecked());
        // message waits half a second for the snackbar before it reads the text.
        assertEquals(reader.getString(R.string.added_bookmark) + " 2", AppDriver.message(reader));
        click(reader, R.id.menu_bookmark_it);
        assertTrue(reader.bookmarkedPages.isEmpty());
        assertFalse(reader.toolbar.getMenu().findItem(R.id.menu_bookmark_it).isChecked());
        assertEquals(reader.getString(R.string.removed_bookmark) + " 2", AppDriver.message(reader));
    }

    @Test
    public void aBookmarkIsRemovedByPageNumberNotPosition() {
        PdfActivity reader = open("Set Theory", "b1.pdf");
        // Pages 1 and 3 are bookmarked, and on page 1 toggling must remove the value 1; removing
        // by position 1 would instead drop 3 and leave [1].
        reader.bookmarkedPages.addAll(Arrays.asList(1, 3));
        jump(reader, 0);
        click(reader, R.id.menu_bookmark_it);
        assertEquals("[3]", reader.bookmarkedPages.toString());
    }

    @Test
    public void bookmarksSheetListsPagesAscendingAndJumps() {
        PdfActivity reader = open("Set Theory", "b1.pdf");
        // The pages are added as 3 then 1, but the sheet must list 1 before 3.
        reader.bookmarkedPages.addAll(Arrays.asList(3, 1));
        click(reader, R.id.menu_view_bookmarks);
        assertTrue(reader.bookmarkSheet.isShowing());
        // The sheet's grid shows four pages per row.
        assertEquals(4, ((GridLayoutManager) reader.bookmarksList.getLayoutManager()).getSpanCount());
        // Runs the looper so that the list has laid out its rows before they are read.
        AppDriver.waitForPages(reader);
        View second = reader.bookmarksList.getChildAt(1);
        assertEquals("1", ((TextView) reader.bookmarksList.getChildAt(0).findViewById(R.id.text_page_number)).getText().toString());
        assertEquals("3", ((TextView) second.findViewById(R.id.text_page_number)).getText().toString());
        // Tapping the card for page 3 jumps the viewer to index 2 and closes the sheet.
        second.findViewById(R.id.card_view).performClick();
        AppDriver.waitForPages(reader);
        assertFalse(reader.bookmarkSheet.isShowing());
        assertEquals(2, reader.pdfView.getCurrentPage());

        click(reader, R.id.menu_view_bookmarks);
        // The close button dismisses the sheet without jumping.
        reader.bookmarkSheet.findViewById(R.id.btn_close).performClick();
        assertFalse(reader.bookmarkSheet.isShowing());
    }

    @Test
    public void withoutBookmarksTheSheetSaysSo() {
        PdfActivity reader = open("Set Theory", "b1.pdf");
        click(reader, R.id.menu_view_bookmarks);
        // With no bookmarks the sheet is never created, and a message is shown instead.
        assertNull(reader.bookmarkSheet);
        assertEquals(reader.getString(R.string.no_bookmarks), AppDriver.message(reader));
    }

    @Test
    public void bookmarksAreKeptPerNoteAcrossOpenings() {
        ActivityController<?> first = AppDriver.reader("Set Theory", "b1.pdf");
        PdfActivity reader = (PdfActivity) first.get();
        // The first toggle bookmarks page 1, where the reader opens; the second, after the jump to
        // index 2, bookmarks page 3.
        click(reader, R.id.menu_bookmark_it);
        jump(reader, 2);
        click(reader, R.id.menu_bookmark_it);
        // Ends the first reader's lifecycle before a second reader of the same note opens, and the
        // bookmarks must survive this.
        first.pause().stop().destroy();
        ActivityController<?> again = AppDriver.reader("Set Theory", "b1.pdf");
        reader = (PdfActivity) again.get();
        assertEquals("[1, 3]", reader.bookmarkedPages.toString());
        // A different note starts with no bookmarks, so bookmarks are kept per note.
        assertTrue(open("Relations", "b2.pdf").bookmarkedPages.isEmpty());
        // Toggling pages 1 and 3 again removes both, so after this reader is destroyed a fresh one
        // finds none.
        click(reader, R.id.menu_bookmark_it);
        jump(reader, 2);
        click(reader, R.id.menu_bookmark_it);
        again.pause().stop().destroy();
        assertTrue(open("Set Theory", "b1.pdf").bookmarkedPages.isEmpty());
    }

    @Test
    public void distractionFreeModeLeavesOnTheNextBack() {
        PdfActivity reader = open("Set Theory", "b1.pdf");
        click(reader, R.id.menu_distraction_free_mode);
        // Entering the mode hides the action bar and sets FLAG_FULLSCREEN on the window.
        assertFalse(reader.getSupportActionBar().isShowing());
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(reader.getString(R.string.entered_distraction_free_mode), AppDriver.message(reader));
        // The first back only leaves the mode, restoring the bar and clearing the flag; the second
        // back finishes the reader.
        reader.onBackPressed();
        assertTrue(reader.getSupportActionBar().isShowing());
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(reader.isFinishing());
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void correctionsWriteAnEmailOrSayThereIsNoEmailApp() {
        PdfActivity reader = open("Set Theory", "b1.pdf");
        click(reader, R.id.menu_corrections);
        // While activity checks are off, the email intent is simply recorded, even though no app
        // handles it.
        Intent email = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:"), email.getData());
        assertArrayEquals(new String[]{"support@notes-app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for Mathematics Notes App", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // From here on, starting an unresolved intent throws ActivityNotFoundException, so the
        // reader shows the no-email toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(reader, R.id.menu_corrections);
        assertEquals("Unable to find a email app on your phone.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheNotesOwnPdf() throws Exception {
        PdfActivity reader = open("Relations", "b2.pdf");
        click(reader, R.id.menu_share);
        // The share intent is wrapped in a chooser; its type is application/pdf and the file
        // travels as EXTRA_STREAM.
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI has the app's provider authority, and reading through it must give
        // exactly the bytes of the b2.pdf asset.
        assertEquals("com.tornerel.mathsnotes.provider", uri.getAuthority());
        try (InputStream shared = reader.getContentResolver().openInputStream(uri); InputStream asset = reader.getAssets().open("b2.pdf")) {
            assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void upClosesTheReaderAndTheInterstitialShowsOnlyWithoutThePurchase() {
        PdfActivity reader = open("Set Theory", "b1.pdf");
        // ShadowLog keeps entries for the whole test, so a count of one marks the interstitial log
        // from this opening; the home item then finishes the reader.
        assertEquals(1, ShadowLog.getLogsForTag("MaxInterstitialAd").size());
        shadowOf(reader).clickMenuItem(android.R.id.home);
        assertTrue(reader.isFinishing());

        AppDriver.prefs().edit().putBoolean("purchase_state", true).commit();
        open("Set Theory", "b1.pdf");
        // With the purchase flag saved, the second opening adds no interstitial log, so the count
        // stays at one.
        assertEquals(1, ShadowLog.getLogsForTag("MaxInterstitialAd").size());
    }
}
