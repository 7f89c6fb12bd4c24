/*
 * Holds one Tappa, read by Gson and marked for Parcel conversion. Its description comes from the
 * JSON key test_hp and its id from nid.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Tappa {
    public String image;
    public String title;

    @SerializedName("test_hp")
    public String descrizione;

    @SerializedName("nid")
    public Integer tappaId;
}
