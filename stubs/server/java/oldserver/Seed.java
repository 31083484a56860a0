// Stand-in for the app's server (not the real one): the seed data it ships for what it can't
// compute (news, goods, health articles, weather and almanac text, prizes, regions) and its images.
package oldserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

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
