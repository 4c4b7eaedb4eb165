/*
 * Routes the user at start-up: reads the "registered" int from the "jeetouser" preferences and
 * opens EventsActivity when it is 1, or UserLogin otherwise.
 */
package com.jalberia.jeetopakistani.jeetopaisa.UserRegister;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalberia.jeetopakistani.jeetopaisa.EventsActivity;
import com.jalberia.jeetopakistani.jeetopaisa.R;

import app.main.shared.core.util.Constants;

public class UserLoggingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences("jeetouser", MODE_PRIVATE);
        // A missing key yields Constants.DEFAULT_REGISTERED; any value other than 1 goes to login.
        int registered = prefs.getInt("registered", Constants.DEFAULT_REGISTERED);

        Intent intent;
        if (registered == 1) {
            intent = new Intent(this, EventsActivity.class);
        } else {
            intent = new Intent(this, UserLogin.class);
        }

        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the next screen does not
        // return here.
        finish();
        setContentView(R.layout.activity_user_logging);
    }
}
