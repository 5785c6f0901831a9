/*
 * Fetches one session by id through the Apollo GraphQL client. The client sends the text from
 * queryDocument with the id from variables(), then parses the reply with responseFieldMapper.
 * Data.Mapper reads the optional session object, Session.Mapper reads its __typename, and
 * Fragments.Mapper uses that type to fill SessionDetailFields. The marshallers walk the same Data,
 * Session and Fragments tree back out to a ResponseWriter. Each instance carries one immutable
 * Variables built from the non-null id given at construction.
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

import me.quaritix.peploevents.fragment.AgendaSessionFields;
import me.quaritix.peploevents.fragment.AttachmentFields;
import me.quaritix.peploevents.fragment.LinkFields;
import me.quaritix.peploevents.fragment.RoomFields;
import me.quaritix.peploevents.fragment.SessionDetailFields;
import me.quaritix.peploevents.fragment.SpeakerFields;
import me.quaritix.peploevents.type.CustomType;

/**
 * A session with its speakers and attachments (session detail).
 */
public final class SessionByIdQuery implements Query<SessionByIdQuery.Data, SessionByIdQuery.Data, SessionByIdQuery.Variables> {
    /**
     * The id is sent as a non-null ID. __typename is requested because the reader needs it to pick
     * which fragments apply. The body of sessionDetailFields is not here; it is appended in
     * QUERY_DOCUMENT.
     */
    public static final String OPERATION_DEFINITION = "query SessionById($sessionId: ID!) {\n"
            + "  session(id: $sessionId) {\n"
            + "    __typename\n"
            + "    ...sessionDetailFields\n"
            + "  }\n"
            + "}";

    /**
     * This is the full text sent to the server: the operation, then each fragment definition it
     * relies on, joined by newlines. The server needs every fragment spread in the document to be
     * defined in it, so dropping one from this list leaves an undefined spread.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION
            + "\n"
            + SessionDetailFields.FRAGMENT_DEFINITION
            + "\n"
            + AgendaSessionFields.FRAGMENT_DEFINITION
            + "\n"
            + SpeakerFields.FRAGMENT_DEFINITION
            + "\n"
            + AttachmentFields.FRAGMENT_DEFINITION
            + "\n"
            + RoomFields.FRAGMENT_DEFINITION
            + "\n"
            + LinkFields.FRAGMENT_DEFINITION;

    /**
     * Returns the same name as the one in OPERATION_DEFINITION.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "SessionById";
        }
    };

    @Nonnull
    private final SessionByIdQuery.Variables variables;

    /**
     * A null id throws here, so every query built this way carries an id in its variables.
     */
    public SessionByIdQuery(@Nonnull String sessionId) {
        Utils.checkNotNull(sessionId, "sessionId == null");
        variables = new SessionByIdQuery.Variables(sessionId);
    }

