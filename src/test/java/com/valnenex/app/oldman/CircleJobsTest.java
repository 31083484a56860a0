/*
 * Robolectric tests that drive the app's circle, post, people and message screens through StartApp
 * and check both what is shown and what the local server's store holds. Each test builds its data
 * through the static helpers, which read and write the store directly: other() makes the second
 * user with her posts and position, post, message and follow add rows, and count and newestPost
 * read them back. circleTab gives every test the same start: it resets EventBus, logs in, sets up
 * the data, marks the circles as already chosen, then opens the circle tab. View lookups (find,
 * videoRow, expertRow) walk the top activity's view tree, so they only see rows the tall screen
 * has laid out.
 */
package com.valnenex.app.oldman;

import static com.valnenex.app.oldman.StartTest.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.model.event.OldShareSuccessEvent;
import com.valnenex.app.oldman.ui.activity.OldArticleContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldCircleActivity;
import com.valnenex.app.oldman.ui.activity.OldDarenCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldFocusListActivity;
import com.valnenex.app.oldman.ui.activity.OldFollowListActivity;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldMessageBoardActivity;
import com.valnenex.app.oldman.ui.activity.OldMessageCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldRankListActivity;
import com.valnenex.app.oldman.ui.activity.OldRecommentCircleListActivity;
import com.valnenex.app.oldman.ui.activity.OldSendCircleActivity;
import com.valnenex.app.oldman.ui.activity.OldUserCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldVideoContentActivity1;
import com.valnenex.app.oldman.ui.activity.OldVideoViewActivity;
import com.valnenex.app.oldman.ui.activity.OldZanMessageActivity;
import com.valnenex.app.oldman.ui.activity.PhotoViewActivity;
import com.valnenex.app.oldman.utils.SPUtils;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import oldserver.OldServer;
import oldserver.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.ShadowAMapLocationClient;

