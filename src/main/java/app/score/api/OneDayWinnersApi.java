/*
 * Declares a POST with no parameters that returns the one-day winner list as Winner objects.
 */
package app.score.api;

import app.score.model.Winner;

import retrofit2.Call;
import retrofit2.http.POST;

import java.util.List;

public interface OneDayWinnersApi {
    @POST("winner_video_one_day.php")
    Call<List<Winner>> getOneDayWinners();
}
