/*
 * Holds one Infographic as selected by the infographicFields fragment, made of two required lists,
 * lanes and lines. The nested Mapper reads a response into an instance and marshaller() writes it
 * back, both indexing the shared $responseFields table by position. Each lane and line is a
 * wrapper whose Fragments member is filled from the same response object by a conditional read.
 * That read is checked against InfographicLaneFields or InfographicLineFields POSSIBLE_TYPES.
 * EventFields reaches this class through its Infographic wrapper, which maps an instance only when
 * the conditional type is in POSSIBLE_TYPES here.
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

/**
 * A day's infographic: its time lanes and its lines.
 */
public class InfographicFields implements GraphqlFragment {
    /**
     * The spreads name infographicLaneFields and infographicLineFields, whose definitions must be
     * sent in the same document. This definition is in turn spread by eventFields, so it must
     * travel with any document that uses that fragment.
     */
    public static final String FRAGMENT_DEFINITION = "fragment infographicFields on Infographic {\n"
            + "  __typename\n"
            + "  lanes {\n"
            + "    __typename\n"
            + "    ...infographicLaneFields\n"
            + "  }\n"
            + "  lines {\n"
            + "    __typename\n"
            + "    ...infographicLineFields\n"
            + "  }\n"
            + "}";

    /**
     * Index 0 is __typename, 1 is lanes and 2 is lines; false in the fourth argument marks all
     * three required. The mapper and marshaller use these positions, so reordering the table
     * changes which field each one reads or writes.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("lanes", "lanes", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("lines", "lines", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds only Infographic. EventFields.Infographic.Fragments.Mapper maps this fragment only
     * when the conditional type is in this list, and otherwise fails.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Infographic"
    ));

    @Nonnull
    final String __typename;

    /**
     * Lanes and lines are both required by the constructor. An empty list is accepted and marshals
     * to zero items.
     */
    @Nonnull
    final List<Lane> lanes;

    @Nonnull
    final List<Line> lines;

    public InfographicFields(@Nonnull String __typename,
                             @Nonnull List<Lane> lanes,
                             @Nonnull List<Line> lines) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.lanes = Utils.checkNotNull(lanes, "lanes == null");
        this.lines = Utils.checkNotNull(lines, "lines == null");
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nonnull
    public List<Lane> lanes() {
        return this.lanes;
    }

