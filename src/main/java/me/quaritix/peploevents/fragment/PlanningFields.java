/*
 * Holds one Planning value (a day number, an optional display label and a list of agenda entries)
 * and can write it back out. PlanningFields.Mapper reads the flat fields, then maps each agenda
 * list item through Agenda.Mapper. Agenda.Mapper reads the item's __typename and uses
 * readConditional so that Agenda.Fragments.Mapper can build an AgendaFields when the type name is
 * in AgendaFields.POSSIBLE_TYPES. marshaller() reverses this, writing the flat fields and then
 * each agenda item's own marshaller in list order. Each class addresses its $responseFields array
 * by index, so the array order ties the reading and writing code together.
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
 * One planning day with its agendas.
 */
public class PlanningFields implements GraphqlFragment {
    /**
     * The agenda selection spreads agendaFields, whose fields are read through Agenda.Fragments
     * rather than by this class.
     */
    public static final String FRAGMENT_DEFINITION = "fragment planningFields on Planning {\n"
            + "  __typename\n"
            + "  day\n"
            + "  displayDay\n"
            + "  agenda {\n"
            + "    __typename\n"
            + "    ...agendaFields\n"
            + "  }\n"
            + "}";

    /**
     * __typename, day and agenda are non-optional, and displayDay is optional. agenda is a list of
     * objects, each read through Agenda.Mapper.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("day", "day", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("displayDay", "displayDay", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("agenda", "agenda", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Planning"
    ));

    @Nonnull
    final String __typename;

    /**
     * A primitive int, so it always holds a number; the constructor applies no range check.
     */
    final int day;

    @Nullable
    final String displayDay;

    @Nonnull
    final List<Agenda> agenda;

    public PlanningFields(@Nonnull String __typename,
                          int day,
                          @Nullable String displayDay,
                          @Nonnull List<Agenda> agenda) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.day = day;
        this.displayDay = displayDay;
        // Only the list reference is checked, throwing NullPointerException with "agenda == null";
        // the elements are not checked here.
        this.agenda = Utils.checkNotNull(agenda, "agenda == null");
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    public int day() {
        return this.day;
    }

    @Nullable
    public String displayDay() {
        return this.displayDay;
    }

    @Nonnull
    public List<Agenda> agenda() {
        return this.agenda;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                writer.writeInt($responseFields[1], day);
                writer.writeString($responseFields[2], displayDay);
                // The ListWriter is passed without a null test because the constructor made agenda
                // non-null; an empty list writes a list with no items.
                writer.writeList($responseFields[3], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Agenda $item : agenda) {
                            // Each agenda item is written as its own object, in list order, via
                            // Agenda.marshaller().
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * Pairs one agenda object's __typename with the fragment data read from that same object.
     */
    public static class Agenda {
        /**
         * Entry 1 is a fragment field keyed on __typename with the type condition "TimeSchedule";
         * Mapper uses it through readConditional.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("TimeSchedule"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final PlanningFields.Agenda.Fragments fragments;

        public Agenda(@Nonnull String __typename, @Nonnull PlanningFields.Agenda.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public PlanningFields.Agenda.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The AgendaFields values are written into this same writer, beside
                    // __typename, not into a nested object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<PlanningFields.Agenda> {
            final PlanningFields.Agenda.Fragments.Mapper fragmentsFieldMapper = new PlanningFields.Agenda.Fragments.Mapper();

            @Override
            public PlanningFields.Agenda map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readConditional passes the type name and a reader over the same object, so
                // AgendaFields reads the fields of this agenda item directly.
                final PlanningFields.Agenda.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<PlanningFields.Agenda.Fragments>() {
                    @Override
                    public PlanningFields.Agenda.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new PlanningFields.Agenda(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final AgendaFields agendaFields;

            public Fragments(@Nonnull AgendaFields agendaFields) {
                this.agendaFields = Utils.checkNotNull(agendaFields, "agendaFields == null");
            }

            @Nonnull
            public AgendaFields agendaFields() {
                return this.agendaFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AgendaFields $agendaFields = agendaFields;
                        if ($agendaFields != null) {
                            $agendaFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<PlanningFields.Agenda.Fragments> {
                /**
                 * Built once per Fragments.Mapper and reused for every agenda item.
                 */
                final AgendaFields.Mapper agendaFieldsFieldMapper = new AgendaFields.Mapper();

                @Override
                @Nonnull
                public PlanningFields.Agenda.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    AgendaFields agendaFields = null;
                    // Example: a type name found in AgendaFields.POSSIBLE_TYPES is mapped. Any
                    // other name leaves agendaFields null, and the check below throws
                    // NullPointerException with "agendaFields == null", so one unmatched item
                    // fails the whole planning read.
                    if (AgendaFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        agendaFields = agendaFieldsFieldMapper.map(reader);
                    }
                    return new PlanningFields.Agenda.Fragments(Utils.checkNotNull(agendaFields, "agendaFields == null"));
                }
            }
        }
    }

    public static final class Mapper implements ResponseFieldMapper<PlanningFields> {
        /**
         * Reused for every agenda item and every planning this Mapper reads.
         */
        final PlanningFields.Agenda.Mapper agendaFieldMapper = new PlanningFields.Agenda.Mapper();

        @Override
        public PlanningFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // readInt returns an Integer that is unboxed into int here, so a missing day would
            // throw NullPointerException.
            final int day = reader.readInt($responseFields[1]);
            final String displayDay = reader.readString($responseFields[2]);
            // Example: an agenda array of two objects yields a two-element list, each item mapped
            // by agendaFieldMapper in array order.
            final List<Agenda> agenda = reader.readList($responseFields[3], new ResponseReader.ListReader<Agenda>() {
                @Override
                public Agenda read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Agenda>() {
                        @Override
                        public Agenda read(ResponseReader reader) {
                            return agendaFieldMapper.map(reader);
                        }
                    });
                }
            });
            return new PlanningFields(__typename, day, displayDay, agenda);
        }
    }
}
