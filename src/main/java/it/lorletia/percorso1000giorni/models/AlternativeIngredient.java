/*
 * Substitute ingredient whose JSON key aid fills alternativeId, marked for Parceler wrapping.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AlternativeIngredient {
    @SerializedName("aid")
    public Integer alternativeId;

    public String descrizione;
}
