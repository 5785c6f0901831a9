/*
 * Groups up to three rankings for an event (users, teams and the caller's own team), each
 * converted from the GraphQL ranking fragment into a ModelUserRanking and carried between
 * components as a Parcelable. Any section missing from the response stays null, so callers of the
 * getters must check for null.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.quaritix.peploevents.RankingByEventIdQuery;
import me.quaritix.peploevents.fragment.RankingFields;

public class ModelRanking implements Parcelable {

    private ModelUserRanking users;
    private ModelUserRanking teams;
    private ModelUserRanking myTeam;

    /**
     * Each section is converted only when present; an absent section is left null rather than
     * replaced by an empty ranking.
     */
    public ModelRanking(RankingFields rankingFields) {
        if (rankingFields.users() != null) {
            users = new ModelUserRanking(rankingFields.users().fragments().userRankingFields());
        }
        if (rankingFields.teams() != null) {
            teams = new ModelUserRanking(rankingFields.teams().fragments().userRankingFields());
        }
        if (rankingFields.myTeam() != null) {
            myTeam = new ModelUserRanking(rankingFields.myTeam().fragments().userRankingFields());
        }
    }

    public ModelRanking(RankingByEventIdQuery.Ranking ranking) {
        this(ranking.fragments().rankingFields());
    }

    public ModelUserRanking getUsers() {
        return users;
    }

    public ModelUserRanking getTeams() {
        return teams;
    }

    public ModelUserRanking getMyTeam() {
        return myTeam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null sections are written as null parcelables and read back as null, so a partly filled
        // ranking survives the round trip; these three writes must stay in the order the Parcel
        // constructor reads them.
        dest.writeParcelable(this.users, flags);
        dest.writeParcelable(this.teams, flags);
        dest.writeParcelable(this.myTeam, flags);
    }

    /**
     * Leaves all three sections null.
     */
    public ModelRanking() {
    }

    protected ModelRanking(Parcel in) {
        this.users = in.readParcelable(ModelUserRanking.class.getClassLoader());
        this.teams = in.readParcelable(ModelUserRanking.class.getClassLoader());
        this.myTeam = in.readParcelable(ModelUserRanking.class.getClassLoader());
    }

    public static final Parcelable.Creator<ModelRanking> CREATOR = new Parcelable.Creator<ModelRanking>() {
        @Override
        public ModelRanking createFromParcel(Parcel source) {
            return new ModelRanking(source);
        }

        @Override
        public ModelRanking[] newArray(int size) {
            return new ModelRanking[size];
        }
    };
}
