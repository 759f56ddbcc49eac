/*
 * Wraps one search result as the single name string commskuName, read and written through its
 * getter and setter.
 */
package com.jc56.mall.bean.search;

import com.jc56.mall.bean.BaseBean;

/**
 * 搜索结果javabean
 */

public class SearchBean extends BaseBean {

    private String commskuName;

    public String getCommskuName() {
        return commskuName;
    }

    public void setCommskuName(String commskuName) {
        this.commskuName = commskuName;
    }
}
