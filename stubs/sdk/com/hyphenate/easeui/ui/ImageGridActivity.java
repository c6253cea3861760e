/*
 * Stand-in for the app's customised EaseUI kit's ImageGridActivity (stubs/sdk): picks a video from the device's
 * media store. Result: RESULT_OK with extras "path" (the file) and "dur" (its length in seconds).
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> paths = new ArrayList<>();
        final List<Integer> durations = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        try (Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                paths.add(c.getString(0));
                durations.add((int) (c.getLong(1) / 1000));
                names.add(new File(c.getString(0)).getName());
            }
        } catch (RuntimeException e) {
            // no media store: nothing to pick
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("path", paths.get(position)).putExtra("dur", durations.get(position)));
            finish();
        });
        setContentView(list);
    }
}
