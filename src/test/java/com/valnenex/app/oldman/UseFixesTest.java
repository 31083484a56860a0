/*
 * Each test drives the app through StartApp.act step strings (click, type, wait, back), then
 * checks the top activity, view text and colours, toasts, or rows in the test server's store. The
 * Member rule runs before every test: it marks the seed user as paid and adds a default address,
 * and it undoes both afterwards. Tests that add their own rows remove them in a finally block, so
 * the store is left as the rule expects.
 */
package com.valnenex.app.oldman;

import static com.valnenex.app.oldman.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.valnenex.app.oldman.ui.activity.OldDarenCenterActivity;
import com.valnenex.app.oldman.ui.activity.OldGoodsDetailActivity;
import com.valnenex.app.oldman.ui.activity.OldNewsListActivity1;
import com.valnenex.app.oldman.ui.activity.OldRecommendGoodsListActivity;
import com.valnenex.app.oldman.ui.activity.OldUserCenterActivity;

import java.util.List;

import oldserver.OldServer;
import oldserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs that ended wrong by use, each run from the start as a member who paid. */
@RunWith(HostRunner.class)
public class UseFixesTest {

    /** The jobs are a member's: the fee is paid (test code only) and an address is on file. */
    @Rule
    public final StartTest.Member member = new StartTest.Member();

    private static Store store() {
        return OldServer.start().store();
    }

    /**
     * The Member rule's before() creates the seed user through paid() when the user is missing, so
     * this lookup by phone finds a row in every test body.
     */
    private static String me() {
        return store().userByPhone("13800000000").getString("id");
    }

    /**
     * The colour is resolved through the application's resources, so it is the same ARGB int that
     * getCurrentTextColor returns for a TextView using that colour.
     */
    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /**
     * The search starts at the top activity's decor view, so it covers the whole window and not
     * only the content view; callers treat null as not shown.
     */
    private static TextView shown(StartApp app, String text) {
        return CircleJobsTest.find(app.top().getWindow().getDecorView(), text);
    }

    /** On the centre's posts tab, likes the top (newest) post through its dialog. */
    private static void likeTheTopRow(StartApp app) throws Exception {
        app.act("click rl_user_circle");
        app.act("click rl_dianzan");
        app.act("click ll_dianzan");
    }

    @Test
    public void aLikeInEitherUserCentreCountsOnItsRow() throws Exception {
        // Before the circle tab opens, this seeds a post by the seed user, a follows row between
        // the other user and the seed user, and a post by that other user.
        StartApp app = CircleJobsTest.circleTab(() -> {
            CircleJobsTest.post(store().user(me()), "2", "我在公园打太极", "", "");
            CircleJobsTest.follow("follows", "buser_id", CircleJobsTest.other().getString("id"), me(), true);
            CircleJobsTest.post(CircleJobsTest.other(), "2", "李阿姨在公园跳舞", "", "");
        });
        app.act("click iv_head_icon");
        assertTrue(app.top() instanceof OldUserCenterActivity);
        likeTheTopRow(app);
        assertTrue(shown(app, "我在公园打太极") != null);
        // findViewById returns the first match in the tree, so this reads the count on the first
        // row, the one just liked.
        assertEquals("1", text(app, R.id.tv_dianzan_num));
        app.act("click tv_fans");
        // The other user's centre is reached through tv_fans, where the test expects the name 李阿姨
        // to be listed.
        app.act("click 李阿姨");
        assertTrue(app.top() instanceof OldDarenCenterActivity);
        likeTheTopRow(app);
        assertTrue(shown(app, "李阿姨在公园跳舞") != null);
        assertEquals("1", text(app, R.id.tv_dianzan_num));
    }

