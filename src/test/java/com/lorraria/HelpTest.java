/*
 * Robolectric tests of the help screens: the intent each entry starts, and the text that the
 * details and information screens show.
 */
package com.lorraria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	private Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns the intent the click started, or null if it started none.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertShows(Activity activity, int string) {
		// The screen shows the string rendered from HTML, so the expected text goes through
		// Html.fromHtml too.
		String expected = Html.fromHtml(activity.getString(string)).toString();
		assertEquals(expected, ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void helpEntriesOpenDetailsAndFeedbackMail() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// Entry rows pass a "state" extra: 1 for the emoji help, 2 for privacy.
		Intent emoji = click(help, R.id.LinearLayout02);
		assertEquals(HelpDetailsActivity.class.getName(), emoji.getComponent().getClassName());
		assertEquals(1, emoji.getIntExtra("state", 0));
		Intent privacy = click(help, R.id.LinearLayout01);
		assertEquals(HelpDetailsActivity.class.getName(), privacy.getComponent().getClassName());
		assertEquals(2, privacy.getIntExtra("state", 0));
		// The feedback entry wraps a send intent carrying the support address in a chooser.
		Intent chooser = click(help, R.id.emoji);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"support@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void detailsShowEmojiForState1AndPrivacyForState2() {
		Intent intent = new Intent().putExtra("state", 1);
		assertShows(Robolectric.buildActivity(HelpDetailsActivity.class, intent).setup().get(), R.string.emoji);
		// The same intent is reused, with state changed to 2, for a second details screen.
		intent.putExtra("state", 2);
		assertShows(Robolectric.buildActivity(HelpDetailsActivity.class, intent).setup().get(), R.string.privacy);
	}

	@Test
	public void informationShowsInfo() {
		// Imformation gets the same check against R.string.info.
		assertShows(Robolectric.buildActivity(Imformation.class).setup().get(), R.string.info);
	}
}
