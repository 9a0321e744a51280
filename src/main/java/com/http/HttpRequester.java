/*
 * Each call starts its own thread, so requests run in parallel with no queue or limit. The result
 * goes to a Handler on the main looper, so callbacks may touch views.
 */
package com.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one HTTP request off the main thread and calls back on the main thread:
 * onResponse(body) on success, onFailure(true) on a network error or an error status, then
 * onComplete(ok).
 */
public class HttpRequester {

	public void request(Context context, final String method, final String url,
			final HttpCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				String body = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url)
							.openConnection();
					connection.setRequestMethod(method);
					// A status of 400 or more leaves body null, the same as an exception does, so
					// callers cannot tell the two apart.
					if (connection.getResponseCode() < 400) {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
						in.close();
						// An empty reply body still counts as success.
						body = out.toString("UTF-8");
					}
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The inner Runnable needs a final copy of the result to read it.
				final String response = body;
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (response != null) {
							callback.onResponse(response);
						} else {
							callback.onFailure(true);
						}
						callback.onComplete(response != null);
					}
				});
			}
		}).start();
	}
}
