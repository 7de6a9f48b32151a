/*
 * Runs a Runnable on this handler's thread, either once after a delay or repeatedly after a delay
 * and then every period, using empty messages as timer ticks. start() queues the first tick,
 * handleMessage() posts the Runnable for each tick and, in periodic mode, queues the next one, and
 * stop() drops pending ticks. The settings take effect at the next start(). Every tick bumps
 * count. For example, delay 1000 and period 500 give runs at 1000, 1500 and 2000 ms, and so on.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;


public class TimerHandler extends Handler {

    /**
     * Negative codes mark this class's own ticks. Any other message that reaches handleMessage
     * still raises count but runs nothing.
     */
    private static final int WHAT_DELAY = -2;
    private static final int WHAT_PERIOD = -1;

    private long count = 0;
    /**
     * Defaults of -1 mean unset. Handler treats a negative delay as zero, so start() with no delay
     * set fires at once, and a period that is not above zero selects one-shot mode.
     */
    private long delay = -1;
    private long period = -1;

    private Runnable runnable;

    public TimerHandler() {

    }

    public TimerHandler(long delay, long period, Runnable runnable) {
        this.delay = delay;
        this.period = period;
        this.runnable = runnable;
    }

    @Override
    @CallSuper
    public void handleMessage(Message msg) {
        // The count rises before the type is checked, so it counts every message handled since the
        // last stop().
        count++;
        if (msg.what == WHAT_PERIOD) {
            if (runnable == null) {
                throw new NullPointerException("runnable is null");
            }
            // The Runnable goes in as its own callback, so it runs after this tick, and the next
            // tick is queued right away. Period is measured from tick to tick, not from the end of
            // the Runnable.
            post(runnable);
            sendEmptyMessageDelayed(WHAT_PERIOD, period);
        } else if (msg.what == WHAT_DELAY) {
            post(runnable);
        }
    }

    public void start() {
        if (period > 0) {
            // Removing any pending periodic tick first keeps a second start() from running two
            // chains at once.
            removeMessages(WHAT_PERIOD);
            sendEmptyMessageDelayed(WHAT_PERIOD, delay);
        } else {
            sendEmptyMessageDelayed(WHAT_DELAY, delay);
        }
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void stop() {
        this.removeMessages(WHAT_DELAY);
        this.removeMessages(WHAT_PERIOD);
        count = 0;
    }

    public boolean isRunning() {
        // This is true only while a tick is queued. After a one-shot tick fires it returns false,
        // even if the posted Runnable has not run yet.
        return hasMessages(WHAT_DELAY) || hasMessages(WHAT_PERIOD);
    }

    public long getCount() {
        return count;
    }
}
