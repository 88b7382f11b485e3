/*
 * Three hooks: a gate checked before a swipe, then its start, then its outcome flags.
 */
package com.obnovik.speed.view;

/**
 * Told when a swipe on the address bar may start, starts and ends.
 */
public interface SwipeCallback {
	public boolean isSwipeEnabled();

	public void onSwipeStarted();

	public void onSwipeEnded(boolean switchTab, boolean next);

}
