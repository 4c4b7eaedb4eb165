package app.score.api;

import app.score.model.Winner;

import g.Call;
import g.l0.l;

import java.util.List;

public interface OneDayWinnersApi {
    @l("winner_video_one_day.php")
    Call<List<Winner>> getOneDayWinners();
}
