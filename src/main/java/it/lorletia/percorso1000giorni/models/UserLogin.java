package it.lorletia.percorso1000giorni.models;

/**
 * The logged-in user. No renames: the JSON keys match the field names. A trial user holds only
 * userId.
 */
public class UserLogin {
    public Integer userId;
    public String email;
    public String firstName;
    public String lastName;
    public Integer parentStatus;
    public Integer profileState;
    public Address address;
}
