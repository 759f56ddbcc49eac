/*
 * Holds a first-level goods category, its numeric id and name, with getters and setters named
 * getfId and getfName after the fields.
 */
package com.jc56.mall.bean.home;

import com.jc56.mall.bean.BaseBean;

/**
 * 商品一级分类实体
 */
public class FirstClassifyBean extends BaseBean {
    private int fId;//一级分类ID
    private String fName;//一级分类名称

    public int getfId() {
        return fId;
    }

    public void setfId(int fId) {
        this.fId = fId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }
}
