package app.score.api;

import app.score.model.OneDayRegistrationResponse;

import g.Call;
import g.l0.Field;
import g.l0.FormUrlEncoded;
import g.l0.l;

public interface OneDayRegistrationApi {
    @FormUrlEncoded
    @l("user_registration_one_day.php")
    Call<OneDayRegistrationResponse> registerOneDay(@Field("one_day_reg_username") String userName,
                                                    @Field("one__day_reg_email") String userEmail,
                                                    @Field("one__day_reg_number") String phoneNumber,
                                                    @Field("one__day_reg_score") int score);
}
