/*
 * Builds and decodes one GraphQL query that fetches a single event by ID and exposes it through
 * the eventAboutFields fragment. A caller creates the query with an event ID, directly or through
 * Builder, and the ID is kept in Variables; the runtime then sends QUERY_DOCUMENT with the values
 * written by Variables.marshaller. The response is parsed top-down: Data.Mapper reads the nullable
 * event, Event.Mapper reads __typename and passes it to Fragments.Mapper, and that mapper
 * delegates to EventAboutFields.Mapper. Each model class can also write itself back through its
 * marshaller, and caches its toString and hashCode after the first call.
 */
package me.quaritix.peploevents;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.quaritix.peploevents.fragment.AddressFields;
import me.quaritix.peploevents.fragment.ConfigFields;
import me.quaritix.peploevents.fragment.EventAboutFields;
import me.quaritix.peploevents.fragment.FaqFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData hands back its argument
 * unchanged; each instance owns one Variables built once in the constructor.
 */
public final class EventAboutByIdQuery implements Query<EventAboutByIdQuery.Data, EventAboutByIdQuery.Data, EventAboutByIdQuery.Variables> {
    public static final String OPERATION_DEFINITION = "query EventAboutById($eventId: ID!) {\n"
            + "  event(id: $eventId) {\n"
            + "    __typename\n"
            + "    ...eventAboutFields\n"
            + "  }\n"
            + "}";

    /**
     * The operation only spreads eventAboutFields, so the fragment definitions are appended after
     * it, each separated by a newline, to form the full text sent as the query document.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + EventAboutFields.FRAGMENT_DEFINITION
            + "\n"
            + AddressFields.FRAGMENT_DEFINITION
            + "\n"
            + ConfigFields.FRAGMENT_DEFINITION
            + "\n"
            + FaqFields.FRAGMENT_DEFINITION;

    /**
     * One shared anonymous instance, because the name is the same for every query object.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "EventAboutById";
        }
    };

    @Nonnull
    private final EventAboutByIdQuery.Variables variables;

    /**
     * A null ID is rejected here rather than when the request is sent, so every constructed query
     * carries a non-null eventId.
     */
    public EventAboutByIdQuery(@Nonnull String eventId) {
        Utils.checkNotNull(eventId, "eventId == null");
        variables = new EventAboutByIdQuery.Variables(eventId);
    }

