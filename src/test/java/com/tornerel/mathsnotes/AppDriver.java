/*
 * Drives the app under Robolectric through the same intents the app itself sends, so tests reach
 * each screen as a user would. launch resolves the manifest's launcher entry, dashboard waits out
 * the splash and follows its hand-over, and openNote and reader start the PDF reader and block
 * until it has pages. Every start goes through start, which builds the activity that the intent's
 * component names and runs it up to resumed. Time moves only when the main looper is idled, so
 * each helper idles it explicitly.
 */
package com.tornerel.mathsnotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tornerel.mathsnotes.activities.DashboardActivity;
import com.tornerel.mathsnotes.activities.PdfActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Drives the app as Android does: the launch intent of the manifest, each activity that another one
 * starts, and the main looper.
 */
public final class AppDriver {
    /** Starts the launcher activity from the manifest's launch intent. */
    public static ActivityController<? extends Activity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and start then fails on the
        // missing component.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Starts the app and lets the splash hand over to the dashboard after its delay. */
    public static DashboardActivity dashboard() {
        Activity splash = launch().get();
        // The splash posts its hand-over on the main looper; idling for less than its delay leaves
        // no started intent, and next then fails on null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        return (DashboardActivity) next(splash).get();
    }

    /** Taps a row of the dashboard's list and waits until the reader shows the note. */
    public static PdfActivity openNote(DashboardActivity dashboard, int position) {
        row(dashboard, position).performClick();
        PdfActivity reader = (PdfActivity) next(dashboard).get();
        waitForPages(reader);
        return reader;
    }

    /** Starts the reader as the dashboard does, with a note's title and PDF, and waits for its pages. */
    public static ActivityController<? extends Activity> reader(String title, String pdf) {
        // The keys "title" and "pdf" must match the ones the reader reads from its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class).putExtra("title", title).putExtra("pdf", pdf);
        ActivityController<? extends Activity> controller = start(intent);
        waitForPages((PdfActivity) controller.get());
        return controller;
    }

    /** The app's saved preferences. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** The text of the message that the screen shows last. */
    public static String message(Activity activity) {
        // Gives the snackbar time to be posted and laid out before its text view is looked up; a
        // null result means no snackbar is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Runs a second of frames, drawing the screen each time, so that its animations finish. */
    public static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the window must already have a
        // size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty rounds of 50 ms cover one second, and drawing in each round advances animations
        // that progress only as the view is drawn.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    /** The row of the dashboard's list at a position, scrolled into view. */
    public static View row(DashboardActivity dashboard, int position) {
        dashboard.recyclerView.scrollToPosition(position);
        // Idling lets the RecyclerView lay out after the scroll; without it
        // findViewHolderForAdapterPosition can return null and the call below throws.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the activity that the given one asked for last. */
    public static ActivityController<? extends Activity> next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start sees null.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Lets the viewer's background loading and rendering finish, running the main looper. */
    public static void waitForPages(PdfActivity reader) {
        // Caps the wait at ten seconds of wall time; the ten extra rounds afterwards, about 500
        // ms, let rendering continue past the first page count.
        long end = System.currentTimeMillis() + 10000;
        // Loops while the document has no pages or the view is recycled; if the cap passes first,
        // the method still returns and later assertions fail instead.
        while (System.currentTimeMillis() < end && (reader.pdfView.getPageCount() == 0 || reader.pdfView.isRecycled())) {
            idleBriefly();
        }
        for (int i = 0; i < 10; i++) {
            idleBriefly();
        }
    }

    private static void idleBriefly() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Sleeping gives the viewer's background threads time to run, while idle runs the
            // callbacks they post back to the main looper.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
            // Only explicit intents work here: for an intent without a component, getComponent
            // returns null and this line throws.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate and resume and makes the activity visible.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
