/*
 * Receives a fetched snake-game high score as plain text for SnakeGameStater_activity. A numeric
 * body becomes the activity's static highScore, is shown in its score text and is saved under the
 * "snakegamescore" preference. Anything else goes to onFailure, which hides the loading animation,
 * shows a short toast and logs the message.
 */
package app.score.snake;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.events.util.prefs.AppPrefs;

import com.jalberia.jeetopakistani.jeetopaisa.SnakeGame.SnakeGameStater_activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreCallback implements Callback<String> {

    public final SnakeGameStater_activity activity;

    public ScoreCallback(SnakeGameStater_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseText = response.body();
        try {
            // highScore is assigned only when parsing succeeds, so a failed fetch keeps the
            // previous value. For example, the body "42" sets it to 42.
            SnakeGameStater_activity.highScore = Integer.parseInt(responseText);
        } catch (NumberFormatException e) {
            // an error status (no body) or an answer that is not a number is a failed fetch
            onFailure(call, e);
            return;
        }
        activity.scoreText.setText(responseText);
        AppPrefs.putInt(activity, "snakegamescore", SnakeGameStater_activity.highScore);
        activity.loadingAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingAnimation.setVisibility(View.GONE);
        Toast.makeText(activity, "Slow internet connection", Toast.LENGTH_SHORT).show();
        Log.e("Error", String.valueOf(t.getMessage()));
    }
}
