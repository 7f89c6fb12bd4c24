/*
 * Account endpoints covering registration, login, logout, password recovery and change, profile
 * update, and the list of a user's children. Register and login return the raw Retrofit Response,
 * so the caller reads the status, headers and body itself. The other calls parse into model types,
 * and those that need the session take it as a cookie header parameter.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.RecuperaPasswordResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserChildrenResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.UserStringResponse;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface UserLoginService {


    /**
     * The form keys are fixed server names. Both data_attesa and data_nascita are declared, and a
     * null argument is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/user/register")
    Observable<Response> registerUser(@Field("username") String username, @Field("mail") String mail,
                                      @Field("pass1") String pass1, @Field("pass2") String pass2, @Field("field_nome") String first_name,
                                      @Field("field_cognome") String last_name, @Field("field_stato") String stato, @Field("nome_bambino") String child_name,
                                      @Field("sesso_bambino") String child_sex, @Field("data_attesa") String data_attesa, @Field("data_nascita") String data_nascita);

    @POST("/user/login")
    @FormUrlEncoded
    Observable<Response> rx_loginUser(@Field("username") String username, @Field("password") String password);


    @GET("/user/logout")
    Observable<StringResponse> rx_logout(@Header("cookie") String cookie);

    @FormUrlEncoded
    @POST("/user/password")
    Observable<RecuperaPasswordResponse> resendPassword(@Field("mail") String mail);

    /**
     * No cookie is sent here. The account is identified through the lorletia_id and token fields
     * instead.
     */
    @POST("/user/change-password")
    @FormUrlEncoded
    Observable<StringResponse> rx_changeTempPassword
            (@Field("pass1") String pass1, @Field("pass2") String pass2, @Field("lorletia_id") String lorletia_id,
             @Field("token") String token);

    /**
     * Combines a user id in the path with form fields. current_pass is sent in the same request as
     * pass1 and pass2.
     */
    @POST("/user/update/{user_id}")
    @FormUrlEncoded
    Observable<UserStringResponse> rx_updateUser(@Header("cookie") String cookie, @Path("user_id") Integer user_id,
                                                 @Field("mail") String mail, @Field("field_nome") String field_nome, @Field("field_cognome") String field_cognome,
                                                 @Field("field_stato") String field_stato, @Field("field_via") String field_via,
                                                 @Field("field_cap") String field_cap, @Field("field_citta") String field_citta, @Field("current_pass") String current_pass,
                                                 @Field("pass1") String pass1, @Field("pass2") String pass2);

    @GET("/user/children/{userId}")
    Observable<UserChildrenResponse> rx_userChildren(@Header("cookie") String cookie, @Path("userId") Integer userId);
}
