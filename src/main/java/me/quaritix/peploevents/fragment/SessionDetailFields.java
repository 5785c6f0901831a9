/*
 * Models one session as read from a GraphQL response for the sessionDetailFields fragment, and
 * turns that model back into response fields. The top-level Mapper reads the typename, the
 * abstract, the speaker and attachment lists, and finally the spread session summary. It hands
 * each list item to Speaker.Mapper or Attachment.Mapper and each spread to a nested
 * Fragments.Mapper, which gates on the reported type. The marshaller follows the same path in the
 * same order, writing list items through their own marshallers and merging each spread into the
 * enclosing writer. Reading and writing both index the shared $responseFields array by position,
 * so the array's order binds the two directions together.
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

/**
 * A session's summary (agendaSessionFields) plus its abstract, speakers and attachments.
 */
public class SessionDetailFields implements GraphqlFragment {
    /**
     * Query text for this fragment. It spreads agendaSessionFields, speakerFields and
     * attachmentFields, so GraphQL requires those fragment definitions to travel in the same query
     * document or the query will not validate.
     */
    public static final String FRAGMENT_DEFINITION = "fragment sessionDetailFields on Session {\n"
            + "  __typename\n"
            + "  ...agendaSessionFields\n"
            + "  abstract\n"
            + "  speakers {\n"
            + "    __typename\n"
            + "    ...speakerFields\n"
            + "  }\n"
            + "  attachments {\n"
            + "    __typename\n"
            + "    ...attachmentFields\n"
            + "  }\n"
            + "}";

    /**
     * Mapper and marshaller look these entries up by position: 0 is the typename, 1 the abstract,
     * 2 the speakers, 3 the attachments and 4 the summary spread. Inserting or reordering an entry
     * shifts every index in both. The boolean marks a field as nullable, so only the abstract may
     * be missing. The last entry reuses the __typename key because a spread has no response key of
     * its own; it is selected by the object's type, here only Session.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("abstract", "abstract", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("speakers", "speakers", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("attachments", "attachments", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("Session"))
    };

    /**
     * Type names this fragment applies to. Other fragments test a conditional type against their
     * own list like this before mapping, as the nested Fragments mappers below do.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Session"
    ));

    @Nonnull
    final String __typename;

    /**
     * Trailing underscore because abstract is a Java keyword; the value is null whenever the
     * response carries no abstract.
     */
    @Nullable
    final String abstract_;

    @Nonnull
    final List<Speaker> speakers;

    @Nonnull
    final List<Attachment> attachments;

    /**
     * Holds the parsed agendaSessionFields spread, which supplies the session summary fields that
     * this class does not store directly.
     */
    @Nonnull
    private final SessionDetailFields.Fragments fragments;

    /**
     * Throws NullPointerException with the named message for a null typename, speakers,
     * attachments or fragments. Only abstract_ may be null, matching the nullable flag at index 1
     * of $responseFields.
     */
    public SessionDetailFields(@Nonnull String __typename,
                               @Nullable String abstract_,
                               @Nonnull List<Speaker> speakers,
                               @Nonnull List<Attachment> attachments,
                               @Nonnull SessionDetailFields.Fragments fragments) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.abstract_ = abstract_;
        this.speakers = Utils.checkNotNull(speakers, "speakers == null");
        this.attachments = Utils.checkNotNull(attachments, "attachments == null");
        this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public String abstract_() {
        return this.abstract_;
    }

    @Nonnull
    public List<Speaker> speakers() {
        return this.speakers;
    }

    @Nonnull
    public List<Attachment> attachments() {
        return this.attachments;
    }

