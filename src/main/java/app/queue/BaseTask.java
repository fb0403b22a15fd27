/*
 * Keeps one static FIFO queue and one running task, both shared by all instances. enqueue starts a
 * task right away only when none is running. The queue advances only when the running task calls
 * unLockBlock, which runs finishTask and then the next task's doTask on the same call stack.
 * Subclasses override doTask and finishTask. The static fields are not synchronised, so calls must
 * come from one thread.
 */
package app.queue;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * One task of the app's blocking queue: tasks run one at a time in the order enqueued, and the
 * queue stays blocked on a task until it calls unLockBlock.
 */
public class BaseTask {
    private static final Queue<BaseTask> QUEUE = new ArrayDeque<>();
    private static BaseTask current;

    public void enqueue() {
        QUEUE.add(this);
        // A task added while another runs only waits; e.g. if A is running, an enqueued B starts
        // inside A.unLockBlock.
        if (current == null) {
            runNext();
        }
    }

    private static void runNext() {
        // poll returns null on an empty queue, which marks the queue idle so the next enqueue
        // starts at once.
        current = QUEUE.poll();
        if (current != null) {
            current.doTask();
        }
    }

    public void doTask() {
    }

    public void finishTask() {
    }

    public void MatchHangupFinish() {
    }

    /**
     * Ends this task and lets the next one run.
     */
    public void unLockBlock() {
        if (current != this) {
            // A task that is still waiting is just removed; it never runs and its finishTask is
            // not called.
            QUEUE.remove(this);
            return;
        }
        finishTask();
        runNext();
    }

    /**
     * Drops every waiting task and the running one, without finishing them.
     */
    public void clearExecutor() {
        QUEUE.clear();
        // After this the next enqueue starts at once; if a dropped task later calls unLockBlock,
        // it only tries to remove itself.
        current = null;
    }
}
