/*
 * Holds one event's header data together with its address, wifi configuration and FAQ entries,
 * each nested object kept as a small wrapper around a separate fragment class. Mapper reads the
 * scalar fields, then hands each nested object to EventWhere.Mapper, Config.Mapper or Faq.Mapper.
 * Those read __typename and pass it through readConditional to a Fragments.Mapper, which maps the
 * fragment only when that type name is in the fragment's POSSIBLE_TYPES and otherwise throws.
 * marshaller() walks the same path downward, each wrapper writing __typename and then letting its
 * fragment write its own fields into the same object.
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
 * An event's name, date, address, wifi configuration and FAQ, as the about and profile screens show them.
 */
public class EventAboutFields implements GraphqlFragment {
    /**
     * The alias eventWhere: where makes the response key eventWhere, which is why descriptor 4 has
     * response name eventWhere and field name where. The definitions of the spread fragments are
     * separate strings and must also appear in any query document that uses this one.
     */
    public static final String FRAGMENT_DEFINITION = "fragment eventAboutFields on Event {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  when\n"
            + "  eventWhere: where {\n"
            + "    __typename\n"
            + "    ...addressFields\n"
            + "  }\n"
            + "  config {\n"
            + "    __typename\n"
            + "    ...configFields\n"
            + "  }\n"
            + "  faqs {\n"
            + "    __typename\n"
            + "    ...faqFields\n"
            + "  }\n"
            + "}";

    /**
     * Descriptors indexed 0 to 6 by marshaller() and Mapper. faqs is the only nested field marked
     * non-optional, so a null faqs list fails at the constructor while a missing address or config
     * just stays null.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("when", "when", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("eventWhere", "where", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("config", "config", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("faqs", "faqs", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Event"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String name;

    @Nullable
    final String when;

    @Nullable
    final EventWhere eventWhere;

    @Nullable
    final Config config;

    /**
     * May be empty but is never null once the constructor has run.
     */
    @Nonnull
    final List<Faq> faqs;

    public EventAboutFields(@Nonnull String __typename,
                            @Nonnull String id,
                            @Nullable String name,
                            @Nullable String when,
                            @Nullable EventWhere eventWhere,
                            @Nullable Config config,
                            @Nonnull List<Faq> faqs) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.when = when;
        this.eventWhere = eventWhere;
        this.config = config;
        // Unlike eventWhere and config, faqs is checked, which lets the marshaller iterate it
        // without a null test.
        this.faqs = Utils.checkNotNull(faqs, "faqs == null");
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
    public String when() {
        return this.when;
    }

    @Nullable
    public EventWhere eventWhere() {
        return this.eventWhere;
    }

    @Nullable
    public Config config() {
        return this.config;
    }