    @Nonnull
    public List<Line> lines() {
        return this.lines;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // Lanes are written before lines, following $responseFields. Each item writes
                // through its own marshaller, which flattens the lane's fragment fields into that
                // item.
                writer.writeList($responseFields[1], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Lane $item : lanes) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
                // Lines are written the same way as lanes. No null branch is needed because the
                // constructor guarantees both lists are set.
                writer.writeList($responseFields[2], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Line $item : lines) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * One lane entry: __typename plus a Fragments holder for InfographicLaneFields read from the
     * same object, matching the ...infographicLaneFields spread.
     */
    public static class Lane {
        /**
         * Index 1 restricts the conditional read to the InfographicLane type.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("InfographicLane"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final InfographicFields.Lane.Fragments fragments;

        public Lane(@Nonnull String __typename, @Nonnull InfographicFields.Lane.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public InfographicFields.Lane.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Fragment fields go into the same writer, so they appear beside __typename in
                    // this item rather than in a nested object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<InfographicFields.Lane> {
            /**
             * Created once per Lane.Mapper and reused for every lane that mapper reads.
             */
            final InfographicFields.Lane.Fragments.Mapper fragmentsFieldMapper = new InfographicFields.Lane.Fragments.Mapper();

            @Override
            public InfographicFields.Lane map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readConditional hands the conditional type and the same reader to the Fragments
                // mapper, which reads the lane fields from this object.
                final InfographicFields.Lane.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<InfographicFields.Lane.Fragments>() {
                    @Override
                    public InfographicFields.Lane.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new InfographicFields.Lane(__typename, fragments);
            }
        }

        /**
         * Holds the fragments spread into a lane. The only one here is InfographicLaneFields,
         * which the constructor requires.
         */
        public static class Fragments {
            @Nonnull
            final InfographicLaneFields infographicLaneFields;

            public Fragments(@Nonnull InfographicLaneFields infographicLaneFields) {
                this.infographicLaneFields = Utils.checkNotNull(infographicLaneFields, "infographicLaneFields == null");
            }

            @Nonnull
            public InfographicLaneFields infographicLaneFields() {
                return this.infographicLaneFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final InfographicLaneFields $infographicLaneFields = infographicLaneFields;
                        if ($infographicLaneFields != null) {
                            $infographicLaneFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<InfographicFields.Lane.Fragments> {
                final InfographicLaneFields.Mapper infographicLaneFieldsFieldMapper = new InfographicLaneFields.Mapper();

                @Override
                @Nonnull
                public InfographicFields.Lane.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    InfographicLaneFields infographicLaneFields = null;
                    // Mapped only when InfographicLaneFields.POSSIBLE_TYPES contains the
                    // conditional type. Otherwise infographicLaneFields stays null and the check
                    // below throws with infographicLaneFields == null.
                    if (InfographicLaneFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        infographicLaneFields = infographicLaneFieldsFieldMapper.map(reader);
                    }
                    return new InfographicFields.Lane.Fragments(Utils.checkNotNull(infographicLaneFields, "infographicLaneFields == null"));
                }
            }
        }
    }

    /**
     * Same shape as Lane, for one line entry carrying InfographicLineFields from the
     * ...infographicLineFields spread.
     */
    public static class Line {
        /**
         * Index 1 restricts the conditional read to the InfographicLine type.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("InfographicLine"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final InfographicFields.Line.Fragments fragments;

        public Line(@Nonnull String __typename, @Nonnull InfographicFields.Line.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public InfographicFields.Line.Fragments fragments() {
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

        public static final class Mapper implements ResponseFieldMapper<InfographicFields.Line> {
            final InfographicFields.Line.Fragments.Mapper fragmentsFieldMapper = new InfographicFields.Line.Fragments.Mapper();

            @Override
            public InfographicFields.Line map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // As for Lane, the callback delegates to the Fragments mapper with the conditional
                // type and the same reader.
                final InfographicFields.Line.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<InfographicFields.Line.Fragments>() {
                    @Override
                    public InfographicFields.Line.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new InfographicFields.Line(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final InfographicLineFields infographicLineFields;

            public Fragments(@Nonnull InfographicLineFields infographicLineFields) {
                this.infographicLineFields = Utils.checkNotNull(infographicLineFields, "infographicLineFields == null");
            }

            @Nonnull
            public InfographicLineFields infographicLineFields() {
                return this.infographicLineFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final InfographicLineFields $infographicLineFields = infographicLineFields;
                        if ($infographicLineFields != null) {
                            $infographicLineFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<InfographicFields.Line.Fragments> {
                final InfographicLineFields.Mapper infographicLineFieldsFieldMapper = new InfographicLineFields.Mapper();

                @Override
                @Nonnull
                public InfographicFields.Line.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    InfographicLineFields infographicLineFields = null;
                    // For a type not in InfographicLineFields.POSSIBLE_TYPES the fragment stays
                    // null, and the check below throws with infographicLineFields == null.
                    if (InfographicLineFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        infographicLineFields = infographicLineFieldsFieldMapper.map(reader);
                    }
                    return new InfographicFields.Line.Fragments(Utils.checkNotNull(infographicLineFields, "infographicLineFields == null"));
                }
            }
        }
    }

    /**
     * Reads __typename, lanes and lines in $responseFields order. The two element mappers are
     * created once with this Mapper and shared by every element it reads.
     * EventFields.Infographic.Fragments.Mapper holds one instance and calls it for each
     * infographic entry.
     */
    public static final class Mapper implements ResponseFieldMapper<InfographicFields> {
        final InfographicFields.Lane.Mapper laneFieldMapper = new InfographicFields.Lane.Mapper();
        final InfographicFields.Line.Mapper lineFieldMapper = new InfographicFields.Line.Mapper();

        @Override
        public InfographicFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // readList calls this reader once per lane and maps each lane as a nested object; for
            // two lanes, laneFieldMapper runs twice. A null list would be rejected by the
            // constructor below.
            final List<Lane> lanes = reader.readList($responseFields[1], new ResponseReader.ListReader<Lane>() {
                @Override
                public Lane read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Lane>() {
                        @Override
                        public Lane read(ResponseReader reader) {
                            return laneFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Lines are read the same way through lineFieldMapper, one call per element.
            final List<Line> lines = reader.readList($responseFields[2], new ResponseReader.ListReader<Line>() {
                @Override
                public Line read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Line>() {
                        @Override
                        public Line read(ResponseReader reader) {
                            return lineFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Construction rejects a null __typename, lanes or lines, so a response missing any of
            // them fails here.
            return new InfographicFields(__typename, lanes, lines);
        }
    }
}
