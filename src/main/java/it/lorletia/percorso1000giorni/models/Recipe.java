/*
 * Holds one recipe read by Gson and marked for Parcel conversion. JSON keys such as rid,
 * stage_name and ingredients are renamed onto the fields.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Recipe {

    @SerializedName("rid")
    public Integer recipeId;

    public Integer stage;
    public String title;

    @SerializedName("stage_name")
    public String stageName;

    public String preparation;
    public String image;
    public Integer rating;

    @SerializedName("ingredients")
    public List<Ingredients> ingredientsList;
}
