/*
 * Retrofit endpoints for a child's diary entries and the milestone list. They read a diary by
 * child id, add or edit an entry as a multipart upload with an image, delete by diary id, and
 * fetch the milestones. Every call except the milestones one sends the session cookie header.
 */
package it.lorletia.percorso1000giorni.retrofit_services;

import it.lorletia.percorso1000giorni.models.retrofit_response.DiaryResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.MilestonesResponse;
import it.lorletia.percorso1000giorni.models.retrofit_response.StringResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface DiaryService {

    @GET("/diary/get/{child_id}")
    Observable<DiaryResponse> rx_getDiary(@Header("cookie")String cookie, @Path("child_id") Integer child_id);

    /**
     * Add milestone request.
     *
     * @param km    - Key map for parts of request.
     * @param image - The image to upload to the server.
     */
    @POST("/diary/add/{child_id}")
    @Multipart
    Observable<StringResponse> rx_addMilestone(@Header("cookie")String cookie, @Path("child_id") Integer child_id, @PartMap Map km, @Part("image") TypedFile image);

    /**
     * Edits address the entry by diary id rather than child id. The parts are built the same way
     * as when adding: the image goes in its own part named image, next to the map entries.
     */
    @POST("/diary/edit/{diary_id}")
    @Multipart
    Observable<StringResponse> rx_updateMilestone(@Header("cookie")String cookie, @Path("diary_id") Integer diary_id, @PartMap Map km, @Part("image") TypedFile image);

    @GET("/diary/delete/{diary_id}")
    Observable<StringResponse> rx_deleteDiary(@Header("cookie")String cookie, @Path("diary_id") Integer diary_id);

    @GET("/milestones")
    Observable<MilestonesResponse> rx_getMilestones();
}
