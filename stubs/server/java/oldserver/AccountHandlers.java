// Stand-in for the app's server (not the real one): account and profile paths (SMS code, phone
// and WeChat login, binding, register, user info and its updates, addresses, regions, points).
package oldserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.regex.Pattern;

import static oldserver.OldServer.fail;
import static oldserver.OldServer.noSession;
import static oldserver.OldServer.ok;

/**
 * The WeChat sign-in service is not rebuilt: the request's WeChat code stands for the WeChat
 * user, openid "openid_CODE" and unionid "unionid_CODE", so the same code is the same user.
 * SMS delivery is not rebuilt either: the code is printed and kept in the store.
 */
public class AccountHandlers {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final String[] BIND_KEYS = {"id", "user_id", "uid", "userId"};
    private static final String[] SMS_KEYS = {"code", "verifyCode", "yzm", "smsCode"};
    private static final String[] WX_KEYS = {"code", "wxCode", "wx_code"};

    static void register(OldServer s) {
        s.route("oldman/restapi/user/queryYZM", AccountHandlers::smsCode);
        s.route("oldman/restapi/user/LoginByPhone", AccountHandlers::phoneLogin);
        s.route("/oldman/restapi/user/WeiXinLogin", AccountHandlers::weixinLogin);
        s.route("oldman/restapi/user/WxLogin", AccountHandlers::wxLogin);
        s.route("oldman/restapi/user/updateByPhone", AccountHandlers::bindPhone);
        s.route("oldman/restapi/user/updateByWeixin", AccountHandlers::bindWeixin);
        s.route("oldman/restapi/user/YanZhengYzm", AccountHandlers::registAccount);
        s.route("/oldman/restapi/user/queryUserInfo", AccountHandlers::userInfo);
        s.route("/oldman/restapi/user/updateUserInfo", AccountHandlers::updateUserInfo);
        s.route("/oldman/restapi/user/UserAddressList", AccountHandlers::addressList);
        s.route("/oldman/restapi/user/AddUserAddress", AccountHandlers::saveAddress);
        s.route("/oldman/restapi/user/DelUserAddress", AccountHandlers::delAddress);
        s.route("/oldman/hq/order/getUserAddress", AccountHandlers::defaultAddress);
        s.route("/oldman/jd/get/biz.address.allProvinces.query", r -> regions(r, "0"));
        s.route("/oldman/jd/get/biz.address.citysByProvinceId.query", r -> regions(r, r.str("id")));
        s.route("/oldman/jd/get/biz.address.countysByCityId.query", r -> regions(r, r.str("id")));
        s.route("/oldman/jd/get/biz.address.townsByCountyId.query", r -> regions(r, r.str("id")));
        s.route("/oldman/restapi/user/addPhotoShot", AccountHandlers::uploadPhotos);
        s.route("/oldman/restapi/user/addPhotoAndVideo", AccountHandlers::uploadPhotoAndVideo);
        s.route("/oldman/luckyDraw/getUserIntegral", AccountHandlers::userIntegral);
    }

    // ---------------------------------------------------------------- SMS code and logins

    // {phone} -> result "", the code printed
    static JSONObject smsCode(OldServer.Req r) {
        String phone = r.str("phone").trim();
        if (!PHONE.matcher(phone).matches()) {
            return fail(400, "请输入正确的手机号");
        }
        String code = r.store().newSmsCode(phone);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("", "验证码已发送");
    }

    // {phone, code} -> LoginInfo3; isBangDing "3" with WeChat bound, "1" without
    static JSONObject phoneLogin(OldServer.Req r) {
        Store store = r.store();
        String phone = r.str("phone").trim();
        JSONObject refused = checkSms(r, phone);
        if (refused != null) {
            return refused;
        }
        JSONObject user = store.userByPhone(phone);
        if (user == null) {
            user = newUser(r, "用户" + phone.substring(7));
            user.put("phone", phone);
        }
        String token = store.issueToken(user.getString("id"));
        return ok(loginInfo(r, user, token, s(user, "unionid").isEmpty() ? "1" : "3"), "登录成功");
    }

