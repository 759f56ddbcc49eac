/*
 * Builds every server endpoint address as a string constant from one host. baseHost plus shop
 * gives appRoot, appRoot plus /ajax108/ gives ajaxBase, and each public constant appends a page
 * name to ajaxBase. All values are computed once, in declaration order, when the class is
 * initialised, so the three base fields must stay declared before the endpoints that use them.
 */
package com.jc56.mall.common;

/**
 * Describe 存放所有接口地址
 */
public final class ApiUrls {
    /**
     * This field is not final, but every derived address copies its value during class
     * initialisation, so reassigning it later leaves all URLs unchanged.
     */
    private static String baseHost = "https://shop.example/";
    /**
     * Concatenation adds no separator, so baseHost must end with a slash; appRoot itself ends
     * without one.
     */
    private static final String appRoot = baseHost + "shop";
    /**
     * Adds slashes on both sides of ajax108, so each endpoint below appends its page name
     * directly, as in ajaxBase plus userLogin.htm.
     */
    private static final String ajaxBase = appRoot + "/ajax108/";

    /**
     * Each constant ends at its .htm page name with no query string, so any request parameters
     * must be supplied separately when the request is made.
     */
    public static final String updateAppUrl = ajaxBase + "updateApp.htm";// 检查APP升级

    public static final String userLoginUrl = ajaxBase + "userLogin.htm";//用户登录接口

    public static final String saveRegisterUrl = ajaxBase + "saveRegister.htm";//用户注册

    public static final String baseInfoUrl = ajaxBase + "getBaseInfo.htm";//获取公共参数信息

    public static final String smsRegisterUrl = ajaxBase + "smsRegister.htm";//短信发送接口

    public static final String resetSendMessageUrl = ajaxBase + "resetSendMessage.htm";//忘记密码第一步   发送短信随机码

    public static final String resetCheckRandomUrl = ajaxBase + "resetCheckRandom.htm";//忘记密码第二步   进行校验短信随机码

    public static final String resetPasswordUrl = ajaxBase + "resetPassword.htm";//忘记密码第三步   重置密码

    public static final String updatePasswordUrl = ajaxBase + "updatePassword.htm";//设置密码

    public static final String searchCategoryInfoUrl = ajaxBase + "searchCategoryInfo.htm";//获取商品总分类第一级

    public static final String searchCommskuBySecIdUrl = ajaxBase + "searchCommskuBySecId.htm";//根据二级分类查询商品

    public static final String commoditySecondCategoryInfoUrl = ajaxBase + "commoditySecondCategoryInfo.htm";//根据一级查询二级分类

    public static final String commodityFirstCategoryInfoUrl = ajaxBase + "commodityFirstCategoryInfo.htm";//查询一级分类信息

    public static final String shoppingCartInfoUrl = ajaxBase + "shoppingCartInfo.htm";//获取购物车信息

    public static final String alterShoppingCartUrl = ajaxBase + "alterShoppingCart.htm";//修改购物车

    public static final String addShoppingCartUrl = ajaxBase + "addShoppingCart.htm";//添加购物车

    public static final String removeShoppingCartUrl = ajaxBase + "removeShoppingCart.htm";//删除购物车商品

    public static final String showHomePageUrl = ajaxBase + "showHomePage.htm";//显示首页

    public static final String searchMainPicInfoUrl = ajaxBase + "searchMainPicInfo.htm";//查询主页首页大图信息

    public static final String searchCommskuByIndexUrl = ajaxBase + "searchCommskuByIndex.htm";//首页商品信息

    public static final String searchGeographicalInfoUrl = ajaxBase + "searchGeographicalInfo.htm";//查询省市区信息

    public static final String addReceiverAddressUrl = ajaxBase + "addReceiverAddress.htm";//添加收货地址

    public static final String alterAddressUrl = ajaxBase + "alterAddress.htm";//修改收货人信息

    public static final String searchAllAddressUrl = ajaxBase + "searchAllAddress.htm";//获取收货人地址

    public static final String searchDefaultAddressUrl = ajaxBase + "searchDefaultAddress.htm";//获取默认收货人地址

    public static final String deleteAddressUrl = ajaxBase + "deleteAddress.htm";//删除收货地址

    public static final String searchCommskuUrl = ajaxBase + "searchCommsku.htm";//查询商品信息

    public static final String searchCommskuDetailUrl = ajaxBase + "searchCommskuDetail.htm";//商品详情

    public static final String queryFavoriteUrl = ajaxBase + "queryFavorite.htm";//查询收藏

    public static final String cancelFavoriteUrl = ajaxBase + "cancelFavorite.htm";//取消收藏

    public static final String addFavoriteUrl = ajaxBase + "addFavorite.htm";//添加收藏

    public static final String searchKeywordUrl = ajaxBase + "searchKeyword.htm";//查询热搜词

    public static final String searchCommodityUrl = ajaxBase + "searchCommodity.htm";//综合搜索

    public static final String getPostByOneUrl = ajaxBase + "getPostByOne.htm";//计算单个商品运费

    public static final String getPostByCartUrl = ajaxBase + "getPostByCart.htm";//根据购物车信息计算运费

    public static final String buyGoodsUrl = ajaxBase + "buyGoods.htm";//立即购买跳转

    public static final String queryOrderManageUrl = ajaxBase + "queryOrderManage.htm";//订单信息获取

    public static final String queryRefundApplyReasonUrl = ajaxBase + "queryRefundApplyReason.htm";//退款显示

    public static final String orderRefundApplyUrl = ajaxBase + "orderRefundApply.htm";//订单退款申请

    public static final String searchOrderDetailUrl = ajaxBase + "searchOrderDetail.htm";//订单详情

    public static final String againBuyGoodsUrl = ajaxBase + "againBuyGoods.htm";//商品再次购买

    public static final String cancelOrderUrl = ajaxBase + "cancelOrder.htm";//取消订单

    public static final String confirmReceiptUrl = ajaxBase + "confirmReceipt.htm";//确认收货

    public static final String queryLogisticsTrackUrl = ajaxBase + "queryLogisticsTrack.htm";//查看物流

    /**
     * Among these constants, only this one is a payment endpoint.
     */
    public static final String payByAlipayUrl = ajaxBase + "payByAlipay.htm";//支付宝支付

    /**
     * Exposes ajaxBase itself publicly, so an address not listed here can be built by appending a
     * page name.
     */
    public static final String ajaxRootPrefix = ajaxBase;

    //店鋪推薦
    public static final String showShopUrl=ajaxBase+"showShop.htm";
    //店铺推荐下的商品
    public static final String showShopCommskuUrl=ajaxBase+"showShopCommsku.htm";
}
