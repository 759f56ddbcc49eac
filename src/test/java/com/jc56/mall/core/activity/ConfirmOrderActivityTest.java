/*
 * Robolectric tests of order confirmation opened as a one-item buy-now. buyNow passes a Parcelable
 * goods item with a chosen sku, shop "2", quantity 1 and price 39.90. The displayed total adds a
 * fare that depends on the chosen address. Address choice is driven by replaying the intent the
 * screen started into AddressHomeActivity and feeding its result back.
 */
package com.jc56.mall.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.Wait;
import com.jc56.mall.bean.buy.SubmitOrderGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    private ActivityController<ConfirmOrderActivity> buyNow(int skuId) {
        SubmitOrderGoodsBean goods = new SubmitOrderGoodsBean();
        goods.setSkuId(skuId);
        goods.setShopId("2");
        goods.setNumber(1);
        goods.setPrice(39.9f);
        Intent intent = new Intent().putExtra("type", "type_goods_detail").putExtra("data_goods_detail", (Parcelable) goods);
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup();
    }

    private RecyclerView addressList(AddressHomeActivity home, int rows) {
        RecyclerView list = home.findViewById(R.id.activity_address_home_recycler);
        Wait.until(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void pickedAddressIsShownAndPriced() {
        ActivityController<ConfirmOrderActivity> controller = buyNow(2011);
        ConfirmOrderActivity confirm = controller.get();
        TextView total = confirm.findViewById(R.id.activity_confirm_order_total);
        // 47.90 minus the goods' 39.90 means the default address adds a fare of 8.00.
        Wait.until(() -> "合计：¥47.90".equals(total.getText().toString()));
        confirm.findViewById(R.id.activity_confirm_order_address).performClick();
        // The cancelled result is delivered between pause and resume. Afterwards the loading
        // dialog appears and must close again before the next click.
        controller.pause();
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        controller.resume();
        // the loading dialog animates while it shows, so the looper runs a task at a time
        long end = System.currentTimeMillis() + 10000;
        // The loop stops when the dialog hides or after ten seconds; on timeout, the assertion
        // below fails.
        while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        confirm.findViewById(R.id.activity_confirm_order_address).performClick();
        Intent choice = shadowOf(confirm).getNextStartedActivity();
        AddressHomeActivity home = Robolectric.buildActivity(AddressHomeActivity.class, choice).setup().get();
        // The second row is picked. The address screen finishes, and its result code and intent
        // are handed back with the same request intent.
        addressList(home, 2).getChildAt(1).findViewById(R.id.item_address_slide_item).performClick();
        assertTrue(home.isFinishing());
        shadowOf(confirm).receiveResult(choice, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        // The second address raises the fare to 57.90 − 39.90 = 18.00.
        Wait.until(() -> "合计：¥57.90".equals(total.getText().toString()));
        assertEquals("李四", ((TextView) confirm.findViewById(R.id.activity_confirm_order_address_name)).getText().toString());
    }

    @Test
    public void withEveryAddressDeletedSubmitAsksForOne() {
        AddressHomeActivity home = Robolectric.buildActivity(AddressHomeActivity.class).setup().get();
        // Row 0 is deleted twice. Each click waits for the expected row count first, so it always
        // hits a row that exists.
        addressList(home, 2).getChildAt(0).findViewById(R.id.item_address_delete).performClick();
        addressList(home, 1).getChildAt(0).findViewById(R.id.item_address_delete).performClick();
        // The empty-list toast confirms that the last address is gone.
        Wait.until(() -> "暂无收货地址".equals(ShadowToast.getTextOfLatestToast()));
        ConfirmOrderActivity confirm = buyNow(2011).get();
        Wait.until(() -> "暂无默认收货地址,请添加".equals(ShadowToast.getTextOfLatestToast()));
        confirm.findViewById(R.id.activity_confirm_order_to_pay).performClick();
        // With no address chosen, submitting is stopped on the client; the toast is checked at
        // once, without waiting.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedFareIsShown() {
        // Sku 9999 is unknown to the server, and its refusal reaches a toast.
        buyNow(9999);
        Wait.until(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }
}
