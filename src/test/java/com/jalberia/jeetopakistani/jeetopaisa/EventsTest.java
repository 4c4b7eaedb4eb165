/*
 * Covers the events hub and the winners' videos screen: button labels and wiring, the
 * instructions-then-enter flow of both events, and weekly registration against the test server
 * with its failure paths. It also checks the video list. hub logs a user in before building the
 * activity. Most checks then read the started intent, the latest toast or prefs after a tap.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import app.score.api.weekly.WeeklyRegistrationApi;
import app.score.retrofit.RetrofitFactory;
import com.jalberia.jeetopakistani.jeetopaisa.SnakeGame.SnakeGameStater_activity;
import com.jalberia.jeetopakistani.jeetopaisa.winnervideo.WinningVideoActivity;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends ServerTest {

    /**
     * The login happens before the activity is built, so onCreate already sees a logged-in user.
     */
    EventsActivity hub() {
        loggedIn("omar", "03211234567");
        return Robolectric.buildActivity(EventsActivity.class).setup().get();
    }

    static String started(EventsActivity hub) {
        return nextStarted(hub).getComponent().getClassName();
    }

    void tap(EventsActivity hub, int id) {
        hub.findViewById(id).performClick();
    }

    @Test
    public void theHubHasFourWordedControlsWiredToTheirListeners() {
        EventsActivity hub = hub();
        assertEquals("Daily Quiz", ((Button) hub.findViewById(R.id.btn_oneDayEvent)).getText().toString());
        assertEquals("Weekly Snake", ((Button) hub.findViewById(R.id.btn_weeklyEvent)).getText().toString());
        assertEquals("Coming Soon", ((Button) hub.findViewById(R.id.btn_comingSoon)).getText().toString());
        assertEquals("Winners' Videos", ((Button) hub.findViewById(R.id.btn_winningVideos)).getText().toString());
        tap(hub, R.id.btn_comingSoon);
        assertEquals("Coming Soon...!", ShadowToast.getTextOfLatestToast());
        tap(hub, R.id.btn_winningVideos);
        assertEquals(WinningVideoActivity.class.getName(), started(hub));
    }

    @Test
    public void theOneDayEventShowsItsInstructionsOnceThenOpensTheQuiz() {
        EventsActivity hub = hub();
        tap(hub, R.id.btn_oneDayEvent);
        // The first tap only shows the instructions; no activity starts.
        Dialog instructions = dialogWith(R.id.ratenow);
        assertNull(shadowOf(hub).getNextStartedActivity());
        instructions.findViewById(R.id.ratenow).performClick();
        assertFalse(instructions.isShowing());
        // Reading with a default of true proves the click wrote false rather than leaving the key
        // unset.
        assertFalse(hub.preferences.getBoolean("dontshowagain", true));
        tap(hub, R.id.btn_oneDayEvent);
        // The second tap passes the instructions, opens the quiz screen and tags the user with the
        // event name.
        assertEquals(RegisteredinEvent.class.getName(), started(hub));
        assertEquals("onedayevent", OneSignal.sentTags.optString("onedayevent"));
    }

    @Test
    public void theWeeklyEventRegistersTheUserOnceThenGoesStraightToTheGame() throws Exception {
        EventsActivity hub = hub();
        tap(hub, R.id.btn_weeklyEvent);
        // Gets past the weekly instructions the same way as the one-day event.
        dialogWith(R.id.ratenow).findViewById(R.id.ratenow).performClick();
        tap(hub, R.id.btn_weeklyEvent);
        assertEquals(SnakeGameStater_activity.class.getName(), started(hub));
        // Registration leaves "weeklyregister" true in "pref_app".
        assertTrue(prefs("pref_app").getBoolean("weeklyregister", false));
        assertEquals("weeklydayevent", OneSignal.sentTags.optString("weeklydayevent"));
        // Registering the same user again gets "User Already Exist", so the tap's request did
        // reach the server.
        assertEquals("User Already Exist", RetrofitFactory.getRetrofit().create(WeeklyRegistrationApi.class)
                .registerWeekly("omar", "omar@mail.example", "03211234567", 0).execute().body().response);
        // With the server stopped, an already registered user still gets into the game.
        server.stop();
        tap(hub, R.id.btn_weeklyEvent);
        assertEquals(SnakeGameStater_activity.class.getName(), started(hub));
    }

    @Test
    public void theWeeklyRegistrationAnswers() throws Exception {
        // The user already exists on the server here, yet the first tap still registers and opens
        // the game.
        serverUser("omar", "03211234567", 0, 0);
        EventsActivity hub = hub();
        // Writing the flag directly skips the instructions dialog for every tap in this test.
        hub.preferences.edit().putBoolean("dontshowagain", false).commit();
        tap(hub, R.id.btn_weeklyEvent);
        assertEquals(SnakeGameStater_activity.class.getName(), started(hub));
        assertTrue(EventsActivity.isRegistered);

        // Clearing the flag makes the next tap register again.
        prefs("pref_app").edit().putBoolean("weeklyregister", false).commit();
        // Without a stored number the registration fails with the generic toast.
        prefs("jeetouser").edit().remove("mobilenumber").commit();
        tap(hub, R.id.btn_weeklyEvent);
        waitFor(() -> "Registration Failed! Try Again...".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting toasts stops the previous identical message from satisfying the next wait.
        ShadowToast.reset();
        // Error answers from the server fail the same way.
        serverErrors();
        tap(hub, R.id.btn_weeklyEvent);
        waitFor(() -> "Registration Failed! Try Again...".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        server.stop();
        tap(hub, R.id.btn_weeklyEvent);
        waitFor(() -> "Registration Failed! Try Again...".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three failed taps opened the game.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void theWinnersVideosAreListedInWinnerOrderAndATapOpensOne() {
        WinningVideoActivity videos = Robolectric.buildActivity(WinningVideoActivity.class).setup().get();
        // The list is filled only when the server's answer arrives.
        waitFor(() -> videos.videoList.getAdapter() != null);
        // Three winners, each row starting with the name that Winner's ordering puts at that
        // position.
        assertEquals(3, videos.videoList.getAdapter().getCount());
        assertTrue(videos.videoList.getAdapter().getItem(0).toString().startsWith("Maria Lopez"));
        assertTrue(videos.videoList.getAdapter().getItem(1).toString().startsWith("Kenji Sato"));
        assertTrue(videos.videoList.getAdapter().getItem(2).toString().startsWith("Amara Okafor"));
        // Tapping the first row opens that winner's video link with ACTION_VIEW.
        videos.videoList.performItemClick(null, 0, 0);
        Intent video = nextStarted(videos);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://videos.example/winner-1.mp4", video.getDataString());
    }

    @Test
    public void theWinnersVideosWithoutNetworkShowTheNoInternetDialog() {
        // Offline, onCreate shows the dialog without calling the server, and Cancel closes it.
        networkOff();
        Robolectric.buildActivity(WinningVideoActivity.class).setup();
        Dialog dialog = dialogWith(R.id.nothanks);
        dialog.findViewById(R.id.nothanks).performClick();
        assertFalse(dialog.isShowing());
    }
}
