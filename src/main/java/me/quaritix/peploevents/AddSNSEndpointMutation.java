/*
 * Builds one GraphQL mutation that sends an arn string and a Platform value and reads back a
 * single nullable Boolean. The constructor or the Builder checks both inputs and fixes them in a
 * Variables object. The Apollo client takes queryDocument() for the text, variables().marshaller()
 * to write the inputs and responseFieldMapper() to turn the response into Data.
 * Data.$responseFields is the one field description that both Data.Mapper (reading) and Data's
 * marshaller (writing) use, so the two stay aligned.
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

import me.quaritix.peploevents.type.Platform;

/**
 * Records the device's push endpoint for the user.
 */
public final class AddSNSEndpointMutation implements Mutation<AddSNSEndpointMutation.Data, AddSNSEndpointMutation.Data, AddSNSEndpointMutation.Variables> {
    /**
     * The names $arn and $platform must match the keys that Variables.marshaller writes and the
     * variable names that the argument map in Data.$responseFields refers to.
     */
    public static final String OPERATION_DEFINITION = "mutation AddSNSEndpoint($arn: String!, $platform: Platform!) {\n"
            + "  addSNSEndpoint(arn: $arn, platform: $platform)\n"
            + "}";

    /**
     * No fragment is spread, so the operation text alone is the whole document.
     */
    public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "AddSNSEndpoint";
        }
    };

    @Nonnull
    private final AddSNSEndpointMutation.Variables variables;

    /**
     * Both inputs are checked here, so every instance holds complete Variables, even one built
     * without the Builder.
     */
    public AddSNSEndpointMutation(@Nonnull String arn, @Nonnull Platform platform) {
        Utils.checkNotNull(arn, "arn == null");
        Utils.checkNotNull(platform, "platform == null");
        variables = new AddSNSEndpointMutation.Variables(arn, platform);
    }

    @Override
    public String operationId() {
        return "27d180e09623ca1739f52613f9e44e03d459a351d82c42528850aec27c9f9700";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data is both the raw and the wrapped type, so the value is passed through unchanged.
     */
    @Override
    public AddSNSEndpointMutation.Data wrapData(AddSNSEndpointMutation.Data data) {
        return data;
    }

    @Override
    public AddSNSEndpointMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<AddSNSEndpointMutation.Data> responseFieldMapper() {
        return new AddSNSEndpointMutation.Data.Mapper();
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
        private String arn;

        @Nonnull
        private Platform platform;

        Builder() {
        }

        public Builder arn(@Nonnull String arn) {
            this.arn = arn;
            return this;
        }

        public Builder platform(@Nonnull Platform platform) {
            this.platform = platform;
            return this;
        }

        /**
         * The setters store whatever they get, including null, so an unset or null arn or platform
         * is rejected only here.
         */
        public AddSNSEndpointMutation build() {
            Utils.checkNotNull(arn, "arn == null");
            Utils.checkNotNull(platform, "platform == null");
            return new AddSNSEndpointMutation(arn, platform);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One optional Boolean field (the true flag). Its argument map marks arn and platform as
         * references to the variables of the same names rather than literal values.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forBoolean("addSNSEndpoint", "addSNSEndpoint", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("arn", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "arn")
                                .build())
                        .put("platform", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "platform")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * This is null when the response field is null, so callers must check it before unboxing.
         */
        @Nullable
        final Boolean addSNSEndpoint;

        public Data(@Nullable Boolean addSNSEndpoint) {
            this.addSNSEndpoint = addSNSEndpoint;
        }

        @Nullable
        public Boolean addSNSEndpoint() {
            return this.addSNSEndpoint;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeBoolean($responseFields[0], addSNSEndpoint);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<AddSNSEndpointMutation.Data> {
            @Override
            public AddSNSEndpointMutation.Data map(ResponseReader reader) {
                // It reads through the same ResponseField that the marshaller writes, so a change
                // in $responseFields affects both directions.
                final Boolean addSNSEndpoint = reader.readBoolean($responseFields[0]);
                return new AddSNSEndpointMutation.Data(addSNSEndpoint);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        @Nonnull
        private final String arn;

        @Nonnull
        private final Platform platform;

        /**
         * Insertion order keeps arn before platform in valueMap(). The map is transient because it
         * only mirrors the two final fields.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@Nonnull String arn, @Nonnull Platform platform) {
            this.arn = arn;
            this.platform = platform;
            this.valueMap.put("arn", arn);
            this.valueMap.put("platform", platform);
        }

        @Nonnull
        public String arn() {
            return this.arn;
        }

        @Nonnull
        public Platform platform() {
            return this.platform;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so the variables can't be changed through this map
            // after construction.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("arn", arn);
                    // The enum is sent as its constant name, so Platform's constants must be
                    // spelled as the values of the GraphQL Platform enum.
                    writer.writeString("platform", platform.name());
                }
            };
        }
    }
}
