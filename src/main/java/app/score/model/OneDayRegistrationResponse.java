package app.score.model;

import c.d.d.b0.SerializedName;

public class OneDayRegistrationResponse {

    @SerializedName("response")
    public String response;

}
