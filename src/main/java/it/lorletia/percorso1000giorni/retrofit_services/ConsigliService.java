/*
 * Read-only GET endpoints keyed by a child id in the path, all returned as RxJava Observables
 * without a cookie header. Two return tips content and one returns video content.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.TipsResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.VideoResponse;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface ConsigliService {
    @GET("/tips/{child_id}")
    Observable<TipsResponse> rx_tips(@Path("child_id") Integer child_id);

    @GET("/recipe/tips/{child_id}")
    Observable<TipsResponse> rx_recipeTips(@Path("child_id") Integer child_id);

    @GET("/video/{child_id}")
    Observable<VideoResponse> rx_video(@Path("child_id") Integer child_id);
}
