/*
 * Static calls that all go through the per-application SurveySession: the key is stored, page
 * views are only logged, and the survey screen starts at most once per session.
 */
package com.almeren.client.android.persistent;

import android.content.Context;
import android.content.Intent;

/**
 * The SDK's entry point: sets the app key, records page views and opens the survey screen.
 */
public class SurveyAgent {

	private static final String TAG = "Placed";

	public static void setAppKey(Context context, String appKey) {
		SurveySession.getInstance(context).setAppKey(appKey);
	}

	public static void logPageView(Context context, String screen) {
		Logger.info(TAG, "Page view: " + screen);
	}

	public static void showSurvey(Context context, boolean showSurvey) {
		SurveySession session = SurveySession.getInstance(context);
		// The flag is set before the screen starts, so a second call in the same session does
		// nothing; a new session starts with it false.
		if (showSurvey && !session.surveyOpened) {
			session.surveyOpened = true;
			context.startActivity(new Intent(context, PlacedSurveyActivity.class));
		}
	}
}
