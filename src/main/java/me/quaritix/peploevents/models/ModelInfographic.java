/*
 * Groups one infographic's time lanes and titled lines, built from the infographic fragments of an
 * event result, and carries both lists through a Parcel. createModelInfographics maps each
 * infographic in order. The constructor hands the lanes and lines of its InfographicFields to the
 * matching factory methods on ModelInfographicLane and ModelInfographicLine. Parcelling writes
 * lanes before lines, and the Parcel constructor reads them back in that order using each element
 * type's CREATOR.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.fragment.EventFields;

public class ModelInfographic implements Parcelable {
    private List<ModelInfographicLane> infographicLanes;
    private List<ModelInfographicLine> infographicLines;

    public static List<ModelInfographic> createModelInfographics(List<EventFields.Infographic> infographics) {
        List<ModelInfographic> modelInfographics = new ArrayList<>();
        for (EventFields.Infographic infographic : infographics) {
            modelInfographics.add(new ModelInfographic(infographic));
        }
        return modelInfographics;
    }

    /**
     * Both lanes() and lines() are passed on without a null check and the factories loop over
     * them, so each must be a list, possibly empty.
     */
    public ModelInfographic(EventFields.Infographic infographic) {
        this.infographicLanes = ModelInfographicLane.createModelInfographicLanes(infographic.fragments().infographicFields().lanes());
        this.infographicLines = ModelInfographicLine.createModelInfographicLines(infographic.fragments().infographicFields().lines());
    }

    public List<ModelInfographicLane> getInfographicLanes() {
        return infographicLanes;
    }

    public List<ModelInfographicLine> getInfographicLines() {
        return infographicLines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each typed list is written as a count followed by each element's own writeToParcel
        // output, which is why the element CREATORs are needed to read them back.
        dest.writeTypedList(this.infographicLanes);
        dest.writeTypedList(this.infographicLines);
    }

    public static final Creator<ModelInfographic> CREATOR = new Creator<ModelInfographic>() {
        @Override
        public ModelInfographic createFromParcel(Parcel source) {
            return new ModelInfographic(source);
        }

        @Override
        public ModelInfographic[] newArray(int size) {
            return new ModelInfographic[size];
        }
    };

    protected ModelInfographic(Parcel in) {
        this.infographicLanes = in.createTypedArrayList(ModelInfographicLane.CREATOR);
        this.infographicLines = in.createTypedArrayList(ModelInfographicLine.CREATOR);
    }
}
