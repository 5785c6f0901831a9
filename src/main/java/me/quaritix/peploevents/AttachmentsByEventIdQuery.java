/*
 * Fetches the attachments of one event by id and parses each one into an Attachment, whose fields
 * come from the shared AttachmentFields fragment. The eventId, checked at construction, is kept in
 * Variables, which writes it as an ID. The client sends QUERY_DOCUMENT, and Data.Mapper reads the
 * attachments list, handing each item to a single reused Attachment.Mapper. That mapper reads
 * __typename, then passes the same reader and the type name to Fragments.Mapper, which builds
 * AttachmentFields. The marshallers walk the same path back: the list, then each item's typename
 * and its fragment fields, all into one writer.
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

import me.quaritix.peploevents.fragment.AttachmentFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * The event's attachments (materials tab).
 */
public final class AttachmentsByEventIdQuery implements Query<AttachmentsByEventIdQuery.Data, AttachmentsByEventIdQuery.Data, AttachmentsByEventIdQuery.Variables> {
    /**
     * Only __typename and the fragment spread are selected. Every other attachment field comes
     * from AttachmentFields, so new fields belong in the fragment, not here.
     */
    public static final String OPERATION_DEFINITION = "query AttachmentsByEventId($eventId: ID!) {\n"
            + "  attachments(eventId: $eventId) {\n"
            + "    __typename\n"
            + "    ...attachmentFields\n"
            + "  }\n"
            + "}";

    /**
     * The operation spreads ...attachmentFields, so the fragment's definition has to travel in the
     * same document. Without this append, the document would name a fragment it never defines.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + AttachmentFields.FRAGMENT_DEFINITION;

    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "AttachmentsByEventId";
        }
    };

    @Nonnull
    private final AttachmentsByEventIdQuery.Variables variables;

    /**
     * The check runs before Variables is built, so no query holds a null eventId.
     */
    public AttachmentsByEventIdQuery(@Nonnull String eventId) {
        Utils.checkNotNull(eventId, "eventId == null");
        variables = new AttachmentsByEventIdQuery.Variables(eventId);
    }

    @Override
    public String operationId() {
        return "f0b419454ab8a8f6b70c230558eba48b56362ccf7546ef99ad413348abaaa9c4";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public AttachmentsByEventIdQuery.Data wrapData(AttachmentsByEventIdQuery.Data data) {
        return data;
    }

    @Override
    public AttachmentsByEventIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<AttachmentsByEventIdQuery.Data> responseFieldMapper() {
        return new AttachmentsByEventIdQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        @Nonnull
        private String eventId;

        Builder() {
        }

        public Builder eventId(@Nonnull String eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * eventId() does no validation, so a Builder whose eventId was never set, or was set to
         * null, fails here.
         */
        public AttachmentsByEventIdQuery build() {
            Utils.checkNotNull(eventId, "eventId == null");
            return new AttachmentsByEventIdQuery(eventId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The false flag makes the list required. A null attachments value in the response reaches
         * the Data constructor and fails its null check. An empty list is valid and gives Data
         * with no attachments.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObjectList("attachments", "attachments", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("eventId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "eventId")
                                .build())
                        .build(), false, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull
        final List<Attachment> attachments;

        public Data(@Nonnull List<Attachment> attachments) {
            this.attachments = Utils.checkNotNull(attachments, "attachments == null");
        }

        @Nonnull
        public List<Attachment> attachments() {
            return this.attachments;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeList($responseFields[0], new ResponseWriter.ListWriter() {
                        @Override
                        public void write(ResponseWriter.ListItemWriter listItemWriter) {
                            // Each item supplies its own marshaller, so the items are written in
                            // list order.
                            for (Attachment $item : attachments) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<AttachmentsByEventIdQuery.Data> {
            /**
             * One instance is created per Data.Mapper and reused for every list element. It holds
             * only its sub-mapper, so reuse carries no state from item to item.
             */
            final AttachmentsByEventIdQuery.Attachment.Mapper attachmentFieldMapper = new AttachmentsByEventIdQuery.Attachment.Mapper();

            @Override
            public AttachmentsByEventIdQuery.Data map(ResponseReader reader) {
                // Each element is read as an object and mapped on its own, so the returned list
                // keeps the order of the response.
                final List<Attachment> attachments = reader.readList($responseFields[0], new ResponseReader.ListReader<Attachment>() {
                    @Override
                    public Attachment read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Attachment>() {
                            @Override
                            public Attachment read(ResponseReader reader) {
                                return attachmentFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new AttachmentsByEventIdQuery.Data(attachments);
            }
        }
    }

    public static class Attachment {
        /**
         * Both entries use the __typename key. The first reads the type name as a string. The
         * second is a fragment condition on type Attachment, and readConditional hands it that
         * same name.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Attachment"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final AttachmentsByEventIdQuery.Attachment.Fragments fragments;

        public Attachment(@Nonnull String __typename, @Nonnull AttachmentsByEventIdQuery.Attachment.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public AttachmentsByEventIdQuery.Attachment.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment's fields go into the same writer after __typename, so they are
                    // flattened into this object, the way the response carries them.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<AttachmentsByEventIdQuery.Attachment> {
            final AttachmentsByEventIdQuery.Attachment.Fragments.Mapper fragmentsFieldMapper = new AttachmentsByEventIdQuery.Attachment.Fragments.Mapper();

            @Override
            public AttachmentsByEventIdQuery.Attachment map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The callback receives the item's concrete type name as conditionalType, and
                // Fragments.Mapper uses it to decide whether the fragment applies.
                final AttachmentsByEventIdQuery.Attachment.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AttachmentsByEventIdQuery.Attachment.Fragments>() {
                    @Override
                    public AttachmentsByEventIdQuery.Attachment.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AttachmentsByEventIdQuery.Attachment(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final AttachmentFields attachmentFields;

            public Fragments(@Nonnull AttachmentFields attachmentFields) {
                this.attachmentFields = Utils.checkNotNull(attachmentFields, "attachmentFields == null");
            }

            @Nonnull
            public AttachmentFields attachmentFields() {
                return this.attachmentFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AttachmentFields $attachmentFields = attachmentFields;
                        if ($attachmentFields != null) {
                            $attachmentFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<AttachmentsByEventIdQuery.Attachment.Fragments> {
                final AttachmentFields.Mapper attachmentFieldsFieldMapper = new AttachmentFields.Mapper();

                @Override
                @Nonnull
                public AttachmentsByEventIdQuery.Attachment.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    AttachmentFields attachmentFields = null;
                    // Only a type name listed in AttachmentFields.POSSIBLE_TYPES is mapped. Any
                    // other leaves attachmentFields null, and the check below then throws, so an
                    // item of another type fails the whole parse instead of giving an empty
                    // Fragments.
                    if (AttachmentFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        attachmentFields = attachmentFieldsFieldMapper.map(reader);
                    }
                    return new AttachmentsByEventIdQuery.Attachment.Fragments(Utils.checkNotNull(attachmentFields, "attachmentFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String eventId;

        /**
         * Holds eventId under the variable name used in OPERATION_DEFINITION. It is transient and
         * is only handed out as an unmodifiable view.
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
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // It is written through the ID custom type, matching the ID! type declared for
                    // $eventId in the operation text.
                    writer.writeCustom("eventId", CustomType.ID, eventId);
                }
            };
        }
    }
}
