/*
 * Declares the single publish() callback that implementing presenter types must provide.
 */
package it.lorletia.percorso1000giorni;

public interface BasePresenter {
    void publish();
}
