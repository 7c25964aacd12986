// Small working replacement for the vendor HTTP server (the real one can't be had): accounts,
// tokens, verification codes, avatars, firmware, music lists and device reports, over JDK HttpServer.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every reply to an API path is HTTP 200 with {"errorCode":0,"message":"ok","data":{...}} or a
 * non-zero errorCode from the list below. Passwords are kept as the HMAC the app sends.
 * Verification codes are printed to stdout instead of being sent.
 */
public class VendorServer {
    public static final int OK = 0;
    public static final int BAD_REQUEST = 400;      // a field is missing or not allowed
    public static final int NOT_SIGNED_IN = 401;    // no token, unknown token, or not this user's data
    public static final int NOT_FOUND = 404;        // no such path or file
    public static final int WRONG_PASSWORD = 1001;
    public static final int NO_SUCH_ACCOUNT = 1002;
    public static final int BAD_CODE = 1003;        // verification code wrong, spent or never sent
    public static final int ACCOUNT_EXISTS = 1004;  // phone or e-mail already belongs to an account
    public static final int PASSWORD_MISMATCH = 1005;

    static class Account {
        String uid, phone, email, password, nickName, iconUrl, deviceId;
    }

    static class State {
        int nextUid = 10001;
        List<Account> accounts = new ArrayList<>();
        Map<String, String> tokens = new HashMap<>();   // token -> uid
        Map<String, String> codes = new HashMap<>();    // type + ":" + account -> code
        List<String> deviceReports = new ArrayList<>(); // "time mac uid"
    }

    static class Reply extends RuntimeException {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Path stateFile;
    private final Path uploadDir;
    private State state = new State();
    private static final Object NONE = new Object();

