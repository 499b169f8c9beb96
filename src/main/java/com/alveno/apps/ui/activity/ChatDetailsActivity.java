/*
 * Shows one chat conversation in a ChatView. The full history is loaded once in onCreate, then the
 * same endpoint is polled every five seconds to append messages whose ids are not yet in
 * chatMessages. Polls do nothing until the first listChats response sets initialLoaded. The Timer
 * is tied to the lifecycle: onPause cancels it and clears the field, and onResume starts a fresh
 * one. Typed messages go to ApiRepository.sendMessage, and the ChatView displays them itself.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.remote.ApiRepository;

import co.intentservice.chatui.models.ChatMessage;

import co.intentservice.chatui.ChatView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.ResultArchiveDetails;
import com.alveno.apps.model.Content.ResultChat;
import com.alveno.apps.model.Header.HeaderSendMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.prefs.PreferenceStore;

public class ChatDetailsActivity extends AppCompatActivity {

    private ChatView chatView;
    private ImageView backImage;

    /**
     * Holds every message seen so far, from the initial load and from polls. It is the set of ids
     * checked for duplicates.
     */
    private List<ResultChat> chatMessages = new ArrayList<>();
    Data userData = new Data();
    private ApiRepository chatApi;
    private String chatId = "";
    private String receiverId = "";
    /**
     * Only taken from the intent for replies; otherwise it stays 0 and no mark-as-read call is
     * made.
     */
    private Integer unreadCount = 0;

    private boolean isReply = false;
    private boolean initialLoaded = false;

    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * Created on the main thread during construction. Timer tasks post through it so loadChats
     * touches the view and chatMessages on the main thread instead of the Timer's background
     * thread.
     */
    private Handler handler = new Handler();

    private void startPolling() {
        refreshTimer = new Timer();
        createPollTask();
        // The first poll runs 1 s after scheduling, then every 5 s.
        refreshTimer.schedule(refreshTask, 1000, 5000);
    }

    private void createPollTask() {
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadChats();
                        }
                    });
                } catch (Exception e) {
                }
            }
        };
    }

    private void loadChats() {
        // Polled messages are skipped until the first load has answered. The initial load adds its
        // list without checking for duplicates, so an earlier poll would make messages appear
        // twice.
        if (!initialLoaded)
            return;
        chatApi.listChats(this, chatId, new ApiRepository.ChatListListener() {
            @Override
            public void onResult(boolean success, int code, List<ResultChat> tickets) {
                if (success && code == 200) {
                    List<ResultChat> sorted = new ArrayList<>();
                    long lastField = System.currentTimeMillis();

                    // Each incoming message is compared by id against everything held, which costs
                    // messages times history per poll.
                    for (ResultChat ticket : tickets) {
                        boolean isDuplicate = false;
                        for (ResultChat post : chatMessages) {
                            if (ticket.getId().equals(post.getId()))
                                isDuplicate = true;
                        }
                        if (!isDuplicate) {
                            chatMessages.add(ticket);
                            // Own messages are recorded but not added to the view, because
                            // ChatView already showed them when they were typed.
                            if (userData.getId().equals(ticket.getSenderId())) {
                                try {
                                    lastField = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(ticket.getCreateDate()).getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                lastField = System.currentTimeMillis();
                                try {
                                    // Only the leading "yyyy-MM-dd'T'HH:mm:ss" is parsed, in the
                                    // device time zone. Trailing text such as fractional seconds
                                    // is ignored. If parsing fails, the time stays at the current
                                    // time set just above.
                                    lastField = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(ticket.getCreateDate()).getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Unlike the initial load, the sender name is passed as is, even
                                // when null.
                                chatView.addMessage(new ChatMessage(ticket.getText(), lastField, ChatMessage.Type.RECEIVED, ticket.getSenderName()));
                            }
                        }
                    }

                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_details);
        chatApi = new ApiRepository();
        chatView = findViewById(R.id.chat_view);
        backImage = findViewById(R.id.img_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // Each extra has its own try, so one failure does not skip the rest. A missing Bundle
            // throws and keeps the default, while a Bundle without the key gives null.
            chatId = getIntent().getExtras().getString("chatId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            receiverId = getIntent().getExtras().getString("receiverId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The extra key is spelled "isReplay"; the sender must use that exact key.
            isReply = getIntent().getExtras().getBoolean("isReplay");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isReply) {

            try {
                unreadCount = getIntent().getExtras().getInt("chatUnReadCount");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            unreadCount = 0;
        }

        // The stored user's id decides which messages are shown as sent and which as received.
        userData = PreferenceStore.getInstance().get("dataVerify", Data.class);

        // The mark-as-read result is ignored; failure is not reported.
        if (unreadCount > 0) {
            chatApi.markChatAsRead(this, chatId, new ApiRepository.MessageCallback() {
                @Override
                public void onResult(boolean success, int code, String msg) {

                }
            });
        }

        chatApi.listChats(this, chatId, new ApiRepository.ChatListListener() {
            @Override
            public void onResult(boolean success, int code, List<ResultChat> listChats) {
                // Set before the success check, so polling starts even after a failed first load.
                // The first poll then adds the whole history but displays only the received
                // messages.
                initialLoaded = true;
                if (success && code == 200) {
                    chatMessages.addAll(listChats);
                    // Indexing chatMessages with listChats' index works only because chatMessages
                    // is empty before addAll, which the initialLoaded gate ensures.
                    for (int item = 0; item < listChats.size(); item++) {
                        long lastField = System.currentTimeMillis();
                        if (userData.getId().equals(chatMessages.get(item).getSenderId())) {

                            try {
                                lastField = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(chatMessages.get(item).getCreateDate()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Own text is trimmed and shown under a fixed sender label.
                            chatView.addMessage(new ChatMessage(chatMessages.get(item).getText().trim(), lastField, ChatMessage.Type.SENT, "شما"));
                        } else {


                            try {
                                lastField = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(chatMessages.get(item).getCreateDate()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String senderName = "";
                            if (listChats.get(item).getSenderName() != null)
                                senderName = listChats.get(item).getSenderName();
                            chatView.addMessage(new ChatMessage(listChats.get(item).getText(), lastField, ChatMessage.Type.RECEIVED, senderName));
                        }
                    }
                }
            }
        });

        // Starting here means the onResume that follows finds refreshTimer set and does not start
        // a second Timer.
        startPolling();
        chatView.setOnSentMessageListener(new ChatView.OnSentMessageListener() {
            @Override
            public boolean sendMessage(ChatMessage chatMessage) {
                HeaderSendMessage sendMessage = new HeaderSendMessage();
                sendMessage.setText(chatMessage.getMessage());
                // A reply addresses the existing chat by chatId; a new conversation addresses the
                // receiver by receiverId.
                sendMessage.setReciverOrChatId(isReply ? chatId : receiverId);
                sendMessage.setReply(isReply);
                chatApi.sendMessage(ChatDetailsActivity.this, sendMessage, new ApiRepository.ArchiveDetailsCallback() {
                    @Override
                    public void onArchiveResult(boolean success, int code, ResultArchiveDetails model) {
                        // The message is shown as soon as it is typed, so a failed send is told.
                        if (!success || code != 200)
                            Toast.makeText(ChatDetailsActivity.this, "پیام ارسال نشد.", Toast.LENGTH_SHORT).show();
                    }
                });
                // Returning true lets ChatView show the message at once, before the server
                // answers.
                return true;
            }
        });
        chatView.setTypingListener(new ChatView.TypingListener() {
            @Override
            public void userStartedTyping() {

            }

            @Override
            public void userStoppedTyping() {

            }
        });
    }

    /**
     * Polling stops when the activity is paused. A cancelled Timer cannot be rescheduled, so
     * onResume starts a new one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshTimer == null)
            startPolling();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (refreshTimer != null)
            refreshTimer.cancel();
        // Clearing the field is what lets onResume create a new Timer; a cancelled Timer cannot be
        // scheduled again.
        refreshTimer = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (refreshTimer != null)
            refreshTimer.cancel();
    }
}
