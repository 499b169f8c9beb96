/*
 * Shows a row of page-number buttons. The current page is highlighted, and the tapped page number
 * is reported to the listener. The page list and the selected page are fixed at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PhotoItemClickListener;

import com.alveno.apps.R;

import java.util.List;

public class PageCountAdapter extends RecyclerView.Adapter<PageCountAdapter.PageCountHolder> {

    private Context context;
    List<Integer> pages;
    /**
     * A page number, not a position, except that the value 1 is treated as selecting the first
     * button.
     */
    int selectedPage;
    private PhotoItemClickListener listener;

    public PageCountAdapter(Context context, List<Integer> pages, int selectedPage, PhotoItemClickListener listener) {
        this.context = context;
        this.pages = pages;
        this.selectedPage = selectedPage;
        this.listener = listener;
    }

    public class PageCountHolder extends RecyclerView.ViewHolder {
        private AppCompatButton countButton;

        public PageCountHolder(View view) {
            super(view);

            countButton = view.findViewById(R.id.btn_count_page);
        }
    }

    @Override
    public PageCountHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_count_page, parent, false);
        return new PageCountHolder(view);
    }

    @Override
    public void onBindViewHolder(final PageCountAdapter.PageCountHolder holder, final int position) {

        // When selectedPage is 1, the first button is highlighted whatever number it holds. With
        // pages [4, 5, 6], the 4 button is lit. Otherwise a button is lit when its number equals
        // selectedPage, compared by unboxing: with pages [1, 2, 3] and 2, position 1 is lit. Unlit
        // rows keep the look from the layout.
        if (selectedPage == 1 ? position == 0 : selectedPage == pages.get(position)){
            holder.countButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.countButton.setBackgroundResource(R.drawable.bg_btn_blue);
        }

        holder.countButton.setText(String.valueOf(pages.get(position)));

        holder.countButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the page number itself, not the position.
                listener.onItemClick(v, pages.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
