/*
 * Exposes one shared constant, DEVELOPER_KEY, as a string readable from any class.
 */
package it.lorletia.percorso1000giorni;

public class DeveloperKey {

    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

}
