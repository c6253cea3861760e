/*
 * Lets the user pick a contact from DemoHelper's contact list and returns that contact's chat user
 * name as "username" with RESULT_OK. The static contactList builds the same list for
 * ForwardMessageActivity, and both screens read the picked user from the row's tag. Backing out
 * returns no extra.
 */
package com.lorriza.maskparty.hx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.domain.EaseUser;
import com.lorriza.maskparty.hx.DemoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the user to @-mention in the group chat "groupId"; the chat user name is returned as
 * "username". The candidates are the known contacts.
 */
public class PickAtUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择提醒的人");
        setContentView(contactList(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("username", ((EaseUser) view.getTag()).getUsername()));
                finish();
            }
        }));
    }

    /** A list of the contacts (by nickname); each row's tag is its EaseUser. */
    static ListView contactList(AppCompatActivity activity, AdapterView.OnItemClickListener listener) {
        // This takes a snapshot of the contacts when the list is built; later changes to the map
        // do not reach an open list.
        final List<EaseUser> users = new ArrayList<>(DemoHelper.getInstance().getContactList().values());
        List<String> names = new ArrayList<>();
        for (EaseUser user : users) {
            // Index i of names always matches index i of users, because both lists are filled in
            // the same loop.
            names.add(user.getNickname() != null ? user.getNickname() : user.getUsername());
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // The tag is set on every getView call, so a recycled row always carries the user
                // it now shows.
                row.setTag(users.get(position));
                return row;
            }
        });
        listView.setOnItemClickListener(listener);
        return listView;
    }
}
