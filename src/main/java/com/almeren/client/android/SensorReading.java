/*
 * Models one sensor reading with a type, attribute list, time, accuracy, raw timestamp and value
 * array. fromCursor restores only type, attributes and time from a database row, and toJson writes
 * just those three. Accuracy, timestamp and values are carried by neither conversion.
 */
package com.almeren.client.android;

import android.database.Cursor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SensorReading
  implements JsonSerializable
{
  private int accuracy;
  List<AttributeCodec> attributes;
  private long timestamp;
  Long time;
  String type;
  private float[] values;
  
  public static SensorReading fromCursor(Cursor cursor)
  {
    SensorReading reading = new SensorReading();
    String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
    reading.setType(type);
    String attribute = cursor.getString(cursor.getColumnIndexOrThrow("attribute"));
    reading.setAttributesFromString(attribute);
    // Read as a primitive long and boxed by setTime, so a reading loaded here always has a
    // non-null time.
    long millis = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
    reading.setTime(millis);
    return reading;
  }
  
  public static JSONArray toJsonArray(List<SensorReading> readings)
  {
    JSONArray array = new JSONArray();
    
    for (SensorReading reading : readings)
    {
      // Adds one JSON object per reading, in list order.
      array.put(reading.toJson());
    }
    return array;
  }
  
  public JSONObject toJson()
  {
    JSONObject json = new JSONObject();
    try
    {
      // A null time, type or attribute array is dropped from the object, since org.json removes
      // keys put with null.
      json.put("time", this.time);
      json.put("type", this.type);
      json.put("attribute", getAttributesJson());
    }
    catch (JSONException e)
    {
      Logger.error("PlacedAgent", "Failed to create JSON String for Sensor", e);
    }
    
    return json;
  }
  
  public int getAccuracy()
  {
    return this.accuracy;
  }
  
  public List<AttributeCodec> getAttributes()
  {
    return this.attributes;
  }
  
  public JSONArray getAttributesJson()
  {
    return AttributeCodec.toJson(getAttributes());
  }
  
  public String getAttributesString()
  {
    return AttributeCodec.format(getAttributes());
  }
  
  public Long getTime()
  {
    return this.time;
  }
  
  public String getType()
  {
    return this.type;
  }
  
  /**
   * Returns the stored array itself, so changes made by the caller reach this reading.
   */
  public float[] getValues()
  {
    return this.values;
  }
  
  public void setAccuracy(int accuracy)
  {
    this.accuracy = accuracy;
  }
  
  public void setAttributes(List<AttributeCodec> attributes)
  {
    this.attributes = attributes;
  }
  
  public void setAttributesFromString(String attribute)
  {
    List<AttributeCodec> attributes = AttributeCodec.parse(attribute);
    setAttributes(attributes);
  }
  
  public void setTime(Long time)
  {
    this.time = time;
  }
  
  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }
  
  public void setType(String type)
  {
    this.type = type;
  }
  
  public void setValues(float[] values)
  {
    // Stores a copy, so later changes to the caller's array do not alter the reading. A null
    // argument throws NullPointerException.
    this.values = values.clone();
  }
}
