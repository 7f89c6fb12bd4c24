/*
 * Recipe endpoints, all GET requests that carry the session cookie: a recipe video list, a user's
 * favorites, a search by stages, and adding a recipe to favorites.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.RecipeListResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.VideoResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

import rx.Observable;

public interface RecipesService {

    @GET("/recipe/video")
    Observable<VideoResponse> rx_getRecipeVideo(@Header("cookie")String cookie);

    @GET("/recipe/favorites/{user_id}")
    Observable<RecipeListResponse> rx_getFavorites(@Header("cookie")String cookie, @Path("user_id") Integer user_id);

    /**
     * stages is a single String placed into the path, so the caller formats any multi-value
     * selection before calling, and Retrofit URL-encodes it.
     */
    @GET("/recipe/search/{stages}")
    Observable<RecipeListResponse> rx_getAllRecipes(@Header("cookie")String cookie, @Path("stages") String stages);

    /**
     * The rating travels as a path segment rather than a form field, so the whole request is a
     * GET.
     */
    @GET("/recipe/add-to-favorites/{recipe_id}/{user_id}/{rating}")
    Observable<StringResponse> rx_add_Favorite(@Header("cookie")String cookie, @Path("recipe_id") Integer recipe_id, @Path("user_id") Integer user_id, @Path("rating") Integer rating);
}
