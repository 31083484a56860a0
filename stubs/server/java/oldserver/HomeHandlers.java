// Stand-in for the app's server (not the real one): the home, news and health paths (almanac,
// weather, latest highlights, banners, news by channel, health tabs and articles, health tests
// and their results), from the seed data with today's date filled in; and the day's health record
// (steps and meal photos kept by the other paths).
package oldserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static oldserver.AccountHandlers.s;
import static oldserver.OldServer.fail;
import static oldserver.OldServer.noSession;
import static oldserver.OldServer.ok;

public class HomeHandlers {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    static void register(OldServer s) {
        s.route("/oldman/restapi/lunar/queryLunarByday", HomeHandlers::lunar);
        s.route("/oldman/restapi/lunar/queryWeatherByday", HomeHandlers::weather);
        s.route("/oldman/queryNewsAndHealthAndCircle", HomeHandlers::highlights);
        s.route("/oldman/hq/picture/getBannerData", HomeHandlers::banners);
        s.route("/oldman/querNews", HomeHandlers::newsList);
        s.route("/oldman/querNewsById", HomeHandlers::readNews);
        s.route("/oldman/restapi/health/queryAllHealth", HomeHandlers::healthTabs);
        s.route("/oldman/restapi/health/healthContentList", HomeHandlers::healthList);
        s.route("/oldman/restapi/health/healthContentById", HomeHandlers::readHealth);
        s.route("/oldman/restapi/health/queryQuesByType", HomeHandlers::testQuestions);
        s.route("/oldman/restapi/health/queryContentByScore", HomeHandlers::testResult);
        s.route("oldman/restapi/taskandtoday/queryTodayDataDetail", HomeHandlers::todayDetail);
    }

    // {} -> LunarInfo of today: the lunar date (nonglinian), the zodiac and the solar term worked
    // out (Lunar; the term's text from the seed's "solarTerms"), the other texts a seed almanac
    // entry by day of year; with day, week, yearandweekday
    static JSONObject lunar(OldServer.Req r) {
        JSONArray all = r.seed().array("almanac");
        JSONArray terms = r.seed().array("solarTerms");
        if (all.isEmpty() || terms.size() != 24) {
            return fail(400, "暂无黄历数据");
        }
        Calendar c = Calendar.getInstance();
        JSONObject o = all.getJSONObject(c.get(Calendar.DAY_OF_YEAR) % all.size());
        LocalDate today = LocalDate.now();
        JSONObject term = terms.getJSONObject(Lunar.term(today));
        o.put("nonglinian", Lunar.date(today));
        o.put("shengxiao", Lunar.zodiac(today));
        o.put("jieqi", s(term, "name") + "：" + s(term, "text"));
        o.put("jiejiarione", "节令：【" + s(term, "name") + "】");
        String day = today.toString();
        String week = WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        o.put("day", day);
        o.put("week", week);
        o.put("createDate", day + " 00:00:00");
        o.put("updateDate", day + " 00:00:00");
        // Split on "，" by the home card: part 2 is the lunar date.
        o.put("yearandweekday", day + "，星期" + week + "，" + s(o, "nonglinian") + "，" + s(o, "shengxiao"));
        return ok(o);
    }

