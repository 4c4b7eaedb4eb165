/*
 * Click handler that only shows a long "Coming Soon...!" toast over the held EventsActivity; the
 * clicked view is ignored.
 */
package app.events;

import android.view.View;
import android.widget.Toast;

import com.jalberia.jeetopakistani.jeetopaisa.EventsActivity;

public class ComingSoonClickListener implements View.OnClickListener {


    /**
     * Context that the toast is shown on.
     */
    public final EventsActivity activity;

    public ComingSoonClickListener(EventsActivity eventsActivity) {
        this.activity = eventsActivity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Coming Soon...!", Toast.LENGTH_LONG).show();
    }
}
