/*
 * Declares calls that fetch and update a user's score in the weekly and one-day events, keyed by
 * phone number.
 */
package app.score.api;

import app.score.model.ScoreResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScoreApi {
    /**
     * The getters return the raw body as a String, which ScoreCallback parses as an integer.
     */
    @FormUrlEncoded
    @POST("weekly_event/get_user_score_weekly.php")
    Call<String> getWeeklyScore(@Field("weekly_reg_number") String phoneNumber);

    /**
     * The updaters send the score as an int form field and return ScoreResponse, which
     * ScoreUpdateCallback checks.
     */
    @FormUrlEncoded
    @POST("weekly_event/update_user_score_weekly.php")
    Call<ScoreResponse> updateWeeklyScore(@Field("weekly_reg_number") String phoneNumber,
                                          @Field("weekly_reg_score") int score);

    @FormUrlEncoded
    @POST("get_user_score.php")
    Call<String> getOneDayScore(@Field("one__day_reg_number") String phoneNumber);

    @FormUrlEncoded
    @POST("update_user_score.php")
    Call<ScoreResponse> updateOneDayScore(@Field("one__day_reg_number") String phoneNumber,
                                          @Field("one__day_reg_score") int score);
}
