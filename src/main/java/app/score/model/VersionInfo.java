package app.score.model;

import c.d.d.b0.SerializedName;

public class VersionInfo {

    @SerializedName("currentversion")
    public int currentVersion;

}
