package app.score.api.weekly;

import app.score.model.WeeklyWinner;

import g.Call;
import g.l0.l;

import java.util.List;

public interface WeeklyWinnersApi {
    @l("weekly_event/getwinners_weekly.php")
    Call<List<WeeklyWinner>> getWeeklyWinners();
}