    @Override
    public String operationId() {
        return "b0bd6d4bb5b061b455befafa4cfbfdd183e9fdcb6acff1cfc3dbcf07f6d4c410";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data is both the parsed type and the wrapped type of this Query, so the parsed object is
     * returned unchanged.
     */
    @Override
    public SessionByIdQuery.Data wrapData(SessionByIdQuery.Data data) {
        return data;
    }

    @Override
    public SessionByIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<SessionByIdQuery.Data> responseFieldMapper() {
        // A new mapper is made on each call; it holds nothing but its child session mapper.
        return new SessionByIdQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a query one setter at a time. build() checks sessionId and throws on null, the same
     * as the constructor, so a builder whose id was never set cannot produce a query.
     */
    public static final class Builder {
        @Nonnull
        private String sessionId;

        Builder() {
        }

        public Builder sessionId(@Nonnull String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public SessionByIdQuery build() {
            Utils.checkNotNull(sessionId, "sessionId == null");
            return new SessionByIdQuery(sessionId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The only field is session. Its id argument is bound to the sessionId variable, and it is
         * flagged optional (true). A reply with a null session therefore gives a Data whose
         * session is null, not a failure.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("session", "session", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "sessionId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable
        final Session session;

        public Data(@Nullable Session session) {
            this.session = session;
        }

        @Nullable
        public Session session() {
            return this.session;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null session is written as a null object, so the output matches a reply
                    // where session was null.
                    writer.writeObject($responseFields[0], session != null ? session.marshaller() : null);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<SessionByIdQuery.Data> {
            final SessionByIdQuery.Session.Mapper sessionFieldMapper = new SessionByIdQuery.Session.Mapper();

            @Override
            public SessionByIdQuery.Data map(ResponseReader reader) {
                // The inner reader runs only for a present object; a null session gives a null
                // here, which Data accepts.
                final Session session = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Session>() {
                    @Override
                    public Session read(ResponseReader reader) {
                        return sessionFieldMapper.map(reader);
                    }
                });
                return new SessionByIdQuery.Data(session);
            }
        }
    }

    public static class Session {
        /**
         * Both entries use the __typename key. The first reads it as a required string. The second
         * is the fragment condition, listing Session as its only type.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Session"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final SessionByIdQuery.Session.Fragments fragments;

        public Session(@Nonnull String __typename, @Nonnull SessionByIdQuery.Session.Fragments fragments) {
            // Both values are required; null for either throws instead of building a half-filled
            // session.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public SessionByIdQuery.Session.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment fields go into the same writer after __typename, so they come
                    // out flat inside the session object, not nested under a fragment key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<SessionByIdQuery.Session> {
            final SessionByIdQuery.Session.Fragments.Mapper fragmentsFieldMapper = new SessionByIdQuery.Session.Fragments.Mapper();

            @Override
            public SessionByIdQuery.Session map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readConditional hands the __typename value to the callback as conditionalType.
                // For example, a reply typed Session reaches Fragments.Mapper with "Session",
                // which decides whether sessionDetailFields is read.
                final SessionByIdQuery.Session.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<SessionByIdQuery.Session.Fragments>() {
                    @Override
                    public SessionByIdQuery.Session.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new SessionByIdQuery.Session(__typename, fragments);
            }
        }

        /**
         * Holds the fragment data read for a session. Its constructor requires
         * sessionDetailFields, so any Fragments instance has one.
         */
        public static class Fragments {
            @Nonnull
            final SessionDetailFields sessionDetailFields;

            public Fragments(@Nonnull SessionDetailFields sessionDetailFields) {
                this.sessionDetailFields = Utils.checkNotNull(sessionDetailFields, "sessionDetailFields == null");
            }

            @Nonnull
            public SessionDetailFields sessionDetailFields() {
                return this.sessionDetailFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final SessionDetailFields $sessionDetailFields = sessionDetailFields;
                        if ($sessionDetailFields != null) {
                            $sessionDetailFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<SessionByIdQuery.Session.Fragments> {
                final SessionDetailFields.Mapper sessionDetailFieldsFieldMapper = new SessionDetailFields.Mapper();

                @Override
                @Nonnull
                public SessionByIdQuery.Session.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    SessionDetailFields sessionDetailFields = null;
                    // The fragment is read only when the reply's type is in its POSSIBLE_TYPES.
                    // Otherwise the field stays null and the check on the next line throws, so a
                    // session of an unexpected type fails parsing instead of yielding empty
                    // details.
                    if (SessionDetailFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        sessionDetailFields = sessionDetailFieldsFieldMapper.map(reader);
                    }
                    return new SessionByIdQuery.Session.Fragments(Utils.checkNotNull(sessionDetailFields, "sessionDetailFields == null"));
                }
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String sessionId;

        /**
         * An insertion-ordered map from variable name to value, filled once in the constructor.
         * transient marks it to be skipped if the object is serialized.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@Nonnull String sessionId) {
            this.sessionId = sessionId;
            this.valueMap.put("sessionId", sessionId);
        }

        @Nonnull
        public String sessionId() {
            return this.sessionId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view, so callers cannot change the variables that are sent.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the custom scalar ID, which matches the ID! type declared for
                    // $sessionId in the operation text.
                    writer.writeCustom("sessionId", CustomType.ID, sessionId);
                }
            };
        }
    }
}
