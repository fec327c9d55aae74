/*
 * Displays one note as a PDF from the app's assets and manages that note's bookmarked pages. The
 * Intent supplies the asset name in "pdf" and the title in "title"; the title sets both the
 * toolbar text and the name of the bookmark store. The viewer reports page changes to
 * onPageChanged, which keeps currentPage 1-based, and the menu toggles that page in
 * bookmarkedPages or lists the set in a bottom sheet. The set is parsed from its stored string in
 * onCreate and written back in onDestroy. The menu also offers sharing the file, a feedback email
 * and a fullscreen mode that back undoes.
 */
package com.tornerel.mathsnotes.activities;

import app.theme.ThemeUtils;

import app.ui.PdfCancelClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BookmarkAdapter;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.safedk.android.utils.Logger;
import com.tornerel.mathsnotes.R;

import app.monetization.BookmarkStore;
import app.monetization.InterstitialAdListener;
import app.monetization.Preferences;
import app.monetization.UiMessenger;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.TreeSet;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FileUtils;

public class PdfActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, BookmarkAdapter.OnBookmarkClickListener {
    public Toolbar toolbar;
    public PDFView pdfView;
    public TextView titleText;
    public boolean nightMode;
    public Preferences prefs;
    public BookmarkStore bookmarkStore;
    /**
     * A new activity starts with this empty, and onCreate appends to it once to form the password
     * given to the viewer.
     */
    public StringBuilder buffer = new StringBuilder();
    /**
     * Holds 1-based page numbers kept sorted; its toString form, such as "[3, 7]", is what gets
     * stored.
     */
    public TreeSet<Integer> bookmarkedPages = new TreeSet<>();
    public UiMessenger toaster;
    public BottomSheetDialog bookmarkSheet;
    public RecyclerView bookmarksList;
    /**
     * Set from onPageChanged and stays 0 until the viewer first reports a page.
     */
    public int currentPage;

    @Override
    public final void onBackPressed() {
        // A hidden action bar means distraction-free mode is on; back then restores the bar and
        // leaves fullscreen instead of closing.
        if (getSupportActionBar().isShowing()) {
            super.onBackPressed();
        } else {
            getSupportActionBar().show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new Preferences(this);
        setTheme(ThemeUtils.themeStyle(prefs.sharedPreferences.getInt("theme", 0)));
        setContentView(R.layout.activity_pdf);

        nightMode = prefs.sharedPreferences.getBoolean("mode", false);
        toolbar = findViewById(R.id.toolbar);
        pdfView = findViewById(R.id.pdfView);
        titleText = findViewById(R.id.toolbar_title);

        // The toolbar colour and its popup theme are switched together, so the overflow menu
        // matches a dark or light toolbar.
        if (nightMode) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            toolbar.setBackgroundColor(prefs.themeColor());
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }

        String titleStr = getIntent().getStringExtra("title");
        // The store name is the title with spaces turned into hyphens and lower-cased, e.g. "Set
        // Theory" becomes "set-theory". Titles that map to the same name share one bookmark set.
        bookmarkStore = new BookmarkStore(this, getIntent().getStringExtra("title").replace(" ", "-").toLowerCase());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            titleText.setText(titleStr);
        }

        String pdfName = getIntent().getStringExtra("pdf");

        // The interstitial is created and loaded only while no purchase is recorded; what follows
        // a load is up to its listener.
        if (!prefs.sharedPreferences.getBoolean("purchase_state", false)) {
            String unitId = getResources().getString(R.string.full_screen_ad_1);
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(unitId, this);
            interstitialAd.setListener(new InterstitialAdListener(interstitialAd));
            interstitialAd.loadAd();
        }
        PDFView.Configurator configurator = pdfView.fromAsset(pdfName);
        configurator.nightMode(this.nightMode);
        // currentPage is still 0 here, which the viewer takes as its 0-based index, so the note
        // opens on its first page.
        configurator.defaultPage(this.currentPage);
        configurator.onPageChange(this);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(this);
        configurator.swipeHorizontal(false);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        // Document password
        configurator.password(buffer.append("YOUR_PDF_PASSWORD").toString());
        configurator.load();

        String str = bookmarkStore.prefs.getString(bookmarkStore.key, null);
        if (str != null) {
            // Reverses the TreeSet text form: "[3, 7, 12]" loses its brackets and spaces to become
            // "3,7,12", which splits into 3, 7 and 12. onDestroy never stores an empty set, so
            // each piece holds a number.
            String[] tempStringArray = str.replace("[", "").replace("]", "").replaceAll("\\s", "").split(",");
            for (String temp : tempStringArray) bookmarkedPages.add(Integer.parseInt(temp));
        }

