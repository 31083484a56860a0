// Stand-in for the app's server (not the real one): the mall (tabs, categories, goods lists and
// detail, freight, collections) and orders (submit, lists, detail, cancel, receipt, logistics).
// Goods and categories come from the seed ("goods", "mallGoods", "mall"); the rest is computed.
package oldserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static oldserver.AccountHandlers.s;
import static oldserver.OldServer.fail;
import static oldserver.OldServer.noSession;
import static oldserver.OldServer.ok;

/**
 * Orders are rows of "orders": user_id, goods and address copies, number, money as "0.00" text
 * (orderMoney goods, freightMoney, useIntegral points, payMoney cash), orderStatus "4" unpaid /
 * "5" paid (PayHandlers and Store's billing part) / "1" received / "3" cancelled, childrenType "1"
 * plain / "2" waiting for the children's check. Points are taken on submit and given back on cancel.
 */
public class MallHandlers {

    static void register(OldServer s) {
        s.route("/oldman/product/getThirdAllClassifyIsShow", MallHandlers::tabs);
        s.route("/oldman/product/getFirstClassify", MallHandlers::firstClassify);
        s.route("/oldman/product/getAllClassify", MallHandlers::allClassify);
        s.route("/oldman/product/getDisplayProductData", MallHandlers::display);
        s.route("/oldman/product/getProductData", MallHandlers::goodsList);
        s.route("/oldman/product/getProductDataDetail", MallHandlers::goodsDetail);
        s.route("/oldman/jd/get/jdProductYF", MallHandlers::freight);
        s.route("/oldman/hq/collection/getProductCollection", MallHandlers::collect);
        s.route("/oldman/hq/collection/getUserProductCollectionList", MallHandlers::collectList);
        s.route("/oldman/hq/order/getGenerateOrder", MallHandlers::submitOrder);
        s.route("/oldman/hq/orderData/getUserOrderList", MallHandlers::orderList);
        s.route("/oldman/hq/orderData/getUserOrderDetail", MallHandlers::orderDetail);
        s.route("/oldman/hq/order/userQxOrderData", MallHandlers::cancelOrder);
        s.route("/oldman/hq/orderData/okOrder", MallHandlers::confirmReceipt);
        s.route("/oldman/hq/orderData/getWl", MallHandlers::logistics);
        s.route("/oldman/jd/childrenTask", MallHandlers::childrenTask);
    }

    // ---------------------------------------------------------------- categories

