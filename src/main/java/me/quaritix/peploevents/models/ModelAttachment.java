/*
 * Maps attachments from two query shapes, the event-wide list and a session's details, into one
 * Parcelable model through the AttachmentFields fragment both of them carry. It also picks an icon
 * drawable from the attachment type.
 */
package me.quaritix.peploevents.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.AttachmentsByEventIdQuery;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragment.AttachmentFields;
import me.quaritix.peploevents.fragment.SessionDetailFields;
import me.quaritix.peploevents.type.AttachmentType;

public class ModelAttachment implements Parcelable {

    private String id;
    private String name;
    private String abstractText;
    private AttachmentType type;
    private String url;
    private List<String> tags;

    /**
     * Separate factories exist because the event query's and the session fragment's Attachment
     * classes are distinct types, even though each unwraps to the same AttachmentFields.
     */
    public static List<ModelAttachment> createModelAttachments(List<AttachmentsByEventIdQuery.Attachment> attachments) {

        List<ModelAttachment> modelAttachments = new ArrayList<>();

        for (AttachmentsByEventIdQuery.Attachment attachment: attachments) {
            modelAttachments.add(new ModelAttachment(attachment));
        }

        return modelAttachments;
    }

    public static List<ModelAttachment> createModelAttachmentsForSession(List<SessionDetailFields.Attachment> attachments) {

        List<ModelAttachment> modelAttachments = new ArrayList<>();

        for (SessionDetailFields.Attachment attachment: attachments) {
            modelAttachments.add(new ModelAttachment(attachment));
        }

        return modelAttachments;
    }

    public ModelAttachment(AttachmentFields attachment) {
        this.id = attachment.id();
        this.name = attachment.name();
        // The accessor carries a trailing underscore because abstract is a reserved word in Java.
        this.abstractText = attachment.abstract_();
        this.type = attachment.type();
        this.url = attachment.url();
        this.tags = attachment.tags();
    }

    public ModelAttachment(AttachmentsByEventIdQuery.Attachment attachment) {
        this(attachment.fragments().attachmentFields());
    }

    public ModelAttachment(SessionDetailFields.Attachment attachment) {
        this(attachment.fragments().attachmentFields());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public AttachmentType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * PDF maps to the pdf drawable; VIDEO and every other type fall back to the video drawable.
     */
    public Drawable getIcon(Context context) {
        switch (this.type) {
            case VIDEO:
                return ContextCompat.getDrawable(context, R.drawable.video);
            case PDF:
                return ContextCompat.getDrawable(context, R.drawable.pdf);
            default:
                return ContextCompat.getDrawable(context, R.drawable.video);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.abstractText);
        // The enum is stored as its ordinal, with -1 standing for null; this depends on
        // AttachmentType's declaration order being the same on the reading side.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.url);
        dest.writeStringList(this.tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ModelAttachment(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.abstractText = in.readString();
        int tmpType = in.readInt();
        // Reverses the ordinal encoding, turning -1 back into null and any other value into an
        // index into values().
        this.type = tmpType == -1 ? null : AttachmentType.values()[tmpType];
        this.url = in.readString();
        // Pairs with writeStringList above; a null list written there reads back as null.
        this.tags = in.createStringArrayList();
    }

    public static final Creator<ModelAttachment> CREATOR = new Creator<ModelAttachment>() {
        @Override
        public ModelAttachment createFromParcel(Parcel source) {
            return new ModelAttachment(source);
        }

        @Override
        public ModelAttachment[] newArray(int size) {
            return new ModelAttachment[size];
        }
    };
}
