/*
 * Data record that Gson fills, with the JSON key tid mapped to termId, and that is marked for
 * Parceler wrapping.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Term {
    @SerializedName("tid") public Integer termId;
    public String tipo;
  public String nome;
  public String immagine;
  public String icona;
  public String testo;
    public int drawable;
  public boolean checked;
}
