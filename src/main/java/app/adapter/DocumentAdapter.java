/*
 * Lists documents as title rows in a RecyclerView. Tapping a row starts ChoseFileActivity and
 * passes the document's id under the extra "id". When approvedIds is null or empty, every row gets
 * the tap listener. Otherwise, only rows whose id is not in approvedIds get it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.DocumentUnApproved;
import com.alveno.apps.ui.activity.ChoseFileActivity;

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    private Context context;
    private List<DocumentUnApproved> documents;
    /**
     * Ids of documents that this adapter leaves without a tap listener. It may be null.
     */
    private List<String> approvedIds;

    public DocumentAdapter(Context context ,  List<DocumentUnApproved> documents , List<String> approvedIds){
        this.context = context;
        this.documents = documents;
        this.approvedIds = approvedIds;
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, final int position) {

        holder.titleView.setText(documents.get(position).getTitle());
        //onclick
        if (approvedIds != null && !approvedIds.isEmpty()){
            for (int k = 0 ; k < approvedIds.size() ; k++){
                // contains compares with equals, so a document id has to match an approved id
                // string exactly to be excluded.
                if (!approvedIds.contains(documents.get(position).getId())){
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(context , ChoseFileActivity.class);
                            // position is captured when the row is bound, and the document at that
                            // position is looked up again at tap time.
                            intent.putExtra("id",documents.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }else{
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context , ChoseFileActivity.class);
                    intent.putExtra("id",documents.get(position).getId());
                    context.startActivity(intent);
                }
            });
        }



    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated against the parent so its layout params apply, but not attached, because
        // RecyclerView attaches it itself.
        View view  = LayoutInflater.from(context).inflate(R.layout.rec_document , parent , false);
        return new DocumentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the stable id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the row at that same
        // position.
        return position;
    }

    public class DocumentViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView , sendTitleView;

        public DocumentViewHolder(final View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.txv_title);
            sendTitleView = (TextView) itemView.findViewById(R.id.txv_title_send);

        }
    }

}
