/*
 * Data record that Gson fills from the JSON keys video, id, title and thumb_video, and that is
 * marked for Parceler wrapping.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Video{
    @SerializedName("video") public String urlVideo;
    @SerializedName ("id") public Integer videoId;
    public String title;
    @SerializedName("thumb_video") public String urlThumbVideo;
}
