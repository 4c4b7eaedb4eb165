/*
 * Handles the server's reply to a score upload for the RegisteredinEvent screen, updating that
 * screen's static score fields and its retry and continue views. Every outcome copies currentScore
 * into highScore and resets currentScore to 0, so the pending score is used up whether or not the
 * server accepted it. Only a network failure shows the retry view and hides continue; any reply
 * that arrives hides retry and shows continue.
 */
package app.events;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

import app.score.model.ScoreResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreUpdateCallback implements Callback<ScoreResponse> {

    public final RegisteredinEvent activity;

    public ScoreUpdateCallback(RegisteredinEvent registeredinEvent) {
        activity = registeredinEvent;
    }

    @Override
    public void onResponse(Call<ScoreResponse> call, Response<ScoreResponse> response) {
        ScoreResponse scoreResponse = response.body();
        // Success needs a parsed body whose response text equals this exact string; a null body,
        // as from an error status, falls to the else branch.
        if (scoreResponse != null && scoreResponse.response.equals("Successfully updated")) {
            Log.e("ScoreUpdated", activity.scoreUpdateMessage);
            RegisteredinEvent.highScore = RegisteredinEvent.currentScore;
            activity.scoreText.setText(RegisteredinEvent.highScore + "");
            RegisteredinEvent.currentScore = 0;
            activity.retryView.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, "Registration Failed! Try Again...", Toast.LENGTH_LONG).show();
            Log.e("Error", response.raw().message());
            RegisteredinEvent.highScore = RegisteredinEvent.currentScore;
            RegisteredinEvent.currentScore = 0;
            activity.retryView.setVisibility(View.GONE);
        }
        activity.continueView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Call<ScoreResponse> call, Throwable t) {
        Log.e("Error", String.valueOf(t.getMessage()));
        RegisteredinEvent.highScore = RegisteredinEvent.currentScore;
        RegisteredinEvent.currentScore = 0;
        activity.retryView.setVisibility(View.VISIBLE);
        activity.continueView.setVisibility(View.GONE);
        Toast.makeText(activity, "Please connect to Internet to update your score", Toast.LENGTH_LONG).show();
    }
}
