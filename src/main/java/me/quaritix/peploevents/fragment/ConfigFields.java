/*
 * Holds an event's wifi network name and password as read from or written to a GraphQL response.
 * Mapper reads the three entries of $responseFields by index and passes them to the constructor,
 * which requires only __typename. marshaller() writes them back in the same order. Unlike the
 * other fragments here, this type carries no id field.
 */
package me.quaritix.peploevents.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An event's wifi configuration.
 */
public class ConfigFields implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment configFields on Config {\n"
            + "  __typename\n"
            + "  wifiNetwork\n"
            + "  wifiPassword\n"
            + "}";

    /**
     * Both wifi fields are optional, so a config object with neither set still maps to an instance
     * whose two wifi getters return null.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("wifiNetwork", "wifiNetwork", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("wifiPassword", "wifiPassword", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Config"
    ));

    @Nonnull
    final String __typename;

    @Nullable
    final String wifiNetwork;

    @Nullable
    final String wifiPassword;

    public ConfigFields(@Nonnull String __typename,
                        @Nullable String wifiNetwork,
                        @Nullable String wifiPassword) {
        // __typename is the only required value; a config with no network and no password is still
        // a valid ConfigFields.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.wifiNetwork = wifiNetwork;
        this.wifiPassword = wifiPassword;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public String wifiNetwork() {
        return this.wifiNetwork;
    }

    @Nullable
    public String wifiPassword() {
        return this.wifiPassword;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // The index order here must match Mapper, since both find descriptors by position
                // in $responseFields.
                writer.writeString($responseFields[0], __typename);
                writer.writeString($responseFields[1], wifiNetwork);
                writer.writeString($responseFields[2], wifiPassword);
            }
        };
    }

    /**
     * Keeps no state; EventAboutFields.Config.Fragments.Mapper holds one instance and reuses it
     * for every config it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<ConfigFields> {
        @Override
        public ConfigFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String wifiNetwork = reader.readString($responseFields[1]);
            final String wifiPassword = reader.readString($responseFields[2]);
            return new ConfigFields(__typename, wifiNetwork, wifiPassword);
        }
    }
}
