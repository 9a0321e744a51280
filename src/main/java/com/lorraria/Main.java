/*
 * Builds the app's home screen: it starts the survey, StartApp and interstitial ad SDKs, fills a
 * three-page ViewPager with theme fragments, and asynchronously fetches one recommended theme
 * whose image is shown in imageView. The fetch callback in loadTheme writes imageUrl and
 * packageId, which onResume and the image click listener later read; both stay null until a
 * response has been parsed, so those paths do nothing before then. The settings row opens
 * ImePreferences directly, while the image button opens it only after an interstitial is shown and
 * closed.
 */
package com.lorraria;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.http.HttpCallback;
import com.http.HttpRequester;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main extends FragmentActivity {
	LinearLayout settingLayout;
	private ImageButton imageButton;
	private ImageView imageView;
	private String[] shareTargets = { "Facebook", "Twitter", "Google Plus" };
	private InterstitialAd interstitialAd;
	SharedPreferences prefs;
	AQuery imageLoader;
	HttpRequester httpRequester;
	/**
	 * Set to true each time the image button actually shows an interstitial.
	 */
	boolean adShown = false;
	/**
	 * Filled from element 0 of the "result" array; the packageId null check gates both the image
	 * load and the store link.
	 */
	private String themeName, imageUrl, packageId;
	/**
	 * Created during field initialisation with this activity; its lifecycle is forwarded from
	 * onResume, onPause and onBackPressed.
	 */
	private StartAppAd startAppAd=new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The survey agent gets its key before the page view is logged and a survey is requested
		// for this activity.
		com.almeren.client.android.persistent.SurveyAgent.setAppKey(this,"YOUR_PLACED_APP_KEY");
		com.almeren.client.android.persistent.SurveyAgent.logPageView(this, "Main");
		com.almeren.client.android.persistent.SurveyAgent.showSurvey(Main.this, true);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		// interstitial ad
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts right away so an ad may be ready by the time the image button is tapped.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.inertitials));
		interstitialAd.loadAd(adRequest);

		// When the ad closes, the next ad loads and the same settings screen opens as from the
		// settings row, with "call" set to false.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void a() {

			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				interstitialAd.loadAd(adRequest);
				Intent mIntent = new Intent(Main.this,
						ImePreferences.class);
				mIntent.putExtra("call", false);
				startActivity(mIntent);
			}

		});
		settingLayout = (LinearLayout) findViewById(R.id.settingLay);
		imageButton = (ImageButton) findViewById(R.id.imageButton1);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Pages come from MainPagerAdapter, so positions 0 and 1 here are the local and
        // recommended theme lists.
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
            	// Positions 0 and 1 never show a StartApp ad; selecting any other position shows one
            	// and then queues the next automatic load.
            	if(position!=0&& position!=1)
            	{
            		startAppAd.showAd();
            		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
            	}
            }
            
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
     
            public void onPageScrollStateChanged(int state) {
            }
        });
		
		imageView = (ImageView) findViewById(R.id.imageView1);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		httpRequester = new HttpRequester();
		imageLoader = new AQuery(this);
		// imageView and imageLoader are assigned above because the request callback uses both.
		try {
			loadTheme();
		} catch (Exception e) {

		}

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before the theme response arrives, packageId is null and a tap is ignored.
				if (packageId != null) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + packageId)));

					} catch (ActivityNotFoundException ac) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id="
										+ packageId)));
					}

				}
			}
		});
		settingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Main.this,
						ImePreferences.class);
				mIntent.putExtra("call", false);
				startActivity(mIntent);

			}
		});
		imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The interstitial is shown only when one is loaded; otherwise the tap does
				// nothing and adShown stays as it was.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					adShown = true;
				}
			}
		});
		
		
	}

	/**
	 * Sends a GET asking for a single theme record; the callback parses the response and, once a
	 * package id is known, loads the theme image into imageView.
	 */
	protected void loadTheme() throws NullPointerException {
		try {
			httpRequester
					.request(Main.this,
							"GET",
							"http://api.themes.example/get.php?Action=get_theme&include_category=1&limit_record=1",
							new HttpCallback() {

								@Override
								public void onResponse(String response) {
									if (response != null) {
										try {
											JSONObject jObject = new JSONObject(
													response);
											// An empty "result" array makes getJSONObject(0) throw
											// JSONException, leaving the three fields at their
											// previous values.
											JSONArray jArray = jObject
													.getJSONArray("result");
											if (jArray != null) {
												themeName = jArray
														.getJSONObject(0)
														.getString("theme_name");
												imageUrl = jArray
														.getJSONObject(0)
														.getString(
																"full_image_url");
												packageId = jArray
														.getJSONObject(0)
														.getString("url");
											}
											if (packageId != null) {

												imageLoader
														.id(imageView)
														.image("http://" + imageUrl,
																true, true, 0,
																R.drawable.ic_launcher,
																null, AQuery.FADE_IN_NETWORK, 0);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}catch(NullPointerException e)
										{}
									}
								}

								@Override
								public void onComplete(boolean response) {

								}
							});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onResume() throws NullPointerException {
		super.onResume();
		startAppAd.onResume();
		// Load Image for Recommendation
		try {
			// On the first resume the request is usually still pending, so nothing loads; later
			// resumes redisplay the image fetched earlier.
			if (packageId != null) {
				imageLoader.id(imageView).image("http://" + imageUrl, true, true, 0,
						R.drawable.ic_launcher, null, AQuery.FADE_IN_NETWORK, 0);
			}
		} catch (Exception e) {

		}
	   
	}
	@Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        // StartApp sees the back press before the activity handles it and finishes.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
	/**
	 * Maps pager positions 0 to 2 to the installed, online and category theme fragments, with
	 * titles indexed by the same position.
	 */
	public static class MainPagerAdapter extends FragmentPagerAdapter {
        
        /**
         * Must match titles.length and the cases in getItem(int).
         */
        final int PAGE_COUNT = 3;
 
        private String[] titles = new String[]{ "Local", "Recommended",
				"More Apps"};
        
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }
 
        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
 
        @Override
        public Fragment getItem(int position) {
        	// Stays null for any position outside 0 to 2; getCount keeps the pager from asking for
        	// those.
        	Fragment f=null;
            switch(position)
            {
                case 0:
                	f=InstalledThemesFragment.newInstance();
                	break;
                case 1:
                	f=OnlineThemesFragment.newInstance();
                	break;
                case 2:
                	f=ThemeCategoryFragment.newInstance();
                	break;
            }
            return f;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // A position above 2 would throw ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }

}
