/*
 * Adapter for a session list shown under an infographic header. The header row gets an
 * InfographicViewHolder bound to a ModelInfographic, and each list row gets an
 * AgendaSessionViewHolder. The base classes keep the footer and pagination rows disabled.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.models.ModelInfographic;
import me.quaritix.peploevents.viewholders.AgendaSessionViewHolder;
import me.quaritix.peploevents.viewholders.InfographicViewHolder;

public class AgendaSessionAdapter
        extends HeaderBaseAdapter<InfographicViewHolder, ModelInfographic, AgendaSessionViewHolder, AgendaSessionViewHolder.AgendaSession> {

    @Override
    public InfographicViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new InfographicViewHolder(parent);
    }

    @Override
    public AgendaSessionViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new AgendaSessionViewHolder(parent);
    }

}
