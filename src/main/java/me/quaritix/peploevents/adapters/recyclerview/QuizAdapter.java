/*
 * Quiz list adapter whose header shows a title chosen from the quiz states each time a list is
 * set. setList first stores the list and refreshes everything. It then checks the states and
 * passes the chosen string to setHeaderModel, which rebinds row 0.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelQuiz;
import me.quaritix.peploevents.viewholders.QuizListHeaderViewHolder;
import me.quaritix.peploevents.viewholders.QuizViewHolder;

public class QuizAdapter extends HeaderBaseAdapter<QuizListHeaderViewHolder, String, QuizViewHolder, ModelQuiz> {

    private Context mContext;

    public QuizAdapter(Context context) {
        mContext = context;
    }

    @Override
    public QuizListHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new QuizListHeaderViewHolder(parent);
    }

    @Override
    public QuizViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new QuizViewHolder(parent);
    }

    @Override
    public void setList(List<ModelQuiz> list) {
        super.setList(list);
        // A null list leaves the previous header title in place.
        if (list != null) {
            String title = null;

            // An empty list gets the same title as a list of only offline quizzes.
            if (list.isEmpty()) {
                title = mContext.getString(R.string.quiz_list_header_offline_title);
            } else {
                boolean isAllOffline = true;
                boolean isAllClose = true;

                // Each state clears the flags it contradicts, and a state matching none of the
                // three cases changes neither flag. Example: [CLOSE, CLOSE] leaves only isAllClose
                // true, which gives the close title. Any OPEN quiz clears both flags, which gives
                // the open title.
                for (ModelQuiz quiz : list) {
                    switch (quiz.getQuizState()) {
                        case OPEN:
                            isAllOffline = false;
                            isAllClose = false;
                            break;
                        case CLOSE:
                            isAllOffline = false;
                            break;
                        case OFFLINE:
                            isAllClose = false;
                            break;
                    }
                }

                if (isAllOffline) {
                    title = mContext.getString(R.string.quiz_list_header_offline_title);
                } else if (isAllClose) {
                    title = mContext.getString(R.string.quiz_list_header_close_title);
                } else {
                    title = mContext.getString(R.string.quiz_list_header_open_title);
                }

            }

            setHeaderModel(title);
        }
    }

}
