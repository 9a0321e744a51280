/*
 * Keeps one SurveySession per application context, backed by the private "placed" preferences,
 * where the app key and a generated install id persist across restarts; surveyOpened lives only in
 * memory.
 */
package com.almeren.client.android.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's session: one per running app. Keeps the app key and this install's id in the app's
 * preferences, and remembers whether the survey was opened in this session.
 */
public class SurveySession {

	private static SurveySession instance;

	private final Context context;
	private final SharedPreferences prefs;
	boolean surveyOpened;

	private SurveySession(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("placed", Context.MODE_PRIVATE);
	}

	public static synchronized SurveySession getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context, as each test gets, replaces the session, which also
		// resets surveyOpened.
		if (instance == null || instance.context != app) {
			instance = new SurveySession(app);
		}
		return instance;
	}

	void setAppKey(String appKey) {
		prefs.edit().putString("app_key", appKey).commit();
	}

	public String getAppKey() {
		return prefs.getString("app_key", null);
	}

	/**
	 * The id is made once as a random UUID and committed, so later sessions read back the same
	 * value.
	 */
	public String getInstallId() {
		String id = prefs.getString("install_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("install_id", id).commit();
		}
		return id;
	}
}
