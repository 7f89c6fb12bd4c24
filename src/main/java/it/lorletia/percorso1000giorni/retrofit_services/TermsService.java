/*
 * Reads the full option list or the options set for one child, and updates a child's options by
 * posting nursing and stage ids as a form. Both reads parse into the same TermsResponse type, and
 * every call sends the session cookie.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.TermsResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface TermsService {


    @GET("/terms")
    Observable<TermsResponse> rx_getAllTerms(@Header("cookie") String cookie);

    @GET("/child/options/{child_id}")
    Observable<TermsResponse> rx_getTerms(@Header("cookie") String cookie, @Path("child_id") Integer child_id);

    @POST("/child/options/update")
    @FormUrlEncoded
    Observable<StringResponse> rx_updateTerms(@Header("cookie") String cookie, @Field("child_id") Integer child_id,
                                              @Field("nursing_id") Integer nursing_id, @Field("stage_id") Integer stage_id);
}
