/*
 * Opens the RegisteredinEvent screen from EventsActivity, or shows the instructions dialog instead
 * while the "dontshowagain" preference is true.
 */
package app.events;

import android.content.Intent;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.EventsActivity;
import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

public class OneDayEventClickListener implements View.OnClickListener {


    public final EventsActivity activity;

    public OneDayEventClickListener(EventsActivity eventsActivity) {
        this.activity = eventsActivity;
    }

    @Override
    public void onClick(View v) {
        //Checking if instructions was read once
        if (activity.preferences.getBoolean("dontshowagain", true)) {
            activity.showInstructionsDialog(activity);
        } else {
            activity.startActivity(new Intent(activity, RegisteredinEvent.class));
            // The event is tracked only after the screen is launched, never on the instructions
            // path.
            activity.trackEvent("onedayevent", "onedayevent");
        }
    }
}
