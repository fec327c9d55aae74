/*
 * Shows the main list of maths notes and routes the user from it to the viewer, the drawer actions
 * and sharing. onCreate applies the stored theme, colours the toolbar and drawer header, loads a
 * banner unless a purchase is recorded, and fills items with one row per note before handing the
 * list to the adapter. A tap on a row opens PdfActivity with that row's title and the id the
 * adapter reports. The drawer's remove-ads item starts a billing flow, the options menu shares a
 * text message, and back closes the drawer, then shows a one-time rate sheet, and only after that
 * leaves the activity. The Preferences object built in onCreate is read by back handling and
 * billing, so onCreate must run before them.
 */
package com.tornerel.mathsnotes.activities;

import app.theme.ThemeUtils;

import app.ui.AppUtils;

import app.ui.BackPressClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.RateDialogClickListener;

import app.ui2.PdfListAdapter;

import app.model.PdfItem;

import com.android.billingclient.api.BillingClient;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.safedk.android.utils.Logger;
import com.tornerel.mathsnotes.R;

import app.monetization.Preferences;
import app.monetization.PremiumPurchaseHandler;
import app.monetization.ProductDetailsLoader;
import app.monetization.UiMessenger;

import java.util.ArrayList;

public class DashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MaxAdViewAdListener {

    //Components
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public Button leftButton, rightButton;
    public RecyclerView recyclerView;
    public PdfListAdapter adapter;
    public RelativeLayout bottomLayout;
    public TextView statText, titleText;
    public Toolbar toolbar;
    public MaxAdView adView;
    //Variables
    public int index = 0;
    public Preferences prefs;
    public LinearLayoutManager layoutManager;
    /**
     * Filled once in onCreate; its order is the display order, and the click listener uses a row's
     * position in it to look up the title.
     */
    public ArrayList<PdfItem> items = new ArrayList<>();

    /**
     * Tries the first URL with a view intent; if starting it throws, for example because no app
     * handles that URI, the second URL is tried instead. A failure of the second attempt is not
     * caught and reaches the caller.
     */
    public final void openUrl(String documentUrl, String viewerUrl) {
        // Fall back to the second URL when the first one cannot be opened
        try {
            startActivityWithLogging(this, new Intent(Intent.ACTION_VIEW, Uri.parse(documentUrl)));
        } catch (Exception e) {
            startActivityWithLogging(this, new Intent(Intent.ACTION_VIEW, Uri.parse(viewerUrl)));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it reach the rate
        // sheet or the default back handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            // The "rate" flag is stored before the sheet is shown, so the sheet appears at most
            // once while that flag stays stored. Example: the first back press with the drawer
            // closed shows the sheet, and the next one calls super and leaves.
            if (!prefs.sharedPreferences.getBoolean("rate", false)) {
                prefs.sharedPreferences.edit().putBoolean("rate", true).apply();
                BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
                View sheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_rate_dialog_layout, null);
                sheetDialog.setContentView(sheetView);
                // These views belong to the sheet's layout, so they are looked up on the dialog
                // and only after setContentView.
                bottomLayout = sheetDialog.findViewById(R.id.relBottom);
                statText = sheetDialog.findViewById(R.id.txtStat);
                leftButton = sheetDialog.findViewById(R.id.btnLeft);
                rightButton = sheetDialog.findViewById(R.id.btnRight);

                if (leftButton != null) {
                    leftButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_border));
                    leftButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                    leftButton.setOnClickListener(new BackPressClickListener(this));
                }

