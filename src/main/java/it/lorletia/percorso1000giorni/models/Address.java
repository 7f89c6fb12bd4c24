/*
 * Plain holder for a postal address split into street, city, zip and region.
 */
package it.lorletia.percorso1000giorni.models;

public class Address {
    public String street;
    public String city;
    public String zip;
    public String region;
}
