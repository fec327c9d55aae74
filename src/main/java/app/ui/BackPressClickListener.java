/*
 * Click listener that sends every click to the dashboard activity's back-press handling, as if the
 * system Back button had been pressed.
 */
package app.ui;

import android.view.View;

import com.tornerel.mathsnotes.activities.DashboardActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public BackPressClickListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
