/*
 * Lists refund reasons as check boxes, at most one of which is checked at a time. mSelect tracks
 * the checked index, or -1 for none. A click clears the old bean, stores the new state, reports it
 * and redraws all rows. getSelect lets the page read the choice and shows a prompt when nothing is
 * picked.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.jc56.mall.R;
import com.jc56.mall.bean.order.RefundReasonBean;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 申请退款页面 退款理由
 */
public class RefundsReasonAdapter extends HelperRecyclerViewAdapter<RefundReasonBean> {

    public OnCheckedListener mOnCheckedListener;

    public interface OnCheckedListener {
        void onClick(CheckBox refundsReason, int position);
    }

    /**
     * Index into mList of the checked reason, or -1 when none; the click handler keeps it in step
     * with the beans' check flags.
     */
    private int mSelect = -1;

    public RefundsReasonAdapter(List<RefundReasonBean> list, Context mContext) {
        super(list, mContext, R.layout.adapter_item_refunds);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, RefundReasonBean reasonBean) {
        final CheckBox refunds_reason = viewHolder.getView(R.id.refunds_reason);
        refunds_reason.setText(reasonBean.getName());
        refunds_reason.setChecked(reasonBean.isCheck());

        refunds_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous choice first; if the same box was clicked again, the next
                // line sets its flag from the box's new state.
                if (mSelect != -1) {
                    mList.get(mSelect).setCheck(false);
                }

                mList.get(position).setCheck(refunds_reason.isChecked());
                if (refunds_reason.isChecked()) {
                    mSelect = position;
                } else {
                    mSelect = -1;
                }

                // Passes mSelect rather than the row position, so the listener gets -1 when the
                // click unchecked the box.
                mOnCheckedListener.onClick(refunds_reason, mSelect);

                // Posting defers the full refresh until the click handling has returned; the
                // refresh redraws the previously checked box as unchecked.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }


    /**
     * Returns null and shows a prompt when nothing is checked, so callers must check for null
     * before using the result.
     */
    public RefundReasonBean getSelect() {
        RefundReasonBean bean = null;
        if (mSelect == -1) {
            ToastUtils.showToast(mContext, "请选择退款理由");
        } else {
            bean = mList.get(mSelect);
        }
        return bean;
    }

    public int getSelectPosition() {
        return mSelect;
    }

    public RefundsReasonAdapter setOnCheckedListener(OnCheckedListener listener) {
        this.mOnCheckedListener = listener;
        return this;
    }
}
