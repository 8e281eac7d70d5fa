/*
 * A small working replacement of the app's web server, which can't be had. It was written from the
 * app's callers only: every reply is computed from in-memory state, in the plain text format the
 * app parses. The /admin/ paths are a plain stand-in for the site's moderator.
 * Plain JDK 17 (com.sun.net.httpserver), no libraries.
 */
package brariroserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class GiftServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The app's default city setting, "all cities": no city filter. */
    private static final String ALL_CITIES = "همه شهرها";
    /** Parameters that carry enc() ciphertext; sent raw by many callers, so '+' may arrive as ' '. */
    private static final Set<String> ENC = Set.of("username", "password", "q1", "q2", "user", "brariroUser",
            "phone", "sender", "reciever", "message", "reporter", "comment", "msg", "owner");
    private static final String HELP = "راهنما و شرایط استفاده\n"
            + "برای اهدای هدیه ابتدا ثبت نام کنید، سپس عکس و مشخصات هدیه را بفرستید.\n"
            + "هدیه پس از تایید مدیر در فهرست نمایش داده می شود.\n"
            + "شرایط: فقط اجناس سالم و قانونی را اهدا کنید و با دیگران محترمانه گفتگو کنید.";
    private static final String POLICY = "سیاست حفظ حریم خصوصی\n"
            + "نام کاربری و رمز شما رمزنگاری شده نگهداری می شود.\n"
            + "شماره تماس فقط در صفحه هدیه نشان داده می شود و گزارش ها را مدیر بررسی می کند.";
    private static final byte[] APK = "placeholder apk of the replacement server".getBytes(StandardCharsets.UTF_8);

    private record Reply(int code, String type, byte[] body) {}

    private final HttpServer http;
    private final ExecutorService pool;
    // State. Every record is a small String map; ids are decimal strings.
    private final List<Map<String, String>> users = new ArrayList<>(), gifts = new ArrayList<>(),
            msgs = new ArrayList<>(), notices = new ArrayList<>(), reports = new ArrayList<>(),
            comments = new ArrayList<>();
    private final Map<String, byte[]> pics = new HashMap<>(), thumbs = new HashMap<>();
    private final Map<String, String> siteTexts = new HashMap<>(Map.of("help.txt", HELP, "policy.txt", POLICY));
    private int nextGift = 3; // ids 1 and 2 are the app's grid placeholders
    private int nextMsg = 1, nextNotice = 1;
    private String version = "1.0";

    private GiftServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "gift-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        byte[] ph = placeholderJpeg();
        pics.put("1.jpg", ph);
        thumbs.put("1.jpg", ph);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static GiftServer start(int port) throws IOException {
        GiftServer s = new GiftServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        GiftServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange x) throws IOException {
        Reply r;
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            String path = x.getRequestURI().getPath().replaceAll("/+", "/");
            String[] seg = path.split("/");
            synchronized (this) {
                r = route(seg, x.getRequestURI().getRawQuery(), body);
            }
        } catch (RuntimeException e) {
            r = text(500, "error");
        }
        x.getResponseHeaders().set("Content-Type", r.type());
        x.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream o = x.getResponseBody()) {
            if (r.body().length > 0) o.write(r.body());
        }
    }

    private static Reply text(int code, String s) {
        return new Reply(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(String s) { return text(200, s); }

    private static Reply image(byte[] b) {
        return b == null ? text(404, "not found") : new Reply(200, "image/jpeg", b);
    }

    private static String seg(String[] s, int fromEnd) {
        int i = s.length - 1 - fromEnd;
        return i >= 0 ? s[i] : "";
    }

    /** Form fields of the query and of a urlencoded body; enc values get ' ' put back to '+'. */
    private static Map<String, String> form(String query, byte[] body) {
        Map<String, String> p = new HashMap<>();
        for (String src : new String[] {query == null ? "" : query, new String(body, StandardCharsets.UTF_8)}) {
            for (String kv : src.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                try {
                    v = URLDecoder.decode(v, StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) { /* keep the raw text */ }
                p.put(k, ENC.contains(k) ? v.replace(' ', '+') : v);
            }
        }
        return p;
    }

    private static String now() { return LocalDateTime.now().format(DATE); }

    /** Field text without the list separators. */
    private static String field(String s) { return s == null ? "" : s.replace("<#>", " ").replace("<br>", " "); }

    private static String join(String... fields) {
        StringBuilder b = new StringBuilder();
        for (String s : fields) b.append(b.length() == 0 ? "" : "<#>").append(field(s));
        return b.toString();
    }

    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- routing

    private Reply route(String[] s, String query, byte[] body) {
        String last = seg(s, 0), up = seg(s, 1);
        if (up.equals("thumbnails") && seg(s, 2).equals("pics")) return image(thumbs.get(last));
        if (up.equals("pics")) return image(pics.get(last));
        if (up.equals("policy") && siteTexts.containsKey(last)) return ok(siteTexts.get(last));
        if (up.equals("apks") && last.equals("app.apk"))
            return new Reply(200, "application/vnd.android.package-archive", APK);
        if (last.equals("saveRealImage.php")) return upload(pics, body);
        if (last.equals("saveThumbnailImage.php")) return upload(thumbs, body);
        Map<String, String> p = form(query, body);
        if (up.equals("admin")) return admin(last, p);
        return switch (last) {
            case "addBrariro.php" -> ok(signUp(p.get("username"), p.get("password"), p.get("q1"), p.get("q2")));
            case "login.php" -> ok(login(p));
            case "recoverPass.php" -> ok(recover(p));
            case "readBono.php" -> ok(rows(listing(p.get("city"), null)));
            case "searchBono.php" -> ok(rows(listing(p.get("city"), p.getOrDefault("bonoName", ""))));
            case "showBono.php" -> ok(showBono(num(p.getOrDefault("idBono", ""))));
            case "getBonoToEdit.php" -> ok(bonoToEdit(num(p.getOrDefault("id", ""))));
            case "writeBono.php" -> ok(writeBono(p));
            case "saveEditedBono.php" -> ok(editBono(p));
            case "userBonos.php" -> ok(userBonos(p.get("username"), false));
            case "granteds.php" -> ok(userBonos(p.get("username"), true));
            case "DeleteBono.php" -> ok(giftFlag(p, "deleted", "Delete Success"));
            case "donated.php" -> ok(giftFlag(p, "granted", "Success"));
            case "deleteGranted.php" -> ok(giftFlag(p, "grantedHidden", "Delete Success"));
            case "writeChatMsg.php" -> writeMsg(p);
            case "readChatMsgs.php" -> ok(chats(p.get("username"), 0, false));
            case "fetchLastChat.php" -> ok(chats(p.get("username"), num(p.getOrDefault("id", "0")), true));
            case "readMsgToEdit.php" -> msgToEdit(p);
            case "updateMsg.php" -> updateMsg(p);
            case "deleteMsg.php" -> ok(deleteMsg(p));
            case "deleteAllMsgs.php" -> ok(deleteAllMsgs(p.get("username")));
            case "notif_last.php" -> ok(notices.isEmpty() ? "0" : notice(notices.get(notices.size() - 1)));
            case "notif_all.php" -> ok(allNotices());
            case "notif_special.php" -> ok(noticeById(num(p.getOrDefault("id", ""))));
            case "addReport.php" -> ok(addReport(p));
            case "comments.php" -> ok(addComment(p));
            case "version.php" -> ok(version);
            default -> text(404, "not found");
        };
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, String> user(String enc) {
        for (Map<String, String> u : users) if (u.get("username").equals(enc)) return u;
        return null;
    }

    private String signUp(String user, String pass, String q1, String q2) {
        if (user == null || user.isEmpty() || pass == null || pass.isEmpty()) return "error";
        if (user(user) != null) return "Duplicate entry '" + user + "' for key 'username'";
        Map<String, String> u = new LinkedHashMap<>();
        u.put("id", String.valueOf(users.size() + 1));
        u.put("username", user);
        u.put("password", pass);
        u.put("q1", q1 == null ? "" : q1);
        u.put("q2", q2 == null ? "" : q2);
        u.put("date", now());
        users.add(u);
        return "Registered";
    }

    private String login(Map<String, String> p) {
        Map<String, String> u = user(p.getOrDefault("username", ""));
        return u != null && u.get("password").equals(p.get("password")) ? "login success" : "no such user";
    }

    private String recover(Map<String, String> p) {
        Map<String, String> u = user(p.getOrDefault("user", ""));
        if (u == null || !u.get("q1").equals(p.get("q1")) || !u.get("q2").equals(p.get("q2"))) return "error";
        return u.get("password");
    }

    // ---------------------------------------------------------------- gifts

    private Map<String, String> gift(int id) {
        for (Map<String, String> g : gifts) if (num(g.get("id")) == id) return g;
        return null;
    }

    private static boolean on(Map<String, String> g, String flag) { return "1".equals(g.get(flag)); }

    /** A live gift: neither deleted nor donated. */
    private static boolean live(Map<String, String> g) { return !on(g, "deleted") && !on(g, "granted"); }

    private static String images(Map<String, String> g) {
        String s = g.get("images").trim();
        return s.isEmpty() ? "1.jpg" : s;
    }

    private List<Map<String, String>> newestFirst(Predicate<Map<String, String>> keep) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> g : gifts) if (keep.test(g)) l.add(g);
        l.sort(Comparator.comparingInt((Map<String, String> g) -> num(g.get("id"))).reversed());
        return l;
    }

    /** readBono / searchBono rows: approved live gifts of the city (all cities for the default). */
    private List<String> listing(String city, String query) {
        String c = city == null ? "" : city.trim(), q = query == null ? null : query.trim().toLowerCase();
        List<String> rows = new ArrayList<>();
        for (Map<String, String> g : newestFirst(g -> live(g) && "1".equals(g.get("status"))
                && (c.isEmpty() || c.equals(ALL_CITIES) || c.equals(g.get("city").trim()))
                && (q == null || g.get("name").toLowerCase().contains(q))))
            rows.add(join(g.get("id"), g.get("name"), g.get("desc"), g.get("city"), images(g)));
        return rows;
    }

    private static String rows(List<String> rows) { return rows.isEmpty() ? "nothing" : String.join("<br>", rows); }

    private String showBono(int id) {
        Map<String, String> g = gift(id);
        if (g == null || !live(g)) return "nothing";
        String d = g.get("date"); // yyyy-MM-dd HH:mm:ss
        return join(g.get("name"), g.get("desc"), g.get("giver"), d.substring(8, 10), d.substring(5, 7),
                d.substring(0, 4), g.get("phone"), images(g), g.get("owner"), g.get("id"));
    }

    private String bonoToEdit(int id) {
        Map<String, String> g = gift(id);
        if (g == null || on(g, "deleted")) return "nothing";
        return join(g.get("name"), g.get("desc"), g.get("giver"), g.get("state"), g.get("city"), g.get("street"),
                g.get("phone"), images(g));
    }

    private static final String[] FORM_FIELDS = {"bonoName", "name", "bonoDesc", "desc", "brariroName", "giver",
        "state", "state", "city", "city", "street", "street", "phone", "phone", "imgPath", "images"};

    private static void copyForm(Map<String, String> p, Map<String, String> g) {
        for (int i = 0; i < FORM_FIELDS.length; i += 2)
            g.put(FORM_FIELDS[i + 1], p.getOrDefault(FORM_FIELDS[i], "").trim());
    }

    private String writeBono(Map<String, String> p) {
        String owner = p.getOrDefault("brariroUser", "");
        if (owner.isEmpty() || p.getOrDefault("bonoName", "").isBlank()) return "error";
        Map<String, String> g = new LinkedHashMap<>();
        g.put("id", String.valueOf(nextGift++));
        g.put("owner", owner);
        copyForm(p, g);
        g.put("date", now());
        g.put("status", "0");
        gifts.add(g);
        return "Data Saved";
    }

    private String editBono(Map<String, String> p) {
        Map<String, String> g = gift(num(p.getOrDefault("id", "")));
        if (g == null || !live(g) || p.getOrDefault("bonoName", "").isBlank()) return "error";
        copyForm(p, g);
        g.put("status", "0"); // an edited gift waits for the moderator again
        return "Data Updated";
    }

    /** userBonos rows (live gifts, any status) or granteds rows (donated, not hidden). */
    private String userBonos(String owner, boolean granted) {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> g : newestFirst(g -> g.get("owner").equals(owner) && !on(g, "deleted")
                && (granted ? on(g, "granted") && !on(g, "grantedHidden") : !on(g, "granted")))) {
            String r = join(g.get("id"), g.get("name"), g.get("desc"), g.get("city"), images(g), g.get("date"));
            rows.add(granted ? r : r + "<#>" + g.get("status"));
        }
        return rows(rows);
    }

    /** DeleteBono / donated / deleteGranted: set a flag once. */
    private String giftFlag(Map<String, String> p, String flag, String success) {
        Map<String, String> g = gift(num(p.getOrDefault("id", "")));
        if (g == null || on(g, "deleted") || on(g, flag)) return "error";
        if (flag.equals("grantedHidden") && !on(g, "granted")) return "error";
        g.put(flag, "1");
        return success;
    }

    /** Multipart upload of one file; the reply echoes its file name exactly. */
    private static Reply upload(Map<String, byte[]> store, byte[] body) {
        String head = new String(body, 0, Math.min(body.length, 4096), StandardCharsets.ISO_8859_1);
        int nl = head.indexOf("\r\n"), fn = head.indexOf("filename=\""), hdrEnd = head.indexOf("\r\n\r\n");
        byte[] name8 = head.substring(fn + 10, head.indexOf('"', fn + 10)).getBytes(StandardCharsets.ISO_8859_1);
        String name = new String(name8, StandardCharsets.UTF_8);
        byte[] end = ("\r\n" + head.substring(0, nl)).getBytes(StandardCharsets.ISO_8859_1);
        int start = hdrEnd + 4;
        store.put(name, java.util.Arrays.copyOfRange(body, start, indexOf(body, end, start)));
        return ok(name);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- chat

    private Map<String, String> msg(Map<String, String> p) {
        int id = num(p.getOrDefault("id", ""));
        for (Map<String, String> m : msgs) if (num(m.get("id")) == id) return m;
        return null;
    }

    private Reply writeMsg(Map<String, String> p) {
        String s = p.getOrDefault("sender", ""), r = p.getOrDefault("reciever", ""), t = p.getOrDefault("message", "");
        if (s.isEmpty() || r.isEmpty() || t.isEmpty()) return text(400, "error");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(nextMsg++));
        m.put("idBono", String.valueOf(Math.max(num(p.getOrDefault("idBono", "0")), 0)));
        m.put("sender", s);
        m.put("receiver", r);
        m.put("message", t);
        m.put("image", p.getOrDefault("image", "").trim().isEmpty() ? "1.jpg" : p.get("image").trim());
        m.put("date", now());
        m.put("hiddenForSender", "0");
        m.put("hiddenForReceiver", "0");
        msgs.add(m);
        return ok("Sent");
    }

    private static boolean sees(Map<String, String> m, String user) {
        return m.get("sender").equals(user) && !on(m, "hiddenForSender")
                || m.get("receiver").equals(user) && !on(m, "hiddenForReceiver");
    }

    /** readChatMsgs: every message the user still sees; fetchLastChat: newer ones addressed to him. */
    private String chats(String user, int after, boolean incomingOnly) {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> m : msgs) {
            if (num(m.get("id")) <= after || !sees(m, user)) continue;
            if (incomingOnly && (!m.get("receiver").equals(user) || on(m, "hiddenForReceiver"))) continue;
            rows.add(join(m.get("id"), m.get("idBono"), m.get("sender"), m.get("receiver"), m.get("message"),
                    m.get("image"), m.get("date")));
        }
        return rows(rows);
    }

    private Reply msgToEdit(Map<String, String> p) {
        Map<String, String> m = msg(p);
        return ok(m == null ? "nothing" : m.get("message"));
    }

    private Reply updateMsg(Map<String, String> p) {
        Map<String, String> m = msg(p);
        String t = p.getOrDefault("msg", "");
        if (m == null || t.isEmpty()) return text(404, "error");
        m.put("message", t);
        return ok("Data Updated");
    }

    /** msgStatus -4: sender deletes for both; -2: sender for himself; -3: receiver for himself. */
    private String deleteMsg(Map<String, String> p) {
        Map<String, String> m = msg(p);
        if (m == null) return "error";
        String[] flags = switch (num(p.getOrDefault("msgStatus", ""))) {
            case -4 -> new String[] {"hiddenForSender", "hiddenForReceiver"};
            case -2 -> new String[] {"hiddenForSender"};
            case -3 -> new String[] {"hiddenForReceiver"};
            default -> new String[0];
        };
        if (flags.length == 0) return "error";
        boolean changed = false;
        for (String fl : flags) if (!on(m, fl)) { m.put(fl, "1"); changed = true; }
        return changed ? "Delete Success" : "Duplicate entry";
    }

    private String deleteAllMsgs(String user) {
        boolean changed = false;
        for (Map<String, String> m : msgs) {
            if (!sees(m, user)) continue;
            if (m.get("sender").equals(user)) m.put("hiddenForSender", "1");
            if (m.get("receiver").equals(user)) m.put("hiddenForReceiver", "1");
            changed = true;
        }
        return changed ? "Delete Success" : "Duplicate entry";
    }

    // ---------------------------------------------------------------- notices, reports, comments

    private static String notice(Map<String, String> n) {
        return join(n.get("id"), n.get("subject"), n.get("text"), n.get("date"));
    }

    private String allNotices() {
        List<String> rows = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) rows.add(join(notices.get(i).get("id"), notices.get(i).get("subject")));
        return rows.isEmpty() ? "0" : String.join("<br>", rows);
    }

    private String noticeById(int id) {
        for (Map<String, String> n : notices) if (num(n.get("id")) == id) return notice(n);
        return "0";
    }

    private String addReport(Map<String, String> p) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String k : new String[] {"id", "reportType", "username", "reporter", "report"}) r.put(k, p.getOrDefault(k, ""));
        if (num(r.get("id")) < 0 || r.get("reporter").isEmpty()) return "error";
        r.put("date", now());
        reports.add(r);
        return "Registered";
    }

    private String addComment(Map<String, String> p) {
        if (p.getOrDefault("comment", "").isEmpty()) return "error";
        Map<String, String> c = new LinkedHashMap<>();
        c.put("username", p.getOrDefault("username", ""));
        c.put("comment", p.get("comment"));
        c.put("date", now());
        comments.add(c);
        return "success";
    }

    // ---------------------------------------------------------------- moderator stand-in (HTTP)

    private Reply admin(String op, Map<String, String> p) {
        int id = num(p.getOrDefault("id", ""));
        return switch (op) {
            case "approve" -> ok(setStatus(id, 1) ? "ok" : "nothing");
            case "reject" -> ok(setStatus(id, -1) ? "ok" : "nothing");
            case "notice" -> ok(String.valueOf(addNotice(p.getOrDefault("subject", ""), p.getOrDefault("text", ""))));
            case "version" -> { setVersion(p.getOrDefault("v", version)); yield ok("ok"); }
            case "addUser" -> ok(signUp(p.get("username"), p.get("password"), p.get("q1"), p.get("q2")));
            case "addGift" -> ok(String.valueOf(addGift(p.getOrDefault("owner", ""), p.getOrDefault("name", ""),
                    p.getOrDefault("desc", ""), p.getOrDefault("giver", ""), p.getOrDefault("city", ""),
                    p.getOrDefault("phone", ""), p.getOrDefault("images", ""), num(p.getOrDefault("status", "1")))));
            case "gifts" -> {
                StringBuilder b = new StringBuilder();
                for (Map<String, String> g : gifts) b.append(g).append('\n');
                yield ok(b.toString());
            }
            default -> text(404, "not found");
        };
    }

    // ---------------------------------------------------------------- seeding and inspection (Java)

    /** Adds a gift as if written by the app (status 1 approved, 0 waiting, -1 rejected); returns its id. */
    public synchronized int addGift(String ownerEnc, String name, String desc, String giver, String city,
                                    String phoneEnc, String images, int status) {
        Map<String, String> g = new LinkedHashMap<>();
        g.put("id", String.valueOf(nextGift++));
        g.put("owner", ownerEnc);
        g.put("name", name);
        g.put("desc", desc);
        g.put("giver", giver);
        g.put("state", city);
        g.put("city", city);
        g.put("street", "");
        g.put("phone", phoneEnc);
        g.put("images", images == null ? "" : images.trim());
        g.put("date", now());
        g.put("status", String.valueOf(status));
        gifts.add(g);
        return num(g.get("id"));
    }

    /** Adds a chat message as if written by the app (enc() users and text); date "yyyy-MM-dd HH:mm:ss" or null for now; returns its id. */
    public synchronized int addMessage(String senderEnc, String receiverEnc, int idBono, String textEnc, String image, String date) {
        writeMsg(new HashMap<>(Map.of("sender", senderEnc, "reciever", receiverEnc, "idBono", String.valueOf(idBono),
                "message", textEnc, "image", image)));
        Map<String, String> m = msgs.get(msgs.size() - 1);
        if (date != null) m.put("date", date);
        return num(m.get("id"));
    }

    public synchronized boolean setStatus(int id, int status) {
        Map<String, String> g = gift(id);
        if (g == null) return false;
        g.put("status", String.valueOf(status));
        return true;
    }

    /** Marks a gift donated, as donated.php does. */
    public synchronized boolean markDonated(int id) {
        Map<String, String> g = gift(id);
        return g != null && g.put("granted", "1") == null;
    }

    /** Adds a moderator notice; returns its id (the newest is served by notif_last.php). */
    public synchronized int addNotice(String subject, String text) {
        Map<String, String> n = new LinkedHashMap<>();
        n.put("id", String.valueOf(nextNotice++));
        n.put("subject", subject.isEmpty() ? "-" : subject);
        n.put("text", text);
        n.put("date", now());
        notices.add(n);
        return num(n.get("id"));
    }

    public synchronized void setVersion(String v) { version = v.trim(); }

    /** Replaces the site's text policy/FILE (help.txt, policy.txt); null removes it (404). */
    public synchronized void setSiteText(String file, String text) {
        if (text == null) siteTexts.remove(file); else siteTexts.put(file, text);
    }

    /** Adds a user with the given enc() strings; false if the username is taken. */
    public synchronized boolean addUser(String userEnc, String passEnc, String q1Enc, String q2Enc) {
        return signUp(userEnc, passEnc, q1Enc, q2Enc).equals("Registered");
    }

    /** Stores an image under pics/ and pics/thumbnails/. */
    public synchronized void putImage(String name, byte[] jpeg) {
        pics.put(name, jpeg.clone());
        thumbs.put(name, jpeg.clone());
    }

    /** The bytes served at pics/<name> (or pics/thumbnails/<name>), or null. */
    public synchronized byte[] image(String name, boolean thumbnail) {
        byte[] b = (thumbnail ? thumbs : pics).get(name);
        return b == null ? null : b.clone();
    }

    public synchronized List<Map<String, String>> users() { return copy(users); }

    public synchronized List<Map<String, String>> gifts() { return copy(gifts); }

    public synchronized List<Map<String, String>> messages() { return copy(msgs); }

    public synchronized List<Map<String, String>> reports() { return copy(reports); }

    public synchronized List<Map<String, String>> comments() { return copy(comments); }

    private static List<Map<String, String>> copy(List<Map<String, String>> l) {
        List<Map<String, String>> c = new ArrayList<>();
        for (Map<String, String> m : l) c.add(new LinkedHashMap<>(m));
        return c;
    }

    /** A small grey JPEG for pics/thumbnails/1.jpg, the image the app pads its grid with. */
    private static byte[] placeholderJpeg() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, 0xC0C0C0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
