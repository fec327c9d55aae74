/*
 * Holds the dashboard activity for the callback interface. It declares no methods of its own.
 */
package app.ui;

import com.tornerel.mathsnotes.activities.DashboardActivity;

public final class DashboardHolder implements callbacks.ActivityCallback {
    public final DashboardActivity activity;

    public DashboardHolder(DashboardActivity activity)
    {
        this.activity = activity;
    }
}
