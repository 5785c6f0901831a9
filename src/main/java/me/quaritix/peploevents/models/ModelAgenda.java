/*
 * Builds agenda models from planning fragments, each holding start-time strings and its sessions
 * converted through ModelSession.createModelSessions. It is Parcelable, and the nested session
 * list travels with it.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.fragment.AgendaFields;
import me.quaritix.peploevents.fragment.PlanningFields;

public class ModelAgenda implements Parcelable{

    private String startAt;
    private String displayStartAt;
    private List<ModelSession> sessions;

    /**
     * Produces one ModelAgenda per planning agenda, keeping the input order.
     */
    public static List<ModelAgenda> createModelAgendas(List<PlanningFields.Agenda> planningAgendas) {

        List<ModelAgenda> modelAgendas = new ArrayList<>();

        for (PlanningFields.Agenda agenda: planningAgendas) {
            modelAgendas.add(new ModelAgenda(agenda));
        }
        return modelAgendas;
    }

    public ModelAgenda (AgendaFields agendaFields) {

        this.startAt = agendaFields.startAt();
        this.displayStartAt = agendaFields.displayStartAt();
        this.sessions = ModelSession.createModelSessions(agendaFields.sessions());
    }

    /**
     * Unwraps the fragment so that both constructors share one field mapping.
     */
    public ModelAgenda (PlanningFields.Agenda agenda) {
        this(agenda.fragments().agendaFields());
    }

    public String getStartAt() {
        return startAt;
    }

    public String getDisplayStartAt() {
        return displayStartAt;
    }

    public List<ModelSession> getSessions() {
        return sessions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startAt);
        dest.writeString(this.displayStartAt);
        // Pairs with createTypedArrayList and ModelSession.CREATOR in the Parcel constructor; a
        // null list is written as a marker and read back as null.
        dest.writeTypedList(this.sessions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ModelAgenda(Parcel in) {
        this.startAt = in.readString();
        this.displayStartAt = in.readString();
        this.sessions = in.createTypedArrayList(ModelSession.CREATOR);
    }

    public static final Creator<ModelAgenda> CREATOR = new Creator<ModelAgenda>() {
        @Override
        public ModelAgenda createFromParcel(Parcel source) {
            return new ModelAgenda(source);
        }

        @Override
        public ModelAgenda[] newArray(int size) {
            return new ModelAgenda[size];
        }
    };
}
