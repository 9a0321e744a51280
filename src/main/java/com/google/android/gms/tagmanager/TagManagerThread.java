/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread named
 * "GAThread" that starts as soon as it is built. getInstance hands out one shared instance. send
 * wraps string hits into tasks and creates the tracker on this thread the first time one is
 * needed. A task that throws switches the thread into a stopped state.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.LinkedBlockingQueue;

class TagManagerThread extends Thread implements Dispatcher {
    private static TagManagerThread instance;
    private final Context context;
    private volatile boolean finished;
    private final LinkedBlockingQueue<Runnable> queue;
    private volatile boolean stopped;
    private volatile Tracker tracker;

    private TagManagerThread(Context context) {
        super("GAThread");
        this.queue = new LinkedBlockingQueue<>();
        this.stopped = false;
        this.finished = false;
        // The application context is kept; a null context is stored as null and is passed on only
        // to the tracker factory.
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
        start();
    }

    /**
     * Only the first call's context is used; later calls return the existing thread and ignore
     * their argument.
     */
    static TagManagerThread getInstance(Context context) {
        if (instance == null) {
            instance = new TagManagerThread(context);
        }
        return instance;
    }

    private String stackTraceOf(Throwable e) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(os);
        e.printStackTrace(ps);
        ps.flush();
        return new String(os.toByteArray());
    }

    @Override
    public void dispatch(Runnable runnable) {
        // The queue is unbounded, so add never blocks the caller.
        this.queue.add(runnable);
    }

    @Override
    public void dispatch(String url) {
        send(url, System.currentTimeMillis());
    }

    void send(String url, long timestamp) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                // The tracker is created lazily on this thread.
                if (TagManagerThread.this.tracker == null) {
                    TrackerFactory factory = TrackerFactory.getInstance();
                    factory.initialize(TagManagerThread.this.context, TagManagerThread.this);
                    TagManagerThread.this.tracker = factory.getTracker();
                }
                // timestamp was taken on the caller's thread, so queue delay does not shift it.
                TagManagerThread.this.tracker.send(timestamp, url);
            }
        });
    }

    @Override
    public void run() {
        while (!this.finished) {
            try {
                try {
                    Runnable runnable = this.queue.take();
                    // After a failure, queued work is still taken but no longer run.
                    if (!this.stopped) {
                        runnable.run();
                    }
                } catch (InterruptedException e) {
                    // An interrupt during take is logged, and the loop simply waits again.
                    TagLog.info(e.toString());
                }
            } catch (Throwable e) {
                // Any other failure lands here, including one from building the tracker.
                TagLog.error("Error on Google TagManager Thread: " + stackTraceOf(e));
                TagLog.error("Google TagManager is shutting down.");
                this.stopped = true;
            }
        }
    }
}
