/*
 * Shows questions as rows whose answer expands or collapses on tap. The title and the text are
 * rendered from HTML. Each row's expanded state is kept by its ExpandableLayout, not by the
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Faq;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private Context context;
    private List<Faq> faqs;

    public FaqAdapter(Context context, List<Faq> faqs) {
        this.context = context;
        this.faqs = faqs;
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        // Html.fromHtml turns markup in both fields into styled text, so tags in the data are not
        // shown literally.
        holder.titleText.setText(Html.fromHtml(faqs.get(position).getTitle()));
        holder.contentText.setText(Html.fromHtml(faqs.get(position).getText()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap toggles the row: an expanded row collapses and a collapsed row expands.
                if (holder.expandableLayout.isExpanded()) {

                    holder.expandableLayout.setExpanded(false);

                }else {
                    holder.expandableLayout.setExpanded(true);

                }
            }
        });

    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_question, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Uses the constructor's list as given; its size sets the row count.
        return faqs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder, and with it its expanded state, is
        // reused only for the same position.
        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder{

        private TextView contentText, titleText;
        private ExpandableLayout expandableLayout;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);

            contentText = itemView.findViewById(R.id.txv_content);
            titleText = itemView.findViewById(R.id.txv_title);

            expandableLayout = itemView.findViewById(R.id.expande_details);

        }
    }
}
