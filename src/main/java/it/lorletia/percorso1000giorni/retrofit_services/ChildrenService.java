/*
 * Declares the Retrofit endpoints that add, remove and update a child record under a user. Each
 * method returns an RxJava Observable that makes the HTTP call when it is subscribed. Adding is
 * sent as multipart with parts the caller builds, updating as a URL-encoded form, and removal as a
 * plain GET.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserChildResponse;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.Path;

import rx.Observable;

public interface ChildrenService {

    /**
     * Only this call sends the session cookie header. Every entry of the raw map becomes its own
     * multipart part, so the caller chooses the part names.
     */
    @POST("/child/add/{user_id}")
    @Multipart
    Observable<UserChildResponse> rx_addChild(@Header("cookie") String cookie, @Path("user_id") Integer userId, @PartMap Map map);

    /**
     * Both ids are put into the path, and no cookie header is sent.
     */
    @GET("/child/remove/{user_id}/{child_id}")
    Observable<StringResponse> rx_deleteChild(@Path("user_id") Integer userId, @Path("child_id") Integer childId);

    @POST("/child/update/{user_id}/{child_id}")
    @FormUrlEncoded
    Observable<StringResponse> rx_UpdateChildren(@Path("user_id") Integer userId, @Path("child_id") Integer child_id,
                                              @Field("nome_bambino") String nome_bambino, @Field("sesso_bambino") Integer sesso_bambino,
                                              @Field("field_stato") String field_stato, @Field("data_nascita") String data_nascita,
                                              @Field("data_attesa") String data_attesa);



}
