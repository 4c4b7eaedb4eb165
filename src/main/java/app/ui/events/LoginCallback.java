/*
 * Receives the asynchronous login result and updates the login screen from it. A network failure
 * restores the form and shows the no-internet dialog. A body whose response text is "Found" saves
 * the username and mobile number, which the submit listener staged in static fields on the login
 * screen, plus a registered flag of 1, then opens the logged-in screen. Any other result restores
 * the form and shows an error toast.
 */
package app.ui.events;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.score.model.OneDayLoginResponse;
import app.main.shared.core.util.Constants;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLoggingActivity;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response from the login API.
 */
public class LoginCallback implements Callback<OneDayLoginResponse> {
    public final UserLogin loginActivity;

    public LoginCallback(UserLogin loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFailure(Call<OneDayLoginResponse> call, Throwable t) {
        loginActivity.progressView.setVisibility(View.GONE);
        loginActivity.formLayout.setVisibility(View.VISIBLE);
        loginActivity.showNoInternetDialog();
        Log.e("Error", String.valueOf(t.getMessage()));
    }

    @Override
    public void onResponse(Call<OneDayLoginResponse> call, Response<OneDayLoginResponse> response) {
        OneDayLoginResponse body = response.body();
        // A missing body, as Retrofit gives for a non-success status, yields a null result that
        // falls to the else branch instead of throwing.
        String loginResponse = body != null ? body.response : null;

        // Comparing from the literal side lets a null result reach the else branch without a
        // NullPointerException.
        if ("Found".equals(loginResponse)) {
            Constants.registered = 1;
            loginActivity.prefsEditor.putString("username", UserLogin.savedUsername);
            loginActivity.prefsEditor.putString("mobilenumber", UserLogin.savedMobileNumber);
            loginActivity.prefsEditor.putInt("registered", Constants.registered);
            // commit writes synchronously, so the values are stored before the next screen starts.
            loginActivity.prefsEditor.commit();

            loginActivity.progressView.setVisibility(View.GONE);
            loginActivity.formLayout.setVisibility(View.VISIBLE);

            loginActivity.startActivity(new Intent(loginActivity, UserLoggingActivity.class));
            loginActivity.finish();
        } else {
            loginActivity.progressView.setVisibility(View.GONE);
            loginActivity.formLayout.setVisibility(View.VISIBLE);
            Toast.makeText(loginActivity, "Invalid Username or Mobile Number",
                    Toast.LENGTH_LONG).show();
            Log.e("Error", response.raw().message());
        }
    }
}
