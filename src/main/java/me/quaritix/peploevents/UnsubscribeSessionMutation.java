/*
 * Sends the unsubscribeSession mutation for one session id and reads back a single optional
 * Boolean. The client sends the text from queryDocument with the id from variables(); the
 * Variables marshaller writes that id as an ID. Data.Mapper reads the unsubscribeSession field
 * into Data, and Data.marshaller writes it back under the same key. The id is fixed when the
 * instance is made and cannot be null.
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
 * Removes a session from the user's planning.
 */
public final class UnsubscribeSessionMutation implements Mutation<UnsubscribeSessionMutation.Data, UnsubscribeSessionMutation.Data, UnsubscribeSessionMutation.Variables> {
    /**
     * The field returns a scalar, so it has no selection set and needs no fragments.
     * QUERY_DOCUMENT is therefore only this definition.
     */
    public static final String OPERATION_DEFINITION = "mutation UnsubscribeSession($sessionId: ID!) {\n"
            + "  unsubscribeSession(sessionId: $sessionId)\n"
            + "}";

    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UnsubscribeSession";
        }
    };

    @Nonnull
    private final UnsubscribeSessionMutation.Variables variables;

    /**
     * A null id throws at once; the Variables made next always hold the id to send.
     */
    public UnsubscribeSessionMutation(@Nonnull String sessionId) {
        Utils.checkNotNull(sessionId, "sessionId == null");
        variables = new UnsubscribeSessionMutation.Variables(sessionId);
    }

    @Override
    public String operationId() {
        return "5049aad4009271aa09823f080dea7681be479a9ce34ffc1d160ea4aa2ec650e5";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data stands for both the parsed type and the wrapped type of this Mutation, so the parsed
     * object is returned unchanged.
     */
    @Override
    public UnsubscribeSessionMutation.Data wrapData(UnsubscribeSessionMutation.Data data) {
        return data;
    }

    @Override
    public UnsubscribeSessionMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<UnsubscribeSessionMutation.Data> responseFieldMapper() {
        return new UnsubscribeSessionMutation.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * An alternative to the constructor. build() repeats the null check, so an unset sessionId
     * throws instead of producing a mutation.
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

        public UnsubscribeSessionMutation build() {
            Utils.checkNotNull(sessionId, "sessionId == null");
            return new UnsubscribeSessionMutation(sessionId);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The single Boolean field has its sessionId argument taken from the variable of the same
         * name. The optional flag (true) lets the reply carry null for it.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forBoolean("unsubscribeSession", "unsubscribeSession", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "sessionId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * The server's answer for the unsubscribe call. It may be null, which callers must handle
         * apart from true and false.
         */
        @Nullable
        final Boolean unsubscribeSession;

        public Data(@Nullable Boolean unsubscribeSession) {
            this.unsubscribeSession = unsubscribeSession;
        }

        @Nullable
        public Boolean unsubscribeSession() {
            return this.unsubscribeSession;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null value goes to the writer unchanged, so the output mirrors a null
                    // reply.
                    writer.writeBoolean($responseFields[0], unsubscribeSession);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<UnsubscribeSessionMutation.Data> {
            @Override
            public UnsubscribeSessionMutation.Data map(ResponseReader reader) {
                // A null in the reply is kept as null in Data; no default is substituted.
                final Boolean unsubscribeSession = reader.readBoolean($responseFields[0]);
                return new UnsubscribeSessionMutation.Data(unsubscribeSession);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String sessionId;

        /**
         * An insertion-ordered map from variable name to value. It is filled once in the
         * constructor and handed out only as a read-only view, and transient marks it to be
         * skipped if the object is serialized.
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
                    // $sessionId in the operation text.
                    writer.writeCustom("sessionId", CustomType.ID, sessionId);
                }
            };
        }
    }
}
