/*
 * Drives the mall, goods detail, collections, ordering, payment, order-list and address screens
 * under HostRunner, checking both the app's views and the fake server's Store. Before each test
 * member() marks the fee paid and makes sure the seed user has an address row; after each test
 * notMember(null) is called. withAddress restarts the app after login so that the splash reads the
 * address list. newOrder, orderInList and paidByWeChat build the shared path from a goods page to
 * an order in a given state. Store rows can outlast a test, so tests that count rows first take a
 * count or clear the rows, and then compare.
 */
package com.valnenex.app.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.model.event.OldWxPaySuccessEvent;
import com.valnenex.app.oldman.ui.activity.OldAddAddressActivity;
import com.valnenex.app.oldman.ui.activity.OldAddFirstAddressActivity;
import com.valnenex.app.oldman.ui.activity.OldAddressListActivity;
import com.valnenex.app.oldman.ui.activity.OldCollectGoodsActivity;
import com.valnenex.app.oldman.ui.activity.OldEditAddressActivity1;
import com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldGoodsListActivity;
import com.valnenex.app.oldman.ui.activity.OldGuideZinvActivity;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldOrderConfirmActivity;
import com.valnenex.app.oldman.ui.activity.OldOrderConfirmActivity1;
import com.valnenex.app.oldman.ui.activity.OldOrderListActivity;
import com.valnenex.app.oldman.ui.activity.OldOrderDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldOrderPayActivity;
import com.valnenex.app.oldman.ui.activity.OldOrderPayActivity1;
import com.valnenex.app.oldman.ui.activity.OldOrderPayActivity2;
import com.valnenex.app.oldman.ui.activity.OldOrderPaySuccessActivity;
import com.valnenex.app.oldman.ui.activity.OldOrderPayZnActivity;
import com.valnenex.app.oldman.ui.activity.OldRecommendGoodsListActivity;
import com.valnenex.app.oldman.ui.activity.OldSearchActivity;
import com.valnenex.app.oldman.ui.activity.OldSearchGoodsListActivity;
import com.valnenex.app.oldman.ui.activity.OldShipInfoListActivity1;
import com.valnenex.app.oldman.ui.addresspicker.AddressPickerSimpleActivity;
import com.valnenex.app.oldman.ui.widget.headerview.PtrFrameLayout;
import com.valnenex.app.oldman.utils.SPUtils;

import java.util.List;

import oldserver.OldServer;
import oldserver.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The mall, orders, payment and address jobs, each from the main screen after login. */
@RunWith(HostRunner.class)
public class MallJobsTest {

    /**
     * Every store access goes through OldServer.start(), which the helpers and tests call each
     * time instead of keeping a reference.
     */
    private static Store store() {
        return OldServer.start().store();
    }

    private static String text(StartApp app, int id) {
        return StartTest.text(app, id);
    }

    /** The text of the first view with that id inside the view container (a list, the mall's page). */
    private static String textIn(StartApp app, int container, int id) {
        // findViewById on the container returns the first match in its subtree. A missing
        // container or id gives a NullPointerException, not a failed assertion.
        return ((TextView) app.top().findViewById(container).findViewById(id)).getText().toString();
    }

    /**
     * The seed user is looked up by phone on every call, not cached.
     */
    private static String seedUserId() {
        return store().userByPhone("13800000000").getString("id");
    }

    /**
     * The mall is a member's (its goods lie under the cover): the fee is paid (test code only), and
     * the server keeps a default address for the seed's user (made here when no job has added one
     * yet), as a member's first login asks for one.
     */
    @Before
    public void member() throws Exception {
        // The fee is marked paid before any address check, so the mall shows its goods to this
        // user.
        StartTest.paid();
        // The address is added only when the user has none at all, so addresses made by other
        // tests are kept, and repeated runs do not stack defaults.
        if (store().findAll("addresses", "user_id", seedUserId()).isEmpty()) {
            JSONObject a = new JSONObject(true);
            a.put("user_id", seedUserId());
            a.put("name", "张大爷");
            a.put("phone", "13800000000");
            a.put("province", "北京");
            a.put("provinceId", "1");
            a.put("city", "朝阳区");
            a.put("cityId", "72");
            a.put("county", "三环以内");
            a.put("countyId", "2801");
            a.put("district", "");
            a.put("districtId", "");
            a.put("addressDetail", "幸福路1号");
            // Status "1" is the value that editThenDeleteAnAddress gives the default address, and
            // the value a first saved address gets.
            a.put("status", "1");
            store().insert("addresses", a);
        }
    }

