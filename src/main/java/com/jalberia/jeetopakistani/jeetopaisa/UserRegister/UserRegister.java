/*
 * Registration screen: onCreate binds the username, email and mobile fields, the buttons, progress
 * view, form layout and animations, and opens an editor on the "jeetouser" preferences. It hands
 * this activity to RegisterSubmitListener on the sign-in button, RegisterActionListener on the
 * terms link and OpenLoginListener on the login link. The static pending fields are class-wide and
 * keep their values across instances. Like the login screen, it offers a static terms popup and a
 * no-internet box whose confirm button only closes the dialog.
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

import app.ui.events.DialogCloseListener;
import app.ui.events.OpenLoginListener;
import app.ui.events.RegisterActionListener;
import app.ui.events.RegisterSubmitListener;
import app.main.shared.core.util.NetworkUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.jalberia.jeetopakistani.jeetopaisa.R;

public class UserRegister extends AppCompatActivity {
    public EditText usernameInput;
    public EditText emailInput;
    /**
     * Static, so shared by all instances; nothing in this class sets them.
     */
    public static String pendingUsername;
    public static String pendingEmail;
    public EditText mobileNumberInput;
    public static String pendingMobileNumber;
    public Button signInButton;
    public Button registerButton;
    /**
     * Bound in onCreate but given no listener here, as is registerButton.
     */
    public Button loadingButton;
    public ProgressBar progressView;
    public LinearLayout formLayout;
    public TextView termsLink;
    public TextView loginLink;
    public LottieAnimationView secondAnimation;
    public LottieAnimationView firstAnimation;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.user_register);

        // The same "jeetouser" file used by login and routing. Edits are stored only after apply or
        // commit.
        prefsEditor = getApplicationContext().getSharedPreferences("jeetouser", MODE_PRIVATE).edit();
        usernameInput = findViewById(R.id.et_username);
        emailInput = findViewById(R.id.et_email);
        mobileNumberInput = findViewById(R.id.et_mobileNumber);
        signInButton = findViewById(R.id.btn_signIn);
        registerButton = findViewById(R.id.btn_registering);
        termsLink = findViewById(R.id.btn_termAndCondition);
        loginLink = findViewById(R.id.tv_login);
        secondAnimation = findViewById(R.id.animation_viewtwo);
        firstAnimation = findViewById(R.id.animation_one);
        loadingButton = findViewById(R.id.btn_loading);
        progressView = findViewById(R.id.progress_view);
        formLayout = findViewById(R.id.form_layout);

        // The submit listener goes on btn_signIn, not on btn_registering.
        signInButton.setOnClickListener(new RegisterSubmitListener(this));
        termsLink.setOnClickListener(new RegisterActionListener(this));
        loginLink.setOnClickListener(new OpenLoginListener(this));

    }

    /**
     * Same as UserLogin.showTermsDialog except that DialogCloseListener closes it; a plain Dialog
     * is cancelable by default, so back also closes it.
     */
    public static void showTermsDialog(Context mContext) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.terms_and_condition_popup);
        Button dialogButton = dialog.findViewById(R.id.btn_agree);
        dialogButton.setOnClickListener(new DialogCloseListener(dialog));

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Same text as the box on the login screen, which speaks of updating the score.
     */
    public final void showNoInternetDialog() {
        // a call that fails after the screen is left has no window to show this on
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(UserRegister.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        // Back and outside taps are ignored; only the two buttons close it.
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
                // Read again on each tap; once online the dialog just closes and no request is
                // retried.
                boolean isConnected = NetworkUtil.isNetworkAvailable(UserRegister.this);
                if (isConnected) {
                    dialog.dismiss();
                } else {
                    Toast.makeText(UserRegister.this, "No Internet Connection Found, Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the box whether or not a connection exists.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
