/*
 * Adds a list of Tip objects that Gson reads from the JSON key response.
 */
package it.lorletia.percorso1000giorni.models.retrofit_response;

import com.google.gson.annotations.SerializedName;

import it.lorletia.percorso1000giorni.models.Tip;

import java.util.List;

public class TipsResponse extends BaseLorletiaResponse {
    @SerializedName("response")
    public List<Tip> tipsList;
}
