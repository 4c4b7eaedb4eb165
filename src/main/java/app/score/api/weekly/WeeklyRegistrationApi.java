package app.score.api.weekly;

import app.score.model.OneDayRegistrationResponse;

import g.Call;
import g.l0.Field;
import g.l0.FormUrlEncoded;
import g.l0.l;

public interface WeeklyRegistrationApi {
    @FormUrlEncoded
    @l("weekly_event/user_registration_weekly.php")
    Call<OneDayRegistrationResponse> registerWeekly(@Field("weekly_reg_username") String userName,
                                                    @Field("weekly_reg_email") String userEmail,
                                                    @Field("weekly_reg_number") String phoneNumber,
                                                    @Field("weekly_reg_score") int score);
}
