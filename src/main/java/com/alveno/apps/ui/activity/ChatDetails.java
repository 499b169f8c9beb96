/*
 * Shows one chat conversation and keeps it current. onCreate reads the conversation ids from the
 * intent extras and marks the chat read when unread messages were passed. It then loads all
 * messages once into chatList and the ChatView, and starts a timer that posts loadChats to the
 * main thread every five seconds. loadChats merges only messages whose id is not yet in chatList,
 * and does nothing until the first load's callback sets initialLoaded. The timer is cancelled in
 * onPause and onStop and rebuilt in onResume.
 */
package com.alveno.apps.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import api.AuthApi;

import chat.ChatEntry;

import co.intentservice.chatui.ChatView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Data;
import com.alveno.apps.model.Content.ResultArchiveDetails;
import com.alveno.apps.model.Content.ResultChat;
import com.alveno.apps.model.Header.HeaderSendMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import storage.LocalStore;

public class ChatDetails extends AppCompatActivity {

    private ChatView chatView;
    private ImageView backImage;
    /**
     * Every message seen so far; loadChats matches ids against it to skip repeats, so it has to
     * hold the initial load before any poll merges.
     */
    private List<ResultChat> chatList = new ArrayList<>();
    /**
     * Replaced in onCreate by the stored "dataVerify" object; its id decides whether a message is
     * treated as sent or received.
     */
    Data currentUser = new Data();
    private String chatId = "";
    private String receiverId = "";
    /**
     * Read from the extras only when isReplay is true; a positive value triggers one
     * markChatAsRead call in onCreate.
     */
    private Integer unreadCount = 0;
    private boolean isReplay = false;
    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so work
     * posted to it runs where views may be touched.
     */
    private Handler handler = new Handler();
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private boolean initialLoaded = false;


