/*
 * Tests SplashScreen's version check against the server. A matching version or an empty version
 * list leads to UserLoggingActivity after a delay. Another version shows an update dialog whose
 * button opens the app's store page, and no network or a failed call shows the no-internet dialog
 * with its retry. The version field feeds serverVersion, so a test changes it and restarts the
 * server to make the server report another version.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import app.score.retrofit.RetrofitFactory;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLoggingActivity;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {
    int version = 1;

    @Override
    public int serverVersion() {
        return version;
    }

    @Test
    public void sameVersionGoesToTheRouterAfterFiveSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The ads library used in these tests marks an interstitial loaded as soon as it has a
        // unit id, so both ads are ready when setup returns.
        assertTrue(SplashScreen.mainPopupAd.isLoaded());
        assertTrue(SplashScreen.oneDayPopupAd.isLoaded());
        long start = System.currentTimeMillis();
        Intent next = nextStarted(splash);
        // nextStarted waits on the looper; 4500 ms leaves 500 ms of slack below the five seconds
        // in the name.
        assertTrue(System.currentTimeMillis() - start >= 4500);
        assertEquals(UserLoggingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyVersionListAlsoGoesToTheRouter() throws Exception {
        // A JDK server that answers every path with "[]"; the length 2 given to
        // sendResponseHeaders matches those two bytes.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        empty.start();
        System.setProperty("scores.baseUrl", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        RetrofitFactory.retrofit = null;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(UserLoggingActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        empty.stop(0);
    }

    @Test
    public void otherVersionShowsTheUpdateDialogWhoseOkOpensTheStore() throws Exception {
        // The first server is stopped before startServer replaces it, and @After then stops the
        // second.
        server.stop();
        version = 2;
        startServer();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog update = dialogWith(R.id.btn_ok);
        update.findViewById(R.id.btn_ok).performClick();
        Intent store = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent uses the market scheme with the app's own package name.
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void noNetworkShowsTheNoInternetDialogThatRetries() {
        networkOff();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog dialog = dialogWith(R.id.nothanks);
        Button connected = dialog.findViewById(R.id.btn_okay);
        assertEquals("I am Connected", connected.getText().toString());
        // The network is still off, so the retry only toasts and the dialog stays up.
        connected.performClick();
        assertEquals("No Internet Connection Found, Try Again", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.nothanks).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedCallShowsTheNoInternetDialog() {
        server.stop();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog dialog = dialogWith(R.id.nothanks);
        // The network is on here, so the retry closes this dialog and calls the server again.
        dialog.findViewById(R.id.btn_okay).performClick();
        assertFalse(dialog.isShowing());
        // the retry asks the server again, which still does not answer
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertTrue(dialogWith(R.id.nothanks).isShowing());
    }
}
