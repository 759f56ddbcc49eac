/*
 * Holds a server reply: a success flag, a reason, a code and a payload string, which the two typed
 * getters parse with fastjson.
 */
package com.jc56.mall.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 服务器返回结果实体
 */
public class ResultMsgBean extends BaseBean {
    private boolean result;
    private String reason;
    private String resultCode;
    /**
     * JSON text or a plain value, as each endpoint answers it.
     */
    private String resultInfo;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public <T> T getResultInfo(Class<T> clazz) {
        // Parses resultInfo as one JSON object into clazz; a plain-value answer is read through
        // getResultInfo() instead.
        return JSON.parseObject(resultInfo, clazz);
    }

    public <T> List<T> getResultInfos(Class<T> clazz) {
        // Parses resultInfo as a JSON array, one clazz element per array item in array order.
        return JSON.parseArray(resultInfo, clazz);
    }
}
