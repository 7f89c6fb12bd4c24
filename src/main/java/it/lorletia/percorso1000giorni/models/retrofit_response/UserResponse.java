/*
 * Adds one UserLogin object, stored as userLogin, which Gson reads from the JSON key response.
 */
package it.lorletia.percorso1000giorni.models.retrofit_response;

import com.google.gson.annotations.SerializedName;

import it.lorletia.percorso1000giorni.models.UserLogin;

public class UserResponse extends BaseLorletiaResponse {
   @SerializedName("response")
   public UserLogin userLogin;
}
