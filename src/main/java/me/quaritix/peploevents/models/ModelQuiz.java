/*
 * Holds one quiz, built from the GraphQL quiz fragment and passed between Android components as a
 * Parcelable. Query results enter through createModelQuizzes or the Quiz constructor, and both
 * delegate to the QuizFields constructor, which copies the id, done flag and state and wraps the
 * link fragment in a ModelLink. canPlay combines the flag and the state into one test.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.QuizzesByEventIdQuery;
import me.quaritix.peploevents.fragment.QuizFields;
import me.quaritix.peploevents.type.QuizState;

public class ModelQuiz implements Parcelable {

    private String id;
    private ModelLink link;
    private QuizState quizState;
    private boolean done;

    /**
     * Converts each query result in list order; the list must be non-null, and an empty list gives
     * an empty result.
     */
    public static List<ModelQuiz> createModelQuizzes(List<QuizzesByEventIdQuery.Quiz> quizzes) {
        List<ModelQuiz> quizList = new ArrayList<>();
        for (QuizzesByEventIdQuery.Quiz quiz : quizzes) {
            quizList.add(new ModelQuiz(quiz));
        }
        return quizList;
    }

    public ModelQuiz(QuizFields quizFields) {
        id = quizFields.id();
        link = new ModelLink(quizFields.link().fragments().linkFields());
        done = quizFields.done();
        quizState = quizFields.state();
    }

    public ModelQuiz(QuizzesByEventIdQuery.Quiz quiz) {
        this(quiz.fragments().quizFields());
    }

    public String getId() {
        return id;
    }

    public ModelLink getLink() {
        return link;
    }

    public QuizState getQuizState() {
        return quizState;
    }

    public boolean isDone() {
        return done;
    }

    public boolean canPlay() {
        // True only when the quiz is not done and its state is OPEN, so a null state counts as not
        // playable.
        return (!done && quizState == QuizState.OPEN);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.link, flags);
        // The enum is stored as its ordinal, with -1 standing for a null state; the reader below
        // maps -1 back to null.
        dest.writeInt(this.quizState == null ? -1 : this.quizState.ordinal());
        dest.writeByte(this.done ? (byte) 1 : (byte) 0);
    }

    protected ModelQuiz(Parcel in) {
        this.id = in.readString();
        this.link = in.readParcelable(ModelLink.class.getClassLoader());
        int tmpQuizState = in.readInt();
        // Relies on QuizState declaring its constants in the same order when the parcel is read as
        // when it was written.
        this.quizState = tmpQuizState == -1 ? null : QuizState.values()[tmpQuizState];
        this.done = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ModelQuiz> CREATOR = new Parcelable.Creator<ModelQuiz>() {
        @Override
        public ModelQuiz createFromParcel(Parcel source) {
            return new ModelQuiz(source);
        }

        @Override
        public ModelQuiz[] newArray(int size) {
            return new ModelQuiz[size];
        }
    };
}
