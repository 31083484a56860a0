/*
 * Checks, through the running app and the server's store, what the seed data yields: the lunar
 * almanac and its solar terms, the seed user's readings for today and yesterday, and the circle
 * screens that show the other two users. Helpers reach the store through OldServer.start() on each
 * call and look users up by phone, so no test holds a raw id. Every circle test starts from
 * circleTab(), which resets EventBus, logs in, drops any follow of 刘阿姨 and marks the circle choice
 * as made before switching tabs. shows() polls, so screens that load later still have time to
 * fill.
 */
package com.valnenex.app.oldman;

import static com.valnenex.app.oldman.StartTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.ui.activity.OldCircleActivity;
import com.valnenex.app.oldman.ui.activity.OldDarenCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldFocusListActivity;
import com.valnenex.app.oldman.ui.activity.OldMessageBoardActivity;
import com.valnenex.app.oldman.ui.activity.OldMyScoreActivity;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldVideoViewActivity;
import com.valnenex.app.oldman.ui.activity.SancanZongActivity;
import com.valnenex.app.oldman.utils.SPUtils;

import java.time.LocalDate;
import java.util.ArrayList;

import oldserver.Lunar;
import oldserver.OldServer;
import oldserver.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the server's seed holds, tried from the app's start: the seed user's neighbours 刘阿姨
 * (a fan, invited by the seed user) and 陈大爷 with their posts, positions and messages, the
 * almanac worked out for the day, and the seed user's readings of today and the day before.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "h1600dp")
public class SeedJobsTest {

    /** The social jobs are a member's (they lie under the cover): the fee is paid (test code only). */
    @Rule
    public final StartTest.Member member = new StartTest.Member();

    /**
     * Phone numbers of the seed's two other users; id() turns them into user ids through the
     * store.
     */
    private static final String LIU = "13700000001", CHEN = "13700000002";

    /**
     * Asks OldServer.start() for its store on every call; the helpers below keep no reference of
     * their own.
     */
    private static Store store() {
        return OldServer.start().store();
    }

    /**
     * Reads the id string from the user row found by phone; the tests compare it with the user_id,
     * buser_id, from_id and to_id fields of stored rows.
     */
    private static String id(String phone) {
        return store().userByPhone(phone).getString("id");
    }

    /**
     * The seed user's id, found by its phone number like the other two.
     */
    private static String me() {
        return id("13800000000");
    }

    /**
     * Turns an index from Lunar.term into a name by its position in the seed's solarTerms array,
     * so the two must share one order; e.g. the index for 2025-02-03 must land on 立春.
     */
    private static String name(int k) {
        return OldServer.start().seed().array("solarTerms").getJSONObject(k).getString("name");
    }

    /** Logged in, on the circle tab (its first visit's choice made before: circle 3, 书法), not following 刘阿姨. */
    private static StartApp circleTab() throws Exception {
        // Clearing the cached default instance makes EventBus.getDefault() build a new bus, so no
        // subscriber left from an earlier test receives this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        StartApp app = loggedIn();
        // Drops a follow of 刘阿姨 that an earlier test may have left, so the fan count read in
        // followingAnotherUserCountsAndUnfollowingUndoes starts from the seed's state.
        store().table("follows").removeIf(f -> me().equals(f.getString("user_id")) && id(LIU).equals(f.getString("buser_id")));
        // Inserts the circle 3 row only when none exists, so repeated calls add no duplicates.
        if (store().count("circle_follows", f -> me().equals(f.getString("user_id")) && "3".equals(f.getString("label_id"))) == 0) {
            // With true, fastjson keeps the keys in insertion order.
            JSONObject f = new JSONObject(true);
            f.put("user_id", me());
            f.put("label_id", "3");
            store().insert("circle_follows", f);
        }
        // Written before the tab click, so the tab finds the first visit's choice already made
        // when it opens.
        SPUtils.put(app.top(), "is_recommended_circles", me() + ",");
        app.act("click tab_circle");
        return app;
    }

    private static String text(StartApp app, int id) {
        return StartTest.text(app, id);
    }

