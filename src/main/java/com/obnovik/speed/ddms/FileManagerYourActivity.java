/*
 * showFolder sets current and refills the names list that the ArrayAdapter shares. An item click
 * descends into the tapped name, back climbs one level, and save stores current through
 * StorageUtil once it is writable. current is the one piece of state every handler reads.
 */
package com.obnovik.speed.ddms;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.view.Toaster;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Browses the folders under the storage root given as the "path" extra and saves the one shown
 * as the download folder. Back goes up a folder until the root.
 */
public class FileManagerYourActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private File root;
    File current;
    private TextView pathText;
    private ArrayAdapter<String> adapter;
    private final ArrayList<String> names = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SD card row passes null when there is no card.
        String path = getIntent().getStringExtra("path");
        // A missing or non-folder path closes the activity at once and leaves current null.
        if (path == null || !new File(path).isDirectory()) {
            Toaster.show(this, R.string.toast_open_file_manager_failed);
            finish();
            return;
        }
        setContentView(R.layout.activity_file_manager);
        root = new File(path);
        pathText = (TextView) findViewById(R.id.file_path_textview);
        ListView list = (ListView) findViewById(R.id.file_list);
        list.setEmptyView(findViewById(R.id.file_list_empty));
        // The adapter holds names itself, so showFolder refills that same list and calls
        // notifyDataSetChanged rather than building a new adapter.
        adapter = new ArrayAdapter<String>(this, R.layout.listview_item_file, R.id.filename_textview, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        showFolder(root);
    }

    private void showFolder(File dir) {
        current = dir;
        pathText.setText(dir.getPath());
        names.clear();
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder, which is then shown empty.
        if (files != null) {
            for (File file : files) {
                // Files and hidden entries are left out, so every row can be entered.
                if (file.isDirectory() && !file.isHidden()) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // names still holds the shown folder's entries, so position maps straight to the tapped
        // name.
        showFolder(new File(current, names.get(position)));
    }

    /** Save: the folder shown becomes the download folder. */
    @Override
    public void onClick(View v) {
        // The check runs at save time, so a read-only folder can be browsed but not chosen.
        if (!current.canWrite()) {
            Toaster.show(this, R.string.toast_folder_not_writable);
            return;
        }
        StorageUtil.setDownloadDir(this, current.getPath());
        Toaster.show(this, getString(R.string.toast_download_folder_saved, current.getPath()));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // At root, or when onCreate bailed out with current null, back falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && current != null && !current.equals(root)) {
            showFolder(current.getParentFile());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
