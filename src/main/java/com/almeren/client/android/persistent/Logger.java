/*
 * Thin static wrappers that pass a tag and a message straight to android.util.Log at the info and
 * error levels.
 */
package com.almeren.client.android.persistent;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log.
 */
public class Logger {

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void error(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}
}
