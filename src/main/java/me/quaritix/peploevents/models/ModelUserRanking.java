/*
 * Holds one ranking table: its label, a label for the caller's own score, the caller's own entry
 * and the list of scores, converted from the UserRankingFields fragment into ModelUserScore
 * objects and parceled together with them. ModelRanking builds one of these for each ranking
 * section it receives.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import me.quaritix.peploevents.fragment.UserRankingFields;

public class ModelUserRanking implements Parcelable {

    private String label;
    private String myScoreLabel;
    private ModelUserScore myScore;
    private List<ModelUserScore> scores;

    /**
     * myScore and scores are optional; when absent they stay null instead of becoming an empty
     * entry or list, so the getters may return null.
     */
    public ModelUserRanking(UserRankingFields userRankingFields) {
        label = userRankingFields.label();
        myScoreLabel = userRankingFields.myScoreLabel();
        if (userRankingFields.myScore() != null) {
            myScore = new ModelUserScore(userRankingFields.myScore().fragments().userScoreFields());
        }
        if (userRankingFields.scores() != null) {
            scores = ModelUserScore.createModelUserScores(userRankingFields.scores());
        }
    }

    public String getLabel() {
        return label;
    }

    public String getMyScoreLabel() {
        return myScoreLabel;
    }

    public ModelUserScore getMyScore() {
        return myScore;
    }

    public List<ModelUserScore> getScores() {
        return scores;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.myScoreLabel);
        // The entry and the list are written as a nullable parcelable and a typed list, read back
        // in the same order with ModelUserScore's class loader and CREATOR.
        dest.writeParcelable(this.myScore, flags);
        dest.writeTypedList(this.scores);
    }

    protected ModelUserRanking(Parcel in) {
        this.label = in.readString();
        this.myScoreLabel = in.readString();
        this.myScore = in.readParcelable(ModelUserScore.class.getClassLoader());
        this.scores = in.createTypedArrayList(ModelUserScore.CREATOR);
    }

    public static final Parcelable.Creator<ModelUserRanking> CREATOR = new Parcelable.Creator<ModelUserRanking>() {
        @Override
        public ModelUserRanking createFromParcel(Parcel source) {
            return new ModelUserRanking(source);
        }

        @Override
        public ModelUserRanking[] newArray(int size) {
            return new ModelUserRanking[size];
        }
    };
}
