/*
 * Drives the login and registration screens and the start router under Robolectric against the
 * test server in ServerTest. Each test checks toasts, view visibility, the saved "jeetouser" prefs
 * and which activity a screen starts. register and login fill a fresh screen's fields and click
 * sign-in, then return the screen so its state after the click can be inspected. Server answers
 * arrive asynchronously, so outcomes that depend on them are awaited with waitFor. Form errors
 * that fail locally are read straight after the click.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import app.score.api.OneDayLoginApi;
import app.score.retrofit.RetrofitFactory;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLoggingActivity;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLogin;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    /**
     * Builds a new activity on every call, so one test can submit several forms without earlier
     * state carrying over.
     */
    UserRegister register(String name, String email, String number) {
        UserRegister screen = Robolectric.buildActivity(UserRegister.class).setup().get();
        screen.usernameInput.setText(name);
        screen.emailInput.setText(email);
        screen.mobileNumberInput.setText(number);
        screen.signInButton.performClick();
        return screen;
    }

    UserLogin login(String name, String number) {
        UserLogin screen = Robolectric.buildActivity(UserLogin.class).setup().get();
        screen.usernameInput.setText(name);
        screen.mobileNumberInput.setText(number);
        screen.signInButton.performClick();
        return screen;
    }

    /**
     * Class name of the next intent the activity started, as returned by nextStarted.
     */
    static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void registeringSavesTheUserAndTheRouterSendsItToEvents() {
        // The name contains a space, which is not kept: the saved username has it removed.
        UserRegister screen = register("ali khan", "ali@mail.example", "03001234567");
        assertEquals(UserLoggingActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
        SharedPreferences user = prefs("jeetouser");
        assertEquals("alikhan", user.getString("username", null));
        assertEquals("ali@mail.example", user.getString("email", null));
        assertEquals("03001234567", user.getString("mobilenumber", null));
        assertEquals(1, user.getInt("registered", 0));
        // Once registration is saved, a fresh router goes to EventsActivity and finishes. With no
        // registration it goes to UserLogin, as in the last test.
        Activity router = Robolectric.buildActivity(UserLoggingActivity.class).setup().get();
        assertEquals(EventsActivity.class.getName(), started(router));
        assertTrue(router.isFinishing());
    }

    @Test
    public void theSameNameAgainReopensTheForm() {
        // started drains the first registration's intent, so the later check on started activities
        // sees only what the second form did.
        started(register("ali", "ali@mail.example", "03001234567"));
        UserRegister again = register("ali", "other@mail.example", "03007654321");
        // The form hides as soon as the request is sent, before the server answers.
        assertEquals(GONE, again.formLayout.getVisibility());
        // The duplicate check happens on the server, so the toast only comes with its answer.
        waitFor(() -> "Username Already Exists...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VISIBLE, again.formLayout.getVisibility());
        assertEquals(VISIBLE, again.registerButton.getVisibility());
        assertEquals(GONE, again.loadingButton.getVisibility());
        assertEquals(GONE, again.progressView.getVisibility());
        // Nothing was launched for the rejected second registration.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void badFormsShowTheirMessageAndSendNothing() throws Exception {
        // Each row holds username, email, number and the expected toast; a single space counts as
        // an empty name, and ten digits is one short of the 11 needed.
        String[][] registerCases = {
                {" ", "a@mail.example", "03001234567", "Enter username address!"},
                {"ali", "", "03001234567", "Enter email address!"},
                {"ali", "a@mail.example", "", "Enter Mobile Number!"},
                {"ali", "a@mail.example", "0300123456", "Mobile Number too short, enter minimum 11 number!"}};
        for (String[] c : registerCases) {
            UserRegister screen = register(c[0], c[1], c[2]);
            // These checks fail before any request, so the toast is already there without waiting
            // and the form never hides.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertEquals(VISIBLE, screen.formLayout.getVisibility());
        }
        String[][] loginCases = {
                {"", "03001234567", "Enter username address!"},
                {"ali", "", "Enter Mobile Number!"},
                {"ali", "0300123456", "Mobile Number too short, enter minimum 11 number!"}};
        for (String[] c : loginCases) {
            UserLogin screen = login(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals(VISIBLE, screen.formLayout.getVisibility());
        }
        // The server knows no user by that name, so none of the forms above reached it.
        assertEquals("Not Found", RetrofitFactory.getRetrofit().create(OneDayLoginApi.class)
                .loginOneDay("ali", "03001234567").execute().body().response);
    }

    @Test
    public void loggingInWithARegisteredPairSavesItAndGoesOn() throws Exception {
        // Seeds the server with the exact pair the login will send.
        serverUser("sara", "03111234567", 0, 0);
        UserLogin screen = login("sara", "03111234567");
        assertEquals(UserLoggingActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
        assertEquals("sara", prefs("jeetouser").getString("username", null));
        assertEquals("03111234567", prefs("jeetouser").getString("mobilenumber", null));
        assertEquals(1, prefs("jeetouser").getInt("registered", 0));
    }

    @Test
    public void aWrongPairIsInvalid() throws Exception {
        serverUser("sara", "03111234567", 0, 0);
        // The name is known but the number differs, so the pair is rejected and the registered
        // flag stays 0.
        UserLogin screen = login("sara", "03119999999");
        waitFor(() -> "Invalid Username or Mobile Number".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VISIBLE, screen.formLayout.getVisibility());
        assertEquals(0, prefs("jeetouser").getInt("registered", 0));
    }

    @Test
    public void aServerThatDoesNotAnswerShowsTheNoInternetDialog() {
        // With the server stopped the login call fails, which brings up the same no-internet
        // dialog as a missing network.
        server.stop();
        UserLogin screen = login("sara", "03111234567");
        Dialog dialog = dialogWith(R.id.nothanks);
        assertEquals(VISIBLE, screen.formLayout.getVisibility());
        // With the network off, the dialog's connect button only toasts and keeps the dialog open;
        // Cancel is the way out.
        networkOff();
        dialog.findViewById(R.id.btn_okay).performClick();
        assertEquals("No Internet Connection Found, Try Again", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.nothanks).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnregisteredStartGoesToLoginAndTheLinksSwitchScreens() {
        // With no stored registration the router sends the user to UserLogin.
        assertEquals(UserLogin.class.getName(),
                started(Robolectric.buildActivity(UserLoggingActivity.class).setup().get()));
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        login.termsLink.performClick();
        Dialog terms = dialogWith(R.id.btn_agree);
        terms.findViewById(R.id.btn_agree).performClick();
        assertFalse(terms.isShowing());
        login.registerLink.performClick();
        assertEquals(UserRegister.class.getName(), started(login));
        assertTrue(login.isFinishing());

        UserRegister register = Robolectric.buildActivity(UserRegister.class).setup().get();
        register.termsLink.performClick();
        Dialog registerTerms = dialogWith(R.id.btn_agree);
        // The register screen's terms dialog is a new one, not the login screen's dialog shown
        // again.
        assertTrue(registerTerms != terms);
        registerTerms.findViewById(R.id.btn_agree).performClick();
        assertFalse(registerTerms.isShowing());
        register.loginLink.performClick();
        assertEquals(UserLogin.class.getName(), started(register));
        assertTrue(register.isFinishing());

        UserLogin back = Robolectric.buildActivity(UserLogin.class).setup().get();
        // Back on the login screen finishes it.
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
