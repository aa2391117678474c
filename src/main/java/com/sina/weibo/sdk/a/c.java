/*
 * Runs doInBackground on whichever thread executes the future and delivers results back to the
 * main thread. worker sets that thread's priority to threadPriority and then calls doInBackground.
 * future wraps worker. mainHandler expects a message with what equal to 1 and a TaskResult in
 * msg.obj. It passes the first data element to onPostExecute and then marks the task FINISHED.
 */
package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {
    Params[] params;
    volatile int status = Status.PENDING;
    int threadPriority = 5;
    /**
     * The handler is bound to the main looper, so handleMessage and onPostExecute run on the UI
     * thread whichever thread sends the message.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            TaskResult taskResult = (TaskResult) msg.obj;
            switch (msg.what) {
                case 1:
                    taskResult.task.onPostExecute(taskResult.data[0]);
                    taskResult.task.status = Status.FINISHED;
                    // Clearing msg.obj drops the message's reference to the task and its data once
                    // they have been delivered.
                    msg.obj = null;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The byte argument only picks the package-visible constructor, which delegates to the private
     * one.
     */
    final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>((byte) 0) {
        @Override
        public final Result call() {
            // threadPriority applies to whichever thread runs call(), and it is set before doInBackground() starts.
            android.os.Process.setThreadPriority(threadPriority);
            return doInBackground();
        }
    };
    final FutureTask<Result> future = new FutureTask<Result>(worker) {
    };

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {
    }

    /** Task states: pending, running, finished. */
    public static final class Status {
        public static final int PENDING = 1;
        public static final int RUNNING = 2;
        public static final int FINISHED = 3;
        private static final int[] ALL = {PENDING, RUNNING, FINISHED};

        public static int[] values() {
            // A clone is returned so that callers cannot alter the shared ALL array.
            return ALL.clone();
        }

        protected Status() {
        }
    }

    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
        /**
         * This starts at 10 and is separate from threadPriority, which starts at 5 and is what
         * call() applies.
         */
        int priority = 10;

        private WorkerCallable() {
        }

        WorkerCallable(byte marker) {
            this();
        }
    }

    /** Pairs a task with the data handed to the main thread. */
    static final class TaskResult<Data> {
        final c task;
        /**
         * handleMessage reads only element 0, so the varargs array must hold at least one value.
         */
        final Data[] data;

        TaskResult(c task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    abstract class PriorityFutureTask extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public PriorityFutureTask(WorkerCallable callable) {
            super(callable);
            // priority is copied once at construction, so later changes to callable.priority do
            // not reach this task.
            this.priority = callable.priority;
        }
    }
}
