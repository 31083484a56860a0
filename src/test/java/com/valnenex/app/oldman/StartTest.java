package com.valnenex.app.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valnenex.app.oldman.ui.activity.OldLoginActivity2;
import com.valnenex.app.oldman.ui.activity.OldMainActivity;
import com.valnenex.app.oldman.ui.activity.OldRecommentCircleListActivity;

import oldserver.OldServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start as a user runs it: launcher, phone login with the SMS code the server printed, the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app and logs the seed's user in with the code the server sent; ends on the main screen. */
    static StartApp loggedIn() throws Exception {
        StartApp app = new StartApp();
        app.launch();
        assertTrue(app.top() instanceof OldLoginActivity2);
        app.act("type et_user_phone_num 13800000000");
        app.act("click tv_get_sms_code");
        String code = OldServer.start().store().smsCode("13800000000");
        for (int i = 0; code == null && i < 50; i++) {
            app.act("wait 0.1");
            code = OldServer.start().store().smsCode("13800000000");
        }
        app.act("type et_user_sms_code " + code);
        app.act("click tv_go_in");
        assertTrue(app.top() instanceof OldMainActivity);
        return app;
    }

    static String text(StartApp app, int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }

    @Test
    public void launcherLogsInWithTheSmsCodeAndFillsTheTabs() throws Exception {
        StartApp app = loggedIn();
        assertEquals("张大爷", text(app, R.id.tv_user_name));
        assertEquals("三月廿四", text(app, R.id.tv_lunar_calendar));
        app.act("click tab_health");
        assertEquals("每天喝多少水才合适", text(app, R.id.tv_title1));
        app.act("click tab_mall");
        assertEquals("老年人防滑健步鞋", text(app, R.id.tv_goods_name));
        app.act("click tab_mine");
        assertEquals("张大爷", text(app, R.id.tv_user_name));
        app.act("click tab_circle");
        assertTrue(app.top() instanceof OldRecommentCircleListActivity);
    }
}