    /** Whether a shown view has this text; lets time pass (5 s at most) until one has. */
    private static boolean shows(StartApp app, String text) throws Exception {
        // 25 tries with 0.2 s waits give the 5 s bound; a final wait follows the last failed try
        // before false is returned.
        for (int i = 0; i < 25; i++) {
            if (CircleJobsTest.shows(app, text)) {
                return true;
            }
            app.act("wait 0.2");
        }
        return false;
    }

    // ---------------------------------------------------------------- the almanac's rules

    @Test
    public void lunarDateAndZodiacOfKnownDays() {
        // Date and zodiac are joined by a space; 2024-02-09 and 2024-02-10 straddle a new year, so
        // 腊月三十 属兔 gives way to 正月初一 属龙.
        assertEquals("冬月初九 属马", Lunar.date(LocalDate.of(2026, 12, 17)) + " " + Lunar.zodiac(LocalDate.of(2026, 12, 17)));
        assertEquals("腊月三十 属兔", Lunar.date(LocalDate.of(2024, 2, 9)) + " " + Lunar.zodiac(LocalDate.of(2024, 2, 9)));
        assertEquals("正月初一 属龙", Lunar.date(LocalDate.of(2024, 2, 10)) + " " + Lunar.zodiac(LocalDate.of(2024, 2, 10)));
        // leap months: the first month of a 13-month year with no principal term
        assertEquals("闰二月初一", Lunar.date(LocalDate.of(2023, 3, 22)));
        assertEquals("闰六月初一", Lunar.date(LocalDate.of(2025, 7, 25)));
        assertEquals("闰冬月初一", Lunar.date(LocalDate.of(2033, 12, 22)));
        // the new moon at 23:56 Beijing time begins the year that day
        assertEquals("正月初一 属羊", Lunar.date(LocalDate.of(2027, 2, 6)) + " " + Lunar.zodiac(LocalDate.of(2027, 2, 6)));
    }

    /**
     * Each pair of adjacent days pins a term's first day: the day before must still name the
     * previous term.
     */
    @Test
    public void solarTermBoundaries() {
        // 立春 2025 began on 3 February at 22:10 Beijing time, before its usual date
        assertEquals("大寒", name(Lunar.term(LocalDate.of(2025, 2, 2))));
        assertEquals("立春", name(Lunar.term(LocalDate.of(2025, 2, 3))));
        assertEquals("大雪", name(Lunar.term(LocalDate.of(2024, 12, 20))));
        assertEquals("冬至", name(Lunar.term(LocalDate.of(2024, 12, 21))));
        // 冬至 still holds on 2026-01-04 and 小寒 begins on the 5th, so a term lasts across the year's
        // end until the next one starts.
        assertEquals("冬至", name(Lunar.term(LocalDate.of(2026, 1, 4))));
        assertEquals("小寒", name(Lunar.term(LocalDate.of(2026, 1, 5))));
        assertEquals("夏至", name(Lunar.term(LocalDate.of(2026, 6, 21))));
    }

    /**
     * Compares every day of 2026 with com.haibin.calendarview's lunar text: on 初一 days the
     * almanac's date must start with that text, on all other days end with it; e.g. 冬月初九 must end
     * with the calendar's text.
     */
    @Test
    public void theAlmanacAgreesWithTheHealthCalendarThrough2026() {
        // The loop stops once plusDays crosses into 2027, so 365 days are checked.
        for (LocalDate d = LocalDate.of(2026, 1, 1); d.getYear() == 2026; d = d.plusDays(1)) {
            com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
            day.setYear(d.getYear());
            day.setMonth(d.getMonthValue());
            day.setDay(d.getDayOfMonth());
            String lunar = Lunar.date(d);
            // The message carries the day and both texts, so a failure names the day that
            // disagrees.
            assertTrue(d + " " + lunar + " " + day.getLunar(), lunar.endsWith("初一") ? lunar.startsWith(day.getLunar()) : lunar.endsWith(day.getLunar()));
        }
    }

    // ---------------------------------------------------------------- the almanac and today's readings

    @Test
    public void homeCardShowsTheDaysLunarDateAndSolarTerm() throws Exception {
        StartApp app = loggedIn();
        LocalDate today = LocalDate.now();
        // Computed from LocalDate.now(), so the expected text follows whatever day the test runs
        // on.
        assertEquals(Lunar.date(today), text(app, R.id.tv_lunar_calendar));
        // Only the prefix is checked: the term's name followed by a full-width colon.
        assertTrue(text(app, R.id.tv_solar_terms).startsWith(name(Lunar.term(today)) + "："));
    }

