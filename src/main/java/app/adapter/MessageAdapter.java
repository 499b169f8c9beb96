/*
 * Shows a paged list of messages with an optional loading row at the end. showLoading appends an
 * empty Message as a placeholder and sets hasLoading. getItemViewType reports type 1 only for the
 * last row while that flag is set. addMessages drops the placeholder and then inserts the new page
 * one message at a time. Type-0 rows show the title, a read-state label, a Persian-calendar date
 * and a button. The button fetches the message details and opens them in a dialog.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.MessageDialog;
import app.remote.ApiRepository;
import saman.zamani.persiandate.PersianDateFormat;
import saman.zamani.persiandate.PersianDate;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Message;
import com.alveno.apps.model.Content.ResultDetailsMessage;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * True only while the last element of messages is the placeholder added by showLoading.
     */
    private boolean hasLoading = false;

    private List<Message> messages;
    private Context context;
    private DecimalFormat formatter = new DecimalFormat("###,###,###");

    public MessageAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }

    public class MessageHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private AppCompatButton submitButton;
        private ConstraintLayout card;
        private TextView stateView;
        private TextView statusView;
        private TextView dateView;

        public MessageHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.txv_title);
            submitButton = view.findViewById(R.id.btn_submit);
            card = view.findViewById(R.id.constraintLayout_card);
            stateView = view.findViewById(R.id.txv_state);
            statusView = view.findViewById(R.id.txv_status);
            dateView = view.findViewById(R.id.txv_date);
        }
    }

    private RecyclerView.ViewHolder createMessageHolder(ViewGroup parent, final LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rec_message, parent, false);
        return new MessageHolder(view);
    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {

        public ProgressHolder(View v) {
            super(v);
        }
    }

    public void addMessage(Message home) {

        messages.add(home);
        // Only the new last index is reported, so existing rows are not rebound.
        notifyItemInserted(messages.size() - 1);
    }

    public void addMessages(List<Message> messages) {

        // The next page takes the place of the loading row that showLoading added.
        if (hasLoading) {
            hasLoading = false;
            // After the removal the size equals the placeholder's old index, so notifying at size
            // names the removed row. With five rows including the loader, index 4 is removed, the
            // size becomes 4 and position 4 is notified.
            this.messages.remove(this.messages.size() - 1);
            notifyItemRemoved(this.messages.size());
        }
        for (Message home : messages) {

            addMessage(home);
        }
    }

    public void showLoading() {

        // The flag is set before the insert so the new last row is typed 1 when it binds.
        hasLoading = true;
        addMessage(new Message());
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With three messages plus the placeholder, only position 3 yields 1; every other position
        // yields 0.
        return position == messages.size() - 1 && hasLoading ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 0:
                final MessageHolder vh = (MessageHolder) holder;

                vh.titleView.setText(messages.get(position).getTitle());

                // The label text depends only on the read flag.
                if (messages.get(position).getIsRead()) {
                    vh.stateView.setText("\u062e\u0648\u0627\u0646\u062f\u0647 \u0634\u062f\u0647");
                } else {
                    vh.stateView.setText("\u062e\u0648\u0627\u0646\u062f\u0647 \u0646\u0634\u062f\u0647");
                }

                //region Date
                if (messages.get(position).getCreateDate() != null) {

                    try {
                        // The text is parsed in the device time zone. A ParseException is raised
                        // only when the start of the text does not fit the pattern; anything after
                        // the seconds is ignored. A failure only logs, and the date view keeps its
                        // old text.
                        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(messages.get(position).getCreateDate());

                        PersianDateFormat dateFormatter = new PersianDateFormat();

                        PersianDate persianDate = new PersianDate(date);

                        // The Persian date is printed with the library's default format.
                        vh.dateView.setText(dateFormatter.format(persianDate));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                //endregion

                vh.submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A new repository is made per click. The id comes from the position
                        // captured at bind time.
                        ApiRepository apiRepository = new ApiRepository();
                        apiRepository.getMessageDetails(context, messages.get(position).getId(), new ApiRepository.MessageDetailsCallback() {
                            @Override
                            public void onResult(boolean success, int responseCode, ResultDetailsMessage resultDetailsMessage) {

                                // Nothing is shown when the call fails or returns a code other
                                // than 200.
                                if (success && responseCode == 200) {

                                    MessageDialog messageDialog = new MessageDialog(context, resultDetailsMessage);
                                    messageDialog.show();
                                }
                            }
                        });
                    }
                });

                break;
            // The progress row has no data to bind.
            case 1:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The two cases match the two values getItemViewType returns.
        switch (viewType) {

            case 0:

                vh = createMessageHolder(parent, inflater);
                break;
            case 1:

                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                vh = new ProgressHolder(v2);
                break;
        }

        return vh;
    }
}
