/*
 * Callback for components that take over the handling of a back press.
 */
package it.lorletia.percorso1000giorni.listeners;

public interface OnBackPressedListener {
    void onBackPressed();
}
