/*
 * Declares a POST with no parameters that returns the weekly winners' names and scores as
 * WeeklyWinner objects.
 */
package app.score.api.weekly;

import app.score.model.WeeklyWinner;

import retrofit2.Call;
import retrofit2.http.POST;

import java.util.List;

public interface WeeklyWinnersApi {
    @POST("weekly_event/getwinners_weekly.php")
    Call<List<WeeklyWinner>> getWeeklyWinners();
}
