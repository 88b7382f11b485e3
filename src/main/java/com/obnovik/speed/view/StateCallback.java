package com.obnovik.speed.view;

/**
 * Implemented by components that can be queried, reset and told of visibility changes.
 */
public interface StateCallback {
	public boolean isActive();

	public void reset();

	public void onStateChanged(boolean visible, boolean fully);

}
