/*
 * Carries a shipment tracking result: a waybill number, carrier text and a list of TracesBean
 * entries. Each entry holds one scan's description and time.
 */
package com.jc56.mall.bean.logistice;

import com.jc56.mall.bean.BaseBean;

import java.util.List;

/**
 * Describe ${查看物流  日志javabean}
 */

public class LogisticsInfoBean extends BaseBean {
    private String ewbNo;//电子运单号
    private String logisticsSource;//物流公司信息
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it show
     * up in this bean.
     */
    private List<TracesBean> traces;//物流跟踪日志

    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getLogisticsSource() {
        return logisticsSource;
    }

    public void setLogisticsSource(String logisticsSource) {
        this.logisticsSource = logisticsSource;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }
}
