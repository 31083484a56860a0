package com.valnenex.app.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valnenex.app.oldman.ui.activity.OldLoginActivity2;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldRecommentCircleListActivity;
import com.valnenex.app.oldman.utils.SPUtils;

import com.alibaba.fastjson.JSONObject;

import oldserver.OldServer;
import oldserver.Store;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start as a user runs it: launcher, phone login with the SMS code the server printed, the five tabs. */
@RunWith(HostRunner.class)
public class StartTest {

    /** Starts the app and logs the seed's user in with the code the server sent; ends on the main screen. */
    static StartApp loggedIn() throws Exception {
        // a fresh install: no session left by an earlier test's late answers
        SPUtils.clear(RuntimeEnvironment.getApplication());
        StartApp app = new StartApp();
        app.launch();
        for (int i = 0; i < 50 && !(app.top() instanceof OldLoginActivity2); i++) {
            app.act("wait 0.2");
        }
        assertTrue(app.top() instanceof OldLoginActivity2);
        app.act("type et_user_phone_num 13800000000");
        String old = OldServer.start().store().smsCode("13800000000");
        app.act("click tv_get_sms_code");
        String code = OldServer.start().store().smsCode("13800000000");
        for (int i = 0; (code == null || code.equals(old)) && i < 50; i++) {
            app.act("wait 0.1");
            code = OldServer.start().store().smsCode("13800000000");
        }
        app.act("type et_user_sms_code " + code);
        app.act("click tv_go_in");
        for (int i = 0; i < 50 && !(app.top() instanceof OldMainActivity); i++) {
            app.act("wait 0.2");
        }
        assertTrue(app.top() instanceof OldMainActivity);
        return app;
    }

    /**
     * The seed's user as a member who paid (marked in the store, as only a test may) with a default
     * address, so no cover or offer stands over the main screen; undone by notMember.
     */
    static JSONObject member() throws Exception {
        paid();
        Store store = OldServer.start().store();
        JSONObject user = store.userByPhone("13800000000");
        JSONObject address = new JSONObject();
        address.put("user_id", user.getString("id"));
        address.put("status", "1");
        address.put("name", "张大爷");
        address.put("phone", "13800000000");
        address.put("province", "北京");
        address.put("city", "北京市");
        address.put("county", "朝阳区");
        address.put("addressDetail", "幸福路1号");
        return store.insert("addresses", address);
    }

    /** The seed's user has paid the member fee (marked in the store, as only a test may). */
    static void paid() throws Exception {
        Store store = OldServer.start().store();
        if (store.userByPhone("13800000000") == null) {
            loggedIn();
        }
        store.markMemberPaid(store.userByPhone("13800000000").getString("id"));
    }

    /** For each test of a class (a @Rule): the seed's user as a member, undone after the test. */
    static class Member extends ExternalResource {
        private JSONObject address;

        @Override
        protected void before() throws Exception {
            address = member();
        }

        @Override
        protected void after() {
            notMember(address);
        }
    }

    static void notMember(JSONObject address) {
        Store store = OldServer.start().store();
        store.userByPhone("13800000000").put("isvip", "0");
        if (address != null) {
            store.remove("addresses", address.getString("id"));
        }
    }

    static String text(StartApp app, int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }

    @Test
    public void launcherLogsInWithTheSmsCodeAndFillsTheTabs() throws Exception {
        StartApp app = loggedIn();
        assertEquals("张大爷", text(app, R.id.tv_user_name));
        assertEquals(oldserver.Lunar.date(java.time.LocalDate.now()), text(app, R.id.tv_lunar_calendar));
        // the member offer over the home tab (the user hasn't paid) is closed first
        app.act("click tv_close");
        app.act("click tab_health");
        assertEquals("每天喝多少水才合适", text(app, R.id.tv_title1));
        app.act("click tab_mall");
        assertEquals("老年人防滑健步鞋", ((TextView) app.top().findViewById(R.id.fl_container).findViewById(R.id.rv_jx)
                .findViewById(R.id.tv_name)).getText().toString());
        app.act("click tab_mine");
        assertEquals("张大爷", text(app, R.id.tv_user_name));
        app.act("click tab_circle");
        assertTrue(app.top() instanceof OldRecommentCircleListActivity);
    }
}
