// Stand-in for the app's backend (the gRPC services auth.Auth, contact.Contact and print.Print), for the
// recording host and for the backend's PostHog proxy (feature flags, events), which can't be had here. A small working
// replacement: its organisations, access codes, prints, recordings and flags come from a JSON data file the user gives;
// lines on standard input add prints while it runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.InsecureServerCredentials;
import io.grpc.stub.ServerCalls;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

/**
 * Usage: BackendServer DATA.json [grpcPort=50051] [httpPort=8089].
 * Data file: {"organizations":[{"id","name","accessCodes":[...],"recordingAuth":{"accountSid","keySid","keySecret"}}],
 * "prints":[{"id","organizationId","createdAt","seqNumber","customerRequest":{...}}], "recordings":{"RE..": "file"},
 * "flags":{"FLAG_KEY":{"variant":"...", "payload":ANY_JSON}}} (PostHog feature flags, each on; variant and payload optional).
 * Standard input: `print ORG_ID CUSTOMER_REQUEST_JSON` adds a print, `reload` reads the data file again, `state` prints the state.
 */
public final class BackendServer {
    static final int PAGE_SIZE = 20;
    static final Metadata.Key<String> ACCESS_CODE = Metadata.Key.of("AccessCode", Metadata.ASCII_STRING_MARSHALLER);
    static final Context.Key<String> CODE = Context.key("access-code");

    final Path dataFile;
    final Map<String, JsonObject> organizations = new LinkedHashMap<>();
    final List<JsonObject> prints = new ArrayList<>();
    final Map<String, String> recordings = new LinkedHashMap<>();
    final Map<String, JsonObject> flags = new LinkedHashMap<>();
    /** The registered devices of each organisation: deviceId -> installation id. */
    public final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    /** How many AddMobile / RemoveMobile calls each organisation had. */
    public final Map<String, Integer> addMobileCalls = new LinkedHashMap<>(), removeMobileCalls = new LinkedHashMap<>();

