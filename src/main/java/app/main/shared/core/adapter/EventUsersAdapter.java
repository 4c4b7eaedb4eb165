/*
 * Binds OneDayWinner rows into the shared score row; the base class copies, orders and inflates,
 * and the two overrides pick each row's name and score.
 */
package app.main.shared.core.adapter;

import android.content.Context;

import app.score.model.OneDayWinner;

import java.util.List;

/**
 * The one-day winners list.
 */
public class EventUsersAdapter extends ScoreRowsAdapter<OneDayWinner> {

    public EventUsersAdapter(List<OneDayWinner> winners, Context context) {
        super(winners, context);
    }

    @Override
    public String nameOf(OneDayWinner row) {
        return row.userName;
    }

    @Override
    public Integer scoreOf(OneDayWinner row) {
        return row.score;
    }
}
