/*
 * List-only adapter that places each ModelFaq in a FaqViewHolder, with no header, footer or
 * pagination row.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.models.ModelFaq;
import me.quaritix.peploevents.viewholders.FaqViewHolder;

public class FaqAdapter extends BaseAdapter<FaqViewHolder, ModelFaq> {

    @Override
    public FaqViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(parent);
    }

}
