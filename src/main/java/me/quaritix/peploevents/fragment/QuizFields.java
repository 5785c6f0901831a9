/*
 * Holds one quiz object from a GraphQL response and converts it both ways. The nested Mapper reads
 * each field from a ResponseReader and builds a QuizFields, and marshaller writes the same fields
 * back to a ResponseWriter. Both directions look fields up by their position in $responseFields,
 * so the array, the mapper and the marshaller must keep the same order. The link is read through
 * Link.Mapper, which passes the object's typename to Link.Fragments.Mapper so the linkFields
 * fragment fills in the link's details. The state enum travels as its name string and is turned
 * back into a constant with valueOf.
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
import me.quaritix.peploevents.type.QuizState;

/**
 * A quiz: the link of its page, whether the user finished it and its state.
 */
public class QuizFields implements GraphqlFragment {
    /**
     * The selection here must match the entries of $responseFields, because the mapper and
     * marshaller read and write only those entries.
     */
    public static final String FRAGMENT_DEFINITION = "fragment quizFields on Quiz {\n"
            + "  __typename\n"
            + "  id\n"
            + "  link {\n"
            + "    __typename\n"
            + "    ...linkFields\n"
            + "  }\n"
            + "  done\n"
            + "  state\n"
            + "}";

    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("done", "done", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forEnum("state", "state", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Quiz"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final Link link;

    final boolean done;

    @Nullable
    final QuizState state;

    /**
     * Fails on a null typename, id or link. State may be null, and done, being primitive, always
     * has a value.
     */
    public QuizFields(@Nonnull String __typename,
                      @Nonnull String id,
                      @Nonnull Link link,
                      boolean done,
                      @Nullable QuizState state) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.link = Utils.checkNotNull(link, "link == null");
        this.done = done;
        this.state = state;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nonnull
    public String id() {
        return this.id;
    }

    @Nonnull
    public Link link() {
        return this.link;
    }

    public boolean done() {
        return this.done;
    }

    @Nullable
    public QuizState state() {
        return this.state;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // The cast is needed because writeCustom takes a CustomTypeField, which is what
                // forCustomType built at index 1.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                // Delegates to the link's own marshaller, so the nested object writes its typename
                // and its fragment fields.
                writer.writeObject($responseFields[2], link.marshaller());
                writer.writeBoolean($responseFields[3], done);
                // The enum is written as its constant name, the same text Mapper.map later passes
                // to valueOf. A null state is written as null.
                writer.writeString($responseFields[4], state != null ? state.name() : null);
            }
        };
    }

    /**
     * The quiz's link object, which holds its typename plus the linkFields fragment wrapped in
     * Fragments.
     */
    public static class Link {
        /**
         * Index 1 is a fragment condition on __typename for the type Link. readConditional uses it
         * to hand the typename to the fragment mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Link"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final QuizFields.Link.Fragments fragments;

        public Link(@Nonnull String __typename, @Nonnull QuizFields.Link.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public QuizFields.Link.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Writes the fragment's fields into the same writer, so they sit flat beside
                    // __typename and are not nested as a separate object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<QuizFields.Link> {
            /**
             * Created once per Link.Mapper and reused for every link it maps.
             */
            final QuizFields.Link.Fragments.Mapper fragmentsFieldMapper = new QuizFields.Link.Fragments.Mapper();

            @Override
            public QuizFields.Link map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The callback receives this object's typename as conditionalType, and
                // Fragments.Mapper uses it to choose which fragment to read.
                final QuizFields.Link.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<QuizFields.Link.Fragments>() {
                    @Override
                    public QuizFields.Link.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new QuizFields.Link(__typename, fragments);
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

            public static final class Mapper implements FragmentResponseFieldMapper<QuizFields.Link.Fragments> {
                final LinkFields.Mapper linkFieldsFieldMapper = new LinkFields.Mapper();

                @Override
                @Nonnull
                public QuizFields.Link.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    // Stays null when conditionalType is not in LinkFields.POSSIBLE_TYPES.
                    // checkNotNull then fails, so a link can only be mapped if its typename
                    // matches linkFields.
                    LinkFields linkFields = null;
                    if (LinkFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        linkFields = linkFieldsFieldMapper.map(reader);
                    }
                    return new QuizFields.Link.Fragments(Utils.checkNotNull(linkFields, "linkFields == null"));
                }
            }
        }
    }

    public static final class Mapper implements ResponseFieldMapper<QuizFields> {
        /**
         * One Link.Mapper is created per QuizFields.Mapper and reused on each call to map.
         */
        final QuizFields.Link.Mapper linkFieldMapper = new QuizFields.Link.Mapper();

        @Override
        public QuizFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final Link link = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Link>() {
                @Override
                public Link read(ResponseReader reader) {
                    return linkFieldMapper.map(reader);
                }
            });
            final boolean done = reader.readBoolean($responseFields[3]);
            // A null string gives a null QuizState. Any other string must exactly equal a
            // QuizState constant name, or valueOf throws IllegalArgumentException.
            final String stateStr = reader.readString($responseFields[4]);
            final QuizState state;
            if (stateStr != null) {
                state = QuizState.valueOf(stateStr);
            } else {
                state = null;
            }
            // The constructor checks typename, id and link again, so a required value the reader
            // left null makes mapping fail here.
            return new QuizFields(__typename, id, link, done, state);
        }
    }
}
