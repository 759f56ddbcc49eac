/*
 * Holds one tracking step as two strings, its description and its scan time; the time stays text
 * and is not parsed into a date.
 */
package com.jc56.mall.bean.logistice;

/**
 * Describe ${物流详情javabean}
 */

public class TracesBean {
    private String desc;//	物流内容
    private String scanTime;//	物流时间

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
