package app.score.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the weekly winners list, with name and score read from the given JSON keys. Its
 * natural order is ascending score, so sorting puts the lowest score first.
 */
public class WeeklyWinner implements Comparable{

    @SerializedName("weekly_reg_username")
    public String userName;

    @SerializedName("weekly_reg_score")
    public Integer score;

    public WeeklyWinner() {
    }

    @Override
    public int compareTo(Object o) {
        int compareScore = ((WeeklyWinner) o).score;
        /* For Ascending order*/
        return this.score.compareTo(compareScore);
    }
}
