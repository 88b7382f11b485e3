/*
 * Shows free and total space for the SD card path and the internal path reported by StorageInfo,
 * with a bar of the used percentage for each. Tapping a row opens FileManagerYourActivity with
 * that row's path as the "path" extra. onCreate sets the layout and then calls loadStorageInfo.
 * loadStorageInfo also binds freeSpaceText, which onResume fills from StorageUtil on every resume.
 */
package com.obnovik.speed.ddms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.defined.DefinedProgressbar;
import com.obnovik.speed.utils.StorageInfo;

import java.io.File;

public class DownloadPathSetYourActivity extends Activity implements View.OnClickListener {

    private Context context;
    private String sdCardPath;
    private String internalPath;
    private TextView sdCardSizeText;
    private TextView internalSizeText;
    private DefinedProgressbar sdCardProgress;
    private DefinedProgressbar internalProgress;
    private TextView freeSpaceText;
    
    private void loadStorageInfo() {
        sdCardPath = StorageInfo.getSdCardPath(context);
        internalPath = StorageInfo.getInternalPath(context);
        // The SD card row gets its click listener even when sdCardPath is null, in which case the
        // file manager receives a null "path" extra.
        LinearLayout row = (LinearLayout) findViewById(R.id.yd_download_path_sdcard);
        sdCardSizeText = (TextView) findViewById(R.id.yd_download_path_sdcard_size);
        sdCardProgress =  (DefinedProgressbar) findViewById(R.id.yd_download_path_sdcard_progressbar);
        row.setOnClickListener(this);
        if (sdCardPath != null) {
            long freeSpace = StorageInfo.getFreeSpace(sdCardPath);
            long totalSpace = StorageInfo.getTotalSpace(sdCardPath);
            String freestr = StorageInfo.formatSize(freeSpace);
            String totalstr = StorageInfo.formatSize(totalSpace);
            sdCardSizeText.setText(getString(R.string.yd_download_path_sizeinfo, freestr, totalstr));
            // The bar shows used space in whole percent, truncated. Example: 30 GB free of 120 GB
            // gives percent 25, so progress 75. A card that reports no size leaves the bar as it is.
            if (totalSpace != 0) {
                int percent = (int) (freeSpace * 100 / totalSpace);
                sdCardProgress.setProgressValue(100 - percent);
            }
        }
        row = (LinearLayout) findViewById(R.id.yd_download_path_internal);
        internalSizeText = (TextView) findViewById(R.id.yd_download_path_internal_size);
        internalProgress = (DefinedProgressbar) findViewById(R.id.yd_download_path_internal_progressbar);
        row.setOnClickListener(this);
        // The internal row is hidden when the path is null or missing on disk, and also when its
        // total size is 0.
        if(internalPath != null && new File(internalPath).exists()){
        	row.setVisibility(View.VISIBLE);
        	long freeSpace = StorageInfo.getFreeSpace(internalPath);
            long totalSpace = StorageInfo.getTotalSpace(internalPath);
            // This check also guards the division, because a size of 0 hides the row instead of
            // computing a percentage.
            if (totalSpace != 0) {
                String freestr = StorageInfo.formatSize(freeSpace);
                String totalstr = StorageInfo.formatSize(totalSpace);
                internalSizeText.setText(getString(R.string.yd_download_path_sizeinfo, freestr, totalstr));
                int percent = (int) (freeSpace * 100 / totalSpace);
                internalProgress.setProgressValue(100 - percent);
            }else{
            	row.setVisibility(View.GONE);
            }
        }else{
        	row.setVisibility(View.GONE);
        }
        // Must be bound before onResume uses it. onCreate, which calls this method, runs before
        // onResume.
        freeSpaceText = (TextView) findViewById(R.id.yd_download_path_free_size);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_download_path_set);
        View backView = findViewById(R.id.yd_download_path_back);
        backView.setOnClickListener(new BackClickListener(this));
        context = this;
        loadStorageInfo();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume, so the free size is updated after returning from the file
		// manager.
		freeSpaceText.setText(getResources().getString(R.string.yd_download_path_free_size_info, StorageUtil.getAvailableSize(context)));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yd_download_path_sdcard:
			Intent intent = new Intent(context, FileManagerYourActivity.class);
			intent.putExtra("path", sdCardPath);
			startActivity(intent);
			break;
		case R.id.yd_download_path_internal:
			Intent intent2 = new Intent(context, FileManagerYourActivity.class);
			intent2.putExtra("path", internalPath);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
}
