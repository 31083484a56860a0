// Stand-in for the app's server (not the real one): the basic home paths (almanac, weather,
// latest highlights), from the seed data with today's date filled in.
package oldserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static oldserver.AccountHandlers.s;
import static oldserver.OldServer.fail;
import static oldserver.OldServer.ok;

public class HomeHandlers {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    static void register(OldServer s) {
        s.route("/oldman/restapi/lunar/queryLunarByday", HomeHandlers::lunar);
        s.route("/oldman/restapi/lunar/queryWeatherByday", HomeHandlers::weather);
        s.route("/oldman/queryNewsAndHealthAndCircle", HomeHandlers::highlights);
    }

    // {} -> LunarInfo of today: a seed almanac text by day of year, with day, week, yearandweekday
    static JSONObject lunar(OldServer.Req r) {
        JSONArray all = r.seed().array("almanac");
        if (all.isEmpty()) {
            return fail(400, "暂无黄历数据");
        }
        Calendar c = Calendar.getInstance();
        JSONObject o = all.getJSONObject(c.get(Calendar.DAY_OF_YEAR) % all.size());
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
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
            result.add(highlight(1, s(n, "title"), s(n, "picOne"), n.getIntValue("click")));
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
            result.add(highlight(3, s(h, "title"), s(h, "photo"), h.getIntValue("click")));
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
}
