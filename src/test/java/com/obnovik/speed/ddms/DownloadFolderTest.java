package com.obnovik.speed.ddms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.utils.StorageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadFolderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void open(ListView list, String name) {
        int position = ((android.widget.ArrayAdapter) list.getAdapter()).getPosition(name);
        list.performItemClick(null, position, position);
    }

    @Test
    public void chosenFolderIsSavedAndTakesTheNextDownload() throws Exception {
        String root = StorageInfo.getInternalPath(app);
        new File(root, "Music/Mine").mkdirs();
        DownloadListYourActivity downloads = Robolectric.setupActivity(DownloadListYourActivity.class);
        downloads.findViewById(R.id.yd_download_list_normal_setting_path).performClick();
        Intent folderScreen = shadowOf(downloads).getNextStartedActivity();
        DownloadPathSetYourActivity paths = Robolectric.buildActivity(DownloadPathSetYourActivity.class, folderScreen).setup().get();
        assertTrue(((TextView) paths.findViewById(R.id.yd_download_path_internal_size)).getText().toString()
                .endsWith(" free of " + StorageInfo.formatSize(StorageInfo.getTotalSpace(root))));

        paths.findViewById(R.id.yd_download_path_internal).performClick();
        Intent browse = shadowOf(paths).getNextStartedActivity();
        assertEquals(root, browse.getStringExtra("path"));
        FileManagerYourActivity manager = Robolectric.buildActivity(FileManagerYourActivity.class, browse).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.file_list);
        open(list, "Music");
        open(list, "Mine");
        manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(root + "/Music", ((TextView) manager.findViewById(R.id.file_path_textview)).getText().toString());
        open(list, "Mine");
        assertEquals(View.VISIBLE, manager.findViewById(R.id.file_list_empty).getVisibility());
        manager.findViewById(R.id.btn_ok).performClick();
        assertTrue(manager.isFinishing());

        Loopback server = new Loopback();
        try {
            CleanTasks.downloadFile(app, server.url("/song.txt"), null, "text/plain");
            final File song = new File(root, "Music/Mine/song.txt");
            Loopback.waitFor(() -> song.length() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void missingSdCardClosesTheFileManager() {
        DownloadPathSetYourActivity paths = Robolectric.setupActivity(DownloadPathSetYourActivity.class);
        assertNull(StorageInfo.getSdCardPath(app));
        paths.findViewById(R.id.yd_download_path_sdcard).performClick();
        Intent browse = shadowOf(paths).getNextStartedActivity();
        FileManagerYourActivity manager = Robolectric.buildActivity(FileManagerYourActivity.class, browse).setup().get();
        assertTrue(manager.isFinishing());
        assertEquals("This storage is not available", ShadowToast.getTextOfLatestToast());
    }
}
