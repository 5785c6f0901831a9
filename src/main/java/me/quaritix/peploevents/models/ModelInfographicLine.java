/*
 * Describes one bar of an infographic, with a start and end Date, a title, a type and a list of
 * color strings, built from InfographicLineFields and carried through a Parcel. The factory maps
 * each Line of an InfographicFields result in order. The Line constructor unwraps its fragment and
 * delegates to the fragment constructor. Both Dates are written as epoch-millisecond longs with -1
 * for null, and the Parcel constructor reads the five values back in the order they were written.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.quaritix.peploevents.fragment.InfographicFields;
import me.quaritix.peploevents.fragment.InfographicLineFields;

public class ModelInfographicLine implements Parcelable {
    private Date startTime;
    private Date endTime;
    private String title;
    private String type;
    private List<String> color;

    public static List<ModelInfographicLine> createModelInfographicLines(List<InfographicFields.Line> infographicLines) {
        List<ModelInfographicLine> modelInfographicLines = new ArrayList<>();
        for (InfographicFields.Line infographicLine : infographicLines) {
            modelInfographicLines.add(new ModelInfographicLine(infographicLine));
        }
        return modelInfographicLines;
    }

    public ModelInfographicLine(InfographicLineFields infographicLineFields) {
        this.startTime = infographicLineFields.startTime();
        this.endTime = infographicLineFields.endTime();
        this.title = infographicLineFields.title();
        this.type = infographicLineFields.type();
        // Stores the reference returned by color() as it is; this constructor makes no copy of the
        // list.
        this.color = infographicLineFields.color();
    }

    public ModelInfographicLine(InfographicFields.Line infographicLine) {
        this(infographicLine.fragments().infographicLineFields());
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<String> getColor() {
        return color;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start and end are encoded separately, so one can be null while the other is set; for
        // instance, a start of 5000 ms and a null end are written as 5000 and then -1.
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeString(this.title);
        dest.writeString(this.type);
        // writeStringList writes a -1 count for a null list, which createStringArrayList reads
        // back as null.
        dest.writeStringList(this.color);
    }

    public static final Creator<ModelInfographicLine> CREATOR = new Creator<ModelInfographicLine>() {
        @Override
        public ModelInfographicLine createFromParcel(Parcel source) {
            return new ModelInfographicLine(source);
        }

        @Override
        public ModelInfographicLine[] newArray(int size) {
            return new ModelInfographicLine[size];
        }
    };

    /**
     * Each long is read and decoded before the next read, following the startTime, endTime, title,
     * type, color order from writeToParcel.
     */
    protected ModelInfographicLine(Parcel in) {
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.title = in.readString();
        this.type = in.readString();
        this.color = in.createStringArrayList();
    }
}
