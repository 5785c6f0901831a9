/*
 * Holds one Faq object as selected by the faqFields fragment: a required __typename and id plus an
 * optional question and answer. Mapper reads these four fields from a ResponseReader and
 * marshaller() writes them back, both by position in the shared $responseFields table, so its
 * order and both methods must change together.
 */
package me.quaritix.peploevents.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.quaritix.peploevents.type.CustomType;

/**
 * One FAQ entry.
 */
public class FaqFields implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment faqFields on Faq {\n"
            + "  __typename\n"
            + "  id\n"
            + "  question\n"
            + "  answer\n"
            + "}";

    /**
     * Order is 0 __typename, 1 id, 2 question, 3 answer; true in the fourth argument marks
     * question and answer optional. Index 1 comes from forCustomType, and the casts to
     * CustomTypeField in both directions rely on that.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("question", "question", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("answer", "answer", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Faq"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String question;

    @Nullable
    final String answer;

    /**
     * Only __typename and id are checked, so a response without either throws while mapping; a
     * missing question or answer simply stays null.
     */
    public FaqFields(@Nonnull String __typename,
                     @Nonnull String id,
                     @Nullable String question,
                     @Nullable String answer) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.question = question;
        this.answer = answer;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nonnull
    public String id() {
        return this.id;
    }

    @Nullable
    public String question() {
        return this.question;
    }

    @Nullable
    public String answer() {
        return this.answer;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // writeCustom writes id as the CustomType.ID scalar. A null question or answer is
                // written as a null field.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], question);
                writer.writeString($responseFields[3], answer);
            }
        };
    }

    public static final class Mapper implements ResponseFieldMapper<FaqFields> {
        @Override
        public FaqFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // Read as the CustomType.ID scalar through the same index-1 cast that the marshaller
            // uses.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String question = reader.readString($responseFields[2]);
            final String answer = reader.readString($responseFields[3]);
            return new FaqFields(__typename, id, question, answer);
        }
    }
}
