/*
 * Describes one GraphQL query that asks for the quizzes of one event and maps the response into
 * typed objects, and back out again. The event id enters through the constructor or Builder and is
 * stored in Variables, which serves it both as a name-to-value map and as an ID scalar for the
 * request body. Reading goes from Data.Mapper over the quizzes list to Quiz.Mapper for each
 * element, which reads __typename and then hands the type name to Fragments.Mapper to build
 * QuizFields. Writing follows the same nesting through the marshallers, using the same static
 * ResponseField arrays by index.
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
import me.quaritix.peploevents.fragment.QuizFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * The event's quizzes, with the user's done flag.
 */
public final class QuizzesByEventIdQuery implements Query<QuizzesByEventIdQuery.Data, QuizzesByEventIdQuery.Data, QuizzesByEventIdQuery.Variables> {
    /**
     * The operation alone spreads quizFields but carries no fragment definitions, so it cannot be
     * sent without QUERY_DOCUMENT's additions.
     */
    public static final String OPERATION_DEFINITION = "query QuizzesByEventId($eventId: ID!) {\n"
            + "  quizzes(eventId: $eventId) {\n"
            + "    __typename\n"
            + "    ...quizFields\n"
            + "  }\n"
            + "}";

    /**
     * The operation, then the QuizFields and LinkFields definitions, separated by newlines. The
     * operation text spreads only quizFields, yet both definitions are appended. Any fragment a
     * spread reaches must be defined in the document, or GraphQL rejects it.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + QuizFields.FRAGMENT_DEFINITION
            + "\n"
            + LinkFields.FRAGMENT_DEFINITION;

    /**
     * Created once and shared, since the returned name never changes.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "QuizzesByEventId";
        }
    };

    @Nonnull
    private final QuizzesByEventIdQuery.Variables variables;

    /**
     * The null check runs before Variables exists, and Builder.build routes through here too, so
     * no query holds a null id.
     */
    public QuizzesByEventIdQuery(@Nonnull String eventId) {
        Utils.checkNotNull(eventId, "eventId == null");
        variables = new QuizzesByEventIdQuery.Variables(eventId);
    }

