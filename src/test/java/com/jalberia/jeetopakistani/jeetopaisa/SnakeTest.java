/*
 * Tests the snake screens against the server that ServerTest starts. These are the starter
 * activity, which shows the user's weekly score and sends a better game score; the game activity,
 * whose view loop is run on a thread until the snake dies; and the weekly top-scorer list.
 * starter() seeds a weekly user on the server and the log-in prefs before building the activity,
 * then waits for its loading animation to hide. gameEndsWith skips a played game by writing the
 * score to prefs and handing the starter a result. Failures come from ServerTest's helpers, a
 * stopped server, or a socket that never answers.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import static android.view.View.GONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.Button;

import app.score.api.ScoreApi;
import app.score.retrofit.RetrofitFactory;
import app.score.snake.SnakeGameView;
import com.jalberia.jeetopakistani.jeetopaisa.SnakeGame.SnakeGameActivity;
import com.jalberia.jeetopakistani.jeetopaisa.SnakeGame.SnakeGameStater_activity;
import com.jalberia.jeetopakistani.jeetopaisa.SnakeGame.TopWeeklyEventScorers;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SnakeTest extends ServerTest {
    /**
     * One number for both the server registration and the log-in prefs, so lookups by number find
     * the seeded user.
     */
    static final String NUMBER = "03551234567";

    SnakeGameStater_activity starter(int weeklyScore) throws Exception {
        // One-day score 0; only the weekly score matters to these screens.
        serverUser("hina", NUMBER, 0, weeklyScore);
        loggedIn("hina", NUMBER);
        SnakeGameStater_activity starter = Robolectric.buildActivity(SnakeGameStater_activity.class).setup().get();
        // The loading animation going GONE is taken as the end of the score fetch.
        waitFor(() -> starter.loadingAnimation.getVisibility() == GONE);
        return starter;
    }

    /** The snake game returns with this score kept in the prefs. */
    static void gameEndsWith(SnakeGameStater_activity starter, int score) {
        starter.startButtonAnimation.performClick();
        // Only the launch is checked; the game itself is not run, and its end is faked below.
        ShadowActivity.IntentForResult game = shadowOf(starter).getNextStartedActivityForResult();
        assertEquals(SnakeGameActivity.class.getName(), game.intent.getComponent().getClassName());
        // The score reaches the starter only through this pref, since the result carries
        // RESULT_CANCELED and no data, so it must be written before receiveResult.
        starter.getSharedPreferences("pref_app", 0).edit().putInt("snakegamescore", score).commit();
        shadowOf(starter).receiveResult(game.intent, Activity.RESULT_CANCELED, null);
    }

    String weeklyScore() throws Exception {
        return RetrofitFactory.getRetrofit().create(ScoreApi.class).getWeeklyScore(NUMBER).execute().body();
    }

    @Test
    public void aBetterGameScoreIsSentAndShown() throws Exception {
        SnakeGameStater_activity starter = starter(9);
        assertEquals("hina", starter.userNameText.getText().toString());
        assertEquals("9", starter.scoreText.getText().toString());
        assertEquals(9, SnakeGameStater_activity.highScore);
        gameEndsWith(starter, 15);
        // 15 beats the fetched 9, so the starter sends an update over the network; the wait covers
        // that async call.
        waitFor(() -> "15".equals(starter.scoreText.getText().toString()));
        assertEquals(15, SnakeGameStater_activity.highScore);
        assertEquals("User " + NUMBER + " Score updated", ShadowToast.getTextOfLatestToast());
        assertEquals("15", weeklyScore());
    }

    @Test
    public void theOtherGameEndsAndAnswersShowTheirMessages() throws Exception {
        SnakeGameStater_activity starter = starter(9);
        gameEndsWith(starter, 3);
        // 3 does not beat 9, so the toast comes without a server call and no wait is needed.
        assertEquals("You did not beat your high score, Try again!", ShadowToast.getTextOfLatestToast());

        // A number the server has not seen: its score fetch gives "0", so 4 counts as better. The
        // update then gets "Oops Failed to change", shown as the message below, while the shown
        // score stays at 0.
        loggedIn("hina", "03559999999");
        SnakeGameStater_activity unknown = Robolectric.buildActivity(SnakeGameStater_activity.class).setup().get();
        waitFor(() -> unknown.loadingAnimation.getVisibility() == GONE);
        gameEndsWith(unknown, 4);
        waitFor(() -> "Score Not Updated, slow internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", unknown.scoreText.getText().toString());

        // From here every call gets a 404 with no body. The update message and the fetch message
        // differ only in the case of one letter, which is how the two asserts tell them apart.
        serverErrors();
        gameEndsWith(starter, 30);
        waitFor(() -> "Slow Internet connection".equals(ShadowToast.getTextOfLatestToast()));
        SnakeGameStater_activity noScore = Robolectric.buildActivity(SnakeGameStater_activity.class).setup().get();
        waitFor(() -> noScore.loadingAnimation.getVisibility() == GONE);
        assertEquals("Slow internet connection", ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts so the wait only matches a toast from this last attempt.
        ShadowToast.reset();
        // A stopped server refuses the connection, a failure rather than an HTTP error, yet it
        // shows the same text as the unknown-number case.
        server.stop();
        gameEndsWith(starter, 30);
        waitFor(() -> "Score Not Updated, slow internet connection".equals(ShadowToast.getTextOfLatestToast()));
        // Failed updates leave the shown score at the last fetched value.
        assertEquals("9", starter.scoreText.getText().toString());
    }

    @Test
    public void theStarterOffersInstructionsAndTopScorersAndNeedsANetwork() throws Exception {
        SnakeGameStater_activity starter = starter(6);
        starter.infoAnimation.performClick();
        // The info dialog is found by its ratenow button, labelled "Got it".
        assertEquals("Got it", ((Button) dialogWith(R.id.ratenow).findViewById(R.id.ratenow)).getText().toString());
        starter.topWinnersAnimation.performClick();
        assertEquals(TopWeeklyEventScorers.class.getName(), nextStarted(starter).getComponent().getClassName());

        // The offline starter shows the no-internet dialog. The network comes back before its
        // retry button is pressed, so the retry fetches the score of 6.
        networkOff();
        SnakeGameStater_activity offline = Robolectric.buildActivity(SnakeGameStater_activity.class).setup().get();
        Dialog dialog = dialogWith(R.id.nothanks);
        networkOn();
        dialog.findViewById(R.id.btn_okay).performClick();
        waitFor(() -> offline.loadingAnimation.getVisibility() == GONE);
        assertEquals("6", offline.scoreText.getText().toString());
    }

    static void tap(SnakeGameView view, float x) {
        // obtain(downTime, eventTime, action, x, y, metaState): one ACTION_UP at y 10, with x
        // picking the side of the screen.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** Runs the game loop until the game ends, as SnakeGameActivity's onResume and onPause do. */
    static void playUntilTheEnd(SnakeGameActivity game) throws InterruptedException {
        // a device's holder has a Surface to draw on; Robolectric's has none
        game.gameView.surfaceHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface();
            }

            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
            }
        };
        game.gameView.running = true;
        game.gameView.gameThread = new Thread(game.gameView);
        game.gameView.gameThread.start();
        // The game's end finishes the activity, which is the signal waited on here.
        waitFor(game::isFinishing);
        game.gameView.gameThread.join(2000);
        // Whether the loop left on its own is recorded before running is cleared, so the thread is
        // always stopped and joined before the assert can fail.
        boolean endedItself = !game.gameView.gameThread.isAlive();
        game.gameView.running = false;
        game.gameView.gameThread.join();
        assertTrue("the loop stops at the end of the game", endedItself);
    }

    @Test
    public void theSnakeTurnsEatsLevelsUpAndEndsAtTheWall() throws Exception {
        // create() runs only onCreate, so onResume does not start the loop and playUntilTheEnd
        // controls it.
        SnakeGameActivity game = Robolectric.buildActivity(SnakeGameActivity.class).create().get();
        SnakeGameView view = game.gameView;
        assertNotEquals(-1, view.hitSoundId);
        assertNotEquals(-1, view.loseSoundId);
        // A fresh game stores 0, so a stale score from another test cannot pass the last assert.
        assertEquals(0, game.getSharedPreferences("pref_app", 0).getInt("snakegamescore", -1));
        // A tap on the right quarter gives DOWN and one on the left quarter then gives RIGHT, so
        // each side turns the snake a different way.
        tap(view, view.screenWidth * 3 / 4f);
        assertEquals(SnakeGameView.Direction.DOWN, view.direction);
        tap(view, view.screenWidth / 4f);
        assertEquals(SnakeGameView.Direction.RIGHT, view.direction);

        // With the head moving right and food on the next cell to its right, the first step eats
        // it and takes the score from 9 to 10. The asserts pair that score with level 2 or more
        // and speed 9 or more. The snake then runs on until a wall ends the game, with the head at
        // x 40 or more.
        SnakeGameView.score = 9;
        view.foodX = view.snakeX[0] + 1;
        view.foodY = view.snakeY[0];
        playUntilTheEnd(game);
        assertTrue(SnakeGameView.score >= 10);
        assertTrue(view.level >= 2);
        assertTrue(view.speed >= 9);
        assertTrue(view.snakeLength >= 2);
        assertTrue(view.snakeX[0] >= 40);
        assertEquals(SnakeGameView.score, game.getSharedPreferences("pref_app", 0).getInt("snakegamescore", -1));
    }

    @Test
    public void theSnakeEndsOnItsOwnBody() throws Exception {
        SnakeGameActivity game = Robolectric.buildActivity(SnakeGameActivity.class).create().get();
        SnakeGameView view = game.gameView;
        // Head at (10,10) and all six body cells stacked on (11,10), the cell to its right; food
        // at (30,30) is kept off the path.
        view.snakeLength = 7;
        view.snakeX[0] = 10;
        view.snakeY[0] = 10;
        for (int i = 1; i < 7; i++) {
            view.snakeX[i] = 11;
            view.snakeY[i] = 10;
        }
        view.foodX = 30;
        view.foodY = 30;
        playUntilTheEnd(game);
        // far from the walls: the body ended it
        assertTrue(view.snakeX[0] < 20);
    }

    @Test
    public void theWeeklyScorersAreListedBestFirstAndRefresh() throws Exception {
        // hina 5 and asad 12: the server lists weekly users with a score above 0, best first, so
        // asad heads the list.
        serverUser("hina", NUMBER, 0, 5);
        serverUser("asad", "03661234567", 0, 12);
        TopWeeklyEventScorers list = Robolectric.buildActivity(TopWeeklyEventScorers.class).setup().get();
        waitFor(() -> list.recyclerView.getChildCount() == 2);
        assertEquals("asad", firstRow(list.recyclerView, R.id.tv_name));
        // Raising hina to 20 changes the order, which only a refreshed list shows.
        RetrofitFactory.getRetrofit().create(ScoreApi.class).updateWeeklyScore(NUMBER, 20).execute();
        // Called directly, as a swipe would; the container must stop its spinner when the new list
        // arrives.
        list.onRefresh();
        waitFor(() -> list.recyclerView.getChildCount() == 2 && "20".equals(firstRow(list.recyclerView, R.id.tv_score)));
        assertFalse(list.swipeContainer.isRefreshing());

        // a list left before its call fails shows no dialog: this server holds the call till then
        TopWeeklyEventScorers left;
        // A backlog of 1 lets the connection queue, but the socket never accepts or answers. The
        // call therefore hangs until the try closes the socket, after finish().
        try (ServerSocket holding = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("scores.baseUrl", "http://127.0.0.1:" + holding.getLocalPort() + "/");
            RetrofitFactory.retrofit = null;
            left = Robolectric.buildActivity(TopWeeklyEventScorers.class).setup().get();
            left.finish();
        }
        // The loading animation still hides once the late failure arrives.
        waitFor(() -> left.loadingAnimation.getVisibility() == GONE);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
