/*
 * Clicking shows the instructions dialog of the held RegisteredinEvent screen, passing that same
 * screen to it; the clicked view is unused.
 */
package app.events;

import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

public class HomeClickListener implements View.OnClickListener {

    public final RegisteredinEvent event;

    public HomeClickListener(RegisteredinEvent registeredinEvent) {
        this.event = registeredinEvent;
    }

    @Override
    public void onClick(View v) {
        event.showInstructionsDialog(event);
    }
}