        // Created last in onCreate; the menu actions below use it for their messages.
        toaster = new UiMessenger(this, pdfView);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.papers_menu, menu);
        MenuItem bookmarkMenuItem = menu.findItem(R.id.menu_bookmark_it);
        // The check mark shows whether the page current at menu creation is bookmarked; after that
        // the toggle branch keeps it in step.
        bookmarkMenuItem.setChecked(bookmarkedPages.contains(currentPage));
        return true;
    }

    @Override
    public final void onDestroy() {
        // Only a non-empty set is written, so any stored string holds at least one number for the
        // parser in onCreate. An empty set clears the stored string.
        if (!bookmarkedPages.isEmpty()) {
            // These two writes are this class's only saves of the set, so menu changes are kept
            // only once the activity is destroyed.
            bookmarkStore.prefs.edit().putString(bookmarkStore.key, bookmarkedPages.toString()).apply();
        } else {
            bookmarkStore.prefs.edit().remove(bookmarkStore.key).apply();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_corrections) {
            try {
                // SENDTO with a bare "mailto:" URI limits the choice to email apps; if none
                // exists, startActivity throws and the toast below is shown.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@notes-app.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Mathematics Notes App");
                startActivityWithLogging(this, emailIntent);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to find a email app on your phone.", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.menu_distraction_free_mode) {
            // Hides the bar and goes fullscreen; only onBackPressed undoes both.
            getSupportActionBar().hide();
            toaster.show(getString(R.string.entered_distraction_free_mode));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (id == R.id.menu_share) {
            // The viewer library copies the note's asset into the cache, which the provider shares.
            File f;
            try {
                f = FileUtils.fileFromAsset(this, getIntent().getStringExtra("pdf"));
            } catch (IOException e) {
                // A failed copy is rethrown unchecked and not handled in this method.
                throw new UncheckedIOException(e);
            }
            // The authority is the package name plus ".provider" and must match a provider
            // declared under that name; the read-grant flag lets the chosen app open the content
            // URI.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", f);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityWithLogging(this, Intent.createChooser(intent, "Share Via"));
        } else if (id == R.id.menu_bookmark_it) {
            // Toggles the current page. Example: on page 5 with 5 already bookmarked, 5 is
            // removed, the item is unchecked and the message ends with "5".
            if (bookmarkedPages.contains(currentPage)) {
                bookmarkedPages.remove(currentPage);
                item.setChecked(false);
                toaster.show(getString(R.string.removed_bookmark) + " " + currentPage);
            } else {
                bookmarkedPages.add(currentPage);
                item.setChecked(true);
                toaster.show(getString(R.string.added_bookmark) + " " + currentPage);
            }
        } else if (id == R.id.menu_view_bookmarks) {
            // The sheet opens only when there is at least one bookmark, showing the pages in a
            // four-column grid with this activity as the click listener. The sheet and its list
            // are kept in fields rather than locals.
            if (!bookmarkedPages.isEmpty()) {
                bookmarkSheet = new BottomSheetDialog(this);
                View sheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_bookmark_layout, null);
                bookmarkSheet.setContentView(sheetView);
                bookmarksList = bookmarkSheet.findViewById(R.id.recyclerView);
                ImageView button = bookmarkSheet.findViewById(R.id.btn_close);
                if (button != null) button.setOnClickListener(new PdfCancelClickListener(this));
                BookmarkAdapter adapter = new BookmarkAdapter(this, bookmarkedPages, this);
                bookmarksList.setLayoutManager(new GridLayoutManager(this, 4));
                bookmarksList.setAdapter(adapter);
                // Outside touches do not dismiss the sheet.
                bookmarkSheet.setCanceledOnTouchOutside(false);
                bookmarkSheet.show();
            } else {
                toaster.show(getString(R.string.no_bookmarks));
            }
        } else {
            // Ids not handled above go to the default handling; every handled id returns true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * The viewer counts pages from 0; the bookmarks count them from 1.
     */
    @Override
    public final void onPageChanged(int page, int pageCount) {
        // Example: viewer page 0 becomes bookmark page 1.
        currentPage = page + 1;
    }

    @Override
    public final void loadComplete(int nbPages) {
    }

    /**
     * Same helper as in the dashboard; the email branch's catch depends on startActivity's
     * exception reaching it.
     */
    public static void startActivityWithLogging(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
