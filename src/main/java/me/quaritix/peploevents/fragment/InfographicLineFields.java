/*
 * Holds one InfographicLine value from a GraphQL response (a start and end time, a title, a type
 * and a list of color strings) and can write it back out. Mapper.map reads the six fields from a
 * ResponseReader in $responseFields order and passes them to the constructor. marshaller() writes
 * them through a ResponseWriter at the same indexes, emitting color item by item.
 * FRAGMENT_DEFINITION carries the query text for the same fields, and POSSIBLE_TYPES names the one
 * type it applies to.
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
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.quaritix.peploevents.type.CustomType;

/**
 * A timed line of an infographic with its title, type and colors.
 */
public class InfographicLineFields implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment infographicLineFields on InfographicLine {\n"
            + "  __typename\n"
            + "  startTime\n"
            + "  endTime\n"
            + "  title\n"
            + "  type\n"
            + "  color\n"
            + "}";

    /**
     * Mapper.map and marshaller() both address these entries by index, so the order must stay in
     * step with both. Only __typename is non-optional; startTime and endTime are DATETIME custom
     * scalars, and color is a list of scalars.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forScalarList("color", "color", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "InfographicLine"
    ));

    @Nonnull
    final String __typename;

    @Nullable
    final Date startTime;

    @Nullable
    final Date endTime;

    @Nullable
    final String title;

    @Nullable
    final String type;

    @Nullable
    final List<String> color;

    public InfographicLineFields(@Nonnull String __typename,
                                 @Nullable Date startTime,
                                 @Nullable Date endTime,
                                 @Nullable String title,
                                 @Nullable String type,
                                 @Nullable List<String> color) {
        // Only __typename is checked, throwing NullPointerException with "__typename == null"; the
        // other five values may be null.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.type = type;
        // The caller's list is kept by reference, so later changes to it show through color() and
        // through the marshaller.
        this.color = color;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public Date startTime() {
        return this.startTime;
    }

    @Nullable
    public Date endTime() {
        return this.endTime;
    }

    @Nullable
    public String title() {
        return this.title;
    }

    @Nullable
    public String type() {
        return this.type;
    }

    @Nullable
    public List<String> color() {
        return this.color;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // startTime and endTime are written independently; nothing here compares or orders
                // them.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], startTime);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], endTime);
                writer.writeString($responseFields[3], title);
                writer.writeString($responseFields[4], type);
                // When color is null, null is passed instead of a ListWriter, so no items are
                // written. An empty list still gets a ListWriter that writes none, and ["red",
                // "blue"] writes two string items in that order.
                writer.writeList($responseFields[5], color != null ? new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (String $item : color) {
                            listItemWriter.writeString($item);
                        }
                    }
                } : null);
            }
        };
    }

    public static final class Mapper implements ResponseFieldMapper<InfographicLineFields> {
        @Override
        public InfographicLineFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final Date startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            // Both times are read as the DATETIME custom type, giving a Date or null.
            final Date endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
            final String title = reader.readString($responseFields[3]);
            final String type = reader.readString($responseFields[4]);
            // Each list element is read back with readString, so the list keeps the order of the
            // response.
            final List<String> color = reader.readList($responseFields[5], new ResponseReader.ListReader<String>() {
                @Override
                public String read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readString();
                }
            });
            // Values go to the constructor by position; swapping startTime and endTime here would
            // still compile, since both are Date.
            return new InfographicLineFields(__typename, startTime, endTime, title, type, color);
        }
    }
}
