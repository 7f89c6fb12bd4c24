/*
 * Reads a child's shopping list for a given settimana and adds a free-text item to that same list.
 * Both requests send the session cookie and are keyed by the child id and settimana.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.ShoppingListResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface ShoppingListService {

    @GET("/shopping/list/{child_id}/{settimana}")
    Observable<ShoppingListResponse> rx_getShoppingList(@Header("cookie") String cookie, @Path("child_id") Integer child_id,
                                                             @Path("settimana") Integer settimana);

    /**
     * custom_ingr and quantita are plain strings, so the quantity is sent as the typed text rather
     * than as a number.
     */
    @POST("/shopping/add/ingredient")
    @FormUrlEncoded
    Observable<StringResponse> rx_addCustomItem(@Header("cookie") String cookie, @Field("child_id") Integer child_id,
                                                @Field("settimana") Integer settimana, @Field("custom_ingr") String custom_ingr,
                                                @Field("quantita") String quantita);


}
