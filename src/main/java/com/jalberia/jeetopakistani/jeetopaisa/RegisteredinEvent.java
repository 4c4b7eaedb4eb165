/*
 * Runs the daily-event quiz screen. onCreate restores and refills the player's lives from stored
 * preferences and a last-play timestamp. It loads the questions table when a network is available,
 * shows the saved user name and mobile number, requests the one-day score, and gives each button a
 * listener object constructed with this activity. Play then runs through the public fields, the
 * static forwarders, showNextQuestion, updateLifeIcons and the dialog builders. Lives are held in
 * LifeStore.lives and written under the "lifes" key in AppPrefs whenever they change here.
 * Countdowns from startLifeTimer are kept in timers so onDestroy can cancel them.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import app.events.util.prefs.AppPrefs;
import app.score.api.ScoreApi;
import app.events.GameStartClickListener;
import app.events.QuizOption2ClickListener;
import app.events.QuizOption1ClickListener;
import app.events.QuizOption3ClickListener;
import app.events.QuizOption4ClickListener;
import app.events.QuizNextClickListener;
import app.events.TopOneDayUsersClickListener;
import app.events.HomeClickListener;
import app.events.ScoreResponseCallback;
import app.score.model.RegistrationData;
import app.score.retrofit.RetrofitFactory;
import app.db.QuizDatabaseHelper;
import app.main.shared.core.util.NetworkUtil;
import app.events.util.prefs.LifeStore;
import app.events.util.prefs.LifeTimeStore;
import com.onesignal.OneSignal;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredinEvent extends AppCompatActivity {

    /**
     * These fields are static, so one value is shared by every instance of this screen and
     * outlives any single instance. showNextQuestion overwrites correctAnswer each time it shows a
     * question.
     */
    public static int currentScore;
    public static int highScore;
    public static String correctAnswer;

    public QuizDatabaseHelper quizDbHelper;
    /**
     * Starts empty and is replaced in onCreate only when a network is available, so it stays empty
     * offline. showNextQuestion needs at least one entry.
     */
    public List<RegistrationData> questionList = new ArrayList<>();

    public String userName;
    public String reviveMessage;
    public String mobileNumber;
    public String scoreUpdateMessage = "One-day score updated";

    /**
     * Backed by the "hideRatePopup" preferences file. Its "dontshowagain" flag decides whether the
     * no-life dialog offers the review button, and showReviewDialog writes that flag through
     * prefsEditor.
     */
    public SharedPreferences hidePopupPrefs;
    public SharedPreferences.Editor prefsEditor;

    public LottieAnimationView startButtonAnim, nextQuestionAnim, firstLifeAnim, secondLifeAnim, thirdLifeAnim, noLifeAnim,
            topWinnersAnim, infoAnim, coinAnim, loadingAnim;

    public Button answerOneButton, answerTwoButton, answerThreeButton, answerFourButton;
    public TextView scoreText, timerText, currentScoreText, correctAnswerText,
            livesText, rewardText, questionText, userNameText, mobileNumberText;

    public RelativeLayout quizLayout;
    public View retryView, continueView;
    /** The quiz and life countdowns started on this screen, cancelled when it is destroyed. */
    public final List<CountDownTimer> timers = new ArrayList<>();
    public boolean answerSelected = false;

    /**
     * Turns off all four answer buttons in one call. Like the forwarders below, it is static and
     * takes the activity as a parameter.
     */
    public static void disableAnswerButtons(RegisteredinEvent event) {
        event.answerOneButton.setEnabled(false);
        event.answerTwoButton.setEnabled(false);
        event.answerThreeButton.setEnabled(false);
        event.answerFourButton.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // The editor is created once here and reused later by showReviewDialog's delayed tasks,
        // which commit through it.
        hidePopupPrefs = getApplicationContext().getSharedPreferences("hideRatePopup", MODE_PRIVATE);
        prefsEditor = hidePopupPrefs.edit();

        // If the shared interstitial from SplashScreen has already loaded, it is shown. A new load
        // is started either way.
        loadInterstitialAd();

        userNameText = findViewById(R.id.tv_userName);
        mobileNumberText = findViewById(R.id.tv_mobileNumber);
        scoreText = findViewById(R.id.tv_yourScore);
        timerText = findViewById(R.id.sec_timer);
        currentScoreText = findViewById(R.id.current_Score);
        correctAnswerText = findViewById(R.id.tv_correctAnswer);
        livesText = findViewById(R.id.user_lifes);
        rewardText = findViewById(R.id.tv_reward);
        questionText = findViewById(R.id.question);
        startButtonAnim = findViewById(R.id.animation_startbutton);
        nextQuestionAnim = findViewById(R.id.btn_nextQuestion);
        answerOneButton = findViewById(R.id.ansone);
        answerTwoButton = findViewById(R.id.anstwo);
        answerThreeButton = findViewById(R.id.ansthree);
        answerFourButton = findViewById(R.id.ansfour);
        quizLayout = findViewById(R.id.quiz);
        topWinnersAnim = findViewById(R.id.animation_top_winners);
        infoAnim = findViewById(R.id.animation_info);
        firstLifeAnim = findViewById(R.id.animation_firstLife);
        secondLifeAnim = findViewById(R.id.animation_secondLife);
        thirdLifeAnim = findViewById(R.id.animation_thirdLife);
        coinAnim = findViewById(R.id.coin_animation);
        loadingAnim = findViewById(R.id.loading_animation);
        noLifeAnim = findViewById(R.id.animation_no_life);
        retryView = findViewById(R.id.retry_view);
        continueView = findViewById(R.id.continue_view);

        // The stored count and the time-based refill are checked only when fewer than three lives
        // are held in memory. With three or more, the screen only reports full lives, and
        // updateLifeIcons is not called.
        if (LifeStore.lives > 2) {
            rewardText.setText("Life are Full");
        } else {
            // 99 is the default for a missing key, so it marks a first run. That case starts at 3
            // lives and saves them at once.
            LifeStore.lives = AppPrefs.getInt(this, "lifes", 99);

            if (LifeStore.lives == 99) {
                LifeStore.lives = 3;
                AppPrefs.putInt(this, "lifes", LifeStore.lives);
            }

            long lastPlayTime = LifeTimeStore.getLastPlayTime(RegisteredinEvent.this);

            // Whole minutes since the stored last play time, truncated. For example, 25.9 minutes
            // gives 25, which falls in the 20 to 29 tier below.
            long elapsedTime = elapsedMinutes(LifeTimeStore.getLastPlayTime(this));

            // The countdown is started from the stored last play time before any refill below
            // changes it; a window that has already ended starts none, as the refill grants it.
            startLifeTimer();

            // Refill tiers by elapsed minutes, each topping up to at most 3. From 10 to 19
            // minutes, one life is added. From 20 to 29, two are added, or one if two are held. At
            // 30 or more, the count is filled to 3. Each refill stores the new count, resets the
            // last play time to now, and starts a fresh ten-minute countdown from that time.
            if (elapsedTime >= 10 && elapsedTime < 20 && LifeStore.lives < 3) {
                LifeStore.lives = LifeStore.lives + 1;
                AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                lastPlayTime = new Date().getTime();
                LifeTimeStore.setLastPlayTime(RegisteredinEvent.this, lastPlayTime);
                startLifeTimer();

            } else if (elapsedTime >= 20 && elapsedTime < 30) {
                if (LifeStore.lives < 2) {
                    LifeStore.lives = LifeStore.lives + 2;
                    AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                    lastPlayTime = new Date().getTime();
                    LifeTimeStore.setLastPlayTime(RegisteredinEvent.this, lastPlayTime);
                    startLifeTimer();

                } else if (LifeStore.lives == 2) {
                    LifeStore.lives = LifeStore.lives + 1;
                    AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                    lastPlayTime = new Date().getTime();
                    LifeTimeStore.setLastPlayTime(RegisteredinEvent.this, lastPlayTime);
                    startLifeTimer();
                }
            } else if (elapsedTime >= 30) {
                if (LifeStore.lives == 0) {
                    LifeStore.lives = LifeStore.lives + 3;
                    AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                    lastPlayTime = new Date().getTime();
                    LifeTimeStore.setLastPlayTime(RegisteredinEvent.this, lastPlayTime);
                    startLifeTimer();

                } else if (LifeStore.lives == 1) {
                    LifeStore.lives = LifeStore.lives + 2;
                    AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                    lastPlayTime = new Date().getTime();
                    LifeTimeStore.setLastPlayTime(RegisteredinEvent.this, lastPlayTime);
                    startLifeTimer();

                } else if (LifeStore.lives == 2) {
                    LifeStore.lives = LifeStore.lives + 1;
                    AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                    lastPlayTime = new Date().getTime();
                    LifeTimeStore.setLastPlayTime(RegisteredinEvent.this, lastPlayTime);
                    startLifeTimer();
                }
            }
            // Drawn after any refill, so the text and icons show the final count rather than the
            // stored one.
            livesText.setText("Lifes: " + LifeStore.lives);
            updateLifeIcons(LifeStore.lives);
        }

        //check if user is in internet
        boolean isInternet = NetworkUtil.isNetworkAvailable(RegisteredinEvent.this);
        // Questions are loaded only when a network is available. Offline, the list stays empty and
        // the no-internet dialog is shown instead.
        if (isInternet) {
            quizDbHelper = new QuizDatabaseHelper(RegisteredinEvent.this);
            quizDbHelper.openCopiedDatabase();

            SQLiteDatabase db = quizDbHelper.getReadableDatabase();
            ArrayList<RegistrationData> questionRows = new ArrayList<>();
            // Columns are read by position: 0 is the id, 1 the question, 2 to 5 the four options
            // and 6 the answer text. The id is read but is not passed to RegistrationData.
            Cursor cursor = db.rawQuery("SELECT * FROM questions", null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String question = cursor.getString(1);
                    String optionOne = cursor.getString(2);
                    String optionTwo = cursor.getString(3);
                    String optionThree = cursor.getString(4);
                    String optionFour = cursor.getString(5);
                    String answer = cursor.getString(6);
                    questionRows.add(new RegistrationData(question, optionOne, optionTwo, optionThree, optionFour, answer));
                }

                cursor.close();
                db.close();
            }

            // The list is replaced in one assignment, after every row has been read.
            questionList = questionRows;

        } else {
            showNoInternetDialog(RegisteredinEvent.this);
        }

        // Username and mobile number come from the "jeetouser" preferences file and are null if
        // never saved. The mobile number is also the key sent with the score request below.
        SharedPreferences prefs = getSharedPreferences("jeetouser", MODE_PRIVATE);
        userName = prefs.getString("username", null);
        mobileNumber = prefs.getString("mobilenumber", null);

        userNameText.setText(userName);
        mobileNumberText.setText(mobileNumber);

        // The loading animation is shown and the coin hidden before the asynchronous score
        // request. The ScoreResponseCallback built with this activity receives the reply.
        loadingAnim.setVisibility(View.VISIBLE);
        coinAnim.setVisibility(View.GONE);

        // enqueue returns at once, and the reply arrives later through the callback, so onCreate
        // does not wait for the network.
        RetrofitFactory.getRetrofit().create(ScoreApi.class).getOneDayScore(mobileNumber).enqueue(new ScoreResponseCallback(RegisteredinEvent.this));

        // Gameplay taps are handled by these listener objects, each constructed with this
        // activity.
        startButtonAnim.setOnClickListener(new GameStartClickListener(RegisteredinEvent.this));

        answerOneButton.setOnClickListener(new QuizOption1ClickListener(RegisteredinEvent.this));

        answerTwoButton.setOnClickListener(new QuizOption2ClickListener(RegisteredinEvent.this));

        answerThreeButton.setOnClickListener(new QuizOption3ClickListener(RegisteredinEvent.this));

        answerFourButton.setOnClickListener(new QuizOption4ClickListener(RegisteredinEvent.this));

        nextQuestionAnim.setOnClickListener(new QuizNextClickListener(RegisteredinEvent.this));

        topWinnersAnim.setOnClickListener(new TopOneDayUsersClickListener(RegisteredinEvent.this));

        infoAnim.setOnClickListener(new HomeClickListener(RegisteredinEvent.this));
    }

    @Override
    public void onDestroy() {
        // Cancels every countdown started by startLifeTimer, so none of them reaches onFinish and
        // writes lives after the screen is destroyed.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public final void showNextQuestion() {
        Random random = new Random();
        // Each call picks an index at random, independently of earlier picks, so a question can
        // repeat. Random.nextInt throws IllegalArgumentException when the list is empty.
        final int index = random.nextInt(questionList.size());
        String questionValue = questionList.get(index).question;
        String answerOneValue = questionList.get(index).optionOne;
        String answerTwoValue = questionList.get(index).optionTwo;
        String answerThreeValue = questionList.get(index).optionThree;
        String answerFourValue = questionList.get(index).optionFour;
        // Kept in the static correctAnswer as the answer text for the question now on screen.
        correctAnswer = questionList.get(index).answer;
        questionText.setText(questionValue);
        answerOneButton.setText(answerOneValue);
        answerTwoButton.setText(answerTwoValue);
        answerThreeButton.setText(answerThreeValue);
        answerFourButton.setText(answerFourValue);
    }

    /**
     * Does nothing when SplashScreen.oneDayPopupAd is null.
     */
    public void loadInterstitialAd() {

        // When the ad is loaded, it is shown and a fresh load starts right away. Otherwise only a
        // load is started, and nothing is shown on this visit.
        if (SplashScreen.oneDayPopupAd != null) {
            if (SplashScreen.oneDayPopupAd.isLoaded()) {
                SplashScreen.oneDayPopupAd.show();
                SplashScreen.oneDayPopupAd.loadAd(new AdRequest.Builder().build());
            } else {
                SplashScreen.oneDayPopupAd.loadAd(new AdRequest.Builder().build());
            }

        }
    }

    /**
     * Static forwarders to instance methods, for callers that hold a reference to this activity.
     * updateLivesFor also shows the count over the life icons.
     */
    public static void showNextQuestionFor(RegisteredinEvent event) {
        event.showNextQuestion();
    }

    public static void updateLivesFor(RegisteredinEvent event, int lifes) {
        event.updateLifeIcons(lifes);
        event.livesText.setText("Lifes: " + lifes);
    }

    public static void showNoInternetDialogFor(RegisteredinEvent event, Context context) {
        event.showNoInternetDialog(context);
    }

    public static void showNoLifeDialogFor(RegisteredinEvent event, Context context) {
        event.showNoLifeDialog(context);
    }

    public static void showReviewDialogFor(RegisteredinEvent event) {
        event.showReviewDialog();
    }

    /**
     * The layout's ratenow button is relabelled with the dismiss string and used as the close
     * button. Its only listener dismisses the dialog.
     */
    public void showInstructionsDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.instructions_box_one);
        final Button btnDismiss = dialog.findViewById(R.id.ratenow);
        btnDismiss.setText(R.string.dismiss_dialog_box);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Integer division truncates toward zero: 599999 ms gives 9 and 600000 gives 10. A start time
     * less than a minute in the future gives 0, and one further ahead gives a negative count.
     */
    public long elapsedMinutes(long startTime) {
        Date date = new Date();
        long timetaken = date.getTime() - startTime;

        return (timetaken / 60000);
    }

    /**
     * Sends one OneSignal tag whose key is eventName and whose value is valueName. If put throws,
     * the stack trace is printed and the object is still sent without that entry.
     */
    public static void trackEvent(String eventName, String valueName) {
        JSONObject attribute = new JSONObject();
        try {
            attribute.put(eventName, valueName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OneSignal.sendTags(attribute);
    }

    /**
     * The score is placed in both the dialog text and the shared message.
     */
    public void showShareDialog(final int score) {
        final Dialog dialog = new Dialog(RegisteredinEvent.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.sharescoretosocial);
        dialog.setCancelable(true);
        TextView finalscore = dialog.findViewById(R.id.sharescore);
        finalscore.setText("My Score is " + score + " Come on Beat Me if you can?");
        Button ok = dialog.findViewById(R.id.btn_ok);
        Button cancel = dialog.findViewById(R.id.btn_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser lists the apps that accept ACTION_SEND for the text/html type. The
                // same score passed to showShareDialog is written into the message body.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String shareBody =
                        "My New Score in Jalberia Inham Ghar Daily Event is " + score + "! Come on beat me if you can? " +
                                "Download Now: https://play.google.com/store/apps/details?id=com.jalberia.jeetopakistani.jeetopaisa";
                shareIntent.setType("text/html");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Lets Win 100 Rupees Daily");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share Your Score"));


                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    public final void showNoLifeDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_life_box);
        final Button btnDismiss = dialog.findViewById(R.id.btn_okay);
        final Button btnReviewNow = dialog.findViewById(R.id.btn_review);
        final TextView reviveMessageNoLifeText = dialog.findViewById(R.id.tv_life_revive);
        // Shows whatever reviveMessage holds when the dialog is built.
        reviveMessageNoLifeText.setText(reviveMessage);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The flag defaults to true, so the review button is offered until showReviewDialog's
        // delayed task stores false. After that the button is INVISIBLE, which keeps its space in
        // the layout, rather than GONE.
        boolean hidereviewpopup = hidePopupPrefs.getBoolean("dontshowagain", true);
        if (hidereviewpopup) {
            btnReviewNow.setVisibility(View.VISIBLE);
            btnReviewNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReviewDialog();
                }
            });
        } else {
            btnReviewNow.setVisibility(View.INVISIBLE);
        }
        dialog.show();
    }

    /**
     * For 3, 2 and 1 lives, shows that many life animations and sends a OneSignal tag, for example
     * playedtwotimes for 2. For 0, it shows only the no-life animation and sends no tag. Any other
     * value leaves the views as they were. A repeated call with the same count sends the same tag
     * again.
     */
    public final void updateLifeIcons(int lifes) {
        if (lifes == 3) {
            firstLifeAnim.setVisibility(View.VISIBLE);
            secondLifeAnim.setVisibility(View.VISIBLE);
            thirdLifeAnim.setVisibility(View.VISIBLE);
            noLifeAnim.setVisibility(View.GONE);
            trackEvent("playedonetime", "playedonetime");

        } else if (lifes == 2) {
            firstLifeAnim.setVisibility(View.VISIBLE);
            secondLifeAnim.setVisibility(View.VISIBLE);
            thirdLifeAnim.setVisibility(View.GONE);
            noLifeAnim.setVisibility(View.GONE);
            trackEvent("playedtwotimes", "playedtwotimes");

        } else if (lifes == 1) {
            firstLifeAnim.setVisibility(View.VISIBLE);
            secondLifeAnim.setVisibility(View.GONE);
            thirdLifeAnim.setVisibility(View.GONE);
            noLifeAnim.setVisibility(View.GONE);
            trackEvent("playedthreetimes", "playedthreetimes");

        } else if (lifes == 0) {
            firstLifeAnim.setVisibility(View.GONE);
            secondLifeAnim.setVisibility(View.GONE);
            thirdLifeAnim.setVisibility(View.GONE);
            noLifeAnim.setVisibility(View.VISIBLE);
        }
    }

    public final void showNoInternetDialog(Context context) {
        // a call that fails after the screen is left has no window to show this on
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        // Not cancelable, so the back key and outside taps do not close it. Only the two buttons
        // do.
        dialog.setCancelable(false);
        final Button btnCancel = dialog.findViewById(R.id.nothanks);
        final Button btnIamConnected = dialog.findViewById(R.id.btn_okay);
        final TextView tvTitle = dialog.findViewById(R.id.tv_titleName);
        final TextView tvDetail = dialog.findViewById(R.id.tv_detail);
        tvTitle.setText("No Internet Connection!");
        tvDetail.setText("Please connect to internet to update your score");
        btnIamConnected.setText("I am Connected");
        btnCancel.setText("Cancel");
        btnIamConnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again on each tap. The dialog closes only when a
                // connection is found; otherwise a toast asks the user to try again and the dialog
                // stays open.
                boolean isInternet = NetworkUtil.isNetworkAvailable(RegisteredinEvent.this);
                if (isInternet) {
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "No Internet Connection Found, Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Counts down the minutes left of the 10-minute refill window. Example: 4 minutes since the
     * last play gives 6, so the timer runs 360000 ms and ticks every 60000 ms. A window that has
     * already ended starts no countdown.
     */
    public final void startLifeTimer() {
        long lastPlayTime = LifeTimeStore.getLastPlayTime(RegisteredinEvent.this);
        // Minutes left in the ten-minute window that starts at the stored last play time. After a
        // refill in onCreate, elapsed is 0, so this gives the full 10.
        long timeInitiallyLeft = 10 - elapsedMinutes(lastPlayTime);

        String initialNoOfMinutes = String.valueOf(timeInitiallyLeft);

        if (LifeStore.lives > 2) {
            rewardText.setText("Life are Full");
        } else {
            rewardText.setText(initialNoOfMinutes + "mins left for new life");
        }
        if (timeInitiallyLeft <= 0) {
            return;
        }

        // The timer is added to timers so onDestroy can cancel it. Ticks come once a minute, and
        // onTick shows the whole minutes still left, rounded down.
        timers.add(new CountDownTimer(timeInitiallyLeft * 60000, 60000) {

            public void onTick(long millisUntilFinished) {
                rewardText.setText(millisUntilFinished / 60000 + " mins left for new life");
            }

            // Adds one life up to a maximum of 3, then saves and redraws the count. The stored
            // last play time is not changed here.
            public void onFinish() {
                LifeStore.lives = LifeStore.lives < 3 ? LifeStore.lives + 1 : LifeStore.lives;
                AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                updateLivesFor(RegisteredinEvent.this, LifeStore.lives);
            }
        }.start());
    }

    /**
     * Rate Now closes the dialog and opens the store page for this package. Forty seconds later it
     * stores "dontshowagain" as false, sends the review event and stores and shows 3 lives.
     */
    public final void showReviewDialog() {
        final Dialog dialog = new Dialog(RegisteredinEvent.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.review_now);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        Button btnCancel = dialog.findViewById(R.id.nothanks);
        Button btnRateNow = dialog.findViewById(R.id.ratenow);
        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star value only chooses between the two branches below. Their delayed tasks
                // do the same work, apart from an extra dismiss call in the second.
                double starCount = ratingBar.getRating();
                dialog.dismiss();
                final String appName = getPackageName();//your application package name i.e play store application url
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                if (starCount == 5) {
                    // A Handler made with no arguments posts to the current thread's looper, here
                    // the main thread that handled the click, so the delayed task may update
                    // views. The task runs 40000 ms later no matter what the user did on the store
                    // page.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // commit writes the flag synchronously before the lives are granted,
                            // so from then on the no-life dialog hides its review button.
                            prefsEditor.putBoolean("dontshowagain", false);
                            prefsEditor.commit();
                            trackEvent("usersreviewed", "usersreviewed");
                            LifeStore.lives = 3;
                            AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                            updateLivesFor(RegisteredinEvent.this, LifeStore.lives);
                            Toast.makeText(RegisteredinEvent.this, "Great! You have got 3 lifes ", Toast.LENGTH_LONG).show();
                        }
                    }, 40000);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            prefsEditor.putBoolean("dontshowagain", false);
                            prefsEditor.commit();
                            trackEvent("usersreviewed", "usersreviewed");
                            LifeStore.lives = 3;
                            AppPrefs.putInt(RegisteredinEvent.this, "lifes", LifeStore.lives);
                            updateLivesFor(RegisteredinEvent.this, LifeStore.lives);
                            Toast.makeText(RegisteredinEvent.this, "Great! You have got 3 lifes ", Toast.LENGTH_LONG).show();
                        }
                    }, 40000);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
