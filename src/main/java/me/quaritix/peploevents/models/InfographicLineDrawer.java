/*
 * Converts an infographic's lines into layout weights for horizontal bars, placing each line's
 * start and end inside the span from the first to the last lane time. Each drawer holds a left
 * gap, a bar and a right gap as fractions of that span that add up to 1, plus a text weight and
 * the line's first color. It is Parcelable so a list of drawers can be passed between Android
 * components.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InfographicLineDrawer implements Parcelable{

    private String title;
    private float weightSum;
    private float lineWeight;
    private float leftSpaceWeight;
    private float rightSpaceWeight;
    private float textWeight;
    private String color;

    public static List<InfographicLineDrawer> createInfographicLineDrawers(ModelInfographic infographic) {

        List<InfographicLineDrawer> arrayList = new ArrayList<>();

        if (infographic == null) return arrayList;

        long startTime = infographic.getInfographicLanes().get(0).getTime().getTime();
        long endTime = infographic.getInfographicLanes().get(infographic.getInfographicLanes().size() - 1).getTime().getTime();
        // Held as a float so the long differences below are divided as floating point rather than
        // as integers.
        float durationSum = endTime - startTime;

        for (ModelInfographicLine modelInfographicLine: infographic.getInfographicLines()) {
            long modelInfographicLineStartTime = modelInfographicLine.getStartTime().getTime();
            long modelInfographicLineEndTime = modelInfographicLine.getEndTime().getTime();
            float lineWeight = (modelInfographicLineEndTime - modelInfographicLineStartTime)/durationSum;
            float leftSpaceWeight = (modelInfographicLineStartTime - startTime)/durationSum;
            float rightSpaceWeight = (endTime - modelInfographicLineEndTime)/durationSum;
            arrayList.add(new InfographicLineDrawer(modelInfographicLine, 1f, lineWeight, leftSpaceWeight, rightSpaceWeight));
        }
        return arrayList;
    }

    private InfographicLineDrawer(ModelInfographicLine line, float weightSum, float lineWeight, float leftSpaceWeight, float rightSpaceWeight) {

        this.title = line.getTitle();
        // Only the first color in the line's list is kept; the color stays null if the list is
        // null or empty.
        if(line.getColor() != null && !line.getColor().isEmpty()) {
            this.color = line.getColor().get(0);
        }
        this.weightSum = weightSum;
        this.lineWeight = lineWeight;
        this.leftSpaceWeight = leftSpaceWeight;
        this.rightSpaceWeight = rightSpaceWeight;
        // The text takes everything right of the left gap, so a title starts where its bar starts;
        // in the example above, 1 − 0.25 = 0.75.
        this.textWeight = weightSum - leftSpaceWeight;
    }

    public String getTitle() {
        return title;
    }

    public float getWeightSum() {
        return weightSum;
    }

    public float getLineWeight() {
        return lineWeight;
    }

    public float getLeftSpaceWeight() {
        return leftSpaceWeight;
    }

    public float getRightSpaceWeight() {
        return rightSpaceWeight;
    }

    public float getTextWeight() {
        return textWeight;
    }

    public String getColor() {
        return color;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field.
        dest.writeString(this.title);
        dest.writeFloat(this.weightSum);
        dest.writeFloat(this.lineWeight);
        dest.writeFloat(this.leftSpaceWeight);
        dest.writeFloat(this.rightSpaceWeight);
        dest.writeFloat(this.textWeight);
        dest.writeString(this.color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected InfographicLineDrawer(Parcel in) {
        this.title = in.readString();
        this.weightSum = in.readFloat();
        this.lineWeight = in.readFloat();
        this.leftSpaceWeight = in.readFloat();
        this.rightSpaceWeight = in.readFloat();
        this.textWeight = in.readFloat();
        this.color = in.readString();
    }

    public static final Creator<InfographicLineDrawer> CREATOR = new Creator<InfographicLineDrawer>() {
        @Override
        public InfographicLineDrawer createFromParcel(Parcel source) {
            return new InfographicLineDrawer(source);
        }

        @Override
        public InfographicLineDrawer[] newArray(int size) {
            return new InfographicLineDrawer[size];
        }
    };
}
