/*
 * One winner-video entry from the one-day winners list, holding the id, name, payment, amount,
 * link and event name that Gson reads from the given keys. Its natural order is ascending videoId,
 * read through getVideoId, so sorting puts the smallest id first.
 */
package app.score.model;

import com.google.gson.annotations.SerializedName;

public class Winner implements Comparable{

    @SerializedName("winnervideoid")
    public Integer videoId;

    @SerializedName("winnervideoname")
    public String videoName;

    @SerializedName("winnerpayment")
    public String payment;

    @SerializedName("winnervideoamout")
    public String videoAmount;

    @SerializedName("winnervideolink")
    public String videoLink;

    @SerializedName("winnereventname")
    public String eventName;

    public Winner() {
    }

    public Integer getVideoId() {
        return videoId;
    }

    @Override
    public int compareTo(Object o) {
        Integer compareVideoId = ((Winner) o).getVideoId();
        /* For Ascending order*/
        return this.getVideoId().compareTo(compareVideoId);
    }
}
