// Stand-in for the app's server (not the real one): the mine tab's paths (meal-photo record,
// points ledger, daily sign-in and week map, daily tasks, invite rewards, children-guide switch,
// lucky draw). The rules (points per sign-in, per invite, the tasks, the draw) come from the seed's
// "mine" key.
package oldserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static oldserver.AccountHandlers.s;
import static oldserver.OldServer.fail;
import static oldserver.OldServer.noSession;
import static oldserver.OldServer.ok;

/**
 * Tables: "meals" (see Store.mealRecord), "signins" {user_id, date}, "taskAwards" {user_id,
 * date, task} (a task's points are given once a day), "luckyLogs" {user_id, luckyDrawId,
 * luckyDrawDetailId, giftName, picture}. Points move through Store.addPoints, so each change is
 * a row of the ledger ("integrals").
 *
 * A daily task is done when the user has a row dated today in the table the seed names for it
 * (any of the user keys of OldServer.USER_KEYS names the user); for "meals" a photo in one slot.
 */
public class MineHandlers {

    private static final String NOTHING = "谢谢参与";
    private static final String[] SLOTS = {"morning", "noonday", "evening"};
    private static final Pattern POINTS_PRIZE = Pattern.compile("^(\\d+)积分$");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(OldServer s) {
        s.route("/oldman/restapi/taskandtoday/addTodayData", MineHandlers::mealPhoto);
        s.route("/oldman/hq/integral/getIntegralDetail", MineHandlers::integralDetail);
        s.route("/oldman/hq/integral/getSignIs", MineHandlers::signState);
        s.route("/oldman/hq/integral/getSignType", MineHandlers::signIn);
        s.route("/oldman/hq/integral/getWeekDay", MineHandlers::weekDays);
        s.route("/oldman/restapi/taskandtoday/queryTaskByUser", MineHandlers::dayTasks);
        s.route("/oldman/restapi/user/queryYqUser", MineHandlers::invites);
        s.route("/oldman/restapi/health/updateChind", MineHandlers::toggleChildren);
        s.route("/oldman/luckyDraw/getLuckyDraw", MineHandlers::luckyDraw);
        s.route("/oldman/luckyDraw/getLuckyDrawG", MineHandlers::luckyPrizes);
        s.route("/oldman/luckyDraw/getLuckyLogList", MineHandlers::luckyWinners);
        s.route("/oldman/luckyDraw/getLuckyDrawGift", MineHandlers::luckyDrawGift);
        s.route("/oldman/luckyDraw/getLuckyDrawLog", MineHandlers::userPrizes);
    }

    // ---------------------------------------------------------------- meal photos

    // {user_id, token, dataid, morning | noonday | evening: stored path} -> "上传成功"; dataid is the
    // meal record's id; an unknown one means today's record
    static JSONObject mealPhoto(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        String slot = null;
        for (String k : SLOTS) {
            if (!r.str(k).isEmpty()) {
                slot = k;
            }
        }
        if (slot == null) {
            return fail(400, "请选择要上传的照片");
        }
        JSONObject row = r.store().byId("meals", r.str("dataid"));
        if (row == null || !uid.equals(row.getString("user_id"))) {
            row = r.store().mealRecord(uid, Store.today());
        }
        row.put(slot, r.str(slot));
        return ok("上传成功", "上传成功");
    }

    // ---------------------------------------------------------------- points ledger