/**
 * The circle and message jobs from the app's start. The screen is tall so
 * that a feed's rows below its headers are laid out. A second user, 李阿姨, with posts near
 * Hangzhou, stands for the other people of the circle; she is made through the server's store.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "h1600dp")
public class CircleJobsTest {

    /** The circle is a member's (its pages lie under the cover): the fee is paid (test code only). */
    @Rule
    public final StartTest.Member member = new StartTest.Member();

    // ---------------------------------------------------------------- the circle's people and posts

    static Store store() {
        // Every helper reaches the store through this call instead of holding a reference, so all
        // of them work on the one store that the running server answers from.
        return OldServer.start().store();
    }

    static String me() {
        // The logged-in user is looked up by phone on each call; the id comes back as a string,
        // which is how the follow, post and message rows store it.
        return store().userByPhone("13800000000").getString("id");
    }

    /** 李阿姨, made once, with a photo post and a video post in circle 2 (舞蹈), near Hangzhou. */
    static JSONObject other() {
        // The lookup makes the call idempotent: when a user with this phone is already in the
        // store, she is returned as is and no posts or position are added again.
        JSONObject u = store().userByPhone("13900000001");
        if (u == null) {
            // The true argument asks fastjson for an ordered map, so the fields are kept in
            // insertion order.
            u = new JSONObject(true);
            u.put("name", "李阿姨");
            u.put("phone", "13900000001");
            u.put("photo", "/oldman/img/circle3.png");
            // Insert before post(...): post reads u's id right away, so it relies on the insert
            // giving this object its id.
            store().insert("users", u);
            // A video post has a cover photo and a video path; the next post has no video and
            // lists two photos joined by a comma.
            post(u, "2", "舞蹈视频", "img/circle5.png", "img/dance.mp4");
            post(u, "2", "今天跳了广场舞", "img/circle2.png,img/circle4.png", "");
            JSONObject pos = new JSONObject(true);
            pos.put("user_id", u.getString("id"));
            pos.put("lat", 30.27);
            pos.put("lng", 120.16);
            pos.put("city", "杭州市");
            // The position row is what the nearby list and the local feed use to place her
            // relative to the logged-in user's own fix.
            store().insert("positions", pos);
        }
        return u;
    }

    /**
     * Adds a post in circle label for user u and returns the stored row, whose id later tests use.
     * photo holds zero or more paths joined by commas, and video is "" for a post without video.
     * All three counters start at 0, so one like or one share later reads as exactly 1.
     */
    static JSONObject post(JSONObject u, String label, String content, String photo, String video) {
        JSONObject p = new JSONObject(true);
        p.put("user_id", u.getString("id"));
        p.put("label_id", label);
        p.put("content", content);
        p.put("photo", photo);
        p.put("video", video);
        p.put("city", "杭州市");
        p.put("likeNum", 0);
        p.put("messageNum", 0);
        p.put("fenxiangNum", 0);
        return store().insert("posts", p);
    }

    /**
     * Adds an unread message from one user id to another. The tests below use type "1" for a like,
     * "2" for a comment, "3" for a notice and "4" for a private message; postId ties a like or
     * comment to its post and is "" otherwise.
     */
    static void message(String type, String from, String to, String content, String postId) {
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put("from_id", from);
        m.put("to_id", to);
        m.put("content", content);
        m.put("circle_id", postId);
        // Unread ("0") is what makes the message centre's like badge visible until the list has
        // been opened.
        m.put("read", "0");
        store().insert("messages", m);
    }

    static void follow(String table, String key, String uid, String id, boolean on) {
        // Any matching rows are removed first, so on == false leaves no follow and on == true
        // leaves exactly one. For example, two calls with on == true for the same pair still leave
        // a count of 1.
        store().table(table).removeIf(f -> uid.equals(f.getString("user_id")) && id.equals(f.getString(key)));
        if (on) {
            JSONObject f = new JSONObject(true);
            f.put("user_id", uid);
            f.put(key, id);
            f.put("read", "0");
            store().insert(table, f);
        }
    }

    /** Lets time pass (10 s at most) until cond holds. */
    static void until(StartApp app, BooleanSupplier cond) throws Exception {
        // The condition is checked before each wait, so no time passes if it already holds; after
        // 50 waits of 0.2 s (10 s) the loop stops without failing, which is why callers assert
        // again afterwards.
        for (int i = 0; i < 50 && !cond.getAsBoolean(); i++) {
            app.act("wait 0.2");
        }
    }

    /**
     * Logged in, on the circle tab. The first visit's choice (its own test, firstVisitChoosesCircles) was made before:
     * the app keeps it in its preferences; the user follows circle 2 (舞蹈).
     */
    static StartApp circleTab() throws Exception {
        // An empty setup: only the shared data from other() and the circle follow.
        return circleTab(() -> { });
    }

    /** The same, with the circle's data set up after the login (setup) and before the tab opens. */
    static StartApp circleTab(Runnable setup) throws Exception {
        // Runs before the login, so the screens this test's app starts register on the new
        // EventBus and not on the previous test's.
        freshEventBus();
        StartApp app = loggedIn();
        // The second user must exist before the setup runs, because setups read her id.
        other();
        // Following circle 2 is what puts its tag and posts on the focus page.
        follow("circle_follows", "label_id", me(), "2", true);
        setup.run();
        // With the user's id in this preference, the circle tab skips the choose-circles screen,
        // as firstVisitChoosesCircles shows; the value is the id followed by a comma.
        SPUtils.put(app.top(), "is_recommended_circles", me() + ",");
        app.act("click tab_circle");
        assertTrue(app.top() instanceof OldMainActivity);
        return app;
    }

    /** Whether a shown view of the top activity has this text. */
    static boolean shows(StartApp app, String text) {
        // The search starts at the window's root view, so it covers the whole screen of the top
        // activity, toolbar included.
        return find(app.top().getWindow().getDecorView(), text) != null;
    }

    /** The shown text view under v with this text, or null. */
    static TextView find(View v, String text) {
        // Matches on exact text, so a partial or padded text does not count.
        return find(v, text::equals);
    }

    /** The first shown text view under v whose text passes the test, or null. */
    static TextView find(View v, Predicate<String> test) {
        // A hidden view hides its whole subtree, so returning here skips all of it; the feed pages
        // that are switched away from are never searched.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && test.test(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // Depth-first, children in order: the first match met in that order is returned, so with
        // two equal texts the one earlier in the tree wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(StartApp app, int id) {
        return StartTest.text(app, id);
    }

    static int count(String table, String key, String value) {
        // The number of rows of table whose key equals value, as the store finds them.
        return store().findAll(table, key, value).size();
    }

    /**
     * In the picker's grid (the phone's gallery, after its camera cell) the user checks the first
     * n photos and confirms.
     */
    static void pick(StartApp app, int n) throws Exception {
        Activity picker = app.top();
        // Precondition: the picture selector must be on top; the check fails the test at once
        // otherwise.
        assertEquals("PictureSelectorActivity", picker.getClass().getSimpleName());
        ViewGroup grid = picker.findViewById(R.id.picture_recycler);
        // Cells without a check box, such as the camera cell, are skipped without counting. Only
        // laid-out cells are children, so n must not exceed the checkable cells on screen; past
        // the last child getChildAt returns null and the call throws.
        for (int i = 0, checked = 0; checked < n; i++) {
            View check = grid.getChildAt(i).findViewById(R.id.btnCheck);
            if (check != null) {
                check.performClick();
                checked++;
            }
        }
        // Confirming returns to the send screen with the chosen photos.
        app.act("click picture_tv_ok");
        assertTrue(app.top() instanceof OldSendCircleActivity);
    }

    /**
     * A tap on the picker dialog's row. The dialog places its window at y = the screen's height
     * (the device keeps it on screen; Robolectric's window layout leaves it with no size, so the
     * launcher can't see its rows).
     */
    static void tapDialog(StartApp app, int id) throws Exception {
        // The click goes straight to the dialog's view rather than through a hit test, so the
        // dialog's size on screen does not matter.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // The short wait lets the work started by the click, such as opening the next screen, run
        // before the caller looks at it.
        app.act("wait 0.1");
    }

    static JSONObject newestPost(String uid) {
        // Posts come in the store's order, and the last one is taken as the newest; the user must
        // have at least one post, or get(-1) throws.
        List<JSONObject> mine = store().findAll("posts", "user_id", uid);
        return mine.get(mine.size() - 1);
    }

    // ---------------------------------------------------------------- circles, feeds, posting

    /**
     * The app's screens of earlier tests stay registered on EventBus's default instance (a static
     * of this sandbox); each test's app gets its own, as each start of the app does.
     */
    static void freshEventBus() {
        // EventBus.getDefault() makes a new instance when this field is null, so the next call
        // after the reset starts an empty bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void firstVisitChoosesCircles() throws Exception {
        // This test does not use circleTab, so the preference is unset and the first visit's
        // screen appears.
        freshEventBus();
        StartApp app = loggedIn();
        // Clearing circle 5 makes the count check below start from zero whatever earlier tests
        // left in the store.
        follow("circle_follows", "label_id", me(), "5", false);
        app.act("click tab_circle");
        assertTrue(app.top() instanceof OldRecommentCircleListActivity);
        app.act("click btn_set");
        // Confirming with no circle picked must not leave the screen.
        assertTrue("nothing chosen: the screen stays", app.top() instanceof OldRecommentCircleListActivity);
        // The click on this circle's name is what creates the circle-5 follow counted below.
        app.act("click 美食");
        app.act("click btn_set");
        assertTrue(app.top() instanceof OldMainActivity);
        assertTrue(store().count("circle_follows", f -> me().equals(f.getString("user_id")) && "5".equals(f.getString("label_id"))) == 1);
        app.act("click tab_home");
        // Leaving the tab and coming back shows the choice was stored: the screen goes straight to
        // the main activity.
        app.act("click tab_circle");
        assertTrue("once chosen, the tab opens at once", app.top() instanceof OldMainActivity);
    }

    @Test
    public void tabShellSwitchesPages() throws Exception {
        StartApp app = circleTab();
        // The recommended page is the one shown when the tab opens.
        assertTrue(shows(app, "推荐圈子"));
        app.act("click rl_focus");
        assertTrue(shows(app, "我关注的圈子"));
        app.act("click rl_local");
        assertTrue(shows(app, "附近的人"));
        app.act("click iv_head_icon");
        assertTrue(app.top() instanceof OldUserCenterActivity);
    }

    @Test
    public void recommendedFeedLikesAPost() throws Exception {
        StartApp app = circleTab();
        // The post is made after the tab has loaded, so the switch to the focus page and back is
        // what reloads the recommended feed with it.
        JSONObject p = post(other(), "2", "推荐里的一条新动态", "img/circle1.png", "");
        app.act("click rl_focus");
        app.act("click rl_recommand");
        assertTrue(shows(app, "推荐里的一条新动态"));
        assertTrue(shows(app, "李阿姨"));
        // The like opens a dialog on rl_dianzan and is confirmed with ll_dianzan; one like moves
        // likeNum from 0 to 1 in the store and on the row.
        app.act("click rl_dianzan");
        app.act("click ll_dianzan");
        assertEquals(1, store().byId("posts", p.getString("id")).getIntValue("likeNum"));
        assertEquals("1", text(app, R.id.tv_dianzan_num));
    }

    @Test
    public void followsARecommendedExpert() throws Exception {
        // The setup clears the follow so that she is offered among the recommended experts.
        StartApp app = circleTab(() -> follow("follows", "buser_id", me(), other().getString("id"), false));
        app.act("click rl_focus");
        app.act("click rl_recommand");
        View expert = expertRow(app, "李阿姨");
        // The click goes straight to the row's view because the row was found by walking the list,
        // not by its text.
        expert.findViewById(R.id.tv_focus).performClick();
        app.act("wait 0.1");
        assertEquals(1, store().count("follows", f -> me().equals(f.getString("user_id"))
                && other().getString("id").equals(f.getString("buser_id"))));
        // After following, the expert list is redrawn without her, so expertRow finds no row and
        // returns null.
        assertEquals("followed experts leave the list", null, expertRow(app, "李阿姨"));
    }

    /** A tall screen: video rows follow their author, and the user's own have no button. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void videoRowsFollowTheirAuthor() throws Exception {
        // Two new video posts: one by the second user, whom the user does not follow, and one by
        // the logged-in user.
        StartApp app = circleTab(() -> {
            follow("follows", "buser_id", me(), other().getString("id"), false);
            post(other(), "2", "又一段舞蹈视频", "img/circle5.png", "img/dance.mp4");
            post(store().userByPhone("13800000000"), "2", "我的舞蹈视频", "img/circle5.png", "img/dance.mp4");
        });
        app.act("click rl_focus");
        app.act("click rl_recommand");
        // On the logged-in user's own video row the follow button is not shown.
        assertFalse(videoRow(app.top().getWindow().getDecorView(), "张大爷").findViewById(R.id.tv_focus).isShown());
        videoRow(app.top().getWindow().getDecorView(), "李阿姨").findViewById(R.id.tv_focus).performClick();
        app.act("wait 0.1");
        assertEquals(1, store().count("follows", f -> me().equals(f.getString("user_id"))
                && other().getString("id").equals(f.getString("buser_id"))));
    }

    /** The shown feed row whose video author (tv_author) has that name, or null. */
    static View videoRow(View v, String author) {
        // tv_author is assumed to be a TextView; isShown also checks every ancestor, so rows on a
        // hidden page never match.
        if (v.getId() == R.id.tv_author && v.isShown() && author.equals(((TextView) v).getText().toString())) {
            // Climbs until the parent is the RecyclerView, so the view returned is the whole row,
            // whose follow button can then be found.
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Unlike find, this walk does not stop at hidden groups; the isShown check on the author
        // view alone filters them.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = videoRow(((ViewGroup) v).getChildAt(i), author);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The row of the recommended experts with that name, or null. */
    static View expertRow(StartApp app, String name) {
        ViewGroup experts = app.top().findViewById(R.id.rv_daren);
        // A hidden expert list gives null at once; each row is expected to have a tv_name view.
        for (int i = 0; experts.isShown() && i < experts.getChildCount(); i++) {
            TextView n = experts.getChildAt(i).findViewById(R.id.tv_name);
            if (name.equals(n.getText().toString())) {
                return experts.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void focusFeedShowsFollowedCircles() throws Exception {
        // A post with no photo and no video is enough for the focus page's text check.
        StartApp app = circleTab(() -> post(other(), "2", "关注页里的新动态", "", ""));
        app.act("click rl_focus");
        assertTrue(shows(app, "舞蹈"));
        assertTrue(shows(app, "关注页里的新动态"));
    }

    @Test
    public void localFeedAndNearbyPeopleFromTheLocationFix() throws Exception {
        // the phone is in Hangzhou: the main screen's location client hands on the fix after the login
        ShadowAMapLocationClient.moveTo(30.25, 120.15, "杭州市");
        StartApp app = circleTab(() -> post(other(), "2", "同城的新动态", "", ""));
        // The second of waiting lets the fix reach the app and its position be sent to the store
        // before the local page loads.
        app.act("wait 1");
        app.act("click rl_local");
        // The city the app stored for the user comes from the fix, not from the store's seed data.
        assertEquals("杭州市", store().find("positions", "user_id", me()).getString("city"));
        assertEquals("李阿姨", text(app, R.id.tv_nearby_user_name));
        assertTrue(text(app, R.id.tv_distance).endsWith("km"));
        assertTrue(shows(app, "同城的新动态"));
        app.act("click tv_nearby_user_name");
        assertTrue(app.top() instanceof OldDarenCenterActivity);
    }

    @Test
    public void circlePageFollowsAndUnfollows() throws Exception {
        StartApp app = circleTab(() -> post(other(), "2", "圈子里的新动态", "", ""));
        app.act("click rl_focus");
        app.act("click 舞蹈");
        // Tapping the circle's tag on the focus page opens that circle's own page.
        assertTrue(app.top() instanceof OldCircleActivity);
        assertEquals("舞蹈", text(app, R.id.tv_circle_name));
        assertTrue(shows(app, "圈子里的新动态"));
        // The label shows the follow made in circleTab; each click toggles it and the store's row
        // with it, from 1 to 0 and back to 1.
        assertEquals("已关注", text(app, R.id.tv_focus));
        app.act("click tv_focus");
        assertEquals("未关注", text(app, R.id.tv_focus));
        assertEquals(0, store().count("circle_follows", f -> me().equals(f.getString("user_id")) && "2".equals(f.getString("label_id"))));
        app.act("click tv_focus");
        assertEquals("已关注", text(app, R.id.tv_focus));
        assertEquals(1, store().count("circle_follows", f -> me().equals(f.getString("user_id")) && "2".equals(f.getString("label_id"))));
    }

    @Test
    public void publishesTextAndTheFocusPageShowsIt() throws Exception {
        StartApp app = circleTab();
        app.act("click iv_send_recommand_circle");
        assertTrue(app.top() instanceof OldSendCircleActivity);
        // Picks the circle by its tag text; without a circle the send is refused, as
        // refusesWithoutCircleOrText shows.
        app.act("click # 舞蹈");
        app.act("type et_send_content 晚饭后散步一小时");
        app.act("click tv_send_circle");
        // Publishing finishes asynchronously; the wait ends once the success toast shows, and the
        // assert below fails the test if it never did.
        until(app, () -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof OldMainActivity);
        assertEquals("晚饭后散步一小时", newestPost(me()).getString("content"));
        // After publishing, the app is back on the tab with the focus page shown and the new post
        // in it.
        assertTrue(shows(app, "我关注的圈子"));
        assertTrue(shows(app, "晚饭后散步一小时"));
    }

    @Test
    public void publishesPhotosFromTheGallery() throws Exception {
        StartApp app = circleTab();
        app.act("click iv_send_recommand_circle");
        app.act("click tv_add");
        // This row of the dialog opens the picture selector that pick expects on top.
        tapDialog(app, R.id.ll_take_photo);
        pick(app, 2);
        app.act("click # 舞蹈");
        app.act("type et_send_content 两张照片");
        app.act("click tv_send_circle");
        until(app, () -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        JSONObject p = newestPost(me());
        assertEquals("两张照片", p.getString("content"));
        // Two checked photos give two comma-separated paths in the stored post.
        assertEquals(2, p.getString("photo").split(",").length);
        // The first path must name a real file the store received, not just a string in the row.
        assertTrue(store().uploadFile(p.getString("photo").split(",")[0]).isFile());
    }

    /** On the circle tab, the send screen with a video that the phone's camera recorded. */
    static StartApp recordedVideo() throws Exception {
        StartApp app = circleTab();
        app.act("click iv_send_recommand_circle");
        app.act("click tv_add");
        // This row leads to the camera; the click on 录像 records and returns to the send screen.
        tapDialog(app, R.id.ll_native_photo);
        app.act("click 录像");
        assertTrue(app.top() instanceof OldSendCircleActivity);
        return app;
    }

    @Test
    public void publishesARecordedVideo() throws Exception {
        StartApp app = recordedVideo();
        app.act("click # 舞蹈");
        app.act("type et_send_content 录了一段视频");
        // The send screen is kept here because it is no longer on top once publishing finishes,
        // and its field is read below.
        Activity send = app.top();
        app.act("click tv_send_circle");
        until(app, () -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        JSONObject p = newestPost(me());
        assertEquals("录了一段视频", p.getString("content"));
        assertFalse(p.getString("video").isEmpty());
        // the phone keeps its recording: the upload sends a copy
        assertTrue(new File((String) ReflectionHelpers.getField(send, "videoPath")).isFile());
    }

    @Test
    public void publishesAVideoThatGivesNoThumbnail() throws Exception {
        StartApp app = recordedVideo();
        // the phone's media decoder reads no frame of it
        ShadowMediaMetadataRetriever.reset();
        app.act("click # 舞蹈");
        app.act("type et_send_content 没有封面的视频");
        app.act("click tv_send_circle");
        until(app, () -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Only the post's content is checked: the send succeeds even with no thumbnail.
        assertEquals("没有封面的视频", newestPost(me()).getString("content"));
    }

    @Test
    public void refusesWithoutCircleOrText() throws Exception {
        StartApp app = circleTab();
        // The user's post count before trying, to show below that neither refused send added a
        // row.
        int before = count("posts", "user_id", me());
        app.act("click iv_send_recommand_circle");
        // Text without a circle: the circle check comes first.
        app.act("type et_send_content 没选圈子");
        app.act("click tv_send_circle");
        assertEquals("请选择圈子！", ShadowToast.getTextOfLatestToast());
        app.act("click # 舞蹈");
        // Spaces only: with a circle chosen, blank text is refused as having no content.
        app.act("type et_send_content    ");
        app.act("click tv_send_circle");
        assertEquals("请填写内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof OldSendCircleActivity);
        assertEquals(before, count("posts", "user_id", me()));
    }

    // ---------------------------------------------------------------- a post

    /** The recommended feed, then the detail of a new article of 李阿姨's, whom the user doesn't follow. */
    static StartApp openPost(String content) throws Exception {
        // The setup clears the follow, so the detail's follow button starts as not followed.
        StartApp app = circleTab(() -> {
            post(other(), "2", content, "img/circle1.png", "");
            follow("follows", "buser_id", me(), other().getString("id"), false);
        });
        app.act("click rl_focus");
        app.act("click rl_recommand");
        // The article is opened by tapping its text in the recommended feed.
        app.act("click " + content);
        assertTrue(app.top() instanceof OldArticleContentActivity1);
        return app;
    }

    @Test
    public void readsAPostWithItsComments() throws Exception {
        StartApp app = circleTab(() -> {
            JSONObject p = post(other(), "2", "有评论的动态", "img/circle1.png", "");
            // The comment row is put straight into the store, so the detail must read it from
            // there.
            JSONObject c = new JSONObject(true);
            c.put("circle_id", p.getString("id"));
            c.put("user_id", other().getString("id"));
            c.put("content", "欢迎大家来跳舞");
            store().insert("comments", c);
        });
        app.act("click rl_focus");
        app.act("click rl_recommand");
        app.act("click 有评论的动态");
        assertTrue(app.top() instanceof OldArticleContentActivity1);
        assertEquals("#舞蹈", text(app, R.id.tv_type_circle));
        assertEquals("李阿姨", text(app, R.id.tv_editor_name));
        assertEquals("欢迎大家来跳舞", text(app, R.id.tv_comment_info));
        // One stored comment gives a count of 1.
        assertEquals("1", text(app, R.id.tv_comments_num));
    }

    @Test
    public void commentsOnAPost() throws Exception {
        StartApp app = openPost("等你评论的动态");
        // The bottom bar opens the comment input.
        app.act("click ll_bottom_bar");
        app.act("type et_input 跳得真好");
        app.act("click ib_send");
        assertEquals("跳得真好", text(app, R.id.tv_comment_info));
        assertEquals("1", text(app, R.id.tv_comments_num));
        // A comment also leaves a type "2" message for the post's author, which the message centre
        // lists.
        assertTrue(store().count("messages", m -> "2".equals(m.getString("type"))
                && other().getString("id").equals(m.getString("to_id")) && "跳得真好".equals(m.getString("content"))) > 0);
    }

    @Test
    public void likesAndFollowsFromTheDetail() throws Exception {
        StartApp app = openPost("等你点赞的动态");
        app.act("click rl_dianzan");
        app.act("click ll_dianzan");
        assertEquals("1", text(app, R.id.tv_dianzan_num));
        app.act("click tv_focus");
        assertEquals("已关注", text(app, R.id.tv_focus));
        assertEquals(1, store().count("follows", f -> me().equals(f.getString("user_id"))
                && other().getString("id").equals(f.getString("buser_id"))));
        app.act("back");
        // After going back, the feed row shows the follow made on the detail.
        assertTrue("the feed row follows the detail", shows(app, "已关注"));
    }

    @Test
    public void emptyCommentIsNotKeptAndAPostIsLikedOnce() throws Exception {
        StartApp app = openPost("只能赞一次的动态");
        // The post just opened is the second user's newest one.
        JSONObject p = newestPost(other().getString("id"));
        app.act("click ll_bottom_bar");
        // Sending with the input empty stores no comment and leaves the count at 0.
        app.act("click ib_send");
        assertEquals(0, count("comments", "circle_id", p.getString("id")));
        assertEquals("0", text(app, R.id.tv_comments_num));
        app.act("click rl_dianzan");
        app.act("click ll_dianzan");
        // The second tap after a like must not open the like dialog again.
        app.act("click rl_dianzan");
        // The check is put in this form so a failure prints its message: a showing dialog yields
        // "shown" instead of null.
        assertEquals("liked: no second like dialog", null, ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() ? "shown" : null);
        // Only one like reaches the store, whatever the number of taps.
        assertEquals(1, store().byId("posts", p.getString("id")).getIntValue("likeNum"));
    }

    @Test
    public void sharesUpToWeChatAndCountsItsAnswer() throws Exception {
        StartApp app = openPost("等你分享的动态");
        app.act("click rl_share");
        app.act("click ll_share_to_wechat");
        // the host has no WeChat app: the share stops at its door
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WeChat's success, as wxapi/WXEntryActivity reports it
        EventBus.getDefault().post(new OldShareSuccessEvent());
        app.act("wait 0.1");
        assertEquals("1", text(app, R.id.tv_share_num));
        assertEquals(1, newestPost(other().getString("id")).getIntValue("fenxiangNum"));
    }

    @Test
    public void watchesAVideoPost() throws Exception {
        StartApp app = circleTab(() -> post(other(), "2", "新的舞蹈视频", "img/circle5.png", "img/dance2.mp4"));
        app.act("click rl_focus");
        app.act("click rl_recommand");
        // The click hits the first shown author name, a video row of the second user, and opens
        // the video page.
        app.act("click tv_author");
        assertTrue(app.top() instanceof OldVideoContentActivity1);
        assertEquals("李阿姨", text(app, R.id.tv_maker_name));
        assertEquals("#舞蹈", text(app, R.id.tv_lable));
    }

    // ---------------------------------------------------------------- people

    @Test
    public void rankListByLikes() throws Exception {
        StartApp app = circleTab();
        app.act("click iv_rank");
        assertTrue(app.top() instanceof OldRankListActivity);
        // The rank line has one or more spaces between its two parts and any number of digits as
        // the rank.
        assertTrue(text(app, R.id.tv_rank_num).matches("我的排名 +第\\d+名"));
        assertTrue(shows(app, "李阿姨"));
        assertTrue(shows(app, "张大爷"));
    }

    @Test
    public void userCentreShowsOwnPostsPhotosAndVideos() throws Exception {
        StartApp app = circleTab(() -> {
            // The post is made through the user's row looked up by id.
            post(store().user(me()), "2", "我自己的视频", "img/circle5.png", "img/mine.mp4");
            post(store().user(me()), "2", "我自己的动态", "img/circle1.png", "");
        });
        app.act("click iv_head_icon");
        assertTrue(app.top() instanceof OldUserCenterActivity);
        assertEquals("张大爷", text(app, R.id.tv_user_name));
        app.act("click rl_user_circle");
        assertTrue(shows(app, "我自己的动态"));
        app.act("click rl_user_photos");
        // Tapping a photo of the photos page opens the single photo viewer.
        app.act("click iv_photo");
        // the single photo viewer
        assertTrue(app.top() instanceof PhotoViewActivity);
        // Back from the viewer returns to the user centre, so the videos page can be opened next.
        app.act("click iv_back");
        assertTrue(app.top() instanceof OldUserCenterActivity);
        app.act("click rl_user_videos");
        app.act("click iv_video");
        assertTrue(app.top() instanceof OldVideoViewActivity);
    }

    @Test
    public void unfollowsFromTheFollowList() throws Exception {
        // The setup makes the logged-in user follow the second user, so she is the one entry in
        // the follow list.
        StartApp app = circleTab(() -> follow("follows", "buser_id", me(), other().getString("id"), true));
        app.act("click iv_head_icon");
        app.act("click tv_focus");
        assertTrue(app.top() instanceof OldFocusListActivity);
        assertEquals("李阿姨", text(app, R.id.tv_name));
        // Unfollowing removes the row from the store and from the list, which then shows its empty
        // state.
        app.act("click tv_cancle_foucs");
        assertEquals(0, store().count("follows", f -> me().equals(f.getString("user_id"))
                && other().getString("id").equals(f.getString("buser_id"))));
        assertFalse(shows(app, "李阿姨"));
        assertTrue(shows(app, "暂无关注"));
    }

    @Test
    public void fansListLeadsToAFansProfile() throws Exception {
        // The follow runs the other way: she follows the logged-in user, so she appears among his
        // fans.
        StartApp app = circleTab(() -> follow("follows", "buser_id", other().getString("id"), me(), true));
        app.act("click iv_head_icon");
        app.act("click tv_fans");
        assertTrue(app.top() instanceof OldFollowListActivity);
        // Tapping a fan's name opens that user's profile.
        app.act("click 李阿姨");
        assertTrue(app.top() instanceof OldDarenCenterActivity);
    }

    @Test
    public void anotherUsersProfileFollowsAndShowsTheirPosts() throws Exception {
        StartApp app = circleTab(() -> {
            follow("follows", "buser_id", me(), other().getString("id"), false);
            // She is made a fan while the user does not follow her, so the profile starts with its
            // follow button unset.
            follow("follows", "buser_id", other().getString("id"), me(), true);
            post(other(), "2", "李阿姨的新动态", "img/circle2.png", "");
        });
        app.act("click iv_head_icon");
        app.act("click tv_fans");
        app.act("click 李阿姨");
        assertEquals("李阿姨", text(app, R.id.tv_user_name));
        // The view id is spelled as the layout has it. The follow made here, together with hers
        // from the setup, runs both ways, and the message button is expected to be shown.
        app.act("click tv_foucs");
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.tv_send_msg).getVisibility());
        assertEquals(1, store().count("follows", f -> me().equals(f.getString("user_id"))
                && other().getString("id").equals(f.getString("buser_id"))));
        app.act("click rl_user_circle");
        assertTrue(shows(app, "李阿姨的新动态"));
        app.act("click rl_user_photos");
        // Her photos and videos pages must each lay out at least one item.
        assertNotNull(app.top().findViewById(R.id.iv_photo));
        app.act("click rl_user_videos");
        assertNotNull(app.top().findViewById(R.id.iv_video));
    }

    // ---------------------------------------------------------------- messages

    @Test
    public void messageCentreCountsAndLists() throws Exception {
        StartApp app = circleTab(() -> {
            // The user's own post, so the like message below can point at it.
            JSONObject p = post(store().user(me()), "2", "等人点赞", "img/circle1.png", "");
            message("1", other().getString("id"), me(), "赞了你的动态", p.getString("id"));
            message("4", other().getString("id"), me(), "明天一起跳舞吗", "");
        });
        app.act("click rl_msg");
        assertTrue(app.top() instanceof OldMessageCenterActivity);
        // The unread like message makes the like badge visible.
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.tv_zan_num).getVisibility());
        // The list row shows the private message's sender and its text.
        assertEquals("李阿姨", text(app, R.id.tv_title));
        assertEquals("明天一起跳舞吗", text(app, R.id.tv_content));
        // Tapping the private message opens the conversation with its sender.
        app.act("click 明天一起跳舞吗");
        assertTrue(app.top() instanceof OldMessageBoardActivity);
    }

    @Test
    public void messageBoardSendsAMessage() throws Exception {
        StartApp app = circleTab(() -> message("4", other().getString("id"), me(), "你好呀", ""));
        app.act("click rl_msg");
        app.act("click 你好呀");
        assertTrue(app.top() instanceof OldMessageBoardActivity);
        assertTrue(shows(app, "你好呀"));
        // tvInputCon opens the input field before typing.
        app.act("click tvInputCon");
        app.act("type et_input_message 好的，明天见");
        app.act("click tv_send");
        assertTrue(shows(app, "好的，明天见"));
        assertTrue(store().count("messages", m -> "4".equals(m.getString("type")) && me().equals(m.getString("from_id"))
                && "好的，明天见".equals(m.getString("content"))) > 0);
        // an empty text is not sent
        int sent = count("messages", "from_id", me());
        app.act("click tvInputCon");
        app.act("click tv_send");
        assertEquals(sent, count("messages", "from_id", me()));
    }

    @Test
    public void likeCommentAndNoticeLists() throws Exception {
        StartApp app = circleTab(() -> {
            JSONObject p = post(store().user(me()), "2", "我的一条动态", "img/circle1.png", "");
            // One message of each kind, like, comment and notice, so each of the three lists has
            // an entry.
            message("1", other().getString("id"), me(), "赞了你的动态", p.getString("id"));
            message("2", other().getString("id"), me(), "写得真好", p.getString("id"));
            message("3", other().getString("id"), me(), "系统维护通知", "");
        });
        app.act("click rl_msg");
        // Each list is opened from the message centre and left with back, so the last check sees
        // the centre again.
        app.act("click ll_message_zan");
        assertTrue(app.top() instanceof OldZanMessageActivity);
        assertTrue(shows(app, "李阿姨"));
        assertTrue(shows(app, "赞了你的动态"));
        app.act("back");
        app.act("click ll_message_evalute");
        assertTrue(shows(app, "写得真好"));
        app.act("back");
        app.act("click ll_message_notify");
        assertTrue(shows(app, "系统维护通知"));
        app.act("back");
        // After the lists have been opened, the like badge is no longer visible.
        assertTrue("read: the badge hides", app.top().findViewById(R.id.tv_zan_num).getVisibility() != View.VISIBLE);
    }
}