    // {code: WeChat code} -> LoginInfo3; isBangDing "3" with a phone, "2" without
    static JSONObject weixinLogin(OldServer.Req r) {
        Store store = r.store();
        String code = r.str(WX_KEYS);
        if (code.isEmpty()) {
            return fail(400, "微信授权码不能为空");
        }
        // On WeChat's real service each authorization code is single-use and differs at every
        // sign-in while the user's unionid stays the same; here a fresh code makes a fresh
        // account, and sending the same code again signs back into it.
        JSONObject user = store.userByUnionid("unionid_" + code);
        if (user == null) {
            user = newUser(r, "微信用户" + tail(code, 4));
            user.put("openid", "openid_" + code);
            user.put("unionid", "unionid_" + code);
        }
        String token = store.issueToken(user.getString("id"));
        return ok(loginInfo(r, user, token, s(user, "phone").isEmpty() ? "2" : "3"), "登录成功");
    }

    // {unionid} -> 102 when no user has it, else LoginInfo3
    static JSONObject wxLogin(OldServer.Req r) {
        String unionid = r.str("unionid");
        if (unionid.isEmpty()) {
            return fail(400, "unionid不能为空");
        }
        JSONObject user = r.store().userByUnionid(unionid);
        if (user == null) {
            return fail(102, "该微信尚未注册");
        }
        String token = r.store().issueToken(user.getString("id"));
        return ok(loginInfo(r, user, token, s(user, "phone").isEmpty() ? "2" : "3"), "登录成功");
    }

    // {id, token, phone, code} -> LoginInfo3 of the account that now has the phone
    static JSONObject bindPhone(OldServer.Req r) {
        Store store = r.store();
        JSONObject user = r.user(BIND_KEYS);
        if (user == null) {
            return noSession();
        }
        String phone = r.str("phone").trim();
        if (!s(user, "phone").isEmpty() && !s(user, "phone").equals(phone)) {
            return fail(400, "该账号已绑定手机号");
        }
        JSONObject refused = checkSms(r, phone);
        if (refused != null) {
            return refused;
        }
        JSONObject other = store.userByPhone(phone);
        if (other != null && other != user) {
            // The phone has an account already: it takes this WeChat, this one goes.
            if (!s(other, "unionid").isEmpty() && !s(other, "unionid").equals(s(user, "unionid"))) {
                return fail(400, "该手机号已绑定其他微信");
            }
            merge(r, user, other);
            user = other;
        } else {
            user.put("phone", phone);
        }
        return ok(loginInfo(r, user, r.str("token"), "3"), "绑定成功");
    }

    // {id, token, code: WeChat code} -> LoginInfo3 of the account that now has the WeChat
    static JSONObject bindWeixin(OldServer.Req r) {
        Store store = r.store();
        JSONObject user = r.user(BIND_KEYS);
        if (user == null) {
            return noSession();
        }
        String code = r.str(WX_KEYS);
        if (code.isEmpty()) {
            return fail(400, "微信授权码不能为空");
        }
        String unionid = "unionid_" + code;
        if (!s(user, "unionid").isEmpty() && !s(user, "unionid").equals(unionid)) {
            return fail(400, "该账号已绑定微信");
        }
        JSONObject other = store.userByUnionid(unionid);
        if (other != null && other != user) {
            // A WeChat-only account: this account takes its WeChat, that one goes.
            if (!s(other, "phone").isEmpty()) {
                return fail(400, "该微信已绑定其他手机号");
            }
            merge(r, other, user);
        }
        user.put("openid", "openid_" + code);
        user.put("unionid", unionid);
        return ok(loginInfo(r, user, r.str("token"), "3"), "绑定成功");
    }

    // {phone, verifyCode, nickname, headimgurl, openid, unionid, sex, country, province} -> LoginInfo3
    static JSONObject registAccount(OldServer.Req r) {
        Store store = r.store();
        String phone = r.str("phone").trim();
        String unionid = r.str("unionid");
        JSONObject byPhone = store.userByPhone(phone);
        JSONObject byWx = store.userByUnionid(unionid);
        if (byPhone != null && !unionid.isEmpty() && !s(byPhone, "unionid").isEmpty()
                && !s(byPhone, "unionid").equals(unionid)) {
            return fail(400, "该手机号已绑定其他微信");
        }
        if (byWx != null && !s(byWx, "phone").isEmpty() && !s(byWx, "phone").equals(phone)) {
            return fail(400, "该微信已绑定其他手机号");
        }
        JSONObject refused = checkSms(r, phone);
        if (refused != null) {
            return refused;
        }
        JSONObject user = byPhone != null ? byPhone : byWx;
        if (user == null) {
            user = newUser(r, "用户" + phone.substring(7));
        } else if (byWx != null && byWx != user) {
            merge(r, byWx, user);
        }
        user.put("phone", phone);
        putIfGiven(r, user, "openid", "openid");
        putIfGiven(r, user, "unionid", "unionid");
        putIfGiven(r, user, "nickname", "name");
        putIfGiven(r, user, "headimgurl", "photo");
        putIfGiven(r, user, "province", "province");
        putIfGiven(r, user, "country", "country");
        String sex = r.str("sex");
        if ("1".equals(sex) || "2".equals(sex)) {
            user.put("sex", sex);
        }
        String token = store.issueToken(user.getString("id"));
        return ok(loginInfo(r, user, token, "3"), "注册成功");
    }

