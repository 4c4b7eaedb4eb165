/*
 * Reads the login form and checks it in order. Only when every check passes does it hide the form
 * behind the progress view and send the username and mobile number to the login API
 * asynchronously, with the reply handled by a callback bound to this activity.
 */
package app.ui.events;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.score.api.OneDayLoginApi;
import app.score.retrofit.RetrofitFactory;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLogin;

/**
 * Validates input and calls the login API.
 */
public class LoginSubmitListener implements View.OnClickListener {
    public final UserLogin activity;

    public LoginSubmitListener(UserLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Removes every space, not just the ends, so " ab c " becomes "abc". The values go into
        // static fields because the callback reads them back when saving preferences.
        UserLogin.savedUsername = activity.usernameInput.getText().toString()
                .trim().replaceAll(" ", "");
        UserLogin.savedMobileNumber = activity.mobileNumberInput.getText().toString().trim();

        if (TextUtils.isEmpty(UserLogin.savedUsername)) {
            Toast.makeText(activity.getApplicationContext(), "Enter username address!",
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(UserLogin.savedMobileNumber)) {
            Toast.makeText(activity.getApplicationContext(), "Enter Mobile Number!",
                    Toast.LENGTH_SHORT).show();
        } else if (UserLogin.savedMobileNumber.length() < 11) {
            // Length is the only format check: a 10-character entry is rejected, while 11 or more
            // characters of any kind pass.
            Toast.makeText(activity.getApplicationContext(),
                    "Mobile Number too short, enter minimum 11 number!", Toast.LENGTH_LONG).show();
        } else {
            // Show the progress view while the request runs
            activity.progressView.setVisibility(View.VISIBLE);
            activity.formLayout.setVisibility(View.GONE);

            RetrofitFactory.getRetrofit()
                    .create(OneDayLoginApi.class)
                    .loginOneDay(UserLogin.savedUsername, UserLogin.savedMobileNumber)
                    .enqueue(new LoginCallback(activity));
        }
    }
}
