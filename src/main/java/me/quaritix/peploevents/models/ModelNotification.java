/*
 * Holds a notification's id, text, optional link and time, built from the notifications of a
 * NotificationsByEventIdQuery result and carried through a Parcel. createModelNotifications maps
 * each notification through the constructor that unwraps its NotificationFields fragment. That
 * constructor builds a ModelLink only when the fragment has a link. In the Parcel, the link is
 * nested as its own Parcelable and the time is stored as epoch milliseconds, with -1 for null.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.quaritix.peploevents.NotificationsByEventIdQuery;
import me.quaritix.peploevents.fragment.NotificationFields;

public class ModelNotification implements Parcelable {
    private String id;
    private String text;
    private ModelLink link;
    private Date time;

    public static List<ModelNotification> createModelNotifications(List<NotificationsByEventIdQuery.Notification> notifications) {
        List<ModelNotification> modelNotifications = new ArrayList<>();
        for (NotificationsByEventIdQuery.Notification notification : notifications) {
            modelNotifications.add(new ModelNotification(notification));
        }
        return modelNotifications;
    }

    public ModelNotification(NotificationFields notificationFields) {
        this.id = notificationFields.id();
        this.text = notificationFields.text();
        // The link is optional; when it is absent the field stays null and getLink returns null.
        NotificationFields.Link link = notificationFields.link();
        if (link != null) {
            this.link = new ModelLink(link.fragments().linkFields());
        }
        this.time = notificationFields.time();
    }

    public ModelNotification(NotificationsByEventIdQuery.Notification notification) {
        this(notification.fragments().notificationFields());
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public ModelLink getLink() {
        return link;
    }

    public Date getTime() {
        return time;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        // writeParcelable stores the ModelLink class name ahead of its fields, or a null marker.
        // readParcelable uses that name together with ModelLink's class loader to rebuild the
        // link.
        dest.writeParcelable(this.link, flags);
        dest.writeLong(this.time != null ? this.time.getTime() : -1);
    }

    /**
     * Leaves every field null, so a notification built this way parcels as null strings, a null
     * link and a -1 time.
     */
    public ModelNotification() {
    }

    /**
     * Reads id, text, link and time in the order writeToParcel wrote them. A time of -1 becomes
     * null and any other long becomes a Date; for example, 60000 becomes one minute after the
     * epoch.
     */
    protected ModelNotification(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.link = in.readParcelable(ModelLink.class.getClassLoader());
        long tmpTime = in.readLong();
        this.time = tmpTime == -1 ? null : new Date(tmpTime);
    }

    public static final Creator<ModelNotification> CREATOR = new Creator<ModelNotification>() {
        @Override
        public ModelNotification createFromParcel(Parcel source) {
            return new ModelNotification(source);
        }

        @Override
        public ModelNotification[] newArray(int size) {
            return new ModelNotification[size];
        }
    };
}
