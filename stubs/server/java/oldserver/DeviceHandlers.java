// Stand-in for the app's server (not the real one): the device paths (look a device up by SN,
// bind, the user's devices, remove), the band's sport and sleep uploads and today's data.
package oldserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static oldserver.AccountHandlers.s;
import static oldserver.OldServer.fail;
import static oldserver.OldServer.noSession;
import static oldserver.OldServer.ok;

/**
 * Which devices exist (sn, deviceid, mac, type "1" BP meter / "2" band, name) is the seed's
 * "devices". A binding is a row of the store's "devices" {user_id, deviceid, type, name, mac, sn,
 * isactivate, manufactureName, firmwareVersion, hardwareVersion, softwareVersion}; a device has
 * one user at most. Uploads: "sports" one row per user and day {user_id, date, sport, calorie,
 * juli}, the latest upload wins (the counts are today's totals); "sleeps" one row per upload
 * {user_id, deviceid, utc, sleep}. Readings: "bloodPressure" {user_id, date, sys, dia, bpm} (only
 * the seed's; no path uploads one). Today's 三餐 is the meal-photo record ("meals", keyed
 * "USER/DATE", written by the meal-photo upload, which takes an unknown id for today's record).
 */
public class DeviceHandlers {

    private static final String[] DEVICE_KEYS = {"deviceid", "deviceId"};

    static void register(OldServer s) {
        s.route("/oldman/restapi/lexin/queryDevice", DeviceHandlers::queryDevice);
        s.route("/oldman/restapi/lexin/bindDevice", DeviceHandlers::bindDevice);
        s.route("/oldman/restapi/health/myDevice", DeviceHandlers::myDevices);
        s.route("/oldman/restapi/health/deleteDevice", DeviceHandlers::deleteDevice);
        s.route("/oldman/restapi/lexin/sportData", DeviceHandlers::sportData);
        s.route("/oldman/restapi/lexin/pushSleepData", DeviceHandlers::sleepData);
        s.route("oldman/restapi/taskandtoday/queryTodayDataByUser", DeviceHandlers::todayData);
    }

    // {user_id, token, snCode, type} -> {deviceid, mac, sn, type, name}
    static JSONObject queryDevice(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject device = seedDevice(r, "sn", r.str("snCode", "sn").trim());
        String type = r.str("type");
        if (device == null || (!type.isEmpty() && !type.equals(s(device, "type")))) {
            return fail(400, "未找到该设备，请核对SN码");
        }
        JSONObject bound = r.store().find("devices", "deviceid", s(device, "deviceid"));
        if (bound != null && !s(bound, "user_id").equals(user.getString("id"))) {
            return fail(400, "该设备已被其他用户绑定");
        }
        return ok(device);
    }