    @Test
    public void tabTitlesShowInTheAppsColours() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_health");
        assertEquals(color(R.color.color_A384FF), shown(app, "健康首页").getCurrentTextColor());
        assertEquals(color(R.color.color_393d46), shown(app, "养生").getCurrentTextColor());
        app.act("click tab_home");
        app.act("click ll_news");
        assertTrue(app.top() instanceof OldNewsListActivity1);
        // This is the first tv_tab_title under st_tab_channel, which is the first channel tab.
        TextView first = app.top().findViewById(R.id.st_tab_channel).findViewById(R.id.tv_tab_title);
        assertEquals(color(R.color.color_A384FF), first.getCurrentTextColor());
    }

    @Test
    public void featuredBannerSpansTheGrid() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_mall");
        View row = app.top().findViewById(R.id.fl_container).findViewById(R.id.banner);
        // The loop climbs from the banner to the RecyclerView's direct child, which is the grid
        // cell holding it; outside a RecyclerView the climb reaches the root, and the cast to View
        // fails.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Equal widths mean the cell spans the whole grid and not a single column.
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
    }

    @Test
    public void aSecondDefaultAddressIsSavedAndUsedByGoodsDetail() throws Exception {
        // This count is taken after the rule has added its address. For example, before = 1; once
        // the new address is saved there are 2 rows, and subList(1, 2) removes only the new one,
        // leaving the rule's row for notMember.
        int before = store().findAll("addresses", "user_id", me()).size();
        StartApp app = StartTest.loggedIn();
        try {
            app.act("click tab_mine");
            app.act("click ll_my_address");
            app.act("click btn_add_new_address");
            app.act("type et_user_name 李阿姨");
            app.act("type et_user_phone_num 13900000001");
            app.act("type et_address_detail 幸福路3号");
            app.act("click tv_address");
            // The picker is walked as province, city, county, street; the expected text below
            // joins them in that order, then adds the detail 幸福路3号.
            app.act("click 安徽");
            app.act("click 合肥市");
            app.act("click 蜀山区");
            app.act("click 三里庵街道");
            // Making this address the default is what should make goods detail show it in place of
            // the rule's default address.
            app.act("click iv_set_default");
            app.act("click tv_save_address");
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            app.act("click iv_back");
            app.act("click tab_mall");
            app.act("click 电子血压计（臂式）");
            assertTrue(app.top() instanceof OldGoodsDetailActivity);
            assertEquals("安徽合肥市蜀山区三里庵街道幸福路3号", text(app, R.id.tv_address));
        } finally {
            List<JSONObject> rows = store().findAll("addresses", "user_id", me());
            for (JSONObject a : rows.subList(before, rows.size())) {
                store().remove("addresses", a.getString("id"));
            }
        }
    }

    @Test
    public void theHealthTabKnowsTheMealItUploaded() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_health");
        app.act("click ll_upload_sancan");
        app.act("click ll_wan_can");
        app.act("click ll_native_photo");
        // This gives the photo picker time to show its pictures before ivPicture is clicked.
        app.act("wait 1");
        app.act("click ivPicture");
        assertEquals("上传成功", HomeJobsTest.lastToast());
        // Opening dinner again must give the already-uploaded toast, not a second upload.
        app.act("click ll_upload_sancan");
        app.act("click ll_wan_can");
        assertEquals("晚餐已上传！", HomeJobsTest.lastToast());
    }

    @Test
    public void readingAHealthArticleCompletesItsDailyTaskOnce() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click tab_health");
        app.act("click ll_news1");
        app.act("back");
        app.act("click tab_home");
        app.act("click iv_day_task");
        // Two getParent steps climb from the task title to its row, so tv_task_state is looked up
        // in that row only.
        View row = (View) shown(app, "阅读健康资讯").getParent().getParent();
        assertEquals("已完成", ((TextView) row.findViewById(R.id.tv_task_state)).getText().toString());
        app.act("back");
        app.act("click iv_day_task");
        // Opening the task list a second time must not award the points again: exactly one
        // integrals row with this content is allowed.
        assertEquals(1, store().count("integrals", i -> me().equals(i.getString("user_id"))
                && "完成任务：阅读健康资讯".equals(i.getString("content"))));
    }

    @Test
    public void eachMoreHeaderOnHomeOpensItsOwnRowsList() throws Exception {
        StartApp app = StartTest.loggedIn();
        app.act("click 精选推荐");
        assertTrue(app.top() instanceof OldRecommendGoodsListActivity);
        // Both headers open the same list activity; only the type extra ("4" here, "3" below)
        // tells them apart.
        assertEquals("4", app.top().getIntent().getStringExtra("type"));
        app.act("back");
        app.act("click 人气推荐");
        assertEquals("3", app.top().getIntent().getStringExtra("type"));
    }
}
