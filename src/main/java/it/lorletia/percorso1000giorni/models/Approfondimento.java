/*
 * Plain holder for a title, a description and an image string.
 */
package it.lorletia.percorso1000giorni.models;

public class Approfondimento {
    public String title;
    public String description;
    public String image;
}