    // {user_id, token, deviceid, type, isactivate?, manufactureName?, *Version?} -> ""
    static JSONObject bindDevice(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        JSONObject device = seedDevice(r, "deviceid", r.str(DEVICE_KEYS));
        String type = r.str("type");
        if (device == null || (!type.isEmpty() && !type.equals(s(device, "type")))) {
            return fail(400, "设备不存在");
        }
        Store store = r.store();
        String deviceid = s(device, "deviceid");
        JSONObject row = store.find("devices", "deviceid", deviceid);
        if (row != null && !s(row, "user_id").equals(uid)) {
            return fail(400, "该设备已被其他用户绑定");
        }
        String active = "1".equals(r.str("isactivate")) ? "1" : "0";
        if ("1".equals(active)) {
            // One active band: the app connects it at start, the others by hand.
            for (JSONObject other : store.findAll("devices", "user_id", uid)) {
                if (s(device, "type").equals(s(other, "type"))) {
                    other.put("isactivate", "0");
                }
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("user_id", uid);
            row.put("deviceid", deviceid);
            row.put("type", s(device, "type"));
            row.put("name", s(device, "name"));
            row.put("mac", s(device, "mac"));
            row.put("sn", s(device, "sn"));
            store.insert("devices", row);
        }
        row.put("isactivate", active);
        for (String k : new String[]{"manufactureName", "firmwareVersion", "hardwareVersion", "softwareVersion"}) {
            if (!r.str(k).isEmpty()) {
                row.put(k, r.str(k));
            }
        }
        return ok("", "绑定成功");
    }

    // {user_id, token} -> [{id, name, type, deviceid, mac, sn, isactivate}], oldest first
    static JSONObject myDevices(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONArray result = new JSONArray();
        for (JSONObject row : r.store().findAll("devices", "user_id", user.getString("id"))) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"id", "name", "type", "deviceid", "mac", "sn", "isactivate"}) {
                o.put(k, s(row, k));
            }
            result.add(o);
        }
        return ok(result);
    }

    // {user_id, token, deviceid} -> ""
    static JSONObject deleteDevice(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject row = r.store().find("devices", "deviceid", r.str(DEVICE_KEYS));
        if (row == null || !s(row, "user_id").equals(user.getString("id"))) {
            return fail(400, "设备不存在");
        }
        r.store().remove("devices", row.getString("id"));
        return ok("", "移除成功");
    }

    // {user_id, token, sport, calorie, juli} -> ""; today's totals, so the latest one stands
    static JSONObject sportData(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject row = r.store().todayRow("sports", user.getString("id"));
        row.put("sport", String.valueOf(parseInt(r.str("sport"))));
        row.put("calorie", r.str("calorie"));
        row.put("juli", r.str("juli"));
        row.put("updateDate", Store.now());
        return ok("", "上传成功");
    }

    // {user_id, token, deviceId, utc: ms, sleep: hex} -> ""
    static JSONObject sleepData(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        if (r.str("sleep").isEmpty()) {
            return fail(400, "睡眠数据不能为空");
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", user.getString("id"));
        row.put("deviceid", r.str(DEVICE_KEYS));
        row.put("utc", r.str("utc"));
        row.put("sleep", r.str("sleep"));
        r.store().insert("sleeps", row);
        return ok("", "上传成功");
    }

    // {user_id, token} -> [{id, dataTitle, content}]: 运动 steps, 三餐 bitmask (1 breakfast,
    // 2 lunch, 4 dinner; its id is today's meal record), 血压 "sys,dia" and 心率 bpm of today's
    // latest reading ("" when none: "not measured today")
    static JSONObject todayData(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        Store store = r.store();
        String uid = user.getString("id");
        JSONArray result = new JSONArray();
        String today = Store.today();
        JSONObject sport = todayRowIfAny(store, "sports", uid);
        result.add(item(s(sport, "id"), "运动", sport == null ? "0" : s(sport, "sport")));
        JSONObject meals = store.find("meals", "key", uid + "/" + today);
        int mask = (s(meals, "morning").isEmpty() ? 0 : 1) | (s(meals, "noonday").isEmpty() ? 0 : 2)
                | (s(meals, "evening").isEmpty() ? 0 : 4);
        result.add(item(s(meals, "id"), "三餐", String.valueOf(mask)));
        JSONObject bp = store.reading(uid, today);
        result.add(item("", "血压", bp == null ? "" : s(bp, "sys") + "," + s(bp, "dia")));
        result.add(item("", "心率", s(bp, "bpm")));
        return ok(result);
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject seedDevice(OldServer.Req r, String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        JSONArray all = r.seed().array("devices");
        for (int i = 0; i < all.size(); i++) {
            JSONObject d = all.getJSONObject(i);
            if (value.equalsIgnoreCase(s(d, key))) {
                return d;
            }
        }
        return null;
    }

    private static JSONObject todayRowIfAny(Store store, String table, String uid) {
        String today = Store.today();
        List<JSONObject> rows = store.filter(table,
                row -> uid.equals(row.getString("user_id")) && today.equals(row.getString("date")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JSONObject item(String id, String title, String content) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("dataTitle", title);
        o.put("content", content);
        return o;
    }

    private static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
