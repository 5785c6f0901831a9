/*
 * Shows the quizzes of one event in a list and opens a quiz's detail through the hosting activity,
 * either when a playable item is tapped or once through an optional deep link given at creation.
 * Quizzes are fetched on every resume and every tab selection. The result arrives on the UI
 * thread, is stored by setQuizList and is pushed into the adapter by updateView. The deep link is
 * read from the arguments in onCreate, tried after each non-null list arrives, and then dropped.
 * The host activity must implement QuizListFragmentListener, or attaching throws.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.List;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.QuizzesByEventIdQuery;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.HeaderFooterPaginationBaseAdapter;
import me.quaritix.peploevents.adapters.recyclerview.QuizAdapter;
import me.quaritix.peploevents.databinding.FragmentQuizListBinding;
import me.quaritix.peploevents.models.ModelQuiz;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.utilities.DeepLink;
import me.quaritix.peploevents.utilities.DeepLinkHelper;
import me.quaritix.peploevents.viewholders.QuizViewHolder;

public class QuizListFragment extends BaseTabFragment implements HeaderFooterPaginationBaseAdapter.BaseAdapterListener<QuizViewHolder, ModelQuiz> {

    /**
     * Deep link read from the arguments; handleDeepLink sets it to null after its first use, so it
     * acts at most once per fragment instance.
     */
    private DeepLink mDeepLink;

    /**
     * Latest fetched list, null until the first response; it is handed to the adapter as is.
     */
    private List<ModelQuiz> mQuizList;

    private FragmentQuizListBinding mBinding;

    private QuizListFragmentListener mListener;

    private QuizAdapter mAdapter;

    /**
     * A bundle is always set, even without a deep link, so getArguments in onCreate does not
     * return null for instances made here.
     */
    public static QuizListFragment newInstance(DeepLink deepLink) {
        QuizListFragment fragment = new QuizListFragment();
        Bundle args = new Bundle();
        if (deepLink != null) {
            DeepLinkHelper.putDeepLink(args, deepLink);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public static QuizListFragment newInstance() {
        return newInstance(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails on attach instead of later on a tap, since showQuizDetail is reached only through
        // this listener.
        if (!(context instanceof QuizListFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement QuizListFragmentListener");
        }
        mListener = (QuizListFragmentListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDeepLink = DeepLinkHelper.getDeepLink(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();

        fetchQuizzes();
    }

    /**
     * Returns early while there is no binding; onViewCreated calls it again, so a list set before
     * the view exists is shown then. The adapter is created once and reattached on each call
     * because a recreated view has a new RecyclerView.
     */
    public void updateView() {
        if (mBinding == null) {
            return;
        }

        if (mAdapter == null) {
            mAdapter = new QuizAdapter(getContext());
            mAdapter.setListener(this);
        }
        mBinding.quizListRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(mQuizList);
    }

    /**
     * The deep link is tried only once a non-null list exists, because its quiz id has to be
     * matched against that list.
     */
    public void setQuizList(List<ModelQuiz> quizList) {
        this.mQuizList = quizList;
        updateView();
        if (mQuizList != null) {
            handleDeepLink();
        }
    }

    /**
     * Runs on every resume and tab selection, so the list is refreshed each time; a failure does
     * nothing and the list already on screen stays.
     */
    private void fetchQuizzes() {
        QuizzesByEventIdQuery query = QuizzesByEventIdQuery.builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();
        QuaritixEventsApolloClient.getClient().query(query)
                .enqueue(new UiThreadApolloCallback<QuizzesByEventIdQuery.Data>(getActivity()) {
                    @Override
                    public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {

                    }

                    @Override
                    public void onResponseOnUiThread(@Nonnull Response<QuizzesByEventIdQuery.Data> response) {
                        List<ModelQuiz> quizzes = ModelQuiz.createModelQuizzes(response.data().quizzes());
                        setQuizList(quizzes);
                    }
                });
    }

    /**
     * Consumes one path segment and acts only on the quiz detail segment. The quiz id is matched
     * case-insensitively, so a link id "ABC" finds a quiz with id "abc". The detail opens only if
     * the quiz is found and playable.
     */
    private void handleDeepLink() {
        if (mDeepLink == null || !mDeepLink.canContinue()) {
            return;
        }

        String segment = mDeepLink.getAndConsumePathSegment();
        switch (segment) {
            case DeepLink.QUIZ_DETAIL_PATH:
                String quizId = mDeepLink.getQuizId();
                ModelQuiz foundQuiz = null;
                for (ModelQuiz quiz : mQuizList) {
                    if (quiz.getId().equalsIgnoreCase(quizId)) {
                        foundQuiz = quiz;
                        break;
                    }
                }
                if (foundQuiz != null && foundQuiz.canPlay()) {
                    if (mListener != null) {
                        mListener.showQuizDetail(foundQuiz);
                    }
                }
                break;
        }
        // Cleared whatever the segment was, so the refetch on the next resume or tab selection
        // does not open the detail again.
        mDeepLink = null;
    }

    @Override
    public void notifyFragmentIsSelected() {
        super.notifyFragmentIsSelected();

        fetchQuizzes();
    }

    //region BaseAdapterListener

    @Override
    public void onItemClick(HeaderFooterPaginationBaseAdapter adapter, ModelQuiz quiz, QuizViewHolder viewHolder, int position) {
        // Taps on quizzes that can't be played are ignored, the same check the deep link path
        // makes.
        if (!quiz.canPlay()) {
            return;
        }
        if (mListener != null) {
            mListener.showQuizDetail(quiz);
        }
    }
    //endregion

    public interface QuizListFragmentListener {
        void showQuizDetail(ModelQuiz quiz);
    }
}
