package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {
    Params[] P;
    /**
     * Volatile because the main thread writes the state after onPostExecute while other threads
     * may read it.
     */
    volatile int L = b.U;
    int O = 5;
    /**
     * Bound to the main looper, so onPostExecute always runs on the UI thread; afterwards the
     * message drops its result reference.
     */
    Handler x = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            a taskResult = (a) msg.obj;
            switch (msg.what) {
                case 1:
                    taskResult.S.onPostExecute(taskResult.T[0]);
                    taskResult.S.L = b.W;
                    msg.obj = null;
                    break;
                default:
                    break;
            }
        }
    };
    final d<Params, Result> M = new d<Params, Result>((byte) 0) {
        @Override
        public final Result call() {
            // Priority O applies to whichever thread runs call(), and it is set before l() starts.
            android.os.Process.setThreadPriority(O);
            return l();
        }
    };
    final FutureTask<Result> N = new FutureTask<Result>(M) {
    };

    protected abstract Result l();

    protected void onPostExecute(Result result) {
    }

    /** Task states: pending, running, finished. */
    public static final class b {
        public static final int U = 1;
        public static final int V = 2;
        public static final int W = 3;
        private static final int[] X = {U, V, W};

        public static int[] m() {
            // Returns a copy, so callers cannot change the shared state list.
            return X.clone();
        }

        protected b() {
        }
    }

    abstract static class d<Params, Result> implements Callable<Result> {
        Params[] Y;
        int priority = 10;

        private d() {
        }

        d(byte marker) {
            this();
        }
    }

    /** Pairs a task with the data handed to the main thread. */
    static final class a<Data> {
        final c S;
        final Data[] T;

        a(c task, Data... data) {
            this.S = task;
            this.T = data;
        }
    }

    abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public c_2(d callable) {
            super(callable);
            // Copied once from the callable, which defaults to 10.
            this.priority = callable.priority;
        }
    }
}
