/*
 * Holds one Notification value from a GraphQL response (an id, text, time and an optional nested
 * link) and can write it back out. NotificationFields.Mapper reads the flat fields directly and
 * hands the link object to Link.Mapper. Link.Mapper reads the link's __typename and then, through
 * readConditional, lets Link.Fragments.Mapper build a LinkFields when the type name is in
 * LinkFields.POSSIBLE_TYPES. Writing runs the other way: marshaller() writes the flat fields and
 * nests the link's marshaller, which writes __typename and then the LinkFields fields into the
 * same link object. Every mapper and marshaller addresses its $responseFields array by index.
 */
package me.quaritix.peploevents.fragment;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.quaritix.peploevents.type.CustomType;

/**
 * A notification with its optional link and time.
 */
public class NotificationFields implements GraphqlFragment {
    /**
     * The link selection spreads linkFields, so its fields arrive beside the link's own __typename
     * and are read through Link.Fragments.
     */
    public static final String FRAGMENT_DEFINITION = "fragment notificationFields on Notification {\n"
            + "  __typename\n"
            + "  id\n"
            + "  text\n"
            + "  link {\n"
            + "    __typename\n"
            + "    ...linkFields\n"
            + "  }\n"
            + "  time\n"
            + "}";

    /**
     * __typename and id are non-optional. id uses the ID custom scalar and time uses DATETIME,
     * while link is a nested object read through Link.Mapper.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("text", "text", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("link", "link", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("time", "time", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Notification"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String text;

    @Nullable
    final Link link;

    @Nullable
    final Date time;

    public NotificationFields(@Nonnull String __typename,
                              @Nonnull String id,
                              @Nullable String text,
                              @Nullable Link link,
                              @Nullable Date time) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        // Both __typename and id must be non-null, or NullPointerException is thrown with the
        // matching message; text, link and time may be null.
        this.id = Utils.checkNotNull(id, "id == null");
        this.text = text;
        this.link = link;
        this.time = time;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nonnull
    public String id() {
        return this.id;
    }

    @Nullable
    public String text() {
        return this.text;
    }

    @Nullable
    public Link link() {
        return this.link;
    }

    @Nullable
    public Date time() {
        return this.time;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // id is held as a String but goes out as the ID custom type of entry 1.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], text);
                // A null link is written as a null object; otherwise the link's own marshaller
                // fills the nested object.
                writer.writeObject($responseFields[3], link != null ? link.marshaller() : null);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], time);
            }
        };
    }

    /**
     * Pairs a link object's __typename with the fragment data read from that same object.
     */
    public static class Link {
        /**
         * Entry 1 is a fragment field keyed on __typename with the type condition "Link"; Mapper
         * passes it to readConditional.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Link"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final NotificationFields.Link.Fragments fragments;

        public Link(@Nonnull String __typename, @Nonnull NotificationFields.Link.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public NotificationFields.Link.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Fragment fields are written into this same writer, so icon, text and url
                    // land in the link object itself. LinkFields also writes its own __typename
                    // under the same key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<NotificationFields.Link> {
            /**
             * Created once per Mapper and reused for every link it reads.
             */
            final NotificationFields.Link.Fragments.Mapper fragmentsFieldMapper = new NotificationFields.Link.Fragments.Mapper();

            @Override
            public NotificationFields.Link map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readConditional gives the callback the type name and a reader for the same
                // object, so the fragment reads the link's own fields, not a nested one.
                final NotificationFields.Link.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<NotificationFields.Link.Fragments>() {
                    @Override
                    public NotificationFields.Link.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new NotificationFields.Link(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final LinkFields linkFields;

            public Fragments(@Nonnull LinkFields linkFields) {
                this.linkFields = Utils.checkNotNull(linkFields, "linkFields == null");
            }

            @Nonnull
            public LinkFields linkFields() {
                return this.linkFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final LinkFields $linkFields = linkFields;
                        if ($linkFields != null) {
                            $linkFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<NotificationFields.Link.Fragments> {
                final LinkFields.Mapper linkFieldsFieldMapper = new LinkFields.Mapper();

                @Override
                @Nonnull
                public NotificationFields.Link.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    LinkFields linkFields = null;
                    // Example: a type name of "Link" is in LinkFields.POSSIBLE_TYPES, so icon,
                    // text and url are read. Any other name leaves linkFields null, and the check
                    // below throws NullPointerException with "linkFields == null", failing the
                    // whole read.
                    if (LinkFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        linkFields = linkFieldsFieldMapper.map(reader);
                    }
                    return new NotificationFields.Link.Fragments(Utils.checkNotNull(linkFields, "linkFields == null"));
                }
            }
        }
    }

    public static final class Mapper implements ResponseFieldMapper<NotificationFields> {
        /**
         * One Link.Mapper, and with it one LinkFields.Mapper, is reused for every notification
         * this Mapper reads.
         */
        final NotificationFields.Link.Mapper linkFieldMapper = new NotificationFields.Link.Mapper();

        @Override
        public NotificationFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // Read as the ID custom type but held as a String.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String text = reader.readString($responseFields[2]);
            // The nested link is mapped by linkFieldMapper; a null link is accepted by the
            // constructor.
            final Link link = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Link>() {
                @Override
                public Link read(ResponseReader reader) {
                    return linkFieldMapper.map(reader);
                }
            });
            final Date time = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
            return new NotificationFields(__typename, id, text, link, time);
        }
    }
}
