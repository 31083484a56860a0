// Stand-in for the app's server (not the real one): member and order payment as a billing
// stand-in. No money moves: a payment stays unpaid until a test marks it paid through the Store.
package oldserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import static oldserver.AccountHandlers.s;
import static oldserver.OldServer.fail;
import static oldserver.OldServer.noSession;
import static oldserver.OldServer.ok;

/**
 * Each prepay request makes a row in "payments" (tradeNo, kind "member"/"order", amount, payType
 * "1" WeChat / "2" Alipay, status "0"). Store.markPaid(tradeNo), markMemberPaid(userId) and
 * markOrderPaid(orderId) pay them: a member payment sets the user's isvip "1", an order
 * payment sets orderStatus "5".
 */
public class PayHandlers {

    static void register(OldServer s) {
        s.route("/oldman/memberprepay", r -> memberPrepay(r, "1"));
        s.route("/oldman/alipay/memberprepay", r -> memberPrepay(r, "2"));
        s.route("/oldman/hq/order/payOrder", PayHandlers::payOrder);
        s.route("/oldman/hq/orderData/getUserOrderPayIS", PayHandlers::orderPayStatus);
    }

    // {user_id, token, total_fee} -> WeChat: {appid, partnerid, prepayid, noncestr, timestamp, package, sign};
    // Alipay: the order string
    static JSONObject memberPrepay(OldServer.Req r, String payType) throws Exception {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        String fee = money(r.str("total_fee"));
        if (fee == null) {
            return fail(400, "支付金额不正确");
        }
        JSONObject pay = r.store().newPayment("member", user.getString("id"), null, fee, payType);
        return ok("1".equals(payType) ? wxPayReq(r, pay) : alipayOrder(r, pay, "会员费"), "下单成功");
    }

    // {uid, token, orderId, payType "1"/"2"} -> as memberPrepay, for an unpaid order of the user
    static JSONObject payOrder(OldServer.Req r) throws Exception {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject order = ownOrder(r, user);
        if (order == null) {
            return fail(400, "订单不存在");
        }
        String status = s(order, "orderStatus");
        if (!status.isEmpty() && !"4".equals(status)) {
            return fail(400, "订单已支付或已取消");
        }
        String payType = r.str("payType").isEmpty() ? "1" : r.str("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            return fail(400, "支付方式不正确");
        }
        String amount = null;
        for (String k : new String[]{"payMoney", "payPrice", "orderMoney"}) {
            if (amount == null) {
                amount = money(s(order, k));
            }
        }
        JSONObject pay = r.store().newPayment("order", user.getString("id"), order.getString("id"),
                amount == null ? "0.00" : amount, payType);
        String subject = s(order, "productName").isEmpty() ? "商城订单" : s(order, "productName");
        return ok("1".equals(payType) ? wxPayReq(r, pay) : alipayOrder(r, pay, subject), "下单成功");
    }

    // {uid, token, orderId} -> {orderStatus ("5" paid), orderId, payMoney, payType, linkMan, phone,
    // address, addressId, productId, productNumber}
    static JSONObject orderPayStatus(OldServer.Req r) {
        JSONObject user = r.user();
        if (user == null) {
            return noSession();
        }
        JSONObject order = ownOrder(r, user);
        if (order == null) {
            return fail(400, "订单不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("orderStatus", s(order, "orderStatus"));
        o.put("orderId", order.getString("id"));
        for (String k : new String[]{"payMoney", "payType", "linkMan", "phone", "address", "addressId",
                "productId", "productNumber"}) {
            o.put(k, s(order, k));
        }
        return ok(o);
    }

    private static JSONObject ownOrder(OldServer.Req r, JSONObject user) {
        JSONObject order = r.store().byId("orders", r.str("orderId", "order_id", "id"));
        if (order == null) {
            return null;
        }
        String owner = s(order, "user_id").isEmpty() ? s(order, "uid") : s(order, "user_id");
        return owner.equals(user.getString("id")) ? order : null;
    }

    /** WeChat Pay's PayReq fields for the payment. */
    private static JSONObject wxPayReq(OldServer.Req r, JSONObject pay) throws Exception {
        JSONObject seed = r.seed().object("pay");
        Map<String, String> p = new TreeMap<>();
        p.put("appid", seed.getString("wxAppId"));
        p.put("partnerid", seed.getString("wxPartnerId"));
        // The prepay id is built here from the trade number, unlike WeChat Pay, where the prepay
        // id is the one WeChat's unified-order call returns.
        p.put("prepayid", "wx" + pay.getString("tradeNo"));
        p.put("noncestr", Store.randomHex(16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        // The signature follows WeChat's app-pay layout, with keys in sorted order, MD5 and upper
        // case, but it uses a fixed key instead of the merchant's API key.
        p.put("sign", md5(join(p, false) + "&key=oldserver").toUpperCase());
        JSONObject o = new JSONObject(true);
        o.putAll(p);
        return o;
    }

    /** Alipay's app-pay order string for the payment. */
    private static String alipayOrder(OldServer.Req r, JSONObject pay, String subject) throws Exception {
        JSONObject seed = r.seed().object("pay");
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", pay.getString("tradeNo"));
        biz.put("total_amount", pay.getString("amount"));
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", seed.getString("alipayAppId"));
        p.put("biz_content", biz.toJSONString());
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", Store.now());
        p.put("version", "1.0");
        // sign_type says RSA2, but the sign is a lowercase MD5 hex of the sorted parameters,
        // unlike Alipay, where RSA2 means a Base64 SHA-256 RSA signature made with the app's
        // private key.
        p.put("sign", md5(join(p, false)));
        return join(p, true);
    }

    private static String join(Map<String, String> p, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String v = e.getValue() == null ? "" : e.getValue();
            sb.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(v, StandardCharsets.UTF_8) : v);
        }
        return sb.toString();
    }

    /** "0.01" style text for a positive amount, else null. */
    private static String money(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            return v.signum() > 0 ? v.setScale(2, RoundingMode.HALF_UP).toPlainString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
