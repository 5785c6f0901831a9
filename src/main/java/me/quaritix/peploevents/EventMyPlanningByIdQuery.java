/*
 * Fetches the planning data of one event by id through a GraphQL query and parses the reply into
 * typed objects. The constructor or Builder wraps the id in Variables. The query text is the
 * operation plus the eventMyPlanningFields definition and the other fragment definitions joined
 * after it. On a response, Data.Mapper reads the event field, Event.Mapper reads __typename, and
 * Fragments.Mapper builds EventMyPlanningFields only for a type name the fragment accepts. The
 * marshallers write that same tree back out in the same order.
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
import me.quaritix.peploevents.fragment.EventMyPlanningFields;
import me.quaritix.peploevents.fragment.PlanningFields;
import me.quaritix.peploevents.fragment.RoomFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * The event's planning days reduced to the user's subscribed sessions (my planning).
 */
public final class EventMyPlanningByIdQuery implements Query<EventMyPlanningByIdQuery.Data, EventMyPlanningByIdQuery.Data, EventMyPlanningByIdQuery.Variables> {
    /**
     * Declares the required $eventId of type ID and selects __typename next to the
     * ...eventMyPlanningFields spread; the mapper later uses that type name to pick the fragment.
     */
    public static final String OPERATION_DEFINITION = "query EventMyPlanningById($eventId: ID!) {\n"
            + "  event(id: $eventId) {\n"
            + "    __typename\n"
            + "    ...eventMyPlanningFields\n"
            + "  }\n"
            + "}";

    /**
     * Appends the fragment definitions after the operation, separated by newlines, so the one
     * document sent defines every fragment name it spreads; a spread without its definition makes
     * the document invalid in GraphQL.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + EventMyPlanningFields.FRAGMENT_DEFINITION
            + "\n"
            + PlanningFields.FRAGMENT_DEFINITION
            + "\n"
            + AgendaFields.FRAGMENT_DEFINITION
            + "\n"
            + AgendaSessionFields.FRAGMENT_DEFINITION
            + "\n"
            + RoomFields.FRAGMENT_DEFINITION;

    /**
     * Single shared instance whose name equals the operation name inside OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "EventMyPlanningById";
        }
    };

    @Nonnull
    private final EventMyPlanningByIdQuery.Variables variables;

    /**
     * The null check here means every instance carries a non-null eventId into Variables.
     */
    public EventMyPlanningByIdQuery(@Nonnull String eventId) {
        Utils.checkNotNull(eventId, "eventId == null");
        variables = new EventMyPlanningByIdQuery.Variables(eventId);
    }

