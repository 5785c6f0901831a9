/*
 * Sends the subscribeSession mutation for one session id and reads back a single optional Boolean.
 * The client takes the text from queryDocument and the id from variables(); the Variables
 * marshaller writes that id as an ID. Data.Mapper reads the subscribeSession field into Data, and
 * Data.marshaller writes it back under the same field. An instance is fixed once built with a
 * non-null id.
 */
package me.quaritix.peploevents;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.quaritix.peploevents.type.CustomType;

/**
 * Adds a session to the user's planning.
 */
public final class SubscribeSessionMutation implements Mutation<SubscribeSessionMutation.Data, SubscribeSessionMutation.Data, SubscribeSessionMutation.Variables> {
    /**
     * The mutation field returns a scalar, so it has no selection set and no fragments. This is
     * why QUERY_DOCUMENT is just this definition.
     */
    public static final String OPERATION_DEFINITION = "mutation SubscribeSession($sessionId: ID!) {\n"
            + "  subscribeSession(sessionId: $sessionId)\n"
            + "}";

    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "SubscribeSession";
        }
    };

    @Nonnull
    private final SubscribeSessionMutation.Variables variables;

    /**
     * A null id throws here rather than producing a mutation with no id to send.
     */
    public SubscribeSessionMutation(@Nonnull String sessionId) {
        Utils.checkNotNull(sessionId, "sessionId == null");
        variables = new SubscribeSessionMutation.Variables(sessionId);
    }

    @Override
    public String operationId() {
        return "e9a2dd9dc116fec9e1bf92459aac9199bdc8045a89758d831f6f311d6d2a6019";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data is both the parsed type and the wrapped type here, so the parsed object passes through
     * unchanged.
     */
    @Override
    public SubscribeSessionMutation.Data wrapData(SubscribeSessionMutation.Data data) {
        return data;
    }

    @Override
    public SubscribeSessionMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<SubscribeSessionMutation.Data> responseFieldMapper() {
        return new SubscribeSessionMutation.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * build() repeats the null check, so a builder whose sessionId was never set throws instead of
     * building.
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

        public SubscribeSessionMutation build() {
            Utils.checkNotNull(sessionId, "sessionId == null");
            return new SubscribeSessionMutation(sessionId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The single Boolean field has its sessionId argument bound to the variable of the same
         * name. It is flagged optional (true), so a null in the reply is accepted.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forBoolean("subscribeSession", "subscribeSession", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "sessionId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * The server's answer for the subscribe call. It may be null, so callers must tell null
         * apart from true and false.
         */
        @Nullable
        final Boolean subscribeSession;

        public Data(@Nullable Boolean subscribeSession) {
            this.subscribeSession = subscribeSession;
        }

        @Nullable
        public Boolean subscribeSession() {
            return this.subscribeSession;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null value is passed to the writer as is, which mirrors a null in the
                    // reply.
                    writer.writeBoolean($responseFields[0], subscribeSession);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<SubscribeSessionMutation.Data> {
            @Override
            public SubscribeSessionMutation.Data map(ResponseReader reader) {
                // A null in the reply comes back as null and is kept in Data without any default.
                final Boolean subscribeSession = reader.readBoolean($responseFields[0]);
                return new SubscribeSessionMutation.Data(subscribeSession);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String sessionId;

        /**
         * An insertion-ordered name-to-value map, filled once in the constructor and only exposed
         * read-only. transient marks it to be skipped if the object is serialized.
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
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the custom scalar ID, which matches the ID! type declared for
                    // $sessionId in OPERATION_DEFINITION.
                    writer.writeCustom("sessionId", CustomType.ID, sessionId);
                }
            };
        }
    }
}
