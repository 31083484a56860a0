/*
 * Drives the app on the host through StartApp, acting as a user by clicking and typing on view ids
 * or visible texts, and checks results both on screen and in the server's Store, which the test
 * reads directly. Sessions come from StartTest.loggedIn; member also adds a paid fee and an
 * address, which the @After method undoes. fromWeChat delivers WeChat's answers as intents to the
 * app's entry activities. Tests that change the seed user's shared records put them back in
 * finally blocks, because later tests read the same store.
 */
package com.valnenex.app.oldman;

import static com.valnenex.app.oldman.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valnenex.app.oldman.ui.activity.OldAboutUsActivity;
import com.valnenex.app.oldman.ui.activity.OldAddFirstAddressActivity;
import com.valnenex.app.oldman.ui.activity.OldBindPhoneActivity;
import com.valnenex.app.oldman.ui.activity.OldBindWechatActivity;
import com.valnenex.app.oldman.ui.activity.OldDayTaskActivity;
import com.valnenex.app.oldman.ui.activity.OldIntegralDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldInviteActivity;
import com.valnenex.app.oldman.ui.activity.OldLoginActivity2;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldMyScoreActivity;
import com.valnenex.app.oldman.ui.activity.OldSettingActivity;
import com.valnenex.app.oldman.ui.activity.OldUserInfoActivity;
import com.valnenex.app.oldman.ui.activity.OldZinvGuideActivity;
import com.valnenex.app.oldman.ui.lucky.OldLuckyActivity;
import com.valnenex.app.oldman.utils.SPUtils;
import com.valnenex.app.oldman.wxapi.WXEntryActivity;
import com.valnenex.app.oldman.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import oldserver.OldServer;
import oldserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ShadowAMapLocationClient;

/** The start, account and mine jobs, each run from the app's start as a user runs it. */
@RunWith(HostRunner.class)
public class AccountJobsTest {

    /**
     * Phone number of the seeded user whose records the tests read and change.
     */
    private static final String SEED_PHONE = "13800000000";
    /**
     * Set by member(); when non-null it tells notMember there is membership to undo.
     */
    private JSONObject address;

    private static Store store() {
        // Calls OldServer.start() on every use and returns its Store.
        return OldServer.start().store();
    }

    private static JSONObject seedUser() {
        // Looked up again on each call rather than cached in the test.
        return store().userByPhone(SEED_PHONE);
    }

