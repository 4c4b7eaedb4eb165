/*
 * Login screen: onCreate first shows or reloads the interstitial ad held in
 * SplashScreen.mainPopupAd. It then opens an editor on the "jeetouser" preferences, binds the form
 * views and hands this activity to the listeners of the sign-in button, the terms link and the
 * register link. The static savedUsername and savedMobileNumber belong to the class, not to one
 * screen, so they keep their values across instances. Two dialog helpers are offered: a terms
 * popup any Context can show, and a no-internet box tied to this activity.
 */
package com.jalberia.jeetopakistani.jeetopaisa.UserRegister;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import app.ui.events.DialogDismissListener;
import app.ui.events.LoginActionListener;
import app.ui.events.LoginSubmitListener;
import app.ui.events.OpenRegisterListener;
import app.main.shared.core.util.NetworkUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.jalberia.jeetopakistani.jeetopaisa.R;
import com.jalberia.jeetopakistani.jeetopaisa.SplashScreen;

public class UserLogin extends AppCompatActivity {
    public EditText usernameInput;
    public static String savedUsername;
    public EditText mobileNumberInput;
    public static String savedMobileNumber;
    public Button signInButton;
    public TextView termsLink;
    public TextView registerLink;
    public LottieAnimationView firstAnimation;
    public LottieAnimationView secondAnimation;
    public ProgressBar progressView;
    public LinearLayout formLayout;
    /**
     * Opened once per onCreate; edits through it are stored only after apply or commit.
     */
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.user_login);
        // Runs before any view is bound and uses only the static ad from SplashScreen.
        loadInterstitialAd();

        // This is the same "jeetouser" file that UserLoggingActivity reads the "registered" flag
        // from.
        prefsEditor = getApplicationContext().getSharedPreferences("jeetouser", MODE_PRIVATE).edit();
        usernameInput = findViewById(R.id.et_username);
        mobileNumberInput = findViewById(R.id.et_mobileNumber);
        signInButton = findViewById(R.id.btn_signIn);
        registerLink = findViewById(R.id.tv_register);
        termsLink = findViewById(R.id.btn_termAndCondition);
        firstAnimation = findViewById(R.id.animation_one);
        secondAnimation = findViewById(R.id.animation_viewtwo);
        progressView = findViewById(R.id.progress_view);
        formLayout = findViewById(R.id.form_layout);

        // Each listener gets this activity and so can reach its public fields and methods.
        signInButton.setOnClickListener(new LoginSubmitListener(this));
        termsLink.setOnClickListener(new LoginActionListener(this));
        registerLink.setOnClickListener(new OpenRegisterListener(this));

    }

    /**
     * A plain Dialog is cancelable by default, so back also closes it besides the agree button.
     */
    public static void showTermsDialog(Context mContext) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.terms_and_condition_popup);
        Button dialogButton = dialog.findViewById(R.id.btn_agree);
        dialogButton.setOnClickListener(new DialogDismissListener(dialog));

        dialog.show();
    }

    /**
     * Does nothing when SplashScreen.mainPopupAd is null. Both branches load a newly built
     * AdRequest into mainPopupAd; the first branch shows the loaded ad beforehand.
     */
    public void loadInterstitialAd() {
        if (SplashScreen.mainPopupAd != null) {
            if (SplashScreen.mainPopupAd.isLoaded()) {
                SplashScreen.mainPopupAd.show();
                // A new request follows the show at once, so the next call may find an ad loaded
                // again.
                SplashScreen.mainPopupAd.loadAd(new AdRequest.Builder().build());
            } else {
                SplashScreen.mainPopupAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Unlike the version on the winners screen, this one always uses the activity itself as the
     * context.
     */
    public final void showNoInternetDialog() {
        // a call that fails after the screen is left has no window to show this on
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(UserLogin.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        // Only the two buttons can close it.
        dialog.setCancelable(false);
        Button no = dialog.findViewById(R.id.nothanks);
        Button yes = dialog.findViewById(R.id.btn_okay);
        TextView tv_titleName = dialog.findViewById(R.id.tv_titleName);
        TextView tv_detail = dialog.findViewById(R.id.tv_detail);

        tv_titleName.setText("No Internet Connection!");
        tv_detail.setText("Please connect to internet to update your score");

        yes.setText("I am Connected");
        no.setText("Cancel");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is read again when tapped; being online only closes the dialog and
                // retries nothing.
                boolean isConnected = NetworkUtil.isNetworkAvailable(UserLogin.this);
                if (isConnected) {
                    dialog.dismiss();
                } else {
                    Toast.makeText(UserLogin.this, "No Internet Connection Found, Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
