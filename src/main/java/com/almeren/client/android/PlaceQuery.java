/*
 * Represents one place query: a position, query and check-in times, lists of places and check-ins,
 * an offline flag and a sync marker. fromCursor reads a stored row by parsing its "data" column
 * through fromJson, then takes "sync" from its own column. toJson and toJsonArray turn queries
 * back into JSON under the keys fromJson reads, leaving sync out.
 */
package com.almeren.client.android;

import android.database.Cursor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlaceQuery
  implements JsonSerializable
{
  private List<Place> checkins;
  private Long checkinTime;
  private Double latitude;
  private Double longitude;
  private Boolean offlineCheckin;
  private List<Place> places;
  /**
   * Filled only from the database row; it is not part of the JSON form.
   */
  private String sync;
  private Long time;
  
  public static PlaceQuery fromCursor(Cursor cursor)
  {
    // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column.
    String data = cursor.getString(cursor.getColumnIndexOrThrow("data"));
    PlaceQuery query = fromJson(data);
    query.setSync(cursor.getString(cursor.getColumnIndexOrThrow("sync")));
    return query;
  }
  
  public static PlaceQuery fromJson(String json)
  {
    PlaceQuery query = new PlaceQuery();
    try
    {
      JSONObject object = new JSONObject(json);
      JSONArray names = object.names();
      // The loop ends by returning once every name has been visited. Each name is tested against
      // all the keys below, and unknown names are skipped.
      for (int i = 0;; i++)
      {
        if (i >= names.length()) {
          return query;
        }
        String name = names.getString(i);
        // getString renders numbers, booleans and nested arrays as text, so every value is parsed
        // again here. For example, 47.6 becomes "47.6" and then Double 47.6, and a place array is
        // passed on as its JSON text.
        String value = object.getString(names.getString(i));
        if (name.equals("latitude")) {
          query.setLatitude(Double.valueOf(value));
        }
        if (name.equals("longitude")) {
          query.setLongitude(Double.valueOf(value));
        }
        if (name.equals("place")) {
          query.setPlaces(Place.fromJsonArray(value));
        }
        if (name.equals("checkin")) {
          query.setCheckins(Place.fromJsonArray(value));
        }
        if (name.equals("time")) {
          query.setTime(Long.valueOf(value));
        }
        if (name.equals("checkinTime")) {
          query.setCheckinTime(Long.valueOf(value));
        }
        if (name.equals("offlineCheckin")) {
          // Boolean.valueOf gives true only for "true", ignoring case; any other text gives false.
          query.setOfflineCheckin(Boolean.valueOf(value));
        }
      }
    }
    catch (JSONException e)
    {
      Logger.error("PlacedAgent", "Failed to create Place Query model from JSON", e);
    }
    
    return query;
  }
  
  public static JSONArray toJsonArray(List<PlaceQuery> queries)
  {
    JSONArray array = new JSONArray();
    
    for (PlaceQuery query : queries)
    {
      array.put(query.toJson());
    }
    return array;
  }
  
  public JSONObject toJson()
  {
    JSONObject json = new JSONObject();
    try
    {
      // org.json drops a key whose value is null, so unset fields are left out and stay null after
      // fromJson. A NaN or infinite coordinate throws JSONException, which skips the remaining
      // puts and returns the fields written so far.
      json.put("latitude", this.latitude);
      json.put("longitude", this.longitude);
      json.put("place", Place.toJsonArray(this.places));
      json.put("checkin", Place.toJsonArray(this.checkins));
      json.put("time", this.time);
      json.put("checkinTime", this.checkinTime);
      json.put("offlineCheckin", this.offlineCheckin);
    }
    catch (JSONException e)
    {
      Logger.error("PlacedAgent", "Failed to create JSON String for Place Query", e);
    }
    
    return json;
  }
  
  public void setCheckins(List<Place> checkins)
  {
    this.checkins = checkins;
  }
  
  public void setCheckinTime(Long checkinTime)
  {
    this.checkinTime = checkinTime;
  }
  
  public void setLatitude(Double latitude)
  {
    this.latitude = latitude;
  }
  
  public void setLongitude(Double longitude)
  {
    this.longitude = longitude;
  }
  
  public void setOfflineCheckin(Boolean offlineCheckin)
  {
    this.offlineCheckin = offlineCheckin;
  }
  
  public void setPlaces(List<Place> places)
  {
    this.places = places;
  }
  
  public void setSync(String sync)
  {
    this.sync = sync;
  }
  
  public void setTime(Long time)
  {
    this.time = time;
  }
}
