/*
 * Holds a room object from a GraphQL response and converts it both ways. Mapper reads the five
 * fields in $responseFields order and builds a RoomFields, and marshaller writes them back in that
 * same order. Only the typename and id are required; name, color and picture may each be null.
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
 * The room a session takes place in.
 */
public class RoomFields implements GraphqlFragment {
    /**
     * Each field selected here has an entry in $responseFields, at the index the reader and writer
     * use.
     */
    public static final String FRAGMENT_DEFINITION = "fragment roomFields on Room {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  color\n"
            + "  picture\n"
            + "}";

    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("color", "color", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("picture", "picture", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Room"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String name;

    @Nullable
    final String color;

    @Nullable
    final String picture;

    /**
     * Rejects a null typename or id. The three optional strings are stored as given, null
     * included.
     */
    public RoomFields(@Nonnull String __typename,
                      @Nonnull String id,
                      @Nullable String name,
                      @Nullable String color,
                      @Nullable String picture) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.color = color;
        this.picture = picture;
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
    public String name() {
        return this.name;
    }

    @Nullable
    public String color() {
        return this.color;
    }

    @Nullable
    public String picture() {
        return this.picture;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // The id is a custom scalar of CustomType.ID, so it is written through writeCustom
                // with the field cast to CustomTypeField.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], name);
                writer.writeString($responseFields[3], color);
                writer.writeString($responseFields[4], picture);
            }
        };
    }

    /**
     * Holds no state, so one instance can map any number of rooms.
     */
    public static final class Mapper implements ResponseFieldMapper<RoomFields> {
        @Override
        public RoomFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // Read as a custom scalar, matching the way marshal writes it.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String name = reader.readString($responseFields[2]);
            final String color = reader.readString($responseFields[3]);
            final String picture = reader.readString($responseFields[4]);
            // A null typename or id from the reader makes the constructor fail here. Null optional
            // strings pass through unchanged.
            return new RoomFields(__typename, id, name, color, picture);
        }
    }
}