                if (rightButton != null) {
                    rightButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_bg));
                    rightButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                    rightButton.setTextColor(prefs.themeColor());
                    rightButton.setText(getResources().getString(R.string.yes) + " !");
                    // Unlike the left button's listener, this one is also handed the sheet itself.
                    rightButton.setOnClickListener(new RateDialogClickListener(this, sheetDialog));
                }

                bottomLayout.setBackgroundColor(prefs.themeColor());
                // Outside touches do not dismiss the sheet; back or the buttons' listeners still
                // can.
                sheetDialog.setCanceledOnTouchOutside(false);
                sheetDialog.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new Preferences(this);
        // The theme index is read with default 0 and applied after super.onCreate but before
        // setContentView, so the inflated layout uses it.
        setTheme(ThemeUtils.themeStyle(prefs.sharedPreferences.getInt("theme", 0)));
        setContentView(R.layout.activity_dashboard);
        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        titleText = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        adView = findViewById(R.id.maxAdView);

        /*Get the layout header view */
        View headerView = navigationView.getHeaderView(0);

        // In night mode the toolbar and drawer header take colorPrimary; otherwise both use the
        // stored theme colour.
        boolean isNightMode = prefs.sharedPreferences.getBoolean("mode", false);
        if (isNightMode) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            toolbar.setBackgroundColor(prefs.themeColor());
            headerView.setBackgroundColor(prefs.themeColor());
        }

        // The banner gets its listener and starts loading only while purchase_state is false; it
        // becomes visible only in onAdLoaded.
        if (!prefs.sharedPreferences.getBoolean("purchase_state", false)) {
            adView.setListener(this);
            adView.loadAd();
        }

        navigationView.setItemIconTintList(null); // disabled tint for the icons
        navigationView.setNavigationItemSelectedListener(this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The action bar's own title is hidden; the app name goes into the custom title view
            // inside the toolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            titleText.setText(getString(R.string.app_name));
        }

        // The toggle ties the toolbar's navigation icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();


        // Each call adds one row from a number label, a title and an asset file name, and the rows
        // appear in call order.
        AppUtils.addEntry("1.", "Set Theory", "b1.pdf", items);
        AppUtils.addEntry("2.", "Relations", "b2.pdf", items);
        AppUtils.addEntry("3.", "Functions", "b3.pdf", items);
        AppUtils.addEntry("4.", "Limits", "b4.pdf", items);
        AppUtils.addEntry("5.", "Continuity", "b5.pdf", items);
        AppUtils.addEntry("6.", "Differentiability", "b6.pdf", items);
        AppUtils.addEntry("7.", "Differentiation", "b7.pdf", items);
        AppUtils.addEntry("8.", "Application in Mechanics", "b8.pdf", items);
        AppUtils.addEntry("9.", "Tangent & Normal Theory", "b9.pdf", items);
        AppUtils.addEntry("10.", "Maxima & Minima", "b10.pdf", items);
        AppUtils.addEntry("11.", "Increasing & Decreasing Functions", "b11.pdf", items);
        AppUtils.addEntry("12.", "Rolle's Theorem", "b12.pdf", items);
        AppUtils.addEntry("13.", "Lagrange's Mean Value Theorem", "b13.pdf", items);
        AppUtils.addEntry("14.", "Indefinite Integral", "b14.pdf", items);
        AppUtils.addEntry("15.", "Definite Integral", "b15.pdf", items);
        AppUtils.addEntry("16.", "Area Under Curve", "b16.pdf", items);
        AppUtils.addEntry("17.", "Differential Equations", "b17.pdf", items);
        AppUtils.addEntry("18.", "Vector Algebra", "b18.pdf", items);
        AppUtils.addEntry("19.", "3-D Coordinate Geometry", "b19.pdf", items);
        AppUtils.addEntry("20.", "Determinants & Matrices", "b20.pdf", items);
        AppUtils.addEntry("21.", "Matrices", "b21.pdf", items);
        AppUtils.addEntry("22.", "Computing & Binary Operations", "b22.pdf", items);
        AppUtils.addEntry("23.", "Logarithms", "b23.pdf", items);
        AppUtils.addEntry("24.", "Indices & Surds", "b24.pdf", items);
        AppUtils.addEntry("25.", "Partial Fraction", "b25.pdf", items);
        AppUtils.addEntry("26.", "Complex Numbers", "b26.pdf", items);
        AppUtils.addEntry("27.", "Progressions", "b27.pdf", items);
        AppUtils.addEntry("28.", "Quadratic Equations & Inequation", "b28.pdf", items);
        AppUtils.addEntry("29.", "Permutations & Combinations", "b29.pdf", items);
        AppUtils.addEntry("30.", "Binomial Theorem & Mathematical Induction", "b30.pdf", items);
        AppUtils.addEntry("31.", "Exponential & Logarithm Series", "b31.pdf", items);
        AppUtils.addEntry("32.", "Rectangular Cartesian Co-ordinates", "b32.pdf", items);
        AppUtils.addEntry("33.", "Straight Line", "b33.pdf", items);
        AppUtils.addEntry("34.", "Pair of Straight Lines", "b34.pdf", items);
        AppUtils.addEntry("35.", "Circle & System of Circles", "b35.pdf", items);
        AppUtils.addEntry("36.", "Conic Section", "b36.pdf", items);
        AppUtils.addEntry("37.", "Ellipse", "b37.pdf", items);
        AppUtils.addEntry("38.", "Hyperbola", "b38.pdf", items);
        AppUtils.addEntry("39.", "Trignometrical Ratio, Function & Identities", "b39.pdf", items);
        AppUtils.addEntry("40.", "Trignometrical Equation & Inequation", "b40.pdf", items);
        AppUtils.addEntry("41.", "Properties of Triangle & Solutions of Triangle", "b41.pdf", items);
        AppUtils.addEntry("42.", "Heights & Distances", "b42.pdf", items);
        AppUtils.addEntry("43.", "Inverse Trignometrical Functions", "b43.pdf", items);
        AppUtils.addEntry("44.", "Hyperbolic Functions", "b44.pdf", items);
        AppUtils.addEntry("45.", "Probability", "b45.pdf", items);
        AppUtils.addEntry("46.", "Statistics", "b46.pdf", items);
        AppUtils.addEntry("47.", "Linear Programming", "b50.pdf", items);

        recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        adapter = new PdfListAdapter(items);
        // items is complete before the adapter is built, and nothing here changes the list size
        // afterwards.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The title comes from items at the reported index, so that index must be a position in
        // items. The id is sent as the "pdf" extra, which PdfActivity opens as an asset name; the
        // title also sets where that note's bookmarks are stored.
        adapter.listener = (index, id) -> {
            switch (index) {
                default:
                    startActivity(new Intent(DashboardActivity.this, PdfActivity.class).putExtra("title", items.get(index).title).putExtra("pdf", id));
                    break;
            }
        };
    }

    /**
     * The drawer's "Remove ads" starts the billing connection of a new purchase handler.
     */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each selection builds a new handler and billing client. The handler listens for purchase
        // updates, and ProductDetailsLoader receives the connection callbacks. Its messages are
        // anchored to the list view.
        if (item.getItemId() == R.id.menu_remove_ads) {
            PremiumPurchaseHandler handler = new PremiumPurchaseHandler(this, prefs, new UiMessenger(this, recyclerView));
            handler.billingClient = BillingClient.newBuilder(this).setListener(handler).enablePendingPurchases().build();
            handler.billingClient.startConnection(new ProductDetailsLoader(handler));
        }
        // Every drawer item closes the drawer and is reported as handled.
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_share) {
            // The message is sent as plain text through a chooser, so the user picks the receiving
            // app.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Prepare for JEE with Mathematics Notes from this amazing app.\n" + "https://play.google.com/store/apps/details?id=com.tornerel.mathsnotes");
            startActivityWithLogging(this, Intent.createChooser(shareIntent, "Share via"));
        }

        // Returns true even for ids not handled here, so those items are never passed to super.
        return true;
    }

    /**
     * Logs a fixed message, ignores a null intent and otherwise starts it. An exception from
     * startActivity, such as when no app handles the intent, reaches the caller, and openUrl
     * relies on that to try its second URL.
     */
    public static void startActivityWithLogging(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Only a successful load changes the banner: it is shown and set to refresh itself, while
        // the empty callbacks below leave the view as the layout set it.
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public final void onAdClicked(MaxAd ad) {

    }

    @Override
    public final void onAdHidden(MaxAd ad) {

    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public final void onAdExpanded(MaxAd ad) {

    }
}
