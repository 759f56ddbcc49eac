/*
 * Opens the goods detail screen for a cid extra and checks how picking a tag changes the shown
 * price and stock. It also checks that the quantity field is bounded by stock, and that both
 * add-to-cart and buy-now use the chosen sku. A second test checks that an id the server does not
 * know closes the screen with a toast.
 */
package com.jc56.mall.core.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;
import com.jc56.mall.common.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private GoodsDetailActivity open(int cid) {
        // The cid extra selects which goods the server returns. The test data has 201 but not 999.
        return Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("cid", cid)).setup().get();
    }

    @Test
    public void tagPicksSkuAndPriceForCartAndBuyNow() {
        GoodsDetailActivity activity = open(201);
        TextView sku = (TextView) activity.findViewById(R.id.activity_goods_detail_sku);
        // Once the detail loads, the label shows the default sku's price and stock.
        Wait.until(() -> "¥39.90 库存100件".equals(sku.getText().toString()));

        RecyclerView tags = (RecyclerView) activity.findViewById(R.id.activity_goods_detail_tags);
        ((ViewGroup) tags.getChildAt(0).findViewById(R.id.item_goods_detail_tag_flow)).getChildAt(1).performClick();
        assertEquals("¥69.90 库存80件", sku.getText().toString());
        EditText amount = activity.findViewById(R.id.view_amount_number);
        amount.setText("81");
        // Typing 81, one more than the stock of 80, makes the field fall back to 1.
        assertEquals("1", amount.getText().toString());

        activity.findViewById(R.id.activity_goods_detail_cart).performClick();
        Wait.until(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The cart is read back from the server to confirm that the added sku is 2012, the chosen
        // one, not the default.
        assertTrue(TestApp.post(ApiUrls.shoppingCartInfoUrl, "{\"userId\":\"1001\"}").contains("\"skuid\":2012"));

        activity.findViewById(R.id.activity_goods_detail_buy).performClick();
        // The buy-now intent is replayed into a ConfirmOrderActivity. Its total is checked only
        // after that screen's own load finishes.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView total = (TextView) confirm.findViewById(R.id.activity_confirm_order_total);
        Wait.until(() -> "合计：¥77.90".equals(total.getText().toString()));
    }

    @Test
    public void unknownGoodsShowsReasonAndCloses() {
        GoodsDetailActivity activity = open(999);
        Wait.until(activity::isFinishing);
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
    }
}
