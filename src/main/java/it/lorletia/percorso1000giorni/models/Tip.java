/*
 * Data record that Gson fills, mapping the JSON key id to tipId, and that is marked for Parceler
 * wrapping.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Tip {
  public String image;
  @SerializedName("id") public Integer tipId;
  public boolean recipe;
  public String description;
  public String title;
}
