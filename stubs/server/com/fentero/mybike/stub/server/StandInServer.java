package com.fentero.mybike.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1:18765
 * answering every endpoint of the app's Retrofit services from state held in memory (accounts,
 * SMS codes, tokens, bikes, records, notices, insurance, stores, images, feedback), plus the image
 * host and the e-invoice lookup the app's settings point at. Bodies are encrypted as the app's
 * CryptoUtil does (see Wire). Tests start it in process; main() starts it on its own.
 */
public class StandInServer {
    public static final int PORT = 18765;
    /** Record kinds, as used by records(). */
    public static final String FUEL = "fuel", FIX = "fix", WASH = "wash", UPGRADE = "upgrade";
    private static final String NO_TOKEN = "token is not exist";

    /** A registered account; the password is held in plain text as the user typed it. */
    public static final class Account {
        public final long id;
        public final String cell;
        public String password, name, nickname, email, birthday, token;
        public final List<Long> vehicles = new ArrayList<>();

        Account(long id, String cell) {
            this.id = id;
            this.cell = cell;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> vehicles = new LinkedHashMap<>();
    private final Map<String, Map<Long, JsonObject>> records = new HashMap<>();
    private final Map<Long, JsonObject> notifications = new HashMap<>(), notices = new HashMap<>();
    private final Map<Long, JsonObject> customNotices = new LinkedHashMap<>(), stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> insurances = new HashMap<>(), invoices = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private JsonArray gasPrices, products, streets, storeDirectory;
    private String latestVersion;
    private boolean forceUpdate, guestMode;
    private JsonObject versionInfo;
    private long nextId;
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer() {
        reset();
    }

    /** Starts listening on 127.0.0.1:PORT. */
    public synchronized StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    /** Stops listening; the state stays until reset(). */
    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
    }

    /** Forgets every account and record and restores the directory data and version info. */
    public synchronized void reset() {
        accounts.clear();
        vehicles.clear();
        records.clear();
        for (String k : new String[]{FUEL, FIX, WASH, UPGRADE}) records.put(k, new LinkedHashMap<>());
        notifications.clear();
        notices.clear();
        customNotices.clear();
        stores.clear();
        insurances.clear();
        invoices.clear();
        codes.clear();
        images.clear();
        feedback.clear();
        gasPrices = Seed.gasPrices();
        products = Seed.products();
        streets = Seed.streets();
        storeDirectory = Seed.stores(streets);
        latestVersion = null;
        forceUpdate = false;
        guestMode = false;
        versionInfo = null;
        nextId = 0;
    }

    // ---- read access and settings for tests

    public synchronized Account account(String cell) {
        return accounts.get(cell);
    }

    /** The account's bikes, as vehicle/show answers them. */
    public synchronized List<JsonObject> vehicles(String cell) {
        List<JsonObject> list = new ArrayList<>();
        Account a = accounts.get(cell);
        if (a != null) for (long vid : a.vehicles) list.add(vehicles.get(vid).deepCopy());
        return list;
    }

    /** The records of one kind (FUEL, FIX, WASH, UPGRADE) of a bike, as the list endpoints answer them. */
    public synchronized List<JsonObject> records(String kind, long vid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : listRecords(kind, vid)) list.add(e.getAsJsonObject());
        return list;
    }

    /** A bike's notification settings, custom notices or insurance (type 1 or 2); null when none. */
    public synchronized JsonObject notification(long vid) {
        return notifications.get(vid);
    }

    /** A bike's maintenance intervals as vehicle/updateNotice stored them; null when none. */
    public synchronized JsonObject notice(long vid) {
        return notices.get(vid);
    }

