/*
 * Carries one score entry of a GraphQL response: FRAGMENT_DEFINITION asks the server for six
 * fields, Mapper reads them into an immutable instance, and marshaller writes them back out. Both
 * directions look fields up by index in the shared $responseFields array, so adding, removing or
 * reordering an entry there must be matched in Mapper and in marshaller. Instances hold no other
 * state, and displayName and score may be null.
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
 * One row of a ranking; me marks the user's own row.
 */
public class UserScoreFields implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment userScoreFields on UserScore {\n"
            + "  __typename\n"
            + "  id\n"
            + "  displayName\n"
            + "  score\n"
            + "  position\n"
            + "  me\n"
            + "}";

    /**
     * Mapper and marshaller depend on this index order: 0 __typename, 1 id, 2 displayName, 3
     * score, 4 position, 5 me. The boolean argument marks a field as optional, and only
     * displayName and score are optional.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("displayName", "displayName", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("score", "score", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("position", "position", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("me", "me", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Lists the only type this fragment applies to, "UserScore", which is the type named in the
     * fragment's "on UserScore" clause.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "UserScore"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String displayName;

    @Nullable
    final Double score;

    final int position;

    final boolean me;

    public UserScoreFields(@Nonnull String __typename,
                           @Nonnull String id,
                           @Nullable String displayName,
                           @Nullable Double score,
                           int position,
                           boolean me) {
        // checkNotNull throws with the given message, so a response without __typename or id fails
        // here rather than later in a caller.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.displayName = displayName;
        this.score = score;
        this.position = position;
        this.me = me;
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
    public String displayName() {
        return this.displayName;
    }

    @Nullable
    public Double score() {
        return this.score;
    }

    public int position() {
        return this.position;
    }

    public boolean me() {
        return this.me;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // id is the custom scalar CustomType.ID, so the field is cast to CustomTypeField
                // and written with writeCustom, which encodes it through the adapter registered
                // for that scalar.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], displayName);
                writer.writeDouble($responseFields[3], score);
                writer.writeInt($responseFields[4], position);
                writer.writeBoolean($responseFields[5], me);
            }
        };
    }

    public static final class Mapper implements ResponseFieldMapper<UserScoreFields> {
        @Override
        public UserScoreFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // readCustomType decodes id through the adapter registered for CustomType.ID, and the
            // result is taken as a String.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String displayName = reader.readString($responseFields[2]);
            final Double score = reader.readDouble($responseFields[3]);
            final int position = reader.readInt($responseFields[4]);
            final boolean me = reader.readBoolean($responseFields[5]);
            // Values reach the constructor in the same order they were read, so the null checks on
            // __typename and id apply to parsed responses too.
            return new UserScoreFields(__typename, id, displayName, score, position, me);
        }
    }
}
