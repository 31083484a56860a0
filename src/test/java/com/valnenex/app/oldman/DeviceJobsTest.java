/*
 * Runs the app's device screens end to end under a host runner, driving them with text commands
 * through StartApp and checking screens, toasts and rows of the server store's "devices" table.
 * Each test first calls loggedIn, which sets the store, uid and toastsSeen fields that bound,
 * binding, unbindAll and toasted then read, so it must come before any of them. Server answers can
 * land after a step has settled, so most checks go through until, which keeps letting time pass
 * until the condition holds or five seconds are gone. Toast checks count the toasts already
 * matched, so an earlier toast with the same text cannot satisfy a later check.
 */
package com.valnenex.app.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.valnenex.app.oldman.ui.activity.OldContactBlueToothActivity;
import com.valnenex.app.oldman.ui.activity.OldContactWifiActivity;
import com.valnenex.app.oldman.ui.activity.OldContactWifiActivity1;
import com.valnenex.app.oldman.ui.activity.OldInputSnToContactActivity;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldSelectWayToContactActivity;
import com.valnenex.app.oldman.ui.activity.OldStartContactWifiActivity1;
import com.valnenex.app.oldman.ui.activity.OldUserEquipListActivity;

import oldserver.OldServer;
import oldserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import standin.BleBand;
import standin.WifiBpMeter;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The device jobs as a user runs them from the main screen after login. */
@RunWith(HostRunner.class)
public class DeviceJobsTest {

    /**
     * The band's SN is what is typed or scanned, its ID is the deviceid a binding row carries, and
     * its MAC is the bare twelve-hex form; askedAuthorizationForTheBand looks for the same MAC
     * with URL-encoded colons.
     */
    private static final String BAND_SN = "SH2021000001", BAND_ID = "20210001", BAND_MAC = "C47C8D6A0B01";
    /**
     * The meter has no MAC here; its binding is found by METER_ID as the deviceid.
     */
    private static final String METER_SN = "XY2021000001", METER_ID = "10210001";

    /**
     * Set by loggedIn from a freshly started server, so each test reads and writes its own store.
     */
    private Store store;
    /**
     * The logged-in user's id; bound writes it as user_id, and binding accepts only rows that
     * carry it.
     */
    private String uid;
    /**
     * How many toasts had been shown when toasted last returned; loggedIn resets it to zero.
     */
    private int toastsSeen;

    /** The devices are a member's (the mine tab's 我的设备 lies under the cover): the fee is paid (test code only). */
    @Rule
    public final StartTest.Member member = new StartTest.Member();

    /**
     * The seed's user logged in as StartTest does (waiting for the SMS code to arrive), with no
     * device bound yet.
     */
    private StartApp loggedIn() throws Exception {
        store = OldServer.start().store();
        // Clears the seed user's bindings before the login runs, so the app sees no devices while
        // it logs in.
        unbindAll(store.userByPhone("13800000000").getString("id"));
        toastsSeen = 0;
        StartApp app = StartTest.loggedIn();
        // The id is read again after the login, and the bindings are cleared a second time under
        // that id.
        uid = store.userByPhone("13800000000").getString("id");
        unbindAll(uid);
        return app;
    }

    /**
     * Lets time pass until the condition holds (5 s at most): a server's answer may come after
     * the step's quiet time.
     */
    private static boolean until(StartApp app, BooleanSupplier condition) throws Exception {
        // Checks before each wait, so a condition that already holds costs no time; 25 waits of
        // 0.2 s give the five-second limit.
        for (int i = 0; i < 25 && !condition.getAsBoolean(); i++) {
            app.act("wait 0.2");
        }
        // Checks once more after the last wait, so a condition that comes true during the 25th
        // wait still counts.
        return condition.getAsBoolean();
    }

    private static boolean onTop(StartApp app, Class<?> screen) throws Exception {
        // Reads app.top() on every check, so a screen that opens late is still found.
        return until(app, () -> screen.isInstance(app.top()));
    }

    /** Whether a toast with the text comes after the ones seen before. */
    private boolean toasted(StartApp app, String text) throws Exception {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Needs both a new toast (count above toastsSeen) and matching text on the last one; for
        // example, after one toast has been matched, toastsSeen is 1 and the same text must now
        // come from a second toast.
        boolean seen = until(app, () -> shown.size() > toastsSeen && text.equals(lastToast()));
        // Updated whether or not the text was seen, so the next check only looks at toasts shown
        // after this call.
        toastsSeen = shown.size();
        return seen;
    }

