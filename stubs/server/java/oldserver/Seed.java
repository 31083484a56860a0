// Stand-in for the app's server (not the real one): the seed data it ships for what it can't
// compute (news, goods, health articles, weather and almanac text, prizes, regions), its images,
// and the users a fresh store starts with.
package oldserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the class-path resource oldserver/seed.json (stubs/server/data) once. Images are the
 * resources oldserver/img/NAME; the seed names them by the paths the app builds URLs from.
 */
public class Seed {

    private static final String BASE = "oldserver/";

    private final JSONObject data;

    private Seed(JSONObject data) {
        this.data = data;
    }

    public static Seed load() {
        byte[] bytes = resource(BASE + "seed.json");
        if (bytes == null) {
            System.err.println("oldserver: resource " + BASE + "seed.json not found; running without seed data");
            return new Seed(new JSONObject(true));
        }
        return new Seed(JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), Feature.OrderedField));
    }

    /** A copy of the seed object under key (empty when absent), safe to change. */
    public JSONObject object(String key) {
        JSONObject o = data.getJSONObject(key);
        return o == null ? new JSONObject(true) : JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    /** A copy of the seed array under key (empty when absent), safe to change. */
    public JSONArray array(String key) {
        JSONArray a = data.getJSONArray(key);
        return a == null ? new JSONArray() : (JSONArray) JSON.parse(a.toJSONString(), Feature.OrderedField);
    }

    public String string(String key, String def) {
        String s = data.getString(key);
        return s == null ? def : s;
    }

    /**
     * Fills a store that has no users yet with the seed's "users" (by phone; the first is the one
     * the README logs in with) and what each did, kept as the server's paths keep it: the user who
     * invited it (invitedBy), a position, followed circles and users, posts (dated the day before)
     * with their likes and comments and the messages these send the author, blood-pressure
     * readings (daysAgo 0: the day the server starts) and the private messages and notices it sent.
     */
    public void fill(Store store) {
        if (!store.table("users").isEmpty()) {
            return;
        }
        JSONArray users = array("users");
        Map<String, String> ids = new HashMap<>();
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            JSONObject user = AccountHandlers.newUser(store, this, u.getString("name"), "");
            for (String k : u.keySet()) {
                if (u.get(k) instanceof String && !"invitedBy".equals(k)) {
                    user.put(k, u.getString(k));
                }
            }
            ids.put(u.getString("phone"), user.getString("id"));
        }
        String time = Store.now().substring(10);
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            String id = ids.get(u.getString("phone"));
            if (u.containsKey("invitedBy")) {
                store.user(id).put("yqm", ids.get(u.getString("invitedBy")));
            }
            JSONObject pos = u.getJSONObject("position");
            if (pos != null) {
                store.insert("positions", row("user_id", id, "lat", pos.getDouble("lat"), "lng", pos.getDouble("lng"),
                        "city", pos.getString("city")));
            }
            for (Object c : list(u, "circles")) {
                store.insert("circle_follows", row("user_id", id, "label_id", c));
            }
            for (Object f : list(u, "follows")) {
                store.insert("follows", row("user_id", id, "buser_id", ids.get(f), "read", "0"));
            }
            for (Object p : list(u, "posts")) {
                JSONObject post = (JSONObject) p;
                JSONArray likes = list(post, "likes");
                JSONArray comments = list(post, "comments");
                String postId = store.insert("posts", row("user_id", id, "label_id", post.getString("label"),
                        "content", post.getString("content"), "photo", AccountHandlers.s(post, "photo"),
                        "video", AccountHandlers.s(post, "video"), "city", pos == null ? "" : pos.getString("city"),
                        "likeNum", likes.size(), "messageNum", comments.size(), "fenxiangNum", 0,
                        "createDate", LocalDate.now().minusDays(1) + time)).getString("id");
                for (Object l : likes) {
                    store.insert("likes", row("user_id", ids.get(l), "circle_id", postId));
                    message(store, "1", ids.get(l), id, "赞了你的动态", postId);
                }
                for (Object c : comments) {
                    String by = ids.get(((JSONObject) c).getString("by"));
                    String text = ((JSONObject) c).getString("content");
                    store.insert("comments", row("circle_id", postId, "user_id", by, "content", text));
                    message(store, "2", by, id, text, postId);
                }
            }
            for (Object x : list(u, "readings")) {
                JSONObject reading = (JSONObject) x;
                String date = LocalDate.now().minusDays(reading.getIntValue("daysAgo")).toString();
                store.insert("bloodPressure", row("user_id", id, "date", date, "sys", reading.getString("sys"),
                        "dia", reading.getString("dia"), "bpm", reading.getString("bpm"), "createDate", date + time));
            }
            for (Object x : list(u, "messages")) {
                JSONObject m = (JSONObject) x;
                message(store, m.getString("type"), id, ids.get(m.getString("to")), m.getString("content"), "");
            }
        }
    }

    private static void message(Store store, String type, String from, String to, String content, String postId) {
        store.insert("messages", row("type", type, "from_id", from, "to_id", to, "content", content,
                "circle_id", postId, "read", "0"));
    }

    private static JSONObject row(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** The bytes of image NAME (e.g. "head.png"), or null. */
    public byte[] image(String name) {
        if (name.contains("..") || name.contains("/")) {
            return null;
        }
        return resource(BASE + "img/" + name);
    }

    private static byte[] resource(String name) {
        try (InputStream in = Seed.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
