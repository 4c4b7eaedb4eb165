/*
 * Exercises the one-day quiz screen and its winners list. The tests cover lives kept in LifeStore
 * and "pref_app", the refill by elapsed time, and a round's scoring and timer. They also cover the
 * time-up score update against a working, stopped or erroring server, the no-life dialog and the
 * winners list refresh. Time is driven by idling the main looper, so minute-long waits run at
 * once. quiz seeds a user with a given one-day score, logs them in and waits for the loaded
 * screen.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.events.util.prefs.LifeStore;
import app.score.api.ScoreApi;
import app.score.retrofit.RetrofitFactory;
import com.jalberia.jeetopakistani.jeetopaisa.TopOneDayList.TopOneDayEventUsers_Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends ServerTest {
    static final String NUMBER = "03331234567";

    /**
     * Returns only once coinAnim is visible, which these tests treat as the loaded screen.
     */
    RegisteredinEvent quiz(int oneDayScore) throws Exception {
        serverUser("zara", NUMBER, oneDayScore, 0);
        loggedIn("zara", NUMBER);
        RegisteredinEvent quiz = Robolectric.buildActivity(RegisteredinEvent.class).setup().get();
        waitFor(() -> quiz.coinAnim.getVisibility() == VISIBLE);
        return quiz;
    }

    /**
     * Finds an option by comparing its text with the static correctAnswer. With right false it
     * returns the first wrong option, and an AssertionError means no option matched.
     */
    static Button optionWith(RegisteredinEvent quiz, boolean right) {
        for (Button option : new Button[] {quiz.answerOneButton, quiz.answerTwoButton,
                quiz.answerThreeButton, quiz.answerFourButton}) {
            if (RegisteredinEvent.correctAnswer.equals(option.getText().toString()) == right) return option;
        }
        throw new AssertionError("no such option");
    }

    /**
     * Assumes the background is a ColorDrawable; anything else throws ClassCastException.
     */
    static int color(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    @Test
    public void openingTheQuizShowsLivesUserAndHighScore() throws Exception {
        RegisteredinEvent quiz = quiz(7);
        // A fresh install starts with three lives, both in memory and stored.
        assertEquals(3, LifeStore.lives);
        assertEquals(3, prefs("pref_app").getInt("lifes", 0));
        assertEquals("Lifes: 3", quiz.livesText.getText().toString());
        assertEquals(VISIBLE, quiz.thirdLifeAnim.getVisibility());
        assertEquals(GONE, quiz.noLifeAnim.getVisibility());
        assertEquals("zara", quiz.userNameText.getText().toString());
        assertEquals(NUMBER, quiz.mobileNumberText.getText().toString());
        assertEquals("7", quiz.scoreText.getText().toString());
        assertEquals(7, RegisteredinEvent.highScore);
        assertEquals(GONE, quiz.loadingAnim.getVisibility());
    }

    @Test
    public void storedLivesRefillByTheMinutesSinceTheLastPlay() {
        // stored lives, minutes since the last play, lives after, last play time reset
        long[][] cases = {{2, 15, 3, 1}, {0, 15, 1, 1}, {1, 25, 3, 1}, {0, 45, 3, 1}, {1, 5, 1, 0}};
        // Worked rows: 15 minutes adds one life (2 to 3, 0 to 1) and 25 adds two (1 to 3). 45
        // would add four but stops at three, and 5 adds none. So one life comes back per full ten
        // minutes, capped at three.
        for (long[] c : cases) {
            // Cleared each time so the previous row's in-memory lives can't carry into this one.
            LifeStore.lives = 0;
            long lastPlay = System.currentTimeMillis() - c[1] * 60000;
            prefs("pref_app").edit().putInt("lifes", (int) c[0]).putLong("lastplaytime", lastPlay).commit();
            RegisteredinEvent quiz = Robolectric.buildActivity(RegisteredinEvent.class).setup().get();
            assertEquals("lives " + c[0] + " after " + c[1] + " min", c[2], LifeStore.lives);
            assertEquals(c[2], prefs("pref_app").getInt("lifes", 0));
            assertEquals("Lifes: " + c[2], quiz.livesText.getText().toString());
            // The stored play time moves forward only when a life was added.
            assertEquals(c[3] == 1, prefs("pref_app").getLong("lastplaytime", 0) > lastPlay);
        }
    }

    @Test
    public void eachUsedLifeComesBackAfterTenMinutesWhileTheQuizIsOpen() {
        // One life left and the last play just now, so opening gives no refill.
        prefs("pref_app").edit().putInt("lifes", 1).putLong("lastplaytime", System.currentTimeMillis()).commit();
        ActivityController<RegisteredinEvent> screen = Robolectric.buildActivity(RegisteredinEvent.class).setup();
        screen.get().startButtonAnim.performClick();
        assertEquals(0, LifeStore.lives);
        // Eleven minutes with the screen open take the count from 0 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals(2, LifeStore.lives);

        // a closed quiz grants no more lives
        screen.get().startButtonAnim.performClick();
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals(1, LifeStore.lives);
    }

    @Test
    public void aRoundUsesALifeAndScoresTheAnswers() throws Exception {
        RegisteredinEvent quiz = quiz(0);
        long before = System.currentTimeMillis();
        quiz.startButtonAnim.performClick();
        // Starting a round spends a life, 3 becoming 2 in memory and stored, and stamps the play
        // time.
        assertEquals(2, LifeStore.lives);
        assertEquals(2, prefs("pref_app").getInt("lifes", 0));
        assertTrue(prefs("pref_app").getLong("lastplaytime", 0) >= before);
        assertEquals(VISIBLE, quiz.quizLayout.getVisibility());
        assertFalse(quiz.questionText.getText().toString().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(quiz.timerText.getText().toString().endsWith(" seconds left"));

        quiz.nextQuestionAnim.performClick();
        assertEquals("Please Select any option first", ShadowToast.getTextOfLatestToast());
        Button right = optionWith(quiz, true);
        right.performClick();
        // A right answer turns green, locks all options and adds 2 to the score.
        assertEquals(Color.GREEN, color(right));
        assertFalse(quiz.answerOneButton.isEnabled());
        assertEquals("2", quiz.scoreText.getText().toString());

        quiz.nextQuestionAnim.performClick();
        assertTrue(quiz.answerOneButton.isEnabled());
        Button wrong = optionWith(quiz, false);
        wrong.performClick();
        assertEquals(Color.RED, color(wrong));
        // A wrong answer turns red and takes 1 off (2 - 1 = 1), and the right answer is revealed.
        assertEquals(1, RegisteredinEvent.currentScore);
        assertEquals("Correct Answer:" + RegisteredinEvent.correctAnswer, quiz.correctAnswerText.getText().toString());
    }

    @Test
    public void aNewHighScoreAtTimeUpIsSentAndSharedAndALowerOneIsNot() throws Exception {
        RegisteredinEvent quiz = quiz(0);
        quiz.startButtonAnim.performClick();
        optionWith(quiz, true).performClick();
        quiz.nextQuestionAnim.performClick();
        optionWith(quiz, true).performClick();
        // 61 seconds of idling ends the round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(INVISIBLE, quiz.quizLayout.getVisibility());
        Dialog share = dialogWith(R.id.sharescore);
        // Two right answers give 2 + 2 = 4, which beats the seeded 0, so the share dialog shows
        // it.
        assertEquals("My Score is 4 Come on Beat Me if you can?",
                ((TextView) share.findViewById(R.id.sharescore)).getText().toString());
        waitFor(quiz.continueView::isShown);
        assertEquals("4", quiz.scoreText.getText().toString());
        // The round's running score resets to 0 while the label keeps the best.
        assertEquals(0, RegisteredinEvent.currentScore);
        // The server now holds the new best of 4.
        assertEquals("4", oneDayScore(NUMBER));
        share.findViewById(R.id.btn_ok).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(quiz).getAction());

        // a second, lower round in the same screen keeps the day's best score
        quiz.startButtonAnim.performClick();
        optionWith(quiz, true).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // One right answer gives 2, below the day's 4, so the server keeps 4.
        assertEquals("You did not beat your high score, Try again!", ShadowToast.getTextOfLatestToast());
        assertEquals("4", oneDayScore(NUMBER));
    }

    @Test
    public void aFailedScoreUpdateOffersTheRetry() throws Exception {
        RegisteredinEvent quiz = quiz(0);
        quiz.startButtonAnim.performClick();
        optionWith(quiz, true).performClick();
        // The server goes down mid-round, so the time-up score update fails.
        server.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(quiz.retryView::isShown);
        // Retry replaces continue when the update could not be sent.
        assertEquals(GONE, quiz.continueView.getVisibility());
        assertEquals("Please connect to Internet to update your score", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorAnswersToTheScoreCallsAreShownAsFailures() throws Exception {
        RegisteredinEvent quiz = quiz(0);
        serverErrors();
        quiz.startButtonAnim.performClick();
        optionWith(quiz, true).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // An error answer to the score update shows the registration-failure toast and still
        // offers continue.
        waitFor(() -> "Registration Failed! Try Again...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(quiz.continueView.isShown());

        // A new quiz screen against the erroring server shows the no-internet dialog and stays on
        // its loading animation.
        RegisteredinEvent next = Robolectric.buildActivity(RegisteredinEvent.class).setup().get();
        assertTrue(dialogWith(R.id.nothanks).isShowing());
        assertEquals(VISIBLE, next.loadingAnim.getVisibility());
    }

    @Test
    public void withoutLivesTheNoLifeDialogOffersTheReview() throws Exception {
        // No lives and a play just now, so opening refills none.
        prefs("pref_app").edit().putInt("lifes", 0).putLong("lastplaytime", System.currentTimeMillis()).commit();
        RegisteredinEvent quiz = quiz(0);
        assertEquals(VISIBLE, quiz.noLifeAnim.getVisibility());
        quiz.startButtonAnim.performClick();
        Dialog noLife = dialogWith(R.id.btn_review);
        assertEquals(VISIBLE, noLife.findViewById(R.id.btn_review).getVisibility());
        noLife.findViewById(R.id.btn_review).performClick();
        // The review button leads to a rating dialog.
        dialogWith(R.id.ratingBar);

        // With "dontshowagain" false in hidePopupPrefs, the next no-life dialog hides its review
        // button.
        quiz.hidePopupPrefs.edit().putBoolean("dontshowagain", false).commit();
        quiz.startButtonAnim.performClick();
        assertEquals(INVISIBLE, dialogWith(R.id.btn_review).findViewById(R.id.btn_review).getVisibility());
        quiz.infoAnim.performClick();
        // The info animation opens the instructions, whose button reads "Got it".
        assertEquals("Got it", ((Button) dialogWith(R.id.ratenow).findViewById(R.id.ratenow)).getText().toString());
    }

    @Test
    public void theWinnersListShowsTheDaysScoresBestFirstAndRefreshes() throws Exception {
        serverUser("zara", NUMBER, 5, 0);
        serverUser("bilal", "03441234567", 12, 0);
        TopOneDayEventUsers_Activity list = Robolectric.buildActivity(TopOneDayEventUsers_Activity.class).setup().get();
        // Two seeded users, 12 shown ahead of 5: best score first.
        waitFor(() -> list.recyclerView.getChildCount() == 2);
        assertEquals("bilal", firstRow(list.recyclerView, R.id.tv_name));
        assertEquals("12", firstRow(list.recyclerView, R.id.tv_score));
        // Raises the first user to 20 on the server directly, outside the screen.
        RetrofitFactory.getRetrofit().create(ScoreApi.class).updateOneDayScore(NUMBER, 20).execute();
        // Kept to prove the refresh installs a new adapter rather than updating the old one.
        RecyclerView.Adapter<?> before = list.adapter;
        list.onRefresh();
        waitFor(() -> list.adapter != before && list.recyclerView.getChildCount() == 2
                && firstRow(list.recyclerView, R.id.tv_name).equals("zara"));
        // The spinner is stopped after a successful refresh.
        assertFalse(list.swipeContainer.isRefreshing());

        // Offline, a refresh shows the no-internet dialog, closed here with Cancel.
        networkOff();
        list.onRefresh();
        dialogWith(R.id.nothanks).findViewById(R.id.nothanks).performClick();
    }
}
