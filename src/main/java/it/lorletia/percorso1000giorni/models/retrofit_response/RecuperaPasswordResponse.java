/*
 * Adds one RecuperaPassword object, matched to JSON by its field name response.
 */
package it.lorletia.percorso1000giorni.models.retrofit_response;

import it.lorletia.percorso1000giorni.models.RecuperaPassword;

public class RecuperaPasswordResponse extends BaseLorletiaResponse {
    public RecuperaPassword response;
}
