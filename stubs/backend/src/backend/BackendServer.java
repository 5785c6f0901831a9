// Backend stand-in: stands in for the event's backend (the GraphQL API, the apps endpoint and the quiz pages) and for
// the two AWS services the app's SDK calls, Cognito Identity (GetId, GetCredentialsForIdentity) and SNS
// (CreatePlatformEndpoint), all on http://localhost:8089. Users, their credentials and their state live in the process.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final int PORT = 8089;
    private static final String API = "/prod/f8/api/";
    private static final Pattern CREDENTIAL = Pattern.compile("Credential=([^/,\\s]+)/");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Writes any collection as a JSON array (Gson alone cannot reach into the JDK's immutable lists). */
    static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeHierarchyAdapter(Collection.class, (JsonSerializer<Collection<?>>) (list, type, context) -> {
                JsonArray array = new JsonArray();
                for (Object item : list) {
                    array.add(context.serialize(item));
                }
                return array;
            }).create();

    /** A user as their id token names them, with what the backend keeps for them. */
    static class User {
        String mSub, mEmail, mGivenName, mFamilyName, mTeam;
        final Set<String> mSessions = ConcurrentHashMap.newKeySet();
        /** Points won per finished quiz id. */
        final Map<String, Integer> mQuizPoints = new ConcurrentHashMap<>();
        final Set<String> mBadges = ConcurrentHashMap.newKeySet();
        /** Endpoint ARN to platform, as AddSNSEndpoint reports them. */
        final Map<String, String> mSnsEndpoints = new ConcurrentHashMap<>();
        /** Endpoint ARN to device token, as SNS created them. */
        final Map<String, String> mPlatformEndpoints = new ConcurrentHashMap<>();
    }

    static final Map<String, User> sUsers = new ConcurrentHashMap<>();
    private static final Map<String, String> sIdentityIds = new ConcurrentHashMap<>();
    private static final Map<String, User> sUsersByIdentity = new ConcurrentHashMap<>();
    private static final Map<String, User> sUsersByAccessKey = new ConcurrentHashMap<>();
    private static HttpServer sServer;
    private static BackendGraphQL sGraph;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on http://localhost:" + PORT);
    }

    /**
     * Starts the stand-in once per class loader. When the port is already taken (a stand-in started by another test
     * sandbox or by main) that one is used.
     */
    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        try {
            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return;
        }
        sGraph = new BackendGraphQL();
        sServer.createContext("/", BackendServer::handle);
        sServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        sServer.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
            if (target != null) {
                cognitoIdentity(exchange, target);
            } else if (path.equals("/")) {
                sns(exchange);
            } else if (path.equals(API + "graphql")) {
                graphql(exchange);
            } else if (path.startsWith(API + "apps/")) {
                Object app = sGraph.app(path.substring((API + "apps/").length()));
                send(exchange, app == null ? 404 : 200, "application/json", GSON.toJson(app));
            } else if (path.startsWith("/quiz/")) {
                quiz(exchange, path.substring("/quiz/".length()));
            } else {
                send(exchange, 404, "text/plain", "Non trovato");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The user whose issued access key signs the request (SigV4 Authorization header), or null. */
    private static User caller(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher matcher = CREDENTIAL.matcher(authorization == null ? "" : authorization);
        // Only the access key id after Credential= is read. The SigV4 signature, the secret key
        // and the session token are never checked, unlike AWS, which rejects a request whose
        // signature does not match.
        return matcher.find() ? sUsersByAccessKey.get(matcher.group(1)) : null;
    }

    private static void graphql(HttpExchange exchange) throws IOException {
        User user = caller(exchange);
        if (user == null) {
            send(exchange, 403, "application/json", "{\"message\":\"Forbidden\"}");
            return;
        }
        JsonObject request = new JsonParser().parse(body(exchange)).getAsJsonObject();
        Map<String, Object> variables = request.has("variables") && request.get("variables").isJsonObject()
                ? GSON.fromJson(request.get("variables"), Map.class) : new HashMap<>();
        Map<String, Object> result = sGraph.execute(request.get("query").getAsString(), variables, user);
        send(exchange, 200, "application/json", GSON.toJson(result));
    }

    // Cognito Identity, JSON 1.1 protocol, enhanced flow.

    private static void cognitoIdentity(HttpExchange exchange, String target) throws IOException {
        JsonObject request = new JsonParser().parse(body(exchange)).getAsJsonObject();
        JsonObject response = new JsonObject();
        if (target.equals("AWSCognitoIdentityService.GetId")) {
            User user = userFromLogins(request);
            if (user == null) {
                cognitoError(exchange, "NotAuthorizedException", "Token non valido");
                return;
            }
            // The identity id always gets the eu-central-1 prefix and the request's IdentityPoolId
            // is ignored, while Cognito takes the region from the pool.
            String identityId = sIdentityIds.computeIfAbsent(user.mSub, sub -> "eu-central-1:" + UUID.randomUUID());
            sUsersByIdentity.put(identityId, user);
            response.addProperty("IdentityId", identityId);
        } else if (target.equals("AWSCognitoIdentityService.GetCredentialsForIdentity")) {
            // Any Logins in this request are ignored and the identity id alone gets new
            // credentials, unlike Cognito, which asks for the logins of an authenticated identity.
            String identityId = request.get("IdentityId").getAsString();
            User user = sUsersByIdentity.get(identityId);
            if (user == null) {
                cognitoError(exchange, "ResourceNotFoundException", "Identità sconosciuta: " + identityId);
                return;
            }
            String accessKeyId = "ASIA" + random(8).toUpperCase();
            // Issued keys stay valid for the whole process: the Expiration below is reported but
            // never checked, while AWS rejects expired credentials.
            sUsersByAccessKey.put(accessKeyId, user);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", accessKeyId);
            credentials.addProperty("SecretKey", random(20));
            credentials.addProperty("SessionToken", random(32));
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
            response.addProperty("IdentityId", identityId);
            response.add("Credentials", credentials);
        } else {
            cognitoError(exchange, "UnknownOperationException", target);
            return;
        }
        send(exchange, 200, "application/x-amz-json-1.1", response.toString());
    }

    /** Reads the id token of the Logins map (a JWT of the user-pool stand-in) and keeps its user by sub. */
    private static User userFromLogins(JsonObject request) {
        // GetId fails here without logins, whereas Cognito gives an unauthenticated identity when
        // the pool allows them.
        if (!request.has("Logins") || request.getAsJsonObject("Logins").size() == 0) {
            return null;
        }
        // Only the first login is used, whatever its provider key. The JWT payload is decoded
        // without checking its signature, issuer or expiry, all of which Cognito verifies.
        String token = request.getAsJsonObject("Logins").entrySet().iterator().next().getValue().getAsString();
        String[] parts = token.split("\\.");
        JsonObject claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        User user = sUsers.computeIfAbsent(claims.get("sub").getAsString(), sub -> new User());
        user.mSub = claims.get("sub").getAsString();
        user.mEmail = claim(claims, "email");
        user.mGivenName = claim(claims, "given_name");
        user.mFamilyName = claim(claims, "family_name");
        user.mTeam = claim(claims, "custom:team");
        return user;
    }

    private static String claim(JsonObject claims, String name) {
        return claims.has(name) ? claims.get(name).getAsString() : null;
    }

    private static void cognitoError(HttpExchange exchange, String type, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("__type", type);
        error.addProperty("message", message);
        send(exchange, 400, "application/x-amz-json-1.1", error.toString());
    }

    // SNS, Query protocol.

    private static void sns(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(body(exchange));
        User user = caller(exchange);
        // CreatePlatformEndpoint is the only SNS action answered, and request Attributes such as
        // CustomUserData are ignored.
        if (!"CreatePlatformEndpoint".equals(form.get("Action"))) {
            snsError(exchange, 400, "InvalidAction", "Azione non supportata: " + form.get("Action"));
        } else if (user == null) {
            snsError(exchange, 403, "InvalidClientTokenId", "Credenziali non rilasciate da questo servizio");
        } else if (form.get("Token") == null) {
            snsError(exchange, 400, "InvalidParameter", "Token mancante");
        } else {
            // Any application ARN is accepted without checking that the platform application
            // exists. When the parameter is missing, the replace throws and handle answers 500,
            // where SNS answers 400 InvalidParameter.
            String applicationArn = form.get("PlatformApplicationArn");
            String endpointArn = applicationArn.replace(":app/", ":endpoint/") + "/"
                    + UUID.nameUUIDFromBytes((applicationArn + form.get("Token")).getBytes(StandardCharsets.UTF_8));
            user.mPlatformEndpoints.put(endpointArn, form.get("Token"));
            send(exchange, 200, "text/xml", "<CreatePlatformEndpointResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">"
                    + "<CreatePlatformEndpointResult><EndpointArn>" + escape(endpointArn) + "</EndpointArn>"
                    + "</CreatePlatformEndpointResult><ResponseMetadata><RequestId>" + UUID.randomUUID()
                    + "</RequestId></ResponseMetadata></CreatePlatformEndpointResponse>");
        }
    }

    private static void snsError(HttpExchange exchange, int status, String code, String message) throws IOException {
        send(exchange, status, "text/xml", "<ErrorResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\"><Error>"
                + "<Type>Sender</Type><Code>" + code + "</Code><Message>" + escape(message) + "</Message></Error>"
                + "<RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
    }

    // Quiz pages: GET /quiz/<id>?given_name=..&family_name=.. shows the quiz, POST /quiz/<id>/finish ends it.

    private static void quiz(HttpExchange exchange, String rest) throws IOException {
        boolean finish = rest.endsWith("/finish");
        String quizId = finish ? rest.substring(0, rest.length() - "/finish".length()) : rest;
        Map<String, Object> quiz = sGraph.quiz(quizId);
        if (quiz == null) {
            send(exchange, 404, "text/html; charset=utf-8", page("Quiz non trovato", ""));
            return;
        }
        boolean open = "OPEN".equals(quiz.get("state"));
        Map<String, String> params = form(finish ? body(exchange) : exchange.getRequestURI().getRawQuery());
        String givenName = params.get("given_name"), familyName = params.get("family_name");
        String title = String.valueOf(((Map<?, ?>) quiz.get("link")).get("text"));
        if (!finish) {
            String content = !open ? "<p>Il quiz non è disponibile.</p>"
                    : "<form method=\"post\" action=\"/quiz/" + escape(quizId) + "/finish\">"
                    + "<p>Giocatore: " + escape(givenName + " " + familyName) + "</p>"
                    + "<input type=\"hidden\" name=\"given_name\" value=\"" + escape(givenName) + "\">"
                    + "<input type=\"hidden\" name=\"family_name\" value=\"" + escape(familyName) + "\">"
                    + "<button type=\"submit\">Termina il quiz</button></form>";
            send(exchange, 200, "text/html; charset=utf-8", page(title, content));
            return;
        }
        boolean found = false;
        for (User user : sUsers.values()) {
            if (open && user.mGivenName != null && user.mGivenName.equals(givenName)
                    && user.mFamilyName != null && user.mFamilyName.equals(familyName)) {
                sGraph.finishQuiz(user, quizId);
                found = true;
            }
        }
        if (!found) {
            send(exchange, 404, "text/html; charset=utf-8",
                    page(title, open ? "<p>Giocatore sconosciuto.</p>" : "<p>Il quiz non è disponibile.</p>"));
            return;
        }
        exchange.getResponseHeaders().set("Location", sGraph.quizAppLink(quizId));
        send(exchange, 302, "text/html; charset=utf-8", page(title, "<p>Quiz completato.</p>"));
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html lang=\"it\"><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + content + "</body></html>";
    }

    // Helpers.

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                values.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
