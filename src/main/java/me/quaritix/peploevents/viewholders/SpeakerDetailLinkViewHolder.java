/*
 * Binds one link row on the speaker detail screen, passing the link as the layout's item.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelLink;

/**
 * Position flags are ignored, so every link row is laid out the same way.
 */
public class SpeakerDetailLinkViewHolder extends BaseViewHolder<ModelLink> {

    public SpeakerDetailLinkViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_speaker_detail_link));
    }

    @Override
    public void updateView(ModelLink link, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, link);
    }
}
