/*
 * Models one speaker from the speakerFields fragment and converts between that model and GraphQL
 * response fields. Mapper reads the scalar fields in array order and builds each link through
 * Link.Mapper. Link.Mapper in turn delegates its linkFields spread to Link.Fragments.Mapper, which
 * accepts only a listed type. The marshaller writes the same fields back in the same order,
 * sending each link through its own marshaller. Because both directions use positions in
 * $responseFields, reordering that array changes what each index means for both.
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
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.quaritix.peploevents.type.CustomType;

/**
 * A speaker with their links.
 */
public class SpeakerFields implements GraphqlFragment {
    /**
     * Spreads linkFields inside links, so GraphQL requires that fragment's definition to accompany
     * this one in any query document using it.
     */
    public static final String FRAGMENT_DEFINITION = "fragment speakerFields on Speaker {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  bio\n"
            + "  title\n"
            + "  picture\n"
            + "  links {\n"
            + "    __typename\n"
            + "    ...linkFields\n"
            + "  }\n"
            + "}";

    /**
     * Index 1 carries id through the custom ID scalar type rather than as a plain string. The
     * boolean marks nullability: name, bio, title and picture may be absent, while typename, id
     * and links are required.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("bio", "bio", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("picture", "picture", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("links", "links", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Only "Speaker" qualifies. SessionDetailFields tests a conditional type against this list
     * before mapping a speaker's fields.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Speaker"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String name;

    @Nullable
    final String bio;

    @Nullable
    final String title;

    @Nullable
    final String picture;

    @Nonnull
    final List<Link> links;

    /**
     * Throws NullPointerException for a null typename, id or links. The four descriptive strings
     * are stored even when null.
     */
    public SpeakerFields(@Nonnull String __typename,
                         @Nonnull String id,
                         @Nullable String name,
                         @Nullable String bio,
                         @Nullable String title,
                         @Nullable String picture,
                         @Nonnull List<Link> links) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.bio = bio;
        this.title = title;
        this.picture = picture;
        this.links = Utils.checkNotNull(links, "links == null");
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
    public String name() {
        return this.name;
    }

    @Nullable
    public String bio() {
        return this.bio;
    }

    @Nullable
    public String title() {
        return this.title;
    }

    @Nullable
    public String picture() {
        return this.picture;
    }

    @Nonnull
    public List<Link> links() {
        return this.links;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // The cast depends on index 1 being built with forCustomType. If that entry became
                // another kind of field, this line would fail with ClassCastException.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], name);
                writer.writeString($responseFields[3], bio);
                writer.writeString($responseFields[4], title);
                writer.writeString($responseFields[5], picture);
                // Each link is written as a nested object through its own marshaller, in list
                // order. An empty list writes no items.
                writer.writeList($responseFields[6], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Link $item : links) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * One element of links. Only its typename is stored directly; the rest comes from the
     * linkFields spread held in Fragments.
     */
    public static class Link {
        /**
         * Index 0 is the typename, and index 1 the spread, applied only for type Link.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Link"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final SpeakerFields.Link.Fragments fragments;

        public Link(@Nonnull String __typename, @Nonnull SpeakerFields.Link.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public SpeakerFields.Link.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the typename and then merges the linkFields data into the same object writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Reads the typename, then has the reader resolve the spread at index 1 and forwards the
         * reported type to Fragments.Mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<SpeakerFields.Link> {
            final SpeakerFields.Link.Fragments.Mapper fragmentsFieldMapper = new SpeakerFields.Link.Fragments.Mapper();

            @Override
            public SpeakerFields.Link map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final SpeakerFields.Link.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<SpeakerFields.Link.Fragments>() {
                    @Override
                    public SpeakerFields.Link.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new SpeakerFields.Link(__typename, fragments);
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

            /**
             * Fills linkFields only when conditionalType appears in LinkFields.POSSIBLE_TYPES.
             * Otherwise the null reaches checkNotNull, which throws NullPointerException and stops
             * the mapping of the whole speaker.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<SpeakerFields.Link.Fragments> {
                final LinkFields.Mapper linkFieldsFieldMapper = new LinkFields.Mapper();

                @Override
                @Nonnull
                public SpeakerFields.Link.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    LinkFields linkFields = null;
                    if (LinkFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        linkFields = linkFieldsFieldMapper.map(reader);
                    }
                    return new SpeakerFields.Link.Fragments(Utils.checkNotNull(linkFields, "linkFields == null"));
                }
            }
        }
    }

    public static final class Mapper implements ResponseFieldMapper<SpeakerFields> {
        /**
         * Created once per Mapper and reused for every link of every speaker that this Mapper
         * maps.
         */
        final SpeakerFields.Link.Mapper linkFieldMapper = new SpeakerFields.Link.Mapper();

        @Override
        public SpeakerFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // Read through the same custom-type entry the marshaller writes with, and typed as
            // String here.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String name = reader.readString($responseFields[2]);
            final String bio = reader.readString($responseFields[3]);
            final String title = reader.readString($responseFields[4]);
            final String picture = reader.readString($responseFields[5]);
            // Produces one Link per response element, each read as a nested object by
            // linkFieldMapper. A null list is rejected by the constructor, because links is
            // required.
            final List<Link> links = reader.readList($responseFields[6], new ResponseReader.ListReader<Link>() {
                @Override
                public Link read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Link>() {
                        @Override
                        public Link read(ResponseReader reader) {
                            return linkFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Arguments follow the constructor's order, which matches the order of
            // $responseFields.
            return new SpeakerFields(__typename, id, name, bio, title, picture, links);
        }
    }
}
