/*
 * Receives the asynchronous registration result and sets the register screen's views from it. The
 * body's response text selects one of three outcomes. "User Already Exist" restores the form and
 * register button with a duplicate-name toast. "true" stores the pending username, email and
 * mobile number plus a registered flag of 1 in preferences and opens the logged-in screen.
 * Anything else, including a missing body, restores the form with a failure toast. A transport
 * failure restores the same views and shows the no-internet dialog.
 */
package app.ui.events;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.score.model.OneDayRegistrationResponse;
import app.main.shared.core.util.Constants;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLoggingActivity;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserRegister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response from the registration API.
 */
public class RegisterCallback implements Callback<OneDayRegistrationResponse> {
    public final UserRegister registerActivity;

    public RegisterCallback(UserRegister registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onFailure(Call<OneDayRegistrationResponse> call, Throwable t) {
        // Reverses the submit listener's swap: the progress view is hidden, the form and register
        // button are shown and the loading button is hidden, so the user can retry.
        registerActivity.progressView.setVisibility(View.GONE);
        registerActivity.formLayout.setVisibility(View.VISIBLE);
        registerActivity.registerButton.setVisibility(View.VISIBLE);
        registerActivity.loadingButton.setVisibility(View.GONE);
        registerActivity.showNoInternetDialog();
        Log.e("Error", String.valueOf(t.getMessage()));
    }

    @Override
    public void onResponse(Call<OneDayRegistrationResponse> call,
                           Response<OneDayRegistrationResponse> response) {
        OneDayRegistrationResponse regResponse = response.body();
        // A null body becomes a null result, which matches neither literal and lands in the
        // generic failure branch.
        String registrationResult = regResponse != null ? regResponse.response : null;

        if ("User Already Exist".equals(registrationResult)) {
            Toast.makeText(registerActivity, "Username Already Exists...",
                    Toast.LENGTH_LONG).show();
            registerActivity.registerButton.setVisibility(View.VISIBLE);
            registerActivity.progressView.setVisibility(View.GONE);
            registerActivity.formLayout.setVisibility(View.VISIBLE);
            registerActivity.loadingButton.setVisibility(View.GONE);
        } else if ("true".equals(registrationResult)) {
            // The register button stays hidden on this path because the activity finishes right
            // after.
            registerActivity.progressView.setVisibility(View.GONE);
            registerActivity.formLayout.setVisibility(View.VISIBLE);
            Constants.registered = 1;

            registerActivity.prefsEditor.putString("username", UserRegister.pendingUsername);
            registerActivity.prefsEditor.putString("email", UserRegister.pendingEmail);
            registerActivity.prefsEditor.putString("mobilenumber", UserRegister.pendingMobileNumber);
            registerActivity.prefsEditor.putInt("registered", Constants.registered);
            // commit writes synchronously, so the values are stored before the next screen starts.
            registerActivity.prefsEditor.commit();

            registerActivity.startActivity(new Intent(registerActivity, UserLoggingActivity.class));
            registerActivity.finish();
        } else {
            registerActivity.progressView.setVisibility(View.GONE);
            registerActivity.formLayout.setVisibility(View.VISIBLE);
            registerActivity.registerButton.setVisibility(View.VISIBLE);
            registerActivity.loadingButton.setVisibility(View.GONE);
            Toast.makeText(registerActivity, "Registration Failed! Try Again...",
                    Toast.LENGTH_LONG).show();
            Log.e("Error", response.raw().message());
        }
    }
}
