/*
 * Shows a quiz list header whose title is the bound string.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.databinding.LayoutQuizListHeaderBinding;

public class QuizListHeaderViewHolder extends BaseViewHolder<String> {

    public QuizListHeaderViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.layout_quiz_list_header));
    }

    @Override
    public void updateView(String s, boolean isFirstItem, boolean isLastItem) {

        // Uses the generated typed binding, so the title goes through setTitle rather than
        // setVariable.
        LayoutQuizListHeaderBinding dataBinding = (LayoutQuizListHeaderBinding) getDataBinding();
        dataBinding.setTitle(s);

    }
}
