/*
 * Adds one Child object, stored as childCreated, which Gson reads from the JSON key response.
 */
package it.lorletia.percorso1000giorni.models.retrofit_response;

import com.google.gson.annotations.SerializedName;

import it.lorletia.percorso1000giorni.models.Child;

public class UserChildResponse extends BaseLorletiaResponse {
    @SerializedName("response")
    public Child childCreated;
}
