/*
 * Binds ticket messages into rows that show the sender name and photo, the HTML message body and a
 * date in the Persian calendar. When a message has attachments, its row also gets a nested
 * five-column grid filled by FileAdapter2. The author fields are applied after the admin fields,
 * so a non-empty author name and a non-null author photo replace the admin's on the same row.
 * Photo loading and date parsing are each wrapped in try/catch, so a failure there only prints the
 * stack trace and leaves that view unchanged.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.MessageTicket;

import app.cache.AppState;
import app.cache.Constants;
import saman.zamani.persiandate.PersianDateFormat;
import saman.zamani.persiandate.PersianDate;
import com.bumptech.glide.Glide;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter2 extends RecyclerView.Adapter<MessageAdapter2.MessageViewHolder> {

    private Context context;
    private List<MessageTicket> messages;

    public MessageAdapter2(Context context , List<MessageTicket> messages){
        this.context = context;
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(MessageAdapter2.MessageViewHolder holder, int position) {

        if (messages.get(position).getAttach() != null){
            // A new layout manager and FileAdapter2 are created on every bind, with five columns
            // per row of files.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context , 5);
            holder.filesView.setLayoutManager(gridLayoutManager);
            FileAdapter2 adapter = new FileAdapter2(context, messages.get(position).getAttach());
            holder.filesView.setAdapter(adapter);
        }

        // This sets the admin name first, and the author check below runs afterwards. Both pass
        // the text through AppState.stripHtml before it is shown.
        if (!messages.get(position).getAdminName().equals("")){
            holder.nameView.setText(AppState.stripHtml(messages.get(position).getAdminName()));
        }

        if (messages.get(position).getAuthor() != null && !messages.get(position).getAuthor().equals("")){
            holder.nameView.setText(AppState.stripHtml(messages.get(position).getAuthor()));
        }

        try{
            if (messages.get(position).getAdminPhoto() != null){
                // Photo paths are relative and joined to Constants.siteUrl. If both photos exist,
                // the author photo loaded below ends up in photoView.
                Glide.with(context)
                        .load(Constants.siteUrl + messages.get(position).getAdminPhoto())
                        .placeholder(R.drawable.placeholder_profile)
                        .into(holder.photoView);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            if (messages.get(position).getAuthorPhoto() != null){
                Glide.with(context)
                        .load(Constants.siteUrl + messages.get(position).getAuthorPhoto())
                        .placeholder(R.drawable.placeholder_profile)
                        .into(holder.photoView);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The message is rendered from HTML, and LinkMovementMethod makes any links in it
        // tappable.
        holder.messageView.setText(Html.fromHtml(messages.get(position).getMessage()));
        holder.messageView.setMovementMethod(LinkMovementMethod.getInstance());

        // The creation date must begin in this year-month-day 'T' hour:minute:second form and is
        // read in the default time zone. parse(String) does not need to consume the whole text, so
        // trailing characters such as fractional seconds are ignored.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date origin = inputFormat.parse(messages.get(position).getCreateDate()); // parse input

            // formating date
            PersianDateFormat dateFormatter = new PersianDateFormat();
            // The parsed Date is converted to a Persian calendar date, and PersianDateFormat's
            // default pattern formats it for display.
            PersianDate date = new PersianDate(origin);
            holder.dateView.setText(dateFormatter.format(date));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public MessageAdapter2.MessageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view  = LayoutInflater.from(context).inflate(R.layout.rec_message_ticket , parent , false);
        return new MessageAdapter2.MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the stable id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder{

        private TextView messageView , nameView , dateView;
        private CircleImageView photoView;

        /**
         * Nested list for the message's attachments. It gets a layout manager and adapter only
         * when getAttach is not null.
         */
        private RecyclerView filesView;

        public MessageViewHolder(final View itemView) {
            super(itemView);

            messageView = (TextView) itemView.findViewById(R.id.txv_message);
            nameView = (TextView) itemView.findViewById(R.id.txv_name);
            dateView = (TextView) itemView.findViewById(R.id.txv_date);
            photoView = (CircleImageView) itemView.findViewById(R.id.img_profile);

            filesView = (RecyclerView) itemView.findViewById(R.id.rec_file);
        }
    }

}
