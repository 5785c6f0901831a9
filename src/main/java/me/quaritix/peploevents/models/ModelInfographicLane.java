/*
 * Represents a single time lane of an infographic: a Date plus the text shown for it. The factory
 * maps each Lane of an InfographicFields result through the constructor that unwraps its
 * InfographicLaneFields fragment. Because Parcel has no Date type, the time travels as epoch
 * milliseconds, with -1 standing for a null Date.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.quaritix.peploevents.fragment.InfographicFields;
import me.quaritix.peploevents.fragment.InfographicLaneFields;

public class ModelInfographicLane implements Parcelable {
    private Date time;
    private String displayTime;

    public static List<ModelInfographicLane> createModelInfographicLanes(List<InfographicFields.Lane> infographicLanes) {
        List<ModelInfographicLane> modelInfographicLanes = new ArrayList<>();
        for (InfographicFields.Lane infographicLane : infographicLanes) {
            modelInfographicLanes.add(new ModelInfographicLane(infographicLane));
        }
        return modelInfographicLanes;
    }

    /**
     * Takes the fragment directly, so a caller holding InfographicLaneFields without the
     * surrounding Lane can still build a lane.
     */
    public ModelInfographicLane(InfographicLaneFields infographicLaneFields) {
        this.time = infographicLaneFields.time();
        this.displayTime = infographicLaneFields.displayTime();
    }

    public ModelInfographicLane(InfographicFields.Lane infographicLane) {
        this(infographicLane.fragments().infographicLaneFields());
    }

    public Date getTime() {
        return time;
    }

    public String getDisplayTime() {
        return displayTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a time 10000 ms after the epoch is written as 10000, while a null time is
        // written as -1.
        dest.writeLong(this.time != null ? this.time.getTime() : -1);
        dest.writeString(this.displayTime);
    }

    public static final Creator<ModelInfographicLane> CREATOR = new Creator<ModelInfographicLane>() {
        @Override
        public ModelInfographicLane createFromParcel(Parcel source) {
            return new ModelInfographicLane(source);
        }

        @Override
        public ModelInfographicLane[] newArray(int size) {
            return new ModelInfographicLane[size];
        }
    };

    /**
     * Mirrors writeToParcel by reading the long first. A value of -1 restores a null time and any
     * other value becomes new Date(value); the display text follows.
     */
    protected ModelInfographicLane(Parcel in) {
        long tmpTime = in.readLong();
        this.time = tmpTime == -1 ? null : new Date(tmpTime);
        this.displayTime = in.readString();
    }
}