    @Test
    public void todaysReadingOnHomeAndHealthAndTheDayBeforeInTheRecord() throws Exception {
        StartApp app = loggedIn();
        // Today's seeded reading; the health tab must show the same value.
        assertEquals("126/82帕", text(app, R.id.tv_xueya));
        assertEquals("72次/min", text(app, R.id.tv_xinlv));
        app.act("click tab_health");
        assertEquals("126/82帕", text(app, R.id.tv_xueya));
        app.act("click tab_mine");
        app.act("click ll_health_record");
        // The record screen opens on today, showing the same 126.
        assertTrue(app.top() instanceof SancanZongActivity);
        assertEquals("126", text(app, R.id.tv_gaoya));
        LocalDate before = LocalDate.now().minusDays(1);
        // When yesterday lies in the previous month the calendar is paged back first; e.g. run on
        // 1 March, yesterday is the last day of February.
        if (before.getMonthValue() != LocalDate.now().getMonthValue()) {
            app.act("click ‹");
        }
        // Day cells start with the number and a newline, so "1\n" matches the cell for the 1st but
        // not the one for the 11th.
        String day = before.getDayOfMonth() + "\n";
        CircleJobsTest.find(app.top().getWindow().getDecorView(), t -> t.startsWith(day)).performClick();
        // Gives the click's update time to land before the three fields are read; yesterday's
        // seeded reading is 132/85 with a pulse of 76.
        app.act("wait 0.1");
        assertEquals("132 85 76", text(app, R.id.tv_gaoya) + " " + text(app, R.id.tv_diya) + " " + text(app, R.id.tv_xinlv));
    }

    // ---------------------------------------------------------------- the circle's other people

    @Test
    public void circleShowsTheOtherUsersPostsAndTheirProfileOpens() throws Exception {
        // 书法 is circle 3, the one circleTab makes sure is followed, so it is listed under
        // rl_focus.
        StartApp app = circleTab();
        app.act("click rl_focus");
        app.act("click 书法");
        assertTrue(app.top() instanceof OldCircleActivity);
        assertTrue(shows(app, "写了一幅字：宁静致远"));
        assertTrue(shows(app, "陈大爷"));
        // Back on the circle tab, the recommended list is where 刘阿姨's profile opens from.
        app.act("back");
        app.act("click rl_recommand");
        app.act("click 刘阿姨");
        assertTrue(app.top() instanceof OldDarenCenterActivity);
        assertEquals("刘阿姨", text(app, R.id.tv_user_name));
        app.act("click rl_user_circle");
        assertTrue(shows(app, "拍了两张公园的花，大家看看"));
    }

