/*
 * One row from the one-day winners list, with name and score read from the given JSON keys. Its
 * natural order is ascending score, so sorting a list puts the lowest score first.
 */
package app.score.model;

import com.google.gson.annotations.SerializedName;

public class OneDayWinner implements Comparable{

    @SerializedName("one_day_reg_username")
    public String userName;

    @SerializedName("one__day_reg_score")
    public Integer score;

    public OneDayWinner() {
    }

    @Override
    public int compareTo(Object o) {
        int compareScore = ((OneDayWinner) o).score;
        /* For Ascending order*/
        return this.score.compareTo(compareScore);
    }
}
