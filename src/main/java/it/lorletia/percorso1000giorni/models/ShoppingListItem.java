/*
 * Holds one shopping list entry read from JSON, with the keys id and skus renamed. The checked
 * flag is a primitive, so it defaults to false when absent.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingListItem {
    @SerializedName("id")
    public Integer itemId;
    public String descrizione;
    public Integer settimana;
    public String icona;
    public String tipo;
    public boolean checked;

    @SerializedName("skus")
    public List<Sku> skusList;
}