    @Override
    public String operationId() {
        // Fixed identifier, identical for all instances of this query regardless of eventId.
        return "d840db16d6a48b18c6415a1acbb45e981707b44a31bffaf9d0bb26106f705714";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public EventMyPlanningByIdQuery.Data wrapData(EventMyPlanningByIdQuery.Data data) {
        // Raw and wrapped data share one class, so the value is returned untouched.
        return data;
    }

    @Override
    public EventMyPlanningByIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<EventMyPlanningByIdQuery.Data> responseFieldMapper() {
        // Creates a new mapper per call, each holding its own nested Event.Mapper.
        return new EventMyPlanningByIdQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds eventId until build. The setter does not check its argument, so build repeats the null
     * check; building without setting eventId throws rather than returning a query.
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

        public EventMyPlanningByIdQuery build() {
            Utils.checkNotNull(eventId, "eventId == null");
            return new EventMyPlanningByIdQuery(eventId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Describes the top-level event field, whose id argument refers to the variable eventId
         * rather than a literal value; the true flag marks the field optional, which is why event
         * below may be null.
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
                    // A null event is handed to the writer as null instead of calling marshaller
                    // on a missing object.
                    writer.writeObject($responseFields[0], event != null ? event.marshaller() : null);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventMyPlanningByIdQuery.Data> {
            final EventMyPlanningByIdQuery.Event.Mapper eventFieldMapper = new EventMyPlanningByIdQuery.Event.Mapper();

            @Override
            public EventMyPlanningByIdQuery.Data map(ResponseReader reader) {
                // The nested reader maps the event object with the eventFieldMapper created once
                // per Data.Mapper and reused on every call.
                final Event event = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Event>() {
                    @Override
                    public Event read(ResponseReader reader) {
                        return eventFieldMapper.map(reader);
                    }
                });
                return new EventMyPlanningByIdQuery.Data(event);
            }
        }
    }

    public static class Event {
        /**
         * Two descriptors share the __typename key: one reads it as a required string, the other
         * as the condition that restricts the fragment to type Event.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Event"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventMyPlanningByIdQuery.Event.Fragments fragments;

        /**
         * Null checks on both parameters guarantee a non-null type name and Fragments on every
         * Event.
         */
        public Event(@Nonnull String __typename, @Nonnull EventMyPlanningByIdQuery.Event.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventMyPlanningByIdQuery.Event.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Fragment fields follow __typename in the same writer, so they appear
                    // directly in the event object, not nested under a key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventMyPlanningByIdQuery.Event> {
            final EventMyPlanningByIdQuery.Event.Fragments.Mapper fragmentsFieldMapper = new EventMyPlanningByIdQuery.Event.Fragments.Mapper();

            @Override
            public EventMyPlanningByIdQuery.Event map(ResponseReader reader) {
                // The type name is read before the conditional field; readConditional then gives
                // the type name the response reported to the fragments mapper.
                final String __typename = reader.readString($responseFields[0]);
                final EventMyPlanningByIdQuery.Event.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventMyPlanningByIdQuery.Event.Fragments>() {
                    @Override
                    public EventMyPlanningByIdQuery.Event.Fragments read(String conditionalType, ResponseReader reader) {
                        // Delegates to the fragments mapper created once per Event.Mapper, passing
                        // along the type name that decides which fragment is built.
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventMyPlanningByIdQuery.Event(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final EventMyPlanningFields eventMyPlanningFields;

            public Fragments(@Nonnull EventMyPlanningFields eventMyPlanningFields) {
                this.eventMyPlanningFields = Utils.checkNotNull(eventMyPlanningFields, "eventMyPlanningFields == null");
            }

            @Nonnull
            public EventMyPlanningFields eventMyPlanningFields() {
                return this.eventMyPlanningFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Takes a local copy and tests it for null; since the constructor rejects
                        // null, the fragment's fields are always written.
                        final EventMyPlanningFields $eventMyPlanningFields = eventMyPlanningFields;
                        if ($eventMyPlanningFields != null) {
                            $eventMyPlanningFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<EventMyPlanningByIdQuery.Event.Fragments> {
                final EventMyPlanningFields.Mapper eventMyPlanningFieldsFieldMapper = new EventMyPlanningFields.Mapper();

                @Override
                @Nonnull
                public EventMyPlanningByIdQuery.Event.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    EventMyPlanningFields eventMyPlanningFields = null;
                    // EventMyPlanningFields is built only when conditionalType is in
                    // EventMyPlanningFields.POSSIBLE_TYPES. Otherwise the variable stays null and
                    // the checkNotNull below throws, so an event of a type the fragment does not
                    // cover stops the mapping instead of producing a hollow Fragments.
                    if (EventMyPlanningFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        eventMyPlanningFields = eventMyPlanningFieldsFieldMapper.map(reader);
                    }
                    return new EventMyPlanningByIdQuery.Event.Fragments(Utils.checkNotNull(eventMyPlanningFields, "eventMyPlanningFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String eventId;

        /**
         * Ordered map of variable name to value, written once in the constructor and then only
         * read; transient keeps it out of any serialized form.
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
            // Hands out an unmodifiable view, so callers cannot alter the variables sent with the
            // query.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Sends eventId as the custom ID scalar, the same type declared as ID! for
                    // $eventId in the operation text.
                    writer.writeCustom("eventId", CustomType.ID, eventId);
                }
            };
        }
    }
}
