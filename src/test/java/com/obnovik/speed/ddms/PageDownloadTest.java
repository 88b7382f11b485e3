package com.obnovik.speed.ddms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.obnovik.speed.browser.DownloadHandler;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.cache.ShareFlags;
import com.obnovik.speed.dialog.DownloadDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Loopback server;

    @After
    public void tearDown() {
        ShareFlags.setContext(null);
        server.stop();
    }

    private long lastId() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent done = sent.get(sent.size() - 1);
        assertEquals("ACTION_DOWNLOAD_COMPLETE", done.getAction());
        return done.getLongExtra("download_id", 0);
    }

    @Test
    public void confirmedPageDownloadFetchesFileKeepsRowAndAnnouncesEnd() throws Exception {
        server = new Loopback();
        Activity page = Robolectric.setupActivity(Activity.class);
        ShareFlags.setContext(page);
        new DownloadHandler(app).onDownloadStart(server.url("/docs/report.txt"), "agent", null, "text/plain", 16);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("report.txt", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Loopback.waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        long id = lastId();
        File file = new File(StorageUtil.getDownloadDir(app), "report.txt");
        assertEquals("file /docs/report.txt", new String(Files.readAllBytes(file.toPath())));
        assertEquals(200, Loopback.status(id));
        assertEquals(file.getPath(), Loopback.column(id, "_data"));
        assertEquals("report.txt", Loopback.column(id, "title"));
        assertEquals("text/plain", Loopback.column(id, "mimetype"));
        assertEquals("21", Loopback.column(id, "total_bytes"));

        // The browser's completion dialog reads the row and marks it shown.
        new DownloadDialog(page, 0).showDownload(id);
        assertEquals("0", Loopback.column(id, "visibility"));
    }

    @Test
    public void failedFetchKeepsServerStatusAndTakenNamesAreNumbered() throws Exception {
        server = new Loopback();
        CleanTasks.downloadFile(app, server.url("/missing"), "gone.txt", null, null);
        Loopback.waitFor(() -> shadowOf(app).getBroadcastIntents().size() == 1);
        long failed = lastId();
        assertEquals(404, Loopback.status(failed));
        assertFalse(DownloadContract.isCompleted(DownloadContract.STATUS_RUNNING));
        assertTrue(DownloadContract.isCompleted(404));
        assertFalse(new File(StorageUtil.getDownloadDir(app), "gone.txt").exists());

        CleanTasks.downloadFile(app, server.url("/a.txt"), null, "text/plain");
        CleanTasks.downloadFile(app, server.url("/a.txt"), null, "text/plain");
        Loopback.waitFor(() -> shadowOf(app).getBroadcastIntents().size() == 3);
        assertEquals("file /a.txt", new String(Files.readAllBytes(new File(StorageUtil.getDownloadDir(app), "a.txt").toPath())));
        assertEquals("file /a.txt", new String(Files.readAllBytes(new File(StorageUtil.getDownloadDir(app), "a-1.txt").toPath())));
    }
}
