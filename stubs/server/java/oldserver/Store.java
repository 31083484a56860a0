// Stand-in for the app's server (not the real one): the data it keeps. In memory; saved as
// store.json in the folder given by -Doldserver.data when that is set.
package oldserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables are plain lists of JSONObject rows, one list per collection ("users", "addresses",
 * "payments", "uploads", "integrals"; the areas add "posts", "comments", "likes", "follows",
 * "messages", "orders", "signins", "devices" ...). Every row has a String "id" from the
 * table's own counter (users start at 10001, the rest at 1) and a "createDate".
 *
 * Conventions the account code reads: follows {user_id: follower, buser_id: followed};
 * messages {to_id, read: "0"/"1"}; orders {id = orderId, user_id, orderStatus ("4" unpaid,
 * "5" paid), payMoney, payType, linkMan, phone, address, addressId, productId, productNumber}.
 *
 * All methods lock the store; the server handles one request at a time under the same lock.
 */
public class Store {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SMS_TTL_MS = 10 * 60 * 1000L;

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    // token -> user id
    private final Map<String, String> tokens = new LinkedHashMap<>();
    // phone -> {code, time}
    private final Map<String, JSONObject> smsCodes = new LinkedHashMap<>();
    private final File dataDir;
    private final File uploadDir;

    public Store(File dataDir) {
        this.dataDir = dataDir;
        try {
            if (dataDir != null) {
                uploadDir = new File(dataDir, "uploads");
                load();
            } else {
                uploadDir = Files.createTempDirectory("oldserver-uploads").toFile();
            }
            uploadDir.mkdirs();
        } catch (IOException e) {
            throw new IllegalStateException("oldserver: cannot prepare the store: " + e, e);
        }
    }

    // ---------------------------------------------------------------- tables

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized String nextId(String table) {
        int next = counters.getOrDefault(table, "users".equals(table) ? 10000 : 0) + 1;
        counters.put(table, next);
        return String.valueOf(next);
    }

