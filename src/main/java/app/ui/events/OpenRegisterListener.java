/*
 * Switches from the login screen to the register screen: starts the register activity with an
 * explicit intent, then finishes the login activity so it leaves the back stack.
 */
package app.ui.events;

import android.content.Intent;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLogin;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserRegister;

/**
 * Closes the login screen and navigates to Register.
 */
public class OpenRegisterListener implements View.OnClickListener {
    public final UserLogin activity;

    public OpenRegisterListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserRegister.class));
        activity.finish();
    }
}
