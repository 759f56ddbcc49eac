/*
 * Holds a user's profile and per-state order counts as independent fields on top of BaseBean. The
 * setters return void, so unlike the favorite beans these values cannot be chained, and nothing
 * checks one field or derives it from another.
 */
package com.jc56.mall.bean;

/**
 * 个人信息实体
 */
public class UserBean extends BaseBean {
    private String handPhone;
    private String pictUrl;
    /**
     * Sex is an int code; this class gives no meaning to its values and accepts any int.
     */
    private int sex;
    /**
     * Count of items in the shopping cart, stored as given; negative values are not rejected.
     */
    private int shopCartNum;
    private String trueName;
    private String userId;
    private String userName;

    /**
     * Birthday and age are set separately, so nothing keeps age in step with birthday; updating
     * one leaves the other as it was.
     */
    private String birthday;
    private int age;
    /**
     * The four wait counters are separate ints with no total field; a caller wanting all pending
     * orders must add them itself.
     */
    private int waitEvaluateNum;
    private int waitPayNum;
    private int waitReceiveNum;
    private int waitSendNum;

    public String getHandPhone() {
        return handPhone;
    }

    public void setHandPhone(String handPhone) {
        this.handPhone = handPhone;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(int shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getWaitEvaluateNum() {
        return waitEvaluateNum;
    }

    public void setWaitEvaluateNum(int waitEvaluateNum) {
        this.waitEvaluateNum = waitEvaluateNum;
    }

    public int getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(int waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public int getWaitReceiveNum() {
        return waitReceiveNum;
    }

    public void setWaitReceiveNum(int waitReceiveNum) {
        this.waitReceiveNum = waitReceiveNum;
    }

    public int getWaitSendNum() {
        return waitSendNum;
    }

    public void setWaitSendNum(int waitSendNum) {
        this.waitSendNum = waitSendNum;
    }
}
