/*
 * Builds the hub from activity_events and hands each of its four buttons a listener built with
 * this activity. Both instruction variants differ only in layout and go through showInstructions,
 * whose button is the one place here that writes "dontshowagain". That flag lives in the private
 * "preferences" file opened in onCreate, so the preferences field is null until onCreate has run.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.events.ComingSoonClickListener;
import app.events.OneDayEventClickListener;
import app.events.WeeklyEventClickListener;
import app.events.WinningVideoClickListener;

/**
 * The events hub: the one-day quiz, the weekly snake event, what is coming soon and the winners'
 * videos. An event's instructions show on its first tap; once read, "dontshowagain" is false and a
 * tap enters the event.
 */
public class EventsActivity extends AppCompatActivity {

    /**
     * Set once the user is registered in the weekly event.
     */
    public static boolean isRegistered;

    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        preferences = getSharedPreferences("preferences", MODE_PRIVATE);

        findViewById(R.id.btn_oneDayEvent).setOnClickListener(new OneDayEventClickListener(this));
        findViewById(R.id.btn_weeklyEvent).setOnClickListener(new WeeklyEventClickListener(this));
        findViewById(R.id.btn_comingSoon).setOnClickListener(new ComingSoonClickListener(this));
        findViewById(R.id.btn_winningVideos).setOnClickListener(new WinningVideoClickListener(this));
    }

    public void showInstructionsDialog(Context context) {
        showInstructions(context, R.layout.instructions_box_one);
    }

    public void showWeeklyInstructionsDialog(Context context) {
        showInstructions(context, R.layout.instructions_box_two);
    }

    /**
     * Its button marks the instructions as read.
     */
    public void showInstructions(Context context, int layout) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(layout);
        // Both instruction layouts give their button the id ratenow; its label is overwritten here
        // with the dismiss string.
        Button btnDismiss = dialog.findViewById(R.id.ratenow);
        btnDismiss.setText(R.string.dismiss_dialog_box);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Dialog is cancelable by default, so the back key can close it without this
                // write and the flag stays as it was.
                preferences.edit().putBoolean("dontshowagain", false).apply();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends a single key/value pair as a push tag, as the quiz screen does.
     */
    public void trackEvent(String eventName, String valueName) {
        // Only forwards to RegisteredinEvent's static method.
        RegisteredinEvent.trackEvent(eventName, valueName);
    }
}
