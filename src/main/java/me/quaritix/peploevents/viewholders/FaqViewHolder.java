/*
 * Binds one FAQ row, passing only the FAQ entry as the layout's item.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelFaq;

/**
 * Position flags are ignored, so every FAQ row is laid out the same way.
 */
public class FaqViewHolder extends BaseViewHolder<ModelFaq> {

    public FaqViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_faq));
    }

    @Override
    public void updateView(ModelFaq faq, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, faq);
    }
}