    @Nonnull
    public SessionDetailFields.Fragments fragments() {
        return this.fragments;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // Builds a new marshaller on each call. It reads the instance fields only when marshal
        // runs, and writes them in the same order Mapper reads them.
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // abstract_ may be null here, which the nullable entry at index 1 permits.
                writer.writeString($responseFields[1], abstract_);
                // Each speaker is written as a nested object through its own marshaller, in list
                // order. An empty list produces no items.
                writer.writeList($responseFields[2], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Speaker $item : speakers) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
                writer.writeList($responseFields[3], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Attachment $item : attachments) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
                // The summary spread is marshalled into this same writer, not into a nested
                // object. Its fields therefore sit beside the typename and abstract, just as the
                // spread places them in the query.
                fragments.marshaller().marshal(writer);
            }
        };
    }

    /**
     * One element of the speakers list. Only its typename is stored directly; every other speaker
     * field comes from the speakerFields spread held in Fragments.
     */
    public static class Speaker {
        /**
         * Index 0 is the element's typename and index 1 its speakerFields spread, which applies
         * only when the element's type is Speaker.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Speaker"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final SessionDetailFields.Speaker.Fragments fragments;

        public Speaker(@Nonnull String __typename, @Nonnull SessionDetailFields.Speaker.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public SessionDetailFields.Speaker.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the typename and then merges the speakerFields data into the same object writer,
         * mirroring the shape Mapper reads.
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
         * Reads the typename first, then asks the reader to resolve the conditional spread at
         * index 1 and passes the type name it reports on to Fragments.Mapper. A null typename
         * makes the constructor throw.
         */
        public static final class Mapper implements ResponseFieldMapper<SessionDetailFields.Speaker> {
            final SessionDetailFields.Speaker.Fragments.Mapper fragmentsFieldMapper = new SessionDetailFields.Speaker.Fragments.Mapper();

            @Override
            public SessionDetailFields.Speaker map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final SessionDetailFields.Speaker.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<SessionDetailFields.Speaker.Fragments>() {
                    @Override
                    public SessionDetailFields.Speaker.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new SessionDetailFields.Speaker(__typename, fragments);
            }
        }

        /**
         * Container for the single spread a speaker element carries, keeping the element's own
         * accessors limited to its typename.
         */
        public static class Fragments {
            @Nonnull
            final SpeakerFields speakerFields;

            public Fragments(@Nonnull SpeakerFields speakerFields) {
                this.speakerFields = Utils.checkNotNull(speakerFields, "speakerFields == null");
            }

            @Nonnull
            public SpeakerFields speakerFields() {
                return this.speakerFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final SpeakerFields $speakerFields = speakerFields;
                        if ($speakerFields != null) {
                            $speakerFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Maps speakerFields only when conditionalType is in SpeakerFields.POSSIBLE_TYPES,
             * which holds just "Speaker". With "Speaker" the fields are read. With any other name
             * the local stays null, and checkNotNull throws NullPointerException, which propagates
             * out of the speaker's mapping.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<SessionDetailFields.Speaker.Fragments> {
                final SpeakerFields.Mapper speakerFieldsFieldMapper = new SpeakerFields.Mapper();

                @Override
                @Nonnull
                public SessionDetailFields.Speaker.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    SpeakerFields speakerFields = null;
                    if (SpeakerFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        speakerFields = speakerFieldsFieldMapper.map(reader);
                    }
                    return new SessionDetailFields.Speaker.Fragments(Utils.checkNotNull(speakerFields, "speakerFields == null"));
                }
            }
        }
    }

    /**
     * One element of the attachments list, built like Speaker. Only its typename is stored here;
     * the remaining fields live in the attachmentFields spread held in Fragments.
     */
    public static class Attachment {
        /**
         * Index 0 is the typename, and index 1 the spread, which applies only for type Attachment.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Attachment"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final SessionDetailFields.Attachment.Fragments fragments;

        public Attachment(@Nonnull String __typename, @Nonnull SessionDetailFields.Attachment.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public SessionDetailFields.Attachment.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the typename and then merges the attachmentFields data into the same object,
         * matching what Mapper reads.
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
         * Reads the typename, then resolves the spread at index 1, passing the reader's reported
         * type to Fragments.Mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<SessionDetailFields.Attachment> {
            final SessionDetailFields.Attachment.Fragments.Mapper fragmentsFieldMapper = new SessionDetailFields.Attachment.Fragments.Mapper();

            @Override
            public SessionDetailFields.Attachment map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final SessionDetailFields.Attachment.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<SessionDetailFields.Attachment.Fragments>() {
                    @Override
                    public SessionDetailFields.Attachment.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new SessionDetailFields.Attachment(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final AttachmentFields attachmentFields;

            public Fragments(@Nonnull AttachmentFields attachmentFields) {
                this.attachmentFields = Utils.checkNotNull(attachmentFields, "attachmentFields == null");
            }

            @Nonnull
            public AttachmentFields attachmentFields() {
                return this.attachmentFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AttachmentFields $attachmentFields = attachmentFields;
                        if ($attachmentFields != null) {
                            $attachmentFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Uses the same gate as for speakers, checked against AttachmentFields.POSSIBLE_TYPES.
             * A type outside that list leaves the value null, and the constructor check throws
             * NullPointerException.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<SessionDetailFields.Attachment.Fragments> {
                final AttachmentFields.Mapper attachmentFieldsFieldMapper = new AttachmentFields.Mapper();

                @Override
                @Nonnull
                public SessionDetailFields.Attachment.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    AttachmentFields attachmentFields = null;
                    if (AttachmentFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        attachmentFields = attachmentFieldsFieldMapper.map(reader);
                    }
                    return new SessionDetailFields.Attachment.Fragments(Utils.checkNotNull(attachmentFields, "attachmentFields == null"));
                }
            }
        }
    }

    /**
     * Holds the session's agendaSessionFields spread. Mapper builds it from the
     * Session-conditioned entry at index 4.
     */
    public static class Fragments {
        @Nonnull
        final AgendaSessionFields agendaSessionFields;

        public Fragments(@Nonnull AgendaSessionFields agendaSessionFields) {
            this.agendaSessionFields = Utils.checkNotNull(agendaSessionFields, "agendaSessionFields == null");
        }

        @Nonnull
        public AgendaSessionFields agendaSessionFields() {
            return this.agendaSessionFields;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    final AgendaSessionFields $agendaSessionFields = agendaSessionFields;
                    if ($agendaSessionFields != null) {
                        $agendaSessionFields.marshaller().marshal(writer);
                    }
                }
            };
        }

        /**
         * Maps agendaSessionFields only if AgendaSessionFields.POSSIBLE_TYPES lists the
         * conditional type. Otherwise checkNotNull rejects the resulting null with a
         * NullPointerException, so every session must resolve to that summary.
         */
        public static final class Mapper implements FragmentResponseFieldMapper<SessionDetailFields.Fragments> {
            final AgendaSessionFields.Mapper agendaSessionFieldsFieldMapper = new AgendaSessionFields.Mapper();

            @Override
            @Nonnull
            public SessionDetailFields.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                AgendaSessionFields agendaSessionFields = null;
                if (AgendaSessionFields.POSSIBLE_TYPES.contains(conditionalType)) {
                    agendaSessionFields = agendaSessionFieldsFieldMapper.map(reader);
                }
                return new SessionDetailFields.Fragments(Utils.checkNotNull(agendaSessionFields, "agendaSessionFields == null"));
            }
        }
    }

    /**
     * The three child mappers are created once per Mapper instance and reused for every list
     * element and every call to map.
     */
    public static final class Mapper implements ResponseFieldMapper<SessionDetailFields> {
        final SessionDetailFields.Speaker.Mapper speakerFieldMapper = new SessionDetailFields.Speaker.Mapper();
        final SessionDetailFields.Attachment.Mapper attachmentFieldMapper = new SessionDetailFields.Attachment.Mapper();
        final SessionDetailFields.Fragments.Mapper fragmentsFieldMapper = new SessionDetailFields.Fragments.Mapper();

        @Override
        public SessionDetailFields map(ResponseReader reader) {
            // Fields are read in array order, using the same positions the marshaller writes with.
            final String __typename = reader.readString($responseFields[0]);
            final String abstract_ = reader.readString($responseFields[1]);
            // readList calls this ListReader once per response element, and each element is read
            // as a nested object by speakerFieldMapper. For a response with three speakers, this
            // yields a three-item list built from those elements.
            final List<Speaker> speakers = reader.readList($responseFields[2], new ResponseReader.ListReader<Speaker>() {
                @Override
                public Speaker read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Speaker>() {
                        @Override
                        public Speaker read(ResponseReader reader) {
                            return speakerFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Same pattern for attachments. Each element becomes an Attachment through
            // attachmentFieldMapper.
            final List<Attachment> attachments = reader.readList($responseFields[3], new ResponseReader.ListReader<Attachment>() {
                @Override
                public Attachment read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Attachment>() {
                        @Override
                        public Attachment read(ResponseReader reader) {
                            return attachmentFieldMapper.map(reader);
                        }
                    });
                }
            });
            // The summary spread is read last, from the entry conditioned on Session. The reader
            // supplies the conditional type, and Fragments.Mapper checks it.
            final SessionDetailFields.Fragments fragments = reader.readConditional($responseFields[4], new ResponseReader.ConditionalTypeReader<SessionDetailFields.Fragments>() {
                @Override
                public SessionDetailFields.Fragments read(String conditionalType, ResponseReader reader) {
                    return fragmentsFieldMapper.map(reader, conditionalType);
                }
            });
            // The constructor rejects a null typename, speakers list, attachments list or
            // fragments value, so a response missing any required part fails here.
            return new SessionDetailFields(__typename, abstract_, speakers, attachments, fragments);
        }
    }
}
