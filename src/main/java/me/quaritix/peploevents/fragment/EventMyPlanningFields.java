/*
 * Holds the planning list of an Event as selected by the eventMyPlanningFields fragment, which
 * requests planning with the argument my set to true. The nested Mapper reads a response into an
 * instance and marshaller() writes it back, both indexing the shared $responseFields table by
 * position. Each planning entry wraps a PlanningFields read from the same object through a
 * conditional read checked against PlanningFields.POSSIBLE_TYPES. __typename and the planning list
 * are required, so a response lacking either fails during mapping.
 */
package me.quaritix.peploevents.fragment;

import com.apollographql.apollo.api.FragmentResponseFieldMapper;
import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * The planning days of an event reduced to the sessions the user subscribed to (planning(my: true)).
 */
public class EventMyPlanningFields implements GraphqlFragment {
    /**
     * The ...planningFields spread requires the planningFields definition to travel in the same
     * document. The argument my: true written here must stay in step with the arguments map in
     * $responseFields.
     */
    public static final String FRAGMENT_DEFINITION = "fragment eventMyPlanningFields on Event {\n"
            + "  __typename\n"
            + "  planning(my: true) {\n"
            + "    __typename\n"
            + "    ...planningFields\n"
            + "  }\n"
            + "}";

    /**
     * Index 0 is __typename and index 1 is planning. The planning descriptor carries a one-entry
     * argument map, my set to true, mirroring the definition text; the map is built unmodifiable
     * with capacity 1. The false flag marks the list as required.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("planning", "planning", new UnmodifiableMapBuilder<String, Object>(1).put("my", true).build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Event"
    ));

    @Nonnull
    final String __typename;

    /**
     * Never null, because the constructor checks it; an empty list is allowed and marshals to zero
     * items.
     */
    @Nonnull
    final List<Planning> planning;

    public EventMyPlanningFields(@Nonnull String __typename,
                                 @Nonnull List<Planning> planning) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.planning = Utils.checkNotNull(planning, "planning == null");
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nonnull
    public List<Planning> planning() {
        return this.planning;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // No null branch is needed because the constructor guarantees planning is set.
                // Each entry writes through its own marshaller, which flattens the PlanningFields
                // fields into the item beside __typename.
                writer.writeList($responseFields[1], new ResponseWriter.ListWriter() {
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
     * One planning entry: __typename plus a Fragments holder for PlanningFields read from the same
     * object. It has the same shape as EventFields.Planning but is a separate Java type, so values
     * from the two fragments cannot be passed in place of each other.
     */
    public static class Planning {
        /**
         * Index 1 is a fragment descriptor restricted to the Planning type, and it drives
         * readConditional in Mapper.map.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Planning"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventMyPlanningFields.Planning.Fragments fragments;

        public Planning(@Nonnull String __typename, @Nonnull EventMyPlanningFields.Planning.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventMyPlanningFields.Planning.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Fragment fields are written into the same writer, so they sit at this
                    // object's level rather than in a nested object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventMyPlanningFields.Planning> {
            final EventMyPlanningFields.Planning.Fragments.Mapper fragmentsFieldMapper = new EventMyPlanningFields.Planning.Fragments.Mapper();

            @Override
            public EventMyPlanningFields.Planning map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The callback receives the conditional type and the same reader; the Fragments
                // mapper reads PlanningFields only for a matching type.
                final EventMyPlanningFields.Planning.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventMyPlanningFields.Planning.Fragments>() {
                    @Override
                    public EventMyPlanningFields.Planning.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventMyPlanningFields.Planning(__typename, fragments);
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

            public static final class Mapper implements FragmentResponseFieldMapper<EventMyPlanningFields.Planning.Fragments> {
                final PlanningFields.Mapper planningFieldsFieldMapper = new PlanningFields.Mapper();

                @Override
                @Nonnull
                public EventMyPlanningFields.Planning.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    PlanningFields planningFields = null;
                    // For conditional type Planning the fields are read. Any other value leaves
                    // planningFields null, and the check below throws with planningFields == null.
                    if (PlanningFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        planningFields = planningFieldsFieldMapper.map(reader);
                    }
                    return new EventMyPlanningFields.Planning.Fragments(Utils.checkNotNull(planningFields, "planningFields == null"));
                }
            }
        }
    }

    /**
     * Reads __typename, then each planning element through a single Planning.Mapper that is
     * created with this Mapper and shared by every element.
     */
    public static final class Mapper implements ResponseFieldMapper<EventMyPlanningFields> {
        final EventMyPlanningFields.Planning.Mapper planningFieldMapper = new EventMyPlanningFields.Planning.Mapper();

        @Override
        public EventMyPlanningFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // readList calls this reader once per element and maps each one as a nested object. A
            // null list is passed on to the constructor, which rejects it.
            final List<Planning> planning = reader.readList($responseFields[1], new ResponseReader.ListReader<Planning>() {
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
            return new EventMyPlanningFields(__typename, planning);
        }
    }
}
