/*
 * Queue task that holds the block until 61 seconds have passed since startTime, then releases it;
 * finishing clears the global matching flags and posts MatchSuccessEvent.
 */
package app.task;

import org.greenrobot.eventbus.EventBus;

import com.qualerel.common.action.HandlerAction;

import app.queue.BaseTask;

import app.media.util.LogUtil;

import app.event.MatchSuccessEvent;

import app.config.AppConfig;

public class TimedUnlockTask extends BaseTask implements HandlerAction {
    private long lastCheckTime;
    private long startTime;

    public TimedUnlockTask(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Waits only what is left of the 61 000 ms window: a start 20 000 ms ago gives a 41 000 ms
     * delay. At 61 000 ms or less elapsed a callback is posted; above that the block is released
     * at once.
     */
    private void scheduleUnlock() {
        long currentTime = System.currentTimeMillis();
        lastCheckTime = currentTime;

        long elapsedTime = currentTime - startTime;

        if (elapsedTime > 61 * 1000) {
            unLockBlock();
        } else {

            postDelayed(this::unLockBlock, 61 * 1000 - elapsedTime);
        }
    }

    @Override
    public void MatchHangupFinish() {
        unLockBlock();
        super.MatchHangupFinish();
    }

    @Override
    public void doTask() {
        super.doTask();
        LogUtil.e("LogTask--doTask-" + startTime);
        scheduleUnlock();
    }

    @Override
    public void finishTask() {
        removeCallbacks();
        AppConfig.isMatchBusy = false;
        AppConfig.isMatching = false;
        EventBus.getDefault().post(new MatchSuccessEvent());
        LogUtil.e("LogTask--finishTask-时间结束"+ startTime);
        super.finishTask();

    }

}
