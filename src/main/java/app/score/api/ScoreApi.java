package app.score.api;

import app.score.model.ScoreResponse;

import g.Call;
import g.l0.Field;
import g.l0.FormUrlEncoded;
import g.l0.l;

public interface ScoreApi {
    @FormUrlEncoded
    @l("weekly_event/get_user_score_weekly.php")
    Call<String> getWeeklyScore(@Field("weekly_reg_number") String phoneNumber);

    @FormUrlEncoded
    @l("weekly_event/update_user_score_weekly.php")
    Call<ScoreResponse> updateWeeklyScore(@Field("weekly_reg_number") String phoneNumber,
                                          @Field("weekly_reg_score") int score);

    @FormUrlEncoded
    @l("get_user_score.php")
    Call<String> getOneDayScore(@Field("one__day_reg_number") String phoneNumber);

    @FormUrlEncoded
    @l("update_user_score.php")
    Call<ScoreResponse> updateOneDayScore(@Field("one__day_reg_number") String phoneNumber,
                                          @Field("one__day_reg_score") int score);
}