    public BackendServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        load();
    }

    public synchronized void load() throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        organizations.clear();
        prints.clear();
        recordings.clear();
        flags.clear();
        data.getAsJsonArray("organizations").forEach(o -> organizations.put(o.getAsJsonObject().get("id").getAsString(), o.getAsJsonObject()));
        if (data.has("prints")) data.getAsJsonArray("prints").forEach(p -> prints.add(p.getAsJsonObject()));
        if (data.has("recordings")) data.getAsJsonObject("recordings").entrySet().forEach(e -> recordings.put(e.getKey(), e.getValue().getAsString()));
        if (data.has("flags")) data.getAsJsonObject("flags").entrySet().forEach(e -> flags.put(e.getKey(), e.getValue().getAsJsonObject()));
        System.out.println("loaded " + organizations.size() + " organisations, " + prints.size() + " prints, " + recordings.size() + " recordings, "
                + flags.size() + " flags");
    }

    /** The organisation that owns an access code, or null. */
    synchronized JsonObject organizationFor(String code) {
        if (code == null) return null;
        for (JsonObject o : organizations.values())
            for (var c : o.getAsJsonArray("accessCodes")) if (c.getAsString().equals(code)) return o;
        return null;
    }

    JsonObject requireOrganization() {
        JsonObject o = organizationFor(CODE.get());
        if (o == null) throw Status.UNAUTHENTICATED.withDescription("unknown access code").asRuntimeException();
        return o;
    }

    // auth.Auth/ValidateAccessCode(Empty) -> {organization_id=1, organization_name=2}; a blank id for an unknown code
    byte[] validateAccessCode(byte[] request) {
        JsonObject o = organizationFor(CODE.get());
        System.out.println("ValidateAccessCode " + CODE.get() + " -> " + (o == null ? "unknown" : o.get("id").getAsString()));
        return new Proto().string(1, o == null ? "" : o.get("id").getAsString()).string(2, o == null ? "" : o.get("name").getAsString()).bytes();
    }

    // contact.Contact/AddMobile {firebaseInstallationId=1, deviceId=2, deviceName=3, deviceModel=4, jpushRegistrationId=5}
    byte[] addMobile(byte[] request) {
        JsonObject o = requireOrganization();
        Map<Integer, Object> f = Proto.parse(request);
        String org = o.get("id").getAsString();
        synchronized (this) {
            devices.computeIfAbsent(org, k -> new LinkedHashMap<>()).put(str(f, 2), str(f, 1));
            addMobileCalls.merge(org, 1, Integer::sum);
        }
        System.out.println("AddMobile org=" + org + " deviceId=" + str(f, 2) + " installationId=" + str(f, 1) + " name=" + str(f, 3)
                + " model=" + str(f, 4) + " jpush=" + str(f, 5) + " -> devices " + devices.get(org));
        return new Proto().string(1, "ok").bytes();
    }

    // contact.Contact/RemoveMobile {deviceId=1, firebaseInstallationId=2, jpushRegistrationId=3}
    byte[] removeMobile(byte[] request) {
        JsonObject o = requireOrganization();
        Map<Integer, Object> f = Proto.parse(request);
        String org = o.get("id").getAsString();
        synchronized (this) {
            devices.computeIfAbsent(org, k -> new LinkedHashMap<>()).remove(str(f, 1));
            removeMobileCalls.merge(org, 1, Integer::sum);
        }
        System.out.println("RemoveMobile org=" + org + " deviceId=" + str(f, 1) + " -> devices " + devices.get(org));
        return new Proto().string(1, "ok").bytes();
    }

    // print.Print/GetPrints {optional start_id=1} -> {repeated PrintItem prints=1, RecordingAuth auth=2, optional next_start_id=3}
    byte[] getPrints(byte[] request) {
        JsonObject o = requireOrganization();
        String org = o.get("id").getAsString();
        String startId = (String) Proto.parse(request).get(1);
        List<JsonObject> page = new ArrayList<>();
        boolean more = false;
        synchronized (this) {
            List<JsonObject> own = prints.stream().filter(p -> p.get("organizationId").getAsString().equals(org)).toList();
            int from = 0;
            for (int i = 0; startId != null && i < own.size(); i++) if (own.get(i).get("id").getAsString().equals(startId)) from = i + 1;
            for (int i = from; i < own.size(); i++) {
                if (page.size() == PAGE_SIZE) { more = true; break; }
                page.add(own.get(i));
            }
        }
        Proto response = new Proto();
        for (JsonObject p : page) {
            response.message(1, new Proto().string(1, p.get("id").getAsString()).string(2, p.get("createdAt").getAsString())
                    .string(3, p.get("customerRequest").toString()).string(4, org).int32(5, p.get("seqNumber").getAsInt()));
        }
        if (o.has("recordingAuth")) {
            JsonObject a = o.getAsJsonObject("recordingAuth");
            response.message(2, new Proto().string(1, a.get("accountSid").getAsString()).string(2, a.get("keySid").getAsString())
                    .string(3, a.get("keySecret").getAsString()));
        }
        // The cursor to ask from next time: the last print handed out (none when there was nothing newer).
        if (!page.isEmpty()) response.string(3, page.get(page.size() - 1).get("id").getAsString());
        System.out.println("GetPrints org=" + org + " start_id=" + startId + " -> " + page.size() + " prints" + (more ? ", more" : ""));
        return response.bytes();
    }

    public synchronized JsonObject addPrint(String org, String customerRequestJson) {
        if (!organizations.containsKey(org)) throw new IllegalArgumentException("unknown organisation " + org);
        int seq = prints.stream().filter(p -> p.get("organizationId").getAsString().equals(org)).mapToInt(p -> p.get("seqNumber").getAsInt()).max().orElse(0) + 1;
        JsonObject p = new JsonObject();
        p.addProperty("id", org + "-" + seq + "-" + System.currentTimeMillis());
        p.addProperty("organizationId", org);
        p.addProperty("createdAt", Instant.now().toString());
        p.addProperty("seqNumber", seq);
        p.add("customerRequest", JsonParser.parseString(customerRequestJson));
        prints.add(p);
        return p;
    }

    static String str(Map<Integer, Object> f, int n) {
        Object v = f.get(n);
        return v == null ? "" : (String) v;
    }

    // PostHog POST /flags/?v=2&config=true -> {"flags":{key:{"key","enabled","variant","metadata":{"id","payload","version"}}}},
    // the payload as JSON text, as PostHog sends it
    synchronized JsonObject flagsAnswer() {
        JsonObject all = new JsonObject();
        int id = 0;
        for (Map.Entry<String, JsonObject> e : flags.entrySet()) {
            JsonObject flag = new JsonObject(), metadata = new JsonObject();
            flag.addProperty("key", e.getKey());
            // In this stub, every flag in the data file is reported enabled whatever distinct_id
            // the request carries. PostHog instead evaluates each flag's release conditions for
            // that distinct_id.
            flag.addProperty("enabled", true);
            if (e.getValue().has("variant")) flag.addProperty("variant", e.getValue().get("variant").getAsString());
            // In this stub, flag ids are a running count in data file order and every version is
            // 1, whereas PostHog gives each flag its own id and version.
            metadata.addProperty("id", ++id);
            if (e.getValue().has("payload")) metadata.addProperty("payload", e.getValue().get("payload").toString());
            metadata.addProperty("version", 1);
            flag.add("metadata", metadata);
            all.add(e.getKey(), flag);
        }
        JsonObject answer = new JsonObject();
        answer.add("flags", all);
        answer.addProperty("errorsWhileComputingFlags", false);
        return answer;
    }

    /** A PostHog request body: JSON, gzipped when the SDK says so. */
    static JsonObject postHogBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * The HTTP side: the recording download, GET /2010-04-01/Accounts/{accountSid}/Recordings/{recordingSid} with the
     * Basic credentials handed out; and the backend's PostHog proxy (the app's posthog.host): GET /array/{apiKey}/config
     * (the remote config), POST /flags/ (the flags of the data file) and POST /batch (events, printed).
     */
    public HttpServer recordingServer(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/2010-04-01/Accounts/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            String account = parts.length > 3 ? parts[3] : "";
            String recording = parts.length > 5 ? parts[5].replaceFirst("\\.(mp3|wav)$", "") : "";
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject a = null;
            synchronized (this) {
                for (JsonObject o : organizations.values())
                    if (o.has("recordingAuth") && o.getAsJsonObject("recordingAuth").get("accountSid").getAsString().equals(account))
                        a = o.getAsJsonObject("recordingAuth");
            }
            String expected = a == null ? null : "Basic " + Base64.getEncoder().encodeToString(
                    (a.get("keySid").getAsString() + ":" + a.get("keySecret").getAsString()).getBytes(StandardCharsets.UTF_8));
            String file = recordings.get(recording);
            int status = expected == null || !expected.equals(auth) ? 401 : file == null ? 404 : 200;
            System.out.println("recording " + recording + " account=" + account + " -> " + status);
            byte[] body = status == 200 ? Files.readAllBytes(dataFile.resolveSibling(file)) : new byte[0];
            if (status == 200) exchange.getResponseHeaders().add("Content-Type", file.endsWith(".wav") ? "audio/wav" : "audio/mpeg");
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.createContext("/array/", exchange -> {
            JsonObject answer = new JsonObject();
            synchronized (this) {
                // In this stub, the remote config answer holds only hasFeatureFlags, whereas
                // PostHog's also carries further project settings.
                answer.addProperty("hasFeatureFlags", !flags.isEmpty());
            }
            System.out.println("PostHog config -> hasFeatureFlags=" + answer.get("hasFeatureFlags"));
            sendJson(exchange, answer);
        });
        http.createContext("/flags/", exchange -> {
            JsonObject request = postHogBody(exchange);
            JsonObject answer = flagsAnswer();
            System.out.println("PostHog flags distinct_id=" + (request.has("distinct_id") ? request.get("distinct_id").getAsString() : "")
                    + " -> " + answer.getAsJsonObject("flags").keySet());
            sendJson(exchange, answer);
        });
        http.createContext("/batch", exchange -> {
            Map<String, Integer> events = new TreeMap<>();
            // In this stub, events are only counted by name and printed, then dropped, whereas
            // PostHog ingests and stores them.
            postHogBody(exchange).getAsJsonArray("batch").forEach(e -> events.merge(e.getAsJsonObject().get("event").getAsString(), 1, Integer::sum));
            System.out.println("PostHog batch " + events.values().stream().mapToInt(Integer::intValue).sum() + " events " + events);
            sendJson(exchange, new JsonObject());
        });
        return http;
    }

    public Server grpcServer(int port) {
        ServerInterceptor accessCode = new ServerInterceptor() {
            @Override public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                return Contexts.interceptCall(Context.current().withValue(CODE, headers.get(ACCESS_CODE)), call, headers, next);
            }
        };
        return OkHttpServerBuilder.forPort(port, InsecureServerCredentials.create())
                .addService(ServerInterceptors.intercept(service("auth.Auth", Map.of("ValidateAccessCode", this::validateAccessCode)), accessCode))
                .addService(ServerInterceptors.intercept(service("contact.Contact", Map.of("AddMobile", this::addMobile, "RemoveMobile", this::removeMobile)), accessCode))
                .addService(ServerInterceptors.intercept(service("print.Print", Map.of("GetPrints", this::getPrints)), accessCode))
                .build();
    }

    interface Rpc { byte[] call(byte[] request); }

    static ServerServiceDefinition service(String name, Map<String, Rpc> methods) {
        ServerServiceDefinition.Builder b = ServerServiceDefinition.builder(name);
        methods.forEach((method, rpc) -> b.addMethod(
                MethodDescriptor.<byte[], byte[]>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                        .setFullMethodName(name + "/" + method).setRequestMarshaller(BYTES).setResponseMarshaller(BYTES).build(),
                ServerCalls.asyncUnaryCall((request, observer) -> {
                    try {
                        observer.onNext(rpc.call(request));
                        observer.onCompleted();
                    } catch (RuntimeException e) {
                        observer.onError(e instanceof io.grpc.StatusRuntimeException ? e : Status.INTERNAL.withDescription(e.toString()).asRuntimeException());
                    }
                })));
        return b.build();
    }

    static final MethodDescriptor.Marshaller<byte[]> BYTES = new MethodDescriptor.Marshaller<>() {
        @Override public InputStream stream(byte[] value) { return new ByteArrayInputStream(value); }
        @Override public byte[] parse(InputStream stream) {
            try { return stream.readAllBytes(); } catch (IOException e) { throw new RuntimeException(e); }
        }
    };

    /** Protobuf wire format: the few field kinds these messages use (strings, int32, nested messages). */
    static final class Proto {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Proto string(int field, String value) {
            byte[] b = value.getBytes(StandardCharsets.UTF_8);
            varint(field << 3 | 2);
            varint(b.length);
            out.writeBytes(b);
            return this;
        }

        Proto int32(int field, int value) {
            varint(field << 3);
            varint(value);
            return this;
        }

        Proto message(int field, Proto m) {
            byte[] b = m.bytes();
            varint(field << 3 | 2);
            varint(b.length);
            out.writeBytes(b);
            return this;
        }

        void varint(long v) {
            while ((v & ~0x7FL) != 0) { out.write((int) (v & 0x7F) | 0x80); v >>>= 7; }
            out.write((int) v);
        }

        byte[] bytes() { return out.toByteArray(); }

        /** Field number -> last value (length-delimited as UTF-8 string, varint as Long). */
        static Map<Integer, Object> parse(byte[] b) {
            Map<Integer, Object> fields = new LinkedHashMap<>();
            int[] pos = {0};
            while (pos[0] < b.length) {
                long tag = readVarint(b, pos);
                int field = (int) (tag >>> 3);
                switch ((int) (tag & 7)) {
                    case 0 -> fields.put(field, readVarint(b, pos));
                    case 1 -> pos[0] += 8;
                    case 5 -> pos[0] += 4;
                    case 2 -> {
                        int len = (int) readVarint(b, pos);
                        fields.put(field, new String(b, pos[0], len, StandardCharsets.UTF_8));
                        pos[0] += len;
                    }
                    default -> throw Status.INVALID_ARGUMENT.withDescription("bad wire type").asRuntimeException();
                }
            }
            return fields;
        }

        static long readVarint(byte[] b, int[] pos) {
            long v = 0;
            for (int shift = 0; ; shift += 7) {
                int x = b[pos[0]++];
                v |= (long) (x & 0x7F) << shift;
                if ((x & 0x80) == 0) return v;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(Path.of(args[0]));
        int grpcPort = args.length > 1 ? Integer.parseInt(args[1]) : 50051;
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 8089;
        Server grpc = backend.grpcServer(grpcPort).start();
        backend.recordingServer(httpPort).start();
        System.out.println("backend stand-in: gRPC on localhost:" + grpcPort + " (plaintext), recordings and PostHog on http://localhost:" + httpPort);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] p = line.trim().split(" ", 3);
            try {
                switch (p[0]) {
                    case "print" -> System.out.println("added " + backend.addPrint(p[1], p[2]));
                    case "reload" -> backend.load();
                    case "state" -> System.out.println(new Gson().toJson(Map.of("prints", backend.prints.size(), "devices", backend.devices)));
                    case "" -> { }
                    default -> System.out.println("commands: print ORG_ID CUSTOMER_REQUEST_JSON | reload | state");
                }
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        grpc.awaitTermination();
    }
}
