/*
 * Holds a list of string values that Gson fills by mapping the JSON key values onto the field
 * through the annotation, and passes it between components as a Parcelable.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelTeams implements Parcelable {

    @SerializedName("values")
    private List<String> values;

    public List<String> getValues() {
        return values;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.values);
    }

    /**
     * Gson can create instances through this no-argument constructor; values stays null until
     * filled.
     */
    public ModelTeams() {
    }

    protected ModelTeams(Parcel in) {
        this.values = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ModelTeams> CREATOR = new Parcelable.Creator<ModelTeams>() {
        @Override
        public ModelTeams createFromParcel(Parcel source) {
            return new ModelTeams(source);
        }

        @Override
        public ModelTeams[] newArray(int size) {
            return new ModelTeams[size];
        }
    };
}
