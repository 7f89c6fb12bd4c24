/*
 * Holds an article read by Gson, with the JSON keys id and week_num renamed. Its approfondimenti
 * are nested as a list.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PregnancyArticle {
    public String date;
    public String title;
    public String description;
    public String image;

    @SerializedName("id")
    public Integer articleId;

    @SerializedName("week_num")
    public String weekNumber;

    public List<Approfondimento> approfondimenti;
}
