/*
 * Opens the top one-day event users screen from the held RegisteredinEvent screen on every click;
 * no state is read or changed.
 */
package app.events;

import android.content.Intent;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;
import com.jalberia.jeetopakistani.jeetopaisa.TopOneDayList.TopOneDayEventUsers_Activity;

public class TopOneDayUsersClickListener implements View.OnClickListener {

    public final RegisteredinEvent event;

    public TopOneDayUsersClickListener(RegisteredinEvent registeredinEvent) {
        this.event = registeredinEvent;
    }

    @Override
    public void onClick(View v) {
        event.startActivity(new Intent(event, TopOneDayEventUsers_Activity.class));
    }
}
