package com.obnovik.speed.ddms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import com.obnovik.speed.R;
import com.obnovik.speed.activity.LightApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {
    private Loopback server;

    @After
    public void tearDown() {
        server.stop();
    }

    private long enqueue(String name, final int status) throws Exception {
        final long id = LightApplication.getInstance().getDdmsClient().enqueue(server.url("/" + name), name, null,
                new File(StorageUtil.getDownloadDir(LightApplication.getInstance()), name).getPath());
        Loopback.waitFor(() -> Loopback.status(id) == status);
        return id;
    }

    private View row(DownloadListYourActivity list, int position) {
        return list.adapter.getView(position, null, list.listView);
    }

    @Test
    public void listShowsSectionsOpensAndDeletesWithAndWithoutFiles() throws Exception {
        server = new Loopback();
        // Files are deleted only under shared storage, where Robolectric keeps no app folder.
        File shared = new File(Environment.getExternalStorageDirectory(), "Download");
        shared.mkdirs();
        StorageUtil.setDownloadDir(LightApplication.getInstance(), shared.getPath());
        long a = enqueue("a.txt", 200);
        long b = enqueue("b.txt", 200);
        long slow = enqueue("slow.bin", 192);
        final DownloadListYourActivity list = Robolectric.setupActivity(DownloadListYourActivity.class);
        Loopback.waitFor(() -> list.adapter.getCount() == 3);

        // Downloading first, then completed newest first, each section titled with its count.
        assertEquals(slow, list.adapter.getItemId(0));
        assertEquals(b, list.adapter.getItemId(1));
        assertEquals("Downloading 1", list.listView.header.getText().toString());
        assertEquals("Completed 2", ((android.widget.TextView) row(list, 1).findViewById(R.id.yd_download_item_section)).getText().toString());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.yd_download_item_section).getVisibility());
        assertEquals(View.GONE, list.emptyView.getVisibility());

        // A tap opens the finished file with the app for its type.
        list.listView.performItemClick(row(list, 2), 2, a);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(new File(Loopback.column(a, "_data"))), open.getData());
        assertEquals("text/plain", open.getType());

        // Long press: the item dialog opens the file too.
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, row(list, 2), 2, a);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yd_downloaditem_dialog_open).performClick();
        assertEquals(open.getData(), shadowOf(list).getNextStartedActivity().getData());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Long press, delete, keep the file: the row goes and the list follows the provider.
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, row(list, 2), 2, a);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yd_downloaditem_dialog_theme).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Loopback.waitFor(() -> list.adapter.getCount() == 2);
        assertEquals(null, Loopback.column(a, "_id"));
        assertTrue(new File(StorageUtil.getDownloadDir(list), "a.txt").exists());

        // Edit mode: row checkboxes report each change; select all, then delete with the files.
        list.findViewById(R.id.yd_download_list_normal_edit).performClick();
        CheckBox check = (CheckBox) row(list, 1).findViewById(R.id.yd_download_item_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        assertEquals(1, list.selectedIds.size());
        list.findViewById(R.id.yd_download_list_edit_all).performClick();
        assertEquals(2, list.selectedIds.size());
        list.findViewById(R.id.yd_download_edit_list_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete 2 downloads?", shadowOf(confirm).getTitle().toString());
        ((CheckBox) list.dialogView.findViewById(R.id.delete_local)).setChecked(true);
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Loopback.waitFor(() -> list.adapter.getCount() == 0);
        assertFalse(new File(StorageUtil.getDownloadDir(list), "b.txt").exists());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertTrue(list.selectedIds.isEmpty());
        assertEquals(View.GONE, list.findViewById(R.id.yd_download_list_edit_titlebar).getVisibility());

        // The running download whose row went away stops and leaves no partial file.
        server.release.countDown();
        Loopback.waitFor(() -> !new File(StorageUtil.getDownloadDir(list), "slow.bin").exists());
    }
}
