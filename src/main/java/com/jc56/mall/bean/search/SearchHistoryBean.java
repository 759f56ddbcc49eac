/*
 * Records one search history entry: the searched term and how many times it was searched, each
 * with a plain getter and setter.
 */
package com.jc56.mall.bean.search;

import com.jc56.mall.bean.BaseBean;

/**
 * 搜索历史记录javabean
 */

public class SearchHistoryBean extends BaseBean {

    private int searchNumber;//搜索次数
    private String searchString;//搜索词

    public int getSearchNumber() {
        return searchNumber;
    }

    public void setSearchNumber(int searchNumber) {
        this.searchNumber = searchNumber;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }
}
