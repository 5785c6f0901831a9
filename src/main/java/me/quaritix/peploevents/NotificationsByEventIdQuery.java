/*
 * Defines one GraphQL query that fetches the notifications of a single event by id, and converts
 * the response between JSON fields and typed objects in both directions. A caller supplies the id
 * through the constructor or through Builder, and Variables keeps it as a map and writes it out as
 * an ID scalar. For reading, responseFieldMapper hands out a Data.Mapper, which reads the
 * notifications list and passes each element to Notification.Mapper. Notification.Mapper reads
 * __typename and then lets Fragments.Mapper fill NotificationFields. The marshallers walk the same
 * tree in the same order, so the shared static ResponseField arrays must index the same fields on
 * both sides.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.fragment.LinkFields;
import me.quaritix.peploevents.fragment.NotificationFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * The event's notifications.
 */
public final class NotificationsByEventIdQuery implements Query<NotificationsByEventIdQuery.Data, NotificationsByEventIdQuery.Data, NotificationsByEventIdQuery.Variables> {
    /**
     * Holds only the operation. It spreads notificationFields without defining it, so this text is
     * not a complete document on its own.
     */
    public static final String OPERATION_DEFINITION = "query NotificationsByEventId($eventId: ID!) {\n"
            + "  notifications(eventId: $eventId) {\n"
            + "    __typename\n"
            + "    ...notificationFields\n"
            + "  }\n"
            + "}";

    /**
     * Full text sent for the query: the operation, then the NotificationFields and LinkFields
     * fragment definitions, joined by newlines. The operation itself spreads only
     * notificationFields. GraphQL rejects a document that spreads a fragment it does not define,
     * so the appended definitions must cover every spread they reach.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + NotificationFields.FRAGMENT_DEFINITION
            + "\n"
            + LinkFields.FRAGMENT_DEFINITION;

    /**
     * A single shared instance, because the name is constant.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "NotificationsByEventId";
        }
    };

    @Nonnull
    private final NotificationsByEventIdQuery.Variables variables;

    /**
     * Rejects a null id before Variables is built. Builder.build also ends here, so every instance
     * passes this check.
     */
    public NotificationsByEventIdQuery(@Nonnull String eventId) {
        Utils.checkNotNull(eventId, "eventId == null");
        variables = new NotificationsByEventIdQuery.Variables(eventId);
    }

