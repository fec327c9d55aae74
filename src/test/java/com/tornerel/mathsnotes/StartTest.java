/*
 * Checks that the launcher intent opens the splash, which then gives way to the dashboard, whose
 * list holds 47 notes numbered from 1. Rows are read through AppDriver.row, which scrolls each
 * position into view first, so the last row can be checked as well as the first.
 */
package com.tornerel.mathsnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tornerel.mathsnotes.activities.DashboardActivity;
import com.tornerel.mathsnotes.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsTheSplashWhichHandsOverToTheNoteList() {
        assertTrue(AppDriver.launch().get() instanceof SplashActivity);
        DashboardActivity dashboard = AppDriver.dashboard();
        assertEquals(47, dashboard.recyclerView.getAdapter().getItemCount());
        assertRow(dashboard, 0, "1.", "Set Theory");
        assertRow(dashboard, 46, "47.", "Linear Programming");
    }

    /**
     * Reads the row's number and title text views; if the row lacks either view, findViewById
     * gives null and getText throws.
     */
    private static void assertRow(DashboardActivity dashboard, int position, String number, String title) {
        View row = AppDriver.row(dashboard, position);
        assertEquals(number, ((TextView) row.findViewById(R.id.text_number)).getText().toString());
        assertEquals(title, ((TextView) row.findViewById(R.id.text_title)).getText().toString());
    }
}
