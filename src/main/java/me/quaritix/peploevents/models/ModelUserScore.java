/*
 * Holds one entry of a ranking (id, display name, score, position and whether it is the caller's
 * entry), built from the UserScoreFields fragment and carried between components as a Parcelable.
 * createModelUserScores turns a whole score list into entries, and getScoreString formats the
 * score for display.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.fragment.UserRankingFields;
import me.quaritix.peploevents.fragment.UserScoreFields;

public class ModelUserScore implements Parcelable {

    private String id;
    private String displayName;
    /**
     * Boxed so that a missing score can stay null; getScoreString shows it as 0.
     */
    private Double score;
    private int position;
    private boolean me;

    public static List<ModelUserScore> createModelUserScores(List<UserRankingFields.Score> scores) {
        List<ModelUserScore> scoreList = new ArrayList<>();
        for (UserRankingFields.Score score: scores) {
            scoreList.add(new ModelUserScore(score.fragments().userScoreFields()));
        }
        return scoreList;
    }

    public ModelUserScore(UserScoreFields userScoreFields) {
        id = userScoreFields.id();
        displayName = userScoreFields.displayName();
        score = userScoreFields.score();
        position = userScoreFields.position();
        me = userScoreFields.me();
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Double getScore() {
        return score;
    }

    public int getPosition() {
        return position;
    }

    public boolean isMe() {
        return me;
    }

    public String getScoreString() {
        if (score == null) {
            return "0";
        }
        // Whole scores print without decimals, so 3.0 gives 3, and others print with one decimal,
        // so 2.5 gives 2.5; String.format uses the default locale, so the decimal separator can
        // differ. A score beyond the int range never equals its intValue, so it takes the decimal
        // branch.
        if (score.intValue() == score)
            return String.format("%d", score.intValue());
        else
            return String.format("%.1f", score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.displayName);
        // writeValue records the type along with the value, so a null score survives the round
        // trip and readValue gives back a Double or null.
        dest.writeValue(this.score);
        dest.writeInt(this.position);
        dest.writeByte(this.me ? (byte) 1 : (byte) 0);
    }

    protected ModelUserScore(Parcel in) {
        this.id = in.readString();
        this.displayName = in.readString();
        this.score = (Double) in.readValue(Double.class.getClassLoader());
        this.position = in.readInt();
        this.me = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ModelUserScore> CREATOR = new Parcelable.Creator<ModelUserScore>() {
        @Override
        public ModelUserScore createFromParcel(Parcel source) {
            return new ModelUserScore(source);
        }

        @Override
        public ModelUserScore[] newArray(int size) {
            return new ModelUserScore[size];
        }
    };
}
