/*
 * Represents one ranking table from the userRankingFields fragment: two labels, the user's own
 * entry and the list of all entries. Each entry carries a userScoreFields spread. Mapper reads the
 * fields in array order, sending myScore to MyScore.Mapper and each list element to Score.Mapper.
 * Both of those wrap a Fragments.Mapper that maps the spread and accepts only a listed type. The
 * marshaller writes everything back in the same order. Every field except the typename is
 * nullable, so the constructor checks only the typename, and the marshaller tests myScore and
 * scores for null before writing.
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
 * One ranking table with the user's own score and the list of scores.
 */
public class UserRankingFields implements GraphqlFragment {
    /**
     * myScore and scores both select the same userScoreFields spread, whose definition GraphQL
     * requires in the same query document.
     */
    public static final String FRAGMENT_DEFINITION = "fragment userRankingFields on UserRanking {\n"
            + "  __typename\n"
            + "  label\n"
            + "  myScoreLabel\n"
            + "  myScore {\n"
            + "    __typename\n"
            + "    ...userScoreFields\n"
            + "  }\n"
            + "  scores {\n"
            + "    __typename\n"
            + "    ...userScoreFields\n"
            + "  }\n"
            + "}";

    /**
     * Only index 0 is required. label, myScoreLabel, myScore and scores are marked nullable, so a
     * ranking that lacks the user's entry, or lacks the score list, still maps.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("label", "label", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("myScoreLabel", "myScoreLabel", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("myScore", "myScore", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObjectList("scores", "scores", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Only "UserRanking" is listed as a type this fragment applies to.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "UserRanking"
    ));

    @Nonnull
    final String __typename;

    @Nullable
    final String label;

    @Nullable
    final String myScoreLabel;

    /**
     * Null when the response carries no entry for the user.
     */
    @Nullable
    final MyScore myScore;

    /**
     * Null when the response has no list, which is distinct from an empty list.
     */
    @Nullable
    final List<Score> scores;

    /**
     * Only the typename is checked, throwing NullPointerException when null. Every other argument
     * is stored as given, including null.
     */
    public UserRankingFields(@Nonnull String __typename,
                             @Nullable String label,
                             @Nullable String myScoreLabel,
                             @Nullable MyScore myScore,
                             @Nullable List<Score> scores) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.label = label;
        this.myScoreLabel = myScoreLabel;
        this.myScore = myScore;
        this.scores = scores;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public String label() {
        return this.label;
    }

    @Nullable
    public String myScoreLabel() {
        return this.myScoreLabel;
    }

    @Nullable
    public MyScore myScore() {
        return this.myScore;
    }

