/*
 * Forwards a text message to a contact chosen from the shared contact list. The message is looked
 * up once by the "forward_msg_id" extra. A tap sends its text as a new message to the picked user,
 * or shows a notice if it cannot be forwarded, and the screen closes either way.
 */
package com.lorriza.maskparty.hx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Forwards the text of the message "forward_msg_id" to the contact picked from the list.
 */
public class ForwardMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("转发给");
        // The message is looked up once, when the screen opens. If none is found, every tap gives
        // the "cannot forward" notice.
        final EMMessage message = EMClient.getInstance().chatManager().getMessage(getIntent().getStringExtra("forward_msg_id"));
        setContentView(PickAtUserActivity.contactList(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only text bodies are forwarded; images, voice and other bodies get the notice
                // instead.
                if (message != null && message.getBody() instanceof EMTextMessageBody) {
                    String text = ((EMTextMessageBody) message.getBody()).getMessage();
                    EMClient.getInstance().chatManager().sendMessage(
                            EMMessage.createTxtSendMessage(text, ((EaseUser) view.getTag()).getUsername()));
                    Toast.makeText(ForwardMessageActivity.this, "已转发", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForwardMessageActivity.this, "该消息不能转发", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        }));
    }
}
