/*
 * Declares the form-encoded POST that sends a one-day username and number and returns the server's
 * reply as OneDayLoginResponse.
 */
package app.score.api;

import app.score.model.OneDayLoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OneDayLoginApi {
    @FormUrlEncoded
    @POST("user_login_one_day.php")
    Call<OneDayLoginResponse> loginOneDay(@Field("one_day_reg_username") String userName,
                                          @Field("one__day_reg_number") String phoneNumber);
}