    @Nonnull
    public List<Faq> faqs() {
        return this.faqs;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], name);
                writer.writeString($responseFields[3], when);
                // Each nested object is written through its wrapper's marshaller, which supplies
                // __typename and then the fragment fields; a null wrapper is written as a null
                // object.
                writer.writeObject($responseFields[4], eventWhere != null ? eventWhere.marshaller() : null);
                writer.writeObject($responseFields[5], config != null ? config.marshaller() : null);
                // No null branch is needed because the constructor guarantees faqs is set; an
                // empty list writes an empty list.
                writer.writeList($responseFields[6], new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Faq $item : faqs) {
                            // Each entry is written as its own object, in list order, through
                            // Faq's marshaller.
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * Wrapper for the aliased where object, pairing its type name with the address fragment read
     * from the same response object.
     */
    public static class EventWhere {
        /**
         * Entry 1 reuses the __typename key as a fragment condition limited to Address, so
         * readConditional hands the object's type name to the Fragments mapper instead of reading
         * a separate field.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Address"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventAboutFields.EventWhere.Fragments fragments;

        public EventWhere(@Nonnull String __typename, @Nonnull EventAboutFields.EventWhere.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventAboutFields.EventWhere.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment writes into the same writer, so the output object is flat:
                    // __typename followed by the address fields, just as the spread merges them in
                    // the query.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventAboutFields.EventWhere> {
            /**
             * Created once per Mapper and reused for every address this mapper reads.
             */
            final EventAboutFields.EventWhere.Fragments.Mapper fragmentsFieldMapper = new EventAboutFields.EventWhere.Fragments.Mapper();

            @Override
            public EventAboutFields.EventWhere map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The conditional read supplies the object's __typename as conditionalType, which
                // decides whether the address fragment applies.
                final EventAboutFields.EventWhere.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventAboutFields.EventWhere.Fragments>() {
                    @Override
                    public EventAboutFields.EventWhere.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventAboutFields.EventWhere(__typename, fragments);
            }
        }

        /**
         * Holds the fragments spread into the where object; here only AddressFields, which is
         * required.
         */
        public static class Fragments {
            @Nonnull
            final AddressFields addressFields;

            public Fragments(@Nonnull AddressFields addressFields) {
                this.addressFields = Utils.checkNotNull(addressFields, "addressFields == null");
            }

            @Nonnull
            public AddressFields addressFields() {
                return this.addressFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AddressFields $addressFields = addressFields;
                        if ($addressFields != null) {
                            $addressFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<EventAboutFields.EventWhere.Fragments> {
                final AddressFields.Mapper addressFieldsFieldMapper = new AddressFields.Mapper();

                @Override
                @Nonnull
                public EventAboutFields.EventWhere.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    AddressFields addressFields = null;
                    // If the type name is absent from AddressFields.POSSIBLE_TYPES, addressFields
                    // stays null and the checkNotNull below throws, so an unmatched type fails the
                    // whole event mapping instead of yielding an empty fragment.
                    if (AddressFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        addressFields = addressFieldsFieldMapper.map(reader);
                    }
                    return new EventAboutFields.EventWhere.Fragments(Utils.checkNotNull(addressFields, "addressFields == null"));
                }
            }
        }
    }

    /**
     * Wrapper for the config object with the same shape as EventWhere, but resolving to
     * ConfigFields.
     */
    public static class Config {
        /**
         * The condition is limited to Config, the single entry in ConfigFields.POSSIBLE_TYPES, so
         * a response object typed Config always has its fragment mapped.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Config"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventAboutFields.Config.Fragments fragments;

        public Config(@Nonnull String __typename, @Nonnull EventAboutFields.Config.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventAboutFields.Config.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Writes the wifi fields flat into the same object after __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventAboutFields.Config> {
            /**
             * One Fragments mapper per Config.Mapper, reused for every config read.
             */
            final EventAboutFields.Config.Fragments.Mapper fragmentsFieldMapper = new EventAboutFields.Config.Fragments.Mapper();

            @Override
            public EventAboutFields.Config map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final EventAboutFields.Config.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventAboutFields.Config.Fragments>() {
                    @Override
                    public EventAboutFields.Config.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventAboutFields.Config(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final ConfigFields configFields;

            public Fragments(@Nonnull ConfigFields configFields) {
                this.configFields = Utils.checkNotNull(configFields, "configFields == null");
            }

            @Nonnull
            public ConfigFields configFields() {
                return this.configFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ConfigFields $configFields = configFields;
                        if ($configFields != null) {
                            $configFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<EventAboutFields.Config.Fragments> {
                final ConfigFields.Mapper configFieldsFieldMapper = new ConfigFields.Mapper();

                @Override
                @Nonnull
                public EventAboutFields.Config.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    ConfigFields configFields = null;
                    // Example: a config object with __typename Config is found in
                    // ConfigFields.POSSIBLE_TYPES and mapped; any other name leaves configFields
                    // null and the check below throws.
                    if (ConfigFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        configFields = configFieldsFieldMapper.map(reader);
                    }
                    return new EventAboutFields.Config.Fragments(Utils.checkNotNull(configFields, "configFields == null"));
                }
            }
        }
    }

    /**
     * Wrapper for one FAQ entry, pairing its type name with the FaqFields fragment read from the
     * same object.
     */
    public static class Faq {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Faq"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final EventAboutFields.Faq.Fragments fragments;

        public Faq(@Nonnull String __typename, @Nonnull EventAboutFields.Faq.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public EventAboutFields.Faq.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment fields follow __typename in the same object, keeping each list
                    // item flat.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EventAboutFields.Faq> {
            /**
             * A single instance serves every FAQ entry in the list, since the top-level Mapper
             * reuses one Faq.Mapper for all items.
             */
            final EventAboutFields.Faq.Fragments.Mapper fragmentsFieldMapper = new EventAboutFields.Faq.Fragments.Mapper();

            @Override
            public EventAboutFields.Faq map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final EventAboutFields.Faq.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<EventAboutFields.Faq.Fragments>() {
                    @Override
                    public EventAboutFields.Faq.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new EventAboutFields.Faq(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final FaqFields faqFields;

            public Fragments(@Nonnull FaqFields faqFields) {
                this.faqFields = Utils.checkNotNull(faqFields, "faqFields == null");
            }

            @Nonnull
            public FaqFields faqFields() {
                return this.faqFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final FaqFields $faqFields = faqFields;
                        if ($faqFields != null) {
                            $faqFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<EventAboutFields.Faq.Fragments> {
                final FaqFields.Mapper faqFieldsFieldMapper = new FaqFields.Mapper();

                @Override
                @Nonnull
                public EventAboutFields.Faq.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    FaqFields faqFields = null;
                    // An entry whose __typename is not in FaqFields.POSSIBLE_TYPES leaves
                    // faqFields null, and the check below throws, ending the read of the whole
                    // faqs list.
                    if (FaqFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        faqFields = faqFieldsFieldMapper.map(reader);
                    }
                    return new EventAboutFields.Faq.Fragments(Utils.checkNotNull(faqFields, "faqFields == null"));
                }
            }
        }
    }

    /**
     * Top-level mapper. Its three nested mappers are built once with it and reused on every call,
     * including for each FAQ item.
     */
    public static final class Mapper implements ResponseFieldMapper<EventAboutFields> {
        final EventAboutFields.EventWhere.Mapper eventWhereFieldMapper = new EventAboutFields.EventWhere.Mapper();
        final EventAboutFields.Config.Mapper configFieldMapper = new EventAboutFields.Config.Mapper();
        final EventAboutFields.Faq.Mapper faqFieldMapper = new EventAboutFields.Faq.Mapper();

        @Override
        public EventAboutFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String name = reader.readString($responseFields[2]);
            final String when = reader.readString($responseFields[3]);
            // The nested object is handed to its mapper through a reader for that object, so
            // EventWhere.Mapper reads __typename and the address fields of the where object
            // itself.
            final EventWhere eventWhere = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<EventWhere>() {
                @Override
                public EventWhere read(ResponseReader reader) {
                    return eventWhereFieldMapper.map(reader);
                }
            });
            final Config config = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Config>() {
                @Override
                public Config read(ResponseReader reader) {
                    return configFieldMapper.map(reader);
                }
            });
            // Each list item is read as an object and mapped by the shared Faq mapper, keeping the
            // response's order.
            final List<Faq> faqs = reader.readList($responseFields[6], new ResponseReader.ListReader<Faq>() {
                @Override
                public Faq read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Faq>() {
                        @Override
                        public Faq read(ResponseReader reader) {
                            return faqFieldMapper.map(reader);
                        }
                    });
                }
            });
            // The constructor checks __typename, id and faqs here, so a response lacking any of
            // them fails at this point rather than producing a partial event.
            return new EventAboutFields(__typename, id, name, when, eventWhere, config, faqs);
        }
    }
}