    // {user, token} -> [{thirdId:int, thirdName, isFirstShow}], the third levels marked as tabs
    static JSONObject tabs(OldServer.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject third : thirds(r)) {
            if ("1".equals(s(third, "tab"))) {
                JSONObject o = new JSONObject(true);
                o.put("thirdId", third.getIntValue("jdThirdId"));
                o.put("thirdName", s(third, "name"));
                o.put("isFirstShow", out.isEmpty() ? "1" : "0");
                out.add(o);
            }
        }
        return ok(out);
    }

    // {user, token} -> [{jdFirstId, name, picture, url}]
    static JSONObject firstClassify(OldServer.Req r) {
        return ok(r.seed().object("mall").getJSONArray("firstClassify"));
    }

    // {user, token, firstId} -> [{name, thirdData:[{jdThirdId, name, picture, categoryType}]}]
    static JSONObject allClassify(OldServer.Req r) {
        JSONArray out = new JSONArray();
        JSONArray groups = r.seed().object("mall").getJSONArray("classify");
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONObject g = groups.getJSONObject(i);
            if (s(g, "firstId").equals(r.str("firstId"))) {
                JSONObject o = new JSONObject(true);
                o.put("name", s(g, "name"));
                JSONArray thirds = new JSONArray();
                for (Object t : g.getJSONArray("thirdData")) {
                    JSONObject third = (JSONObject) t;
                    third.remove("tab");
                    thirds.add(third);
                }
                o.put("thirdData", thirds);
                out.add(o);
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- goods

    // {user, token} -> {dispalyGoods:[...], displayRecommend:[...]} (the app's own spelling)
    static JSONObject display(OldServer.Req r) {
        JSONArray featured = new JSONArray();
        JSONArray popular = new JSONArray();
        for (JSONObject g : goods(r)) {
            if (g.getBooleanValue("featured")) {
                featured.add(listItem(g));
            }
            if (g.getBooleanValue("popular")) {
                popular.add(listItem(g));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("dispalyGoods", featured);
        o.put("displayRecommend", popular);
        return ok(o);
    }

    // {user, token, type ("1" search by query, "2" by thirdId, "3" popular, "4" featured), pageNo,
    // pageSize, sort ("0" as listed, "1" price up, "2" price down), thirdId, query} -> {count, list}
    static JSONObject goodsList(OldServer.Req r) {
        String type = r.str("type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : goods(r)) {
            boolean in;
            switch (type) {
                case "1":
                    in = !r.str("query").trim().isEmpty() && (s(g, "name").contains(r.str("query").trim())
                            || s(g, "classifyName").contains(r.str("query").trim())
                            || s(g, "brandname").contains(r.str("query").trim()));
                    break;
                case "2":
                    in = s(g, "thirdId").equals(r.str("thirdId"));
                    break;
                case "3":
                    in = g.getBooleanValue("popular");
                    break;
                case "4":
                    in = g.getBooleanValue("featured");
                    break;
                default:
                    in = true;
                    break;
            }
            if (in) {
                found.add(g);
            }
        }
        if ("1".equals(r.str("sort")) || "2".equals(r.str("sort"))) {
            Comparator<JSONObject> byPrice = Comparator.comparing(g -> price(g));
            found.sort("1".equals(r.str("sort")) ? byPrice : byPrice.reversed());
        }
        int pageNo = Math.max(1, number(r.str("pageNo"), 1));
        int pageSize = Math.max(1, number(r.str("pageSize"), 10));
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            list.add(listItem(found.get(i)));
        }
        JSONObject o = new JSONObject(true);
        o.put("count", found.size());
        o.put("list", list);
        return ok(o);
    }

    // {user, token, id, addressId, number} -> OldGoodsDetailInfo, with the user's collectionType
    static JSONObject goodsDetail(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject g = goodsById(r, r.str("id"));
        if (g == null) {
            return fail(400, "商品不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("id", s(g, "id"));
        o.put("name", s(g, "name"));
        o.put("type", s(g, "type"));
        o.put("number", stock(r, g));
        o.put("picture", s(g, "picture"));
        String html = "<p>" + s(g, "name") + "</p><p>品牌：" + s(g, "brandname") + "，类别：" + s(g, "classifyName") + "</p>";
        o.put("pictureDetail", html + "<p><img src=\"" + s(g, "picture") + "\"/></p>");
        o.put("introduction", html);
        o.put("showPrice", cash(g).toPlainString() + "+" + g.getIntValue("integral"));
        o.put("integralPrice", g.getIntValue("integralPrice"));
        o.put("integral", g.getIntValue("integral"));
        o.put("brandname", s(g, "brandname"));
        o.put("classifyName", s(g, "classifyName"));
        o.put("freight", "2".equals(s(g, "type")) ? "" : "0");
        o.put("collectionType", collection(r, user, s(g, "id")) == null ? 0 : 1);
        return ok(o);
    }

    // {user, token, addressId, id, number} -> the freight text, e.g. "8.00"
    static JSONObject freight(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject g = goodsById(r, r.str("id"));
        if (g == null) {
            return fail(400, "商品不存在");
        }
        if (ownAddress(r, user, r.str("addressId")) == null) {
            return fail(400, "请选择收货地址！");
        }
        return ok(freightOf(r, g, Math.max(1, number(r.str("number"), 1))).toPlainString());
    }

    // ---------------------------------------------------------------- collections

    // {user, token, id} -> 1 when the goods is collected now, 0 when it no longer is
    static JSONObject collect(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String id = r.str("id");
        if (goodsById(r, id) == null) {
            return fail(400, "商品不存在");
        }
        JSONObject row = collection(r, user, id);
        if (row != null) {
            r.store().remove("collections", row.getString("id"));
            return ok(0, "取消收藏");
        }
        row = new JSONObject(true);
        row.put("user_id", user.getString("id"));
        row.put("productId", id);
        r.store().insert("collections", row);
        return ok(1, "收藏成功");
    }

    // {user, token, number (at most this many)} -> [{productId, picture, productType:int, productName,
    // productPrice}], the latest first
    static JSONObject collectList(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        List<JSONObject> rows = r.store().findAll("collections", "user_id", user.getString("id"));
        Collections.reverse(rows);
        int max = number(r.str("number"), rows.size());
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject g = goodsById(r, s(row, "productId"));
            if (g == null || out.size() >= max) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("productId", s(g, "id"));
            o.put("picture", s(g, "picture"));
            o.put("productType", g.getIntValue("type"));
            o.put("productName", s(g, "name"));
            o.put("productPrice", price(g).toPlainString());
            out.add(o);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- orders

    // {uid, token, addressId, goodsId, number, znguardType ("1" plain / "2" children's check)} ->
    // {orderId, orderPrice, payIntegral, payPrice, freight, childrenType, productData:{name, number,
    // picture, productType}}
    static JSONObject submitOrder(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject g = goodsById(r, r.str("goodsId"));
        if (g == null) {
            return fail(400, "商品不存在");
        }
        JSONObject address = ownAddress(r, user, r.str("addressId"));
        if (address == null) {
            return fail(400, "请选择收货地址！");
        }
        int n = number(r.str("number"), 0);
        if (n < 1) {
            return fail(400, "购买数量不正确");
        }
        if (stock(r, g) < n) {
            return fail(400, "库存不足");
        }
        int perUnit = g.getIntValue("integral");
        int units = perUnit <= 0 ? 0 : Math.min(n, user.getIntValue("integral") / perUnit);
        int points = units * perUnit;
        BigDecimal money = price(g).multiply(BigDecimal.valueOf(n));
        BigDecimal freight = freightOf(r, g, n);
        BigDecimal pay = money.add(freight).subtract(BigDecimal.valueOf(points)).max(BigDecimal.ZERO);

        JSONObject order = new JSONObject(true);
        order.put("user_id", user.getString("id"));
        order.put("orderType", "2".equals(s(g, "type")) ? "1" : "3");
        order.put("orderStatus", "4");
        order.put("childrenType", "2".equals(r.str("znguardType")) ? "2" : "1");
        order.put("productId", s(g, "id"));
        order.put("productName", s(g, "name"));
        order.put("productPicture", s(g, "picture"));
        order.put("productType", s(g, "type"));
        order.put("thirdName", thirdName(r, s(g, "thirdId")));
        order.put("productNumber", String.valueOf(n));
        order.put("orderMoney", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.put("freightMoney", freight.toPlainString());
        order.put("useIntegral", String.valueOf(points));
        order.put("payMoney", pay.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.put("payType", "");
        order.put("addressId", s(address, "id"));
        order.put("linkMan", s(address, "name"));
        order.put("phone", s(address, "phone"));
        order.put("address", s(address, "province") + s(address, "city") + s(address, "county")
                + s(address, "district") + s(address, "addressDetail"));
        r.store().insert("orders", order);
        order.put("orderId", order.getString("id"));
        if (points > 0) {
            r.store().addPoints(user.getString("id"), -points, "商城购物抵扣");
        }

        JSONObject o = new JSONObject(true);
        o.put("orderId", order.getString("id"));
        o.put("orderPrice", s(order, "orderMoney"));
        o.put("payIntegral", s(order, "useIntegral"));
        o.put("payPrice", s(order, "payMoney"));
        o.put("freight", s(order, "freightMoney"));
        o.put("childrenType", s(order, "childrenType"));
        JSONObject product = new JSONObject(true);
        product.put("name", s(g, "name"));
        product.put("number", String.valueOf(n));
        product.put("picture", s(g, "picture"));
        product.put("productType", s(g, "type"));
        o.put("productData", product);
        return ok(o, "下单成功");
    }

    // {uid, token, orderType ("1" all, "2" unpaid, "3" to receive, "4" received)} -> [OldOrderInfo],
    // the latest first
    static JSONObject orderList(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String want;
        switch (r.str("orderType")) {
            case "2":
                want = "4";
                break;
            case "3":
                want = "5";
                break;
            case "4":
                want = "1";
                break;
            default:
                want = null;
                break;
        }
        List<JSONObject> rows = r.store().findAll("orders", "user_id", user.getString("id"));
        Collections.reverse(rows);
        JSONArray out = new JSONArray();
        for (JSONObject order : rows) {
            if (want == null || want.equals(s(order, "orderStatus"))) {
                JSONObject o = new JSONObject(true);
                o.put("orderId", order.getString("id"));
                for (String k : new String[]{"orderType", "orderStatus", "productId", "productName",
                        "productPicture", "productType", "thirdName", "orderMoney", "payMoney", "useIntegral",
                        "productNumber", "freightMoney"}) {
                    o.put(k, s(order, k));
                }
                out.add(o);
            }
        }
        return ok(out);
    }

    // {uid, token, orderId} -> {orderData:{...}, productData:{productName, productPic, productId,
    // productType}}, every key present
    static JSONObject orderDetail(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject order = ownOrder(r, user);
        if (order == null) {
            return fail(400, "订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("orderId", order.getString("id"));
        data.put("orderStatus", order.getIntValue("orderStatus"));
        data.put("orderType", order.getIntValue("orderType"));
        data.put("childrenType", order.getIntValue("childrenType"));
        for (String k : new String[]{"linkMan", "phone", "address", "productNumber", "orderMoney", "payMoney",
                "useIntegral", "freightMoney", "createDate", "payType"}) {
            data.put(k, s(order, k));
        }
        data.put("payDate", order.getLongValue("payDate"));
        JSONObject product = new JSONObject(true);
        product.put("productName", s(order, "productName"));
        product.put("productPic", s(order, "productPicture"));
        product.put("productId", s(order, "productId"));
        product.put("productType", s(order, "productType"));
        JSONObject o = new JSONObject(true);
        o.put("orderData", data);
        o.put("productData", product);
        return ok(o);
    }

    // {uid, token, orderId} -> 200; an unpaid order is cancelled and its points given back
    static JSONObject cancelOrder(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject order = ownOrder(r, user);
        if (order == null) {
            return fail(400, "订单不存在");
        }
        if (!"4".equals(s(order, "orderStatus"))) {
            return fail(400, "只有待付款的订单可以取消");
        }
        order.put("orderStatus", "3");
        int points = number(s(order, "useIntegral"), 0);
        if (points > 0) {
            r.store().addPoints(user.getString("id"), points, "取消订单退还积分");
        }
        return ok(null, "取消成功");
    }

    // {orderId} (the app sends nothing else) -> 200; a paid order becomes received
    static JSONObject confirmReceipt(OldServer.Req r) {
        JSONObject order = r.store().byId("orders", r.str("orderId"));
        if (order == null) {
            return fail(400, "订单不存在");
        }
        if (!"5".equals(s(order, "orderStatus"))) {
            return fail(400, "订单尚未发货");
        }
        order.put("orderStatus", "1");
        order.put("receiveDate", System.currentTimeMillis());
        return ok(null, "已确认收货");
    }

    // {orderId} -> {orderType:int, wlData:[...]}: the order's steps so far; own shop (orderType 3)
    // {content, msgTime:long} oldest first, JD {description, time} newest first
    static JSONObject logistics(OldServer.Req r) {
        JSONObject order = r.store().byId("orders", r.str("orderId"));
        if (order == null) {
            return fail(400, "订单不存在");
        }
        List<Object[]> steps = new ArrayList<>();
        long paid = order.getLongValue("payDate");
        if (paid > 0) {
            steps.add(new Object[]{paid, "您的订单已支付，商家正在备货"});
            steps.add(new Object[]{paid + 1000, "您的订单已出库，由德邦快递配送"});
        }
        long received = order.getLongValue("receiveDate");
        if (received > 0) {
            steps.add(new Object[]{received, "您已确认收货，感谢您的购买"});
        }
        int orderType = order.getIntValue("orderType");
        JSONArray wl = new JSONArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Object[] step : steps) {
            JSONObject e = new JSONObject(true);
            if (orderType == 3) {
                e.put("content", step[1]);
                e.put("msgTime", step[0]);
                wl.add(e);
            } else {
                e.put("description", step[1]);
                e.put("time", f.format(new Date((Long) step[0])));
                wl.add(0, e);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("orderType", orderType);
        o.put("wlData", wl);
        return ok(o);
    }

    // {uid, token} -> 200: the children's-check share was sent; recorded once a day
    static JSONObject childrenTask(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String today = Store.today();
        boolean done = r.store().count("childrenTasks",
                t -> user.getString("id").equals(t.getString("user_id")) && today.equals(t.getString("day"))) > 0;
        if (!done) {
            JSONObject row = new JSONObject(true);
            row.put("user_id", user.getString("id"));
            row.put("day", today);
            r.store().insert("childrenTasks", row);
        }
        return ok(null, "分享成功");
    }

    // ---------------------------------------------------------------- helpers

    /** Every goods item (seed goods and mallGoods) with its mall placement (thirdId, stock, featured, popular). */
    private static List<JSONObject> goods(OldServer.Req r) {
        JSONObject placement = r.seed().object("mall").getJSONObject("goods");
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = r.seed().array("goods");
        all.addAll(r.seed().array("mallGoods"));
        all.addAll(r.seed().array("healthChecks")); // home area: the health-check packages (thirdId 22383)
        for (Object o : all) {
            JSONObject g = (JSONObject) o;
            JSONObject p = placement == null ? null : placement.getJSONObject(s(g, "id"));
            if (p != null) {
                g.putAll(p);
            }
            out.add(g);
        }
        return out;
    }

    private static JSONObject goodsById(OldServer.Req r, String id) {
        for (JSONObject g : goods(r)) {
            if (s(g, "id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** {id, name, picture, type, price, integral}: what the lists show. */
    private static JSONObject listItem(JSONObject g) {
        JSONObject o = new JSONObject(true);
        o.put("id", s(g, "id"));
        o.put("name", s(g, "name"));
        o.put("picture", s(g, "picture"));
        o.put("type", s(g, "type"));
        o.put("price", price(g).toPlainString());
        o.put("integral", String.valueOf(g.getIntValue("integral")));
        return o;
    }

    private static List<JSONObject> thirds(OldServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray groups = r.seed().object("mall").getJSONArray("classify");
        for (int i = 0; groups != null && i < groups.size(); i++) {
            for (Object t : groups.getJSONObject(i).getJSONArray("thirdData")) {
                out.add((JSONObject) t);
            }
        }
        return out;
    }

    private static String thirdName(OldServer.Req r, String thirdId) {
        for (JSONObject third : thirds(r)) {
            if (s(third, "jdThirdId").equals(thirdId)) {
                return s(third, "name");
            }
        }
        return "";
    }

    private static BigDecimal price(JSONObject g) {
        try {
            return new BigDecimal(s(g, "price")).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** The cash part of the price once its points are used: 1 point is 1 yuan. */
    private static BigDecimal cash(JSONObject g) {
        return price(g).subtract(BigDecimal.valueOf(g.getIntValue("integral"))).max(BigDecimal.ZERO);
    }

    /** The seed stock less what live orders (unpaid, paid, received) hold. */
    private static int stock(OldServer.Req r, JSONObject g) {
        int held = 0;
        for (JSONObject order : r.store().findAll("orders", "productId", s(g, "id"))) {
            if (!"3".equals(s(order, "orderStatus"))) {
                held += number(s(order, "productNumber"), 0);
            }
        }
        return Math.max(0, g.getIntValue("stock") - held);
    }

    /** Own goods ship free; JD goods (type "2") pay the seed fee below the free-from amount. */
    private static BigDecimal freightOf(OldServer.Req r, JSONObject g, int n) {
        if (!"2".equals(s(g, "type"))) {
            return BigDecimal.ZERO.setScale(2);
        }
        JSONObject mall = r.seed().object("mall");
        BigDecimal total = price(g).multiply(BigDecimal.valueOf(n));
        if (total.compareTo(new BigDecimal(mall.getString("freeFrom"))) >= 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        return new BigDecimal(mall.getString("fee")).setScale(2, RoundingMode.HALF_UP);
    }

    private static JSONObject collection(OldServer.Req r, JSONObject user, String goodsId) {
        for (JSONObject row : r.store().findAll("collections", "user_id", user.getString("id"))) {
            if (goodsId.equals(s(row, "productId"))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject ownAddress(OldServer.Req r, JSONObject user, String addressId) {
        JSONObject a = r.store().byId("addresses", addressId);
        return a != null && user.getString("id").equals(s(a, "user_id")) ? a : null;
    }

    private static JSONObject ownOrder(OldServer.Req r, JSONObject user) {
        JSONObject order = r.store().byId("orders", r.str("orderId"));
        return order != null && user.getString("id").equals(s(order, "user_id")) ? order : null;
    }

    private static int number(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
