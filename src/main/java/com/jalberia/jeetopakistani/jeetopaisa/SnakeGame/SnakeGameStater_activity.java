/*
 * Landing screen for the snake game. It shows the stored user name and mobile number, asks the
 * score service for this user's weekly score, and launches the game, the weekly winners list or an
 * instructions dialog from three animations. When the game activity returns, the score saved under
 * "snakegamescore" is compared with the static highScore and sent to the service only if it is
 * higher. highScore changes only after the service replies that the update succeeded. Interstitial
 * ads come from the static ad held by SplashScreen and are tried on entry and after each game.
 */
package com.jalberia.jeetopakistani.jeetopaisa.SnakeGame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import app.events.util.prefs.AppPrefs;

import app.score.api.ScoreApi;
import app.score.model.ScoreResponse;
import app.score.retrofit.RetrofitFactory;
import app.score.snake.ScoreCallback;
import app.main.shared.core.util.NetworkUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.jalberia.jeetopakistani.jeetopaisa.R;
import com.jalberia.jeetopakistani.jeetopaisa.SplashScreen;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

// implement onclick listener to the startButton and other animations
public class SnakeGameStater_activity extends AppCompatActivity  {

    // UI elements
    public TextView userNameText, mobileNumberText, scoreText;
    public LottieAnimationView startButtonAnimation, topWinnersAnimation, infoAnimation, loadingAnimation;

    // activity requestCode
    public int snakeRequestCode = 1;

    // userinfo
    public String username;
    /**
     * Read from the "jeetouser" preferences in onCreate, or null if absent. Every score fetch and
     * update uses it as the user key.
     */
    public String mobileNumber;

    // highscore
    public static int highScore;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any resultCode from the game counts.
        if (requestCode == snakeRequestCode){
            // This falls back to 0 when nothing is stored, which never beats a highScore of 0 or
            // more. Example: with highScore 40, a stored 55 is sent as 55, while a stored 40 only
            // shows the toast.
            int recentScore = AppPrefs.getInt(this, "snakegamescore", 0);
            if (highScore < recentScore) {
                updateScore(recentScore);
            } else {
                Toast.makeText(this, "You did not beat your high score, Try again!", Toast.LENGTH_LONG).show();
                Log.e("recentscore", "Recent Score was hight");
            }
            // An interstitial is tried after every game, whether or not the score was sent.
            loadInterstitialAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snake_game_stater_activity);

        //make it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // admob banner code
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Shows the splash screen's ad if it has finished loading, or starts loading it so one may
        // be ready after a game.
        loadInterstitialAd();

        // UI elements
        userNameText = findViewById(R.id.tv_userName);
        mobileNumberText = findViewById(R.id.tv_mobileNumber);
        scoreText = findViewById(R.id.tv_yourScore);

        startButtonAnimation = findViewById(R.id.la_startButton);
        topWinnersAnimation = findViewById(R.id.animation_top_winners);
        infoAnimation = findViewById(R.id.animation_info);

        loadingAnimation = findViewById(R.id.loading_animation);


        // get user details
        SharedPreferences pref = getSharedPreferences("jeetouser", MODE_PRIVATE);
        // Both values default to null when the preferences lack them.
        username = pref.getString("username", null);
        mobileNumber = pref.getString("mobilenumber", null);

        userNameText.setText(username);
        mobileNumberText.setText(mobileNumber);

        // show progress bar while data is fetching
        loadingAnimation.setVisibility(View.VISIBLE);

        // fetch high score
        if (NetworkUtil.isNetworkAvailable(this)){
            // The weekly score reply is handled by ScoreCallback, which is given this activity.
            RetrofitFactory.getRetrofit().create(ScoreApi.class)
                    .getWeeklyScore(mobileNumber)
                    .enqueue(new ScoreCallback(this));
        }else {
            // Without a network no fetch is made. The dialog's OK button repeats it once a
            // connection is found.
            showNoInternetDialog();
        }

