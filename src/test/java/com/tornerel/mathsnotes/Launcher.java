/*
 * Renders the splash, the dashboard and the first note's reader to PNG files, using AppDriver to
 * move between screens. Native graphics mode makes drawing produce real pixels, so the images show
 * the actual layouts. save draws the window's decor view into a bitmap of the same size and writes
 * it under target/screens, relative to the working directory.
 */
package com.tornerel.mathsnotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tornerel.mathsnotes.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app under Robolectric from its launch intent and saves each screen it reaches in
 * target/screens: the splash, the dashboard after the splash's 1200 ms, and the reader of the first
 * note. Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws IOException {
        Activity splash = AppDriver.launch().get();
        save(splash, "1-splash");
        // The splash's full delay has to pass before next can find the dashboard's intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        DashboardActivity dashboard = (DashboardActivity) AppDriver.next(splash).get();
        save(dashboard, "2-dashboard");
        save(AppDriver.openNote(dashboard, 0), "3-reader");
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is not checked, so a
        // folder that cannot be made shows up as an exception from the stream.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
