/*
 * Binds an attachment row, choosing between the regular layout and the session-detail layout when
 * the holder is constructed. Both layouts receive the same item and position flags.
 */
package me.quaritix.peploevents.viewholders;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelAttachment;

public class AttachmentViewHolder extends BaseViewHolder<ModelAttachment>{

    public AttachmentViewHolder(ViewGroup parent, boolean isSessionDetailAttachment) {
        // The layout choice is fixed for the life of this holder. Rebinding it never switches
        // layouts.
        super(ViewHolderUtils.inflateView(parent, getLayoutResource(isSessionDetailAttachment)));
    }

    public AttachmentViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, getLayoutResource(false)));
    }

    @Override
    public void updateView(ModelAttachment item, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, item);
        getDataBinding().setVariable(BR.firstItem, isFirstItem);
        getDataBinding().setVariable(BR.lastItem, isLastItem);
    }

    /**
     * Returns the layout id for a flag. For example, false gives item_attachment and true gives
     * item_session_detail_attachment.
     */
    @LayoutRes
    private static int getLayoutResource(boolean isSessionDetailAttachment){
        int resId = R.layout.item_attachment;
        if(isSessionDetailAttachment){
            resId = R.layout.item_session_detail_attachment;

        }
        return resId;
    }
}
