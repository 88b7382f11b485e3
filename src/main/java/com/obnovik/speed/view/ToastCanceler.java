/*
 * Runnable that Toaster posts to cancel its shared toast; run needs Toaster.toast to be non-null.
 */
package com.obnovik.speed.view;

class ToastCanceler implements Runnable {
	@Override
	public void run() {
		Toaster.toast.cancel();
	}
}
