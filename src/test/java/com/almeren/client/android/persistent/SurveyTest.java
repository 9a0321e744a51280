/*
 * Robolectric tests of the survey flow: the token built from the stored key and install id,
 * finishing when no key is stored, and opening once per session.
 */
package com.almeren.client.android.persistent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

	@Test
	public void surveyLoadsTokenOfKeyAndInstallIdAfterRestart() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SurveyAgent.setAppKey(app, "KEY+1");
		String id = SurveySession.getInstance(app).getInstallId();
		// Clearing the static session makes the next getInstance build a new one, while the stored
		// key and id stay in preferences.
		ReflectionHelpers.setStaticField(SurveySession.class, "instance", null); // app restart

		PlacedSurveyActivity survey = Robolectric.buildActivity(PlacedSurveyActivity.class).setup().get();
		ViewGroup holder = (ViewGroup) ((ViewGroup) survey.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf((WebView) holder.getChildAt(0)).getLastLoadedUrl();
		String prefix = "https://www.surveys.example/survey?token=";
		assertTrue(url, url.startsWith(prefix));
		// The token is URL-decoded before Base64 decoding, since the Base64 text may hold
		// characters the URL escapes.
		String token = URLDecoder.decode(url.substring(prefix.length()), "utf-8");
		assertEquals("KEY+1:" + id, new String(Base64.decode(token, Base64.DEFAULT)));
		assertFalse(survey.isFinishing());
	}

	@Test
	public void surveyWithoutKeyFinishes() {
		// Each test gets a fresh application, so no key is stored here, and getInstance replaces
		// any session left by an earlier test.
		assertTrue(Robolectric.buildActivity(PlacedSurveyActivity.class).setup().get().isFinishing());
	}

	@Test
	public void surveyOpensOncePerSession() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// false never opens the screen; the first true opens it, and the second true opens
		// nothing.
		SurveyAgent.showSurvey(host, false);
		assertNull(shadowOf(host).getNextStartedActivity());
		SurveyAgent.showSurvey(host, true);
		Intent opened = shadowOf(host).getNextStartedActivity();
		assertEquals(PlacedSurveyActivity.class.getName(), opened.getComponent().getClassName());
		SurveyAgent.showSurvey(host, true);
		assertNull(shadowOf(host).getNextStartedActivity());
	}
}
