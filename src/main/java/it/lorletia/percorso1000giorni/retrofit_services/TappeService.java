/*
 * Single GET that returns the stages list, sent with the session cookie and delivered through an
 * RxJava Observable.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.TappeResponse;

import retrofit.http.GET;
import retrofit.http.Header;

import rx.Observable;

public interface TappeService {

    @GET("/stages")
    Observable<TappeResponse> rx_getTappeCrescita(@Header("cookie") String cookie);
}
