/*
 * Holds one plate entry, filled from JSON by Gson and marked for Parcel conversion. The short JSON
 * keys pid and mid map onto the id fields.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Plate {

    public String nome;
    public Integer type;
    public Integer settimana;
    public String date;
    public String preparazione;
    public String immagine;

    @SerializedName("pid")
    public Integer piattoId;

    @SerializedName("mid")
    public Integer menuId;

    public List<Ingredients> ingredienti;
}
