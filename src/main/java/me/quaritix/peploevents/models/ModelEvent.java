/*
 * Builds an event model from three different query results, each filling only the fields that
 * query supplies, and looks up a session by id across its nested plannings and agendas. The
 * EventByIdQuery constructor fills id, name, infographics and plannings; the my-planning one fills
 * only plannings; the about one fills id, name, when, where, config and faqs. Any field a
 * constructor skips stays null. writeToParcel and the Parcel constructor share one field order, so
 * each nested model must round-trip the same way.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import me.quaritix.peploevents.EventAboutByIdQuery;
import me.quaritix.peploevents.EventByIdQuery;
import me.quaritix.peploevents.EventMyPlanningByIdQuery;

public class ModelEvent implements Parcelable {
    private String id;
    private String name;
    private String when;
    private ModelAddress where;
    private List<ModelInfographic> infographics;
    private List<ModelPlanning> plannings;
    private ModelConfig config;
    private List<ModelFaq> faqs;

    /**
     * Infographics are built only when the fragment supplies them, so the list stays null
     * otherwise; planning is passed straight to createModelPlannings, which loops over it without
     * a null check.
     */
    public ModelEvent(EventByIdQuery.Event event) {
        this.id = event.fragments().eventFields().id();
        this.name = event.fragments().eventFields().name();
        if (event.fragments().eventFields().infographic() != null) {

            this.infographics = ModelInfographic.createModelInfographics(event.fragments().eventFields().infographic());
        }
        this.plannings = ModelPlanning.createModelPlannings(event.fragments().eventFields().planning());
    }

    /**
     * Only plannings is set, so getId, getName and every other getter return null for an event
     * built this way.
     */
    public ModelEvent(EventMyPlanningByIdQuery.Event event) {
        this.plannings = ModelPlanning.createModelPlanningsForMyPlanning(event.fragments().eventMyPlanningFields().planning());
    }

    /**
     * Where and config are optional and stay null when absent, but faqs is always mapped, so the
     * query's faq list must be non-null for createModelFaqs to loop over it.
     */
    public ModelEvent(EventAboutByIdQuery.Event event) {
        this.id = event.fragments().eventAboutFields().id();
        this.name = event.fragments().eventAboutFields().name();
        this.when = event.fragments().eventAboutFields().when();
        if (event.fragments().eventAboutFields().eventWhere() != null) {
            this.where = new ModelAddress(event.fragments().eventAboutFields().eventWhere().fragments().addressFields());
        }
        if (event.fragments().eventAboutFields().config() != null) {
            this.config = new ModelConfig(event.fragments().eventAboutFields().config());
        }
        this.faqs = ModelFaq.createModelFaqs(event.fragments().eventAboutFields().faqs());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWhen() {
        return when;
    }

    public ModelAddress getWhere() {
        return where;
    }

    public List<ModelInfographic> getInfographics() {
        return infographics;
    }

    public List<ModelPlanning> getPlannings() {
        return plannings;
    }

    public ModelConfig getConfig() {
        return config;
    }

    public List<ModelFaq> getFaqs() {
        return faqs;
    }

    /**
     * Walks the plannings, then each planning's agendas, then each agenda's sessions, skipping
     * null or empty lists at every level. It returns the first session whose id equals sessionId
     * ignoring case, or null if none does; for example, sessionId "ab12" matches a session with id
     * "AB12". A null sessionId never matches, because equalsIgnoreCase(null) is false.
     */
    public ModelSession findSession(String sessionId) {
        if (plannings == null || plannings.isEmpty()) {
            return null;
        }
        for (ModelPlanning planning : plannings) {
            List<ModelAgenda> agendas = planning.getAgendas();
            if (agendas == null || agendas.isEmpty()) {
                continue;
            }
            for (ModelAgenda agenda : agendas) {
                List<ModelSession> sessions = agenda.getSessions();
                if (sessions == null || sessions.isEmpty()) {
                    continue;
                }
                for (ModelSession session : sessions) {
                    if (session.getId().equalsIgnoreCase(sessionId)) {
                        return session;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.when);
        // writeParcelable records the class name before the object, so a null where or config is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.where, flags);
        // writeTypedList on a null list writes a -1 count, which createTypedArrayList turns back
        // into null, so lists a constructor left unset come back null rather than empty.
        dest.writeTypedList(this.infographics);
        dest.writeTypedList(this.plannings);
        dest.writeParcelable(this.config, flags);
        dest.writeTypedList(this.faqs);
    }

    public static final Creator<ModelEvent> CREATOR
            = new Creator<ModelEvent>() {
        @Override
        public ModelEvent createFromParcel(Parcel source) {
            return new ModelEvent(source);
        }

        @Override
        public ModelEvent[] newArray(int size) {
            return new ModelEvent[size];
        }
    };

    /**
     * Reads id, name, when, where, infographics, plannings, config and faqs in the same order
     * writeToParcel wrote them. The class loader passed to readParcelable lets the Parcel
     * instantiate the recorded class.
     */
    protected ModelEvent(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.when = in.readString();
        this.where = in.readParcelable(ModelAddress.class.getClassLoader());
        this.infographics = in.createTypedArrayList(ModelInfographic.CREATOR);
        this.plannings = in.createTypedArrayList(ModelPlanning.CREATOR);
        this.config = in.readParcelable(ModelConfig.class.getClassLoader());
        this.faqs = in.createTypedArrayList(ModelFaq.CREATOR);
    }
}
