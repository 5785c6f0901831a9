/*
 * Base for header and footer lists without paging. Disabling bottom pagination keeps the progress
 * row out whatever pagination listener is set.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import me.quaritix.peploevents.viewholders.BaseViewHolder;

public abstract class HeaderFooterBaseAdapter<HVH extends BaseViewHolder, HModel, FVH extends BaseViewHolder, FModel, VH extends BaseViewHolder, Model>
        extends HeaderFooterPaginationBaseAdapter<HVH, HModel, FVH, FModel, VH, Model> {

    public HeaderFooterBaseAdapter() {
        setBottomPaginationEnabled(false);
    }

}
