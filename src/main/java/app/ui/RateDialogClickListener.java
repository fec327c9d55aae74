/*
 * Runs a two-step rating prompt. The first click rewrites the dashboard's prompt and button labels
 * to ask for a rating. A later click closes the bottom sheet and opens the store listing. The
 * current step is read from the activity's index field and stored back there.
 */
package app.ui;

import android.view.View;

import com.tornerel.mathsnotes.R;
import com.tornerel.mathsnotes.activities.DashboardActivity;

public final class RateDialogClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public RateDialogClickListener(DashboardActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        DashboardActivity act = activity;
        // Only index 0 shows the question. Incrementing it means every later click takes the else
        // branch, so the labels change just once.
        if (act.index == 0) {
            act.statText.setText(act.getResources().getString(R.string.ask_rate_stat));
            act.leftButton.setText(act.getResources().getString(R.string.no_thanks));
            act.rightButton.setText(act.getResources().getString(R.string.ok_sure));
            act.index++;
        } else {
            dialog.dismiss();
            // The store-app URI comes first and the matching web page second.
            act.openUrl("market://details?id=com.example.notesapp", "https://play.google.com/store/apps/details?id=com.example.notesapp");
        }
    }
}
