/*
 * Lists chat conversations. Each row shows the other participant's name and photo, the last change
 * date converted to the Persian calendar, the unread count and a message preview. onBindViewHolder
 * reads everything from the ResultListChat at the row's position and compares the stored current
 * user's id with the sender id to decide which side to show. A row tap opens ChatDetailsActivity
 * with the chat's ids; the delete flow asks for confirmation, calls ApiRepository and removes the
 * row on success. The list given to the constructor is held as is and shrinks when a chat is
 * deleted.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.ResultListChat;
import com.alveno.apps.ui.activity.ChatDetailsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.cache.Constants;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;
import saman.zamani.persiandate.PersianDateFormat;
import saman.zamani.persiandate.PersianDate;
import com.bumptech.glide.Glide;
import app.prefs.PreferenceStore;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    private List<ResultListChat> chats;
    private Context context;
    public ChatAdapter(Context context, List<ResultListChat> chats) {
        this.context = context;
        this.chats = chats;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rec_chat, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        // A null list skips binding entirely and leaves the row as inflated.
        if (chats != null) {
            // The timestamp is read without a zone. Locale.ENGLISH keeps digit and symbol parsing
            // independent of the device language. Any failure, including a null date, is caught
            // and only logged, so the date view keeps its existing text.
            String inputFormat = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
            try {
                Date inputDate = simpleDateFormat.parse(chats.get(position).getModifiedDate());
                PersianDateFormat dateFormatter = new PersianDateFormat();
                PersianDate today = new PersianDate(inputDate);
                holder.dateView.setText(dateFormatter.format(today));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only its class is used, telling getObject which type to read the stored "dataVerify"
            // entry as. The id it returns is compared with the sender id using equals.
            Data data = new Data();
            // Show the other side of the chat: the receiver when the current user sent it
            if (PreferenceStore.getInstance().getObject("dataVerify",
                    data.getClass()).getId().equals(chats.get(position).getSenderId())) {
                try {
                    // A null photo path skips Glide entirely, so neither image nor placeholder is
                    // loaded. A non-null path is appended to Constants.siteUrl to form the
                    // address.
                    if (chats.get(position).getReciverPhoto() != null) {
                        Glide.with(context)
                                .load(Constants.siteUrl + chats.get(position).getReciverPhoto())
                                .placeholder(R.drawable.placeholder_profile)
                                .into(holder.profileImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.nameView.setText(chats.get(position).getReciverName());
            } else {
                // Same rule for the sender's photo: it loads only when the path is non-null,
                // prefixed with Constants.siteUrl.
                try {
                    if (chats.get(position).getSenderPhoto() != null) {
                        Glide.with(context)
                                .load(Constants.siteUrl + chats.get(position).getSenderPhoto())
                                .placeholder(R.drawable.placeholder_profile)
                                .into(holder.profileImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.nameView.setText(chats.get(position).getSenderName());
            }
            // A null count leaves the badge untouched. A count of 3 shows "3", while 0 or less
            // hides the badge.
            if (chats.get(position).getChatUnReadCount() != null) {
                if (chats.get(position).getChatUnReadCount() > 0) {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(String.valueOf(chats.get(position).getChatUnReadCount()));
                } else {
                    holder.countView.setVisibility(View.GONE);
                }
            }
            // A null preview keeps whatever text the view already has.
            if (chats.get(position).getFirstMessage() != null) {
                holder.messageView.setText(chats.get(position).getFirstMessage());
            }

            // position is captured when the row is bound, and the listener indexes chats with that
            // value at tap time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ChatDetailsActivity.class);
                    // receiverId is sent whichever side the current user is on, and isReplay is
                    // always true from this list.
                    intent.putExtra("chatId", chats.get(position).getId());
                    intent.putExtra("receiverId", chats.get(position).getReceiverId());
                    intent.putExtra("isReplay", true);
                    intent.putExtra("chatUnReadCount", chats.get(position).getChatUnReadCount());
                    context.startActivity(intent);
                }
            });

            holder.deleteButton.setVisibility(View.GONE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The yes button's listener is attached before the dialog is shown. No other
                    // dialog control is handled here.
                    ConfirmDialog dialog = new ConfirmDialog(context,
                            "آیا مایل به حذف  تاریچه ی چت خود هستید؟");
                    AppCompatButton yesButton = (AppCompatButton) dialog.findViewById(R.id.btn_yes);
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ApiRepository service = new ApiRepository();
                            service.deleteChatHistory(context, chats.get(position).getId(),
                                    new ApiRepository.MessageCallback3() {
                                @Override
                                public void onResult(boolean isSuccess, int code, String
                                        message) {
                                    // The confirmation closes first. The row is removed only when
                                    // the call succeeds with code 200, and the result dialog then
                                    // shows the server message whether or not it succeeded.
                                    dialog.dismiss();
                                    if (isSuccess && code == 200) {
                                        // Removal uses the index captured at bind time.
                                        // notifyDataSetChanged then rebinds every row, so later
                                        // items get listeners with their new positions.
                                        chats.remove(position);
                                        notifyDataSetChanged();
                                    }
                                    MessageDialog2 box = new MessageDialog2(context,
                                            "نتیحه درخواست شما", message);
                                    box.show();
                                }
                            });
                        }
                    });
                    dialog.show();


                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so a deletion shrinks it by one.
        return chats.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so ids shift when a row is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, messageView, dateView, countView;
        private ImageView deleteButton;
        private CircleImageView profileImage;

        public ChatViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txvName);
            messageView = itemView.findViewById(R.id.txv_msg);
            dateView = itemView.findViewById(R.id.txv_date);
            countView = itemView.findViewById(R.id.txv_count_msg);
            deleteButton = itemView.findViewById(R.id.img_delete);
            profileImage = itemView.findViewById(R.id.img_profile);
        }
    }
}
