/*
 * Builds and owns one tab-row view inflated from bar_base. It wires the row's delete icon, swipe,
 * click and long-click listeners to this controller, and exposes setters for the thumbnail, title,
 * tab, page callback and background highlight. The constructor inflates at once, so the view and
 * its child lookups exist before any setter can run.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserCallback;
import com.obnovik.speed.browser.Tab;

public class BarController {

	private ImageView imageView;
	TextView titleView;
	Context context;
	View rootView;
	Tab tab;
	/**
	 * Field initializers run before the constructor body, so this handler receives the controller
	 * before context, tab or rootView are assigned.
	 */
	Handler handler = new HideHandler(this);
	BrowserCallback pageHandler;

	public BarController(Context context, Tab tab,
                         BrowserCallback pageHandler) {
		this.context = context;
		this.tab = tab;
		this.pageHandler = pageHandler;
		init();
	}

	private void init() {
		// Inflates with no parent and attachToRoot false, so the row comes back detached for the
		// caller to add wherever it belongs.
		rootView = LayoutInflater.from(context).inflate(R.layout.bar_base, null,
				false);
		ImageView delete = (ImageView) rootView.findViewById(R.id.delete);
		delete.setOnClickListener(new FadeOutClickListener(this));
		rootView.setOnTouchListener(new SwipeTouchListener(rootView, null,
				new TabSwipeCallback(this)));
		rootView.setOnClickListener(new TabRowClickListener(this));
		rootView.setOnLongClickListener(new CopyLongClickListener(this));
		imageView = (ImageView) rootView.findViewById(R.id.image);
		titleView = (TextView) rootView.findViewById(R.id.title);

		// Each new row shows the about_blank string until setTitle replaces it.
		titleView.setText(context.getString(R.string.about_blank));
	}

	public View getView() {
		return rootView;
	}

	public void setImage(Bitmap icon) {
		imageView.setImageBitmap(icon);
	}
	
	public void setTab(Tab tab) {
		this.tab = tab;
	}

	public void setPageHandler(BrowserCallback pageHandler) {
		this.pageHandler = pageHandler;
	}

	public String getTitle() {
		return titleView.getText().toString();
	}

	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	public void highlight() {
		rootView.setBackgroundColor(context.getResources().getColor(
				R.color.base_highlight));
	}
	
	/**
	 * Restores the normal background colour that highlight replaced.
	 */
	public void unhighlight() {
		rootView.setBackgroundColor(context.getResources().getColor(
				R.color.base_background));
	}
}
