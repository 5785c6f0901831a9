/*
 * Models a link with an optional icon, a text and a URL, and carries it through a Parcel. A link
 * can be built from a LinkFields fragment, from a speaker's link entry, or directly from text and
 * URL. createModelLinks maps each speaker link through the constructor that unwraps its LinkFields
 * fragment. writeToParcel writes icon, text and url in the order the Parcel constructor reads
 * them.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.fragment.LinkFields;
import me.quaritix.peploevents.fragment.SpeakerFields;

public class ModelLink implements Parcelable {
    private String icon;
    private String text;
    private String url;

    /**
     * Returns one link per speaker entry in the same order; the list passed in must not be null.
     */
    public static List<ModelLink> createModelLinks(List<SpeakerFields.Link> links) {
        List<ModelLink> modelLinks = new ArrayList<>();
        for (SpeakerFields.Link link : links) {
            modelLinks.add(new ModelLink(link));
        }
        return modelLinks;
    }

    public ModelLink(LinkFields linkFields) {
        this.icon = linkFields.icon();
        this.text = linkFields.text();
        this.url = linkFields.url();
    }

    public ModelLink(SpeakerFields.Link speakerFieldsLink) {
        this(speakerFieldsLink.fragments().linkFields());
    }

    /**
     * Leaves icon null; writeToParcel still writes it as a null string, so the Parcel layout is
     * the same for every link.
     */
    public ModelLink(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    public static final Creator<ModelLink> CREATOR = new Creator<ModelLink>() {
        @Override
        public ModelLink createFromParcel(Parcel source) {
            return new ModelLink(source);
        }

        @Override
        public ModelLink[] newArray(int size) {
            return new ModelLink[size];
        }
    };

    /**
     * Reads icon first even for links built from text and URL alone, because writeToParcel always
     * writes all three strings.
     */
    protected ModelLink(Parcel in) {
        this.icon = in.readString();
        this.text = in.readString();
        this.url = in.readString();
    }
}