    /**
     * A cancelled Timer can't be rescheduled and a TimerTask can't be scheduled twice, so each
     * start builds a fresh Timer and task after cancelling the old timer, which keeps only one
     * timer polling.
     */
    private void startRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        createRefreshTask();
        // First run after 1000 ms, then fixed-delay repeats, each 5000 ms after the previous run.
        refreshTimer.schedule(refreshTask,1000, 5000); // Refresh every 5 seconds
    }

    private void createRefreshTask() {
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The Timer's run happens on its own background thread, so the load is handed
                    // to the main-thread handler.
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
         // Fetches the full message list again and keeps only unseen ones, comparing each returned
         // id against every entry in chatList.
         chatApi.getChatMessages(ChatDetails.this, chatId, new AuthApi.ChatListCallback() {

            @Override
            public void onResponse(boolean success, int code, List<ResultChat> resultChat)
             {
                // Polls wait until the first full load has seeded chatList.
                if (!initialLoaded) return;
                if (success == true && code == 200) {
                    List<ResultChat> filter = new ArrayList<>();


                    long creatDate = System.currentTimeMillis();
                     
                    for (ResultChat chat : resultChat) { 
                        boolean isExist = false;

                         
                         for (ResultChat chatItem : chatList) {
                             if (chat.getId().equals(chatItem.getId())) {
                                isExist = true;
                             }
                         }
                         
                         if(!isExist)
                         {
                            chatList.add(chat);
                                                 
                            // Only messages from others reach the view in this branch; the current
                            // user's new messages are just added to chatList so later polls skip
                            // them.
                            if (currentUser.getId().equals(chat.getSenderId())) {
                                try {
                                    // The pattern has no zone, so the time is read in the device's
                                    // default zone; parse uses only the leading match, so trailing
                                    // text such as fractional seconds is ignored, while a string
                                    // of another shape throws ParseException.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    Date date = dateFormat.parse(chat.getCreateDate());
                                    long groupTime = date.getTime();
                                    creatDate = groupTime;
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                
                                // Starts at the current time, so a date that fails to parse shows
                                // as the poll time.
                                long receivedDate = System.currentTimeMillis();
                                try {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    receivedDate = dateFormat.parse(chat.getCreateDate()).getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                chatView.j(new ChatEntry(chat.getText(),  receivedDate,
                                        ChatEntry.Type.RECEIVED, chat.getSenderName()));

                                
                            }

                         }
                      
                     }

                 }
             }
         });
    }

    /**
     * Assigned in onCreate before the first request and before the timer starts, which loadChats
     * relies on.
     */
    AuthApi chatApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_details);
         
        chatApi = new AuthApi();
         
        chatView = (ChatView) findViewById(R.id.chat_view);
        backImage = findViewById(R.id.img_back);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Each extra is read in its own try, so a missing bundle or key leaves that field at its
        // default and only logs the exception.
        try {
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
            isReplay = getIntent().getExtras().getBoolean("isReplay");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The unread count is used only for replies; a new conversation has nothing to mark read.
        if (isReplay) {
            try {
                unreadCount = getIntent().getExtras().getInt("chatUnReadCount");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            unreadCount = 0;
        }


        // Has to be loaded before either message callback compares sender ids with
        // currentUser.getId().
        currentUser = LocalStore.getInstance().getObject("dataVerify", Data.class);
        if (unreadCount > 0) {
            // The callback body is empty, so the result of marking read is ignored.
            chatApi.markChatAsRead(ChatDetails.this, chatId, new AuthApi.MessageCallback() {

                @Override
                public void onResponse(boolean success, int code, String message) {
             
                }
            });

        }
        // chatList is still empty here because polls return early until initialLoaded is set, so
        // after addAll index i points to the same message in chatList and in resultChat.
        chatApi.getChatMessages(ChatDetails.this, chatId, new AuthApi.ChatListCallback() {

            @Override
            public void onResponse(boolean success, int code, List<ResultChat> resultChat) {
                if (success == true && code == 200) {

                   

                    chatList.addAll(resultChat);
                    for (int i = 0; i < resultChat.size(); i++) {
                        long creatDate = System.currentTimeMillis();

                        if (currentUser.getId().equals(chatList.get(i).getSenderId())) {
                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date date = dateFormat.parse(chatList.get(i).getCreateDate());
                                long groupTime = date.getTime();
                                creatDate = groupTime;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Own messages are trimmed and passed as SENT with a fixed local
                            // label; received ones keep their text as given.
                            chatView.j(new ChatEntry(chatList.get(i).getText().trim(), creatDate,
                                    ChatEntry.Type.SENT, "شما"));

                        } else {
                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date date = dateFormat.parse(chatList.get(i).getCreateDate());
                                long groupTime = date.getTime();
                                creatDate = groupTime;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // A null sender name becomes an empty string before the entry is
                            // built.
                            String senderName = "";
                            if (resultChat.get(i).getSenderName() != null)
                                senderName = resultChat.get(i).getSenderName();
                            chatView.j(new ChatEntry(resultChat.get(i).getText(), creatDate, ChatEntry.Type.RECEIVED, senderName));

                        }
                    }
                }
                // Set outside the success check, so polling starts merging even after a failed
                // first load, against an empty chatList.
                initialLoaded = true;
            }

        });
         
        // onResume runs after onCreate and starts the timer again; startRefreshTimer cancels this
        // first timer, so only one stays active.
        startRefreshTimer();

        chatView.setOnSentMessageListener(new ChatView.OnSentMessageListener() {
            @Override
            public boolean a(ChatEntry chatMessage) {

                HeaderSendMessage send = new HeaderSendMessage();
                send.setText(chatMessage.getText());
                // A reply is addressed by chatId and a new conversation by receiverId. The send
                // result is not awaited, and true is returned at once; a failed send is told.
                send.setReciverOrChatId(isReplay ? chatId : receiverId);
                send.setReply(isReplay);
                chatApi.sendMessage(ChatDetails.this, send, new AuthApi.ArchiveDetailsCallback() {
                    @Override
                    public void onResponse(boolean success, int code, ResultArchiveDetails result) {
                        if (!success || code != 200)
                            Toast.makeText(ChatDetails.this, "پیام ارسال نشد.", Toast.LENGTH_SHORT).show();
                    }
                });



                return true;
            }
        });


        // Both typing callbacks are empty.
        chatView.setTypingListener(new ChatView.TypingListener() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }
        });
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // onStop follows onPause and cancels the same timer again; a second cancel on a Timer has
        // no effect.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreates the timer that onPause or onStop cancelled, so polling resumes whenever the
        // screen is visible again.
        startRefreshTimer();
    }
}
