/*
 * Builds a list of named geographic points from the JSON array in Constants.REGIONS_JSON. Each
 * array entry becomes one GeoRegion holding a name and a latitude/longitude pair.
 */
package com.almeren.client.android;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GeoRegion
  implements JsonSerializable
{
  private String name;
  private Double latitude;
  private Double longitude;
  
  // Each entry holds the name under "lb", the latitude under "la" and the longitude under "ln".
  public static List<GeoRegion> loadRegions()
  {
    List<GeoRegion> regions = new ArrayList<>();
    // A null or empty source yields an empty list instead of a parse error.
    if (Strings.isNullOrEmpty(Constants.REGIONS_JSON)) {
      return regions;
    }
    try
    {
      JSONArray array = new JSONArray(Constants.REGIONS_JSON);
      for (int i = 0; i < array.length(); i++)
      {
        JSONObject item = array.getJSONObject(i);
        GeoRegion region = new GeoRegion();
        region.setName(item.getString("lb"));
        region.setLatitude(item.getDouble("la"));
        region.setLongitude(item.getDouble("ln"));
        // Regions are added as they are parsed. A JSONException partway, such as a missing "la"
        // key, is logged and the entries read before it are returned.
        regions.add(region);
      }
    }
    catch (JSONException e)
    {
      Logger.error("PlacedAgent", "error parsing JSON", e);
    }
    return regions;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public Double getLatitude()
  {
    return this.latitude;
  }
  
  public Double getLongitude()
  {
    return this.longitude;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setLatitude(Double latitude)
  {
    this.latitude = latitude;
  }
  
  public void setLongitude(Double longitude)
  {
    this.longitude = longitude;
  }
}
