/*
 * Represents one day of an event's schedule: a day number, the text shown for that day, and its
 * agendas. Two factories map planning entries from either the full event result or the my-planning
 * result. Both entry types unwrap to the same PlanningFields fragment, so each ends in the one
 * constructor that copies day and displayDay and builds agendas through
 * ModelAgenda.createModelAgendas. ModelEvent.findSession reads the agendas built here to locate
 * sessions.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.fragment.EventFields;
import me.quaritix.peploevents.fragment.EventMyPlanningFields;
import me.quaritix.peploevents.fragment.PlanningFields;

public class ModelPlanning implements Parcelable {
    private int day;
    private String displayDay;
    private List<ModelAgenda> agendas;

    public static List<ModelPlanning> createModelPlannings(List<EventFields.Planning> plannings) {
        List<ModelPlanning> modelPlannings = new ArrayList<>();
        for (EventFields.Planning planning : plannings) {
            modelPlannings.add(new ModelPlanning(planning));
        }
        return modelPlannings;
    }

    /**
     * Does the same mapping as createModelPlannings, but for my-planning entries; it needs its own
     * method because the two planning types are distinct classes, even though both expose
     * planningFields().
     */
    public static List<ModelPlanning> createModelPlanningsForMyPlanning(List<EventMyPlanningFields.Planning> plannings) {
        List<ModelPlanning> modelPlannings = new ArrayList<>();
        for (EventMyPlanningFields.Planning planning : plannings) {
            modelPlannings.add(new ModelPlanning(planning));
        }
        return modelPlannings;
    }

    public ModelPlanning(PlanningFields planningFields) {
        this.day = planningFields.day();
        this.displayDay = planningFields.displayDay();
        // Agendas come from ModelAgenda's factory; whatever it returns is stored as is and later
        // parcelled with writeTypedList.
        this.agendas = ModelAgenda.createModelAgendas(planningFields.agenda());

    }

    public ModelPlanning(EventFields.Planning planning) {
        this(planning.fragments().planningFields());
    }

    public ModelPlanning(EventMyPlanningFields.Planning planning) {
        this(planning.fragments().planningFields());
    }

    public int getDay() {
        return day;
    }

    public String getDisplayDay() {
        return displayDay;
    }

    public List<ModelAgenda> getAgendas() {
        return agendas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // day is a primitive int, so unlike the string and list that follow it needs no null
        // encoding.
        dest.writeInt(this.day);
        dest.writeString(this.displayDay);
        dest.writeTypedList(this.agendas);
    }

    public static final Creator<ModelPlanning> CREATOR = new Creator<ModelPlanning>() {
        @Override
        public ModelPlanning createFromParcel(Parcel source) {
            return new ModelPlanning(source);
        }

        @Override
        public ModelPlanning[] newArray(int size) {
            return new ModelPlanning[size];
        }
    };

    /**
     * Reads day, displayDay and agendas in the order they were written. The agendas use
     * ModelAgenda.CREATOR, so ModelAgenda must read back exactly what its own writeToParcel
     * writes.
     */
    protected ModelPlanning(Parcel in) {
        this.day = in.readInt();
        this.displayDay = in.readString();
        this.agendas = in.createTypedArrayList(ModelAgenda.CREATOR);
    }
}
