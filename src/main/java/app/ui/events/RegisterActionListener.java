/*
 * Forwards each click to the static terms-dialog method on the register screen, handing over the
 * activity stored at construction time.
 */
package app.ui.events;

import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserRegister;

/**
 * Shows the terms dialog from the register screen.
 */
public class RegisterActionListener implements View.OnClickListener {
    public final UserRegister activity;

    public RegisterActionListener(UserRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserRegister.showTermsDialog(activity);
    }
}
