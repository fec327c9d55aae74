/*
 * Lists PDF items as number and title rows and opens a PdfActivity for the tapped one. Rows are
 * bound from the res list. On a click the holder never calls the OnPdfClickListener and uses it
 * only as a check; it then reads the item at the clicked position from the DashboardActivity's own
 * adapter and starts the viewer with that item's title and pdf as extras. The listener field is
 * read only when holders are created, so it must be set before the first row is built, or clicks
 * on those rows do nothing.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.tornerel.mathsnotes.R;
import com.tornerel.mathsnotes.activities.DashboardActivity;
import com.tornerel.mathsnotes.activities.PdfActivity;

import app.model.PdfItem;

import java.util.ArrayList;

public final class PdfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPdfClickListener {
        void onPdfClick(int index, String pdf);
    }

    public static final class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public TextView titleText;

        public PdfViewHolder(@NonNull View view, OnPdfClickListener onPdfClickListener) {
            super(view);
            this.numberText = view.findViewById(R.id.text_number);
            this.titleText = view.findViewById(R.id.text_title);
            // The view's context must be a DashboardActivity whose adapter holds the list shown
            // here, because the item is read from there by position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (onPdfClickListener != null) {
                        int bindingAdapterPosition = PdfViewHolder.this.getBindingAdapterPosition();
                        // NO_POSITION comes back while a row is being removed or the data awaits a
                        // new layout, and in that case the click is ignored.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            DashboardActivity dashboardActivity = (DashboardActivity) view.getContext();
                            Intent intent = new Intent(dashboardActivity, PdfActivity.class);
                            intent.putExtra("title", dashboardActivity.adapter.res.get(bindingAdapterPosition).title);
                            intent.putExtra("pdf", dashboardActivity.adapter.res.get(bindingAdapterPosition).pdf);
                            startActivityWithLogging(dashboardActivity, intent);
                        }
                    }
                }
            });
        }

        public static void startActivityWithLogging(Context context, Intent intent) {
            // The call is logged first, and a null intent then starts nothing.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    public OnPdfClickListener listener;
    public ArrayList<PdfItem> res;

    public PdfListAdapter(ArrayList<PdfItem> arrayList) {
        this.res = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.res.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PdfViewHolder pdfViewHolder = (PdfViewHolder) viewHolder;
        PdfItem pdfItem = this.res.get(i);
        pdfViewHolder.numberText.setText(pdfItem.number);
        pdfViewHolder.titleText.setText(pdfItem.title);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PdfViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout, viewGroup, false), this.listener);
    }

    // Every position gets its own view type.
    @Override
    public final int getItemViewType(int i) {
        // Because holders are recycled only within one view type, a holder is reused only for the
        // same position, so onCreateViewHolder runs for each position the first time it is shown.
        return i;
    }
}
