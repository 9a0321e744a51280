package com.lorraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.almeren.client.android.persistent.PlacedSurveyActivity;
import com.androidquery.callback.AbstractAjaxCallback;
import com.startapp.android.publish.StartAppAd;
import com.sun.net.httpserver.HttpServer;
import com.themes.ThemeServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
	HttpServer server;

	@Before
	public void startThemeService() throws Exception {
		// Port 0 takes any free port, whose number is read back for the proxy; the data folder
		// path is relative to the working directory.
		server = ThemeServer.start(0, new File("stubs/themes"));
		proxy(server.getAddress().getPort());
	}

	@After
	public void stopThemeService() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Both settings are needed: the properties cover connections that honour JVM proxy settings,
	 * while Apache's DefaultHttpClient ignores them, so the AQuery client gets the proxy as its
	 * default route.
	 */
	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		DefaultHttpClient client = ReflectionHelpers.callStaticMethod(AbstractAjaxCallback.class, "getClient");
		client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", port));
	}

	static void idle() throws InterruptedException {
		// The sleep gives worker threads time to finish a request and post its result; idle() then
		// runs everything queued on the main looper.
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next started activity other than the survey screen. */
	static Intent next(Activity activity) {
		// Intents come in start order; survey intents are skipped, an intent without a component,
		// such as a market link, is returned as is, and null means nothing more was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		while (intent != null && intent.getComponent() != null
				&& intent.getComponent().getClassName().equals(PlacedSurveyActivity.class.getName())) {
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return intent;
	}

	static GridView page(ThemeActivity activity, int n) throws InterruptedException {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Selecting page n makes the pager create its fragment and idle() lets its view be built;
		// the lookup uses the support FragmentPagerAdapter's tag format, so a missing page fails
		// with a NullPointerException.
		pager.setCurrentItem(n);
		idle();
		return (GridView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + n).getView().findViewById(R.id.gridView1);
	}

	static String label(GridView grid, int position) {
		// A fresh item view is built with nothing to reuse, so the text reflects the adapter's
		// data rather than the screen.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.TextView01)).getText().toString();
	}

	static int status(GridView grid, int position) {
		// Gives the resource the status image's background was inflated from, for comparison with
		// btn_enable and btn_disable.
		return shadowOf(grid.getAdapter().getView(position, null, grid).findViewById(R.id.imageView2).getBackground()).getCreatedFromResId();
	}

	@Test
	public void mainSettingsAdAndRecommendedApp() throws Exception {
		Main main = Robolectric.setupActivity(Main.class);
		main.findViewById(R.id.settingLay).performClick();
		assertEquals(ImePreferences.class.getName(), next(main).getComponent().getClassName());
		for (int tap = 0; tap < 2; tap++) { // the next interstitial loads when one closes
			main.findViewById(R.id.imageButton1).performClick();
			assertEquals(ImePreferences.class.getName(), next(main).getComponent().getClassName());
		}
		int[] adsShown = { 0 };
		// A counting subclass replaces the ad field, recording every later showAd() call; it still
		// returns false, like the stub.
		ReflectionHelpers.setField(main, "startAppAd", new StartAppAd(main) {
			@Override
			public boolean showAd() {
				adsShown[0]++;
				return false;
			}
		});
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		pager.setCurrentItem(2, false);
		pager.beginFakeDrag();
		pager.fakeDragBy(-10);
		pager.fakeDragBy(-10);
		pager.endFakeDrag();
		assertEquals(1, adsShown[0]); // for selecting the third page, none while it is dragged
		Intent store = null;
		// Each round idles and taps again; if no intent is started within 200 rounds, store stays
		// null and the assertion below fails.
		for (int i = 0; i < 200 && store == null; i++) {
			idle();
			main.findViewById(R.id.imageView1).performClick();
			store = next(main);
		}
		assertEquals("market://details?id=com.example.stickerchat", store.getDataString());
	}

	@Test
	public void installedPageListsLayoutsAndStoresTap() throws Exception {
		ThemeActivity activity = Robolectric.setupActivity(ThemeActivity.class);
		GridView grid = page(activity, 0);
		// Page 0 lists the layouts locally: seven items, item 6 labelled with the array's seventh
		// entry.
		assertEquals(7, grid.getAdapter().getCount());
		assertEquals(activity.getResources().getStringArray(R.array.keyboard_layout_modes)[6], label(grid, 6));
		// Tapping position 3 stores "3" as a string and moves the enabled status to that item,
		// leaving item 0 disabled.
		grid.performItemClick(null, 3, 0);
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_keyboard_layout", null));
		assertEquals(R.drawable.btn_enable, status(grid, 3));
		assertEquals(R.drawable.btn_disable, status(grid, 0));
	}

	@Test
	public void onlineAndCategoryPagesListServiceRecords() throws Exception {
		ThemeActivity activity = Robolectric.setupActivity(ThemeActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals("Local", pager.getAdapter().getPageTitle(0));
		assertEquals("Recommended", pager.getAdapter().getPageTitle(1));
		assertEquals("More Apps", pager.getAdapter().getPageTitle(2));
		// Each row holds a page's item names in order, then the package item 0 links to; page 1
		// thus expects three items, page 2 two.
		String[][] pages = { { "Neon Night", "Sunset Glow", "Paper White", "com.example.theme.neon" },
				{ "Ocean Keyboard", "Forest Keyboard", "com.example.keyboard.ocean" } };
		for (int n = 1; n <= 2; n++) {
			String[] records = pages[n - 1];
			GridView grid = page(activity, n);
			// Items come from the service asynchronously, so this idles until the adapter is not
			// empty or 200 rounds pass.
			for (int i = 0; i < 200 && grid.getAdapter().getCount() == 0; i++) {
				idle();
			}
			assertEquals(records.length - 1, grid.getAdapter().getCount());
			for (int i = 0; i < records.length - 1; i++) {
				assertEquals(records[i], label(grid, i));
			}
			grid.performItemClick(null, 0, 0);
			assertEquals("market://details?id=" + records[records.length - 1], next(activity).getDataString());
		}
	}

	@Test
	public void onlinePagesToastWhenServiceUnreachable() throws Exception {
		// With the server stopped, theme requests fail to connect, and the test waits for the two
		// failure toasts.
		server.stop(0);
		ThemeActivity activity = Robolectric.setupActivity(ThemeActivity.class);
		page(activity, 2);
		for (int i = 0; i < 200 && ShadowToast.shownToastCount() < 2; i++) {
			idle();
		}
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("Please check internet connection"));
		// Connections to this socket open but are never answered, so the second activity's
		// requests hang until the socket closes after destroy(); the count staying at 2 shows a
		// destroyed activity shows no toast.
		ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		proxy(silent.getLocalPort());
		ActivityController<ThemeActivity> left = Robolectric.buildActivity(ThemeActivity.class).setup();
		((ViewPager) left.get().findViewById(R.id.pager)).setCurrentItem(2);
		left.destroy();
		silent.close(); // the requests fail after the user has left
		for (int i = 0; i < 10; i++) {
			idle();
		}
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void pickersStoreThemeAndAskForDefaultKeyboardOnBack() throws Exception {
		for (Class<? extends Activity> type : new Class[] { PrefranceActivity.class, SelectThemeActivity.class }) {
			Activity activity = Robolectric.setupActivity(type);
			GridView grid = (GridView) activity.findViewById(R.id.gridView1);
			assertEquals("Android L", label(grid, 1));
			grid.performItemClick(null, 2, 0);
			assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_keyboard_layout", null));
			assertEquals(R.drawable.btn_enable, status(grid, 2));
			// The first back press must open a dialog instead of finishing; after its positive
			// button and idle(), a second back press finishes the activity.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertFalse(activity.isFinishing());
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(activity.isFinishing());
		}
	}
}
