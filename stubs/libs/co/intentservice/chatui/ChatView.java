// Stand-in for the chat-ui library (co.intentservice.chatui; not served by Maven Central): a
// message list with a text box and a send button under it.
package co.intentservice.chatui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.intentservice.chatui.models.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Sent messages stand at the right, received ones at the left. The send button hands the typed
 * text to the OnSentMessageListener; when it returns true the message joins the list and the box
 * is cleared. The TypingListener hears when the box turns from empty to filled and back.
 */
public class ChatView extends LinearLayout {

    public interface OnSentMessageListener {
        boolean sendMessage(ChatMessage chatMessage);
    }

    public interface TypingListener {
        void userStartedTyping();

        void userStoppedTyping();
    }

    private final List<ChatMessage> messages = new ArrayList<>();
    private final ListView listView;
    private final EditText input;
    private OnSentMessageListener onSentMessageListener;
    private TypingListener typingListener;
    private boolean typing;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        // This stub hands the attributes only to LinearLayout and reads none of the chat-ui
        // library's own styling attributes. The library's ChatView styles its message bubbles,
        // input box and send button from those attributes.
        super(context, attrs);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(new MessageAdapter());
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("پیام");
        Button send = new Button(context);
        send.setText("ارسال");
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            ChatMessage message = new ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.SENT, null);
            if (onSentMessageListener != null && onSentMessageListener.sendMessage(message)) {
                addMessage(message);
                input.setText("");
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean nowTyping = s.length() > 0;
                if (typingListener != null && nowTyping != typing) {
                    if (nowTyping) {
                        typingListener.userStartedTyping();
                    } else {
                        typingListener.userStoppedTyping();
                    }
                }
                typing = nowTyping;
            }
        });
    }

    public void addMessage(ChatMessage message) {
        messages.add(message);
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    public void setOnSentMessageListener(OnSentMessageListener listener) {
        onSentMessageListener = listener;
    }

    public void setTypingListener(TypingListener listener) {
        typingListener = listener;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public ChatMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            ChatMessage message = getItem(position);
            boolean sent = message.getType() == ChatMessage.Type.SENT;
            String sender = message.getSender() == null || message.getSender().isEmpty() ? "" : message.getSender() + "\n";
            view.setText(sender + message.getMessage() + "\n" + DateFormat.format("HH:mm", message.getTimestamp()));
            view.setGravity(sent ? Gravity.END : Gravity.START);
            view.setPadding(24, 12, 24, 12);
            return view;
        }
    }
}
