/*
 * Tests the personal tab of the main screen: the user name, the order count badges, the links to
 * other screens, the badges and cart count read again when the activity returns to the front, and
 * the app update check. setUp resets the static download id, builds HomeActivity and switches to
 * tab 3 before each test. serverVersion uses reflection on the running test server to change the
 * version it reports.
 */
package com.jc56.mall.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.jc56.mall.R;
import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.view.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import mallserver.MallServer;

@RunWith(RobolectricTestRunner.class)
public class PeopleTabTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        // downloadId is static, so it is reset here. The update test expects it to move away from
        // -1.
        HomeActivity.downloadId = -1;
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ((ViewGroup) home.findViewById(R.id.activity_home_tabs)).getChildAt(3).performClick();
    }

    private String badge(int id) {
        // The badge text is null until the count reply arrives.
        return ((BGABadgeLinearLayout) home.findViewById(id)).getBadgeViewHelper().getBadgeText();
    }

    private Intent open(int id) {
        home.findViewById(id).performClick();
        // Consumes the recorded intent, so each link in a loop is checked against its own start.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The stand-in's newest version (data.json "version"). */
    @SuppressWarnings("unchecked")
    private static void serverVersion(String appNo, boolean force) throws Exception {
        // Reads MallServer's private api field and then the private version map inside it, putting
        // appNo and forceUpdate into that map. Renaming either field breaks this with
        // NoSuchFieldException.
        Field api = MallServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object a = api.get(TestApp.server);
        Field version = a.getClass().getDeclaredField("version");
        version.setAccessible(true);
        ((Map<String, Object>) version.get(a)).put("appNo", appNo);
        ((Map<String, Object>) version.get(a)).put("forceUpdate", force);
    }

    @Test
    public void nameBadgesAndLinks() {
        // The test waits for one badge and then asserts the others directly, so those must be set
        // by the same reply.
        Wait.until(() -> "2".equals(badge(R.id.fragment_people_order_evaluate)));
        assertEquals("jcmall", ((TextView) home.findViewById(R.id.fragment_people_user_name)).getText().toString());
        assertEquals("2", badge(R.id.fragment_people_order_payment));
        assertEquals("1", badge(R.id.fragment_people_order_deliver_goods));
        assertEquals("2", badge(R.id.fragment_people_order_receipt_of_goods));

        // The five order entries open OrderActivity with an index equal to their position here, 0
        // to 4.
        int[] orders = {R.id.fragment_people_order_layout, R.id.fragment_people_order_payment,
                R.id.fragment_people_order_deliver_goods, R.id.fragment_people_order_receipt_of_goods,
                R.id.fragment_people_order_evaluate};
        for (int i = 0; i < orders.length; i++) {
            Intent intent = open(orders[i]);
            assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i, intent.getIntExtra("index", -1));
        }
        assertEquals(StarActivity.class.getName(), open(R.id.fragment_people_star).getComponent().getClassName());
        assertEquals(AddressHomeActivity.class.getName(), open(R.id.fragment_people_address).getComponent().getClassName());
        assertEquals(SetupActivity.class.getName(), open(R.id.fragment_people_setup).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), open(R.id.fragment_people_about).getComponent().getClassName());
    }

    @Test
    public void backOnTheMainScreenBadgesAndCartCountAreReadAgain() {
        BGABadgeTextView cart = home.findViewById(R.id.activity_home_cart);
        Wait.until(() -> "2".equals(badge(R.id.fragment_people_order_payment)) && "4".equals(cart.getBadgeViewHelper().getBadgeText()));
        // Cancelling one unpaid order and adding 2 of a sku change the server's state. Taking the
        // controller through pause, stop, restart, start and resume brings the activity back,
        // after which the badges read 1 and 6 (4 + 2).
        TestApp.post(ApiUrls.cancelOrderUrl, "{\"orderCode\":\"JC202406100001\"}");
        TestApp.post(ApiUrls.addShoppingCartUrl, "{\"userId\":\"1001\",\"commskuId\":\"2011\",\"number\":2}");
        controller.pause().stop().restart().start().resume();
        Wait.until(() -> "1".equals(badge(R.id.fragment_people_order_payment)) && "6".equals(cart.getBadgeViewHelper().getBadgeText()));
    }

    @Test
    public void updateCheck() throws Exception {
        // The server reports 1.1.11, the same version the about screen shows, so the check finds
        // nothing newer.
        serverVersion("1.1.11", false);
        home.findViewById(R.id.fragment_people_update_app).performClick();
        Wait.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A newer forced version shows a ConfirmDialog that cannot be cancelled. Its left button
        // leaves it open, while its right button sets downloadId and closes it.
        serverVersion("1.2.0", true);
        home.findViewById(R.id.fragment_people_update_app).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.dialog_confirm_left).performClick();
        assertEquals(true, dialog.isShowing());
        dialog.findViewById(R.id.dialog_confirm_right).performClick();
        assertNotEquals(-1, HomeActivity.downloadId);
        assertFalse(dialog.isShowing());

        // Checking again while the download runs only shows the in-progress toast.
        home.findViewById(R.id.fragment_people_update_app).performClick();
        assertEquals("下载中,请稍候", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setupAndAboutScreens() {
        // Both screens are built on their own to check their titles and the version text.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals("设置", ((TextView) setup.findViewById(R.id.ane_title)).getText().toString());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.ane_title)).getText().toString());
        assertEquals("商城 v1.1.11", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
