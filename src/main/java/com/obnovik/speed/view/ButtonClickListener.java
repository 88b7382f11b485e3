/*
 * Callback that PwdView calls with itself as soon as a press begins.
 */
package com.obnovik.speed.view;

import android.view.View;

public interface ButtonClickListener {
	public void onBtnClick(View v);
}
