/*
 * Shows bookmarked page numbers as a list of cards and, when one is tapped, moves the PDF viewer
 * to that page and closes the bookmark sheet. The adapter copies the pages from a sorted set into
 * a list indexed by position. Each holder shows one page number as text, and its click handler
 * parses that text back instead of looking the page up in the list. The click listener passed in
 * is used as the PdfActivity that holds the viewer and the sheet.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornerel.mathsnotes.R;
import com.tornerel.mathsnotes.activities.PdfActivity;

import java.util.ArrayList;
import java.util.TreeSet;

public final class BookmarkAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; it only carries the activity through to the holders.
     */
    public interface OnBookmarkClickListener {
    }

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView cardView;
        public OnBookmarkClickListener listener;
        public TextView pageNumberText;

        public BookmarkViewHolder(@NonNull View view, OnBookmarkClickListener onBookmarkClickListener) {
            super(view);
            this.cardView = view.findViewById(R.id.card_view);
            this.pageNumberText = view.findViewById(R.id.text_page_number);
            this.listener = onBookmarkClickListener;
            this.cardView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            OnBookmarkClickListener onBookmarkClickListener = this.listener;
            getBindingAdapterPosition();
            // Pages are shown 1-based but the viewer counts from 0.
            int page = Integer.parseInt(this.pageNumberText.getText().toString()) - 1;
            // A listener that is not a PdfActivity throws ClassCastException here; for example,
            // the text "5" then jumps to index 4.
            PdfActivity activity = (PdfActivity) onBookmarkClickListener;
            activity.pdfView.jumpTo(page, true);
            BottomSheetDialog bottomSheetDialog = activity.bookmarkSheet;
            // The sheet may not exist, so it is cancelled only when it is set.
            if (bottomSheetDialog != null) {
                bottomSheetDialog.cancel();
            }
        }
    }

    public Context context;
    public OnBookmarkClickListener listener;
    public ArrayList<Integer> pages = new ArrayList();

    public BookmarkAdapter(Context context, TreeSet<Integer> pages, OnBookmarkClickListener onBookmarkClickListener) {
        this.context = context;
        // Copying from the TreeSet keeps the pages in ascending order, so position 0 holds the
        // lowest bookmarked page.
        this.pages.addAll(pages);
        this.listener = onBookmarkClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    /**
     * The page is stored as its decimal text because onClick parses it back from this TextView.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((BookmarkViewHolder) viewHolder).pageNumberText.setText(String.valueOf(this.pages.get(i)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each holder gets the same listener so its click can reach the activity.
        return new BookmarkViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_bookmark_layout, viewGroup, false), this.listener);
    }
}
