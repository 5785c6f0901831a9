package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the teams section of app data, which Gson fills from the "teams" key through the
 * no-argument constructor, and parcels the nested ModelTeams.
 */
public class ModelApp implements Parcelable{

    @SerializedName("teams")
    private ModelTeams teams;

    public ModelTeams getTeams() {
        return teams;
    }

    public ModelApp() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.teams, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ModelApp(Parcel in) {
        // ModelTeams' class loader is passed so the Parcel can recreate that nested class.
        this.teams = in.readParcelable(ModelTeams.class.getClassLoader());
    }

    public static final Creator<ModelApp> CREATOR = new Creator<ModelApp>() {
        @Override
        public ModelApp createFromParcel(Parcel source) {
            return new ModelApp(source);
        }

        @Override
        public ModelApp[] newArray(int size) {
            return new ModelApp[size];
        }
    };
}
