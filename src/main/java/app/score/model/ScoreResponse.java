package app.score.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a score update reply; ScoreUpdateCallback compares its response text.
 */
public class ScoreResponse {

    @SerializedName("response")
    public String response;
}
