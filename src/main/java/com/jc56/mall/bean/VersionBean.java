/*
 * Holds an app version answer: version number text, download address and whether the update is
 * forced, as plain fields with getters and setters.
 */
package com.jc56.mall.bean;

/**
 * 版本信息实体
 */
public class VersionBean extends BaseBean {
    private String appNo;
    private String appUrl;
    /**
     * Stays false unless set.
     */
    private boolean forceUpdate;

    public String getAppNo() {
        return appNo;
    }

    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
