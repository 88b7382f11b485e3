/*
 * Acts as a Tab whose visible row is a BarController built in the constructor. Thumbnail, title,
 * bar title and activate/deactivate calls are all forwarded to that controller, and activation is
 * shown only as a background highlight. It also stores a bookmark list adapter, a page callback
 * and a parent layout for callers to read back. setPageHandler pushes the callback down to the
 * controller as well.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obnovik.speed.R;
import com.obnovik.speed.activity.BookmarkListAdapter;
import com.obnovik.speed.browser.BrowserCallback;
import com.obnovik.speed.browser.Tab;

public class BaseRelativeLayout extends RelativeLayout implements Tab {

	private Context context;


	public BaseRelativeLayout(Context context) {
		this(context, null);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// pageHandler has not been assigned at this point, so the controller starts with null and
		// gets a real callback only through setPageHandler.
		barController = new BarController(context, this, pageHandler);
		initBar();
	}
	
	private void initBar() {
		// Resets the row to no thumbnail and the about_blank title.
		barController.setImage(null);
		barController.setTitle(context.getString(R.string.about_blank));
		barController.setPageHandler(pageHandler);
	}

	private BarController barController;

	private BookmarkListAdapter browserTab;

	private BrowserCallback pageHandler;

	/**
	 * Only stored and returned here; nothing in this class walks up through it.
	 */
	private BaseRelativeLayout parentLayout;

	/**
	 * This value is stored and returned unchanged through setPageType and getPageType, and
	 * nothing here reads it.
	 */
	private int mode = 0;

	@Override
	public int getPageType() {
		return mode;
	}

	@Override
	public void setPageType(int mode) {
		this.mode = mode;
	}

	@Override
	public void setThumbnail(Bitmap icon) {
		barController.setImage(icon);
	}

	public void setScrollView(ScrollView scrollView) {
	}

	public void setBrowserTab(BookmarkListAdapter bw) {
		this.browserTab = bw;	
	}

	/**
	 * Forwards the new callback so the controller's copy stays the same as this one.
	 */
	public void setPageHandler(BrowserCallback bw) {
		this.pageHandler = bw;
		barController.setPageHandler(pageHandler);
	}

	public void setParentLayout(BaseRelativeLayout parent) {
		this.parentLayout = parent;
	}

	@Override
	public void setTitle(String title) {
		barController.setTitle(title);
	}

	@Override
	public void setNetworkImages(boolean enabled) {
	}

	@Override
	public View getTabView() {
		return barController.getView();
	}

	@Override
	public String getBarTitle() {
		return barController.getTitle();
	}

	/**
	 * Activation and deactivation only switch the row between the highlight and background
	 * colours.
	 */
	@Override
	public void activate() {
		barController.highlight();

	}

	@Override
	public void deactivate() {
		barController.unhighlight();
	}
	
	public BookmarkListAdapter getBrowserTab() {
		return browserTab;
	}
	
	public BaseRelativeLayout getParentLayout() {
		return parentLayout;
	}
}
