package com.jc56.mall.bean.order;

import com.jc56.mall.bean.BaseBean;

/**
 * 退款理由实体
 */
public class RefundReasonBean extends BaseBean {
    private int id;
    private String name;
    /**
     * Local choice state of the reason list; the server does not send it.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Changes only this object. Other reasons in the list keep their state, so any single-choice
     * rule is up to the caller.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