    /** Adds the row, giving it an id and a createDate when it has none; returns the row. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        if (isEmpty(row.getString("id"))) {
            row.put("id", nextId(table));
        }
        if (isEmpty(row.getString("createDate"))) {
            row.put("createDate", now());
        }
        table(table).add(row);
        return row;
    }

    public synchronized JSONObject byId(String table, String id) {
        return find(table, "id", id);
    }

    /** The first row whose key equals value (as text); null when none or value is empty. */
    public synchronized JSONObject find(String table, String key, String value) {
        if (isEmpty(value)) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> findAll(String table, String key, String value) {
        return filter(table, row -> value != null && value.equals(row.getString(key)));
    }

    public synchronized List<JSONObject> filter(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized int count(String table, Predicate<JSONObject> test) {
        return filter(table, test).size();
    }

    public synchronized boolean remove(String table, String id) {
        return table(table).removeIf(row -> id != null && id.equals(row.getString("id")));
    }

    // ---------------------------------------------------------------- users and sessions

    public synchronized JSONObject user(String id) {
        return byId("users", id);
    }

    public synchronized JSONObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    public synchronized JSONObject userByUnionid(String unionid) {
        return find("users", "unionid", unionid);
    }

    /** A new token for the user; earlier tokens stay valid. */
    public synchronized String issueToken(String userId) {
        String token = randomHex(16);
        tokens.put(token, userId);
        return token;
    }

    /** The user when the token belongs to that id, else null. */
    public synchronized JSONObject sessionUser(String userId, String token) {
        if (isEmpty(userId) || isEmpty(token) || !userId.equals(tokens.get(token))) {
            return null;
        }
        return user(userId);
    }

    /** After two accounts are merged, the tokens of the removed one open the kept one. */
    public synchronized void moveTokens(String fromUserId, String toUserId) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getValue().equals(fromUserId)) {
                e.setValue(toUserId);
            }
        }
    }

    // ---------------------------------------------------------------- SMS codes

    /** A new 6-digit code for the phone, replacing any earlier one. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject entry = new JSONObject();
        entry.put("code", code);
        entry.put("time", System.currentTimeMillis());
        smsCodes.put(phone, entry);
        return code;
    }

    /** The code last issued for the phone and still unused (for tests), or null. */
    public synchronized String smsCode(String phone) {
        JSONObject entry = smsCodes.get(phone);
        return entry == null ? null : entry.getString("code");
    }

    /** True when code is the phone's current code and not expired; the code is used up then. */
    public synchronized boolean useSmsCode(String phone, String code) {
        JSONObject entry = smsCodes.get(phone);
        if (entry == null || isEmpty(code) || !code.equals(entry.getString("code"))) {
            return false;
        }
        if (System.currentTimeMillis() - entry.getLongValue("time") > SMS_TTL_MS) {
            smsCodes.remove(phone);
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- points

    /** Adds (or with a negative amount takes) points and writes the ledger row. */
    public synchronized void addPoints(String userId, int amount, String content) {
        JSONObject user = user(userId);
        if (user == null || amount == 0) {
            return;
        }
        user.put("integral", user.getIntValue("integral") + amount);
        JSONObject row = new JSONObject();
        row.put("user_id", userId);
        row.put("content", content);
        row.put("integral", String.valueOf(Math.abs(amount)));
        row.put("type", amount > 0 ? 1 : 2);
        insert("integrals", row);
    }

    // ---------------------------------------------------------------- billing (no real payment)

    /** A payment waiting for the SDK; it stays unpaid until a test calls one of the mark methods. */
    public synchronized JSONObject newPayment(String kind, String userId, String orderId, String amount, String payType) {
        JSONObject row = new JSONObject();
        row.put("kind", kind);
        row.put("user_id", userId);
        if (orderId != null) {
            row.put("orderId", orderId);
        }
        row.put("amount", amount);
        row.put("payType", payType);
        row.put("status", "0");
        row.put("tradeNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomHex(4));
        return insert("payments", row);
    }

    /** Marks the payment paid: a member payment makes the user VIP, an order payment pays the order. */
    public synchronized boolean markPaid(String tradeNo) {
        JSONObject pay = find("payments", "tradeNo", tradeNo);
        if (pay == null) {
            return false;
        }
        pay.put("status", "1");
        pay.put("payDate", System.currentTimeMillis());
        if ("member".equals(pay.getString("kind"))) {
            JSONObject user = user(pay.getString("user_id"));
            if (user != null) {
                user.put("isvip", "1");
            }
        } else {
            payOrder(byId("orders", pay.getString("orderId")), pay.getString("payType"));
        }
        return true;
    }

    /** Pays the user's latest member payment; with none, still makes the user VIP. */
    public synchronized boolean markMemberPaid(String userId) {
        JSONObject last = latestPayment("member", "user_id", userId);
        if (last != null) {
            return markPaid(last.getString("tradeNo"));
        }
        JSONObject user = user(userId);
        if (user == null) {
            return false;
        }
        user.put("isvip", "1");
        return true;
    }

    /** Pays the order through its latest payment, or directly when it has none. */
    public synchronized boolean markOrderPaid(String orderId) {
        JSONObject last = latestPayment("order", "orderId", orderId);
        if (last != null) {
            return markPaid(last.getString("tradeNo"));
        }
        return payOrder(byId("orders", orderId), "1");
    }

    private boolean payOrder(JSONObject order, String payType) {
        if (order == null) {
            return false;
        }
        order.put("orderStatus", "5");
        order.put("payType", isEmpty(payType) ? "1" : payType);
        order.put("payDate", System.currentTimeMillis());
        return true;
    }

    private JSONObject latestPayment(String kind, String key, String value) {
        JSONObject last = null;
        for (JSONObject row : table("payments")) {
            if (kind.equals(row.getString("kind")) && value != null && value.equals(row.getString(key))) {
                last = row;
            }
        }
        return last;
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps the bytes and returns the stored path, relative to /oldman/ ("upload/3.jpg"). */
    public synchronized String saveUpload(String fileName, String contentType, byte[] data) throws IOException {
        String id = nextId("uploads");
        String path = "upload/" + id + "." + extension(fileName, contentType);
        Files.write(new File(uploadDir, path.substring("upload/".length())).toPath(), data);
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("path", path);
        row.put("name", fileName);
        row.put("size", data.length);
        insert("uploads", row);
        return path;
    }

    /** The file of a stored path ("upload/3.jpg"), or null. */
    public synchronized File uploadFile(String path) {
        if (!path.startsWith("upload/") || path.contains("..")) {
            return null;
        }
        File f = new File(uploadDir, path.substring("upload/".length()));
        return f.isFile() ? f : null;
    }

    private static String extension(String fileName, String contentType) {
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
            if (ext.matches("[a-z0-9]{1,5}")) {
                return ext;
            }
        }
        if (contentType != null && contentType.contains("/")) {
            String sub = contentType.substring(contentType.indexOf('/') + 1).toLowerCase();
            if (sub.matches("[a-z0-9]{1,5}")) {
                return "jpeg".equals(sub) ? "jpg" : sub;
            }
        }
        return "bin";
    }

    /** Empties every table, session and code (a test's fresh start); uploads stay on disk. */
    public synchronized void clear() {
        tables.clear();
        counters.clear();
        tokens.clear();
        smsCodes.clear();
    }

    // ---------------------------------------------------------------- persistence

    public synchronized void save() {
        if (dataDir == null) {
            return;
        }
        JSONObject all = new JSONObject(true);
        all.put("tables", tables);
        all.put("counters", counters);
        all.put("tokens", tokens);
        all.put("smsCodes", smsCodes);
        try {
            dataDir.mkdirs();
            File tmp = new File(dataDir, "store.json.tmp");
            Files.write(tmp.toPath(), JSON.toJSONString(all, SerializerFeature.PrettyFormat).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), new File(dataDir, "store.json").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("oldserver: cannot save the store: " + e);
        }
    }

    private void load() throws IOException {
        File f = new File(dataDir, "store.json");
        if (!f.isFile()) {
            return;
        }
        JSONObject all = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        JSONObject t = all.getJSONObject("tables");
        if (t != null) {
            for (String name : t.keySet()) {
                List<JSONObject> rows = table(name);
                for (Object o : t.getJSONArray(name)) {
                    rows.add((JSONObject) o);
                }
            }
        }
        JSONObject c = all.getJSONObject("counters");
        if (c != null) {
            for (String name : c.keySet()) {
                counters.put(name, c.getIntValue(name));
            }
        }
        JSONObject k = all.getJSONObject("tokens");
        if (k != null) {
            for (String token : k.keySet()) {
                tokens.put(token, k.getString(token));
            }
        }
        JSONObject s = all.getJSONObject("smsCodes");
        if (s != null) {
            for (String phone : s.keySet()) {
                smsCodes.put(phone, s.getJSONObject(phone));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---------------------------------------------------------------- area devices

    /** The user's row of today in table ({user_id, date: "yyyy-MM-dd"}), added when there is none. */
    public synchronized JSONObject todayRow(String table, String userId) {
        String date = today();
        for (JSONObject row : table(table)) {
            if (userId.equals(row.getString("user_id")) && date.equals(row.getString("date"))) {
                return row;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", userId);
        row.put("date", date);
        return insert(table, row);
    }

    /** The user's latest reading of a day ("bloodPressure" {user_id, date, sys, dia, bpm}), or null. */
    public synchronized JSONObject reading(String userId, String date) {
        JSONObject last = null;
        for (JSONObject row : table("bloodPressure")) {
            if (userId.equals(row.getString("user_id")) && date.equals(row.getString("date"))) {
                last = row;
            }
        }
        return last;
    }

    // ---------------------------------------------------------------- area account: meal records

    /**
     * The user's meal record of a day ("yyyy-MM-dd"), made when missing: a "meals" row {id,
     * user_id, date, key "USER/DATE", morning, noonday, evening: stored photo paths, "" when none}.
     * Its id is the "dataid" the meal-photo upload names (the 三餐 row of today's data); see
     * mealBits for that row's content.
     */
    public synchronized JSONObject mealRecord(String userId, String date) {
        JSONObject row = find("meals", "key", userId + "/" + date);
        if (row == null) {
            row = new JSONObject(true);
            row.put("user_id", userId);
            row.put("date", date);
            row.put("key", userId + "/" + date);
            row.put("morning", "");
            row.put("noonday", "");
            row.put("evening", "");
            insert("meals", row);
        }
        return row;
    }

    /** The meals that have a photo: 1 breakfast, 2 lunch, 4 dinner, added up. */
    public static int mealBits(JSONObject meal) {
        int bits = 0;
        String[] slots = {"morning", "noonday", "evening"};
        for (int i = 0; i < slots.length; i++) {
            if (!isEmpty(meal.getString(slots[i]))) {
                bits |= 1 << i;
            }
        }
        return bits;
    }
}
