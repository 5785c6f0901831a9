/*
 * Loads the app's configuration model from the backend once and keeps it in memory for later
 * callers. getInstance lazily creates a single manager. fetchApp answers from the stored model
 * when there is one. Otherwise it builds a Retrofit client on first need, with a locale
 * interceptor and a Gson date format, enqueues the request and stores the body on success.
 * Failures go to the callback and nothing is stored, so the next call tries again.
 */
package me.quaritix.peploevents.managers;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import me.quaritix.peploevents.models.ModelApp;
import me.quaritix.peploevents.network.BackendUrl;
import me.quaritix.peploevents.network.EndPoints;
import me.quaritix.peploevents.network.LocaleInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppManager
{
    private static AppManager sInstance;

    private Retrofit retrofit;
    private EndPoints endPoints;
    private ModelApp app;

    /**
     * Created on first use. The instance and its stored model then live as long as the class stays
     * loaded.
     */
    public static AppManager getInstance()
    {
        if (sInstance == null)
            sInstance = new AppManager();
        return sInstance;
    }

    public void fetchApp(final Context context, @Nullable final AppCallback appCallback)
    {
        // This path calls back synchronously, before fetchApp returns, with isCachedResponse set
        // to true.
        if (app != null)
        {
            if (appCallback != null)
                appCallback.onSuccess(app,true);

            return;
        }

        // hard-coded in
        String appId = "YOUR_APP_ID";
        // Two calls made before the first response each enqueue a request, and the later response
        // overwrites app.
        Call<ModelApp> call = this.getEndPoints().getApp(appId);

        call.enqueue(new Callback<ModelApp>()
        {
            @Override
            public void onResponse(Call<ModelApp> call, Response<ModelApp> response)
            {
                // An error HTTP status has no body and is handed to onFailure; nothing is stored,
                // so the next call fetches again.
                if (!response.isSuccessful())
                {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A successful response with no body, such as 204, leaves app null, so the
                // callback receives null and the next call fetches again.
                app = response.body();
                if (appCallback != null)
                {
                    appCallback.onSuccess(app,false);
                }
            }

            @Override
            public void onFailure(Call<ModelApp> call, Throwable e)
            {
                // Reached for transport or conversion failures, and from onResponse for HTTP error
                // codes.
                if (appCallback != null)
                    appCallback.onFailure(call, e);
            }
        });
    }


    private EndPoints getEndPoints()
    {
        if (this.endPoints != null)
            return this.endPoints;

        this.endPoints = getRetrofit().create(EndPoints.class);
        return this.endPoints;
    }

    private Retrofit getRetrofit()
    {
        if (this.retrofit != null)
            return this.retrofit;

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS);

        clientBuilder.addInterceptor(new LocaleInterceptor());

        OkHttpClient client = clientBuilder.build();

        // Dates are parsed with a numeric zone offset such as +0100 after the seconds.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        String baseUrl = "https://api.events-backend.example/prod/f8/api/";

        this.retrofit = new Retrofit.Builder()
                .baseUrl(BackendUrl.of(baseUrl) + "apps/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return this.retrofit;
    }

    public interface AppCallback
    {
        /**
         * isCachedResponse is true when the model came from memory and false when it came from the
         * network.
         */
        void onSuccess(ModelApp app, boolean isCachedResponse);

        void onFailure(Call<ModelApp> call, Throwable throwable);
    }
}
