/*
 * Shows one group channel's conversation. onCreate sets the toolbar title from the NICKNAME_OTHER
 * extra and wires the list and the send button. It then calls loadChannel, first connecting
 * through ConnectionManager.connect when the activity was started with IS_FROM_NOT. loadChannel
 * fetches the channel named by URL_CHANNEL, marks it read and appends up to MESSAGE_LIMIT earlier
 * user messages; sendMessage posts the box text and appends it once the server confirms. mChannel
 * stays null until loading succeeds, which is what lets sendMessage ignore early clicks, and each
 * failed step shows a toast through ConnectionManager.createToastError and stops there.
 */
package me.quaritix.peploevents.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;

import java.util.List;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.activities.BottomNavigationActivity;

/**
 * One channel's chat, opened from the user list or from a chat notification: lists the channel's
 * messages, marks them read and sends new ones.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Page size of the single history query in loadChannel; messages older than these 100 are not
     * shown.
     */
    private static final int MESSAGE_LIMIT = 100;

    /**
     * Set only by a successful getChannel callback; sendMessage treats null as not ready.
     */
    private GroupChannel mChannel;
    /**
     * Holds each message as one formatted line, in the order the lines were added.
     */
    private ArrayAdapter<String> mMessagesAdapter;
    private EditText mMessageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ((Toolbar) findViewById(R.id.toolbar_chat)).setTitle(getIntent().getStringExtra("NICKNAME_OTHER"));
        // simple_list_item_1 draws each string as a single text row.
        mMessagesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_chat_messages)).setAdapter(mMessagesAdapter);
        mMessageEditText = findViewById(R.id.edit_chat_message);
        // Clicks before the channel has loaded reach sendMessage but send nothing.
        findViewById(R.id.button_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        if (getIntent().getBooleanExtra("IS_FROM_NOT", false)) {
            // A notification may open the chat before the main screen has connected it.
            ConnectionManager.connect(new SendBird.ConnectHandler() {
                @Override
                public void onConnected(User user, SendBirdException e) {
                    if (e != null) {
                        ConnectionManager.createToastError(ChatActivity.this, e);
                    } else {
                        // Loading waits for the connection; after a connect error the list stays
                        // empty and sending stays blocked.
                        loadChannel();
                    }
                }
            });
        } else {
            loadChannel();
        }
    }

    /**
     * Opened from a notification, the chat is alone in its task: leaving it opens the main screen
     * on its chat page.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("IS_FROM_NOT", false)) {
            startActivity(new Intent(this, BottomNavigationActivity.class).putExtra(BottomNavigationActivity.FROM_NOT, true));
        }
        // Runs in both cases, so this screen finishes after the main screen has been started.
        super.onBackPressed();
    }

    private void loadChannel() {
        // The channel URL comes only from the launching intent; a failed lookup leaves mChannel
        // null.
        GroupChannel.getChannel(getIntent().getStringExtra("URL_CHANNEL"), new GroupChannel.GroupChannelGetHandler() {
            @Override
            public void onResult(GroupChannel groupChannel, SendBirdException e) {
                if (e != null) {
                    ConnectionManager.createToastError(ChatActivity.this, e);
                    return;
                }
                mChannel = groupChannel;
                // The channel is marked read on opening, before the history arrives.
                mChannel.markAsRead();
                mChannel.createPreviousMessageListQuery().load(MESSAGE_LIMIT, new GroupChannel.PreviousMessageListQuery.MessageListQueryResult() {
                    @Override
                    public void onResult(List<BaseMessage> messages, SendBirdException e) {
                        if (e != null) {
                            ConnectionManager.createToastError(ChatActivity.this, e);
                            return;
                        }
                        // Only plain user messages are listed; any other message type in the
                        // result is skipped, and the rows follow the order of the returned list.
                        for (BaseMessage message : messages) {
                            if (message instanceof UserMessage) showMessage((UserMessage) message);
                        }
                    }
                });
            }
        });
    }

    private void showMessage(UserMessage message) {
        // Each row is R.string.chat_message filled with the sender's nickname and the message
        // text.
        mMessagesAdapter.add(getString(R.string.chat_message, message.getSender().getNickname(), message.getMessage()));
    }

    private void sendMessage() {
        // Trimming turns a whitespace-only entry into an empty one, e.g. "  " becomes "" and is
        // not sent.
        String text = mMessageEditText.getText().toString().trim();
        // Nothing is sent before the channel is loaded or with an empty box.
        if (mChannel == null || text.isEmpty()) return;
        mChannel.sendUserMessage(text, new GroupChannel.SendUserMessageHandler() {
            @Override
            public void onSent(UserMessage userMessage, SendBirdException e) {
                if (e != null) {
                    ConnectionManager.createToastError(ChatActivity.this, e);
                    return;
                }
                // The box is cleared only after a successful send, so the text of a failed message
                // stays there to retry.
                mMessageEditText.setText("");
                // The sent message is appended only once the server returns it, not while the send
                // is in flight.
                showMessage(userMessage);
            }
        });
    }
}
