/*
 * Holds one message string and no other state.
 */
package it.lorletia.percorso1000giorni.models;

public class Message {
    public String message;
}
