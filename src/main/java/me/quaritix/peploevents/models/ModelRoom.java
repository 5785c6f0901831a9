/*
 * Holds a session's room (id, name, color and picture strings), copied from the room fragment
 * nested in a session and passed between components as a Parcelable.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.quaritix.peploevents.fragment.AgendaSessionFields;

public class ModelRoom implements Parcelable {

    private String id;
    private String name;
    private String color;
    private String picture;

    /**
     * Each value is read from the roomFields fragment of the given room; the room must be
     * non-null, which ModelSession checks before calling this.
     */
    public ModelRoom(AgendaSessionFields.Room room) {
        id = room.fragments().roomFields().id();
        name = room.fragments().roomFields().name();
        color = room.fragments().roomFields().color();
        picture = room.fragments().roomFields().picture();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getPicture() {
        return picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings written in a fixed order that the Parcel constructor reads back the same
        // way; reordering either side swaps the fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.picture);
    }

    protected ModelRoom(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.color = in.readString();
        this.picture = in.readString();
    }

    public static final Parcelable.Creator<ModelRoom> CREATOR = new Parcelable.Creator<ModelRoom>() {
        @Override
        public ModelRoom createFromParcel(Parcel source) {
            return new ModelRoom(source);
        }

        @Override
        public ModelRoom[] newArray(int size) {
            return new ModelRoom[size];
        }
    };
}
