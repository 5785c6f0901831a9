/*
 * Fetches one event by id with a GraphQL query and turns the response into typed objects. The text
 * sent is the operation joined with fragment definitions, and Variables carries the single eventId
 * argument. On a response, Data.Mapper reads the event field, Event.Mapper reads __typename, and
 * Fragments.Mapper builds EventFields only when that type name is accepted by the fragment. Each
 * marshaller walks the same tree back out: it writes __typename and then the fragment's own fields
 * into the same writer.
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

import me.quaritix.peploevents.fragment.AgendaFields;
import me.quaritix.peploevents.fragment.AgendaSessionFields;
import me.quaritix.peploevents.fragment.EventFields;
import me.quaritix.peploevents.fragment.InfographicFields;
import me.quaritix.peploevents.fragment.InfographicLaneFields;
import me.quaritix.peploevents.fragment.InfographicLineFields;
import me.quaritix.peploevents.fragment.PlanningFields;
import me.quaritix.peploevents.fragment.RoomFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * The event with its infographics and planning days (planning tab).
 */
public final class EventByIdQuery implements Query<EventByIdQuery.Data, EventByIdQuery.Data, EventByIdQuery.Variables> {
    /**
     * Declares $eventId as a required ID and asks for __typename next to the fragment spread,
     * because the response mapper needs that type name to decide whether the eventFields fragment
     * applies.
     */
    public static final String OPERATION_DEFINITION = "query EventById($eventId: ID!) {\n"
            + "  event(id: $eventId) {\n"
            + "    __typename\n"
            + "    ...eventFields\n"
            + "  }\n"
            + "}";

    /**
     * Joins the operation with the fragment definitions, one newline between each, so the single
     * document string holds both the ...eventFields spread and the definitions it resolves to;
     * GraphQL rejects a document that spreads a fragment it does not define.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + EventFields.FRAGMENT_DEFINITION
            + "\n"
            + InfographicFields.FRAGMENT_DEFINITION
            + "\n"
            + PlanningFields.FRAGMENT_DEFINITION
            + "\n"
            + InfographicLaneFields.FRAGMENT_DEFINITION
            + "\n"
            + InfographicLineFields.FRAGMENT_DEFINITION
            + "\n"
            + AgendaFields.FRAGMENT_DEFINITION
            + "\n"
            + AgendaSessionFields.FRAGMENT_DEFINITION
            + "\n"
            + RoomFields.FRAGMENT_DEFINITION;

    /**
     * One shared instance; its name matches the operation name written in OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "EventById";
        }
    };

    @Nonnull
    private final EventByIdQuery.Variables variables;

    /**
     * Rejects a null id here, so Variables always holds a non-null eventId for the required
     * $eventId argument.
     */
    public EventByIdQuery(@Nonnull String eventId) {
        Utils.checkNotNull(eventId, "eventId == null");
        variables = new EventByIdQuery.Variables(eventId);
    }

    @Override
    public String operationId() {
        // Fixed identifier returned unchanged for every instance, whatever eventId was given.
        return "6faff2b2e6f518101850a0686334080227c5122d99f0950c08e5adfd1861a3e7";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public EventByIdQuery.Data wrapData(EventByIdQuery.Data data) {
        // Data is used as both the raw and the wrapped type, so parsed data passes through as is.
        return data;
    }

    @Override
    public EventByIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<EventByIdQuery.Data> responseFieldMapper() {
        // Returns a fresh mapper on each call; each one owns its own nested Event.Mapper.
        return new EventByIdQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects eventId before constructing the query. The setter stores whatever it receives, so
     * build checks for null again; calling build without eventId(...) throws instead of producing
     * a query.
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

        public EventByIdQuery build() {
            Utils.checkNotNull(eventId, "eventId == null");
            return new EventByIdQuery(eventId);
        }
    }

    public static class Data implements Operation.Data {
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
                    // Passes null to the writer when event is null instead of asking a null event
                    // for its marshaller.
                    writer.writeObject($responseFields[0], event != null ? event.marshaller() : null);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventByIdQuery.Data> {
            final EventByIdQuery.Event.Mapper eventFieldMapper = new EventByIdQuery.Event.Mapper();

            @Override
            public EventByIdQuery.Data map(ResponseReader reader) {
                // The nested reader hands the event object to the eventFieldMapper created with
                // this mapper, so one Event.Mapper is reused for every map call.
                final Event event = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Event>() {
                    @Override
                    public Event read(ResponseReader reader) {
                        return eventFieldMapper.map(reader);
                    }
                });
                return new EventByIdQuery.Data(event);
            }
        }
    }

    public static class Event {
        /**
         * Both entries read the same __typename key: the first as a required plain string, the
         * second as a fragment condition listing Event as the type it covers.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Event"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventByIdQuery.Event.Fragments fragments;

        /**
         * Both arguments are checked for null, so a mapped Event always has a type name and a
         * Fragments holder.
         */
        public Event(@Nonnull String __typename, @Nonnull EventByIdQuery.Event.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventByIdQuery.Event.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment's fields are written into the same writer right after
                    // __typename, so they sit flat in the event object rather than under a
                    // separate key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventByIdQuery.Event> {
            final EventByIdQuery.Event.Fragments.Mapper fragmentsFieldMapper = new EventByIdQuery.Event.Fragments.Mapper();

            @Override
            public EventByIdQuery.Event map(ResponseReader reader) {
                // Reads the type name first; the conditional read below passes the type name
                // reported by the response to the fragments mapper as conditionalType.
                final String __typename = reader.readString($responseFields[0]);
                final EventByIdQuery.Event.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventByIdQuery.Event.Fragments>() {
                    @Override
                    public EventByIdQuery.Event.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventByIdQuery.Event(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final EventFields eventFields;

            public Fragments(@Nonnull EventFields eventFields) {
                this.eventFields = Utils.checkNotNull(eventFields, "eventFields == null");
            }

            @Nonnull
            public EventFields eventFields() {
                return this.eventFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Copies the field to a local before the null test; the constructor
                        // already forbids null, so in practice the fragment is always written.
                        final EventFields $eventFields = eventFields;
                        if ($eventFields != null) {
                            $eventFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<EventByIdQuery.Event.Fragments> {
                final EventFields.Mapper eventFieldsFieldMapper = new EventFields.Mapper();

                @Override
                @Nonnull
                public EventByIdQuery.Event.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    EventFields eventFields = null;
                    // EventFields is mapped only when conditionalType is in
                    // EventFields.POSSIBLE_TYPES. For any other type name eventFields stays null
                    // and the checkNotNull below throws, so an event of an unexpected type fails
                    // mapping instead of yielding an empty Fragments.
                    if (EventFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        eventFields = eventFieldsFieldMapper.map(reader);
                    }
                    return new EventByIdQuery.Event.Fragments(Utils.checkNotNull(eventFields, "eventFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String eventId;

        /**
         * Insertion-ordered map from variable name to value, filled once by the constructor;
         * transient means it is skipped if the object is serialized.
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
            // Gives callers a read-only view of the map, so they cannot add, change or remove
            // variables.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes eventId as the custom ID scalar, matching the ID! type declared for
                    // $eventId in OPERATION_DEFINITION.
                    writer.writeCustom("eventId", CustomType.ID, eventId);
                }
            };
        }
    }
}
