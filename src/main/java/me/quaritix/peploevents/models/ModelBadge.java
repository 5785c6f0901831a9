/*
 * Converts badge entries from a BadgesByEventIdQuery result into plain objects holding an id, a
 * name and a picture, and lets them travel through an Android Parcel. createModelBadges maps each
 * query badge through the Badge constructor, which unwraps its BadgeFields fragment and copies the
 * three strings. writeToParcel and the Parcel constructor must keep the same id, name, picture
 * order.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.BadgesByEventIdQuery;
import me.quaritix.peploevents.fragment.BadgeFields;

public class ModelBadge implements Parcelable {
    private String id;
    private String name;
    private String picture;

    /**
     * Keeps input order and returns a new list with one badge per entry, or an empty list for an
     * empty input; the list passed in must not be null because the loop reads it directly.
     */
    public static List<ModelBadge> createModelBadges(List<BadgesByEventIdQuery.Badge> badges) {
        List<ModelBadge> modelBadges = new ArrayList<>();
        for (BadgesByEventIdQuery.Badge badge : badges) {
            modelBadges.add(new ModelBadge(badge));
        }
        return modelBadges;
    }

    public ModelBadge(BadgeFields badgeFields) {
        this.id = badgeFields.id();
        this.name = badgeFields.name();
        this.picture = badgeFields.picture();
    }

    public ModelBadge(BadgesByEventIdQuery.Badge badge) {
        this(badge.fragments().badgeFields());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(picture);
    }

    public static final Creator<ModelBadge> CREATOR = new Creator<ModelBadge>() {
        @Override
        public ModelBadge createFromParcel(Parcel source) {
            return new ModelBadge(source);
        }

        @Override
        public ModelBadge[] newArray(int size) {
            return new ModelBadge[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; since all three are strings,
     * swapping two reads would silently swap the values.
     */
    protected ModelBadge(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.picture = in.readString();
    }

}
