// Stand-in for the app's server (not the real one): the circle (posts, circles, comments, likes,
// shares, follows, rank, nearby people) and message paths.
package oldserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static oldserver.AccountHandlers.s;
import static oldserver.OldServer.fail;
import static oldserver.OldServer.noSession;
import static oldserver.OldServer.ok;

/**
 * Circles are the seed's "circles" [{id, label, photo, photoTwo}]. Tables: posts {user_id,
 * label_id, content, photo "a,b", video, city, likeNum, messageNum, fenxiangNum}; circle_follows
 * {user_id, label_id}; likes {user_id, circle_id}; comments {circle_id, user_id, content};
 * follows {user_id: follower, buser_id: followed, read}; positions {user_id, lat, lng, city};
 * messages {type "1" like | "2" comment | "3" notice | "4" private, from_id, to_id, content,
 * circle_id, read}. Every path needs the session (user_id + token), else code 100.
 */
public class CircleHandlers {

    private static final String[] POST_KEYS = {"circle_id", "circleId", "content_id", "contentId", "id"};
    private static final String[] TARGET_KEYS = {"buser_id", "buserId"};

    static void register(OldServer s) {
        s.route("/oldman/restapi/circle/queryCircleLabel", CircleHandlers::recommendCircles);
        s.route("/oldman/restapi/circle/SumfollowCircle", CircleHandlers::followCircles);
        s.route("/oldman/restapi/circle/queryCircleLabelByUser", CircleHandlers::userCircles);
        s.route("/oldman/restapi/circle/checkCircle", CircleHandlers::checkCircle);
        s.route("/oldman/restapi/circle/followCircle", r -> followCircle(r, true));
        s.route("/oldman/restapi/circle/deleteCircle", r -> followCircle(r, false));
        s.route("/oldman/restapi/circle/addCircle", CircleHandlers::addPost);
        s.route("/oldman/restapi/circle/queryCircleListByType", CircleHandlers::feedByType);
        s.route("/oldman/restapi/circle/queryCircleListByLabel", CircleHandlers::feedByCircle);
        s.route("/oldman/restapi/circle/queryCircleListByUser", CircleHandlers::feedByUser);
        s.route("/oldman/restapi/circle/queryContent", CircleHandlers::content);
        s.route("/oldman/restapi/circle/queryMyPhoto", CircleHandlers::photos);
        s.route("/oldman/restapi/circle/queryMyVideo", CircleHandlers::videos);
        s.route("/oldman/restapi/circle/addLike", CircleHandlers::like);
        s.route("/oldman/restapi/circle/addFenxiang", CircleHandlers::share);
        s.route("/oldman/restapi/circle/queryCommentByCircleId", CircleHandlers::comments);
        s.route("/oldman/restapi/circle/addComment", CircleHandlers::addComment);
        s.route("/oldman/restapi/circle/queryDarenUserList", CircleHandlers::experts);
        s.route("/oldman/restapi/circle/followUser", r -> followUser(r, true));
        s.route("/oldman/restapi/circle/deleteFollowUser", r -> followUser(r, false));
        s.route("/oldman/restapi/circle/queryFollowUserList", CircleHandlers::followList);
        s.route("/oldman/restapi/circle/queryFollowMeList", CircleHandlers::fansList);
        s.route("/oldman/restapi/circle/queryPaiHangList", CircleHandlers::rank);
        s.route("/oldman/restapi/latlng/addLngLat", CircleHandlers::position);
        s.route("/oldman/restapi/latlng/queryFujinListUser", CircleHandlers::nearby);
        s.route("/oldman/restapi/latlng/queryMessageCount", CircleHandlers::messageCount);
        s.route("/oldman/restapi/latlng/queryMessageByType", CircleHandlers::messagesByType);
        s.route("oldman/restapi/latlng/queryMessageContentByUser", CircleHandlers::conversation);
        s.route("/oldman/restapi/latlng/sendMessage", CircleHandlers::sendMessage);
    }

