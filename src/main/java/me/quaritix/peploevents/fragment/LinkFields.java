/*
 * Holds one Link value (its icon, text and url strings plus __typename) and can write it back out.
 * Mapper.map reads the four strings from a ResponseReader in $responseFields order into the
 * constructor. marshaller() writes them through a ResponseWriter at the same indexes.
 * NotificationFields reads a notification's link through this class when the link's type name is
 * in POSSIBLE_TYPES.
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
 * A link: icon, text and url.
 */
public class LinkFields implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment linkFields on Link {\n"
            + "  __typename\n"
            + "  icon\n"
            + "  text\n"
            + "  url\n"
            + "}";

    /**
     * Entries are addressed by index from both Mapper.map and marshaller(); only __typename is
     * non-optional.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("icon", "icon", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("text", "text", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * NotificationFields.Link.Fragments.Mapper tests the conditional type name against this list,
     * so only "Link" yields a LinkFields.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Link"
    ));

    @Nonnull
    final String __typename;

    @Nullable
    final String icon;

    @Nullable
    final String text;

    @Nullable
    final String url;

    public LinkFields(@Nonnull String __typename,
                      @Nullable String icon,
                      @Nullable String text,
                      @Nullable String url) {
        // A null __typename throws NullPointerException with "__typename == null"; icon, text and
        // url may each be null.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.icon = icon;
        this.text = text;
        this.url = url;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public String icon() {
        return this.icon;
    }

    @Nullable
    public String text() {
        return this.text;
    }

    @Nullable
    public String url() {
        return this.url;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Written in $responseFields order, which is the same order Mapper.map reads.
                writer.writeString($responseFields[0], __typename);
                writer.writeString($responseFields[1], icon);
                writer.writeString($responseFields[2], text);
                writer.writeString($responseFields[3], url);
            }
        };
    }

    public static final class Mapper implements ResponseFieldMapper<LinkFields> {
        @Override
        public LinkFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String icon = reader.readString($responseFields[1]);
            final String text = reader.readString($responseFields[2]);
            final String url = reader.readString($responseFields[3]);
            // All four arguments are Strings, so argument order is the only thing keeping icon,
            // text and url apart.
            return new LinkFields(__typename, icon, text, url);
        }
    }
}
