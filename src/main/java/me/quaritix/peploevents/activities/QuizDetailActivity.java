/*
 * Shows one ModelQuiz. start stores the quiz in the intent as a parcelable, getIntentExtras reads
 * it back into mQuiz, and onCreate and instantiateFragment use it for the title and for a
 * QuizDetailFragment. When the quiz is completed, the main screen is restarted in a fresh task
 * with the deep link the fragment supplies.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.quaritix.peploevents.fragments.QuizDetailFragment;
import me.quaritix.peploevents.models.ModelQuiz;
import me.quaritix.peploevents.utilities.DeepLink;

/**
 * Quiz detail activity
 */
public class QuizDetailActivity extends BaseActivity
        implements QuizDetailFragment.QuizDetailFragmentListener {

    private static final String EXTRA_QUIZ = "quiz";

    private ModelQuiz mQuiz;

    /**
     * Start
     * @param context context
     * @param quiz quiz
     */
    public static void start(Context context, ModelQuiz quiz) {
        Intent intent = new Intent(context, QuizDetailActivity.class);
        intent.putExtra(EXTRA_QUIZ, quiz);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the quiz's link text, so mQuiz and its link must be non-null once
        // super.onCreate returns.
        setTitle(mQuiz.getLink().getText());
    }

    //region BaseActivity

    @Override
    public void getIntentExtras(Bundle extras, Intent intent) {
        mQuiz = intent.getParcelableExtra(EXTRA_QUIZ);
    }

    @Override
    public Fragment instantiateFragment(Bundle extras) {
        return QuizDetailFragment.newInstance(mQuiz);
    }

    //endregion

    //region QuizDetailFragmentListener

    @Override
    public void onQuizCompleted(ModelQuiz quiz, DeepLink deepLink) {
        // The completed quiz itself is not used; only the deep link goes to the main screen, which
        // handles it on resume.
        BottomNavigationActivity.startAndClearStack(this, deepLink);
    }

    @Override
    public void dismiss() {
        finish();
    }

    //endregion
}