        // set click listeners
        startButtonAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so that onActivityResult can read the new score when the
                // game activity finishes.
                startActivityForResult(new Intent(SnakeGameStater_activity.this, SnakeGameActivity.class), snakeRequestCode);
            }
        });

        topWinnersAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SnakeGameStater_activity.this, TopWeeklyEventScorers.class));
            }
        });

        infoAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInstructionsDialog(SnakeGameStater_activity.this);
            }
        });



    }

    /**
     * Uses the static ad created in SplashScreen.onCreate and does nothing while that field is
     * null. A loaded ad is shown and a new load is requested at once, so the next call may find
     * one ready. An ad that is not yet loaded just gets a load request.
     */
    public void loadInterstitialAd() {
        if (SplashScreen.mainPopupAd != null) {
            if (SplashScreen.mainPopupAd.isLoaded()) {
                SplashScreen.mainPopupAd.show();
                SplashScreen.mainPopupAd.loadAd(new AdRequest.Builder().build());
            } else {
                SplashScreen.mainPopupAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }


    /**
     * Only reopens the no-internet dialog; that dialog's OK button does the actual re-fetch.
     */
    private void retry() {
        showNoInternetDialog();
    }

    /**
     * The layout's R.id.ratenow button is relabelled with the dismiss string and only closes the
     * dialog.
     */
    public void showInstructionsDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.instructions_box_two);
        Button okButton = dialog.findViewById(R.id.ratenow);
        okButton.setText(R.string.dismiss_dialog_box);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Sends a score that already beat highScore, showing the loading animation while the call
     * runs. The reply text picks the branch. "Successfully updated" shows the score and stores it
     * in highScore. "Oops Failed to change", any other text or an empty body only hides the
     * animation and shows a toast, and onFailure does the same for a failed call.
     */
    public void updateScore(final int score) {
        loadingAnimation.setVisibility(View.VISIBLE);
        RetrofitFactory.getRetrofit().create(ScoreApi.class)
                .updateWeeklyScore(mobileNumber, score)
                .enqueue(new Callback<ScoreResponse>() {
                    @Override
                    public void onResponse(Call<ScoreResponse> call, Response<ScoreResponse> response) {
                        ScoreResponse res = response.body();
                        // The network is checked again after the reply has arrived. If it is gone,
                        // the reply is not used and the no-internet dialog opens instead.
                        if (NetworkUtil.isNetworkAvailable(SnakeGameStater_activity.this)) {
                            if (res != null && res.response.equals("Successfully updated")) {
                                Toast.makeText(SnakeGameStater_activity.this,
                                        "User " + mobileNumber + " Score updated", Toast.LENGTH_SHORT).show();

                                // UI + DATA
                                scoreText.setText(score + "");
                                // highScore is static, so the new value stays for as long as the
                                // process lives and sets the bar for the next game.
                                highScore = score;

                                loadingAnimation.setVisibility(View.GONE);
                            } else if (res != null && res.response.equals("Oops Failed to change")) {
                                loadingAnimation.setVisibility(View.GONE);
                                Toast.makeText(SnakeGameStater_activity.this, "Score Not Updated, slow internet connection", Toast.LENGTH_SHORT).show();
                            } else {
                                loadingAnimation.setVisibility(View.GONE);
                                Toast.makeText(SnakeGameStater_activity.this, "Slow Internet connection", Toast.LENGTH_LONG).show();
                                // Logs the HTTP status message of the raw reply, for example for a
                                // non-2xx reply whose body Retrofit leaves null.
                                Log.e("Error", response.raw().message());
                            }
                        } else {
                            retry();
                        }
                    }
                    @Override
                    public void onFailure(Call<ScoreResponse> call, Throwable t) {
                        Log.e("Error", String.valueOf(t.getMessage()));
                        loadingAnimation.setVisibility(View.GONE);
                        Toast.makeText(SnakeGameStater_activity.this, "Score Not Updated, slow internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Not cancelable, so it closes only through its buttons. OK re-fetches the weekly score once a
     * network is found and otherwise keeps the dialog open with a toast. Cancel closes it without
     * fetching.
     */
    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(SnakeGameStater_activity.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        dialog.setCancelable(false);
        Button cancelButton = dialog.findViewById(R.id.nothanks);
        final Button okButton = dialog.findViewById(R.id.btn_okay);
        final TextView title = dialog.findViewById(R.id.tv_titleName);
        final TextView details = dialog.findViewById(R.id.tv_detail);
        title.setText("No Internet Connection!");
        details.setText("Please connect to internet to update your score");
        okButton.setText("I am Connected");
        cancelButton.setText("Cancel");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetworkUtil.isNetworkAvailable(SnakeGameStater_activity.this)){
                    dialog.dismiss();
                    // fetch the high score that the check without a network held back
                    RetrofitFactory.getRetrofit().create(ScoreApi.class)
                            .getWeeklyScore(mobileNumber)
                            .enqueue(new ScoreCallback(SnakeGameStater_activity.this));
                } else {
                    Toast.makeText(SnakeGameStater_activity.this, "No Internet Connection Found, Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
