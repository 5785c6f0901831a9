/*
 * Holds one agenda session, built from GraphQL fragments at two levels of detail and carried
 * between Android components as a Parcelable. Agenda lists go through createModelSessions and the
 * AgendaFields.Session constructor, which fill only the summary fields from AgendaSessionFields.
 * The SessionByIdQuery and SessionDetailFields constructors fill that same summary first and then
 * add the abstract, speakers and attachments, so those stay null on sessions taken from an agenda
 * list. The my flag is the only field with a setter.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.quaritix.peploevents.SessionByIdQuery;
import me.quaritix.peploevents.fragment.AgendaFields;
import me.quaritix.peploevents.fragment.AgendaSessionFields;
import me.quaritix.peploevents.fragment.SessionDetailFields;

public class ModelSession implements Parcelable {

    private String id;
    private String eventId;
    private String title;
    private String slug;
    private int day;
    private String startAt;
    private String endAt;
    private String displayStartAt;
    private String displayDuration;
    private Date startTime;
    private Date endTime;
    private ModelRoom room;
    private String abstractText;
    private List<String> tags;
    private List<ModelSpeaker> speakers;
    private List<ModelAttachment> attachments;
    private List<ModelLink> moreInformations;
    private boolean my;

    /**
     * Converts each agenda entry in list order; the list must be non-null.
     */
    public static List<ModelSession> createModelSessions(List<AgendaFields.Session> sessions) {
        List<ModelSession> sessionList = new ArrayList<>();
        for (AgendaFields.Session session : sessions) {
            sessionList.add(new ModelSession(session));
        }
        return sessionList;
    }


    /**
     * Fields not assigned here keep their defaults: null for references and 0 for day.
     */
    public ModelSession(AgendaSessionFields s) {
        id = s.id();
        title = s.title();
        startAt = s.startAt();
        displayStartAt = s.displayStartAt();
        displayDuration = s.displayDuration();
        startTime = s.startTime();
        endTime = s.endTime();
        // The room is optional, and ModelRoom dereferences its argument, so it is only converted
        // when present.
        if (s.room() != null) {
            room = new ModelRoom(s.room());
        }
        tags = s.tags();
        // A null my value from the server becomes false, since the field is a primitive boolean.
        Boolean bool = s.my();
        my = bool != null ? bool : false;
    }

    public ModelSession(SessionDetailFields sessionDetailFields) {
        // The summary is filled first through the agenda constructor, then the detail-only fields
        // are added on top.
        this(sessionDetailFields.fragments().agendaSessionFields());
        abstractText = sessionDetailFields.abstract_();
        speakers = ModelSpeaker.createModelSpeakers(sessionDetailFields.speakers());
        attachments = ModelAttachment.createModelAttachmentsForSession(sessionDetailFields.attachments());
    }

    public ModelSession(AgendaFields.Session session) {
        this(session.fragments().agendaSessionFields());
    }

    public ModelSession (SessionByIdQuery.Session session) {
        this(session.fragments().sessionDetailFields());
    }

    public String getId() {
        return id;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public int getDay() {
        return day;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getDisplayStartAt() {
        return displayStartAt;
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public ModelRoom getRoom() {
        return room;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<ModelSpeaker> getSpeakers() {
        return speakers;
    }

    public List<ModelAttachment> getAttachments() {
        return attachments;
    }

    public List<ModelLink> getMoreInformations() {
        return moreInformations;
    }

    public boolean isMy() {
        return my;
    }

    /**
     * Changes only this instance; copies already written to a parcel keep the value they had then.
     */
    public void setMy(boolean my) {
        this.my = my;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.eventId);
        dest.writeString(this.title);
        dest.writeString(this.slug);
        dest.writeInt(this.day);
        dest.writeString(this.startAt);
        dest.writeString(this.endAt);
        dest.writeString(this.displayStartAt);
        dest.writeString(this.displayDuration);
        // Dates are stored as epoch milliseconds, with -1 marking a null date; the reader turns -1
        // back into null.
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeParcelable(this.room, flags);
        dest.writeString(this.abstractText);
        // Null lists are written with a marker that the createStringArrayList and
        // createTypedArrayList calls read back as null, so summary-only sessions keep null detail
        // lists after a round trip.
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.speakers);
        dest.writeTypedList(this.attachments);
        dest.writeTypedList(this.moreInformations);
        dest.writeByte(this.my ? (byte) 1 : (byte) 0);
    }

    protected ModelSession(Parcel in) {
        this.id = in.readString();
        this.eventId = in.readString();
        this.title = in.readString();
        this.slug = in.readString();
        this.day = in.readInt();
        this.startAt = in.readString();
        this.endAt = in.readString();
        this.displayStartAt = in.readString();
        this.displayDuration = in.readString();
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.room = in.readParcelable(ModelRoom.class.getClassLoader());
        this.abstractText = in.readString();
        this.tags = in.createStringArrayList();
        this.speakers = in.createTypedArrayList(ModelSpeaker.CREATOR);
        this.attachments = in.createTypedArrayList(ModelAttachment.CREATOR);
        this.moreInformations = in.createTypedArrayList(ModelLink.CREATOR);
        this.my = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ModelSession> CREATOR = new Parcelable.Creator<ModelSession>() {
        @Override
        public ModelSession createFromParcel(Parcel source) {
            return new ModelSession(source);
        }

        @Override
        public ModelSession[] newArray(int size) {
            return new ModelSession[size];
        }
    };
}
