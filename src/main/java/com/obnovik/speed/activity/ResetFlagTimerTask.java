/*
 * Clears the activity's static backPressedOnce flag when the timer fires. It then cancels that
 * timer, so the task runs only once and the timer's thread ends.
 */
package com.obnovik.speed.activity;

import java.util.Timer;
import java.util.TimerTask;

class ResetFlagTimerTask extends TimerTask {
    final ObnoVikActivity activity;
    private final Timer timer;

    ResetFlagTimerTask(ObnoVikActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        ObnoVikActivity.backPressedOnce = false;
        timer.cancel();
    }
}
