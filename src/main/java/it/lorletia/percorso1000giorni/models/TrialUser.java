/*
 * Gson reads the JSON keys uid and remaining_days into these fields, plus a nested Child.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

public class TrialUser {
    @SerializedName("uid") public Integer trialId;
    @SerializedName("remaining_days") public Integer remainingDays;
    public Child child;
}
