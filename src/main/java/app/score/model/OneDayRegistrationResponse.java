/*
 * Gson target holding a registration reply's "response" text, used for both one-day and weekly
 * registration.
 */
package app.score.model;

import com.google.gson.annotations.SerializedName;

public class OneDayRegistrationResponse {

    @SerializedName("response")
    public String response;

}