    // {user_id, token} -> [{content, createDate, type: 1 earned | 2 spent, integral}], newest first;
    // "" when there is none
    static JSONObject integralDetail(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        List<JSONObject> rows = r.store().findAll("integrals", "user_id", user.getString("id"));
        Collections.reverse(rows);
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject o = new JSONObject(true);
            o.put("content", s(row, "content"));
            o.put("createDate", s(row, "createDate"));
            o.put("type", row.getIntValue("type"));
            o.put("integral", s(row, "integral"));
            list.add(o);
        }
        return ok(list.isEmpty() ? "" : list);
    }

    // ---------------------------------------------------------------- sign-in

    // {user_id, token} -> "0" when signed today, else "1"
    static JSONObject signState(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        return ok(signedIn(r.store(), user.getString("id"), Store.today()) ? "0" : "1");
    }

    // {user_id, token} -> the points given; once a day (a second call gives none)
    static JSONObject signIn(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        String today = Store.today();
        if (signedIn(r.store(), uid, today)) {
            return ok("0", "今日已签到");
        }
        JSONObject row = new JSONObject(true);
        row.put("user_id", uid);
        row.put("date", today);
        r.store().insert("signins", row);
        int points = r.seed().object("mine").getIntValue("signInIntegral");
        r.store().addPoints(uid, points, "每日签到");
        return ok(String.valueOf(points), "签到成功");
    }

    // {user_id, token} -> {integralData: the balance, weekData: {week1 (Monday) .. week7: "1" signed | "0"}}
    static JSONObject weekDays(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JSONObject week = new JSONObject(true);
        for (int i = 1; i <= 7; i++) {
            week.put("week" + i, signedIn(r.store(), user.getString("id"), day.format(c.getTime())) ? "1" : "0");
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject result = new JSONObject(true);
        result.put("integralData", String.valueOf(user.getIntValue("integral")));
        result.put("weekData", week);
        return ok(result);
    }

    private static boolean signedIn(Store store, String uid, String date) {
        return store.count("signins", row -> uid.equals(row.getString("user_id")) && date.equals(row.getString("date"))) > 0;
    }

    // ---------------------------------------------------------------- daily tasks

    // {user_id, token} -> [{taskName, remarks, integral, state: 0 to do | 1 done}] in the seed's
    // order (the app maps the row to a tab); a task found done gets its points once a day
    static JSONObject dayTasks(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        Store store = r.store();
        String uid = user.getString("id");
        String today = Store.today();
        JSONArray tasks = r.seed().object("mine").getJSONArray("dayTasks");
        JSONArray list = new JSONArray();
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            boolean done = taskDone(store, s(task, "table"), uid, today);
            final String index = String.valueOf(i);
            if (done && store.count("taskAwards", a -> uid.equals(a.getString("user_id"))
                    && today.equals(a.getString("date")) && index.equals(a.getString("task"))) == 0) {
                JSONObject award = new JSONObject(true);
                award.put("user_id", uid);
                award.put("date", today);
                award.put("task", index);
                store.insert("taskAwards", award);
                store.addPoints(uid, task.getIntValue("integral"), "完成任务：" + s(task, "taskName"));
            }
            JSONObject o = new JSONObject(true);
            o.put("taskName", s(task, "taskName"));
            o.put("remarks", s(task, "remarks"));
            o.put("integral", s(task, "integral"));
            o.put("state", done ? 1 : 0);
            list.add(o);
        }
        return ok(list);
    }

    private static boolean taskDone(Store store, String table, String uid, String today) {
        if (table.isEmpty()) {
            return false;
        }
        if ("meals".equals(table)) {
            JSONObject meal = store.find("meals", "key", uid + "/" + today);
            return meal != null && Store.mealBits(meal) > 0;
        }
        return store.count(table, row -> s(row, "createDate").startsWith(today) && ownedBy(row, uid)) > 0;
    }

    private static boolean ownedBy(JSONObject row, String uid) {
        for (String k : OldServer.USER_KEYS) {
            if (uid.equals(row.getString(k))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- invites

    // {user_id, token} -> {allPrice: the points earned by invites, todayNum, allNum, list: [{name, photo}]}
    // of the users who joined with this user's id as invite code (yqm)
    static JSONObject invites(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        List<JSONObject> invited = r.store().findAll("users", "yqm", user.getString("id"));
        String today = Store.today();
        int todayNum = 0;
        JSONArray list = new JSONArray();
        for (JSONObject u : invited) {
            if (s(u, "createDate").startsWith(today)) {
                todayNum++;
            }
            JSONObject o = new JSONObject(true);
            o.put("name", s(u, "name"));
            o.put("photo", r.server.url(s(u, "photo")));
            list.add(o);
        }
        int reward = r.seed().object("mine").getIntValue("inviteIntegral");
        JSONObject result = new JSONObject(true);
        result.put("allPrice", String.valueOf(invited.size() * reward));
        result.put("todayNum", String.valueOf(todayNum));
        result.put("allNum", String.valueOf(invited.size()));
        result.put("list", list);
        return ok(result);
    }

    // ---------------------------------------------------------------- children guide

    // {user_id, token} -> the switch turned over: "1" on, "0" off
    static JSONObject toggleChildren(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String now = "1".equals(s(user, "children")) ? "0" : "1";
        user.put("children", now);
        return ok(now, "1".equals(now) ? "已开启子女引导" : "已关闭子女引导");
    }

    // ---------------------------------------------------------------- lucky draw

    // {user_id, token} -> today's draw {luckyDrawId, name, integral: the cost, userAmount}
    static JSONObject luckyDraw(OldServer.Req r) {
        if (r.user() == null) {
            return noSession();
        }
        JSONObject draw = r.seed().object("mine").getJSONObject("luckyDraw");
        return draw == null ? ok("0") : ok(draw);
    }

    // {user_id, token, luckyId} -> the draw's prizes [{luckyDrawDetailId, luckyDrawId, giftName, picture}],
    // picture relative to the host
    static JSONObject luckyPrizes(OldServer.Req r) {
        if (r.user() == null) {
            return noSession();
        }
        JSONObject draw = draw(r);
        if (draw == null) {
            return fail(400, "抽奖活动不存在");
        }
        JSONArray list = new JSONArray();
        for (Object o : r.seed().array("prizes")) {
            list.add(prizeView((JSONObject) o, s(draw, "luckyDrawId")));
        }
        return ok(list);
    }

    // {} -> the latest wins of everyone [{phone (masked), giftName}]
    static JSONObject luckyWinners(OldServer.Req r) {
        List<JSONObject> wins = r.store().filter("luckyLogs", row -> !NOTHING.equals(row.getString("giftName")));
        JSONArray list = new JSONArray();
        for (int i = wins.size() - 1; i >= 0 && list.size() < 10; i--) {
            JSONObject row = wins.get(i);
            JSONObject winner = r.store().user(row.getString("user_id"));
            String phone = s(winner, "phone");
            JSONObject o = new JSONObject(true);
            o.put("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : s(winner, "name"));
            o.put("giftName", s(row, "giftName"));
            list.add(o);
        }
        return ok(list);
    }

    // {user_id, token, luckyId} -> {luckyDrawDetailId, giftName}: takes the cost, picks a prize by
    // the seed's weights, logs it and gives the points of a points prize
    static JSONObject luckyDrawGift(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject draw = draw(r);
        JSONArray prizes = r.seed().array("prizes");
        if (draw == null || prizes.isEmpty()) {
            return fail(400, "抽奖活动不存在");
        }
        String uid = user.getString("id");
        int cost = draw.getIntValue("integral");
        if (user.getIntValue("integral") < cost) {
            return fail(400, "积分余额不足！");
        }
        r.store().addPoints(uid, -cost, "幸运大转盘抽奖");
        int total = 0;
        for (Object o : prizes) {
            total += Math.max(((JSONObject) o).getIntValue("probability"), 0);
        }
        JSONObject prize = prizes.getJSONObject(prizes.size() - 1);
        int pick = total > 0 ? RANDOM.nextInt(total) : 0;
        for (Object o : prizes) {
            pick -= Math.max(((JSONObject) o).getIntValue("probability"), 0);
            if (pick < 0) {
                prize = (JSONObject) o;
                break;
            }
        }
        JSONObject log = prizeView(prize, s(draw, "luckyDrawId"));
        log.put("user_id", uid);
        r.store().insert("luckyLogs", log);
        Matcher points = POINTS_PRIZE.matcher(s(prize, "giftName"));
        if (points.matches()) {
            r.store().addPoints(uid, Integer.parseInt(points.group(1)), "抽奖获得：" + s(prize, "giftName"));
        }
        JSONObject result = new JSONObject(true);
        result.put("luckyDrawDetailId", s(prize, "luckyDrawDetailId"));
        result.put("giftName", s(prize, "giftName"));
        return ok(result);
    }

    // {user_id, token} -> this user's wins [{luckyDrawDetailId, giftName, picture, createDate}],
    // newest first; "" when there is none
    static JSONObject userPrizes(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        List<JSONObject> wins = r.store().filter("luckyLogs",
                row -> uid.equals(row.getString("user_id")) && !NOTHING.equals(row.getString("giftName")));
        JSONArray list = new JSONArray();
        for (int i = wins.size() - 1; i >= 0; i--) {
            JSONObject row = wins.get(i);
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"luckyDrawDetailId", "giftName", "picture", "createDate"}) {
                o.put(k, s(row, k));
            }
            list.add(o);
        }
        return ok(list.isEmpty() ? "" : list);
    }

    /** The seed's draw when luckyId is empty or names it, else null. */
    private static JSONObject draw(OldServer.Req r) {
        JSONObject draw = r.seed().object("mine").getJSONObject("luckyDraw");
        String luckyId = r.str("luckyId", "luckyDrawId");
        if (draw == null || (!luckyId.isEmpty() && !luckyId.equals(s(draw, "luckyDrawId")))) {
            return null;
        }
        return draw;
    }

    private static JSONObject prizeView(JSONObject prize, String luckyDrawId) {
        JSONObject o = new JSONObject(true);
        o.put("luckyDrawDetailId", s(prize, "luckyDrawDetailId"));
        o.put("luckyDrawId", luckyDrawId);
        o.put("giftName", s(prize, "giftName"));
        // The app puts its host and "/" in front.
        o.put("picture", s(prize, "picture").replaceFirst("^/+", ""));
        return o;
    }
}
