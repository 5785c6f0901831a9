/*
 * Turns the FAQ entries of an event-about result into question-and-answer objects with an id, and
 * moves them through a Parcel. createModelFaqs maps each entry through the constructor that
 * unwraps its FaqFields fragment. writeToParcel and the Parcel constructor keep the id, question,
 * answer order.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.fragment.EventAboutFields;

public class ModelFaq implements Parcelable {
    private String id;
    private String question;
    private String answer;

    /**
     * Output keeps input order with one model per entry, and an empty input yields an empty list;
     * the list itself must not be null.
     */
    public static List<ModelFaq> createModelFaqs(List<EventAboutFields.Faq> faqs) {
        List<ModelFaq> modelFaqs = new ArrayList<>();
        for (EventAboutFields.Faq faq : faqs) {
            modelFaqs.add(new ModelFaq(faq));
        }
        return modelFaqs;
    }

    public ModelFaq(EventAboutFields.Faq faq) {
        this.id = faq.fragments().faqFields().id();
        this.question = faq.fragments().faqFields().question();
        this.answer = faq.fragments().faqFields().answer();
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(question);
        dest.writeString(answer);
    }

    public static final Creator<ModelFaq> CREATOR = new Creator<ModelFaq>() {
        @Override
        public ModelFaq createFromParcel(Parcel source) {
            return new ModelFaq(source);
        }

        @Override
        public ModelFaq[] newArray(int size) {
            return new ModelFaq[size];
        }
    };

    /**
     * This field order must stay in step with writeToParcel, because all three values are strings
     * and a mismatch would put them in the wrong fields without any error.
     */
    protected ModelFaq(Parcel in) {
        this.id = in.readString();
        this.question = in.readString();
        this.answer = in.readString();
    }
}
