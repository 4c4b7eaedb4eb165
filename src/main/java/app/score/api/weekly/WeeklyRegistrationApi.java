/*
 * Declares the form-encoded POST that registers a user for the weekly event with a name, email,
 * number and starting score. It reuses OneDayRegistrationResponse for the reply, so both
 * registration flows read the same single response field.
 */
package app.score.api.weekly;

import app.score.model.OneDayRegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WeeklyRegistrationApi {
    @FormUrlEncoded
    @POST("weekly_event/user_registration_weekly.php")
    Call<OneDayRegistrationResponse> registerWeekly(@Field("weekly_reg_username") String userName,
                                                    @Field("weekly_reg_email") String userEmail,
                                                    @Field("weekly_reg_number") String phoneNumber,
                                                    @Field("weekly_reg_score") int score);
}
