/*
 * Robolectric tests of login, registration and the settings screen, run against an AccountServer
 * started at the SERVER_URL meta-data address and seeded with the user tester/abc123. Screens are
 * built through start, which keeps each ActivityController so tearDown can destroy it.
 * finishRequest waits for requests by polling the latest dialog. Outcomes are read from toasts,
 * CacheUtils, the server's maps and the Events subscriber registered on the default EventBus.
 * checkRules covers the input rules shared by login and registration, and assertLoggedIn covers
 * the two looks of the settings screen.
 */
package com.dravetix.compass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravetix.compass.R;
import com.dravetix.compass.net.CacheUtils;
import com.dravetix.compass.net.eventbus.LoginEventBus;
import com.dravetix.compass.net.eventbus.PayResultEvent;
import com.dravetix.compass.server.AccountServer;
import com.dravetix.compass.util.PublicUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Records every login and pay-result event in arrival order, so tests can check what was
     * posted and which event came last.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginEventBus event) {
            got.add(event);
        }

        @Subscribe
        public void onPay(PayResultEvent event) {
            got.add(event);
        }
    }

    private final Events events = new Events();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private AccountServer server;

    @Before
    public void setUp() throws Exception {
        server = new AccountServer(PublicUtil.metadata("SERVER_URL"));
        // users maps each user name to its password; tests read it to see registrations and
        // deletions take effect on the server.
        server.users.put("tester", "abc123");
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // Destroys every activity that start built during this test.
        controllers.forEach(ActivityController::destroy);
        server.stop();
    }

    @Test
    public void loginRulesSendNothingAndLinksOpenProtocols() {
        LoginActivity login = start(LoginActivity.class, null);
        // Field rules give their toasts even with the agreement box unticked, so they are checked
        // before the agreement.
        checkRules(login, R.id.btnLogin);
        fill(login, "abc", "123456");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请先勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // finishRequest treats the progress dialog as the sign of a request, so having no dialog
        // at all means nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());

        CheckBox box = login.findViewById(R.id.cbProtocol);
        Spanned text = (Spanned) box.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            span.onClick(box);
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
            // The span starting at character 2 opens the user agreement (type 0) and the other
            // opens the privacy policy (type 1); each click's intent is consumed before the next.
            assertEquals(text.getSpanStart(span) == 2 ? 0 : 1, intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void loginWrongPasswordStaysGoodOneCachesAndFinishes() throws Exception {
        // The helper ticks the agreement box, so only the password decides the result here.
        LoginActivity login = login(null, "wrong1");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(CacheUtils.isLogin());
        // A failed login posts no event and caches nothing.
        assertTrue(events.got.isEmpty());

        fill(login, "tester", "abc123");
        login.findViewById(R.id.btnLogin).performClick();
        finishRequest();
        assertTrue(login.isFinishing());
        // Success caches the typed credentials and the server's login data, posts LoginEventBus
        // and finishes the login screen.
        assertEquals("tester", CacheUtils.getUserPassword().getUserName());
        assertEquals("abc123", CacheUtils.getUserPassword().getPassword());
        assertEquals("tester", CacheUtils.getLoginData().getUserName());
        assertTrue(events.got.get(0) instanceof LoginEventBus);
    }

    @Test
    public void registerFromLoginLink() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tvRegister).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = start(RegisterActivity.class, intent);
        checkRules(register, R.id.btnRegister);
        // Invalid input never reaches the server, since no progress dialog has appeared.
        assertNull(ShadowDialog.getLatestDialog());

        fill(register, "tester", "abc123");
        register.findViewById(R.id.btnRegister).performClick();
        finishRequest();
        // An existing name keeps the screen open; a new one finishes it and stores the password on
        // the server.
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        fill(register, "newuser", "xyz789");
        register.findViewById(R.id.btnRegister).performClick();
        finishRequest();
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals("xyz789", server.users.get("newuser"));
    }

    @Test
    public void settingsFollowLoginAndLogOut() throws Exception {
        SettingActivity setting = start(SettingActivity.class, null);
        assertEquals("我的", ((TextView) setting.findViewById(R.id.tvTitleCenter)).getText().toString());
        // Before login, the username row offers register/login, the three account rows are hidden,
        // and regaining membership asks for a login first.
        assertLoggedIn(setting, false);
        setting.findViewById(R.id.llRegainVip).performClick();
        assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.tvUsername).performClick();
        // Clicking the username opens login; logging in there updates the same settings screen,
        // which is checked without being recreated.
        login(shadowOf(setting).getNextStartedActivity(), "abc123");
        assertLoggedIn(setting, true);

        setting.findViewById(R.id.llExit).performClick();
        // Logging out goes through a confirm dialog and also clears the cached user name to an
        // empty string.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertLoggedIn(setting, false);
        assertFalse(CacheUtils.isLogin());
        assertEquals("", CacheUtils.getUserPassword().getUserName());
    }

    @Test
    public void deleteAccountNeedsRightPassword() throws Exception {
        SettingActivity setting = loggedInSetting();
        setting.findViewById(R.id.llDeleteAccount).performClick();
        // Deletion takes two dialogs: a confirmation, then a password input whose confirm button
        // sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An empty password is caught on the device: the same dialog stays latest and no request
        // is made.
        assertSame(input, ShadowDialog.getLatestDialog());

        ((EditText) input.findViewById(R.id.etInput)).setText("wrong1");
        input.findViewById(R.id.tvConfirm).performClick();
        finishRequest();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the dialog, the login and the server account all in place.
        assertTrue(input.isShowing() && CacheUtils.isLogin() && server.users.containsKey("tester"));

        ((EditText) input.findViewById(R.id.etInput)).setText("abc123");
        input.findViewById(R.id.tvConfirm).performClick();
        finishRequest();
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        // The right password closes the dialog, logs out and removes the account from the server.
        assertFalse(input.isShowing() || CacheUtils.isLogin() || server.users.containsKey("tester"));
        assertLoggedIn(setting, false);
    }

    @Test
    public void regainVipMergesOrderFeatures() throws Exception {
        // orders maps a user name to the features bought under it; here olduser owns vip.
        server.orders.put("olduser", Collections.singleton("vip"));
        SettingActivity setting = loggedInSetting();
        setting.findViewById(R.id.llRegainVip).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText("olduser");
        input.findViewById(R.id.tvConfirm).performClick();
        finishRequest();
        assertFalse(input.isShowing());
        // The logged-in user's features gain vip from olduser's order, and the last event is a
        // successful PayResultEvent.
        assertEquals("vip", CacheUtils.getLoginData().getUserFeatures().get(0).getFeature());
        assertTrue(((PayResultEvent) events.got.get(events.got.size() - 1)).isSuccess());
    }

    private <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup runs create, start and resume; a null intent is accepted.
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private void fill(Activity activity, String userName, String password) {
        ((EditText) activity.findViewById(R.id.etUserName)).setText(userName);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
    }

    private void checkRules(Activity activity, int button) {
        // Triples of user name, password and expected toast: a name that is too short, a password
        // that is too short, then a six-character password containing a symbol.
        String[] cases = {"ab", "123456", "请输入3-11位的用户名", "abc", "12345", "请输入6-16位的密码",
                "abc", "12345!", "密码只能输入字母和数字"};
        for (int i = 0; i < cases.length; i += 3) {
            fill(activity, cases[i], cases[i + 1]);
            activity.findViewById(button).performClick();
            assertEquals(cases[i + 2], ShadowToast.getTextOfLatestToast());
        }
    }

    private LoginActivity login(Intent intent, String password) throws InterruptedException {
        LoginActivity login = start(LoginActivity.class, intent);
        fill(login, "tester", password);
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        finishRequest();
        return login;
    }

    private SettingActivity loggedInSetting() throws InterruptedException {
        login(null, "abc123");
        return start(SettingActivity.class, null);
    }

    /** The request's progress dialog is the latest one; it closes when the answer has been handled on the main thread. */
    private void finishRequest() throws InterruptedException {
        // Polls up to 500 × 20ms = 10s of real time and drains the main looper each round so the
        // answer's callbacks run. A dialog must already have been shown, because getLatestDialog
        // would otherwise return null.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertLoggedIn(SettingActivity setting, boolean in) {
        // Logged in shows ID： followed by the user name, with the delete, exit and regain rows
        // visible; logged out shows the register/login text and hides all three.
        assertEquals(in ? "ID：tester" : "注册/登录", ((TextView) setting.findViewById(R.id.tvUsername)).getText().toString());
        int visibility = in ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.llDeleteAccount, R.id.llExit, R.id.llRegainVip}) {
            assertEquals(visibility, setting.findViewById(id).getVisibility());
        }
    }
}
