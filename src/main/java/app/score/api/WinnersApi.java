package app.score.api;

import app.score.model.OneDayWinner;

import g.Call;
import g.l0.l;

import java.util.List;

public interface WinnersApi {
    @l("getwinners.php")
    Call<List<OneDayWinner>> getWinners();
}
