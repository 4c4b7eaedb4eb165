/*
 * Retrofit callback for a registration request. It marks the user as registered and opens the
 * snake game when the server reports either a new or an existing registration. The flag is set in
 * the static EventsActivity.isRegistered and saved through LifeTimeStore before the game screen is
 * launched. Any other outcome, including a missing body or a failed call, shows the same failure
 * toast and logs the cause.
 */
package app.events;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.score.model.OneDayRegistrationResponse;
import app.events.util.prefs.LifeTimeStore;

import com.jalberia.jeetopakistani.jeetopaisa.EventsActivity;
import com.jalberia.jeetopakistani.jeetopaisa.SnakeGame.SnakeGameStater_activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationCallback implements Callback<OneDayRegistrationResponse> {

    public final EventsActivity activity;

    public RegistrationCallback(EventsActivity eventsActivity) {
        this.activity = eventsActivity;
    }

    @Override
    public void onResponse(Call<OneDayRegistrationResponse> call, Response<OneDayRegistrationResponse> response) {
        // The body is read only when present; Retrofit leaves it null for non-success HTTP codes,
        // which fall through to the failure branch.
        if (response.body() != null && response.body().response.equals("User Already Exist")) {
            EventsActivity.isRegistered = true;
            LifeTimeStore.setEventRegistered(activity, EventsActivity.isRegistered);
            activity.startActivity(new Intent(activity, SnakeGameStater_activity.class));
        } else if (response.body() != null && response.body().response.equals("true")) {
            EventsActivity.isRegistered = true;
            LifeTimeStore.setEventRegistered(activity, EventsActivity.isRegistered);
            Intent intent = new Intent(activity, SnakeGameStater_activity.class);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Registration Failed! Try Again...", Toast.LENGTH_LONG).show();
            // Logs the raw HTTP status message, not the body text.
            Log.e("Error", response.raw().message());
        }
    }

    @Override
    public void onFailure(Call<OneDayRegistrationResponse> call, Throwable t) {
        Log.e("Error", String.valueOf(t.getMessage()));
        Toast.makeText(activity, "Registration Failed! Try Again...", Toast.LENGTH_LONG).show();
    }
}
