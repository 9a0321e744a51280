/*
 * Pairs the stored app key with this install's id for the survey token; both come from
 * SurveySession, so the key stays null until setAppKey has run, while the id is made on first
 * read.
 */
package com.almeren.client.android;

import android.content.Context;

import com.almeren.client.android.persistent.SurveySession;

/**
 * The survey token's parts: the app key and, as secret, this install's id.
 */
public class SurveyCredentials {

	private final String key;
	private final String secret;

	private SurveyCredentials(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}

	public static SurveyCredentials from(Context context, SurveySession session) {
		return new SurveyCredentials(session.getAppKey(), session.getInstallId());
	}

	public String getKey() {
		return key;
	}

	public String getSecret() {
		return secret;
	}
}
