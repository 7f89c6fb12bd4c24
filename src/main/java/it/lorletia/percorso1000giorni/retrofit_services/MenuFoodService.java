/*
 * Endpoints that read a child's menu and change it. One changes a single recipe's ingredients as a
 * URL-encoded form, and the other changes a whole day's menu through multipart parts the caller
 * supplies. Every call sends the session cookie.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.MenuFoodResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;

import java.util.List;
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

public interface MenuFoodService {

    @GET("/menu/{child_id}")
    Observable<MenuFoodResponse> rx_getMenu(@Header("cookie") String cookie, @Path("child_id") Integer child_id);

    /**
     * Each id in the list is sent as a repeated values[] form field, so an empty list sends no
     * such field at all.
     */
    @POST("/change/ingredient")
    @FormUrlEncoded
    Observable<StringResponse> rx_updateIngredient(@Header("cookie")String cookie, @Field("child_id") Integer child_id, @Field("data") String data,
                                                   @Field("menu") Integer menu, @Field("ricetta") Integer ricetta, @Field("values[]") List<Integer> mIngredientsIds);

    @POST("/change/menu")
    @Multipart
    Observable<StringResponse> rx_changeDayMenu(@Header("cookie")String cookie, @PartMap Map km);
}
