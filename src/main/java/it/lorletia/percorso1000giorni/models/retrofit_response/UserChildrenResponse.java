/*
 * Adds a list of Child objects, matched to JSON by the field name response.
 */
package it.lorletia.percorso1000giorni.models.retrofit_response;

import it.lorletia.percorso1000giorni.models.Child;

import java.util.List;

public class UserChildrenResponse extends BaseLorletiaResponse {
    public List<Child> response;
}