    @Override
    public String operationId() {
        // A fixed hex identifier, returned unchanged. Nothing in this class derives it from
        // QUERY_DOCUMENT, so editing the document text leaves it as it is.
        return "e769a80be9048509eddb3d52a99b213ce415d1cf180b6a6de6259e6f6090375c";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public NotificationsByEventIdQuery.Data wrapData(NotificationsByEventIdQuery.Data data) {
        // Data is both the raw and the wrapped result type, so it passes through without
        // conversion.
        return data;
    }

    @Override
    public NotificationsByEventIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<NotificationsByEventIdQuery.Data> responseFieldMapper() {
        // Returns a fresh mapper on each call. That mapper builds its nested Notification and
        // Fragments mappers once and reuses them for every list element.
        return new NotificationsByEventIdQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until eventId(String) is called. Only build checks it.
         */
        @Nonnull
        private String eventId;

        Builder() {
        }

        /**
         * Stores the value without checking it, so a null passed here only fails later, in build.
         */
        public Builder eventId(@Nonnull String eventId) {
            this.eventId = eventId;
            return this;
        }

        public NotificationsByEventIdQuery build() {
            // Fails with the message "eventId == null" when no id was set or a null one was
            // passed.
            Utils.checkNotNull(eventId, "eventId == null");
            return new NotificationsByEventIdQuery(eventId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The single field description, used at index 0 by both Mapper and the marshaller. The
         * arguments map marks eventId as a variable reference, so its value is resolved from
         * Variables rather than written literally. The false flag marks the list as non-optional.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObjectList("notifications", "notifications", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("eventId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "eventId")
                                .build())
                        .build(), false, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull
        final List<Notification> notifications;

        public Data(@Nonnull List<Notification> notifications) {
            // A null list is rejected. An empty list is accepted and means the event has no
            // notifications.
            this.notifications = Utils.checkNotNull(notifications, "notifications == null");
        }

        @Nonnull
        public List<Notification> notifications() {
            return this.notifications;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the items in list order, each through its own Notification
                    // marshaller, mirroring the order Mapper reads them in.
                    writer.writeList($responseFields[0], new ResponseWriter.ListWriter() {
                        @Override
                        public void write(ResponseWriter.ListItemWriter listItemWriter) {
                            for (Notification $item : notifications) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<NotificationsByEventIdQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for every element of the list.
             */
            final NotificationsByEventIdQuery.Notification.Mapper notificationFieldMapper = new NotificationsByEventIdQuery.Notification.Mapper();

            @Override
            public NotificationsByEventIdQuery.Data map(ResponseReader reader) {
                // Each element is read as an object and handed to the nested mapper. That mapper
                // reads __typename and then the fragment fields from the same object.
                final List<Notification> notifications = reader.readList($responseFields[0], new ResponseReader.ListReader<Notification>() {
                    @Override
                    public Notification read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Notification>() {
                            @Override
                            public Notification read(ResponseReader reader) {
                                return notificationFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new NotificationsByEventIdQuery.Data(notifications);
            }
        }
    }

    public static class Notification {
        /**
         * Index 0 reads the __typename string. Index 1 is the conditional entry that lets
         * readConditional pass the response's type name to Fragments.Mapper; Notification is the
         * type it lists.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Notification"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final NotificationsByEventIdQuery.Notification.Fragments fragments;

        public Notification(@Nonnull String __typename, @Nonnull NotificationsByEventIdQuery.Notification.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public NotificationsByEventIdQuery.Notification.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment fields go into the same writer as __typename, so they sit flat
                    // in one object, as the spread places them in the query.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<NotificationsByEventIdQuery.Notification> {
            final NotificationsByEventIdQuery.Notification.Fragments.Mapper fragmentsFieldMapper = new NotificationsByEventIdQuery.Notification.Fragments.Mapper();

            @Override
            public NotificationsByEventIdQuery.Notification map(ResponseReader reader) {
                // Reads __typename on its own first. The conditional read that follows is keyed on
                // the same response field name.
                final String __typename = reader.readString($responseFields[0]);
                // The callback receives the type name as conditionalType, and Fragments.Mapper
                // uses it to decide whether NotificationFields applies.
                final NotificationsByEventIdQuery.Notification.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<NotificationsByEventIdQuery.Notification.Fragments>() {
                    @Override
                    public NotificationsByEventIdQuery.Notification.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new NotificationsByEventIdQuery.Notification(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final NotificationFields notificationFields;

            public Fragments(@Nonnull NotificationFields notificationFields) {
                this.notificationFields = Utils.checkNotNull(notificationFields, "notificationFields == null");
            }

            @Nonnull
            public NotificationFields notificationFields() {
                return this.notificationFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final NotificationFields $notificationFields = notificationFields;
                        if ($notificationFields != null) {
                            $notificationFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<NotificationsByEventIdQuery.Notification.Fragments> {
                final NotificationFields.Mapper notificationFieldsFieldMapper = new NotificationFields.Mapper();

                @Override
                @Nonnull
                public NotificationsByEventIdQuery.Notification.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    // Stays null when conditionalType is not in NotificationFields.POSSIBLE_TYPES.
                    NotificationFields notificationFields = null;
                    // Example: for __typename "Notification", the fields are mapped only if that
                    // name is in POSSIBLE_TYPES. Any other name skips mapping, and the
                    // checkNotNull below then fails the whole read instead of yielding a
                    // Notification without fields.
                    if (NotificationFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        notificationFields = notificationFieldsFieldMapper.map(reader);
                    }
                    return new NotificationsByEventIdQuery.Notification.Fragments(Utils.checkNotNull(notificationFields, "notificationFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String eventId;

        /**
         * An insertion-ordered map from variable name to value, filled once in the constructor.
         * Being transient, it is left out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so only the query constructor builds it, and that constructor has
         * already rejected a null id.
         */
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
            // A read-only view over the live map; callers cannot add or change variables through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the custom scalar ID to match the $eventId: ID! declaration in
                    // the operation text.
                    writer.writeCustom("eventId", CustomType.ID, eventId);
                }
            };
        }
    }
}
