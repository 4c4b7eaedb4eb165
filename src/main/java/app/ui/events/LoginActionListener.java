/*
 * Bridges each click to the static terms-dialog method of the login screen, passing along the
 * activity captured when this listener was created.
 */
package app.ui.events;

import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLogin;

/**
 * Shows the terms dialog from the login screen.
 */
public class LoginActionListener implements View.OnClickListener {
    public final UserLogin activity;

    public LoginActionListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserLogin.showTermsDialog(activity);
    }
}
