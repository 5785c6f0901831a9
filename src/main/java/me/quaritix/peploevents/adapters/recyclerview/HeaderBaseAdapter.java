/*
 * Base for lists with an optional header but no footer. It switches the footer off and returns a
 * null footer holder, which is not requested while the footer stays off.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.view.ViewGroup;

import me.quaritix.peploevents.viewholders.BaseViewHolder;

public abstract class HeaderBaseAdapter<HVH extends BaseViewHolder, HModel, VH extends BaseViewHolder, Model>
        extends HeaderFooterBaseAdapter<HVH, HModel, BaseViewHolder<Void>, Void, VH, Model> {

    public HeaderBaseAdapter() {
        setFooterEnabled(false);
    }

    @Override
    public BaseViewHolder<Void> onCreateFooterViewHolder(ViewGroup parent) {
        return null;
    }

}
