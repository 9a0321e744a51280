/*
 * Holds a start time, end time and interval fixed at construction, plus a string value that starts
 * as null and can be replaced later.
 */
package com.google.android.gms.tagmanager;

import android.text.TextUtils;

class TimedValue {
    private final long end;
    private final long interval;
    private final long start;
    private String value;

    TimedValue(long start, long end, long interval) {
        this.start = start;
        this.end = end;
        this.interval = interval;
    }

    long getStart() {
        return this.start;
    }

    // Null or blank values leave the current value unchanged.
    void setValue(String value) {
        if (value != null && !TextUtils.isEmpty(value.trim())) {
            // Trimming only decides blankness, so " a " is stored with its spaces.
            this.value = value;
        }
    }

    long getInterval() {
        return this.interval;
    }

    String getValue() {
        return this.value;
    }
}
