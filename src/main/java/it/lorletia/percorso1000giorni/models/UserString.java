/*
 * Pairs a UserLogin with a message string, matched to JSON by field name.
 */
package it.lorletia.percorso1000giorni.models;

public class UserString {
  public UserLogin user;
  public String message;
}
