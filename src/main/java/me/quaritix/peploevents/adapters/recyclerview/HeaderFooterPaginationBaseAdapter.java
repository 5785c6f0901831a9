/*
 * Base RecyclerView adapter that lays out an optional header row, the model list, an optional
 * progress row for loading further pages and an optional footer row, in that order. getItemCount,
 * the is* position tests and getItemIndex all derive this layout from the same flags and from
 * getItemViewHolderCount. A subclass that caps that count therefore moves every row after the
 * items along with it. getItemViewType maps each position to a reserved negative type or to an
 * item type. onCreateViewHolder and onBindViewHolder route on those types to the subclass
 * factories and to the header, footer, item and pagination listeners.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import me.quaritix.peploevents.utilities.BindingAdapters;
import me.quaritix.peploevents.viewholders.BaseViewHolder;
import me.quaritix.peploevents.viewholders.ProgressViewHolder;

public abstract class HeaderFooterPaginationBaseAdapter<HVH extends BaseViewHolder, HModel, FVH extends BaseViewHolder, FModel, VH extends BaseViewHolder, Model>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BaseViewHolder.BaseViewHolderListener<Model> {

    /**
     * Item rows default to type 0. The negative values are reserved for the special rows, so an
     * override of getItemViewHolderViewType must not return -1, -2 or -3, or its rows get the
     * wrong holder.
     */
    private static final int GENERIC_VIEW_TYPE = 0;
    private static final int HEADER_VIEW_TYPE = -1;
    private static final int FOOTER_VIEW_TYPE = -2;
    private static final int BOTTOM_PAGINATION_VIEW_TYPE = -3;

    /**
     * Stored as given and read on every count and bind. A null list counts as zero items.
     */
    protected List<Model> list;

    protected BaseAdapterListener<VH, Model> listener;

    /**
     * When true, each header, footer and item click also closes the soft keyboard if the row's
     * context is an Activity.
     */
    protected boolean hideKeyBoardOnItemsClick = true;

    /**
     * All three row flags start enabled. The header-only, footer-free and pagination-free
     * subclasses switch them off in their constructors.
     */
    protected boolean headerEnabled = true;
    protected HModel headerModel;
    protected HeaderBaseAdapterListener<HVH, HModel> headerListener;

    protected boolean footerEnabled = true;
    protected FModel footerModel;
    protected FooterBaseAdapterListener<FVH, FModel> footerListener;

    protected boolean bottomPaginationEnabled = true;
    protected PaginationAdapterListener paginationAdapterListener;

    /**
     * Special types are checked before item creation, so subclasses only build holders for their
     * own item types. The progress row always uses ProgressViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            return onCreateHeaderViewHolder(parent);
        }
        if (viewType == BOTTOM_PAGINATION_VIEW_TYPE) {
            return new ProgressViewHolder(parent);
        }
        if (viewType == FOOTER_VIEW_TYPE) {
            return onCreateFooterViewHolder(parent);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are set again on every bind because a recycled holder may have served another
        // row. Header and footer are bound with both the first and last flags false.
        if (isHeader(position)) {
            BaseViewHolder<HModel> h = (BaseViewHolder<HModel>) holder;
            h.setListener(new BaseViewHolder.BaseViewHolderListener<HModel>() {

                @Override
                public void onViewHolderClick(BaseViewHolder<HModel> holder, HModel headerModel) {
                    if (headerListener != null) {
                        headerListener.onHeaderClick(HeaderFooterPaginationBaseAdapter.this, headerModel, (HVH) holder);
                    }
                    if (hideKeyBoardOnItemsClick) {
                        hideKeyboard(holder);
                    }
                }

            });
            h.bind(headerModel, false, false);
        } else if (isBottomPagination(position)) {
            // Binding the progress row, that is, scrolling it into view, asks the listener for the
            // next page unless one is already loading.
            if (!paginationAdapterListener.isLoadingNext(HeaderFooterPaginationBaseAdapter.this)) {
                if (paginationAdapterListener != null) {
                    paginationAdapterListener.onLoadNext(HeaderFooterPaginationBaseAdapter.this);
                }
            }
        } else if (isFooter(position)) {
            BaseViewHolder<FModel> h = (BaseViewHolder<FModel>) holder;
            h.setListener(new BaseViewHolder.BaseViewHolderListener<FModel>() {

                @Override
                public void onViewHolderClick(BaseViewHolder<FModel> holder, FModel footerModel) {
                    if (footerListener != null) {
                        footerListener.onFooterClick(HeaderFooterPaginationBaseAdapter.this, footerModel, (FVH) holder);
                    }
                    if (hideKeyBoardOnItemsClick) {
                        hideKeyboard(holder);
                    }
                }

            });
            h.bind(footerModel, false, false);
        } else {
            // Items get the adapter itself as listener, so their clicks reach onViewHolderClick.
            // The first and last flags come from the row's list index.
            Model item = getItem(position);
            BaseViewHolder<Model> h = (BaseViewHolder<Model>) holder;
            h.setListener(this);
            h.bind(item, isFirstItem(position), isLastItem(position));
        }
    }

    @Override
    public int getItemCount() {
        // Example: with header and footer on, 3 items and a next page available, the count is 3 +
        // 1 + 1 + 1 = 6 rows.
        int count = getItemViewHolderCount();
        if (headerEnabled) {
            count++;
        }
        if (footerEnabled) {
            count++;
        }
        if (showBottomPagination()) {
            count++;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_VIEW_TYPE;
        } else if (isBottomPagination(position)) {
            return BOTTOM_PAGINATION_VIEW_TYPE;
        } else if (isFooter(position)) {
            return FOOTER_VIEW_TYPE;
        }

        // Only the header offset is removed, since the footer and progress rows sit after all
        // items.
        int index = getItemIndex(position);
        return getItemViewHolderViewType(index);
    }

    public abstract HVH onCreateHeaderViewHolder(ViewGroup parent);

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract FVH onCreateFooterViewHolder(ViewGroup parent);

    /**
     * Subclasses can override this to show fewer rows than the list holds. Every position test
     * uses it, so the footer and progress rows move up to match.
     */
    protected int getItemViewHolderCount() {
        if (this.list == null) {
            return 0;
        }
        return this.list.size();
    }

    /**
     * Converts an adapter position to a list index by removing the header row, e.g. position 1
     * becomes index 0 with the header on. The result has no meaning for footer or progress
     * positions.
     */
    protected int getItemIndex(int position) {
        int index = position;
        if (headerEnabled) {
            index--;
        }
        return index;
    }

    protected Model getItem(int position) {
        int index = getItemIndex(position);
        return this.list.get(index);
    }

    protected int getItemViewHolderViewType(int index) {
        return GENERIC_VIEW_TYPE;
    }

    /**
     * The position passed on is the holder's adapter position. It includes the header row when
     * that is enabled, so it is not the list index.
     */
    @Override
    public void onViewHolderClick(BaseViewHolder<Model> holder, Model item) {
        if (listener != null) {
            listener.onItemClick(this, item, (VH) holder, holder.getAdapterPosition());
        }
        if (hideKeyBoardOnItemsClick) {
            hideKeyboard(holder);
        }
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    /**
     * Of the three flag setters, only this one refreshes the list. setFooterEnabled and
     * setBottomPaginationEnabled change the layout without a notify call of their own.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
        notifyDataSetChanged();
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    public boolean isBottomPaginationEnabled() {
        return bottomPaginationEnabled;
    }

    public void setBottomPaginationEnabled(boolean bottomPaginationEnabled) {
        this.bottomPaginationEnabled = bottomPaginationEnabled;
    }

    /**
     * A progress row appears only when pagination is enabled, a listener is set and that listener
     * reports another page.
     */
    private boolean showBottomPagination() {
        if (!bottomPaginationEnabled) {
            return false;
        }

        if (paginationAdapterListener == null) {
            return false;
        }

        return paginationAdapterListener.hasNext(HeaderFooterPaginationBaseAdapter.this);
    }

    public HModel getHeaderModel() {
        return headerModel;
    }

    /**
     * The header always sits at position 0, so only that row is rebound.
     */
    public void setHeaderModel(HModel headerModel) {
        this.headerModel = headerModel;
        if (isHeaderEnabled()) {
            notifyItemChanged(0);
        }
    }

    public FModel getFooterModel() {
        return footerModel;
    }

    /**
     * Uses a full refresh, since the footer's position depends on the item count and on the
     * progress row.
     */
    public void setFooterModel(FModel footerModel) {
        this.footerModel = footerModel;
        if (isFooterEnabled()) {
            notifyDataSetChanged();
        }
    }

    public List<Model> getList() {
        return list;
    }

    public void setList(List<Model> list) {
        setList(list, true);
    }

    /**
     * Pass false when the caller issues its own, finer notify call afterwards.
     */
    public void setList(List<Model> list, boolean notifyDataSetChanged) {
        this.list = list;
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public HeaderBaseAdapterListener<HVH, HModel> getHeaderListener() {
        return headerListener;
    }

    public void setHeaderListener(HeaderBaseAdapterListener<HVH, HModel> headerListener) {
        this.headerListener = headerListener;
    }

    public FooterBaseAdapterListener<FVH, FModel> getFooterListener() {
        return footerListener;
    }

    public void setFooterListener(FooterBaseAdapterListener<FVH, FModel> footerListener) {
        this.footerListener = footerListener;
    }

    public PaginationAdapterListener getPaginationAdapterListener() {
        return paginationAdapterListener;
    }

    /**
     * A refresh is needed because the listener decides whether the progress row is counted.
     */
    public void setPaginationAdapterListener(PaginationAdapterListener paginationAdapterListener) {
        this.paginationAdapterListener = paginationAdapterListener;
        notifyDataSetChanged();
    }

    public BaseAdapterListener<VH, Model> getListener() {
        return listener;
    }

    public void setListener(BaseAdapterListener<VH, Model> listener) {
        this.listener = listener;
    }

    public boolean isHeader(int position) {
        if (!headerEnabled) {
            return false;
        }
        return position == 0;
    }

    /**
     * Strips the header and progress rows, so any position at or beyond the item count is the
     * footer. Example: with header on, 3 items and progress shown, position 5 gives 5 - 1 - 1 = 3,
     * which is the footer, while position 4 gives 2, which is not.
     */
    public boolean isFooter(int position) {
        if (!footerEnabled) {
            return false;
        }

        if (isHeaderEnabled()) {
            position--;
        }
        if (showBottomPagination()) {
            position--;
        }
        return position >= getItemViewHolderCount();
    }

    /**
     * The progress row directly follows the last item. With the header on and 3 items it is
     * position 4.
     */
    public boolean isBottomPagination(int position) {
        if (!showBottomPagination()) {
            return false;
        }
        if (isHeaderEnabled()) {
            position--;
        }
        return position == getItemViewHolderCount();
    }

    public boolean isHideKeyBoardOnItemsClick() {
        return hideKeyBoardOnItemsClick;
    }

    public void setHideKeyBoardOnItemsClick(boolean hideKeyBoardOnItemsClick) {
        this.hideKeyBoardOnItemsClick = hideKeyBoardOnItemsClick;
    }

    /**
     * Does nothing when the holder's view belongs to a context that is not an Activity.
     */
    private void hideKeyboard(BaseViewHolder holder) {
        Context context = holder.getView().getContext();
        if (context instanceof Activity) {
            BindingAdapters.hideKeyboard((Activity) context);
        }
    }

    /**
     * Both checks compare list indices. isLastItem uses the possibly capped count, so with a cap
     * of 3 the third shown row counts as last.
     */
    public boolean isFirstItem(int position) {
        return getItemIndex(position) == 0;
    }

    public boolean isLastItem(int position) {
        return getItemIndex(position) == getItemViewHolderCount() - 1;
    }

    public interface BaseAdapterListener<VH extends BaseViewHolder, Model> {
        void onItemClick(HeaderFooterPaginationBaseAdapter adapter, Model item, VH viewHolder, int position);
    }

    public interface HeaderBaseAdapterListener<HVH extends BaseViewHolder, HModel> {
        void onHeaderClick(HeaderFooterPaginationBaseAdapter adapter, HModel headerModel, HVH headerViewHolder);
    }

    public interface FooterBaseAdapterListener<FVH extends BaseViewHolder, FModel> {
        void onFooterClick(HeaderFooterPaginationBaseAdapter adapter, FModel footerModel, FVH footerViewHolder);
    }

    /**
     * hasNext decides whether the progress row is shown, isLoadingNext prevents repeated requests
     * while a page loads, and onLoadNext starts loading the next page.
     */
    public interface PaginationAdapterListener {
        boolean hasNext(HeaderFooterPaginationBaseAdapter adapter);

        boolean isLoadingNext(HeaderFooterPaginationBaseAdapter adapter);

        void onLoadNext(HeaderFooterPaginationBaseAdapter adapter);
    }

}
