/*
 * Builds the long-press menu for a chat message as a plain list and returns the chosen action as
 * the result code. Copy, delete and forward are always offered. Recall is added only for a message
 * this user sent and only outside a chat room.
 */
package com.lorriza.maskparty.hx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Long-press menu of a chat message ("message"). The choice is the result code: 1 copy, 2 delete,
 * 3 forward, 4 recall (own messages, not in a chat room, "ischatroom").
 */
public class ContextMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMMessage message = getIntent().getParcelableExtra("message");
        boolean isChatroom = getIntent().getBooleanExtra("ischatroom", false);
        final List<String> names = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();
        names.add("复制");
        // Each name and its code are added in step, so the list position of an item is also its
        // index in codes.
        codes.add(1);
        names.add("删除");
        codes.add(2);
        names.add("转发");
        codes.add(3);
        // If the "message" extra is missing, recall is not offered.
        if (message != null && message.direct() == EMMessage.Direct.SEND && !isChatroom) {
            names.add("撤回");
            codes.add(4);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The codes 1 to 4 differ from RESULT_CANCELED (0) and RESULT_OK (-1), so leaving
                // with Back gives 0 and no action.
                setResult(codes.get(position));
                finish();
            }
        });
        setContentView(listView);
    }
}