    private void unbindAll(String user) {
        // Removes every row whose user_id matches, one at a time by row id.
        for (JSONObject row : store.findAll("devices", "user_id", user)) {
            store.remove("devices", row.getString("id"));
        }
    }

    /** From the main screen: mine tab → 我的设备. */
    private StartApp deviceList(StartApp app) throws Exception {
        app.act("click tab_mine");
        app.act("click ll_my_quipment");
        // Checked at once, without until: opening this list needs no server answer first.
        assertTrue(app.top() instanceof OldUserEquipListActivity);
        return app;
    }

    private void bound(String deviceid, String type, String name, String mac, String active) {
        // An ordered fastjson object, so the fields are kept in the order they are put.
        JSONObject row = new JSONObject(true);
        row.put("user_id", uid);
        row.put("deviceid", deviceid);
        row.put("type", type);
        row.put("name", name);
        row.put("mac", mac);
        // The tests use type "1" for the meter and "2" for the band, and isactivate "1" for the
        // band the main screen looks for at start.
        row.put("isactivate", active);
        store.insert("devices", row);
    }

    /** The text of the view with that id that is on screen (tabs and pages hold several). */
    private static String text(StartApp app, int id) {
        // Searches from the decor view, so only a view that passes shown's visibility test is
        // read; null when none does.
        TextView v = shown(app.top().getWindow().getDecorView(), id);
        return v == null ? null : v.getText().toString();
    }

