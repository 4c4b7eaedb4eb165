package app.score.api;

import app.score.model.OneDayLoginResponse;

import g.Call;
import g.l0.Field;
import g.l0.FormUrlEncoded;
import g.l0.l;

public interface OneDayLoginApi {
    @FormUrlEncoded
    @l("user_login_one_day.php")
    Call<OneDayLoginResponse> loginOneDay(@Field("one_day_reg_username") String userName,
                                          @Field("one__day_reg_number") String phoneNumber);
}
