/*
 * Declares the form-encoded POST that registers a user for the one-day event with a name, email,
 * number and starting score. The reply is read into OneDayRegistrationResponse, whose single
 * response field carries the server's text.
 */
package app.score.api;

import app.score.model.OneDayRegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OneDayRegistrationApi {
    @FormUrlEncoded
    @POST("user_registration_one_day.php")
    Call<OneDayRegistrationResponse> registerOneDay(@Field("one_day_reg_username") String userName,
                                                    @Field("one__day_reg_email") String userEmail,
                                                    @Field("one__day_reg_number") String phoneNumber,
                                                    @Field("one__day_reg_score") int score);
}
