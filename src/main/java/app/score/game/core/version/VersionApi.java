/*
 * Retrofit interface: getVersions POSTs get_version.php with no parameters and parses a list of
 * VersionInfo.
 */
package app.score.game.core.version;

import app.score.model.VersionInfo;

import retrofit2.Call;
import retrofit2.http.POST;

import java.util.List;

public interface VersionApi {
    @POST("get_version.php")
    Call<List<VersionInfo>> getVersions();
}
