/*
 * Stand-in for the app's REST backend, for local runs and tests only: the real backend can't be had.
 * An HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that serves under /app-services
 * every endpoint the app calls (see shared/api.md), with the {"code","error","response"} envelope.
 * Accounts, children, menus, shopping lists, favourites and the diary live in memory; the content
 * a real backend would hold (terms, plates, recipes, products, tips, videos, articles, stages,
 * milestones) is read from seed.json (class path, else stubs/data/seed.json), and its pictures
 * (img/<name>) and the uploaded diary photos are served by this stub too.
 * Start alone: java -cp <classes>:<gson.jar>:stubs/data -Dstub.port=8089 backendstub.BackendStub
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStub {
    static final String BASE = "/app-services";
    static final int NO_MILESTONE = 24535;
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    static final String[] MEALS = {"", "colazione", "pranzo", "merenda", "cena"};
    private static final Map<Integer, BackendStub> RUNNING = new HashMap<>();

    // ---- seed content (field names follow seed.json) ----
    static final class Seed {
        Map<String, String> shopping_icons = new HashMap<>();
        List<STerm> terms = new ArrayList<>(); List<SPlate> plates = new ArrayList<>(); List<SProduct> products = new ArrayList<>();
        List<SRecipe> recipes = new ArrayList<>(); List<STip> tips = new ArrayList<>(); List<SVideo> videos = new ArrayList<>();
        List<SArticle> articles = new ArrayList<>(); List<STappa> stages = new ArrayList<>(); List<SMilestone> milestones = new ArrayList<>();
    }
    static final class STerm { int tid; String tipo = "", nome = "", immagine = "", icona = "", testo = ""; }
    static final class SAlt { int aid; String descrizione = ""; }
    static final class SIng { int iid; List<SAlt> alternativi = new ArrayList<>(); }
    static final class SPlate { int pid, type; List<Integer> stages = new ArrayList<>(); String nome = "", preparazione = "", immagine = ""; List<SIng> ingredienti = new ArrayList<>(); }
    static final class SSku { int sku, quantity; }
    static final class SProduct { int id, porzioni = 1; String nome = "", icona = ""; List<String> ingredienti = new ArrayList<>(); List<SSku> skus = new ArrayList<>(); }
    static final class SRecipe { int rid, stage; String title = "", preparation = "", image = ""; List<String> ingredients = new ArrayList<>(); }
    static final class STip { int id; String target = "", title = "", description = "", image = ""; boolean recipe; }
    static final class SVideo { int id; String target = "", title = "", video = "", thumb = ""; }
    static final class SAppr { String title = "", description = "", image = ""; }
    static final class SArticle { int id, week; String title = "", description = "", image = ""; List<SAppr> approfondimenti = new ArrayList<>(); }
    static final class STappa { int nid; String title = "", test_hp = "", image = ""; }
    static final class SMilestone { int id; String title = "", description = "", image = ""; }

    // ---- in-memory state ----
    static final class User {
        int id, stato; boolean trial; LocalDate trialStart;
        String username = "", mail = "", pass = "", temp, nome = "", cognome = "", via = "", cap = "", citta = "", region = "";
        final List<Integer> kids = new ArrayList<>(); final Map<Integer, Integer> ratings = new LinkedHashMap<>();
    }
    static final class Kid { int id, userId, sesso; String nome = "", nascita = "", attesa = ""; Integer nursing, stage; }
    static final class Slot { int pid; final Map<Integer, Integer> chosen = new HashMap<>(); Slot(int pid) { this.pid = pid; } }
    static final class Day { int mid; String date; final Map<Integer, Slot> slots = new TreeMap<>(); }
    static final class MenuState { final int stage; final Map<String, Day> days = new HashMap<>(); MenuState(int s) { stage = s; } }
    static final class Entry { int id, kid, milestone, upload; String date = "", title = "", body = ""; }
    static final class Upload { final String type; final byte[] data; Upload(String t, byte[] d) { type = t; data = d; } }
    static final class Custom { int id, kid; long anchor; String name = "", qty = ""; }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Kid> kids = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, MenuState> menus = new HashMap<>();
    private final Map<Integer, Entry> diary = new LinkedHashMap<>();
    private final Map<Integer, Upload> uploads = new HashMap<>();
    private final Map<Integer, Custom> customs = new LinkedHashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private int nextUser = 100, nextKid = 1000, nextMid = 1, nextEntry = 1, nextUpload = 1, nextCustom = 100000;

    // ---- request plumbing ----
    static final class Fail extends RuntimeException { private static final long serialVersionUID = 1L; final int code; Fail(int code, String msg) { super(msg); this.code = code; } }
    static final class Part { final String type; final byte[] data; Part(String t, byte[] d) { type = t; data = d; } }
    interface Handler { Object handle(Req q) throws Exception; }
    record Route(String method, String[] segs, boolean auth, Handler h) {}
    static final class Req {
        final Map<String, String> path = new HashMap<>(); final Map<String, List<String>> form = new HashMap<>();
        final Map<String, Part> files = new HashMap<>(); Integer uid; String session, newSession;
        String opt(String k) { List<String> v = form.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        String str(String k) { String v = opt(k); return v == null ? "" : v; }
        List<String> all(String k) { return form.getOrDefault(k, List.of()); }
        int p(String k, String what) { return num(path.get(k), what); }
    }

    private final HttpServer server;
    private final String baseUrl;
    private final Seed seed;
    private final Path dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final boolean quiet = Boolean.getBoolean("stub.quiet");
    private final Map<String, Object[]> nextAnswers = new HashMap<>();

    private BackendStub(int port) throws IOException {
        dataDir = findDataDir();
        seed = loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; }));
        server.createContext(BASE, this::serve);
        defineRoutes();
        server.start();
    }

    /** Starts the stub on 127.0.0.1:port, or returns the one this JVM already runs there. */
    public static synchronized BackendStub start(int port) {
        BackendStub running = RUNNING.get(port);
        if (running != null) return running;
        try {
            BackendStub s = new BackendStub(port);
            RUNNING.put(s.port(), s);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot bind 127.0.0.1:" + port, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub s = start(Integer.getInteger("stub.port", 8089));
        System.out.println("Backend stub listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return baseUrl; }
    /** The last message "mailed" to this address (password resets), or null. */
    public synchronized String lastMailTo(String mail) { return outbox.get(mail.toLowerCase(Locale.ROOT)); }
    /** Tests: the next request whose path starts with the prefix (e.g. "/terms") gets this HTTP status and body instead. */
    public synchronized void answerNext(String prefix, int status, String body) { nextAnswers.put(prefix, new Object[]{status, body}); }
    public void stop() { synchronized (BackendStub.class) { RUNNING.remove(port()); } server.stop(0); }

    private static Path findDataDir() {
        List<String> c = new ArrayList<>();
        if (System.getProperty("stub.data") != null) c.add(System.getProperty("stub.data"));
        c.add("stubs/data"); c.add("data"); c.add("../data");
        for (String d : c) if (Files.isRegularFile(Path.of(d, "seed.json"))) return Path.of(d);
        return null;
    }

    private Seed loadSeed() throws IOException {
        InputStream in = BackendStub.class.getResourceAsStream("/seed.json");
        if (in == null && dataDir != null) in = Files.newInputStream(dataDir.resolve("seed.json"));
        if (in == null) throw new IOException("seed.json not found on the class path nor in stubs/data/");
        try (InputStreamReader r = new InputStreamReader(in, UTF_8)) { return gson.fromJson(r, Seed.class); }
    }

    private byte[] image(String name) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/img/" + name)) { if (in != null) return in.readAllBytes(); }
        Path p = dataDir == null ? null : dataDir.resolve("img").resolve(name);
        return p != null && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    private void r(String method, String pattern, boolean auth, Handler h) {
        routes.add(new Route(method, pattern.substring(1).split("/", -1), auth, h));
    }

    private void defineRoutes() {
        r("POST", "/user/register", false, this::register);
        r("POST", "/user/login", false, this::login);
        r("GET", "/user/logout", true, q -> { sessions.remove(q.session); return msg("Disconnessione effettuata"); });
        r("POST", "/user/password", false, this::resetPassword);
        r("POST", "/user/change-password", false, this::changePassword);
        r("POST", "/user/update/{user_id}", true, this::updateUser);
        r("GET", "/user/children/{userId}", true, q -> user(q.p("userId", "Utente")).kids.stream().map(id -> kidJson(kids.get(id))).collect(Collectors.toList()));
        r("POST", "/trial/add", false, this::trialAdd);
        r("POST", "/trial/register/{user_id}", true, this::trialRegister);
        r("POST", "/child/add/{user_id}", true, this::addChild);
        r("GET", "/child/remove/{user_id}/{child_id}", false, this::removeChild);
        r("POST", "/child/update/{user_id}/{child_id}", false, this::updateChild);
        r("GET", "/tips/{child_id}", false, q -> tips(kid(q.p("child_id", "Bambino")), false));
        r("GET", "/recipe/tips/{child_id}", false, q -> tips(kid(q.p("child_id", "Bambino")), true));
        r("GET", "/video/{child_id}", false, q -> videos(ageGroup(kid(q.p("child_id", "Bambino")))));
        r("GET", "/diary/get/{child_id}", true, this::getDiary);
        r("POST", "/diary/add/{child_id}", true, q -> saveEntry(q, null));
        r("POST", "/diary/edit/{diary_id}", true, q -> saveEntry(q, entry(q)));
        r("GET", "/diary/delete/{diary_id}", true, this::deleteEntry);
        r("GET", "/milestones", false, q -> seed.milestones.stream().filter(m -> m.id != NO_MILESTONE).map(this::milestoneJson).collect(Collectors.toList()));
        r("GET", "/menu/{child_id}", true, this::menu);
        r("POST", "/change/ingredient", true, this::changeIngredient);
        r("POST", "/change/menu", true, this::changeMenu);
        r("GET", "/pregnancy/{child_id}", true, this::pregnancy);
        r("GET", "/recipe/video", true, q -> videos("ricette"));
        r("GET", "/recipe/favorites/{user_id}", true, this::favorites);
        r("GET", "/recipe/search/{stages}", true, this::searchRecipes);
        r("GET", "/recipe/add-to-favorites/{recipe_id}/{user_id}/{rating}", true, this::addFavorite);
        r("GET", "/shopping/list/{child_id}/{settimana}", true, this::shoppingList);
        r("POST", "/shopping/add/ingredient", true, this::addCustomItem);
        r("GET", "/stages", true, q -> seed.stages.stream().map(t -> m("nid", t.nid, "title", t.title, "test_hp", t.test_hp, "image", url(t.image))).collect(Collectors.toList()));
        r("GET", "/child/options/{child_id}", true, q -> terms(kid(q.p("child_id", "Bambino"))));
        r("POST", "/child/options/update", true, this::updateOptions);
        r("GET", "/terms", true, q -> terms(null));
    }

    // ---- HTTP ----
    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String rest = ex.getRequestURI().getRawPath().substring(BASE.length());
            if (rest.startsWith("/img/") || rest.startsWith("/uploads/")) { serveFile(ex, rest); return; }
            Object[] canned;
            synchronized (this) { canned = nextAnswers.keySet().stream().filter(rest::startsWith).findFirst().map(nextAnswers::remove).orElse(null); }
            if (canned != null) { send(ex, (Integer) canned[0], "application/json; charset=utf-8", ((String) canned[1]).getBytes(UTF_8)); return; }
            String[] segs = (rest.startsWith("/") ? rest.substring(1) : rest).split("/", -1);
            for (int i = 0; i < segs.length; i++) segs[i] = URLDecoder.decode(segs[i], UTF_8);
            Req q = new Req();
            Route route = null; boolean pathMatched = false;
            for (Route rt : routes) {
                if (!matches(rt.segs, segs, null)) continue;
                pathMatched = true;
                if (rt.method.equals(ex.getRequestMethod())) { route = rt; matches(rt.segs, segs, q.path); break; }
            }
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                if (route == null) throw new Fail(pathMatched ? 405 : 404, pathMatched ? "Metodo non consentito" : "Servizio non trovato");
                parseBody(ex, q);
                synchronized (this) {
                    String cookie = ex.getRequestHeaders().getFirst("cookie");
                    if (cookie != null) for (String c : cookie.split(";")) {
                        c = c.trim();
                        if (c.startsWith("SESS=") && sessions.containsKey(c.substring(5))) { q.session = c.substring(5); q.uid = sessions.get(q.session); }
                    }
                    if (route.auth && q.uid == null) throw new Fail(401, "Sessione scaduta o non valida: accedi di nuovo");
                    Object payload = route.h.handle(q);
                    env.put("code", 200); env.put("error", ""); env.put("response", payload);
                }
            } catch (Fail f) {
                env.clear(); env.put("code", f.code); env.put("error", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                env.clear(); env.put("code", 500); env.put("error", "Errore interno del server, riprova più tardi");
            }
            if (q.newSession != null) putRawHeader(ex.getResponseHeaders(), "Set-Cookie", "SESS=" + q.newSession + "; Path=/");
            if (!quiet) System.out.println("[stub] " + ex.getRequestMethod() + " " + rest + " -> " + env.get("code"));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(UTF_8));
        }
    }

    private static boolean matches(String[] pattern, String[] segs, Map<String, String> out) {
        if (pattern.length != segs.length) return false;
        for (int i = 0; i < segs.length; i++) {
            if (pattern[i].startsWith("{")) { if (out != null) out.put(pattern[i].substring(1, pattern[i].length() - 1), segs[i]); }
            else if (!pattern[i].equals(segs[i])) return false;
        }
        return true;
    }

    private void serveFile(HttpExchange ex, String rest) throws IOException {
        String name = rest.substring(rest.indexOf('/', 1) + 1);
        byte[] data = null; String type = "image/png";
        if (name.matches("[A-Za-z0-9_.-]+")) {
            if (rest.startsWith("/img/")) data = image(name);
            else synchronized (this) {
                Upload u = name.matches("\\d+\\.jpg") ? uploads.get(Integer.valueOf(name.substring(0, name.length() - 4))) : null;
                if (u != null) { data = u.data; type = u.type; }
            }
        }
        if (data == null) send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF_8));
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /*
     * The JDK's Headers rewrites names as "Set-cookie", but the app matches the header name
     * case-sensitively as "Set-Cookie" (LoginPresenter and siblings). So the entry goes straight
     * into the map behind Headers; if that is not possible, the normalised name is used.
     */
    @SuppressWarnings("unchecked")
    private static void putRawHeader(Headers h, String name, String value) {
        try {
            Field uf = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            uf.setAccessible(true);
            Object u = uf.get(null);
            long off = (Long) u.getClass().getMethod("objectFieldOffset", Field.class).invoke(u, Headers.class.getDeclaredField("map"));
            Map<String, List<String>> map = (Map<String, List<String>>) u.getClass().getMethod("getObject", Object.class, long.class).invoke(u, h, off);
            map.put(name, new ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            h.add(name, value);
        }
    }

    private static void parseBody(HttpExchange ex, Req q) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            String b = headerParam(ct, "boundary");
            if (b != null) parseMultipart(body, b, q);
        } else if (body.length > 0) {
            for (String pair : new String(body, UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
                q.form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (hdrEnd >= 0 && hdrEnd + 4 <= next - 2) {
                String headers = new String(body, start, hdrEnd - start, UTF_8);
                byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, next - 2);
                String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
                String type = null;
                for (String line : headers.split("\r\n"))
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
                if (name != null) {
                    if (filename != null || (type != null && !type.toLowerCase(Locale.ROOT).startsWith("text/")))
                        q.files.put(name, new Part(type == null ? "application/octet-stream" : type, content));
                    else q.form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[;\\s]" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(" " + header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static Map<String, Object> msg(String text) { return m("message", text); }
    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    static int num(String s, String what) {
        try { return Integer.parseInt(s == null ? "" : s.trim()); } catch (NumberFormatException e) { throw new Fail(400, what + ": valore " + (s == null ? "mancante" : "non valido (\"" + s + "\")")); }
    }
    static LocalDate date(String s, String what) {
        try { return LocalDate.parse(s.trim(), DMY); } catch (DateTimeParseException | NullPointerException e) { throw new Fail(400, what + " non valida: usa il formato gg-mm-aaaa"); }
    }
    static LocalDate today() { return LocalDate.now(); }
    static String fmt(LocalDate d) { return d.format(DMY); }
    String url(String name) { return blank(name) ? "" : name.startsWith("http") ? name : baseUrl + "/img/" + name; }
    String token() { byte[] b = new byte[16]; rnd.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    void newSession(Req q, User u) { q.newSession = token(); sessions.put(q.newSession, u.id); }

    User user(int id) { User u = users.get(id); if (u == null) throw new Fail(404, "Utente non trovato"); return u; }
    Kid kid(int id) { Kid k = kids.get(id); if (k == null) throw new Fail(404, "Bambino non trovato"); return k; }
    Kid ownKid(User u, int id) { Kid k = kid(id); if (k.userId != u.id) throw new Fail(404, "Bambino non trovato tra quelli del profilo"); return k; }
    STerm term(int tid) { return seed.terms.stream().filter(t -> t.tid == tid).findFirst().orElse(null); }
    SPlate plate(int pid) { return seed.plates.stream().filter(p -> p.pid == pid).findFirst().orElseThrow(); }

    Map<String, Object> userJson(User u) {
        return m("userId", u.id, "email", u.mail, "firstName", u.nome, "lastName", u.cognome, "parentStatus", u.stato, "profileState", u.stato,
                "address", m("street", u.via, "city", u.citta, "zip", u.cap, "region", u.region));
    }
    Map<String, Object> kidJson(Kid k) {
        return m("child_id", k.id, "nome", k.nome, "sesso", k.sesso, "data_di_nascita", k.nascita, "data_di_attesa", k.attesa, "created_menu", k.stage != null);
    }
    Map<String, Object> milestoneJson(SMilestone s) { return m("id", s.id, "title", s.title, "description", s.description, "image", url(s.image)); }

    // ---- accounts ----
    /** Checks the account fields of register and trial/register; `self` is skipped in the uniqueness checks. */
    private void checkAccount(Req q, User self) {
        String username = q.str("username").trim(), mail = q.str("mail").trim();
        if (username.isEmpty()) throw new Fail(400, "Il nome utente è obbligatorio");
        checkMail(mail, self);
        if (users.values().stream().anyMatch(u -> u != self && u.username.equalsIgnoreCase(username))) throw new Fail(409, "Il nome utente " + username + " è già in uso");
        if (q.str("pass1").isEmpty()) throw new Fail(400, "La password è obbligatoria");
        if (!q.str("pass1").equals(q.str("pass2"))) throw new Fail(400, "Le password non coincidono");
        if (blank(q.opt("field_nome")) || blank(q.opt("field_cognome"))) throw new Fail(400, "Nome e cognome sono obbligatori");
        stato(q.str("field_stato"));
    }
    private void checkMail(String mail, User self) {
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Indirizzo e-mail non valido");
        if (users.values().stream().anyMatch(u -> u != self && u.mail.equalsIgnoreCase(mail))) throw new Fail(409, "L'indirizzo e-mail " + mail + " è già registrato");
    }
    private static int stato(String s) {
        int v = num(s, "Stato del genitore");
        if (v < 1 || v > 3) throw new Fail(400, "Stato del genitore non valido");
        return v;
    }
    private static void applyAccount(Req q, User u) {
        u.username = q.str("username").trim(); u.mail = q.str("mail").trim(); u.pass = q.str("pass1");
        u.nome = q.str("field_nome").trim(); u.cognome = q.str("field_cognome").trim(); u.stato = stato(q.str("field_stato"));
    }

    /** A validated, not yet stored child from the request's child fields. */
    private static Kid kidFrom(Req q, String dateKey) {
        Kid k = new Kid();
        k.nome = q.str("nome_bambino").trim();
        if (k.nome.isEmpty()) throw new Fail(400, "Il nome del bambino è obbligatorio");
        k.sesso = num(q.str("sesso_bambino"), "Sesso del bambino");
        if (k.sesso != 4 && k.sesso != 5) throw new Fail(400, "Sesso del bambino non valido");
        setDates(k, q.str(dateKey), q.str("data_attesa"));
        return k;
    }
    /** A due date makes a pregnancy; a birth date in the future is one too (as the app's edit screens send it). */
    private static void setDates(Kid k, String nascita, String attesa) {
        if (!blank(attesa)) { k.attesa = fmt(date(attesa, "Data presunta del parto")); k.nascita = ""; return; }
        if (blank(nascita)) throw new Fail(400, "Indica la data di nascita o la data presunta del parto");
        LocalDate d = date(nascita, "Data di nascita");
        if (d.isAfter(today())) { k.attesa = fmt(d); k.nascita = ""; } else { k.nascita = fmt(d); k.attesa = ""; }
    }
    private void attach(User u, Kid k) { k.id = nextKid++; k.userId = u.id; kids.put(k.id, k); u.kids.add(k.id); }

    private Object register(Req q) {
        checkAccount(q, null);
        Kid k = kidFrom(q, "data_nascita");
        User u = new User(); u.id = nextUser++;
        applyAccount(q, u);
        users.put(u.id, u);
        attach(u, k);
        newSession(q, u);
        return userJson(u);
    }

    private Object login(Req q) {
        String id = q.str("username").trim(), pw = q.str("password");
        if (id.isEmpty() || pw.isEmpty()) throw new Fail(400, "Inserisci e-mail e password");
        User u = users.values().stream().filter(x -> !x.trial && (x.mail.equalsIgnoreCase(id) || x.username.equalsIgnoreCase(id))).findFirst()
                .orElseThrow(() -> new Fail(404, "Nessun utente registrato con questa e-mail o nome utente"));
        if (pw.equals(u.pass)) { newSession(q, u); return userJson(u); }
        if (pw.equals(u.temp)) throw new Fail(403, "temp:" + u.id);
        throw new Fail(403, "Password errata");
    }

    private Object resetPassword(Req q) {
        String mail = q.str("mail").trim();
        if (mail.isEmpty()) throw new Fail(400, "Inserisci l'indirizzo e-mail");
        User u = users.values().stream().filter(x -> !x.trial && x.mail.equalsIgnoreCase(mail)).findFirst()
                .orElseThrow(() -> new Fail(404, "Nessun utente registrato con l'indirizzo " + mail));
        String abc = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 10; i++) t.append(abc.charAt(rnd.nextInt(abc.length())));
        u.temp = t.toString();
        String text = "Ciao " + u.nome + ", la tua password temporanea è " + u.temp + ". Usala per accedere e sceglierne una nuova.";
        outbox.put(u.mail.toLowerCase(Locale.ROOT), text);
        System.out.println("[stub] mail to " + u.mail + ": " + text);
        return msg("Ti abbiamo inviato una e-mail con la password temporanea all'indirizzo " + u.mail);
    }

    /** The token as RecoveryPasswordDialogFragment computes it: MD5 hex per byte, not zero-padded. */
    static String pwdToken(String id) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(("LORLETIA-PWD-TOKEN-" + id).getBytes(UTF_8))) s.append(Integer.toHexString(0xff & b));
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private Object changePassword(Req q) {
        String id = q.str("lorletia_id").trim();
        User u = user(num(id, "Utente"));
        if (!pwdToken(id).equals(q.str("token"))) throw new Fail(403, "Richiesta di cambio password non valida");
        if (u.temp == null) throw new Fail(409, "Nessuna password temporanea da sostituire: richiedi di nuovo il recupero password");
        if (q.str("pass1").isEmpty()) throw new Fail(400, "La password è obbligatoria");
        if (!q.str("pass1").equals(q.str("pass2"))) throw new Fail(400, "Le password non coincidono");
        u.pass = q.str("pass1"); u.temp = null;
        return msg("Password modificata: accedi con la nuova password");
    }

    private Object updateUser(Req q) {
        User u = user(q.p("user_id", "Utente"));
        String mail = q.opt("mail");
        if (mail != null) checkMail(mail.trim(), u);
        Integer st = q.opt("field_stato") == null ? null : stato(q.opt("field_stato"));
        String p1 = q.str("pass1"), p2 = q.str("pass2");
        boolean newPass = !p1.isEmpty() || !p2.isEmpty();
        if (newPass) {
            if (!q.str("current_pass").equals(u.pass)) throw new Fail(403, "La password attuale non è corretta");
            if (!p1.equals(p2)) throw new Fail(400, "Le nuove password non coincidono");
        }
        if (q.opt("field_nome") != null && blank(q.opt("field_nome"))) throw new Fail(400, "Il nome è obbligatorio");
        if (q.opt("field_cognome") != null && blank(q.opt("field_cognome"))) throw new Fail(400, "Il cognome è obbligatorio");
        if (mail != null) u.mail = mail.trim();
        if (st != null) u.stato = st;
        if (q.opt("field_nome") != null) u.nome = q.opt("field_nome").trim();
        if (q.opt("field_cognome") != null) u.cognome = q.opt("field_cognome").trim();
        if (q.opt("field_via") != null) u.via = q.opt("field_via").trim();
        if (q.opt("field_cap") != null) u.cap = q.opt("field_cap").trim();
        if (q.opt("field_citta") != null) u.citta = q.opt("field_citta").trim();
        if (newPass) u.pass = p1;
        return m("user", userJson(u), "message", newPass ? "Dati e password aggiornati" : "Dati aggiornati");
    }

    // ---- trial ----
    private Object trialAdd(Req q) {
        Kid k = kidFrom(q, "birthday");
        User u = new User(); u.id = nextUser++; u.trial = true; u.trialStart = today();
        users.put(u.id, u);
        attach(u, k);
        newSession(q, u);
        return m("uid", u.id, "remaining_days", 15, "child", kidJson(k));
    }

    private Object trialRegister(Req q) {
        User u = user(q.p("user_id", "Utente"));
        if (!u.trial) throw new Fail(409, "Questo profilo è già registrato");
        checkAccount(q, u);
        Kid sent = kidFrom(q, "data_nascita");
        applyAccount(q, u);
        if (u.kids.isEmpty()) attach(u, sent);
        else { Kid k = kids.get(u.kids.get(0)); k.nome = sent.nome; k.sesso = sent.sesso; k.nascita = sent.nascita; k.attesa = sent.attesa; }
        u.trial = false; u.trialStart = null;
        newSession(q, u);
        return userJson(u);
    }

    // ---- children ----
    private Object addChild(Req q) {
        User u = user(q.p("user_id", "Utente"));
        Kid k = kidFrom(q, "data_nascita");
        attach(u, k);
        return kidJson(k);
    }

    private Object removeChild(Req q) {
        User u = user(q.p("user_id", "Utente"));
        Kid k = ownKid(u, q.p("child_id", "Bambino"));
        if (u.kids.size() == 1) throw new Fail(409, "Non puoi eliminare l'unico bambino del profilo");
        u.kids.remove(Integer.valueOf(k.id));
        kids.remove(k.id); menus.remove(k.id);
        diary.values().removeIf(e -> { if (e.kid == k.id) uploads.remove(e.upload); return e.kid == k.id; });
        customs.values().removeIf(c -> c.kid == k.id);
        return msg(k.nome + " è stato eliminato dal profilo");
    }

    private Object updateChild(Req q) {
        User u = user(q.p("user_id", "Utente"));
        Kid k = ownKid(u, q.p("child_id", "Bambino"));
        Kid t = new Kid(); t.nome = k.nome; t.sesso = k.sesso; t.nascita = k.nascita; t.attesa = k.attesa;
        if (q.opt("nome_bambino") != null) { t.nome = q.opt("nome_bambino").trim(); if (t.nome.isEmpty()) throw new Fail(400, "Il nome del bambino è obbligatorio"); }
        if (q.opt("sesso_bambino") != null) { t.sesso = num(q.opt("sesso_bambino"), "Sesso del bambino"); if (t.sesso != 4 && t.sesso != 5) throw new Fail(400, "Sesso del bambino non valido"); }
        if (!blank(q.opt("data_nascita")) || !blank(q.opt("data_attesa"))) setDates(t, q.str("data_nascita"), q.str("data_attesa"));
        k.nome = t.nome; k.sesso = t.sesso; k.nascita = t.nascita; k.attesa = t.attesa;
        return msg("Dati di " + k.nome + " aggiornati");
    }

    private List<Map<String, Object>> terms(Kid k) {
        return seed.terms.stream().map(t -> m("tid", t.tid, "tipo", t.tipo, "nome", t.nome, "immagine", url(t.immagine), "icona", url(t.icona), "testo", t.testo,
                "checked", k != null && (Objects.equals(k.nursing, t.tid) || Objects.equals(k.stage, t.tid)))).collect(Collectors.toList());
    }

    private Object updateOptions(Req q) {
        Kid k = kid(num(q.opt("child_id"), "Bambino"));
        if (q.opt("nursing_id") == null || q.opt("stage_id") == null) throw new Fail(400, "Scegli il tipo di allattamento e la fase");
        STerm n = term(num(q.opt("nursing_id"), "Tipo di allattamento")), s = term(num(q.opt("stage_id"), "Fase"));
        if (n == null || !n.tipo.equals("allattamento")) throw new Fail(400, "Tipo di allattamento non valido");
        if (s == null || !s.tipo.equals("stage")) throw new Fail(400, "Fase non valida");
        k.nursing = n.tid; k.stage = s.tid;
        return msg("Preferenze di " + k.nome + " aggiornate: " + n.nome + ", " + s.nome);
    }

    // ---- content by age ----
    static String ageGroup(Kid k) {
        if (k.nascita.isEmpty()) return "gravidanza";
        return LocalDate.parse(k.nascita, DMY).plusMonths(5).isAfter(today()) ? "primi_mesi" : "svezzamento";
    }
    private List<Map<String, Object>> tips(Kid k, boolean recipe) {
        String g = ageGroup(k);
        return seed.tips.stream().filter(t -> t.target.equals(g) && t.recipe == recipe)
                .map(t -> m("id", t.id, "title", t.title, "description", t.description, "image", url(t.image), "recipe", t.recipe)).collect(Collectors.toList());
    }
    private List<Map<String, Object>> videos(String target) {
        return seed.videos.stream().filter(v -> v.target.equals(target))
                .map(v -> m("id", v.id, "title", v.title, "video", v.video, "thumb_video", url(v.thumb))).collect(Collectors.toList());
    }

    private Object pregnancy(Req q) {
        Kid k = kid(q.p("child_id", "Bambino"));
        if (k.attesa.isEmpty()) throw new Fail(400, "Gli articoli sulla gravidanza sono solo per le gravidanze in corso");
        LocalDate lmp = LocalDate.parse(k.attesa, DMY).minusDays(280);
        long week = Math.max(1, Math.min(40, ChronoUnit.DAYS.between(lmp, today()) / 7 + 1));
        List<SArticle> all = seed.articles.stream().sorted(Comparator.comparingInt(a -> a.week)).collect(Collectors.toList());
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (all.get(i).week <= week) from = i;
        return all.subList(from, all.size()).stream().map(a -> m("id", a.id, "week_num", String.valueOf(a.week), "date", fmt(lmp.plusDays(7L * (a.week - 1))),
                "title", a.title, "description", a.description, "image", url(a.image),
                "approfondimenti", a.approfondimenti.stream().map(p -> m("title", p.title, "description", p.description, "image", url(p.image))).collect(Collectors.toList())))
                .collect(Collectors.toList());
    }

    // ---- menu ----
    /** The 7 days of week 1 (from today) or 2 (the 7 after), built on first use from the child's stage. */
    private List<Day> weekDays(Kid k, int week) {
        if (k.stage == null) return List.of();
        MenuState cur = menus.get(k.id);
        MenuState st = cur != null && cur.stage == k.stage ? cur : new MenuState(k.stage);
        menus.put(k.id, st);
        List<Day> out = new ArrayList<>();
        LocalDate start = today().plusDays(7L * (week - 1));
        for (int i = 0; i < 7; i++) {
            LocalDate d = start.plusDays(i);
            out.add(st.days.computeIfAbsent(fmt(d), key -> buildDay(st.stage, d)));
        }
        return out;
    }
    private Day buildDay(int stage, LocalDate d) {
        Day day = new Day(); day.mid = nextMid++; day.date = fmt(d);
        for (int type = 1; type <= 4; type++) {
            int t = type;
            List<SPlate> c = seed.plates.stream().filter(p -> p.type == t && p.stages.contains(stage)).sorted(Comparator.comparingInt(p -> p.pid)).collect(Collectors.toList());
            if (!c.isEmpty()) day.slots.put(type, new Slot(c.get((int) (d.toEpochDay() / type % c.size())).pid));   // rotates at a different pace per meal
        }
        return day;
    }
    private static SAlt current(SIng i, Slot s) {
        int aid = s.chosen.getOrDefault(i.iid, i.alternativi.get(0).aid);
        return i.alternativi.stream().filter(a -> a.aid == aid).findFirst().orElse(i.alternativi.get(0));
    }
    private Map<String, Object> plateJson(Day d, int type, Slot s, int week) {
        SPlate p = plate(s.pid);
        List<Map<String, Object>> ingr = new ArrayList<>();
        for (SIng i : p.ingredienti) {
            SAlt cur = current(i, s);
            List<Map<String, Object>> alts = new ArrayList<>(List.of(m("aid", cur.aid, "descrizione", cur.descrizione)));
            for (SAlt a : i.alternativi) if (a != cur) alts.add(m("aid", a.aid, "descrizione", a.descrizione));
            ingr.add(m("iid", i.iid, "descrizione", cur.descrizione, "alternativi", alts));
        }
        return m("pid", p.pid, "mid", d.mid, "nome", p.nome, "type", type, "settimana", week, "date", d.date,
                "preparazione", p.preparazione, "immagine", url(p.immagine), "ingredienti", ingr);
    }

    private Object menu(Req q) {
        Kid k = kid(q.p("child_id", "Bambino"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int w = 1; w <= 2; w++) for (Day d : weekDays(k, w)) for (Map.Entry<Integer, Slot> e : d.slots.entrySet()) out.add(plateJson(d, e.getKey(), e.getValue(), w));
        return out;
    }

    private Day findDay(Kid k, int mid, String date, int[] weekOut) {
        for (int w = 1; w <= 2; w++) for (Day d : weekDays(k, w))
            if (d.mid == mid && d.date.equals(date.trim())) { if (weekOut != null) weekOut[0] = w; return d; }
        throw new Fail(404, k.stage == null ? "Nessun menu per " + k.nome + ": scegli prima allattamento e fase" : "Menu del " + date + " non trovato");
    }

    private Object changeMenu(Req q) {
        Kid k = kid(num(q.opt("child_id"), "Bambino"));
        int pasto = num(q.opt("pasto"), "Pasto");
        if (pasto < 1 || pasto > 4) throw new Fail(400, "Pasto non valido");
        int[] wa = new int[1], wb = new int[1];
        Day a = findDay(k, num(q.opt("mid_original"), "Menu"), q.str("data_change"), wa);
        Day b = findDay(k, num(q.opt("mid_to_change"), "Menu"), q.str("data_to_change"), wb);
        if (wa[0] != wb[0]) throw new Fail(400, "Puoi spostare un pasto solo su un altro giorno della stessa settimana");
        if (a == b) throw new Fail(400, "Scegli un giorno diverso");
        Slot sa = a.slots.get(pasto), sb = b.slots.get(pasto);
        if (sa == null || sb == null) throw new Fail(404, "Pasto (" + MEALS[pasto] + ") non presente nel menu di quei giorni");
        a.slots.put(pasto, sb); b.slots.put(pasto, sa);
        boolean m = pasto == 2;   // il pranzo; la colazione, la merenda, la cena
        return msg("Menu aggiornato: " + (m ? "il " : "la ") + MEALS[pasto] + " del " + a.date + (m ? " è stato scambiato con quello" : " è stata scambiata con quella") + " del " + b.date);
    }

    private Object changeIngredient(Req q) {
        Kid k = kid(num(q.opt("child_id"), "Bambino"));
        Day d = findDay(k, num(q.opt("menu"), "Menu"), q.str("data"), null);
        int pid = num(q.opt("ricetta"), "Piatto");
        Slot s = d.slots.values().stream().filter(x -> x.pid == pid).findFirst().orElseThrow(() -> new Fail(404, "Piatto non presente nel menu del " + d.date));
        SPlate p = plate(pid);
        List<String> v = q.all("values[]");
        if (v.size() % 2 != 0) throw new Fail(400, "Coppie ingrediente/alternativa incomplete");
        Map<Integer, Integer> upd = new LinkedHashMap<>();
        for (int i = 0; i < v.size(); i += 2) {
            int iid = num(v.get(i), "Ingrediente"), aid = num(v.get(i + 1), "Alternativa");
            SIng ing = p.ingredienti.stream().filter(x -> x.iid == iid).findFirst().orElseThrow(() -> new Fail(400, "Ingrediente " + iid + " non presente in " + p.nome));
            if (ing.alternativi.stream().noneMatch(a -> a.aid == aid)) throw new Fail(400, "Alternativa non valida per " + current(ing, s).descrizione);
            upd.put(iid, aid);
        }
        for (Map.Entry<Integer, Integer> e : upd.entrySet()) {
            SIng ing = p.ingredienti.stream().filter(x -> x.iid == e.getKey()).findFirst().orElseThrow();
            if (ing.alternativi.get(0).aid == e.getValue()) s.chosen.remove(e.getKey()); else s.chosen.put(e.getKey(), e.getValue());
        }
        return msg(upd.isEmpty() ? "Nessun ingrediente modificato" : "Ingredienti di " + p.nome + " aggiornati");
    }

    // ---- shopping ----
    private static int week(String s) {
        int w = num(s, "Settimana");
        if (w != 1 && w != 2) throw new Fail(400, "Settimana non valida: 1 o 2");
        return w;
    }

    private Object shoppingList(Req q) {
        Kid k = kid(q.p("child_id", "Bambino"));
        int w = week(q.path.get("settimana"));
        Map<String, int[]> used = new LinkedHashMap<>();   // descrizione -> {aid, times}
        for (Day d : weekDays(k, w)) for (Slot s : d.slots.values()) for (SIng i : plate(s.pid).ingredienti) {
            SAlt a = current(i, s);
            used.computeIfAbsent(a.descrizione, x -> new int[]{a.aid, 0})[1]++;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        used.forEach((descr, v) -> out.add(m("id", v[0], "descrizione", descr, "settimana", w, "icona", url(seed.shopping_icons.get("menu")),
                "tipo", "menu", "checked", false, "skus", List.of())));
        for (SProduct p : seed.products) {
            int times = used.entrySet().stream().filter(e -> p.ingredienti.stream().anyMatch(n -> n.equalsIgnoreCase(e.getKey()))).mapToInt(e -> e.getValue()[1]).sum();
            if (times == 0) continue;
            int packs = (times + p.porzioni - 1) / Math.max(1, p.porzioni);
            out.add(m("id", p.id, "descrizione", p.nome, "settimana", w, "icona", url(p.icona), "tipo", "lorletia", "checked", false,
                    "skus", p.skus.stream().map(x -> m("sku", x.sku, "quantity", x.quantity * packs)).collect(Collectors.toList())));
        }
        long start = today().plusDays(7L * (w - 1)).toEpochDay();
        for (Custom c : customs.values()) if (c.kid == k.id && c.anchor >= start && c.anchor < start + 7)
            out.add(m("id", c.id, "descrizione", c.qty.isEmpty() ? c.name : c.name + " (" + c.qty + ")", "settimana", w,
                    "icona", url(seed.shopping_icons.get("custom")), "tipo", "custom", "checked", false, "skus", List.of()));
        return out;
    }

    private Object addCustomItem(Req q) {
        Kid k = kid(num(q.opt("child_id"), "Bambino"));
        int w = week(q.opt("settimana"));
        Custom c = new Custom();
        c.name = q.str("custom_ingr").trim(); c.qty = q.str("quantita").trim();
        if (c.name.isEmpty()) throw new Fail(400, "Indica cosa aggiungere alla lista");
        c.id = nextCustom++; c.kid = k.id; c.anchor = today().plusDays(7L * (w - 1)).toEpochDay();
        customs.put(c.id, c);
        return msg(String.valueOf(c.id));
    }

    // ---- recipes ----
    private Map<String, Object> recipeJson(SRecipe r, User u) {
        STerm st = term(r.stage);
        List<Map<String, Object>> ingr = new ArrayList<>();
        for (int i = 0; i < r.ingredients.size(); i++) ingr.add(m("iid", r.rid * 100 + i, "descrizione", r.ingredients.get(i), "alternativi", List.of()));
        return m("rid", r.rid, "stage", r.stage, "stage_name", st == null ? "" : st.nome, "title", r.title, "preparation", r.preparation,
                "image", url(r.image), "rating", u == null ? 0 : u.ratings.getOrDefault(r.rid, 0), "ingredients", ingr);
    }

    private Object searchRecipes(Req q) {
        Set<Integer> stages = new HashSet<>();
        for (String s : q.path.get("stages").split("-")) if (!s.isBlank()) stages.add(num(s, "Fase"));
        User u = users.get(q.uid);
        return seed.recipes.stream().filter(r -> stages.isEmpty() || stages.contains(r.stage))
                .sorted(Comparator.comparingInt((SRecipe r) -> r.stage).thenComparingInt(r -> r.rid)).map(r -> recipeJson(r, u)).collect(Collectors.toList());
    }

    private Object favorites(Req q) {
        User u = user(q.p("user_id", "Utente"));
        return u.ratings.keySet().stream().map(rid -> seed.recipes.stream().filter(r -> r.rid == rid).findFirst())
                .filter(Optional::isPresent).map(r -> recipeJson(r.get(), u)).collect(Collectors.toList());
    }

    private Object addFavorite(Req q) {
        int rid = q.p("recipe_id", "Ricetta");
        SRecipe r = seed.recipes.stream().filter(x -> x.rid == rid).findFirst().orElseThrow(() -> new Fail(404, "Ricetta non trovata"));
        User u = user(q.p("user_id", "Utente"));
        int rating = q.p("rating", "Voto");
        if (rating < 1 || rating > 5) throw new Fail(400, "Voto non valido: da 1 a 5 stelle");
        u.ratings.put(rid, rating);
        return msg("\"" + r.title + "\" è tra i preferiti con " + rating + (rating == 1 ? " stella" : " stelle"));
    }

    // ---- diary ----
    private Map<String, Object> entryJson(Entry e) {
        SMilestone ms = seed.milestones.stream().filter(x -> x.id == e.milestone).findFirst()
                .orElseGet(() -> seed.milestones.stream().filter(x -> x.id == NO_MILESTONE).findFirst().orElseThrow());
        return m("id", e.id, "date", e.date, "title", e.title, "description", e.body, "image", baseUrl + "/uploads/" + e.upload + ".jpg", "milestone", milestoneJson(ms));
    }

    private Object getDiary(Req q) {
        Kid k = kid(q.p("child_id", "Bambino"));
        return diary.values().stream().filter(e -> e.kid == k.id)
                .sorted(Comparator.comparing((Entry e) -> LocalDate.parse(e.date, DMY)).thenComparingInt(e -> e.id).reversed())
                .map(this::entryJson).collect(Collectors.toList());
    }

    private Entry entry(Req q) {
        Entry e = diary.get(q.p("diary_id", "Ricordo"));
        if (e == null) throw new Fail(404, "Ricordo non trovato");
        return e;
    }

    /** Adds (old == null, photo required) or edits an entry (photo optional). */
    private Object saveEntry(Req q, Entry old) {
        Kid k = old == null ? kid(q.p("child_id", "Bambino")) : null;
        String d = old == null || q.opt("date") != null ? fmt(date(q.str("date"), "Data")) : old.date;
        String title = q.opt("title") != null ? q.str("title").trim() : old == null ? "" : old.title;
        if (title.isEmpty()) throw new Fail(400, "Il titolo è obbligatorio");
        int ms = q.opt("milestone") != null ? num(q.opt("milestone"), "Tappa") : old == null ? NO_MILESTONE : old.milestone;
        if (seed.milestones.stream().noneMatch(x -> x.id == ms)) throw new Fail(400, "Tappa non valida");
        Part img = q.files.get("image");
        if (img == null && old == null) throw new Fail(400, "Scegli una foto da caricare");
        if (img != null && img.data.length == 0) throw new Fail(400, "La foto caricata è vuota");
        Entry e = old != null ? old : new Entry();
        if (old == null) { e.id = nextEntry++; e.kid = k.id; diary.put(e.id, e); }
        e.date = d; e.title = title; e.milestone = ms;
        if (q.opt("body") != null || old == null) e.body = q.str("body");
        if (img != null) {
            uploads.remove(e.upload);
            e.upload = nextUpload++;
            uploads.put(e.upload, new Upload(img.type.startsWith("image/") ? img.type : "image/jpeg", img.data));
        }
        return msg(old == null ? "Ricordo aggiunto al diario" : "Ricordo aggiornato");
    }

    private Object deleteEntry(Req q) {
        Entry e = entry(q);
        diary.remove(e.id); uploads.remove(e.upload);
        return msg("Ricordo \"" + e.title + "\" eliminato");
    }
}
