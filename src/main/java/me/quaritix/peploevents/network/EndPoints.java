/*
 * Retrofit interface with one GET call whose path is the event id, answered with a ModelApp.
 */
package me.quaritix.peploevents.network;

import me.quaritix.peploevents.models.ModelApp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EndPoints {
    @GET("{event_id}")
    Call<ModelApp> getApp(@Path("event_id") String eventId);
}
