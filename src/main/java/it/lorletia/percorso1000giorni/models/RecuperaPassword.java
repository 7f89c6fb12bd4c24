/*
 * Holds the single message field from a password recovery response.
 */
package it.lorletia.percorso1000giorni.models;

public class RecuperaPassword {
    public String message;
}
