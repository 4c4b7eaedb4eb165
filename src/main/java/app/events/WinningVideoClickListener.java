/*
 * Launches the winning video screen from EventsActivity on every click, without reading the
 * clicked view or any preferences.
 */
package app.events;

import android.content.Intent;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.EventsActivity;
import com.jalberia.jeetopakistani.jeetopaisa.winnervideo.WinningVideoActivity;

public class WinningVideoClickListener implements View.OnClickListener {


    public final EventsActivity activity;

    public WinningVideoClickListener(EventsActivity eventsActivity) {
        this.activity = eventsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WinningVideoActivity.class));
    }
}