    @After
    public void notPaid() {
        StartTest.notMember(null);
    }

    /**
     * Logged in with the default address known to the app: it starts again, as a user would, so
     * that the splash reads the address list.
     */
    static StartApp withAddress() throws Exception {
        // loggedIn() leaves a saved session; its StartApp is dropped, and a new StartApp launches
        // from the splash with that session.
        StartTest.loggedIn();
        StartApp app = new StartApp();
        app.launch();
        // Logged in and with an address, the restart lands on the main screen. A user without one
        // is sent to the first-address form instead, as firstAddressOnTheNextStart shows.
        assertTrue(app.top() instanceof OldMainActivity);
        return app;
    }

    /** The user's latest order. */
    private static JSONObject lastOrder() {
        // The last row is taken as the newest order, which assumes findAll keeps insertion order.
        // An empty list throws.
        List<JSONObject> orders = store().findAll("orders", "user_id", seedUserId());
        return orders.get(orders.size() - 1);
    }

    /** From the mall tab: goods detail, buy now, submit; ends on the pay screen. */
    private static JSONObject newOrder(StartApp app) throws Exception {
        app.act("click tab_mall");
        // Goods are clicked by their shown name in the mall tab; the order row is read from the
        // store only after the submit.
        app.act("click 老年人防滑健步鞋");
        app.act("click tv_buy_now");
        app.act("click btn_submit_order");
        assertTrue(app.top() instanceof OldOrderPayActivity);
        return lastOrder();
    }

