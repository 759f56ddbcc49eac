package com.jc56.mall.bean;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseBean implements Serializable {
}
