/*
 * Base for plain lists: it turns off the header, and its parents turn off the footer and
 * pagination, so only item rows remain.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.viewholders.BaseViewHolder;

public abstract class BaseAdapter<VH extends BaseViewHolder, Model>
        extends HeaderBaseAdapter<BaseViewHolder<Void>, Void, VH, Model> {

    public BaseAdapter() {
        setHeaderEnabled(false);
    }

    /**
     * Not reached while the header stays disabled, since no position then yields the header type.
     */
    @Override
    public BaseViewHolder<Void> onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

}