    public synchronized List<JsonObject> customNotices(long vid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : customNotices.values()) if (n.get("vid").getAsLong() == vid) list.add(n.deepCopy());
        return list;
    }

    public synchronized JsonObject insurance(long vid, int type) {
        return insurances.get(vid + ":" + type);
    }

    /** The usual stores of an account. */
    public synchronized List<JsonObject> commonStores(String cell) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stores.values()) if (s.get("account").getAsString().equals(cell)) list.add(s.deepCopy());
        return list;
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Stored image bytes by path under /storage/, e.g. "customer_image/0912345678.png". */
    public synchronized byte[] image(String path) {
        return images.get(path);
    }

    /** The last SMS code sent to a cell, or null. */
    public synchronized String smsCode(String cell) {
        String[] c = codes.get(cell);
        return c == null ? null : c[0];
    }

    /** The newest version offered to the app (null: whatever version it runs), and whether it is forced. */
    public synchronized void setLatestVersion(String version, boolean force) {
        latestVersion = version;
        forceUpdate = force;
    }

    /** The version_info block of versionCheck (null: none) and the guest-mode flag. */
    public synchronized void setVersionInfo(JsonObject info, boolean guest) {
        versionInfo = info;
        guestMode = guest;
    }

    /** Replaces today's fuel prices (rows as Seed.gas builds them). */
    public synchronized void setGasPrices(JsonArray prices) {
        gasPrices = prices;
    }

    /** Adds an invoice to the e-invoice lookup: invNum, randomNumber, invDate (yyyyMMdd), sellerName, details... */
    public synchronized void addInvoice(JsonObject invoice) {
        invoices.put(invoice.get("invNum").getAsString(), invoice);
    }

    public static void main(String[] args) throws IOException {
        new StandInServer().start();
        System.out.println("Stand-in server on http://127.0.0.1:" + PORT + "/api/");
    }

    // ---- HTTP

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound(String message) {
        return new Reply(404, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    /** A BaseResponse with status "S" and the given data. */
    private static Reply ok(String data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "S");
        o.addProperty("data", data);
        o.addProperty("message", "");
        return json(o);
    }

    /** A rejection: HTTP 200, status "F" and the message the app shows. */
    private static Reply fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "F");
        o.addProperty("data", "");
        o.addProperty("message", message);
        return json(o);
    }

    private static Reply okJson(JsonElement e) {
        return ok(Wire.encrypt(e.toString()));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            byte[] body = Wire.readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            synchronized (this) {
                r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                        Wire.form(ex.getRequestURI().getRawQuery()),
                        String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), body,
                        "http://" + (host == null ? "127.0.0.1:" + PORT : host) + "/storage/");
            }
        } catch (RuntimeException e) {
            r = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private Reply route(String method, String path, Map<String, String> q, String type, byte[] body, String storage) {
        // The same endpoints answer under the base path (/api/, or /test/ in guest mode) and at the root.
        String p = path.replaceFirst("^/(api|test)/", "/");
        if (method.equals("GET")) {
            if (p.startsWith("/storage/")) {
                byte[] img = images.get(p.substring(9));
                return img == null ? notFound("no such image") : new Reply(200, "image/png", img);
            }
            if (p.startsWith("/vehicle/show/")) {
                JsonObject v = vehicles.get(parseLong(p.substring(14)));
                return v == null ? notFound("vehicle is not exist") : json(v);
            }
            switch (p) {
                case "/versionCheck": return versionCheck(q);
                case "/address/get_street": return json(wrap("streets", filter(streets, "district_id", q.get("district_id"), "id", "name")));
                case "/address/get_store": return json(wrap("stores", filter(storeDirectory, "street_id", q.get("street_id"), "storeName", "storeAddress", "tel")));
                case "/allGasPrice": return json(gasPrices);
                case "/getPrice": return singleGas(q.get("cp"), q.get("gas"));
                case "/equipment/load": return equipment(q.get("type"));
                case "/productType": return productList(q.get("b"));
                default: return notFound("no such path");
            }
        }
        if (p.endsWith("/invapp/InvApp")) return invoice(Wire.form(new String(body, StandardCharsets.UTF_8)));
        Wire.Part image = null;
        String data = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            Map<String, Wire.Part> parts = Wire.multipart(type, body);
            image = parts.get("image");
            data = parts.containsKey("data") ? parts.get("data").text() : "";
        }
        JsonObject req = Wire.decryptJson(data);
        if (req == null) return fail("資料格式錯誤");
        switch (p) {
            case "/celllogin": return login(req);
            case "/user/registration": return register(req);
            case "/user/verifyCell": return verifyCell(req);
            case "/user/passwordRenew": return renewPassword(req);
            default: break;
        }
        Account a = byToken(req);
        if (a == null) return fail(NO_TOKEN);
        switch (p) {
            case "/celllogout": a.token = null; return ok("");
            case "/user/userInfo": return userInfo(a);
            case "/user/delete": return deleteAccount(a, req);
            case "/user/modifyCustomer": return modifyCustomer(a, req);
            case "/user/feedback": return addFeedback(a, req);
            case "/user/uploadImg": return storeImage(image, "customer_image/" + a.cell + ".png", storage);
            case "/common_store/load": return okJson(listOf(commonStores(a.cell), "account"));
            case "/common_store/append": return appendStore(a, req);
            case "/common_store/delete": return stores.remove(ownStore(a, req)) == null ? fail("查無此店家") : ok("");
            case "/vehicle/update": return updateVehicle(a, req);
            default: break;
        }
        // Every other endpoint acts on one of the account's bikes.
        long vid = p.equals("/vehicle/delete") ? lng(req, "id")
                : p.equals("/vehicle/uploadVehicleImg") ? lng(req, "vehicleId") : lng(req, "vid");
        if (p.equals("/vehicle/getNotice")) return okJson(noticeList(a));
        if (!a.vehicles.contains(vid)) return fail("vehicle is not exist");
        switch (p) {
            case "/vehicle/delete": deleteVehicle(a, vid); return ok("");
            case "/vehicle/uploadVehicleImg": return storeImage(image, "vehicle_image/" + a.cell + "-" + vid + ".png", storage);
            case "/vehicle/appendKm": raiseMaxKm(vehicles.get(vid), str(req, "km")); return ok("");
            case "/vehicle/report": return okJson(report(vid, str(req, "month")));
            case "/vehicle/appendNotification": return ok(String.valueOf(keep(notifications, vid, req, "id")));
            case "/vehicle/getNotification": return notifications.containsKey(vid) ? okJson(notifications.get(vid)) : fail("notification is not exist");
            case "/vehicle/updateNotice": keep(notices, vid, req, "notice_id"); return ok("");
            case "/vehicle/getCustomNotice": return okJson(listOf(customNotices(vid), "vid"));
            case "/vehicle/updateCustomNotice": return updateCustomNotice(vid, req);
            case "/vehicle/deleteCustomNotice": return deleteCustomNotice(vid, req);
            case "/insurance": return ok(String.valueOf(keepInsurance(a, vid, req)));
            case "/insurance_get": {
                JsonObject ins = insurances.get(vid + ":" + intv(req, "type"));
                return ins == null ? fail("查無保險資料") : okJson(ins);
            }
            case "/vehicle/getFuel": return okJson(listRecords(FUEL, vid));
            case "/vehicle/appendFuel": return appendRecord(FUEL, vid, req);
            case "/vehicle/deleteFuel": return deleteRecord(FUEL, vid, req);
            case "/vehicle/getFix": return okJson(listRecords(FIX, vid));
            case "/vehicle/appendFix": return appendRecord(FIX, vid, req);
            case "/vehicle/deleteFix": return deleteRecord(FIX, vid, req);
            case "/vehicle/uploadFixImg": return recordImage(FIX, vid, req, image, storage);
            case "/vehicle/wash_record/load": return okJson(listRecords(WASH, vid));
            case "/vehicle/wash_record/append": return appendRecord(WASH, vid, req);
            case "/vehicle/wash_record/delete": return deleteRecord(WASH, vid, req);
            case "/vehicle/wash_record/upload_img": return recordImage(WASH, vid, req, image, storage);
            case "/vehicle/upgrade_record/load": return okJson(listRecords(UPGRADE, vid));
            case "/vehicle/upgrade_record/append": return appendRecord(UPGRADE, vid, req);
            case "/vehicle/upgrade_record/delete": return deleteRecord(UPGRADE, vid, req);
            case "/vehicle/upgrade_record/upload_img": return recordImage(UPGRADE, vid, req, image, storage);
            default: return notFound("no such path");
        }
    }

    // ---- accounts

    private Account byToken(JsonObject req) {
        String token = str(req, "token");
        if (token.isEmpty()) return null;
        for (Account a : accounts.values()) if (token.equals(a.token)) return a;
        return null;
    }

    /** A device token is "Stupid" + the encrypted device id + a time, encrypted again. */
    private static boolean deviceOk(JsonObject req) {
        String plain = Wire.decrypt(str(req, "uuidToken"));
        return plain != null && plain.startsWith("Stupid");
    }

    private String issueToken(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        return Wire.encrypt(a.token);
    }

    private Reply login(JsonObject req) {
        if (!deviceOk(req)) return fail("裝置驗證失敗");
        Account a = accounts.get(str(req, "account"));
        if (a == null) return fail("此帳號尚未註冊");
        if (!a.password.equals(Wire.decrypt(str(req, "password")))) return fail("帳號或密碼錯誤");
        // A new token replaces the old one, so a session on another device is refused from now on.
        return ok(issueToken(a));
    }

    private Reply register(JsonObject req) {
        String cell = str(req, "cell"), pwd = Wire.decrypt(str(req, "password"));
        if (cell.isEmpty() || pwd == null || pwd.isEmpty()) return fail("請輸入手機號碼及密碼");
        if (accounts.containsKey(cell)) return fail("此手機號碼已註冊");
        Account a = new Account(++nextId, cell);
        a.password = pwd;
        a.name = str(req, "name");
        a.nickname = str(req, "nickname");
        a.email = str(req, "email");
        a.birthday = str(req, "birthday");
        accounts.put(cell, a);
        if (!str(req, "brandName").isEmpty()) {
            JsonObject v = new JsonObject();
            v.addProperty("nickname", str(req, "vehicleNickname"));
            v.addProperty("brand_name", str(req, "brandName"));
            v.addProperty("product_name", str(req, "productName"));
            v.addProperty("year", intv(req, "year"));
            v.addProperty("birthday", str(req, "vehicleBirthday"));
            v.addProperty("record_km", str(req, "mileage"));
            v.addProperty("exhaust_vol", str(req, "exhaustVol"));
            newVehicle(a, v);
        }
        codes.remove(cell);
        return ok(issueToken(a));
    }

    private Reply verifyCell(JsonObject req) {
        if (!deviceOk(req)) return fail("裝置驗證失敗");
        String cell = str(req, "cell"), type = str(req, "type");
        if (cell.isEmpty()) return fail("請輸入手機號碼");
        if (type.equals("R") && accounts.containsKey(cell)) return fail("此手機號碼已註冊");
        if (!type.equals("R") && !accounts.containsKey(cell)) return fail("此手機號碼尚未註冊");
        String code = String.format("%06d", random.nextInt(1000000));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        codes.put(cell, new String[]{code, time, type});
        JsonObject o = new JsonObject();
        o.addProperty("vcode", code);
        o.addProperty("time", time);
        return okJson(o);
    }

    private Reply renewPassword(JsonObject req) {
        Account a = accounts.get(str(req, "account"));
        String newPwd = Wire.decrypt(str(req, "newpass"));
        if (a == null) return fail("此帳號尚未註冊");
        if (newPwd == null || newPwd.isEmpty()) return fail("請輸入新密碼");
        if (str(req, "type").equals("F")) {
            // Forgotten password: the token field carries the SMS code sent for "F".
            String[] c = codes.get(a.cell);
            if (c == null || !c[2].equals("F") || !c[0].equals(str(req, "token"))) return fail("驗證碼錯誤");
            codes.remove(a.cell);
        } else {
            if (!str(req, "token").equals(a.token)) return fail(NO_TOKEN);
            if (!a.password.equals(Wire.decrypt(str(req, "opass")))) return fail("舊密碼錯誤");
        }
        a.password = newPwd;
        return ok("");
    }

    private Reply userInfo(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("account", a.cell);
        o.addProperty("nickname", a.nickname);
        o.addProperty("name", a.name);
        o.addProperty("email", a.email);
        o.addProperty("birthday", a.birthday);
        JsonArray vs = new JsonArray();
        for (long vid : a.vehicles) {
            JsonObject v = new JsonObject();
            v.addProperty("cid", vid);
            vs.add(v);
        }
        o.add("vehicles", vs);
        return okJson(o);
    }

    private Reply deleteAccount(Account a, JsonObject req) {
        if (!a.password.equals(Wire.decrypt(str(req, "password")))) return fail("密碼錯誤");
        for (long vid : new ArrayList<>(a.vehicles)) deleteVehicle(a, vid);
        stores.values().removeIf(s -> s.get("account").getAsString().equals(a.cell));
        images.remove("customer_image/" + a.cell + ".png");
        accounts.remove(a.cell);
        return ok("");
    }

    private Reply modifyCustomer(Account a, JsonObject req) {
        String value = str(req, "value");
        switch (str(req, "key")) {
            case "name": a.name = value; break;
            case "nickname": a.nickname = value; break;
            case "email": a.email = value; break;
            case "birthday": a.birthday = value; break;
            default: return fail("無此欄位");
        }
        return ok("");
    }

    private Reply addFeedback(Account a, JsonObject req) {
        if (str(req, "msg").isEmpty()) return fail("請輸入內容");
        JsonObject f = new JsonObject();
        f.addProperty("account", a.cell);
        f.addProperty("title", str(req, "title"));
        f.addProperty("msg", str(req, "msg"));
        f.addProperty("time", System.currentTimeMillis());
        feedback.add(f);
        return ok("");
    }

    private Reply storeImage(Wire.Part image, String path, String storage) {
        if (image == null || image.bytes.length == 0) return fail("請選擇圖片");
        images.put(path, image.bytes);
        return ok(storage + path);
    }

    // ---- usual stores

    private Reply appendStore(Account a, JsonObject req) {
        if (str(req, "storeName").isEmpty()) return fail("請輸入店家名稱");
        Long id = ownStore(a, req);
        JsonObject s = new JsonObject();
        s.addProperty("id", id != null ? id : ++nextId);
        s.addProperty("account", a.cell);
        for (String k : new String[]{"storeName", "storeAddress", "phone"}) s.addProperty(k, str(req, k));
        s.addProperty("assignedMaster", id != null ? str(stores.get(id), "assignedMaster") : "");
        stores.put(s.get("id").getAsLong(), s);
        return ok(s.get("id").getAsString());
    }

    private Long ownStore(Account a, JsonObject req) {
        JsonObject s = stores.get(lng(req, "id"));
        return s != null && s.get("account").getAsString().equals(a.cell) ? s.get("id").getAsLong() : null;
    }

    // ---- bikes, notices, insurance

    private long newVehicle(Account a, JsonObject v) {
        long id = ++nextId;
        v.addProperty("id", id);
        v.addProperty("maxkm", str(v, "record_km"));
        fillFromProduct(v);
        vehicles.put(id, v);
        a.vehicles.add(id);
        return id;
    }

    private static final String[] VEHICLE_KEYS = {"nickname", "brand_name", "product_name", "birthday", "insurance_due",
            "gas_type", "favorites_store_name", "store_address", "insurance_range", "year"};

    private Reply updateVehicle(Account a, JsonObject req) {
        long id = lng(req, "id");
        if (id != 0 && !a.vehicles.contains(id)) return fail("vehicle is not exist");
        JsonObject v = id == 0 ? new JsonObject() : vehicles.get(id);
        for (String k : VEHICLE_KEYS) if (req.has(k)) v.add(k, req.get(k));
        if (id == 0) {
            v.addProperty("record_km", str(req, "record_km"));
            id = newVehicle(a, v);
        } else {
            // Editing sends the current odometer; the mileage at purchase stays.
            raiseMaxKm(v, str(req, "record_km"));
            fillFromProduct(v);
        }
        return ok(String.valueOf(id));
    }

    /** Takes the displacement and average consumption from the product list when it holds the model. */
    private void fillFromProduct(JsonObject v) {
        // Dates are answered as "yyyy-MM-dd" whatever separator the app sent.
        for (String k : new String[]{"birthday", "insurance_due"}) if (v.has(k)) v.addProperty(k, str(v, k).replace('/', '-'));
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "brand_name").equals(str(v, "brand_name")) || !str(p, "name").equals(str(v, "product_name"))) continue;
            if (str(v, "exhaust_vol").isEmpty()) v.addProperty("exhaust_vol", str(p, "exhaust_vol"));
            JsonArray years = p.getAsJsonArray("year_type");
            JsonObject year = years.get(0).getAsJsonObject();
            for (JsonElement y : years) if (y.getAsJsonObject().get("year").getAsInt() == intv(v, "year")) year = y.getAsJsonObject();
            v.addProperty("avg_consumption", str(year, "avg_com"));
        }
    }

    private static void raiseMaxKm(JsonObject v, String km) {
        if (dec(km).compareTo(dec(str(v, "maxkm"))) > 0) v.addProperty("maxkm", km);
    }

    private void deleteVehicle(Account a, long vid) {
        a.vehicles.remove(vid);
        vehicles.remove(vid);
        for (Map<Long, JsonObject> m : records.values()) m.values().removeIf(r -> r.get("vid").getAsLong() == vid);
        notifications.remove(vid);
        notices.remove(vid);
        customNotices.values().removeIf(n -> n.get("vid").getAsLong() == vid);
        insurances.keySet().removeIf(k -> k.startsWith(vid + ":"));
        images.keySet().removeIf(k -> k.equals("vehicle_image/" + a.cell + "-" + vid + ".png"));
    }

    /** Stores the request (without token) as the bike's settings, keeping the id it had; returns that id. */
    private long keep(Map<Long, JsonObject> map, long vid, JsonObject req, String idKey) {
        JsonObject old = map.get(vid);
        JsonObject o = withoutToken(req);
        long id = old != null ? old.get(idKey).getAsLong() : ++nextId;
        o.addProperty(idKey, id);
        o.addProperty("vid", vid);
        map.put(vid, o);
        return id;
    }

    private JsonArray noticeList(Account a) {
        JsonArray list = new JsonArray();
        for (long vid : a.vehicles) if (notices.containsKey(vid)) list.add(notices.get(vid));
        return list;
    }

    private Reply updateCustomNotice(long vid, JsonObject req) {
        if (str(req, "title").isEmpty()) return fail("請輸入標題");
        long id = lng(req, "id");
        JsonObject old = customNotices.get(id);
        if (old == null || old.get("vid").getAsLong() != vid) id = ++nextId;
        JsonObject n = withoutToken(req);
        n.addProperty("id", id);
        customNotices.put(id, n);
        return ok(Wire.encrypt(String.valueOf(id)));
    }

    private Reply deleteCustomNotice(long vid, JsonObject req) {
        JsonObject n = customNotices.get(lng(req, "id"));
        if (n == null || n.get("vid").getAsLong() != vid) return fail("查無此通知");
        customNotices.remove(lng(req, "id"));
        return ok("");
    }

    private long keepInsurance(Account a, long vid, JsonObject req) {
        String key = vid + ":" + intv(req, "type");
        JsonObject old = insurances.get(key);
        JsonObject o = withoutToken(req);
        if (o.has("contant")) o.add("Content", o.remove("contant"));
        o.addProperty("id", old != null ? old.get("id").getAsLong() : ++nextId);
        o.addProperty("cid", a.id);
        insurances.put(key, o);
        return o.get("id").getAsLong();
    }

    // ---- records

    private Reply appendRecord(String kind, long vid, JsonObject req) {
        if (str(req, "date").isEmpty()) return fail("請輸入日期");
        Map<Long, JsonObject> m = records.get(kind);
        JsonObject old = m.get(lng(req, "id"));
        // An edit keeps the record's id and photo; anything else is a new record.
        boolean edit = old != null && old.get("vid").getAsLong() == vid;
        long id = edit ? lng(req, "id") : ++nextId;
        JsonObject r = withoutToken(req);
        r.addProperty("id", id);
        r.addProperty("date", str(r, "date").replace('/', '-'));
        r.addProperty("url", edit ? str(old, "url") : "");
        m.put(id, r);
        return ok(String.valueOf(id));
    }

    private Reply deleteRecord(String kind, long vid, JsonObject req) {
        JsonObject r = records.get(kind).get(lng(req, "id"));
        if (r == null || r.get("vid").getAsLong() != vid) return fail("查無此紀錄");
        records.get(kind).remove(lng(req, "id"));
        images.remove(kind + "_image/" + lng(req, "id") + ".png");
        return ok("");
    }

    /** Stores a record's photo and returns its URL; without a photo the record's photo is removed. */
    private Reply recordImage(String kind, long vid, JsonObject req, Wire.Part image, String storage) {
        JsonObject r = records.get(kind).get(lng(req, "id"));
        if (r == null || r.get("vid").getAsLong() != vid) return fail("查無此紀錄");
        String path = kind + "_image/" + lng(req, "id") + ".png";
        if (image == null || image.bytes.length == 0) {
            images.remove(path);
            r.addProperty("url", "");
            return ok("");
        }
        images.put(path, image.bytes);
        r.addProperty("url", storage + path);
        return ok(storage + path);
    }

    /** A bike's records of one kind, oldest first, in the shape the app reads. */
    private JsonArray listRecords(String kind, long vid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records.get(kind).values()) if (r.get("vid").getAsLong() == vid) list.add(r);
        list.sort(Comparator.comparing((JsonObject r) -> str(r, "date")).thenComparing(r -> dec(mileageOf(kind, r))));
        Map<Long, BigDecimal[]> use = kind.equals(FUEL) ? consumption(vid) : null;
        JsonArray out = new JsonArray();
        for (JsonObject r : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.get("id").getAsLong());
            o.addProperty("vid", vid);
            o.addProperty("date", str(r, "date"));
            if (kind.equals(FUEL)) {
                o.addProperty("fullType", r.has("full") && r.get("full").getAsBoolean() ? 1 : 0);
                o.addProperty("payMode", intv(r, "payMode"));
                o.addProperty("gasType", str(r, "gas"));
                o.addProperty("price", scaled(dec(str(r, "price")), 100));
                o.addProperty("amount", str(r, "amount"));
                o.addProperty("volume", scaled(dec(str(r, "volume")), 1000));
                o.addProperty("mileage", str(r, "mileage"));
                BigDecimal[] u = use.get(r.get("id").getAsLong());
                o.addProperty("ageConsumption", scaled(u[0], 100));
                o.addProperty("ageCost", scaled(u[1], 100));
            } else {
                for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                    if (!e.getKey().equals("details")) o.add(e.getKey(), e.getValue());
                }
                if (r.has("details")) o.add("items", r.get("details"));
            }
            out.add(o);
        }
        return out;
    }

    private static String mileageOf(String kind, JsonObject r) {
        return str(r, kind.equals(WASH) ? "km" : "mileage");
    }

    /**
     * Per fuel record: km per litre and cost per km over the distance since the refuelling before it
     * (or since the bike's mileage when bought); zero when the distance isn't positive.
     */
    private Map<Long, BigDecimal[]> consumption(long vid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records.get(FUEL).values()) if (r.get("vid").getAsLong() == vid) list.add(r);
        list.sort(Comparator.comparing(r -> dec(str(r, "mileage"))));
        Map<Long, BigDecimal[]> use = new HashMap<>();
        BigDecimal last = dec(str(vehicles.get(vid), "record_km"));
        for (JsonObject r : list) {
            BigDecimal km = dec(str(r, "mileage")).subtract(last), vol = dec(str(r, "volume"));
            boolean valid = km.signum() > 0 && vol.signum() > 0;
            use.put(r.get("id").getAsLong(), new BigDecimal[]{
                    valid ? km.divide(vol, 2, RoundingMode.HALF_UP) : BigDecimal.ZERO,
                    valid ? dec(str(r, "amount")).divide(km, 2, RoundingMode.HALF_UP) : BigDecimal.ZERO});
            last = dec(str(r, "mileage"));
        }
        return use;
    }

    /** The monthly report ("yyyy-MM") of a bike, computed from its stored records. */
    private JsonObject report(long vid, String month) {
        BigDecimal[] sums = new BigDecimal[4];
        int[] counts = new int[4];
        String[] kinds = {FUEL, FIX, WASH, UPGRADE};
        BigDecimal litres = BigDecimal.ZERO, before = dec(str(vehicles.get(vid), "record_km")), top = null;
        int maintenance = 0;
        List<BigDecimal> use = new ArrayList<>();
        Map<Long, BigDecimal[]> perFuel = consumption(vid);
        for (int k = 0; k < 4; k++) {
            sums[k] = BigDecimal.ZERO;
            for (JsonObject r : records.get(kinds[k]).values()) {
                if (r.get("vid").getAsLong() != vid) continue;
                String date = str(r, "date");
                BigDecimal km = dec(mileageOf(kinds[k], r));
                if (date.compareTo(month) < 0) {
                    before = before.max(km);
                    continue;
                }
                if (!date.startsWith(month)) continue;
                top = top == null ? km : top.max(km);
                sums[k] = sums[k].add(dec(str(r, "amount")));
                counts[k]++;
                if (k == 0) {
                    litres = litres.add(dec(str(r, "volume")));
                    BigDecimal u = perFuel.get(r.get("id").getAsLong())[0];
                    if (u.signum() > 0) use.add(u);
                }
                if (k == 1 && str(r, "type").equals("定期保養")) maintenance++;
            }
        }
        BigDecimal cost = sums[0].add(sums[1]).add(sums[2]).add(sums[3]);
        JsonObject o = new JsonObject();
        o.addProperty("km", plain(top == null ? BigDecimal.ZERO : top.subtract(before).max(BigDecimal.ZERO)));
        o.addProperty("cost", plain(cost));
        o.addProperty("cost_avg", plain(cost.divide(BigDecimal.valueOf(daysOf(month)), 2, RoundingMode.HALF_UP)));
        o.addProperty("fuel", plain(sums[0]));
        o.addProperty("fuel_times", String.valueOf(counts[0]));
        o.addProperty("fuel_use", plain(litres));
        o.addProperty("fix", plain(sums[1]));
        o.addProperty("fix0", String.valueOf(maintenance));
        o.addProperty("fix1", String.valueOf(counts[1] - maintenance));
        o.addProperty("wash", plain(sums[2]));
        o.addProperty("wash_times", String.valueOf(counts[2]));
        o.addProperty("upgrade", plain(sums[3]));
        o.addProperty("upgrade_times", String.valueOf(counts[3]));
        int level = 0;
        if (!use.isEmpty()) {
            BigDecimal sum = BigDecimal.ZERO;
            for (BigDecimal u : use) sum = sum.add(u);
            BigDecimal avg = sum.divide(BigDecimal.valueOf(use.size()), 2, RoundingMode.HALF_UP);
            o.addProperty("fuel_avg", plain(avg));
            o.addProperty("fuel_best", plain(use.stream().max(BigDecimal::compareTo).get()));
            o.addProperty("fuel_worst", plain(use.stream().min(BigDecimal::compareTo).get()));
            // Good or poor against the model's average, within 5 percent is normal.
            BigDecimal model = dec(str(vehicles.get(vid), "avg_consumption"));
            if (model.signum() > 0) {
                BigDecimal ratio = avg.divide(model, 4, RoundingMode.HALF_UP);
                level = ratio.compareTo(new BigDecimal("1.05")) > 0 ? 1 : ratio.compareTo(new BigDecimal("0.95")) < 0 ? -1 : 0;
            }
        }
        o.addProperty("fuel_level", level);
        return o;
    }

    /** Days of the month so far (the whole month when it is over). */
    private static int daysOf(String month) {
        Calendar c = Calendar.getInstance();
        String now = new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime());
        if (now.equals(month)) return c.get(Calendar.DAY_OF_MONTH);
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM", Locale.US).parse(month));
        } catch (java.text.ParseException e) {
            return 30;
        }
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // ---- directory, prices, versions, invoices

    private Reply versionCheck(Map<String, String> q) {
        JsonObject o = new JsonObject(), v = new JsonObject();
        v.addProperty("version", latestVersion != null ? latestVersion : q.getOrDefault("version_now", ""));
        v.addProperty("force_update", forceUpdate);
        o.add("android_v", v);
        if (versionInfo != null) o.add("version_info", versionInfo);
        o.addProperty("guest_mode", guestMode);
        return json(o);
    }

    private Reply singleGas(String company, String gas) {
        for (JsonElement e : gasPrices) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "company").equals(company) && row.has(gas)) {
                JsonObject o = new JsonObject();
                o.addProperty("company", company);
                o.addProperty("gas", gas);
                o.addProperty("price", str(row, gas));
                return json(o);
            }
        }
        return notFound("no such price");
    }

    private Reply equipment(String type) {
        JsonObject o = new JsonObject();
        boolean known = "1".equals(type) || "2".equals(type);
        o.addProperty("status", known ? "S" : "F");
        o.add("equipments", known ? Seed.equipment(Integer.parseInt(type)) : new JsonArray());
        return json(o);
    }

    /** Products of brand type b (0: all). */
    private Reply productList(String b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : products) {
            if (b == null || b.equals("0") || str(e.getAsJsonObject(), "car_type").equals(b)) out.add(e);
        }
        return json(out);
    }

    private Reply invoice(Map<String, String> form) {
        JsonObject inv = invoices.get(form.get("invNum"));
        JsonObject o;
        if (inv == null || !str(inv, "randomNumber").equals(form.get("randomNumber"))) {
            o = new JsonObject();
            o.addProperty("code", "901");
            o.addProperty("msg", "查無此發票資料");
            return json(o);
        }
        o = inv.deepCopy();
        o.remove("randomNumber");
        o.addProperty("code", "200");
        o.addProperty("msg", "執行成功");
        if (!o.has("invStatus")) o.addProperty("invStatus", "已確認");
        return json(o);
    }

    // ---- JSON helpers

    private static JsonObject wrap(String key, JsonArray a) {
        JsonObject o = new JsonObject();
        o.add(key, a);
        return o;
    }

    /** The rows whose key equals value, with only the given fields. */
    private static JsonArray filter(JsonArray rows, String key, String value, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, key).equals(value)) continue;
            JsonObject o = new JsonObject();
            for (String f : fields) o.add(f, r.get(f));
            out.add(o);
        }
        return out;
    }

    private static JsonArray listOf(List<JsonObject> items, String hide) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            o.remove(hide);
            a.add(o);
        }
        return a;
    }

    private static JsonObject withoutToken(JsonObject req) {
        JsonObject o = req.deepCopy();
        o.remove("token");
        return o;
    }

    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long lng(JsonObject o, String key) {
        return parseLong(str(o, key));
    }

    private static int intv(JsonObject o, String key) {
        return (int) parseLong(str(o, key));
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String scaled(BigDecimal d, int factor) {
        return d.multiply(BigDecimal.valueOf(factor)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }
}
