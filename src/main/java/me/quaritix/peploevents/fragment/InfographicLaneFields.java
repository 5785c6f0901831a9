/*
 * Holds one InfographicLane value from a GraphQL response and can write it back out. Mapper.map
 * reads __typename, time and displayTime from a ResponseReader at indexes 0, 1 and 2 of
 * $responseFields and passes them to the constructor. marshaller() writes the same three values
 * through a ResponseWriter at the same indexes. FRAGMENT_DEFINITION is the query text whose
 * selected fields match that array, and POSSIBLE_TYPES names the one type the fragment applies to.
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
 * A time marker of an infographic with its label.
 */
public class InfographicLaneFields implements GraphqlFragment {
    /**
     * Each field selected here has a same-named entry in $responseFields, so adding or removing
     * one means changing both.
     */
    public static final String FRAGMENT_DEFINITION = "fragment infographicLaneFields on InfographicLane {\n"
            + "  __typename\n"
            + "  time\n"
            + "  displayTime\n"
            + "}";

    /**
     * Order is a contract: Mapper.map and marshaller() address these entries by index, so
     * reordering them would swap values between fields. Only __typename is declared non-optional,
     * and time uses the DATETIME custom scalar.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("time", "time", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("displayTime", "displayTime", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "InfographicLane"
    ));

    @Nonnull
    final String __typename;

    @Nullable
    final Date time;

    @Nullable
    final String displayTime;

    public InfographicLaneFields(@Nonnull String __typename,
                                 @Nullable Date time,
                                 @Nullable String displayTime) {
        // A null __typename throws NullPointerException with the message "__typename == null"; the
        // other two values may be null.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.time = time;
        this.displayTime = displayTime;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public Date time() {
        return this.time;
    }

    @Nullable
    public String displayTime() {
        return this.displayTime;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // The cast holds because entry 1 was built with forCustomType.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], time);
                writer.writeString($responseFields[2], displayTime);
            }
        };
    }

    public static final class Mapper implements ResponseFieldMapper<InfographicLaneFields> {
        @Override
        public InfographicLaneFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // Read as the DATETIME custom type of entry 1, giving a Date or null.
            final Date time = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String displayTime = reader.readString($responseFields[2]);
            return new InfographicLaneFields(__typename, time, displayTime);
        }
    }
}
