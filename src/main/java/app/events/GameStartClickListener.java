/*
 * Starts a one-minute quiz round when the player has a life and a network connection; otherwise it
 * shows the no-life or no-internet dialog. Starting a round spends one life, shows the first
 * question and launches a 60-second timer. When that timer finishes it hides the quiz and either
 * submits a new high score or resets the current score. When fewer than three lives remain, it
 * also records the play time and runs a second timer that restores one life. Lives are held in the
 * static LifeStore.lives and written to prefs under "lifes" after every change, and both timers
 * are added to the event's timers list.
 */
package app.events;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.score.api.ScoreApi;
import app.score.retrofit.RetrofitFactory;
import app.main.shared.core.util.NetworkUtil;
import app.events.util.prefs.LifeStore;
import app.events.util.prefs.LifeTimeStore;
import app.events.util.prefs.AppPrefs;

import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

import java.util.Date;

public class GameStartClickListener implements View.OnClickListener {

    public final RegisteredinEvent event;

    public GameStartClickListener(RegisteredinEvent registeredinEvent) {
        this.event = registeredinEvent;
    }

    @Override
    public void onClick(View v) {
        // Lives are checked before the network, so a player with zero lives sees the no-life
        // dialog even when offline.
        if (LifeStore.lives > 0) {
            if (NetworkUtil.isNetworkAvailable(event)) {
                // The first question is shown before the timer starts, so the round's 60 seconds
                // include reading it.
                RegisteredinEvent.showNextQuestionFor(event);
                // creating timer of 60 seconds for the quiz
                event.timers.add(new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        //Updating the timer
                        event.timerText.setText(millisUntilFinished / 1000 + " seconds left");
                    }

                    @Override
                    public void onFinish() {
                        //Changing the visibility of next and options buttons
                        event.quizLayout.setVisibility(View.INVISIBLE);
                        event.startButtonAnim.setVisibility(View.VISIBLE);
                        event.currentScoreText.setText(RegisteredinEvent.currentScore + "");
                        // Only a strictly higher score counts: a score equal to the high score
                        // takes the else branch and is reset to 0.
                        if (RegisteredinEvent.highScore < RegisteredinEvent.currentScore) {
                            //Checking if the current score is high from previous one
                            event.loadingAnim.setVisibility(View.VISIBLE);
                            event.coinAnim.setVisibility(View.GONE);
                            // The network is checked again because the round ends a minute after
                            // the start check; when offline, the score is not sent but the share
                            // dialog and the success toast still appear.
                            if (NetworkUtil.isNetworkAvailable(event)) {
                                ScoreApi apiCaller = RetrofitFactory.getRetrofit().create(ScoreApi.class);
                                apiCaller.updateOneDayScore(event.mobileNumber, RegisteredinEvent.currentScore)
                                        .enqueue(new ScoreUpdateCallback(event));
                            } else {
                                event.showNoInternetDialog(event);
                            }
                            event.showShareDialog(RegisteredinEvent.currentScore);
                            Toast.makeText(event, "Perfect!, you have scored new high score", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(event, "You did not beat your high score, Try again!", Toast.LENGTH_LONG).show();
                            Log.e("recentscore", "Recent Score was high");
                            // The score is reset only here; in the high-score branch currentScore
                            // keeps its value when this timer finishes.
                            RegisteredinEvent.currentScore = 0;
                        }
                    }

                }.start());


                event.quizLayout.setVisibility(View.VISIBLE);
                event.nextQuestionAnim.setVisibility(View.VISIBLE);
                event.startButtonAnim.setVisibility(View.GONE);
                //Updating the live variables
                LifeStore.lives--;
                // The life is spent at round start, before the outcome is known, and the icons are
                // redrawn from the new count.
                event.updateLifeIcons(LifeStore.lives);

                // A refill timer runs only below three lives; for example, going from 4 down to 3
                // starts none.
                if (LifeStore.lives < 3) {
                    Date date = new Date();
                    LifeTimeStore.setLastPlayTime(event, date.getTime());
                    // Elapsed minutes are measured from the time stored just above, so minutesLeft
                    // is 10 minus that value; if elapsedMinutes returns 0, the timer runs for
                    // 600000 ms and ticks each minute.
                    long lastLifeTime = event.elapsedMinutes(LifeTimeStore.getLastPlayTime(event));
                    long minutesLeft = 10 - lastLifeTime;
                    event.rewardText.setText(minutesLeft + " mins left for new life");

                    event.timers.add(new CountDownTimer(minutesLeft * 60000, 60000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division rounds down, so a tick with 599500 ms remaining
                            // shows 9 minutes.
                            long minutesLeft = millisUntilFinished / 60000;
                            event.rewardText.setText(minutesLeft + " mins left for new life");
                            event.reviveMessage = minutesLeft + " mins left for new life";
                        }

                        @Override
                        public void onFinish() {
                            // The count is capped at three, so a refill never raises lives above
                            // that; the count is still persisted and the UI updated when no life
                            // was added.
                            if (LifeStore.lives < 3) {
                                LifeStore.lives++;
                            }
                            AppPrefs.putInt(event, "lifes", LifeStore.lives);
                            RegisteredinEvent.updateLivesFor(event, LifeStore.lives);
                        }
                    }.start());
                }

                //Updating the text over the life icons
                event.livesText.setText("Lifes: " + LifeStore.lives);
                // Stores the decremented count under the same "lifes" key that the refill timer
                // writes.
                AppPrefs.putInt(event, "lifes", LifeStore.lives);

            } else {
                RegisteredinEvent.showNoInternetDialogFor(event, event);
            }
        } else {
            RegisteredinEvent.showNoLifeDialogFor(event, event);
        }
    }
}
