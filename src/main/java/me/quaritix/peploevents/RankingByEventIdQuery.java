/*
 * Describes one GraphQL query that fetches the ranking of a single event and converts its response
 * into typed objects and back. A query is made from an event id, directly or through Builder, and
 * Variables keeps that id as a map entry and writes it as an ID scalar. Unlike a list query, the
 * top-level ranking field may be null, so Data carries either one Ranking or nothing. When it is
 * present, Ranking.Mapper reads __typename and passes the type name to Fragments.Mapper, which
 * fills RankingFields. The marshallers write the same structure back using the shared static
 * ResponseField arrays.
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

import me.quaritix.peploevents.fragment.RankingFields;
import me.quaritix.peploevents.fragment.UserRankingFields;
import me.quaritix.peploevents.fragment.UserScoreFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * The event's user and team rankings.
 */
public final class RankingByEventIdQuery implements Query<RankingByEventIdQuery.Data, RankingByEventIdQuery.Data, RankingByEventIdQuery.Variables> {
    /**
     * Only the operation; it spreads rankingFields without defining it.
     */
    public static final String OPERATION_DEFINITION = "query RankingByEventId($eventId: ID!) {\n"
            + "  ranking(eventId: $eventId) {\n"
            + "    __typename\n"
            + "    ...rankingFields\n"
            + "  }\n"
            + "}";

    /**
     * The operation plus three fragment definitions, joined by newlines. Only rankingFields is
     * spread in the operation text, but the UserRankingFields and UserScoreFields definitions are
     * appended too. GraphQL rejects any spread whose fragment the document does not define.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + RankingFields.FRAGMENT_DEFINITION
            + "\n"
            + UserRankingFields.FRAGMENT_DEFINITION
            + "\n"
            + UserScoreFields.FRAGMENT_DEFINITION;

    /**
     * A shared constant instance.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "RankingByEventId";
        }
    };

    @Nonnull
    private final RankingByEventIdQuery.Variables variables;

    /**
     * Rejects null before building Variables. Builder.build calls this constructor, so the check
     * covers both routes.
     */
    public RankingByEventIdQuery(@Nonnull String eventId) {
        Utils.checkNotNull(eventId, "eventId == null");
        variables = new RankingByEventIdQuery.Variables(eventId);
    }

    @Override
    public String operationId() {
        // A fixed hex identifier returned unchanged; nothing here derives it from QUERY_DOCUMENT.
        return "3543494db85c9ab311e824be29b784f81102b6675272bee38b398d4d417f5242";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public RankingByEventIdQuery.Data wrapData(RankingByEventIdQuery.Data data) {
        // The raw and wrapped types are the same, so the data passes straight through.
        return data;
    }

    @Override
    public RankingByEventIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<RankingByEventIdQuery.Data> responseFieldMapper() {
        // A new mapper per call, holding one Ranking mapper.
        return new RankingByEventIdQuery.Data.Mapper();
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
         * Null until eventId(String) is called, and checked only when build runs.
         */
        @Nonnull
        private String eventId;

        Builder() {
        }

        /**
         * Accepts any value; a null one fails later, in build.
         */
        public Builder eventId(@Nonnull String eventId) {
            this.eventId = eventId;
            return this;
        }

        public RankingByEventIdQuery build() {
            // Throws with "eventId == null" if the id is missing.
            Utils.checkNotNull(eventId, "eventId == null");
            return new RankingByEventIdQuery(eventId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Index 0 for both reading and writing. The eventId argument refers to the variable of
         * that name, and the true flag marks ranking as optional, so a null value is allowed.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("ranking", "ranking", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("eventId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "eventId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable
        final Ranking ranking;

        /**
         * No null check, unlike the list queries: a null ranking is a valid result.
         */
        public Data(@Nullable Ranking ranking) {
            this.ranking = ranking;
        }

        @Nullable
        public Ranking ranking() {
            return this.ranking;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes null for the field when ranking is absent; otherwise it writes the
                    // nested object through Ranking's marshaller.
                    writer.writeObject($responseFields[0], ranking != null ? ranking.marshaller() : null);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<RankingByEventIdQuery.Data> {
            final RankingByEventIdQuery.Ranking.Mapper rankingFieldMapper = new RankingByEventIdQuery.Ranking.Mapper();

            @Override
            public RankingByEventIdQuery.Data map(ResponseReader reader) {
                // The callback only runs for a present object, and a null field yields a Data with
                // null ranking.
                final Ranking ranking = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Ranking>() {
                    @Override
                    public Ranking read(ResponseReader reader) {
                        return rankingFieldMapper.map(reader);
                    }
                });
                return new RankingByEventIdQuery.Data(ranking);
            }
        }
    }

    public static class Ranking {
        /**
         * Index 0 reads the __typename string. Index 1 is the conditional entry, listing Ranking,
         * through which readConditional hands the type name to Fragments.Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Ranking"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final RankingByEventIdQuery.Ranking.Fragments fragments;

        public Ranking(@Nonnull String __typename, @Nonnull RankingByEventIdQuery.Ranking.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public RankingByEventIdQuery.Ranking.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The RankingFields fields are written into the same object as __typename,
                    // matching the flat spread in the query.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<RankingByEventIdQuery.Ranking> {
            final RankingByEventIdQuery.Ranking.Fragments.Mapper fragmentsFieldMapper = new RankingByEventIdQuery.Ranking.Fragments.Mapper();

            @Override
            public RankingByEventIdQuery.Ranking map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The type name read from the response reaches Fragments.Mapper as
                // conditionalType.
                final RankingByEventIdQuery.Ranking.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<RankingByEventIdQuery.Ranking.Fragments>() {
                    @Override
                    public RankingByEventIdQuery.Ranking.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new RankingByEventIdQuery.Ranking(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final RankingFields rankingFields;

            public Fragments(@Nonnull RankingFields rankingFields) {
                this.rankingFields = Utils.checkNotNull(rankingFields, "rankingFields == null");
            }

            @Nonnull
            public RankingFields rankingFields() {
                return this.rankingFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final RankingFields $rankingFields = rankingFields;
                        if ($rankingFields != null) {
                            $rankingFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<RankingByEventIdQuery.Ranking.Fragments> {
                final RankingFields.Mapper rankingFieldsFieldMapper = new RankingFields.Mapper();

                @Override
                @Nonnull
                public RankingByEventIdQuery.Ranking.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    // Remains null unless conditionalType is one of RankingFields.POSSIBLE_TYPES.
                    RankingFields rankingFields = null;
                    // Example: if __typename is "Ranking" and that name is in POSSIBLE_TYPES, the
                    // fields are mapped. Any other name leaves rankingFields null, and
                    // checkNotNull below fails the read.
                    if (RankingFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        rankingFields = rankingFieldsFieldMapper.map(reader);
                    }
                    return new RankingByEventIdQuery.Ranking.Fragments(Utils.checkNotNull(rankingFields, "rankingFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String eventId;

        /**
         * An ordered name-to-value map filled once in the constructor; transient, so Java
         * serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private; the query constructor builds it after its own null check.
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
            // A read-only view, so callers cannot change the variables sent with the query.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the ID custom scalar to match the $eventId: ID! declaration.
                    writer.writeCustom("eventId", CustomType.ID, eventId);
                }
            };
        }
    }
}
