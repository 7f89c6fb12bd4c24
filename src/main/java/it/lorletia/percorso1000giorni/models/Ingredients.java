/*
 * Ingredient whose JSON key iid fills ingredientsId, with a description and a list of
 * alternatives; marked for Parceler wrapping.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Ingredients {
    @SerializedName("iid")
    public Integer ingredientsId;

    public String descrizione;
    public List<AlternativeIngredient> alternativi;
}
