/*
 * Decodes the image at the "image_path" extra into a DefinedShotView and reacts to the action ids
 * delivered to onActionSelected. The two save actions write a bitmap through CleanTasks.saveBitmap
 * under a "screen_" name stamped with the current milliseconds, show the returned path in a toast
 * and close the screen. Redo dismisses any loading dialog and resets the view, and cancel tells
 * the view before closing.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.BitmapUtil;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.defined.DefinedShotView;
import com.obnovik.speed.defined.ShotMenuListener;
import com.obnovik.speed.dialog.ActionDialog;
import com.obnovik.speed.dialog.ActionListener;

/**
 * 截图
 */
public class AdvancedShotctivity extends Activity implements ActionListener,
		ShotMenuListener {

	private Context context;
	
	/**
	 * Created only by showLoading and null until then, which is why the redo branch checks it
	 * before dismissing.
	 */
	private ActionDialog loadingDialog;
	
	private String imagePath;

	/**截图视图*/
	private DefinedShotView shotView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advanced_screenshot);
		
		context = this;

		// 初始化控件
		shotView = (DefinedShotView) findViewById(R.id.screen_view);
		
		// 初始化值
		imagePath = getIntent().getStringExtra("image_path");
		
		Bitmap bitmap = BitmapUtil.decodeFile(imagePath);
		shotView.setBitmap(bitmap);
		
		shotView.setMenuListener(this);

	}

	@Override
	public void onActionSelected(int action) {
		switch (action) {
	        // 保存整个
	        case R.id.shot_save: {
				Bitmap bm = shotView.getBitmap();
				// The millisecond timestamp makes each saved file name differ from earlier ones.
				String fileName = "screen_" + System.currentTimeMillis();
				String filePath = CleanTasks.saveBitmap(context, bm, fileName);
				Toast.makeText(context, getString(R.string.screenshot_save_sucess, filePath), Toast.LENGTH_SHORT).show();
				finish();

		    break;
	        }
		    // 保存部分
	        case R.id.shot_full_screen_save: {
		    
		    	// This branch saves only the cropped region, while the shot_save branch above
		    	// saves the view's whole bitmap.
		    	Bitmap bitmap = shotView.getCroppedBitmap();
		    	String fileName = "screen_" + System.currentTimeMillis();
		    	String filePath = CleanTasks.saveBitmap(context, bitmap, fileName);

			    Toast.makeText(context, getString(R.string.screenshot_save_sucess, filePath), Toast.LENGTH_SHORT).show();
			    finish();

		    break;
	        }
		    
		    // 重新截图
	        case R.id.shot_repaint: 
		    
		    	// loadingDialog exists only after showLoading has run.
		    	if (loadingDialog != null) {
			        loadingDialog.dismiss();
		    	}

		        shotView.reset();

		    break;
		    
		    //取消
	        case R.id.shot_cancel: 
		    
		        shotView.cancelShot();
		        finish();

		    break;
		}

	}

	@Override
	public void showLoading() {

		// Each call replaces any earlier reference. Because setCancelable(false) blocks the back
		// key from closing it, only an explicit dismiss removes the dialog, and in this class only
		// the shot_repaint branch does that.
		loadingDialog = new ActionDialog(this, 0);
		loadingDialog.setCancelable(false);
		loadingDialog.setOutsideDismissible(false);

		loadingDialog.show();
	}

}
