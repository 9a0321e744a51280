/*
 * Shows a remote category of keyboard themes in a grid and opens a theme's store page when its
 * cell is tapped. The flow matches the online themes screen, but the request asks for category 5
 * instead of 6 and no progress dialog is shown. onViewCreated attaches the empty adapter and click
 * listener, then starts the GET request. Its callback refills three parallel lists (titles, image
 * URLs, package ids) and refreshes the adapter. On failure only a toast is shown.
 */
package com.lorraria;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.http.HttpCallback;
import com.http.HttpRequester;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeCategoryFragment extends android.support.v4.app.Fragment {

	SharedPreferences prefs;

	/**
	 * Static, so each new view replaces it; the response callback refreshes whichever adapter was
	 * assigned last.
	 */
	static CategoryThemeAdapter adapter;

	public static ThemeCategoryFragment newInstance() {

		ThemeCategoryFragment f = new ThemeCategoryFragment();

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_2, container, false);
	}

	HttpRequester httpRequester;
	AQuery imageLoader;

	private static String themeAction = "com.smarttheme.THEME";

	ArrayList<String> cachedNames = new ArrayList<String>();

	private class CategoryThemeHolder {
		ImageView icon;
		LinearLayout container;
		TextView label;
	}

	public static ArrayList<Drawable> drawables = new ArrayList<Drawable>();
	private GridView gridView;

	public class CategoryThemeAdapter extends BaseAdapter {

		public CategoryThemeAdapter(Context c) {
		}

		/**
		 * Zero until the response arrives, so the grid starts empty.
		 */
		public int getCount() {
			return titles.size();
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {

			CategoryThemeHolder holder;
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.grid_item_3, null);
				holder = new CategoryThemeHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.ImageView01);
				holder.container = (LinearLayout) convertView
						.findViewById(R.id.mainLay);
				holder.label = (TextView) convertView
						.findViewById(R.id.TextView01);
				convertView.setTag(holder);
			} else {
				holder = (CategoryThemeHolder) convertView.getTag();
			}

			// There is no guard here: every list must hold an entry for each position below
			// titles.size(), which the response loop ensures by adding to all three lists
			// together.
			holder.label.setText(titles.get(position));
			holder.label.setVisibility(View.VISIBLE);
			// The image URL is stored without a scheme; AQuery loads it with disk caching only,
			// falls back to image_0 and fades it in on network loads.
			imageLoader.id(holder.icon).image(
					"http://" + imageUrls.get(position), false, true, 0,
					R.drawable.image_0, null, AQuery.FADE_IN_NETWORK, 0);

			return convertView;
		}
	}

	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> packageNames = new ArrayList<String>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		httpRequester = new HttpRequester();
		imageLoader = new AQuery(getActivity());
		gridView = (GridView) view.findViewById(R.id.gridView1);

		adapter = new CategoryThemeAdapter(getActivity());
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {

					// The position indexes packageNames directly because the grid has no fixed
					// leading entries.
					String packageNameOfTheme = packageNames.get(position);

					Intent intent;
					try {
						// The market: scheme is tried first, and the web store page is used when
						// no app can handle it; other exceptions end the tap silently.
						intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ packageNameOfTheme));
						startActivity(intent);

					} catch (ActivityNotFoundException anfe) {
						intent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ packageNameOfTheme));
						startActivity(intent);
					}

				} catch (Exception ex) {

				}
			}
		});

		if (httpRequester != null)
			httpRequester = new HttpRequester();

		try {
			httpRequester
					.request(getActivity(),
							"GET",
							"http://api.themes.example/get.php?Action=get_theme&include_category=5",
							new HttpCallback() {

								@Override
								public void onResponse(String resp) {

									try {
										if (resp != null) {
											JSONObject responseObject = new JSONObject(
													resp);

											JSONArray jsonArray = responseObject
													.getJSONArray("result");

											if (jsonArray != null) {

												// The lists are cleared only after a result array
												// has been read; a malformed response leaves the
												// current grid unchanged.
												imageUrls.clear();
												packageNames.clear();
												titles.clear();

												for (int i = 0; i < jsonArray
														.length(); i++) {
													titles.add(jsonArray
															.getJSONObject(i)
															.getString(
																	"theme_name"));
													imageUrls.add(""
															+ jsonArray
																	.getJSONObject(
																			i)
																	.getString(
																			"full_image_url"));
													// The url field is used as the package id for the
													// store links in the click listener.
													packageNames
															.add(jsonArray
																	.getJSONObject(
																			i)
																	.getString(
																			"url"));
												}

												adapter.notifyDataSetChanged();
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();

									} catch (NullPointerException npe) {

									}
								}

								@Override
								public void onFailure(boolean failed) {

									// The toast is shown only while the fragment is still attached
									// to an activity.
									if (getActivity() != null)
										Toast.makeText( getActivity(),
												"Please check internet connection",
												Toast.LENGTH_LONG).show();

								}
							});
		} catch (Exception ex) {
		}

	}

}
