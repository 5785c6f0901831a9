// Backend stand-in: the event backend's GraphQL API, executed by graphql-java against schema.graphqls over the seed
// data of seed.json (loaded once) and the callers' own state (my planning, finished quizzes, badges, SNS endpoints).
package backend;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import backend.BackendServer.User;

@SuppressWarnings("unchecked")
class BackendGraphQL {
    private final Map<String, Object> mSeed;
    private final GraphQL mGraphQL;

    BackendGraphQL() {
        mSeed = BackendServer.GSON.fromJson(resource("/seed.json"), Map.class);
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(GraphQLScalarType.newScalar().name("DateTime").coercing(new Coercing<Object, String>() {
                    @Override
                    public String serialize(Object value) {
                        return format(value instanceof Date ? (Date) value : parse(value.toString()));
                    }
                }).build())
                .type("Query", type -> type
                        .dataFetcher("event", env -> event(env.getArgument("id")))
                        .dataFetcher("session", env -> map("sessions").get(env.<String>getArgument("id")))
                        .dataFetcher("quizzes", env -> eventList(env, "quizzes"))
                        .dataFetcher("badges", env -> {
                            List<Map<String, Object>> won = new ArrayList<>();
                            for (Map<String, Object> badge : this.<Map<String, Object>>eventList(env, "badges")) {
                                if (user(env).mBadges.contains(badge.get("id"))) {
                                    won.add(badge);
                                }
                            }
                            return won;
                        })
                        .dataFetcher("ranking", env -> event(env.getArgument("eventId")) == null ? null
                                : ranking(event(env.getArgument("eventId")), user(env)))
                        .dataFetcher("attachments", env -> byIds("attachments", eventList(env, "attachments")))
                        .dataFetcher("notifications", env -> eventList(env, "notifications")))
                .type("Mutation", type -> type
                        .dataFetcher("subscribeSession", env -> user(env).mSessions.add(env.getArgument("sessionId")))
                        .dataFetcher("unsubscribeSession", env -> user(env).mSessions.remove(env.<String>getArgument("sessionId")))
                        .dataFetcher("addSNSEndpoint", env -> {
                            user(env).mSnsEndpoints.put(env.getArgument("arn"), env.getArgument("platform"));
                            return true;
                        }))
                .type("Event", type -> type.dataFetcher("planning", env -> planning(env)))
                .type("TimeSchedule", type -> type.dataFetcher("sessions",
                        env -> byIds("sessions", (List<Object>) env.<Map<String, Object>>getSource().get("sessions"))))
                .type("Session", type -> type
                        .dataFetcher("room", env -> map("rooms").get(env.<Map<String, Object>>getSource().get("room")))
                        .dataFetcher("speakers", env -> byIds("speakers", (List<Object>) env.<Map<String, Object>>getSource().get("speakers")))
                        .dataFetcher("attachments", env -> byIds("attachments", (List<Object>) env.<Map<String, Object>>getSource().get("attachments")))
                        .dataFetcher("my", env -> user(env).mSessions.contains(env.<Map<String, Object>>getSource().get("id"))))
                .type("Quiz", type -> type.dataFetcher("done",
                        env -> user(env).mQuizPoints.containsKey(env.<Map<String, Object>>getSource().get("id"))))
                .build();
        mGraphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(resource("/schema.graphqls")), wiring)).build();
    }

    Map<String, Object> execute(String query, Map<String, Object> variables, User user) {
        return mGraphQL.execute(ExecutionInput.newExecutionInput().query(query).variables(variables)
                .graphQLContext(Map.of(User.class, user)).build()).toSpecification();
    }

    /** The app record with its teams, by app id. */
    Object app(String appId) {
        return map("apps").get(appId);
    }

    Map<String, Object> quiz(String quizId) {
        for (Object event : map("events").values()) {
            for (Map<String, Object> quiz : (List<Map<String, Object>>) ((Map<String, Object>) event).get("quizzes")) {
                if (quiz.get("id").equals(quizId)) {
                    return quiz;
                }
            }
        }
        return null;
    }

    /** Records the quiz's points and badge for the user. */
    void finishQuiz(User user, String quizId) {
        Map<String, Object> reward = (Map<String, Object>) map("quizRewards").get(quizId);
        user.mQuizPoints.put(quizId, ((Number) reward.get("points")).intValue());
        user.mBadges.add((String) reward.get("badge"));
    }

    /** The app link a finished quiz goes to. */
    String quizAppLink(String quizId) {
        return (String) ((Map<String, Object>) map("quizRewards").get(quizId)).get("appLink");
    }

    private static User user(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get(User.class);
    }

    private Map<String, Object> map(String name) {
        return (Map<String, Object>) mSeed.get(name);
    }

    private Map<String, Object> event(String eventId) {
        return (Map<String, Object>) map("events").get(eventId);
    }

    private <T> List<T> eventList(DataFetchingEnvironment env, String name) {
        Map<String, Object> event = event(env.getArgument("eventId"));
        return event == null ? new ArrayList<>() : (List<T>) event.get(name);
    }

    private List<Object> byIds(String name, List<Object> ids) {
        List<Object> values = new ArrayList<>();
        for (Object id : ids) {
            values.add(map(name).get(id));
        }
        return values;
    }

    /** The event's days; with my: true only the caller's sessions, and the agendas and days that keep some. */
    private List<Map<String, Object>> planning(DataFetchingEnvironment env) {
        List<Map<String, Object>> days = (List<Map<String, Object>>) env.<Map<String, Object>>getSource().get("planning");
        if (!Boolean.TRUE.equals(env.getArgument("my"))) {
            return days;
        }
        List<Map<String, Object>> myDays = new ArrayList<>();
        for (Map<String, Object> day : days) {
            List<Map<String, Object>> myAgenda = new ArrayList<>();
            for (Map<String, Object> agenda : (List<Map<String, Object>>) day.get("agenda")) {
                List<Object> sessions = new ArrayList<>((List<Object>) agenda.get("sessions"));
                sessions.retainAll(user(env).mSessions);
                if (!sessions.isEmpty()) {
                    Map<String, Object> copy = new LinkedHashMap<>(agenda);
                    copy.put("sessions", sessions);
                    myAgenda.add(copy);
                }
            }
            if (!myAgenda.isEmpty()) {
                Map<String, Object> copy = new LinkedHashMap<>(day);
                copy.put("agenda", myAgenda);
                myDays.add(copy);
            }
        }
        return myDays;
    }

    /**
     * Users' scores are the seed's participants plus every signed-in user with the points of their finished quizzes;
     * a team scores the sum of its members. myTeam ranks the members of the caller's team.
     */
    private Map<String, Object> ranking(Map<String, Object> event, User me) {
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> participant : (List<Map<String, Object>>) event.get("participants")) {
            people.add(score(participant.get("id"), participant.get("displayName"), participant.get("team"),
                    ((Number) participant.get("score")).doubleValue(), false));
        }
        for (User user : BackendServer.sUsers.values()) {
            double points = 0;
            for (int value : user.mQuizPoints.values()) {
                points += value;
            }
            people.add(score(user.mSub, user.mGivenName + " " + user.mFamilyName, user.mTeam, points, user == me));
        }
        Map<String, Map<String, Object>> teams = new LinkedHashMap<>();
        List<Map<String, Object>> myTeam = new ArrayList<>();
        for (Map<String, Object> person : people) {
            Object team = person.remove("team");
            if (team == null) {
                continue;
            }
            Map<String, Object> teamScore = teams.computeIfAbsent((String) team,
                    name -> score(name, name, null, 0, name.equals(me.mTeam)));
            teamScore.put("score", (Double) teamScore.get("score") + (Double) person.get("score"));
            if (team.equals(me.mTeam)) {
                myTeam.add(new LinkedHashMap<>(person));
            }
        }
        Map<String, Object> labels = (Map<String, Object>) event.get("ranking");
        Map<String, Object> ranking = new LinkedHashMap<>();
        ranking.put("users", userRanking((Map<String, Object>) labels.get("users"), people));
        ranking.put("teams", userRanking((Map<String, Object>) labels.get("teams"), new ArrayList<>(teams.values())));
        ranking.put("myTeam", me.mTeam == null ? null : userRanking((Map<String, Object>) labels.get("myTeam"), myTeam));
        return ranking;
    }

    private static Map<String, Object> score(Object id, Object displayName, Object team, double score, boolean me) {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("id", id);
        value.put("displayName", displayName);
        value.put("team", team);
        value.put("score", score);
        value.put("me", me);
        return value;
    }

    /** Sorts the scores from the highest; equal scores share a position. myScore is the caller's entry. */
    private static Map<String, Object> userRanking(Map<String, Object> labels, List<Map<String, Object>> scores) {
        scores.sort((a, b) -> Double.compare((Double) b.get("score"), (Double) a.get("score")));
        Map<String, Object> ranking = new LinkedHashMap<>(labels);
        ranking.put("myScore", null);
        for (int i = 0; i < scores.size(); i++) {
            Map<String, Object> score = scores.get(i);
            boolean tied = i > 0 && scores.get(i - 1).get("score").equals(score.get("score"));
            score.put("position", tied ? scores.get(i - 1).get("position") : i + 1);
            if (Boolean.TRUE.equals(score.get("me"))) {
                ranking.put("myScore", score);
            }
        }
        ranking.put("scores", scores);
        return ranking;
    }

    private static SimpleDateFormat iso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(Date date) {
        return iso().format(date);
    }

    private static Date parse(String value) {
        try {
            return iso().parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Non è una data ISO 8601: " + value, e);
        }
    }

    private static Reader resource(String name) {
        return new InputStreamReader(BackendGraphQL.class.getResourceAsStream(name), StandardCharsets.UTF_8);
    }
}
