/*
 * Code, error and message fields inherited by each response subclass.
 */
package it.lorletia.percorso1000giorni.models.retrofit_response;

public class BaseLorletiaResponse {
  public Integer code;
  public String error;
  public String message;
}