    // {city} -> WeatherInfo {sk, today, air, future: 7 days from today}
    static JSONObject weather(OldServer.Req r) {
        String city = r.str("city").trim();
        if (city.isEmpty()) {
            return fail(400, "城市不能为空");
        }
        JSONObject w = r.seed().object("weather");
        JSONObject today = w.getJSONObject("today");
        Calendar c = Calendar.getInstance();
        if (today != null) {
            today.put("city", city);
            today.put("date_y", new SimpleDateFormat("yyyy年MM月dd日").format(c.getTime()));
            today.put("week", "星期" + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
        }
        JSONArray days = w.getJSONArray("future");
        JSONArray future = new JSONArray();
        for (int i = 0; days != null && !days.isEmpty() && i < 7; i++) {
            JSONObject d = days.getJSONObject(i % days.size()).clone();
            d.put("date", new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
            d.put("week", "星期" + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            future.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        w.put("future", future);
        return ok(w);
    }

    // empty body -> [{type 1 news | 2 circle | 3 health, title, pic, clike:int}], the latest of each
    static JSONObject highlights(OldServer.Req r) {
        JSONArray result = new JSONArray();
        JSONArray news = r.seed().array("news");
        if (!news.isEmpty()) {
            JSONObject n = news.getJSONObject(0);
            result.add(highlight(1, s(n, "title"), s(n, "picOne"), n.getIntValue("click") + reads(r, "newsReads", s(n, "id"))));
        }
        List<JSONObject> posts = r.store().table("posts");
        if (!posts.isEmpty()) {
            JSONObject p = posts.get(posts.size() - 1);
            String photo = s(p, "photo");
            result.add(highlight(2, s(p, "content"), photo.split(",")[0], p.getIntValue("likeNum")));
        }
        JSONArray health = r.seed().array("health");
        if (!health.isEmpty()) {
            JSONObject h = health.getJSONObject(0);
            result.add(highlight(3, s(h, "title"), s(h, "photo"), h.getIntValue("click") + reads(r, "healthReads", s(h, "id"))));
        }
        return ok(result);
    }

    private static JSONObject highlight(int type, String title, String pic, int clike) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("title", title);
        o.put("pic", pic);
        o.put("clike", clike);
        return o;
    }

    // {user, token, type "1" news | "2" mall} -> [{title, content (HTML), picture, productId}]
    static JSONObject banners(OldServer.Req r) {
        String type = r.str("type");
        JSONArray result = new JSONArray();
        JSONArray all = r.seed().array("banners");
        for (int i = 0; i < all.size(); i++) {
            JSONObject b = all.getJSONObject(i);
            if (type.equals(s(b, "type"))) {
                b.remove("type");
                result.add(b);
            }
        }
        return ok(result);
    }

    // {category ("1" or none: every channel), token, user_id, pageNo, pageSize}
    // -> {pageNo, count, list: [{id, title, authorName, picOne (full URL), url}]}
    static JSONObject newsList(OldServer.Req r) {
        String category = r.str("category");
        List<JSONObject> news = new ArrayList<>();
        for (String key : new String[]{"news", "channelNews"}) {
            JSONArray a = r.seed().array(key);
            for (int i = 0; i < a.size(); i++) {
                JSONObject n = a.getJSONObject(i);
                if (category.isEmpty() || "1".equals(category) || category.equals(s(n, "channel"))) {
                    n.put("picOne", r.server.url(s(n, "picOne")));
                    n.put("click", n.getIntValue("click") + reads(r, "newsReads", s(n, "id")));
                    news.add(n);
                }
            }
        }
        return ok(page(r, news));
    }

    // {user_id, token, id} -> the news item; counts one read
    static JSONObject readNews(OldServer.Req r) {
        String id = r.str("id", "newsId");
        JSONObject item = null;
        for (String key : new String[]{"news", "channelNews"}) {
            JSONArray a = r.seed().array(key);
            for (int i = 0; i < a.size() && item == null; i++) {
                if (id.equals(s(a.getJSONObject(i), "id"))) {
                    item = a.getJSONObject(i);
                }
            }
        }
        if (item == null) {
            return fail(400, "资讯不存在");
        }
        item.put("click", item.getIntValue("click") + countRead(r, "newsReads", id));
        return ok(item);
    }

    // empty body -> [{id, label}]
    static JSONObject healthTabs(OldServer.Req r) {
        return ok(r.seed().array("healthTabs"));
    }

    // {healthid (none: every tab), token, user_id, pageNo, pageSize}
    // -> {pageNo, count, list: [{id, title, contentByList, click, url, photo}]}
    static JSONObject healthList(OldServer.Req r) {
        String healthid = r.str("healthid");
        List<JSONObject> list = new ArrayList<>();
        JSONArray a = r.seed().array("health");
        for (int i = 0; i < a.size(); i++) {
            JSONObject h = a.getJSONObject(i);
            if (healthid.isEmpty() || healthid.equals(s(h, "healthid"))) {
                h.put("click", String.valueOf(h.getIntValue("click") + reads(r, "healthReads", s(h, "id"))));
                list.add(h);
            }
        }
        return ok(page(r, list));
    }

    // {user_id, token, id} -> the article; counts one read, and keeps the session's user's read of
    // the day in "reads" (the daily task's table)
    static JSONObject readHealth(OldServer.Req r) {
        String id = r.str("id");
        JSONArray a = r.seed().array("health");
        for (int i = 0; i < a.size(); i++) {
            JSONObject h = a.getJSONObject(i);
            if (id.equals(s(h, "id"))) {
                h.put("click", String.valueOf(h.getIntValue("click") + countRead(r, "healthReads", id)));
                JSONObject user = r.user();
                if (user != null) {
                    JSONObject read = new JSONObject(true);
                    read.put("user_id", user.getString("id"));
                    read.put("itemId", id);
                    r.store().insert("reads", read);
                }
                return ok(h);
            }
        }
        return fail(400, "资讯不存在");
    }

    // {token, user_id, type "1" psychological | "2" sleep} -> [{title, listContent: [{comment, score}]}]
    static JSONObject testQuestions(OldServer.Req r) {
        JSONArray questions = r.seed().object("tests").getJSONArray(r.str("type"));
        if (questions == null) {
            return fail(400, "没有该类测试");
        }
        return ok(questions);
    }

    // {user_id/userId, token, type, score (the sum of the picked answers)} -> {content}: the first
    // band of the type whose max is at least the score (the last band above that)
    static JSONObject testResult(OldServer.Req r) {
        JSONArray bands = r.seed().object("testResults").getJSONArray(r.str("type"));
        int score;
        try {
            score = Integer.parseInt(r.str("score").trim());
        } catch (NumberFormatException e) {
            return fail(400, "分数不正确");
        }
        if (bands == null || bands.isEmpty()) {
            return fail(400, "没有该类测试");
        }
        JSONObject band = bands.getJSONObject(bands.size() - 1);
        for (int i = bands.size() - 1; i >= 0; i--) {
            if (score <= bands.getJSONObject(i).getIntValue("max")) {
                band = bands.getJSONObject(i);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("score", score);
        o.put("content", s(band, "content"));
        return ok(o);
    }

    // the reads the app has counted for an item, in table newsReads or healthReads {itemId, reads}
    private static int reads(OldServer.Req r, String table, String itemId) {
        JSONObject row = r.store().find(table, "itemId", itemId);
        return row == null ? 0 : row.getIntValue("reads");
    }

    // counts one more read of the item; returns the reads so far
    private static int countRead(OldServer.Req r, String table, String itemId) {
        synchronized (r.store()) {
            JSONObject row = r.store().find(table, "itemId", itemId);
            if (row == null) {
                row = new JSONObject(true);
                row.put("itemId", itemId);
                row.put("reads", 0);
                r.store().insert(table, row);
            }
            row.put("reads", row.getIntValue("reads") + 1);
            return row.getIntValue("reads");
        }
    }

    // {pageNo, count, list}: page pageNo (from 1) of pageSize (default 10)
    private static JSONObject page(OldServer.Req r, List<JSONObject> all) {
        int pageNo = number(r.str("pageNo"), 1);
        int pageSize = number(r.str("pageSize"), 10);
        int from = Math.min((pageNo - 1) * pageSize, all.size());
        JSONObject o = new JSONObject(true);
        o.put("pageNo", pageNo);
        o.put("count", all.size());
        o.put("list", all.subList(from, Math.min(from + pageSize, all.size())));
        return o;
    }

    private static int number(String s, int def) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // {user_id, token, time: "yyyy-MM-dd" (none: today)} -> [{title, data, calorie, juli}]: the
    // day's steps (运动, from the uploads of "sports"), 血压 "sys,dia" and 心率 of its latest
    // reading ("" when none), and the meal photos (早餐/午餐/晚餐, the paths of the day's "meals" record)
    static JSONObject todayDetail(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        String date = r.str("time").isEmpty() ? Store.today() : r.str("time");
        List<JSONObject> sports = r.store().filter("sports",
                row -> uid.equals(row.getString("user_id")) && date.equals(row.getString("date")));
        JSONObject sport = sports.isEmpty() ? new JSONObject() : sports.get(0);
        JSONObject meals = r.store().find("meals", "key", uid + "/" + date);
        JSONArray out = new JSONArray();
        out.add(detail("运动", s(sport, "sport"), s(sport, "calorie"), s(sport, "juli")));
        JSONObject bp = r.store().reading(uid, date);
        out.add(detail("血压", bp == null ? "" : s(bp, "sys") + "," + s(bp, "dia"), "", ""));
        out.add(detail("心率", s(bp, "bpm"), "", ""));
        String[] titles = {"早餐", "午餐", "晚餐"};
        String[] slots = {"morning", "noonday", "evening"};
        for (int i = 0; i < slots.length; i++) {
            out.add(detail(titles[i], s(meals, slots[i]), "", ""));
        }
        return ok(out);
    }

    private static JSONObject detail(String title, String data, String calorie, String juli) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("data", data);
        o.put("calorie", calorie);
        o.put("juli", juli);
        return o;
    }
}
