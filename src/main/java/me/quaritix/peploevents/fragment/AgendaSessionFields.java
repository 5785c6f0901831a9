/*
 * Holds the fields of one Session from a GraphQL response that spreads agendaSessionFields, and
 * converts them to and from Apollo's response format. Mapper reads each entry of $responseFields
 * in order through a ResponseReader and hands the nested room to Room.Mapper. That reads the
 * room's __typename, then uses a conditional read on that type to call Fragments.Mapper, which
 * builds RoomFields only when the type is one RoomFields accepts. The marshallers walk the same
 * arrays in the same order to write the values back, with Room and Fragments writing the room's
 * own fields into the writer they are given. Only __typename and id must be non-null.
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
 * The summary of a session shown in agenda lists; my tells whether the user subscribed to it.
 */
public class AgendaSessionFields implements GraphqlFragment {
    /**
     * The selection here and $responseFields name the same fields in the same order; changing one
     * without the other breaks reading or writing.
     */
    public static final String FRAGMENT_DEFINITION = "fragment agendaSessionFields on Session {\n"
            + "  __typename\n"
            + "  id\n"
            + "  title\n"
            + "  startAt\n"
            + "  displayStartAt\n"
            + "  displayDuration\n"
            + "  startTime\n"
            + "  endTime\n"
            + "  room {\n"
            + "    __typename\n"
            + "    ...roomFields\n"
            + "  }\n"
            + "  tags\n"
            + "  my\n"
            + "}";

    /**
     * Entries are used by position: the marshaller and Mapper refer to them by index, from 0 for
     * __typename to 10 for my, so inserting a field shifts every later index in both. The boolean
     * argument marks whether null is allowed; only __typename and id pass false.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("startAt", "startAt", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("displayStartAt", "displayStartAt", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("displayDuration", "displayDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("room", "room", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forScalarList("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("my", "my", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Only an object of GraphQL type Session can carry this fragment.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Session"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String title;

    @Nullable
    final String startAt;

    @Nullable
    final String displayStartAt;

    @Nullable
    final String displayDuration;

    @Nullable
    final Date startTime;

    @Nullable
    final Date endTime;

    @Nullable
    final Room room;

    @Nullable
    final List<String> tags;

    /**
     * A Boolean rather than a primitive, so a null from the response stays null and is distinct
     * from false.
     */
    @Nullable
    final Boolean my;

