/*
 * Holds one named group of goods tags: the group name and its tag strings in list order; the
 * setter stores the list given.
 */
package com.jc56.mall.bean.buy;

import com.jc56.mall.bean.BaseBean;

import java.util.List;

/**
 * 商品标签组实体
 */
public class GoodsTagBean extends BaseBean {
    private String tagName;
    private List<String> tagData;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<String> getTagData() {
        return tagData;
    }

    public void setTagData(List<String> tagData) {
        this.tagData = tagData;
    }
}