    // ---------------------------------------------------------------- circles

    // {user_id, token} -> [{id, label, photo, photoTwo}] of the circles the user does not follow
    static JSONObject recommendCircles(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONArray out = new JSONArray();
        for (Object o : r.seed().array("circles")) {
            JSONObject c = (JSONObject) o;
            if (!followsCircle(r, user.getString("id"), c.getString("id"))) {
                out.add(c);
            }
        }
        return ok(out);
    }

    // {user_id, token, labelIds "a,b"} -> follows each known circle
    static JSONObject followCircles(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        int n = 0;
        for (String id : r.str("labelIds", "labelid").split(",")) {
            if (circle(r, id.trim()) != null) {
                addCircleFollow(r, user.getString("id"), id.trim());
                n++;
            }
        }
        return n == 0 ? fail(400, "请选择圈子") : ok("", "关注成功");
    }

    // {user_id, token, [buser_id]} -> [{id, label, photo}] followed by buser_id (default: self)
    static JSONObject userCircles(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = target(r, user);
        JSONArray out = new JSONArray();
        for (JSONObject f : r.store().findAll("circle_follows", "user_id", uid)) {
            JSONObject c = circle(r, f.getString("label_id"));
            if (c != null) {
                JSONObject o = new JSONObject(true);
                o.put("id", c.getString("id"));
                o.put("label", c.getString("label"));
                o.put("photo", c.getString("photo"));
                out.add(o);
            }
        }
        return ok(out);
    }

    // {user_id, token, labelid} -> "已关注" | "未关注"
    static JSONObject checkCircle(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        if (circle(r, r.str("labelid")) == null) {
            return fail(400, "圈子不存在");
        }
        return ok(followsCircle(r, user.getString("id"), r.str("labelid")) ? "已关注" : "未关注");
    }

