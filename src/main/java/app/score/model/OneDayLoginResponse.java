package app.score.model;

import c.d.d.b0.SerializedName;

public class OneDayLoginResponse {

    @SerializedName("response")
    public String response;

}
