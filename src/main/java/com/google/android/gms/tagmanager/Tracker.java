/*
 * Contract for sending a URL hit stamped with a time, and for resetting.
 */
package com.google.android.gms.tagmanager;

interface Tracker {
    void reset();

    void send(long time, String url);
}