    private VendorServer(int port, String stateFile) throws IOException {
        this.stateFile = stateFile == null ? null : Paths.get(stateFile);
        if (this.stateFile != null && Files.exists(this.stateFile)) {
            state = gson.fromJson(Files.readString(this.stateFile), State.class);
        }
        uploadDir = stateFile == null ? Files.createTempDirectory("vendor-uploads") : Paths.get(stateFile + ".uploads");
        Files.createDirectories(uploadDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static VendorServer start(int port) {
        return start(port, null);
    }

    public static VendorServer start(int port, String stateFile) {
        try {
            return new VendorServer(port, stateFile);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The port it listens on (the one given, or the free one chosen for port 0). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The code last "sent" to account for type, or null; for tests that cannot read stdout. */
    public synchronized String sentCode(String account, String type) {
        return state.codes.get(type + ":" + account);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, args.length > 1 ? args[1] : null);
        System.out.println("vendor server on http://127.0.0.1:" + port + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> f = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), f);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), f);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Account me = signedIn(token);
            Object data;
            try {
                data = api(path.substring(1), f, me, token, body, type, base);
            } catch (Reply r) {
                send(ex, 200, "application/json; charset=utf-8", json(r.code, r.getMessage(), null));
                return;
            }
            if (data == null) {
                send(ex, 404, "application/json; charset=utf-8", json(NOT_FOUND, "no such path", null));
                return;
            }
            save();
            send(ex, 200, "application/json; charset=utf-8", json(OK, "ok", data == NONE ? null : data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final List<String> SIGNED_IN_CALLS = List.of("user/info", "user/logout", "user/delete",
            "user/password", "user/phone", "user/email", "user/avatar", "file/upload");

    /** Runs one API call; returns the reply's data, NONE for a call without data, null for no such call. */
    private Object api(String call, Map<String, String> f, Account me, String token, byte[] body, String type, String base) throws IOException {
        switch (call) {
            case "code/send": {
                String account = need(f, "account"), scene = need(f, "type");
                if (!scene.matches("[123]")) throw new Reply(BAD_REQUEST, "unknown type");
                Account owner = find(account);
                if (scene.equals("2") && owner == null) throw new Reply(NO_SUCH_ACCOUNT, "no such account");
                if (!scene.equals("2") && owner != null) throw new Reply(ACCOUNT_EXISTS, "already in use");
                String code = String.format("%04d", random.nextInt(10000));
                state.codes.put(scene + ":" + account, code);
                System.out.println((account.contains("@") ? "[mail]" : "[sms]") + " code " + code + " for " + account + " scene " + scene);
                return NONE;
            }
            case "user/register": {
                String account = need(f, "account"), password = need(f, "password");
                if (find(account) != null) throw new Reply(ACCOUNT_EXISTS, "account exists");
                spendCode("1", account, f.get("code"));
                Account a = new Account();
                a.uid = String.valueOf(state.nextUid++);
                if (account.contains("@")) a.email = account; else a.phone = account;
                a.nickName = account;
                a.password = password;
                state.accounts.add(a);
                return NONE;
            }
            case "user/login": {
                Account a = find(need(f, "account"));
                if (a == null) throw new Reply(NO_SUCH_ACCOUNT, "no such account");
                if (!need(f, "password").equals(a.password)) throw new Reply(WRONG_PASSWORD, "wrong password");
                return session(a);
            }
            case "user/loginWithCode": {
                // Only the guest log-in is used: phone "3", code = the device id.
                if (!"3".equals(f.get("phone"))) throw new Reply(BAD_REQUEST, "only guest log-in");
                String device = need(f, "code");
                Account a = state.accounts.stream().filter(x -> device.equals(x.deviceId)).findFirst().orElse(null);
                if (a == null) {
                    a = new Account();
                    a.uid = String.valueOf(state.nextUid++);
                    a.deviceId = device;
                    a.nickName = "Guest";
                    state.accounts.add(a);
                }
                return session(a);
            }
            case "user/resetPassword": {
                String account = need(f, "account"), password = need(f, "password");
                Account a = find(account);
                if (a == null) throw new Reply(NO_SUCH_ACCOUNT, "no such account");
                if (!password.equals(f.get("rePassword"))) throw new Reply(PASSWORD_MISMATCH, "passwords differ");
                spendCode("2", account, f.get("code"));
                a.password = password;
                return NONE;
            }
            case "product/info": {
                String pid = need(f, "pid");
                if (!pid.matches("\\d{1,9}")) throw new Reply(BAD_REQUEST, "bad pid");
                return Map.of("pid", pid, "firmwareVersion", Media.firmwareVersion(pid),
                        "firmwareUpdateDesc", "Steadier connection and lower power use.",
                        "firmwareList", List.of(Map.of("url", base + "files/firmware/" + pid + ".bin")));
            }
            case "music/list": {
                List<Map<String, String>> list = new ArrayList<>();
                for (int i = 0; i < Media.TRACKS.length; i++) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("id", String.valueOf(i + 1));
                    m.put("name", Media.TRACKS[i]);
                    m.put("filePath", base + "files/music/" + (i + 1) + ".wav");
                    m.put("image", base + "files/cover/" + (i + 1) + ".png");
                    m.put("singer", "Nature");
                    m.put("addDate", "2024-01-01");
                    m.put("lang", "en");
                    m.put("rand", String.valueOf(i));
                    m.put("cateId", "1");
                    list.add(m);
                }
                return Map.of("topList", list, "recommendList", list);
            }
            case "device/report": {
                String mac = need(f, "mac");
                state.deviceReports.add(System.currentTimeMillis() + " " + mac + " " + (me == null ? "-" : me.uid));
                System.out.println("[device] report " + mac);
                return NONE;
            }
        }
        if (!SIGNED_IN_CALLS.contains(call)) return null;
        if (me == null) throw new Reply(NOT_SIGNED_IN, "not signed in");
        switch (call) {
            case "user/info":
                if (!me.uid.equals(f.get("uid"))) throw new Reply(NOT_SIGNED_IN, "not your account");
                return Map.of("userInfo", userInfo(me));
            case "user/logout":
                state.tokens.remove(token);
                return NONE;
            case "user/delete":
                state.accounts.remove(me);
                state.tokens.values().removeIf(me.uid::equals);
                return NONE;
            case "user/password": {
                // The screen asks for the new password twice; the token stands for the old one.
                String password = need(f, "password");
                if (!password.equals(f.get("rePassword"))) throw new Reply(PASSWORD_MISMATCH, "passwords differ");
                me.password = password;
                return NONE;
            }
            case "user/phone":
            case "user/email": {
                boolean phone = call.equals("user/phone");
                String contact = need(f, phone ? "phone" : "email");
                if (find(contact) != null) throw new Reply(ACCOUNT_EXISTS, "already in use");
                spendCode("3", contact, f.get("code"));
                if (phone) me.phone = contact; else me.email = contact;
                return NONE;
            }
            case "user/avatar":
                me.iconUrl = need(f, "iconUrl");
                return NONE;
            case "file/upload": {
                byte[] image = multipartPart(body, type, "image");
                if (image == null) throw new Reply(BAD_REQUEST, "no image part");
                String name = me.uid + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ".img";
                Files.write(uploadDir.resolve(name), image);
                return Map.of("path", base + "files/avatar/" + name);
            }
        }
        return null;
    }

    private Map<String, Object> session(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        state.tokens.put(token.toString(), a.uid);
        return Map.of("token", token.toString(), "userInfo", userInfo(a));
    }

    private static Map<String, String> userInfo(Account a) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("nickName", a.nickName);
        m.put("iconUrl", a.iconUrl);
        m.put("email", a.email);
        m.put("phone", a.phone);
        return m;
    }

    /** A code is good once: the one last sent to account for type. */
    private void spendCode(String type, String account, String code) {
        String key = type + ":" + account;
        if (code == null || !code.equals(state.codes.get(key))) throw new Reply(BAD_CODE, "wrong verification code");
        state.codes.remove(key);
    }

    private Account find(String contact) {
        for (Account a : state.accounts) {
            if (contact.equals(a.phone) || contact.equals(a.email)) return a;
        }
        return null;
    }

    private Account signedIn(String token) {
        String uid = token == null ? null : state.tokens.get(token);
        for (Account a : state.accounts) {
            if (a.uid.equals(uid)) return a;
        }
        return null;
    }

    private static String need(Map<String, String> f, String name) {
        String v = f.get(name);
        if (v == null || v.isEmpty()) throw new Reply(BAD_REQUEST, name + " missing");
        return v;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = null;
        String type = "application/octet-stream";
        String[] p = name.split("/", 2);
        if (p.length == 2 && !p[1].contains("/") && !p[1].startsWith(".")) {
            String id = p[1].replaceAll("\\.\\w+$", "");
            switch (p[0]) {
                case "avatar":
                    Path file = uploadDir.resolve(p[1]);
                    if (Files.isRegularFile(file)) data = Files.readAllBytes(file);
                    break;
                case "music":
                    data = Media.wav(id);
                    type = "audio/wav";
                    break;
                case "cover":
                    data = Media.png(id);
                    type = "image/png";
                    break;
                case "firmware":
                    data = id.matches("\\d{1,9}") ? Media.firmware(id) : null;
                    break;
            }
        }
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    private byte[] json(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return gson.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private void save() throws IOException {
        if (stateFile != null) Files.writeString(stateFile, gson.toJson(state));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The bytes of the multipart/form-data part called name, or null. */
    private static byte[] multipartPart(byte[] body, String type, String name) {
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so indexes work on the raw bytes.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"" + name + "\"")) continue;
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
