/*
 * Models one time slot of an agenda from a GraphQL response: start strings, an optional start
 * timestamp and a required list of sessions. Each session carries the agendaSessionFields
 * fragment. Reading goes top-down: Mapper reads the scalars, reads startTime through the DATETIME
 * custom type, then maps each list element with Session.Mapper. Session.Mapper reads the session's
 * type name and hands it to Session.Fragments.Mapper, which builds the AgendaSessionFields.
 * Writing mirrors this: each level writes its own fields, then delegates to the next level with
 * the same writer. All three classes are immutable and cache toString and hashCode.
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

public class AgendaFields implements GraphqlFragment {
    /**
     * The spread ...agendaSessionFields pulls in another fragment's selections.
     * AgendaSessionFields reads and writes those, not fields declared in this class.
     */
    public static final String FRAGMENT_DEFINITION = "fragment agendaFields on TimeSchedule {\n"
            + "  __typename\n"
            + "  startAt\n"
            + "  displayStartAt\n"
            + "  startTime\n"
            + "  sessions {\n"
            + "    __typename\n"
            + "    ...agendaSessionFields\n"
            + "  }\n"
            + "}";

    /**
     * These positions are shared with marshal() and Mapper.map(). Index 3 must stay a custom-type
     * field because both sides cast it to CustomTypeField, and index 4 is the non-nullable session
     * list.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("startAt", "startAt", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("displayStartAt", "displayStartAt", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("sessions", "sessions", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "TimeSchedule"
    ));

    @Nonnull
    final String __typename;

    @Nullable
    final String startAt;

    @Nullable
    final String displayStartAt;

    @Nullable
    final Date startTime;

    @Nonnull
    final List<Session> sessions;

    public AgendaFields(@Nonnull String __typename,
                        @Nullable String startAt,
                        @Nullable String displayStartAt,
                        @Nullable Date startTime,
                        @Nonnull List<Session> sessions) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.startAt = startAt;
        this.displayStartAt = displayStartAt;
        this.startTime = startTime;
        // The list itself must be non-null, but an empty list is accepted. Its elements are not
        // checked here.
        this.sessions = Utils.checkNotNull(sessions, "sessions == null");
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public String startAt() {
        return this.startAt;
    }

    @Nullable
    public String displayStartAt() {
        return this.displayStartAt;
    }

    @Nullable
    public Date startTime() {
        return this.startTime;
    }

    @Nonnull
    public List<Session> sessions() {
        return this.sessions;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                writer.writeString($responseFields[1], startAt);
                writer.writeString($responseFields[2], displayStartAt);
                // The cast works only because $responseFields[3] was built with forCustomType,
                // which attaches CustomType.DATETIME to the Date value.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], startTime);
                // Writes each session as a nested object with that session's own marshaller, in
                // list order.
                writer.writeList($responseFields[4], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Session $item : sessions) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
            }
        };
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            this.$toString = "AgendaFields{"
                    + "__typename=" + this.__typename + ", "
                    + "startAt=" + this.startAt + ", "
                    + "displayStartAt=" + this.displayStartAt + ", "
                    + "startTime=" + this.startTime + ", "
                    + "sessions=" + this.sessions
                    + "}";
        }

        return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AgendaFields) {
            AgendaFields that = (AgendaFields) o;
            // sessions uses List.equals, which compares element by element in order. The same
            // sessions in a different order therefore make two agendas unequal.
            return this.__typename.equals(that.__typename)
                    && (this.startAt == null ? that.startAt == null : this.startAt.equals(that.startAt))
                    && (this.displayStartAt == null ? that.displayStartAt == null : this.displayStartAt.equals(that.displayStartAt))
                    && (this.startTime == null ? that.startTime == null : this.startTime.equals(that.startTime))
                    && this.sessions.equals(that.sessions);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Same multiply-and-XOR scheme with 1000003 as the other fragments.
            // sessions.hashCode() combines each Session's hashCode, and each of those is cached
            // too.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= (this.startAt == null) ? 0 : this.startAt.hashCode();
            h *= 1000003;
            h ^= (this.displayStartAt == null) ? 0 : this.displayStartAt.hashCode();
            h *= 1000003;
            h ^= (this.startTime == null) ? 0 : this.startTime.hashCode();
            h *= 1000003;
            h ^= this.sessions.hashCode();
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * One element of the sessions list: its __typename plus the fragment data kept in Fragments.
     */
    public static class Session {
        /**
         * Both entries use the response name __typename. Index 0 reads it as a plain string, and
         * index 1 uses the same key to pick which fragment applies, limited to the type Session.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Session"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final Session.Fragments fragments;

        public Session(@Nonnull String __typename, @Nonnull Session.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Fragments is required, so every Session holds an AgendaSessionFields.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public Session.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment's fields go into the same writer, not a nested object, so the
                    // session's own field and its fragment's fields end up in one flat object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Session{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }

            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Session) {
                Session that = (Session) o;
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public static final class Mapper implements ResponseFieldMapper<Session> {
            /**
             * One Fragments mapper is created per Session.Mapper and reused for every session it
             * reads.
             */
            final Session.Fragments.Mapper fragmentsFieldMapper = new Session.Fragments.Mapper();

            @Override
            public Session map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The reader gives the callback a condition type string, and the Fragments mapper
                // matches it against the fragment's possible types.
                final Session.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Session.Fragments>() {
                    @Override
                    public Session.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new Session(__typename, fragments);
            }
        }

        /**
         * Groups the fragments spread into a session. Here that is only agendaSessionFields, and
         * it is required.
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
                        final AgendaSessionFields $agendaSessionFields = Fragments.this.agendaSessionFields;
                        if ($agendaSessionFields != null) {
                            $agendaSessionFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "agendaSessionFields=" + this.agendaSessionFields
                            + "}";
                }

                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // Two Fragments are equal exactly when their AgendaSessionFields are equal, so
                    // that class's equals decides the result.
                    return this.agendaSessionFields.equals(that.agendaSessionFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.agendaSessionFields.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public static final class Mapper implements FragmentResponseFieldMapper<Session.Fragments> {
                final AgendaSessionFields.Mapper agendaSessionFieldsFieldMapper = new AgendaSessionFields.Mapper();

                @Override
                @Nonnull
                public Session.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    AgendaSessionFields agendaSessionFields = null;
                    // Only a type listed in AgendaSessionFields.POSSIBLE_TYPES is mapped. For any
                    // other type the value stays null and the check below throws, so one session
                    // of an unexpected type fails the whole read.
                    if (AgendaSessionFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        agendaSessionFields = agendaSessionFieldsFieldMapper.map(reader);
                    }
                    return new Session.Fragments(Utils.checkNotNull(agendaSessionFields, "agendaSessionFields == null"));
                }
            }
        }
    }

    public static final class Mapper implements ResponseFieldMapper<AgendaFields> {
        /**
         * One Session.Mapper serves every list item of every map() call. It holds only another
         * mapper and no data from a particular read.
         */
        final Session.Mapper sessionFieldMapper = new Session.Mapper();

        @Override
        public AgendaFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String startAt = reader.readString($responseFields[1]);
            final String displayStartAt = reader.readString($responseFields[2]);
            // Read through the DATETIME custom-type field, and it may be null because the field is
            // declared nullable.
            final Date startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
            // Reads each list element as a nested object and maps it with sessionFieldMapper,
            // keeping the order of the response.
            final List<Session> sessions = reader.readList($responseFields[4], new ResponseReader.ListReader<Session>() {
                @Override
                public Session read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Session>() {
                        @Override
                        public Session read(ResponseReader reader) {
                            return sessionFieldMapper.map(reader);
                        }
                    });
                }
            });
            // The constructor rejects a null __typename or session list, so a response missing
            // either makes map() throw.
            return new AgendaFields(__typename, startAt, displayStartAt, startTime, sessions);
        }
    }
}
