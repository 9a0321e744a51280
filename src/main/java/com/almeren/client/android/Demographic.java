/*
 * Holds one person's demographic profile as typed fields and converts it both ways. fromMap reads
 * string key/value pairs into the fields, parsing numbers and enum names and skipping any entry
 * that fails. toJson writes back only the fields that hold a value, under the same key names
 * fromMap reads. The nested enums list the accepted values for education, ethnicity, income and
 * relationship status.
 */
package com.almeren.client.android;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Demographic
  implements JsonSerializable
{
  /**
   * Null until set directly or through setAttributesFromString.
   */
  private List<AttributeCodec> attributes;
  /**
   * Primitive, so a profile without an age holds 0 rather than null.
   */
  private int age;
  private Enums.Gender gender;
  private String firstName;
  /**
   * Boxed so that null can mean the count was not given.
   */
  private Integer children;
  private String lastName;
  private String provider;
  private String zip;
  private Education education;
  private Income income;
  private RelationshipStatus relationshipStatus;
  private Ethnicity ethnicity;
  
  /**
   * Builds a profile from string pairs, e.g. {age=34, education=COLLEGE} gives age 34 and COLLEGE,
   * with every other field left at its default.
   */
  public static Demographic fromMap(HashMap<String, String> map)
  {
    Demographic demographic = new Demographic();
    for (Map.Entry<String, String> entry : map.entrySet())
    {
      try
      {
        // Keys must match exactly, case included, and any key not listed here is ignored. Map
        // order does not matter, since each key sets only its own field.
        if (entry.getKey().equals("provider")) {
          demographic.setProvider(entry.getValue());
        } else if (entry.getKey().equals("age")) {
          // The parsed Integer is unboxed into setAge(int). A value such as "abc" throws
          // NumberFormatException, which the catch below handles, so age stays 0.
          demographic.setAge(Integer.valueOf(entry.getValue()));
        } else if (entry.getKey().equals("gender")) {
          demographic.setGender(Enums.Gender.valueOf(entry.getValue()));
        } else if (entry.getKey().equals("firstName")) {
          demographic.setFirstName(entry.getValue());
        } else if (entry.getKey().equals("lastName")) {
          demographic.setLastName(entry.getValue());
        } else if (entry.getKey().equals("zip")) {
          demographic.setZip(entry.getValue());
        } else if (entry.getKey().equals("education")) {
          // Enum valueOf needs the exact constant name: "COLLEGE" works, while "college" or an
          // unknown name throws IllegalArgumentException and leaves the field null.
          demographic.setEducation(Education.valueOf(entry.getValue()));
        } else if (entry.getKey().equals("income")) {
          demographic.setIncome(Income.valueOf(entry.getValue()));
        } else if (entry.getKey().equals("ethnicity")) {
          demographic.setEthnicity(Ethnicity.valueOf(entry.getValue()));
        } else if (entry.getKey().equals("relationshipStatus")) {
          demographic.setRelationshipStatus(RelationshipStatus.valueOf(entry.getValue()));
        } else if (entry.getKey().equals("children")) {
          demographic.setChildren(Integer.valueOf(entry.getValue()));
        } else if (entry.getKey().equals("attribute")) {
          demographic.setAttributesFromString(entry.getValue());
        }
      }
      catch (Exception e)
      {
        // Failures are caught per entry, so one bad value loses only its own field and the loop
        // goes on. The log names the key but not the value.
        Logger.warn("PlacedAgent", String.format("Error setting Demographic - %s", entry.getKey()));
      }
    }
    return demographic;
  }
  
  // Returns null when no field was written; after a JSON error the partial object is returned.
  public String toJson()
  {
    JSONObject json = new JSONObject();
    boolean returnNull = false;
    boolean empty = true;
    try
    {
      if (getProvider() != null)
      {
        json.put("provider", getProvider());
        empty = false;
      }
      // Age 0 is the unset default, so only positive ages are written.
      if (getAge() > 0)
      {
        json.put("age", getAge());
        empty = false;
      }
      if (getGender() != null)
      {
        json.put("gender", getGender().toString());
        empty = false;
      }
      if (getFirstName() != null)
      {
        json.put("firstName", getFirstName().toString());
        empty = false;
      }
      if (getFirstName() != null)
      {
        json.put("firstName", getFirstName().toString());
        empty = false;
      }
      if (getLastName() != null)
      {
        json.put("lastName", getLastName().toString());
        empty = false;
      }
      if (getZip() != null)
      {
        json.put("zip", getZip().toString());
        empty = false;
      }
      if (getEducation() != null)
      {
        // These nested enums do not override toString, so the constant name is written, e.g.
        // GRADUATE_DEGREE, which fromMap's valueOf accepts again.
        json.put("education", getEducation().toString());
        empty = false;
      }
      if (getIncome() != null)
      {
        json.put("income", getIncome().toString());
        empty = false;
      }
      if (getEthnicity() != null)
      {
        json.put("ethnicity", getEthnicity().toString());
        empty = false;
      }
      if (getRelationshipStatus() != null)
      {
        json.put("relationshipStatus", getRelationshipStatus().toString());
        empty = false;
      }
      if (getChildren() != null)
      {
        // Only 0 and above are written, e.g. 0 gives "children":0 while -1 is left out.
        if (getChildren() > -1)
        {
          json.put("children", getChildren());
          empty = false;
        }
      }
      if (getAttributesJson() != null)
      {
        json.put("attribute", getAttributesJson());
        empty = false;
      }
      // empty stays true only when every check above found nothing to write, e.g. for a fresh
      // Demographic().
      returnNull = empty;
    }
    catch (JSONException e)
    {
      Logger.error("PlacedAgent", "Failed to convert Demographic to JSON. ", e);
    }
    
    return returnNull ? null : json.toString();
  }
  
  public Education getEducation()
  {
    return this.education;
  }
  
  public Ethnicity getEthnicity()
  {
    return this.ethnicity;
  }
  
  public Enums.Gender getGender()
  {
    return this.gender;
  }
  
  public RelationshipStatus getRelationshipStatus()
  {
    return this.relationshipStatus;
  }
  
  public Integer getChildren()
  {
    return this.children;
  }
  
  /**
   * Boxes the primitive age, so this never returns null.
   */
  public Integer getAge()
  {
    return this.age;
  }
  
  public String getFirstName()
  {
    return this.firstName;
  }
  
  public String getLastName()
  {
    return this.lastName;
  }
  
  public String getProvider()
  {
    return this.provider;
  }
  
  public String getZip()
  {
    return this.zip;
  }
  
  public Income getIncome()
  {
    return this.income;
  }
  
  public List<AttributeCodec> getAttributes()
  {
    return this.attributes;
  }
  
  public JSONArray getAttributesJson()
  {
    // Conversion of the list, null included, is left to AttributeCodec. toJson writes the
    // attribute key only when this returns non-null.
    return AttributeCodec.toJson(getAttributes());
  }
  
  public void setAge(int age)
  {
    this.age = age;
  }
  
  public void setAttributes(List<AttributeCodec> attributes)
  {
    this.attributes = attributes;
  }
  
  /**
   * Replaces the current list with whatever AttributeCodec.parse returns for the whole string;
   * fromMap sends the "attribute" key here.
   */
  public void setAttributesFromString(String attribute)
  {
    List<AttributeCodec> attributes = AttributeCodec.parse(attribute);
    setAttributes(attributes);
  }
  
  public void setChildren(Integer children)
  {
    this.children = children;
  }
  
  public void setEducation(Education education)
  {
    this.education = education;
  }
  
  public void setEthnicity(Ethnicity ethnicity)
  {
    this.ethnicity = ethnicity;
  }
  
  public void setFirstName(String firstName)
  {
    this.firstName = firstName;
  }
  
  public void setGender(Enums.Gender gender)
  {
    this.gender = gender;
  }
  
  public void setIncome(Income income)
  {
    this.income = income;
  }
  
  public void setLastName(String lastName)
  {
    this.lastName = lastName;
  }
  
  public void setProvider(String provider)
  {
    this.provider = provider;
  }
  
  public void setRelationshipStatus(RelationshipStatus relationshipStatus)
  {
    this.relationshipStatus = relationshipStatus;
  }
  
  public void setZip(String zip)
  {
    this.zip = zip;
  }
  
  /**
   * Constant names are the exact strings that fromMap accepts and toJson writes for the matching
   * keys.
   */
  public static enum Education
  {
    UNSPECIFIED,  NO_COLLEGE,  COLLEGE,  GRADUATE_DEGREE,  POST_GRADUATE;
  }
  
  public static enum Ethnicity
  {
    UNSPECIFIED,  CAUCASIAN,  AFRICAN_AMERICAN,  ASIAN,  HISPANIC,  OTHER;
  }
  
  public static enum Income
  {
    UNSPECIFIED,  UNDER_25K,  BETWEEN_25K_50K,  BETWEEN_50K_75K,  BETWEEN_75K_100K,  BETWEEN_100K_150K,  BETWEEN_150K_200K,  OVER_200K;
  }
  
  public static enum RelationshipStatus
  {
    UNSPECIFIED,  SINGLE,  IN_A_RELATIONSHIP,  MARRIED,  DIVORCED;
  }
}
