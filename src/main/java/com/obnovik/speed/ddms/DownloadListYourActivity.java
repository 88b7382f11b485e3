/*
 * Shows the download list and lets the user open, select and delete downloads. onCreate builds a
 * DdmsClient for this package, calls initViews to wire the bars, list and adapter, and then starts
 * a RefreshThread. A content observer on DownloadContract.CONTENT_URI is registered in onResume
 * and removed in onPause. Edit mode swaps the title and bottom bars and stores an "isEdit"
 * preference that onItemClick reads. The adapter reports checked rows through setItemSelected into
 * selectedIds, whose size decides whether the delete dialog appears. onScroll reads the items,
 * downloadingItems and completedItems lists to set the floating header.
 */
package com.obnovik.speed.ddms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovik.speed.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DownloadListYourActivity extends Activity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener,ItemSelectionListener,View.OnClickListener{
	
	private static final String TAG = "DOWNLOADLIST_ACTIVITY";
	DdmsClient downloadManager;
	/**
	 * Registered in onResume and unregistered in onPause, so change notifications only reach this
	 * activity while it is in the foreground.
	 */
	private DownloadObserver observer = new DownloadObserver(this);
	TitledYourListView listView;
	View emptyView;
	Context context;
	/**
	 * Holds the "isEdit" flag. Every mode change rewrites it, and onItemClick reads it to stop
	 * files opening while the user is selecting.
	 */
	private SharedPreferences preferences;
	private RelativeLayout normalTitleBar;
	private RelativeLayout editTitleBar;
	private RelativeLayout normalBottomBar;
	private RelativeLayout editBottomBar;
	DownloadListAdapter adapter;
	/**
	 * Read by onScroll. Once items is non-empty, downloadingItems and completedItems are used
	 * without a null check, so all three must be filled together.
	 */
	ArrayList completedItems;
	ArrayList items;
	ArrayList downloadingItems;
	private TextView editText;
	private TextView selectAllText;
	private TextView cancelText;
	public static final int REQUEST_CODE = 1000;
	private AlertDialog dialog;
	/**
	 * The confirm listener gets the exact list of items that were selected when the dialog opened.
	 */
	private DialogInterface.OnClickListener createDeleteListener(
            final ArrayList<DownloadItem> items) {
        return new DeleteConfirmListener(this, items);
    }
	Handler handler = new DownloadHandler(this);
	
	/**
	 * The file itself is deleted only when all four conditions hold: the status is finished, there
	 * is a path, deleteFile is true, and the path lies under external storage. In every other case
	 * only the record is removed. For example, status 200 with a path under external storage
	 * deletes the file when deleteFile is true, but with deleteFile false only the entry goes.
	 */
	void removeDownload(DownloadItem item, boolean deleteFile) {
		int status = item.getStatus();
		// 200: finished successfully, 492: finished with a file error
		boolean finished = status == 200 || status == 492;
		String filepath = item.getFilePath();
		if (finished && filepath != null && deleteFile
				&& Uri.parse(filepath).getPath().startsWith(Environment.getExternalStorageDirectory().getPath())) {
			long[] ids = new long[] { item.getId() };
			downloadManager.deleteFiles(ids);
		} else {
			long[] ids = new long[] { item.getId() };
			downloadManager.removeEntries(ids);
		}
	}

	
	final DialogInterface.OnClickListener createSingleDeleteListener(DownloadItem downloadItem) {
		return new SingleDeleteListener(this, downloadItem);
	}

	/**
	 * Holds the ids of checked rows. Its size is both the test for showing the delete dialog and
	 * the count shown in that dialog's title.
	 */
	Set<Integer> selectedIds = new HashSet<Integer>();

	final void clearSelectedIds(){
		selectedIds.clear();
	}
	private void initViews() {

		setContentView(R.layout.yd_downloadlist_activity);
		normalTitleBar = (RelativeLayout)findViewById(R.id.yd_download_list_normal_titlebar);
		editTitleBar = (RelativeLayout)findViewById(R.id.yd_download_list_edit_titlebar);
		normalBottomBar = (RelativeLayout)findViewById(R.id.yd_download_list_normal_setting_path);
		editBottomBar = (RelativeLayout)findViewById(R.id.yd_download_edit_list_delete);
		
		preferences =
                context.getSharedPreferences("downloadmanager", Context.MODE_PRIVATE);
		// The preference outlives the activity, so it is reset here to keep the list from opening
		// in edit mode.
		preferences.edit().putBoolean("isEdit", false).commit();
		editBottomBar.setVisibility(View.GONE);
		normalBottomBar.setVisibility(View.VISIBLE);
		editTitleBar.setVisibility(View.GONE);
		normalTitleBar.setVisibility(View.VISIBLE);

		listView = (TitledYourListView) findViewById(R.id.yd_download_list_listview);
		listView.setOnItemClickListener(this);
		emptyView = findViewById(R.id.yd_download_list_emptyview);
		// The adapter starts empty and is created at most once per activity instance.
		if (adapter == null) {
			adapter = new DownloadListAdapter(new ArrayList<DownloadItem>(),
					context, downloadManager,this);
			adapter.setItemListener(this);

		}
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		findViewById(R.id.yd_download_list_normal_setting_path).setOnClickListener(this);
		findViewById(R.id.yd_download_edit_list_delete).setOnClickListener(this);
		findViewById(R.id.yd_download_list_normal_back).setOnClickListener(this);
		selectAllText = (TextView) findViewById(R.id.yd_download_list_edit_all);
		cancelText = (TextView) findViewById(R.id.yd_download_list_edit_cancel);
		editText = (TextView) findViewById(R.id.yd_download_list_normal_edit);
		selectAllText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		editText.setOnClickListener(this);
	}
	
	private void enterEditMode() {
		editTitleBar.setVisibility(View.VISIBLE);
		normalTitleBar.setVisibility(View.GONE);
		
		editBottomBar.setVisibility(View.VISIBLE);
		normalBottomBar.setVisibility(View.GONE);
		preferences.edit().putBoolean("isEdit", true).commit();
		// Rows are rebuilt so they reflect the new value of the flag.
		adapter.notifyDataSetChanged();
	}

	final void exitEditMode() {
		editTitleBar.setVisibility(View.GONE);
		normalTitleBar.setVisibility(View.VISIBLE);
		
		editBottomBar.setVisibility(View.GONE);
		normalBottomBar.setVisibility(View.VISIBLE);
		preferences.edit().putBoolean("isEdit", false).commit();
		selectAllText.setText(R.string.yd_download_edit_all);
		// Resets the select-all label and clears the adapter's selection, so edit mode starts
		// fresh the next time it is entered.
		adapter.selectAll(false);
		adapter.notifyDataSetChanged();
	}
	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	View dialogView;

	/**
	 * Keeps the new dialog in the field so dismissDialog can close it. Each call replaces the
	 * previous reference.
	 */
	public void showItemDialog(DownloadItem item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.yd_download_item_dialog, null);
		TextView theme = (TextView) view.findViewById(R.id.yd_downloaditem_dialog_theme);
		TextView open = (TextView) view.findViewById(R.id.yd_downloaditem_dialog_open);
		theme.setOnClickListener(new ItemActionListener(this,item));
		open.setOnClickListener(new ItemOpenListener(this,item));
		dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}

	private ArrayList selectedItems;
	@Override
	public void setItemSelected(boolean checked, int id) {
		if (selectedIds == null) {
            selectedIds = new HashSet<Integer>();
        }
        
		if (checked) {
		    selectedIds.add(id);
		} else {
			selectedIds.remove(id);
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yd_download_edit_list_delete:
			// The negative button carries the delete listener. The positive button has no listener
			// and only closes the dialog.
			if(selectedIds.size()>0){
				selectedItems = adapter.getSelectedItems();
				dialogView = View.inflate(context, R.layout.yd_processingdownloaddialog, null);
				new AlertDialog.Builder(context).setTitle(getResources()
			            .getString(R.string.delete_download_title, selectedIds.size()))
			            .setView(dialogView)
			            .setNegativeButton(R.string.stop_download, createDeleteListener(selectedItems))
			            .setPositiveButton(R.string.dialog_cancle, null)
			            .show();
			}
			break;
		case R.id.yd_download_list_edit_all:
			// The label shows the next action. If it currently reads "unselect", this tap clears
			// every row and restores the select-all text. Otherwise it selects every row.
			if (selectAllText.getText().toString().trim().equals(context.getResources().getString(R.string.yd_download_edit_unselect))) {
				selectAllText.setText(R.string.yd_download_edit_all);
				adapter.selectAll(false);
			}else {
				selectAllText.setText(R.string.yd_download_edit_unselect);
				adapter.selectAll(true);
			}
			break;
		case R.id.yd_download_list_edit_cancel:
			exitEditMode();
			break;
		case R.id.yd_download_list_normal_edit:
			enterEditMode();
			break;
		case R.id.yd_download_list_normal_setting_path:
    		context.startActivity(new Intent(context, DownloadPathSetYourActivity.class));
			break;
		case R.id.yd_download_list_normal_back:
			// After finish(), control falls through to default, which does nothing.
			finish();
		default:
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		downloadManager = new DdmsClient(context.getContentResolver(),
				context.getPackageName());
		downloadManager.setAccessAllDownloads(true);
		initViews();
		// Started after initViews, by which point the list view and adapter exist.
		new RefreshThread(this).start();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DownloadItem listItem = (DownloadItem) parent.getItemAtPosition(position);
		// Only completed downloads open, and only outside edit mode. A tap in edit mode does
		// nothing here.
		if ((DownloadContract.isCompleted(listItem.status)) && !preferences.getBoolean("isEdit", false)) {
			
			if(listItem.localPath!=null&&new File(listItem.localPath).exists()){
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The MIME type comes from FileUtils, given the file name and the type stored on
				// the item.
				i.setDataAndType(Uri.fromFile(new File(listItem.localPath)), FileUtils.getMimeType(new File(listItem.localPath).getName(), listItem.mimeType));
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// If no app can view the file, the exception is printed and the tap has no visible
				// effect.
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		context.getContentResolver().unregisterContentObserver(observer);

	}

	@Override
	protected void onResume() {
		super.onResume();
		context.getContentResolver().registerContentObserver(
				DownloadContract.CONTENT_URI, true, observer);
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With no items, the header shows the completed count as 0 and the section logic is
		// skipped.
		if(items==null||items.size()==0){
			((TitledYourListView) view).setHeaderTitle(getResources().getString(
					R.string.completed_download)
					+ " "
					+ 0);
					return;
		}

		if (items.size() >= 2) {
			// When the first visible row and the next one belong to different sections, the
			// floating section title is cleared. When they share a section, the title shows that
			// section.
			if(!(((DownloadItem) items.get(firstVisibleItem)).getSection()).equals(((DownloadItem) items.get(firstVisibleItem + 1)).getSection())){
				((TitledYourListView) view).clearSectionTitle();
			}else{
				((TitledYourListView) view)
				.setSectionTitle(((DownloadItem) items.get(firstVisibleItem))
						.getSection());
			}

		}

		// Downloading rows come first in the list. With 3 downloading items, firstVisibleItem 0 to
		// 2 shows the downloading header with 3, and firstVisibleItem 3 or more shows the
		// completed header with the completed count.
		if (firstVisibleItem >= downloadingItems.size()) {
			((TitledYourListView) view).setHeaderTitle(getResources().getString(
					R.string.completed_download)
					+ " "
					+ completedItems.size());
		} else {
			((TitledYourListView) view).setHeaderTitle(getResources().getString(
					R.string.doing_download)
					+ " "
					+ downloadingItems.size());
		}

		((TitledYourListView) view).updateHeader();

	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