    public AgendaSessionFields(@Nonnull String __typename,
                               @Nonnull String id,
                               @Nullable String title,
                               @Nullable String startAt,
                               @Nullable String displayStartAt,
                               @Nullable String displayDuration,
                               @Nullable Date startTime,
                               @Nullable Date endTime,
                               @Nullable Room room,
                               @Nullable List<String> tags,
                               @Nullable Boolean my) {
        // Utils.checkNotNull throws a NullPointerException with the given message, so a missing
        // __typename or id fails at construction rather than at later use.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.title = title;
        this.startAt = startAt;
        this.displayStartAt = displayStartAt;
        this.displayDuration = displayDuration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.room = room;
        this.tags = tags;
        this.my = my;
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
    public String title() {
        return this.title;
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
    public String displayDuration() {
        return this.displayDuration;
    }

    @Nullable
    public Date startTime() {
        return this.startTime;
    }

    @Nullable
    public Date endTime() {
        return this.endTime;
    }

    @Nullable
    public Room room() {
        return this.room;
    }

    @Nullable
    public List<String> tags() {
        return this.tags;
    }

    @Nullable
    public Boolean my() {
        return this.my;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Writes mirror $responseFields entry by entry; each value is paired with its
                // field descriptor, so a wrong index writes the value under another field's name.
                writer.writeString($responseFields[0], __typename);
                // id is written through the custom type handling for CustomType.ID, as startTime
                // and endTime are for CustomType.DATETIME below.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], title);
                writer.writeString($responseFields[3], startAt);
                writer.writeString($responseFields[4], displayStartAt);
                writer.writeString($responseFields[5], displayDuration);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], startTime);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], endTime);
                // A null room is written as null; otherwise the room writes itself through its own
                // marshaller.
                writer.writeObject($responseFields[8], room != null ? room.marshaller() : null);
                // The ListWriter writes each tag as a string in list order; a null list is written
                // as null, not as an empty list.
                writer.writeList($responseFields[9], tags != null ? new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (String $item : tags) {
                            listItemWriter.writeString($item);
                        }
                    }
                } : null);
                writer.writeBoolean($responseFields[10], my);
            }
        };
    }

    public static class Room {
        /**
         * The second entry names no field of its own: forFragment keyed on __typename with the
         * type "Room" tells the reader which fragment spreads apply to this object.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Room"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final AgendaSessionFields.Room.Fragments fragments;

        public Room(@Nonnull String __typename, @Nonnull AgendaSessionFields.Room.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Fragments is required as well, so a room whose fragment could not be built fails
            // here.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public AgendaSessionFields.Room.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Fragment fields go into the same writer as __typename, so the room's fields
                    // sit beside it rather than under a nested key.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<AgendaSessionFields.Room> {
            final AgendaSessionFields.Room.Fragments.Mapper fragmentsFieldMapper = new AgendaSessionFields.Room.Fragments.Mapper();

            @Override
            public AgendaSessionFields.Room map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readConditional passes the object's type name to the callback, which the
                // fragments mapper uses to choose which fragments to build.
                final AgendaSessionFields.Room.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AgendaSessionFields.Room.Fragments>() {
                    @Override
                    public AgendaSessionFields.Room.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AgendaSessionFields.Room(__typename, fragments);
            }
        }

        /**
         * Groups the fragment spreads made on the room; here there is only roomFields.
         */
        public static class Fragments {
            @Nonnull
            final RoomFields roomFields;

            public Fragments(@Nonnull RoomFields roomFields) {
                this.roomFields = Utils.checkNotNull(roomFields, "roomFields == null");
            }

            @Nonnull
            public RoomFields roomFields() {
                return this.roomFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final RoomFields $roomFields = roomFields;
                        if ($roomFields != null) {
                            $roomFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<AgendaSessionFields.Room.Fragments> {
                final RoomFields.Mapper roomFieldsFieldMapper = new RoomFields.Mapper();

                @Override
                @Nonnull
                public AgendaSessionFields.Room.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    RoomFields roomFields = null;
                    // When the type name is not one RoomFields lists, roomFields stays null and
                    // the checkNotNull below throws, so a room of an unexpected type fails the
                    // whole read.
                    if (RoomFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        roomFields = roomFieldsFieldMapper.map(reader);
                    }
                    return new AgendaSessionFields.Room.Fragments(Utils.checkNotNull(roomFields, "roomFields == null"));
                }
            }
        }
    }

    public static final class Mapper implements ResponseFieldMapper<AgendaSessionFields> {
        /**
         * One Room.Mapper is created per outer Mapper and reused for every session it reads.
         */
        final AgendaSessionFields.Room.Mapper roomFieldMapper = new AgendaSessionFields.Room.Mapper();

        @Override
        public AgendaSessionFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // The result is assigned to String, so the conversion for CustomType.ID must yield a
            // String or the assignment throws ClassCastException.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String title = reader.readString($responseFields[2]);
            final String startAt = reader.readString($responseFields[3]);
            final String displayStartAt = reader.readString($responseFields[4]);
            final String displayDuration = reader.readString($responseFields[5]);
            // Likewise the conversion for CustomType.DATETIME must yield a java.util.Date for
            // startTime and endTime.
            final Date startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
            final Date endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
            final Room room = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Room>() {
                @Override
                public Room read(ResponseReader reader) {
                    return roomFieldMapper.map(reader);
                }
            });
            final List<String> tags = reader.readList($responseFields[9], new ResponseReader.ListReader<String>() {
                @Override
                public String read(ResponseReader.ListItemReader listItemReader) {
                    // Each list item is read as a plain string.
                    return listItemReader.readString();
                }
            });
            final Boolean my = reader.readBoolean($responseFields[10]);
            // Arguments must follow the constructor's parameter order; several neighbours share
            // the String or Date type, so a swap would still compile.
            return new AgendaSessionFields(__typename, id, title, startAt, displayStartAt, displayDuration, startTime, endTime, room, tags, my);
        }
    }
}