    // {user_id, token, labelid} -> adds or removes the follow
    static JSONObject followCircle(OldServer.Req r, boolean follow) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String id = r.str("labelid");
        if (circle(r, id) == null) {
            return fail(400, "圈子不存在");
        }
        String uid = user.getString("id");
        if (follow) {
            addCircleFollow(r, uid, id);
            return ok("", "关注成功");
        }
        r.store().table("circle_follows").removeIf(f -> uid.equals(f.getString("user_id")) && id.equals(f.getString("label_id")));
        return ok("", "已取消关注");
    }

    // ---------------------------------------------------------------- posts

    // {user_id, token, label, content, [photo "a,b"], [video]} -> stores the post
    static JSONObject addPost(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String label = r.str("label", "labelid");
        String content = r.str("content").trim();
        if (circle(r, label) == null) {
            return fail(400, "请选择圈子！");
        }
        if (content.isEmpty()) {
            return fail(400, "请填写内容！");
        }
        JSONObject pos = r.store().find("positions", "user_id", user.getString("id"));
        JSONObject post = new JSONObject(true);
        post.put("user_id", user.getString("id"));
        post.put("label_id", label);
        post.put("content", content);
        post.put("photo", r.str("photo"));
        post.put("video", r.str("video"));
        post.put("city", pos == null ? "" : s(pos, "city"));
        post.put("likeNum", 0);
        post.put("messageNum", 0);
        post.put("fenxiangNum", 0);
        r.store().insert("posts", post);
        return ok("", "发布成功");
    }

    // {type "1" followed | "2" recommended | "3" city (+city), user_id, token, pageNo, pageSize}
    // -> {pageNo, count, list: [post]}
    static JSONObject feedByType(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        String type = r.str("type");
        String city = r.str("city").trim();
        List<JSONObject> posts;
        if ("1".equals(type)) {
            posts = r.store().filter("posts", p -> uid.equals(p.getString("user_id"))
                    || follows(r, uid, p.getString("user_id")) || followsCircle(r, uid, p.getString("label_id")));
        } else if ("3".equals(type)) {
            posts = r.store().filter("posts", p -> !city.isEmpty() && s(p, "city").startsWith(city));
        } else if ("2".equals(type)) {
            posts = new ArrayList<>(r.store().table("posts"));
        } else {
            return fail(400, "类型不正确");
        }
        return ok(postPage(r, posts, user));
    }

    // {labelid, user_id, token, pageNo, pageSize} -> the circle's posts
    static JSONObject feedByCircle(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String id = r.str("labelid");
        return ok(postPage(r, r.store().findAll("posts", "label_id", id), user));
    }

    // {user_id, token, [buser_id], pageNo, pageSize} -> the posts of buser_id (default: self)
    static JSONObject feedByUser(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        return ok(postPage(r, r.store().findAll("posts", "user_id", target(r, user)), user));
    }

    // {user_id, token, id} -> the post
    static JSONObject content(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject post = r.store().byId("posts", r.str(POST_KEYS));
        return post == null ? fail(400, "内容不存在") : ok(postView(r, post, user));
    }

    // {user_id, token, [buser_id], pageNo, pageSize} -> {pageNo, count, list: [{photo}]}, the
    // pictures of that user's posts, newest first
    static JSONObject photos(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : newestFirst(r.store().findAll("posts", "user_id", target(r, user)))) {
            for (String photo : s(p, "video").isEmpty() ? s(p, "photo").split(",") : new String[0]) {
                if (!photo.trim().isEmpty()) {
                    JSONObject o = new JSONObject(true);
                    o.put("photo", photo.trim());
                    all.add(o);
                }
            }
        }
        return ok(page(r, all));
    }

    // the same for videos -> list: [{photo (cover), video}]
    static JSONObject videos(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : newestFirst(r.store().findAll("posts", "user_id", target(r, user)))) {
            if (!s(p, "video").isEmpty()) {
                JSONObject o = new JSONObject(true);
                o.put("photo", s(p, "photo"));
                o.put("video", s(p, "video"));
                all.add(o);
            }
        }
        return ok(page(r, all));
    }

    // {user_id, token, circle_id, buser_id} -> one like per user; the author gets a message
    static JSONObject like(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject post = r.store().byId("posts", r.str(POST_KEYS));
        if (post == null) {
            return fail(400, "内容不存在");
        }
        String uid = user.getString("id");
        String pid = post.getString("id");
        if (liked(r, uid, pid)) {
            return fail(400, "已经点过赞了");
        }
        JSONObject like = new JSONObject(true);
        like.put("user_id", uid);
        like.put("circle_id", pid);
        r.store().insert("likes", like);
        post.put("likeNum", post.getIntValue("likeNum") + 1);
        message(r, "1", uid, post.getString("user_id"), "赞了你的动态", pid);
        return ok(String.valueOf(post.getIntValue("likeNum")), "点赞成功");
    }

    // {user_id, token, circle_id} -> the new share count as text
    static JSONObject share(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject post = r.store().byId("posts", r.str(POST_KEYS));
        if (post == null) {
            return fail(400, "内容不存在");
        }
        post.put("fenxiangNum", post.getIntValue("fenxiangNum") + 1);
        return ok(String.valueOf(post.getIntValue("fenxiangNum")));
    }

    // {circle_id, user_id, token, pageNo, pageSize} -> {count, pageNo, list: [{id, comment,
    // createDate, user{id, name, photo}}]}, newest first
    static JSONObject comments(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : newestFirst(r.store().findAll("comments", "circle_id", r.str(POST_KEYS)))) {
            JSONObject o = new JSONObject(true);
            o.put("id", c.getString("id"));
            o.put("comment", s(c, "content"));
            o.put("createDate", s(c, "createDate"));
            o.put("user", userView(r, r.store().user(c.getString("user_id"))));
            all.add(o);
        }
        return ok(page(r, all));
    }

    // {circle_id, user_id, token, content} -> stores the comment; the author gets a message
    static JSONObject addComment(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject post = r.store().byId("posts", r.str(POST_KEYS));
        if (post == null) {
            return fail(400, "内容不存在");
        }
        String text = r.str("content", "comment").trim();
        if (text.isEmpty()) {
            return fail(400, "评论内容不能为空");
        }
        JSONObject c = new JSONObject(true);
        c.put("circle_id", post.getString("id"));
        c.put("user_id", user.getString("id"));
        c.put("content", text);
        r.store().insert("comments", c);
        post.put("messageNum", post.getIntValue("messageNum") + 1);
        message(r, "2", user.getString("id"), post.getString("user_id"), text, post.getString("id"));
        return ok("", "评论成功");
    }

    // ---------------------------------------------------------------- people

    // {user_id, token} -> [{labelid, user{id, name, photo, followNum:int}}]: authors the user does
    // not follow yet, most fans first
    static JSONObject experts(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        Map<String, String> latestLabel = new LinkedHashMap<>();
        for (JSONObject p : r.store().table("posts")) {
            latestLabel.put(p.getString("user_id"), s(p, "label_id"));
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, String> e : latestLabel.entrySet()) {
            JSONObject u = r.store().user(e.getKey());
            if (u == null || uid.equals(e.getKey()) || follows(r, uid, e.getKey())) {
                continue;
            }
            JSONObject v = userView(r, u);
            v.remove("roleNames");
            v.put("followNum", r.store().findAll("follows", "buser_id", e.getKey()).size());
            JSONObject o = new JSONObject(true);
            o.put("labelid", e.getValue());
            o.put("user", v);
            out.add(o);
        }
        out.sort(Comparator.comparingInt((JSONObject o) -> -o.getJSONObject("user").getIntValue("followNum")));
        return ok(out.size() > 10 ? new ArrayList<>(out.subList(0, 10)) : out);
    }

    // {user_id, token, buser_id} -> adds or removes the follow
    static JSONObject followUser(OldServer.Req r, boolean follow) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        String bid = r.str(TARGET_KEYS);
        if (r.store().user(bid) == null) {
            return fail(400, "用户不存在");
        }
        if (follow) {
            if (uid.equals(bid)) {
                return fail(400, "不能关注自己");
            }
            if (!follows(r, uid, bid)) {
                JSONObject f = new JSONObject(true);
                f.put("user_id", uid);
                f.put("buser_id", bid);
                f.put("read", "0");
                r.store().insert("follows", f);
            }
            return ok("", "关注成功");
        }
        r.store().table("follows").removeIf(f -> uid.equals(f.getString("user_id")) && bid.equals(f.getString("buser_id")));
        return ok("", "已取消关注");
    }

    // {user_id, token} -> [{buser{id, name, photo, roleNames}}] the user follows
    static JSONObject followList(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONArray out = new JSONArray();
        for (JSONObject f : newestFirst(r.store().findAll("follows", "user_id", user.getString("id")))) {
            JSONObject u = r.store().user(f.getString("buser_id"));
            if (u != null) {
                JSONObject o = new JSONObject(true);
                o.put("buser", userView(r, u));
                out.add(o);
            }
        }
        return ok(out);
    }

    // {user_id, token} -> [{user{id, name, photo, roleNames}}] who follow the user; marks them seen
    static JSONObject fansList(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONArray out = new JSONArray();
        for (JSONObject f : newestFirst(r.store().findAll("follows", "buser_id", user.getString("id")))) {
            f.put("read", "1");
            JSONObject u = r.store().user(f.getString("user_id"));
            if (u != null) {
                JSONObject o = new JSONObject(true);
                o.put("user", userView(r, u));
                out.add(o);
            }
        }
        return ok(out);
    }

    // {user_id, token} -> {index: the user's place, user, list: [{id, name, photo, likeNum:int}]}
    // by likes received
    static JSONObject rank(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        Map<String, Integer> likes = new LinkedHashMap<>();
        for (JSONObject u : r.store().table("users")) {
            likes.put(u.getString("id"), 0);
        }
        for (JSONObject p : r.store().table("posts")) {
            likes.merge(p.getString("user_id"), p.getIntValue("likeNum"), Integer::sum);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : likes.entrySet()) {
            JSONObject u = r.store().user(e.getKey());
            if (u != null) {
                JSONObject o = userView(r, u);
                o.remove("roleNames");
                o.put("likeNum", e.getValue());
                list.add(o);
            }
        }
        list.sort(Comparator.comparingInt((JSONObject o) -> -o.getIntValue("likeNum")));
        JSONObject result = new JSONObject(true);
        for (int i = 0; i < list.size(); i++) {
            if (user.getString("id").equals(list.get(i).getString("id"))) {
                result.put("index", i + 1);
                result.put("user", list.get(i).clone());
            }
        }
        result.put("list", list.size() > 100 ? new ArrayList<>(list.subList(0, 100)) : list);
        return ok(result);
    }

    // {user_id, token, lat, lng, city} -> keeps the user's latest position
    static JSONObject position(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        double lat = number(r.str("lat"));
        double lng = number(r.str("lng"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return fail(400, "位置不正确");
        }
        JSONObject pos = r.store().find("positions", "user_id", user.getString("id"));
        if (pos == null) {
            pos = new JSONObject(true);
            pos.put("user_id", user.getString("id"));
            r.store().insert("positions", pos);
        }
        pos.put("lat", lat);
        pos.put("lng", lng);
        pos.put("city", r.str("city"));
        pos.put("updateDate", Store.now());
        return ok("", "上传成功");
    }

    // {user_id, token, city, lat, lng, pageNo, pageSize} -> {pageNo, count, list: [{juli (km),
    // isfollow, user{id, name, photo, roleNames}}]}, nearest first, from the stored positions
    static JSONObject nearby(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        double lat = number(r.str("lat"));
        double lng = number(r.str("lng"));
        JSONObject own = r.store().find("positions", "user_id", uid);
        if ((Double.isNaN(lat) || Double.isNaN(lng)) && own != null) {
            lat = own.getDoubleValue("lat");
            lng = own.getDoubleValue("lng");
        }
        List<JSONObject> all = new ArrayList<>();
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            for (JSONObject p : r.store().table("positions")) {
                JSONObject u = r.store().user(p.getString("user_id"));
                if (u == null || uid.equals(u.getString("id"))) {
                    continue;
                }
                JSONObject o = new JSONObject(true);
                o.put("km", distanceKm(lat, lng, p.getDoubleValue("lat"), p.getDoubleValue("lng")));
                o.put("juli", String.format("%.2f", o.getDoubleValue("km")));
                o.put("isfollow", follows(r, uid, u.getString("id")) ? "1" : "0");
                o.put("user", userView(r, u));
                all.add(o);
            }
        }
        all.sort(Comparator.comparingDouble(o -> o.getDoubleValue("km")));
        for (JSONObject o : all) {
            o.remove("km");
        }
        return ok(page(r, all));
    }

    // ---------------------------------------------------------------- messages

    // {user_id, token} -> {zan, pinglun, xitong}: unread likes, comments and notices
    static JSONObject messageCount(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject o = new JSONObject(true);
        o.put("zan", unread(r, user, "1"));
        o.put("pinglun", unread(r, user, "2"));
        o.put("xitong", unread(r, user, "3"));
        return ok(o);
    }

    // {user_id, token, pageNo, pageSize, [type]} -> {pageNo, count, list: [message]}, newest first,
    // and marks the page read. Without a type: the latest private message of each sender and the
    // other messages that are not likes, comments or notices.
    static JSONObject messagesByType(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String type = r.str("type");
        List<JSONObject> mine = newestFirst(r.store().findAll("messages", "to_id", user.getString("id")));
        List<JSONObject> picked = new ArrayList<>();
        List<String> senders = new ArrayList<>();
        for (JSONObject m : mine) {
            String t = s(m, "type");
            if (!type.isEmpty()) {
                if (type.equals(t)) {
                    picked.add(m);
                }
            } else if ("4".equals(t)) {
                if (!senders.contains(s(m, "from_id"))) {
                    senders.add(s(m, "from_id"));
                    picked.add(m);
                }
            } else if (!"1".equals(t) && !"2".equals(t) && !"3".equals(t)) {
                picked.add(m);
            }
        }
        JSONObject page = page(r, picked);
        JSONArray list = new JSONArray();
        for (Object o : page.getJSONArray("list")) {
            JSONObject m = (JSONObject) o;
            if (type.isEmpty() && "4".equals(s(m, "type"))) {
                markConversationRead(r, user.getString("id"), s(m, "from_id"));
            }
            m.put("read", "1");
            list.add(messageView(r, m));
        }
        page.put("list", list);
        return ok(page);
    }

    // {user_id, buser_id, token, more, [sendId]} -> [{id, content, createDate, createBy{id, name,
    // photo}}] oldest first: the latest 20 messages between the two, or with sendId the 20 before it
    static JSONObject conversation(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        String bid = r.str(TARGET_KEYS);
        List<JSONObject> all = r.store().filter("messages", m -> "4".equals(s(m, "type"))
                && ((uid.equals(s(m, "from_id")) && bid.equals(s(m, "to_id")))
                || (bid.equals(s(m, "from_id")) && uid.equals(s(m, "to_id")))));
        int end = all.size();
        String before = r.str("sendId");
        if (!before.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (before.equals(all.get(i).getString("id"))) {
                    end = i;
                }
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject m : all.subList(Math.max(0, end - 20), end)) {
            out.add(messageView(r, m));
        }
        markConversationRead(r, uid, bid);
        return ok(out);
    }

    // {user_id, token, buser_id, content} -> stores a private message to buser_id
    static JSONObject sendMessage(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String bid = r.str(TARGET_KEYS);
        String content = r.str("content").trim();
        if (r.store().user(bid) == null) {
            return fail(400, "用户不存在");
        }
        if (content.isEmpty()) {
            return fail(400, "消息内容不能为空");
        }
        message(r, "4", user.getString("id"), bid, content, "");
        return ok("", "发送成功");
    }

    // ---------------------------------------------------------------- views and helpers

    /** A post as the viewer sees it (OldCircleMultBean): counts as text, islike and isfollow "0"/"1". */
    static JSONObject postView(OldServer.Req r, JSONObject post, JSONObject viewer) {
        String vid = viewer.getString("id");
        String author = post.getString("user_id");
        JSONObject c = circle(r, s(post, "label_id"));
        JSONObject o = new JSONObject(true);
        o.put("id", post.getString("id"));
        o.put("content", s(post, "content"));
        o.put("photo", s(post, "photo"));
        o.put("video", s(post, "video"));
        o.put("labelid", s(post, "label_id"));
        o.put("labelName", c == null ? "" : s(c, "label"));
        o.put("createDate", s(post, "createDate"));
        o.put("fenxiangNum", String.valueOf(post.getIntValue("fenxiangNum")));
        o.put("messageNum", String.valueOf(post.getIntValue("messageNum")));
        o.put("likeNum", String.valueOf(post.getIntValue("likeNum")));
        o.put("islike", liked(r, vid, post.getString("id")) ? "1" : "0");
        o.put("isfollow", follows(r, vid, author) ? "1" : "0");
        o.put("user", userView(r, r.store().user(author)));
        return o;
    }

    /** {id, name, photo (a full URL), roleNames}; a removed user shows with empty texts. */
    static JSONObject userView(OldServer.Req r, JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u == null ? "" : u.getString("id"));
        o.put("name", s(u, "name"));
        o.put("photo", r.server.url(s(u, "photo")));
        o.put("roleNames", s(u, "roleNames"));
        return o;
    }

    private static JSONObject messageView(OldServer.Req r, JSONObject m) {
        JSONObject o = new JSONObject(true);
        o.put("id", m.getString("id"));
        o.put("type", s(m, "type"));
        o.put("content", s(m, "content"));
        o.put("createDate", s(m, "createDate"));
        o.put("createBy", userView(r, r.store().user(s(m, "from_id"))));
        JSONObject post = r.store().byId("posts", s(m, "circle_id"));
        if (post != null) {
            JSONObject c = new JSONObject(true);
            c.put("id", post.getString("id"));
            c.put("content", s(post, "content"));
            c.put("photo", s(post, "photo"));
            o.put("circle", c);
        }
        return o;
    }

    /** Newest first, then the page of pageNo / pageSize: {pageNo, count, list}. */
    private static JSONObject postPage(OldServer.Req r, List<JSONObject> posts, JSONObject viewer) {
        JSONObject page = page(r, newestFirst(posts));
        JSONArray list = new JSONArray();
        for (Object p : page.getJSONArray("list")) {
            list.add(postView(r, (JSONObject) p, viewer));
        }
        page.put("list", list);
        return page;
    }

    /** {pageNo, count, list} of rows for the request's pageNo (from 1) and pageSize (default 10). */
    private static JSONObject page(OldServer.Req r, List<JSONObject> rows) {
        int pageNo = Math.max(1, (int) number(r.str("pageNo"), 1));
        int size = Math.max(1, (int) number(r.str("pageSize"), 10));
        int from = Math.min(rows.size(), (pageNo - 1) * size);
        JSONObject o = new JSONObject(true);
        o.put("pageNo", pageNo);
        o.put("count", rows.size());
        o.put("list", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size)))));
        return o;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static void message(OldServer.Req r, String type, String from, String to, String content, String postId) {
        if (from.equals(to) && !"4".equals(type)) {
            return;
        }
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put("from_id", from);
        m.put("to_id", to);
        m.put("content", content);
        m.put("circle_id", postId);
        m.put("read", "0");
        r.store().insert("messages", m);
    }

    private static void markConversationRead(OldServer.Req r, String uid, String bid) {
        for (JSONObject m : r.store().findAll("messages", "to_id", uid)) {
            if ("4".equals(s(m, "type")) && bid.equals(s(m, "from_id"))) {
                m.put("read", "1");
            }
        }
    }

    private static int unread(OldServer.Req r, JSONObject user, String type) {
        String uid = user.getString("id");
        return r.store().count("messages", m -> uid.equals(s(m, "to_id")) && type.equals(s(m, "type"))
                && "0".equals(s(m, "read")));
    }

    private static String target(OldServer.Req r, JSONObject user) {
        String bid = r.str(TARGET_KEYS);
        return bid.isEmpty() ? user.getString("id") : bid;
    }

    private static JSONObject circle(OldServer.Req r, String id) {
        for (Object o : r.seed().array("circles")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static void addCircleFollow(OldServer.Req r, String uid, String id) {
        if (!followsCircle(r, uid, id)) {
            JSONObject f = new JSONObject(true);
            f.put("user_id", uid);
            f.put("label_id", id);
            r.store().insert("circle_follows", f);
        }
    }

    private static boolean followsCircle(OldServer.Req r, String uid, String id) {
        return r.store().count("circle_follows", f -> uid.equals(f.getString("user_id")) && id != null
                && id.equals(f.getString("label_id"))) > 0;
    }

    private static boolean follows(OldServer.Req r, String uid, String bid) {
        return r.store().count("follows", f -> uid.equals(f.getString("user_id")) && bid != null
                && bid.equals(f.getString("buser_id"))) > 0;
    }

    private static boolean liked(OldServer.Req r, String uid, String postId) {
        return r.store().count("likes", l -> uid.equals(l.getString("user_id"))
                && postId.equals(l.getString("circle_id"))) > 0;
    }

    private static double number(String s) {
        return number(s, Double.NaN);
    }

    private static double number(String s, double def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
