/*
 * Declares a POST with no parameters that returns one-day winners' names and scores as
 * OneDayWinner objects.
 */
package app.score.api;

import app.score.model.OneDayWinner;

import retrofit2.Call;
import retrofit2.http.POST;

import java.util.List;

public interface WinnersApi {
    @POST("getwinners.php")
    Call<List<OneDayWinner>> getWinners();
}
