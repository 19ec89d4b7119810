// Stand-in for the app's backend: the REST API, the speech socket and the Pusher event relay.
// It does the real work in memory (users, contacts, chat groups, recorded audio messages).
// Speech recognition is not rebuilt: recorded audio is only stored and served back as WAV.
package standin.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public class Backend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String CHAT_CHANNEL = "chat-channel";

    private final int apiPort;
    private final int socketPort;
    private HttpServer http;
    private ExecutorService pool;
    private Sockets sockets;

    // In-memory state, guarded by "this".
    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<Integer, Message> messages = new HashMap<>();
    private int nextUserId = 1, nextGroupId = 1, nextMessageId = 1;

    static class User {
        int id;
        String username, password, token, language, deviceToken, email, fullName, phone, appName;
        final List<Integer> contacts = new ArrayList<>(); // user ids, in the order added
    }

    static class Group {
        int id;
        String name;
        boolean direct; // one-to-one group made for a contact
        final List<Integer> members = new ArrayList<>();
        final List<Integer> messages = new ArrayList<>();
    }

    static class Message {
        int id, groupId, authorId, sampleRate;
        String timestamp;
        byte[] pcm;
    }

    /** The JSON envelope of every REST reply; transient fields are not serialised. */
    static class Reply {
        boolean status;
        String message;
        int code;
        Object data;
        transient int http = 200;
        transient byte[] wav;

        Reply(boolean status, String message, int code, Object data) {
            this.status = status;
            this.message = message;
            this.code = code;
            this.data = data;
        }
    }

    public Backend(int apiPort, int socketPort) {
        this.apiPort = apiPort;
        this.socketPort = socketPort;
    }

    /** Binds the HTTP and WebSocket ports; returns once both are listening. */
    public void start() {
        try {
            pool = Executors.newCachedThreadPool();
            http = HttpServer.create(new InetSocketAddress(apiPort), 0);
            http.createContext("/", this::handle);
            http.setExecutor(pool);
            http.start();
            sockets = new Sockets(socketPort);
            sockets.start();
            if (!sockets.started.await(10, TimeUnit.SECONDS) || sockets.failure != null) {
                throw new IOException("WebSocket server could not listen on port " + socketPort, sockets.failure);
            }
        } catch (IOException e) {
            stop();
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            stop();
            throw new IllegalStateException(e);
        }
    }

    /** Closes both servers and frees their ports. */
    public void stop() {
        try {
            if (sockets != null) {
                // Closed while the server still runs: the closing that stop() does itself can race
                // its selector thread's shutdown and throw ClosedSelectorException.
                for (WebSocket conn : sockets.getConnections()) conn.close(CloseFrame.GOING_AWAY);
                sockets.stop(1000); // closes the server socket
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        sockets = null;
        http = null;
        pool = null;
    }

    public static void main(String[] args) throws InterruptedException {
        int api = args.length >= 2 ? Integer.parseInt(args[0]) : 18080;
        int ws = args.length >= 2 ? Integer.parseInt(args[1]) : 18081;
        new Backend(api, ws).start();
        System.out.println("Stand-in backend listening: REST on http://0.0.0.0:" + api
                + "/, WebSockets on ws://0.0.0.0:" + ws + " (/api/record/send, /app/<key>)");
        Thread.currentThread().join(); // keep running
    }

    // ---------------------------------------------------------------- REST

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            String[] p = path.replaceAll("^/+|/+$", "").split("/+");
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = text.isBlank() ? null : new JsonParser().parse(text);
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String token = ex.getRequestHeaders().getFirst("Authorization");
            r = route(ex.getRequestMethod().toUpperCase(), p, body, token == null ? "" : token.trim());
        } catch (RuntimeException e) {
            r = fail(400, "Bad request");
        }
        byte[] out = r.wav != null ? r.wav : GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.wav != null ? "audio/wav" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** True when method and path match; "*" in the pattern matches any one segment. */
    private static boolean is(String method, String[] p, String m, String... pattern) {
        if (!method.equals(m) || p.length != pattern.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (!pattern[i].equals("*") && !pattern[i].equalsIgnoreCase(p[i])) return false;
        }
        return true;
    }

    private synchronized Reply route(String m, String[] p, JsonObject b, String token) {
        User me = usersByToken.get(token);
        // Public endpoints.
        if (is(m, p, "POST", "api", "user")) return register(b);
        if (is(m, p, "POST", "api", "login")) return login(b);
        if (is(m, p, "GET", "api", "token", "get", "*")) {
            User u = usersByName.get(p[3]);
            return u == null ? fail(404, "User not found") : ok("Token found", u.token);
        }
        // Coupons are unlock keys: none is ever accepted.
        if (is(m, p, "GET", "api", "validatecoupon", "*")) return fail(400, "Invalid coupon");
        if (is(m, p, "POST", "api", "forgotPassword")) return forgotPassword(b);
        // Endpoints that need a valid token.
        if (is(m, p, "PUT", "api", "user")) return auth(me, () -> updateUser(me, b));
        if (is(m, p, "PUT", "api", "user", "changePassword")) return auth(me, () -> changePassword(me, b));
        if (is(m, p, "GET", "api", "languages")) return auth(me, () -> ok("Languages", languages()));
        if (is(m, p, "POST", "api", "contacts")) return auth(me, () -> addContact(me, str(b, "username")));
        if (is(m, p, "GET", "api", "contacts")) return auth(me, () -> ok("Contacts", contactList(me)));
        if (is(m, p, "DELETE", "api", "contacts", "*")) return auth(me, () -> removeContact(me, p[2]));
        if (is(m, p, "GET", "api", "chatgroups", "type", "*")) return auth(me, () -> groupList(me, p[3]));
        if (is(m, p, "POST", "api", "chatgroups")) return auth(me, () -> createGroup(me, b));
        if (is(m, p, "GET", "api", "chatgroups", "*", "*")) return auth(me, () -> groupMessages(me, num(p[2]), num(p[3])));
        if (is(m, p, "GET", "api", "messages", "*")) return audio(me, num(p[2]));
        if (is(m, p, "DELETE", "api", "messages", "*")) return auth(me, () -> deleteMessage(me, num(p[2])));
        Reply r = fail(404, "Not found");
        r.http = 404;
        return r;
    }

    private Reply register(JsonObject b) {
        String name = str(b, "username"), password = str(b, "password");
        if (name.isEmpty() || password.isEmpty()) return fail(400, "Username and password are required");
        if (usersByName.containsKey(name)) return fail(400, "Username already exists");
        User u = new User();
        u.id = nextUserId++;
        u.username = name;
        u.password = password;
        u.token = UUID.randomUUID().toString();
        u.appName = str(b, "appName");
        applyProfile(u, b);
        usersByName.put(name, u);
        usersByToken.put(u.token, u);
        usersById.put(u.id, u);
        return ok("User registered", u.token);
    }

    private Reply updateUser(User u, JsonObject b) {
        applyProfile(u, b);
        if (!str(b, "password").isEmpty()) u.password = str(b, "password");
        return ok("User updated", null);
    }

    /** Copies the profile fields that are present in the body. */
    private static void applyProfile(User u, JsonObject b) {
        if (has(b, "language")) u.language = str(b, "language");
        if (has(b, "deviceToken")) u.deviceToken = str(b, "deviceToken");
        if (has(b, "email")) u.email = str(b, "email");
        if (has(b, "fullName")) u.fullName = str(b, "fullName");
        if (has(b, "phone")) u.phone = str(b, "phone");
    }

    private Reply login(JsonObject b) {
        User u = usersByName.get(str(b, "username"));
        if (u == null || !u.password.equals(str(b, "password"))) return fail(400, "Invalid username or password");
        if (has(b, "deviceToken")) u.deviceToken = str(b, "deviceToken");
        return ok("Login successful", u.token);
    }

    private Reply forgotPassword(JsonObject b) {
        String email = str(b, "email");
        for (User u : usersById.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(u.email)) return ok("Password sent to " + u.email, true);
        }
        return new Reply(false, "No user with that e-mail", 404, false);
    }

    private Reply changePassword(User u, JsonObject b) {
        if (!u.password.equals(str(b, "OldPassword"))) return new Reply(false, "Old password is incorrect", 400, false);
        if (str(b, "NewPassword").isEmpty()) return new Reply(false, "New password is required", 400, false);
        u.password = str(b, "NewPassword");
        return ok("Password changed", true);
    }

    private static List<Map<String, Object>> languages() {
        String[][] rows = {{"en-US", "English", "flag_en"}, {"es-ES", "Spanish", "flag_es"},
                {"fr-FR", "French", "flag_fr"}, {"de-DE", "German", "flag_de"}, {"zh-CN", "Chinese", "flag_zh"},
                {"la", "Latin", "flag_la"}, {"eo", "Esperanto", "flag_eo"}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            list.add(map("languageId", rows[i][0], "languageName", rows[i][1],
                    "languageImage", rows[i][2], "languageTextOnly", i >= 5));
        }
        return list;
    }

    private Reply addContact(User me, String name) {
        User other = usersByName.get(name);
        if (other == null) return fail(404, "User " + name + " not found");
        if (other == me) return fail(400, "You can't add yourself");
        if (me.contacts.contains(other.id)) return fail(400, name + " is already a contact");
        me.contacts.add(other.id);
        if (directGroup(me, other) == null) {
            Group g = newGroup(null, true);
            g.members.add(me.id);
            g.members.add(other.id);
        }
        return ok("Contact added", name);
    }

    private List<Map<String, Object>> contactList(User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : me.contacts) list.add(member(usersById.get(id)));
        return list;
    }

    private Reply removeContact(User me, String name) {
        User other = usersByName.get(name);
        if (other == null || !me.contacts.remove((Integer) other.id)) return fail(400, name + " is not a contact");
        return ok("Contact removed", name);
    }

    private Reply groupList(User me, String mode) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (mode.equalsIgnoreCase("groups")) {
            for (Group g : groups.values()) {
                if (!g.direct && g.members.contains(me.id)) list.add(groupJson(g, me, 0));
            }
        } else if (mode.equalsIgnoreCase("contacts")) {
            for (int id : me.contacts) {
                Group g = directGroup(me, usersById.get(id));
                if (g != null) list.add(groupJson(g, me, 0));
            }
        } else {
            return fail(400, "Unknown type");
        }
        return ok("Groups", list);
    }

    private Reply createGroup(User me, JsonObject b) {
        String name = str(b, "groupName");
        if (name.isEmpty()) return fail(400, "Group name is required");
        List<Integer> ids = new ArrayList<>();
        ids.add(me.id);
        JsonArray members = b.has("members") && b.get("members").isJsonArray() ? b.getAsJsonArray("members") : new JsonArray();
        for (JsonElement e : members) {
            JsonElement idElement = e.isJsonObject() ? e.getAsJsonObject().get("userId") : e;
            int id = idElement == null || idElement.isJsonNull() ? -1 : num(idElement.getAsString());
            if (!usersById.containsKey(id)) return fail(404, "Unknown member");
            if (!ids.contains(id)) ids.add(id);
        }
        Group g = newGroup(name, false);
        g.members.addAll(ids);
        return ok("Group created", groupJson(g, me, 0));
    }

    private Reply groupMessages(User me, int groupId, int count) {
        Group g = groups.get(groupId);
        if (g == null || !g.members.contains(me.id)) return fail(404, "Group not found");
        return ok("Group found", groupJson(g, me, Math.max(0, count)));
    }

    private Reply audio(User me, int id) {
        Message msg = messages.get(id);
        Reply r;
        if (me == null) r = fail(401, "Unauthorized");
        else if (msg == null || !groups.get(msg.groupId).members.contains(me.id)) r = fail(404, "Message not found");
        else {
            r = ok("Audio", null);
            r.wav = wav(msg.pcm, msg.sampleRate);
            return r;
        }
        r.http = 404; // the client expects a WAV here, so a refusal is not HTTP 200
        return r;
    }

    private Reply deleteMessage(User me, int id) {
        Message msg = messages.get(id);
        if (msg == null) return fail(404, "Message not found");
        if (msg.authorId != me.id) return fail(403, "Only the sender can delete this message");
        messages.remove(id);
        groups.get(msg.groupId).messages.remove((Integer) id);
        return ok("Message deleted", true);
    }

    // ---------------------------------------------------------------- model helpers

    private Group newGroup(String name, boolean direct) {
        Group g = new Group();
        g.id = nextGroupId++;
        g.name = name;
        g.direct = direct;
        groups.put(g.id, g);
        return g;
    }

    private Group directGroup(User a, User b) {
        for (Group g : groups.values()) {
            if (g.direct && g.members.contains(a.id) && g.members.contains(b.id)) return g;
        }
        return null;
    }

    /** A group as the client sees it, with its last {@code lastN} messages (oldest first). */
    private Map<String, Object> groupJson(Group g, User viewer, int lastN) {
        String name = g.name;
        List<Map<String, Object>> members = new ArrayList<>();
        for (int id : g.members) {
            User u = usersById.get(id);
            members.add(member(u));
            if (g.direct && u != viewer) name = u.username; // a one-to-one group is named after the other side
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = Math.max(0, g.messages.size() - lastN); i < g.messages.size(); i++) {
            Message msg = messages.get(g.messages.get(i));
            list.add(map("messageId", msg.id, "timestamp", msg.timestamp,
                    "sender", msg.authorId == viewer.id, "senderName", usersById.get(msg.authorId).username));
        }
        return map("groupId", g.id, "groupName", name, "members", members, "messages", list);
    }

    private static Map<String, Object> member(User u) { return map("userId", u.id, "username", u.username); }

    /** Stores a recording as a new message; the reply carries the message id on success. */
    synchronized Reply storeRecording(String token, int groupId, int sampleRate, byte[] pcm) {
        User u = usersByToken.get(token == null ? "" : token);
        if (u == null) return fail(401, "Unauthorized");
        Group g = groups.get(groupId);
        if (g == null || !g.members.contains(u.id)) return fail(404, "Group not found");
        if (pcm.length == 0) return fail(400, "No audio");
        Message msg = new Message();
        msg.id = nextMessageId++;
        msg.groupId = groupId;
        msg.authorId = u.id;
        msg.sampleRate = sampleRate;
        msg.timestamp = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        msg.pcm = pcm;
        messages.put(msg.id, msg);
        g.messages.add(msg.id);
        return ok("Message sent", msg.id);
    }

    /** The Pusher event announcing a message, or null if it is gone. */
    synchronized String messageEvent(int id) {
        Message msg = messages.get(id);
        if (msg == null) return null;
        String data = GSON.toJson(map("messageId", msg.id, "sender", usersById.get(msg.authorId).username,
                "timestamp", msg.timestamp));
        return pusherFrame("message-" + msg.groupId, CHAT_CHANNEL, data);
    }

    static byte[] wav(byte[] pcm, int rate) {
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put(ascii("RIFF")).putInt(36 + pcm.length).put(ascii("WAVE"));
        b.put(ascii("fmt ")).putInt(16).putShort((short) 1).putShort((short) 1) // PCM, mono
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put(ascii("data")).putInt(pcm.length).put(pcm);
        return b.array();
    }

    // ---------------------------------------------------------------- small utilities

    private static Reply ok(String message, Object data) { return new Reply(true, message, 200, data); }

    private static Reply fail(int code, String message) { return new Reply(false, message, code, null); }

    private static Reply auth(User me, Supplier<Reply> action) {
        return me == null ? fail(401, "Unauthorized") : action.get();
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    private static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : "";
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static byte[] ascii(String s) { return s.getBytes(StandardCharsets.US_ASCII); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A Pusher protocol frame: "data" is always a JSON-encoded string. */
    private static String pusherFrame(String event, String channel, String data) {
        Map<String, Object> m = map("event", event);
        if (channel != null) m.put("channel", channel);
        m.put("data", data);
        return GSON.toJson(m);
    }

    // ---------------------------------------------------------------- WebSockets

    /** Per-connection state of the speech socket. */
    private static class Recording {
        boolean started;
        String token;
        int groupId = -1;
        int sampleRate = 16000;
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
    }

    /** Speech socket on /api/record/send and Pusher relay on /app/<key>. */
    private class Sockets extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;
        final AtomicLong socketIds = new AtomicLong();

        Sockets(int port) {
            super(new InetSocketAddress(port));
            setReuseAddr(true);
        }

        @Override
        public void onStart() { started.countDown(); }

        @Override
        public void onError(WebSocket conn, Exception e) {
            if (conn == null) { // the server itself failed, e.g. could not bind
                failure = e;
                started.countDown();
            }
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = conn.getResourceDescriptor();
            // Any key after /app/ is accepted, whereas a Pusher server answers an unknown app key
            // with a pusher:error and closes the connection.
            if (path.startsWith("/app/")) {
                conn.setAttachment(ConcurrentHashMap.<String>newKeySet()); // subscribed channels
                String socketId = socketIds.incrementAndGet() + "." + (int) (Math.random() * 1_000_000);
                conn.send(pusherFrame("pusher:connection_established", null,
                        GSON.toJson(map("socket_id", socketId, "activity_timeout", 120))));
            } else if (path.split("\\?")[0].equals("/api/record/send")) {
                conn.setAttachment(new Recording());
            } else {
                conn.close(CloseFrame.POLICY_VALIDATION, "Unknown path");
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) { // nothing to clean up
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            Object state = conn.getAttachment();
            JsonObject o;
            try {
                o = new JsonParser().parse(text).getAsJsonObject(); // lenient: accepts single quotes
            } catch (RuntimeException e) {
                if (state instanceof Recording) conn.send(GSON.toJson(fail(400, "Invalid message")));
                return;
            }
            if (state instanceof Recording) onSpeech(conn, (Recording) state, o);
            else if (state instanceof Set) onPusher(conn, channels(conn), o);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer bytes) {
            if (conn.getAttachment() instanceof Recording) {
                Recording rec = conn.getAttachment();
                if (!rec.started) return;
                byte[] chunk = new byte[bytes.remaining()];
                bytes.get(chunk);
                rec.audio.write(chunk, 0, chunk.length);
            }
        }

        private void onSpeech(WebSocket conn, Recording rec, JsonObject o) {
            String action = str(o, "action");
            if (action.equals("start")) {
                Recording fresh = new Recording();
                fresh.started = true;
                fresh.token = str(o, "authToken");
                fresh.groupId = num(str(o, "groupId"));
                if (num(str(o, "sampleRate")) > 0) fresh.sampleRate = num(str(o, "sampleRate"));
                conn.setAttachment(fresh);
            } else if (action.equals("stop")) {
                Reply r = storeRecording(rec.token, rec.groupId, rec.sampleRate, rec.audio.toByteArray());
                conn.setAttachment(new Recording()); // a further start begins a new message
                conn.send(GSON.toJson(r));
                if (r.status) announce(messageEvent((Integer) r.data));
            }
        }

        private void onPusher(WebSocket conn, Set<String> channels, JsonObject o) {
            String event = str(o, "event");
            JsonElement data = o.get("data");
            if (data != null && data.isJsonPrimitive()) { // data may arrive as an encoded string
                try {
                    data = new JsonParser().parse(data.getAsString());
                } catch (RuntimeException e) {
                    data = null;
                }
            }
            String channel = data != null && data.isJsonObject() ? str(data.getAsJsonObject(), "channel") : "";
            switch (event) {
                case "pusher:subscribe":
                    // A subscription is granted for any channel name without an auth check,
                    // whereas Pusher requires an auth signature for private- and presence-
                    // channels.
                    channels.add(channel);
                    conn.send(pusherFrame("pusher_internal:subscription_succeeded", channel, "{}"));
                    break;
                case "pusher:unsubscribe":
                    channels.remove(channel);
                    break;
                case "pusher:ping":
                    conn.send(pusherFrame("pusher:pong", null, "{}"));
                    break;
                // Client events are dropped here, whereas Pusher relays client- events on private
                // and presence channels to the channel's other subscribers.
                default: // pongs and client events are ignored
            }
        }

        private Set<String> channels(WebSocket conn) { return conn.getAttachment(); }

        /** Sends an event to every relay connection subscribed to the chat channel. */
        void announce(String frame) {
            if (frame == null) return;
            for (WebSocket c : getConnections()) {
                if (c.isOpen() && c.getAttachment() instanceof Set && channels(c).contains(CHAT_CHANNEL)) c.send(frame);
            }
        }
    }
}
