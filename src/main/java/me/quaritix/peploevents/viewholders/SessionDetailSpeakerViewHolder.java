/*
 * Binds one speaker row on the session detail screen, passing the speaker as the layout's item.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelSpeaker;

/**
 * Position flags are ignored, so every speaker row looks the same.
 */
public class SessionDetailSpeakerViewHolder extends BaseViewHolder<ModelSpeaker> {

    public SessionDetailSpeakerViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_session_detail_speaker));
    }

    @Override
    public void updateView(ModelSpeaker item, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, item);
    }
}