    /** Whether the player's button offers this: 暂停 while the video plays, 播放 when it doesn't. */
    private static boolean playerOffers(StartApp app, String action) {
        // Looks up content descriptions rather than visible text, so the play button is found by
        // its description.
        ArrayList<View> found = new ArrayList<>();
        app.top().getWindow().getDecorView().findViewsWithText(found, action, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return !found.isEmpty();
    }

    @Test
    public void anotherUsersVideoPostPlaysToItsEnd() throws Exception {
        StartApp app = circleTab();
        app.act("click 陈大爷");
        app.act("click rl_user_circle");
        // his newest post, on top: the walk's video
        app.act("click tv_author");
        assertTrue(app.top() instanceof OldVideoContentActivity1);
        // Right after opening the button offers 暂停, so playback has started.
        assertTrue(playerOffers(app, "暂停"));
        // the seed's video is a second long
        app.act("wait 1");
        // After one second the video has run out and the button offers 播放 again; the toast check
        // rules out a failed load as the reason.
        assertTrue(playerOffers(app, "播放"));
        assertNotEquals("视频播放失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherUsersVideoTileOpensAndPlaysHisVideo() throws Exception {
        StartApp app = circleTab();
        app.act("click 陈大爷");
        assertTrue(app.top() instanceof OldDarenCenterActivity);
        app.act("click rl_user_videos");
        app.act("click iv_video");
        assertTrue(app.top() instanceof OldVideoViewActivity);
        // Only the tail is checked, so any host in front of the seed's img/video1.mp4 path passes.
        assertTrue(app.top().getIntent().getStringExtra("url").endsWith("img/video1.mp4"));
        assertTrue(playerOffers(app, "暂停"));
    }

    @Test
    public void followingAnotherUserCountsAndUnfollowingUndoes() throws Exception {
        StartApp app = circleTab();
        // Read after circleTab dropped the seed user's follow, so this count is the baseline the
        // profile text must show.
        int fans = store().findAll("follows", "buser_id", id(LIU)).size();
        app.act("click 刘阿姨");
        assertEquals("关注 1  |  粉丝 " + fans, text(app, R.id.tv_focus_and_fans));
        // Follows 刘阿姨; reopening her through the follow list checks both that she is listed and
        // that her fans rose by one.
        app.act("click tv_foucs");
        app.act("back");
        app.act("click iv_head_icon");
        app.act("click tv_focus");
        assertTrue(app.top() instanceof OldFocusListActivity);
        app.act("click 刘阿姨");
        assertEquals("关注 1  |  粉丝 " + (fans + 1), text(app, R.id.tv_focus_and_fans));
        app.act("back");
        app.act("click tv_cancle_foucs");
        // The store itself must be back to the baseline, not only the profile text.
        assertEquals(fans, store().findAll("follows", "buser_id", id(LIU)).size());
    }

    @Test
    public void privateMessageFromAnotherUserGetsAReply() throws Exception {
        StartApp app = circleTab();
        app.act("click rl_msg");
        app.act("click 老张，明天早上去公园下棋吗？");
        assertTrue(app.top() instanceof OldMessageBoardActivity);
        app.act("click tvInputCon");
        app.act("type et_input_message 好啊，早上八点见");
        app.act("click tv_send");
        assertTrue(shows(app, "老张，明天早上去公园下棋吗？"));
        assertTrue(shows(app, "好啊，早上八点见"));
        // The reply must be stored as a type 4 message from the seed user to 陈大爷; rows of other
        // types or directions do not count.
        assertTrue(store().count("messages", m -> "4".equals(m.getString("type")) && me().equals(m.getString("from_id"))
                && id(CHEN).equals(m.getString("to_id"))) > 0);
    }

    @Test
    public void messageCentreListsAllFourKinds() throws Exception {
        StartApp app = circleTab();
        app.act("click rl_msg");
        assertTrue(shows(app, "陈大爷"));
        // Likes, comments and notices each open their own list, and back returns to the message
        // centre between them.
        app.act("click ll_message_zan");
        assertTrue(shows(app, "刘阿姨"));
        assertTrue(shows(app, "赞了你的动态"));
        app.act("back");
        app.act("click ll_message_evalute");
        assertTrue(shows(app, "打得真好，改天也教教我"));
        app.act("back");
        app.act("click ll_message_notify");
        assertTrue(shows(app, "刘阿姨接受了您的邀请，加入了老人家"));
    }

    @Test
    public void nearbyPeopleListsThemAfterALocationFixInBeijing() throws Exception {
        // the phone is at its default position in Beijing: the fix comes a moment after the login
        StartApp app = circleTab();
        // The wait covers the fix that comes a moment after login, so the nearby list opens with a
        // position known.
        app.act("wait 1");
        app.act("click rl_local");
        assertEquals("刘阿姨", text(app, R.id.tv_nearby_user_name));
        // The distance from the default Beijing position to 刘阿姨's seeded position, shown with two
        // decimals.
        assertEquals("1.60km", text(app, R.id.tv_distance));
        assertTrue(shows(app, "陈大爷"));
    }

    @Test
    public void inviteRewardsListTheInvitedUser() throws Exception {
        // The invite rewards page is reached from the mine tab, so only the login is needed, not
        // circleTab's setup.
        StartApp app = loggedIn();
        app.act("click tab_mine");
        app.act("click ll_my_score");
        assertTrue(app.top() instanceof OldMyScoreActivity);
        assertTrue(shows(app, "刘阿姨"));
    }
}
