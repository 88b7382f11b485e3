package com.obnovik.speed.ddms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.activity.ObnoVikActivity;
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
import org.robolectric.shadows.ShadowDialog;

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
    public void pageDownloadAndSavedImageEndInTheBrowsersDownloadDialog() throws Exception {
        server = new Loopback();
        ObnoVikActivity browser = Robolectric.buildActivity(ObnoVikActivity.class).setup().get();
        AutoCompleteTextView bar = browser.findViewById(R.id.main_omnibox_input);
        bar.setText("example.com");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.main_content)).getChildAt(0);
        shadowOf(page).getDownloadListener().onDownloadStart(server.url("/docs/report.txt"), "agent", null, "text/plain", 16);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("report.txt", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the end of the download reaches the browser, which shows its download dialog
        Loopback.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        long id = lastId();
        File file = new File(StorageUtil.getDownloadDir(app), "report.txt");
        assertEquals("file /docs/report.txt", new String(Files.readAllBytes(file.toPath())));
        assertEquals(200, Loopback.status(id));
        assertEquals(file.getPath(), Loopback.column(id, "_data"));
        assertEquals("text/plain", Loopback.column(id, "mimetype"));
        assertEquals("21", Loopback.column(id, "total_bytes"));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.download_title);
        assertEquals("report.txt", title.getText().toString());
        assertEquals("0", Loopback.column(id, "visibility"));

        // the link menu's "save image" goes the same way
        browser.onUrlRequested(server.url("/img/logo.png"));
        ListView menu = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        menu.performItemClick(null, 2, 2);
        Loopback.waitFor(() -> shadowOf(app).getBroadcastIntents().size() == 2);
        assertEquals("logo.png", Loopback.column(lastId(), "title"));
        assertTrue(new File(StorageUtil.getDownloadDir(app), "logo.png").exists());

        // a name with a bare percent sign is offered as it came
        shadowOf(page).getDownloadListener().onDownloadStart(server.url("/docs/50%25off.txt"), "agent", null, "text/plain", 16);
        assertEquals("50%off.txt", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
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