    /** The latest toast's text (a plain toast's, or the first text of its own view). */
    private static String lastToast() {
        // Unlike HomeJobsTest.lastToast, gives "" when no toast has been shown, so a test that
        // expects a toast fails on the comparison rather than with an exception.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (shown.isEmpty()) {
            return "";
        }
        Toast t = shown.get(shown.size() - 1);
        // The shadow's private text field is read by reflection, so the text and the view searched
        // below belong to the same toast.
        CharSequence text = ReflectionHelpers.getField(shadowOf(t), "text");
        if (text != null && text.length() > 0) {
            return text.toString();
        }
        return firstText(t.getView());
    }

    private static String firstText(View v) {
        // Empty TextViews are skipped, and a search that finds nothing gives "" rather than null.
        // For example, an empty title view followed by a view reading 支付失败 yields 支付失败.
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String text = firstText(((ViewGroup) v).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- the mall and its lists

    @Test
    public void mallTabShowsTheServersCategoryTabs() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        // A category tab is chosen by its shown name and fills the goods list; 精选 brings the
        // featured page back.
        app.act("click 老花镜");
        assertEquals("老花镜（防蓝光）", text(app, R.id.tv_goods_name));
        app.act("click 精选");
        assertEquals("老年人防滑健步鞋", textIn(app, R.id.fl_container, R.id.tv_name));
    }

    /** A tall screen: the grid's first cards stand below the header rows. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void featuredPageFillsBothRowsAndTheGrid() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        View page = app.top().findViewById(R.id.fl_container);
        // The first card of the featured row shows the name, and the price with ￥ and two
        // decimals.
        assertEquals("老年人防滑健步鞋", ((TextView) page.findViewById(R.id.rv_jx).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("￥108.00", ((TextView) page.findViewById(R.id.rv_jx).findViewById(R.id.tv_price)).getText().toString());
        // The check uses the second child of the popular row, not its first.
        assertEquals("五谷杂粮礼盒", ((TextView) ((ViewGroup) page.findViewById(R.id.rv_rq)).getChildAt(1)
                .findViewById(R.id.tv_name)).getText().toString());
        assertEquals("108.00", textIn(app, R.id.fl_container, R.id.tv_goods_price));
        assertEquals("+ 20积分", text(app, R.id.tv_need_integral));
    }

    /** A pull on the featured page ends also when the server can't be reached. */
    @Test
    public void featuredPullEndsWhenTheServerIsDown() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        // The pull header is looked up inside the mall page's container.
        PtrFrameLayout header = app.top().findViewById(R.id.fl_container).findViewById(R.id.jd_header);
        // The server stops before the pull, so the refresh request cannot be answered.
        OldServer.start().stop();
        try {
            // A synthetic drag at x 100: down at y 10, moves to 300 and then 700, and up at 700,
            // all with times of 0. MotionEvent.obtain takes the down time, event time, action, x,
            // y and meta state.
            for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300},
                    {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
                header.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
            }
            // Releasing after the long drag starts a refresh.
            assertTrue(header.isRefreshing());
            app.act("wait 1");
            // A second later the refresh has ended even though the request failed.
            assertFalse(header.isRefreshing());
        } finally {
            // The finally block restarts the server even when an assertion fails, so later tests
            // still reach it.
            OldServer.start();
        }
    }

    @Test
    public void moreFeaturedSortsByPrice() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        app.act("click ll_jx_more");
        assertTrue(app.top() instanceof OldRecommendGoodsListActivity);
        // The two taps put opposite ends of the price order first, so a different product heads
        // each order.
        app.act("click ll_order_price");
        assertEquals("老花镜（防蓝光）", text(app, R.id.tv_goods_name));
        app.act("click ll_order_price");
        assertEquals("家用制氧机", text(app, R.id.tv_goods_name));
    }

    @Test
    public void categoryTabListsItsGoods() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        app.act("click 血压计");
        assertEquals("电子血压计（臂式）", text(app, R.id.tv_goods_name));
        // The old price is shown with the "原价 ￥" prefix and two decimals.
        assertEquals("原价 ￥199.00", text(app, R.id.tv_old_price));
    }

    @Test
    public void allCategoriesOpenAThirdLevelsGoods() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        app.act("click ll_goods_classfy");
        // Two category levels are passed before the third-level entry opens a goods list.
        app.act("click 食品饮料");
        app.act("click 健康护理");
        app.act("click 体温计");
        assertTrue(app.top() instanceof OldGoodsListActivity);
        assertEquals("电子体温计", text(app, R.id.tv_goods_name));
    }

    @Test
    public void searchFindsGoodsByName() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        app.act("click ll_search");
        app.act("type et_search 血压");
        app.act("click tv_search");
        assertTrue(app.top() instanceof OldSearchGoodsListActivity);
        assertEquals("电子血压计（臂式）", text(app, R.id.tv_goods_name));
    }

    // ---------------------------------------------------------------- goods detail, collecting

    @Test
    public void goodsDetailForTheDefaultAddress() throws Exception {
        StartApp app = withAddress();
        app.act("click tab_mall");
        app.act("click 电子血压计（臂式）");
        assertTrue(app.top() instanceof OldGoodsDetailActivity);
        assertEquals("电子血压计（臂式）", text(app, R.id.tv_goods_name));
        assertEquals("￥169.00", text(app, R.id.tv_now_price));
        assertTrue(text(app, R.id.tv_left_num).startsWith("剩余数量："));
        // Shipping to the default address costs 0.00 here, and the address line must not be empty.
        assertEquals("运费 ￥0.00", text(app, R.id.tv_ship_fee));
        assertTrue(text(app, R.id.tv_address).length() > 0);
        // sharing goes as far as the WeChat app, which isn't here
        app.act("click iv_share_goods");
        app.act("click ll_share_to_wechat");
        // The WeChat toast is read through lastToast, which also covers toasts that carry their
        // own view.
        assertEquals("您还未安装微信客户端", lastToast());
    }

    @Test
    public void collectTogglesOnTheServer() throws Exception {
        StartApp app = withAddress();
        app.act("click tab_mall");
        app.act("click 老年人防滑健步鞋");
        // The goods may already be collected from an earlier run, so the label read first decides
        // which way the toggle goes.
        String before = text(app, R.id.tv_collect_goods);
        int rows = store().findAll("collections", "user_id", seedUserId()).size();
        app.act("click tv_collect_goods");
        // A label of 收藏 means not collected yet, so the click collects. The expected label, the
        // toast and the row change all follow from that.
        boolean collected = "收藏".equals(before);
        assertEquals(collected ? "已收藏" : "收藏", text(app, R.id.tv_collect_goods));
        assertEquals(collected ? "收藏成功！" : "取消收藏！", lastToast());
        // For example, 2 rows and not yet collected gives 3 expected rows, and an uncollect from 2
        // gives 1.
        assertEquals(rows + (collected ? 1 : -1), store().findAll("collections", "user_id", seedUserId()).size());
    }

    @Test
    public void collectedGoodsListBuyAndRemove() throws Exception {
        StartApp app = withAddress();
        // Every collection of the seed user is removed first, so the list below holds only this
        // item and is empty after the delete.
        for (JSONObject row : store().findAll("collections", "user_id", seedUserId())) {
            store().remove("collections", row.getString("id"));
        }
        app.act("click tab_mall");
        app.act("click 电子血压计（臂式）");
        app.act("click tv_collect_goods");
        app.act("back");
        app.act("click tab_mine");
        app.act("click ll_my_collected");
        assertTrue(app.top() instanceof OldCollectGoodsActivity);
        assertEquals("电子血压计（臂式）", text(app, R.id.tv_goods_name));
        // Buy-now in the collection list opens the goods detail, which still shows the item as
        // collected.
        app.act("click tv_buy_now");
        assertTrue(app.top() instanceof OldGoodsDetailActivity);
        assertEquals("已收藏", text(app, R.id.tv_collect_goods));
        app.act("back");
        app.act("click iv_del");
        // Deleting from the list uncollects the item on the server as well.
        assertEquals("取消收藏！", lastToast());
        assertTrue(store().findAll("collections", "user_id", seedUserId()).isEmpty());
    }

    // ---------------------------------------------------------------- ordering and paying

    @Test
    public void confirmAndSubmitAnOrder() throws Exception {
        StartApp app = withAddress();
        app.act("click tab_mall");
        app.act("click 电子血压计（臂式）");
        app.act("click tv_buy_now");
        assertTrue(app.top() instanceof OldOrderConfirmActivity);
        // One tap on btn_add raises the quantity from 1 to 2, and the amount due is then shown as
        // 398.00.
        app.act("click btn_add");
        assertEquals("2", text(app, R.id.tv_count));
        assertEquals("￥398.00", text(app, R.id.tv_need_money));
        app.act("click btn_submit_order");
        assertTrue(app.top() instanceof OldOrderPayActivity);
        JSONObject order = lastOrder();
        assertEquals("2", order.getString("productNumber"));
        // A submitted, unpaid order is stored with status 4, the value that payingStaysUnpaid and
        // payAnExistingOrderStaysUnpaid still expect after failed payments.
        assertEquals("4", order.getString("orderStatus"));
        assertEquals("X2", text(app, R.id.tv_goods_num));
    }

    @Test
    public void payingStaysUnpaid() throws Exception {
        StartApp app = withAddress();
        JSONObject order = newOrder(app);
        // The first pay attempt ends at the WeChat toast; after ll_ali_pay is chosen, the attempt
        // ends with 支付失败, and the order and screen are unchanged.
        app.act("click ll_pay");
        assertEquals("你没有安装微信或者您的微信版本太低", lastToast());
        app.act("click ll_ali_pay");
        app.act("click ll_pay");
        assertEquals("支付失败", lastToast());
        assertEquals("4", store().byId("orders", order.getString("id")).getString("orderStatus"));
        assertTrue(app.top() instanceof OldOrderPayActivity);
    }

    @Test
    public void childrenCheckOrderIsSharedInsteadOfPaid() throws Exception {
        StartApp app = withAddress();
        app.act("click tab_mall");
        app.act("click 老年人防滑健步鞋");
        app.act("click tv_buy_now");
        // btn_zn_guide submits the order with childrenType 2, so the pay screen shows the share
        // row and hides the pay row.
        app.act("click btn_zn_guide");
        assertTrue(app.top() instanceof OldOrderPayActivity);
        assertEquals("2", lastOrder().getString("childrenType"));
        assertTrue(app.top().findViewById(R.id.ll_share).isShown());
        assertFalse(app.top().findViewById(R.id.ll_pay).isShown());
        app.act("click tv_zn_guide_introduce");
        assertTrue(app.top() instanceof OldGuideZinvActivity);
    }

    /** Paid by the test through the server's store; WeChat's answer is posted as WXPayEntryActivity posts it. */
    private static void paidByWeChat(StartApp app, JSONObject order) throws Exception {
        // markOrderPaid must report true, and the posted event stands for WeChat's success answer
        // to the app's subscriber.
        assertTrue(store().markOrderPaid(order.getString("id")));
        EventBus.getDefault().post(new OldWxPaySuccessEvent(1));
        // The short wait lets the subscriber's screen change happen before the checks.
        app.act("wait 0.2");
    }

    @Test
    public void paidOrderShowsPaySuccess() throws Exception {
        StartApp app = withAddress();
        JSONObject order = newOrder(app);
        paidByWeChat(app, order);
        assertTrue(app.top() instanceof OldOrderPaySuccessActivity);
        // The success screen shows the id of the order that was paid.
        assertEquals(order.getString("id"), text(app, R.id.tv_order_id));
        assertEquals("微信支付", text(app, R.id.tv_pay_way));
        app.act("click btn_to_order_list");
        assertTrue(app.top() instanceof OldOrderListActivity);
    }

    /** The direct-pay screen (nothing in the app opens it) leads to the pay success screen, with no order. */
    @Test
    public void directPayShowsPaySuccess() throws Exception {
        StartApp app = StartTest.loggedIn();
        // The screen is opened with an explicit intent, and the short wait lets it come to the
        // top.
        app.top().startActivity(new Intent(app.top(), OldOrderPayZnActivity.class));
        app.act("wait 0.1");
        app.act("click ll_pay");
        assertTrue(app.top() instanceof OldOrderPaySuccessActivity);
    }

    @Test
    public void buyAgainFromPaySuccess() throws Exception {
        StartApp app = withAddress();
        JSONObject order = newOrder(app);
        paidByWeChat(app, order);
        // Buying again opens the second confirm screen for the same product; one btn_add tap makes
        // the quantity 2.
        app.act("click btn_buy_more");
        assertTrue(app.top() instanceof OldOrderConfirmActivity1);
        assertEquals("老年人防滑健步鞋", text(app, R.id.tv_goods_name));
        app.act("click btn_add");
        app.act("click btn_submit_order");
        assertTrue(app.top() instanceof OldOrderPayActivity);
        JSONObject again = lastOrder();
        assertEquals(order.getString("productId"), again.getString("productId"));
        assertEquals("2", again.getString("productNumber"));
    }

    // ---------------------------------------------------------------- orders

    /** A new order, paid or not by the test; ends on the order list's tab for it. */
    private static JSONObject orderInList(StartApp app, boolean paid) throws Exception {
        JSONObject order = newOrder(app);
        // A paid order is marked paid in the store before the list loads, so it appears under the
        // awaiting-receipt tab.
        if (paid) {
            assertTrue(store().markOrderPaid(order.getString("id")));
        }
        // The two backs leave the ordering screens, so the main screen's tab_mine can be clicked.
        app.act("back");
        app.act("back");
        app.act("click tab_mine");
        app.act("click ll_my_orders");
        assertTrue(app.top() instanceof OldOrderListActivity);
        // The tab is picked to match the order's state, so the order's row is on screen when the
        // method returns.
        app.act(paid ? "click rl_order_no_receive" : "click rl_order_no_pay");
        return order;
    }

    private static String status(JSONObject order) {
        // The status is read from the store by id each time, so it reflects changes the app made
        // after the order was returned.
        return store().byId("orders", order.getString("id")).getString("orderStatus");
    }

    @Test
    public void orderListCancelsAnUnpaidOrder() throws Exception {
        StartApp app = withAddress();
        JSONObject order = orderInList(app, false);
        assertEquals("待付款", text(app, R.id.tv_order_staus));
        app.act("click tv_cancle_order");
        // tv_cancle confirms the cancellation in the dialog, and the order's status becomes 3.
        app.act("click tv_cancle");
        assertEquals("取消成功！", lastToast());
        assertEquals("3", status(order));
        // no order awaits receipt: that tab's empty list takes the shown rows away
        store().table("orders").removeIf(o -> seedUserId().equals(o.getString("user_id")) && !order.getString("id").equals(o.getString("id")));
        app.act("click rl_order_no_receive");
        assertNull(app.top().findViewById(R.id.tv_order_staus));
    }

    @Test
    public void orderListConfirmsReceiptOfAPaidOrder() throws Exception {
        StartApp app = withAddress();
        JSONObject order = orderInList(app, true);
        assertEquals("待收货", text(app, R.id.tv_order_staus));
        app.act("click tv_confirm_receive");
        app.act("click tv_confirm");
        // Confirming receipt sets the status to 1, and the order then appears under the received
        // tab as 已收货.
        assertEquals("1", status(order));
        app.act("click rl_order_receive");
        assertEquals("已收货", text(app, R.id.tv_order_staus));
    }

    @Test
    public void orderDetailShowsAndCancels() throws Exception {
        StartApp app = withAddress();
        JSONObject order = orderInList(app, false);
        app.act("click tv_goods_name");
        assertTrue(app.top() instanceof OldOrderDetailActivity);
        assertEquals("等待付款", text(app, R.id.tv_wait_pay));
        // The order number is shown after the "订单编号：" label.
        assertEquals("订单编号：" + order.getString("id"), text(app, R.id.tv_order_id));
        app.act("click tv_cancle_order");
        app.act("click tv_cancle");
        assertEquals("3", status(order));
        // After the cancellation the detail screen offers buy-again.
        assertTrue(app.top().findViewById(R.id.tv_buy_once_more).isShown());
    }

    @Test
    public void payAnExistingOrderStaysUnpaid() throws Exception {
        StartApp app = withAddress();
        JSONObject order = orderInList(app, false);
        // The list's pay button opens OldOrderPayActivity2, and the detail's pay button opens
        // OldOrderPayActivity1. Both fail with Alipay and leave the status at 4.
        app.act("click tv_to_pay");
        assertTrue(app.top() instanceof OldOrderPayActivity2);
        app.act("click ll_ali_pay");
        app.act("click ll_pay");
        assertEquals("支付失败", lastToast());
        app.act("back");
        app.act("click tv_goods_name");
        app.act("click tv_to_pay");
        assertTrue(app.top() instanceof OldOrderPayActivity1);
        app.act("click ll_ali_pay");
        app.act("click ll_pay");
        assertEquals("支付失败", lastToast());
        assertEquals("4", status(order));
    }

    @Test
    public void logisticsOfAPaidOrder() throws Exception {
        StartApp app = withAddress();
        orderInList(app, true);
        app.act("click tv_check_logistics");
        assertTrue(app.top() instanceof OldShipInfoListActivity1);
        // A paid order's logistics list shows this shipping line.
        assertEquals("您的订单已出库，由德邦快递配送", text(app, R.id.tv_ship_info));
    }

    // ---------------------------------------------------------------- addresses

    @Test
    public void addAnAddressWithTheRegionPicker() throws Exception {
        StartApp app = StartTest.loggedIn();
        // The count is taken first because earlier tests may have added addresses.
        int before = store().findAll("addresses", "user_id", seedUserId()).size();
        app.act("click tab_mine");
        app.act("click ll_my_address");
        app.act("click btn_add_new_address");
        assertTrue(app.top() instanceof OldAddAddressActivity);
        app.act("type et_user_name 李阿姨");
        app.act("type et_user_phone_num 13900000001");
        app.act("type et_address_detail 幸福路3号");
        app.act("click tv_address");
        // The picker goes through four levels, and the address field joins the four names with
        // single spaces.
        app.act("click 安徽");
        app.act("click 合肥市");
        app.act("click 蜀山区");
        app.act("click 三里庵街道");
        assertEquals("安徽 合肥市 蜀山区 三里庵街道", text(app, R.id.tv_address));
        app.act("click tv_save_address");
        assertTrue(app.top() instanceof OldAddressListActivity);
        List<JSONObject> rows = store().findAll("addresses", "user_id", seedUserId());
        assertEquals(before + 1, rows.size());
        // The newest row is the one just saved, and it keeps the fourth level as district together
        // with its id.
        JSONObject a = rows.get(rows.size() - 1);
        assertEquals("李阿姨", a.getString("name"));
        assertEquals("三里庵街道", a.getString("district"));
        assertEquals("2824", a.getString("districtId"));
    }

    @Test
    public void addressListPicksTheOrdersAddress() throws Exception {
        StartApp app = withAddress();
        app.act("click tab_mall");
        app.act("click 老年人防滑健步鞋");
        app.act("click tv_buy_now");
        // The confirm screen's address row opens the address list, and tapping an address returns
        // its text to the confirm screen.
        app.act("click ll_address");
        assertTrue(app.top() instanceof OldAddressListActivity);
        String picked = text(app, R.id.tv_address);
        app.act("click tv_address");
        assertTrue(app.top() instanceof OldOrderConfirmActivity);
        assertEquals(picked, text(app, R.id.tv_address_info));
    }

    /** A second user with WeChat bound and no address, logged in with the server's SMS code. */
    private static StartApp secondUser(String phone) throws Exception {
        // The user is created only when missing, so repeated runs reuse the same row.
        if (store().userByPhone(phone) == null) {
            JSONObject u = new JSONObject(true);
            u.put("name", "李奶奶");
            u.put("phone", phone);
            u.put("isvip", "0");
            u.put("integral", 0);
            u.put("unionid", "test-unionid-" + phone);
            store().insert("users", u);
        }
        // a fresh install: no session of the seed's user
        SPUtils.clear(RuntimeEnvironment.getApplication());
        StartApp app = new StartApp();
        app.launch();
        app.act("type et_user_phone_num " + phone);
        app.act("click tv_get_sms_code");
        // The code typed in is the one the server issued for this phone.
        app.act("type et_user_sms_code " + store().smsCode(phone));
        app.act("click tv_go_in");
        assertTrue(app.top() instanceof OldMainActivity);
        return app;
    }

    @Test
    public void firstAddressOnTheNextStart() throws Exception {
        // A phone other than the seed's, so this user's addresses can be cleared without touching
        // the member's default.
        String phone = "13800000017";
        secondUser(phone);
        String uid = store().userByPhone(phone).getString("id");
        // With every address of this user removed, the next start finds none.
        for (JSONObject a : store().findAll("addresses", "user_id", uid)) {
            store().remove("addresses", a.getString("id"));
        }
        StartApp app = new StartApp();
        app.launch();
        // The new launch reuses this user's session and, finding no address, opens the
        // first-address form.
        assertTrue(app.top() instanceof OldAddFirstAddressActivity);
        app.act("type et_user_name 李奶奶");
        app.act("type et_user_phone_num " + phone);
        app.act("click tv_address");
        app.act("click 北京");
        app.act("click 朝阳区");
        // This region is picked at three levels, and the third level is stored as county.
        app.act("click 三环到四环之间");
        app.act("type et_address_detail 和平里5号");
        app.act("click tv_save_address");
        assertTrue(app.top() instanceof OldMainActivity);
        List<JSONObject> rows = store().findAll("addresses", "user_id", uid);
        assertEquals(1, rows.size());
        // The first saved address is stored as the default, with status 1.
        assertEquals("1", rows.get(0).getString("status"));
        assertEquals("三环到四环之间", rows.get(0).getString("county"));
    }

    @Test
    public void editThenDeleteAnAddress() throws Exception {
        // the user's only address, the default: deleting it leaves none
        JSONObject only = store().findAll("addresses", "user_id", seedUserId()).get(0);
        // Only one address of the seed user is kept, and the next line marks it as the default.
        store().table("addresses").removeIf(a -> seedUserId().equals(a.getString("user_id")) && !only.getString("id").equals(a.getString("id")));
        only.put("status", "1");
        StartApp app = withAddress();
        app.act("click tab_mine");
        app.act("click ll_my_address");
        app.act("click tv_edit");
        assertTrue(app.top() instanceof OldEditAddressActivity1);
        app.act("type et_user_name 王大妈");
        app.act("click tv_save_address");
        assertTrue(app.top() instanceof OldAddressListActivity);
        assertEquals("王大妈", text(app, R.id.tv_name));
        // The edited row is found in the store by its new name.
        JSONObject edited = store().find("addresses", "name", "王大妈");
        app.act("click tv_edit");
        app.act("click tv_del_address");
        assertTrue(app.top() instanceof OldAddressListActivity);
        assertNull(store().byId("addresses", edited.getString("id")));
        // Deleting the default address also empties the defaultAddressId preference.
        assertEquals("", SPUtils.get(app.top(), "defaultAddressId", ""));
    }

    @Test
    public void regionPickerEndsWithoutATownWhereThereIsNone() throws Exception {
        StartApp app = withAddress();
        app.act("click tab_mine");
        app.act("click ll_my_address");
        app.act("click tv_edit");
        app.act("click tv_address");
        // The edit screen's address field opens the region picker.
        assertTrue(app.top() instanceof AddressPickerSimpleActivity);
        app.act("click 北京");
        app.act("click 海淀区");
        // Picking at the third level ends the picker and returns to the edit screen, with no town
        // step.
        app.act("click 中关村");
        assertTrue(app.top() instanceof OldEditAddressActivity1);
        // The text is trimmed, so trailing blanks do not count.
        assertEquals("北京 海淀区 中关村", text(app, R.id.tv_address).trim());
        app.act("click tv_save_address");
        assertTrue(app.top() instanceof OldAddressListActivity);
        // The saved row is found by the third level's id; its county is the picked name and its
        // district stays empty.
        JSONObject a = store().find("addresses", "countyId", "2810");
        assertEquals("中关村", a.getString("county"));
        assertEquals("", a.getString("district"));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void addressFormRefusesMissingOrWrongFields() throws Exception {
        StartApp app = StartTest.loggedIn();
        int before = store().findAll("addresses", "user_id", seedUserId()).size();
        app.act("click tab_mine");
        app.act("click ll_my_address");
        app.act("click btn_add_new_address");
        // The form checks its fields in a fixed order: name, phone present, phone format, region,
        // then detail. Each fix below brings the next refusal, and 12345 fails the format check.
        app.act("click tv_save_address");
        assertEquals("收货人姓名不能为空！", lastToast());
        app.act("type et_user_name 李阿姨");
        app.act("click tv_save_address");
        assertEquals("收货人手机号码不能为空！", lastToast());
        app.act("type et_user_phone_num 12345");
        app.act("click tv_save_address");
        assertEquals("请输入正确的手机号！", lastToast());
        app.act("type et_user_phone_num 13900000001");
        app.act("click tv_save_address");
        assertEquals("请选择地区！", lastToast());
        app.act("click tv_address");
        app.act("click 安徽");
        app.act("click 芜湖市");
        // After the region is picked, the detail field is the only one still empty.
        app.act("click 镜湖区");
        app.act("click tv_save_address");
        assertEquals("收货人详细地址不能为空！", lastToast());
        assertTrue(app.top() instanceof OldAddAddressActivity);
        // None of the refusals saved a row.
        assertEquals(before, store().findAll("addresses", "user_id", seedUserId()).size());
    }

    @Test
    public void searchNeedsAKeywordAndMayFindNothing() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        app.act("click ll_search");
        // With an empty keyword the search screen stays open.
        app.act("click tv_search");
        assertTrue(app.top() instanceof OldSearchActivity);
        app.act("type et_search 不存在的商品");
        app.act("click tv_search");
        assertTrue(app.top() instanceof OldSearchGoodsListActivity);
        // An unknown keyword opens the results screen with no rows, so no goods name view is
        // found.
        assertNull(app.top().findViewById(R.id.tv_goods_name));
    }

    @Test
    public void orderCancelAndReceiptAreAskedFirstAndKeptWhenDeclined() throws Exception {
        StartApp app = withAddress();
        JSONObject order = orderInList(app, false);
        app.act("click tv_cancle_order");
        // Declining with tv_think keeps the order unpaid, at status 4.
        app.act("click tv_think");
        assertEquals("4", status(order));
        // The order is marked paid in the store, and the awaiting-receipt tab then lists it.
        assertTrue(store().markOrderPaid(order.getString("id")));
        app.act("click rl_order_no_receive");
        app.act("click tv_confirm_receive");
        app.act("click tv_cancel");
        // Declining the receipt leaves the status at 5, the value after markOrderPaid.
        assertEquals("5", status(order));
    }
}
