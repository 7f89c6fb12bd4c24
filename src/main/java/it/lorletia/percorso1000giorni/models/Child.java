/*
 * Gson-read record: snake_case JSON keys fill childId, dataDiNascita, dataDiAttesa and
 * createdMenu, while nome and sesso use matching keys.
 */
package it.lorletia.percorso1000giorni.models;

import com.google.gson.annotations.SerializedName;

public class Child {
    @SerializedName("child_id")
    public int childId;

    @SerializedName("data_di_nascita")
    public String dataDiNascita;

    @SerializedName("data_di_attesa")
    public String dataDiAttesa;

    @SerializedName("created_menu")
    public boolean createdMenu;

    public String nome;

    public int sesso;
}