    /**
     * Returns a fixed identifier string that does not depend on the variables, so every instance
     * reports the same value.
     */
    @Override
    public String operationId() {
        return "167fc73a9f7957cf5f8826f2d5c06dd2dd0c77c03e7209a9d7b26dc35b2d311b";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public EventAboutByIdQuery.Data wrapData(EventAboutByIdQuery.Data data) {
        return data;
    }

    @Override
    public EventAboutByIdQuery.Variables variables() {
        return variables;
    }

    /**
     * A fresh mapper is created per call; it holds only its child mapper and no per-response
     * state.
     */
    @Override
    public ResponseFieldMapper<EventAboutByIdQuery.Data> responseFieldMapper() {
        return new EventAboutByIdQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * eventId starts unset; calling build without setting it, or after setting it to null, fails
     * the null check before the constructor runs.
     */
    public static final class Builder {
        @Nonnull
        private String eventId;

        Builder() {
        }

        public Builder eventId(@Nonnull String eventId) {
            this.eventId = eventId;
            return this;
        }

        public EventAboutByIdQuery build() {
            Utils.checkNotNull(eventId, "eventId == null");
            return new EventAboutByIdQuery(eventId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One entry, for the event field. Its id argument is bound to the eventId variable by name
         * rather than by value, and the true flag marks the field as optional, so a missing event
         * maps to a null Data.event.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("event", "event", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "eventId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable
        final Event event;

        /**
         * Lazily filled caches for toString and hashCode; they depend only on the final event
         * field, so a value cached once stays correct.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(@Nullable Event event) {
            this.event = event;
        }

        @Nullable
        public Event event() {
            return this.event;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null event is written as null instead of calling a marshaller on it, which
                    // mirrors the optional field.
                    writer.writeObject($responseFields[0], event != null ? event.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // A race between threads only builds the same string twice, because the content
            // depends on final fields alone.
            if ($toString == null) {
                $toString = "Data{"
                        + "event=" + event
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof EventAboutByIdQuery.Data) {
                EventAboutByIdQuery.Data that = (EventAboutByIdQuery.Data) o;
                // Two Data objects with null events compare equal; otherwise equality is delegated
                // to Event.equals.
                return ((this.event == null) ? (that.event == null) : this.event.equals(that.event));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash starts at 1, is multiplied by 1000003, then XORed with the event hash; with
            // a null event the result is 1000003. The flag is separate from the value because a
            // computed hash may itself be zero.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (event == null) ? 0 : event.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<EventAboutByIdQuery.Data> {
            final EventAboutByIdQuery.Event.Mapper eventFieldMapper = new EventAboutByIdQuery.Event.Mapper();

            @Override
            public EventAboutByIdQuery.Data map(ResponseReader reader) {
                // The nested reader is handed to the Event mapper only when the object is present;
                // the result stays null otherwise and Data accepts that.
                final EventAboutByIdQuery.Event event = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<EventAboutByIdQuery.Event>() {
                    @Override
                    public EventAboutByIdQuery.Event read(ResponseReader reader) {
                        return eventFieldMapper.map(reader);
                    }
                });
                return new EventAboutByIdQuery.Data(event);
            }
        }
    }

    public static class Event {
        /**
         * Index 0 reads the non-null __typename string; index 1 is a fragment condition on the
         * same key limited to the type name Event, and Event.Mapper reads both by these positions.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Event"))};

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventAboutByIdQuery.Event.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Event(@Nonnull String __typename, @Nonnull EventAboutByIdQuery.Event.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventAboutByIdQuery.Event.Fragments fragments() {
            return this.fragments;
        }

        /**
         * The typename is written first and the fragment fields go into the same writer, so the
         * output is flat, matching how the fragment spread sits inside the event object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Event{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof EventAboutByIdQuery.Event) {
                EventAboutByIdQuery.Event that = (EventAboutByIdQuery.Event) o;
                // Both fields are non-null after construction, so no null checks are needed here.
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in by multiplying by 1000003 and XORing its hash, in the order
            // typename then fragments; int overflow simply wraps.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<EventAboutByIdQuery.Event> {
            final EventAboutByIdQuery.Event.Fragments.Mapper fragmentsFieldMapper = new EventAboutByIdQuery.Event.Fragments.Mapper();

            @Override
            public EventAboutByIdQuery.Event map(ResponseReader reader) {
                // The typename read first is the same value the conditional reader later passes to
                // Fragments.Mapper as conditionalType.
                final String __typename = reader.readString($responseFields[0]);
                final EventAboutByIdQuery.Event.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventAboutByIdQuery.Event.Fragments>() {
                    @Override
                    public EventAboutByIdQuery.Event.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventAboutByIdQuery.Event(__typename, fragments);
            }
        }

        /**
         * Holds the fragment data spread into the event; its constructor rejects a null
         * EventAboutFields.
         */
        public static class Fragments {
            @Nonnull
            final EventAboutFields eventAboutFields;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(@Nonnull EventAboutFields eventAboutFields) {
                this.eventAboutFields = Utils.checkNotNull(eventAboutFields, "eventAboutFields == null");
            }

            @Nonnull
            public EventAboutFields eventAboutFields() {
                return this.eventAboutFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // The field is read into a local once; the marshaller then writes the
                        // fragment's own fields into the caller's writer.
                        final EventAboutFields $eventAboutFields = eventAboutFields;
                        if ($eventAboutFields != null) {
                            $eventAboutFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "eventAboutFields=" + eventAboutFields
                            + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof EventAboutByIdQuery.Event.Fragments) {
                    EventAboutByIdQuery.Event.Fragments that = (EventAboutByIdQuery.Event.Fragments) o;
                    return this.eventAboutFields.equals(that.eventAboutFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Same scheme as Event.hashCode with a single field: 1000003 XOR the fragment's
                // hash.
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= eventAboutFields.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * The fragment mapper is created once per Fragments.Mapper and reused for every
             * response it maps.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<EventAboutByIdQuery.Event.Fragments> {
                final EventAboutFields.Mapper eventAboutFieldsFieldMapper = new EventAboutFields.Mapper();

                @Override
                @Nonnull
                public EventAboutByIdQuery.Event.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    EventAboutFields eventAboutFields = null;
                    // Only a conditionalType contained in EventAboutFields.POSSIBLE_TYPES gets
                    // mapped; any other type name leaves the value null, and the check below then
                    // rejects it, so no Fragments object ever exists without fragment data.
                    if (EventAboutFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        eventAboutFields = eventAboutFieldsFieldMapper.map(reader);
                    }
                    return new EventAboutByIdQuery.Event.Fragments(Utils.checkNotNull(eventAboutFields, "eventAboutFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String eventId;

        /**
         * Insertion-ordered map filled once in the constructor; transient keeps it out of Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@Nonnull String eventId) {
            this.eventId = eventId;
            this.valueMap.put("eventId", eventId);
        }

        @Nonnull
        public String eventId() {
            return this.eventId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view of the map, so they cannot change the values sent with
            // the query.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The ID is written as the schema's custom ID scalar under the same name the
                    // query text declares, $eventId.
                    writer.writeCustom("eventId", CustomType.ID, eventId);
                }
            };
        }
    }
}
