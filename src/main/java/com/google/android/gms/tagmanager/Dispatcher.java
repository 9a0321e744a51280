/*
 * Contract for queueing either a hit string or a task for execution.
 */
package com.google.android.gms.tagmanager;

interface Dispatcher {
    void dispatch(String hit);

    void dispatch(Runnable runnable);
}
