/*
 * Gson target holding the one-day login reply's "response" text.
 */
package app.score.model;

import com.google.gson.annotations.SerializedName;

public class OneDayLoginResponse {

    @SerializedName("response")
    public String response;

}
