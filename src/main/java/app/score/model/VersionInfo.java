package app.score.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target holding the integer read from the "currentversion" JSON key.
 */
public class VersionInfo {

    @SerializedName("currentversion")
    public int currentVersion;

}
