/*
 * Robolectric tests of the Cart tab, run against the seeded cart. Each test first calls openCart,
 * which builds HomeActivity, taps the third tab and waits until the cart shows two shops with no
 * loading dialog in front. The shops and goods helpers then reach rows by child position: first
 * the outer shop list, then the goods list nested in each shop row. shops and click both idle the
 * main looper, so posted callbacks and adapter updates have run before any view is read.
 */
package com.jc56.mall.core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.jc56.mall.R;
import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.core.activity.ChoicePayActivity;
import com.jc56.mall.core.activity.ConfirmOrderActivity;
import com.jc56.mall.core.activity.HomeActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Cart tab of HomeActivity over the seeded cart: shop 1 1999 x1, 299 x2; shop 2 39.9 x1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShoppingCarFragmentTest {

    private HomeActivity home;
    private View cart;

    private void openCart() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.activity_home_tabs)).getChildAt(2).performClick();
        // Fragment index 2 is taken to be the cart, matching tab child 2, so this depends on the
        // fragment manager keeping the tabs' order.
        cart = home.getSupportFragmentManager().getFragments().get(2).getView();
        // showing the tab reloads the cart; its loading dialog ignores taps until it closes
        Wait.until(() -> shops().getChildCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
    }

    private RecyclerView shops() {
        // Wait.until calls this through its condition on every check, so each poll also drains the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return cart.findViewById(R.id.shop_car_data_list);
    }

    /**
     * getChildAt counts only rows that are laid out; the h1000dp qualifier on the class gives the
     * screen room to show every row.
     */
    private View goods(int shop, int row, int id) {
        RecyclerView list = shops().getChildAt(shop).findViewById(R.id.item_shopping_cart_recycler);
        return list.getChildAt(row).findViewById(id);
    }

    private void click(int id) {
        cart.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedGoodsGoThroughConfirmToPayment() {
        openCart();
        // Shop 2 has one goods row, so checking that row also checks its shop, as the next assert
        // shows.
        goods(1, 0, R.id.item_shopping_cart_detail_checkbox).performClick();
        assertTrue(((CheckBox) shops().getChildAt(1).findViewById(R.id.item_shopping_cart_checkbox)).isChecked());
        shops().getChildAt(0).findViewById(R.id.item_shopping_cart_checkbox).performClick();
        // With shop 1 checked as well, every shop is checked, so the all-check box turns on.
        assertTrue(((CheckBox) cart.findViewById(R.id.shopcar_all_check)).isChecked());
        // Worked total of everything in the cart: 1999 + 2 × 299 + 39.9 = 2636.90.
        assertEquals("¥2636.90", ((TextView) cart.findViewById(R.id.fragment_shopping_cart_select_price)).getText().toString());
        click(R.id.fragment_shopping_cart_check_out_money);

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView total = confirm.findViewById(R.id.activity_confirm_order_total);
        // The confirm page's total is 8.00 more than the cart's 2636.90.
        Wait.until(() -> "合计：¥2644.90".equals(total.getText().toString()));
        assertEquals("优选手机 X1", ((TextView) confirm.findViewById(R.id.item_confirm_order_detail_name)).getText().toString());
        confirm.findViewById(R.id.activity_confirm_order_to_pay).performClick();
        Wait.until(confirm::isFinishing);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ChoicePayActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getStringExtra("out_trade_no"));
    }

    @Test
    public void editModeChangesQuantityAndDeletes() {
        openCart();
        BGABadgeTextView badge = home.findViewById(R.id.activity_home_cart);
        click(R.id.ane_menu);
        // Shop 1 row 1 is the 299 × 2 line, so plus makes it 3 and lifts the badge count from 1 +
        // 2 + 1 = 4 to 5.
        goods(0, 1, R.id.view_amount_plus).performClick();
        Wait.until(() -> "5".equals(badge.getBadgeViewHelper().getBadgeText()));
        // Deleting shop 2's only line (× 1) drops the badge to 4 and removes that shop row.
        goods(1, 0, R.id.item_shopping_cart_detail_delete).performClick();
        Wait.until(() -> "4".equals(badge.getBadgeViewHelper().getBadgeText()));
        assertEquals(1, shops().getChildCount());
        click(R.id.shopcar_all_check);
        // In edit mode this button acts on the checked goods; once they are gone the empty view
        // shows.
        click(R.id.fragment_shopping_cart_check_out_money);
        Wait.until(() -> cart.findViewById(R.id.parent_fragment_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void checkoutRefusesNothingCheckedAndGoodsBeyondStock() {
        openCart();
        // Nothing is checked yet, so checkout stops at a toast.
        click(R.id.fragment_shopping_cart_check_out_money);
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        // Checks the 1999 phone line in shop 1.
        goods(0, 0, R.id.item_shopping_cart_detail_checkbox).performClick();
        // another order takes the phone's whole stock of 20, then the cart is pulled to refresh
        TestApp.post(ApiUrls.buyGoodsUrl, "{\"userId\":\"1001\",\"addressId\":\"1\",\"skuId\":1011,\"number\":20}");
        TwinklingRefreshLayout refresh = cart.findViewById(R.id.shop_car_swipe);
        // The refresh runs the cart's own reload; the loop below waits for it to call
        // finishRefreshing.
        refresh.startRefresh();
        Wait.until(() -> !refresh.isRefreshing());
        // The reload drops the earlier check.
        assertEquals("已选0件", ((TextView) cart.findViewById(R.id.fragment_shopping_cart_select_number)).getText().toString());
        // Checking all now takes in the phone, whose stock is 0, so checkout is refused.
        click(R.id.shopcar_all_check);
        click(R.id.fragment_shopping_cart_check_out_money);
        assertEquals("存在选择数量大于库存的商品！", ShadowToast.getTextOfLatestToast());
    }
}
