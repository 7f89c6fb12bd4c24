/*
 * Single GET endpoint that returns pregnancy article content for the child id in the path, sends
 * the session cookie, and emits the parsed response through an RxJava Observable.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.PregnancyArticleResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

import rx.Observable;

public interface PregnancyService {

    @GET("/pregnancy/{child_id}")
    Observable<PregnancyArticleResponse> rx_getPregnancyArticles(@Header("cookie") String cookie, @Path("child_id") Integer child_id);
}
