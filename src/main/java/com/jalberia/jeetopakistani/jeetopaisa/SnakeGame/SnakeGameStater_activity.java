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

import b.b.k.l;

import c.d.b.a.a.d_2;
import c.d.b.a.a.h;
import c.d.b.a.d.n.q;

import app.score.api.ScoreApi;
import app.score.model.ScoreResponse;
import app.score.retrofit.RetrofitFactory;
import app.score.snake.ScoreCallback;
import app.score.game.core.util.NetworkUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.jalberia.jeetopakistani.jeetopaisa.R;
import com.jalberia.jeetopakistani.jeetopaisa.SplashScreen;

import g.e0;
import g.f_2;

// implement onclick listener to the startButton and other animations
public class SnakeGameStater_activity extends l  {

    // UI elements
    public TextView userNameText, mobileNumberText, scoreText;
    public LottieAnimationView startButtonAnimation, topWinnersAnimation, infoAnimation, loadingAnimation;

    // activity requestCode
    public int snakeRequestCode = 1;

    // userinfo
    public String username;
    public String mobileNumber;

    // highscore
    public static int highScore;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == snakeRequestCode){
            int recentScore = q.a(this, "snakegamescore", 0);
            if (highScore < recentScore) {
                updateScore(recentScore);
            } else {
                Toast.makeText(this, "You did not beat your high score, Try again!", Toast.LENGTH_LONG).show();
                Log.e("recentscore", "Recent Score was hight");
            }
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
        d_2 adMobRequest =
                new d_2.a_2().a();
        adView.a(adMobRequest);

        loadInterstitialAd();

        // UI elements
        userNameText = (TextView) findViewById(R.id.tv_userName);
        mobileNumberText = (TextView) findViewById(R.id.tv_mobileNumber);
        scoreText = (TextView) findViewById(R.id.tv_yourScore);

        startButtonAnimation = findViewById(R.id.la_startButton);
        topWinnersAnimation = findViewById(R.id.animation_top_winners);
        infoAnimation = findViewById(R.id.animation_info);

        loadingAnimation = findViewById(R.id.loading_animation);


        // get user details
        SharedPreferences pref = getSharedPreferences("jeetouser", 0);
        username = pref.getString("username", null);
        mobileNumber = pref.getString("mobilenumber", null);

        userNameText.setText(username);
        mobileNumberText.setText(mobileNumber);

        // show progress bar while data is fetching
        loadingAnimation.setVisibility(View.VISIBLE);

        // fetch high score
        if (NetworkUtil.isConnected(this)){
            RetrofitFactory.getRetrofit().a(ScoreApi.class)
                    .getWeeklyScore(mobileNumber)
                    .a(new ScoreCallback(this));
        }else {
            showNoInternetDialog();
        }

        // set click listeners
        startButtonAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public void loadInterstitialAd() {
        if (SplashScreen.mainPopupAd != null) {
            if (SplashScreen.mainPopupAd.a()) {
                SplashScreen.mainPopupAd.a.c();
                h main = SplashScreen.mainPopupAd;
                d_2 re = new d_2.a_2()
                        .a();
                main.a.a(re.a);
            } else {
                h oneday = SplashScreen.mainPopupAd;
                d_2 re2 = new d_2.a_2()
                        .a();
                oneday.a.a(re2.a);
            }
        }
    }


    private void retry() {
        showNoInternetDialog();
    }

    public void showInstructionsDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.instructions_box_two);
        Button okButton = (Button) dialog.findViewById(R.id.ratenow);
        okButton.setText(R.string.dismiss_dialog_box);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public void updateScore(final int score) {
        loadingAnimation.setVisibility(View.VISIBLE);
        RetrofitFactory.getRetrofit().a(ScoreApi.class)
                .updateWeeklyScore(mobileNumber, score)
                .a(new f_2<ScoreResponse>() {
                    @Override
                    public void a(g.d_2<ScoreResponse> call, e0<ScoreResponse> response) {
                        ScoreResponse res = response.b;
                        if (NetworkUtil.isConnected(SnakeGameStater_activity.this)) {
                            if (res.message.equals("Successfully updated")) {
                                Toast.makeText(SnakeGameStater_activity.this,
                                        "User " + mobileNumber + " Score updated", Toast.LENGTH_SHORT).show();

                                // UI + DATA
                                scoreText.setText(score + "");
                                highScore = score;

                                loadingAnimation.setVisibility(View.GONE);
                            } else if (res.message.equals("Oops Failed to change")) {
                                loadingAnimation.setVisibility(View.GONE);
                                Toast.makeText(SnakeGameStater_activity.this, "Score Not Updated, slow internet connection", Toast.LENGTH_SHORT).show();
                            } else {
                                loadingAnimation.setVisibility(View.GONE);
                                Toast.makeText(SnakeGameStater_activity.this, "Slow Internet connection", Toast.LENGTH_LONG).show();
                                Log.e("Error", response.a.e);
                            }
                        } else {
                            retry();
                        }
                    }
                    @Override
                    public void a(g.d_2<ScoreResponse> call, Throwable t) {
                        Log.e("Error", t.getMessage());
                        loadingAnimation.setVisibility(View.GONE);
                        Toast.makeText(SnakeGameStater_activity.this, "Score Not Updated, slow internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(SnakeGameStater_activity.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        dialog.setCancelable(false);
        Button cancelButton = (Button) dialog.findViewById(R.id.nothanks);
        final Button okButton = (Button) dialog.findViewById(R.id.btn_okay);
        final TextView title = (TextView) dialog.findViewById(R.id.tv_titleName);
        final TextView details = (TextView) dialog.findViewById(R.id.tv_detail);
        title.setText("No Internet Connection!");
        details.setText("Please connect to internet to update your score");
        okButton.setText("I am Connected");
        cancelButton.setText("Cancel");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetworkUtil.isConnected(SnakeGameStater_activity.this)){
                    dialog.dismiss();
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
