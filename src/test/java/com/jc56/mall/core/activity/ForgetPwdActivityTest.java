/*
 * Drives the password-reset screen through its two steps, phone plus code and then the new
 * password, by typing into fields and clicking buttons by view id. After each step the test checks
 * the latest toast and the state of the test server. The server held by TestApp supplies the code
 * it sent to a phone and the password it stored, so the test reads the code from it instead of
 * guessing. Every step whose result depends on a server reply goes through Wait.until.
 */
package com.jc56.mall.core.activity;

import static com.jc56.mall.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.widget.EditText;

import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private static final String PHONE = "13800138000";
    private ActivityController<ForgetPwdActivity> controller;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume so its views exist. The wait
        // makes sure the phone step is on screen before a test touches its ids.
        controller = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        Wait.until(() -> shown(fragment_forget_pwd_phone));
    }

    @After
    public void tearDown() {
        // Destroys the activity after each test so the next test starts from a fresh one.
        controller.destroy();
    }

    private boolean shown(int id) {
        // findViewById returns null while a step's view is not attached, which is how shown tells
        // which step is on screen.
        return controller.get().findViewById(id) != null;
    }

    private void type(int id, String text) {
        ((EditText) controller.get().findViewById(id)).setText(text);
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
    }

    @Test
    public void resetFromPhoneToNewPassword() {
        type(fragment_forget_pwd_phone, PHONE);
        click(fragment_forget_pwd_send);
        // The code exists on the server only after the send request arrives, so the test waits
        // before reading it.
        Wait.until(() -> TestApp.server.sentCode(PHONE) != null);
        type(fragment_forget_pwd_code, TestApp.server.sentCode(PHONE));
        click(fragment_forget_pwd_next);
        Wait.until(() -> shown(fragment_new_pwd_confirm));
        // Confirming with both fields empty must be refused with a toast before any other check.
        click(fragment_new_pwd_confirm);
        assertEquals("请输入新密码", getTextOfLatestToast());
        type(fragment_new_pwd_password, "654321");
        // The two passwords differ in one digit, which must trip the mismatch check.
        type(fragment_new_pwd_again, "654322");
        click(fragment_new_pwd_confirm);
        assertEquals("两次输入的密码不一致", getTextOfLatestToast());
        type(fragment_new_pwd_again, "654321");
        click(fragment_new_pwd_confirm);
        // On success the activity finishes. The password the server now holds must equal the one
        // typed.
        Wait.until(controller.get()::isFinishing);
        assertEquals("密码重置成功", getTextOfLatestToast());
        assertEquals("654321", TestApp.server.password(PHONE));
    }

    @Test
    public void emptyFieldsAndWrongCodeStayOnStepOne() {
        // Next is pressed with no phone and then with a phone but no code, so the phone check must
        // run before the code check.
        click(fragment_forget_pwd_next);
        assertEquals("请输入手机号", getTextOfLatestToast());
        type(fragment_forget_pwd_phone, PHONE);
        click(fragment_forget_pwd_next);
        assertEquals("请输入验证码", getTextOfLatestToast());
        click(fragment_forget_pwd_send);
        Wait.until(() -> TestApp.server.sentCode(PHONE) != null);
        // Appending a digit makes the code differ from the one sent, so the server rejects it. The
        // new-password step must never appear.
        type(fragment_forget_pwd_code, TestApp.server.sentCode(PHONE) + "0");
        click(fragment_forget_pwd_next);
        Wait.until(() -> "验证码错误".equals(getTextOfLatestToast()));
        assertFalse(shown(fragment_new_pwd_confirm));
    }
}
