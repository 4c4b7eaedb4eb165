/*
 * Entry point to the weekly event: an already registered user goes straight to the snake game;
 * otherwise the instructions dialog is shown or a registration request is sent. Registration reads
 * the user's name, email and mobile number from the "jeetouser" preferences. It hands the reply to
 * RegistrationCallback, which opens the game on success.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.score.api.weekly.WeeklyRegistrationApi;
import app.score.retrofit.RetrofitFactory;

import com.jalberia.jeetopakistani.jeetopaisa.EventsActivity;
import com.jalberia.jeetopakistani.jeetopaisa.SnakeGame.SnakeGameStater_activity;

public class WeeklyEventClickListener implements View.OnClickListener {

    public final EventsActivity activity;

    public WeeklyEventClickListener(EventsActivity eventsActivity) {
        this.activity = eventsActivity;
    }

    @Override
    public void onClick(View v) {
        // Registration state comes from the "pref_app" file with a default of false, so a missing
        // key counts as unregistered.
        boolean isWeeklyRegistered = activity.getSharedPreferences("pref_app", Context.MODE_PRIVATE)
                .getBoolean("weeklyregister", false);
        if (!isWeeklyRegistered) {
            if (activity.preferences.getBoolean("dontshowagain", true)) {
                activity.showWeeklyInstructionsDialog(activity);
            } else {
                final SharedPreferences preferences = activity.getSharedPreferences("jeetouser", Context.MODE_PRIVATE);
                // Missing values come back as null and are passed to the request unchanged.
                String userName = preferences.getString("username", null);
                String userEmail = preferences.getString("email", null);
                String userMobile = preferences.getString("mobilenumber", null);
                WeeklyRegistrationApi apiCaller = RetrofitFactory.getRetrofit()
                        .create(WeeklyRegistrationApi.class);
                // The request runs asynchronously, so the event is tracked right away, whether or
                // not registration later succeeds.
                apiCaller.registerWeekly(userName, userEmail, userMobile, 0)
                        .enqueue(new RegistrationCallback(activity));
                activity.trackEvent("weeklydayevent", "weeklydayevent");
            }
        } else {
            activity.startActivity(new Intent(activity, SnakeGameStater_activity.class));
        }
    }
}
