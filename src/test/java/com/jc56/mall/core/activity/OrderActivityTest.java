/*
 * Tests the order screen, a pager with one page per order status that opens at the index extra,
 * and the screens reached from its rows. Helpers turn the pager to a page and wait for its list to
 * hold a given count. Other helpers read the first row's status label and capture the next started
 * activity, which the tests build with Robolectric to follow the flow. Each action that changes an
 * order (cancel, confirm receipt, pay, refund) is checked by waiting for the affected lists to
 * reload to their new counts.
 */
package com.jc56.mall.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private OrderActivity open(int index) {
        // The index extra picks the page shown first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    private Fragment page(OrderActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.title_view_pager_pager);
        // With smoothScroll false the page changes at once. The helper expects getItem to return
        // the fragment attached at that position.
        pager.setCurrentItem(index, false);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Turns to the page and waits until its list holds count orders. */
    private RecyclerView list(OrderActivity activity, int index, final int count) {
        final Fragment fragment = page(activity, index);
        // getView is null until the fragment has created its view, so that is checked before the
        // count.
        Wait.until(() -> fragment.getView() != null && recycler(fragment).getAdapter().getItemCount() == count);
        return recycler(fragment);
    }

    private RecyclerView recycler(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.data_list_recycler);
    }

    private String label(RecyclerView list) {
        // Reads the first laid-out row and throws if the list has no children.
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_order_type)).getText().toString();
    }

    private Intent clicked(OrderActivity activity, View view) {
        view.performClick();
        // The start may be recorded only after the click returns, so the helper peeks until one
        // appears. getNextStartedActivity then consumes it, so the next call sees only newer
        // starts.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void confirm() {
        // Presses the right-hand button of the latest dialog, which confirms the prompt shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_right).performClick();
    }

    @Test
    public void listsPerStatusAndPaging() {
        OrderActivity activity = open(4);
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.title_view_pager_pager)).getCurrentItem());
        // These are indexed by page 0 to 4: the all page holds 8 orders with an unpaid one first,
        // and the status pages hold 2, 1, 2 and 2.
        int[] counts = {8, 2, 1, 2, 2};
        String[] labels = {"待付款", "待付款", "已支付待发货", "待收货", "已完成"};
        // Visits every page, going down from the one the screen opened at.
        for (int i = 4; i >= 0; i--) {
            assertEquals(labels[i], label(list(activity, i, counts[i])));
        }
        RecyclerView all = list(activity, 0, 8);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) all.getParent();
        // The first load more brings the total to 11. The second finds nothing, shows the no-more
        // toast, and leaves the count at 11.
        refresh.startLoadMore();
        Wait.until(() -> all.getAdapter().getItemCount() == 11);
        refresh.startLoadMore();
        Wait.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, all.getAdapter().getItemCount());
    }

    @Test
    public void cancelAndReceiptChangeLists() {
        OrderActivity activity = open(1);
        // The left button on the first unpaid row cancels it once the dialog is confirmed. The
        // unpaid page drops to 1, while the all page keeps 8 with the cancelled order first.
        list(activity, 1, 2).getChildAt(0).findViewById(R.id.item_order_left_btn).performClick();
        confirm();
        list(activity, 1, 1);
        RecyclerView all = list(activity, 0, 8);
        Wait.until(() -> "已取消".equals(label(all)));
        // The right button on the awaiting-receipt page confirms receipt after the dialog, leaving
        // 1 order there.
        list(activity, 3, 2).getChildAt(0).findViewById(R.id.item_order_right_btn).performClick();
        confirm();
        list(activity, 3, 1);
    }

    @Test
    public void payAgainOpensChoicePayAndPaidOrderMoves() {
        OrderActivity activity = open(1);
        // The right button on an unpaid order opens ChoicePayActivity with that order's code and a
        // trade number.
        Intent intent = clicked(activity, list(activity, 1, 2).getChildAt(0).findViewById(R.id.item_order_right_btn));
        assertEquals(ChoicePayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("JC202406100001", intent.getStringExtra("orderCode"));
        assertNotNull(intent.getStringExtra("out_trade_no"));
        RecyclerView all = list(activity, 0, 8);
        // Building a PaymentResultActivity with a success result for the same order makes the
        // lists reload. The unpaid page drops to 1, and the all page shows the order as paid and
        // awaiting shipment.
        Robolectric.buildActivity(PaymentResultActivity.class, new Intent().putExtra("orderCode", "JC202406100001")
                .putExtra(PaymentResultActivity.EXTRA_PAY_RESULT, PaymentResultActivity.PAY_SUCCESS)).setup();
        list(activity, 1, 1);
        Wait.until(() -> "已支付待发货".equals(label(all)));
    }

    @Test
    public void detailAndLogisticsShowOrder() {
        OrderActivity activity = open(3);
        // Each order row holds its own goods list, and clicking that list's first row opens the
        // order detail.
        RecyclerView goods = (RecyclerView) list(activity, 3, 2).getChildAt(0).findViewById(R.id.activity_order_detail_recycler);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                clicked(activity, goods.getChildAt(0))).setup().get();
        RecyclerView log = (RecyclerView) detail.findViewById(R.id.activity_order_detail_log);
        Wait.until(() -> log.getAdapter() != null);
        // The detail shows 3 log entries, one goods line, the buyer's info and a visible refund
        // button. Its logistics button leads to a screen with 3 traces and the waybill text.
        assertEquals(3, log.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.activity_order_detail_goods)).getAdapter().getItemCount());
        assertTrue(((TextView) detail.findViewById(R.id.activity_order_detail_info)).getText().toString().contains("张三"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_order_detail_refund).getVisibility());
        detail.findViewById(R.id.activity_order_detail_logistics).performClick();
        LogisticsInformationActivity logistics = Robolectric.buildActivity(LogisticsInformationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView traces = (RecyclerView) logistics.findViewById(R.id.activity_logistics_information_recycler);
        Wait.until(() -> traces.getAdapter() != null);
        assertEquals(3, traces.getAdapter().getItemCount());
        assertEquals("运单号：SF1000000004\n物流公司：顺丰速运",
                ((TextView) logistics.findViewById(R.id.activity_logistics_information_info)).getText().toString());
    }

    @Test
    public void remindAndRefundRefreshLists() {
        OrderActivity activity = open(2);
        View row = list(activity, 2, 1).getChildAt(0);
        // The left button on the paid row opens the dialer for the store's number.
        Intent dial = clicked(activity, row.findViewById(R.id.item_order_left_btn));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880003", dial.getDataString());
        RefundsActivity refunds = Robolectric.buildActivity(RefundsActivity.class,
                clicked(activity, row.findViewById(R.id.item_order_supplement_btn))).setup().get();
        RecyclerView reasons = (RecyclerView) refunds.findViewById(R.id.activity_refunds_recycler);
        // The refund screen lists five reasons. Submitting with none chosen only shows a toast,
        // while submitting after choosing the first one finishes the screen.
        Wait.until(() -> reasons.getChildCount() == 5);
        refunds.findViewById(R.id.activity_refunds_submit).performClick();
        assertEquals("请选择退款理由", ShadowToast.getTextOfLatestToast());
        reasons.getChildAt(0).findViewById(R.id.refunds_reason).performClick();
        refunds.findViewById(R.id.activity_refunds_submit).performClick();
        Wait.until(refunds::isFinishing);
        Fragment shipping = page(activity, 2);
        // After the refund the paid page reloads to nothing and shows its empty view.
        Wait.until(() -> shipping.getView().findViewById(R.id.parent_fragment_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedLoadShowsError() {
        // With the server stopped, the all page shows its error view along with some toast.
        TestApp.server.stop();
        Fragment all = page(open(0), 0);
        Wait.until(() -> all.getView().findViewById(R.id.parent_fragment_error).getVisibility() == View.VISIBLE);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
