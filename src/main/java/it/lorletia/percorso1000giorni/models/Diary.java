/*
 * Diary entry with an optional Milestone; JSON key id fills diaryId, and the class is marked for
 * Parceler wrapping.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Diary {
    public String date;
    public String image;
    public Milestone milestone;
    @SerializedName("id")
    public Integer diaryId;

    public String description;
    public String title;
}
