/*
 * Binds one quiz row, passing the quiz and whether it is the last item.
 */
package me.quaritix.peploevents.viewholders;

import android.view.ViewGroup;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelQuiz;

public class QuizViewHolder extends BaseViewHolder<ModelQuiz> {

    public QuizViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_quiz));
    }

    @Override
    public void updateView(ModelQuiz quiz, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, quiz);
        // Only the last-item flag reaches the layout. The first-item flag is not passed.
        getDataBinding().setVariable(BR.lastItem, isLastItem);
    }
}
