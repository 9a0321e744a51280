/*
 * Downloads a list of keyboard themes from a remote JSON endpoint and shows them in a grid with a
 * title and a remotely loaded preview image. onViewCreated attaches an initially empty adapter,
 * shows a progress dialog and starts the request. The callback fills three parallel lists (titles,
 * image URLs, package ids) and refreshes the adapter. Every exit path of the callback dismisses
 * the dialog. Tapping a cell opens that theme's store page through openInMarket.
 */
package com.lorraria;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class OnlineThemesFragment extends android.support.v4.app.Fragment {

	SharedPreferences prefs;
	KeyboardThemeManager keyboardSettings;

	public int selectedPosition;
	
	/**
	 * Looks up the package id at the tapped position and opens its store page; any failure, such
	 * as an out-of-range position, is only logged.
	 */
	public void openInMarket(int position) {
		
		try
		{
			
			String packageNameOfTheme = packageNames.get(position);

			Intent updateSelectedTheme ;
			try {
				// The market: scheme is tried first; if no installed app handles it,
				// ActivityNotFoundException leads to the web store page for the same package id.
				updateSelectedTheme = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ packageNameOfTheme));
				startActivity(updateSelectedTheme);

			} catch (ActivityNotFoundException anfe) {
				updateSelectedTheme = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ packageNameOfTheme));
				startActivity(updateSelectedTheme);
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public static OnlineThemesFragment newInstance() {

		OnlineThemesFragment f = new OnlineThemesFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_2, container, false);
	}

	ProgressDialog progressDialog;

	HttpRequester httpRequester;
	AQuery imageLoader;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		httpRequester = new HttpRequester();
		imageLoader = new AQuery(getActivity());
		keyboardSettings = KeyboardThemeManager.getInstance();
		gridView = (GridView) view.findViewById(R.id.gridView1);
		
		adapter = new OnlineThemeAdapter(getActivity());
		gridView.setAdapter(adapter);
		imageLoader = new AQuery(getActivity());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPosition =position;
				openInMarket(position);
			}
		});
		
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("Please wait...");
		// The dialog stays up until a response or failure arrives and hideProgress dismisses it.
		progressDialog.show();

		
		if (httpRequester != null) 
			httpRequester = new HttpRequester();
		
		try {
			httpRequester
					.request(getActivity(),
							"GET",
							"http://api.themes.example/get.php?Action=get_theme&include_category=6",
							new HttpCallback() {

								@Override
								public void onResponse(String resp) {

									// Dismissed first so the dialog closes even if parsing below
									// fails.
									hideProgress();
									try {
										if (resp != null) {
											JSONObject responseObject = new JSONObject(
													resp);

											JSONArray jsonArray = responseObject
													.getJSONArray("result");

											if (jsonArray != null) {

												// The old contents are cleared only once a result
												// array has been read, so a response without it
												// leaves the previous list on screen.
												imageUrls.clear();
												packageNames.clear();
												titles.clear();

												// Each array element adds one entry to each list at
												// the same index, which is what lets getView and
												// openInMarket share one position.
												for (int i = 0; i < jsonArray.length(); i++) {
													titles.add( jsonArray.getJSONObject(i)
															.getString("theme_name"));
													imageUrls.add("" + jsonArray.getJSONObject(i)
															.getString("full_image_url"));
													// The url field is used as the store package id in
													// openInMarket, not as a web address.
													packageNames.add( jsonArray.getJSONObject(i)
															.getString("url"));
												}

												// The grid shows nothing until this point, because
												// getCount reads titles.size().
												adapter.notifyDataSetChanged();
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
										hideProgress();
									}catch(NullPointerException npe)
									{
										npe.printStackTrace();
										hideProgress();
									}
								}

								@Override
								public void onFailure(boolean failed) {
									hideProgress();
									// The toast is only shown while the fragment is attached;
									// getActivity() is null after it has been detached.
									if (getActivity() != null)
										Toast.makeText( getActivity(),
												"Please check internet connection",
												Toast.LENGTH_LONG).show();

								}
							});
		} catch (Exception ex) {
			
			hideProgress();
			ex.printStackTrace();
		}

	}
	
	/**
	 * Safe to call more than once: it does nothing if the dialog is missing or already dismissed,
	 * and it ignores exceptions thrown by dismiss.
	 */
	protected void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception ex) {
			
		}
	}

	private ArrayList<String> packageNames = new ArrayList<String>();

	private class OnlineThemeHolder {
		ImageView icon;
		LinearLayout container;
		TextView label; 
	}

	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<String> titles = new ArrayList<String>();
	private GridView gridView;
	boolean dataLoaded = false;

	
	
	 OnlineThemeAdapter adapter;
	public class OnlineThemeAdapter extends BaseAdapter
	{
		public OnlineThemeAdapter(Context c) { }

		/**
		 * Cell count follows titles, which the response handler fills together with imageUrls and
		 * packageNames.
		 */
		public int getCount() { return titles.size(); }

		public Object getItem(int position) {
			
			return null;
		}

		public long getItemId(int position) { return 0; }

		public View getView(int position, View convertView,
				ViewGroup parent) {
			 
			OnlineThemeHolder holder;
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				 
				convertView = inflater.inflate(R.layout.grid_item_3, null);
				holder = new OnlineThemeHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.ImageView01);
				holder.container = (LinearLayout) convertView.findViewById(R.id.mainLay);
				holder.label = (TextView) convertView.findViewById(R.id.TextView01);
				convertView.setTag(holder);
			} else {
				holder = (OnlineThemeHolder) convertView.getTag();
			}
			
			try
			{
				holder.label.setText(titles.get(position));
				holder.label.setVisibility(View.VISIBLE); 
				imageLoader.id(holder.icon).image(
						"http://"+imageUrls.get(position), false, true,
						0, R.drawable.image_0, null, AQuery.FADE_IN_NETWORK, 0);
				
			}catch(Exception ex)
			{
				
			}
			
			return convertView;
		}
	}

}
