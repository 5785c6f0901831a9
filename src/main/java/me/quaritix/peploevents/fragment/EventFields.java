/*
 * Holds one Event as selected by the eventFields GraphQL fragment and converts it in both
 * directions: the nested Mapper builds an instance from a ResponseReader, and marshaller() writes
 * it back through a ResponseWriter. Both directions index the shared $responseFields table by
 * position, so the table's order, the mapper and the marshaller must change together. Each
 * infographic and planning entry is a wrapper whose Fragments member is filled by a conditional
 * read from the same response object. That read is checked against InfographicFields or
 * PlanningFields POSSIBLE_TYPES before that fragment's own mapper runs. Constructors reject null
 * for __typename, id and planning, so a response lacking one fails while mapping.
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
 * An event with its infographics and every planning day, as the planning tab shows it.
 */
public class EventFields implements GraphqlFragment {
    /**
     * GraphQL text of the fragment. The two spreads name infographicFields and planningFields,
     * whose definitions must be sent in the same document as this one for the operation to be
     * valid GraphQL.
     */
    public static final String FRAGMENT_DEFINITION = "fragment eventFields on Event {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  infographic {\n"
            + "    __typename\n"
            + "    ...infographicFields\n"
            + "  }\n"
            + "  planning {\n"
            + "    __typename\n"
            + "    ...planningFields\n"
            + "  }\n"
            + "}";

    /**
     * Field descriptors in the order the mapper reads and the marshaller writes them: index 0
     * __typename, 1 id, 2 name, 3 infographic, 4 planning. The fourth factory argument marks a
     * field optional, so name and infographic may be absent while the other three are required.
     * Entry 1 is built by forCustomType, and the casts to CustomTypeField at index 1 depend on
     * that; putting another descriptor there would make those casts throw ClassCastException.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("infographic", "infographic", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("planning", "planning", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Type names this fragment applies to, kept in the same form that other fragments' mappers
     * check a conditional type against, as Infographic.Fragments.Mapper below does with
     * InfographicFields.POSSIBLE_TYPES.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Event"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String name;

    /**
     * Null when the response carries no infographic list; the marshaller then writes a null list
     * instead of iterating over it.
     */
    @Nullable
    final List<Infographic> infographic;

    /**
     * Never null, because the constructor rejects null; a response without a planning list
     * therefore fails when Mapper.map constructs the instance.
     */
    @Nonnull
    final List<Planning> planning;

    public EventFields(@Nonnull String __typename,
                       @Nonnull String id,
                       @Nullable String name,
                       @Nullable List<Infographic> infographic,
                       @Nonnull List<Planning> planning) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.infographic = infographic;
        this.planning = Utils.checkNotNull(planning, "planning == null");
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
    public List<Infographic> infographic() {
        return this.infographic;
    }