    private static TextView shown(View v, int id) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Prunes any view that is hidden, has zero width, or lies wholly left or right of the root
        // in window coordinates, together with its whole subtree. With a root 1080 wide, a pager
        // page at x = 1080 fails at[0] >= 1080, and one at x = -1080 and 1080 wide fails because
        // -1080 + 1080 <= 0.
        if (!v.isShown() || v.getWidth() == 0 || at[0] + v.getWidth() <= 0 || at[0] >= v.getRootView().getWidth()) {
            return null;
        }
        if (v.getId() == id) {
            // Assumes the id belongs to a TextView; any other kind of view with that id would
            // throw here.
            return (TextView) v;
        }
        // Depth first in child order, so the first visible match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = shown(((ViewGroup) v).getChildAt(i), id);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The text of the last toast shown, whether set as text or in its own view. */
    private static String lastToast() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (shown.isEmpty()) {
            return null;
        }
        Toast t = shown.get(shown.size() - 1);
        // Robolectric's toast shadow keeps the text in a private field, read here by reflection; a
        // toast built with its own view leaves it empty.
        CharSequence text = ReflectionHelpers.getField(shadowOf(t), "text");
        if (text == null || text.length() == 0) {
            // A toast with no view gives null here, and firstOf then returns null, so lastToast
            // returns null.
            TextView v = firstOf(t.getView(), TextView.class);
            text = v == null ? null : v.getText();
        }
        return text == null ? null : text.toString();
    }

    private JSONObject binding(String deviceid) {
        JSONObject row = store.find("devices", "deviceid", deviceid);
        // A row that belongs to another user counts as unbound.
        return row != null && uid.equals(row.getString("user_id")) ? row : null;
    }

    // ---------------------------------------------------------------- the device list

    @Test
    public void myDevicesListsTheBindingsFromTheServer() throws Exception {
        StartApp app = loggedIn();
        bound(METER_ID, "1", "电子血压计", "A4C1380F2E01", "0");
        bound(BAND_ID, "2", "智能手环", BAND_MAC, "0");
        deviceList(app);
        RecyclerView list = app.top().findViewById(R.id.recycle_view);
        // The rows come from a server answer, so the test waits for both to be laid out before
        // reading them.
        assertTrue(until(app, () -> list.getChildCount() == 2));
        // The test expects the meter in the first row and the band in the second, each showing its
        // own status text.
        TextView meter = list.getChildAt(0).findViewById(R.id.tv_staus);
        TextView band = list.getChildAt(1).findViewById(R.id.tv_staus);
        assertEquals("已连接", meter.getText().toString());
        assertEquals("重新连接", band.getText().toString());
        assertEquals("手环", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name_1)).getText().toString());
    }

    @Test
    public void longPressAndConfirmRemovesTheDevice() throws Exception {
        StartApp app = loggedIn();
        bound(METER_ID, "1", "电子血压计", "A4C1380F2E01", "0");
        bound(BAND_ID, "2", "智能手环", BAND_MAC, "0");
        deviceList(app);
        RecyclerView list = app.top().findViewById(R.id.recycle_view);
        assertTrue(until(app, () -> list.getChildCount() == 2));
        // Long-press and click find their view by its text; the dialog's tv_confirm then asks the
        // server to remove the row.
        app.act("longclick 智能手环");
        app.act("click tv_confirm");
        assertTrue(until(app, () -> binding(BAND_ID) == null));
        app.act("longclick 电子血压计");
        app.act("click tv_confirm");
        assertTrue(until(app, () -> binding(METER_ID) == null));
        // The empty view only counts once both bindings are gone.
        assertTrue(until(app, () -> app.top().findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE));
    }

    // ---------------------------------------------------------------- adding a device: type, QR code, SN

    @Test
    public void addDeviceChoosesTheType() throws Exception {
        StartApp app = deviceList(loggedIn());
        app.act("click tv_add_equip");
        app.act("click iv_xueyayi");
        assertTrue(app.top() instanceof OldSelectWayToContactActivity);
        // Picking the meter hands type "1" on to the screen for choosing how to connect.
        assertEquals("1", app.top().getIntent().getStringExtra("type"));
        assertTrue(toasted(app, "配置血压仪"));
    }

    @Test
    public void qrCodeOfABandLeadsToTheBluetoothBinding() throws Exception {
        StartApp app = deviceList(loggedIn());
        app.act("click tv_add_equip");
        app.act("click iv_shouhuan");
        app.act("click ll_scan");
        // Stands in for the camera: the SN is typed into the scanner screen's field.
        scanned(app, BAND_SN);
        assertTrue(onTop(app, OldContactBlueToothActivity.class));
        // The screen resolves the scanned SN to the band's ID and passes it as deviceid in the
        // deviceInfo JSON extra.
        assertEquals(BAND_ID, JSONObject.parseObject(app.top().getIntent().getStringExtra("deviceInfo")).getString("deviceid"));
    }

    @Test
    public void typedSnOfABandLeadsToTheBluetoothBinding() throws Exception {
        StartApp app = deviceList(loggedIn());
        app.act("click tv_add_equip");
        app.act("click iv_shouhuan");
        app.act("click ll_input_sn");
        assertTrue(app.top() instanceof OldInputSnToContactActivity);
        app.act("type et_input " + BAND_SN);
        app.act("click tv_confirm");
        assertTrue(onTop(app, OldContactBlueToothActivity.class));
        // The typed SN's lookup also hands on the band's MAC in the same extra.
        assertEquals(BAND_MAC, JSONObject.parseObject(app.top().getIntent().getStringExtra("deviceInfo")).getString("mac"));
    }

    @Test
    public void snLookupRefusesAnEmptyFieldAndAnUnknownCode() throws Exception {
        StartApp app = deviceList(loggedIn());
        app.act("click tv_add_equip");
        app.act("click iv_xueyayi");
        app.act("click ll_input_sn");
        // The field gets a single space, which the screen refuses just as it refuses an empty
        // field.
        app.act("type et_input  ");
        app.act("click tv_confirm");
        assertTrue(toasted(app, "SN码不能为空！"));
        app.act("type et_input XY0000000000");
        app.act("click tv_confirm");
        assertTrue(toasted(app, "未找到该设备，请核对SN码"));
        // a band's SN typed on the BP meter's way is not a BP meter
        app.act("type et_input " + BAND_SN);
        app.act("click tv_confirm");
        assertTrue(toasted(app, "未找到该设备，请核对SN码"));
        // None of the three refusals leaves the SN screen.
        assertTrue(onTop(app, OldInputSnToContactActivity.class));
    }

    // ---------------------------------------------------------------- the band and the maker's authorization

    /**
     * Whether the SDK asked the maker's authorization (the server stand-in) about the band and had
     * its answer: the request is in the HTTP log and no request error came back.
     */
    private static boolean askedAuthorizationForTheBand() {
        // Reads the whole Robolectric log: any "authorize error" message returns false at once,
        // even if a matching request came earlier, and otherwise the result is true once an
        // HttpInvoker entry names the authorization path and the band's MAC.
        boolean asked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("authorize error")) {
                return false;
            }
            asked |= "HttpInvoker".equals(item.tag) && item.msg.contains("/rbac-web/auth/app?")
                    && item.msg.contains("mac=C4%3A7C%3A8D%3A6A%3A0B%3A01");
        }
        return asked;
    }

    @Test
    public void bindingABandStopsAtTheMakersAuthorization() throws Exception {
        StartApp app = deviceList(loggedIn());
        // The band object is static on StartApp; its commands list records what the app sent to
        // it.
        BleBand band = StartApp.band;
        app.act("click tv_add_equip");
        app.act("click iv_shouhuan");
        app.act("click ll_input_sn");
        app.act("type et_input " + BAND_SN);
        app.act("click tv_confirm");
        assertTrue(onTop(app, OldContactBlueToothActivity.class));
        // The second tv_confirm, on the Bluetooth screen, starts the search for the band.
        app.act("click tv_confirm");
        app.act("wait 2");
        // found by its broadcast, then refused by the authorization stand-in (a licence server)
        assertTrue(askedAuthorizationForTheBand());
        assertTrue(toasted(app, "连接失败！"));
        assertTrue(app.top() instanceof OldContactBlueToothActivity);
        // The refused authorization means no command ever reached the band, and no row is written.
        assertTrue(band.commands.isEmpty());
        assertNull(binding(BAND_ID));
    }

    @Test
    public void reconnectingABandStopsAtTheMakersAuthorization() throws Exception {
        StartApp app = loggedIn();
        BleBand band = StartApp.band;
        bound(BAND_ID, "2", "智能手环", BAND_MAC, "0");
        deviceList(app);
        // Clicks the band row's status text to start a reconnect.
        app.act("click 重新连接");
        app.act("wait 2");
        // the band is found, the authorization is refused: nothing connects, the row stays
        assertTrue(askedAuthorizationForTheBand());
        assertTrue(band.commands.isEmpty());
        app.act("back");
        app.act("click ll_my_quipment");
        // Going back and reopening the list reads the bindings anew; the row is still there and
        // shows the same status.
        assertTrue(until(app, () -> "重新连接".equals(text(app, R.id.tv_staus))));
    }

    @Test
    public void theActiveBandIsLookedForAtStartAndStopsAtTheAuthorization() throws Exception {
        // Run only to set store and uid and log the user in; the app it returns is not used.
        loggedIn();
        BleBand band = StartApp.band;
        bound(BAND_ID, "2", "智能手环", BAND_MAC, "1");
        // the app's next start: logged in already, the main screen looks for the active band
        StartApp app = new StartApp();
        app.launch();
        assertTrue(onTop(app, OldMainActivity.class));
        app.act("wait 2");
        assertTrue(askedAuthorizationForTheBand());
        assertTrue(band.commands.isEmpty());
        // After the refusal the BLE manager still knows nothing about the band's connection.
        assertEquals(DeviceConnectState.UNKNOWN, LsBleManager.getInstance().checkDeviceConnectState(BAND_MAC));
    }

    // ---------------------------------------------------------------- steps and today's data

    @Test
    public void phoneCountsStepsWithoutABandAndUploadsThem() throws Exception {
        StartApp app = loggedIn();
        // Steps are fed to the phone's own counting while no band is bound.
        app.act("walk 321");
        app.act("wait 4");
        assertTrue(until(app, () -> "321".equals(text(app, R.id.tv_step_num))));
        JSONObject sport = store.todayRow("sports", uid);
        // Waits on the server's row for today, which the app's upload fills in.
        assertTrue(until(app, () -> "321".equals(sport.getString("sport"))));
        // The juli field that goes with 321 steps is expected as the string 0.19.
        assertEquals("0.19", sport.getString("juli"));
    }

    @Test
    public void todaysDataOnHomeAndHealth() throws Exception {
        StartApp app = loggedIn();
        // Read right after login, before any navigation, from whatever the home screen loaded.
        assertEquals("126/82帕", text(app, R.id.tv_xueya));
        assertEquals("72次/min", text(app, R.id.tv_xinlv));
        // today's steps as the server has them (the latest upload of the day)
        store.todayRow("sports", uid).put("sport", "4321");
        app.act("click tab_health");
        app.act("click 养生");
        app.act("wait 1");
        app.act("click 健康首页");
        app.act("wait 1");
        // Leaving for the health tab and coming back makes the home screen read the server again.
        assertTrue(until(app, () -> "4321".equals(text(app, R.id.tv_step_num))));
        assertEquals("126/82帕", text(app, R.id.tv_xueya));
    }

    // ---------------------------------------------------------------- the Wi-Fi blood-pressure meter

    /** From the device list to the Wi-Fi form of the BP meter, by its SN. */
    private static void meterWifiForm(StartApp app) throws Exception {
        app.act("click tv_add_equip");
        app.act("click iv_xueyayi");
        app.act("click ll_input_sn");
        app.act("type et_input " + METER_SN);
        app.act("click tv_confirm");
        // An SN of a meter leads to the Wi-Fi form rather than the Bluetooth screen.
        assertTrue(onTop(app, OldContactWifiActivity1.class));
    }

    @Test
    public void wifiBpMeterIsSetUpAndBound() throws Exception {
        StartApp app = deviceList(loggedIn());
        WifiBpMeter meter = StartApp.meter;
        meterWifiForm(app);
        // The form shows the name of the network the phone is on.
        assertEquals("HomeWiFi", text(app, R.id.tv_wifi_name));
        app.act("type et_wifi_pwd pass1234");
        app.act("click tv_confirm");
        assertTrue(onTop(app, OldStartContactWifiActivity1.class));
        app.act("wait 1");
        // The second tv_confirm, on the start screen, sends the network and password to the meter.
        app.act("click tv_confirm");
        app.act("wait 2");
        // The meter records the network it joined; it stays null when joining fails.
        assertEquals("HomeWiFi", meter.joined);
        assertTrue(toasted(app, "设备绑定成功！"));
        // After a successful join the server holds a binding for the user with the meter's type.
        assertEquals("1", binding(METER_ID).getString("type"));
        assertTrue(onTop(app, OldUserEquipListActivity.class));
        assertTrue(until(app, () -> "电子血压计".equals(text(app, R.id.tv_name))));
    }

    @Test
    public void wifiSetUpRefusesAnEmptyPasswordAndFailsOnAWrongOne() throws Exception {
        StartApp app = deviceList(loggedIn());
        WifiBpMeter meter = StartApp.meter;
        meterWifiForm(app);
        // Confirming with the password field empty is refused by the form before anything is sent.
        app.act("click tv_confirm");
        assertTrue(toasted(app, "WIFI密码不能为空！没有密码请填写000！"));
        app.act("type et_wifi_pwd wrong");
        app.act("click tv_confirm");
        app.act("wait 1");
        app.act("click tv_confirm");
        app.act("wait 2");
        assertTrue(toasted(app, "连接失败，请重试！"));
        // A wrong password leaves the meter off the network and the user without a binding.
        assertNull(meter.joined);
        assertNull(binding(METER_ID));
    }

    /** The one-screen Wi-Fi form (nothing in the app opens it) reads the network and tells a refusal. */
    @Test
    public void oneScreenWifiFormNamesTheNetworkAndTellsAFailure() throws Exception {
        StartApp app = deviceList(loggedIn());
        // The deviceInfo extra is built by hand because this screen is opened directly, not from
        // the SN lookup.
        JSONObject device = new JSONObject();
        device.put("deviceid", METER_ID);
        device.put("sn", METER_SN);
        app.top().startActivity(new Intent(app.top(), OldContactWifiActivity.class)
                .putExtra("deviceInfo", device.toJSONString()));
        assertTrue(onTop(app, OldContactWifiActivity.class));
        assertEquals("HomeWiFi", text(app, R.id.tv_wifi_name));
        app.act("type et_wifi_pwd wrong");
        app.act("click tv_confirm");
        app.act("wait 2");
        assertTrue(toasted(app, "连接失败，请重试！"));
        assertNull(binding(METER_ID));
    }

    /** The camera stand-in's screen: the code's text typed in, then 确定. */
    private static void scanned(StartApp app, String code) throws Exception {
        // Checked by class name as a string, since the scanner activity belongs to a library this
        // test does not import.
        assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", app.top().getClass().getName());
        app.act("type edit " + code);
        app.act("click 确定");
    }

    private static <T extends View> T firstOf(View v, Class<T> type) {
        // Returns v itself when it matches; a null v matches nothing and has no children, so the
        // result is null.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // Depth first in child order, returning the first view of the type.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T e = firstOf(((ViewGroup) v).getChildAt(i), type);
            if (e != null) {
                return e;
            }
        }
        return null;
    }
}
