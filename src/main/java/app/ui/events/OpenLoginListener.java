/*
 * Switches from the register screen to the login screen: starts the login activity with an
 * explicit intent, then finishes the register activity so it leaves the back stack.
 */
package app.ui.events;

import android.content.Intent;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLogin;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserRegister;

/**
 * Closes the register screen and navigates to Login.
 */
public class OpenLoginListener implements View.OnClickListener {
    public final UserRegister activity;

    public OpenLoginListener(UserRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserLogin.class));
        activity.finish();
    }
}