    /** The latest toast's text (its own view's first text where it has one). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no plain text, so its view is searched instead.
        if ((text == null || text.isEmpty()) && t != null && t.getView() != null) {
            text = firstText(t.getView());
        }
        return text;
    }

    private static String firstText(View v) {
        // Depth first: the first non-empty TextView in child order wins, such as the message under
        // an icon.
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            return ((TextView) v).getText().toString();
        }
        // The loop runs only for a ViewGroup; an empty TextView or any other leaf ends with null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = firstText(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /** A shown view with that id in any window (a popup's too), or null. */
    private static View shown(int id) {
        // WindowManagerGlobal lists the root view of every window, so popups and dialogs are
        // searched too, and the first match that is shown is returned.
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = w.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /**
     * WeChat's answer as the WeChat app hands it to wxapi/WXEntryActivity (a payment's, command 5,
     * to WXPayEntryActivity): the WeChat app was in front, then the app comes back.
     */
    private static void fromWeChat(StartApp app, BaseResp resp, int command) throws Exception {
        Bundle b = new Bundle();
        // The response is written into the bundle that goes out as the intent's extras.
        resp.toBundle(b);
        String content = "weixin://sendresp";
        int sdk = 0x28000000;
        // Command 5 goes to the payment entry; the other commands used here, 1 for login and 2 for
        // share, go to WXEntryActivity.
        Class<?> entry = command == 5 ? WXPayEntryActivity.class : WXEntryActivity.class;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), entry)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", command);
        // The app is sent away first, so the entry activity opens as if coming back from WeChat.
        app.away();
        RuntimeEnvironment.getApplication().startActivity(i);
        app.act("wait 0");
    }

    private static SendAuth.Resp authorized(String code) {
        // A successful authorization; the tests later expect the server to give this user unionid_
        // followed by the code.
        SendAuth.Resp r = new SendAuth.Resp();
        r.errCode = BaseResp.ErrCode.ERR_OK;
        r.code = code;
        return r;
    }

    /** The launcher with no session, the login screen, a phone number new to the server and its code. */
    private static StartApp newPhoneLogin(String phone) throws Exception {
        StartApp app = new StartApp();
        app.launch();
        app.act("type et_user_phone_num " + phone);
        app.act("click tv_get_sms_code");
        // The code is read from the server's store, the way the user would read the SMS.
        app.act("type et_user_sms_code " + store().smsCode(phone));
        app.act("click tv_go_in");
        return app;
    }

    // ---------------------------------------------------------------- start

    @Test
    public void splashWithASessionChecksItAndRoutesOn() throws Exception {
        // Logs in once to leave a saved session, then launches the app again.
        StartTest.loggedIn();
        StartApp again = new StartApp();
        again.launch();
        // Which screen follows depends on whether the seed user already has an address on the
        // server.
        boolean hasAddress = !store().findAll("addresses", "user_id", seedUser().getString("id")).isEmpty();
        assertEquals(hasAddress ? "OldMainActivity" : "OldAddFirstAddressActivity", again.top().getClass().getSimpleName());
    }

    /**
     * A saved session the server does not accept must not get past the splash.
     */
    @Test
    public void splashWithAStaleSessionGoesToLogin() throws Exception {
        StartApp app = StartTest.loggedIn();
        // A token the server never issued; the next launch has to fall back to the login screen.
        SPUtils.put(app.top(), "user_token", "stale");
        StartApp again = new StartApp();
        again.launch();
        assertTrue(again.top() instanceof OldLoginActivity2);
    }

    /**
     * Runs as the unpaid seed user, so the cover and the member offer are both present.
     */
    @Test
    public void mainScreenComesUpWithTheTabsAndTheVipCover() throws Exception {
        StartApp app = StartTest.loggedIn();
        // the seed's user has not paid: the member cover is up and takes clicks
        assertEquals("0", seedUser().getString("isvip"));
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.rl_cover).getVisibility());
        // The login also saved the jpushAlias flag as true.
        assertEquals(true, SPUtils.get(app.top(), "jpushAlias", false));
        // the offer over the home tab is closed; the cover then takes the clicks meant for what it covers
        app.act("click tv_close");
        app.act("click tab_mine");
        app.act("click ll_my_score");
        // The two clicks did not leave the main screen, because the cover took them.
        assertTrue(app.top() instanceof OldMainActivity);
        assertEquals("张大爷", text(app, R.id.tv_user_name));
        // an unread notice: the main screen counts it when it comes back and the mine tab shows the dot
        JSONObject notice = new JSONObject();
        notice.put("to_id", seedUser().getString("id"));
        notice.put("type", "3");
        notice.put("read", "0");
        notice.put("content", "系统通知");
        // insert gives the notice an id, which the cleanup below uses.
        store().insert("messages", notice);
        try {
            app.act("click iv_setting");
            app.act("back");
            assertEquals(View.VISIBLE, app.top().findViewById(R.id.iv_msg_red_point).getVisibility());
        } finally {
            // Removed even on failure, so other tests see no unread notice.
            store().remove("messages", notice.getString("id"));
        }
    }

    /**
     * The fix is set before login, so it is there when the main screen starts locating.
     */
    @Test
    public void theFirstPositionFixIsUploadedAndKept() throws Exception {
        // the phone is in Shanghai: the main screen's location client hands on the fix after the login
        ShadowAMapLocationClient.moveTo(31.23, 121.47, "上海市");
        StartApp app = StartTest.loggedIn();
        // Gives the location callback and the upload time to finish.
        app.act("wait 1");
        JSONObject position = store().find("positions", "user_id", seedUser().getString("id"));
        assertEquals(31.23, position.getDoubleValue("lat"), 1e-9);
        assertEquals(121.47, position.getDoubleValue("lng"), 1e-9);
        assertEquals("上海市", position.getString("city"));
        // The city is also kept in the local preferences.
        assertEquals("上海市", SPUtils.get(app.top(), "location_city", ""));
    }

    /**
     * Both payment paths are refused here; only the test's own mark on the server makes the fee
     * paid.
     */
    @Test
    public void memberFeeStaysUnpaidThroughWeChatAndAlipayUntilPaid() throws Exception {
        StartApp app = StartTest.loggedIn();
        String uid = seedUser().getString("id");
        try {
            // the offer over the home tab: WeChat is not installed here, Alipay answers unpaid
            assertTrue(shown(R.id.wechat_pay) != null);
            app.act("click wechat_pay");
            // This host has no WeChat, so the payment request stops at the app's install check.
            assertEquals("你没有安装微信或者您的微信版本太低", toast());
            // a click on the home tab brings the offer back
            app.act("click ll_to_weather_detail");
            app.act("click ali_pay");
            assertEquals("支付失败", toast());
            List<JSONObject> payments = store().findAll("payments", "user_id", uid);
            // The newest payment row for the user is the one the Alipay attempt just made.
            JSONObject alipay = payments.get(payments.size() - 1);
            // Status 0 leaves the row unpaid, in line with the isvip and cover checks that follow.
            assertEquals("member 2 0.01 0", alipay.getString("kind") + " " + alipay.getString("payType")
                    + " " + alipay.getString("amount") + " " + alipay.getString("status"));
            assertEquals("0", seedUser().getString("isvip"));
            assertEquals("0", SPUtils.get(app.top(), "user_is_vip", ""));
            assertEquals(View.VISIBLE, app.top().findViewById(R.id.rl_cover).getVisibility());
            // paid (marked by the test alone), and WeChat's answer comes back: the cover goes
            assertTrue(store().markMemberPaid(uid));
            PayResp paid = new PayResp();
            paid.errCode = BaseResp.ErrCode.ERR_OK;
            paid.extData = "registPay";
            fromWeChat(app, paid, 5);
            // After the paid answer the app leaves the main screen for the first-address screen,
            // and the local VIP flag turns to 1.
            assertTrue(app.top() instanceof OldAddFirstAddressActivity);
            assertEquals("1", SPUtils.get(app.top(), "user_is_vip", ""));
        } finally {
            // Puts isvip back on the record userByPhone returns, for the tests that expect an
            // unpaid seed user.
            seedUser().put("isvip", "0");
        }
    }

    /**
     * A member's session: the fee is paid (marked by the test alone) and an address is on file, so
     * nothing covers the tabs; undone after the test.
     */
    private StartApp member() throws Exception {
        // Kept so notMember can undo it after the test.
        address = StartTest.member();
        return StartTest.loggedIn();
    }

    @After
    public void notMember() {
        if (address != null) {
            StartTest.notMember(address);
        }
    }

    @Test
    public void mealPhotoFromTheHomeTabIsUploadedToTodaysRecord() throws Exception {
        StartApp app = member();
        // Paid and with an address, so the cover is gone.
        assertEquals(View.GONE, app.top().findViewById(R.id.rl_cover).getVisibility());
        app.act("click ll_upload_sancan");
        // The meal picked here is the one checked below in the noonday field.
        app.act("click ll_wu_can");
        app.act("click ll_native_photo");
        picked(app);
        assertEquals("上传成功", toast());
        JSONObject meal = store().mealRecord(seedUser().getString("id"), Store.today());
        // The field holds a server upload path; the whole record is the failure message.
        assertTrue(meal.toString(), meal.getString("noonday").startsWith("upload/"));
    }

    @Test
    public void scanOpensTheScannerAndComesBack() throws Exception {
        StartApp app = member();
        app.act("click btn_sacn");
        assertEquals("CaptureActivity", app.top().getClass().getSimpleName());
        // Clicking the 确定 text closes the scanner and returns to the main screen.
        app.act("click 确定");
        assertTrue(app.top() instanceof OldMainActivity);
    }

    // ---------------------------------------------------------------- account

    @Test
    public void phoneLoginWithTheServersCode() throws Exception {
        StartApp app = StartTest.loggedIn();
        // The login saved the server's id for the seed user and a logged-in flag.
        assertEquals(seedUser().getString("id"), SPUtils.get(app.top(), "user_id", ""));
        assertEquals(true, SPUtils.get(app.top(), "login_state", false));
    }

    @Test
    public void loginRefusesAnEmptyPhoneAnEmptyCodeAndAWrongCode() throws Exception {
        StartApp app = new StartApp();
        app.launch();
        // Asking for a code with no number is refused first.
        app.act("click tv_get_sms_code");
        assertEquals("手机号码不能为空！", toast());
        // Five digits fail the number check.
        app.act("type et_user_phone_num 12345");
        app.act("click tv_get_sms_code");
        assertEquals("请输入正确的手机号", toast());
        app.act("type et_user_phone_num 13811112222");
        app.act("click tv_go_in");
        // A valid number without a code is refused at the enter button.
        assertEquals("验证码不能为空！", toast());
        app.act("click tv_get_sms_code");
        // Picks a code that is sure to differ from the one the server issued.
        String wrong = "000000".equals(store().smsCode("13811112222")) ? "111111" : "000000";
        app.act("type et_user_sms_code " + wrong);
        app.act("click tv_go_in");
        assertEquals("验证码错误或已失效", toast());
        assertTrue(app.top() instanceof OldLoginActivity2);
        // None of the failed attempts created a user for the number.
        assertNull(store().userByPhone("13811112222"));
    }

    /**
     * Login starts on the login screen but finishes through an answer delivered as if from WeChat.
     */
    @Test
    public void weChatLoginThenBindAPhone() throws Exception {
        StartApp app = new StartApp();
        app.launch();
        app.act("click rl_wechat_login");
        // The request cannot leave without WeChat; its answer is then delivered as if WeChat had
        // sent it.
        assertEquals("您还未安装微信客户端", toast());
        fromWeChat(app, authorized("wxa2"), 1);
        // A new WeChat user with no phone is sent to bind one.
        assertTrue(app.top() instanceof OldBindPhoneActivity);
        app.act("type et_bind_phone_num 13822220002");
        app.act("click tv_get_sms_code");
        app.act("type et_sms_code " + store().smsCode("13822220002"));
        app.act("click btn_bind");
        assertTrue(app.top() instanceof OldMainActivity);
        // The phone now sits on the user found by the unionid built from code wxa2.
        assertEquals("13822220002", store().userByUnionid("unionid_wxa2").getString("phone"));
        // the member offer is closed, and the bind screen is done with: Back leaves the app
        app.act("click tv_close");
        app.act("back");
        // No activity left on top means the app has been exited.
        assertNull(app.top());
    }

    @Test
    public void bindPhoneRefusesABadNumberAndAnEmptyCode() throws Exception {
        StartApp app = new StartApp();
        app.launch();
        fromWeChat(app, authorized("wxa4"), 1);
        // Seven digits are refused before the code is looked at.
        app.act("type et_bind_phone_num 1382222");
        app.act("click btn_bind");
        assertEquals("请填写正确的手机号码！", toast());
        app.act("type et_bind_phone_num 13822220004");
        app.act("click btn_bind");
        // A valid number with no code is refused next.
        assertEquals("请填写验证码！", toast());
        assertTrue(app.top() instanceof OldBindPhoneActivity);
    }

    @Test
    public void newPhoneBindsWeChat() throws Exception {
        StartApp app = newPhoneLogin("13833330003");
        // A phone new to the server leads to the bind-WeChat screen, which shows that number.
        assertTrue(app.top() instanceof OldBindWechatActivity);
        assertEquals("13833330003", text(app, R.id.tv_phone_num));
        app.act("click tv_bind_wx");
        assertEquals("您还未安装微信客户端", toast());
        fromWeChat(app, authorized("wxa3"), 1);
        assertTrue(app.top() instanceof OldMainActivity);
        // WeChat's answer attached its unionid to the phone's user.
        assertEquals("unionid_wxa3", store().userByPhone("13833330003").getString("unionid"));
        app.act("click tv_close");
        app.act("back");
        assertNull(app.top());
    }

    @Test
    public void weChatRefusalsAreToldAndNothingHappens() throws Exception {
        StartApp app = new StartApp();
        app.launch();
        // Starts from a successful answer and changes only the error code.
        SendAuth.Resp denied = authorized("x");
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        fromWeChat(app, denied, 1);
        assertEquals("用户拒绝授权", toast());
        SendAuth.Resp cancel = authorized("x");
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        fromWeChat(app, cancel, 1);
        assertEquals("用户取消登录", toast());
        // Neither refusal moved the app off the login screen.
        assertTrue(app.top() instanceof OldLoginActivity2);
    }

    // ---------------------------------------------------------------- mine

    @Test
    public void mineTabShowsTheUserAndThePoints() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        assertEquals("张大爷", text(app, R.id.tv_user_name));
        // The points label shows the server's integral field after its prefix.
        assertEquals("积分：" + seedUser().getIntValue("integral"), text(app, R.id.tv_intergral));
    }

    @Test
    public void contactUsOffersTheSupportPhone() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        app.act("click ll_contact_us");
        // the phone app stands for the host's dialer
        ComponentName dialer = new ComponentName(app.top().getPackageName(), Activity.class.getName());
        IntentFilter call = new IntentFilter(Intent.ACTION_CALL);
        call.addDataScheme("tel");
        shadowOf(app.top().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.top().getPackageManager()).addIntentFilterForActivity(dialer, call);
        app.act("click ll_call_phone");
        // The activity now on top was started with the support number's tel: URI.
        assertEquals("tel:055512340000", app.top().getIntent().getDataString());
    }

    /** In the picker (the phone's gallery), the user picks the newest photo: it comes back at once. */
    private static void picked(StartApp app) throws Exception {
        // Fails unless the picker is on top before the click.
        assertEquals("PictureSelectorActivity", app.top().getClass().getSimpleName());
        app.act("click ivPicture");
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndKept() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        app.act("click ll_user_info");
        app.act("click ll_user_icon");
        app.act("click ll_native_photo");
        assertEquals("PictureSelectorActivity", app.top().getClass().getSimpleName());
        picked(app);
        assertTrue(app.top() instanceof OldUserInfoActivity);
        // The server keeps an upload path as the user's photo.
        String photo = seedUser().getString("photo");
        assertTrue(photo, photo.contains("upload/"));
        // The local copy ends with that path; whatever comes before it is not checked.
        assertTrue(((String) SPUtils.get(app.top(), "user_photo", "")).endsWith(photo));
    }

    @Test
    public void genderChangeIsKept() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        app.act("click ll_user_info");
        assertTrue(app.top() instanceof OldUserInfoActivity);
        app.act("click ll_user_gender");
        // Choosing woman shows 女 and saves sex 2; choosing man afterwards saves 1.
        app.act("click ll_woman");
        assertEquals("女", text(app, R.id.tv_user_gender));
        assertEquals("2", seedUser().getString("sex"));
        app.act("click ll_user_gender");
        app.act("click ll_man");
        assertEquals("1", seedUser().getString("sex"));
    }

    @Test
    public void nicknameChangeIsKeptAndShown() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        app.act("click ll_user_info");
        app.act("click ll_user_nickname");
        app.act("type et_user_name 李大妈");
        app.act("click tv_change");
        // The name is restored in finally, since other tests expect the seeded name.
        try {
            assertEquals("李大妈", seedUser().getString("name"));
            assertEquals("李大妈", text(app, R.id.tv_user_nickname));
            app.act("back");
            // Back on the mine tab the new name shows as well.
            assertEquals("李大妈", text(app, R.id.tv_user_name));
        } finally {
            seedUser().put("name", "张大爷");
        }
    }

    @Test
    public void emptyNameAndSignAreRefused() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        app.act("click ll_user_info");
        app.act("click ll_user_nickname");
        // The nickname field gets blank text and is refused with a toast.
        app.act("type et_user_name  ");
        app.act("click tv_change");
        assertEquals("名称不能为空！", toast());
        app.act("back");
        app.act("click ll_user_introduction");
        // The signature field gets no text at all.
        app.act("type et_change_sign ");
        app.act("click tv_change");
        assertEquals("请填写新的签名！", toast());
    }

    @Test
    public void signatureChangeIsKept() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        app.act("click ll_user_info");
        app.act("click ll_user_introduction");
        app.act("type et_change_sign 天天开心");
        app.act("click tv_change");
        // The new signature is saved and the user info screen stays open.
        assertEquals("天天开心", seedUser().getString("sign"));
        assertTrue(app.top() instanceof OldUserInfoActivity);
    }

    @Test
    public void settingsAboutUsThenLogout() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        app.act("click iv_setting");
        assertTrue(app.top() instanceof OldSettingActivity);
        app.act("click rl_about_us");
        assertTrue(app.top() instanceof OldAboutUsActivity);
        app.act("back");
        // Logging out clears the saved token and goes back to login, and Back then leaves the app.
        app.act("click tv_exit");
        assertTrue(app.top() instanceof OldLoginActivity2);
        assertEquals("", SPUtils.get(app.top(), "user_token", ""));
        app.act("back");
        assertNull(app.top());
    }

    @Test
    public void pointsHistoryListsTheLedger() throws Exception {
        StartApp app = member();
        // Added before the screen opens, so the detail list shows this entry with today's date.
        store().addPoints(seedUser().getString("id"), 7, "测试奖励");
        app.act("click tab_mine");
        app.act("click ll_integral");
        assertTrue(app.top() instanceof OldIntegralDetailActivity);
        assertEquals("测试奖励", text(app, R.id.tv_content));
        assertEquals("+7积分", text(app, R.id.tv_integral_num));
        assertEquals(Store.today(), text(app, R.id.tv_date));
    }

    @Test
    public void dayTasksSignInOnOpenAndGoToATask() throws Exception {
        StartApp app = member();
        // no health article read today (other tests read some): that task, second in the list, is to do
        store().table("reads").removeIf(r -> seedUser().getString("id").equals(r.getString("user_id")));
        app.act("click tab_mine");
        app.act("click ll_task");
        assertTrue(app.top() instanceof OldDayTaskActivity);
        String uid = seedUser().getString("id");
        // Opening the task screen signed in exactly once today.
        assertEquals(1, store().count("signins", r -> uid.equals(r.getString("user_id")) && Store.today().equals(r.getString("date"))));
        // the points, on a visit where no sign-in's reload of the week races the first one
        app.act("back");
        app.act("click ll_task");
        // The balance shown equals the server's integral.
        assertEquals(String.valueOf(seedUser().getIntValue("integral")), text(app, R.id.tv_intergral));
        assertEquals("三餐打卡", text(app, R.id.tv_task_name));
        app.act("click 去完成");
        // a task to do leads to its tab (health, circle or mall), away from the mine tab
        assertTrue(app.top() instanceof OldMainActivity);
        // Page 4 of the main pager is taken as the mine tab.
        assertNotEquals(4, ((ViewPager) app.top().findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void inviteSharesThroughWeChat() throws Exception {
        StartApp app = member();
        app.act("click tab_mine");
        app.act("click ll_invite");
        assertTrue(app.top() instanceof OldInviteActivity);
        app.act("click iv_share");
        app.act("click ll_share_to_wechat");
        assertEquals("您还未安装微信客户端", toast());
        // A share answer with no error, sent as command 2.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        fromWeChat(app, shared, 2);
        // The answer is reported with a toast, and the invite screen stays.
        assertEquals("分享成功", toast());
        assertTrue(app.top() instanceof OldInviteActivity);
    }

    @Test
    public void invitationRewardsCountTheInvitedUsers() throws Exception {
        StartApp app = member();
        String uid = seedUser().getString("id");
        JSONObject friend = new JSONObject();
        friend.put("name", "王奶奶");
        // yqm set to the seed user's id makes the friend count as invited by them.
        friend.put("yqm", uid);
        friend.put("createDate", Store.now());
        store().insert("users", friend);
        try {
            // Counted from the store, so earlier invitees are included.
            int invited = store().findAll("users", "yqm", uid).size();
            app.act("click tab_mine");
            app.act("click ll_my_score");
            assertTrue(app.top() instanceof OldMyScoreActivity);
            assertEquals(String.valueOf(invited), text(app, R.id.tv_total));
            // Twenty points per invited user: 3 invitees show 60.
            assertEquals(String.valueOf(invited * 20), text(app, R.id.tv_inivte_num));
            assertEquals(View.GONE, app.top().findViewById(R.id.rl_empty).getVisibility());
            ArrayList<View> rows = new ArrayList<>();
            // The friend's name appears in exactly one view of the screen.
            app.top().getWindow().getDecorView().findViewsWithText(rows, "王奶奶", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, rows.size());
        } finally {
            // Removed so that later counts are unchanged.
            store().remove("users", friend.getString("id"));
        }
    }

    @Test
    public void childrenGuideSwitchTurnsOver() throws Exception {
        StartApp app = member();
        // The starting value decides which direction asks for confirmation.
        String before = seedUser().getString("children");
        app.act("click tab_health");
        app.act("click rl_zinv_guide");
        assertTrue(app.top() instanceof OldZinvGuideActivity);
        app.act("click iv_on_off");
        // When it started on ("1"), the first click turns it off, and that needs tv_confirm.
        if ("1".equals(before)) {
            app.act("click tv_confirm");
        }
        assertNotEquals(before, seedUser().getString("children"));
        // and back: turning it off asks first
        app.act("click iv_on_off");
        if (!"1".equals(before)) {
            app.act("click tv_confirm");
        }
        assertEquals(before, seedUser().getString("children"));
        // It ends as it started, both on the server and in local preferences.
        assertEquals(before, SPUtils.get(app.top(), "user_children", ""));
    }

    @Test
    public void luckyDrawFromTheHomeTab() throws Exception {
        StartApp app = member();
        // Ten points pay for one spin whatever the balance was before.
        store().addPoints(seedUser().getString("id"), 10, "测试奖励");
        app.act("click iv_luncky_active");
        assertTrue(app.top() instanceof OldLuckyActivity);
        String uid = seedUser().getString("id");
        int points = seedUser().getIntValue("integral");
        assertEquals("剩余积分：" + points, text(app, R.id.tv_user_integral));
        // Counts taken before the spin, compared after it.
        int draws = store().count("luckyLogs", r -> uid.equals(r.getString("user_id")));
        int spent = spins(uid);
        spin(app);
        app.act("click 确定");
        // The wheel's result is checked only after a wait of 5.
        app.act("wait 5");
        // A spin either loses or wins a prize, and each outcome has its own toast.
        assertTrue(toast().equals("谢谢参与！") || toast().startsWith("恭喜您获得："));
        assertEquals(draws + 1, store().count("luckyLogs", r -> uid.equals(r.getString("user_id"))));
        // the spin took 10 points
        assertEquals(spent + 1, spins(uid));
        // Any winning log of this user, from this spin or an earlier one, means the prize list has
        // rows.
        boolean won = store().count("luckyLogs", r -> uid.equals(r.getString("user_id")) && !"谢谢参与".equals(r.getString("giftName"))) > 0;
        app.act("click tv_user_get");
        // With a win the prize list shows in a popup and tv_get closes it; without one a toast
        // says there are none.
        if (won) {
            assertTrue(((ListView) shown(R.id.lv_prize)).getCount() > 0);
            app.act("click tv_get");
        } else {
            assertEquals("暂无中奖记录！", toast());
        }
        app.act("click tv_rule");
        assertEquals("OldLuckyRuleActivity", app.top().getClass().getSimpleName());
    }

    /** The points ledger's entries of 10 for a spin of the wheel. */
    private static int spins(String uid) {
        // Counts only entries whose content and amount both match, so other point changes are left
        // out.
        return store().count("integrals", r -> uid.equals(r.getString("user_id"))
                && "幸运大转盘抽奖".equals(r.getString("content")) && "10".equals(r.getString("integral")));
    }

    /** The wheel's go button in its middle, with its word. */
    private static void spin(StartApp app) throws Exception {
        // Clicks by the visible text 抽奖, not by id.
        app.act("click 抽奖");
    }

    @Test
    public void drawIsRefusedBelowTenPoints() throws Exception {
        StartApp app = member();
        String uid = seedUser().getString("id");
        int points = seedUser().getIntValue("integral");
        // Adds the difference so exactly 5 are left: a balance of 37 gets -32.
        store().addPoints(uid, 5 - points, "测试清零");
        try {
            app.act("click iv_luncky_active");
            spin(app);
            // Refused with a toast, and nothing is deducted.
            assertEquals("积分余额不足！", toast());
            assertEquals(5, seedUser().getIntValue("integral"));
        } finally {
            // Adds the difference back, so the balance returns to what it was.
            store().addPoints(uid, points - 5, "测试恢复");
        }
    }
}
