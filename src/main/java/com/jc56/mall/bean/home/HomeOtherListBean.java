/*
 * Holds the goods of one second-level category on the home classify page: the category id in cid
 * and that category's items in data, both only set and read here.
 */
package com.jc56.mall.bean.home;

import com.jc56.mall.bean.BaseBean;

import java.util.List;

/**
 * 首页分类页面中一个二级分类的商品列表
 */
public class HomeOtherListBean extends BaseBean {
    private int cid;//商品二级分类ID
    private List<HomeOtherBean> data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public List<HomeOtherBean> getData() {
        return data;
    }

    public void setData(List<HomeOtherBean> data) {
        this.data = data;
    }
}
