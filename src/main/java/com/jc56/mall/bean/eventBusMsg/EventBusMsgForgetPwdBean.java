package com.jc56.mall.bean.eventBusMsg;

/**
 * 忘记密码界面使用的EventBus消息
 */
public class EventBusMsgForgetPwdBean {
}
