package com.jc56.mall.core.activity;

import static com.jc56.mall.core.activity.HomeActivityTest.find;

import android.content.Intent;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {

    @Test
    public void storeScreenShowsShopHeaderAndGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("shopId", "2");
        StoreDetailActivity activity = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        Wait.until(() -> find(activity, "红富士苹果") != null);
        Wait.until(() -> "鲜果生活馆".equals(((TextView) activity.findViewById(R.id.head_store_name)).getText().toString()));
    }
}
