/*
 * Groups the user registration fields, all given as strings through the constructor. Each field
 * name, such as field_nome, is kept exactly as written, and with no renaming annotation a JSON
 * serializer would use these names as the keys.
 */
package it.lorletia.percorso1000giorni.models;

public class PostUserRegistration {
    public String username;
    public String mail;
    public String pass1, pass2;
    public String field_nome, field_cognome, field_stato, nome_bambino, sesso_bambino, data_nascita, data_attesa;

    /**
     * Copies every argument into the field of the same name, with no checks, trimming or
     * validation.
     */
    public PostUserRegistration(String username, String mail, String pass1, String pass2, String field_nome, String field_cognome, String field_stato, String nome_bambino, String sesso_bambino, String data_nascita, String data_attesa) {
        this.username = username;
        this.mail = mail;
        this.pass1 = pass1;
        this.pass2 = pass2;
        this.field_nome = field_nome;
        this.field_cognome = field_cognome;
        this.field_stato = field_stato;
        this.nome_bambino = nome_bambino;
        this.sesso_bambino = sesso_bambino;
        this.data_nascita = data_nascita;
        this.data_attesa = data_attesa;
    }
}
