/*
 * Drives the app under HostRunner through home-screen, news, health and circle-video journeys.
 * Each test starts from StartTest.loggedIn() and steers the app with StartApp.act commands such as
 * "click", "type", "wait", "walk" and "back". Assertions read either the top activity's views or
 * the fake server's Store and seed, reached through OldServer.start(). Tests that check server
 * counters read them before and after the action, so they hold whatever earlier tests left in the
 * store. The Member rule runs around every test, and the private helpers collect the toast,
 * counter, price and post plumbing that several tests share.
 */
package com.valnenex.app.oldman;

import static com.valnenex.app.oldman.StartTest.loggedIn;
import static com.valnenex.app.oldman.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.ui.activity.OldBannerNewsDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldCalendarDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldHealthNewsWebViewActivity1;
import com.valnenex.app.oldman.ui.activity.OldHealthTestActivity;
import com.valnenex.app.oldman.ui.activity.OldHealthWebActivity;
import com.valnenex.app.oldman.ui.activity.OldIndexSearchWebActivity;
import com.valnenex.app.oldman.ui.activity.OldInsuranceActivity;
import com.valnenex.app.oldman.ui.activity.OldLoginActivity2;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldNewsListActivity1;
import com.valnenex.app.oldman.ui.activity.OldNewsWebViewActivity;
import com.valnenex.app.oldman.ui.activity.OldSearchGoodsListActivity;
import com.valnenex.app.oldman.ui.activity.OldShareCalendarActivity;
import com.valnenex.app.oldman.ui.activity.OldShareWeatherActivity;
import com.valnenex.app.oldman.ui.activity.OldTestResultActivity;
import com.valnenex.app.oldman.ui.activity.OldTijianListActivity;
import com.valnenex.app.oldman.ui.activity.OldWeatherDetailActivity;

import com.valnenex.app.oldman.ui.fragment.OldCCTVLiveFragment;
import com.valnenex.app.oldman.ui.pop.PicUpSelectDialog;

import java.util.List;

import oldserver.OldServer;
import oldserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home, news and health jobs, each from the main screen after the phone login. */
@RunWith(HostRunner.class)
public class HomeJobsTest {

    /** The home jobs are a member's: the fee is paid (test code only) and an address is on file. */
    @Rule
    public final StartTest.Member member = new StartTest.Member();

    /** The text of the last toast, set as text or in its own view. */
    static String lastToast() {
        // getShownToasts lists every toast shown in the application. The last one is taken, so at
        // least one toast must have been shown; on an empty list get(-1) throws
        // IndexOutOfBoundsException.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        Toast t = shown.get(shown.size() - 1);
        // When the shadow holds no text for the latest toast, as with a toast built around its own
        // view, the text is searched for in that view instead.
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text != null ? text.toString() : first(t.getView());
    }

    /**
     * Depth-first, pre-order search that returns the first TextView's text, even when it is empty,
     * or null when the subtree has none. For example, a layout holding an ImageView and then a
     * TextView yields the TextView's text, because the ImageView gives null and the loop moves on.
     * A null view also gives null.
     */
    private static String first(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        // The instanceof check in the loop condition ends the loop at once for any view that is
        // not a group, so such leaves fall through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String text = first(((ViewGroup) v).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** How often the server counted an article read. */
    private static int reads(String table, String id) {
        // A missing row counts as zero reads, so an article that was never opened starts from 0.
        // fastjson's getIntValue also gives 0 when the row has no "reads" key.
        JSONObject row = OldServer.start().store().find(table, "itemId", id);
        return row == null ? 0 : row.getIntValue("reads");
    }

    // ---------------------------------------------------------------- home

    @Test
    public void almanacCardFilledFromTheServer() throws Exception {
        StartApp app = loggedIn();
        // The lunar date line must equal the server's Lunar conversion of today's local date.
        assertEquals(oldserver.Lunar.date(java.time.LocalDate.now()), text(app, R.id.tv_lunar_calendar));
        // the other texts are the seed's entry for this day of the year
        JSONArray almanac = OldServer.start().seed().array("almanac");
        // The entry is the day of the year modulo the number of almanac entries. For example, with
        // 30 entries, day 45 picks entry 15. The test makes the same pick, so it holds whatever
        // the seed's length.
        JSONObject day = almanac.getJSONObject(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR) % almanac.size());
        // The expected texts include the full-width colon and one space before the seed's words.
        assertEquals("宜： " + day.getString("yi"), text(app, R.id.tv_suit));
        assertEquals("忌： " + day.getString("ji"), text(app, R.id.tv_avoid));
    }

