/*
 * Generic callback pair that receives either an error message or a list of items of type T.
 */
package it.lorletia.percorso1000giorni;

import java.util.List;

public interface FragmentPresenter<T> {
    void onError(String error);
    void onCompleteAPICall(List<T> items);
}
