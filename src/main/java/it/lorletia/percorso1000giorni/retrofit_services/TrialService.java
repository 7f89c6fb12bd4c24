/*
 * Endpoints that create a trial child without a session and later turn that trial into a
 * registered user. Both return the raw Retrofit Response rather than a parsed model, so callers
 * read the status, headers and body themselves.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.Path;

import rx.Observable;

public interface TrialService {

    @POST("/trial/add")
    @FormUrlEncoded
    Observable<Response> rx_addTrial
            (@Field("birthday") String birthday, @Field("nome_bambino") String child_name,
             @Field("sesso_bambino") String child_sex);

    @POST("/trial/register/{user_id}")
    @Multipart
    Observable<Response> rx_fromTrialToRegister(@Header("cookie") String cookie, @Path("user_id") Integer user_id,
                                                @PartMap Map<String, String> km);
}
