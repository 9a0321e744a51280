/*
 * Static helper that turns the key and secret pair into the token string.
 */
package com.almeren.client.android.persistent;

import android.util.Base64;

/**
 * Builds the survey page's token: Base64 of "key:secret", or null when either is missing.
 */
public class TokenBuilder {

	public static String build(String key, String secret) {
		if (key == null || secret == null) {
			return null;
		}
		// NO_WRAP keeps the token on one line, and getBytes uses the platform's default charset.
		return Base64.encodeToString((key + ":" + secret).getBytes(), Base64.NO_WRAP);
	}
}
