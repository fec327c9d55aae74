/*
 * Tests the splash and dashboard through AppDriver. It covers colours taken from the saved theme
 * and night-mode preferences, the note rows and the intents they send, the share and store-listing
 * intents, and the order of back presses across drawer, rating prompt and exit. It also covers the
 * banner's dependence on the saved purchase flag and the remove-ads entry. Preferences are written
 * with commit before the app starts, so the screens read them when they are created, and each test
 * starts the app afresh from the launcher intent.
 */
package com.tornerel.mathsnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.tornerel.mathsnotes.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Throws ClassCastException if the background is not a plain colour, so the colour assertions
     * also check the kind of background.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void screensTakeTheSavedThemeColour() {
        // Theme value 1 is expected to give R.color.themeGreen on the splash, its status bar, the
        // toolbar and the drawer header.
        AppDriver.prefs().edit().putInt("theme", 1).commit();
        int green = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.themeGreen);
        Activity splash = AppDriver.launch().get();
        assertEquals(green, color(splash.findViewById(R.id.splashRelLayout)));
        assertEquals(green, splash.getWindow().getStatusBarColor());
        DashboardActivity dashboard = AppDriver.dashboard();
        assertEquals(green, color(dashboard.toolbar));
        assertEquals(green, color(dashboard.navigationView.getHeaderView(0)));
        assertEquals(dashboard.getString(R.string.app_name), dashboard.titleText.getText().toString());
    }

    @Test
    public void nightModePaintsThePrimaryColour() {
        AppDriver.prefs().edit().putBoolean("mode", true).commit();
        int primary = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.colorPrimary);
        Activity splash = AppDriver.launch().get();
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits from the rest of the
        // configuration.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, splash.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(primary, color(splash.findViewById(R.id.splashRelLayout)));
        // In night mode the status bar takes a fixed dark colour, not the primary colour that the
        // layouts use.
        assertEquals(Color.parseColor("#0C0B0B"), splash.getWindow().getStatusBarColor());
        DashboardActivity dashboard = AppDriver.dashboard();
        assertEquals(primary, color(dashboard.toolbar));
        assertEquals(primary, color(dashboard.navigationView.getHeaderView(0)));
        // The default night mode is static AppCompat state that outlives this activity, so it is
        // reset here to keep later tests in day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void tappingARowOpensThatNote() {
        DashboardActivity dashboard = AppDriver.dashboard();
        // Row 2 is the third note, while row 46, the last of 47, opens b50.pdf, so file names do
        // not follow row positions.
        AppDriver.row(dashboard, 2).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("Functions", intent.getStringExtra("title"));
        assertEquals("b3.pdf", intent.getStringExtra("pdf"));
        AppDriver.row(dashboard, 46).performClick();
        intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("Linear Programming", intent.getStringExtra("title"));
        assertEquals("b50.pdf", intent.getStringExtra("pdf"));
    }

    @Test
    public void shareOffersTheAppsShareText() {
        DashboardActivity dashboard = AppDriver.dashboard();
        shadowOf(dashboard).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // The share intent is wrapped in a chooser, so it is read back from the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.tornerel.mathsnotes"));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeThePrompt() {
        DashboardActivity dashboard = AppDriver.dashboard();
        // Passing false opens the drawer without animation, so it counts as open at once.
        dashboard.drawerLayout.openDrawer(GravityCompat.START, false);
        dashboard.onBackPressed();
        // Lets the close animation finish; until then isDrawerOpen can still report true.
        AppDriver.settle(dashboard);
        assertFalse(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The absence of a rate key shows that back went to the drawer and never reached the
        // rating prompt.
        assertFalse(AppDriver.prefs().contains("rate"));
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void ratePromptAsksOnceThenOpensTheStoreListing() {
        DashboardActivity dashboard = AppDriver.dashboard();
        // The first back with the drawer closed saves rate as true and shows a dialog instead of
        // finishing.
        dashboard.onBackPressed();
        assertTrue(AppDriver.prefs().getBoolean("rate", false));
        assertFalse(dashboard.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first right-button press turns the dialog into the rating question and relabels both
        // buttons; the second press opens the store listing and dismisses the dialog.
        dashboard.rightButton.performClick();
        assertEquals(dashboard.getString(R.string.ask_rate_stat), dashboard.statText.getText().toString());
        assertEquals(dashboard.getString(R.string.no_thanks), dashboard.leftButton.getText().toString());
        assertEquals(dashboard.getString(R.string.ok_sure), dashboard.rightButton.getText().toString());
        dashboard.rightButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Uri.parse("market://details?id=com.example.notesapp"), shadowOf(dashboard).getNextStartedActivity().getData());
        // Even after the dialog has closed, the left button still finishes the activity.
        dashboard.leftButton.performClick();
        assertTrue(dashboard.isFinishing());

        // Preferences persist within the test, so a new dashboard finds rate already set and its
        // first back finishes it directly.
        DashboardActivity next = AppDriver.dashboard();
        next.onBackPressed();
        assertTrue(next.isFinishing());
    }

    @Test
    public void storeListingFallsBackToTheWebWithoutAStoreApp() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.notesapp"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address gets a handler, and with checkActivities(true) starting the market
        // URI throws because nothing resolves it, so openUrl must fall back to its second
        // argument.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DashboardActivity dashboard = AppDriver.dashboard();
        dashboard.openUrl("market://details?id=com.example.notesapp", web.getDataString());
        assertEquals(web.getData(), shadowOf(dashboard).getNextStartedActivity().getData());
    }

    @Test
    public void bannerLoadsOnlyWithoutThePurchase() {
        DashboardActivity dashboard = AppDriver.dashboard();
        assertEquals(View.VISIBLE, dashboard.adView.getVisibility());
        // autoRefresh being true shows that the banner was set up for loading.
        assertTrue(dashboard.adView.autoRefresh);

        // commit writes synchronously, so the next dashboard reads the purchase flag when it
        // starts.
        AppDriver.prefs().edit().putBoolean("purchase_state", true).commit();
        dashboard = AppDriver.dashboard();
        assertEquals(View.GONE, dashboard.adView.getVisibility());
        // With the purchase saved, the banner is hidden and nothing is added into it.
        assertEquals(0, dashboard.adView.getChildCount());
    }

    @Test
    public void removeAdsStartsBillingWhichIsUnavailableHere() {
        DashboardActivity dashboard = AppDriver.dashboard();
        dashboard.drawerLayout.openDrawer(GravityCompat.START, false);
        // Marks the BillingClient tag as loggable at every level, so the billing library's
        // messages under that tag are kept.
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
        // Triggers the drawer's remove-ads item as a tap would; the drawer closes and the billing
        // connection fails in this environment.
        dashboard.navigationView.getMenu().performIdentifierAction(R.id.menu_remove_ads, 0);
        AppDriver.settle(dashboard);
        assertFalse(dashboard.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The purchase flag stays false and no activity starts, because no billing service exists
        // here.
        assertFalse(AppDriver.prefs().getBoolean("purchase_state", false));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // The unavailable message is expected as the second entry under the tag, so any change in
        // the library's log order moves it.
        assertEquals("Billing service unavailable on device.", ShadowLog.getLogsForTag("BillingClient").get(1).msg);
    }
}