    @Override
    public String operationId() {
        // A constant hex identifier, returned unchanged. This class does not compute it from the
        // document text.
        return "c4f1549ac9ec25d48e2ff0e0f264ae4dc9216879c08100d3a942b13e7841474e";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public QuizzesByEventIdQuery.Data wrapData(QuizzesByEventIdQuery.Data data) {
        // The wrapped and unwrapped data types are the same class, so the value is returned as is.
        return data;
    }

    @Override
    public QuizzesByEventIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<QuizzesByEventIdQuery.Data> responseFieldMapper() {
        // Each call yields a new mapper, which holds one Quiz mapper reused for all elements.
        return new QuizzesByEventIdQuery.Data.Mapper();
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
         * Null until eventId(String) is called, and checked only in build.
         */
        @Nonnull
        private String eventId;

        Builder() {
        }

        /**
         * No check here; a null value is caught only by build.
         */
        public Builder eventId(@Nonnull String eventId) {
            this.eventId = eventId;
            return this;
        }

        public QuizzesByEventIdQuery build() {
            // An unset or null id fails here with "eventId == null".
            Utils.checkNotNull(eventId, "eventId == null");
            return new QuizzesByEventIdQuery(eventId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Index 0 is shared by the reader and the writer. The eventId argument is a variable
         * reference resolved from Variables, and the false flag makes the quizzes list required.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObjectList("quizzes", "quizzes", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("eventId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "eventId")
                                .build())
                        .build(), false, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull
        final List<Quiz> quizzes;

        public Data(@Nonnull List<Quiz> quizzes) {
            // Null fails; an empty list is a valid answer meaning no quizzes.
            this.quizzes = Utils.checkNotNull(quizzes, "quizzes == null");
        }

        @Nonnull
        public List<Quiz> quizzes() {
            return this.quizzes;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Quizzes are written in list order, each via its own marshaller.
                    writer.writeList($responseFields[0], new ResponseWriter.ListWriter() {
                        @Override
                        public void write(ResponseWriter.ListItemWriter listItemWriter) {
                            for (Quiz $item : quizzes) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<QuizzesByEventIdQuery.Data> {
            /**
             * One instance per Data.Mapper, reused for each quiz in the list.
             */
            final QuizzesByEventIdQuery.Quiz.Mapper quizFieldMapper = new QuizzesByEventIdQuery.Quiz.Mapper();

            @Override
            public QuizzesByEventIdQuery.Data map(ResponseReader reader) {
                // Every element is read as an object. Quiz.Mapper then reads both __typename and
                // the spread fields from that same object.
                final List<Quiz> quizzes = reader.readList($responseFields[0], new ResponseReader.ListReader<Quiz>() {
                    @Override
                    public Quiz read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Quiz>() {
                            @Override
                            public Quiz read(ResponseReader reader) {
                                return quizFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new QuizzesByEventIdQuery.Data(quizzes);
            }
        }
    }

    public static class Quiz {
        /**
         * Index 0 reads __typename as a string. Index 1 lets readConditional hand the type name to
         * Fragments.Mapper; it lists Quiz as its type.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Quiz"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final QuizzesByEventIdQuery.Quiz.Fragments fragments;

        public Quiz(@Nonnull String __typename, @Nonnull QuizzesByEventIdQuery.Quiz.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public QuizzesByEventIdQuery.Quiz.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Fragment fields share the writer with __typename, so they land in the same
                    // object rather than in a nested one.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<QuizzesByEventIdQuery.Quiz> {
            final QuizzesByEventIdQuery.Quiz.Fragments.Mapper fragmentsFieldMapper = new QuizzesByEventIdQuery.Quiz.Fragments.Mapper();

            @Override
            public QuizzesByEventIdQuery.Quiz map(ResponseReader reader) {
                // Reads __typename before the conditional step, which keys on the same field name.
                final String __typename = reader.readString($responseFields[0]);
                // conditionalType carries the response's type name into Fragments.Mapper.
                final QuizzesByEventIdQuery.Quiz.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<QuizzesByEventIdQuery.Quiz.Fragments>() {
                    @Override
                    public QuizzesByEventIdQuery.Quiz.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new QuizzesByEventIdQuery.Quiz(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final QuizFields quizFields;

            public Fragments(@Nonnull QuizFields quizFields) {
                this.quizFields = Utils.checkNotNull(quizFields, "quizFields == null");
            }

            @Nonnull
            public QuizFields quizFields() {
                return this.quizFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final QuizFields $quizFields = quizFields;
                        if ($quizFields != null) {
                            $quizFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<QuizzesByEventIdQuery.Quiz.Fragments> {
                final QuizFields.Mapper quizFieldsFieldMapper = new QuizFields.Mapper();

                @Override
                @Nonnull
                public QuizzesByEventIdQuery.Quiz.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    // Left null if conditionalType is not in QuizFields.POSSIBLE_TYPES.
                    QuizFields quizFields = null;
                    // Example: with __typename "Quiz", mapping happens only if POSSIBLE_TYPES
                    // contains "Quiz". Otherwise quizFields stays null, the checkNotNull below
                    // throws, and the whole response read fails.
                    if (QuizFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        quizFields = quizFieldsFieldMapper.map(reader);
                    }
                    return new QuizzesByEventIdQuery.Quiz.Fragments(Utils.checkNotNull(quizFields, "quizFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String eventId;

        /**
         * Keeps variables in insertion order, filled once in the constructor. Java serialization
         * skips it because it is transient.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Only reachable from within the package, in practice from the query constructor, which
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
            // An unmodifiable view: callers can read the variables but not alter the map behind
            // it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Sent as the ID custom scalar, as the $eventId: ID! declaration requires.
                    writer.writeCustom("eventId", CustomType.ID, eventId);
                }
            };
        }
    }
}