    @Nonnull
    public List<Planning> planning() {
        return this.planning;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // Writes the fields in $responseFields order. List entries are written by each entry's own
        // marshaller, so an entry's nested fragment fields land inside that list item.
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // id goes through writeCustom so it is written as the CustomType.ID scalar rather
                // than as a plain string; the cast relies on index 1 being the custom-type
                // descriptor.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], name);
                // A null infographic passes a null ListWriter, so the field is recorded as null
                // rather than as an empty list; a non-null empty list writes zero items.
                writer.writeList($responseFields[3], infographic != null ? new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Infographic $item : infographic) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                } : null);
                // No null branch is needed here because the constructor guarantees planning is
                // set; an empty list writes zero items.
                writer.writeList($responseFields[4], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Planning $item : planning) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * One element of the infographic list: the __typename read at this level plus a Fragments
     * holder whose InfographicFields are read from the same response object, matching the
     * ...infographicFields spread.
     */
    public static class Infographic {
        /**
         * Index 0 reads __typename. Index 1 is a fragment descriptor limited to the Infographic
         * type, and it drives the conditional read in Mapper.map. Both entries use the response
         * name __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Infographic"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventFields.Infographic.Fragments fragments;

        public Infographic(@Nonnull String __typename, @Nonnull EventFields.Infographic.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventFields.Infographic.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment's marshaller writes into this same writer, so its fields appear
                    // flat beside __typename in this object, as a spread does in the response,
                    // rather than in a nested object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventFields.Infographic> {
            /**
             * Created once per Mapper and reused for every element that Mapper reads.
             */
            final EventFields.Infographic.Fragments.Mapper fragmentsFieldMapper = new EventFields.Infographic.Fragments.Mapper();

            @Override
            public EventFields.Infographic map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readConditional calls back with the conditional type and the same reader, so the
                // Fragments mapper decides which fragments apply and reads their fields from this
                // very object.
                final EventFields.Infographic.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventFields.Infographic.Fragments>() {
                    @Override
                    public EventFields.Infographic.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventFields.Infographic(__typename, fragments);
            }
        }

        /**
         * Holds the fragments spread into an Infographic entry. The only one here is
         * InfographicFields, which the constructor requires.
         */
        public static class Fragments {
            @Nonnull
            final InfographicFields infographicFields;

            public Fragments(@Nonnull InfographicFields infographicFields) {
                this.infographicFields = Utils.checkNotNull(infographicFields, "infographicFields == null");
            }

            @Nonnull
            public InfographicFields infographicFields() {
                return this.infographicFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final InfographicFields $infographicFields = infographicFields;
                        if ($infographicFields != null) {
                            $infographicFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<EventFields.Infographic.Fragments> {
                final InfographicFields.Mapper infographicFieldsFieldMapper = new InfographicFields.Mapper();

                @Override
                @Nonnull
                public EventFields.Infographic.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    InfographicFields infographicFields = null;
                    // Only a conditional type listed in InfographicFields.POSSIBLE_TYPES, which
                    // holds just Infographic, is mapped. For conditionalType Infographic the
                    // fields are read. For any other value infographicFields stays null and the
                    // check below throws with the message infographicFields == null, so a
                    // mismatched type fails instead of producing an empty holder.
                    if (InfographicFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        infographicFields = infographicFieldsFieldMapper.map(reader);
                    }
                    return new EventFields.Infographic.Fragments(Utils.checkNotNull(infographicFields, "infographicFields == null"));
                }
            }
        }
    }

    /**
     * Same wrapper shape as Infographic, for one planning entry: __typename plus a Fragments
     * holder whose PlanningFields come from the ...planningFields spread and are read from the
     * same object.
     */
    public static class Planning {
        /**
         * Index 1 limits the conditional read to the Planning type.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Planning"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventFields.Planning.Fragments fragments;

        public Planning(@Nonnull String __typename, @Nonnull EventFields.Planning.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventFields.Planning.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventFields.Planning> {
            final EventFields.Planning.Fragments.Mapper fragmentsFieldMapper = new EventFields.Planning.Fragments.Mapper();

            @Override
            public EventFields.Planning map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // As for Infographic, the callback passes the conditional type and the same reader
                // to the Fragments mapper, which reads PlanningFields from this object.
                final EventFields.Planning.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventFields.Planning.Fragments>() {
                    @Override
                    public EventFields.Planning.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventFields.Planning(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final PlanningFields planningFields;

            public Fragments(@Nonnull PlanningFields planningFields) {
                this.planningFields = Utils.checkNotNull(planningFields, "planningFields == null");
            }

            @Nonnull
            public PlanningFields planningFields() {
                return this.planningFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final PlanningFields $planningFields = planningFields;
                        if ($planningFields != null) {
                            $planningFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<EventFields.Planning.Fragments> {
                final PlanningFields.Mapper planningFieldsFieldMapper = new PlanningFields.Mapper();

                @Override
                @Nonnull
                public EventFields.Planning.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    PlanningFields planningFields = null;
                    // Mapped only when PlanningFields.POSSIBLE_TYPES contains the conditional
                    // type; otherwise planningFields stays null and the check below throws with
                    // planningFields == null.
                    if (PlanningFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        planningFields = planningFieldsFieldMapper.map(reader);
                    }
                    return new EventFields.Planning.Fragments(Utils.checkNotNull(planningFields, "planningFields == null"));
                }
            }
        }
    }

    /**
     * Entry point for turning a response object into EventFields. It reads the fields in
     * $responseFields order and hands each list element to the element mappers held below.
     */
    public static final class Mapper implements ResponseFieldMapper<EventFields> {
        /**
         * One element mapper per list field, created with this Mapper and shared by every element
         * it reads.
         */
        final EventFields.Infographic.Mapper infographicFieldMapper = new EventFields.Infographic.Mapper();
        final EventFields.Planning.Mapper planningFieldMapper = new EventFields.Planning.Mapper();

        @Override
        public EventFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // The cast to CustomTypeField matches the forCustomType entry at index 1, so the value
            // is read as the CustomType.ID scalar.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String name = reader.readString($responseFields[2]);
            // readList invokes this reader once per element, and infographicFieldMapper maps each
            // element as a nested object; for a list of three infographics that mapper runs three
            // times. When the field is null the result may be null, which the constructor accepts
            // for this field.
            final List<Infographic> infographic = reader.readList($responseFields[3], new ResponseReader.ListReader<Infographic>() {
                @Override
                public Infographic read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Infographic>() {
                        @Override
                        public Infographic read(ResponseReader reader) {
                            return infographicFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Read the same way as infographic, but the constructor below rejects a null result,
            // so a missing planning list fails at construction.
            final List<Planning> planning = reader.readList($responseFields[4], new ResponseReader.ListReader<Planning>() {
                @Override
                public Planning read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Planning>() {
                        @Override
                        public Planning read(ResponseReader reader) {
                            return planningFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Construction applies the null checks: __typename, id and planning must be present,
            // while name and infographic may be null.
            return new EventFields(__typename, id, name, infographic, planning);
        }
    }
}
