/*
 * Base class for request results; only onResponse must be written, and the other hooks do nothing
 * by default.
 */
package com.http;

/**
 * Answer of an HttpRequester request, delivered on the main thread.
 */
public abstract class HttpCallback {

	public abstract void onResponse(String response);

	public void onFailure(boolean failed) {
	}

	public void onComplete(boolean ok) {
	}
}
