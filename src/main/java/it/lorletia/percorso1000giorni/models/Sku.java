/*
 * Pairs an sku number with its quantity; both may be null.
 */
package it.lorletia.percorso1000giorni.models;

public class Sku {
    public Integer sku;
    public Integer quantity;
}
