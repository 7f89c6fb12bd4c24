/*
 * Adds one TrialUser object that Gson reads from the JSON key response.
 */
package it.lorletia.percorso1000giorni.models.retrofit_response;

import com.google.gson.annotations.SerializedName;

import it.lorletia.percorso1000giorni.models.TrialUser;

public class TrialResponse extends BaseLorletiaResponse {
  @SerializedName("response")
  public TrialUser trialUser;
}
