/*
 * Runs a quiz in a web view and reports which badges the user earned with it. Before the quiz page
 * loads, the event's badges are fetched as a before snapshot. When the web view starts loading a
 * URL that DeepLinkHelper turns into a deep link, that load is stopped and badges are fetched
 * again. Any badge id in the second list but not the first is then announced in a dialog. The host
 * is told through onQuizCompleted with the quiz and the link once that dialog is dismissed. It is
 * told at once if there is nothing to announce or either snapshot is missing.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.BadgesByEventIdQuery;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelBadge;
import me.quaritix.peploevents.models.ModelQuiz;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.utilities.DeepLink;
import me.quaritix.peploevents.utilities.DeepLinkHelper;
import me.quaritix.peploevents.utilities.DialogUtils;

public class QuizDetailFragment
        extends UserWebViewFragment {
    private static final String ARGUMENT_QUIZ = "quiz";

    public interface QuizDetailFragmentListener {
        void dismiss();
        void onQuizCompleted(ModelQuiz modelQuiz, DeepLink deepLink);
    }


    private ModelQuiz mQuiz;

    private QuizDetailFragmentListener mListener;
    /**
     * Badge snapshots before and after the quiz; each stays null if its fetch failed, and then the
     * comparison is skipped.
     */
    private List<ModelBadge> mPreQuizBadges, mPostQuizBadges;

    public static QuizDetailFragment newInstance(ModelQuiz quiz) {
        QuizDetailFragment fragment = new QuizDetailFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(ARGUMENT_QUIZ, quiz);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof QuizDetailFragmentListener) {
            mListener = (QuizDetailFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement QuizDetailFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read from the arguments bundle, which the fragment framework keeps when the fragment is
        // recreated.
        mQuiz = getArguments().getParcelable(ARGUMENT_QUIZ);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The quiz URL loads only after the first badge fetch finishes, whether it succeeds or
        // fails, so the before snapshot is taken before the user can earn anything.
        showLoadingDialog(getContext());
        fetchBadges(new UiThreadApolloCallback<BadgesByEventIdQuery.Data>(this) {
            @Override
            public void onResponseOnUiThread(@Nonnull Response<BadgesByEventIdQuery.Data> response) {
                mPreQuizBadges = ModelBadge.createModelBadges(response.data().badges());

                dismissProgressDialog();
                loadUrl(mQuiz.getLink().getUrl());
            }

            @Override
            public void onFailureOnUiThread(@Nonnull ApolloException exception, boolean shouldShowErrorDialog) {
                // On failure the quiz still loads, with mPreQuizBadges left null.
                dismissProgressDialog();
                loadUrl(mQuiz.getLink().getUrl());
            }
        });
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Checked on every page start; a URL that yields no deep link loads as usual.
        final DeepLink dl = DeepLinkHelper.getDeepLink(url);
        if (dl != null) {
            showLoadingDialog(getContext());
            fetchBadges(new UiThreadApolloCallback<BadgesByEventIdQuery.Data>(this) {
                @Override
                public void onResponseOnUiThread(@Nonnull Response<BadgesByEventIdQuery.Data> response) {
                    mPostQuizBadges = ModelBadge.createModelBadges(response.data().badges());

                    dismissProgressDialog();
                    showNewBadgesDialogsAndComplete(dl);
                }

                @Override
                public void onFailureOnUiThread(@Nonnull ApolloException exception, boolean shouldShowErrorDialog) {
                    dismissProgressDialog();
                    showNewBadgesDialogsAndComplete(dl);
                }
            });

            // Hides the web view and stops loading the deep-link URL while the after snapshot is
            // fetched; the link then goes to the host instead.
            getWebView().setVisibility(View.INVISIBLE);
            getWebView().stopLoading();
        }
    }

    private void fetchBadges(UiThreadApolloCallback<BadgesByEventIdQuery.Data> callback) {
        BadgesByEventIdQuery query = BadgesByEventIdQuery
                .builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();
        // Used for both snapshots, so the before and after lists come from the same query.
        QuaritixEventsApolloClient.getClient().query(query).enqueue(callback);
    }

    private void onQuizCompleted(DeepLink dl) {
        if (mListener != null) {
            mListener.onQuizCompleted(mQuiz, dl);
        }
    }

    private void showNewBadgesDialogsAndComplete(final DeepLink deepLink) {
        // Without both snapshots no comparison is possible, so the quiz completes with no badge
        // dialog.
        if(mPreQuizBadges==null || mPostQuizBadges==null){
            onQuizCompleted(deepLink);
            return;
        }

        List<ModelBadge> newBadges = new ArrayList<ModelBadge>();
        // A post-quiz badge is new when no pre-quiz badge has the same id, compared ignoring case;
        // e.g. pre {a, b} and post {A, b, c} give only c.
        for(ModelBadge postBadge : mPostQuizBadges){
            boolean isNew = true;

            for(ModelBadge preBadge : mPreQuizBadges){
                if(postBadge.getId().equalsIgnoreCase(preBadge.getId())){
                    isNew = false;
                    break;
                }
            }

            if(isNew){
                newBadges.add(postBadge);
            }
        }

        // With no new badges the host is told at once, and no dialog is shown.
        if(newBadges.size()<=0){
            onQuizCompleted(deepLink);

            return;
        }

        String msg = "";
        if(newBadges.size()==1){
            msg = String.format(getString(R.string.quiz_detail_new_badge_message),
                    newBadges.get(0).getName());
        }else{
            // Names are quoted and joined with ", ", with " e " before the last; X, Y, Z give "X",
            // "Y" e "Z", and two badges give "X" e "Y".
            String badgesNames = "";

            for(int i=0; i<newBadges.size(); i++){
                ModelBadge badge = newBadges.get(i);

                if(!badgesNames.isEmpty()){
                    boolean isLast = (i==newBadges.size()-1);

                    if(isLast){
                        badgesNames = badgesNames + " e ";
                    }else{
                        badgesNames = badgesNames + ", ";
                    }
                }

                badgesNames = badgesNames + "\"" + badge.getName() + "\"";
            }

            msg = String.format(getString(R.string.quiz_detail_new_badges_message),
                    badgesNames);
        }

        // Completion waits for the dialog to be dismissed, so the host is told only after the
        // message has been shown.
        DialogUtils.showDialog(getContext(), null, msg,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onQuizCompleted(deepLink);
                    }
                });
    }

    @Override
    public boolean onFetchUserDetailsFailureShouldContinue(Exception exception, String url) {
        DialogUtils.showErrorDialog(getContext(), R.string.generic_error_message, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mListener!=null) {
                    mListener.dismiss();
                }
            }
        });

        return false;
    }
}
