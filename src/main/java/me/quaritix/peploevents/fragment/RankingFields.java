/*
 * Holds a ranking object with three optional parts, users, teams and myTeam, and converts it to
 * and from a GraphQL response. Mapper reads the typename first and then reads each part through
 * that part's own nested mapper. The marshaller writes the parts back in the same order and passes
 * null for any part that is absent. The three parts have the same shape: each stores its typename
 * and a Fragments holder, and that holder's userRankingFields is filled only when the part's
 * typename is in UserRankingFields.POSSIBLE_TYPES. Every read and write addresses a field by its
 * index in the matching $responseFields array.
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
 * The user, team and my-team rankings; each may be absent.
 */
public class RankingFields implements GraphqlFragment {
    /**
     * All three selections spread the same userRankingFields fragment, which is why Users, Teams
     * and MyTeam each hold a UserRankingFields.
     */
    public static final String FRAGMENT_DEFINITION = "fragment rankingFields on Ranking {\n"
            + "  __typename\n"
            + "  users {\n"
            + "    __typename\n"
            + "    ...userRankingFields\n"
            + "  }\n"
            + "  teams {\n"
            + "    __typename\n"
            + "    ...userRankingFields\n"
            + "  }\n"
            + "  myTeam {\n"
            + "    __typename\n"
            + "    ...userRankingFields\n"
            + "  }\n"
            + "}";

    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("users", "users", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("teams", "teams", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("myTeam", "myTeam", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Ranking"
    ));

    @Nonnull
    final String __typename;

    @Nullable
    final Users users;

    @Nullable
    final Teams teams;

    @Nullable
    final MyTeam myTeam;

    /**
     * Only the typename is required and is checked. For example, a ranking that has only users
     * stores null for teams and myTeam.
     */
    public RankingFields(@Nonnull String __typename,
                         @Nullable Users users,
                         @Nullable Teams teams,
                         @Nullable MyTeam myTeam) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.users = users;
        this.teams = teams;
        this.myTeam = myTeam;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public Users users() {
        return this.users;
    }

    @Nullable
    public Teams teams() {
        return this.teams;
    }

    @Nullable
    public MyTeam myTeam() {
        return this.myTeam;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // Each part is checked before marshaller() is called, and an absent part is passed
                // to writeObject as a null marshaller.
                writer.writeObject($responseFields[1], users != null ? users.marshaller() : null);
                writer.writeObject($responseFields[2], teams != null ? teams.marshaller() : null);
                writer.writeObject($responseFields[3], myTeam != null ? myTeam.marshaller() : null);
            }
        };
    }

    /**
     * The users part of the ranking: its typename and the userRankingFields fragment read for it.
     */
    public static class Users {
        /**
         * Entry 1 is a fragment condition on __typename for UserRanking. map hands the typename
         * read through it to Fragments.Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("UserRanking"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final RankingFields.Users.Fragments fragments;

        /**
         * Both arguments are checked. A Users is therefore built only after its fragment has been
         * mapped.
         */
        public Users(@Nonnull String __typename, @Nonnull RankingFields.Users.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public RankingFields.Users.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The fragment's fields are written straight into this writer, flat beside
                    // __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<RankingFields.Users> {
            final RankingFields.Users.Fragments.Mapper fragmentsFieldMapper = new RankingFields.Users.Fragments.Mapper();

            @Override
            public RankingFields.Users map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // conditionalType is this object's typename, and it decides whether the
                // user-ranking fragment is read.
                final RankingFields.Users.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<RankingFields.Users.Fragments>() {
                    @Override
                    public RankingFields.Users.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new RankingFields.Users(__typename, fragments);
            }
        }

        /**
         * Holds the one fragment this object spreads. The constructor rejects null, so
         * userRankingFields() returns a value on every instance.
         */
        public static class Fragments {
            @Nonnull
            final UserRankingFields userRankingFields;

            public Fragments(@Nonnull UserRankingFields userRankingFields) {
                this.userRankingFields = Utils.checkNotNull(userRankingFields, "userRankingFields == null");
            }

            @Nonnull
            public UserRankingFields userRankingFields() {
                return this.userRankingFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final UserRankingFields $userRankingFields = userRankingFields;
                        if ($userRankingFields != null) {
                            $userRankingFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<RankingFields.Users.Fragments> {
                final UserRankingFields.Mapper userRankingFieldsFieldMapper = new UserRankingFields.Mapper();

                @Override
                @Nonnull
                public RankingFields.Users.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    // Stays null when conditionalType is not in UserRankingFields.POSSIBLE_TYPES.
                    // In that case checkNotNull below throws and no Fragments is returned.
                    UserRankingFields userRankingFields = null;
                    if (UserRankingFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        userRankingFields = userRankingFieldsFieldMapper.map(reader);
                    }
                    return new RankingFields.Users.Fragments(Utils.checkNotNull(userRankingFields, "userRankingFields == null"));
                }
            }
        }
    }

    /**
     * The teams part of the ranking. It has the same layout and rules as Users but its own
     * marshaller, mapper and fragment holder.
     */
    public static class Teams {
        /**
         * Also conditioned on UserRanking, because the teams selection spreads userRankingFields
         * too.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("UserRanking"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final RankingFields.Teams.Fragments fragments;

        public Teams(@Nonnull String __typename, @Nonnull RankingFields.Teams.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Both the typename and the fragment holder are required for a team ranking.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public RankingFields.Teams.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Writes the team ranking's fragment fields after its typename, in the same
                    // writer.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<RankingFields.Teams> {
            final RankingFields.Teams.Fragments.Mapper fragmentsFieldMapper = new RankingFields.Teams.Fragments.Mapper();

            @Override
            public RankingFields.Teams map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Reads the team object's typename and, through the callback, its fragment.
                final RankingFields.Teams.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<RankingFields.Teams.Fragments>() {
                    @Override
                    public RankingFields.Teams.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new RankingFields.Teams(__typename, fragments);
            }
        }

        /**
         * Wraps the team ranking's UserRankingFields. The constructor rejects null.
         */
        public static class Fragments {
            @Nonnull
            final UserRankingFields userRankingFields;

            public Fragments(@Nonnull UserRankingFields userRankingFields) {
                this.userRankingFields = Utils.checkNotNull(userRankingFields, "userRankingFields == null");
            }

            @Nonnull
            public UserRankingFields userRankingFields() {
                return this.userRankingFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final UserRankingFields $userRankingFields = userRankingFields;
                        if ($userRankingFields != null) {
                            $userRankingFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<RankingFields.Teams.Fragments> {
                final UserRankingFields.Mapper userRankingFieldsFieldMapper = new UserRankingFields.Mapper();

                @Override
                @Nonnull
                public RankingFields.Teams.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    // A teams object whose typename is outside UserRankingFields.POSSIBLE_TYPES
                    // yields no fragment, so the null check below makes map throw.
                    UserRankingFields userRankingFields = null;
                    if (UserRankingFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        userRankingFields = userRankingFieldsFieldMapper.map(reader);
                    }
                    return new RankingFields.Teams.Fragments(Utils.checkNotNull(userRankingFields, "userRankingFields == null"));
                }
            }
        }
    }

    /**
     * The myTeam part of the ranking, shaped like Users and Teams.
     */
    public static class MyTeam {
        /**
         * Uses the same UserRanking condition, because myTeam also spreads userRankingFields.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("UserRanking"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final RankingFields.MyTeam.Fragments fragments;

        public MyTeam(@Nonnull String __typename, @Nonnull RankingFields.MyTeam.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public RankingFields.MyTeam.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Appends the fragment's fields after the typename, so both land in one flat
                    // object.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<RankingFields.MyTeam> {
            final RankingFields.MyTeam.Fragments.Mapper fragmentsFieldMapper = new RankingFields.MyTeam.Fragments.Mapper();

            @Override
            public RankingFields.MyTeam map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The typename passed to the callback selects the fragment for this object.
                final RankingFields.MyTeam.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<RankingFields.MyTeam.Fragments>() {
                    @Override
                    public RankingFields.MyTeam.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new RankingFields.MyTeam(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final UserRankingFields userRankingFields;

            public Fragments(@Nonnull UserRankingFields userRankingFields) {
                this.userRankingFields = Utils.checkNotNull(userRankingFields, "userRankingFields == null");
            }

            @Nonnull
            public UserRankingFields userRankingFields() {
                return this.userRankingFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final UserRankingFields $userRankingFields = userRankingFields;
                        if ($userRankingFields != null) {
                            $userRankingFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public static final class Mapper implements FragmentResponseFieldMapper<RankingFields.MyTeam.Fragments> {
                final UserRankingFields.Mapper userRankingFieldsFieldMapper = new UserRankingFields.Mapper();

                @Override
                @Nonnull
                public RankingFields.MyTeam.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    // Filled only for a typename listed in UserRankingFields.POSSIBLE_TYPES.
                    // Otherwise the check below fails.
                    UserRankingFields userRankingFields = null;
                    if (UserRankingFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        userRankingFields = userRankingFieldsFieldMapper.map(reader);
                    }
                    return new RankingFields.MyTeam.Fragments(Utils.checkNotNull(userRankingFields, "userRankingFields == null"));
                }
            }
        }
    }

    /**
     * Holds one nested mapper per part. They are created with this mapper and reused across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<RankingFields> {
        final RankingFields.Users.Mapper usersFieldMapper = new RankingFields.Users.Mapper();
        final RankingFields.Teams.Mapper teamsFieldMapper = new RankingFields.Teams.Mapper();
        final RankingFields.MyTeam.Mapper myTeamFieldMapper = new RankingFields.MyTeam.Mapper();

        @Override
        public RankingFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // A null result for users, teams or myTeam is accepted by the constructor, because all
            // three parts are optional.
            final Users users = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Users>() {
                @Override
                public Users read(ResponseReader reader) {
                    return usersFieldMapper.map(reader);
                }
            });
            final Teams teams = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Teams>() {
                @Override
                public Teams read(ResponseReader reader) {
                    return teamsFieldMapper.map(reader);
                }
            });
            final MyTeam myTeam = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<MyTeam>() {
                @Override
                public MyTeam read(ResponseReader reader) {
                    return myTeamFieldMapper.map(reader);
                }
            });
            // Only the typename is checked here. Any part the reader left null stays null in the
            // result.
            return new RankingFields(__typename, users, teams, myTeam);
        }
    }
}