    @Nullable
    public List<Score> scores() {
        return this.scores;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                writer.writeString($responseFields[1], label);
                writer.writeString($responseFields[2], myScoreLabel);
                // When myScore is null, a null marshaller is passed, so the field is written
                // without calling a marshaller on a missing object.
                writer.writeObject($responseFields[3], myScore != null ? myScore.marshaller() : null);
                // Same pattern for the list. Null scores pass a null ListWriter, while an empty
                // list gets a writer that writes no items.
                writer.writeList($responseFields[4], scores != null ? new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (Score $item : scores) {
                            listItemWriter.writeObject($item.marshaller());
                        }
                    }
                } : null);
            }
        };
    }

    /**
     * The user's own entry. It holds its typename plus, through Fragments, the userScoreFields
     * spread conditioned on type UserScore.
     */
    public static class MyScore {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("UserScore"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final UserRankingFields.MyScore.Fragments fragments;

        public MyScore(@Nonnull String __typename, @Nonnull UserRankingFields.MyScore.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public UserRankingFields.MyScore.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the typename and then merges the userScoreFields data into the same object.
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
         * Reads the typename, then resolves the spread at index 1 and forwards the reader's
         * reported type to Fragments.Mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<UserRankingFields.MyScore> {
            final UserRankingFields.MyScore.Fragments.Mapper fragmentsFieldMapper = new UserRankingFields.MyScore.Fragments.Mapper();

            @Override
            public UserRankingFields.MyScore map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final UserRankingFields.MyScore.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<UserRankingFields.MyScore.Fragments>() {
                    @Override
                    public UserRankingFields.MyScore.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new UserRankingFields.MyScore(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final UserScoreFields userScoreFields;

            public Fragments(@Nonnull UserScoreFields userScoreFields) {
                this.userScoreFields = Utils.checkNotNull(userScoreFields, "userScoreFields == null");
            }

            @Nonnull
            public UserScoreFields userScoreFields() {
                return this.userScoreFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final UserScoreFields $userScoreFields = userScoreFields;
                        if ($userScoreFields != null) {
                            $userScoreFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Maps userScoreFields only for a conditional type listed in
             * UserScoreFields.POSSIBLE_TYPES. Any other type leaves the value null, and
             * checkNotNull throws NullPointerException. That failure propagates through the
             * ranking's mapping even though myScore itself is nullable.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<UserRankingFields.MyScore.Fragments> {
                final UserScoreFields.Mapper userScoreFieldsFieldMapper = new UserScoreFields.Mapper();

                @Override
                @Nonnull
                public UserRankingFields.MyScore.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    UserScoreFields userScoreFields = null;
                    if (UserScoreFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        userScoreFields = userScoreFieldsFieldMapper.map(reader);
                    }
                    return new UserRankingFields.MyScore.Fragments(Utils.checkNotNull(userScoreFields, "userScoreFields == null"));
                }
            }
        }
    }

    /**
     * One element of scores. It has the same shape as MyScore, with the same spread and the same
     * checks, but it is a separate class and the two are not interchangeable.
     */
    public static class Score {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("UserScore"))
        };

        @Nonnull
        final String __typename;

        @Nonnull
        private final UserRankingFields.Score.Fragments fragments;

        public Score(@Nonnull String __typename, @Nonnull UserRankingFields.Score.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public UserRankingFields.Score.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes the typename and then merges the element's userScoreFields data into the same
         * object writer.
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
         * Reads the typename, then resolves the UserScore-conditioned spread and passes the
         * reported type to Fragments.Mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<UserRankingFields.Score> {
            final UserRankingFields.Score.Fragments.Mapper fragmentsFieldMapper = new UserRankingFields.Score.Fragments.Mapper();

            @Override
            public UserRankingFields.Score map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final UserRankingFields.Score.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<UserRankingFields.Score.Fragments>() {
                    @Override
                    public UserRankingFields.Score.Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new UserRankingFields.Score(__typename, fragments);
            }
        }

        public static class Fragments {
            @Nonnull
            final UserScoreFields userScoreFields;

            public Fragments(@Nonnull UserScoreFields userScoreFields) {
                this.userScoreFields = Utils.checkNotNull(userScoreFields, "userScoreFields == null");
            }

            @Nonnull
            public UserScoreFields userScoreFields() {
                return this.userScoreFields;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final UserScoreFields $userScoreFields = userScoreFields;
                        if ($userScoreFields != null) {
                            $userScoreFields.marshaller().marshal(writer);
                        }
                    }
                };
            }

            /**
             * Uses the same gate as MyScore: a type missing from UserScoreFields.POSSIBLE_TYPES
             * leads to a NullPointerException from checkNotNull.
             */
            public static final class Mapper implements FragmentResponseFieldMapper<UserRankingFields.Score.Fragments> {
                final UserScoreFields.Mapper userScoreFieldsFieldMapper = new UserScoreFields.Mapper();

                @Override
                @Nonnull
                public UserRankingFields.Score.Fragments map(ResponseReader reader, @Nonnull String conditionalType) {
                    UserScoreFields userScoreFields = null;
                    if (UserScoreFields.POSSIBLE_TYPES.contains(conditionalType)) {
                        userScoreFields = userScoreFieldsFieldMapper.map(reader);
                    }
                    return new UserRankingFields.Score.Fragments(Utils.checkNotNull(userScoreFields, "userScoreFields == null"));
                }
            }
        }
    }

    /**
     * Both child mappers are created once per Mapper and reused for every call and every list
     * element.
     */
    public static final class Mapper implements ResponseFieldMapper<UserRankingFields> {
        final UserRankingFields.MyScore.Mapper myScoreFieldMapper = new UserRankingFields.MyScore.Mapper();
        final UserRankingFields.Score.Mapper scoreFieldMapper = new UserRankingFields.Score.Mapper();

        @Override
        public UserRankingFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String label = reader.readString($responseFields[1]);
            final String myScoreLabel = reader.readString($responseFields[2]);
            // myScore is nullable, and the constructor accepts null for it. When the response does
            // hold an object, myScoreFieldMapper maps it.
            final MyScore myScore = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<MyScore>() {
                @Override
                public MyScore read(ResponseReader reader) {
                    return myScoreFieldMapper.map(reader);
                }
            });
            // Each element is read as a nested object by scoreFieldMapper. A response with ten
            // entries gives ten Score objects, each holding its own UserScoreFields.
            final List<Score> scores = reader.readList($responseFields[4], new ResponseReader.ListReader<Score>() {
                @Override
                public Score read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<Score>() {
                        @Override
                        public Score read(ResponseReader reader) {
                            return scoreFieldMapper.map(reader);
                        }
                    });
                }
            });
            // Only a null typename can make this constructor throw. Null labels, a null myScore or
            // a null scores list pass through unchanged.
            return new UserRankingFields(__typename, label, myScoreLabel, myScore, scores);
        }
    }
}
