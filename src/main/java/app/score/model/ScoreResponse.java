package app.score.model;

import c.d.d.b0.SerializedName;

public class ScoreResponse {

    @SerializedName("response")
    public String response;
}
