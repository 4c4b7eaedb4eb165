/*
 * Base for the Robolectric tests that run the app against a local ScoreServer. Before each test it
 * starts the server on a port the OS picks, with the version serverVersion() gives. It then writes
 * the server's URL to the scores.baseUrl system property, sets RetrofitFactory.retrofit to null
 * and zeroes the static game state; after each test it stops the server. The static helpers pump
 * the main looper until a condition holds. The instance helpers switch the shadow network, send
 * calls to a path the server does not know, and seed users on the server or log-in prefs in the
 * app.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;


import app.events.util.prefs.LifeStore;
import app.score.api.OneDayRegistrationApi;
import app.score.api.ScoreApi;
import app.score.api.weekly.WeeklyRegistrationApi;
import app.score.retrofit.RetrofitFactory;
import com.jalberia.jeetopakistani.jeetopaisa.SnakeGame.SnakeGameStater_activity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import scoreserver.ScoreServer;

/** Starts the game-server stand-in on a free port for each test and points the app at it. */
public abstract class ServerTest {
    public final Application app = RuntimeEnvironment.getApplication();
    public ScoreServer server;

    public int serverVersion() {
        return 1;
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS choose a free port, so the URL is known only from baseUrl() after the
        // start.
        server = ScoreServer.start(0, serverVersion());
        System.setProperty("scores.baseUrl", server.baseUrl());
        RetrofitFactory.retrofit = null;
        // These statics outlive a single test in the same JVM, so each is reset here to keep one
        // test's scores, lives and popup ads from reaching the next.
        LifeStore.lives = 0;
        RegisteredinEvent.currentScore = 0;
        RegisteredinEvent.highScore = 0;
        SnakeGameStater_activity.highScore = 0;
        SplashScreen.mainPopupAd = null;
        SplashScreen.oneDayPopupAd = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the app's callbacks make done true. */
    public static void waitFor(BooleanSupplier done) {
        // Each round runs the tasks queued on the main looper, then sleeps 10 ms so background
        // threads, such as a network call, can post their results; 1000 rounds give at least about
        // 10 seconds before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    public static Intent nextStarted(Activity activity) {
        // Peek waits without removing the intent; get then takes it off the queue, so a later call
        // sees the next started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static android.app.Dialog dialogWith(int viewId) {
        // Waits for a dialog that holds the view, not just any dialog, since an earlier dialog can
        // still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The text of a view in a winners list's first row. */
    public static String firstRow(androidx.recyclerview.widget.RecyclerView list, int viewId) {
        // getChildAt(0) is null while the list has no rows, so callers wait for a child count
        // first.
        return ((android.widget.TextView) list.getChildAt(0).findViewById(viewId)).getText().toString();
    }

    public void networkOff() {
        // With a null active network, getActiveNetworkInfo on this manager returns null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    public void networkOn() {
        // A connected Wi-Fi network: type TYPE_WIFI, subtype 0, available.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Points the app at a path the server does not serve: every call gets a 404 and no body. */
    public void serverErrors() {
        // This lasts until the next test, whose startServer writes the plain URL back.
        System.setProperty("scores.baseUrl", server.baseUrl() + "missing/");
        RetrofitFactory.retrofit = null;
    }

    public SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A user registered on the server for both events. */
    public void serverUser(String name, String number, int oneDayScore, int weeklyScore) throws IOException {
        // Goes through the app's own APIs, so the server gets the same form fields the app sends;
        // a 404 or other empty reply fails the test here.
        assertNotNull(RetrofitFactory.getRetrofit().create(OneDayRegistrationApi.class)
                .registerOneDay(name, name + "@mail.example", number, oneDayScore).execute().body());
        assertNotNull(RetrofitFactory.getRetrofit().create(WeeklyRegistrationApi.class)
                .registerWeekly(name, name + "@mail.example", number, weeklyScore).execute().body());
    }

    /** The app's prefs after a log-in. */
    public void loggedIn(String name, String number) {
        // commit writes synchronously, so the values are in place before an activity built next
        // reads them.
        prefs("jeetouser").edit().putString("username", name).putString("mobilenumber", number)
                .putInt("registered", 1).commit();
    }

    public String oneDayScore(String number) throws IOException {
        // The server answers "0" for a number it does not know.
        return RetrofitFactory.getRetrofit().create(ScoreApi.class).getOneDayScore(number).execute().body();
    }
}
