/*
 * Counts down on a Handler using an absolute finish time on the elapsedRealtime clock. Each
 * message computes the time left, then either calls onTick and reschedules about one interval
 * later, waits out a final partial interval, or calls onFinish. start and the handler lock the
 * same timer object. cancel removes pending messages and sets a flag. The Handler uses the
 * no-argument constructor, so it binds to the Looper of the thread that builds the timer, and
 * callbacks run there.
 */
package com.torderel.platform.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    private final long millisInFuture;


    private final long countDownInterval;

    private long finishTimeMillis;

    /**
     * When a message is handled with this set, onFinish runs instead of another tick; start clears
     * it.
     */
    private boolean cancelled = false;


    public CountdownTimer(long millisInFuture, long countDownInterval) {

        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }


    public final void cancel() {

        handler.removeMessages(1);
        cancelled = true;
    }


    public synchronized final CountdownTimer start() {

        // A zero or negative duration calls onFinish at once on the calling thread and posts
        // nothing.
        if (millisInFuture <= 0) {
            onFinish();
        } else {



            finishTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
            // The first message is not delayed, so onTick fires almost at once with nearly the
            // full duration. Clearing the flag after sending is fine, because handleMessage waits
            // for this synchronized method to release the lock.
            handler.sendMessage(handler.obtainMessage(1));
            cancelled = false;
        }
        return this;
    }


    public abstract void onFinish();


    public abstract void onTick(long millisUntilFinished);

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {
                final long millisLeft = finishTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0 || cancelled) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {

                    // With less than one interval left no tick runs: 10000 ms at 3000 ticks near
                    // 10000, 7000 and 4000, then waits about 1000 and finishes.
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0)
                        delay += countDownInterval;

                    // The delay counts from the tick's start: a 250 ms onTick with a 1000 ms
                    // interval waits 750. A 2300 ms onTick gives -1300, raised to 700 by adding
                    // whole intervals.
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };
}
