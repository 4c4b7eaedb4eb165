/*
 * Same row shape as the one-day list but over WeeklyWinner; ScoreRowsAdapter inflates, orders and
 * binds, and only the userName and score lookups live here.
 */
package app.score.game.core.adapter;

import android.content.Context;

import app.main.shared.core.adapter.ScoreRowsAdapter;
import app.score.model.WeeklyWinner;

import java.util.List;

/**
 * The weekly event's top scorers list.
 */
public class ScorersAdapter extends ScoreRowsAdapter<WeeklyWinner> {

    public ScorersAdapter(List<WeeklyWinner> scorers, Context context) {
        super(scorers, context);
    }

    @Override
    public String nameOf(WeeklyWinner row) {
        return row.userName;
    }

    @Override
    public Integer scoreOf(WeeklyWinner row) {
        return row.score;
    }
}
