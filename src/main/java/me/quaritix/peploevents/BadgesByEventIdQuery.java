/*
 * Requests the badges of one event and parses each one into a Badge that carries the BadgeFields
 * fragment. The eventId passed to the constructor or the Builder is checked and kept in Variables,
 * which sends it as an ID. Data.Mapper then reads the badges list and passes each element to a
 * shared Badge.Mapper, which reads __typename and lets Fragments.Mapper build BadgeFields from the
 * same reader. Writing back follows the same nesting: the list, then for each badge its typename
 * followed by the fragment's own fields.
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

import me.quaritix.peploevents.fragment.BadgeFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * The badges the user won at the event.
 */
public final class BadgesByEventIdQuery implements Query<BadgesByEventIdQuery.Data, BadgesByEventIdQuery.Data, BadgesByEventIdQuery.Variables> {
    /**
     * The selection is just __typename plus the spread, so the badge fields are defined by
     * BadgeFields, and changes to them belong there.
     */
    public static final String OPERATION_DEFINITION = "query BadgesByEventId($eventId: ID!) {\n"
            + "  badges(eventId: $eventId) {\n"
            + "    __typename\n"
            + "    ...badgeFields\n"
            + "  }\n"
            + "}";

    /**
     * The text spreads ...badgeFields, so the fragment's definition is appended to form the
     * document the client sends. The operation text alone would name a fragment it never defines.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + BadgeFields.FRAGMENT_DEFINITION;

    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "BadgesByEventId";
        }
    };

    @Nonnull
    private final BadgesByEventIdQuery.Variables variables;

    /**
     * A null eventId is rejected up front, so Variables never holds one.
     */
    public BadgesByEventIdQuery(@Nonnull String eventId) {
        Utils.checkNotNull(eventId, "eventId == null");
        variables = new BadgesByEventIdQuery.Variables(eventId);
    }

    @Override
    public String operationId() {
        return "3abf42dc895137b995c0c096a6adbc557b1d0a5fc4379fd06b20def71fd65852";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public BadgesByEventIdQuery.Data wrapData(BadgesByEventIdQuery.Data data) {
        return data;
    }

    @Override
    public BadgesByEventIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<BadgesByEventIdQuery.Data> responseFieldMapper() {
        return new BadgesByEventIdQuery.Data.Mapper();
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
         * The Builder's setter stores whatever it is given, so an unset or null eventId is
         * rejected only here.
         */
        public BadgesByEventIdQuery build() {
            Utils.checkNotNull(eventId, "eventId == null");
            return new BadgesByEventIdQuery(eventId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * badges is a required object list with one argument bound to the eventId variable. A null
         * list in the response reaches the Data constructor and fails its check, while an empty
         * list gives Data with zero badges.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObjectList("badges", "badges", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("eventId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "eventId")
                                .build())
                        .build(), false, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull
        final List<Badge> badges;

        public Data(@Nonnull List<Badge> badges) {
            this.badges = Utils.checkNotNull(badges, "badges == null");
        }

        @Nonnull
        public List<Badge> badges() {
            return this.badges;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeList($responseFields[0], new ResponseWriter.ListWriter() {
                        @Override
                        public void write(ResponseWriter.ListItemWriter listItemWriter) {
                            // Each badge writes itself through its own marshaller, in list order.
                            for (Badge $item : badges) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<BadgesByEventIdQuery.Data> {
            /**
             * A single Badge.Mapper serves every element and keeps no per-item state.
             */
            final BadgesByEventIdQuery.Badge.Mapper badgeFieldMapper = new BadgesByEventIdQuery.Badge.Mapper();

            @Override
            public BadgesByEventIdQuery.Data map(ResponseReader reader) {
                final List<Badge> badges = reader.readList($responseFields[0], new ResponseReader.ListReader<Badge>() {
                    @Override
                    public Badge read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Badge>() {
                            @Override
                            public Badge read(ResponseReader reader) {
                                return badgeFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new BadgesByEventIdQuery.Data(badges);
            }
        }
    }

    public static class Badge {
        /**
         * Two entries share the __typename key. The string field is read first, then a fragment
         * condition limited to type Badge.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Badge"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final BadgesByEventIdQuery.Badge.Fragments fragments;

        public Badge(@Nonnull String __typename, @Nonnull BadgesByEventIdQuery.Badge.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public BadgesByEventIdQuery.Badge.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment's fields are written into this badge's writer right after
                    // __typename, not into a nested object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<BadgesByEventIdQuery.Badge> {
            final BadgesByEventIdQuery.Badge.Fragments.Mapper fragmentsFieldMapper = new BadgesByEventIdQuery.Badge.Fragments.Mapper();

            @Override
            public BadgesByEventIdQuery.Badge map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readConditional supplies the item's type name as conditionalType, which
                // Fragments.Mapper checks before mapping.
                final BadgesByEventIdQuery.Badge.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<BadgesByEventIdQuery.Badge.Fragments>() {
                    @Override
                    public BadgesByEventIdQuery.Badge.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new BadgesByEventIdQuery.Badge(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final BadgeFields badgeFields;

            public Fragments(@Nonnull BadgeFields badgeFields) {
                this.badgeFields = Utils.checkNotNull(badgeFields, "badgeFields == null");
            }

            @Nonnull
            public BadgeFields badgeFields() {
                return this.badgeFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final BadgeFields $badgeFields = badgeFields;
                        if ($badgeFields != null) {
                            $badgeFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<BadgesByEventIdQuery.Badge.Fragments> {
                final BadgeFields.Mapper badgeFieldsFieldMapper = new BadgeFields.Mapper();

                @Override
                @Nonnull
                public BadgesByEventIdQuery.Badge.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    BadgeFields badgeFields = null;
                    // A type name outside BadgeFields.POSSIBLE_TYPES leaves badgeFields null.
                    // checkNotNull then throws, and the whole response fails to parse instead of
                    // yielding a badge without fields.
                    if (BadgeFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        badgeFields = badgeFieldsFieldMapper.map(reader);
                    }
                    return new BadgesByEventIdQuery.Badge.Fragments(Utils.checkNotNull(badgeFields, "badgeFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String eventId;

        /**
         * Holds eventId under its GraphQL variable name for valueMap(). It is transient and only
         * handed out as an unmodifiable view.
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
                    // Uses the ID custom type to match $eventId: ID! in the operation text.
                    writer.writeCustom("eventId", CustomType.ID, eventId);
                }
            };
        }
    }
}
