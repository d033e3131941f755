// Stand-in for the robot server (a server that commands robots, which can't be had here): a plain TLS websocket
// server on port 8443 that speaks the app's JSON messages. It holds robots, their tasks, locations, routes and
// pending tasks from a data file the user gives, answers each request from that state and applies each action to it.
// Lines on standard input push ContactHelp or Message to the connected apps.
package robotserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

/**
 * Usage: RobotServer DATA.json [port=8443] [keystore.p12=tls/server.p12 beside this folder].
 * Data file: {"password", "robots":[Robot], "robotTasks":{robotId:[RobotTask]}, "locations":[Location], "routes":[Route],
 * "pendingTasks":[PendingTask], "prints":[]} in the app's JSON shapes.
 * Standard input: `contacthelp PENDING_TASK_JSON`, `message TITLE | TEXT`, `state`, `reload`.
 */
public final class RobotServer extends WebSocketServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final Path dataFile;
    public JsonObject state;

    public RobotServer(Path dataFile, int port) throws Exception {
        super(new InetSocketAddress(port));
        this.dataFile = dataFile;
        load();
    }

    synchronized void load() throws Exception {
        state = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (String key : new String[] {"robots", "locations", "routes", "pendingTasks", "prints"})
            if (!state.has(key)) state.add(key, new JsonArray());
        if (!state.has("robotTasks")) state.add("robotTasks", new JsonObject());
        System.out.println("loaded " + state.getAsJsonArray("robots").size() + " robots, " + state.getAsJsonArray("pendingTasks").size() + " pending tasks");
    }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String password = handshake.getFieldValue("Password");
        System.out.println("connect UserId=" + handshake.getFieldValue("UserId") + " from " + conn.getRemoteSocketAddress());
        if (!state.get("password").getAsString().equals(password)) {
            System.out.println("wrong password: refused");
            conn.close(CloseFrame.POLICY_VALIDATION, "wrong password");
        }
    }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        System.out.println("disconnect " + code + " " + reason);
    }

    @Override public void onError(WebSocket conn, Exception ex) {
        System.out.println("error: " + ex);
    }

    @Override public void onStart() {
        System.out.println("robot-server stand-in listening on wss://0.0.0.0:" + getPort());
    }

    @Override public void onMessage(WebSocket conn, String text) {
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        String type = request.get("type").getAsString();
        System.out.println("< " + type + (request.has("robotId") && !request.get("robotId").isJsonNull() ? " robot=" + request.get("robotId").getAsString() : ""));
        JsonObject reply;
        try {
            synchronized (this) {
                reply = handle(type, request);
            }
        } catch (RuntimeException e) {
            reply = message("Failed", "failedResponse", null);
            reply.addProperty("failedResponse", e.getMessage());
        }
        if (reply != null) {
            reply.addProperty("id", request.get("id").getAsString());
            conn.send(GSON.toJson(reply));
        }
    }

    /** Answers one request from the state and applies its action; null when the request gets no reply. */
    JsonObject handle(String type, JsonObject request) {
        switch (type) {
            case "FirebaseMobile":
                System.out.println("  push token " + request.getAsJsonObject("firebaseMobileRequest"));
                return null;
            case "GetLocations":
                return message("Locations", "locationsResponse", object("locations", state.get("locations")));
            case "GetRoutes":
                return message("Routes", "routesResponse", object("routes", state.get("routes")));
            case "GetRobots":
                return message("Robots", "robotsResponse", object("robots", state.get("robots")));
            case "GetRobot": {
                JsonObject robot = robot(request.get("robotId").getAsString());
                JsonObject body = object("robot", robot);
                body.add("robotTasks", tasks(robot));
                return message("Robot", "robotResponse", body);
            }
            case "GetPendingTasks":
                return message("PendingTasks", "pendingTasksResponse", object("pendingTasks", state.get("pendingTasks")));
            case "RunRobotAction": {
                JsonObject action = request.getAsJsonObject("runRobotActionRequest");
                JsonElement robotId = request.get("robotId");
                JsonObject robot = robotId == null || robotId.isJsonNull() ? firstRobot() : robot(robotId.getAsString());
                JsonObject task = action.getAsJsonObject("robotTask").deepCopy();
                task.addProperty("status", "Queued");
                tasks(robot).add(task);
                JsonElement pendingTaskId = action.get("pendingTaskId");
                if (pendingTaskId != null && !pendingTaskId.isJsonNull()) removeById(state.getAsJsonArray("pendingTasks"), pendingTaskId.getAsString());
                System.out.println("  task " + task.get("actionIntent") + " queued on " + robot.get("name") + ": " + task);
                return message("RunRobotActionResponse", "runRobotActionResponse", object("robot", robot));
            }
            case "StartNextTask": {
                JsonObject robot = robot(request.get("robotId").getAsString());
                for (JsonElement t : tasks(robot)) {
                    String status = t.getAsJsonObject().get("status").getAsString();
                    if (status.equals("Queued") || status.equals("Paused")) {
                        t.getAsJsonObject().addProperty("status", "Running");
                        System.out.println("  started task " + t.getAsJsonObject().get("id"));
                        break;
                    }
                }
                return message("Acknowledge", "acknowledge", acknowledged());
            }
            case "DeleteRobotTask": {
                JsonObject robot = robot(request.get("robotId").getAsString());
                removeById(tasks(robot), request.getAsJsonObject("deleteRobotTaskRequest").get("robotTaskId").getAsString());
                return null;
            }
            case "ResetTempDefaultLocation":
                robot(request.get("robotId").getAsString()).remove("temporaryDefaultLocation");
                System.out.println("  temporary location reset");
                return null;
            case "DeletePendingTask":
                removeById(state.getAsJsonArray("pendingTasks"), request.getAsJsonObject("deletePendingTaskRequest").get("pendingTaskId").getAsString());
                return null;
            case "AcknowledgePendingTask": {
                String id = request.getAsJsonObject("acknowledgePendingTaskRequest").get("pendingTaskId").getAsString();
                for (JsonElement p : state.getAsJsonArray("pendingTasks"))
                    if (p.getAsJsonObject().get("id").getAsString().equals(id)) p.getAsJsonObject().addProperty("acknowledged", true);
                System.out.println("  acknowledged " + id);
                return null;
            }
            case "GetPrints":
                return message("Prints", "prints", object("prints", state.get("prints")));
            case "UpdatePrintsLastPrinted":
                System.out.println("  " + request.get("updatePrintsLastPrintedRequest"));
                return null;
            default:
                throw new IllegalArgumentException("unsupported request type " + type);
        }
    }

    JsonObject robot(String id) {
        for (JsonElement r : state.getAsJsonArray("robots"))
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) return r.getAsJsonObject();
        throw new IllegalArgumentException("unknown robot " + id);
    }

    JsonObject firstRobot() {
        JsonArray robots = state.getAsJsonArray("robots");
        if (robots.isEmpty()) throw new IllegalArgumentException("no robot");
        return robots.get(0).getAsJsonObject();
    }

    JsonArray tasks(JsonObject robot) {
        JsonObject all = state.getAsJsonObject("robotTasks");
        String id = robot.get("id").getAsString();
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    static void removeById(JsonArray array, String id) {
        for (int i = array.size() - 1; i >= 0; i--)
            if (array.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                array.remove(i);
                System.out.println("  removed " + id);
            }
    }

    public static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject acknowledged() {
        JsonObject o = new JsonObject();
        o.addProperty("acknowledged", true);
        return o;
    }

    public static JsonObject message(String type, String field, JsonObject body) {
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("createdAt", Instant.now().toString());
        m.addProperty("type", type);
        if (body != null) m.add(field, body);
        return m;
    }

    public void push(JsonObject message) {
        String json = GSON.toJson(message);
        getConnections().forEach(c -> c.send(json));
        System.out.println("pushed " + message.get("type") + " to " + getConnections().size() + " app(s)");
    }

    /** Adds the pending task to the state and pushes it to the apps as ContactHelp. */
    public void contactHelp(JsonObject task) {
        synchronized (this) { state.getAsJsonArray("pendingTasks").add(task); }
        push(message("ContactHelp", "contactHelp", object("pendingTask", task)));
    }

    /** Pushes a Message (title and text) to the apps. */
    public void pushMessage(String title, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("message", text);
        push(message("Message", "message", body));
    }

    public static SSLContext tls(Path keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) { ks.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    public static void main(String[] args) throws Exception {
        RobotServer server = new RobotServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8443);
        Path keystore = Path.of(args.length > 2 ? args[2] : "tls/server.p12");
        server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls(keystore)));
        server.setReuseAddr(true);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] p = line.trim().split(" ", 2);
            try {
                switch (p[0]) {
                    case "contacthelp" -> server.contactHelp(JsonParser.parseString(p[1]).getAsJsonObject());
                    case "message" -> {
                        String[] tm = p[1].split("\\|", 2);
                        server.pushMessage(tm[0].trim(), tm.length > 1 ? tm[1].trim() : "");
                    }
                    case "state" -> { synchronized (server) { System.out.println(GSON.toJson(server.state)); } }
                    case "reload" -> server.load();
                    case "" -> { }
                    default -> System.out.println("commands: contacthelp PENDING_TASK_JSON | message TITLE | TEXT | state | reload");
                }
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        Thread.currentThread().join();
    }
}
