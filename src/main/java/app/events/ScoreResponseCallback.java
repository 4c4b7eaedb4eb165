/*
 * Receives the high score fetched from the server as plain text, stores it in
 * RegisteredinEvent.highScore and displays it, swapping the loading animation for the coin
 * animation. A failed call, or a body that is not an integer, shows the no-internet dialog and
 * logs the error instead.
 */
package app.events;

import android.util.Log;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreResponseCallback implements Callback<String> {

    public final RegisteredinEvent event;

    public ScoreResponseCallback(RegisteredinEvent registeredinEvent) {
        this.event = registeredinEvent;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // On failure the loading animation stays visible and the coin is hidden.
        event.loadingAnim.setVisibility(View.VISIBLE);
        event.coinAnim.setVisibility(View.GONE);
        RegisteredinEvent.showNoInternetDialogFor(event, event);
        Log.e("Error", String.valueOf(t.getMessage()));
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseText = response.body();
        try {
            RegisteredinEvent.highScore = Integer.parseInt(responseText);
        } catch (NumberFormatException e) {
            // an error status (no body) or an answer that is not a number is a failed fetch
            onFailure(call, e);
            return;
        }
        // The raw text is displayed, so a reply such as "007" shows as typed while highScore holds
        // 7.
        event.scoreText.setText(responseText);
        event.loadingAnim.setVisibility(View.GONE);
        event.coinAnim.setVisibility(View.VISIBLE);
    }
}