    // ---------------------------------------------------------------- user info

    // {user_id, token, buser_id} -> {result: profile of buser_id (default: self)}
    static JSONObject userInfo(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String bid = r.str("buser_id", "buserId");
        JSONObject target = bid.isEmpty() ? user : r.store().user(bid);
        if (target == null) {
            return fail(400, "用户不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("result", profile(r, target, user));
        return ok(result);
    }

    // {user_id, token} + any of name / sign / sex / photo -> the updated profile
    static JSONObject updateUserInfo(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject changes = new JSONObject(true);
        if (r.body.containsKey("name") || r.body.containsKey("nickname")) {
            String name = r.str("name", "nickname").trim();
            if (name.isEmpty()) {
                return fail(400, "名称不能为空！");
            }
            if (name.length() > 20) {
                return fail(400, "名称不能超过20个字！");
            }
            changes.put("name", name);
        }
        if (r.body.containsKey("sign")) {
            String sign = r.str("sign").trim();
            if (sign.isEmpty()) {
                return fail(400, "请填写新的签名！");
            }
            if (sign.length() > 100) {
                return fail(400, "签名不能超过100个字！");
            }
            changes.put("sign", sign);
        }
        if (r.body.containsKey("sex")) {
            String sex = r.str("sex");
            if (!"0".equals(sex) && !"1".equals(sex) && !"2".equals(sex)) {
                return fail(400, "性别不正确");
            }
            changes.put("sex", sex);
        }
        if (r.body.containsKey("photo") || r.body.containsKey("headimgurl")) {
            String photo = r.str("photo", "headimgurl").trim();
            if (photo.isEmpty()) {
                return fail(400, "头像不能为空！");
            }
            changes.put("photo", photo);
        }
        if (changes.isEmpty()) {
            return fail(400, "没有要修改的内容");
        }
        user.putAll(changes);
        return ok(profile(r, user, user), "修改成功");
    }

    // {user_id, token} -> {integral: int}
    static JSONObject userIntegral(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject result = new JSONObject(true);
        result.put("integral", user.getIntValue("integral"));
        return ok(result);
    }

    // ---------------------------------------------------------------- addresses

    // {user_id, token} -> [OldAddressInfo], or "" when there is none (the splash and login open
    // the first-address screen only on an empty result)
    static JSONObject addressList(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : r.store().findAll("addresses", "user_id", user.getString("id"))) {
            list.add(addressView(row));
        }
        return ok(list.isEmpty() ? "" : list);
    }

    // {[id], uid, token, name, phone, province(Id), city(Id), county(Id), district(Id), addressDetail, status}
    // -> the saved address; without id a new one, status "1" makes it the only default
    static JSONObject saveAddress(OldServer.Req r) {
        Store store = r.store();
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        String id = r.str("id");
        JSONObject row;
        if (id.isEmpty()) {
            row = new JSONObject(true);
            row.put("user_id", uid);
        } else {
            row = store.byId("addresses", id);
            if (row == null || !uid.equals(row.getString("user_id"))) {
                return fail(400, "地址不存在");
            }
        }
        String name = r.str("name").trim();
        String phone = r.str("phone").trim();
        if (name.isEmpty()) {
            return fail(400, "收货人姓名不能为空！");
        }
        if (!PHONE.matcher(phone).matches()) {
            return fail(400, "请输入正确的手机号！");
        }
        if (r.str("province").isEmpty() || r.str("city").isEmpty()) {
            return fail(400, "请选择地区！");
        }
        if (r.str("addressDetail").trim().isEmpty()) {
            return fail(400, "收货人详细地址不能为空！");
        }
        row.put("name", name);
        row.put("phone", phone);
        for (String k : new String[]{"province", "provinceId", "city", "cityId", "county", "countyId",
                "district", "districtId"}) {
            row.put(k, r.str(k));
        }
        row.put("addressDetail", r.str("addressDetail").trim());
        List<JSONObject> mine = store.findAll("addresses", "user_id", uid);
        boolean noDefault = store.filter("addresses",
                a -> uid.equals(a.getString("user_id")) && a != row && "1".equals(a.getString("status"))).isEmpty();
        if ("1".equals(r.str("status")) || (id.isEmpty() && noDefault)) {
            // One default per user; a first address is the default whatever was sent.
            for (JSONObject a : mine) {
                a.put("status", "0");
            }
            row.put("status", "1");
        } else {
            row.put("status", "0");
        }
        if (id.isEmpty()) {
            store.insert("addresses", row);
        }
        return ok(addressView(row), "保存成功");
    }

    // {id, user_id, token} -> 200; a removed default passes to the first address left
    static JSONObject delAddress(OldServer.Req r) {
        Store store = r.store();
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String uid = user.getString("id");
        JSONObject row = store.byId("addresses", r.str("id"));
        if (row == null || !uid.equals(row.getString("user_id"))) {
            return fail(400, "地址不存在");
        }
        store.remove("addresses", row.getString("id"));
        List<JSONObject> left = store.findAll("addresses", "user_id", uid);
        if ("1".equals(row.getString("status")) && !left.isEmpty()) {
            left.get(0).put("status", "1");
        }
        return ok("", "删除成功");
    }

    // {user_id, token} -> the default address, or "" when there is none
    static JSONObject defaultAddress(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        for (JSONObject row : r.store().findAll("addresses", "user_id", user.getString("id"))) {
            if ("1".equals(row.getString("status"))) {
                return ok(addressView(row));
            }
        }
        return ok("");
    }

    // {id} (none for provinces) -> {name: id, ...} of the seed regions under that id
    static JSONObject regions(OldServer.Req r, String parent) {
        if (parent.isEmpty()) {
            return fail(400, "缺少上级地区id");
        }
        JSONObject result = new JSONObject(true);
        for (Object o : r.seed().array("regions")) {
            JSONObject region = (JSONObject) o;
            if (parent.equals(region.getString("parent"))) {
                result.put(region.getString("name"), region.getString("id"));
            }
        }
        return ok(result);
    }

    // ---------------------------------------------------------------- uploads

    // multipart parts "file" -> ["upload/1.jpg", ...] (paths relative to /oldman/)
    static JSONObject uploadPhotos(OldServer.Req r) throws Exception {
        if (r.files.isEmpty()) {
            return fail(400, "没有上传文件");
        }
        JSONArray paths = new JSONArray();
        for (OldServer.Part part : r.files) {
            paths.add(r.store().saveUpload(part.fileName, part.contentType, part.data));
        }
        return ok(paths, "上传成功");
    }

    // multipart parts "file": the thumbnail, then the video -> {photo, video}
    static JSONObject uploadPhotoAndVideo(OldServer.Req r) throws Exception {
        if (r.files.isEmpty()) {
            return fail(400, "没有上传文件");
        }
        JSONObject result = new JSONObject(true);
        for (OldServer.Part part : r.files) {
            String path = r.store().saveUpload(part.fileName, part.contentType, part.data);
            boolean video = (part.contentType != null && part.contentType.startsWith("video/"))
                    || path.matches(".*\\.(mp4|3gp|mov|avi|mkv)$");
            String key = video || result.containsKey("photo") ? "video" : "photo";
            if (!result.containsKey(key)) {
                result.put(key, path);
            }
        }
        if (!result.containsKey("photo")) {
            result.put("photo", "");
        }
        if (!result.containsKey("video")) {
            result.put("video", "");
        }
        return ok(result, "上传成功");
    }

    // ---------------------------------------------------------------- views

    /** LoginInfo3: all String, photo a full URL. */
    static JSONObject loginInfo(OldServer.Req r, JSONObject user, String token, String isBangDing) {
        Store store = r.store();
        String id = user.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", s(user, "name"));
        o.put("phone", s(user, "phone"));
        o.put("photo", r.server.url(s(user, "photo")));
        o.put("code", id);
        o.put("token", token);
        o.put("openid", s(user, "openid"));
        o.put("unionid", s(user, "unionid"));
        o.put("children", s(user, "children"));
        o.put("isvip", s(user, "isvip"));
        String byMe = String.valueOf(store.findAll("follows", "user_id", id).size());
        o.put("followNum", String.valueOf(store.findAll("follows", "buser_id", id).size()));
        o.put("followNumByMe", byMe);
        o.put("likeNum", byMe);
        o.put("followRed", store.count("follows",
                f -> id.equals(f.getString("buser_id")) && "0".equals(f.getString("read"))) > 0 ? "1" : "0");
        o.put("messageRed", store.count("messages",
                m -> id.equals(m.getString("to_id")) && "0".equals(m.getString("read"))) > 0 ? "1" : "0");
        o.put("sign", s(user, "sign"));
        o.put("sex", s(user, "sex"));
        o.put("isBangDing", isBangDing);
        return o;
    }

    /** UserDataInfo: the profile as viewer sees it; province and city absent when unknown. */
    static JSONObject profile(OldServer.Req r, JSONObject user, JSONObject viewer) {
        Store store = r.store();
        String id = user.getString("id");
        String vid = viewer.getString("id");
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", s(user, "name"));
        o.put("photo", r.server.url(s(user, "photo")));
        if (id.equals(vid)) {
            o.put("phone", s(user, "phone"));
        }
        o.put("sex", s(user, "sex"));
        o.put("sign", s(user, "sign"));
        o.put("children", s(user, "children"));
        o.put("isvip", s(user, "isvip"));
        o.put("integral", String.valueOf(user.getIntValue("integral")));
        o.put("followNum", String.valueOf(store.findAll("follows", "buser_id", id).size()));
        o.put("followNumByMe", String.valueOf(store.findAll("follows", "user_id", id).size()));
        o.put("isfollow", store.count("follows",
                f -> vid.equals(f.getString("user_id")) && id.equals(f.getString("buser_id"))) > 0 ? "1" : "0");
        o.put("roleNames", s(user, "roleNames"));
        if (!s(user, "province").isEmpty()) {
            o.put("province", s(user, "province"));
        }
        if (!s(user, "city").isEmpty()) {
            o.put("city", s(user, "city"));
        }
        return o;
    }

    /** OldAddressInfo: all String. */
    static JSONObject addressView(JSONObject row) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"id", "name", "phone", "province", "provinceId", "city", "cityId",
                "county", "countyId", "district", "districtId", "addressDetail", "status"}) {
            o.put(k, s(row, k));
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject newUser(OldServer.Req r, String name) {
        return newUser(r.store(), r.seed(), name, r.str("yqm"));
    }

    /** A new user row: no phone, WeChat or points yet, the default photo; yqm the inviter's id. */
    static JSONObject newUser(Store store, Seed seed, String name, String yqm) {
        JSONObject user = new JSONObject(true);
        user.put("name", name);
        user.put("phone", "");
        user.put("photo", seed.string("defaultPhoto", ""));
        user.put("sex", "");
        user.put("sign", "");
        user.put("children", "0");
        user.put("isvip", "0");
        user.put("integral", 0);
        user.put("openid", "");
        user.put("unionid", "");
        user.put("yqm", yqm);
        return store.insert("users", user);
    }

    /** Null when the phone and its SMS code are right (the code is used up), else the refusal. */
    private static JSONObject checkSms(OldServer.Req r, String phone) {
        if (!PHONE.matcher(phone).matches()) {
            return fail(400, "请输入正确的手机号");
        }
        String code = r.str(SMS_KEYS).trim();
        if (code.isEmpty()) {
            return fail(400, "验证码不能为空！");
        }
        if (!r.store().useSmsCode(phone, code)) {
            return fail(400, "验证码错误或已失效");
        }
        return null;
    }

    /** from goes into to: its WeChat ids, its photo when to has the default one, its addresses, its tokens. */
    private static void merge(OldServer.Req r, JSONObject from, JSONObject to) {
        Store store = r.store();
        String fromId = from.getString("id");
        String toId = to.getString("id");
        for (String k : new String[]{"openid", "unionid", "phone"}) {
            if (s(to, k).isEmpty() && !s(from, k).isEmpty()) {
                to.put(k, s(from, k));
            }
        }
        String defaultPhoto = r.seed().string("defaultPhoto", "");
        if (s(to, "photo").equals(defaultPhoto) && !s(from, "photo").equals(defaultPhoto)) {
            to.put("photo", s(from, "photo"));
        }
        for (JSONObject a : store.findAll("addresses", "user_id", fromId)) {
            a.put("user_id", toId);
            a.put("status", "0");
        }
        store.remove("users", fromId);
        store.moveTokens(fromId, toId);
    }

    private static void putIfGiven(OldServer.Req r, JSONObject user, String key, String field) {
        String v = r.str(key).trim();
        if (!v.isEmpty()) {
            user.put(field, v);
        }
    }

    static String s(JSONObject o, String key) {
        String v = o == null ? null : o.getString(key);
        return v == null ? "" : v;
    }

    private static String tail(String s, int n) {
        return s.length() <= n ? s : s.substring(s.length() - n);
    }
}
