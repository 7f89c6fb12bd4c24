/*
 * Milestone record whose JSON key id fills milestoneId; marked for Parceler wrapping.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Milestone {
    public String image;
    @SerializedName("id")
    public Integer milestoneId;

    public String description;
    public String title;
}
