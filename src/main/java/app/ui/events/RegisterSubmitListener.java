/*
 * Reads the registration form and validates it field by field; only the first failing check shows
 * a toast, and nothing is sent in that case. Once all checks pass, it swaps the register button
 * for an animated loading button, hides the form behind the progress view and sends the request
 * asynchronously. The entered values are kept in static fields on the register screen so the
 * callback can save them after a successful reply.
 */
package app.ui.events;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.Toast;

import app.score.api.OneDayRegistrationApi;
import app.score.retrofit.RetrofitFactory;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserRegister;

/**
 * Validates the form and calls the registration API.
 */
public class RegisterSubmitListener implements View.OnClickListener {
    public final UserRegister activity;

    public RegisterSubmitListener(UserRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every space is removed, so " a b " is sent as "ab"; the email and mobile number are only
        // trimmed at the ends.
        UserRegister.pendingUsername = activity.usernameInput.getText().toString()
                .trim().replaceAll(" ", "");
        UserRegister.pendingEmail = activity.emailInput.getText().toString().trim();
        UserRegister.pendingMobileNumber = activity.mobileNumberInput.getText().toString().trim();

        if (TextUtils.isEmpty(UserRegister.pendingUsername)) {
            Toast.makeText(activity.getApplicationContext(), "Enter username address!",
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(UserRegister.pendingEmail)) {
            Toast.makeText(activity.getApplicationContext(), "Enter email address!",
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(UserRegister.pendingMobileNumber)) {
            Toast.makeText(activity.getApplicationContext(), "Enter Mobile Number!",
                    Toast.LENGTH_SHORT).show();
        } else if (UserRegister.pendingMobileNumber.length() < 11) {
            // Length is the only format check: a 10-character entry is rejected, while any 11 or
            // more characters pass, digits or not.
            Toast.makeText(activity.getApplicationContext(),
                    "Mobile Number too short, enter minimum 11 number!", Toast.LENGTH_LONG).show();
        } else {
            activity.registerButton.setVisibility(View.GONE);
            activity.loadingButton.setVisibility(View.VISIBLE);

            // Fade the loading button in, then out again
            Button loadingButton = activity.loadingButton;
            // The two fades share one set and start together, but fadeOut's 1000 ms start offset
            // delays it until fadeIn ends. Alpha goes from 0 to 1 over the first second, then from
            // 1 to 0 over the second.
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(1000L);
            Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setStartOffset(1000L);
            fadeOut.setDuration(1000L);
            // Passing false lets each animation keep its own interpolator, decelerating in and
            // accelerating out.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(fadeIn);
            animationSet.addAnimation(fadeOut);
            loadingButton.setAnimation(animationSet);

            activity.progressView.setVisibility(View.VISIBLE);
            activity.formLayout.setVisibility(View.GONE);

            RetrofitFactory.getRetrofit().create(OneDayRegistrationApi.class)
                    .registerOneDay(
                            UserRegister.pendingUsername,
                            UserRegister.pendingEmail,
                            UserRegister.pendingMobileNumber,
                            0)
                    .enqueue(new RegisterCallback(activity));
        }
    }
}
