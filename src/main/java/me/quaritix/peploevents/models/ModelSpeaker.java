/*
 * Holds one speaker of a session detail (id, name, bio, title, picture and links), copied from the
 * speakerFields fragment and carried between components as a Parcelable. ModelSession builds its
 * speaker list through createModelSpeakers, and each speaker's links are converted with
 * ModelLink.createModelLinks, so speakers and their links are parceled together as one tree.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.fragment.SessionDetailFields;

public class ModelSpeaker implements Parcelable {

    private String id;
    private String name;
    private String bio;
    private String title;
    private String picture;
    private List<ModelLink> links;

    /**
     * Converts each speaker in list order; the list must be non-null, and an empty list yields an
     * empty result.
     */
    public static List<ModelSpeaker> createModelSpeakers(List<SessionDetailFields.Speaker> speakers) {
        List<ModelSpeaker> speakerList = new ArrayList<>();
        for (SessionDetailFields.Speaker speaker : speakers) {
            speakerList.add(new ModelSpeaker(speaker));
        }
        return speakerList;
    }

    /**
     * Every field comes from the same speakerFields fragment, fetched again for each value.
     */
    public ModelSpeaker(SessionDetailFields.Speaker speaker) {
        id = speaker.fragments().speakerFields().id();
        name = speaker.fragments().speakerFields().name();
        bio = speaker.fragments().speakerFields().bio();
        title = speaker.fragments().speakerFields().title();
        picture = speaker.fragments().speakerFields().picture();
        links = ModelLink.createModelLinks(speaker.fragments().speakerFields().links());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBio() {
        return bio;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public List<ModelLink> getLinks() {
        return links;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.bio);
        dest.writeString(this.title);
        dest.writeString(this.picture);
        // The links go out as a typed list read back with ModelLink.CREATOR, so the element type
        // must be ModelLink on both sides, and this must stay the last value written because it is
        // the last one read.
        dest.writeTypedList(this.links);
    }

    protected ModelSpeaker(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.bio = in.readString();
        this.title = in.readString();
        this.picture = in.readString();
        this.links = in.createTypedArrayList(ModelLink.CREATOR);
    }

    public static final Parcelable.Creator<ModelSpeaker> CREATOR = new Parcelable.Creator<ModelSpeaker>() {
        @Override
        public ModelSpeaker createFromParcel(Parcel source) {
            return new ModelSpeaker(source);
        }

        @Override
        public ModelSpeaker[] newArray(int size) {
            return new ModelSpeaker[size];
        }
    };
}