    @Test
    public void calendarDetail() throws Exception {
        StartApp app = loggedIn();
        app.act("click rl_share_content");
        assertTrue(app.top() instanceof OldCalendarDetailActivity);
        JSONArray almanac = OldServer.start().seed().array("almanac");
        JSONObject day = almanac.getJSONObject(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR) % almanac.size());
        // The sunrise and sunset texts are joined with exactly four spaces, and the match must be
        // exact.
        assertEquals("日出 " + day.getString("richu") + "    日落 " + day.getString("riluo"), text(app, R.id.tv_sun));
    }

    @Test
    public void shareAlmanacEndsAtMissingWechat() throws Exception {
        StartApp app = loggedIn();
        app.act("click tv_share");
        assertTrue(app.top() instanceof OldShareCalendarActivity);
        app.act("click ll_share_to_wechat");
        // No WeChat client exists in the Robolectric environment, so sharing ends at the app's
        // not-installed toast. That toast carries plain text, so the shadow's latest-toast text is
        // enough here.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareIconAlsoHandsTheAlmanacOn() throws Exception {
        StartApp app = loggedIn();
        app.act("click iv_share");
        assertTrue(app.top() instanceof OldShareCalendarActivity);
    }

    @Test
    public void weatherOnHomeAfterALocationFix() throws Exception {
        StartApp app = loggedIn();
        // the phone's first position fix comes a moment after the login
        app.act("wait 1");
        // The temperature and the weather condition are shown in one view, separated by a single
        // space.
        assertEquals("22℃ 多云", text(app, R.id.tv_temperature_weather));
    }

    @Test
    public void weatherDetailSevenDays() throws Exception {
        StartApp app = loggedIn();
        app.act("wait 1");
        app.act("click ll_to_weather_detail");
        assertTrue(app.top() instanceof OldWeatherDetailActivity);
        // The air-quality number and its grade share one text view.
        assertEquals("62良", text(app, R.id.tv_today_air_num));
        assertEquals("北京市", text(app, R.id.tv_city));
    }

    @Test
    public void shareWeatherEndsAtMissingWechat() throws Exception {
        StartApp app = loggedIn();
        app.act("wait 1");
        app.act("click ll_to_weather_detail");
        app.act("click iv_share_weather");
        assertTrue(app.top() instanceof OldShareWeatherActivity);
        app.act("click ll_share_to_friend_circle");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void highlightsAndTheirJumps() throws Exception {
        StartApp app = loggedIn();
        assertEquals("春季养生：老年人散步的五个好处", text(app, R.id.tv_news_title));
        assertEquals("每天喝多少水才合适", text(app, R.id.tv_health_title));
        app.act("click ll_health");
        // Tapping the health highlight leaves the main screen's pager on its second page (index
        // 1).
        assertEquals(1, ((ViewPager) app.top().findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void todayStepsFromTheStepSensorAndTheServersRecord() throws Exception {
        StartApp app = loggedIn();
        // Blood pressure and heart rate are checked right after login, before any step is counted.
        assertEquals("126/82帕", text(app, R.id.tv_xueya));
        assertEquals("72次/min", text(app, R.id.tv_xinlv));
        // the phone's step counter counts 250 steps today
        app.act("walk 250");
        // Four seconds let the 250 counted steps reach the home card.
        app.act("wait 4");
        assertEquals("250", text(app, R.id.tv_step_num));
    }

    @Test
    public void mealPhotoUploadedFromTheGallery() throws Exception {
        StartApp app = loggedIn();
        app.act("click ll_upload_sancan");
        app.act("click ll_zao_can");
        // the camera-or-gallery chooser: its window lays its items out at no width here, so it is tapped directly
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_native_photo).performClick();
        app.act("wait 1");
        // the picker lists the phone's gallery: a click on the newest photo picks it
        app.act("click ivPicture");
        // After the pick the app is back on the main screen, and the success toast is found
        // through lastToast.
        assertTrue(app.top() instanceof OldMainActivity);
        assertEquals("上传成功", lastToast());
        Store store = OldServer.start().store();
        String uid = store.userByPhone("13800000000").getString("id");
        // Today's meal record on the server holds the breakfast upload under "morning", as a path
        // starting with "upload/".
        assertTrue(store.mealRecord(uid, Store.today()).getString("morning").startsWith("upload/"));
        // breakfast is now done: the popup says so instead of asking again
        app.act("click ll_upload_sancan");
        app.act("click ll_zao_can");
        assertEquals("早餐已上传！", lastToast());
    }

    @Test
    public void healthPagesFromHome() throws Exception {
        StartApp app = loggedIn();
        app.act("click ll_sleep");
        assertTrue(app.top() instanceof OldHealthWebActivity);
        // The URL carries the user's id as a query parameter, and that id varies, so only the
        // prefix is compared.
        assertTrue(app.top().getIntent().getStringExtra("webUrl").startsWith("http://h5.example/shuimian.html?userId="));
        app.act("back");
        // Back returns to the main screen; the blood-pressure page is reached from the health tab
        // instead of the home card.
        app.act("click tab_health");
        app.act("click ll_xueya");
        assertTrue(app.top() instanceof OldHealthWebActivity);
        assertTrue(app.top().getIntent().getStringExtra("webUrl").startsWith("http://health.example/xueya.html?userId="));
    }

    @Test
    public void recommendedGoods() throws Exception {
        StartApp app = loggedIn();
        // The item checked is the list's second laid-out child, not its first.
        assertEquals("电子血压计（臂式）", ((TextView) ((RecyclerView) app.top().findViewById(R.id.rv_jx))
                .getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        app.act("click 电子血压计（臂式）");
        assertEquals("OldGoodsDetailActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void otherHomeEntries() throws Exception {
        StartApp app = loggedIn();
        // Each entry is opened and then left with back, so every click starts again from the main
        // screen.
        app.act("click rl_msg");
        assertEquals("OldMessageCenterActivity", app.top().getClass().getSimpleName());
        app.act("back");
        app.act("click iv_day_task");
        assertEquals("OldDayTaskActivity", app.top().getClass().getSimpleName());
        app.act("back");
        app.act("click ll_to_user_center");
        assertEquals("OldUserCenterActivity", app.top().getClass().getSimpleName());
        app.act("back");
        app.act("click iv_luncky_active");
        assertEquals("OldLuckyActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void webSearch() throws Exception {
        StartApp app = loggedIn();
        app.act("click ll_baidu");
        app.act("type et_search 血压");
        app.act("click tv_search");
        assertTrue(app.top() instanceof OldIndexSearchWebActivity);
        // The search page's title is "搜索：" followed by the typed keyword.
        assertEquals("搜索：血压", text(app, R.id.tv_title));
    }

    // ---------------------------------------------------------------- news

    @Test
    public void newsTabsAndBanner() throws Exception {
        StartApp app = loggedIn();
        app.act("click ll_news");
        assertTrue(app.top() instanceof OldNewsListActivity1);
        // The news list's first title is the same headline that the home highlight shows.
        assertEquals("春季养生：老年人散步的五个好处", text(app, R.id.tv_title));
        app.act("click ivBanner");
        assertTrue(app.top() instanceof OldBannerNewsDetailActivity);
        assertEquals("重阳节社区敬老活动", text(app, R.id.tv_title));
    }

    @Test
    public void newsChannelAndArticle() throws Exception {
        StartApp app = loggedIn();
        app.act("click ll_news");
        app.act("click 健康");
        // The count is read before the article opens, so the check below asks for an increment of
        // exactly one, whatever earlier runs left.
        int reads = reads("newsReads", "4");
        app.act("click 秋冬进补，老年人先调脾胃");
        assertTrue(app.top() instanceof OldNewsWebViewActivity);
        // Opening the article makes the server count one more read for item 4.
        assertEquals(reads + 1, reads("newsReads", "4"));
        app.act("click iv_share");
        app.act("click ll_share_to_wechat");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveTab() throws Exception {
        StartApp app = loggedIn();
        app.act("click ll_news");
        app.act("click 直播");
        // The live channel counts as shown when any fragment in the news activity's fragment
        // manager is a visible OldCCTVLiveFragment.
        assertTrue(((OldNewsListActivity1) app.top()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OldCCTVLiveFragment && f.isVisible()));
    }

    // ---------------------------------------------------------------- health

    @Test
    public void healthTabAndIndex() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        // The health tab's first index title is the same one that the home highlight shows.
        assertEquals("每天喝多少水才合适", text(app, R.id.tv_title1));
        app.act("click ll_news1");
        assertTrue(app.top() instanceof OldHealthNewsWebViewActivity1);
    }

    @Test
    public void healthCategoryAndArticle() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        app.act("click 睡眠");
        // The same before-and-after check as the news article, made on the healthReads table for
        // item 2.
        int reads = reads("healthReads", "2");
        app.act("click 睡前泡脚有讲究");
        assertTrue(app.top() instanceof OldHealthNewsWebViewActivity1);
        assertEquals(reads + 1, reads("healthReads", "2"));
        app.act("click iv_share");
        app.act("click ll_share_to_wechat");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void psychologicalTestScore() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        app.act("click rl_health_test");
        assertTrue(app.top() instanceof OldHealthTestActivity);
        app.act("click ll_psychological_test");
        // Each click answers one of the three questions; the third answer opens the result screen,
        // and these answers lead to the mild-distress text.
        app.act("click 偶尔");
        app.act("click 少了一些");
        app.act("click 经常");
        assertTrue(app.top() instanceof OldTestResultActivity);
        assertEquals("您有轻度的情绪困扰，建议多参加户外活动和兴趣小组，保证睡眠。", text(app, R.id.tv_test_result));
    }

    @Test
    public void healthCheckPackages() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        app.act("click rl_tijian");
        assertTrue(app.top() instanceof OldTijianListActivity);
    }

    @Test
    public void goodsSearch() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        app.act("click rl_tijian");
        app.act("click ll_search");
        app.act("type et_search 体检");
        app.act("click tv_search");
        assertTrue(app.top() instanceof OldSearchGoodsListActivity);
    }

    @Test
    public void insurance() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        app.act("click rl_baoxian");
        assertTrue(app.top() instanceof OldInsuranceActivity);
        app.act("click 意外保险");
    }

    @Test
    public void healthRecordShowsTodaysSteps() throws Exception {
        StartApp app = loggedIn();
        // 600 counted steps, followed by four seconds so that the count reaches the app before the
        // record screen opens.
        app.act("walk 600");
        app.act("wait 4");
        app.act("click tab_mine");
        app.act("click ll_health_record");
        assertEquals("SancanZongActivity", app.top().getClass().getSimpleName());
        assertEquals("600步", text(app, R.id.tv_step_num));
        // The expected distance for 600 steps is 0.36, which is 600 × 0.0006.
        assertEquals("0.36", text(app, R.id.tv_distance));
    }

    @Test
    public void myHealthChecks() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_mine");
        app.act("click ll_my_medical");
        assertEquals("OldUserTijianActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void sleepTestScore() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        app.act("click rl_health_test");
        app.act("click ll_sleep_test");
        // The counter reads 1/3 before any answer; the third click below ends the test.
        assertEquals("1/3", text(app, R.id.tv_test_num));
        app.act("click 一小时以上");
        app.act("click 不醒或一次");
        app.act("click 有点累");
        // The result is shown on a screen titled 健康测试.
        assertEquals("健康测试", text(app, R.id.tv_title));
        assertEquals("您的睡眠质量一般，睡前少喝茶和咖啡，午睡不要超过半小时。", text(app, R.id.tv_test_result));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void emptySearchesAreRefused() throws Exception {
        StartApp app = loggedIn();
        app.act("click ll_baidu");
        // The typed keyword is blanks only, and the app still refuses it as empty.
        app.act("type et_search    ");
        app.act("click tv_search");
        assertEquals("搜索内容不能为空！", lastToast());
        // The refusal keeps the user on the web-search screen.
        assertEquals("OldIndexSearchActivity", app.top().getClass().getSimpleName());
        app.act("back");
        app.act("click tab_health");
        app.act("click rl_tijian");
        app.act("click ll_search");
        // With nothing typed, the goods search button leaves the user on the same search screen.
        app.act("click tv_search");
        assertEquals("OldSearchActivity", app.top().getClass().getSimpleName());
        // the keyboard's search key (action 3) says so
        ((TextView) app.top().findViewById(R.id.et_search)).onEditorAction(3);
        // A zero wait runs the queued main-looper work, so the toast exists before it is read.
        app.act("wait 0");
        assertEquals("搜索内容不能为空！", lastToast());
    }

    @Test
    public void goodsSearchHistoryIsKeptAndCleared() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        app.act("click rl_tijian");
        app.act("click ll_search");
        app.act("type et_search 血压计");
        // One search stores the keyword in the history, which shows when the search screen is
        // opened again.
        app.act("click tv_search");
        app.act("back");
        app.act("click ll_search");
        app.act("click tv_del");
        app.act("click 血压计");
        assertEquals("OldSearchActivity", app.top().getClass().getSimpleName());
        // After tv_del clears the history, the empty-history label shows and the user is still on
        // the search screen.
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.tv_no_keys).getVisibility());
    }

    @Test
    public void healthCheckPackagesSortByPrice() throws Exception {
        StartApp app = loggedIn();
        app.act("click tab_health");
        app.act("click rl_tijian");
        app.act("click ll_order_price");
        RecyclerView list = app.top().findViewById(R.id.recyclerView);
        // At least two rows are needed to compare neighbouring prices.
        assertTrue(list.getChildCount() > 1);
        // The first tap puts the cheaper row first; a second tap on the same control reverses the
        // order.
        assertTrue(price(list, 0) <= price(list, 1));
        app.act("click ll_order_price");
        assertTrue(price(list, 0) >= price(list, 1));
        // 推荐 goes back to the listed order
        app.act("click tv_recommand");
        // The listed order starts with 599 and then 399, and a delta of 0 asks for exact values.
        assertEquals(599.0, price(list, 0), 0);
        assertEquals(399.0, price(list, 1), 0);
    }

    private static double price(RecyclerView list, int row) {
        // Strips the "原价 ￥" prefix and parses the rest, so "原价 ￥599.00" gives 599.0. Any other
        // prefix makes parseDouble throw NumberFormatException.
        return Double.parseDouble(((TextView) list.getChildAt(row).findViewById(R.id.tv_old_price)).getText().toString().replace("原价 ￥", ""));
    }

    // ---------------------------------------------------------------- video

    /** A video post of the seed's user, as the circle's post screen leaves it in the server (the video comes from the host's gallery). */
    private static String videoPost() {
        Store store = OldServer.start().store();
        // With true, fastjson keeps the keys in insertion order.
        JSONObject post = new JSONObject(true);
        post.put("user_id", store.userByPhone("13800000000").getString("id"));
        post.put("label_id", "1");
        post.put("content", "晨练太极");
        post.put("photo", "");
        post.put("video", "upload/taiji.mp4");
        post.put("city", "");
        // Every counter starts at 0, so a single comment or like is expected to show as 1.
        post.put("likeNum", 0);
        post.put("messageNum", 0);
        post.put("fenxiangNum", 0);
        // The id comes from the store's insert, and tests match comment and like rows against it.
        return store.insert("posts", post).getString("id");
    }

    @Test
    public void circleVideoCommentAndLike() throws Exception {
        StartApp app = loggedIn();
        // The post is inserted after login; the circle screens show it when they are opened.
        String id = videoPost();
        app.act("click ll_to_user_center");
        app.act("click rl_user_circle");
        app.act("click tv_author");
        assertEquals("OldVideoContentActivity1", app.top().getClass().getSimpleName());
        app.act("click ll_bottom_bar");
        app.act("type et_input 打得真好");
        app.act("click ib_send");
        // The post is new in each test, so exactly one comment row refers to it after a single
        // send.
        assertEquals(1, OldServer.start().store().count("comments", c -> id.equals(c.getString("circle_id"))));
        assertEquals("1", text(app, R.id.tv_comments_num));
        app.act("click rl_dianzan");
        // the like dialog lays its items out at no width here (as the photo chooser), so it is tapped directly
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dianzan).performClick();
        // One second lets the like request finish before its count is read.
        app.act("wait 1");
        assertEquals("1", text(app, R.id.tv_dianzan_num));
        assertEquals(1, OldServer.start().store().count("likes", l -> id.equals(l.getString("circle_id"))));
        app.act("click rl_share");
        app.act("click ll_share_to_wechat");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myVideoPlays() throws Exception {
        StartApp app = loggedIn();
        videoPost();
        app.act("click ll_to_user_center");
        app.act("click rl_user_videos");
        app.act("click iv_video");
        assertEquals("OldVideoViewActivity", app.top().getClass().getSimpleName());
    }

    @Test
    public void anEndedSessionSendsTheHealthIndexToTheLogin() throws Exception {
        StartApp app = loggedIn();
        // the server no longer knows the session's token (its tokens now open no user)
        Store store = OldServer.start().store();
        // Follows the session's tokens away from the seed user, so the app's requests no longer
        // open that user.
        store.moveTokens(store.userByPhone("13800000000").getString("id"), "-");
        app.act("click tab_health");
        app.act("click 养生");
        app.act("click 健康首页");
        // The health index page, asked for with the dead session, sends the app to the login
        // screen.
        assertTrue(app.top() instanceof OldLoginActivity2);
    }
}
