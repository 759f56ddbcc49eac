package com.jc56.mall.core.activity;

import static com.jc56.mall.core.activity.HomeActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jc56.mall.R;
import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;
import com.jc56.mall.bean.home.SecondaryClassifyBean;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    private ClassifyActivity open(int... sIds) {
        ArrayList<SecondaryClassifyBean> data = new ArrayList<>();
        for (int sId : sIds) {
            SecondaryClassifyBean bean = new SecondaryClassifyBean();
            bean.setsId(sId);
            bean.setsName("c" + sId);
            data.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class)
                .putExtra("sign", 0).putExtra("index", sIds.length - 1).putExtra("fName", "数码电器")
                .putParcelableArrayListExtra("data", data);
        return Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
    }

    @Test
    public void pagerLoadsTheChosenCategoryGoodsAndPages() {
        ClassifyActivity activity = open(11, 12);
        Wait.until(() -> find(activity, "无线蓝牙耳机") != null && find(activity, "入耳式有线耳机") != null);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.title_view_pager_pager)).getCurrentItem());

        View list = find(activity, "无线蓝牙耳机");
        while (!(list instanceof TwinklingRefreshLayout)) {
            list = (View) list.getParent();
        }
        ((TwinklingRefreshLayout) list).startLoadMore();
        Wait.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(find(activity, "入耳式有线耳机"));
    }

    @Test
    public void failedLoadShowsErrorViewAndToast() {
        TestApp.server.stop();
        ClassifyActivity activity = open(12);
        Wait.until(() -> activity.findViewById(R.id.parent_fragment_error).getVisibility() == View.VISIBLE);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
