/*
 * Builds one shared Retrofit instance with Gson conversion the first time it is asked for, then
 * hands that same instance to every caller. Later calls reuse the first build, so the base address
 * is read only once per process.
 */
package app.score.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * The field is public and static, so any code that assigns to it replaces the shared instance
     * for all later getRetrofit calls.
     */
    public static Retrofit retrofit;

    public static Retrofit getRetrofit(){
        if (retrofit == null){
            // The game server's address; the "scores.baseUrl" system property points runs elsewhere
            String baseUrl = System.getProperty("scores.baseUrl", "https://scores.example/");
            Gson gson = new Gson();
            // Callbacks run on the main thread, as the platform's default executor does on a device
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }

        return retrofit;
    }
}
